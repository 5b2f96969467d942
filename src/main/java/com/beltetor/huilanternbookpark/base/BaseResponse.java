/*
 * Serializable reply envelope: integer code, typed data payload and message string.
 */
package com.beltetor.huilanternbookpark.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public int code;
    public T data;
    public String message;
}

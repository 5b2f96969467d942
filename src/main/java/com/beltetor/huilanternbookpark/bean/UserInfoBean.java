/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.beltetor.huilanternbookpark.bean;

public class UserInfoBean {
}

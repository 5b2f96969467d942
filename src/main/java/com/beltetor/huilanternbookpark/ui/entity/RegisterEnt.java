/*
 * Holds the three string fields of a register or password-change reply (status, code and msg),
 * each null until set, with plain accessors and no checks.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 注册/修改密码结果
 */
public class RegisterEnt implements Serializable {

    private String status;
    private String code;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

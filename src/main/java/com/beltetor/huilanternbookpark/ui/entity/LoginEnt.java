/*
 * Holds a login response as four text fields; identity is kept exactly as received, with no
 * parsing, and is null until setIdentity runs.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 登录结果, identity 为之后请求头所带的用户标识
 */
public class LoginEnt implements Serializable {

    private String status;
    private String code;
    private String msg;
    /**
     * Java serialization of this object writes identity along with the other fields, since none is
     * marked transient.
     */
    private String identity;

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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}

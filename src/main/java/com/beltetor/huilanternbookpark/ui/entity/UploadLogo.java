/*
 * Reply object with status, code and msg strings plus header, a single string returned by the
 * upload. All four start as null and are read and written only through plain accessors.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 上传头像结果
 */
public class UploadLogo implements Serializable {

    private String status;
    private String code;
    private String msg;
    private String header;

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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}

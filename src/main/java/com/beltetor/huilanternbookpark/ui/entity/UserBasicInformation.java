/*
 * Holds a profile reply: status, code and msg strings plus one InfoBean with id, header, nickname,
 * mobile, about_me, two binding flags, sex and birthday. Every value, the flags and the date
 * included, is a String, and the class does no parsing. Callers must interpret and check each
 * field, and info is null until set.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserBasicInformation implements Serializable {

    private String status;
    private String code;
    private String msg;
    /**
     * This is null until setInfo runs, so read its fields only after a null check.
     */
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String id;
        private String header;
        private String nickname;
        private String mobile;
        private String about_me;
        /**
         * The binding state is text, not a boolean, and this class does not define which strings
         * mean bound.
         */
        private String is_weixin_bind;
        private String is_qq_bind;
        /**
         * Sex is free text; this class enforces no set of allowed values.
         */
        private String sex;
        /**
         * Birthday is an unparsed string, so its format is whatever the setter was given.
         */
        private String birthday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAbout_me() {
            return about_me;
        }

        public void setAbout_me(String about_me) {
            this.about_me = about_me;
        }

        public String getIs_weixin_bind() {
            return is_weixin_bind;
        }

        public void setIs_weixin_bind(String is_weixin_bind) {
            this.is_weixin_bind = is_weixin_bind;
        }

        public String getIs_qq_bind() {
            return is_qq_bind;
        }

        public void setIs_qq_bind(String is_qq_bind) {
            this.is_qq_bind = is_qq_bind;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}

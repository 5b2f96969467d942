/*
 * Stores eight strings describing a user (key, logo, name, phone, about text, two binding flags
 * and id) behind plain getters and setters. The class has no logic of its own, so any copying to
 * or from storage happens in callers.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 本地保存的用户信息, 对应 SharedPreferences "userState"
 */
public class UserInfo implements Serializable {

    /**
     * The key is read and written only through its accessors, and nothing here checks that it is
     * non-null or non-empty.
     */
    private String userKey;
    private String userLogo;
    private String userName;
    private String userPhone;
    private String aboutMe;
    /**
     * isQQ and isWeiXin are strings rather than booleans, so callers test them by string
     * comparison and must allow for null.
     */
    private String isQQ;
    private String isWeiXin;
    private String id;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getIsQQ() {
        return isQQ;
    }

    public void setIsQQ(String isQQ) {
        this.isQQ = isQQ;
    }

    public String getIsWeiXin() {
        return isWeiXin;
    }

    public void setIsWeiXin(String isWeiXin) {
        this.isWeiXin = isWeiXin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

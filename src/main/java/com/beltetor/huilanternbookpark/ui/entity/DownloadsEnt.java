/*
 * Describes one downloaded item by its id, type, storage path, name, image, album, state and size,
 * all held as strings beside an int id. Callers build it with either constructor and then read or
 * update fields through the paired accessors, with no checks or conversions in between. It is
 * Serializable, so a whole record can be handed on in one piece.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * No serial version is declared, so Java computes one from the class shape. Changing the set of
 * fields breaks reading instances that were serialized before the change.
 */
public class DownloadsEnt implements Serializable {
    private int id;
    private String downId;//下载内容id
    private String downType;//下载内容类型
    private String downPath;//下载内容储存path
    private String downName;//下载内容名字
    private String downImg;//下载内容图片路径
    private String downTheme;//下载内容的专辑名字
    /**
     * Stored as free text, and no method here compares or parses it, so the set of valid state
     * values is left to callers.
     */
    private String downState;//下载状态
    private String downSize;//下载大小
    /**
     * Separate from downTheme: the constructors fill the two from different arguments, and nothing
     * keeps them in step.
     */
    private String downAlbum;

    public DownloadsEnt(int id, String downId, String downType, String downPath, String downName, String downImg, String downTheme, String downState, String downSize, String downAlbum) {
        this.id = id;
        this.downId = downId;
        this.downType = downType;
        this.downPath = downPath;
        this.downName = downName;
        this.downImg = downImg;
        this.downTheme = downTheme;
        this.downState = downState;
        this.downSize = downSize;
        this.downAlbum = downAlbum;
    }

    /**
     * Every argument is a String, so arguments passed out of the declared order still compile. The
     * id stays 0 until setId is called.
     */
    public DownloadsEnt(String downId, String downType, String downPath, String downName, String downImg, String downTheme, String downState, String downSize, String downAlbum) {
        this.downId = downId;
        this.downType = downType;
        this.downPath = downPath;
        this.downName = downName;
        this.downImg = downImg;
        this.downTheme = downTheme;
        this.downState = downState;
        this.downSize = downSize;
        this.downAlbum = downAlbum;
    }

    public String getDownAlbum() {
        return downAlbum;
    }

    public void setDownAlbum(String downAlbum) {
        this.downAlbum = downAlbum;
    }

    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public String getDownSize() {
        return downSize;
    }

    public void setDownSize(String downSize) {
        this.downSize = downSize;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownId() {
        return downId;
    }

    public void setDownId(String downId) {
        this.downId = downId;
    }

    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getDownName() {
        return downName;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    public String getDownImg() {
        return downImg;
    }

    public void setDownImg(String downImg) {
        this.downImg = downImg;
    }

    public String getDownTheme() {
        return downTheme;
    }

    public void setDownTheme(String downTheme) {
        this.downTheme = downTheme;
    }

}

/*
 * Carries one playable music entry: its resource, picture, name, author, list position, ids, album
 * title, image, local flag and start position. It is filled entirely by its single constructor and
 * afterwards changed field by field through setters. It is Serializable, so an entry can be passed
 * whole.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 音乐内容
 */

public class MusicData implements Serializable {
    private String mMusicRes;//音乐资源
    private int mMusicPicRes;//音乐图片
    private String mMusicName;//音乐名称
    private String mMusicAuthor;//音乐作者
    private int musicPos;//音乐在listView位置
    /**
     * musicID and musicId are two distinct fields that differ only in letter case, each with its
     * own getter and setter. The constructor takes musicId first and musicID seventh.
     */
    private String musicID;//音乐ID
    private String musicId;//音乐ID

    private String albumTitle;//专辑名称
    /**
     * Independent of the int mMusicPicRes: both picture fields can be set, and neither is derived
     * from the other.
     */
    private String img;
    private String isLocal;

    /**
     * The only constructor, so every instance needs all eleven values. The int arguments musicPos
     * and seekTo sit apart in the list, so swapping them with each other still compiles.
     */
    public MusicData(String musicId, String mMusicRes, int mMusicPicRes, String mMusicName, String mMusicAuthor, int musicPos, String musicID, String albumTitle, String img, String isLocal, int seekTo) {
        this.mMusicRes = mMusicRes;
        this.mMusicPicRes = mMusicPicRes;
        this.mMusicName = mMusicName;
        this.mMusicAuthor = mMusicAuthor;
        this.musicPos = musicPos;
        this.musicID = musicID;
        this.musicId = musicId;
        this.albumTitle = albumTitle;
        this.img = img;
        this.isLocal = isLocal;
        this.seekTo = seekTo;
    }

    /**
     * Declared after the constructor but still set there, because a field without an initializer
     * already exists before any constructor body runs.
     */
    private int seekTo;

    public int getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getmMusicRes() {
        return mMusicRes;
    }

    public void setmMusicRes(String mMusicRes) {
        this.mMusicRes = mMusicRes;
    }

    public int getmMusicPicRes() {
        return mMusicPicRes;
    }

    public void setmMusicPicRes(int mMusicPicRes) {
        this.mMusicPicRes = mMusicPicRes;
    }

    public String getmMusicName() {
        return mMusicName;
    }

    public void setmMusicName(String mMusicName) {
        this.mMusicName = mMusicName;
    }

    public String getmMusicAuthor() {
        return mMusicAuthor;
    }

    public void setmMusicAuthor(String mMusicAuthor) {
        this.mMusicAuthor = mMusicAuthor;
    }

    public int getMusicPos() {
        return musicPos;
    }

    public void setMusicPos(int musicPos) {
        this.musicPos = musicPos;
    }

    public String getMusicID() {
        return musicID;
    }

    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }
}

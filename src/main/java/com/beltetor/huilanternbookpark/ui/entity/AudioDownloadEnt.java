/*
 * Holds the descriptive fields of one downloaded audio item as plain strings plus an int id. It is
 * built through one of two constructors, then read or changed through the matching getters and
 * setters. Nothing here validates, parses or copies a value: each setter stores the given
 * reference as is, and null is kept. Because the class is Serializable, an instance can be passed
 * whole between components, with every field written along, including the album name and the start
 * position.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and copies serialized before the change then fail to load.
 */
public class AudioDownloadEnt implements Serializable {
    private int id;
    private String audioId;
    private String audioPath;
    private String audioImgUrl;
    private String audioName;
    private String audioAuthor;
    private String audioPos;
    private String audioIsShow;
    private String audioAlbum;//专辑名称

    /**
     * Kept as a String, unlike the int seekTo in MusicData, so moving a start position between the
     * two classes needs a conversion that neither class performs.
     */
    private String audioSeekto;//播放开始位置

    public AudioDownloadEnt(int id, String audioId, String audioPath, String audioImgUrl, String audioName, String audioAuthor, String audioPos, String audioIsShow, String audioAlbum, String audioSeekto) {
        this.id = id;
        this.audioId = audioId;
        this.audioPath = audioPath;
        this.audioImgUrl = audioImgUrl;
        this.audioName = audioName;
        this.audioAuthor = audioAuthor;
        this.audioPos = audioPos;
        this.audioIsShow = audioIsShow;
        this.audioAlbum = audioAlbum;
        this.audioSeekto = audioSeekto;
    }

    /**
     * Leaves id at the Java default of 0, so a caller that needs a real id must set it afterwards
     * with setId.
     */
    public AudioDownloadEnt(String audioId, String audioPath, String audioImgUrl, String audioName, String audioAuthor, String audioPos, String audioIsShow, String audioAlbum, String audioSeekto) {
        this.audioId = audioId;
        this.audioPath = audioPath;
        this.audioImgUrl = audioImgUrl;
        this.audioName = audioName;
        this.audioAuthor = audioAuthor;
        this.audioPos = audioPos;
        this.audioIsShow = audioIsShow;
        this.audioAlbum = audioAlbum;
        this.audioSeekto = audioSeekto;
    }

    public String getAudioSeekto() {
        return audioSeekto;
    }

    public void setAudioSeekto(String audioSeekto) {
        this.audioSeekto = audioSeekto;
    }

    public String getAudioAlbum() {
        return audioAlbum;
    }

    public void setAudioAlbum(String audioAlbum) {
        this.audioAlbum = audioAlbum;
    }

    public String getAudioIsShow() {
        return audioIsShow;
    }

    public void setAudioIsShow(String audioIsShow) {
        this.audioIsShow = audioIsShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioImgUrl() {
        return audioImgUrl;
    }

    public void setAudioImgUrl(String audioImgUrl) {
        this.audioImgUrl = audioImgUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioAuthor() {
        return audioAuthor;
    }

    public void setAudioAuthor(String audioAuthor) {
        this.audioAuthor = audioAuthor;
    }


    public String getAudioPos() {
        return audioPos;
    }

    public void setAudioPos(String audioPos) {
        this.audioPos = audioPos;
    }

}

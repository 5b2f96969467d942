/*
 * Plain holder of five strings (name, state, stateid, seekto and musicname) with getters and
 * setters and no validation.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 播放进度等临时变量, 对应 SharedPreferences "temporary"
 */
public class TemporaryVariable implements Serializable {

    private String name;
    private String state;
    private String stateid;
    /**
     * The position is kept as text, so a caller passing it to a numeric seek must parse it and
     * handle null first.
     */
    private String seekto;
    private String musicname;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }

    public String getSeekto() {
        return seekto;
    }

    public void setSeekto(String seekto) {
        this.seekto = seekto;
    }

    public String getMusicname() {
        return musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }
}

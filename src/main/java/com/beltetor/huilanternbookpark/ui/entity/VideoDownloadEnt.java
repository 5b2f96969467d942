/*
 * Holds a downloaded video entry's name, path, type, time, videoDQ, image url and isBg value as
 * strings, with an int id. It implements both Serializable and Parcelable, and the Parcelable side
 * is routed through Java serialization. writeToParcel writes the whole object and CREATOR reads it
 * back, so the two stay in step without any per-field ordering to maintain.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoDownloadEnt implements Serializable, Parcelable {
    private int id;
    private String videoName;
    private String videoPath;
    private String videoType;
    private String videoTime;
    private String videoDQ;
    private String videoImgUrl;
    private String isBg;

    public VideoDownloadEnt(int id, String videoName, String videoPath, String videoType, String videoTime, String videoDQ, String videoImgUrl, String isBg) {
        this.id = id;
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.videoType = videoType;
        this.videoTime = videoTime;
        this.videoDQ = videoDQ;
        this.videoImgUrl = videoImgUrl;
        this.isBg = isBg;
    }

    /**
     * Leaves id at 0 until setId is called.
     */
    public VideoDownloadEnt(String videoName, String videoPath, String videoType, String videoTime, String videoDQ, String videoImgUrl, String isBg) {
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.videoType = videoType;
        this.videoTime = videoTime;
        this.videoDQ = videoDQ;
        this.videoImgUrl = videoImgUrl;
        this.isBg = isBg;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getIsBg() {
        return isBg;
    }

    public void setIsBg(String isBg) {
        this.isBg = isBg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoDQ() {
        return videoDQ;
    }

    public void setVideoDQ(String videoDQ) {
        this.videoDQ = videoDQ;
    }

    /**
     * Wraps each String value in single quotes and prints a null field as 'null'. An instance
     * built by the shorter constructor prints id=0.
     */
    @Override
    public String toString() {
        return "VideoDownloadEnt{" +
                "id=" + id +
                ", videoName='" + videoName + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", videoDQ='" + videoDQ + '\'' +
                ", videoImgUrl='" + videoImgUrl + '\'' +
                ", isBg='" + isBg + '\'' +
                '}';
    }

    // Parceled through its Serializable form.
    public static final Creator<VideoDownloadEnt> CREATOR = new Creator<VideoDownloadEnt>() {
        // Reads back whatever writeToParcel stored and casts it. A null read stays null, and a
        // different serialized type fails with ClassCastException.
        public VideoDownloadEnt createFromParcel(Parcel in) { return (VideoDownloadEnt) in.readSerializable(); }
        // Returns an array of the given size with every slot null.
        public VideoDownloadEnt[] newArray(int size) { return new VideoDownloadEnt[size]; }
    };

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    public int describeContents() { return 0; }

    /**
     * flags are ignored. Because the whole object is written, every field must stay Serializable,
     * or the write fails at runtime.
     */
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }
}

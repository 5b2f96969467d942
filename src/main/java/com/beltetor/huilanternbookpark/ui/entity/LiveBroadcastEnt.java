/*
 * Carries one live-stream line between Android components by implementing Parcelable:
 * writeToParcel flattens the four fields, and the protected Parcel constructor, called through
 * CREATOR, rebuilds them. Both must use the same order, title, subtitle, path, then isShow, or
 * values land in the wrong fields.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播线路: 标题, 副标题, 播放地址, isShow 为 1 表示当前线路
 */
public class LiveBroadcastEnt implements Parcelable {

    private String title;
    private String subtitle;
    private String path;
    private int isShow;

    public LiveBroadcastEnt(String title, String subtitle, String path, int isShow) {
        this.title = title;
        this.subtitle = subtitle;
        this.path = path;
        this.isShow = isShow;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means adding it at the same
     * position in both.
     */
    protected LiveBroadcastEnt(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        path = in.readString();
        isShow = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR, so it must stay public static final under
     * that name.
     */
    public static final Creator<LiveBroadcastEnt> CREATOR = new Creator<LiveBroadcastEnt>() {
        @Override
        public LiveBroadcastEnt createFromParcel(Parcel in) {
            return new LiveBroadcastEnt(in);
        }

        @Override
        public LiveBroadcastEnt[] newArray(int size) {
            return new LiveBroadcastEnt[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(path);
        dest.writeInt(isShow);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}

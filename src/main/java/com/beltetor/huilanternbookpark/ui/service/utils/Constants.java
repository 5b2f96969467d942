/*
 * Shared mutable playback state for MusicUtils: start() dispatches on CURRENT_STATE using the four
 * action codes below.
 */
package com.beltetor.huilanternbookpark.ui.service.utils;

public class Constants {
    public static int CURRENT_STATE = 1;// 状态
    public static int CURRENT_PROGRESS = 0;//进度
    public static int LAST_STATE = 1;// 状态

    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int CONTINUE = 3;
    public static final int DRAG = 4;
}

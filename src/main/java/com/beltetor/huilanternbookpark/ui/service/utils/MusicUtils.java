/*
 * Plays one audio file through a static MediaPlayer and reports progress to a Handler. start()
 * dispatches on Constants.CURRENT_STATE to play, pause, continuePlay or dragPlay, so callers set
 * that state first, plus CURRENT_PROGRESS and LAST_STATE for a drag. While playing, a Timer posts
 * duration and position as message 99 every 500 ms, and pause and stop cancel it. The player,
 * timer, handler and path are static, so every instance and the static methods share them.
 */
package com.beltetor.huilanternbookpark.ui.service.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放器
 */
public class MusicUtils {
    private final Context activity;
    /**
     * Null before play(), after stop() and after a failed prepare; the methods check it, while the
     * timer task relies on its catch.
     */
    private static MediaPlayer mediaPlayer;
    private static Handler handler;
    private static String musicPath;
    private static Timer timer;

    /**
     * Overwrites the static handler and path, so the most recently built instance decides what
     * play() loads and where progress goes.
     */
    public MusicUtils(Context activity, Handler handler, String musicPath) {
        this.activity = activity;
        this.handler = handler;
        this.musicPath = musicPath;
    }

    /**
     * A state value outside 1 to 4 matches no case and does nothing.
     */
    public void start() {
        /**
         * 当是暂停状态 或点击播放时
         * 开始播放
         */
        switch (Constants.CURRENT_STATE) {
            case Constants.PLAY:
                play();
                break;
            // 当是播放状态或者是正在播放时   或点击暂停时
            case Constants.PAUSE:
                pause();
                break;
            // 当是暂停状态 继续播放
            case Constants.CONTINUE:
                continuePlay();
                break;
            // 拖动播放
            case Constants.DRAG:
                dragPlay();
                break;
        }
    }

    /**
     * 拖动调谐
     */
    private void dragPlay() {
        // Without a player, neither the seek nor the state reset happens. Restoring LAST_STATE
        // lets the next start() repeat the action that was in force before the drag.
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(Constants.CURRENT_PROGRESS);
            Constants.CURRENT_STATE = Constants.LAST_STATE;
        }
    }

    /**
     * 继续播放
     */
    public static void continuePlay() {
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
        getProgressByTimer();
    }

    /**
     * 暂停播放
     */
    public static void pause() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // Stops progress messages while paused; continuePlay schedules a fresh timer.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * 开始播放
     */
    public static void play() {
        try {
            // prepare() blocks until the source is loaded; a failure is logged and the unloaded
            // player let go, so nothing starts.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.start();
        getProgressByTimer();
    }

    /**
     * 指定开始位置
     *
     * @param msec
     */
    public void seekToPositon(int msec) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * 通过定时器 和handler来实现进度条的同步
     */
    private static void getProgressByTimer() {
        // The first tick comes after 500 ms and the rest every 500 ms, on the timer's own thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // UI组件只能在主线程中更改数据
                try {
                    int duration = mediaPlayer.getDuration();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // Drops a tick whose position reads past the duration, so receivers never get
                    // a position above the duration.
                    if (currentPosition > duration) {
                        return;
                    }
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // Receivers identify progress by what 99 and read both values, in
                    // milliseconds, under these bundle keys.
                    bundle.putInt("duration", duration);
                    bundle.putInt("currentPosition", currentPosition);
                    msg.setData(bundle);
                    msg.what = 99;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        }, 500, 500);
    }

    /**
     * 停止播放
     */
    public static void stop() {
        if (null != mediaPlayer) {
            // After release, the next play() builds and prepares a new player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}

package com.beltetor.huilanternbookpark.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;

/**
 * 后台音乐服务. Commands come as extras: "action" (play / pause / stop), "path" (url or file) and
 * "seekto" (int ms; the pause callers send "" which reads as 0).
 */
public class MyServiceMusic extends Service {

    private final Mybind mybind = new Mybind();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getStringExtra("action");
            if ("play".equals(action)) {
                MMediaPlayer.play(intent.getStringExtra("path"), intent.getIntExtra("seekto", 0));
            } else if ("pause".equals(action)) {
                // Also pauses the player screen's MusicUtils player, which keeps playing after
                // that screen closes.
                MMediaPlayer.pause();
                MusicUtils.pause();
            } else if ("stop".equals(action)) {
                MMediaPlayer.mediaPlayerCancellation();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mybind;
    }

    public class Mybind extends Binder {
        /**
         * Polled from a background thread; never throws.
         */
        public int getMusicCurrentPosition() {
            return MMediaPlayer.getseekTo();
        }
    }
}

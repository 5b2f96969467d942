package com.beltetor.huilanternbookpark.ui.service;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer behind MyServiceMusic. Every method is safe to call with no player
 * (false / 0 / no-op) and from any thread.
 */
public class MMediaPlayer {

    private static MediaPlayer mediaPlayer;
    private static String playPath;
    private static boolean prepared;
    /**
     * Position asked for by the last play; reported as the position until the player is prepared.
     */
    private static int startSeek;

    /**
     * Loads path and starts at seekTo ms once prepared. The same path again resumes the loaded
     * player where it is.
     */
    public static synchronized void play(String path, int seekTo) {
        if (path == null || path.length() == 0) {
            return;
        }
        if (mediaPlayer != null && path.equals(playPath)) {
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            return;
        }
        mediaPlayerCancellation();
        playPath = path;
        startSeek = seekTo;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (MMediaPlayer.class) {
                    if (mp != mediaPlayer) {
                        return;
                    }
                    prepared = true;
                    if (startSeek > 0) {
                        mp.seekTo(startSeek);
                    }
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                synchronized (MMediaPlayer.class) {
                    if (mp == mediaPlayer) {
                        mediaPlayerCancellation();
                    }
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayerCancellation();
        }
    }

    public static synchronized void pause() {
        if (isPlayIng()) {
            mediaPlayer.pause();
        }
    }

    public static synchronized boolean isPlayIng() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Current position in ms.
     */
    public static synchronized int getseekTo() {
        if (mediaPlayer == null) {
            return 0;
        }
        if (!prepared) {
            return startSeek;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Stops and releases the player.
     */
    public static synchronized void mediaPlayerCancellation() {
        if (mediaPlayer != null) {
            try {
                if (prepared) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playPath = null;
        prepared = false;
        startSeek = 0;
    }
}

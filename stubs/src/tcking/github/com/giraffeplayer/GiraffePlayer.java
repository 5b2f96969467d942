// Stand-in for tcking.github.com.giraffeplayer.GiraffePlayer (GiraffePlayer library, not served by any registry).
package tcking.github.com.giraffeplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.beltetor.huilanternbookpark.R;

/**
 * Plays a stream in Android's own VideoView. The views come from res/layout/giraffe_player.xml,
 * which the activity layout includes: video_view, app_video_title and app_video_loading.
 */
public class GiraffePlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final VideoView videoView;
    private final TextView titleView;
    private final View loadingView;
    private Runnable completeRunnable;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    public GiraffePlayer(Activity activity) {
        videoView = activity.findViewById(R.id.video_view);
        titleView = activity.findViewById(R.id.app_video_title);
        loadingView = activity.findViewById(R.id.app_video_loading);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loadingView.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeRunnable != null) {
                    completeRunnable.run();
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    loadingView.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadingView.setVisibility(View.GONE);
                }
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingView.setVisibility(View.GONE);
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                }
                // Handled: VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    public GiraffePlayer onComplete(Runnable callback) {
        completeRunnable = callback;
        return this;
    }

    public GiraffePlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public GiraffePlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    /** Starts playing url from the beginning; the loading spinner shows until it is prepared. */
    public void play(String url) {
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Stops playback and releases the media player; play() starts again afresh. */
    public void onDestroy() {
        videoView.stopPlayback();
        loadingView.setVisibility(View.GONE);
    }

    /** The stand-in has no full-screen mode to leave, so back presses are never consumed. */
    public boolean onBackPressed() {
        return false;
    }
}

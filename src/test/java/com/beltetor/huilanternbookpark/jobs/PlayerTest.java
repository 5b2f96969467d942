/*
 * Drives the full-screen player through Robolectric the way a user reaches it: launcher, music
 * tab, the first list in the grid, then a track row on the list screen. openPlayer keeps the
 * launcher and list screen in main and details, so a test can later hand the player's result back
 * to them with receiveResult. Each test starts with a 600000 ms track from prepareAudio and ends
 * with playback stopped and the play list cleared. Timing depends on the paused main looper:
 * idleFor moves the clock that advances playback. openedAt records when a player was built, so
 * assertStartedFrom can subtract the time that has passed since then.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J23: the full-screen player, opened from a music list's track row. */
public class PlayerTest extends AppTestBase {

    /**
     * Launcher screen, reused by every openPlayer call in one test; it stays null until openPlayer
     * or the test builds it.
     */
    private MainActivity main;
    /**
     * List screen built by the latest openPlayer; tests deliver the player's result to it.
     */
    private BuddhistMusicDetailsAct details;
    /**
     * Intent the list screen used to start the player, passed back as the request intent when its
     * result is delivered.
     */
    private Intent playIntent;
    /**
     * Uptime in ms taken just before the latest player was built.
     */
    private long openedAt;

    @Before
    public void knownAudio() {
        // Track length in ms: 600000 ms is ten minutes, which is why the total time reads 10:00
        // below.
        prepareAudio(600000);
    }

    @After
    public void stopPlayback() {
        // Stops the track so that playback started in one test does not run on into the next.
        stopMusicAndClearPlayList();
    }

    @Test
    public void playerControlsDownloadAndBack() {
        TestActTwo player = openPlayer(0);
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        assertEquals(State.STARTED, latestPlayer().getState());
        // The total-time label is filled in after the player starts, so the test polls for it
        // instead of reading it once.
        waitFor(() -> "10:00".equals(text(player, R.id.tvTotalTime)));
        SeekBar bar = player.findViewById(R.id.musicSeekBar);
        assertEquals(600000, bar.getMax());

        // setProgress alone does not seek; the seek happens in the listener's onStopTrackingTouch,
        // which the test calls as if a finger were lifted.
        bar.setProgress(300000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Runs the queued main-thread work so the seek reaches the media player.
        shadowOf(Looper.getMainLooper()).idle();
        int sought = latestPlayer().getCurrentPositionRaw();
        // The clock can move while the looper idles, so the position may be slightly past 300000;
        // one second of slack covers that.
        assertTrue(sought >= 300000 && sought < 301000);
        // 300000 ms is five minutes, so the current-time label should read 05:00.
        waitFor(() -> "05:00".equals(text(player, R.id.tvCurrentTime)));

        // The same button toggles between pause and play, and its image follows the state.
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_PlayOrPause));
        assertEquals(State.PAUSED, latestPlayer().getState());
        assertEquals(R.drawable.bfangqibof, imageResource(player.findViewById(R.id.iv_PlayOrPause)));
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_PlayOrPause));
        assertEquals(State.STARTED, latestPlayer().getState());
        assertEquals(R.drawable.zanting, imageResource(player.findViewById(R.id.iv_PlayOrPause)));

        // On this two-track list, next moves from the first track to the second, and last moves
        // back.
        clickAndIdleHalfSecond(player.findViewById(R.id.ivNext));
        assertEquals("山泉", text(player, R.id.tv_musicTitle));
        clickAndIdleHalfSecond(player.findViewById(R.id.ivLast));
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        assertEquals(State.STARTED, latestPlayer().getState());

        // The download button only adds the track to the downloads table; the row records type,
        // name and the stub server URL.
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_downloadBtn));
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        List<DownloadsEnt> queue = new DownloadsDBManager(app()).queryAll();
        assertEquals(1, queue.size());
        assertEquals("audio", queue.get(0).getDownType());
        assertEquals("晨钟", queue.get(0).getDownName());
        assertEquals(server.baseUrl() + "media/audio.wav", queue.get(0).getDownPath());
        assertEquals(R.drawable.xiazaidengdai, background(player.findViewById(R.id.iv_downloadBtn)));

        // Back closes the player with result code 1100, carrying the track index, isPlay 1 while
        // playing, the list name and the track name.
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicBack));
        assertTrue(player.isFinishing());
        assertEquals(1100, shadowOf(player).getResultCode());
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(0, result.getIntExtra("musicID", -1));
        assertEquals(1, result.getIntExtra("isPlay", -1));
        assertEquals("晨钟清音", result.getStringExtra("name"));
        assertEquals("晨钟", result.getStringExtra("musicname"));
    }

    @Test
    public void playModesRepeatOneAndRandom() {
        TestActTwo player = openPlayer(0);
        // In this mode, next replays the same track on a fresh media player instance instead of
        // moving on.
        setMode(player, R.drawable.danquxuh);
        ShadowMediaPlayer first = latestPlayer();
        clickAndIdleHalfSecond(player.findViewById(R.id.ivNext));
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        assertNotSame(first, latestPlayer());
        assertEquals(State.STARTED, latestPlayer().getState());

        // With two tracks, a random step from the first always lands on the second.
        setMode(player, R.drawable.suijibof);
        clickAndIdleHalfSecond(player.findViewById(R.id.ivNext));
        assertEquals("山泉", text(player, R.id.tv_musicTitle));
        // The download and the returned result both follow the track the random step landed on,
        // index 1.
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_downloadBtn));
        assertEquals("山泉", new DownloadsDBManager(app()).queryAll().get(0).getDownName());
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicBack));
        assertEquals(1, shadowOf(player).getResultIntent().getIntExtra("musicID", -1));
        assertEquals("山泉", shadowOf(player).getResultIntent().getStringExtra("musicname"));

        // Ends back on list loop, so the mode left behind is the one the other tests expect.
        setMode(player, R.drawable.xunhuan);
    }

    @Test
    public void listLoopWrapsAtBothEndsAndAdvancesAtTrackEnd() {
        // Starts on the last of the two tracks, so next must wrap to the first and last must wrap
        // back to the second.
        TestActTwo player = openPlayer(1);
        setMode(player, R.drawable.xunhuan);
        clickAndIdleHalfSecond(player.findViewById(R.id.ivNext));
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        clickAndIdleHalfSecond(player.findViewById(R.id.ivLast));
        assertEquals("山泉", text(player, R.id.tv_musicTitle));

        ShadowMediaPlayer last = latestPlayer();
        // Ten minutes of clock time runs the 600000 ms track to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(State.PLAYBACK_COMPLETED, last.getState());
        // The move to the next track after completion takes several posted steps, so the clock is
        // pushed 100 ms at a time until the title wraps to the first track.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "晨钟".equals(text(player, R.id.tv_musicTitle));
        });
        assertEquals(State.STARTED, latestPlayer().getState());
    }

    @Test
    public void returnedStateResumesOnListAndMainScreen() {
        // Built before openPlayer so that openPlayer reuses it; since nothing has played yet, the
        // wave button only shows a toast.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickAndIdleHalfSecond(main.findViewById(R.id.iv_bolang));
        assertEquals("暂无播放音乐", ShadowToast.getTextOfLatestToast());

        TestActTwo player = openPlayer(1);
        // The position the seek bar last showed is what the result returns as seekTo.
        int seekTo = playShown(player, Duration.ofSeconds(5));
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicBack));
        assertEquals(seekTo, shadowOf(player).getResultIntent().getIntExtra("seekTo", -1));
        // Delivers the player's result to the list screen, as the system does when an activity
        // started for a result finishes.
        shadowOf(details).receiveResult(playIntent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());

        ListView rows = details.findViewById(R.id.lv_musicDetList);
        // The row of the playing track shows the zt image and the other row shows bofgeq.
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 0).findViewById(R.id.iv_playBtn)));
        assertEquals(R.drawable.zt, imageResource(row(rows, 1).findViewById(R.id.iv_playBtn)));
        // The list screen stores the returned state as strings in the temporary preferences: state
        // 1 while playing, stateid as the track index, and seekto as the position.
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("晨钟清音", saved.getString("name", null));
        assertEquals("1", saved.getString("state", null));
        assertEquals("1", saved.getString("stateid", null));
        assertEquals("山泉", saved.getString("musicname", null));
        assertEquals(String.valueOf(seekTo), saved.getString("seekto", null));

        // The track plays on after the player closed: its row button pauses and resumes it.
        ShadowMediaPlayer track = latestPlayer();
        // Each click also idles half a second, so the position after resuming must be past the
        // paused one.
        clickAndIdleHalfSecond(row(rows, 1).findViewById(R.id.iv_playBtn));
        assertEquals(State.PAUSED, track.getState());
        int pausedAt = track.getCurrentPositionRaw();
        clickAndIdleHalfSecond(row(rows, 1).findViewById(R.id.iv_playBtn));
        assertSame(track, latestPlayer());
        assertEquals(State.STARTED, track.getState());
        assertTrue(track.getCurrentPositionRaw() > pausedAt);

        // After the list screen closes, the wave button on the launcher reopens the player on the
        // saved track, passing index 1 as musicPlayID.
        clickAndIdleHalfSecond(details.findViewById(R.id.iv_backBtn));
        assertTrue(details.isFinishing());
        clickAndIdleHalfSecond(main.findViewById(R.id.iv_bolang));
        Intent again = nextSkippingOthers(main, TestActTwo.class);
        assertEquals(1, again.getIntExtra("musicPlayID", -1));
        TestActTwo resumed = player(again);
        assertEquals("山泉", text(resumed, R.id.tv_musicTitle));
        // The reopened player creates a new media player, which must start from the returned
        // seekTo.
        assertNotSame(track, latestPlayer());
        assertStartedFrom(seekTo);

        // The main screen keeps the position the reopened player returns.
        int later = playShown(resumed, Duration.ofSeconds(10));
        clickAndIdleHalfSecond(resumed.findViewById(R.id.iv_musicBack));
        // The newer position reaches the launcher through the result, and the next reopening
        // starts from it.
        shadowOf(main).receiveResult(again, shadowOf(resumed).getResultCode(), shadowOf(resumed).getResultIntent());
        clickAndIdleHalfSecond(main.findViewById(R.id.iv_bolang));
        player(nextSkippingOthers(main, TestActTwo.class));
        assertStartedFrom(later);
    }

    @Test
    public void pausedReturnKeepsThePositionForThatTrackOnly() {
        TestActTwo player = openPlayer(0);
        // Plays for five seconds, then pauses before going back, so isPlay comes back as 0.
        int pausedAt = playShown(player, Duration.ofSeconds(5));
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_PlayOrPause));
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicBack));
        assertEquals(0, shadowOf(player).getResultIntent().getIntExtra("isPlay", -1));
        shadowOf(details).receiveResult(playIntent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());

        ListView rows = details.findViewById(R.id.lv_musicDetList);
        // While paused, neither row shows the playing image; the preferences record state 0 and
        // the paused position.
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 0).findViewById(R.id.iv_playBtn)));
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 1).findViewById(R.id.iv_playBtn)));
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("0", saved.getString("state", null));
        assertEquals(String.valueOf(pausedAt), saved.getString("seekto", null));
        // Opening the other track starts it from 0, so the saved position applies only to the
        // track it was taken from.
        clickRow(rows, 1);
        player(nextSkippingOthers(details, TestActTwo.class));
        assertStartedFrom(0);
    }

    @Test
    public void aTrackThatCannotLoadLeavesThePlayerOpen() {
        // Makes loading the track's URL throw, so the media player ends in END while the screen
        // still shows the title.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.baseUrl() + "media/audio.wav"), new IOException("unreachable"));
        TestActTwo player = openPlayer(0);
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        assertEquals(State.END, latestPlayer().getState());
    }

    /** From the launcher: music tab, first list, then this track's row. */
    private TestActTwo openPlayer(int track) {
        // Built lazily so that a launcher the test already built is kept.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        // The music grid is filled from the server after the tab opens, so the test waits until it
        // has an adapter.
        clickAndIdleHalfSecond(main.findViewById(R.id.rb_main_BuddhistMusic));
        waitFor(() -> main.findViewById(R.id.tv_foMusList) != null
                && ((GridView) main.findViewById(R.id.tv_foMusList)).getAdapter() != null);
        ((GridView) main.findViewById(R.id.tv_foMusList)).performItemClick(null, 0, 0);
        // The list screen is built from the intent the launcher started.
        details = Robolectric.buildActivity(BuddhistMusicDetailsAct.class, nextSkippingOthers(main, BuddhistMusicDetailsAct.class)).setup().get();
        ListView rows = details.findViewById(R.id.lv_musicDetList);
        waitFor(() -> rows.getAdapter() != null);
        clickRow(rows, track);
        // Kept so that tests can later deliver the player's result back with this request intent.
        playIntent = nextSkippingOthers(details, TestActTwo.class);
        return player(playIntent);
    }

    /** Builds the player screen; its setup also runs frames of the disc animation, which move the clock. */
    private TestActTwo player(Intent intent) {
        // Taken before setup, so the time setup spends is counted in the elapsed time that
        // assertStartedFrom subtracts.
        openedAt = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(TestActTwo.class, intent).setup().get();
    }

    /** The track of the player just built started at this position (its start lags the build by a frame or two). */
    private void assertStartedFrom(int position) {
        // Works back to the start position: if the media player reports 8000 and 30 ms have
        // passed, from is 7970, which passes for position 8000 because 7970 <= 8000 and 7970 >
        // 7900.
        int from = latestPlayer().getCurrentPositionRaw() - (int) (SystemClock.uptimeMillis() - openedAt);
        assertTrue("started from " + from + ", not " + position, from <= position && from > position - 100);
    }

    /** Plays on for a while, until the player screen reports it; returns the position it last reported. */
    private int playShown(TestActTwo player, Duration time) {
        // Moving the clock by this much advances playback by the same amount.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        int position = latestPlayer().getCurrentPositionRaw();
        SeekBar bar = player.findViewById(R.id.musicSeekBar);
        // The seek bar updates on its own schedule, so the test waits until it reaches the media
        // position, then returns the bar's value because that is the value the screen passes on.
        waitFor(() -> bar.getProgress() >= position);
        return bar.getProgress();
    }

    /** Taps the mode button until it shows this mode's icon (the mode outlives the screen, the icon does not). */
    private static void setMode(TestActTwo player, int icon) {
        // Taps at most three times and fails if the wanted icon never appears.
        for (int i = 0; i < 3; i++) {
            clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicType));
            if (background(player.findViewById(R.id.iv_musicType)) == icon) return;
        }
        fail("mode icon never shown");
    }

    private static int background(View view) {
        // The resource id the background drawable was created from, which can be compared with
        // R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

/*
 * Drives the app through Robolectric from the main screen's programme tab to one programme's track
 * list, then through inline play and pause on a row, the full player and back again. Each screen
 * is built directly from the intent the previous one started. Results are fed back by hand,
 * because activities built apart are not linked. The "temporary" shared preferences carry the
 * track's id, name, state and seek position between the track list and the player, and the
 * assertions read them after each hand-off. The @After step stops playback, so no player outlives
 * a test.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.FMDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.service.MMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: FM programmes, a programme's tracks, inline play and the player. */
public class FMTest extends AppTestBase {

    @Before
    public void knownAudio() {
        // Runs before each test: audio setup from the base class, mounted external storage and
        // storage permissions, so the app can use the music folder created below.
        prepareAudio(600000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grantStoragePermissions();
    }

    @After
    public void stopPlayback() {
        stopMusicAndClearPlayList();
    }

    @Test
    public void programmeTracksPlayInlineAndInThePlayer() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "HuiLanternBookpark/Music");
        music.mkdirs();
        // createNewFile returns true only when the file did not exist yet. The row-marker checks
        // below run with this one empty file present.
        assertTrue(new File(music, "第一夜 灯下:11.mp3").createNewFile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickAndIdleHalfSecond(main.findViewById(R.id.rb_main_fm));
        waitFor(() -> main.findViewById(R.id.lv_fmContent) != null
                && ((ListView) main.findViewById(R.id.lv_fmContent)).getAdapter() != null);
        ListView programmes = main.findViewById(R.id.lv_fmContent);
        // The stub data holds two programmes, and row 0 is the one with master_id "1".
        assertEquals(2, programmes.getAdapter().getCount());
        clickRowAndIdle(programmes, 0);
        // Takes the next started intent aimed at FMDetailsAct, passing over any others.
        Intent open = nextSkippingOthers(main, FMDetailsAct.class);
        assertEquals("1", open.getStringExtra("master_id"));
        assertEquals(server.baseUrl() + "media/cover_gold.png", open.getStringExtra("imgUrl"));

        FMDetailsAct details = Robolectric.buildActivity(FMDetailsAct.class, open).setup().get();
        ListView rows = details.findViewById(R.id.lv_fmDetContent);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("夜话青灯", text(details, R.id.tv_fmDet_title));
        assertEquals("主讲：老周", text(details, R.id.tv_fmDet_singer));
        assertEquals("第二夜 来客", rowText(rows, 1, R.id.tv_fmDet_title));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_fmDet_toastimg).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.iv_fmDet_toastimg).getVisibility());

        // The first tap starts the row's track. The button shows R.drawable.zt while the track is
        // started and R.drawable.bofgeq once it is paused.
        clickAndIdleHalfSecond(row(rows, 1).findViewById(R.id.iv_playBtn));
        ShadowMediaPlayer track = latestPlayer();
        assertEquals(State.STARTED, track.getState());
        assertEquals(R.drawable.zt, imageResource(row(rows, 1).findViewById(R.id.iv_playBtn)));
        clickAndIdleHalfSecond(row(rows, 1).findViewById(R.id.iv_playBtn));
        assertEquals(State.PAUSED, track.getState());
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 1).findViewById(R.id.iv_playBtn)));
        clickAndIdleHalfSecond(row(rows, 1).findViewById(R.id.iv_playBtn));
        // Resuming reuses the same shadow player instead of building a new one.
        assertSame(track, latestPlayer());
        assertEquals(State.STARTED, track.getState());

        // Tapping the row itself, not its button, stores the programme id and track name. It then
        // opens the player with musicPlayID 1, the tapped row's index.
        clickRowAndIdle(rows, 1);
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("1", saved.getString("stateid", null));
        assertEquals("第二夜 来客", saved.getString("musicname", null));
        Intent play = nextSkippingOthers(details, TestActTwo.class);
        assertEquals(1, play.getIntExtra("musicPlayID", -1));
        assertEquals("夜话青灯", play.getStringExtra("zuName"));
        assertEquals(1, play.getIntExtra("type", -1));
        TestActTwo player = Robolectric.buildActivity(TestActTwo.class, play).setup().get();
        assertEquals("第二夜 来客", text(player, R.id.tv_musicTitle));

        // Back while paused: no row plays, and only the paused track keeps its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Reads how far the shadow player got after five seconds, then waits for the seek bar to
        // catch up, so the saved seek position can be compared with the bar.
        int played = latestPlayer().getCurrentPositionRaw();
        SeekBar bar = player.findViewById(R.id.musicSeekBar);
        waitFor(() -> bar.getProgress() >= played);
        int position = bar.getProgress();
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_PlayOrPause));
        clickAndIdleHalfSecond(player.findViewById(R.id.iv_musicBack));
        // Hands the player's result to the track list by hand, since Robolectric does not route
        // results between activities built apart.
        shadowOf(details).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 0).findViewById(R.id.iv_playBtn)));
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 1).findViewById(R.id.iv_playBtn)));
        // These values are what the player saved when it was left paused: state "0", stateid "1",
        // and seekto equal to the bar's position.
        assertEquals("0", saved.getString("state", null));
        assertEquals("1", saved.getString("stateid", null));
        assertEquals(String.valueOf(position), saved.getString("seekto", null));
        // Row 0 is a different track from the paused one, so it must not inherit the saved seek
        // position.
        clickRowAndIdle(rows, 0);
        // The player's setup runs frames of its disc animation, which move the clock: the track
        // played from its start for no longer than that.
        long opened = SystemClock.uptimeMillis();
        Robolectric.buildActivity(TestActTwo.class, nextSkippingOthers(details, TestActTwo.class)).setup();
        // The raw position can be no larger than the time elapsed since opening, which holds only
        // if playback began from zero.
        assertTrue(latestPlayer().getCurrentPositionRaw() <= SystemClock.uptimeMillis() - opened);
    }

    /** Back while the music service plays: a programme that failed to load closes; a loaded one saves the tapped track. */
    @Test
    public void backWhileTheServicePlays() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starts the music service before any programme opens, so both back presses below happen
        // while it plays.
        MMediaPlayer.play(server.baseUrl() + "media/audio.wav", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // master_id "99" is not among the stub programmes, so the load fails. The test waits for
        // the latest dialog to close before pressing back.
        FMDetailsAct failed = details("99");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        failed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(failed.isFinishing());

        FMDetailsAct details = details("1");
        ListView rows = details.findViewById(R.id.lv_fmDetContent);
        waitFor(() -> rows.getAdapter() != null);
        clickRowAndIdle(rows, 1);
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("1", saved.getString("stateid", null));
        assertEquals("第二夜 来客", saved.getString("musicname", null));
        // Stops the playback this test started itself.
        MMediaPlayer.mediaPlayerCancellation();
    }

    private static FMDetailsAct details(String masterId) {
        // Builds the track list with only a master_id extra, without the imgUrl that the programme
        // list also passes.
        return Robolectric.buildActivity(FMDetailsAct.class, new Intent(app(), FMDetailsAct.class).putExtra("master_id", masterId)).setup().get();
    }

    /** A row tap as the list delivers it, then the main looper runs. */
    private static void clickRowAndIdle(ListView list, int index) {
        clickRow(list, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

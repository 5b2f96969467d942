/*
 * Covers the music tab, its "more" screen, a music list's details screen, inline playback and the
 * handoff to the full player, all against the test server. Before each test, audio is prepared
 * with 600000, external storage is reported as mounted and permissions are granted. After each
 * test, music stops and the play list is cleared, so shared player state does not leak into the
 * next test. Tests move between screens by clicking, idling the looper and reading the next
 * started intent of the wanted class.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicExtendAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.service.MMediaPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 music tab and "more"; J18 a music list's details, inline play and the player on a track. */
public class MusicTest extends AppTestBase {

    @Before
    public void knownAudio() {
        prepareAudio(600000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grantStoragePermissions();
    }

    @After
    public void stopPlayback() {
        stopMusicAndClearPlayList();
    }

    @Test
    public void musicTabAndMoreOpenListDetails() {
        MainActivity main = musicTab();
        GridView grid = main.findViewById(R.id.tv_foMusList);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lay_LinearLayout).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // The image button opens list 1, and the grid item at position 1 opens list 2.
        clickAndIdleHalfSecond(main.findViewById(R.id.iv_foMusimgBtn));
        assertEquals("1", nextSkippingOthers(main, BuddhistMusicDetailsAct.class).getStringExtra("music_list_id"));
        // The null view shows the grid's click handling uses only the position, not the clicked
        // row.
        grid.performItemClick(null, 1, 1);
        assertEquals("2", nextSkippingOthers(main, BuddhistMusicDetailsAct.class).getStringExtra("music_list_id"));

        clickAndIdleHalfSecond(main.findViewById(R.id.tv_groupfoMusBtnOne));
        BuddhistMusicExtendAct more = Robolectric.buildActivity(BuddhistMusicExtendAct.class,
                nextSkippingOthers(main, BuddhistMusicExtendAct.class)).setup().get();
        // The "more" screen loads its lists after it opens, so the adapter is awaited before
        // counting.
        assertEquals("推荐", text(more, R.id.tv_mainActTitle));
        GridView lists = more.findViewById(R.id.lv_myextendContent);
        waitFor(() -> lists.getAdapter() != null);
        assertEquals(2, lists.getAdapter().getCount());
        lists.performItemClick(null, 1, 1);
        assertEquals("2", nextSkippingOthers(more, BuddhistMusicDetailsAct.class).getStringExtra("music_list_id"));
    }

    @Test
    public void listDetailsPlayInlineAndOpenPlayer() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "HuiLanternBookpark/Music");
        music.mkdirs();
        // An empty file named for track 2 makes that track count as on disk. Row 1's marker is
        // then visible while row 0's stays GONE.
        assertTrue(new File(music, "山泉:2.mp3").createNewFile());
        MainActivity main = musicTab();
        ((GridView) main.findViewById(R.id.tv_foMusList)).performItemClick(null, 0, 0);
        BuddhistMusicDetailsAct details = Robolectric.buildActivity(BuddhistMusicDetailsAct.class,
                nextSkippingOthers(main, BuddhistMusicDetailsAct.class)).setup().get();
        ListView rows = details.findViewById(R.id.lv_musicDetList);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("晨钟清音", text(details, R.id.tv_fmDet_title));
        assertEquals("歌手：林溪", text(details, R.id.tv_fmDet_singer));
        assertEquals("最后更新：2024-02-10 07:00:00", text(details, R.id.tv_fmDet_time));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.iv_fmDet_toastimg).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.iv_fmDet_toastimg).getVisibility());

        // The second tab swaps the list for the description text, and the first tab brings the
        // list back.
        clickAndIdleHalfSecond(details.findViewById(R.id.ll_btnTwo));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_textCont).getVisibility());
        assertEquals("演奏者，常年以古琴与箫合奏。", text(details, R.id.tv_musicContent));
        clickAndIdleHalfSecond(details.findViewById(R.id.ll_btnOne));
        assertEquals(View.VISIBLE, rows.getVisibility());

        // Row 0 plays in place from the server's audio, and its button switches to the pause icon.
        clickAndIdleHalfSecond(row(rows, 0).findViewById(R.id.iv_playBtn));
        ShadowMediaPlayer player = latestPlayer();
        assertEquals(DataSource.toDataSource(server.baseUrl() + "media/audio.wav"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.zt, imageResource(row(rows, 0).findViewById(R.id.iv_playBtn)));
        // Advancing the clock 3 seconds lets the shadow player's position reach at least 3000 ms
        // before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        clickAndIdleHalfSecond(row(rows, 0).findViewById(R.id.iv_playBtn));
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        assertEquals(R.drawable.bofgeq, imageResource(row(rows, 0).findViewById(R.id.iv_playBtn)));
        int pausedAt = player.getCurrentPositionRaw();
        assertTrue(pausedAt >= 3000);
        clickAndIdleHalfSecond(row(rows, 0).findViewById(R.id.iv_playBtn));
        // Resuming reuses the same player, so playback continues past the paused position instead
        // of restarting.
        assertSame(player, latestPlayer());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(player.getCurrentPositionRaw() > pausedAt);

        // Tapping row 1 opens the full player with musicPlayID 1, the list name and type 1, and
        // the player shows that row's track.
        clickRow(rows, 1);
        Intent play = nextSkippingOthers(details, TestActTwo.class);
        assertEquals(1, play.getIntExtra("musicPlayID", -1));
        assertEquals("晨钟清音", play.getStringExtra("zuName"));
        assertEquals(1, play.getIntExtra("type", -1));
        assertEquals("山泉", text(Robolectric.buildActivity(TestActTwo.class, play).setup().get(), R.id.tv_musicTitle));
    }

    /** Back while the music service plays: a list that failed to load closes; a loaded one saves the tapped track. */
    @Test
    public void backWhileTheServicePlays() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Music is started through the service's static play before any details screen opens, so
        // back on those screens sees playback running.
        MMediaPlayer.play(server.baseUrl() + "media/audio.wav", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // List 99 fails to load; once its dialog has closed, back finishes the screen.
        BuddhistMusicDetailsAct failed = details("99");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        failed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(failed.isFinishing());

        BuddhistMusicDetailsAct details = details("1");
        ListView rows = details.findViewById(R.id.lv_musicDetList);
        waitFor(() -> rows.getAdapter() != null);
        // After row 1 is tapped, back saves the list id and that track's name into the temporary
        // preferences.
        clickRow(rows, 1);
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("1", saved.getString("stateid", null));
        assertEquals("山泉", saved.getString("musicname", null));
        // Releases the service's player so it does not outlive this test.
        MMediaPlayer.mediaPlayerCancellation();
    }

    private static BuddhistMusicDetailsAct details(String listId) {
        return Robolectric.buildActivity(BuddhistMusicDetailsAct.class,
                new Intent(app(), BuddhistMusicDetailsAct.class).putExtra("music_list_id", listId)).setup().get();
    }

    /** From the launcher to the music tab, its lists loaded. */
    private MainActivity musicTab() {
        // The music tab's grid adapter is set only after loading, so the method waits until both
        // the view and the adapter exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickAndIdleHalfSecond(main.findViewById(R.id.rb_main_BuddhistMusic));
        waitFor(() -> main.findViewById(R.id.tv_foMusList) != null
                && ((GridView) main.findViewById(R.id.tv_foMusList)).getAdapter() != null);
        return main;
    }
}

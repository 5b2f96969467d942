package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.ui.activity.FMDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.service.utils.MusicUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: FM programmes, a programme's tracks, inline play and the player. */
public class FMTest extends AppTestBase {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void knownAudio() {
        BaseApplication.getMusicDataLists().clear();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/audio.wav"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stopPlayback() {
        MusicUtils.stop();
        BaseApplication.getMusicDataLists().clear();
    }

    @Test
    public void programmeTracksPlayInlineAndInThePlayer() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "HuiLanternBookpark/Music");
        music.mkdirs();
        assertTrue(new File(music, "第一夜 灯下:11.mp3").createNewFile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_fm));
        waitFor(() -> main.findViewById(R.id.lv_fmContent) != null
                && ((ListView) main.findViewById(R.id.lv_fmContent)).getAdapter() != null);
        ListView programmes = main.findViewById(R.id.lv_fmContent);
        assertEquals(2, programmes.getAdapter().getCount());
        clickRow(programmes, 0);
        Intent open = next(main, FMDetailsAct.class);
        assertEquals("1", open.getStringExtra("master_id"));
        assertEquals(server.baseUrl() + "media/cover_gold.png", open.getStringExtra("imgUrl"));

        FMDetailsAct details = Robolectric.buildActivity(FMDetailsAct.class, open).setup().get();
        ListView rows = details.findViewById(R.id.lv_fmDetContent);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("夜话青灯", text(details, R.id.tv_fmDet_title));
        assertEquals("主讲：老周", text(details, R.id.tv_fmDet_singer));
        assertEquals("第二夜 来客", ((TextView) row(rows, 1).findViewById(R.id.tv_fmDet_title)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_fmDet_toastimg).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.iv_fmDet_toastimg).getVisibility());

        click(row(rows, 1).findViewById(R.id.iv_playBtn));
        ShadowMediaPlayer track = players.get(players.size() - 1);
        assertEquals(State.STARTED, track.getState());
        assertEquals(R.drawable.zt, image(row(rows, 1).findViewById(R.id.iv_playBtn)));
        click(row(rows, 1).findViewById(R.id.iv_playBtn));
        assertEquals(State.PAUSED, track.getState());
        assertEquals(R.drawable.bofgeq, image(row(rows, 1).findViewById(R.id.iv_playBtn)));
        click(row(rows, 1).findViewById(R.id.iv_playBtn));
        assertSame(track, players.get(players.size() - 1));
        assertEquals(State.STARTED, track.getState());

        clickRow(rows, 1);
        SharedPreferences saved = app().getSharedPreferences("temporary", Context.MODE_PRIVATE);
        assertEquals("1", saved.getString("stateid", null));
        assertEquals("第二夜 来客", saved.getString("musicname", null));
        Intent play = next(details, TestActTwo.class);
        assertEquals(1, play.getIntExtra("musicPlayID", -1));
        assertEquals("夜话青灯", play.getStringExtra("zuName"));
        assertEquals(1, play.getIntExtra("type", -1));
        TestActTwo player = Robolectric.buildActivity(TestActTwo.class, play).setup().get();
        assertEquals("第二夜 来客", text(player, R.id.tv_musicTitle));

        // Back while paused: no row plays, and only the paused track keeps its position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int played = players.get(players.size() - 1).getCurrentPositionRaw();
        SeekBar bar = player.findViewById(R.id.musicSeekBar);
        waitFor(() -> bar.getProgress() >= played);
        int position = bar.getProgress();
        click(player.findViewById(R.id.iv_PlayOrPause));
        click(player.findViewById(R.id.iv_musicBack));
        shadowOf(details).receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals(R.drawable.bofgeq, image(row(rows, 0).findViewById(R.id.iv_playBtn)));
        assertEquals(R.drawable.bofgeq, image(row(rows, 1).findViewById(R.id.iv_playBtn)));
        assertEquals("0", saved.getString("state", null));
        assertEquals("1", saved.getString("stateid", null));
        assertEquals(String.valueOf(position), saved.getString("seekto", null));
        clickRow(rows, 0);
        // The player's setup runs frames of its disc animation, which move the clock: the track
        // played from its start for no longer than that.
        long opened = SystemClock.uptimeMillis();
        Robolectric.buildActivity(TestActTwo.class, next(details, TestActTwo.class)).setup();
        assertTrue(players.get(players.size() - 1).getCurrentPositionRaw() <= SystemClock.uptimeMillis() - opened);
    }

    /** A row tap as the list delivers it: position counts the list's header, the id does not. */
    private static void clickRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(row(list, index), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View row(ListView list, int index) {
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    private static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !to.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(to.getSimpleName() + " not started", intent);
        return intent;
    }
}

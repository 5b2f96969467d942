/*
 * Tests the offline video and audio screens opened from the downloads screen. Each case is seeded
 * through the two download database managers and through files under the app folder on external
 * storage. The video and track helpers add a record and either write a 64-byte file or leave the
 * path empty, so one test can mix present and lost media. Each test opens a screen, taps rows and
 * delete icons, answers the confirmation dialog, and then checks that files, stored records and
 * list rows agree.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.db.VideoDownloadDBManager;
import com.beltetor.huilanternbookpark.ui.activity.AlbumDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.LocalAudioAct;
import com.beltetor.huilanternbookpark.ui.activity.LocalVideoAct;
import com.beltetor.huilanternbookpark.ui.activity.MyDownloadAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.activity.VideoPlaybackAct;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;
import com.beltetor.huilanternbookpark.ui.sonfragment.SongFrag;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 local videos, J28 local audio by song and by album. */
public class LocalMediaTest extends AppTestBase {

    /**
     * JUnit builds a fresh test instance per test method, so these managers are new for each test.
     * The queryAll assertions read through them to see which records the screens left behind.
     */
    private final VideoDownloadDBManager videos = new VideoDownloadDBManager(app());
    private final AudioDownloadDBManager tracks = new AudioDownloadDBManager(app());

    @Before
    public void storageGranted() {
        // Every test below lists, plays or deletes files on external storage, so permissions are
        // granted before any screen opens.
        grantStoragePermissions();
    }

    @Test
    public void localVideoRowPlaysInTheVideoScreen() throws IOException {
        // Rows follow insertion order, as the title check below shows, so the second video lands
        // at row 1.
        video("数息", "1", true);
        File second = video("抄写", "2", true);
        LocalVideoAct local = openFromMyDownloads(R.id.ll_local_videoBtn, LocalVideoAct.class);
        ListView list = local.findViewById(R.id.lv_localView);
        assertEquals(2, rowCount(list));
        assertEquals("抄写", rowText(list, 1, R.id.tv_localvideoTitle));

        // The tap starts VideoPlaybackAct with type 1. With that intent the playback screen lists
        // both local videos, plays the tapped file's own path and hides the download button.
        row(list, 1).findViewById(R.id.ll_localvideoMainBtn).performClick();
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("type", 0));
        VideoPlaybackAct video = Robolectric.buildActivity(VideoPlaybackAct.class, play).setup().get();
        assertEquals("抄写", text(video, R.id.tv_mainActTitle));
        assertEquals(2, ((ListView) video.findViewById(R.id.lv_videoList)).getAdapter().getCount());
        assertEquals(second.getPath(), ((JZVideoPlayerStandard) video.findViewById(R.id.videoplayer)).getCurrentUrl());
        assertEquals(View.GONE, video.findViewById(R.id.iv_downBtn).getVisibility());
    }

    @Test
    public void backInFullscreenLeavesFullscreenOnly() throws Exception {
        video("数息", "1", true);
        LocalVideoAct local = openFromMyDownloads(R.id.ll_local_videoBtn, LocalVideoAct.class);
        row(local.findViewById(R.id.lv_localView), 0).findViewById(R.id.ll_localvideoMainBtn).performClick();
        VideoPlaybackAct video = Robolectric.buildActivity(VideoPlaybackAct.class, shadowOf(local).getNextStartedActivity()).setup().get();
        // Fullscreen is entered through the player's own button, so JZVideoPlayerManager records
        // the switch as it would for a user.
        click(((JZVideoPlayerStandard) video.findViewById(R.id.videoplayer)).fullscreenButton);
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY + 100);   // the player ignores back that soon after a switch (wall clock)
        // Runs the main-looper tasks that the fullscreen switch posted, so back reaches a settled
        // player.
        shadowOf(Looper.getMainLooper()).idle();
        // Back in fullscreen must only leave fullscreen: the activity keeps running and the
        // second-floor player is cleared.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertNull(JZVideoPlayerManager.getSecondFloor());
    }

    @Test
    public void localVideoDropsMissingRecordsAndDeletesFileAndRow() throws IOException {
        // With present set to false only the record is written, so row 0 points at a file that
        // does not exist.
        video("数息", "1", false);
        File kept = video("抄写", "2", true);
        LocalVideoAct local = openFromMyDownloads(R.id.ll_local_videoBtn, LocalVideoAct.class);
        ListView list = local.findViewById(R.id.lv_localView);

        // a row whose file is gone offers to drop its record
        row(list, 0).findViewById(R.id.ll_localvideoMainBtn).performClick();
        // A lost file starts no activity; the tap opens a confirmation dialog instead.
        assertNull(shadowOf(local).getNextStartedActivity());
        confirm("【数息】视频文件已丢失!\n是否删除记录");
        // Confirming drops the lost record, so one of the two records remains and the list shrinks
        // to match.
        assertEquals(1, videos.queryAll().size());
        assertEquals(1, rowCount(list));

        // the delete icon removes file and row
        row(list, 0).findViewById(R.id.iv_localvideoDel).performClick();
        confirm("是否要删除【抄写】视频文件");
        // Deleting the only remaining entry removes both the file and its record, and the
        // empty-state view appears.
        assertFalse(kept.exists());
        assertTrue(videos.queryAll().isEmpty());
        assertEquals(View.VISIBLE, local.findViewById(R.id.ll_null).getVisibility());
    }

    @Test
    public void localAudioSongPlaysInThePlayerAndAlbumOpensItsTracks() throws IOException {
        // Two tracks share one album name and the third uses another, which later yields two album
        // rows.
        File first = track("1", "晨钟", "晨钟清音", true);
        track("2", "山泉", "晨钟清音", true);
        track("11", "灯下", "夜话青灯", true);
        LocalAudioAct local = openFromMyDownloads(R.id.ll_local_audioBtn, LocalAudioAct.class);
        ListView songs = local.findViewById(R.id.lv_audioView);
        assertEquals(3, rowCount(songs));

        // a song plays in the player and is marked playing; paused there, it is unmarked on return
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Media info for the first file's path is registered just above, because ShadowMediaPlayer
        // needs it before that source can be prepared.
        row(songs, 0).findViewById(R.id.ll_localvideoMainBtn).performClick();
        assertEquals(View.VISIBLE, row(songs, 0).findViewById(R.id.tv_lbImg).getVisibility());
        Intent play = shadowOf(local).getNextStartedActivity();
        // The tap hands all three songs to the application-wide play list, not just the tapped
        // one.
        assertEquals(3, BaseApplication.getMusicDataLists().size());
        TestActTwo player = Robolectric.buildActivity(TestActTwo.class, play).setup().get();
        assertEquals("晨钟", text(player, R.id.tv_musicTitle));
        player.findViewById(R.id.iv_PlayOrPause).performClick();
        // After pausing, back makes the player set result code 1100.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1100, shadowOf(player).getResultCode());
        // Robolectric does not route results between activities built separately, so receiveResult
        // delivers the player's result to the song screen by hand.
        shadowOf(local).receiveResult(play, 1100, shadowOf(player).getResultIntent());
        // The playing mark should disappear once the result is handled. The check goes through
        // waitFor rather than being made once.
        waitFor(() -> row(songs, 0).findViewById(R.id.tv_lbImg).getVisibility() == View.GONE);

        // an album opens its own tracks
        local.findViewById(R.id.tv_navBtn2).performClick();
        // The album tab groups tracks by album name, so the two distinct names give two rows.
        ListView albums = local.findViewById(R.id.lv_albumView);
        assertEquals(2, rowCount(albums));
        // Row 1 is the album added last, which holds a single track.
        row(albums, 1).findViewById(R.id.ll_localvideoMainBtn).performClick();
        AlbumDetailsAct album = Robolectric.buildActivity(AlbumDetailsAct.class, shadowOf(local).getNextStartedActivity()).setup().get();
        assertEquals("夜话青灯", text(album, R.id.tv_mainActTitle));
        ListView albumTracks = album.findViewById(R.id.lv_albumDetView);
        assertEquals(1, rowCount(albumTracks));
        assertEquals("灯下", rowText(albumTracks, 0, R.id.tv_localvideoTitle));
    }

    @Test
    public void songTabGuardsThePlayingSongAndDropsMissingOrDeletedOnes() throws IOException {
        File playing = track("1", "晨钟", "晨钟清音", true);
        File other = track("2", "山泉", "晨钟清音", true);
        // This third record has no file behind it and sits at the last row.
        track("3", "松风", "晨钟清音", false);
        LocalAudioAct local = openFromMyDownloads(R.id.ll_local_audioBtn, LocalAudioAct.class);
        ListView songs = local.findViewById(R.id.lv_audioView);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playing.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        row(songs, 0).findViewById(R.id.ll_localvideoMainBtn).performClick();

        // Row 0 is the song just started, so deleting it is refused with a toast. The file stays,
        // and so do all three records.
        row(songs, 0).findViewById(R.id.iv_localvideoDel).performClick();
        assertEquals("当前音乐正在播放，不可删除文件", ShadowToast.getTextOfLatestToast());
        assertTrue(playing.exists());
        assertEquals(3, tracks.queryAll().size());

        row(songs, 2).findViewById(R.id.ll_localvideoMainBtn).performClick();
        confirm("【松风】音频文件已丢失!\n是否删除记录");
        // The lost record was dropped from the end of the list, so row 1 is still the second song
        // when its delete icon is tapped.
        row(songs, 1).findViewById(R.id.iv_localvideoDel).performClick();
        confirm("是否要删除【山泉】音频文件");
        assertFalse(other.exists());
        // Three records, minus the lost one and minus the deleted one, leaves one: the playing
        // song.
        assertEquals(1, tracks.queryAll().size());
        assertEquals(1, rowCount(songs));
    }

    @Test
    public void albumDeletesATrackOrTheWholeAlbumAndDropsMissingOnes() throws IOException {
        File morning = track("1", "晨钟", "晨钟清音", true);
        File spring = track("2", "山泉", "晨钟清音", true);
        File lamp = track("11", "灯下", "夜话青灯", true);
        // The second album holds one present track and one lost track, in that order.
        track("12", "来客", "夜话青灯", false);
        LocalAudioAct local = openFromMyDownloads(R.id.ll_local_audioBtn, LocalAudioAct.class);
        local.findViewById(R.id.tv_navBtn2).performClick();
        ListView albums = local.findViewById(R.id.lv_albumView);

        // Row 1 of the album tab opens the second album, whose row 1 is the lost track.
        row(albums, 1).findViewById(R.id.ll_localvideoMainBtn).performClick();
        AlbumDetailsAct album = Robolectric.buildActivity(AlbumDetailsAct.class, shadowOf(local).getNextStartedActivity()).setup().get();
        ListView albumTracks = album.findViewById(R.id.lv_albumDetView);
        row(albumTracks, 1).findViewById(R.id.ll_localvideoMainBtn).performClick();
        confirm("【来客】音频文件已丢失!\n是否删除记录");
        // After the lost record is dropped, the remaining track is row 0.
        row(albumTracks, 0).findViewById(R.id.iv_localvideoDel).performClick();
        confirm("是否要删除【灯下】音频文件");
        assertFalse(lamp.exists());
        assertEquals(0, rowCount(albumTracks));
        // Four records minus two from the second album leaves the two tracks of the first album.
        assertEquals(2, tracks.queryAll().size());

        // deleting an album removes every track of it, files and rows
        row(albums, 0).findViewById(R.id.iv_localvideoDel).performClick();
        confirm("是否要删除【晨钟清音】的专辑");
        assertFalse(morning.exists());
        assertFalse(spring.exists());
        assertTrue(tracks.queryAll().isEmpty());
        // Removing the last album shows the empty view of the album tab.
        assertEquals(View.VISIBLE, local.findViewById(R.id.ll_albumnull).getVisibility());
    }

    @Test
    public void albumDeletingTheLastTrackEmptiesItsListAndClosingTheSongTabUnsubscribes() throws IOException {
        track("11", "灯下", "夜话青灯", true);
        MyDownloadAct downloads = openMyDownloads();
        downloads.findViewById(R.id.ll_local_audioBtn).performClick();
        // The controller is kept so the song screen can be destroyed at the end of the test.
        ActivityController<LocalAudioAct> screen = Robolectric.buildActivity(LocalAudioAct.class, shadowOf(downloads).getNextStartedActivity()).setup();
        LocalAudioAct local = screen.get();
        local.findViewById(R.id.tv_navBtn2).performClick();
        row(local.findViewById(R.id.lv_albumView), 0).findViewById(R.id.ll_localvideoMainBtn).performClick();
        AlbumDetailsAct album = Robolectric.buildActivity(AlbumDetailsAct.class, shadowOf(local).getNextStartedActivity()).setup().get();
        ListView albumTracks = album.findViewById(R.id.lv_albumDetView);
        row(albumTracks, 0).findViewById(R.id.iv_localvideoDel).performClick();
        confirm("是否要删除【灯下】音频文件");
        assertEquals(0, rowCount(albumTracks));

        // The first fragment of the song screen is the song tab, and it must be subscribed to the
        // default EventBus while the screen lives.
        Object songs = local.getSupportFragmentManager().getFragments().get(0);
        assertTrue(songs instanceof SongFrag && EventBus.getDefault().isRegistered(songs));
        // Destroying the screen must unsubscribe that fragment, or the bus would keep it after the
        // screen is gone.
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(songs));
    }

    /** Launcher, drawer item 1 (my downloads), then one of the two buttons of its first tab. */
    private <T extends Activity> T openFromMyDownloads(int button, Class<T> screen) {
        MyDownloadAct downloads = openMyDownloads();
        downloads.findViewById(button).performClick();
        // The button's click only records the next intent, so the target screen is built from that
        // intent here.
        T opened = Robolectric.buildActivity(screen, shadowOf(downloads).getNextStartedActivity()).setup().get();
        waitFor(() -> true);
        return opened;
    }

    private File video(String name, String id, boolean present) throws IOException {
        // The file is named as name, a colon, then id, under the Video folder, and the record
        // stores that exact path. A screen checking the path therefore finds the file only when
        // present is true.
        File file = media("Video/" + name + ":" + id + ".mp4", present);
        videos.addEntry(new VideoDownloadEnt(name, file.getPath(), "调息入门", "", id, "", "0"));
        return file;
    }

    private File track(String id, String name, String album, boolean present) throws IOException {
        // Tracks follow the same pattern under the Music folder. The album argument decides which
        // album row the track is grouped into.
        File file = media("Music/" + name + ":" + id + ".mp3", present);
        tracks.addEntry(new AudioDownloadEnt(id, file.getPath(), "", name, "林溪", id, "0", album, "0"));
        return file;
    }

    private static File media(String name, boolean present) throws IOException {
        // Files go under the app folder on Robolectric's external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), "HuiLanternBookpark/" + name);
        if (present) {
            // Parent folders are created before writing, and 64 zero bytes are enough for a file
            // to exist. When present is false nothing is created, and only the path is returned.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[64]);
        }
        return file;
    }

    /** Checks the text of the latest dialog and presses its confirm button. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, text(dialog, R.id.tv_toastContent));
        dialog.findViewById(R.id.tv_yes).performClick();
        // Waits for the dialog to close so the following steps see the list after the confirmed
        // action has been handled.
        waitFor(() -> !dialog.isShowing());
    }
}

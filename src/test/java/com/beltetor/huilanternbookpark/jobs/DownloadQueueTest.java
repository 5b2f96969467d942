/*
 * Checks the download queue. Rows stored through DownloadsDBManager are fetched head first, one at
 * a time, by DownloadService, which the main screen binds for each download, and finished files
 * land in the video or audio table. Tests queue items either through the course, video and player
 * screens or by inserting rows directly, then watch the queue drain, the badge, and the queue tab
 * of my downloads. The stub server can hold media responses behind a latch, which lets a test open
 * a screen or delete a row at a chosen moment.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.db.AudioDownloadDBManager;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.db.VideoDownloadDBManager;
import com.beltetor.huilanternbookpark.ui.activity.MyDownloadAct;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.activity.VideoPlaybackAct;
import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;
import com.beltetor.huilanternbookpark.ui.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 background download of the queue, J26 my downloads: the queue tab. */
public class DownloadQueueTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test, so each test gets its own manager; all queue
     * reads and writes go through it.
     */
    private final DownloadsDBManager queue = new DownloadsDBManager(app());

    @Before
    public void bindRealServicesWithStorage() {
        // System properties are process-wide, so the after method clears this one to keep it out
        // of other test classes.
        System.setProperty("robolectric.bindRealServices", "true");
        grantStoragePermissions();
    }

    @After
    public void plainServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void queuedVideoAndTrackAreDownloadedHeadFirstIntoTheirTables() {
        // The main screen is started, allowed to settle, then paused and stopped, so it sits in
        // the background while the queue is filled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> true);
        main.pause().stop();

        // the course screen queues item 0's video and, through the player, item 1's track
        PracticeDetailsAct course = Robolectric.buildActivity(PracticeDetailsAct.class, new Intent(app(), PracticeDetailsAct.class)
                .putExtra("practice_id", 1).putExtra("content_title", "调息入门")).setup().get();
        ListView list = course.findViewById(R.id.lv_practiceContent);
        // At least two content rows past the list headers are needed, since rows 0 and 1 are used
        // below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        row(list, 0).findViewById(R.id.tv_practiceDetailsVideBtn).performClick();
        VideoPlaybackAct video = Robolectric.buildActivity(VideoPlaybackAct.class, shadowOf(course).getNextStartedActivity()).setup().get();
        video.findViewById(R.id.iv_downBtn).performClick();
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.tv_practiceDetailsMuBtn).performClick();
        // Robolectric's MediaPlayer needs media info registered for the URL before the player
        // screen prepares it: a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/audio.wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestActTwo player = Robolectric.buildActivity(TestActTwo.class, shadowOf(course).getNextStartedActivity()).setup().get();
        player.findViewById(R.id.iv_downloadBtn).performClick();
        // The queue now holds two rows, the video and the track, and neither has been fetched yet.
        assertEquals(2, queue.queryAll().size());

        // back on the main screen the queue is worked off, head first, one at a time
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        main.restart().resume();
        TextView badge = main.get().findViewById(R.id.tv_toastSize);
        // The badge shows the queued row count on resume and is hidden once the queue is empty.
        assertEquals("2", badge.getText().toString());
        waitFor(() -> queue.queryAll().isEmpty());
        assertEquals(View.GONE, badge.getVisibility());
        // Each entry is path + name + "." + suffix, for example "/HuiLanternBookpark/Video/" +
        // "数息:1" + ".mp4"; this order shows the video, queued first, was fetched first.
        assertEquals(Arrays.asList("/HuiLanternBookpark/Video/数息:1.mp4", "/HuiLanternBookpark/Music/抄写:2.mp3"), boundDownloads());

        List<VideoDownloadEnt> videos = new VideoDownloadDBManager(app()).queryAll();
        List<AudioDownloadEnt> tracks = new AudioDownloadDBManager(app()).queryAll();
        assertEquals(1, videos.size());
        assertEquals(1, tracks.size());
        assertEquals("数息", videos.get(0).getVideoName());
        assertEquals("调息入门", videos.get(0).getVideoType());
        // 24 and 8044 are the byte sizes of the stub server's video and audio files, so each saved
        // file is complete; the audio is saved with an mp3 suffix although it is served as wav.
        assertEquals(24, new File(videos.get(0).getVideoPath()).length());
        assertTrue(videos.get(0).getVideoPath().endsWith("/HuiLanternBookpark/Video/数息:1.mp4"));
        assertEquals("抄写", tracks.get(0).getAudioName());
        assertEquals("调息入门", tracks.get(0).getAudioAlbum());
        assertEquals(8044, new File(tracks.get(0).getAudioPath()).length());
        assertTrue(tracks.get(0).getAudioPath().endsWith("/HuiLanternBookpark/Music/抄写:2.mp3"));
    }

    @Test
    public void queueTabShowsProgressAndDeletesOnlyWaitingRows() throws Exception {
        // Both rows use id 1 but differ in type, and the audio row is the head of the queue.
        queue.addEntry(new DownloadsEnt("1", "audio", server.baseUrl() + "media/audio.wav", "晨钟", "", "林溪", "待下载", "0.0KB/0.0KB", "晨钟清音"));
        queue.addEntry(new DownloadsEnt("1", "video", server.baseUrl() + "media/video.mp4", "数息", "", "调息入门", "待下载", "0.0KB/0.0KB", "调息入门"));
        MyDownloadAct downloads = queueTabListingTwoRows();
        ListView rows = downloads.findViewById(R.id.lv_downView);
        // The head row shows progress against the audio file's size: 8044 / 1024 ≈ 7.86 KB, shown
        // as 7.9KB. The second row is still waiting.
        assertEquals("下载中 0.0KB/7.9KB", rowText(rows, 0, R.id.tv_downState));
        assertEquals("待下载 0.0KB/0.0KB", rowText(rows, 1, R.id.tv_downState));

        // Clicking the downloading head only warns, while a waiting row asks for confirmation
        // before it is deleted.
        rows.performItemClick(null, 0, 0);
        assertEquals("文件下载中，不可删除", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 1, 1);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要删除 数息 文件?", text(ask, R.id.tv_toastContent));
        ask.findViewById(R.id.tv_yes).performClick();
        // Confirming removes the waiting video row from the queue at once.
        assertEquals(1, queue.queryAll().size());

        // the head finishes; the deleted row is never fetched and the tab turns empty
        waitFor(() -> downloads.findViewById(R.id.ll_downNull).getVisibility() == View.VISIBLE);
        assertTrue(queue.queryAll().isEmpty());
        assertEquals(1, new AudioDownloadDBManager(app()).queryAll().size());
        assertTrue(new VideoDownloadDBManager(app()).queryAll().isEmpty());
        // Only the audio download was started, which shows the deleted video row was never
        // fetched.
        assertEquals(Arrays.asList("/HuiLanternBookpark/Music/晨钟:1.mp3"), boundDownloads());
    }

    @Test
    public void aRowDeletedAsItsDownloadStartsIsNotSaved() throws Exception {
        queue.addEntry(new DownloadsEnt("1", "audio", server.baseUrl() + "media/audio.wav", "晨钟", "", "林溪", "待下载", "0.0KB/0.0KB", "晨钟清音"));
        queue.addEntry(new DownloadsEnt("2", "audio", server.baseUrl() + "media/audio.wav", "暮鼓", "", "林溪", "待下载", "0.0KB/0.0KB", "晨钟清音"));
        MyDownloadAct downloads = queueTabListingTwoRows();
        ListView rows = downloads.findViewById(R.id.lv_downView);
        // A second hold, taken after the tab lists both rows, keeps the second download's media
        // response waiting on this latch.
        CountDownLatch second = server.holdMedia();

        // the head is done and the second one has started, but the tab still shows it waiting
        waitFor(() -> queue.queryAll().size() == 1);
        assertEquals("待下载 0.0KB/0.0KB", rowText(rows, 1, R.id.tv_downState));
        // Deleting now removes the row while its fetch is in flight.
        rows.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(queue.queryAll().isEmpty());

        // Releasing the held response lets the second download finish. It must not be saved, so
        // the audio table keeps only the head.
        second.countDown();
        waitFor(() -> downloads.findViewById(R.id.ll_downNull).getVisibility() == View.VISIBLE);
        assertEquals(1, new AudioDownloadDBManager(app()).queryAll().size());
    }

    @Test
    public void aDownloadIsReportedFinishedOnceWhenTheListenerComesBeforeOrAfterIt() throws Exception {
        // the main screen's listener arrives at any point of the main looper's queue of reports
        for (int tasksBefore = 0; tasksBefore <= 5; tasksBefore++) {
            // A fresh service is created each round, and onBind starts the download described by
            // the intent extras.
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            service.onBind(new Intent().putExtra("url", server.baseUrl() + "media/audio.wav")
                    .putExtra("path", "/HuiLanternBookpark/Music/").putExtra("name", "晨钟" + tasksBefore).putExtra("suffix", "mp3"));
            // Joins every thread whose class is nested in DownloadService, waiting up to 10 s
            // each, so the background work is over and only its posted reports remain; threads
            // from earlier rounds were already joined.
            for (Thread worker : Thread.getAllStackTraces().keySet()) {
                if (worker.getClass().getEnclosingClass() == DownloadService.class) worker.join(10000);
            }
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // Runs at most tasksBefore messages and stops early when none are left.
            for (int i = 0; i < tasksBefore && !looper.isIdle(); i++) looper.runOneTask();
            List<String> heard = new ArrayList<>();
            service.setOnProgressListener(heard::add);
            looper.idle();
            // The finished message must be heard exactly once, whether it was posted before or
            // after the listener was set.
            assertEquals("after " + tasksBefore + " tasks: " + heard, 1, java.util.Collections.frequency(heard, "已下载到本地"));
        }
    }

    /**
     * Drawer item 1 opens my downloads; its second tab lists the queue. The network holds the
     * head back until the tab is open, then the first progress report lists both queued rows.
     */
    private MyDownloadAct queueTabListingTwoRows() throws Exception {
        // Holding media keeps the head download from progressing until the tab is open, so the
        // first report lists both rows.
        CountDownLatch network = server.holdMedia();
        MyDownloadAct downloads = openMyDownloads();
        downloads.findViewById(R.id.tv_navBtn2).performClick();
        ListView rows = downloads.findViewById(R.id.lv_downView);
        // Releasing only after the tab is shown, then stepping one message at a time, catches the
        // listing before the head finishes and leaves the queue.
        network.countDown();
        stepUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return downloads;
    }

    /** Directory and file of every download the main screen bound the service for, in order. */
    private static List<String> boundDownloads() {
        List<String> files = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so the loop drains the record;
        // intents for other services are skipped.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DownloadService.class.getName().equals(i.getComponent().getClassName())) {
                files.add(i.getStringExtra("path") + i.getStringExtra("name") + "." + i.getStringExtra("suffix"));
            }
        }
        return files;
    }

    /** Like waitFor, but runs the main looper one message at a time, to stop between two progress reports. */
    private static void stepUntil(Callable<Boolean> condition) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The deadline is 10 s from now, and the assertion below fails the test once it has
        // passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("condition not reached in 10 s", System.currentTimeMillis() < end);
            // While the main looper is idle, sleeping 5 ms gives background threads time to post
            // their next report.
            if (looper.isIdle()) Thread.sleep(5);
            else looper.runOneTask();
        }
    }
}

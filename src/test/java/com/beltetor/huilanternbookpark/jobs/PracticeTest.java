/*
 * Exercises the practice tab and course screens against the stub server through Robolectric.
 * openCourse grants storage permission, opens the first course from the launcher's practice list
 * and waits for its two items. The tests then use each item's buttons: audio starts the music
 * player for a result, video opens the playback screen, and text downloads a file behind a wait
 * dialog before opening the reader. Failure cases stop the server, or delete a served file after
 * serverOnACopy, and check the toast. The video test also covers download queueing, sharing, and
 * releasing the player when the screen closes.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseApplication;
import com.beltetor.huilanternbookpark.db.DownloadsDBManager;
import com.beltetor.huilanternbookpark.lookbook.BookReadActivity;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.activity.VideoPlaybackAct;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practice tab, course details and the course video (J15, J16). */
public class PracticeTest extends AppTestBase {

    @Test
    public void courseItemsOpenThePlayerTheVideoAndTheText() throws Exception {
        PracticeDetailsAct course = openCourse();
        ListView items = course.findViewById(R.id.lv_practiceContent);
        assertEquals("调息入门", text(course, R.id.tv_mainActTitle));
        assertEquals("数息", rowText(items, 0, R.id.tv_practiceDetailsTitle));
        assertEquals("2024-02-21 08:00:00", rowText(items, 1, R.id.tv_practiceDetailsTime));

        // The audio button starts the player for result code 1100 with the item index, the course
        // name as zuName and type 0, and it puts both course items into the app-wide music list.
        click(row(items, 1).findViewById(R.id.tv_practiceDetailsMuBtn));
        ShadowActivity.IntentForResult player = shadowOf(course).getNextStartedActivityForResult();
        assertEquals(TestActTwo.class.getName(), player.intent.getComponent().getClassName());
        assertEquals(1100, player.requestCode);
        assertEquals(1, player.intent.getIntExtra("musicPlayID", -1));
        assertEquals("调息入门", player.intent.getStringExtra("zuName"));
        assertEquals(0, player.intent.getIntExtra("type", -1));
        assertEquals(2, BaseApplication.getMusicDataLists().size());
        // The tapped row's audio button switches to the yinppp image.
        assertEquals(R.drawable.yinppp, imageResource(row(items, 1).findViewById(R.id.tv_practiceDetailsMuBtn)));

        // The video button passes the item's title, its index as videoID, type 0, and content that
        // mentions the text item's name.
        click(row(items, 0).findViewById(R.id.tv_practiceDetailsVideBtn));
        Intent video = next(course, VideoPlaybackAct.class);
        assertEquals("数息", video.getStringExtra("title"));
        assertEquals(0, video.getIntExtra("videoID", -1));
        assertEquals(0, video.getIntExtra("type", -1));
        assertTrue(video.getStringExtra("content").contains("抄写"));

        // The text button shows a wait dialog while the file downloads; the dialog closes when the
        // download finishes, and only then is the reader started.
        row(items, 1).findViewById(R.id.ll_mainPracticeBtn).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        waitFor(() -> !wait.isShowing());
        Intent read = next(course, BookReadActivity.class);
        // The file is saved in an external storage cache folder under the item's title, and its
        // bytes must match the server's source file exactly.
        File saved = new File(Environment.getExternalStorageDirectory(), "HuiLanternBookpark/Cache/抄写.txt");
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/media/practice_copy.txt"));
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, read).setup().get();
        assertEquals("抄写", text(reader, R.id.tv_mainActTitle));
        // The reader decodes the file as UTF-8 and shows all of it.
        assertEquals(new String(served, "UTF-8"), text(reader, R.id.tv_bookContent));
    }

    @Test
    public void textDownloadFailureIsReportedOnceAndClosesTheDialog() {
        PracticeDetailsAct course = openCourse();
        // With the server down, the text download for item 0 fails.
        server.stop();
        click(row(course.findViewById(R.id.lv_practiceContent), 0).findViewById(R.id.ll_mainPracticeBtn));
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        shadowOf(Looper.getMainLooper()).idle();   // a second report would be queued by now
        assertEquals("加载书籍失败", ShadowToast.getTextOfLatestToast());
        // Exactly one toast means the failure was reported only once.
        assertEquals(1, ShadowToast.shownToastCount());
        // No reader is started after a failed download.
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void textMissingAfterOneThatLoadedIsReported() throws Exception {
        // Removes only the text file that item 1 loads, so item 0 still loads and the failure
        // shows up on the second download.
        Files.delete(serverOnACopy().resolve("media/practice_copy.txt"));
        PracticeDetailsAct course = openCourse();
        ListView items = course.findViewById(R.id.lv_practiceContent);
        row(items, 0).findViewById(R.id.ll_mainPracticeBtn).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        waitFor(() -> !first.isShowing());
        // Consumes the reader intent from the successful first load.
        next(course, BookReadActivity.class);
        row(items, 1).findViewById(R.id.ll_mainPracticeBtn).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        waitFor(() -> !second.isShowing());
        assertEquals("加载书籍失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseVideoPlaysListsQueuesADownloadAndShares() {
        PracticeDetailsAct course = openCourse();
        click(row(course.findViewById(R.id.lv_practiceContent), 0).findViewById(R.id.tv_practiceDetailsVideBtn));
        Intent open = next(course, VideoPlaybackAct.class);
        ConnectivityManager net = app().getSystemService(ConnectivityManager.class);   // on Wi-Fi: no mobile-data prompt
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The controller is kept so the test can run pause, stop and destroy later.
        ActivityController<VideoPlaybackAct> screen = Robolectric.buildActivity(VideoPlaybackAct.class, open).setup();
        VideoPlaybackAct video = screen.get();
        String url = server.baseUrl() + "media/video.mp4";
        JZVideoPlayerStandard player = video.findViewById(R.id.videoplayer);
        assertEquals("数息", text(video, R.id.tv_mainActTitle));
        assertEquals(url, player.getCurrentUrl());
        // The player starts preparing the video URL as soon as the screen is built.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        ListView others = video.findViewById(R.id.lv_videoList);
        // The list of other videos holds both course items.
        assertEquals(2, others.getAdapter().getCount());
        assertEquals(R.drawable.xiazai, icon(video));

        // Tapping row 1 switches the screen to that item, and the download button then queues that
        // item.
        clickRow(others, 1);
        assertEquals("抄写", text(video, R.id.tv_mainActTitle));
        click(video.findViewById(R.id.iv_downBtn));
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.xiazaidengdai, icon(video));
        // Once queued, the button stops being clickable.
        assertFalse(video.findViewById(R.id.iv_downBtn).isClickable());
        List<DownloadsEnt> queue = new DownloadsDBManager(app()).queryAll();
        assertEquals(1, queue.size());
        DownloadsEnt row = queue.get(0);
        // The row stores the item's id, the shared video URL, the item's cover, the course as both
        // theme and album, state 待下载, and 0.0KB/0.0KB for the size because no bytes have been
        // fetched.
        assertEquals("2", row.getDownId());
        assertEquals("video", row.getDownType());
        assertEquals(url, row.getDownPath());
        assertEquals("抄写", row.getDownName());
        assertEquals(server.baseUrl() + "media/cover_green.png", row.getDownImg());
        assertEquals("调息入门", row.getDownTheme());
        assertEquals("待下载", row.getDownState());
        assertEquals("0.0KB/0.0KB", row.getDownSize());
        assertEquals("调息入门", row.getDownAlbum());

        // The share panel's first platform row starts a chooser that wraps an ACTION_SEND intent;
        // its text ends with the video page link, built from the title and the video URL.
        click(video.findViewById(R.id.iv_shareBtn));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.ll_shareWeixin));
        Intent send = next(video, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("抄写", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("video.html?title=抄写&videoSrc=" + url));

        // back: the screen closes and its pause releases the player
        click(video.findViewById(R.id.iv_backBtn));
        assertTrue(video.isFinishing());
        // finish does not run the lifecycle here, so the controller drives it, and the pause step
        // resets the player to its normal state.
        screen.pause().stop().destroy();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        // queued state is read back from the download table when the video is opened again
        VideoPlaybackAct again = Robolectric.buildActivity(VideoPlaybackAct.class,
                new Intent(open).putExtra("videoID", 1)).setup().get();
        assertEquals(R.drawable.xiazaidengdai, icon(again));
    }

    /** From the launcher: the practice tab, then its first course. */
    private PracticeDetailsAct openCourse() {
        // Granted first, because text items are saved to external storage.
        grantStoragePermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_RealRepair));
        // The practice list loads from the server, so the test waits for both rows before checking
        // them and confirming the list footer is hidden.
        waitFor(() -> rowCount(main.findViewById(R.id.lv_practiceFragContent)) == 2);
        ListView courses = main.findViewById(R.id.lv_practiceFragContent);
        assertEquals("行走练习", rowText(courses, 1, R.id.tv_practiceTitle));
        assertEquals(View.GONE, main.findViewById(R.id.xlistview_footer_content).getVisibility());
        clickRow(courses, 0);
        PracticeDetailsAct course = Robolectric.buildActivity(PracticeDetailsAct.class, next(main, PracticeDetailsAct.class)).setup().get();
        // The course items also arrive from the server.
        waitFor(() -> rowCount(course.findViewById(R.id.lv_practiceContent)) == 2);
        return course;
    }

    /**
     * Resource id of the download button's image, which tracks whether the shown item has been
     * queued.
     */
    private static int icon(Activity act) {
        return imageResource(act.findViewById(R.id.iv_downBtn));
    }
}

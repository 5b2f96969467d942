/*
 * Checks the share panel on the player, article, book and course video screens. share and copyLink
 * both open the panel with the share button. share taps a platform row, unwraps the chooser and
 * returns the ACTION_SEND text, which is the title, a space, then the link. copyLink taps the copy
 * row and reads the clipboard, which holds the link alone. A 60000 ms track is prepared before
 * each test, and playback and the play list are cleared after it.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.ui.activity.BuddhistMusicDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.HomeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.TestActTwo;
import com.beltetor.huilanternbookpark.ui.activity.VideoPlaybackAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkDetailsAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J24: share to WeChat / Moments / QQ (UMeng stand-in: the system share sheet) and copy link. */
public class ShareTest extends AppTestBase {

    /**
     * The three platform rows; in these tests each one leads to the same system share sheet.
     */
    private static final int[] PLATFORMS = {R.id.ll_shareWeixin, R.id.ll_sharePengYouQuan, R.id.ll_shareQq};

    @Before
    public void knownAudio() {
        // Track length in ms for the player screen opened below.
        prepareAudio(60000);
    }

    @After
    public void stopPlayback() {
        stopMusicAndClearPlayList();
    }

    @Test
    public void playerSharesTrackAndCopiesLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickAndIdleHalfSecond(main.findViewById(R.id.rb_main_BuddhistMusic));
        waitFor(() -> main.findViewById(R.id.tv_foMusList) != null
                && ((GridView) main.findViewById(R.id.tv_foMusList)).getAdapter() != null);
        ((GridView) main.findViewById(R.id.tv_foMusList)).performItemClick(null, 0, 0);
        BuddhistMusicDetailsAct details = Robolectric.buildActivity(BuddhistMusicDetailsAct.class,
                nextSkippingOthers(main, BuddhistMusicDetailsAct.class)).setup().get();
        ListView rows = details.findViewById(R.id.lv_musicDetList);
        waitFor(() -> rows.getAdapter() != null);
        // Opens the first track, passing its adapter id.
        rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        TestActTwo player = Robolectric.buildActivity(TestActTwo.class, nextSkippingOthers(details, TestActTwo.class)).setup().get();

        // The music link uses a fixed host, not the stub server, with the track's music_id.
        String link = "http://share.example:8002/manager/dist/index.html?music_id=1";
        for (int platform : PLATFORMS) {
            assertEquals("晨钟 " + link, share(player, platform));
            // Sharing pauses playback and switches the button to the play image, so the loop taps
            // play again before trying the next platform.
            assertEquals(ShadowMediaPlayer.State.PAUSED, latestPlayer().getState());
            assertEquals(R.drawable.bfangqibof, imageResource(player.findViewById(R.id.iv_PlayOrPause)));
            clickAndIdleHalfSecond(player.findViewById(R.id.iv_PlayOrPause));
        }
        assertEquals(link, copyLink(player));
    }

    @Test
    public void articleBookAndCourseVideoShareTheirLinks() {
        // Signs in and builds the launcher once, then opens each detail screen directly by intent.
        signIn("1");
        Robolectric.buildActivity(MainActivity.class).setup();

        HomeDetailsAct article = Robolectric.buildActivity(HomeDetailsAct.class, new Intent(app(), HomeDetailsAct.class)
                .putExtra("reveal_id", 1).putExtra("content_title", "安住当下")).setup().get();
        waitFor(() -> "安住当下".equals(text(article, R.id.tv_detailsTitle)));
        // The article's link is a page on the stub server, keyed by its reveal id.
        String page = server.baseUrl() + "front/reveal/?reveals_id=1";
        assertEquals("安住当下 " + page, share(article, R.id.ll_shareWeixin));
        assertEquals(page, copyLink(article));

        WorkDetailsAct book = Robolectric.buildActivity(WorkDetailsAct.class, new Intent(app(), WorkDetailsAct.class)
                .putExtra("title", "青灯小记").putExtra("book_id", "1").putExtra("from", "")
                .putExtra("pos", 0).putExtra("contentlist", "")).setup().get();
        waitFor(() -> "青灯小记".equals(text(book, R.id.tv_detailsTitle)));
        // The book shares the URL of its text file on the server.
        assertEquals("青灯小记 " + server.baseUrl() + "media/book_qingdeng.txt", share(book, R.id.ll_sharePengYouQuan));
        assertEquals(server.baseUrl() + "media/book_qingdeng.txt", copyLink(book));

        PracticeDetailsAct course = Robolectric.buildActivity(PracticeDetailsAct.class, new Intent(app(), PracticeDetailsAct.class)
                .putExtra("practice_id", 1).putExtra("content_title", "调息入门")).setup().get();
        ListView items = course.findViewById(R.id.lv_practiceContent);
        waitFor(() -> rowCount(items) > 0);
        row(items, 0).findViewById(R.id.tv_practiceDetailsVideBtn).performClick();
        VideoPlaybackAct video = Robolectric.buildActivity(VideoPlaybackAct.class, nextSkippingOthers(course, VideoPlaybackAct.class)).setup().get();
        // The video link uses its own host, with the title and the video URL placed in the query
        // unencoded.
        String videoLink = "http://share.videoshare.example:8002/manager/video/video.html?title=数息&videoSrc="
                + server.baseUrl() + "media/video.mp4";
        assertEquals("数息 " + videoLink, share(video, R.id.ll_shareQq));
        assertEquals(videoLink, copyLink(video));
    }

    @Test
    public void articleSharedBeforeItsDetailsArriveSharesNothing() {
        // With the server down, the article details never arrive; tapping a platform closes the
        // panel and starts nothing.
        server.stop();
        HomeDetailsAct article = Robolectric.buildActivity(HomeDetailsAct.class, new Intent(app(), HomeDetailsAct.class)
                .putExtra("reveal_id", 1).putExtra("content_title", "安住当下")).setup().get();
        clickAndIdleHalfSecond(article.findViewById(R.id.iv_shareBtn));
        PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
        clickAndIdleHalfSecond(popup.getContentView().findViewById(R.id.ll_shareWeixin));
        assertFalse(popup.isShowing());
        assertNull(shadowOf(article).getNextStartedActivity());
    }

    /** Opens the share panel, taps a platform and returns the text handed to the share sheet. */
    private static String share(Activity screen, int platform) {
        clickAndIdleHalfSecond(screen.findViewById(R.id.iv_shareBtn));
        View panel = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        clickAndIdleHalfSecond(panel.findViewById(platform));
        // The panel must close after a platform is tapped.
        assertFalse(shadowOf((Application) app()).getLatestPopupWindow().isShowing());
        // The shared text is read from the ACTION_SEND intent inside the chooser's EXTRA_INTENT.
        Intent chooser = nextSkippingOthers(screen, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String copyLink(Activity screen) {
        clickAndIdleHalfSecond(screen.findViewById(R.id.iv_shareBtn));
        clickAndIdleHalfSecond(shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_shareLianJ));
        // A toast confirms the copy, and the clipboard then holds the link with no title.
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}

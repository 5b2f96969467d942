/*
 * Checks the home tab and the article screens against a stub server: the feed's banner, category
 * grid and two article lists, and the paged category lists with load-more and pull-to-refresh. It
 * also covers an article's web page and collect toggle, and the my-collections list. Each screen
 * is built with Robolectric from the intent the previous one started, and most checks wait for the
 * server's answer before asserting. Some tests change server state directly over HTTP, stop and
 * restart the server, or swap the signed-in identity in the user state to drive failure paths.
 * Sign-in is a precondition for article taps, collecting and my collections, and one test checks
 * the redirects when it is missing.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.ui.activity.HomeDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.HomeExpansionAct;
import com.beltetor.huilanternbookpark.ui.activity.MyCollectionAct;
import com.beltetor.huilanternbookpark.ui.activity.PracticeDetailsAct;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, category lists, reading and collecting articles, my collections (J11–J14). */
public class HomeArticlesTest extends AppTestBase {

    @Test
    public void homeTabShowsTheFeedAndOpensItsEntries() {
        MainActivity main = launch();
        // The feed container is visible after a successful first load; the network-error test
        // expects it gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lay_LinearLayout).getVisibility());
        ImageView banner = main.findViewById(R.id.iv_imgBtn);
        waitFor(() -> banner.getDrawable() != null);
        AdapterView<?> grid = main.findViewById(R.id.gd_GridView);
        // The grid holds three categories: index 1 opens the practice courses, and index 2 opens
        // "读书", which matches the second list's tag.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("实修", rowText(grid, 1, R.id.title));
        ListView one = main.findViewById(R.id.lv_oneList), two = main.findViewById(R.id.lv_twoList);
        assertEquals(5, one.getAdapter().getCount());
        assertEquals(4, two.getAdapter().getCount());
        // Each row is checked for title, subtitle, tag, read count and time from the stub feed.
        // The first list holds "开示" articles and the second holds "读书" articles.
        assertRow(one, 0, "安住当下", "放下过去与未来的牵挂", "开示", "35次阅读", "2024-03-08 09:00:00");
        assertRow(two, 0, "读书如登山", "一步一步往上走", "读书", "40次阅读", "2024-03-07 10:00:00");

        clickRow(grid, 2);
        assertEquals("读书", next(main, HomeExpansionAct.class).getStringExtra("titleName"));
        // The two group buttons open the categories of the two lists, "开示" and "读书".
        click(main.findViewById(R.id.tv_groupBtnOne));
        assertEquals("开示", next(main, HomeExpansionAct.class).getStringExtra("titleName"));
        click(main.findViewById(R.id.tv_groupBtnTwo));
        assertEquals("读书", next(main, HomeExpansionAct.class).getStringExtra("titleName"));
        click(main.findViewById(R.id.iv_imgBtn));   // banner: no sign-in needed
        Intent article = next(main, HomeDetailsAct.class);
        // The banner points at reveal 1, the first row of the first list.
        assertEquals(1, article.getIntExtra("reveal_id", 0));
        assertEquals("安住当下", article.getStringExtra("content_title"));
    }

    @Test
    public void categoryListPagesToTheTotalAndRefreshes() {
        // Signs in first, because tapping an article row while signed out starts the sign-in
        // screen instead.
        signIn("1");
        MainActivity main = launch();
        clickRow(main.findViewById(R.id.gd_GridView), 0);
        HomeExpansionAct list = Robolectric.buildActivity(HomeExpansionAct.class, next(main, HomeExpansionAct.class)).setup().get();
        ListView lv = list.findViewById(R.id.lv_homeExpansionListView);
        // The first page has five rows. One load-more brings the list to the seven-article total
        // and hides the footer, and a pull-down refresh returns to the first page with the footer
        // shown again.
        waitFor(() -> rowCount(lv) == 5);
        assertEquals("开示", text(list, R.id.tv_mainActTitle));
        View more = list.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        waitFor(() -> rowCount(lv) == 7);
        assertRow(lv, 6, "早起一刻", "给自己留一段空白", "开示", "3次阅读", "2024-02-24 09:00:00");
        assertEquals(View.GONE, more.getVisibility());
        pullDown(lv);
        waitFor(() -> rowCount(lv) == 5);
        assertEquals(View.VISIBLE, more.getVisibility());
        clickRow(lv, 1);
        Intent open = next(list, HomeDetailsAct.class);
        assertEquals(2, open.getIntExtra("reveal_id", 0));
        assertEquals("烦恼如云", open.getStringExtra("content_title"));

        // "实修" lists the practice courses instead; a course opens without sign-in
        clickRow(main.findViewById(R.id.gd_GridView), 1);
        HomeExpansionAct practice = Robolectric.buildActivity(HomeExpansionAct.class, next(main, HomeExpansionAct.class)).setup().get();
        ListView pl = practice.findViewById(R.id.lv_homeExpansionListView);
        // Both courses fit on one page, so the footer stays hidden.
        waitFor(() -> rowCount(pl) == 2);
        assertEquals("行走练习", rowText(pl, 1, R.id.tv_practiceTitle));
        assertEquals(View.GONE, practice.findViewById(R.id.xlistview_footer_content).getVisibility());
        clickRow(pl, 1);
        Intent course = next(practice, PracticeDetailsAct.class);
        assertEquals(2, course.getIntExtra("practice_id", 0));
        assertEquals("行走练习", course.getStringExtra("content_title"));
    }

    @Test
    public void articleShowsItsPageAndCollectsAndUncollects() throws Exception {
        signIn("1");
        MainActivity main = launch();
        clickRow(main.findViewById(R.id.lv_twoList), 0);
        HomeDetailsAct details = details(next(main, HomeDetailsAct.class));
        assertEquals("读书如登山", text(details, R.id.tv_mainActTitle));
        assertEquals("读书如登山", text(details, R.id.tv_detailsTitle));
        // The details show 41 reads, where the feed row showed 40 for the same article.
        assertEquals("41次阅读    2024-03-07 10:00:00", text(details, R.id.tv_detailsNumAndTime));
        String page = server.baseUrl() + "front/reveal/?reveals_id=5";
        // Robolectric's WebView does not render, so the test compares the URL it was asked to load
        // and fetches the page itself straight from the server.
        assertEquals(page, shadowOf((android.webkit.WebView) details.findViewById(R.id.pwv_fileWebView)).getLastLoadedUrl());
        assertTrue(fetch(page).contains("读书和登山很像"));

        // collected (seed): un-collecting asks first; "no" keeps it
        assertEquals("已收藏", text(details, R.id.tv_isColl));
        // iv_yesOrno stays hidden while the article is collected and shows once it is not.
        assertEquals(View.GONE, details.findViewById(R.id.iv_yesOrno).getVisibility());
        click(details.findViewById(R.id.ll_collBtn));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否要取消收藏内容", text(ask, R.id.tv_toastContent));
        click(ask.findViewById(R.id.tv_no));
        assertTrue(!ask.isShowing());
        assertEquals("已收藏", text(details, R.id.tv_isColl));
        click(details.findViewById(R.id.ll_collBtn));
        // Confirming sends the removal; the label changes only after the server answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        waitFor(() -> "收藏".equals(text(details, R.id.tv_isColl)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_yesOrno).getVisibility());

        // the server keeps it: opened again it is not collected; collecting asks nothing
        HomeDetailsAct again = details(new Intent(app(), HomeDetailsAct.class).putExtra("reveal_id", 5));
        assertEquals("收藏", text(again, R.id.tv_isColl));
        click(again.findViewById(R.id.ll_collBtn));
        // Collecting asks nothing, so the latest dialog is not a VideoSoundDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VideoSoundDialog);
        waitFor(() -> "已收藏".equals(text(again, R.id.tv_isColl)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A third, freshly built screen confirms the server stored the new collection.
        assertEquals("已收藏", text(details(new Intent(app(), HomeDetailsAct.class).putExtra("reveal_id", 5)), R.id.tv_isColl));
    }

    @Test
    public void myCollectionsFromTheMenuPageAndOpenTheArticle() throws Exception {
        signIn("1");
        for (int id = 1; id <= 11; id++) if (id != 5) collect(id);   // 11 with the seed's, newest first
        MainActivity main = launch();
        // lv is the side menu; its row 0 opens my collections.
        ListView menu = main.findViewById(R.id.lv);
        clickRow(menu, 0);
        // Runs 300 ms of the work the menu tap posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MyCollectionAct mine = Robolectric.buildActivity(MyCollectionAct.class, next(main, MyCollectionAct.class)).setup().get();
        ListView lv = mine.findViewById(R.id.lv_myContent);
        // The first page holds ten of the eleven collections, newest first. The last one collected
        // leads, and the seed's reveal 5 comes last after load-more.
        waitFor(() -> rowCount(lv) == 10);
        assertEquals(mine.getString(R.string.left_view_title1), text(mine, R.id.tv_mainActTitle));
        assertRow(lv, 0, "早起一刻", "给自己留一段空白", "开示", "3次阅读", "2024-02-24 09:00:00");
        View more = mine.findViewById(R.id.xlistview_footer_content);
        click(more);
        waitFor(() -> rowCount(lv) == 11);
        assertEquals("读书如登山", rowText(lv, 10, R.id.iv_title));
        assertEquals(View.GONE, more.getVisibility());
        clickRow(lv, 10);
        Intent open = next(mine, HomeDetailsAct.class);
        assertEquals(5, open.getIntExtra("reveal_id", 0));
        assertEquals("读书如登山", open.getStringExtra("content_title"));
    }

    @Test
    public void aFailedPageIsAskedAgainAndStopsTheLoadingFooter() throws Exception {
        // category list: a load-more that fails on the network
        HomeExpansionAct list = Robolectric.buildActivity(HomeExpansionAct.class,
                new Intent(app(), HomeExpansionAct.class).putExtra("titleName", "开示")).setup().get();
        ListView lv = list.findViewById(R.id.lv_homeExpansionListView);
        waitFor(() -> rowCount(lv) == 5);
        // Stopping the server makes the next load-more fail on the network. After the restart the
        // same page is requested again and the list grows from five to seven, so the failed page
        // was not skipped.
        server.stop();
        click(list.findViewById(R.id.xlistview_footer_content));
        waitFor(() -> list.getString(R.string.access_network_loading_error).equals(ShadowToast.getTextOfLatestToast()));
        restartServerOn(Paths.get(StubServer.DEFAULT_DATA));   // the network comes back
        click(list.findViewById(R.id.xlistview_footer_content));
        waitFor(() -> rowCount(lv) == 7);

        // my collections: a load-more answered with a failure status, then one that fails on the network
        signIn("1");
        for (int id = 1; id <= 11; id++) if (id != 5) collect(id);
        MyCollectionAct mine = Robolectric.buildActivity(MyCollectionAct.class).setup().get();
        ListView mv = mine.findViewById(R.id.lv_myContent);
        waitFor(() -> rowCount(mv) == 10);
        View more = mine.findViewById(R.id.xlistview_footer_content), loading = mine.findViewById(R.id.xlistview_footer_progressbar);
        // With an identity the server does not know, the load-more is answered with a failure
        // status. The progress bar shows at once and must hide again.
        userState().edit().putString("identity", "stale").commit();
        more.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> loading.getVisibility() == View.GONE);
        // A network failure must hide the progress bar as well.
        server.stop();
        more.performClick();
        waitFor(() -> loading.getVisibility() == View.GONE);
        // The restarted server starts from the default data, so sign-in and the collections are
        // redone before the last load-more succeeds.
        restartServerOn(Paths.get(StubServer.DEFAULT_DATA));
        signIn("1");
        for (int id = 1; id <= 11; id++) if (id != 5) collect(id);
        click(more);
        waitFor(() -> rowCount(mv) == 11);
    }

    @Test
    public void signedOutOrStaleUsersAreSentToSignIn() {
        MainActivity main = launch();
        // While signed out, each of these taps starts sign-in instead of its target: the feed
        // rows, the menu's collections entry and a category row.
        clickRow(main.findViewById(R.id.lv_oneList), 0);
        assertSignIn(main);
        clickRow(main.findViewById(R.id.lv_twoList), 0);
        assertSignIn(main);
        clickRow(main.findViewById(R.id.lv), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSignIn(main);
        clickRow(main.findViewById(R.id.gd_GridView), 2);
        HomeExpansionAct list = Robolectric.buildActivity(HomeExpansionAct.class, next(main, HomeExpansionAct.class)).setup().get();
        ListView lv = list.findViewById(R.id.lv_homeExpansionListView);
        // The "读书" category has four articles, matching the feed's second list.
        waitFor(() -> rowCount(lv) == 4);
        clickRow(lv, 0);
        assertSignIn(list);

        // an identity the server no longer knows: the article closes and the identity is dropped
        userState().edit().putString("identity", "stale").commit();
        HomeDetailsAct details = Robolectric.buildActivity(HomeDetailsAct.class,
                new Intent(app(), HomeDetailsAct.class).putExtra("reveal_id", 1)).setup().get();
        waitFor(details::isFinishing);
        assertSignIn(details);
        assertNull(userState().getString("identity", null));
    }

    @Test
    public void networkErrorsHideTheFeedAndFailTheToggle() {
        signIn("1");
        HomeDetailsAct details = details(new Intent(app(), HomeDetailsAct.class).putExtra("reveal_id", 1));
        // Article 1 is not collected in the seed. With the server stopped, the toggle fails with a
        // network-failure toast and the label stays "收藏".
        server.stop();
        click(details.findViewById(R.id.ll_collBtn));
        waitFor(() -> details.getString(R.string.access_network_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(details, R.id.tv_isColl));

        // A main screen started with no server shows the loading-error toast and hides the feed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String error = main.getString(R.string.access_network_loading_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.ll_lay_LinearLayout).getVisibility());
    }

    @Test
    public void aGroupButtonOverAnEmptyListOpensNothing() throws Exception {
        // the server's feed has no "开示" articles
        Path seedFile = serverOnACopy().resolve("seed.json");
        // Works on a copy of the server data, leaving the default seed as it is. Setting
        // home_tag_a to "无" gives the first group button a category with no articles.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("config").addProperty("home_tag_a", "无");
        Files.write(seedFile, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server must restart on the edited copy for the new config to be served.
        restartServerOn(seedFile.getParent());
        signIn("1");
        MainActivity main = launch();
        click(main.findViewById(R.id.tv_groupBtnOne));
        // Drains every started intent; any intent with a component would mean the button opened a
        // screen.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());   // only the system's permission request
        }
    }

    /**
     * Builds the main screen and waits until the first feed list has an adapter, meaning the feed
     * has loaded.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView one = main.findViewById(R.id.lv_oneList);
        waitFor(() -> one.getAdapter() != null);
        return main;
    }

    /**
     * Builds an article screen and waits until its title block is visible, which happens once the
     * article data has arrived.
     */
    private HomeDetailsAct details(Intent intent) {
        HomeDetailsAct act = Robolectric.buildActivity(HomeDetailsAct.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.ll_contentTitle).getVisibility() == View.VISIBLE);
        return act;
    }

    /** Collects an article for user 1 straight on the server (test setup). */
    private void collect(int revealId) throws Exception {
        // Posts the reveal id as a JSON string value, with the signed-in identity as a header. The
        // answer must contain "收藏成功", so a failed collect stops the test here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "front/reveal_collection/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("identity", userState().getString("identity", null));
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"reveal_id\":\"" + revealId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(readAll(in), StandardCharsets.UTF_8).contains("收藏成功"));
        }
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** A drag down from the top of the list, past the header's height, then release. */
    private static void pullDown(ListView lv) {
        // All events share one down time, and the moves go from y 10 to 600 over 150 ms before the
        // release.
        long t = SystemClock.uptimeMillis();
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /**
     * Checks the five text fields of row i; the category screen and my collections use the same
     * row ids as the home lists.
     */
    private static void assertRow(ListView lv, int i, String title, String sub, String tag, String reads, String time) {
        assertEquals(title, rowText(lv, i, R.id.iv_title));
        assertEquals(sub, rowText(lv, i, R.id.iv_content));
        assertEquals(tag, rowText(lv, i, R.id.iv_types));
        assertEquals(reads, rowText(lv, i, R.id.iv_readNum));
        assertEquals(time, rowText(lv, i, R.id.iv_time));
    }
}

/*
 * Drives the book screens end to end against a stub server reached through server.baseUrl(). The
 * books tab lists kinds, a kind opens its series list, and a row opens details, which can add the
 * book to the local shelf, read it as text or PDF, and share it. Each screen is built from the
 * intent the previous one started, taken through shadowOf(...).getNextStartedActivity() or
 * next(...), so the tests follow the real order of navigation. Failure paths cover a session ended
 * on the server, searches with no result or no keyword, files missing on the server, and a book id
 * the server does not know.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.db.MyBookShelDBManager;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.lookbook.BookReadActivity;
import com.beltetor.huilanternbookpark.ui.activity.MyBookshelfAct;
import com.beltetor.huilanternbookpark.ui.activity.SeePDFAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkDetailsAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkSearchAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkSeriesAct;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 book kinds and series, J21 search, J22 book details (bookshelf, reading TXT/PDF, share). */
public class BooksTest extends AppTestBase {

    @Before
    public void storageAllowed() {
        // Granted before every test, so screens that check storage permission proceed as if the
        // user had allowed it.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void booksTabShowsKindsAndAKindOpensItsSeries() {
        MainActivity main = openWorkTab();
        AdapterView<?> kinds = main.findViewById(R.id.cgv_workFragContent);
        // The stub server returns two kinds, and position 0 is the prose kind whose title is
        // checked next.
        assertEquals(2, kinds.getAdapter().getCount());
        assertEquals("散文", rowText(kinds, 0, R.id.tv_workKindTitle));

        clickItem(kinds, 0);
        Intent toSeries = next(main, WorkSeriesAct.class);
        WorkSeriesAct series = Robolectric.buildActivity(WorkSeriesAct.class, toSeries).setup().get();
        assertEquals("散文", text(series, R.id.tv_mainActTitle));
        AdapterView<?> rows = series.findViewById(R.id.lv_wSeriesContent);
        // The wait is for more than two adapter entries because positions 1 and 2 are read and
        // clicked below, and the list fills asynchronously after the series screen starts.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // Book rows start at adapter position 1, so position 1 is the kind's first book;
        // openDetails applies the same offset.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("青灯小记", text(row, R.id.iv_workSeriesTitle));
        assertEquals("作者：山居客", text(row, R.id.iv_workSeriesAuthor));
        assertEquals("120人看过", text(row, R.id.iv_workSeriesLook));

        // Position 2 is the second book, whose details intent must carry its title and its id 3,
        // both as strings.
        clickItem(rows, 2);
        Intent toDetails = next(series, WorkDetailsAct.class);
        assertEquals("慢行记", toDetails.getStringExtra("title"));
        assertEquals("3", toDetails.getStringExtra("book_id"));
    }

    @Test
    public void staleIdentityOnTheBooksTabSendsToSignIn() throws Exception {
        signIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the nickname ensures the signed-in state is on screen before the session is
        // ended.
        waitFor(() -> "明心".equals(text(main, R.id.tv_nickname)));
        // The session ends elsewhere (signed out on another device).
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "front/log_in/").openConnection();
        // A DELETE to the sign-in endpoint with the stored identity header ends that session on
        // the server, leaving the app holding an identity the server no longer accepts.
        c.setRequestMethod("DELETE");
        c.setRequestProperty("identity", userState().getString("identity", null));
        assertEquals(200, c.getResponseCode());

        // Opening the books tab with the stale identity must start the sign-in screen and clear
        // the stored identity.
        click(main.findViewById(R.id.rb_main_work));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertSignIn(main);
        assertNull(userState().getString("identity", null));
    }

    @Test
    public void searchFindsBooksByTitleAndAuthor() {
        MainActivity main = openWorkTab();
        click(main.findViewById(R.id.ll_search));
        WorkSearchAct search = Robolectric.buildActivity(WorkSearchAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AdapterView<?> grid = search.findViewById(R.id.cgv_workFragSearchContent);

        search(search, "青灯");
        // Waiting only for an adapter is enough here, because no adapter exists before the first
        // reply arrives.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        search(search, "林溪");
        // After the second search the adapter already exists, so the wait checks both the count
        // and the row title, making sure the author search's result has replaced the title
        // search's.
        waitFor(() -> grid.getAdapter().getCount() == 1 && "Lamp Notes".equals(rowText(grid, 0, R.id.tv_workSearchTitle)));

        clickItem(grid, 0);
        Intent toDetails = next(search, WorkDetailsAct.class);
        assertEquals("2", toDetails.getStringExtra("book_id"));
    }

    @Test
    public void searchWithoutResultOrKeyword() {
        WorkSearchAct search = Robolectric.buildActivity(WorkSearchAct.class).setup().get();
        search(search, "无此书");
        // The no-result toast repeats the keyword, and the grid is then hidden rather than left
        // showing an older result.
        waitFor(() -> "未搜索到 无此书 相关书籍".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, search.findViewById(R.id.cgv_workFragSearchContent).getVisibility());

        search(search, "");
        // An empty keyword is rejected at once, so this toast is checked with no wait.
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookDetailsAddToShelfReadAndShare() throws Exception {
        // Kind 0 with its first book gives the text book whose author line is checked here.
        WorkDetailsAct details = openDetails(0, 0);
        assertEquals("山居客·著", text(details, R.id.tv_detailsAuthor));
        TextView add = details.findViewById(R.id.tv_detailsDownloadBtn);
        assertEquals("下载到书架", add.getText().toString());

        // Adding writes the book to the shelf database and turns the button into a non-clickable
        // label, so this screen offers no second add.
        click(add);
        assertEquals("已成功下载到我的书架", ShadowToast.getTextOfLatestToast());
        assertEquals("已下载到书架", add.getText().toString());
        assertFalse(add.isClickable());
        assertEquals("青灯小记", new MyBookShelDBManager(app()).queryAll().get(0).getTitle());
        // A fresh details screen built from the same intent must find the book on the shelf and
        // show it as already added; the wait covers that asynchronous load.
        WorkDetailsAct again = Robolectric.buildActivity(WorkDetailsAct.class, details.getIntent()).setup().get();
        TextView addAgain = again.findViewById(R.id.tv_detailsDownloadBtn);
        waitFor(() -> "已下载到书架".contentEquals(addAgain.getText()));
        assertFalse(addAgain.isClickable());

        // Reading a text book shows a loading dialog while the file is fetched, and the reader is
        // started only after the dialog closes.
        click(details.findViewById(R.id.tv_detailsLookBtn));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof VideoSoundDialog);
        waitFor(() -> !loading.isShowing());
        BookReadActivity reader = Robolectric.buildActivity(BookReadActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("青灯小记", text(reader, R.id.tv_mainActTitle));
        // The reader must show the whole file as served. The file is read here from the stub
        // server's data directory, relative to the working directory, and decoded as UTF-8.
        String book = new String(Files.readAllBytes(Paths.get("stubs/server/data/media/book_qingdeng.txt")), StandardCharsets.UTF_8);
        assertEquals(book, text(reader, R.id.tv_bookContent));

        String url = server.baseUrl() + "media/book_qingdeng.txt";
        // Copy-link puts the book file's URL on the clipboard.
        share(details, R.id.ll_shareLianJ);
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(url, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        share(details, R.id.ll_shareWeixin);
        // The share target starts through a chooser, so the real send intent is the one wrapped in
        // EXTRA_INTENT; its text is the title, a space, then the URL.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("青灯小记 " + url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pdfBookOpensInThePdfViewerWithItsPages() {
        // Kind 1 with its first book gives the PDF book, which opens the PDF viewer with its file
        // URL instead of the text reader.
        WorkDetailsAct details = openDetails(1, 0);
        click(details.findViewById(R.id.tv_detailsLookBtn));
        Intent toPdf = next(details, SeePDFAct.class);
        assertEquals(server.baseUrl() + "media/book_lamp.pdf", toPdf.getStringExtra("fileURL"));

        SeePDFAct pdf = Robolectric.buildActivity(SeePDFAct.class, toPdf).setup().get();
        assertEquals("Lamp Notes", text(pdf, R.id.tv_mainActTitle));
        PDFView view = pdf.findViewById(R.id.pdfView);
        // The page count stays zero until the viewer has fetched and parsed the file in the
        // background; the stub PDF has three pages.
        waitFor(() -> view.getPageCount() > 0);
        assertEquals(3, view.getPageCount());
    }

    @Test
    public void bookFileMissingOnTheServer() {
        // Both entries point at files the stub server lacks. They are the only shelf rows, so grid
        // positions 0 and 1 are the text book and the PDF book, in insertion order.
        MyBookShelDBManager shelf = new MyBookShelDBManager(app());
        shelf.addEntry(shelfBook("gone.txt"));
        shelf.addEntry(shelfBook("gone.pdf"));
        MyBookshelfAct bookshelf = Robolectric.buildActivity(MyBookshelfAct.class).setup().get();
        AdapterView<?> grid = bookshelf.findViewById(R.id.cgv_myBookshelfList);

        clickItem(grid, 0);
        WorkDetailsAct txt = Robolectric.buildActivity(WorkDetailsAct.class, shadowOf(bookshelf).getNextStartedActivity()).setup().get();
        click(txt.findViewById(R.id.tv_detailsLookBtn));
        // A missing text file must end with a failure toast, the loading dialog dismissed, and no
        // reader started.
        waitFor(() -> "加载书籍失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(txt).getNextStartedActivity());

        clickItem(grid, 1);
        WorkDetailsAct pdfDetails = Robolectric.buildActivity(WorkDetailsAct.class, shadowOf(bookshelf).getNextStartedActivity()).setup().get();
        click(pdfDetails.findViewById(R.id.tv_detailsLookBtn));
        // For a PDF the viewer is started anyway, and it finishes itself with a network-error
        // toast when the fetch fails.
        SeePDFAct pdf = Robolectric.buildActivity(SeePDFAct.class, shadowOf(pdfDetails).getNextStartedActivity()).setup().get();
        waitFor(pdf::isFinishing);
        assertEquals("网络异常，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownBookOffersNothingToAddShareOrRead() {
        // Id 99 is unknown to the server, and the from extra is empty rather than local.
        WorkDetailsAct details = Robolectric.buildActivity(WorkDetailsAct.class, new Intent(app(), WorkDetailsAct.class)
                .putExtra("title", "无此书").putExtra("book_id", "99").putExtra("from", "")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the reply: no such book
        // With no book loaded, add, share and read must each do nothing: no shelf row, no share
        // popup and no started activity.
        click(details.findViewById(R.id.tv_detailsDownloadBtn));
        click(details.findViewById(R.id.iv_shareBtn));
        click(details.findViewById(R.id.tv_detailsLookBtn));
        assertTrue(new MyBookShelDBManager(app()).queryAll().isEmpty());
        assertNull(shadowOf((Application) app()).getLatestPopupWindow());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void bookFileGoneAfterItWasReadIsReported() throws Exception {
        // The returned path is the directory the server serves from in this test, so deleting a
        // file in it below removes that book from the server.
        Path data = serverOnACopy();
        WorkDetailsAct details = openDetails(0, 0);
        click(details.findViewById(R.id.tv_detailsLookBtn));
        Dialog first = ShadowDialog.getLatestDialog();
        waitFor(() -> !first.isShowing());
        // The first read succeeds, and next(...) takes its reader intent.
        next(details, BookReadActivity.class);
        Files.delete(data.resolve("media/book_qingdeng.txt"));
        // The second read, made after the file was deleted, must report failure, so the earlier
        // successful load is not reused.
        click(details.findViewById(R.id.tv_detailsLookBtn));
        Dialog second = ShadowDialog.getLatestDialog();
        waitFor(() -> !second.isShowing());
        assertEquals("加载书籍失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the main screen on the books tab and waits until the kinds grid is in the hierarchy
     * and has an adapter; before the tab's content loads, findViewById can return null.
     */
    private MainActivity openWorkTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_work));
        waitFor(() -> {
            AdapterView<?> kinds = main.findViewById(R.id.cgv_workFragContent);
            return kinds != null && kinds.getAdapter() != null;
        });
        return main;
    }

    /** Books tab → kind → series row → details, loaded. */
    private WorkDetailsAct openDetails(int kind, int row) {
        MainActivity main = openWorkTab();
        clickItem(main.findViewById(R.id.cgv_workFragContent), kind);
        WorkSeriesAct series = Robolectric.buildActivity(WorkSeriesAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AdapterView<?> rows = series.findViewById(R.id.lv_wSeriesContent);
        waitFor(() -> rows.getAdapter() != null);
        // Book rows start at adapter position 1, so row 0 means the first book.
        clickItem(rows, row + 1);
        Intent toDetails = shadowOf(series).getNextStartedActivity();
        WorkDetailsAct details = Robolectric.buildActivity(WorkDetailsAct.class, toDetails).setup().get();
        // The details count as loaded once the title view shows the title passed in the intent.
        waitFor(() -> toDetails.getStringExtra("title").equals(text(details, R.id.tv_detailsTitle)));
        return details;
    }

    /**
     * Types the keyword and presses the search button. Results arrive asynchronously, so callers
     * wait for them.
     */
    private static void search(WorkSearchAct search, String keyword) {
        ((EditText) search.findViewById(R.id.et_sousou)).setText(keyword);
        click(search.findViewById(R.id.tv_sousouBtn));
    }

    /**
     * Opens the share popup, clicks one target inside it, and requires the popup to be showing
     * before the click and closed after it.
     */
    private static void share(Activity details, int target) {
        click(details.findViewById(R.id.iv_shareBtn));
        PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(target).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Builds a shelf entry whose file URL names a file the stub server lacks. The title includes
     * the file name so the two entries differ.
     */
    private MyBookShelEnt shelfBook(String file) {
        return new MyBookShelEnt("9", "缺失的书 " + file, "佚名", "1", "", "", server.baseUrl() + "media/cover_red.png",
                "2024-01-01 10:00:00", server.baseUrl() + "media/" + file, "false", "0");
    }

    /**
     * Builds the row view and passes its position and adapter id, as a real tap would; the adapter
     * must already be set.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        assertNotNull(list.getAdapter());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }
}

/*
 * Checks the local bookshelf screen, which lists the books stored through MyBookShelDBManager.
 * Tests fill the shelf directly with entries shaped like those the details screen saves, then open
 * the shelf from the main screen's menu list or on its own. They cover the grid and its empty
 * view, and a delete mode whose per-row buttons remove rows from both the grid and the database.
 * They also cover details opened in local mode, which must work with the stub server stopped.
 */
package com.beltetor.huilanternbookpark.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltetor.huilanternbookpark.AppTestBase;
import com.beltetor.huilanternbookpark.MainActivity;
import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.db.MyBookShelDBManager;
import com.beltetor.huilanternbookpark.ui.activity.MyBookshelfAct;
import com.beltetor.huilanternbookpark.ui.activity.WorkDetailsAct;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 my bookshelf (local SQLite): list, empty view, delete mode, details in local mode. */
public class BookshelfTest extends AppTestBase {

    @Before
    public void storageAllowed() {
        shadowOf((Application) app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void bookshelfFromTheMenuOpensABookLocally() {
        addBook("1", "青灯小记", "media/book_qingdeng.txt");
        addBook("2", "Lamp Notes", "media/book_lamp.pdf");
        MyBookshelfAct shelf = openFromMenu();
        AdapterView<?> grid = shelf.findViewById(R.id.cgv_myBookshelfList);
        // Two entries give two grid cells, cell 1 is the PDF book, and the empty view is hidden.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Lamp Notes", rowText(grid, 1, R.id.tv_bookTitle));
        assertEquals(View.GONE, shelf.findViewById(R.id.ll_null).getVisibility());

        // The server is stopped before the tap, so everything the details screen shows must come
        // from the intent and the shelf, not from a request.
        server.stop();
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent toDetails = shadowOf(shelf).getNextStartedActivity();
        // In local mode the add button already reads as added, and the share button is hidden.
        assertEquals("local", toDetails.getStringExtra("from"));
        WorkDetailsAct details = Robolectric.buildActivity(WorkDetailsAct.class, toDetails).setup().get();
        assertEquals("Lamp Notes", text(details, R.id.tv_detailsTitle));
        assertEquals("林溪·著", text(details, R.id.tv_detailsAuthor));
        assertEquals("已下载到书架", text(details, R.id.tv_detailsDownloadBtn));
        assertEquals(View.GONE, details.findViewById(R.id.iv_shareBtn).getVisibility());

        click(details.findViewById(R.id.iv_backBtn));
        assertEquals(1001, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
    }

    @Test
    public void emptyShelfAndDeleteMode() {
        // With no entries, the empty view shows and both the grid and the edit button are hidden.
        MyBookshelfAct empty = Robolectric.buildActivity(MyBookshelfAct.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.cgv_myBookshelfList).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_textBtn).getVisibility());

        addBook("1", "青灯小记", "media/book_qingdeng.txt");
        addBook("3", "慢行记", "media/practice_walk.txt");
        MyBookshelfAct shelf = Robolectric.buildActivity(MyBookshelfAct.class).setup().get();
        AdapterView<?> grid = shelf.findViewById(R.id.cgv_myBookshelfList);
        // Child views exist because setup() makes the activity visible. Delete icons stay hidden
        // until delete mode is on.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_del).getVisibility());
        // The edit button switches on delete mode, and its label changes to the string resource
        // checked next.
        click(shelf.findViewById(R.id.tv_textBtn));
        assertEquals(shelf.getString(R.string.my_bookshelf_testBtnTure), text(shelf, R.id.tv_textBtn));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_del).getVisibility());

        // Deleting the first cell removes its row from the database and from the grid, and the
        // remaining book moves to cell 0.
        click(grid.getChildAt(0).findViewById(R.id.iv_del));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("慢行记", rowText(grid, 0, R.id.tv_bookTitle));
        assertEquals("慢行记", new MyBookShelDBManager(app()).queryAll().get(0).getTitle());
        // Deleting the last book brings back the empty view and hides the grid.
        click(grid.getChildAt(0).findViewById(R.id.iv_del));
        assertTrue(new MyBookShelDBManager(app()).queryAll().isEmpty());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
    }

    private MyBookshelfAct openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.lv);
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        // Menu position 2 opens the bookshelf. Advancing the main looper clock by 300 ms lets
        // posts delayed by up to that much run before the started intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return Robolectric.buildActivity(MyBookshelfAct.class, next(main, MyBookshelfAct.class)).setup().get();
    }

    /** A book as WorkDetailsAct puts it on the shelf, with the server's values. */
    private void addBook(String id, String title, String file) {
        // Picks the author the stub server has for each id. Ids 1 and 2 have their own authors,
        // and any other id gets the third, so details in local mode match what the server would
        // show.
        String author = "1".equals(id) ? "山居客" : "2".equals(id) ? "林溪" : "周念";
        // addEntry must return true for each insert. The cover, date and file URL point at the
        // running stub server.
        assertTrue(new MyBookShelDBManager(app()).addEntry(new MyBookShelEnt(id, title, author, "1", "", "",
                server.baseUrl() + "media/cover_blue.png", "2024-01-20 10:00:00", server.baseUrl() + file, "false", "0")));
    }
}

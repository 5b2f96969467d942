/*
 * Tests four table managers (download queue, local audio, local video and bookshelf) with the same
 * add, queryAll, updateEntry, removeEntry round trip. Each test adds two rows and checks that
 * queryAll returns them in insertion order with their fields intact. It then changes one row,
 * removes the other and queries again, expecting exactly one row that carries the change. The size
 * checks assume each test starts with no rows in the table.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.Context;

import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;
import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;
import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download queue, the local audio and video lists and the bookshelf, stored in account.db. */
@RunWith(RobolectricTestRunner.class)
public class DBManagersTest {

    /**
     * Every manager below is built from this Robolectric application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadQueueKeepsOrderUpdatesAndRemoves() {
        DownloadsDBManager manager = new DownloadsDBManager(context);
        // addEntry reports success with true and shows a toast, which ShadowToast reads back; only
        // the queue manager's toast is checked.
        assertTrue(manager.addEntry(new DownloadsEnt("1", "0", "/m/a.mp3", "first", "img", "theme", "0", "0", "album")));
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        manager.addEntry(new DownloadsEnt("2", "1", "/v/b.mp4", "second", "img", "theme", "0", "0", "album"));
        // Rows come back in insertion order, so index 0 is the first add and index 1 the second.
        List<DownloadsEnt> rows = manager.queryAll();
        assertEquals(2, rows.size());
        assertEquals("first", rows.get(0).getDownName());
        assertEquals("1", rows.get(1).getDownType());

        // The row handed to update and remove is the one read back by queryAll, not the object
        // given to addEntry, so it carries whatever the manager stored.
        DownloadsEnt head = rows.get(0);
        head.setDownState("1");
        head.setDownSize("45%");
        assertTrue(manager.updateEntry(head));
        // Removing the second row must leave the updated first row untouched; the re-query checks
        // both the count and the changed fields.
        assertTrue(manager.removeEntry(rows.get(1)));
        rows = manager.queryAll();
        assertEquals(1, rows.size());
        assertEquals("1", rows.get(0).getDownState());
        assertEquals("45%", rows.get(0).getDownSize());
    }

    @Test
    public void audioRowsAreStoredWhole() {
        AudioDownloadDBManager manager = new AudioDownloadDBManager(context);
        manager.addEntry(new AudioDownloadEnt("7", "/m/7.mp3", "img7", "song", "singer", "0", "0", "album", "0"));
        manager.addEntry(new AudioDownloadEnt("8", "/m/8.mp3", "img8", "song2", "singer", "1", "0", "album", "0"));
        List<AudioDownloadEnt> rows = manager.queryAll();
        assertEquals("/m/7.mp3", rows.get(0).getAudioPath());
        assertEquals("singer", rows.get(0).getAudioAuthor());
        assertEquals("album", rows.get(1).getAudioAlbum());

        // The seek position is kept as a string, and 1200 must survive the update.
        rows.get(0).setAudioSeekto("1200");
        manager.updateEntry(rows.get(0));
        manager.removeEntry(rows.get(1));
        rows = manager.queryAll();
        assertEquals(1, rows.size());
        assertEquals("1200", rows.get(0).getAudioSeekto());
    }

    @Test
    public void videoRowsAreStoredWhole() {
        VideoDownloadDBManager manager = new VideoDownloadDBManager(context);
        manager.addEntry(new VideoDownloadEnt("lesson", "/v/1.mp4", "1", "03:10", "12", "img", "0"));
        manager.addEntry(new VideoDownloadEnt("lesson2", "/v/2.mp4", "1", "04:00", "13", "img", "0"));
        List<VideoDownloadEnt> rows = manager.queryAll();
        assertEquals(2, rows.size());
        assertEquals("/v/1.mp4", rows.get(0).getVideoPath());
        assertEquals("03:10", rows.get(0).getVideoTime());

        // Here the second row is updated and the first removed, the reverse of the other tests, so
        // the survivor at index 0 is lesson2.
        rows.get(1).setIsBg("1");
        manager.updateEntry(rows.get(1));
        manager.removeEntry(rows.get(0));
        rows = manager.queryAll();
        assertEquals(1, rows.size());
        assertEquals("lesson2", rows.get(0).getVideoName());
        assertEquals("1", rows.get(0).getIsBg());
    }

    @Test
    public void bookshelfRowsAreStoredWhole() {
        MyBookShelDBManager manager = new MyBookShelDBManager(context);
        manager.addEntry(new MyBookShelEnt("3", "title", "author", "1", "ai", "bi", "pic", "2018", "/b/3.txt", "0", "0"));
        manager.addEntry(new MyBookShelEnt("4", "pdf", "author", "2", "ai", "bi", "pic", "2018", "/b/4.pdf", "0", "0"));
        List<MyBookShelEnt> rows = manager.queryAll();
        assertEquals("3", rows.get(0).getBook_id());
        assertEquals("/b/4.pdf", rows.get(1).getUrl());

        // The delete flag is an ordinary column: setting it to 1 and updating keeps the row, while
        // removeEntry drops the other one.
        rows.get(0).setIsdel("1");
        manager.updateEntry(rows.get(0));
        manager.removeEntry(rows.get(1));
        rows = manager.queryAll();
        assertEquals(1, rows.size());
        assertEquals("1", rows.get(0).getIsdel());
    }
}

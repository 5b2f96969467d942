/*
 * Keeps the downloads table of local download records, with the same layout as the audio manager.
 * The constructor opens one writable handle, and queryAll maps each row to a DownloadsEnt. The
 * add, remove and update methods each run one write in its own transaction and return false on an
 * exception. Unlike the audio manager, addEntry does not check the insert result, and it also
 * passes the stored Context to LoggerUtil.toast.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.huilanternbookpark.ui.entity.DownloadsEnt;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadsDBManager {

    /**
     * Kept so addEntry can pass it to LoggerUtil.toast; the other methods use only db.
     */
    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public DownloadsDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        // getWritableDatabase creates account.db and all its tables through
        // DatabaseOpenHelper.onCreate on first use, so queries do not run against a missing table.
        db = helper.getWritableDatabase();
    }


    /**
     * 查询全部下载记录
     */
    public List<DownloadsEnt> queryAll() {
        List<DownloadsEnt> categories = new ArrayList<>();
// 光标
        String sql = "select * from " + DatabaseOpenHelper.TABLE_ENTRY_FILE_DOWNLOADS;
        // Reads every row with no WHERE or ORDER BY, so the list holds all records in SQLite's
        // natural order and is empty, not null, for an empty table.
        Cursor cursor = db.rawQuery(sql, null);
// 遍历
        DownloadsEnt category;
        while (cursor.moveToNext()) {
            // Each column is looked up by name; a name that does not match the CREATE statement
            // makes getColumnIndex return -1 and getString throw.
            category = new DownloadsEnt(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("downId")),
                    cursor.getString(cursor.getColumnIndex("downType")),
                    cursor.getString(cursor.getColumnIndex("downPath")),
                    cursor.getString(cursor.getColumnIndex("downName")),
                    cursor.getString(cursor.getColumnIndex("downImg")),
                    cursor.getString(cursor.getColumnIndex("downTheme")),
                    cursor.getString(cursor.getColumnIndex("downState")),
                    cursor.getString(cursor.getColumnIndex("downSize")),
                    cursor.getString(cursor.getColumnIndex("downAlbum")));
            categories.add(category);
        }
        Log.e("TAG", "查询-------成功");

        cursor.close();
        // Logs the row count after the cursor is closed; the list is already fully built, so
        // closing first loses nothing.
        Log.e("TAG", "categories集合大小====" + categories.size());
        return categories;
    }

    /**
     * 新增一条下载记录
     */
    public boolean addEntry(DownloadsEnt entry) {
        boolean isSuccess;
        db.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put("downId", entry.getDownId());
            values.put("downType", entry.getDownType());
            values.put("downPath", entry.getDownPath());
            values.put("downName", entry.getDownName());
            values.put("downImg", entry.getDownImg());
            values.put("downTheme", entry.getDownTheme());
            values.put("downState", entry.getDownState());
            values.put("downSize", entry.getDownSize());
            values.put("downAlbum", entry.getDownAlbum());

            // The returned row id, or -1 on failure, is not read, so isSuccess is true whenever
            // insert does not throw.
            db.insert(DatabaseOpenHelper.TABLE_ENTRY_FILE_DOWNLOADS, null, values);
            db.setTransactionSuccessful();
            isSuccess = true;
            Log.e("TAG", "增加-------成功");

            Log.e("TAG", "downId====" + entry.getDownId());
            Log.e("TAG", "downType====" + entry.getDownType());
            Log.e("TAG", "downPath====" + entry.getDownPath());
            Log.e("TAG", "downName====" + entry.getDownName());
            Log.e("TAG", "downImg====" + entry.getDownImg());
            Log.e("TAG", "downTheme====" + entry.getDownTheme());
            Log.e("TAG", "downState====" + entry.getDownState());
            Log.e("TAG", "downSize====" + entry.getDownSize());
            Log.e("TAG", "downAlbum====" + entry.getDownAlbum());

            // Reached only after the insert was marked successful, so the message appears only on
            // paths that got this far without an exception.
            LoggerUtil.toast(context, "已添加到下载列表");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
        return isSuccess;
    }


    /**
     * 按 id 删除
     */
    public boolean removeEntry(DownloadsEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {

            // Rows are matched on the auto-increment id, which addEntry never sets on the entry,
            // so the entry should come from queryAll; zero matched rows still returns true.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_FILE_DOWNLOADS, "id = ?", new String[]{String.valueOf(entry.getId())});
            db.setTransactionSuccessful();
            isSuccess = true;

            Log.e("TAG", "删除-------成功");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
        return isSuccess;

    }

    /**
     * 按 id 修改
     */

    public boolean updateEntry(DownloadsEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("downId", entry.getDownId());
            values.put("downType", entry.getDownType());
            values.put("downPath", entry.getDownPath());
            values.put("downName", entry.getDownName());
            values.put("downImg", entry.getDownImg());
            values.put("downTheme", entry.getDownTheme());
            values.put("downState", entry.getDownState());
            values.put("downSize", entry.getDownSize());
            values.put("downAlbum", entry.getDownAlbum());


            // Replaces all nine data columns for the row with this id; an id with no row changes
            // nothing and still returns true.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_FILE_DOWNLOADS, values, "id = ?", new String[]{String.valueOf(entry.getId())});
            db.setTransactionSuccessful();
            isSuccess = true;

            Log.e("TAG", "修改-------成功");

        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {
            db.endTransaction();

        }


        return isSuccess;
    }
}

/*
 * Keeps a local SQLite record of downloaded audio items, one row per item in the audiodown table.
 * The constructor opens a writable database through DatabaseOpenHelper, and every method then
 * works on that one handle. queryAll maps each row into an AudioDownloadEnt. addEntry, removeEntry
 * and updateEntry each wrap one write in its own transaction and report an exception by returning
 * false instead of throwing. Rows are keyed by the auto-increment id column, which addEntry leaves
 * to SQLite and does not copy back into the entry.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.huilanternbookpark.ui.entity.AudioDownloadEnt;

import java.util.ArrayList;
import java.util.List;

public class AudioDownloadDBManager {

    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public AudioDownloadDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        // Opening the writable database here runs DatabaseOpenHelper.onCreate when the file does
        // not exist yet, so the audiodown table is present before any query.
        db = helper.getWritableDatabase();
    }


    /**
     * 查询全部音频下载记录
     */
    public List<AudioDownloadEnt> queryAll() {
        List<AudioDownloadEnt> categories = new ArrayList<>();
// 光标
        String sql = "select * from " + DatabaseOpenHelper.TABLE_ENTRY_FILE_AUDIO_DOWNLOAD;
        // Selects every row with no ordering clause, so rows come back in SQLite's natural order;
        // an empty table yields an empty list, not null.
        Cursor cursor = db.rawQuery(sql, null);
// 遍历
        AudioDownloadEnt category;
        while (cursor.moveToNext()) {
            // Columns are found by name, so a name that does not match the CREATE statement in
            // DatabaseOpenHelper makes getColumnIndex return -1 and the getter throw.
            category = new AudioDownloadEnt(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("audioId")),
                    cursor.getString(cursor.getColumnIndex("audioPath")),
                    cursor.getString(cursor.getColumnIndex("audioImgUrl")),
                    cursor.getString(cursor.getColumnIndex("audioName")),
                    cursor.getString(cursor.getColumnIndex("audioAuthor")),
                    cursor.getString(cursor.getColumnIndex("audioPos")),
                    cursor.getString(cursor.getColumnIndex("audioIsShow")),
                    cursor.getString(cursor.getColumnIndex("audioAlbum")),
                    cursor.getString(cursor.getColumnIndex("audioSeekto")));
            categories.add(category);
        }

        cursor.close();
        Log.e("TAG", "查询-------成功");
        return categories;
    }

    /**
     * 新增一条音频下载记录
     */
    public boolean addEntry(AudioDownloadEnt entry) {
        boolean isSuccess;
        // The insert is committed only if setTransactionSuccessful runs before endTransaction in
        // the finally block.
        db.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put("audioId", entry.getAudioId());
            values.put("audioPath", entry.getAudioPath());
            values.put("audioImgUrl", entry.getAudioImgUrl());
            values.put("audioName", entry.getAudioName());
            values.put("audioAuthor", entry.getAudioAuthor());
            values.put("audioPos", entry.getAudioPos());
            values.put("audioIsShow", entry.getAudioIsShow());
            values.put("audioAlbum", entry.getAudioAlbum());
            values.put("audioSeekto", entry.getAudioSeekto());

            // SQLiteDatabase.insert returns the new row id or -1 on error, so isSuccess is false
            // for a rejected row; the id itself is discarded, so the entry passed in keeps its old
            // id value.
            isSuccess = db.insert(DatabaseOpenHelper.TABLE_ENTRY_FILE_AUDIO_DOWNLOAD, null, values) != -1;
            db.setTransactionSuccessful();
            Log.e("TAG", "增加-------成功");

            Log.e("TAG", "audioId====" + entry.getAudioId());
            Log.e("TAG", "audioPath====" + entry.getAudioPath());
            Log.e("TAG", "audioImgUrl====" + entry.getAudioImgUrl());
            Log.e("TAG", "audioName====" + entry.getAudioName());
            Log.e("TAG", "audioAuthor====" + entry.getAudioAuthor());
            Log.e("TAG", "audioPos====" + entry.getAudioPos());
            Log.e("TAG", "audioIsShow====" + entry.getAudioIsShow());
            Log.e("TAG", "audioAlbum====" + entry.getAudioAlbum());

        } catch (Exception e) {
            e.printStackTrace();
            // Returning here still runs the finally block, so the transaction is always ended.
            return false;
        } finally {
            db.endTransaction();
        }
        return isSuccess;
    }


    /**
     * 按 id 删除
     */
    public boolean removeEntry(AudioDownloadEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {

            // The count of deleted rows is ignored, so an id matching no row still returns true;
            // the entry must carry the id read back by queryAll, since addEntry does not set it.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_FILE_AUDIO_DOWNLOAD, "id = ?", new String[]{String.valueOf(entry.getId())});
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

    public boolean updateEntry(AudioDownloadEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("audioId", entry.getAudioId());
            values.put("audioPath", entry.getAudioPath());
            values.put("audioImgUrl", entry.getAudioImgUrl());
            values.put("audioName", entry.getAudioName());
            values.put("audioAuthor", entry.getAudioAuthor());
            values.put("audioPos", entry.getAudioPos());
            values.put("audioIsShow", entry.getAudioIsShow());
            values.put("audioAlbum", entry.getAudioAlbum());
            values.put("audioSeekto", entry.getAudioSeekto());

            // Overwrites every column except id from the entry; as with removeEntry, an id with no
            // row changes nothing and still returns true.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_FILE_AUDIO_DOWNLOAD, values, "id = ?", new String[]{String.valueOf(entry.getId())});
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

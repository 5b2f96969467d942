/*
 * Keeps a local record of downloaded videos in the SQLite table videodown, mapping each row to and
 * from a VideoDownloadEnt. The constructor opens one writable database through DatabaseOpenHelper,
 * and every method reuses that handle. The three write methods each wrap a single statement in its
 * own transaction and report true once the statement returns without throwing. Remove and update
 * find the row by the entity's id, while add supplies no id.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.huilanternbookpark.ui.entity.VideoDownloadEnt;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloadDBManager {
    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public VideoDownloadDBManager(Context mContext) {
        context = mContext;
        helper = new DatabaseOpenHelper(context);
        db = helper.getWritableDatabase();
    }
    /**
     * Walks the cursor row by row and builds one entity per row, in the order SQLite returns them;
     * an empty table yields an empty list, not null.
     */
    public List<VideoDownloadEnt> queryAll() {
        List<VideoDownloadEnt> kindList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from videodown", null);
        while (cursor.moveToNext()) {
            // Columns are found by name on each row but passed by position, so this argument order
            // must match VideoDownloadEnt's constructor: the int id first, then the seven text
            // columns, with isBg also read as a string.
            VideoDownloadEnt videoDownloadEnt = new VideoDownloadEnt(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("videoName")),
                    cursor.getString(cursor.getColumnIndex("videoPath")),
                    cursor.getString(cursor.getColumnIndex("videoType")),
                    cursor.getString(cursor.getColumnIndex("videoTime")),
                    cursor.getString(cursor.getColumnIndex("videoDQ")),
                    cursor.getString(cursor.getColumnIndex("videoImgUrl")),
                    cursor.getString(cursor.getColumnIndex("isBg")));
                    kindList.add(videoDownloadEnt);
        }
        cursor.close();
        Log.e("TAG", "查询-------成功");
        return kindList;
    }

    public boolean addEntry(VideoDownloadEnt entity) {
        boolean isSuccess = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("videoName", entity.getVideoName());
            values.put("videoPath", entity.getVideoPath());
            values.put("videoType", entity.getVideoType());
            values.put("videoTime", entity.getVideoTime());
            values.put("videoDQ", entity.getVideoDQ());
            values.put("videoImgUrl", entity.getVideoImgUrl());
            values.put("isBg", entity.getIsBg());
            db.insert("videodown", null, values);
            // Marking the transaction successful before endTransaction in finally commits the
            // insert; an exception thrown earlier skips this call, so endTransaction rolls the
            // insert back instead.
            db.setTransactionSuccessful();
            isSuccess = true;
            Log.e("TAG", "增加-------成功");
            Log.e("TAG", "videoName===="+entity.getVideoName());
            Log.e("TAG", "videoPath===="+entity.getVideoPath());
            Log.e("TAG", "videoType===="+entity.getVideoType());
            Log.e("TAG", "videoTime===="+entity.getVideoTime());
            Log.e("TAG", "videoDQ===="+entity.getVideoDQ());
            Log.e("TAG", "videoImgUrl===="+entity.getVideoImgUrl());
            Log.e("TAG", "isBg===="+entity.getIsBg());
        } catch (Exception e) {
            e.printStackTrace();
            // Returning from the catch still runs the finally block, so the transaction is ended
            // on both paths.
            return false;
        } finally {
            db.endTransaction();
        }
        return isSuccess;
    }

    public boolean removeEntry(VideoDownloadEnt entity) {
        boolean isSuccess = false;
        db.beginTransaction();
        try {
            // The id is bound as a string argument; an id that matches no row deletes nothing and
            // still returns true.
            db.delete("videodown", "id = ?", new String[]{String.valueOf(entity.getId())});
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

    public boolean updateEntry(VideoDownloadEnt entity) {
        boolean isSuccess = false;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("videoName", entity.getVideoName());
            values.put("videoPath", entity.getVideoPath());
            values.put("videoType", entity.getVideoType());
            values.put("videoTime", entity.getVideoTime());
            values.put("videoDQ", entity.getVideoDQ());
            values.put("videoImgUrl", entity.getVideoImgUrl());
            values.put("isBg", entity.getIsBg());
            // All seven columns are overwritten with the entity's current values, so the caller
            // must pass a fully populated entity, not only the changed fields; the id column
            // itself is not changed.
            db.update("videodown", values, "id = ?", new String[]{String.valueOf(entity.getId())});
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

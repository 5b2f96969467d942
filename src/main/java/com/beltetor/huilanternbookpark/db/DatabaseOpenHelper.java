/*
 * Defines the SQLite schema for account.db at version 1: four tables named downloads, videodown,
 * audiodown and mybooks, each keyed by an auto-increment integer id with every other column typed
 * text. The table-name constants are public, so the DB manager classes build their SQL from them
 * rather than repeating the strings.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    // 数据库名
    private static final String DATABASE_NAME = "account.db";
    // 数据库版本号
    private static final int DATABASE_VERSION = 1;

    // 目录下载信息表
    public static final String TABLE_ENTRY_FILE_DOWNLOADS = "downloads";

    // 视频下载表
    public static final String TABLE_ENTRY_FILE_VIDEO_DOWNLOAD = "videodown";
    // 音频下载表
    public static final String TABLE_ENTRY_FILE_AUDIO_DOWNLOAD = "audiodown";

    public static final String TABLE_ENTRY_FILE_MY_BOOKSHEL= "mybooks";
    public DatabaseOpenHelper(Context context) {
        // Passes a null cursor factory, so queries use the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is first created; all four CREATE statements share one
     * transaction, so either every table is created or none is.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 开启事务
        db.beginTransaction();
        try {
            // 视频下载表
            String createVideoTable = "CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_FILE_VIDEO_DOWNLOAD + "(id INTEGER PRIMARY KEY AUTOINCREMENT, videoName text, videoPath text, videoType text,videoTime text, videoDQ text,videoImgUrl text,isBg text)";
            db.execSQL(createVideoTable);
            // 目录下载信息表
            String createDownloadsTable = "CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_FILE_DOWNLOADS + "(id INTEGER PRIMARY KEY AUTOINCREMENT, downId text, downType text, downPath text,downName text, downImg text,downTheme text,downState text,downSize text,downAlbum text)";
            db.execSQL(createDownloadsTable);
            // 音频下载表
            String createAudioTable = "CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_FILE_AUDIO_DOWNLOAD + "(id INTEGER PRIMARY KEY AUTOINCREMENT, audioId text, audioPath text, audioImgUrl text,audioName text, audioAuthor text,audioPos text,audioIsShow text,audioAlbum text,audioSeekto text)";
            db.execSQL(createAudioTable);

            // 我的书架
            String createBookshelfTable = "CREATE TABLE IF NOT EXISTS " + TABLE_ENTRY_FILE_MY_BOOKSHEL + "(id INTEGER PRIMARY KEY AUTOINCREMENT, book_id text, title text, author text,sort text, author_introduce text,book_introduce text,main_pic text,create_time text,url text,collected text,isdel text)";
            db.execSQL(createBookshelfTable);
            // 设置事务处理成功，不设置会自动回滚不提交
            db.setTransactionSuccessful();
        } finally {
            // 处理完成
            db.endTransaction();

            // Sits in finally, so this log line is written even when a CREATE statement throws and
            // the transaction rolls back.
            Log.e("TAG", "数据库初始化----完成");
        }

    }

    /**
     * SQLiteOpenHelper calls this only when DATABASE_VERSION exceeds the stored version; with an
     * empty body, raising the version leaves existing tables as they are, because onCreate does
     * not run again for an existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

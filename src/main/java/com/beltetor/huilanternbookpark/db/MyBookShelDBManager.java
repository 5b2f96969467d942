/*
 * Stores the user's bookshelf locally in the mybooks table, one row per book, with its metadata
 * kept as text. The constructor opens a writable handle through DatabaseOpenHelper, and every
 * method shares it. queryAll turns each row into a MyBookShelEnt, while addEntry, removeEntry and
 * updateEntry each run a single statement inside its own transaction and turn any exception into a
 * false return. Rows are identified by the SQLite id column, not by book_id.
 */
package com.beltetor.huilanternbookpark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.beltetor.huilanternbookpark.ui.entity.MyBookShelEnt;

import java.util.ArrayList;
import java.util.List;

public class MyBookShelDBManager {

    private Context context;
    private DatabaseOpenHelper helper;
    private SQLiteDatabase db;

    public MyBookShelDBManager(Context context) {
        this.context = context;
        helper = new DatabaseOpenHelper(context);
        // Opening the writable database runs DatabaseOpenHelper.onCreate when account.db does not
        // exist yet, creating mybooks alongside the other tables.
        db = helper.getWritableDatabase();
    }


    /**
     * 查询书架上的全部书籍
     */
    public List<MyBookShelEnt> queryAll() {
        List<MyBookShelEnt> categories = new ArrayList<>();
// 光标
        String sql = "select * from " + DatabaseOpenHelper.TABLE_ENTRY_FILE_MY_BOOKSHEL;
        // Loads the whole shelf in one query with no ordering clause; an empty shelf gives an
        // empty list rather than null.
        Cursor cursor = db.rawQuery(sql, null);
// 遍历
        MyBookShelEnt category;
        while (cursor.moveToNext()) {
            // Argument order follows the MyBookShelEnt constructor: id, book_id, title, author,
            // sort, the two introductions, main_pic, create_time, url, collected, isdel; swapping
            // two string columns would still compile but would misplace data.
            category = new MyBookShelEnt(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("book_id")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("author")),
                    cursor.getString(cursor.getColumnIndex("sort")),
                    cursor.getString(cursor.getColumnIndex("author_introduce")),
                    cursor.getString(cursor.getColumnIndex("book_introduce")),
                    cursor.getString(cursor.getColumnIndex("main_pic")),
                    cursor.getString(cursor.getColumnIndex("create_time")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getString(cursor.getColumnIndex("collected")),
                    cursor.getString(cursor.getColumnIndex("isdel")));
            categories.add(category);
        }

        cursor.close();
        Log.e("TAG", "查询-------成功");
        return categories;
    }

    /**
     * 向书架添加一本书
     */
    public boolean addEntry(MyBookShelEnt entry) {
        boolean isSuccess;
        // Wrapping the single insert in a transaction means it is committed only once
        // setTransactionSuccessful runs; endTransaction in finally closes it either way.
        db.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put("book_id", entry.getBook_id());
            values.put("title", entry.getTitle());
            values.put("author", entry.getAuthor());
            values.put("sort", entry.getSort());
            values.put("author_introduce", entry.getAuthor_introduce());
            values.put("book_introduce", entry.getBook_introduce());
            values.put("main_pic", entry.getMain_pic());
            values.put("create_time", entry.getCreate_time());
            values.put("url", entry.getUrl());
            values.put("collected", entry.getCollected());
            values.put("isdel", entry.getIsdel());

            // book_id has no unique constraint and nothing checks for an existing row, so adding
            // the same book twice creates two rows with different ids; the insert result is not
            // read, so a -1 failure still returns true.
            db.insert(DatabaseOpenHelper.TABLE_ENTRY_FILE_MY_BOOKSHEL, null, values);
            db.setTransactionSuccessful();
            isSuccess = true;
            Log.e("TAG", "增加-------成功");

            // These log lines print only the values, one per column in insert order, without
            // column names.
            Log.e("TAG", "====" + entry.getBook_id());
            Log.e("TAG", "====" + entry.getTitle());
            Log.e("TAG", "====" + entry.getAuthor());
            Log.e("TAG", "====" + entry.getSort());
            Log.e("TAG", "====" + entry.getAuthor_introduce());
            Log.e("TAG", "====" + entry.getBook_introduce());
            Log.e("TAG", "====" + entry.getMain_pic());
            Log.e("TAG", "====" + entry.getCreate_time());
            Log.e("TAG", "====" + entry.getUrl());
            Log.e("TAG", "====" + entry.getCollected());
            Log.e("TAG", "====" + entry.getIsdel());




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
    public boolean removeEntry(MyBookShelEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {

            // Deletes by the SQLite id, not book_id, so the entry must carry the id from queryAll,
            // since addEntry does not fill it in; a row that does not match still returns true.
            db.delete(DatabaseOpenHelper.TABLE_ENTRY_FILE_MY_BOOKSHEL, "id = ?", new String[]{String.valueOf(entry.getId())});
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

    public boolean updateEntry(MyBookShelEnt entry) {
        boolean isSuccess;
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("book_id", entry.getBook_id());
            values.put("title", entry.getTitle());
            values.put("author", entry.getAuthor());
            values.put("sort", entry.getSort());
            values.put("author_introduce", entry.getAuthor_introduce());
            values.put("book_introduce", entry.getBook_introduce());
            values.put("main_pic", entry.getMain_pic());
            values.put("create_time", entry.getCreate_time());
            values.put("url", entry.getUrl());
            values.put("collected", entry.getCollected());
            values.put("isdel", entry.getIsdel());

            // Overwrites all eleven book columns, including collected and isdel, for the row with
            // this id, so fields left null in the entry become NULL in the row.
            db.update(DatabaseOpenHelper.TABLE_ENTRY_FILE_MY_BOOKSHEL, values, "id = ?", new String[]{String.valueOf(entry.getId())});
            db.setTransactionSuccessful();
            isSuccess = true;

            Log.e("TAG", "修改-------成功");

        } catch (Exception e) {
            e.printStackTrace();
            return false;

        } finally {
            // Always ends the transaction, so an update that throws is rolled back because
            // setTransactionSuccessful was never reached.
            db.endTransaction();

        }


        return isSuccess;
    }
}

/*
 * Shows a downloaded text book, named in the launch intent, in a single text view. openBook packs
 * the BookList as a serializable extra, and initTitle unpacks it and sets the title. initData
 * reads the file through readFile, which needs mBook from initTitle, and shows a toast when
 * reading fails.
 */
package com.beltetor.huilanternbookpark.lookbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.lookbook.db.BookList;
import com.beltetor.huilanternbookpark.readbook.view.readview.BookStatus;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 阅读页：显示已下载的 txt 书籍（UTF-8），书名为标题
 */
public class BookReadActivity extends BaseActivity {

    /**
     * Key shared by openBook and initTitle, so both must use the same string.
     */
    private static final String EXTRA_BOOK = "bookList";

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.tv_bookContent)
    TextView tv_bookContent;

    private BookList mBook;

    public static void openBook(BookList book, Activity context) {
        Intent intent = new Intent(context, BookReadActivity.class);
        intent.putExtra(EXTRA_BOOK, book);
        context.startActivity(intent);
    }

    @Override
    protected int initRootView() {
        return R.layout.book_read_lay;
    }

    @Override
    protected void initTitle() {
        // Null when the activity starts without the extra; readFile then reports a missing file.
        mBook = (BookList) getIntent().getSerializableExtra(EXTRA_BOOK);
        if (mBook != null) {
            tv_mainActTitle.setText(mBook.getBookname());
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        if (readFile() != BookStatus.STATUS_OK) {
            LoggerUtil.toast(this, "书籍文件不存在或无法打开");
        }
    }

    /**
     * Reads the whole file as UTF-8 into the text view.
     */
    private BookStatus readFile() {
        // A missing book, a missing path, a directory or an absent file all map to the not-found
        // status without opening anything.
        if (mBook == null || mBook.getBookpath() == null || !new File(mBook.getBookpath()).isFile()) {
            return BookStatus.STATUS_FILE_NOT_FOUND_ERROR;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(mBook.getBookpath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Copies 8 KB chunks until read signals end of file, so the whole book is held in
            // memory at once.
            while ((len = is.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            // Decoding all the bytes in one pass keeps intact any multi-byte character split
            // across chunk boundaries; invalid bytes become replacement characters.
            String text = baos.toString("UTF-8");
            // Drops a UTF-8 byte order mark.
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            tv_bookContent.setText(text);
            return BookStatus.STATUS_OK;
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure returns the same status as a missing file, so the user sees the same
            // toast.
            return BookStatus.STATUS_FILE_NOT_FOUND_ERROR;
        } finally {
            // Closing in finally releases the file on both success and failure; a failing close is
            // ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.iv_backBtn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                finish();
                break;
        }
    }
}

/*
 * Serializable holder for a book's display name and file path; BookReadActivity gets it through an
 * intent extra and reads the path. Either field may be null.
 */
package com.beltetor.huilanternbookpark.lookbook.db;

import java.io.Serializable;

/**
 * 本地书籍：书名和文件路径，作为 extra 传给阅读页
 */
public class BookList implements Serializable {

    private String bookname;
    private String bookpath;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookpath() {
        return bookpath;
    }

    public void setBookpath(String bookpath) {
        this.bookpath = bookpath;
    }
}

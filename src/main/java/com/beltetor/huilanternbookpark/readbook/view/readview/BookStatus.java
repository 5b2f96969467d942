/*
 * Result codes for opening a book and for paging to the previous or next chapter.
 */
package com.beltetor.huilanternbookpark.readbook.view.readview;

public enum BookStatus {
    //打开书籍
    STATUS_OK,
    STATUS_DATABASE_ERROR,
    STATUS_FILE_NOT_FOUND_ERROR,
    //上下章翻页
    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    PRE_CHAPTER_LOAD_FAILURE,
    NEXT_CHAPTER_LOAD_FAILURE,
    LOAD_SUCCESS;
}

/*
 * Holds a book detail reply: status and code strings and one BookInfoBean with id, title, author,
 * sort, author and book introductions, picture, creation time, url, collected flag and read count.
 * All values are strings behind plain accessors with no checks. book_info and each of its fields
 * may be null, and callers must handle that.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 书籍详情
 */
public class WorkDetailsEnt implements Serializable {

    private String status;
    private String code;
    /**
     * This is a single object, unlike the lists in WorkSearchEnt and WorkSeriesEnt, and it is null
     * until setBook_info runs.
     */
    private BookInfoBean book_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BookInfoBean getBook_info() {
        return book_info;
    }

    public void setBook_info(BookInfoBean book_info) {
        this.book_info = book_info;
    }

    public static class BookInfoBean {

        private String book_id;
        private String title;
        private String author;
        private String sort;
        private String author_introduce;
        private String book_introduce;
        private String main_pic;
        /**
         * The creation time is an unparsed string, so any date arithmetic needs the caller to
         * convert it first.
         */
        private String create_time;
        /**
         * The url is stored exactly as given; nothing here checks that it is non-empty or well
         * formed before a caller uses it.
         */
        private String url;
        /**
         * The collected state is text, so a caller tells collected from not collected by comparing
         * strings.
         */
        private String collected;
        /**
         * The read count is a string, so it must be parsed before it can be incremented or
         * compared as a number.
         */
        private String read_num;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAuthor_introduce() {
            return author_introduce;
        }

        public void setAuthor_introduce(String author_introduce) {
            this.author_introduce = author_introduce;
        }

        public String getBook_introduce() {
            return book_introduce;
        }

        public void setBook_introduce(String book_introduce) {
            this.book_introduce = book_introduce;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCollected() {
            return collected;
        }

        public void setCollected(String collected) {
            this.collected = collected;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}

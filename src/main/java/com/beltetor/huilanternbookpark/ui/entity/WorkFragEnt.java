/*
 * Holds a category list reply: status and code strings and a list of BookKindInfoBean entries.
 * Each entry gives a kind id, title, picture and book count as strings. No method does more than
 * get or set a field.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 读书分类
 */
public class WorkFragEnt implements Serializable {

    private String status;
    private String code;
    /**
     * This list is null until set, so callers must treat a missing list and an empty list as
     * separate cases.
     */
    private List<BookKindInfoBean> book_kind_info;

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

    public List<BookKindInfoBean> getBook_kind_info() {
        return book_kind_info;
    }

    public void setBook_kind_info(List<BookKindInfoBean> book_kind_info) {
        this.book_kind_info = book_kind_info;
    }

    public static class BookKindInfoBean {

        /**
         * The kind id is kept as a string, so ids must be compared with equals, not ==.
         */
        private String book_kind_id;
        private String title;
        private String main_pic;
        /**
         * The book count is text, and nothing here keeps it equal to the size of any list.
         */
        private String book_num;

        public String getBook_kind_id() {
            return book_kind_id;
        }

        public void setBook_kind_id(String book_kind_id) {
            this.book_kind_id = book_kind_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getBook_num() {
            return book_num;
        }

        public void setBook_num(String book_num) {
            this.book_num = book_num;
        }
    }
}

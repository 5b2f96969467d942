/*
 * Holds a bookshelf response: status and code strings, a total count kept as a string, and a list
 * of book entries. Each entry is a bean of string fields with getters and setters. Nothing here
 * validates values or fills in defaults, so any field never set stays null.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的书架, book_shelf_num 为总数
 */
public class BookShelfEnt implements Serializable {

    private String status;
    private String code;
    /**
     * The total is text, so parse it before any arithmetic; nothing here ties it to the size of
     * book_shelf_info.
     */
    private String book_shelf_num;
    /**
     * Null until set, with no empty-list default, so check it before iterating.
     */
    private List<BookShelfInfoBean> book_shelf_info;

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

    public String getBook_shelf_num() {
        return book_shelf_num;
    }

    public void setBook_shelf_num(String book_shelf_num) {
        this.book_shelf_num = book_shelf_num;
    }

    public List<BookShelfInfoBean> getBook_shelf_info() {
        return book_shelf_info;
    }

    public void setBook_shelf_info(List<BookShelfInfoBean> book_shelf_info) {
        this.book_shelf_info = book_shelf_info;
    }

    /**
     * One book on the shelf. As a static nested class, it can be created without an outer
     * instance.
     */
    public static class BookShelfInfoBean {

        /**
         * book_id identifies the entry; every other field is also a String, including create_time
         * and collected.
         */
        private String book_id;
        private String title;
        private String author;
        private String sort;
        private String author_introduce;
        private String book_introduce;
        private String main_pic;
        private String create_time;
        private String url;
        private String collected;

        /**
         * Getters return the stored reference as is, with no trimming or parsing.
         */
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

        /**
         * collected is kept as a String; its values are not checked or mapped here.
         */
        public String getCollected() {
            return collected;
        }

        public void setCollected(String collected) {
            this.collected = collected;
        }
    }
}

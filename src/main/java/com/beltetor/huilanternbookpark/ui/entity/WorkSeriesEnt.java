/*
 * Holds the books of one category: status and code strings and a list of BookInfosBean entries.
 * Each entry has an id, title, author, picture and read count as strings, reached only through
 * getters and setters.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某分类下的书
 */
public class WorkSeriesEnt implements Serializable {

    private String status;
    private String code;
    /**
     * This field and its type end in s, unlike book_info in WorkSearchEnt, so code that reads both
     * must use the matching getter and nested type.
     */
    private List<BookInfosBean> book_infos;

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

    public List<BookInfosBean> getBook_infos() {
        return book_infos;
    }

    public void setBook_infos(List<BookInfosBean> book_infos) {
        this.book_infos = book_infos;
    }

    public static class BookInfosBean {

        /**
         * The book id is text, so compare ids with equals, since two equal ids can be different
         * String objects.
         */
        private String book_id;
        private String title;
        private String author;
        private String main_pic;
        /**
         * The read count stays a string, and any numeric use needs the caller to parse it.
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

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }
    }
}

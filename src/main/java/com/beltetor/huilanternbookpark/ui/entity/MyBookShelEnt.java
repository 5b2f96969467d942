/*
 * Represents one book on a shelf: its ids, title, author, sort, two introductions, picture,
 * creation time, url and two flags, all as strings besides an int id. Either constructor fills the
 * fields, after which getters and setters read and replace them without validation or conversion.
 * It is Serializable, so a record can be passed as a single object.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is given, so the value Java computes changes with the set of fields, and
 * older serialized copies then fail to load.
 */
public class MyBookShelEnt implements Serializable {
    private int id;
    private String book_id;
    private String title;
    private String author;
    private String sort;
    private String author_introduce;
    private String book_introduce;
    private String main_pic;
    /**
     * Held as text, and no method here parses it, so any date handling is up to callers.
     */
    private String create_time;
    private String url;
    /**
     * collected and isdel are plain strings that no method here interprets, so which values mean
     * set or unset is decided by callers.
     */
    private String collected;
    private String isdel;

    /**
     * Takes id first, then the same eleven values, in field order, as the shorter constructor.
     */
    public MyBookShelEnt(int id, String book_id, String title, String author, String sort, String author_introduce, String book_introduce, String main_pic, String create_time, String url, String collected, String isdel) {
        this.id = id;
        this.book_id = book_id;
        this.title = title;
        this.author = author;
        this.sort = sort;
        this.author_introduce = author_introduce;
        this.book_introduce = book_introduce;
        this.main_pic = main_pic;
        this.create_time = create_time;
        this.url = url;
        this.collected = collected;
        this.isdel = isdel;
    }

    /**
     * Leaves id at 0. Its eleven String arguments share one type, so passing them out of order
     * still compiles and only shows up as wrong data.
     */
    public MyBookShelEnt(String book_id, String title, String author, String sort, String author_introduce, String book_introduce, String main_pic, String create_time, String url, String collected, String isdel) {
        this.book_id = book_id;
        this.title = title;
        this.author = author;
        this.sort = sort;
        this.author_introduce = author_introduce;
        this.book_introduce = book_introduce;
        this.main_pic = main_pic;
        this.create_time = create_time;
        this.url = url;
        this.collected = collected;
        this.isdel = isdel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

}

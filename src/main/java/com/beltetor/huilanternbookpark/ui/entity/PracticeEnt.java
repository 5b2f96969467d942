/*
 * Holds one list reply: status and code strings, a count string, and a list of PracticeInfoBean
 * entries, each with an id, title, subtitle, picture, read count and update time. Every value is a
 * String, and the class only stores values through getters and setters, with no checks or
 * conversion. Every field stays null until its setter runs.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实修列表, practice_num 为总数
 */
public class PracticeEnt implements Serializable {

    private String status;
    private String code;
    /**
     * The count is kept as text, so a caller wanting a number must parse it, and a null or
     * non-numeric value makes that parse fail. Nothing here keeps it equal to the size of
     * practice_info.
     */
    private String practice_num;
    /**
     * This list stays null until setPractice_info runs, so callers must check for null before
     * iterating it.
     */
    private List<PracticeInfoBean> practice_info;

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

    public String getPractice_num() {
        return practice_num;
    }

    public void setPractice_num(String practice_num) {
        this.practice_num = practice_num;
    }

    public List<PracticeInfoBean> getPractice_info() {
        return practice_info;
    }

    public void setPractice_info(List<PracticeInfoBean> practice_info) {
        this.practice_info = practice_info;
    }

    /**
     * The nested class is static, so an entry can be created on its own, without an enclosing
     * PracticeEnt.
     */
    public static class PracticeInfoBean {

        private String practice_id;
        private String title;
        private String sub_title;
        private String main_pic;
        private String read_num;
        private String update_time;

        public String getPractice_id() {
            return practice_id;
        }

        public void setPractice_id(String practice_id) {
            this.practice_id = practice_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}

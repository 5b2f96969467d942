/*
 * Holds one response of a list of masters: a status and code pair, a total count kept as text, and
 * the rows of the current list as MasterInfoBean objects. Each field is filled through its setter
 * and read back through its getter with no checks, so any field left unset stays null. The outer
 * class implements Serializable and declares no serialVersionUID, so the JVM derives one from the
 * class shape, and adding or renaming a member stops instances written before the change from
 * being read back.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * FM 法师列表
 */
public class FMEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Kept as a String rather than a number, so a caller that needs arithmetic must parse it and
     * handle null or non-numeric text itself.
     */
    private String master_num;
    private List<MasterInfoBean> master_info;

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

    public String getMaster_num() {
        return master_num;
    }

    public void setMaster_num(String master_num) {
        this.master_num = master_num;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object.
     */
    public List<MasterInfoBean> getMaster_info() {
        return master_info;
    }

    public void setMaster_info(List<MasterInfoBean> master_info) {
        this.master_info = master_info;
    }

    public static class MasterInfoBean {

        private String master_id;
        private String title;
        private String sub_title;
        private String singer;
        private String main_pic;
        private String read_num;
        private String update_time;

        public String getMaster_id() {
            return master_id;
        }

        public void setMaster_id(String master_id) {
            this.master_id = master_id;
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

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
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

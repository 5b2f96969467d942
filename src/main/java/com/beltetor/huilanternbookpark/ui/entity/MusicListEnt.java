/*
 * Holds one page of music albums with status, code and a text total in music_list_num; each row is
 * a MusicListInfoBean with id, title, sort, picture and read count. This row type shares its name
 * with MusicDetailsEnt.MusicListInfoBean but is a separate, smaller class without singer or track
 * data, so those values are not available from a row here.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 佛乐专辑列表
 */
public class MusicListEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Total as text, independent of the list size; parse it before using it to decide whether
     * another page exists.
     */
    private String music_list_num;
    private List<MusicListInfoBean> music_list_info;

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

    public String getMusic_list_num() {
        return music_list_num;
    }

    public void setMusic_list_num(String music_list_num) {
        this.music_list_num = music_list_num;
    }

    public List<MusicListInfoBean> getMusic_list_info() {
        return music_list_info;
    }

    public void setMusic_list_info(List<MusicListInfoBean> music_list_info) {
        this.music_list_info = music_list_info;
    }

    public static class MusicListInfoBean {

        private String music_list_id;
        private String title;
        /**
         * sort is stored as text, so ordering rows by it as a string would put "10" before "9";
         * parse first if numeric order is intended.
         */
        private String sort;
        private String main_pic;
        private String read_num;

        public String getMusic_list_id() {
            return music_list_id;
        }

        public void setMusic_list_id(String music_list_id) {
            this.music_list_id = music_list_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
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

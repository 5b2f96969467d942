/*
 * Holds a detail response: status and code strings, and one master_info bean with an id, title,
 * cover and a list of music entries. Each music entry carries id, title, singer, url and
 * create_time strings, plus isplay and seekTo. Like the other fields, isplay and seekTo have
 * setters, so they can be changed after the response is read. Nothing here validates fields or
 * fills in defaults.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * FM 法师详情; MusicListBean 的 isplay/seekTo 为客户端状态
 */
public class FMDetailsEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Null until set; every nested value is reached through it.
     */
    private MasterInfoBean master_info;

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

    public MasterInfoBean getMaster_info() {
        return master_info;
    }

    public void setMaster_info(MasterInfoBean master_info) {
        this.master_info = master_info;
    }

    public static class MasterInfoBean {

        private String master_id;
        private String title;
        private String main_pic;
        /**
         * Null until set, with no empty-list default, so check it before iterating.
         */
        private List<MusicListBean> music_list;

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

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public List<MusicListBean> getMusic_list() {
            return music_list;
        }

        public void setMusic_list(List<MusicListBean> music_list) {
            this.music_list = music_list;
        }

        /**
         * Static nested, so entries can be built without a MasterInfoBean.
         */
        public static class MusicListBean {

            private String music_id;
            private String title;
            private String singer;
            private String url;
            private String create_time;
            /**
             * isplay is a String that starts out null; its values are not checked here.
             */
            private String isplay;
            /**
             * An int, so it starts at 0, unlike the String fields, which start out null.
             */
            private int seekTo;

            public String getMusic_id() {
                return music_id;
            }

            public void setMusic_id(String music_id) {
                this.music_id = music_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSinger() {
                return singer;
            }

            public void setSinger(String singer) {
                this.singer = singer;
            }

            /**
             * url is kept as plain text; nothing here checks its form.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getIsplay() {
                return isplay;
            }

            public void setIsplay(String isplay) {
                this.isplay = isplay;
            }

            public int getSeekTo() {
                return seekTo;
            }

            /**
             * Any int is stored as given, with no range check, so negative values pass through.
             */
            public void setSeekTo(int seekTo) {
                this.seekTo = seekTo;
            }
        }
    }
}

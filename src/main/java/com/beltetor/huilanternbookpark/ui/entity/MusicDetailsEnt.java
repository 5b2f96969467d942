/*
 * Holds one music album's details: status and code around a MusicListInfoBean that carries the
 * album fields, a SingerInfoBean for its singer and the track rows as MusicListBean. Besides the
 * received fields, each track row has isplay and seekTo, which the client sets, so the row objects
 * themselves carry playback state. Any code holding the same list reference sees changes made to
 * those rows.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 佛乐专辑详情; MusicListBean 的 isplay/seekTo 为客户端状态
 */
public class MusicDetailsEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Null until set; callers reach the singer and the tracks only through this object, so check
     * it first.
     */
    private MusicListInfoBean music_list_info;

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

    public MusicListInfoBean getMusic_list_info() {
        return music_list_info;
    }

    public void setMusic_list_info(MusicListInfoBean music_list_info) {
        this.music_list_info = music_list_info;
    }

    public static class MusicListInfoBean {

        private String music_list_id;
        private String title;
        private String main_pic;
        private String update_time;
        /**
         * sort is held as text with no parsing; nothing here orders music_list by it.
         */
        private String sort;
        private String read_num;
        /**
         * May be null even when the album is present; check before reading name or header.
         */
        private SingerInfoBean singer_info;
        /**
         * Returned by getMusic_list as the same list object, so flagging a track through it
         * changes what every holder of this album sees.
         */
        private List<MusicListBean> music_list;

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

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public SingerInfoBean getSinger_info() {
            return singer_info;
        }

        public void setSinger_info(SingerInfoBean singer_info) {
            this.singer_info = singer_info;
        }

        public List<MusicListBean> getMusic_list() {
            return music_list;
        }

        public void setMusic_list(List<MusicListBean> music_list) {
            this.music_list = music_list;
        }

        public static class SingerInfoBean {

            private String singer_id;
            private String name;
            private String header;
            private String archives;

            public String getSinger_id() {
                return singer_id;
            }

            public void setSinger_id(String singer_id) {
                this.singer_id = singer_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getArchives() {
                return archives;
            }

            public void setArchives(String archives) {
                this.archives = archives;
            }
        }

        /**
         * Mixes received track fields with isplay and seekTo; since the whole row is one object,
         * resetting playback means setting those two back explicitly.
         */
        public static class MusicListBean {

            private String music_id;
            private String title;
            /**
             * The track's singer is a plain string here, separate from the album's SingerInfoBean,
             * so the two can differ.
             */
            private String singer;
            private String url;
            private String create_time;
            /**
             * A String, not a boolean, and null until set, so compare by calling equals on the
             * constant rather than on isplay to avoid a NullPointerException.
             */
            private String isplay;
            /**
             * A primitive int, so a fresh row starts at 0 and an unset position cannot be told
             * apart from a stored 0.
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

            public void setSeekTo(int seekTo) {
                this.seekTo = seekTo;
            }
        }
    }
}

/*
 * Models a music index response made of a status, a code, a list of banners and a list of music
 * lists. No constructor is declared, so instances come from the implicit no-argument one with
 * every field null and are then filled through setters. Each banner nests its own music list
 * summary, while the top-level music lists use a parallel type with the same five fields. All the
 * types are Serializable, so the whole tree can be passed on as one object.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MusicIndexEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Serializing this object also serializes both lists, which works only if the List
     * implementation and every element are Serializable. The getters return the stored list
     * itself, so changes made through it show up in this object.
     */
    private List<BannersInfoBean> banners_info;
    private List<MusicListInfoBeanX> music_list_info;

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

    public List<BannersInfoBean> getBanners_info() {
        return banners_info;
    }

    public void setBanners_info(List<BannersInfoBean> banners_info) {
        this.banners_info = banners_info;
    }

    public List<MusicListInfoBeanX> getMusic_list_info() {
        return music_list_info;
    }

    public void setMusic_list_info(List<MusicListInfoBeanX> music_list_info) {
        this.music_list_info = music_list_info;
    }

    /**
     * Static nested, so it is serialized without any enclosing MusicIndexEnt instance.
     */
    public static class BannersInfoBean implements Serializable {

        private String banner_id;
        /**
         * Stored apart from the music_list_id inside music_list_info. Nothing here keeps the two
         * equal, so code that reads one should not assume it matches the other.
         */
        private String music_list_id;
        private MusicListInfoBean music_list_info;
        private String main_pic;

        public String getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getMusic_list_id() {
            return music_list_id;
        }

        public void setMusic_list_id(String music_list_id) {
            this.music_list_id = music_list_id;
        }

        public MusicListInfoBean getMusic_list_info() {
            return music_list_info;
        }

        public void setMusic_list_info(MusicListInfoBean music_list_info) {
            this.music_list_info = music_list_info;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        /**
         * Has the same five fields as MusicListInfoBeanX but is a different type, so a value of
         * one cannot be assigned to the other without copying field by field.
         */
        public static class MusicListInfoBean implements Serializable {

            private String music_list_id;
            private String title;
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

    /**
     * The element type of the top-level music_list_info list. Its getters and setters mirror those
     * of the banner's nested summary one for one.
     */
    public static class MusicListInfoBeanX implements Serializable {

        private String music_list_id;
        private String title;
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

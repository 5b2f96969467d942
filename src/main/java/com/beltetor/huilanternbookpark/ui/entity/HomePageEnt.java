/*
 * Gathers the home screen payload into one object: banner entries, a reveal list and a read list,
 * plus status and code. The reveals and read lists share the RevealsBean row type, so code that
 * renders one can render the other. Each banner carries a reveal_id and also a nested
 * RevealInfoBean holding its own reveal_id and display fields. All fields are plain references set
 * through setters and returned as stored, with null for anything not set.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页: 轮播图, 开示列表, 读书列表
 */
public class HomePageEnt implements Serializable {

    private String status;
    private String code;
    private List<BannerInfoBean> banner_info;
    /**
     * Typed with RevealsBean, the same row type as read below, so both lists can be handled by one
     * piece of code.
     */
    private List<RevealsBean> reveals;
    private List<RevealsBean> read;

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

    /**
     * Getters in this class hand back the stored lists directly; editing a returned list edits
     * this object.
     */
    public List<BannerInfoBean> getBanner_info() {
        return banner_info;
    }

    public void setBanner_info(List<BannerInfoBean> banner_info) {
        this.banner_info = banner_info;
    }

    public List<RevealsBean> getReveals() {
        return reveals;
    }

    public void setReveals(List<RevealsBean> reveals) {
        this.reveals = reveals;
    }

    public List<RevealsBean> getRead() {
        return read;
    }

    public void setRead(List<RevealsBean> read) {
        this.read = read;
    }

    public static class BannerInfoBean {

        private String banner_id;
        /**
         * Kept next to reveal_info, which holds a reveal_id of its own; the two are stored
         * separately and nothing here checks that they agree.
         */
        private String reveal_id;
        private String main_pic;
        /**
         * Null whenever the banner was built without nested reveal details, so read its fields
         * only after a null check.
         */
        private RevealInfoBean reveal_info;

        public String getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getReveal_id() {
            return reveal_id;
        }

        public void setReveal_id(String reveal_id) {
            this.reveal_id = reveal_id;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public RevealInfoBean getReveal_info() {
            return reveal_info;
        }

        public void setReveal_info(RevealInfoBean reveal_info) {
            this.reveal_info = reveal_info;
        }

        /**
         * A slimmer row than RevealsBean: it has no read_num or update_time, so those values are
         * not available from a banner.
         */
        public static class RevealInfoBean {

            private String reveal_id;
            private String title;
            private String sub_title;
            private String main_pic;
            private String tag;

            public String getReveal_id() {
                return reveal_id;
            }

            public void setReveal_id(String reveal_id) {
                this.reveal_id = reveal_id;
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

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }

    /**
     * Row type for both the reveals and read lists; counts and times are text, e.g. read_num
     * "1200" must be parsed before it can be compared with another count.
     */
    public static class RevealsBean {

        private String reveal_id;
        private String title;
        private String sub_title;
        private String tag;
        private String main_pic;
        private String read_num;
        private String update_time;

        public String getReveal_id() {
            return reveal_id;
        }

        public void setReveal_id(String reveal_id) {
            this.reveal_id = reveal_id;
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

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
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

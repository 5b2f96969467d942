/*
 * Holds a collection-list response: status and code strings, a total count as a string, and a list
 * of collection entries. Each entry has its own id and create time, plus a nested reveal-info bean
 * with the reveal's id, title, subtitle, tag, cover, read count and update time, all strings.
 * MyCollectionAda reads that nested bean for every row it shows. No field is validated or
 * defaulted, so unset values stay null.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏列表, reveal_collections_num 为总数
 */
public class CollectionListEnt implements Serializable {

    private String status;
    private String code;
    /**
     * The total is text, and this class does not tie it to the size of reveal_collections_info.
     */
    private String reveal_collections_num;
    /**
     * Null until set, with no empty-list default.
     */
    private List<RevealCollectionsInfoBean> reveal_collections_info;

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

    public String getReveal_collections_num() {
        return reveal_collections_num;
    }

    public void setReveal_collections_num(String reveal_collections_num) {
        this.reveal_collections_num = reveal_collections_num;
    }

    public List<RevealCollectionsInfoBean> getReveal_collections_info() {
        return reveal_collections_info;
    }

    public void setReveal_collections_info(List<RevealCollectionsInfoBean> reveal_collections_info) {
        this.reveal_collections_info = reveal_collections_info;
    }

    public static class RevealCollectionsInfoBean {

        /**
         * This id belongs to the collection entry and is separate from reveal_info's reveal_id;
         * nothing here links the two.
         */
        private String reveal_collection_id;
        private String create_time;
        private RevealInfoBean reveal_info;

        public String getReveal_collection_id() {
            return reveal_collection_id;
        }

        public void setReveal_collection_id(String reveal_collection_id) {
            this.reveal_collection_id = reveal_collection_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the nested bean as stored. MyCollectionAda dereferences it for each row, so
         * every entry shown there needs it set.
         */
        public RevealInfoBean getReveal_info() {
            return reveal_info;
        }

        public void setReveal_info(RevealInfoBean reveal_info) {
            this.reveal_info = reveal_info;
        }

        /**
         * MyCollectionAda reads only title, sub_title, tag, main_pic, read_num and update_time
         * from this bean; it does not use reveal_id.
         */
        public static class RevealInfoBean {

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

            /**
             * A String that MyCollectionAda shows with a suffix, so "12" becomes "12次阅读".
             */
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
}

/*
 * Holds one practice's details: status and code around a PracticeInfoBean with title, sub_title,
 * picture, update time and the list of PracticeItemBean entries. Each entry has received fields,
 * including video, music and content, plus four client-set fields that keep play position and
 * flags on the entry itself. The flags are Strings and the position is an int, so unset flags are
 * null while an unset position reads as 0.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实修详情; PracticeItemBean 的 isPlaying/seekTo/isBackground/isDownload 为客户端状态
 */
public class PracticeDetailsEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Null until set; the item list sits inside it, so check this before reaching for
     * practice_item.
     */
    private PracticeInfoBean practice_info;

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

    public PracticeInfoBean getPractice_info() {
        return practice_info;
    }

    public void setPractice_info(PracticeInfoBean practice_info) {
        this.practice_info = practice_info;
    }

    public static class PracticeInfoBean {

        private String practice_id;
        private String title;
        private String sub_title;
        private String main_pic;
        private String update_time;
        /**
         * Returned as the same list reference, so flag updates made on entries through it are
         * visible to every holder of this object.
         */
        private List<PracticeItemBean> practice_item;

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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public List<PracticeItemBean> getPractice_item() {
            return practice_item;
        }

        public void setPractice_item(List<PracticeItemBean> practice_item) {
            this.practice_item = practice_item;
        }

        public static class PracticeItemBean {

            private String practice_item_id;
            private String title;
            private String create_time;
            /**
             * video and music are separate fields, so an entry can hold either, both or neither;
             * nothing here checks that one is present.
             */
            private String video;
            private String music;
            /**
             * content is kept as received, with no parsing or length limit applied here.
             */
            private String content;
            /**
             * A String flag rather than a boolean, null until set; call equals on the constant
             * rather than on this field to avoid a NullPointerException.
             */
            private String isPlaying;
            /**
             * Primitive int defaulting to 0, so a never-played entry and one saved at 0 look the
             * same.
             */
            private int seekTo;
            /**
             * isBackground and isDownload follow the same String-flag pattern as isPlaying and are
             * also null until their setters run.
             */
            private String isBackground;
            private String isDownload;

            public String getPractice_item_id() {
                return practice_item_id;
            }

            public void setPractice_item_id(String practice_item_id) {
                this.practice_item_id = practice_item_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getMusic() {
                return music;
            }

            public void setMusic(String music) {
                this.music = music;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIsPlaying() {
                return isPlaying;
            }

            public void setIsPlaying(String isPlaying) {
                this.isPlaying = isPlaying;
            }

            public int getSeekTo() {
                return seekTo;
            }

            public void setSeekTo(int seekTo) {
                this.seekTo = seekTo;
            }

            public String getIsBackground() {
                return isBackground;
            }

            public void setIsBackground(String isBackground) {
                this.isBackground = isBackground;
            }

            public String getIsDownload() {
                return isDownload;
            }

            public void setIsDownload(String isDownload) {
                this.isDownload = isDownload;
            }
        }
    }
}

/*
 * Holds one page of questions, with the status, code and total count as text and each question as
 * a QuestionInfoBean. Each question nests the asker's id, nickname and header in a
 * ConsumerInfoBean. InterlocutionDetailsEnt reuses QuestionInfoBean for a single question, so
 * changing this nested class changes both the list rows and the details payload. Values are stored
 * and returned exactly as set, with null for anything never assigned.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答列表, question_num 为总数
 */
public class InterlocutionEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Total across all pages as text; e.g. with 10 rows per page, "43" means five pages, the last
     * holding 3 rows.
     */
    private String question_num;
    private List<QuestionInfoBean> question_info;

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

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public List<QuestionInfoBean> getQuestion_info() {
        return question_info;
    }

    public void setQuestion_info(List<QuestionInfoBean> question_info) {
        this.question_info = question_info;
    }

    public static class QuestionInfoBean {

        private String id;
        private String title;
        private String info;
        private String create_time;
        /**
         * like_num and comment_num are counts held as text, so incrementing one on the client
         * means parsing, adding and writing back a string.
         */
        private String like_num;
        private String comment_num;
        /**
         * Stored and returned as given; nothing here gives res a type beyond String or reads it.
         */
        private String res;
        /**
         * Null when no user details were set; check before reading nickname or header.
         */
        private ConsumerInfoBean consumer_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public ConsumerInfoBean getConsumer_info() {
            return consumer_info;
        }

        public void setConsumer_info(ConsumerInfoBean consumer_info) {
            this.consumer_info = consumer_info;
        }

        /**
         * Field order differs from InterlocutionCommentEnt's ConsumerInfoBean, which has no effect
         * on the getters, setters or values held.
         */
        public static class ConsumerInfoBean {

            private String header;
            private String nickname;
            private String id;

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}

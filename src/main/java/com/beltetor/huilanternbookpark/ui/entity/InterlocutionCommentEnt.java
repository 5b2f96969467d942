/*
 * Holds one page of comments together with the response status and code. comment_info holds the
 * comment rows in this page, and each row nests a ConsumerInfoBean with the commenter's id,
 * nickname and header. Every value is a String or a reference kept as set, null until assigned,
 * and nothing here checks that the list length matches comment_num.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问答评论列表, comment_num 为总数
 */
public class InterlocutionCommentEnt implements Serializable {

    private String status;
    private String code;
    /**
     * Text count; a page holding 20 rows may report "85" here, so use this value, not the list
     * size, to decide whether more rows exist.
     */
    private String comment_num;
    private List<CommentInfoBean> comment_info;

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

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    public static class CommentInfoBean {

        private String comment_id;
        private String info;
        private String create_time;
        /**
         * Null if the row came without user details; guard before reading nickname or header.
         */
        private ConsumerInfoBean consumer_info;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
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

        public ConsumerInfoBean getConsumer_info() {
            return consumer_info;
        }

        public void setConsumer_info(ConsumerInfoBean consumer_info) {
            this.consumer_info = consumer_info;
        }

        /**
         * Same three fields as InterlocutionEnt.QuestionInfoBean.ConsumerInfoBean in a different
         * order, yet a distinct type, so one cannot be assigned to the other.
         */
        public static class ConsumerInfoBean {

            private String id;
            private String nickname;
            private String header;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }
        }
    }
}

/*
 * Wraps a single question with status, code and msg. It reuses InterlocutionEnt.QuestionInfoBean
 * instead of a type of its own, so any field added to that list row also appears here, and
 * question_info is null when no question was set.
 */
package com.beltetor.huilanternbookpark.ui.entity;

import java.io.Serializable;

/**
 * 问答详情
 */
public class InterlocutionDetailsEnt implements Serializable {

    private String status;
    private String code;
    private String msg;
    private InterlocutionEnt.QuestionInfoBean question_info;  // the same bean as a list row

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InterlocutionEnt.QuestionInfoBean getQuestion_info() {
        return question_info;
    }

    public void setQuestion_info(InterlocutionEnt.QuestionInfoBean question_info) {
        this.question_info = question_info;
    }
}

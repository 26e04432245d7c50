package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * The kinds of feedback under a type.
 */
public class FeedbackTypeBean {

    private int status;
    private String message;
    private List<FeedbackTypeDataBean> data;

    public List<FeedbackTypeDataBean> getData() {
        return data;
    }
}

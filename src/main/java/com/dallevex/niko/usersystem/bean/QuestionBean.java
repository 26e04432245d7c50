package com.dallevex.niko.usersystem.bean;

import java.util.List;

/**
 * A page of the help centre's questions.
 */
public class QuestionBean {

    private int status;
    private String message;
    private List<QuestionDataBean> data;

    public List<QuestionDataBean> getData() {
        return data;
    }
}

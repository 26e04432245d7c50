package com.dallevex.niko.usersystem.bean;

/**
 * The reply to sending or answering a feedback; status 200 is success.
 */
public class FeedbackResponseBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

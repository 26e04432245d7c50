package com.dallevex.niko.usersystem.bean;

/**
 * One feedback the user sent; status 6 marks a reply the user has not read.
 */
public class FeedbackDataBean {

    private String parentTypeName;
    private String subTypeName;
    private int status;

    public String getParentTypeName() {
        return parentTypeName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

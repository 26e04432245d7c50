package com.dallevex.niko.usersystem.bean;

/**
 * A kind of feedback the user can pick.
 */
public class FeedbackTypeDataBean {

    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Holds a code, a message and a data part carrying an avatar URL; code and data have getters, but
 * message has none.
 */
package com.dallevex.niko.usersystem.bean;

/**
 * The reply to a profile change.
 */
public class CommonResponseBean {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String avatarUrl;
    }
}

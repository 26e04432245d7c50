/*
 * Holds a reply whose data carries one number, read through getData().getFollowCount(); getData
 * returns null when no data was filled in.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

/**
 * The number of fans of a user.
 */
public class NikoFanCountResponse {

    private int code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int followCount;

        public int getFollowCount() {
            return followCount;
        }
    }
}

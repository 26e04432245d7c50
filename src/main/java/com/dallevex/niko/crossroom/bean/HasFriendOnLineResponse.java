package com.dallevex.niko.crossroom.bean;

/**
 * Whether the anchor has friends on line that can be linked with; code 200 is success.
 */
public class HasFriendOnLineResponse {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * 1 when a friend can be linked with.
         */
        private int canFriendLine;

        public int getCanFriendLine() {
            return canFriendLine;
        }
    }
}

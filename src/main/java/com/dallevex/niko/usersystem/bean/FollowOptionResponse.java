/*
 * Models a follow state reply: a code and message, plus a Data block with follow state and counts.
 */
package com.dallevex.niko.usersystem.bean;

public class FollowOptionResponse {


    /**
     * code : 0
     * message : success
     * data : {"isFollow":true,"followCount":1,"keyType":1,"follow":1}
     */
    public int code;
    public String message;
    public Data data;


    @Override
    public String toString() {
        // Appends data through Data.toString; a null data prints as the text null.
        return "FollowOptionResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {

        @Override
        public String toString() {
            return "Data{" +
                    "isFollow=" + isFollow +
                    ", followCount=" + followCount +
                    ", keyType=" + keyType +
                    ", follow=" + follow +
                    '}';
        }

        /**
         * isFollow : true
         * followCount : 1
         * keyType : 1
         * follow : 1
         */
        public boolean isFollow;
        /**
         * isFollow and follow both describe follow state, one as a boolean and one as an int, and
         * no code here keeps them consistent.
         */
        public int followCount;
        public int keyType;
        public int follow;
    }
}

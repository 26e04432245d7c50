/*
 * Models a fan list reply: a code and message, then data with a total count and one Content per
 * fan with its follow state.
 */
package com.dallevex.niko.usersystem.bean;

import java.util.List;

public class FanListResponse {


    public int code;
    public String message;
    public Data data;

    public static class Data {
        public int totalCount;
        public List<Content> content;
    }

    public static class Content {


        public long fanID;
        public String fanName;
        public String fanImage;
        public long fanCount;
        public boolean follow;
    }
}

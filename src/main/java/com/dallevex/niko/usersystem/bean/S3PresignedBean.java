package com.dallevex.niko.usersystem.bean;

/**
 * A presigned upload URL; code 10412 with result set means the user is barred from changing the
 * profile until blacklistInterceptFinishTime.
 */
public class S3PresignedBean {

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
        public boolean result;
        public long blacklistInterceptFinishTime;
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Holds a reply's code, its message and a data object whose only field is the date record, kept as
 * a single string.
 */
package com.dallevex.niko.usersystem.serviceapi.response;

/**
 * An anchor's live records grouped by date.
 */
public class LiveRecordDateResponse {

    public int code;
    public String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String liveDateRecord;

        public String getLiveDateRecord() {
            return liveDateRecord;
        }
    }
}

/*
 * Holds the server's code and message plus a Data wrapper whose list carries the reasons; the
 * fields are read only through the getters.
 */
package com.dallevex.niko.livingroom.serviceapi.response;

import com.dallevex.niko.livingroom.bean.ReportReasonBean;

import java.util.ArrayList;

/**
 * The report reasons the server offers. Callers append their own "other" entry to the list.
 */
public class ReasonResponse {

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

    @Override
    public String toString() {
        // When data is null the reasons print as null rather than throwing.
        return "ReasonResponse{code=" + code + ", message='" + message + "', reportReason="
                + (data != null ? data.reportReason : null) + "}";
    }

    public static class Data {
        private ArrayList<ReportReasonBean> reportReason;

        /**
         * Null when the answer carries no reason list.
         */
        public ArrayList<ReportReasonBean> getReportReason() {
            return reportReason;
        }
    }
}

package com.dallevex.niko.livingroom.serviceapi.response;

/**
 * Answer of a report call. Callers compare the code with the success value of the endpoint they
 * called (200 for room and chat reports, 1 for name and image reports).
 */
public class ReportResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ReportResponse{code=" + code + ", message='" + message + "'}";
    }
}

package com.duowan.ark.http;

/**
 * Request settings.
 */
public class Request {

    /**
     * Order of service among queued requests, lowest first.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}

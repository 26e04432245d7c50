/*
 * Final fields holding the status code, body bytes and headers of one HTTP reply.
 */
package com.dallevex.mtp.http;

import java.util.Collections;
import java.util.Map;

/**
 * Status, body and headers of an HTTP reply.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        // A null header map becomes an empty one, so readers need no null check.
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}

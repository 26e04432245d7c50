package com.duowan.ark.http;

import java.util.Collections;
import java.util.Map;

/**
 * A response as it came from the server.
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    /**
     * A 200 response with no headers.
     */
    public NetworkResponse(byte[] data) {
        this(200, data, null);
    }
}

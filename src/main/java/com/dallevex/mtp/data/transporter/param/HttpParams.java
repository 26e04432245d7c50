package com.dallevex.mtp.data.transporter.param;

import java.util.Map;

/**
 * One HTTP request as a transporter sends it.
 */
public abstract class HttpParams {

    public abstract String getUrl();

    /**
     * Volley's Request.Method values: 0 GET, 1 POST.
     */
    public abstract int getMethod();

    public abstract Map<String, String> getHeaders();

    public abstract byte[] getBody();

    public abstract String getBodyContentType();

    /**
     * Milliseconds.
     */
    public abstract int getTimeout();
}

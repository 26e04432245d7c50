package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.Request;

import java.util.Map;

/**
 * An HTTP request.
 */
public interface HttpParams extends Params {

    String getUrl();

    /**
     * 0 for GET, 1 for POST (as com.android.volley.Request.Method).
     */
    int getMethod();

    Map<String, String> getHeaders();

    byte[] getBody();

    String getBodyContentType();

    int getTimeout();

    int getMaxRetryTimes();

    Request.Priority getPriority();
}

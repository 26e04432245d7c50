/*
 * Wraps another HttpParams and forwards every getter to it except getTimeout, which returns the
 * timeout given here. This lets the same request be sent with a different timeout without changing
 * the request itself.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.param.HttpParams;

import java.util.Map;

/**
 * Sends the wrapped request with its own timeout.
 */
public class CustRetryTimeRequestDelegate extends HttpParams {

    private final HttpParams mRealParams;
    private final int mTimeout;

    public CustRetryTimeRequestDelegate(HttpParams realParams, int timeout) {
        mRealParams = realParams;
        mTimeout = timeout;
    }

    /**
     * Gives back the wrapped request, for callers that need the original rather than the wrapper.
     */
    public HttpParams getRealParams() {
        return mRealParams;
    }

    @Override
    public String getUrl() {
        return mRealParams.getUrl();
    }

    @Override
    public int getMethod() {
        return mRealParams.getMethod();
    }

    @Override
    public Map<String, String> getHeaders() {
        return mRealParams.getHeaders();
    }

    @Override
    public byte[] getBody() {
        return mRealParams.getBody();
    }

    @Override
    public String getBodyContentType() {
        return mRealParams.getBodyContentType();
    }

    @Override
    public int getTimeout() {
        return mTimeout;
    }
}

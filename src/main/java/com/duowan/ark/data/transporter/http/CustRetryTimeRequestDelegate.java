/*
 * Wraps another HttpParams and forwards every getter to it, except getMaxRetryTimes, which returns
 * the count given here. MultiHttpTransporter wraps every transporter but the last with a count of
 * 0, so each of those attempts the request once.
 */
package com.duowan.ark.data.transporter.http;

import com.duowan.ark.data.transporter.param.HttpParams;
import com.duowan.ark.http.Request;

import java.util.Map;

/**
 * The same request with another number of retries.
 */
public class CustRetryTimeRequestDelegate implements HttpParams {

    private final HttpParams mRealParams;
    private final int mMaxRetryTimes;

    public CustRetryTimeRequestDelegate(HttpParams realParams, int maxRetryTimes) {
        mRealParams = realParams;
        mMaxRetryTimes = maxRetryTimes;
    }

    /**
     * Exposes the wrapped params, so callers can get back the request the wrapper was made from.
     */
    public HttpParams getRealParams() {
        return mRealParams;
    }

    @Override
    public int getMaxRetryTimes() {
        return mMaxRetryTimes;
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
        return mRealParams.getTimeout();
    }

    @Override
    public Request.Priority getPriority() {
        return mRealParams.getPriority();
    }
}

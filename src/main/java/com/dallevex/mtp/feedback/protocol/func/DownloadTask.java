/*
 * Sends the given request params to a fixed URL through an inline FeedbackBoundaryFunction and
 * reports the outcome through one abstract callback. On success the body bytes become a String, or
 * an empty string when there are none. On failure the callback gets status false and the
 * exception's text. setReadTimeout returns this, so it can be chained before runPost.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.feedback.http.BoundaryFunction;
import com.dallevex.mtp.feedback.http.FeedbackBoundaryFunction;
import com.dallevex.mtp.http.NetworkResponse;

/**
 * 简易字符串类型异步请求类
 */
public abstract class DownloadTask {
    private String mUrl;
    /**
     * The timeout is in milliseconds, and getTimeout reads this field each time the request asks
     * for it.
     */
    private int mReadTimeout = 6000;//6s

    /**
     * 设置请求url
     * @param url
     */
    public DownloadTask(String url) {
        mUrl = url;
    }

    /**
     * 设置超时
     * @param millisecond 毫秒
     */
    public DownloadTask setReadTimeout(int millisecond){
        mReadTimeout = millisecond;
        return this;
    }

    /**
     * 执行请求
     */
    public void runPost(final BoundaryFunction.RequestParams requestParams) {
        FeedbackBoundaryFunction s = new FeedbackBoundaryFunction(requestParams) {

            @Override
            public void onResponse(Object result, Transporter networkType) {
                // A null result becomes an empty string, so on this path a subclass gets a
                // non-null text whenever status is true.
                DownloadTask.this.onResponse(true, requestParams, result == null ? "" : (String) result);
            }

            @Override
            public void onError(DataException e) {
                // A failure uses the same callback with status false, passing the exception's
                // toString in place of a body.
                DownloadTask.this.onResponse(false, requestParams, e.toString());
            }

            @Override
            public String getUrl() {
                return DownloadTask.this.mUrl;
            }

            @Override
            public int getTimeout() {
                return DownloadTask.this.mReadTimeout;
            }

            @Override
            public Class getResponseType() {
                return String.class;
            }

            @Override
            protected Object onReadResponse(NetworkResult result)
                    throws DataException {
                String json = null;
                // The bytes are decoded with the platform default charset. No data leaves json
                // null, which onResponse above turns into an empty string.
                if (result.mRsp.data != null) {
                    json = new String(result.mRsp.data);
                }
                return json;
            }

            @Override
            public String getCacheKey() {
                return null;
            }

            @Override
            public void onResponse(Object result, boolean fromCache) {
            }

        };

        s.execute();
    }
    
    protected abstract void onResponse(boolean status,
                                       final BoundaryFunction.RequestParams mRequestParams, String result);
   
}

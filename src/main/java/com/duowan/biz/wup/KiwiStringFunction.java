/*
 * HTTP function base whose response is the raw body decoded as text. It sends a form-urlencoded
 * content type with an empty body and supplies no cache key. requestUrlBatch fires one GET per
 * non-empty URL through RequestUrlOnly with network-only caching, and only logs each outcome.
 */
package com.duowan.biz.wup;

import android.text.TextUtils;

import com.android.volley.toolbox.HttpHeaderParser;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.http.HttpTransporter;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.http.NetworkResponse;
import com.duowan.ark.http.v2.CacheType;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * This is a function to take String as response data.
 */
public abstract class KiwiStringFunction extends HttpFunction<String> {

    @Override
    public HttpTransporter initDefaultTransporter() {
        return TransporterHolder.instance().getTransporter(2);
    }


    private static final String PROTOCOL_CHARSET = "utf-8";

    public static final String CONTENT_TYPE =
            "application/x-www-form-urlencoded ; charset=" + PROTOCOL_CHARSET;

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    protected byte[] encodeBody() {
        // Empty body unless a subclass overrides this, so any request data has to travel in the
        // URL.
        return "".getBytes();
    }

    @Override
    public Class<? extends String> getResponseType() {
        return String.class;
    }

    @Override
    protected String onReadResponse(NetworkResult networkResult) throws DataException {
        return readJsonFromResponse(networkResult);
    }

    /***
     * it can be override in sub class. it will be very useful if you need read other field in header.
     * @param networkResult
     * @return
     * @throws DataException
     */
    protected String readJsonFromResponse(NetworkResult networkResult) throws DataException {
        try {
            // The charset comes from the Content-Type header via Volley's HttpHeaderParser,
            // falling back to utf-8, e.g. "text/plain; charset=ISO-8859-1" is decoded as Latin-1;
            // an unsupported name throws and is rethrown as DataException.
            return new String(
                                networkResult.mRsp.data,
                                HttpHeaderParser.parseCharset(networkResult.mRsp.headers,
                                PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new DataException(e);
        }
    }

    @Override
    public String getCacheKey() {
        return null;
    }


    /**
     * 批量请求URL
     * <p>
     * 只请求不关心请求结果
     */
    public static void requestUrlBatch(List<String> urls) {
        // Null or empty list: logs and sends nothing.
        if (FP.empty(urls)) {
            KLog.debug("requestUrlBatch, urlList is empty");
            return;
        }
        for (String url : urls) {
            // Null or empty entries are skipped; duplicate URLs are not merged, so each copy is
            // requested separately.
            if (!TextUtils.isEmpty(url)) {
                RequestUrlOnly requestUrlOnly = new RequestUrlOnly(url);
                // NetOnly so each request goes to the network rather than being answered from
                // cache.
                requestUrlOnly.execute(CacheType.NetOnly);
            }
        }
    }

    public static class RequestUrlOnly extends KiwiStringFunction {
        private static final String TAG = "RequestUrlOnly";
        private final String mUrl;

        public RequestUrlOnly(String url) {
            mUrl = url;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public void onResponse(String response, boolean fromOldCache) {
            KLog.debug(TAG, "onResponse, url=%s", mUrl);
        }

        @Override
        public void onError(DataException e, boolean fromOldCache) {
            // The parent's error handling runs first; the log line only adds the URL.
            super.onError(e, fromOldCache);
            KLog.debug(TAG, "onError" + mUrl, e);
        }

        /**
         * @return get请求
         */
        @Override
        public int getMethod() {
            return 0;
        }
    }
}

/*
 * Base of the feedback-server JSON calls. getUrl joins the server URL and the function path, and
 * encodeParams form-encodes the parameter map into the query for GET and into the body.
 * onReadResponse decodes the reply bytes as UTF-8 and reads them into the class that
 * getResponseType finds. Calls go through the MULITI_HTTP transporter of TransporterHolder.
 */
package com.dallevex.mtp.feedback.http;

import android.text.TextUtils;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.JsonParseException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;
import com.dallevex.mtp.http.HttpFunction;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A feedback-server call: the parameters go form-encoded (in the query for GET), the JSON reply is
 * read into T, the type argument of the concrete subclass.
 */
public abstract class FeedbackJsonFunction<T> extends HttpFunction<T> {

    private static final String CHARSET = "utf-8";

    private final Map<String, String> mParams;

    public FeedbackJsonFunction(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public Map<String, String> getParams() {
        return mParams;
    }

    protected abstract String getFuncPath();

    protected abstract String getServerUrl();

    @Override
    public String getUrl() {
        StringBuilder builder = new StringBuilder(getServerUrl());
        String path = getFuncPath();
        if (!TextUtils.isEmpty(path)) {
            builder.append('/').append(path);
        }
        // For GET (method 0) the parameters go in the query, with '&' if the URL already has a
        // '?'. Server URL S, path p and params {k: "a b"} give S/p?k=a+b; with no params a bare
        // '?' is still appended.
        if (getMethod() == 0) {
            builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(encodeParams());
        }
        return builder.toString();
    }

    @Override
    protected byte[] encodeBody() {
        try {
            return encodeParams().getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private String encodeParams() {
        StringBuilder builder = new StringBuilder();
        // A null map yields an empty string. Null keys are skipped and null values are sent as
        // empty, so {a: null} encodes as "a=".
        if (mParams == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return TransporterHolder.instance().getTransporter(TransporterHolder.MULITI_HTTP);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResponseType() {
        // Walks up from the runtime class to the class that directly extends FeedbackJsonFunction
        // and returns its type argument, so new FeedbackJsonFunction<Foo>(params){} yields Foo.
        // For the cast to hold, that argument must be a plain class.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == FeedbackJsonFunction.class) {
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        throw new IllegalStateException("Missing type parameter.");
    }

    @Override
    protected T onReadResponse(NetworkResult result) throws DataException {
        // Declared outside the try so the exception can quote the text. It stays null if decoding
        // the bytes fails, and any failure, a null body included, becomes a JsonParseException.
        String json = null;
        try {
            json = new String(result.mRsp.data, CHARSET);
            return FeedbackUtils.fromJson(json, getResponseType());
        } catch (Exception e) {
            throw new JsonParseException(json, e);
        }
    }
}

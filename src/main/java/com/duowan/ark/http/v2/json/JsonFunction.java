/*
 * Turns a parameter map into a UTF-8 form-encoded request body, and turns the reply bytes back
 * into an object of getResponseType through JsonUtils. encodeBody and getBodyContentType describe
 * what is sent. onReadResponse first decodes the bytes into text, using the charset named in the
 * response headers, and then parses that text. A failed charset lookup becomes a DataException and
 * any parse failure becomes a ParseException. getSuperclassTypeParameter is a static helper that
 * walks a class's superclass chain to find the type argument given to a generic base.
 */
package com.duowan.ark.http.v2.json;

import com.android.volley.toolbox.HttpHeaderParser;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.exception.ParseException;
import com.duowan.ark.data.transporter.param.NetworkResult;
import com.duowan.ark.http.v2.HttpFunction;
import com.duowan.ark.util.json.JsonUtils;
import com.google.gson.internal.$Gson$Types;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends its parameters form-encoded and reads the JSON reply as getResponseType.
 */
public abstract class JsonFunction<T> extends HttpFunction<T> {

    private static final String CHARSET = "utf-8";
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=" + CHARSET;

    private final Map<String, String> mParams;

    public JsonFunction(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    /**
     * "k1=v1&k2=v2", URL-encoded; a null key is left out and a null value sent empty.
     */
    @Override
    protected byte[] encodeBody() {
        StringBuilder sb = new StringBuilder();
        if (mParams != null) {
            try {
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    if (e.getKey() == null) {
                        continue;
                    }
                    // The separator goes only between pairs, and a skipped null key appends
                    // nothing, so there is never a leading or doubled '&'; for example {a=1,
                    // b=null} becomes "a=1&b=".
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), CHARSET)).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), CHARSET));
                }
                // UTF-8 is a charset every Java runtime must support, so the catch below is not
                // expected to run.
                return sb.toString().getBytes(CHARSET);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        // A null map gives an empty body rather than null.
        return new byte[0];
    }

    @Override
    protected T onReadResponse(NetworkResult networkResult) throws DataException {
        String json;
        try {
            // parseCharset falls back to CHARSET when the Content-Type header names no charset.
            json = new String(networkResult.mRsp.data,
                    HttpHeaderParser.parseCharset(networkResult.mRsp.headers, CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new DataException(e);
        }
        try {
            // Any Throwable, errors included, is wrapped so that callers see a single failure type
            // for bad JSON.
            return JsonUtils.parseJsonWithThrowable(json, getResponseType());
        } catch (Throwable t) {
            throw new ParseException(t);
        }
    }

    /**
     * The first type argument that a superclass of context gives to rawType, e.g. Bar for
     * Foo extends KiwiJsonFunction&lt;Bar&gt;.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Type> T getSuperclassTypeParameter(Class<?> context, Type rawType) {
        Class<?> subclass = context;
        // The walk stops after Object, whose superclass is null, and throws if no superclass in
        // the chain is a parameterization of rawType.
        while (subclass != null) {
            Type type = subclass.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType().equals(rawType)) {
                // Only the first type argument is taken; canonicalize replaces the JDK's
                // reflective type with Gson's equivalent implementation.
                return (T) $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
            }
            subclass = subclass.getSuperclass();
        }
        throw new RuntimeException("Missing type parameter.");
    }
}

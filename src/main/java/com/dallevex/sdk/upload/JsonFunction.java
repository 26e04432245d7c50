/*
 * Turns a flat string map into a form-encoded HTTP request and parses the JSON reply into the
 * subclass's declared type. Subclasses supply the server URL and function path. getUrl joins them
 * and, for GET only, appends the encoded parameters; encodeBody sends the same encoded string as
 * the body. On reply, onReadResponse decodes the bytes using the charset in the response headers,
 * defaulting to utf-8. It then parses them into the class found by walking the subclass's generic
 * superclasses.
 */
package com.dallevex.sdk.upload;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.internal.$Gson$Types;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.JsonParseException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.json.JsonUtils;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public abstract class JsonFunction<T> extends HttpFunction<T> {

    private static final String TAG = "JsonFunction";
    protected static final String PROTOCOL_CHARSET = "utf-8";
    /**
     * Despite the names, POST is labelled form-urlencoded and every other method is labelled JSON.
     * Both use utf-8.
     */
    private static final String PROTOCOL_CONTENT_TYPE_POST =
            String.format("application/x-www-form-urlencoded ; charset=%s", PROTOCOL_CHARSET);
    private static final String PROTOCOL_CONTENT_TYPE_GET =
            String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    /**
     * Stored as given, without copying, and returned by getParams.
     */
    private Map<String, String> mRequestParamsMap;

    public JsonFunction(Map<String, String> requestParamsMap) {
        mRequestParamsMap = requestParamsMap;
    }

    @Override
    public T onReadResponse(NetworkResult networkResult) throws DataException {
        // Decoding happens before parsing; a bad charset and bad JSON both come out as a
        // DataException.
        String json = readJsonFromResponse(networkResult);
        return parseJson(json, getResponseType());
    }

    /**
     * Returns the class token used by this response.
     */
    @Override
    public Class<T> getResponseType() {
        // For `class Foo extends JsonFunction<Bar>` this resolves to Bar. A concrete subclass must
        // fix T in its class declaration, or the lookup throws.
        return getSuperclassTypeParameter(getClass(), JsonFunction.class);
    }

    protected String readJsonFromResponse(NetworkResult networkResult) throws DataException {
        String json;
        try {
            json = new String(networkResult.mRsp.data
                    , HttpHeaderParser.parseCharset(networkResult.mRsp.headers
                            ,PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new DataException(e);
        }

        return json;
    }

    /**
     * 解析 Json
     */
    protected <E> E parseJson(String json, Class<? extends E> type) throws DataException {
        try {
            return JsonUtils.parseJsonWithThrowable(json, type);
        } catch (Throwable throwable) {
            // Wraps any parse failure together with the raw text, so the error shows what the
            // server sent.
            throw new JsonParseException(json, throwable);
        }
    }

    /**
     * 获取泛型类型
     */
    public static <T extends Type> T getSuperclassTypeParameter(Class<?> context, Type rawType) {
        // Walks up the hierarchy until it finds a superclass whose raw type equals rawType. For
        // `Sub extends Foo` and `Foo extends JsonFunction<Bar>`, Sub's superclass Foo is a plain
        // Class, so the walk climbs to Foo and then finds JsonFunction<Bar>.
        Class<?> subclass = context;
        while (subclass != null) {
            Type type = subclass.getGenericSuperclass();
            if (type instanceof Class) {
                subclass = subclass.getSuperclass();
            } else {
                // 泛型父类
                ParameterizedType parameterizedType = ((ParameterizedType) type);
                // 泛型父类的原类型
                Type rawTypeToCheck = parameterizedType.getRawType();
                if (rawTypeToCheck.equals(rawType)) { //如果泛型父类的原类型和指定的rawType相同，返回泛型父类的第一个类型参数
                    // Only the first type argument is returned, canonicalized by Gson so it
                    // compares and behaves like Gson's own Type objects.
                    return (T) $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
                } else { // 如果泛型父类的原类型和指定的rawType不同，查找泛型父类的泛型父类
                    subclass = subclass.getSuperclass();
                }
            }
        }
        // Reached when the walk runs past Object without meeting rawType.
        throw new RuntimeException("Missing type parameter.");
    }

    @Override
    public String getBodyContentType() {
        return getMethod() == Request.Method.POST ? PROTOCOL_CONTENT_TYPE_POST : PROTOCOL_CONTENT_TYPE_GET;
    }

    @Override
    public final String getUrl() {
        StringBuilder builder = new StringBuilder(getServerUrl());
        String path = getFuncPath();
        if (!TextUtils.isEmpty(path)) {
            builder.append("/");
            builder.append(path);
        }

        if (getMethod() == Request.Method.GET) {
            // Uses '&' when the server URL already has a query, so existing parameters are kept.
            if (builder.indexOf("?") < 0) {
                builder.append('?');
            } else {
                builder.append('&');
            }

            builder.append(getParamsString());
        }
        return builder.toString();
    }

    @Override
    protected byte[] encodeBody() {
        try {
            return getParamsString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String encodeParameters(Map<String, String> params, String paramsEncoding) {
        // An empty map gives "", so GET URLs end with a bare '?' or '&'.
        if (FP.empty(params)) {
            return "";
        }

        try {
            StringBuilder encodedParams = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            String key;
            String value;
            // Each pair ends with '&', so {a="1", b="x y"} gives "a=1&b=x+y&", including the
            // trailing '&'. Pair order follows the map's iteration order.
            for (Map.Entry<String, String> entry : entrySet) {
                key = entry.getKey();
                value = entry.getValue();
                // Entries with a null key are left out; a null value is sent as an empty value, as
                // "k=".
                if (key == null) {
                    MTPApi.LOGGER.info(TAG, "key is empty, entrySet = " + entrySet);
                    continue;
                }

                if (value == null) {
                    YCLog.info(TAG, "value is empty, key = " + key);
                    value = "";
                }

                encodedParams.append(encode(key, paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(encode(value, paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getParamsString() {
        return encodeParameters(getParams(), PROTOCOL_CHARSET);
    }

    @Override
    public final Map<String, String> getParams() {
        return mRequestParamsMap;
    }

    /**
     * Encode a parameter for URL encoding.
     */
    protected String encode(String key, String encodeSet) throws UnsupportedEncodingException {
        // Applies URLEncoder form encoding, so spaces become "+" rather than "%20".
        return URLEncoder.encode(key, encodeSet);
    }

    /**
     * Path after the server URL, without a leading slash, since getUrl adds one.
     */
    protected abstract String getFuncPath();

    protected abstract String getServerUrl();
}

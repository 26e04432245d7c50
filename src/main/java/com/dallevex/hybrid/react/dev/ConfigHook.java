/*
 * Keeps a process-wide table of debug config overrides, filled from links scanned with the
 * "confighook:" prefix. intercept turns such a link into an HTTP URL, fetches JSON asynchronously
 * and stores its Android config value under configKey. A value is kept either as a full bundle URL
 * with "&platform=android" appended, or as a raw query string. Lookups reduce a config key or
 * bundle name to a module name and either swap in the stored bundle URL (getDevHookUri) or merge
 * the stored query into a caller's URI (getHookUri). Every lookup returns the caller's URI
 * unchanged when nothing applicable is stored.
 */
package com.dallevex.hybrid.react.dev;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.react.ReactLog;
import com.dallevex.hybrid.react.utils.HttpRequestManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 配置覆盖。
 */
public class ConfigHook extends AbsQrCodeInterceptor {

    private static final String TAG = "ConfigHook";

    private static final String NAME = "confighook";
    /**
     * Matched with startsWith and then replaced once, so only a leading "confighook:" is
     * rewritten.
     */
    private static final String PREFIX = NAME + ":";

    public static ConfigHook getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keyed by the module name as stored from configKey; a later response for the same key
     * overwrites the earlier value, and entries stay for the life of the process.
     */
    private final Map<String, String> sConfig = Collections.synchronizedMap(new HashMap<>());

    private ConfigHook() {
    }

    @Override
    public boolean intercept(@NonNull String link) {
        if (!TextUtils.isEmpty(link) && link.startsWith(PREFIX)) {
            final String url = link.replaceFirst(PREFIX, "http://");
            HttpRequestManager.requestGet(url, new HttpRequestManager.Callback() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    try {
                        String textBody = new String(responseBody);

                        JSONObject jsonObject = new JSONObject(textBody);
                        String configKey = jsonObject.optString("configKey");
                        // A null or empty value only triggers the empty-config toast below; a
                        // response without a configValue object throws here and is logged by the
                        // catch.
                        String configValue = jsonObject.optJSONObject("configValue").optString("android", null);

                        if (TextUtils.isEmpty(configValue)) {
                            showToast(getApplicationContext(), "查询配置为空");
                            return;
                        }

                        // 如果返回的是一个 bundle 完整地址，则直接替换 configKey 对应的值。
                        if (configValue.contains(".bundle?")) {
                            // The stored value is the full URL plus the platform parameter, which
                            // is what hasDevHookUri and getDevHookUri look for through ".bundle?".
                            final String uriString = String.format("%s&platform=android", configValue);

                            synchronized (sConfig) {
                                sConfig.put(configKey, uriString);
                                String msg = String.format("%s 调试配置已生效", configKey);
                                showToast(getApplicationContext(), msg);
                            }
                        } else {
                            // The "?" makes the raw value parse as a query, so for
                            // "rnversion=1.2&env=t" the toast shows version 1.2; without an
                            // rnversion parameter it shows "null". The raw value, not the prefixed
                            // one, is stored.
                            final String uriString = String.format("?%s", configValue);
                            final Uri uri = Uri.parse(uriString);

                            String msg = String.format("%s 版本 %s 已生效", configKey, uri.isOpaque() ? "0" : uri.getQueryParameter("rnversion"));

                            if (!TextUtils.isEmpty(configValue)) {
                                synchronized (sConfig) {
                                    sConfig.put(configKey, configValue);
                                    showToast(getApplicationContext(), msg);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ReactLog.error(TAG, "%s", e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Throwable throwable) {
                    String msg = String.format("请求配置服务器失败[%d]:%s", statusCode, url);
                    showToast(getApplicationContext(), msg);

                    ReactLog.error(TAG, "request confighook failed %d %s", statusCode, throwable);
                }
            });

            return true;
        }

        return false;
    }

    /**
     * True only for entries stored by the full-bundle branch of intercept, as raw query values
     * never contain ".bundle?".
     */
    public synchronized boolean hasDevHookUri(String configKey, String bundleName) {
        final String k = getModuleForKey(configKey, bundleName);

        if (!TextUtils.isEmpty(k)) {
            String v = sConfig.get(k);
            return v != null && v.contains(".bundle?");
        }

        return false;
    }

    /**
     * 获取对应的 devHookUri，内部会对 configKey 或者 bundleName 进行处理，去除前缀。然后用这个值从配置表中获取。
     */
    public synchronized Uri getDevHookUri(String configKey, String bundleName, @NonNull Uri uri) {
        // Opaque URIs carry no query to merge, so they pass through unchanged.
        if (uri.isOpaque()) {
            return uri;
        }

        final String k = getModuleForKey(configKey, bundleName);

        if (!TextUtils.isEmpty(k)) {
            final String value = sConfig.get(k);

            if (TextUtils.isEmpty(value)) {
                return uri;
            }

            // The stored bundle URL supplies scheme, host and path, while replaceQuery overlays
            // the caller's query on it; a stored raw query string is also parsed here and used as
            // the base.
            final Uri configUri = Uri.parse(value);

            if (configUri.isOpaque()) {
                return uri;
            }

            // 将 uri 的 query 参数应用到 configUri 上面
            return replaceQuery(configUri, uri.toString());
        } else {
            return uri;
        }
    }

    /**
     * 获取在原 uri 基础上替换 query 后的值。
     *
     * @return 如果设置了值，则返回新的 uri，否则返回 原 uri
     */
    public synchronized Uri getHookUri(String configKey, String bundleName, @NonNull Uri uri) {
        if (uri.isOpaque()) {
            return uri;
        }

        final String k = getModuleForKey(configKey, bundleName);

        if (!TextUtils.isEmpty(k)) {
            // Unlike getDevHookUri, the caller's URI stays the base and the stored value is
            // treated as query parameters; a missing entry gives null, which replaceQuery returns
            // unchanged.
            final String value = sConfig.get(k);
            return replaceQuery(uri, value);
        }

        return uri;
    }

    /**
     * configKey wins unless empty, then bundleName is used; everything up to and including the
     * first "-" is dropped, so "app-home-v2" gives "home-v2" and "home" stays "home".
     */
    private static synchronized String getModuleForKey(String configKey, String bundleName) {
        // 取第一个 "-" 之后的部分作为模块名
        String k = TextUtils.isEmpty(configKey) ? bundleName : configKey;

        if (!TextUtils.isEmpty(k) && k.contains("-")) {
            k = k.substring(k.indexOf("-") + 1);
        }

        return k;
    }

    private static Uri replaceQuery(@NonNull Uri uri, String query) {
        if (!TextUtils.isEmpty(query)) {
            Uri.Builder builder = uri.buildUpon().clearQuery();

            //noinspection StringConcatenationMissingWhitespace
            Uri newUri = !query.contains("?") ? Uri.parse("?" + query) : Uri.parse(query);

            try {
                Set<String> oldSet = uri.getQueryParameterNames();
                Set<String> newSet = newUri.getQueryParameterNames();

                Set<String> allSet = new HashSet();
                allSet.addAll(oldSet);
                allSet.addAll(newSet);

                for (String key : allSet) {
                    String value = newUri.getQueryParameter(key);
                    if (TextUtils.isEmpty(value)) {
                        value = uri.getQueryParameter(key);
                    }
                    builder.appendQueryParameter(key, value);
                }

                return builder.build();
            } catch (Exception e) {
                ReactLog.error(TAG, "%s", e);
                return uri;
            }
        }

        return uri;
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, which creates the single
     * instance.
     */
    private static class Holder {
        private static final ConfigHook INSTANCE = new ConfigHook();
    }
}

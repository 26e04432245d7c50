/*
 * Reads and edits query parameters of React page URIs, classifies URIs as React dev or release
 * pages, and copies query parameters into a Bundle. While copying, it drops the framework's own
 * rn*, bar and share keys. The readers return a fallback on a null URI or an empty value, and
 * readString, readInt and readBool also catch exceptions. append and replace work on raw strings
 * without URL-encoding.
 */
package com.dallevex.hybrid.react.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ReactUriHelper {

    private static final String SYM_TRUE = "true";

    private static final String SYM_NUM_TRUE = "1";

    public static String safelyParseString(Uri uri, String key, String def) {
        if (uri == null || TextUtils.isEmpty(key)) {
            return def;
        }
        String val = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(val)) {
            return def;
        }
        return val;
    }

    /**
     * Only "1" or exactly "true" give true. Any other non-empty value returns def rather than
     * false, so with def=true the value "false" still yields true.
     */
    public static boolean safelyParseBoolean(Uri uri, String key, boolean def) {
        if (uri == null || TextUtils.isEmpty(key)) {
            return def;
        }
        String val = uri.getQueryParameter(key);
        if (TextUtils.isEmpty(val)) {
            return def;
        }
        if (SYM_NUM_TRUE.equals(val) || SYM_TRUE.equals(val)) {
            return true;
        }
        return def;
    }

    /**
     * Adds key=value with "&" when the string already has "?", otherwise with "?": "page" becomes
     * "page?a=1", then "page?a=1&b=2". Any empty argument returns uri unchanged.
     */
    public static String append(String uri, String key, String value) {
        if (!TextUtils.isEmpty(uri)
                && !TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(value)) {
            if (uri.contains("?")) {
                uri = uri + "&" + key + "=" + value;
            } else {
                uri = uri + "?" + key + "=" + value;
            }
        }
        return uri;
    }

    /**
     * Finds the current value through Uri parsing, which decodes it, then does a plain text
     * replace of every "key=old" occurrence. When the key is absent, oldVal is null and the search
     * text becomes "key=null".
     */
    public static String replace(String uri, String key, String value) {
        if (TextUtils.isEmpty(uri)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            return uri;
        }
        String oldVal = Uri.parse(uri).getQueryParameter(key);
        return uri.replace(key + "=" + oldVal, key + "=" + value);
    }

    public static String readString(Uri uri, @NonNull String key) {
        if (uri == null) {
            return null;
        }
        try {
            // The catch turns exceptions into null, such as the UnsupportedOperationException
            // Android throws for a non-hierarchical URI.
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static int readInt(Uri uri, @NonNull String key, int def) {
        if (uri == null) {
            return def;
        }
        try {
            String val = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(val)) {
                return def;
            }
            // Non-numeric text such as "12a" throws NumberFormatException here and falls back to
            // def.
            return Integer.parseInt(val);
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean readBool(Uri uri, @NonNull String key) {
        if (uri == null) {
            return false;
        }
        try {
            String val = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(val)) {
                return false;
            }
            // Unlike safelyParseBoolean, "true" matches in any case and anything else gives false,
            // not a default.
            return "1".equals(val) || "true".equalsIgnoreCase(val);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isReactUri(Uri uri) {
        // The dev check runs first and matches any URI whose text contains ".bundle?", as in
        // "index.bundle?platform=android". Release pages are recognized by hyaction=newrn.
        return isReactDevUri(uri) || isReactReleaseUri(uri);
    }

    public static boolean isReactReleaseUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return "newrn".equals(uri.getQueryParameter("hyaction"));
    }

    public static boolean isReactDevUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        return uri.toString().contains(".bundle?");
    }

    /**
     * Null or Uri.EMPTY give null, not an empty Bundle. Every other query parameter becomes a
     * string entry, and for a repeated name getQueryParameter supplies its first value.
     */
    public static Bundle uriToBundle(Uri uri) {
        if (uri == null || Uri.EMPTY.equals(uri)) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String key : uri.getQueryParameterNames()) {
            if (isHyReactParams(key)) {
                continue;
            }
            bundle.putString(key, uri.getQueryParameter(key));
        }
        return bundle;
    }

    /**
     * Most names match case-sensitively, but rnuseSandbox, hideBar, barTranslucent and
     * hideShareButton ignore case, so "HIDEBAR" is dropped while "RNMODULE" is kept.
     */
    private static boolean isHyReactParams(String param) {
        return "rnmodule".equals(param)
                || "rnmd5".equals(param)
                || "rnurl".equals(param)
                || "rntitle".equals(param)
                || "rnusebundle".equals(param)
                || "rnuseSandbox".equalsIgnoreCase(param)
                || "rnversion".equals(param)
                || "rnneednet".equals(param)
                || "rnforce".equals(param)
                || "rnentry".equals(param)
                || "rnpreload".equals(param)

                //react prev
                || "rnbasemd5".equals(param)
                || "rnbaseurl".equals(param)
                || "rnbaseassets".equals(param)

                // activity bar style
                || "hideBar".equalsIgnoreCase(param)
                || "barTranslucent".equalsIgnoreCase(param)

                // activity share button visibility
                || "hideShareButton".equalsIgnoreCase(param);
    }
}

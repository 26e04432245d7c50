package com.dallevex.niko.common.utils;

import android.net.Uri;

/**
 * Reads values from a Uri's query.
 */
public class UriHelper {

    /** The query parameter as an int; 0 when it is absent or not a number. */
    public static int readInt(Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return 0;
        }
        String value = uri.getQueryParameter(key);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

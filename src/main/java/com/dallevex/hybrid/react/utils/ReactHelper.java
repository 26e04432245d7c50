/*
 * Reads typed values out of React Native ReadableMap objects without letting failures escape, and
 * converts between density-independent pixels and pixels. Each getter has a short overload that
 * passes silent=false, so failures are logged, and a long overload that does the work. In the long
 * overload an empty key returns the fallback at once. Any exception from the map call is caught
 * and turned into the fallback, including the NullPointerException thrown for a null map. String,
 * boolean, int and double getters fall back to the caller's default, while map and array getters
 * fall back to null.
 */
package com.dallevex.hybrid.react.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.dallevex.hybrid.react.ReactLog;

public final class ReactHelper {

    private static final String TAG = "ReactHelper";

    public static String safelyParseString(@Nullable ReadableMap map, String key, String def) {
        return safelyParseString(map, key, def, false);
    }

    /**
     * silent only turns off the error log; the fallback returned is the same either way.
     */
    public static String safelyParseString(@Nullable ReadableMap map, String key, String def, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return map.getString(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse string/key=%s from data/%s", key, e.getMessage());
            }
            return def;
        }
    }

    public static boolean safelyParseBoolean(@Nullable ReadableMap map, String key, boolean def) {
        return safelyParseBoolean(map, key, def, false);
    }

    public static boolean safelyParseBoolean(@Nullable ReadableMap map, String key, boolean def, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return map.getBoolean(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse bool/key=%s from data/%s", key, e.getMessage());
            }
            return def;
        }
    }

    public static int safelyParseInt(@Nullable ReadableMap map, String key, int def) {
        return safelyParseInt(map, key, def, false);
    }

    public static int safelyParseInt(@Nullable ReadableMap map, String key, int def, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return map.getInt(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse bool/key=%s from data/%s", key, e.getMessage());
            }
            return def;
        }
    }

    public static double safelyParseDouble(@Nullable ReadableMap map, String key, double def) {
        return safelyParseDouble(map, key, def, false);
    }

    public static double safelyParseDouble(@Nullable ReadableMap map, String key, double def, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return def;
        }
        try {
            return map.getDouble(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse bool/key=%s from data/%s", key, e.getMessage());
            }
            return def;
        }
    }

    public static ReadableMap safelyParseMap(@Nullable ReadableMap data, String key) {
        return safelyParseMap(data, key, false);
    }

    /**
     * Null comes back both for an empty key and for a failed read, so a caller can't tell the two
     * cases apart from the result.
     */
    public static ReadableMap safelyParseMap(@Nullable ReadableMap data, String key, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return data.getMap(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse bool/key=%s from data/%s", key, e.getMessage());
            }
            return null;
        }
    }

    public static ReadableArray safelyParseArray(@Nullable ReadableMap data, String key) {
        return safelyParseArray(data, key, false);
    }

    public static ReadableArray safelyParseArray(@Nullable ReadableMap data, String key, boolean silent) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return data.getArray(key);
        } catch (Exception e) {
            if (!silent) {
                ReactLog.error(TAG, "can not parse bool/key=%s from data/%s", key, e.getMessage());
            }
            return null;
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast truncates, which rounds
     * positive results to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28
     * px.
     */
    public static int dp2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * Inverse of dp2px with the same add-0.5 rounding: 100 px at density 3.0 gives 33.33 + 0.5 =
     * 33.83, which truncates to 33 dp.
     */
    public static int px2dp(Context context, double pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }

}

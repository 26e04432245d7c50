package com.dallevex.niko.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells repeated clicks from fresh ones: a click within the interval after the last one
 * accepted is a fast click, which callers ignore.
 */
public class RxClickUtils {

    private static final int DEFAULT_INTERVAL = 500;

    private static long sLastClickTime;

    private static final Map<View, Long> sViewClickTimes = new WeakHashMap<>();

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /** Any click anywhere within the interval counts. */
    public static synchronized boolean isFastClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isFastClick(View view) {
        return isFastClick(view, DEFAULT_INTERVAL);
    }

    /** Only clicks on the same view within the interval count. */
    public static synchronized boolean isFastClick(View view, int interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = sViewClickTimes.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        sViewClickTimes.put(view, now);
        return false;
    }
}

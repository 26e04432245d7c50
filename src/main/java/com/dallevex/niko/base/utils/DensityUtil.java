/*
 * Converts dp and sp to pixels and gives the screen size in pixels, reading the display metrics of
 * BaseApplication.sContext on each call so density changes are seen.
 */
package com.dallevex.niko.base.utils;

import android.util.DisplayMetrics;

import com.dallevex.niko.base.BaseApplication;

/**
 * Converts sizes by the screen density of the app's context.
 */
public class DensityUtil {

    private static DisplayMetrics getMetrics() {
        return BaseApplication.sContext.getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, cast to 28 px.
        return (int) (dpValue * getMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * getMetrics().scaledDensity + 0.5f);
    }

    public static int getDisplayWidth() {
        return getMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return getMetrics().heightPixels;
    }
}

package com.yy.androidlib.util.sdk;

import android.content.Context;

public class DimensionUtil {
    /**
     * Converts dp to whole pixels for the context's screen density, rounding to nearest.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Converts dp to pixels using the screen density, rounding to nearest for non-negative values: 10
 * dp at density 1.5 gives 15.
 */
package com.duowan.ark.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

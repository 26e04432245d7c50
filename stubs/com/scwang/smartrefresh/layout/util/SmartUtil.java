/*
 * Stand-in for SmartRefreshLayout 1.x's SmartUtil (com.scwang.smartrefresh.layout.util), which no
 * registry serves.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public final class SmartUtil {

    private SmartUtil() {
    }

    /** dp to px at the screen's density, rounded. */
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

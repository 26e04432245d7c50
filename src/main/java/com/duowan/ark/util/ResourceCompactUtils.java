/*
 * Resolves a color resource with Context.getColor on API 23 and up, and falls back to the
 * deprecated Resources.getColor on older releases.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.os.Build;

public class ResourceCompactUtils {

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorRes);
        }
        return context.getResources().getColor(colorRes);
    }
}

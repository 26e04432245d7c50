package com.dallevex.mtp.upgrade.util;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

public class SystemUiUtils {

    /**
     * Width of the whole display in pixels, system bars included.
     */
    public static int getScreenRealWidth(Activity activity) {
        return realMetrics(activity).widthPixels;
    }

    /**
     * Height of the whole display in pixels, system bars included.
     */
    public static int getScreenRealHeight(Activity activity) {
        return realMetrics(activity).heightPixels;
    }

    private static DisplayMetrics realMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /**
     * Height of the status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the current locale is written right to left.
     */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}

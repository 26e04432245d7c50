package com.dallevex.niko.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.dallevex.niko.base.BaseApplication;

/**
 * Reads resources through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.sContext.getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return BaseApplication.sContext.getResources().getString(resId, formatArgs);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.sContext, resId);
    }

    /**
     * The drawable with its bounds set to its own size, ready for compound drawables; null for
     * resId 0, which callers pass for "no icon" (a plain live room has no state icon).
     */
    public static Drawable getDrawableWithIntrinsic(int resId) {
        return getDrawableWithIntrinsic(BaseApplication.sContext, resId);
    }

    public static Drawable getDrawableWithIntrinsic(Context context, int resId) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** The drawable with its bounds set to the given size, for compound drawables and spans. */
    public static Drawable getDrawableWithIntrinsic(int resId, int width, int height) {
        return getDrawableWithIntrinsic(BaseApplication.sContext, resId, width, height);
    }

    /** The drawable as a square of the given size. */
    public static Drawable getDrawableWithIntrinsic(Context context, int resId, int size) {
        return getDrawableWithIntrinsic(context, resId, size, size);
    }

    public static Drawable getDrawableWithIntrinsic(Context context, int resId, int width, int height) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    /**
     * A rectangle of the given color with rounded corners of the given radius in pixels.
     */
    public static Drawable getRoundDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

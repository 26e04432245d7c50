package com.dallevex.niko.base.utils;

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

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.sContext, resId);
    }

    /**
     * The drawable with its bounds set to the given size, ready for compound drawables and spans.
     */
    public static Drawable getDrawableWithIntrinsic(int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.sContext, resId);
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

package com.duowan.ark.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * A copy scaled to width x height; null stays null.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

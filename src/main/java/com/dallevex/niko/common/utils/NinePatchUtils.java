package com.dallevex.niko.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes nine-patch pictures downloaded as files.
 */
public class NinePatchUtils {

    /**
     * The picture with its nine-patch chunk, when the file carries one (compiled nine-patch);
     * null when the file can't be decoded.
     */
    public static Bitmap decodeFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}

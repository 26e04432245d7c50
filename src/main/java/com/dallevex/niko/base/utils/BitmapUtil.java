package com.dallevex.niko.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, scaling and saving of bitmaps.
 */
public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * The bitmap scaled to the size when it differs from it; the same bitmap otherwise.
     */
    public static Bitmap resizeBitmapIfNeeded(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (resized != bitmap) {
            bitmap.recycle();
        }
        return resized;
    }

    /**
     * Scales the bitmap to the size; the source is recycled when asked to.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height, boolean recycleSource) {
        if (bitmap == null) {
            return null;
        }
        Bitmap zoomed = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (recycleSource && zoomed != bitmap) {
            bitmap.recycle();
        }
        return zoomed;
    }

    /**
     * Decodes the file, sampled down so that it is no larger than needed for the size, as a
     * mutable bitmap that a caller may draw on (the post's watermark).
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static Bitmap getBitmapFromResId(int resId) {
        return BitmapFactory.decodeResource(BaseApplication.sContext.getResources(), resId);
    }

    /**
     * The rotation in degrees (0, 90, 180, 270) that the image's EXIF data asks for.
     */
    public static int getOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            KLog.error(TAG, e);
            return 0;
        }
    }

    /**
     * Writes the bitmap as JPEG to the path; when asked, the media scanner is told so that it
     * shows in the gallery. Returns whether it was written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, boolean notifyGallery) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            KLog.error(TAG, e);
            return false;
        }
        if (notifyGallery) {
            MediaScannerConnection.scanFile(BaseApplication.sContext, new String[]{path}, null, null);
        }
        return true;
    }

    /**
     * Saves the bitmap in the pictures folder and adds it to the gallery; returns its path, or
     * null when it could not be saved.
     */
    public static String saveImageToGallery(Bitmap bitmap) {
        Context context = BaseApplication.sContext;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            return null;
        }
        String path = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return saveBitmap(path, bitmap, true) ? path : null;
    }
}

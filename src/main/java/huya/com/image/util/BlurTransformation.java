/*
 * Blurs a bitmap for Glide: transform shrinks the source by SAMPLING on each side and runs boxBlur
 * three times, each time as a horizontal pass into buffer and then a vertical pass back into
 * pixels. It then scales the small result back up to the source's size. clamp and index let one
 * boxBlur walk either rows or columns.
 */
package huya.com.image.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the image: a quarter-size copy is box-blurred three times with the given radius (which
 * comes close to a gaussian blur) and scaled back up.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * A 100x60 source is blurred at 25x15, which is about a sixteenth of the work, and on the
     * full-size result the blur spreads about four times the radius.
     */
    private static final int SAMPLING = 4;

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass goes from pixels to buffer and back again, so the finished image is in pixels
        // after the loop.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // createScaledBitmap may return its input unchanged, so only a real copy is recycled,
        // never the caller's source.
        if (small != toTransform) {
            small.recycle();
        }
        Bitmap result = Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
        if (result != blurred) {
            blurred.recycle();
        }
        return result;
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // With radius 2 the window is 5, and each output is the mean of five pixels.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums for position 0; indexes that fall off the line clamp to the end
            // pixel, so the border colour repeats.
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, clamp(i, length), width, horizontal)];
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step by adding the pixel entering at i+radius+1 and
                // dropping the one at i-radius, so each output costs the same whatever the radius.
                int add = in[index(line, clamp(i + radius + 1, length), width, horizontal)];
                int remove = in[index(line, clamp(i - radius, length), width, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xFF) - ((remove >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((remove >> 8) & 0xFF);
                b += (add & 0xFF) - (remove & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public String getId() {
        // Glide keys cached results on this id, so results for each radius are cached apart.
        return "huya.com.image.util.BlurTransformation(radius=" + radius + ")";
    }
}

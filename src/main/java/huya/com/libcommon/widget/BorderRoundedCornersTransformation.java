/*
 * Glide transformation that copies the source onto a same-size ARGB_8888 bitmap taken from the
 * pool. It paints the source through a clamped shader into a rounded rectangle inset by the
 * margin, then strokes an optional border inside that shape. getId folds all four settings into
 * the cache key.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners with the given radius, inset by the margin, and draws a border of the
 * given width and colour along the rounded edge.
 */
public class BorderRoundedCornersTransformation extends BitmapTransformation {

    private final int mRadius;
    private final int mMargin;
    private final int mBorderWidth;
    private final int mBorderColor;

    public BorderRoundedCornersTransformation(Context context, int radius, int margin, int borderWidth, int borderColor) {
        super(context);
        mRadius = radius;
        mMargin = margin;
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size, and outWidth and outHeight go unused; a pooled
        // bitmap is reused when one is available, otherwise a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        RectF rect = new RectF(mMargin, mMargin, width - mMargin, height - mMargin);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader draws the source at its own coordinates, so the rounded rect shows the
        // matching region unscaled and only pixels inside rect are painted.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);

        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(mBorderWidth);
            border.setColor(mBorderColor);
            // A stroke is centred on its path, so the rect is inset by half the width and the
            // radius cut by half to keep the border inside the image's rounded edge. Example:
            // 100x100, margin 2, width 4 and radius 10 give a border path from 4 to 96 with radius
            // 8, inked from 2 to 6 at each edge.
            float half = mBorderWidth / 2f;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, Math.max(0, mRadius - half), Math.max(0, mRadius - half), border);
        }
        return result;
    }

    @Override
    public String getId() {
        // Distinct settings give distinct ids, so Glide caches each variant separately.
        return "huya.com.libcommon.widget.BorderRoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin
                + ", borderWidth=" + mBorderWidth + ", borderColor=" + mBorderColor + ")";
    }
}

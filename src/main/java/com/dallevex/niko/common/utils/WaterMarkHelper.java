/*
 * Draws watermarks onto a copy of a background image. The helper is built with the design size
 * that every worker's margins, widths and text sizes refer to. Workers are registered through the
 * chainable addWaterWorker, and create is called last. The URL overload loads through Glide
 * synchronously and passes the bitmap on. The Bitmap overload runs every worker in insertion order
 * on one canvas, so later workers paint over earlier ones.
 */
package com.dallevex.niko.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import huya.com.libcommon.CommonApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws image and text watermarks onto a background bitmap, mapping positions and sizes
 * given in design coordinates onto the actual bitmap size.
 */
public class WaterMarkHelper {

    private int mDesignBgWidth;
    private int mDesignBgHeight;
    private List<BaseWaterWorker> mWaterWorkList;

    public WaterMarkHelper(int designWidth, int designHeight) {
        mDesignBgWidth = designWidth;
        mDesignBgHeight = designHeight;
        mWaterWorkList = new ArrayList<>();
    }

    /**
     * Blocks the calling thread on future.get until Glide has loaded the image at its source size
     * with the rounded-corner transform applied. Any failure while loading or drawing returns
     * null.
     */
    public Bitmap create(String bgUrl) {
        try {
            FutureTarget<Bitmap> future =
                    Glide.with(CommonApplication.getContext())
                            .load(bgUrl)
                            .asBitmap()
                            .transform(ImageUtil.getLiveRoomItemRoundCornerTrans())
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Bitmap cacheBitmap = future.get();
            return create(cacheBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap create(Bitmap bg) {
        // Canvas needs a mutable bitmap, and copying leaves bg itself unmodified; the copy is what
        // gets returned.
        Bitmap mutableBitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.save();

        int canvasWidth = mutableBitmap.getWidth();
        int canvasHeight = mutableBitmap.getHeight();
        for (BaseWaterWorker worker : mWaterWorkList) {
            worker.draw(canvas, canvasWidth, canvasHeight, mDesignBgWidth, mDesignBgHeight);
        }
        canvas.restore();

        return mutableBitmap;
    }

    public WaterMarkHelper addWaterWorker(BaseWaterWorker worker) {
        mWaterWorkList.add(worker);
        return this;
    }

    /**
     * Maps the EXIF orientation tag to degrees. Only the three pure rotations map, so a missing
     * tag, a mirrored orientation or an unreadable file gives 0.
     */
    private int getImageRotation(String path) {
        int ret = 0;
        try {
            ExifInterface mExif = new ExifInterface(path);
            int rotation = mExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (rotation != -1) {
                switch (rotation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        ret = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        ret = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        ret = 270;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Holds a top-left position, text size and colour in design units. Text defaults to size 20 in
     * white, and the setters return this for chaining.
     */
    public static abstract class BaseWaterWorker {
        protected int mDesignLeftMargin;
        protected int mDesignTopMargin;
        protected int mDesignTextSize = 20;
        protected int mTextColor = Color.WHITE;

        public BaseWaterWorker(int designLeftMargin, int designTopMargin) {
            mDesignLeftMargin = designLeftMargin;
            mDesignTopMargin = designTopMargin;
        }

        public BaseWaterWorker setTextSize(int textSize) {
            mDesignTextSize = textSize;
            return this;
        }

        public BaseWaterWorker setTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        protected abstract void draw(Canvas canvas, int canvasWidth, int canvasHeight, int designBgWidth, int designBgHeight);


        /**
         * Scales the mark to span designWaterWidth/designBgWidth of the canvas width while keeping
         * its aspect ratio. For example, design background 750, mark width 150, canvas 1500 and a
         * 100x50 source give k = 1/15 and scale = 3, so the result is 300x150.
         */
        protected Bitmap createScaleWaterBitmap(Bitmap water, int designWaterWidth, int designBgWidth, int canvasWidth) {
            int bitmapWidth = water.getWidth();
            int bitmapHeight = water.getHeight();

            float k = 1.0f * bitmapWidth / canvasWidth;
            float scale = 1.0f * designWaterWidth / designBgWidth / k;
            float bmpScale = 1.0f * bitmapHeight / bitmapWidth;

            int newWidth = (int) (scale * bitmapWidth);
            int newHeight = (int) (bmpScale * newWidth);
            return Bitmap.createScaledBitmap(water, newWidth, newHeight, false);
        }
    }

    public static class TextWaterWorker extends BaseWaterWorker {

        private String mText;

        public TextWaterWorker(int designLeftMargin, int designTopMargin, String text) {
            super(designLeftMargin, designTopMargin);
            mText = text;
        }

        @Override
        protected void draw(Canvas canvas, int canvasWidth, int canvasHeight, int designBgWidth, int designBgHeight) {
            if (TextUtils.isEmpty(mText)) {
                return;
            }

            Paint paint = new Paint();
            // k is design units per canvas pixel: design width 750 on a 1500-pixel canvas gives k
            // = 0.5, so size 20 draws at 40 px.
            float k = 1.0f * designBgWidth / canvasWidth;
            paint.setTextSize(mDesignTextSize / k);

            Rect bounds = new Rect();
            paint.getTextBounds(mText, 0, mText.length(), bounds);

            paint.setColor(mTextColor);

            int left = (int) (mDesignLeftMargin / k);
            // The vertical position uses the height ratio on its own. drawText takes the baseline,
            // so adding the text height places the text's top near the design margin.
            int top = (int) (mDesignTopMargin / (1.0f * designBgHeight / canvasHeight)) + bounds.height();
            canvas.drawText(mText, left, top, paint);
        }
    }

    public static class ImageWaterWorker extends BaseWaterWorker {

        private Bitmap mWater;
        private int mDesignWidth;

        public ImageWaterWorker(Bitmap water, int left, int top, int designWidth) {
            super(left, top);
            mWater = water;
            mDesignWidth = designWidth;
        }

        @Override
        protected void draw(Canvas canvas, int canvasWidth, int canvasHeight, int designBgWidth, int designBgHeight) {
            // Left and top scale independently by the width and height ratios.
            int left = (int) (canvasWidth * (mDesignLeftMargin * 1.0f / designBgWidth));
            int top = (int) (canvasHeight * (mDesignTopMargin * 1.0f / designBgHeight));
            Bitmap scaleWater = createScaleWaterBitmap(mWater, mDesignWidth, designBgWidth, canvasWidth);
            canvas.drawBitmap(scaleWater, left, top, null);
        }
    }

    /**
     * Draws right-aligned text with the image placed directly to its left. The base left margin is
     * fixed at 0, and the position comes from the right margin.
     */
    public static class ImageTextWaterWorker extends BaseWaterWorker {

        private int mDesignRightMargin;
        private int mDesignWaterWidth;
        private String mText;
        private Bitmap mWater;

        public ImageTextWaterWorker(int designRightMargin, int designTopMargin, int waterWidth, String text, Bitmap water) {
            super(0, designTopMargin);
            mDesignRightMargin = designRightMargin;
            mDesignWaterWidth = waterWidth;
            mText = text;
            mWater = water;
        }

        @Override
        protected void draw(Canvas canvas, int canvasWidth, int canvasHeight, int designBgWidth, int designBgHeight) {
            Paint paint = new Paint();
            float k = 1.0f * designBgWidth / canvasWidth;
            float h = 1.0f * designBgHeight / canvasHeight;
            paint.setTextSize(mDesignTextSize / k);

            Rect bounds = new Rect();
            paint.getTextBounds(mText, 0, mText.length(), bounds);

            // Text as wide as three quarters of the canvas or wider is cut to three quarters of
            // its characters, minus three, plus "...". For example, 20 characters become 12 plus
            // "...". mText is overwritten, so later draws start from the cut text.
            if (bounds.width() >= canvasWidth * 3 / 4) {
                mText = mText.substring(0, mText.length() * 3 / 4 - 3) + "...";
            }
            // Measures again so the position uses the width of the text actually drawn.
            paint.getTextBounds(mText, 0, mText.length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            paint.setColor(mTextColor);
            int textX = canvasWidth - textWidth - (int) (mDesignRightMargin / k);
            // On a portrait or square canvas the text height is added, so the margin reaches the
            // text's top. On a landscape canvas the margin sets the baseline directly.
            int textY = (canvasWidth <= canvasHeight ? textHeight : 0) + (int) (mDesignTopMargin / h);
            canvas.drawText(mText, textX, textY, paint);

            Bitmap scaleWater = createScaleWaterBitmap(mWater, mDesignWaterWidth, designBgWidth, canvasWidth);
            // The image's right edge meets the text's left edge, and its top sits one text height
            // above the baseline.
            canvas.drawBitmap(scaleWater, textX - scaleWater.getWidth(), textY - textHeight, null);
        }

    }

}

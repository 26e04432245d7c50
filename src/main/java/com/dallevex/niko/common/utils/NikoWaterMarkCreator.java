/*
 * Collects marks in insertion order and, on subscription, draws them onto a mutable ARGB_8888 copy
 * of the source on the computation scheduler. Each mark's draw gets a scale equal to the copy's
 * width over that mark's originWidth, and the mark multiplies its own positions and sizes by it.
 * The list is read when the callable runs, so marks added after build but before subscription are
 * drawn too.
 */
package com.dallevex.niko.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Draws watermarks (pictures and text) on a bitmap. Each mark is placed in a reference frame of
 * origin width and height; the frame is scaled by the bitmap's width over the origin width.
 */
public class NikoWaterMarkCreator {

    private final Context mContext;

    private final List<NikoWaterMarkObj> mWaterMarkObjs = new ArrayList<>();

    public NikoWaterMarkCreator(Context context) {
        // Keeps the application context when there is one, else the context passed in; image marks
        // use it to load their resource while drawing.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public NikoWaterMarkCreator addWaterMarkObj(NikoWaterMarkObj obj) {
        mWaterMarkObjs.add(obj);
        return this;
    }

    /** A copy of the bitmap with the marks drawn on it, made off the main thread. */
    public Observable<Bitmap> build(final Bitmap source) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // Drawing needs a mutable bitmap, and the source itself is left unchanged.
                Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(result);
                for (NikoWaterMarkObj obj : mWaterMarkObjs) {
                    // Example: a 1080-wide bitmap and an originWidth of 360 give scale 3, so a
                    // mark at left 20 lands at 60; an originWidth of 0 or less draws at scale 1.
                    float scale = obj.originWidth > 0 ? result.getWidth() / (float) obj.originWidth : 1f;
                    obj.draw(mContext, canvas, scale);
                }
                return result;
            }
        }).subscribeOn(Schedulers.computation());
    }

    /** A mark's place in its reference frame. */
    public abstract static class NikoWaterMarkObj {
        /**
         * Package-private and set through the subclasses' setters; these are the frame values that
         * build and draw scale.
         */
        int originWidth;
        int originHeight;
        int targetLeft;
        int targetTop;

        /**
         * Draws with every frame value multiplied by scale.
         */
        abstract void draw(Context context, Canvas canvas, float scale);
    }

    /** A drawable resource drawn into a box. */
    public static class NikoWaterMarkImage extends NikoWaterMarkObj {
        private int imageResId;
        private int targetWidth;
        private int targetHeight;

        public NikoWaterMarkImage setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public NikoWaterMarkImage setOriginWidth(int originWidth) {
            this.originWidth = originWidth;
            return this;
        }

        public NikoWaterMarkImage setOriginHeight(int originHeight) {
            this.originHeight = originHeight;
            return this;
        }

        public NikoWaterMarkImage setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
            return this;
        }

        public NikoWaterMarkImage setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
            return this;
        }

        public NikoWaterMarkImage setTargetLeft(int targetLeft) {
            this.targetLeft = targetLeft;
            return this;
        }

        public NikoWaterMarkImage setTargetTop(int targetTop) {
            this.targetTop = targetTop;
            return this;
        }

        @Override
        void draw(Context context, Canvas canvas, float scale) {
            // The resource is decoded on every draw; a resource that does not decode as a bitmap
            // draws nothing.
            Bitmap mark = BitmapFactory.decodeResource(context.getResources(), imageResId);
            if (mark == null) {
                return;
            }
            int left = Math.round(targetLeft * scale);
            int top = Math.round(targetTop * scale);
            // Each edge is rounded separately: targetLeft 10 and targetWidth 33 at scale 1.5 give
            // left 15 and right 15 + 50 = 65.
            Rect dst = new Rect(left, top, left + Math.round(targetWidth * scale), top + Math.round(targetHeight * scale));
            // A null source rect stretches the whole mark into the box, so its aspect follows the
            // target width and height.
            canvas.drawBitmap(mark, null, dst, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            mark.recycle();
        }
    }

    /** A line of text; its top is where the text's top sits, its left is aligned as set. */
    public static class NikoWaterMarkText extends NikoWaterMarkObj {
        private String text;
        private Paint.Align textAlign = Paint.Align.LEFT;
        private int textColor = Color.WHITE;
        /**
         * Unscaled text size in frame units; left at 0, the text draws at size 0.
         */
        private int targetTextSize;

        public NikoWaterMarkText setText(String text) {
            this.text = text;
            return this;
        }

        public NikoWaterMarkText setTextAlign(Paint.Align textAlign) {
            this.textAlign = textAlign;
            return this;
        }

        public NikoWaterMarkText setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public NikoWaterMarkText setTargetTextSize(int targetTextSize) {
            this.targetTextSize = targetTextSize;
            return this;
        }

        public NikoWaterMarkText setOriginWidth(int originWidth) {
            this.originWidth = originWidth;
            return this;
        }

        public NikoWaterMarkText setOriginHeight(int originHeight) {
            this.originHeight = originHeight;
            return this;
        }

        public NikoWaterMarkText setTargetLeft(int targetLeft) {
            this.targetLeft = targetLeft;
            return this;
        }

        public NikoWaterMarkText setTargetTop(int targetTop) {
            this.targetTop = targetTop;
            return this;
        }

        @Override
        void draw(Context context, Canvas canvas, float scale) {
            // A mark with no text draws nothing.
            if (text == null) {
                return;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(textColor);
            paint.setTextAlign(textAlign);
            paint.setTextSize(targetTextSize * scale);
            // FontMetrics.top is negative, so subtracting it moves the baseline down until the
            // font's highest point meets the scaled top: targetTop 20, scale 2 and a top of -30
            // give baseline 70.
            float baseline = targetTop * scale - paint.getFontMetrics().top;
            // With CENTER or RIGHT alignment, the scaled left is the text's centre or right end.
            canvas.drawText(text, targetLeft * scale, baseline, paint);
        }
    }
}

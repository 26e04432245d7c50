/*
 * Draws a background shape filled with a left-to-right four-colour gradient, with straight top and
 * side edges and a bottom edge that is either flat or a downward curve. The shape depends only on
 * the drawable's width and height, so createArcPath rebuilds both the path and the gradient shader
 * each time bounds are set, and draw just replays the cached path with the cached paint. A
 * positive arcHeight picks the curved bottom, while zero or a negative value gives a plain
 * rectangle.
 */
package com.dallevex.niko.common.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NikoHomeTopBgDrawable extends Drawable {
    private Paint mPaint;
    private Path mArcPath;
    private int mArcHeight;
    private float[] mPositionArray;
    private int[] mColorArray;

    private boolean isHasArc;

    public NikoHomeTopBgDrawable(boolean isHasArc,int arcHeight) {
        this.isHasArc = isHasArc;
        mArcHeight = arcHeight;
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

        mArcPath = new Path();

        mColorArray = new int[]{
                Color.parseColor("#FF7253"),
                Color.parseColor("#FF5364"),
                Color.parseColor("#FF5364"),
                Color.parseColor("#EA78D2")};

        mPositionArray = new float[]{0f, 0.55f, 0.7f, 0.8f};

        // Drawable's default intrinsic size is -1 by -1, so this first path is built for that
        // size, and it is replaced as soon as real bounds arrive through setBounds.
        createArcPath(getIntrinsicWidth(),getIntrinsicHeight());
    }

    private void createArcPath(int width, int height){
        final int w = width;
        final int h = height;
        // No positions array is passed, so the four colours are spaced evenly across the width.
        // CLAMP repeats the end colours outside the range 0 to w.
        LinearGradient linearGradient = new LinearGradient(0, 0, w, 0, mColorArray, null,
                Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);

        if (mArcPath == null)
            mArcPath = new Path();
        mArcPath.reset();

        mArcPath.moveTo(0, 0);
        if (mArcHeight > 0){
            mArcPath.lineTo(0,h - mArcHeight);
            // The sides stop mArcHeight above the bottom and the control point sits mArcHeight
            // below it, so the curve's lowest point at mid-width lands on the bottom edge. For
            // example, with h = 300 and mArcHeight = 30 the ends are at y = 270, the control point
            // is at y = 330, and the midpoint is (270 + 2·330 + 270) / 4 = 300.
            mArcPath.quadTo(w / 2f,h + mArcHeight,w,h - mArcHeight);
        } else {
            mArcPath.lineTo(0,h);
            mArcPath.lineTo(w,h);
        }
        mArcPath.lineTo(w,0);
        mArcPath.close();

        // Asks the attached callback to redraw, so the new shape appears without any extra call
        // from the owner.
        invalidateSelf();
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        createArcPath(bounds.width(),bounds.height());
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        createArcPath(right - left,bottom - top);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawPath(mArcPath,mPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}

/*
 * Draws the same gradient shape as a View: a straight top, straight sides and a bottom that is
 * either flat or curved downward. The constructor reads one styleable boolean to choose between a
 * 30dp-resource arc and a flat bottom. onMeasure then builds the path and shader for the measured
 * size and caches them, and onDraw only paints that cached path.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;

public class NikoHomeTopBgView extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Path mArcPath;
    private int mArcHeight;
    private float[] mPositionArray;
    private int[] mColorArray;

    public NikoHomeTopBgView(Context context) {
        this(context, null);
    }

    public NikoHomeTopBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoHomeTopBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes at all (the one-argument constructor), mArcHeight stays 0 and the
        // bottom is flat. When attributes are present but this one is missing, the default true
        // gives the arc.
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.NikoHomeTopBgView,defStyleAttr,0);
            // index 0: whether the bottom edge is drawn as an arc
            boolean isHasArc = typedArray.getBoolean(0,true);
            if (isHasArc){
                mArcHeight = getResources().getDimensionPixelSize(R.dimen.dp30);
            } else {
                mArcHeight = 0;
            }
            typedArray.recycle();
        }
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
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        // The path is rebuilt only when the size changes. A zero width or height is never cached
        // as a match, so layout passes at zero size keep rebuilding until a real size is seen.
        if (mWidth != 0 && mHeight != 0 && mWidth == w && mHeight == h) {
            return;
        }

        mWidth = w;
        mHeight = h;

        LinearGradient linearGradient = new LinearGradient(0, 0, w, 0, mColorArray, null,
                Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);

        mArcPath = new Path();

        mArcPath.moveTo(0, 0);
        if (mArcHeight > 0){
            mArcPath.lineTo(0,h - mArcHeight);
            // The curve's midpoint falls exactly on the view's bottom edge. For example, with h =
            // 200 and mArcHeight = 90 the ends are at y = 110, the control point is at y = 290,
            // and the middle of the curve is at (110 + 580 + 110) / 4 = 200.
            mArcPath.quadTo(w / 2f,h + mArcHeight,w,h - mArcHeight);
        } else {
            mArcPath.lineTo(0,h);
            mArcPath.lineTo(w,h);
        }
        mArcPath.lineTo(w,0);
        mArcPath.close();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first measure, mArcPath is the empty path from init, so nothing is drawn.
        canvas.drawPath(mArcPath,mPaint);
    }
}

package com.dallevex.niko.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.niko.R;

/**
 * Works out measure specs that keep a view's height at a fixed rate of its width (the
 * fitScaleRatio attribute, 0.56 by default).
 */
public class NiMoAutoAdjustUtil {

    private float mScale = 0.56f;

    private int mWidthSpec;

    private int mHeightSpec;

    public void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.fitScaleRatio});
        mScale = typedArray.getFloat(0, mScale);
        typedArray.recycle();
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }

    /** Takes the width given and sets the height to width times the rate, exactly. */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        mWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        mHeightSpec = View.MeasureSpec.makeMeasureSpec((int) (width * mScale), View.MeasureSpec.EXACTLY);
    }

    public int getWidthSpec() {
        return mWidthSpec;
    }

    public int getHeightSpec() {
        return mHeightSpec;
    }
}

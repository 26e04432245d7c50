/*
 * Relative layout whose onMeasure derives one side from the other using a float read from its
 * styleable. With a ratio of 0 or less, or neither size known, it measures normally.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallevex.niko.R;

/**
 * 按设置的宽高比例来设置的控件
 */
public class NikoRectangleRelativeLayout extends RelativeLayout {

    private float mAspectRadio;

    public NikoRectangleRelativeLayout(Context context) {
        this(context, null);
    }

    public NikoRectangleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoRectangleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NikoRectangleRelativeLayout);
        // Index 0 is the first attribute of the styleable; a missing value gives 0, which turns
        // ratio sizing off.
        mAspectRadio = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mAspectRadio <= 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // A known width wins: height = width × ratio, made EXACTLY. For example, 300 × 0.5625
            // = 168.75, which is truncated to 168.
            if (widthSize > 0) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (widthSize * mAspectRadio), View.MeasureSpec.EXACTLY));
            } else if (heightSize > 0) {
                // With no width, the same ratio multiplies the height to give an exact width.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) (heightSize * mAspectRadio), View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}

/*
 * An image view that ignores its drawable's size when measuring. It takes the width from the
 * parent's spec and sets the height to width times a ratio read from the styleable, 0.56 by
 * default. For example, a width of 1000 gives a height of 560. Changing the ratio later triggers a
 * new layout.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dallevex.niko.R;

/**
 * 根据定义的mDefaultScaleRatio高宽比进行自适应高度的图片资源
 */
public class NiMoFitScaleImageView extends AppCompatImageView {
    private float mDefaultScaleRatio;

    public NiMoFitScaleImageView(@NonNull Context context) {
        this(context, null);
    }

    public NiMoFitScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiMoFitScaleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiMoFitScaleImageView);
        // 0.56 is used when the attribute is not set in XML.
        mDefaultScaleRatio = typedArray.getFloat(0, 0.56f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used, whatever its mode, and heightMeasureSpec
        // is ignored entirely.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates: a width of 333 gives 333 × 0.56 = 186.48, so the height is 186.
        int height = (int) (width * mDefaultScaleRatio);
        setMeasuredDimension(width, height);
    }

    public void setDefaultScaleRatio(float defaultScaleRatio) {
        // requestLayout is called only when the ratio really changes, so setting the same value
        // costs nothing.
        if (mDefaultScaleRatio != defaultScaleRatio) {
            mDefaultScaleRatio = defaultScaleRatio;
            requestLayout();
        }
    }
}

/*
 * Measures its single child to fill the size the parent gives or, when a positive width/height
 * ratio is set, to a box of that ratio. That box keeps the parent's height when the parent is
 * wider than tall, and its width otherwise. The ratio is read from the first attribute of the
 * view's styleable and defaults to 0, meaning no ratio. setAspectRadio changes the ratio later and
 * triggers a new layout. setChildViewGravity sets the child's FrameLayout gravity, which decides
 * where the child sits in the leftover space.
 */
package com.dallevex.niko.common.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;

/**
 * 可设置宽高比（宽除以高）的FrameLayout子类容器
 * 该类的子View有且只能有一个
 */

public class NikoAspectRadioContainer extends FrameLayout {

    /**
     * Target width/height ratio; 0 means the child just fills the container, and negative values
     * are refused by both the constructor and the setter.
     */
    private float mAspectRadio;

    public NikoAspectRadioContainer(@NonNull Context context) {
        this(context, null);
    }

    public NikoAspectRadioContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAspectRadioContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NikoAspectRadioContainer);
        mAspectRadio = typedArray.getFloat(0, 0);
        typedArray.recycle();

        if (mAspectRadio < 0) {
            throw new IllegalArgumentException("The aspect_radio attribute is zero !");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure has already sized the container itself; only the child is measured again
        // below.
        if (getChildCount() != 1) {
            throw new RuntimeException("The child view count must be one !");
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        View child = getChildAt(0);
        if (mAspectRadio > 0) {
            if (width > height) {
                // Landscape case: dividing width by (width / height / ratio) leaves height ×
                // ratio. For example, 1600×900 with ratio 4/3 gives 1.333 and a child width of
                // 1200, with the height kept at 900.
                float childAspectRadio = 1.0f * width / height / mAspectRadio;
                width = (int) (width / childAspectRadio);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Portrait case: dividing height by (height / width × ratio) leaves width / ratio.
                // For example, 900×1600 with ratio 16/9 gives about 3.16 and a child height of
                // 506, with the width kept at 900.
                float childAspectRadio = 1.0f * height / width * mAspectRadio;
                height = (int) (height / childAspectRadio);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        } else {
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }

    public void setAspectRadio(float aspectRadio) {
        // Negative values and the current value are ignored, so a relayout happens only on a real
        // change; passing 0 switches back to filling the container.
        if (aspectRadio >= 0 && aspectRadio != mAspectRadio) {
            this.mAspectRadio = aspectRadio;
            this.requestLayout();
        }
    }

    /**
     * 设置子View在容器中的位置
     * @param gravity
     */
    public void setChildViewGravity(int gravity) {
        View child = getChildAt(0);
        FrameLayout.LayoutParams params = (LayoutParams) child.getLayoutParams();
        params.gravity = gravity;
        child.setLayoutParams(params);
    }
}

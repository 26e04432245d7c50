/*
 * Forces its children into a square whose side is this frame's width, whatever height the parent
 * offers.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NikoSquareLayout extends FrameLayout {
    public NikoSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NikoSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoSquareLayout(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the default 0 for
        // UNSPECIFIED. For example, width EXACTLY 300 with height AT_MOST 500 gives 300, then both
        // specs become EXACTLY 300 and the frame measures 300 by 300.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = this.getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}

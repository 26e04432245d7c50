/*
 * Measures as a square RelativeLayout: the side is the width this view gets from its parent, and
 * that size is passed to the children and the final measurement as both dimensions.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NikoSquareRelativeLayout extends RelativeLayout {
    public NikoSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NikoSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NikoSquareRelativeLayout(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width yields the default 0 and so a 0 by 0 square. A width of AT_MOST 240
        // gives 240, and the relative rules then lay out children in 240 by 240.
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

/*
 * Rounded container measured as a square, because its height spec is replaced by its width spec.
 */
package com.dallevex.niko.common.widget.shape;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rounded container as high as it is wide.
 */
public class NiMoSquareShapeView extends NiMoShapeView {

    public NiMoSquareShapeView(Context context) {
        super(context);
    }

    public NiMoSquareShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiMoSquareShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes the height match it: an exact 300 px width gives
        // 300x300, whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * Frame layout that clips its children to a rectangle with 4dp rounded corners by giving the view
 * an outline provider and turning on outline clipping.
 */
package com.dallevex.niko.common.widget.shape;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.dallevex.niko.base.utils.CommonUtil;

/**
 * A container whose children are clipped to a rectangle with rounded (4dp) corners.
 */
public class NiMoShapeView extends FrameLayout {

    private final float mRadius = CommonUtil.dp2px(4);

    public NiMoShapeView(Context context) {
        this(context, null);
    }

    public NiMoShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiMoShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's current size each time the outline is asked for, so it
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        // Without this the outline only shapes shadows; with it, the children are cut at the
        // rounded corners.
        setClipToOutline(true);
    }
}

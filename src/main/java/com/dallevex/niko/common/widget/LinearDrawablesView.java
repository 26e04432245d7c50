/*
 * Custom view that lays drawables left to right at one common height. setDrawables resolves
 * resource ids into the list, onMeasure sizes the view from it, and onDraw places each drawable in
 * turn. Each drawable is stretched to the content height and its width is scaled to keep its own
 * proportions, so measure and draw both take widths from scaledWidth.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a row of drawables side by side, each scaled to the view's height.
 */
public class LinearDrawablesView extends View {

    private final List<Drawable> mDrawables = new ArrayList<>();

    public LinearDrawablesView(Context context) {
        super(context);
    }

    public LinearDrawablesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearDrawablesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the drawables of the resource ids, left to right. */
    public void setDrawables(int[] drawableIds) {
        // Clearing first means a null or empty array leaves nothing to draw.
        mDrawables.clear();
        if (drawableIds != null) {
            for (int id : drawableIds) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), id);
                // Ids that resolve to no drawable are skipped, not added.
                if (drawable != null) {
                    mDrawables.add(drawable);
                }
            }
        }
        // The total width depends on the drawables, so layout has to run again as well as the
        // redraw.
        requestLayout();
        invalidate();
    }

    private int intrinsicHeight() {
        int height = 0;
        for (Drawable d : mDrawables) {
            height = Math.max(height, d.getIntrinsicHeight());
        }
        return height;
    }

    private int scaledWidth(Drawable d, int height) {
        int h = d.getIntrinsicHeight();
        // Example: an intrinsic 20x10 drawable at height 30 gives round(20*30/10)=60. A drawable
        // with no positive intrinsic height keeps its intrinsic width unscaled, which also avoids
        // dividing by zero.
        return h <= 0 ? d.getIntrinsicWidth() : Math.round(d.getIntrinsicWidth() * height / (float) h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins; otherwise the tallest intrinsic height is used,
        // which is 0 for an empty list.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : intrinsicHeight();
        // Clamped at 0 so padding larger than the height never gives a negative scale.
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int width = getPaddingLeft() + getPaddingRight();
        for (Drawable d : mDrawables) {
            width += scaledWidth(d, contentHeight);
        }
        // The width is the padding plus every scaled width, then fitted to the parent's width spec
        // by resolveSize.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the laid-out height, so widths here can differ from onMeasure's when the parent
        // settled on another height.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int left = getPaddingLeft();
        for (Drawable d : mDrawables) {
            int w = scaledWidth(d, height);
            d.setBounds(left, getPaddingTop(), left + w, getPaddingTop() + height);
            d.draw(canvas);
            // Each drawable starts where the previous one ended, with no gap between them.
            left += w;
        }
    }
}

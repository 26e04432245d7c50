/*
 * setHasNotification reserves room on the right while a dot is wanted, and onDraw paints a red
 * circle just past the end of the text, kept inside the view.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dallevex.niko.base.utils.DensityUtil;

/**
 * A text with a red dot after it when there is something new.
 */
public class NotificationTextView extends AppCompatTextView {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHasNotification;

    public NotificationTextView(Context context) {
        this(context, null);
    }

    public NotificationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDotPaint.setColor(Color.RED);
    }

    public void setHasNotification(boolean hasNotification) {
        // Returning early when nothing changed keeps a repeated call from resetting the right
        // padding and redrawing.
        if (mHasNotification == hasNotification) {
            return;
        }
        mHasNotification = hasNotification;
        int dotSpace = hasNotification ? DensityUtil.dip2px(8) : 0;
        // The right padding becomes the dot's room, the value of dip2px(8), or 0 when the dot is
        // hidden.
        setPadding(getPaddingLeft(), getPaddingTop(), dotSpace, getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHasNotification) {
            float radius = DensityUtil.dip2px(3);
            float textEnd = getCompoundPaddingLeft() + getPaint().measureText(getText().toString());
            // The center sits two radii past the end of the text but no closer than one radius to
            // the right edge: text ending at 110 with radius 6 in a view 120 wide gives min(122,
            // 114) = 114. The dot's top touches the top padding.
            canvas.drawCircle(Math.min(textEnd + radius * 2, getWidth() - radius), getPaddingTop() + radius, radius, mDotPaint);
        }
    }
}

/*
 * TextView whose measured size is locked once its text changes after a measure, so later text
 * updates do not resize it or shift its neighbours. Each measure before that point records the
 * size, using the exact spec size for EXACTLY modes (fixed values and match_parent) and the
 * measured size otherwise. setText then turns on the lock when a positive size was recorded, and
 * it is never turned off.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FixedWidthTextView extends AppCompatTextView {

    private boolean hasMeasure = false;
    private int     mFixedWidth;
    private int     mFixedHeight;
    private String  mLastText;

    public FixedWidthTextView(Context context) {
        this(context, null);
    }

    public FixedWidthTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FixedWidthTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasMeasure) {
            // Example: with wrap_content, a first measure of "12" gives 60x40 and that size is
            // stored; after setText("12345") every later measure returns 60x40 and super.onMeasure
            // is no longer called, so the new text lays out inside that box.
            setMeasuredDimension(mFixedWidth, mFixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY) {
                //具体的值和match_parent
                mFixedWidth = widthSize;
            } else {
                mFixedWidth = getMeasuredWidth();
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                //具体的值和match_parent
                mFixedHeight = heightSize;
            } else {
                mFixedHeight = getMeasuredHeight();
            }
            setMeasuredDimension(mFixedWidth, mFixedHeight);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Same text as before is skipped. A null text is treated as empty text.
        if (text == null) {
            text = "";
        }
        // mLastText holds the last applied text as a String, so the repeat check compares against
        // that String.
        if (text.equals(mLastText)) {
            return;
        }

        super.setText(text, type);
        mLastText = text.toString();
        // Set by the first setText after a measure, so only measures before that point track the content.
        hasMeasure = mFixedWidth > 0 || mFixedHeight > 0;
    }
}

/*
 * A seek bar that ignores touch input unless setIsDrag(true) is called, so by default it only
 * shows progress set in code.
 */
package com.dallevex.niko.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class NoDragSeekBar extends AppCompatSeekBar {

    private boolean mIsDrag = false;

    public NoDragSeekBar(Context context) {
        super(context);
    }

    public NoDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsDrag(boolean isDrag) {
        mIsDrag = isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsDrag) {
            return super.onTouchEvent(event);
        } else {
            // Returning false leaves the touch unconsumed, so it passes to the parent views
            // instead.
            return false;
        }
    }
}

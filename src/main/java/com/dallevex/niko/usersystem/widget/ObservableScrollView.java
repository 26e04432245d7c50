/*
 * Passes a scroll view's vertical offset to the one listener set through setScrollViewListener.
 * Each scroll change the framework reports to onScrollChanged goes to the ScrollView's own
 * handling first, then to the listener as the new top offset only; the horizontal and previous
 * offsets are dropped.
 */
package com.dallevex.niko.usersystem.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener its vertical scroll position.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Null until set, and may be set back to null; while it is null, scroll changes are not
     * forwarded.
     */
    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(t);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(int y);
    }
}

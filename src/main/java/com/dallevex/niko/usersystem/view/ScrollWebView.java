/*
 * WebView subclass that passes each scroll change it receives on to one optional listener, so a
 * caller can react while the page scrolls.
 */
package com.dallevex.niko.usersystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import huya.com.libcommon.widget.YomeWebView;

public class ScrollWebView extends YomeWebView {
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, then the listener gets the same new and old offsets with
        // this view as the source.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are not passed on.
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops forwarding.
     */
    public void setOnScrollListener(OnScrollChangeListener onScrollListener) {
        this.mOnScrollChangeListener = onScrollListener;
    }

    public interface OnScrollChangeListener {
         void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}

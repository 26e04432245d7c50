/*
 * RelativeLayout that reports each size change to an optional OnResizeListener after its own
 * handling. It also gives that same listener the first chance at every touch event, before any
 * child sees it.
 */
package com.dallevex.niko.im.biz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    private OnResizeListener mListener;

    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null)
            mListener.onResize(w, h, oldw, oldh);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A true result from the listener consumes the event and skips normal dispatch, so
        // children get nothing. A false result, or no listener, dispatches as usual.
        if (mListener != null && mListener.onDispatchTouchEvent(event)) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);

        boolean onDispatchTouchEvent(MotionEvent ev);
    }
}

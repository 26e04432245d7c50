/*
 * Animation view that passes the start and end callbacks of its parent class to a single optional
 * OnAnimationListener. The bridge is installed once in the constructor and reads the current
 * listener each time a callback fires. A listener set or replaced later is therefore still used.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.niko.common.widget.anim.NikoAnimView;
import com.dallevex.niko.common.widget.anim.NikoAnimViewListener;

/**
 * 加载本地动画
 */
public class PathAnimView extends NikoAnimView {
    /**
     * May be null; each callback checks it before forwarding.
     */
    private OnAnimationListener mOnAnimationListener;

    public PathAnimView(Context context) {
        this(context, null);
    }

    public PathAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public void setAnimationListener(OnAnimationListener listener) {
        this.mOnAnimationListener = listener;
    }

    private void initListener() {
        // Installed from every constructor through the chained this(...) calls, so each instance
        // forwards its callbacks exactly once.
        setListener(new NikoAnimViewListener() {
            @Override
            public void OnAnimStart() {
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onStart();
                }
            }

            @Override
            public void onAnimEnd() {
                if (mOnAnimationListener != null) {
                    mOnAnimationListener.onEnd();
                }
            }
        });
    }

    public interface OnAnimationListener {
        void onStart();

        void onEnd();
    }
}

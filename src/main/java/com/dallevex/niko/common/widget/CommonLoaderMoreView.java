/*
 * Footer view that shows a 24dp spinner, centred with 8dp above and below it, while loading and
 * hides it otherwise. setStatus both records the Status and applies it to the spinner, and
 * getStatus reads back the last value set.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dallevex.niko.base.utils.CommonUtil;

/**
 * The footer of a list that loads more as it scrolls: a spinner while loading, nothing
 * otherwise.
 */
public class CommonLoaderMoreView extends FrameLayout {

    public enum Status {
        GONE, LOADING
    }

    /**
     * Starts as GONE to match the hidden spinner that the constructor leaves.
     */
    private Status mStatus = Status.GONE;

    private final ProgressBar mProgressBar;

    public CommonLoaderMoreView(Context context) {
        this(context, null);
    }

    public CommonLoaderMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoaderMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressBar = new ProgressBar(context);
        int size = CommonUtil.dp2px(24);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER);
        params.topMargin = CommonUtil.dp2px(8);
        params.bottomMargin = CommonUtil.dp2px(8);
        addView(mProgressBar, params);
        // Must run after mProgressBar is assigned, since setStatus uses it.
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        // Only the spinner is shown or hidden; the footer view keeps its own visibility.
        mProgressBar.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
    }
}

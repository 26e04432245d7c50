package com.dallevex.niko.im.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallevex.niko.R;

/**
 * Shows its own children (the content) or one of the loading, empty, error and no-network views,
 * each inflated the first time it is shown.
 */
public class NikoStateLayout extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(View view);
    }

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNetErrorView;
    private OnInflateListener mOnEmptyInflateListener;

    public NikoStateLayout(Context context) {
        super(context);
    }

    public NikoStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEmptyInflateListener(OnInflateListener listener) {
        mOnEmptyInflateListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = inflate(R.layout.common_loading_layout);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflate(R.layout.common_loading_no_data_layout);
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(mEmptyView);
            }
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflate(R.layout.common_loading_exception);
        }
        show(mErrorView);
    }

    public void showNetError() {
        if (mNetErrorView == null) {
            mNetErrorView = inflate(R.layout.common_loading_no_network);
        }
        show(mNetErrorView);
    }

    /**
     * State views go first, so a lookup by id finds the shown state's views before the content's.
     */
    private View inflate(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view, 0);
        return view;
    }

    private boolean isStateView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView || view == mNetErrorView;
    }

    /**
     * @param stateView the state view to show, or null for the content
     */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = isStateView(child) ? child == stateView : stateView == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}

/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves: a small working pull-to-refresh / pull-up-to-load-more layout. It holds one
 * content view with a header above it and a footer below it; pulling the content past its top
 * (bottom) edge drags the header (footer) in, and releasing past the header's (footer's) height
 * refreshes (loads more) through the OnRefreshLoadMoreListener. A layout that is given no header
 * (footer) gets a default one, a plain spinner, as the library gives its default header and footer.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Finger movement to spinner movement. */
    private static final float DRAG_RATE = 0.5f;
    /** The furthest a header or footer can be dragged, in its own heights. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int SPRING_DURATION = 250;

    private final int mTouchSlop;
    /**
     * The kernel handed to the header and footer in onInitialized has no calls in this stub. In
     * the library, a header or footer can use the kernel to move the spinner or change the
     * layout's state.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight = -1;
    private int mFooterHeight = -1;
    private OnRefreshLoadMoreListener mRefreshLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;
    private boolean mEnableLoadMore = true;
    /** Offset of the content: above 0 the header is pulled in, below 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private Runnable mPendingAutoRefresh;

    private float mDownY;
    private boolean mDragging;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshFooter(new DefaultSpinner(context));
        setRefreshHeader(new DefaultSpinner(context));
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = -1;
        if (header != null) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterHeight = -1;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    /** Whether pulling up loads more; with false the footer can't be pulled in. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Refreshes as if pulled: the header slides in and onRefresh is called. */
    public boolean autoRefresh() {
        return autoRefresh(0, SPRING_DURATION, 1f, false);
    }

    /**
     * After {@code delayed} ms the header slides in over {@code duration} ms to {@code dragRate}
     * of its height (none without a header) and the refresh starts; with {@code animationOnly} the
     * listener is not called. Refused (false) while a pull, refresh or load is going on.
     */
    public boolean autoRefresh(int delayed, final int duration, final float dragRate, final boolean animationOnly) {
        if (mState != RefreshState.None || mPendingAutoRefresh != null) {
            return false;
        }
        mPendingAutoRefresh = new Runnable() {
            @Override
            public void run() {
                mPendingAutoRefresh = null;
                if (mState != RefreshState.None) {
                    return;
                }
                setState(RefreshState.PullDownToRefresh);
                animateSpinner((int) (headerHeight() * Math.max(1f, dragRate)), duration, new Runnable() {
                    @Override
                    public void run() {
                        startRefresh(!animationOnly);
                    }
                });
            }
        };
        postDelayed(mPendingAutoRefresh, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mPendingAutoRefresh != null) {
            removeCallbacks(mPendingAutoRefresh);
            mPendingAutoRefresh = null;
        }
        if (mState.isHeader && !mDragging) {
            int delay = mState == RefreshState.Refreshing && mHeader != null ? mHeader.onFinish(this, true) : 0;
            finishAfter(delay, RefreshState.Refreshing);
        }
        // A list read again may have more pages: the footer loads more again.
        return setNoMoreData(false);
    }

    public RefreshLayout finishLoadMore() {
        if (mState.isFooter && !mDragging) {
            int delay = mState == RefreshState.Loading && mFooter != null ? mFooter.onFinish(this, true) : 0;
            finishAfter(delay, RefreshState.Loading);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    private void finishAfter(int delay, final RefreshState finishing) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState.isHeader == finishing.isHeader && !mDragging) {
                    animateSpinner(0, SPRING_DURATION, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
            }
        }, Math.max(0, delay));
    }

    private void startRefresh(boolean notify) {
        int height = headerHeight();
        setState(RefreshState.Refreshing);
        if (mSpinner != height) {
            animateSpinner(height, SPRING_DURATION, null);
        }
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDrag(height));
            mHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (notify && mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int height = footerHeight();
        setState(RefreshState.Loading);
        if (mSpinner != -height) {
            animateSpinner(-height, SPRING_DURATION, null);
        }
        if (mFooter != null) {
            mFooter.onReleased(this, height, maxDrag(height));
            mFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshLoadMoreListener != null) {
            mRefreshLoadMoreListener.onLoadMore(this);
        }
    }

    /** Tells the header and footer whose phase begins or ends. */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null && (old.isHeader || state.isHeader)) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null && (old.isFooter || state.isFooter)) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mHeader != null && (spinner > 0 || mState.isHeader)) {
            int height = headerHeight();
            float percent = height == 0 ? 0 : spinner / (float) height;
            mHeader.onMoving(dragging, percent, spinner, height, maxDrag(height));
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderMoving(mHeader, dragging, percent, spinner, height, maxDrag(height));
            }
            if (dragging) {
                setState(spinner >= height && height > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else if (spinner <= 0 && mFooter != null && (spinner < 0 || mState.isFooter)) {
            int height = footerHeight();
            float percent = height == 0 ? 0 : -spinner / (float) height;
            mFooter.onMoving(dragging, percent, -spinner, height, maxDrag(height));
            if (dragging) {
                setState(-spinner >= height && height > 0 && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void animateSpinner(int to, int duration, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (!mCancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh(true);
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, SPRING_DURATION, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    // ---- touch: a pull starts where the content can scroll no further ----

    private boolean canStartDrag(float dy) {
        if (mState != RefreshState.None || mAnimator != null || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        View content = getContentView();
        if (dy > 0) {
            return mHeader != null && (content == null || !content.canScrollVertically(-1));
        }
        // A footer comes in only when the content is pulled past its bottom edge and released. The
        // library's auto load more is on by default and starts loading as soon as the content is
        // scrolled to its end; this stub has none.
        return mEnableLoadMore && mFooter != null && (content == null || !content.canScrollVertically(1));
    }

    private void beginDrag(MotionEvent event, float dy) {
        mDragging = true;
        mDraggingDown = dy > 0;
        mDownY = event.getY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Only this interception and onTouchEvent start a pull in this stub. The library also acts as
     * a nested scrolling parent, so it can take over the leftover scroll of a nested scrolling
     * child such as a RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mDragging && canStartDrag(dy)) {
                    beginDrag(event, dy);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - mDownY;
                if (!mDragging) {
                    if (!canStartDrag(dy)) {
                        return true;
                    }
                    beginDrag(event, dy);
                    dy = 0;
                }
                // The pull is half the finger's travel, so a 100 px move gives a 50 px offset. It
                // is clamped at 2.5 times the header's or footer's height, so the pull is linear.
                // The library damps the pull instead, making it grow ever more slowly the further
                // it goes.
                int offset = (int) (dy * DRAG_RATE);
                if (mDraggingDown) {
                    moveSpinner(Math.max(0, Math.min(offset, maxDrag(headerHeight()))), true);
                } else {
                    moveSpinner(Math.min(0, Math.max(offset, -maxDrag(footerHeight()))), true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout: the content fills the layout, the header sits above it and the footer below ----

    private boolean isEdgeView(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isEdgeView(child)) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return mHeader == null ? 0 : Math.max(0, mHeader.getView().getMeasuredHeight());
    }

    private int footerHeight() {
        return mFooter == null ? 0 : Math.max(0, mFooter.getView().getMeasuredHeight());
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdgeView(child)) {
                measureChild(child, widthMeasureSpec, edgeHeightSpec);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (mHeader != null && headerHeight() != mHeaderHeight) {
            mHeaderHeight = headerHeight();
            mHeader.onInitialized(mKernel, mHeaderHeight, maxDrag(mHeaderHeight));
        }
        if (mFooter != null && footerHeight() != mFooterHeight) {
            mFooterHeight = footerHeight();
            mFooter.onInitialized(mKernel, mFooterHeight, maxDrag(mFooterHeight));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mPendingAutoRefresh != null) {
            removeCallbacks(mPendingAutoRefresh);
            mPendingAutoRefresh = null;
        }
    }

    /** The header and footer a layout has until it is given its own: a spinner, the footer's hidden once there is no more data. */
    private static class DefaultSpinner extends ProgressBar implements RefreshHeader, RefreshFooter {

        DefaultSpinner(Context context) {
            super(context);
            setIndeterminate(true);
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            setVisibility(noMoreData ? INVISIBLE : VISIBLE);
            return true;
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            return 0;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        }
    }
}

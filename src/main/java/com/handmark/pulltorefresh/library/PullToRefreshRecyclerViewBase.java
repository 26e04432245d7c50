/*
 * Adapts PullToRefreshBase to a RecyclerView that pulls vertically. Pull start is allowed when the
 * adapter is null or empty, or when item 0 is the first child and its top is not above the
 * RecyclerView's top. Pull end is allowed only when the last adapter item is the last child and
 * its bottom equals the RecyclerView's bottom. An inner scroll listener is added at construction,
 * removed on detach, and re-added on attach. It reports end-of-list when scrolling goes idle and
 * forwards every scroll event to one optional outer listener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PullToRefreshRecyclerViewBase<T extends RecyclerView> extends PullToRefreshBase<T> {

    public interface OnEndReachedListener<T extends RecyclerView> {
        void onEndReached(PullToRefreshRecyclerViewBase<T> refreshView);
    }

    /**
     * Holds a single outer listener: setOnScrollListener replaces it rather than adding to it. It
     * only receives events relayed by the inner listener.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;
    private OnEndReachedListener<T> mOnEndReachedListener;
    /**
     * The only listener this class registers on the RecyclerView. It checks for end-of-list first
     * and then relays the event to the outer listener.
     */
    private final RecyclerView.OnScrollListener mInnerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            super.onScrollStateChanged(recyclerView, scrollState);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // With a layout manager that is not a LinearLayoutManager, this is 0.
            int firstVisibleItem = findFirstVisibleItemPosition(lm);
            int visibleItemCount = recyclerView.getChildCount();

            // Example: first visible 17, 3 children, 20 items: 17+3 >= 20, so it fires. It fires
            // on every settle to idle while the end is in view, so it can repeat.
            if (mOnEndReachedListener != null
                    && scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && totalItemCount > 0
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                mOnEndReachedListener.onEndReached(PullToRefreshRecyclerViewBase.this);
            }

            if(mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(recyclerView, scrollState);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(mOnScrollListener != null) {
                mOnScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

    public PullToRefreshRecyclerViewBase(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Attaches the inner listener once at construction; onDetachedFromWindow removes it and
     * onAttachedToWindow adds it back on reattach.
     */
    private void init(Context context) {
        if(getRefreshableView() != null
                && mInnerOnScrollListener != null) {
            ((RecyclerView) getRefreshableView()).addOnScrollListener(mInnerOnScrollListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener from being registered twice, since init
        // already added it when the view was built.
        if(getRefreshableView() != null
                && mInnerOnScrollListener != null) {
            ((RecyclerView) getRefreshableView()).removeOnScrollListener(mInnerOnScrollListener);
            ((RecyclerView) getRefreshableView()).addOnScrollListener(mInnerOnScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so the RecyclerView stops calling back while this view is off the
        // window; onAttachedToWindow adds it again.
        if(getRefreshableView() != null
                && mInnerOnScrollListener != null) {
            ((RecyclerView) getRefreshableView()).removeOnScrollListener(mInnerOnScrollListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    private boolean isFirstItemVisible() {
        RecyclerView.Adapter adapter = ((RecyclerView) this.mRefreshableView).getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            // getFirstVisiblePosition gives -1 when no child is laid out, which lands in the false
            // branch.
            if (this.getFirstVisiblePosition() == 0) {
                // Pull start is allowed only if the first child's top is not above the
                // RecyclerView's own top value.
                int top = ((RecyclerView) this.mRefreshableView).getChildAt(0).getTop();
                int childTop = ((RecyclerView) this.mRefreshableView).getTop();
                return top >= childTop;
            } else {
                return false;
            }
        } else {
            // A null or empty adapter counts as being at the top, so an empty list can still be
            // pulled down.
            return true;
        }
    }

    /**
     * 获取第一个显示item的序号
     * @return
     */
    private int getFirstVisiblePosition(){
        View view = ((RecyclerView) this.mRefreshableView).getChildAt(0);
        if (view != null) {
            return  ((RecyclerView) this.mRefreshableView).getChildAdapterPosition(view);
        } else {
            // -1 means no child is laid out yet.
            return -1;
        }
    }

    /**
     * 获取最后显示的Item的序号
     * @return
     */
    private int getLastVisiblePosition(){
        // With no children the index is -1; ViewGroup.getChildAt returns null for it, and that
        // leads to the else branch.
        View view = ((RecyclerView) this.mRefreshableView).getChildAt(((RecyclerView) this.mRefreshableView).getChildCount() - 1);
        if(view != null){
            return ((RecyclerView) this.mRefreshableView).getChildAdapterPosition(view);
        }else{
            // The item count never equals count-1, so isLastItemVisible returns false when no
            // child exists.
            return ((RecyclerView) this.mRefreshableView).getAdapter().getItemCount();
        }
    }

    /**
     * 最后一项完整显示到底部时返回true，否则返回false
     * @return
     */
    private boolean isLastItemVisible() {

        RecyclerView.Adapter adapter = ((RecyclerView) this.mRefreshableView).getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            int lastVisiblePosition = getLastVisiblePosition();
            // Example: with 10 items, a last child at position 9 passes on to the bottom check,
            // while position 8 returns false.
            if (lastVisiblePosition != adapter.getItemCount() - 1) {
                return false;
            } else {
                View lastVisibleChild = ((RecyclerView) this.mRefreshableView).getChildAt(((RecyclerView) this.mRefreshableView).getChildCount() - 1);
                if (lastVisibleChild != null) {
                    // Requires the bottoms to be exactly equal; a child ending even one pixel
                    // above or below fails.
                    return lastVisibleChild.getBottom() == ((RecyclerView) this.mRefreshableView).getBottom() ? true : false;
                } else {
                    return false;
                }
            }
        } else {
            // An empty or missing adapter blocks pull end, unlike isFirstItemVisible, which allows
            // pull start in that case.
            return false;
        }
    }

    private int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager){
        int first = 0;

        if (layoutManager instanceof LinearLayoutManager){
            first = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        }

        return first;
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * Only one end-of-list listener is kept; a new one replaces the old, and null turns the
     * callback off.
     */
    public void setOnEndReachedListener(OnEndReachedListener<T> endReachedListener) {
        this.mOnEndReachedListener = endReachedListener;
    }
}

package huya.com.libcommon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;

import huya.com.libcommon.R;

/**
 * A vertical list that refreshes when pulled down at its top and asks for more when scrolled to
 * its end. Header and footer views go around the items of the adapter given to
 * setRecycleViewAdapter (through a SnapPlayAdapter).
 */
public class SnapPlayRecyclerView extends RecyclerView {

    public static final int STATUS_DEFAULT = 0;
    /** Being pulled down, not yet released. */
    public static final int STATUS_SWIPING_TO_REFRESH = 1;
    public static final int STATUS_REFRESHING = 2;

    /** How much of a pull moves the header: a drag of 2 pixels pulls it down 1. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private final FrameLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderContainer;
    private final LinearLayout mFooterContainer;
    private final FrameLayout mLoadMoreFooterContainer;
    private View mRefreshHeaderView;
    private View mLoadMoreFooterView;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled;
    private int mStatus = STATUS_DEFAULT;
    private int mRefreshHeaderHeight;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnTouchListener mOnInterceptTouchEventListener;

    private float mLastY = -1;
    /**
     * Where the finger went down: a pull starts, and a drag up at the list's end asks for more,
     * once the finger has come far enough from there.
     */
    private float mDownY = -1;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SnapPlayRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SnapPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeaderContainer = new FrameLayout(context);
        mRefreshHeaderContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderContainer = newLinearContainer(context);
        mFooterContainer = newLinearContainer(context);
        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setRefreshHeaderView(R.layout.layout_dynamic_refresh_header);
        setLoadMoreFooterView(new CommonLoaderMoreView(context));
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dispatchScroll(dy);
            }
        });
    }

    private static LinearLayout newLinearContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    /** Shows the adapter's items between the header and footer views. */
    @SuppressWarnings("rawtypes")
    public void setRecycleViewAdapter(RecyclerView.Adapter adapter) {
        setAdapter(new SnapPlayAdapter(adapter, mRefreshHeaderContainer, mHeaderContainer, mFooterContainer,
                mLoadMoreFooterContainer));
    }

    /** A list with a refresh listener refreshes when pulled, unless setRefreshEnabled(false). */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** Told of each touch before the list intercepts it; answering true takes the gesture. */
    public void setOnInterceptTouchEventListener(OnTouchListener listener) {
        mOnInterceptTouchEventListener = listener;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mOnInterceptTouchEventListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        mLoadMoreFooterContainer.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** One of the STATUS_* values. */
    public int getStatus() {
        return mStatus;
    }

    public void setRefreshHeaderView(@LayoutRes int layoutRes) {
        setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(layoutRes, mRefreshHeaderContainer, false));
    }

    public void setRefreshHeaderView(View view) {
        mRefreshHeaderContainer.removeAllViews();
        mRefreshHeaderView = view;
        if (view != null) {
            mRefreshHeaderContainer.addView(view);
        }
    }

    /** The view the refresh header sits in; its height is how far the list is pulled. */
    public FrameLayout getRefreshHeaderContainer() {
        return mRefreshHeaderContainer;
    }

    public void setLoadMoreFooterView(@LayoutRes int layoutRes) {
        setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(layoutRes, mLoadMoreFooterContainer, false));
    }

    public void setLoadMoreFooterView(View view) {
        mLoadMoreFooterContainer.removeAllViews();
        mLoadMoreFooterView = view;
        if (view != null) {
            mLoadMoreFooterContainer.addView(view);
        }
    }

    /** The footer shown while more is loaded (a CommonLoaderMoreView unless another was set). */
    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public void addHeaderView(View view) {
        mHeaderContainer.addView(view);
    }

    public void addFooterView(View view) {
        mFooterContainer.addView(view);
    }

    public void removeFootView(View view) {
        mFooterContainer.removeView(view);
    }

    /**
     * Shows or ends the refresh; starting it from code tells the refresh listener too, whether
     * pulling is enabled or not, once the caller's code has run (as the header's opening does):
     * a screen starts its first load while it sets up, before its listener and presenter are made.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_REFRESHING) {
                mStatus = STATUS_REFRESHING;
                animateHeaderTo(getRefreshHeaderHeight());
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mStatus == STATUS_REFRESHING && mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                });
            }
        } else if (mStatus != STATUS_DEFAULT) {
            mStatus = STATUS_DEFAULT;
            animateHeaderTo(0);
        }
    }

    private int getRefreshHeaderHeight() {
        if (mRefreshHeaderHeight == 0 && mRefreshHeaderView != null) {
            mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mRefreshHeaderHeight = mRefreshHeaderView.getMeasuredHeight();
        }
        return mRefreshHeaderHeight;
    }

    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        animateHeaderTo(getRefreshHeaderHeight());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mRefreshHeaderContainer.getLayoutParams();
        params.height = Math.max(0, height);
        mRefreshHeaderContainer.setLayoutParams(params);
    }

    private void animateHeaderTo(int height) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mRefreshHeaderContainer.getLayoutParams().height, height);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> setHeaderHeight((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private boolean isAtTop() {
        // The refresh header is the first row and has no height until pulled, so the list's scroll
        // offset never reaches 0: the top is where that row shows at the top edge.
        return mRefreshHeaderContainer.getParent() == this && mRefreshHeaderContainer.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A row that takes the touch keeps the list from seeing its ACTION_DOWN.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getRawY();
        }
        if (mOnInterceptTouchEventListener != null && mOnInterceptTouchEventListener.onTouch(this, e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY >= 0 && mDownY - e.getRawY() > mTouchSlop
                && !canScrollVertically(1)) {
            // A list that can't scroll further (a page that fits the screen) never scrolls to its
            // end: a drag up at the end asks for more.
            loadMoreAtEnd(lastVisible());
        }
        if (!mRefreshEnabled || mOnRefreshListener == null || mStatus == STATUS_REFRESHING) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = e.getRawY();
                }
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int current = mRefreshHeaderContainer.getLayoutParams().height;
                if (isAtTop() && (dy > 0 || current > 0)) {
                    // A finger moves a few pixels a step: the pull starts once it has come a
                    // touch slop's share from where it went down.
                    if (mStatus == STATUS_DEFAULT && mDownY >= 0 && e.getRawY() - mDownY > mTouchSlop * DRAG_RATE) {
                        mStatus = STATUS_SWIPING_TO_REFRESH;
                    }
                    if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                        setHeaderHeight((int) (current + dy * DRAG_RATE));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                    if (mRefreshHeaderContainer.getLayoutParams().height >= getRefreshHeaderHeight()
                            && getRefreshHeaderHeight() > 0) {
                        startRefresh();
                    } else {
                        mStatus = STATUS_DEFAULT;
                        animateHeaderTo(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void dispatchScroll(int dy) {
        LayoutManager layoutManager = getLayoutManager();
        int first;
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            first = min(firsts);
            last = max(lasts);
        } else {
            return;
        }
        if (mOnLoadMoreListener == null) {
            return;
        }
        mOnLoadMoreListener.onScroll(first, last - first + 1, dy < 0);
        if (isAtTop()) {
            mOnLoadMoreListener.onFirstPositionTop(first);
        }
        if (dy > 0) {
            loadMoreAtEnd(last);
        }
    }

    /** The adapter position of the last row shown; -1 under a layout manager of another kind. */
    private int lastVisible() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return max(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        }
        return -1;
    }

    /** Asks for more when the wrapped adapter's last item shows (last: the position of the last row shown). */
    private void loadMoreAtEnd(int last) {
        // The end is the wrapped adapter's last item: the footer rows after it have no height
        // while idle and are not laid out past it.
        Adapter<?> adapter = getAdapter();
        if (mOnLoadMoreListener != null && mLoadMoreEnabled && mStatus == STATUS_DEFAULT && adapter instanceof SnapPlayAdapter) {
            SnapPlayAdapter wrapper = (SnapPlayAdapter) adapter;
            if (wrapper.getRealItemPosition(last) >= wrapper.getAdapter().getItemCount() - 1) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    private static int min(int[] values) {
        int result = Integer.MAX_VALUE;
        for (int value : values) {
            result = Math.min(result, value);
        }
        return result;
    }

    private static int max(int[] values) {
        int result = -1;
        for (int value : values) {
            result = Math.max(result, value);
        }
        return result;
    }
}

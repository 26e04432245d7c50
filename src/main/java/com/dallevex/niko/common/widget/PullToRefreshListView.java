/*
 * A vertical LinearLayout that puts an inflated header above a ListView and pulls the header down
 * by changing its top margin while the list sits at its very top. The constructor adds the header,
 * and the first changed layout takes the list as the second child and makes this view its touch
 * listener, so all pulling runs through onTouch. A drag moves the header by half the finger
 * distance and switches between pull and release states. Lifting the finger starts an AsyncTask
 * that either slides the header to margin 0 and calls onRefresh, or slides it back to its hidden
 * negative margin. Flings, scroll direction and non-move actions are also passed on to the
 * listener.
 */
package com.dallevex.niko.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dallevex.niko.R;

import java.lang.ref.SoftReference;

/**
 * 下拉刷新的logical
 */

public class PullToRefreshListView extends LinearLayout implements OnTouchListener {
    
    //当前刷新状态,私有变量，外部无法修改
    private int mState = STATUS_REFRESHING;
    /**
     * The header starts at top margin 0 (shown) in STATUS_REFRESHING, and drags only move it when
     * the state is anything else, so pulling does nothing until finishRefreshing slides the header
     * away and a hide task ends in STATUS_REFRESH_FINISHED.
     */
    public final static int STATUS_PULL_TO_REFRESH = 0;
    public final static int STATUS_RELEASE_TO_REFRESH = 1;
    public final static int STATUS_REFRESHING = 2;
    public final static int STATUS_REFRESH_FINISHED = 3;
    
    //下拉头部回滚的速度
    public static final int SCROLL_SPEED = -20;
    
    //是否已完成初始化
    private boolean mIsInitialed;
    
    //下拉头的高度(取负值)
    private int mRefreshHeaderHeight;
    
    /**
     * The header's own params, shared with both tasks: the header moves by changing topMargin and
     * passing the params back to setLayoutParams. They stay null until the first layout, and the
     * tasks check for that.
     */
    private LayoutParams mRefreshLayoutParams;
    
    /**
     * Looked up at the first layout as child index 1, because the header is child 0.
     */
    private ListView mListView;
    private View mRefreshView;
    
    private PullToRefreshListener mListener;
    
    /**
     * Minimum downward drag before the header moves; also the per-move threshold for reporting
     * scroll direction.
     */
    private int mTouchSlop;
    
    /**
     * Recomputed by setIsAbleToPull on every touch event; true when the list is at its top or
     * shows no children.
     */
    private boolean mIsCanPull;
    
    /**
     * mDownY is the raw Y where the current pull began, with 0 meaning not yet recorded; mMoveY is
     * the raw Y of the previous move, used for per-event deltas.
     */
    private float mDownY;
    private float mMoveY;
    
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector only reports flings to the listener; its other callbacks do nothing and
        // return false.
        mGestureDetector = new GestureDetector(context, mOnGestureListener);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
        // Added before the XML children are attached, so the content declared in layout XML
        // becomes child 1.
        initRefreshView(R.layout.common_refresh_header_layout);
    }
    
    private GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
        
        @Override
        public void onShowPress(MotionEvent e) {
        
        }
        
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
        
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
        
        @Override
        public void onLongPress(MotionEvent e) {
        
        }
        
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mListener != null) {
                mListener.onFling();
            }
            return false;
        }
    };
    
    private GestureDetector mGestureDetector;
    
    private void initRefreshView(int refreshViewId) {
        // Inflating against this layout without attaching it resolves the header's root
        // attributes; the params given to addView then replace its own.
        mRefreshView = LayoutInflater.from(getContext()).inflate(refreshViewId, this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mRefreshView, layoutParams);
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header height is only known after a layout pass, so setup waits for the first
        // changed layout, and the flag stops it from running again. A 150px header gives
        // mRefreshHeaderHeight = -150, the margin that hides it fully.
        if (changed && !mIsInitialed) {
            mRefreshHeaderHeight = -mRefreshView.getHeight();
            mRefreshLayoutParams = (LayoutParams) mRefreshView.getLayoutParams();
            // The cast throws ClassCastException if the second child is not a ListView.
            mListView = (ListView) getChildAt(1); //layoutxml里的第二个是listView,(第一个为mRefreshView)
            mListView.setOnTouchListener(this);
            mIsInitialed = true;
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event reaches the gesture detector first, so flings are seen even when this method
        // consumes the event.
        mGestureDetector.onTouchEvent(event);
        // Runs before the action is handled, so a list that has scrolled away from its top snaps
        // the header hidden and blocks pulling.
        setIsAbleToPull(event);
        // Every non-move action, including ACTION_DOWN and ACTION_CANCEL, ends a pull: a release
        // state starts the refresh slide, and a pull state slides the header back. The listener's
        // onSingleTapUp is also called for each of them.
        if (event.getAction() != MotionEvent.ACTION_MOVE) { //松手等非移动事件
            if (mIsCanPull) {
                if (mState == STATUS_RELEASE_TO_REFRESH) {
                    new RefreshingTask(this).execute();
                } else if (mState == STATUS_PULL_TO_REFRESH) {
                    new HideHeaderTask(this).execute();
                }
            }
            // Clearing the start point makes the next move record a fresh one.
            mDownY = 0;
            if (mListener != null) {
                mListener.onSingleTapUp();
            }
        } else { //移动的时候
            if (mDownY == 0) {
                mMoveY = event.getRawY();
                mDownY = mMoveY;
            }
            if (mIsCanPull) {
                // Example with a 150px header: a finger 400px below mDownY gives topMargin = 200 -
                // 150 = 50. The state is chosen from the margin before this update, so it lags one
                // event behind: the next move sees 50 > 0 and switches to release.
                int totalOffsetY = (int) (event.getRawY() - mDownY);
                // An upward drag while the header is already hidden returns false, so the list
                // scrolls normally.
                if (totalOffsetY <= 0 && mRefreshLayoutParams.topMargin <= mRefreshHeaderHeight) {
                    return false;
                } else if (totalOffsetY < mTouchSlop) {
                    return false;
                } else if (mState != STATUS_REFRESHING) {
                    if (mRefreshLayoutParams.topMargin > 0) {
                        mState = STATUS_RELEASE_TO_REFRESH;
                    } else {
                        mState = STATUS_PULL_TO_REFRESH;
                    }
                    mRefreshLayoutParams.topMargin = (totalOffsetY / 2) + mRefreshHeaderHeight;
                    mRefreshView.setLayoutParams(mRefreshLayoutParams);
                }
            }
            // True is reported when the finger moved down more than the slop since the previous
            // move, false when it moved up that far; smaller moves report nothing.
            if (mListener != null) {
                float newMoveY = event.getRawY();
                float deltaY = newMoveY - mMoveY;
                if (deltaY > mTouchSlop) {
                    mListener.onScrollChanged(true);
                } else if (deltaY < -mTouchSlop) {
                    mListener.onScrollChanged(false);
                }
                mMoveY = newMoveY;
            }
        }
        // While a pull is active the event is consumed, so the ListView does not scroll, and
        // pressed and focus states are cleared so no item lights up under the finger.
        if (mIsCanPull && (mState == STATUS_PULL_TO_REFRESH || mState == STATUS_RELEASE_TO_REFRESH)) {
            mListView.setPressed(false);
            mListView.setFocusable(false);
            mListView.setFocusableInTouchMode(false);
            return true;
        }
        return false;
    }
    
    /**
     * 设置下拉刷新监听器
     *
     * @param listener 下拉刷新监听器
     */
    public void setOnRefreshListener(PullToRefreshListener listener) {
        mListener = listener;
    }
    
    /**
     * 由外部方调用。使头局部布局回退刷新顶部的动画，并更新当前的刷新状态
     */
    public void finishRefreshing() {
        // Leaving STATUS_REFRESHING first lets drags move the header again while it slides up; the
        // task sets the same state once more when it ends.
        mState = STATUS_REFRESH_FINISHED;
        new HideHeaderTask(this).execute();
    }
    
    /**
     * 是否应该到了父布局的顶部，是就允许下拉
     *
     * @param event
     */
    private void setIsAbleToPull(MotionEvent event) {
        // A list with no visible child counts as being at its top, so pulling is allowed.
        View firstView = mListView.getChildAt(0);
        if (firstView != null) {
            int firstVisiblePos = mListView.getFirstVisiblePosition();
            // When pulling first becomes possible, the current Y is recorded, so the offset is
            // measured from this point rather than from where the touch began.
            if (firstVisiblePos == 0 && firstView.getTop() == 0) {
                if (!mIsCanPull) {
                    mDownY = event.getRawY();
                }
                mIsCanPull = true;
            } else {
                if (mRefreshLayoutParams.topMargin != mRefreshHeaderHeight) {
                    mRefreshLayoutParams.topMargin = mRefreshHeaderHeight;
                    mRefreshView.setLayoutParams(mRefreshLayoutParams);
                }
                mIsCanPull = false;
            }
        } else {
            mIsCanPull = true;
        }
    }
    
    //在主线程回调刷新监听
    private void runOnUIThread() {
        // RefreshingTask calls this from its background thread, so onRefresh is posted to the
        // list's UI-thread queue.
        mListView.post(() -> {
            if (mListener != null) {
                mListener.onRefresh();
            }
        });
    }
    
    /**
     * Moves the header up 20px every 10ms until it reaches the hidden margin, applying each step
     * on the main thread through publishProgress. Example: a margin of 50 with a -150 limit
     * publishes 30, 10 and so on down to -130 (9 steps), then returns -150. The soft reference
     * lets the view be collected while the task runs.
     */
    private static class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {
        
        private SoftReference<PullToRefreshListView> softReference;
        
        public HideHeaderTask(PullToRefreshListView pullToRefreshListView) {
            softReference = new SoftReference<>(pullToRefreshListView);
        }
        
        @Override
        protected Integer doInBackground(Void... voids) {
            PullToRefreshListView pullToRefreshListView = softReference.get();
            if (pullToRefreshListView == null || pullToRefreshListView.mRefreshLayoutParams == null) {
                return 0;
            }
            int topMargin = pullToRefreshListView.mRefreshLayoutParams.topMargin;
            while (true) {
                topMargin = topMargin + SCROLL_SPEED;
                if (topMargin <= pullToRefreshListView.mRefreshHeaderHeight) {
                    topMargin = pullToRefreshListView.mRefreshHeaderHeight;
                    break;
                }
                publishProgress(topMargin);
                //为了防止下拉动画过快，休眠10MS,更加真实和人性化
                SystemClock.sleep(10);
            }
            // The clamped value is applied in onPostExecute, which also sets
            // STATUS_REFRESH_FINISHED so pulling works again.
            return topMargin;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            PullToRefreshListView pullToRefreshListView = softReference.get();
            if (pullToRefreshListView == null || pullToRefreshListView.mRefreshLayoutParams == null) {
                return;
            }
            pullToRefreshListView.mRefreshLayoutParams.topMargin = values[0];
            pullToRefreshListView.mRefreshView.setLayoutParams(pullToRefreshListView.mRefreshLayoutParams);
        }
        
        @Override
        protected void onPostExecute(Integer topMargin) {
            PullToRefreshListView pullToRefreshListView = softReference.get();
            if (pullToRefreshListView == null || pullToRefreshListView.mRefreshLayoutParams == null) {
                return;
            }
            pullToRefreshListView.mRefreshLayoutParams.topMargin = topMargin;
            pullToRefreshListView.mRefreshView.setLayoutParams(pullToRefreshListView.mRefreshLayoutParams);
            pullToRefreshListView.mState = STATUS_REFRESH_FINISHED;
        }
    }
    
    /**
     * Moves the header down to margin 0 in 20px steps every 10ms, then enters the refreshing state
     * and asks for onRefresh on the UI thread.
     */
    private static class RefreshingTask extends AsyncTask<Void, Integer, Void> {
    
        private SoftReference<PullToRefreshListView> softReference;
    
        public RefreshingTask(PullToRefreshListView pullToRefreshListView) {
            softReference = new SoftReference<>(pullToRefreshListView);
        }
        
        @Override
        protected Void doInBackground(Void... voids) {
            PullToRefreshListView pullToRefreshListView = softReference.get();
            if (pullToRefreshListView == null || pullToRefreshListView.mRefreshLayoutParams == null) {
                return null;
            }
            // Example: a margin of 50 publishes 30 and 10; the next step, -10, is clamped to 0 and
            // ends the loop.
            int topMargin = pullToRefreshListView.mRefreshLayoutParams.topMargin;
            //回滚到顶部边距为0的位置
            while (true) {
                topMargin = topMargin + SCROLL_SPEED;
                if (topMargin <= 0) {
                    topMargin = 0;
                    break;
                }
                publishProgress(topMargin);
                SystemClock.sleep(10);
            }
            // In STATUS_REFRESHING, drags leave the header alone until finishRefreshing is called.
            pullToRefreshListView.mState = STATUS_REFRESHING;
            // The loop only publishes values above 0, so this puts the header at exactly 0.
            publishProgress(0);
            pullToRefreshListView.runOnUIThread();
            return null;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            PullToRefreshListView pullToRefreshListView = softReference.get();
            if (pullToRefreshListView == null || pullToRefreshListView.mRefreshLayoutParams == null) {
                return;
            }
            pullToRefreshListView.mRefreshLayoutParams.topMargin = values[0];
            pullToRefreshListView.mRefreshView.setLayoutParams(pullToRefreshListView.mRefreshLayoutParams);
        }
    }
    
    /**
     * 下拉刷新的监听器，使用下拉刷新的地方应该注册此监听器来获取刷新回调。
     */
    public interface PullToRefreshListener {
        
        /**
         * 刷新时回调此方法，在方法内编写具体的刷新逻辑。此方法在主线程中调用。
         */
        void onRefresh();
        
        /**
         * Receives true for a downward finger move larger than the touch slop between two move
         * events, and false for an upward one.
         */
        void onScrollChanged(boolean isUp);
        
        /**
         * Called for each fling the detector sees on the list; no velocity is passed on.
         */
        void onFling();
        
        /**
         * Called for each non-move touch action on the list, not only for taps.
         */
        void onSingleTapUp();
        
    }
}

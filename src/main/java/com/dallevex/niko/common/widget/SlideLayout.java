/*
 * A ViewGroup that lines its children up side by side, all at one common size, and pages between
 * them by scrolling its own content horizontally. When a horizontal move passes the paging slop,
 * the gesture is intercepted and fed to a GestureDetector. A scroll shifts the content within the
 * child strip, a fling is projected with Scroller to choose the nearest page, and lifting the
 * finger without a fling snaps to the nearest page. Page changes animate through Scroller, stepped
 * each frame by computeScroll. setLocked switches all of this off and falls back to default
 * ViewGroup touch handling.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.duowan.ark.util.KLog;

/**
 * A horizontally paging layout extended from ViewGroup
 */
public class SlideLayout extends ViewGroup {
    /**
     * Animation length in milliseconds for scrollToPage(int); smoothScrollToPage uses 600 instead.
     */
    private static final int DEFAULT_DURATION = 250;

    /**
     * 水平 滚动条
     */
    protected Scroller mScroller;

    /**
     * Paging slop in pixels; a horizontal move beyond it makes this view intercept and keeps the
     * parent from intercepting.
     */
    private int mMoveSlop;

    private GestureDetector mGestureDetector;

    /**
     * Horizontal extent of the child strip from the last layout; it bounds scrolls and flings.
     */
    private int mLeft;
    private int mRight;

    public SlideLayout(Context context) {
        super(context);
        initialize();
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        mScroller = new Scroller(getContext());
        mMoveSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();

        // The detector's handler runs on the main looper: the list presenters inflate this view ahead
        // of time on a background thread, which has none.
        mGestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        KLog.info("onItemClick -> singleTapUp...");
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // distanceX is the previous X minus the current X, so a finger moving 30px
                        // left gives 30, and scrollByDistance(-30) raises scrollX by 30, moving
                        // the content left with the finger.
                        scrollByDistance((int) -distanceX);
                        return false;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // The fling is only used to find its end point within [mLeft, mRight -
                        // width]; it is stopped at once and a page snap is animated instead.
                        // Example: width 1000 and finalX 1600 round to page 2.
                        mScroller.fling(getScrollX(), getScrollY(), (int) (-velocityX), 0, mLeft, mRight - getWidth(), 0, getHeight());
                        final int finalX = mScroller.getFinalX();
                        mScroller.forceFinished(true);
                        scrollToPage(Math.round(1.0f *  finalX / getWidth()));
                        return false;
                    }
        }, new Handler(Looper.getMainLooper()));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two passes: visible children are first measured with the parent's specs to find the
        // largest size, then every child that differs is measured again at exactly that size, so
        // all pages match. Example: widths 300 and 320 both become 320 if that is at least the
        // minimum width.
        int count = getChildCount();

        int maxWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == VISIBLE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // Measure the max width
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }

        // Check against our minimum height and width
        childWidthSize = Math.max(maxWidth, getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec));
        childHeightSize = Math.max(maxHeight,
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));

        // 屏幕中,相邻子view的尺寸不一致时,调整子view尺寸全部为固定尺寸.
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child.getMeasuredWidth() != childWidthSize || child.getMeasuredHeight() != childHeightSize) {
                measureChild(child, MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
            }
        }

        setMeasuredDimension(childWidthSize, childHeightSize);
    }

    /**
     * Page size shared by onLayout, scrollByDistance and the measured size of this view.
     */
    private int childWidthSize;
    private int childHeightSize;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child i is placed at paddingLeft + i * width, ignoring the l/t arguments. Example: width
        // 320 and three children give spans 0-320, 320-640 and 640-960 with no padding, so mLeft =
        // 0 and mRight = 960.
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.layout(getPaddingLeft() + childWidthSize * index,
                    getPaddingTop(),
                    getPaddingLeft() + (index+1) * childWidthSize,
                    getPaddingTop() + childHeightSize);
        }

        mLeft = getChildAt(0).getLeft();
        mRight = getChildAt(childCount-1).getRight();
    }
    
    
    /**
     * When true, all three touch methods defer to the ViewGroup defaults, so no paging happens.
     */
    boolean isLocked;

    public void setLocked(boolean lock) {
        isLocked = lock;
    }

    private float mTouchPointX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isLocked) {
            return super.dispatchTouchEvent(ev);
        }
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On down, this view claims the gesture from its parent and stops any snap
                // animation. On each move the claim is kept only past the slop and released
                // otherwise, so the parent can still take mostly vertical drags.
                requestParentDisallowInterceptTouchEvent(true);

                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mTouchPointX is recorded when onInterceptTouchEvent sees the down event, so this
                // is the distance from the touch start.
                float deltaX = Math.abs(ev.getRawX() - mTouchPointX);
                if (deltaX > mMoveSlop) {
                    requestParentDisallowInterceptTouchEvent(true);
                } else {
                    requestParentDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLocked) {
            return super.onInterceptTouchEvent(ev);
        }
        final int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                onTouchDown();
                mTouchPointX = ev.getRawX();
                // The down event reaches the detector here because, once a later move is
                // intercepted, onTouchEvent only receives moves, and the detector needs the down
                // to measure scroll distances.
                mGestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getRawX() - mTouchPointX);
                if (deltaX > mMoveSlop) {
                    // Returning true takes the rest of the gesture away from the touched child,
                    // which receives ACTION_CANCEL.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disable) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disable);
        }
    }

    /**
     * Protected hook called on each intercepted down; subclasses can extend it.
     */
    protected void onTouchDown() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLocked) {
            return super.onTouchEvent(event);
        }
        // Always returns true so this view keeps receiving the rest of the gesture.
        mGestureDetector.onTouchEvent(event);

        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If a fling has already started a snap, the scroller is running and this is
                // skipped. Otherwise the view snaps to the nearest page: scrollX 1450 at width
                // 1000 rounds to page 1.
                if (mScroller.isFinished()) {
                    releaseScroll();
                }
                break;
        }

        return true;
    }

    /**
     * Clamps the new scrollX between the strip's left edge and its last page. Example: mRight 960
     * and width 320 allow 0 to 640.
     */
    private void scrollByDistance(int distance) {
        int nowX = getScrollX() - distance;
        nowX = Math.max(mLeft, nowX);
        nowX = Math.min(mRight - childWidthSize, nowX);

        scrollTo(nowX, 0);
    }


    public void scrollToPage(int page) {
        scrollToPage(page, DEFAULT_DURATION);
    }

    public void scrollToPage(int page, int duration) {
        // Skips when there are no children or no width yet, or when the view already rests exactly
        // on the requested page.
        if (getChildCount() == 0 || getWidth() == 0 || (getScrollX() % getWidth() == 0 && currPage() == page)) {
            return;
        }
        int dx;
        // The page index wraps with the child count and negatives become 0. Example: page 5 with 3
        // children goes to page 2.
        int futurePageNo = Math.max(0, page % getChildCount());
        dx = futurePageNo * getWidth() - getScrollX();
        // startScroll only records the animation; invalidate triggers computeScroll, which moves
        // the content frame by frame.
        mScroller.startScroll(getScrollX(), getScrollY(), dx, 0, duration);
        invalidate();
    }

    public void smoothScrollToPage(int page) {
        scrollToPage(page, 600);
    }

    public int currPage() {
        // Integer division rounds down, so a view resting between pages reports the left one: 1450
        // / 1000 = 1.
        return getWidth() == 0 ? 0 : getScrollX() / getWidth();
    }

    protected void releaseScroll() {
        scrollToPage(Math.round(1.0f * getScrollX() / getWidth()));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while an animation runs; each frame applies the position
        // and invalidates again to request the next one.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}

/*
 * Turns a leftward swipe on the last page into drag callbacks, and contains exceptions thrown
 * during touch handling. setDragListener registers an internal page-change listener, which sets
 * mIsLastItemAndIDLED whenever scrolling settles exactly on the last page. While that flag holds,
 * onTouchEvent records where the gesture's first move lands. It then decides on the next move
 * whether the gesture becomes a drag, reported through onDrag, onMove and onRelease, or falls back
 * to normal paging. While a drag is active, onInterceptTouchEvent claims every event, so child
 * pages never see the moves.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.base.utils.crash.CrashUtil;

import huya.com.libcommon.log.LogManager;

public class NiMoViewPager extends ViewPager {
    private static final String TAG = "NiMoViewPager";

    /**
     * Sentinel meaning no starting point is recorded for the current gesture; isFirstMoveEvent
     * checks both coordinates against it.
     */
    private static final float INVALID_COORDS = -1f;

    /**
     * 在最后一个页面拖拽时的监听器
     */
    private DragListener mDragListener;

    /**
     * Raw screen coordinates of the gesture's first ACTION_MOVE, not of ACTION_DOWN; both return
     * to INVALID_COORDS on up or cancel.
     */
    private float mDownPointX = INVALID_COORDS;
    private float mDownPointY = INVALID_COORDS;
    /**
     * True from the move that starts a drag until the following up or cancel; during that span
     * intercepts return true and moves are forwarded to onMove.
     */
    private boolean mIsDragging = false;
    private boolean mIsLastItemAndIDLED = false;
    /**
     * Cleared when a move after the first one fails to start a drag, so the rest of the gesture
     * goes straight to ViewPager paging until up or cancel sets it back.
     */
    private boolean mCanInterceptMoveEvent = true;

    public NiMoViewPager(Context context) {
        super(context);
    }

    public NiMoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;

        // Removing before adding keeps the internal listener registered only once, however often
        // this is called.
        removeOnPageChangeListener(mInternalPageChangeListener);
        addOnPageChangeListener(mInternalPageChangeListener);
    }

    /**
     * Catches exceptions thrown by ViewPager#onInterceptTouchEvent
     * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Claiming the event here keeps an active drag from being stolen by child views, so
            // every move keeps arriving in onTouchEvent.
            if(mIsDragging) {
                return true;
            }
            boolean isTouchIntercepted = super.onInterceptTouchEvent(ev);
            return isTouchIntercepted;
        } catch(Exception ex) {
            LogManager.e(TAG, ex.getStackTrace().toString());
            CrashUtil.crashIfDebug("got exception in ViewPager.onInterceptTouchEvent", ex);
        }
        // Reached only after an exception, so the pager declines to intercept that event.
        return false;
    }

    /**
     * Catches exceptions thrown while dispatching touch events
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch(Exception ex) {
            LogManager.e(TAG, ex.getStackTrace().toString());
            CrashUtil.crashIfDebug("got exception in ViewPager.dispatchTouchEvent", ex);
        }
        // A failed dispatch is reported as unhandled instead of propagating the exception.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LogManager.d(TAG, "[onTouchEvent] ev=%s", ev);
        // Without a listener, or unless the pager rests on the last page, every event takes the
        // normal paging path.
        if(!canToggleDragListener()) {
            return super.onTouchEvent(ev);
        }

        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogManager.d(TAG, "[TestEvent] ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                LogManager.d(TAG, "[TestEvent] ACTION_MOVE");
                // The first move only records the start point; for example, a first move at rawX
                // 500, rawY 300 becomes the reference for later moves.
                if(isFirstMoveEvent()) {
                    mDownPointX = ev.getRawX();
                    mDownPointY = ev.getRawY();

                    return super.onTouchEvent(ev);
                }

                if(!mCanInterceptMoveEvent) {
                    return super.onTouchEvent(ev);
                }

                // With start (500, 300), a move to (480, 305) starts a drag: 500 > 480 and the
                // horizontal change of 20 exceeds the vertical change of 5.
                if(canStartDrag(ev)) {
                    mIsDragging = true;
                    mDragListener.onDrag();
                    return true;
                }

                if(mIsDragging) {
                    // Passes the leftward distance from the start point, so a move to rawX 450
                    // after starting at 500 reports 50.
                    mDragListener.onMove(mDownPointX - ev.getRawX());
                    return true;
                }

                // Reached when this move neither starts nor continues a drag, for example a
                // rightward or mostly vertical move.
                mCanInterceptMoveEvent = false;
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogManager.d(TAG, "[TestEvent] ACTION_UP or ACTION_CANCEL");
                mCanInterceptMoveEvent = true;
                // Copied before the reset because onRelease still needs the start point, for
                // example 500 minus an up at 430 gives 70.
                float downPointX = mDownPointX;

                mDownPointX = INVALID_COORDS;
                mDownPointY = INVALID_COORDS;
                if(!mIsDragging) {
                    return super.onTouchEvent(ev);
                }

                mIsDragging = false;
                mDragListener.onRelease(downPointX - ev.getRawX());
                return true;

            default:
                return super.onTouchEvent(ev);
        }
        return true;
    }

    private boolean isFirstMoveEvent() {
        return mDownPointX == INVALID_COORDS && mDownPointY == INVALID_COORDS;
    }

    /**
     * 是否可用于切换拖拽监听器
     * */
    private boolean canToggleDragListener() {
        if(mDragListener == null) {
            return false;
        }

        final PagerAdapter adapter = getAdapter();
        // mIsLastItemAndIDLED starts false and changes only in onPageScrolled, so dragging stays
        // off until a scroll callback settles on the last page.
        return mIsLastItemAndIDLED
                && null != adapter && getCurrentItem() == (adapter.getCount() - 1);
    }

    /**
     * 是否可以开始拖拽
     * */
    private boolean canStartDrag(MotionEvent ev) {
        return null != mDragListener
                && mDragListener.canDrag()
                && !mIsDragging
                && mDownPointX > ev.getRawX()
                && Math.abs(mDownPointX - ev.getRawX()) > Math.abs(mDownPointY - ev.getRawY());
    }

    /**
     * Added only through setDragListener; its sole job is keeping mIsLastItemAndIDLED in step with
     * the settled page.
     */
    private OnPageChangeListener mInternalPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final PagerAdapter adapter = getAdapter();
            if(null == adapter) {
                return;
            }

            // An offset of 0 means the pager rests exactly on page position, so the last-page flag
            // is only updated when scrolling settles.
            if(positionOffsetPixels == 0) {
                final int currItem = getCurrentItem();
                mIsLastItemAndIDLED = currItem == (adapter.getCount() - 1);
            }
        }

        @Override
        public void onPageSelected(int i) { }

        @Override
        public void onPageScrollStateChanged(int i) { }
    };
}

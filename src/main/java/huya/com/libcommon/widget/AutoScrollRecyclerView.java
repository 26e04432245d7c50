/*
 * RecyclerView that keeps the last scroll state reported by its own listener and uses it for touch
 * handling. Touches are taken from children only while a scroll is in progress. Move events never
 * reach RecyclerView's own touch handling, so dragging does not scroll the list.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollRecyclerView extends RecyclerView {

    private int mScrollState;
    private OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Holds SCROLL_STATE_IDLE, DRAGGING or SETTLING, and onInterceptTouchEvent reads it.
            mScrollState = newState;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(mScrollListener);
    }

    /**
     * This constructor and the two-argument one register the scroll listener. Through the
     * one-argument constructor, mScrollState stays 0 (IDLE).
     */
    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(mScrollListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While idle this returns false, so children receive the touches and RecyclerView's own
        // intercept logic is skipped. During a scroll, every event is taken by this view.
        return mScrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // MOVE and POINTER_UP return false without reaching super. Other actions, such as DOWN and
        // UP, go to RecyclerView's handling.
        return action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_UP && super.onTouchEvent(ev);
    }

}

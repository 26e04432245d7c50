package huya.com.libcommon.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of each touch before a SnapPlayRecyclerView intercepts it, with the list itself; answering
 * true takes the gesture.
 */
public interface OnInterceptTouchEventListener extends View.OnTouchListener {
    boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

    @Override
    default boolean onTouch(View v, MotionEvent e) {
        return onInterceptTouchEvent((RecyclerView) v, e);
    }
}

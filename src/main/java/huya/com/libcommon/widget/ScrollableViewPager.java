package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import huya.com.libcommon.widget.scrollable.SimpleScrollableHelper;

/**
 * A ViewPager that does not take a swipe that starts on a child scrolling sideways by itself
 * (a registered IScrollableChild).
 */
public class ScrollableViewPager extends ViewPager {

    private boolean mChildScrolling;

    public ScrollableViewPager(@NonNull Context context) {
        super(context);
    }

    public ScrollableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mChildScrolling = SimpleScrollableHelper.isTouchOnScrollableChild(ev);
        }
        if (mChildScrolling) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A known ViewPager fault with pointer indexes on multi-touch.
            return false;
        }
    }
}

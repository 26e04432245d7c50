/*
 * ViewPager that first offers each touch event to an optional helper. When the helper returns true
 * the pager returns false and skips its own paging; otherwise normal ViewPager handling runs.
 */
package huya.com.libcommon.widget.touchablepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class TouchableViewPager extends ViewPager {

    private ITouchableView mTouchHelper;

    public TouchableViewPager(@NonNull Context context) {
        super(context);
    }

    public TouchableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing null detaches the helper, and every event then goes straight to ViewPager.
     */
    public void setTouchHelper(ITouchableView touchHelper) {
        mTouchHelper = touchHelper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(null != mTouchHelper && mTouchHelper.onTouchEvent(ev)){
            return false;
        }
        return super.onTouchEvent(ev);
    }

}

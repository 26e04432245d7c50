/*
 * A FrameLayout that, on every touch event it dispatches, tells its parent whether ancestors may
 * intercept touches, based on a flag set from outside. When the flag is true, enclosing scrolling
 * or paging views cannot take the gesture away; when it is false, the default, they intercept as
 * usual.
 */
package com.dallevex.hybrid.react.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GestureContainer extends FrameLayout {

    private boolean mDisallowIntercept = false;


    public GestureContainer(@NonNull Context context) {
        super(context);
    }

    public GestureContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param disable 禁止手势为True，允许手势False
     */
    public void setDisallowInterceptTouchEvent(boolean disable) {
        mDisallowIntercept = disable;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is re-applied on each event because a parent ViewGroup clears the disallow request
        // when a new gesture starts with ACTION_DOWN.
        getParent().requestDisallowInterceptTouchEvent(mDisallowIntercept);
        return super.dispatchTouchEvent(ev);
    }
}

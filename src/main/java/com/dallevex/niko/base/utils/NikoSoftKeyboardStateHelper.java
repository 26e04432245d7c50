/*
 * Reports soft keyboard show and hide events, with a height, to one listener. It compares the
 * decor view's height with the window's visible frame on every global layout pass. It starts
 * listening in the constructor and stops in destroy, and it reports on each pass, not only when
 * the state changes.
 */
package com.dallevex.niko.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class NikoSoftKeyboardStateHelper {

    private Activity mActivity;
    private View mDecorView;
    private OnKeyboardStateListener mOnKeyboardStateListener;

    public enum KeyboardState{
        SHOW, HIDDEN
    }

    public interface OnKeyboardStateListener{
        void onStateChanged(KeyboardState state, int height);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(rect);

            // A gap of up to a quarter of the display height counts as hidden. For example, a
            // display of 2000 gives a limit of 500; a decor of 2000 with 1100 visible leaves 900,
            // so the state is SHOW.
            if(mDecorView.getHeight() - rect.height() <=  (DensityUtil.getDisplayHeight() / 4) ){
                if(mOnKeyboardStateListener != null) {
                    mOnKeyboardStateListener.onStateChanged(KeyboardState.HIDDEN, 0);
                }
            }else if(mDecorView.getHeight() - rect.height() >= (DensityUtil.getDisplayHeight() / 4) ){
                if(mOnKeyboardStateListener != null) {
                    int v = rect.bottom - rect.top;
                    // When getRealNavigationBarHeight is positive, getNavigationBarHeight is also
                    // subtracted, so a gap of 900 with a value of 120 reports 780.
                    if (SystemUI.getRealNavigationBarHeight(mActivity) > 0) { // 是否有虚拟按键
                        mOnKeyboardStateListener.onStateChanged(KeyboardState.SHOW, mDecorView.getHeight() - v - SystemUI.getNavigationBarHeight());
                    } else {
                        mOnKeyboardStateListener.onStateChanged(KeyboardState.SHOW, mDecorView.getHeight() - v);
                    }
                }
            }
        }
    };

    public NikoSoftKeyboardStateHelper(Activity activity) {
        mActivity = activity;

        mDecorView = activity.getWindow().getDecorView();
        init();
    }

    private void init() {
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Only the listener registration and the activity reference are released; the decor view
     * reference stays.
     */
    public void destroy(){
        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mActivity = null;
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener onKeyboardStateListener) {
        mOnKeyboardStateListener = onKeyboardStateListener;
    }
}

/*
 * Classifies a single touch gesture on a view as a swipe up, down, left or right and reports it
 * when the finger lifts. The constructor installs its own touch listener on the view and reads the
 * system touch slop. The listener records the start point on ACTION_DOWN and compares it with the
 * lift point on ACTION_UP.
 */
package com.dallevex.niko.base.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dallevex.niko.base.BaseApplication;

/**
 * 滑动方向的辅助类
 */
public class NikoSlidDirectionHelper {

    private float mX ;
    private float mY;

    public enum SlidDirection {
        UP, DOWN, LEFT, RIGHT, NONE
    }

    public interface OnSlidListener {
        void onDirectionChanged(SlidDirection direction);
    }

    private SlidDirection mSlidDirection = SlidDirection.NONE;
    private int mScaledTouchSlop;
    private OnSlidListener mOnSlidListener;


    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();

            // With no listener set, the event is not consumed; a declined ACTION_DOWN means the
            // view gets no later events from that gesture.
            if (mOnSlidListener == null) {
                return false;
            }

            mSlidDirection = SlidDirection.NONE;

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    mX = event.getX();
                    mY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {

                    float dx = event.getX() - mX;
                    float dy = event.getY() - mY;


                    // The larger axis wins and must reach the touch slop, and equal distances stay
                    // NONE. For example, dx -80 and dy 20 with a slop of 24 give LEFT; y grows
                    // downward, so a negative dy means UP.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        if (Math.abs(dx) >= mScaledTouchSlop) {
                            if (dx < 0) {
                                mSlidDirection = SlidDirection.LEFT;
                            } else {
                                mSlidDirection = SlidDirection.RIGHT;
                            }
                        }
                    } else if (Math.abs(dx) < Math.abs(dy)) {
                        if (Math.abs(dy) >= mScaledTouchSlop) {
                            if (dy < 0) {
                                mSlidDirection = SlidDirection.UP;
                            } else {
                                mSlidDirection = SlidDirection.DOWN;
                            }
                        }
                    }

                    mOnSlidListener.onDirectionChanged(mSlidDirection);
                    // The listener also hears NONE, but then the event is not consumed, so the
                    // view's own handling, such as a click, can still run.
                    if (mSlidDirection == SlidDirection.NONE) {
                        return false;
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {

                    float dy = event.getY() - mY;
                    float dx = event.getX() - mX;

                    break;
                }
            }
            return true;
        }
    };

    public NikoSlidDirectionHelper(View view) {
        view.setOnTouchListener(mOnTouchListener);
        mScaledTouchSlop = ViewConfiguration.get(BaseApplication.sContext).getScaledTouchSlop();
    }

    public void setOnSlidListener(OnSlidListener onSlidListener) {
        mOnSlidListener = onSlidListener;
    }

}

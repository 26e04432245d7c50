/*
 * Full-screen overlay placed on the activity's decor view for swiping between live rooms. The host
 * forwards touches through onEvent. A vertical drag slides the overlay in from the bottom or top,
 * following the finger. On release the overlay either snaps back out of sight or slides to y 0 and
 * reports UP or DOWN through OnDragListener. A horizontal swipe made while the overlay is hidden
 * reports LEFT or RIGHT instead. mIsInterceptTouchEvent blocks new gestures from the start of a
 * settle animation until it snaps back or hide() is called.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

public class NikoLivingRoomStreamLoadingView extends FrameLayout {

    public enum State {
        LEFT, UP, RIGHT, DOWN, NONE
    }

    public interface OnDragListener {
        void onDrag(State state);
    }

    /**
     * Records which vertical direction the current gesture has taken, so release knows which
     * settle rule to apply.
     */
    private static final int STATE_DRAG_DOWN = 0;
    private static final int STATE_DRAG_UP = 1;
    private static final int STATE_DRAG_NONE = 2;

    private NikoLivingRoomLoadingVideoView mNikoLivingRoomLoadingVideoView;

    /**
     * Removes any earlier loading view first, so at most one added by this method sits on the
     * decor view at a time. Because it is added after this overlay, it draws above it. Does
     * nothing without an activity.
     */
    public void showLoadingView() {
        if (mActivity == null) {
            return;
        }
        hideLoadingView();
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        mNikoLivingRoomLoadingVideoView = new NikoLivingRoomLoadingVideoView(getContext());
        decorView.addView(mNikoLivingRoomLoadingVideoView);
    }

    public void hideLoadingView() {
        if (mActivity == null) {
            return;
        }
        if (mNikoLivingRoomLoadingVideoView != null) {
            ViewParent viewParent = mNikoLivingRoomLoadingVideoView.getParent();
            if (viewParent != null) {
                ((ViewGroup) mNikoLivingRoomLoadingVideoView.getParent()).removeView(mNikoLivingRoomLoadingVideoView);
                mNikoLivingRoomLoadingVideoView = null;
            }
        }
    }

    private Activity mActivity;

    private ViewGroup mDecorView;
    private int mScaledTouchSlop;

    private float mStartY;
    private boolean mIsCanScrollDown = true;
    private boolean mIsCanScrollUP = true;
    private float mStartX;

    private ObjectAnimator mObjectAnimator;

    private State mState = State.NONE;

    private boolean isFirstFinger = false;
    private boolean mIsFirstDrag = true;
    private int mDragState = STATE_DRAG_NONE;
    /**
     * Default background, reapplied at the start of each drag because show(Bitmap) may have
     * replaced it with a snapshot.
     */
    private int mBgRes = R.drawable.bg_link_mic;

    /**
     * While true, doDrag ignores input and onTouchEvent consumes touches that land on the overlay.
     */
    private boolean mIsInterceptTouchEvent;

    private boolean isVertical(float dx, float dy) {
        // Needs the dominant axis to exceed the touch slop: with a slop of 24, dx 10 and dy -40
        // count as vertical, while dx 10 and dy -20 count as neither.
        return Math.abs(dx) < Math.abs(dy) && Math.abs(dy) > mScaledTouchSlop;
    }

    private boolean isHorizontal(float dx, float dy) {
        return Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > mScaledTouchSlop;
    }

    public NikoLivingRoomStreamLoadingView(Context context) {
        this(context, null);
    }

    public NikoLivingRoomStreamLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLivingRoomStreamLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws. Construction also adds the overlay
        // to the decor view and shows the loading view straight away.
        mActivity = (Activity) context;
        mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initView();
    }

    private void initView() {
        setBackgroundResource(mBgRes);
        mDecorView.addView(this);
        showLoadingView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the overlay are consumed only while interception is on; otherwise
        // they fall through to the views beneath.
        return mIsInterceptTouchEvent;
    }

    private void doDrag(MotionEvent event) {
        if (mIsInterceptTouchEvent) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the pointer with id 0 starts a gesture, and every per-gesture field is
                // reset for it.
                if (event.getPointerId(event.getActionIndex()) == 0) {
                    mState = State.NONE;
                    mDragState = STATE_DRAG_NONE;
                    isFirstFinger = true;
                    mIsFirstDrag = true;
                    mStartY = event.getY();
                    mStartX = event.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isFirstFinger) {
                    // The first finger may already have lifted while others remain, in which case
                    // its index is -1 and the move is ignored.
                    int firstActiveId = event.findPointerIndex(0);
                    if (firstActiveId < 0) {
                        return;
                    }
                    float dy = event.getY(firstActiveId) - mStartY;
                    float dx = event.getX(firstActiveId) - mStartX;
                    if (isVertical(dx, dy)) {
                        // An upward drag brings the overlay in from the bottom. The first
                        // qualifying move only parks it at y = height, and later moves place it at
                        // height + dy. With height 2000 and dy -600, y is 1400, so it covers the
                        // lower 600 px.
                        if (mIsCanScrollUP && dy < 0 && LivingRoomManager.getInstance().isCanSwitchLivingRoom()) {
                            mDragState = STATE_DRAG_UP;
                            if (mIsFirstDrag) {
                                setBackgroundResource(mBgRes);
                                mIsFirstDrag = false;
                                setY(mDecorView.getHeight());
                                setVisibility(VISIBLE);
                            } else {
                                setY(mDecorView.getHeight() + dy);
                            }
                        } else if (mIsCanScrollDown && dy > 0 && LivingRoomManager.getInstance().isCanSwitchLivingRoom()) {
                            // Mirror of the upward case: the overlay starts at -height, and with
                            // dy 500 it sits at -1500, showing its bottom 500 px at the top of the
                            // screen.
                            mDragState = STATE_DRAG_DOWN;
                            if (mIsFirstDrag) {
                                setBackgroundResource(mBgRes);
                                mIsFirstDrag = false;
                                setY(-mDecorView.getHeight());
                                setVisibility(VISIBLE);
                            } else {
                                setY(-mDecorView.getHeight() + dy);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == 0) {
                    isFirstFinger = false;
                    int firstActiveId = event.findPointerIndex(0);
                    if (firstActiveId < 0) {
                        return;
                    }

                    float dx = event.getX(firstActiveId) - mStartX;
                    float dy = event.getY(firstActiveId) - mStartY;
                    // A horizontal swipe is judged only on release, and only while the overlay is
                    // not showing.
                    if (getVisibility() != VISIBLE && isHorizontal(dx, dy)) {
                        if (dx < 0) {
                            mState = State.LEFT;
                        } else {
                            mState = State.RIGHT;
                        }
                        if (mOnDragListener != null) {
                            mOnDragListener.onDrag(mState);
                        }

                    } else if (mDragState == STATE_DRAG_UP && mIsCanScrollUP && LivingRoomManager.getInstance().isCanSwitchLivingRoom()) {
                        // Measures how far the overlay has come in from the bottom edge. With
                        // height 2000, y 1850 is 150 px in, less than 200, so it slides back out.
                        // y 1400 is 600 px in, so the gesture becomes UP and the overlay slides to
                        // 0.
                        if (Math.abs((int) (-mDecorView.getHeight() + getY())) < mDecorView.getHeight() / 10) {
                            smoothMoveTo(mDecorView.getHeight());
                        } else {
                            mState = State.UP;
                            smoothMoveTo(0);
                        }
                    } else if (mDragState == STATE_DRAG_DOWN && mIsCanScrollDown && LivingRoomManager.getInstance().isCanSwitchLivingRoom()) {
                        // Same tenth-of-height threshold measured from the top edge, with the
                        // overlay parked at -height.
                        if (Math.abs((int) (mDecorView.getHeight() + getY())) < mDecorView.getHeight() / 10) {
                            smoothMoveTo(-mDecorView.getHeight());

                        } else {
                            mState = State.DOWN;
                            smoothMoveTo(0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cancels any running slide and turns interception on before animating the y property over 200
     * ms.
     */
    private void smoothMoveTo(int finalPosY) {
        cancelAnimator();
        mIsInterceptTouchEvent = true;
        mObjectAnimator = ObjectAnimator.ofFloat(this, "y", getY(), finalPosY);
        mObjectAnimator.setDuration(200);
        mObjectAnimator.start();
        mObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A completed switch notifies the listener and re-adds the loading view, and
                // interception stays on until hide(). A snap-back hides the overlay and re-enables
                // gestures. Animator.cancel also calls onAnimationEnd after onAnimationCancel, so
                // this branch runs on cancel too.
                if (mState == State.UP || mState == State.DOWN) {
                    if (mOnDragListener != null) {
                        mOnDragListener.onDrag(mState);
                        showLoadingView();
                    }
                } else {
                    setVisibility(GONE);
                    mIsInterceptTouchEvent = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsInterceptTouchEvent = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void cancelAnimator() {
        // Only a running animator is cancelled and released; a finished one stays referenced until
        // the next slide replaces it.
        if (mObjectAnimator != null && mObjectAnimator.isRunning()) {
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any slide still running when the overlay leaves the window.
        cancelAnimator();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void onEvent(MotionEvent event) {
        doDrag(event);
    }

    /**
     * Resets interception first so the next gesture is accepted, then cancels any slide and
     * removes the loading view.
     */
    public void hide() {
        mIsInterceptTouchEvent = false;
        cancelAnimator();
        setVisibility(GONE);
        hideLoadingView();
    }

    /**
     * Does nothing if the overlay is already visible. A non-null bitmap becomes the background,
     * and a null one keeps the current background. The overlay is then pinned at y 0, covering the
     * screen.
     */
    public void show(Bitmap bitmap) {
        if (isShowing()) {
            return;
        }
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
        showLoadingView();
        setY(0);
        setVisibility(VISIBLE);
    }

    /**
     * When false, downward drags neither move the overlay nor settle on release.
     */
    public void setIsCanScrollDown(boolean isCanScrollDown) {
        this.mIsCanScrollDown = isCanScrollDown;
    }

    public void setIsCanScrollUP(boolean isCanScrollUP) {
        this.mIsCanScrollUP = isCanScrollUP;
    }

    private OnDragListener mOnDragListener;

    public void setOnDragListener(OnDragListener onDragListener) {
        this.mOnDragListener = onDragListener;
    }
}

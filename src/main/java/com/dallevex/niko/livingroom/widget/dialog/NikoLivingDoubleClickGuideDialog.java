/*
 * Displays a full-screen, undimmed overlay that animates a pulsing finger and a spreading ring,
 * reports a double tap to a listener, and closes itself after ten seconds on screen. onCreateView
 * keeps the root view, and onViewCreated binds the two image views before initView starts the
 * endless animator and installs its own window callback. onResume posts the delayed dismiss on the
 * root view and onPause removes it; onDestroy stops the animator. The dialog cannot be cancelled,
 * so it closes only through the timer or through other code calling dismiss, for example from the
 * double-tap listener.
 */
package com.dallevex.niko.livingroom.widget.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;

public class NikoLivingDoubleClickGuideDialog extends FixedDialogFragment {
    /**
     * Delay in milliseconds, 10 s, before mDelay2Dismiss closes the dialog once it has resumed.
     */
    private static final int TIME_DISMISS = 10000;
    /**
     * Time of the last ACTION_DOWN. It starts at 0, so the first tap never counts as the second
     * half of a double tap.
     */
    private long mLastClickTime;

    /**
     * Receives the dialog itself so the owner can react to the double tap or dismiss it.
     */
    public interface DoubleClickGuideDialogListener {
        void onDoubleClick(DialogFragment guideDialogFragment);
    }

    private DoubleClickGuideDialogListener mDoubleClickGuideDialogListener;

    @BindView(R.id.niko_dialog_double_click_finger)
    ImageView mIvFingerView;
    @BindView(R.id.niko_dialog_double_click_cycle)
    ImageView mIvCycleView;
    private View mRootView;
    private ValueAnimator mAnimator;

    public static NikoLivingDoubleClickGuideDialog newInstance() {
        final NikoLivingDoubleClickGuideDialog livingRoomTeamDialog = new NikoLivingDoubleClickGuideDialog();
        return livingRoomTeamDialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim keeps the content behind the transparent overlay fully visible.
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the transparent full-screen theme; setStyle must run before the dialog is
        // created to take effect.
        setStyle(FixedDialogFragment.STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_dialog_double_click, container, false);
        // Kept so onResume and onPause can post and remove the dismiss timer on this view's
        // message queue.
        mRootView = view;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Fills mIvFingerView and mIvCycleView, which the animator in initView uses from its first
        // frame.
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRootView != null) {
            // Each resume starts a full 10 s countdown because onPause removed the previous one,
            // so time spent paused is not counted.
            mRootView.postDelayed(mDelay2Dismiss, TIME_DISMISS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRootView != null) {
            mRootView.removeCallbacks(mDelay2Dismiss);
        }
    }

    /**
     * Posted on mRootView, so it runs on the main thread when the countdown ends.
     */
    private Runnable mDelay2Dismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mIvFingerView != null) {
            mIvFingerView.clearAnimation();
        }
        if (mIvCycleView != null) {
            mIvCycleView.clearAnimation();
        }
        // Removing the update listener and cancelling stops the infinite animator, which would
        // otherwise keep running and holding the listener that refers to both image views.
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void initView() {
        // Back presses and outside touches do not close the dialog.
        setCancelable(false);
        // One cycle sweeps 0 to 2 linearly over 2500 ms and repeats forever. Values below 0.7 (the
        // first 875 ms) pulse the finger, and the rest (1625 ms) grow and fade the ring.
        ValueAnimator value = ValueAnimator.ofFloat(0, 2);
        value.setTarget(mIvCycleView);
        value.setRepeatCount(ValueAnimator.INFINITE);
        value.setDuration(2500);
        value.setInterpolator(new LinearInterpolator());
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                //值小于0.7时是手指跳动的动画
                if (value < 0.7) {
                    //当前值
                    double current = (value) / 0.7f;
                    // current maps 0..0.7 onto 0..1, and |sin| over one full period gives two
                    // pulses. For example, value 0.175 gives current 0.25 and scale 1.15, and
                    // value 0.35 gives current 0.5 and scale 1 again.
                    float scale = 1f + 0.15f * Math.abs((float) Math.sin(2 * Math.PI * current));
                    mIvFingerView.setScaleX(scale);
                    mIvFingerView.setScaleY(scale);
                    //圆圈保持原始大小和透明度
                    mIvCycleView.setScaleX(1f);
                    mIvCycleView.setScaleY(1f);
                    mIvCycleView.setAlpha(1f);
                } else {
                    //之后圆圈放大并变透明
                    float alpha = value - 0.7f;
                    //手指重新恢复缩放至1，来准备下一次的呼吸动画
                    mIvFingerView.setScaleX(1f);
                    mIvFingerView.setScaleY(1f);
                    //透明度从1开始逐渐降低
                    mIvCycleView.setScaleX(1f + alpha);
                    mIvCycleView.setScaleY(1f + alpha);
                    mIvCycleView.setAlpha(1f - alpha);
                }
            }
        });
        value.start();
        // Stored so onDestroy can stop the infinite animator.
        mAnimator = value;
        Window window = getDialog().getWindow();
        // Replaces the Dialog as the window callback, so every event now goes through mCallback
        // instead of the dialog and its views.
        window.setCallback(mCallback);
    }


    /**
     * Every dispatch method returns false and every hook does nothing, so the dialog's views and
     * the Dialog's own key handling receive no input. Touch downs are only inspected to detect
     * double taps.
     */
    private Window.Callback mCallback = new Window.Callback() {
        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return false;
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return false;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            //自行处理
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Two downs at most 200 ms apart form a double tap. Downs at 1000 and 1150 ms
                // differ by 150 and fire, but downs at 1000 and 1250 ms do not.
                if (System.currentTimeMillis() - mLastClickTime <= 200) {
                    mLastClickTime = 0;
                    performDoubleClick();
                }
                // This also runs after a detected double tap, so the stored time is always this
                // tap's. A third down within 200 ms of the second therefore fires again.
                mLastClickTime = System.currentTimeMillis();
            }
            // Returning false leaves the touch unconsumed, and no view in the dialog receives it.
            return false;
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return false;
        }

        @Nullable
        @Override
        public View onCreatePanelView(int featureId) {
            return null;
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return false;
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return false;
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return false;
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return false;
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {

        }

        @Override
        public void onContentChanged() {

        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {

        }

        @Override
        public void onAttachedToWindow() {

        }

        @Override
        public void onDetachedFromWindow() {

        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {

        }

        @Override
        public boolean onSearchRequested() {
            return false;
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return false;
        }

        @Nullable
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return null;
        }

        @Nullable
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return null;
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {

        }

        @Override
        public void onActionModeFinished(ActionMode mode) {

        }
    };

    private void performDoubleClick() {
        // A double tap with no listener set does nothing.
        if (mDoubleClickGuideDialogListener != null) {
            mDoubleClickGuideDialogListener.onDoubleClick(NikoLivingDoubleClickGuideDialog.this);
        }
    }

    /**
     * The listener is read at each double tap, so it may be set before or after the dialog is
     * shown.
     */
    public void setDoubleClickGuideDialogListener(DoubleClickGuideDialogListener doubleClickGuideDialogListener) {
        mDoubleClickGuideDialogListener = doubleClickGuideDialogListener;
    }
}

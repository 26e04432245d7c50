/*
 * Hot-words image button that shakes to draw attention until the user touches it once, and then
 * stays still. A boolean flag in preferences, read at construction, decides whether the shake
 * runs. A touch or a hot-words click event on the bus clears the flag both in memory and in
 * storage and stops the shake. The shake starts each time the view becomes visible while the flag
 * holds, and bus registration follows window attach and detach.
 */
package com.dallevex.niko.livingroom.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.livingroom.event.OnHotWordsButtonClickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotWordsButton extends AppCompatImageView {

    private static final String SP_NAME = "HotWordsView";
    private static final String SP_KEY = "isNeedAnimation";
    private AnimatorSet mShakeAnimatorSet;
    /**
     * Defaults to true when nothing is stored; this class never sets it back to true once it is
     * false.
     */
    private boolean mIsNeedAnimation;

    public HotWordsButton(Context context) {
        this(context, null);
    }

    public HotWordsButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotWordsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
        mIsNeedAnimation = SharedPreferenceManager.ReadBooleanPreferences(SP_NAME, SP_KEY, true);
        setImageResource(R.drawable.hot_words_portrait);
        initAnimator();
    }

    private void initAnimator() {
        // Bobs down 6 px and back over 400 ms, reversing and repeating forever.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, 6, 0);
        translationAnimator.setDuration(400);
        translationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);

        // Wobbles between +15 and -15 degrees over 300 ms, also forever; the two animators run
        // side by side with different periods.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 15, 0, -15, 0);
        rotationAnimator.setDuration(300);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);

        mShakeAnimatorSet = new AnimatorSet();
        // The set-level interpolator is applied to each child animator.
        mShakeAnimatorSet.setInterpolator(new AccelerateInterpolator());
        mShakeAnimatorSet.playTogether(translationAnimator, rotationAnimator);
    }

    private void initListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch ends the shake; returning false leaves the touch to normal click
                // handling.
                stopAndSave();
                return false;
            }
        });
    }

    /**
     * Persists false before cancelling, so the shake does not restart even after the view is
     * recreated.
     */
    private void stopAndSave() {
        if (mIsNeedAnimation) {
            SharedPreferenceManager.WriteBooleanPreferences(SP_NAME, SP_KEY, false);
            mIsNeedAnimation = false;
            cancel();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Starts only while visible and still flagged; any other visibility cancels the shake and
        // resets the pose.
        if (visibility == VISIBLE && mIsNeedAnimation) {
            if (mShakeAnimatorSet != null) {
                mShakeAnimatorSet.start();
            }
        } else {
            cancel();
        }
    }

    /**
     * Resets translation and rotation because cancelling leaves the view in its mid-animation
     * pose.
     */
    private void cancel() {
        if (mShakeAnimatorSet != null) {
            mShakeAnimatorSet.cancel();
        }
        setTranslationY(0);
        setRotation(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnHotWordsButtonClickEvent event) {
        stopAndSave();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so events arrive only while the view is in a window.
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        cancel();
        EventBusManager.unregister(this);
        super.onDetachedFromWindow();
    }
}

/*
 * A banner that shows the new level on a level-specific background. It slides from the right edge
 * of the screen to fully past its own width on the left over 3400 ms. Partway through, an
 * ambilight effect starts from the interpolator's mid-animation callback. The animator is built
 * lazily in a posted runnable because it needs the view's width; later show() calls restart it.
 * The banner stays transparent until the animator starts, and it forwards start, end and cancel to
 * an optional listener.
 */
package com.dallevex.niko.livingroom.widget.levelupgrade;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.livingroom.widget.TranslationInterpolator;
import com.dallevex.niko.livingroom.widget.normal_gift.NikoComboAmbilightView;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

final class NikoLevelUpgradeSmallView extends FrameLayout {

    private TextView mTv;
    private NikoComboAmbilightView mVAmbilight;

    private Animator mLevelUpgradeSmallAnim;

    private Animator.AnimatorListener mAnimatorListener;

    public NikoLevelUpgradeSmallView(@NonNull Context context) {
        this(context, null);
    }

    public NikoLevelUpgradeSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLevelUpgradeSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.niko_layout_user_level_upgrade_liveroom_small, this);

        mTv = findViewById(R.id.tv_level_upgrade);
        mVAmbilight = findViewById(R.id.v_ambilight);
        // The ambilight runs for 770 ms, and its visibility follows its own start and end.
        mVAmbilight.setDuration(770L);
        mVAmbilight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mVAmbilight.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mVAmbilight.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Kept invisible until the slide starts, so the banner does not flash at its laid-out
        // position first.
        setAlpha(0f);
    }

    void setAnimatorListener(Animator.AnimatorListener l) {
        this.mAnimatorListener = l;
    }

    void show(int level) {
        // Fills the localized template with the level and picks the background that matches that
        // level.
        mTv.setText(String.format(ResourceUtils.getString(R.string.user_level_upgrade_small), String.valueOf(level)));
        mTv.setBackgroundResource(NikoUserLevelModel.getInstance().getSelfLevelUpgradeSmallBgResId(level));
        // Any ambilight still running from a previous run is stopped before this run starts.
        mVAmbilight.stop();

        // On the first show the animator is built in a posted runnable, so getWidth() is read
        // later rather than while the freshly added view is still unmeasured.
        if (mLevelUpgradeSmallAnim == null) {
            post(mInitAnimRunnable);
        } else {
            // A running slide is cancelled first, which also fires its cancel callbacks, and then
            // restarted from the beginning.
            if (mLevelUpgradeSmallAnim.isStarted() || mLevelUpgradeSmallAnim.isRunning()) {
                mLevelUpgradeSmallAnim.cancel();
            }
            mLevelUpgradeSmallAnim.start();
        }

    }

    void destroy() {
        // The listener is cleared first so that the cancel below does not call back into the
        // parent.
        mAnimatorListener = null;
        if (mVAmbilight != null) {
            mVAmbilight.stop();
        }
        if (mLevelUpgradeSmallAnim != null) {
            mLevelUpgradeSmallAnim.cancel();
            mLevelUpgradeSmallAnim = null;
        }
        // Pending runnables are removed so that none can build or start an animation after
        // teardown.
        removeCallbacks(mInitAnimRunnable);
        removeCallbacks(mStartAmbilightRunnable);
    }

    /**
     * Posted from the interpolator callback, so the ambilight starts on a later main-thread turn
     * instead of inside the interpolation step.
     */
    private final Runnable mStartAmbilightRunnable = () -> {
        if (mVAmbilight != null) {
            mVAmbilight.start();
        }
    };

    private final Runnable mInitAnimRunnable = () -> {
        int width = getWidth();
        // The banner moves from the screen width to minus its own width, e.g. 1080 to -300 for a
        // 300 px banner, so it starts and ends fully off screen.
        mLevelUpgradeSmallAnim = ObjectAnimator.ofFloat(this, "translationX",
                new float[]{SystemUI.getScreenWidth(), -width});
        mLevelUpgradeSmallAnim.setDuration(3400L);
        TranslationInterpolator interpolator = new TranslationInterpolator();
        interpolator.setMidAnimStartListener(() -> post(mStartAmbilightRunnable));
        mLevelUpgradeSmallAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The banner becomes opaque only when the slide begins, which undoes the alpha 0
                // set in the constructor.
                setAlpha(1.0f);
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mVAmbilight.stop();
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mVAmbilight.stop();
                if (mAnimatorListener != null) {
                    mAnimatorListener.onAnimationCancel(animation);
                }
            }
        });
        mLevelUpgradeSmallAnim.setInterpolator(interpolator);
        mLevelUpgradeSmallAnim.start();
    };

}

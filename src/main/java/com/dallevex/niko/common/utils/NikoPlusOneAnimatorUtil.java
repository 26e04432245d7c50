/*
 * Plays a one-second "+1" effect on a TextView: it fades from transparent to opaque and back while
 * drifting upward. The view is made visible when the animation starts and is hidden, with its
 * vertical offset reset, when it ends or is cancelled.
 */
package com.dallevex.niko.common.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.common.listener.NikoSimpleAnimatorListener;

public class NikoPlusOneAnimatorUtil {

    public static void showPlusOneAnimation(final TextView plusOneView) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        // The keyframes are evenly spaced, so the view is fully opaque at 500 ms into the 1000 ms
        // set.
        ObjectAnimator alphaAnimatur = ObjectAnimator.ofFloat(plusOneView, "alpha", 0f, 1f, 0f);
        int offsetPx = DensityUtil.dip2px(1);
        // The view moves from one offset below its current translation to one offset above it. For
        // example, with an offset of 3 px and a starting translation of 0, it moves from 3 to -3.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(plusOneView, "translationY", plusOneView.getTranslationY() + offsetPx, plusOneView.getTranslationY() - offsetPx);
        alphaAnimatur.addListener(new NikoSimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                plusOneView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                plusOneView.setVisibility(View.INVISIBLE);
                // Resets the offset to 0, not to the translation the view had before the animation
                // began.
                plusOneView.setTranslationY(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                plusOneView.setVisibility(View.INVISIBLE);
                plusOneView.setTranslationY(0f);
            }
        });
        set.playTogether(alphaAnimatur, moveY);
        set.start();
    }

}

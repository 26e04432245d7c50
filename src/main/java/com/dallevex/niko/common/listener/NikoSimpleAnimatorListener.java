package com.dallevex.niko.common.listener;

import android.animation.Animator;

/**
 * An animator listener that does nothing on each event; subclasses override the ones they need.
 */
public class NikoSimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

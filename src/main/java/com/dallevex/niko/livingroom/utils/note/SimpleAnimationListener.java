/*
 * Base animator listener that stubs out the cancel and repeat callbacks, so subclasses implement
 * only start and end.
 */
package com.dallevex.niko.livingroom.utils.note;

import android.animation.Animator;

public abstract class SimpleAnimationListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

package huya.com.libcommon.widget;

import android.animation.Animator;

/**
 * An AnimatorListener whose callbacks do nothing, so a subclass overrides only those it needs.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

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

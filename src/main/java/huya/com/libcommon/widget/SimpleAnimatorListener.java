package huya.com.libcommon.widget;

/** SKELETON */
public class SimpleAnimatorListener implements android.animation.Animator.AnimatorListener {
}

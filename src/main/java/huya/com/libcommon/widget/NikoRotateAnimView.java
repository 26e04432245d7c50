/*
 * Spins the image one full turn per second about its centre, at a steady speed and without end,
 * from startAnim until stopAnim clears it. Detaching from the window also stops it.
 */
package huya.com.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A loading image that spins about its centre between startAnim and stopAnim.
 */
public class NikoRotateAnimView extends AppCompatImageView {

    /**
     * The time for one full turn, in milliseconds.
     */
    private static final long DURATION = 1000;

    private RotateAnimation mAnimation;

    public NikoRotateAnimView(Context context) {
        this(context, null);
    }

    public NikoRotateAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoRotateAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnim() {
        // The animation is built once and reused by every later start.
        if (mAnimation == null) {
            mAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(DURATION);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setInterpolator(new LinearInterpolator());
        }
        startAnimation(mAnimation);
    }

    public void stopAnim() {
        clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the endless animation before the view leaves its window.
        stopAnim();
        super.onDetachedFromWindow();
    }
}

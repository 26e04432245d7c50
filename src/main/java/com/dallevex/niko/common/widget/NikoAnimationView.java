/*
 * Lottie-based view that repeats endlessly and ties playback to visibility. Each constructor sets
 * an infinite repeat count, and setVisibility plays the animation on VISIBLE and cancels it on
 * INVISIBLE or GONE.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A looping animation (its Lottie file set in the layout) that plays while it is visible, as a
 * loading indicator.
 */
public class NikoAnimationView extends NiMoAnimationView {

    public NikoAnimationView(Context context) {
        super(context);
        setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
    }

    public NikoAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
    }

    public NikoAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Checks only the value passed in, after the base class has applied it.
        if (visibility == View.VISIBLE) {
            playAnimation();
        } else {
            cancelAnimation();
        }
    }
}

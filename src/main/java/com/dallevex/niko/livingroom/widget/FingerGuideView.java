/*
 * Looping finger-guide animation view that records how often it is shown. Each switch to VISIBLE
 * increments a stored show count and stores the current time in the living_preference store, then
 * starts playback. Any other visibility clears the animation.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class FingerGuideView extends NiMoAnimationView {

    public FingerGuideView(Context context) {
        this(context, null);
    }

    public FingerGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAnimation("anim/finger_guide/data.json");
        setImageAssetsFolder("anim/finger_guide/images/");
        // With Integer.MAX_VALUE repeats the animation loops in practice until the view is hidden.
        setRepeatCount(Integer.MAX_VALUE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Read-modify-write of the counter, starting from 0 when unset. The timestamp written
            // next records the latest showing in epoch milliseconds.
            SharedPreferenceManager.WriteIntPreferences("living_preference", "copy_barrage_guide", SharedPreferenceManager.ReadIntPreferences("living_preference", "copy_barrage_guide", 0) + 1);
            SharedPreferenceManager.WriteLongPreferences("living_preference", "copy_barrage_guide_datetime", System.currentTimeMillis());
            playAnimation();
        } else {
            clearAnimation();
        }
    }
}

/*
 * Animation view that keeps playing when hidden: its onVisibilityChanged override is empty and
 * does not call super, so the base class's visibility handling does not run.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NoPauseLottieView extends NiMoAnimationView {

    public NoPauseLottieView(Context context) {
        super(context);
    }

    public NoPauseLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPauseLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        //屏蔽掉源码的停止动画，保持动画播放状态
    }

}

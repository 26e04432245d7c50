/*
 * Frame layout that inflates its own follow layout and keeps the image view and its container so
 * update can restyle them. All three constructors call init, so both child references are set
 * before any public method can run.
 */
package com.dallevex.niko.homepage.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.NiMoAnimationView;

public class NikoMainFollowView extends FrameLayout {
    private ViewGroup followLottieViewContainer;

    public NikoMainFollowView(@NonNull Context context) {
        super(context);
        init();
    }

    public NikoMainFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NikoMainFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this view as root with attachToRoot true adds the inflated children here and
        // returns this layout, so the lookups search the new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niko_main_follow_view, this, true);

        followLottieView = view.findViewById(R.id.followLottieView);
        followLottieViewContainer = view.findViewById(R.id.followLottieViewContainer);
    }

    /**
     * Assigned in init from the inflated layout, and used by update to set the drawable.
     */
    private NiMoAnimationView followLottieView;

    public void action() {

    }

    /**
     * Sets the container background to the transparent color resource and sets the image to the
     * fixed follow drawable.
     */
    public void update(boolean isLogin) {
        followLottieViewContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        followLottieView.setImageResource(R.drawable.niko_main_follow_write);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Calls the superclass detach handling first, then logs that the view has been released.
        super.onDetachedFromWindow();
        LogUtils.d("NikoMainFollowView 释放");
    }
}

package com.dallevex.niko.homepage.util;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dallevex.niko.R;

/**
 * Shows one tip at a time in the home screen's guide container, over a bottom tab: guide one
 * (type 2) points at the nearby tab, guide two (type 3) at the home tab. A tap on the tip closes
 * it.
 */
public class SceneGuideTipsHelper {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_GUIDE_ONE = 2;
    public static final int TYPE_GUIDE_TWO = 3;

    private final FrameLayout mContainer;
    private View mTipsView;
    private int mShowingType = TYPE_NONE;

    public SceneGuideTipsHelper(FrameLayout container) {
        mContainer = container;
    }

    public void showGuideOne(View anchor) {
        show(anchor, R.string.niko_scene_guide_tips_nearby, TYPE_GUIDE_ONE);
    }

    public void showGuideTwo(View anchor) {
        show(anchor, R.string.niko_scene_guide_tips_home, TYPE_GUIDE_TWO);
    }

    private void show(View anchor, int textRes, int type) {
        dismiss();
        if (mContainer == null || anchor == null) {
            return;
        }
        TextView tips = new TextView(mContainer.getContext());
        tips.setText(textRes);
        tips.setGravity(Gravity.CENTER);
        tips.setOnClickListener(v -> dismiss());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        // Over the anchor: its left edge and the container's bottom edge up to the anchor's top.
        int[] anchorPos = new int[2];
        int[] containerPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        mContainer.getLocationInWindow(containerPos);
        params.leftMargin = Math.max(0, anchorPos[0] - containerPos[0]);
        params.bottomMargin = Math.max(0, containerPos[1] + mContainer.getHeight() - anchorPos[1]);
        mContainer.addView(tips, params);
        mContainer.setVisibility(View.VISIBLE);
        mTipsView = tips;
        mShowingType = type;
    }

    public void dismiss() {
        if (mTipsView != null && mContainer != null) {
            mContainer.removeView(mTipsView);
        }
        mTipsView = null;
        mShowingType = TYPE_NONE;
    }

    public boolean isShowing() {
        return mTipsView != null;
    }

    public int getShowingType() {
        return mShowingType;
    }
}

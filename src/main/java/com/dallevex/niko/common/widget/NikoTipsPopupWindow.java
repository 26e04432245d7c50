/*
 * Tooltip popup with a text and a pointer arrow, which can close itself after a set time. The
 * constructor inflates and pre-measures the content, so the arrow's width is known before the
 * popup is shown. setArrowPosition() uses that width to put the arrow under an anchor. Each show
 * override calls the platform method and then, if auto-dismiss is on, posts dismiss() on the given
 * view after mDuration. setAutoDismiss() therefore has to be called before the show call it should
 * affect.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dallevex.niko.R;

public class NikoTipsPopupWindow extends PopupWindow {

    private TextView mTvTips;

    private View mVArrow;

    /**
     * Delay in milliseconds for postDelayed(), used only when isAutoDismiss is true.
     */
    private long mDuration;

    private boolean isAutoDismiss = false;

    public NikoTipsPopupWindow(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_anchor_link_mic_guide_button, null));
        mTvTips = getContentView().findViewById(R.id.tv_tips);
        mVArrow = getContentView().findViewById(R.id.v_arrow);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A non-null background, together with focusable and outside-touchable, lets a tap outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measuring with 0, 0 (UNSPECIFIED in both directions) fills the measured sizes before
        // display, which setArrowPosition() reads for the arrow width.
        getContentView().measure(0, 0);
    }

    public void setText(@StringRes int textResId) {
        mTvTips.setText(textResId);
    }

    public void setText(String textStr) {
        mTvTips.setText(textStr);
    }

    /**
     * Puts the arrow's centre under the anchor's centre, measured from maxMargin. Example: x 100,
     * width 40, maxMargin 20 and arrow width 10 give 100 + 20 - 20 - 5 = 95 px; an anchor left of
     * maxMargin gives a negative margin.
     */
    public void setArrowPosition(int x, int width, int maxMargin) {
        // 默认箭头位置居中，左右间距位置一样
        int margin = (int) ((x + width / 2f) - maxMargin - mVArrow.getMeasuredWidth() / 2f);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVArrow.getLayoutParams();
        layoutParams.setMarginStart(margin);
        // Clearing gravity lets the start margin alone place the arrow instead of the layout's
        // centring.
        layoutParams.gravity = Gravity.NO_GRAVITY;
        mVArrow.setLayoutParams(layoutParams);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (isAutoDismiss) {
            // The timer runs on the parent view's message queue, so it is tied to that view, not
            // to the popup.
            parent.postDelayed(this::dismiss, mDuration);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        if (isAutoDismiss) {
            anchor.postDelayed(this::dismiss, mDuration);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);

        if (isAutoDismiss) {
            anchor.postDelayed(this::dismiss, mDuration);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        if (isAutoDismiss) {
            anchor.postDelayed(this::dismiss, mDuration);
        }
    }

    /**
     * Only show calls made after this read the flag and duration; timers already posted keep their
     * delay.
     */
    public void setAutoDismiss(boolean autoDismiss, long showTime) {
        isAutoDismiss = autoDismiss;
        mDuration = showTime;
    }
}

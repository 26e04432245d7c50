/*
 * Shows the cross-room entry icon in one of four states. For the inviting and failed states it
 * also floats a text tip above the icon, inside a parent view supplied by bindParentView.
 * changeState clears the old look and any tip, then applies the new state. showTipsView inflates
 * the tip hidden and posts setLocation, which centres the tip over the icon, keeps it on screen
 * and then makes it visible. While the view is attached, a soft-keyboard helper calls setLocation
 * again on each keyboard change.
 */
package com.dallevex.niko.crossroom.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.libcommon.utils.StatusBarUtil;

public class NikoCrossRoomIconView extends FrameLayout {

    /**
     * Created on attach and destroyed on detach; its listener moves the tip again when the
     * keyboard state changes.
     */
    private NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;
    /**
     * Tips are inflated against this view and added to it, so it must be bound before the state
     * changes to INVITING or FAILED.
     */
    private ViewGroup mParentView;
    /**
     * The tip for the current state, or null when the state has none; it is kept even while
     * detached so changeTipViewStatus can add it later.
     */
    private View mTipsView;

    private ImageView mIvCrossRoom;
    private ImageView mLiningBg;

    private CrossRoomIconState mState = CrossRoomIconState.NORMAL;
    private ObjectAnimator mLiningAnimator;
    /**
     * While false, a tip is still built for the state but is not added to the parent.
     */
    private boolean showCrossRoomTip = true;
    /**
     * Read only when the state changes to FAILED, so setFailedRes affects later transitions only.
     */
    private int mResFailed = R.string.niko_cross_room_icon_tips_failed; //失败原因


    public NikoCrossRoomIconView(@NonNull Context context){
        this(context,null);
    }

    public NikoCrossRoomIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NikoCrossRoomIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.niko_cross_room_icon_view,this,true);
        initView();
    }

    public void bindParentView(ViewGroup parentView){
        this.mParentView = parentView;
    }

    private void initView() {
        mIvCrossRoom = findViewById(R.id.iv_cross_room);
        mLiningBg = findViewById(R.id.iv_lining_bg);
    }

    public void setFailedRes(int resFailed){
        this.mResFailed = resFailed;
    }

    public void changeState(CrossRoomIconState state) {
        // Repeating the current state does nothing, so the tip is not rebuilt or moved.
        if (mState == state)
            return;
        // Resets to the default icon, a hidden lining and no tip, so each case below sets only
        // what differs.
        mIvCrossRoom.setImageResource(R.drawable.niko_ic_cross_room);
        mLiningBg.setVisibility(GONE);
        this.mState = state;
        removeTipsView();
        cancelLiningAnimation();
        switch (state) {
            case NORMAL:
                mIvCrossRoom.setBackgroundResource(R.drawable.niko_bg_livingroom_btn);
                break;
            case INVITING:
                mLiningBg.setVisibility(VISIBLE);
                // Clears the button background so the lining image behind the icon shows instead.
                mIvCrossRoom.setBackgroundResource(0);
                showTipsView(getResources().getString(R.string.niko_cross_room_icon_tips_connecting));
                break;
            case FAILED:
                mIvCrossRoom.setBackgroundResource(R.drawable.niko_bg_livingroom_btn);
                mIvCrossRoom.setImageResource(R.drawable.niko_ic_cross_room_failed);
                showTipsView(getResources().getString(mResFailed));
                break;
            case SUCCESS:
                mIvCrossRoom.setBackgroundResource(R.drawable.niko_bg_cross_room_success);
                break;
        }
    }

    private void cancelLiningAnimation() {
        if (mLiningAnimator != null && !mLiningAnimator.isRunning()) {
            mLiningAnimator.cancel();
        }
    }

    private void removeTipsView() {
        if (mTipsView != null) {
            if (mTipsView.getParent() != null) {
                ((ViewGroup) mTipsView.getParent()).removeView(mTipsView);
            }
            mTipsView = null;
        }
    }

    private void showTipsView(String text) {
        // Uses the parent for layout params without attaching to it, and stays invisible until
        // setLocation has placed it.
        mTipsView = LayoutInflater.from(getContext()).inflate(R.layout.niko_cross_room_icon_tips, mParentView, false);
        mTipsView.setVisibility(INVISIBLE);
        TextView tvTips = mTipsView.findViewById(R.id.tv_tips);
        tvTips.setText(text);
        if (showCrossRoomTip){
            mParentView.addView(mTipsView);
        }

        // Posted so that positioning runs after layout, when the tip's measured size is set.
        mTipsView.post(new Runnable() {
            @Override
            public void run() {
                setLocation();
            }
        });
    }

    private void setLocation() {
        // A state change may have removed the tip before this posted or keyboard callback runs.
        if (mTipsView == null) return;
        int[] location = new int[2];
        mIvCrossRoom.getLocationInWindow(location);
        int screenWidth = CommonUtil.getScreenWidth(getContext());
        int x;
        ImageView ivTips = mTipsView.findViewById(R.id.iv_tips);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTips.getLayoutParams();
        // In RTL the tip stays at x 0 and only its arrow moves: gravity END, with an end margin of
        // the icon's window x plus half the arrow width.
        if (LanguageUtil.isRTL()) {
            x = 0;
            layoutParams.gravity = Gravity.END;
            layoutParams.setMarginEnd(location[0] + ivTips.getWidth() / 2);
            ivTips.setLayoutParams(layoutParams);
        } else {
            // Centres the tip over the icon; for an icon at x 900 that is 100 wide and a tip 300
            // wide, x is 900 + 50 - 150 = 800.
            x = location[0] + mIvCrossRoom.getWidth() / 2
                    - mTipsView.getMeasuredWidth()/2;
            if (mTipsView.getWidth() + x >= screenWidth) {
                // This reduces to screenWidth minus the tip width, pinning the tip to the right
                // edge: with a 1080 screen and a 400-wide tip starting at 800, x becomes 680. The
                // arrow's end margin keeps it over the icon: for an icon at 960 that is 100 wide
                // and a 20-wide arrow, it is 1080 - 960 - 100 + 10 = 30.
                x = x - (x + mTipsView.getWidth() - screenWidth);
                layoutParams.gravity = Gravity.END;
                layoutParams.setMarginEnd(screenWidth - location[0] - mIvCrossRoom.getWidth() + ivTips.getWidth() / 2);
                ivTips.setLayoutParams(layoutParams);
            }
        }
        mTipsView.setX(x);
        // Puts the tip's bottom edge at the icon's top, shifted up by the status bar height.
        mTipsView.setY(location[1] - mTipsView.getMeasuredHeight() - StatusBarUtil.getStatusBarHeight(getContext()));
        mTipsView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // The view's context must be an Activity, or this cast fails.
        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper((Activity) getContext());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int displayFrame_height) {
                setLocation();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLiningAnimation();
        mNikoSoftKeyboardStateHelper.destroy();
    }

    /**
     * 显示或隐藏当前的提示
     */
    public void changeTipViewStatus(boolean isShow){
        showCrossRoomTip = isShow;
        if (mTipsView == null){
            return;
        }
        if (showCrossRoomTip){
            // These parent checks keep repeated calls from adding the tip twice or removing a tip
            // that is not attached.
            if (mTipsView.getParent() == null){
                mParentView.addView(mTipsView);
            }
        }else{
            if (mTipsView.getParent() != null){
                mParentView.removeView(mTipsView);
            }
        }
    }

    /**
     * NORMAL and FAILED use the standard button background, and FAILED also swaps the icon and
     * shows the failed tip. INVITING shows the lining image with the connecting tip, and SUCCESS
     * uses the success background.
     */
    public enum CrossRoomIconState {
        NORMAL,
        INVITING,
        FAILED,
        SUCCESS,

    }
}

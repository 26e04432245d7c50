/*
 * Computes pixel sizes for the living-room screen once, in the constructor. The seat-area heights
 * come from dimension resources and the screen heights from display and status-bar lookups. The
 * message-view heights for three layouts are derived from these, along with a top margin for the
 * pk plugin. The init calls must run in this order because the later two read fields set by
 * initBaseSize. Nothing is recomputed after construction.
 */
package com.dallevex.niko.livingroom.utils;

import android.app.Activity;
import android.content.res.Resources;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;

import huya.com.libcommon.utils.StatusBarUtil;

public class LayoutSizeHelper {
    Activity mActivity;
    Resources mResources;

    int mNormalSeatsHeight;
    int mShrinkSeatsHeight;
    int mGuestCharmHeight;
    int mBottomBarHeight;
    int mDisplayHeight;
    int mStatusBarH;

    int mPublicMsgViewNormalHeight;
    int mPublicMsgViewZilchHeight;
    int mPublicMsgViewPkHeight;

    int mPkPluginTopMargin;

    public LayoutSizeHelper(Activity activity) {
        mActivity = activity;
        mResources = mActivity.getResources();

        initBaseSize();
        initPublicMsgViewSize();
        initPkSize();
    }

    private void initBaseSize() {
        // Top margin plus two rows of seat height plus the button margin.
        mNormalSeatsHeight = mResources.getDimensionPixelSize(R.dimen.livingroom_guest_seat_group_margin_top)
                + mResources.getDimensionPixelSize(R.dimen.livingroom_guest_seat_height) * 2
                + mResources.getDimensionPixelSize(R.dimen.livingroom_guest_seat_group_btn_margin_top);

        // Top margin plus game margin plus half the ripple size.
        mShrinkSeatsHeight = mResources.getDimensionPixelSize(R.dimen.livingroom_guest_seat_group_margin_top)
                + mResources.getDimensionPixelSize(R.dimen.livingroom_guest_seat_game_margin_top)
                + mResources.getDimensionPixelSize(R.dimen.livingroom_guest_ripple_size) / 2;

        mBottomBarHeight = mResources.getDimensionPixelSize(R.dimen.livingroom_bottom_tool_bar_height);

        mDisplayHeight = DensityUtil.getDisplayHeight();

        mStatusBarH = StatusBarUtil.getStatusBarHeight(mActivity);

        mGuestCharmHeight = mResources.getDimensionPixelSize(R.dimen.livingroom_guest_charm_height);
    }

    private void initPublicMsgViewSize() {
        // Space left for the messages: for example, a display of 2000, seats of 600, a bar of 150
        // and a status bar of 80 give 1170.
        mPublicMsgViewNormalHeight = mDisplayHeight
                - mNormalSeatsHeight
                - mBottomBarHeight
                - mStatusBarH;

        mPublicMsgViewZilchHeight = mDisplayHeight
                - mShrinkSeatsHeight
                - mBottomBarHeight
                - mStatusBarH;

        // Normal height plus the charm strip minus the pk bar; for example, 1170 + 40 - 100 =
        // 1110.
        mPublicMsgViewPkHeight = mPublicMsgViewNormalHeight
                + mGuestCharmHeight
                - mResources.getDimensionPixelSize(R.dimen.livingroom_pk_bar_height);
    }

    private void initPkSize() {
        // The plugin starts where the normal seat area ends, moved up by the charm height.
        mPkPluginTopMargin = mNormalSeatsHeight
                - mGuestCharmHeight;
    }

    // 1: zilch (shrunk seats) layout, 2: pk layout, anything else: normal layout
    public int getPublicMsgViewHeight(int type) {
        switch (type) {
            case 1:
                return mPublicMsgViewZilchHeight;
            case 2:
                return mPublicMsgViewPkHeight;
            default:
                return mPublicMsgViewNormalHeight;
        }
    }

    public int getPkPluginTopMargin() {
        return mPkPluginTopMargin;
    }
}

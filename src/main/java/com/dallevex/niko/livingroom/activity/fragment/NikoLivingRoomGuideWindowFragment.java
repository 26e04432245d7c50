/*
 * Shows the living room's feature guide screen: it supplies the layout and a new
 * NikoLivingRoomGuideWindowPresenter, and leaves every view, visibility, event and network hook
 * empty.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomGuideWindowPresenter;
import com.dallevex.niko.livingroom.view.INikoLivingRoomGuideWindowView;

import huya.com.libcommon.view.ui.BaseFragment;

/**
 * 直播间功能引导界面
 */
public class NikoLivingRoomGuideWindowFragment extends BaseFragment<INikoLivingRoomGuideWindowView, NikoLivingRoomGuideWindowPresenter>  {
    @Override
    protected boolean isBindEventBusHere() {
        // Opts this fragment out of event-bus binding in the base class.
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_living_room_guide_window;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view to show loading states in.
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public NikoLivingRoomGuideWindowPresenter createPresenter() {
        return new NikoLivingRoomGuideWindowPresenter();
    }

}

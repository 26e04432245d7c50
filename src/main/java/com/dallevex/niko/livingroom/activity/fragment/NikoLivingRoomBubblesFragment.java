/*
 * Supplies the bubble-layer layout and creates a NikoLivingRoomBubblesPresenter; nothing else
 * happens here. It does not bind the event bus, has no loading target view, and leaves its event,
 * view, network and first-visible hooks empty, so no data or user action reaches it through this
 * class.
 */
package com.dallevex.niko.livingroom.activity.fragment;

import android.view.View;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomBubblesPresenter;
import com.dallevex.niko.livingroom.view.INikoLivingRoomBubblesView;

import huya.com.libcommon.view.ui.BaseFragment;

/**
 * 直播间气泡层 Fragment，目前只加载布局，没有其他逻辑。
 */
public class NikoLivingRoomBubblesFragment extends BaseFragment<INikoLivingRoomBubblesView, NikoLivingRoomBubblesPresenter> {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_living_room_bubbles;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    public NikoLivingRoomBubblesPresenter createPresenter() {
        return new NikoLivingRoomBubblesPresenter();
    }

    @Override
    protected void onFirstUserVisible() {

    }

}

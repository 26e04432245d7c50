package com.dallevex.niko.livingroom.presenter.impl;

import com.dallevex.niko.livingroom.view.INikoLivingRoomBubblesView;

import huya.com.libcommon.presenter.AbsBasePresenter;

/**
 * 直播间气泡模块 presenter
 *
 */
public class NikoLivingRoomBubblesPresenter extends AbsBasePresenter<INikoLivingRoomBubblesView> {

}

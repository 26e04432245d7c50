/*
 * Presenter for the living-room guide window view; it adds nothing to AbsBasePresenter.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.dallevex.niko.livingroom.view.INikoLivingRoomGuideWindowView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoLivingRoomGuideWindowPresenter extends AbsBasePresenter<INikoLivingRoomGuideWindowView> {
}

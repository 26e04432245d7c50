package com.dallevex.niko.broadcast.presenter;

import com.dallevex.niko.broadcast.view.INikoAnchorVideoRoomView;

import huya.com.libcommon.presenter.AbsBasePresenter;

/**
 * Presenter for the anchor's video room; adds nothing to the base.
 */
public class NikoAnchorVideoRoomPresenter extends AbsBasePresenter<INikoAnchorVideoRoomView> {
}

/*
 * Declares the presenter contract for the live room view: look up a room's type from a room id and
 * an anchor id, and reset state.
 */
package com.dallevex.niko.livingroom.presenter;

import com.dallevex.niko.livingroom.view.INikoLivingRoomView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsLiveRoomPresenter extends AbsBasePresenter<INikoLivingRoomView> {

    public abstract void getLiveRoomType(long roomId, long anchorId);

    public abstract void reset();
}

/*
 * Declares the end-of-live presenter contract for its view: load end-of-broadcast data for a user
 * id and an anchor id.
 */
package com.dallevex.niko.livingroom.presenter;

import com.dallevex.niko.livingroom.view.INikoLivingRoomEndView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsEndLivingRoomPresenter extends
        AbsBasePresenter<INikoLivingRoomEndView> {
    public abstract void getEndLiveData(long lUid, long lAnchorId);
}

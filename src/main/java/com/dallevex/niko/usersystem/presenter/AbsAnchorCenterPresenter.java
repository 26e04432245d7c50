/*
 * Declares the two loads a presenter for IAnchorCenterView must supply, anchor-centre data and
 * living-room data, with no shared logic.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IAnchorCenterView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAnchorCenterPresenter extends AbsBasePresenter<IAnchorCenterView> {

    public abstract void getAnchorCenterData();

    public abstract void getLivingRoomData();
}

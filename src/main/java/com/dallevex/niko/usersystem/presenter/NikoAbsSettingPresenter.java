/*
 * Declares what a NikoISettingView presenter must implement: reading and changing the anchor push
 * switch through their request objects, plus two argument-free cache operations, getCacheSize and
 * clearCache. All four return nothing, so any result must reach the view through the
 * implementation.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.serviceapi.request.ChangePushSwitchStatusRequest;
import com.dallevex.niko.usersystem.serviceapi.request.ObtainPushSwitchStatusRequest;
import com.dallevex.niko.usersystem.view.NikoISettingView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsSettingPresenter extends AbsBasePresenter<NikoISettingView> {

    public abstract void obtainAnchorPushSwitchStatus(ObtainPushSwitchStatusRequest obtainPushSwitchStatusRequest);

    public abstract void setAnchorPushChangeSwitchStatus(ChangePushSwitchStatusRequest changePushSwitchStatusRequest);

    public abstract void getCacheSize();

    public abstract void clearCache();
}

/*
 * Declares one operation for NikoIMineView presenters, removeNewPayChannelTips, which takes no
 * arguments and returns nothing.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIMineView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsMinePresenter extends AbsBasePresenter<NikoIMineView> {

    public abstract void removeNewPayChannelTips();

}

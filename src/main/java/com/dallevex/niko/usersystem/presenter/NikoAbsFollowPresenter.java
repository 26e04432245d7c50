/*
 * Declares a single argument-free loadFirst for presenters bound to NikoIFollowView.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoIFollowView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsFollowPresenter extends AbsBasePresenter<NikoIFollowView> {

    public abstract void loadFirst();


}

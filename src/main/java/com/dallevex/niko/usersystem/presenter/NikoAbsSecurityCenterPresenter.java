/*
 * Binds a presenter base to NikoISecurityCenterView and declares no operations of its own.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoISecurityCenterView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsSecurityCenterPresenter extends AbsBasePresenter<NikoISecurityCenterView> {
}

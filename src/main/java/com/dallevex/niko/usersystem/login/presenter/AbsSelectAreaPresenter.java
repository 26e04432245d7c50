/*
 * Presenter contract bound to IChooseAreaView, with one method that loads area codes for it.
 */
package com.dallevex.niko.usersystem.login.presenter;

import com.dallevex.niko.usersystem.login.view.IChooseAreaView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsSelectAreaPresenter extends AbsBasePresenter<IChooseAreaView> {
    public abstract void loadAreaCode();
}

/*
 * Binds a presenter base to IMessageCenterView; it adds no abstract methods, and its constructor
 * does nothing.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IMessageCenterView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsMessageCenterPresenter extends AbsBasePresenter<IMessageCenterView> {
    public AbsMessageCenterPresenter() {

    }
}

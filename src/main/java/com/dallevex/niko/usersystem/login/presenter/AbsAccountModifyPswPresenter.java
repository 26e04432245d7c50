/*
 * Modify-password presenter contract with one parameterless SMS-code request.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountModifyPswPresenter<V> extends AbsBasePresenter<V>{
    public abstract void modifyPswSmsSend();
}

/*
 * Forgot-password presenter contract; its one method requests an SMS code for a phone.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountForgetPswPresenter<V> extends AbsBasePresenter<V>{

    public abstract void forgetPswSmsSend(String areaCode, String phone);
}

/*
 * Presenter contract for binding a phone: request an SMS code, then submit that code with a new
 * password and its confirmation.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountBindPhonePresenter<V> extends AbsBasePresenter<V> {

    public abstract void bindPhoneSendSms(String areaCode, String phone);

    public abstract void bindPhoneSmsVerifyAndSetPsw(String areaCode, String phone, String code, String pwd, String pwdConf);
}

/*
 * Rebind-phone presenter contract: one parameterless SMS-code request and one taking an area code,
 * phone and code.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountRebindPhonePresenter<V> extends AbsBasePresenter<V> {

    public abstract void rebindPhoneSendOldSms();

    public abstract void rebindPhoneSendNewSms(String areaCode, String phone, String code);
}

/*
 * SMS presenter contract spanning four flows (forgot password, modify password, rebinding a phone
 * and SMS login), each with a send method and a verify or login method. The rebind flow has its
 * own send and verify pairs, named Old and New, for two numbers.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountVerifySmsPresenter<V> extends AbsBasePresenter<V>{

    public abstract void forgetPswSmsVerify(String areaCode, String phone, String code);

    public abstract void forgetPswSmsSend(String areaCode, String phone);

    public abstract void modifyPswSmsVerify(String code, String pwd);

    public abstract void modifyPswSmsSend();

    public abstract void rebindPhoneOldSmsVerify(String code, String pwd);

    public abstract void rebindPhoneSendOldSms();

    public abstract void rebindPhoneNewSmsVerify(String newAreaCode, String newPhone, String newSmsCode, String newPwd);

    public abstract void rebindPhoneSendNewSms(String newAreaCode, String newPhone, String newPwd);

    public abstract void loginSendSmsCall(String areaCode, String phone);
    public abstract void loginSendSms(String areaCode, String phone);
    public abstract void loginWithSms(String areaCode, String phone, String smsCode, byte[] pwdPback);

}

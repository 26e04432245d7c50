/*
 * Password-setup contract: the forgot variant names the account by area code and phone; the modify
 * variant does not.
 */
package com.dallevex.niko.usersystem.login.presenter;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsAccountSetupPswPresenter<V> extends AbsBasePresenter<V>{

    public abstract void forgetPswSetup(String areaCode, String phone, String smsCode, String pwd, String pwdConfirm);


    public abstract void modifyPswSetup(String pwd, String pwdConfirm, String smsCode);
}

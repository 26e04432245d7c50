/*
 * Login presenter contract bound to ILoginView: an SMS code request and a phone-and-password login
 * by area code, plus parameterless sign-ins through Google, Twitter and Facebook.
 */
package com.dallevex.niko.usersystem.login.presenter;

import com.dallevex.niko.usersystem.login.view.ILoginView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class LoginPresenter extends AbsBasePresenter<ILoginView> {
    // 短信API服务
    public abstract void loginSendSms(String areaCode, String phone);
    // 账号密码API登录
    public abstract void loginAccountPwd(String areaCode, String phone, String password);
    // 谷歌登录服
    public abstract void loginGoogle();

    public abstract void loginTwitter();

    /**
     * facebook 登录
     */
    public abstract void loginFacebook();
}

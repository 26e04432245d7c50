package com.dallevex.niko.usersystem.login.view;

import com.duowan.Show.UserInfoStatusRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View of a login: by password, by SMS code or with a third-party account.
 */
public interface ILoginView extends IBaseActivityView {

    void onLoginSuccess();

    /**
     * The login succeeded for an account whose profile is not complete yet.
     */
    void onLoginToInfoComplete(UserInfoStatusRsp userInfoStatusRsp, long uid, String bizToken);

    /**
     * @param reason the query index followed by the error code
     */
    void onLoginFail(int code, String message, String reason);

    void onSendSmsCodeSuccess(String data);

    void onSendCodeError(int code, String message);
}

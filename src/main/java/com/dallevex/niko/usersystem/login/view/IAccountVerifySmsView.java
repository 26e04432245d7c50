package com.dallevex.niko.usersystem.login.view;

import com.duowan.Show.UserInfoStatusRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for entering an SMS code, for a login, a forgotten password, a password change or moving to another phone number.
 */
public interface IAccountVerifySmsView extends IBaseActivityView {

    void onSendSmsCodeSuccessOfLogin(String data);

    void onSendCodeErrorOfLogin(int code, String message);

    void verifySmsCodeSuccessOfLogin(String data);

    /**
     * @param queryIndex the query index followed by the error code
     */
    void verifySmsCodeErrorOfLogin(int code, String message, String queryIndex);

    /**
     * The code logged in an account whose profile is not complete yet.
     */
    void onLoginToInfoComplete(UserInfoStatusRsp statusRsp, long uid, String bizToken);

    void onSendSmsCodeSuccessOfForgetPsw(String data);

    void onSendCodeErrorOfForgetPsw(int code, String message);

    void verifySmsCodeSuccessOfForgetPsw(String data);

    void verifySmsCodeErrorOfForgetPsw(int code, String message);

    void onSendSmsCodeSuccessOfModifyPsw(String data);

    void onSendCodeErrorOfModifyPsw(int code, String message);

    void verifySmsCodeSuccessOfModifyPsw(String data);

    void verifySmsCodeErrorOfModifyPsw(int code, String message);

    void onSendSmsCodeSuccessOfReBindPhoneOld(String data);

    void onSendCodeErrorOfReBindPhoneOld(int code, String message);

    void verifySmsCodeSuccessOfReBindPhoneOld(String data);

    void verifySmsCodeErrorOfReBindPhoneOld(int code, String message);

    void onSendSmsCodeSuccessOfReBindPhoneNew(String data);

    void onSendCodeErrorOfReBindPhoneNew(int code, String message);

    void verifySmsCodeSuccessOfReBindPhoneNew(String data);

    void verifySmsCodeErrorOfReBindPhoneNew(int code, String message);
}

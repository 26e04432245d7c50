package com.dallevex.niko.usersystem.login.view;


import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for the SMS code of a forgotten password.
 */
public interface IAccountForgetPswView extends IBaseActivityView {

    void onSendSmsCodeSuccessOfForgetPsw(String data);

    void onSendCodeErrorOfForgetPsw(int code, String message);
}

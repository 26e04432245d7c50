package com.dallevex.niko.usersystem.login.view;


import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for the SMS code of a password change.
 */
public interface IAccountModifyPswView extends IBaseActivityView {

    void onSendSmsCodeSuccessOfModifyPsw(String data);

    void onSendCodeErrorOfModifyPsw(int code, String message);
}

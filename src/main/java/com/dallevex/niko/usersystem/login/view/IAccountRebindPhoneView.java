package com.dallevex.niko.usersystem.login.view;


import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for moving the account to another phone number: a code to the old number, then to the new.
 */
public interface IAccountRebindPhoneView extends IBaseActivityView {

    void onSendSmsCodeSuccessOfReBindPhoneOld(String data);

    void onSendCodeErrorOfReBindPhoneOld(int code, String message);

    void onSendSmsCodeSuccessOfReBindPhoneNew(String data);

    void onSendCodeErrorOfReBindPhoneNew(int code, String message);
}

package com.dallevex.niko.usersystem.login.view;


import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for binding a phone number to the account.
 */
public interface IAccountBindPhoneView extends IBaseActivityView {

    void onSendSmsCodeSuccessOfBindPhone(String sessionData);

    void onSendCodeErrorOfBindPhone(int code, String message);

    void verifySmsCodeSuccessOfBindPhone(String data);

    void verifySmsCodeErrorOfBindPhone(int code, String message);

    /**
     * The phone is bound; the user logs in again.
     */
    void goToLoginOfBindPhone();
}

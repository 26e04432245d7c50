package com.dallevex.niko.usersystem.login.view;


import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * View for setting a new password after a forgotten password or for a password change.
 */
public interface IAccountSetupPswView extends IBaseActivityView {

    void onNextOfForgetPsw();

    /**
     * @param queryIndex the query index followed by the error code
     */
    void onErrorOfForgetPsw(int code, String message, String queryIndex);

    void onNextOfModifyPsw();

    void onErrorOfModifyPsw(int code, String message, String queryIndex);

    /**
     * The password is changed; the user logs in again.
     */
    void goToLoginOfModifyPsw();
}

/*
 * Callbacks that switch a contract verification screen between its verify, electronic signing,
 * failure, success and error views, or close it.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.NikoSignContractErrorBean;

import huya.com.libcommon.view.base.IBaseActivityView;

public interface NikoISignContractVerifyView extends IBaseActivityView {
    void showVerifyView();

    void showElecSignView(String url);

    void showSignFailedView();

    void showSignSuccessView();

    void goToSignContractDataPage();

    void showVerifyErrorView(NikoSignContractErrorBean errorBean);

    void finish();
}

/*
 * Declares a presenter for NikoISignContractVerifyView that reacts to messages from a web view and
 * to taps on the bottom button.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.NikoISignContractVerifyView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class NikoAbsSignContractVerifyPresenter extends AbsBasePresenter<NikoISignContractVerifyView> {
    public abstract void handleWebViewCallback(String msg);

    public abstract void handleBottomBtnClick();
}

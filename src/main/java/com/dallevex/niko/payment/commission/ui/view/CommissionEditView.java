/*
 * Callbacks a commission edit screen implements: account lookup results, the SMS send button and
 * its countdown, account binding, and withdrawal submission. Each failure callback receives a
 * numeric code and a message.
 */
package com.dallevex.niko.payment.commission.ui.view;

import huya.com.libcommon.view.base.IBaseView;

public interface CommissionEditView extends IBaseView {

    void showHasCommissionAccount(String account);

    void showNoCommissionAccount();

    void showNoLogin();

    void showSendBtnStatus(boolean enable);

    /**
     * The remaining time arrives as ready-to-display text, not a number.
     */
    void showSendBtnCounterText(String leftSeconds);

    void showSendSmsSuccess();

    void showSendSmsFailed(int code, String msg);

    void showCountdownCompleted();

    void showAddCommissionAccountSuccess();

    void showAddCommissionAccountFailed(int code, String msg);

    void showAccountForbidden();

    void showCommitCommissionSuccess();

    void showCommitCommissionFailed(int code, String msg);
}

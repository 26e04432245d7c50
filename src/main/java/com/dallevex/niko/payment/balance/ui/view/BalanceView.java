/*
 * Callbacks for the result of the balance query; success receives the balance data as a generic
 * value.
 */
package com.dallevex.niko.payment.balance.ui.view;

import huya.com.libcommon.view.base.IBaseView;

/**
 * 余额View
 */

public interface BalanceView extends IBaseView{

    <T> void showLoadBalanceSuccess(T t);

    void showLoadBalanceFailed(int code, String errorMsg);

    void onButtonClick();
}

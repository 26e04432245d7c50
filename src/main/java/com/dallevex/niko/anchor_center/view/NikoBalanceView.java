/*
 * Callbacks a balance screen implements so the code loading balances, real-name info, validations
 * and button state can report results and QA log lines back to it.
 */
package com.dallevex.niko.anchor_center.view;

import com.dallevex.niko.payment.charge.data.bean.ChargeBalanceDataBean;

import huya.com.libcommon.view.base.IBaseView;

public interface NikoBalanceView extends IBaseView {
    void addQaLog(String log);

    void showLoadBalanceFailed(int errorCode, String message);

    void showQueryBalanceSuccess(ChargeBalanceDataBean chargeBalanceDataBean);

    void showQueryRealNameInfoResult(int errorCode, boolean haveNetWork);

    void onQueryHasShowBtn(boolean hasTaking);

    void onValidateGem2Diamond(int resultCode, String resultMsg);

    void onQueryHasShowFailed(String message);

    void onValidateApply(int resultCode, String resultMsg);
}

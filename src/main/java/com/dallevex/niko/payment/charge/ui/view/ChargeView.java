/*
 * Callbacks the charge presenter uses: one for loaded packages, and one for a failed load with a
 * code and a message.
 */
package com.dallevex.niko.payment.charge.ui.view;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.ui.BasePayView;
import com.dallevex.niko.payment.charge.data.bean.ChargePkgBean;

public interface ChargeView extends BasePayView {

    void showChargePkg(@NonNull ChargePkgBean chargePkgBean);

    void showLoadChargePkgFailed(int code, String message);

}

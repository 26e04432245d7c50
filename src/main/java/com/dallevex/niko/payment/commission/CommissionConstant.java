/*
 * Central constants for the commission module: H5 page addresses read from NikoEnv when the class
 * initializes, the backend base address, and two account-type strings.
 */
package com.dallevex.niko.payment.commission;

import com.dallevex.niko.basebiz.env.NikoEnv;

public class CommissionConstant {
    public static final String COMMISSION_H5_URL = NikoEnv.withdrawUrl();
    public static final String COMMISSION_H5_NEW_URL = NikoEnv.withdrawNewUrl();
    public static final String CONVERSION_H5_URL = NikoEnv.conversionUrl();
    public static final String BIND_PAYEE_H5_URL = NikoEnv.bindPayeeUrl();
    public static final String DATA_PAYEE_H5_URL = NikoEnv.anchorDataUrl();
    public static final String GOLD_COINS_DETAIL_URL = NikoEnv.goldCoinsDetailUrl();

    public static final String COMMISSION_URL = "https://api-commission.service.example";


    public static final String TYPE_COMMISSION = "COMMISSION";

    /**
     * This matches the "BANK" type code that CommissionDetailsBean maps to its bank label.
     */
    public static final String TYPE_BIND_ACCOUNT = "BANK";
}

package com.dallevex.niko.libpayment.listener;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.server.bean.PayResult;

/**
 * 支付购买结果回调接口
 */

public interface PurchaseResultListener {
    /**
     * 支付购买订单生成开始接口
     */
    public void onPurchaseStart();

    /**
     * 订单回调结果，开始查询订单的支付结果
     */
    public void onPurchaseReady();
    /**
     * 支付订单完成结果回调接口
     */
    public void onPurchaseCompleted(int responseCode, @NonNull PayResult payResult);

}

package com.dallevex.niko.libpayment.listener;

import androidx.annotation.NonNull;

import com.dallevex.niko.libpayment.server.bean.PayResult;

/**
 * 支付结果回调接口
 */

public interface PayResultListener {

    /**
     * 支付查询开始接口
     */
    public void onPayStart();

    /**
     * 支付查询结束结果回调接口
     */
    public void onPayCompleted(int responseCode, @NonNull PayResult payResult);
}

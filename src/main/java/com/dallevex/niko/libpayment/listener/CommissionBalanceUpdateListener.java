/*
 * Callback with an empty default body that receives the commission balance as a string.
 */
package com.dallevex.niko.libpayment.listener;

/**
 * 佣金余额变更通知监听
 */
public class CommissionBalanceUpdateListener {

    public void onCommissionBalanceUpdated(String commissionBalance) {

    }
}

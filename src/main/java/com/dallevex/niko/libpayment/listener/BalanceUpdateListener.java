/*
 * Empty default callbacks, one per balance kind, that PayManager calls with the new balance;
 * subclasses override only those they need.
 */
package com.dallevex.niko.libpayment.listener;

public class BalanceUpdateListener {

    public void onDiamondUpdated(long newBalance) {
    }

    public void onCoinUpdated(long newBalance) {
    }

    public void onGemStoreUpdated(long newBalance) {
    }

    public void onDiamondVipUpdated(long newBalance) {
    }
}

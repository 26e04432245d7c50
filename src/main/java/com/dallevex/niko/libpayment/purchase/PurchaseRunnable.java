/*
 * Runnable plus an overridable no-op hook that receives a response code.
 */
package com.dallevex.niko.libpayment.purchase;

public abstract class PurchaseRunnable implements Runnable {

    public void purchaseUnavailable(int responseCode) {
    }
}

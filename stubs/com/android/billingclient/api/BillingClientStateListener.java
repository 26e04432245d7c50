/*
 * Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api): the served billing 4.0.0 lacks
 * members the app calls, and billing can't be had here anyway.
 */
package com.android.billingclient.api;


public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

/*
 * Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api): the served billing 4.0.0 lacks
 * members the app calls, and billing can't be had here anyway.
 */
package com.android.billingclient.api;


import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

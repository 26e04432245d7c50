/*
 * Stand-in for Play Billing's BillingFlowParams (com.android.billingclient.api): the served billing 4.0.0 lacks
 * members the app calls, and billing can't be had here anyway. What a purchase flow is to sell.
 */
package com.android.billingclient.api;


public final class BillingFlowParams {

    private final SkuDetails skuDetails;
    private final String accountId;

    private BillingFlowParams(SkuDetails skuDetails, String accountId) {
        this.skuDetails = skuDetails;
        this.accountId = accountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private SkuDetails skuDetails;
        private String accountId;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** An id of the buyer's account in the app (the app passes its order id). */
        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public BillingFlowParams build() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be set");
            }
            return new BillingFlowParams(skuDetails, accountId);
        }
    }
}

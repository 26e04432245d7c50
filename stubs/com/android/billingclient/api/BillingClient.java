/*
 * Stand-in for Play Billing's BillingClient (com.android.billingclient.api): the served billing 4.0.0 lacks
 * members the app calls, and billing can't be had here anyway. Google Play's billing service is
 * not on this device, so the client answers as one that can't connect: setup finishes with
 * BILLING_UNAVAILABLE, the client is never ready, and every query, consume or purchase flow answers
 * SERVICE_DISCONNECTED without products or purchases. Nothing is ever paid for; the purchases
 * listener is only called by whoever calls it directly (a test). Answers come on the main thread.
 */
package com.android.billingclient.api;


import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int responseCode, String message) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    /** Never: no billing service can be connected here. */
    public boolean isReady() {
        return false;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            }
        });
    }

    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(disconnected(), null);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(disconnected(), params.getPurchaseToken());
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(disconnected(), null);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return disconnected();
    }

    public static final class Builder {

        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient();
        }
    }
}

/*
 * Acts as the single entry point for payments: it lazily creates one shared instance, delegates
 * the PayService methods to a GooglePayService created in init, and keeps four cached balances in
 * atomic longs. Callers must run init before any purchase, query or consume call, or those calls
 * throw IllegalArgumentException. Payment progress reaches registered listeners through
 * disPatchPayEvent, which sends each event code to the matching listener list. Its UPDATE_BALANCE
 * case and the update*Balance methods change the cached balances and pass the new value to balance
 * listeners.
 */
package com.dallevex.niko.libpayment.purchase;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.libpayment.listener.BalanceUpdateListener;
import com.dallevex.niko.libpayment.listener.PayResultListener;
import com.dallevex.niko.libpayment.listener.ProductDetailsResponseListener;
import com.dallevex.niko.libpayment.listener.PurchaseResultListener;
import com.dallevex.niko.libpayment.server.bean.PayResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class PayManager implements PayService{
    private static final String TAG = "PayManager";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static PayManager mInstance = null;
    /**
     * Backing billing implementation; null until init runs, and built only once even if init is
     * called again.
     */
    private PayService service;

    /**
     * Cached balances: UPDATE_BALANCE events overwrite them, the update*Balance methods add deltas
     * to them, and each new value is passed to balance listeners.
     */
    private final AtomicLong mDiamond = new AtomicLong();
    private final AtomicLong mGemStore = new AtomicLong();
    private final AtomicLong mCoin = new AtomicLong();
    private final AtomicLong mDiamondVip = new AtomicLong();

    /**
     * Listener lists; the add methods skip null and duplicate entries, so each listener is called
     * once per event.
     */
    private List<PayResultListener> mPayResultListeners = new ArrayList<PayResultListener>();
    private List<PurchaseResultListener> mPurchaseListeners = new ArrayList<PurchaseResultListener>();
    private List<BalanceUpdateListener> mBalanceListeners = new ArrayList<BalanceUpdateListener>();

    private PayManager() {}

    public static PayManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (mInstance == null) {
            synchronized (PayManager.class) {
                if (mInstance == null) {
                    mInstance = new PayManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        // Only the first call builds the service with that activity; every call, the first
        // included, then runs the service's own init with the activity it was given.
        if(service == null) {
            service = new GooglePayService(activity);
        }
        service.init(activity);
    }

    @Override
    public void startPayFlow(SkuDetails skuDetails, String developerPayload) {
        // This method and the delegating methods below fail fast with IllegalArgumentException
        // when init has not run, instead of returning null.
        if(service == null) {
            throw new IllegalArgumentException("no initialize, pls initialize first!");
        }
        service.startPayFlow(skuDetails, developerPayload);
    }

    @Override
    public Observable<List<Purchase>> startPayFlowObservable(SkuDetails skuDetails, String developerPayload) {
        if(service == null) {
            throw new IllegalArgumentException("no initialize, pls initialize first!");
        }
        return service.startPayFlowObservable(skuDetails, developerPayload);
    }

    @Override
    public void queryProductDetails(String type, ProductDetailsResponseListener productDetailsResponseListener) {
        if(service == null) {
            throw new IllegalArgumentException("no initialize, pls initialize first!");
        }
        service.queryProductDetails(type, productDetailsResponseListener);
    }

    @Override
    public Observable<List<SkuDetails>> queryProductDetails(String type, List<String> extraSkuList) {
        if(service == null) {
            throw new IllegalArgumentException("no initialize, pls initialize first!");
        }
        return service.queryProductDetails(type, extraSkuList);
    }

    @Override
    public Observable<String> consumeasync(String purchaseToken) {
        if(service == null) {
            throw new IllegalArgumentException("no initialize, pls initialize first!");
        }
        return service.consumeasync(purchaseToken);
    }

    /**
     * Releases the service and clears the pay and purchase listeners. Balance listeners and cached
     * balances are kept, and service stays set, so a later init reuses the same service object.
     */
    @Override
    public void dispose() {
        if(service != null) {
            service.dispose();
        }
        if(mPayResultListeners != null) {
            mPayResultListeners.clear();
        }
        if(mPurchaseListeners != null) {
            mPurchaseListeners.clear();
        }
    }

    /**
     * Registration is idempotent: a null or already registered listener is ignored.
     */
    public void addOnPurchaseListener(PurchaseResultListener listener) {
        if(listener != null && !mPurchaseListeners.contains(listener)) {
            mPurchaseListeners.add(listener);
        }
    }

    /**
     * Removing a null or unregistered listener does nothing.
     */
    public void removeOnPurchaseListener(PurchaseResultListener listener) {
        if(listener != null && mPurchaseListeners.contains(listener)) {
            mPurchaseListeners.remove(listener);
        }
    }

    public void addOnPayResultListener(PayResultListener listener) {
        if(listener != null && !mPayResultListeners.contains(listener)) {
            mPayResultListeners.add(listener);
        }
    }

    public void removeOnPayResultListener(PayResultListener listener) {
        if(listener != null && mPayResultListeners.contains(listener)) {
            mPayResultListeners.remove(listener);
        }
    }

    public void addOnBalanceUpdateListener(BalanceUpdateListener listener) {
        if(listener != null && !mBalanceListeners.contains(listener)) {
            mBalanceListeners.add(listener);
        }
    }

    public void removeOnBalanceUpdateListener(BalanceUpdateListener listener) {
        if(listener != null && mBalanceListeners.contains(listener)) {
            mBalanceListeners.remove(listener);
        }
    }

    /**
     * Routes the event by code: PAY_START and PAY_COMPLETED go to pay-result listeners, the three
     * PURCHASE_ codes go to purchase listeners, and UPDATE_BALANCE changes the balances. Any other
     * code is only logged. responseCode and payResult are passed only to the two completion
     * callbacks.
     */
    @UiThread
    public void disPatchPayEvent(@PayEvent int eventCode, int responseCode, @NonNull PayResult payResult) {
        // payResult is dereferenced here for every event code, so it must be non-null even for
        // start and ready events.
        KLog.info("[PaymentTag]","disPatchPayEvent eventCode="+eventCode+" responseCode="+responseCode+" resultCode="+payResult.resultCode+" businessOrderId="+payResult.businessOrderId);
        switch (eventCode) {
            case PayEvent.PAY_START:
                for(PayResultListener listener : mPayResultListeners) {
                    listener.onPayStart();
                }
                break;
            case PayEvent.PAY_COMPLETED:
                for(PayResultListener listener : mPayResultListeners) {
                    listener.onPayCompleted(responseCode, payResult);
                }
                break;
            case PayEvent.PURCHASE_READY:
                for(PurchaseResultListener listener : mPurchaseListeners) {
                    listener.onPurchaseReady();
                }
                break;
            case PayEvent.PURCHASE_START:
                for(PurchaseResultListener listener : mPurchaseListeners) {
                    listener.onPurchaseStart();
                }
                break;
            case PayEvent.PURCHASE_COMPLETED:
                for(PurchaseResultListener listener : mPurchaseListeners) {
                    listener.onPurchaseCompleted(responseCode, payResult);
                }
                break;
            // A negative count is skipped and leaves that balance unchanged, while zero is
            // applied. For example, diamondCount=120 and coinCount=-1 set diamonds to 120, notify
            // diamond listeners, and leave coins and their listeners untouched.
            case PayEvent.UPDATE_BALANCE:
                //更新本地钻石
                if (payResult.diamondCount >= 0) {
                    KLog.info(TAG, "update diamond:" + payResult.diamondCount);
                    mDiamond.set(payResult.diamondCount);
                    notifyDiamondChange();
                }
                //更新gem
                if (payResult.gemStore >= 0) {
                    KLog.info(TAG, "update gemStore:" + payResult.gemStore);
                    mGemStore.set(payResult.gemStore);
                    notifyGemStoreChange();
                }

                //更新金币
                if (payResult.coinCount >= 0) {
                    mCoin.set(payResult.coinCount);
                    notifyCoinChange();
                }

                //更新本地vip钻石
                if (payResult.diamondVipCount >= 0) {
                    KLog.info(TAG, "update vip diamond:" + payResult.diamondVipCount);
                    mDiamondVip.set(payResult.diamondVipCount);
                    notifyDiamondVipChange();
                }
                break;
        }
    }

    /**
     * Sets the diamond balance to an absolute value, unlike updateDiamondBalance, which adds a
     * delta, and then notifies balance listeners. Negative values are not clamped here.
     */
    public void notifyDiamondChange(long diamond){
        mDiamond.getAndSet(diamond);
        this.notifyDiamondChange();
    }

    private void notifyDiamondChange() {
        // Each listener reads the balance when it is called, so every listener gets the current
        // value.
        for(BalanceUpdateListener listener : mBalanceListeners) {
            listener.onDiamondUpdated(mDiamond.get());
        }
    }

    private void notifyCoinChange() {
        for(BalanceUpdateListener listener : mBalanceListeners) {
            listener.onCoinUpdated(mCoin.get());
        }
    }

    private void notifyGemStoreChange() {
        for(BalanceUpdateListener listener : mBalanceListeners) {
            listener.onGemStoreUpdated(mGemStore.get());
        }
    }

    private void notifyDiamondVipChange() {
        for(BalanceUpdateListener listener : mBalanceListeners) {
            listener.onDiamondVipUpdated(mDiamondVip.get());
        }
    }

    /**
     * Adds a signed delta and then clamps at zero: with 50 cached, a delta of -80 gives -30, which
     * is reset to 0, and listeners receive 0.
     */
    public void updateDiamondVipBalance(long diamondVip){
        mDiamondVip.getAndAdd(diamondVip);
        if (mDiamondVip.get() < 0){
            mDiamondVip.getAndSet(0);
        }
        KLog.info(TAG, "pre update  vip:" + mDiamondVip.get());
        notifyDiamondVipChange();
    }

    /**
     * Same add-then-clamp rule as the VIP diamond update; for example, 10 cached plus 5 gives 15.
     */
    public void updateDiamondBalance(long diamond){
        mDiamond.getAndAdd(diamond);
        if (mDiamond.get() < 0){
            mDiamond.getAndSet(0);
        }
        KLog.info(TAG, "pre update diamond:" + mDiamond.get());
        notifyDiamondChange();
    }

    /**
     * Returns only the cached value; no billing or server query is made.
     */
    public long getDiamond() {
        return mDiamond.get();
    }

    public long getDiamondVip() {
        return mDiamondVip.get();
    }

    /**
     * Same add-then-clamp rule applied to the gem balance.
     */
    public void updateGemBalance(long gem){
        mGemStore.getAndAdd(gem);
        if (mGemStore.get() < 0){
            mGemStore.getAndSet(0);
        }
        KLog.info(TAG, "pre update gem:" + mGemStore.get());

        notifyGemStoreChange();
    }

    public long getGemStore() {
        return mGemStore.get();
    }

    /**
     * Same add-then-clamp rule applied to the coin balance.
     */
    public void updateCoinBalance(long coin){
        mCoin.getAndAdd(coin);
        if (mCoin.get() < 0){
            mCoin.getAndSet(0);
        }
        KLog.info(TAG, "pre update coin:" + mCoin.get());
        notifyCoinChange();
    }

    public long getCoin() {
        return mCoin.get();
    }
}

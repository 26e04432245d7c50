/*
 * Defines the billing operations that PayManager delegates to, plus shared types: an exception
 * carrying a billing response code, a purchases-updated callback that returns a boolean, and
 * PayEvent, the int event codes that PayManager.disPatchPayEvent accepts. Products can be queried
 * either through a listener or as an Observable.
 */
package com.dallevex.niko.libpayment.purchase;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dallevex.niko.libpayment.listener.ProductDetailsResponseListener;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface PayService {
    /**
     * Carries a numeric response code instead of a message; toString prints only that code.
     */
    public static class GooglePayResponseException extends Exception {
        private int mResponseCode;

        public GooglePayResponseException(int responseCode) {
            super();
            mResponseCode = responseCode;
        }

        public int getResponseCode() {
            return mResponseCode;
        }

        @Override
        public String toString() {
            return "GooglePayResponseException{" +
                    "mResponseCode=" + mResponseCode +
                    '}';
        }
    }

    interface CustomPurchasesUpdatedListener {
        boolean onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
    }

    @IntDef({PayEvent.PAY_START, PayEvent.PAY_COMPLETED, PayEvent.PURCHASE_READY, PayEvent.PURCHASE_START, PayEvent.PURCHASE_COMPLETED, PayEvent.UPDATE_BALANCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayEvent {
        int PAY_START = 0x0;                 //支付查询开始
        int PAY_COMPLETED = 0x01;            //支付查询结束
        int PURCHASE_READY = 0x02;           //google支付准备好了
        int PURCHASE_START = 0x03;            //订单生成开始
        int PURCHASE_COMPLETED = 0x04;       //订单处理结束
        int UPDATE_BALANCE = 0x05;       //更新余额
    }

    void init(Activity activity);

    void startPayFlow(SkuDetails skuDetails, String developerPayload);

    Observable<List<Purchase>> startPayFlowObservable(SkuDetails skuDetails, String developerPayload);

    void queryProductDetails(String type, ProductDetailsResponseListener productDetailsResponseListener);

    /**
     * Observable form of the product query, taking a list of SKU ids instead of a result listener.
     */
    Observable<List<SkuDetails>> queryProductDetails(String type, List<String> extraSkuList);

    Observable<String> consumeasync(String purchaseToken);

    void dispose();
}

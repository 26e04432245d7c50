package com.dallevex.niko.libpayment.utils;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.libpayment.server.OrderResponse;

/**
 * Payment bookkeeping: which business order a store purchase belongs to, which user placed an
 * order, and what a verify answer means.
 */
public class PaymentUtils {

    private static final String SP_ORDER_BY_TOKEN = "payment_order_by_token";

    private static final String SP_UDB_BY_ORDER = "payment_udb_by_order";

    /** The device's id, sent with orders. */
    public static String getUniqueId() {
        return CommonUtil.getAndroidId(BaseApplication.sContext);
    }

    /** Remembers the business order a purchase was made for, by its purchase token. */
    public static void saveBusinessOrderId(Purchase purchase, String businessOrderId) {
        if (purchase == null || TextUtils.isEmpty(purchase.getPurchaseToken())) {
            return;
        }
        SharedPreferenceManager.WriteStringPreferences(SP_ORDER_BY_TOKEN, purchase.getPurchaseToken(), businessOrderId);
    }

    public static String getBusinessOrderId(Purchase purchase) {
        return purchase == null ? null : getBusinessOrderId(purchase.getPurchaseToken());
    }

    /** The business order saved for the purchase token; null when none was saved. */
    public static String getBusinessOrderId(String purchaseToken) {
        if (TextUtils.isEmpty(purchaseToken)) {
            return null;
        }
        return SharedPreferenceManager.ReadStringPreferences(SP_ORDER_BY_TOKEN, purchaseToken, null);
    }

    /** Remembers which user placed the order. */
    public static void saveUdbIdByBusinessOrderId(String businessOrderId, long udbId) {
        if (TextUtils.isEmpty(businessOrderId)) {
            return;
        }
        SharedPreferenceManager.WriteLongPreferences(SP_UDB_BY_ORDER, businessOrderId, udbId);
    }

    /** The user who placed the order; 0 when it is not known. */
    public static long getUdbIdByBusinessOrderId(String businessOrderId) {
        if (TextUtils.isEmpty(businessOrderId)) {
            return 0;
        }
        return SharedPreferenceManager.ReadLongPreferences(SP_UDB_BY_ORDER, businessOrderId, 0);
    }

    /**
     * The result of a server verify answer: OK only for 200; a failed request stays ERROR; any
     * other answer means the server did not accept the purchase.
     */
    public static int parsedResponseCode(int responseCode) {
        if (responseCode == 200) {
            return OrderResponse.OK;
        }
        if (responseCode == OrderResponse.ERROR) {
            return OrderResponse.ERROR;
        }
        return OrderResponse.SERVER_VERIFY_FAILED;
    }
}

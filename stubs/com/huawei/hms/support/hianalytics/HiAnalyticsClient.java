/*
 * Stand-in for Huawei HMS's HiAnalyticsClient (com.huawei.hms.support.hianalytics), which no
 * registry serves: the entry and exit of each API call, which the SDK reports to its analytics,
 * go to the log here.
 */
package com.huawei.hms.support.hianalytics;

import android.content.Context;

import com.huawei.hms.support.log.HMSLog;

import java.util.UUID;

public final class HiAnalyticsClient {

    private static final String TAG = "HiAnalyticsClient";

    private HiAnalyticsClient() {
    }

    /** @return the transaction id that ties the call's exit report to this entry */
    public static String reportEntry(Context context, String api, int sdkVersionCode) {
        String transactionId = UUID.randomUUID().toString();
        HMSLog.i(TAG, "entry " + api + " transactionId=" + transactionId + " sdk=" + sdkVersionCode);
        return transactionId;
    }

    public static void reportExit(Context context, String api, String transactionId, int statusCode, int errorCode, int sdkVersionCode) {
        HMSLog.i(TAG, "exit " + api + " transactionId=" + transactionId + " status=" + statusCode
                + " error=" + errorCode + " sdk=" + sdkVersionCode);
    }
}

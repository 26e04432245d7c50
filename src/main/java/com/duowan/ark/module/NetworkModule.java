/*
 * Keeps the last known network availability in a static flag, set by init and updated by
 * onConnectivityChanged. A NetworkAvailableSet event with the old and new values is posted only
 * when the flag actually changes.
 */
package com.duowan.ark.module;

import android.content.Context;

import com.duowan.ark.ArkProperties;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.NetworkUtil;

/**
 * Keeps the network availability and sends ArkProperties.NetworkAvailableSet when it changes.
 */
public class NetworkModule {

    private static final String TAG = "NetworkModule";

    private static boolean sAvailable;

    public static synchronized void init() {
        sAvailable = NetworkUtil.isNetworkAvailable(BaseApp.gContext);
        KLog.info(TAG, "init, network available = %b", sAvailable);
    }

    static void onConnectivityChanged(Context context) {
        boolean available = NetworkUtil.isNetworkAvailable(context);
        boolean old;
        // The compare and update happen under the same class lock as init; logging and sending the
        // event happen outside it.
        synchronized (NetworkModule.class) {
            old = sAvailable;
            if (old == available) {
                // Repeated broadcasts that report the same state produce no event.
                return;
            }
            sAvailable = available;
        }
        KLog.info(TAG, "network available: %b -> %b", old, available);
        ArkUtils.send(new ArkProperties.NetworkAvailableSet<Boolean>(old, available));
    }
}

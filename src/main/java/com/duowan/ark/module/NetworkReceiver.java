/*
 * Passes each broadcast it receives to NetworkModule.onConnectivityChanged, which rechecks
 * availability itself, so the intent's contents are never read.
 */
package com.duowan.ark.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the connectivity broadcasts for NetworkModule.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkModule.onConnectivityChanged(context);
    }
}

/*
 * Target for taps on the badge notification. onReceive does nothing, so a tap just dismisses the
 * auto-cancel notification.
 */
package com.dallevex.niko.common.utils.badger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 红点通知点击
 */
public class NikoBadgeNotificationClickReceiver extends BroadcastReceiver {


    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

package com.dallevex.sdk.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {
    /**
     * The device id from the telephony service, or "" when there is none or the app may not read
     * it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm != null ? tm.getDeviceId() : null;
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}

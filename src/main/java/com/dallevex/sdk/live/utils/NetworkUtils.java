package com.dallevex.sdk.live.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.dallevex.sdk.live.HYMedia;

/**
 * Network facts the media layer reports: the kind of network, the Wi-Fi name and the SIM's
 * subscriber id.
 */
public class NetworkUtils {
    /**
     * The network state codes the media layer uses (as HYMedia reports them): Wi-Fi 0, no network
     * 2, slow mobile 3, fast mobile 4.
     */
    private static final int STATE_WIFI = 0;
    private static final int STATE_NONE = 2;
    private static final int STATE_SLOW_MOBILE = 3;
    private static final int STATE_FAST_MOBILE = 4;

    /**
     * "wifi", "2G", "3G", "4G", or "none" when there is no connected network.
     */
    private static String networkName(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "3G";
        }
    }

    public static int getMyNetworkType(Context context) {
        String name = networkName(context);
        if ("wifi".equals(name)) {
            return STATE_WIFI;
        }
        if ("none".equals(name)) {
            return STATE_NONE;
        }
        return "2G".equals(name) ? STATE_SLOW_MOBILE : STATE_FAST_MOBILE;
    }

    /**
     * The kind of network of the application context HYMedia holds.
     */
    public static String getNetWorkType() {
        return networkName(HYMedia.getInstance().getAppContext());
    }

    @SuppressLint("MissingPermission")
    public static String getWifiSSID() {
        Context context = HYMedia.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The numeric subscriber id of the SIM, 0 when it is missing or cannot be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static long getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm != null ? tm.getSubscriberId() : null;
            return imsi == null || imsi.length() == 0 ? 0 : Long.parseLong(imsi);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

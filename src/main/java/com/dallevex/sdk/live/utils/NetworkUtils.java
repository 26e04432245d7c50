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
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * One of NET_NONE, NET_WIFI, NET_2G, NET_3G, NET_4G.
     */
    public static int getMyNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            default:
                return NET_3G;
        }
    }

    /**
     * "wifi", "2G", "3G", "4G" or "none", for the application context HYMedia holds.
     */
    public static String getNetWorkType() {
        switch (getMyNetworkType(HYMedia.getInstance().getAppContext())) {
            case NET_WIFI:
                return "wifi";
            case NET_2G:
                return "2G";
            case NET_3G:
                return "3G";
            case NET_4G:
                return "4G";
            default:
                return "none";
        }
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

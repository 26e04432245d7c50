/*
 * Reports connectivity from the active network of the application context held in MTPApi.CONTEXT.
 * The three state checks share activeNetwork; when MTPApi.CONTEXT is unset or the service lookup
 * fails, the exception is caught and the result is null, which reads as no network. getWifiSSID
 * queries the wifi service separately.
 */
package com.dallevex.mtp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.dallevex.mtp.api.MTPApi;

/**
 * Network state of the device, read from the system services of the application context.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MTPApi.CONTEXT.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiActive() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "2G", "3G", "4G", "5G", "unknown" for another connected type, or "none".
     */
    public static String getNetWorkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            // A network that exists but is not connected counts as none, the same as having no
            // network at all.
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Only mobile networks reach this point; the subtype picks the generation, for example
        // NETWORK_TYPE_LTE gives 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Every subtype not listed above, unknown ones included, is reported as 3G.
            default:
                return "3G";
        }
    }

    /**
     * SSID of the connected wifi without quotes, or "" when unknown.
     */
    public static String getWifiSSID() {
        try {
            WifiManager wm = (WifiManager) MTPApi.CONTEXT.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            // Strips every double quote, so an SSID reported with quotes around office comes back
            // as office; a null SSID gives an empty string.
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }
}

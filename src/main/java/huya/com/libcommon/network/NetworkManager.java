/*
 * Maps the active connection to a NETWORK_TYPE_* value or an APN name. Once init runs, every
 * connectivity broadcast pushes the type into two subjects: one that replays the last value and is
 * seeded at init, and one that only forwards later values. Before init neither subject emits. Both
 * are exposed as plain Observables, so callers cannot push into them. Failures reading the
 * connectivity service count as no network.
 */
package huya.com.libcommon.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Reads the device's connection state and publishes each change of network type once init has
 * registered for connectivity broadcasts.
 */
public class NetworkManager {

    public static final int NETWORK_TYPE_NONE = -1;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;
    public static final int NETWORK_TYPE_OTHER = 3;

    /** Replays the latest type to each new subscriber. */
    private static final BehaviorSubject<Integer> sNetworkTypeSubject = BehaviorSubject.create();
    /** Only the changes after subscribing. */
    private static final PublishSubject<Integer> sNetworkTypePublishSubject = PublishSubject.create();

    private static volatile boolean sInit;

    /**
     * Checking sInit under the class lock makes later calls no-ops, so only one receiver is ever
     * registered; nothing here unregisters it.
     */
    public static synchronized void init(Application application) {
        if (sInit) {
            return;
        }
        sInit = true;
        // Seeding the value before registering lets a subscriber get a type at once, without
        // waiting for the first broadcast.
        sNetworkTypeSubject.onNext(getNetworkType(application));
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = getNetworkType(context);
                // Every broadcast is forwarded, even one that repeats the previous type, so
                // subscribers may see the same value twice in a row.
                sNetworkTypeSubject.onNext(type);
                sNetworkTypePublishSubject.onNext(type);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Observable<Integer> getNetworkTypeSubject() {
        return sNetworkTypeSubject;
    }

    public static Observable<Integer> getNetworkTypePublishSubject() {
        return sNetworkTypePublishSubject;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /** One of the NETWORK_TYPE_* values. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network that is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_MOBILE;
        }
        return NETWORK_TYPE_OTHER;
    }

    /** "wifi", "2g", "3g", "4g", "5g", "other" for another connected type, or "none". */
    public static String getAPNTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected type other than Wi-Fi and mobile, such as Ethernet, is reported as
        // "other".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "other";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Every mobile subtype not listed lands here, including
            // TelephonyManager.NETWORK_TYPE_UNKNOWN, so an unrecognised radio reads as "3g".
            default:
                return "3g";
        }
    }
}

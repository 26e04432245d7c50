/*
 * Two separate locks guard the two kinds of state. Register and unregister are synchronized on the
 * class and guard the receiver and its count. The listener list is guarded by its own lock, so
 * adding a listener never waits on receiver registration. Listeners added before any register call
 * hear nothing until a receiver exists.
 */
package huya.com.libcommon.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One connectivity receiver for the process, registered on the application context while at
 * least one caller asked for it, that tells every registered NetChangeListener about each change.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeListener> sObservers = new ArrayList<>();

    private static NetStateReceiver sReceiver;
    /** How many callers asked for the receiver; it is unregistered when the last one leaves. */
    private static int sRegisterCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        List<NetChangeListener> observers;
        synchronized (sObservers) {
            // A copy is taken so callbacks run outside the lock, and a listener can add or remove
            // listeners while being notified without breaking the loop.
            observers = new ArrayList<>(sObservers);
        }
        if (NetworkManager.isNetworkAvailable(context)) {
            int type = NetworkManager.getNetworkType(context);
            for (NetChangeListener observer : observers) {
                observer.onNetConnected(type);
            }
        } else {
            for (NetChangeListener observer : observers) {
                observer.onNetDisConnect();
            }
        }
    }

    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (context == null) {
            return;
        }
        // The post-increment tests the old count, so only the first caller creates and registers
        // the receiver; using the application context keeps it independent of the caller's
        // lifetime.
        if (sRegisterCount++ == 0) {
            sReceiver = new NetStateReceiver();
            context.getApplicationContext().registerReceiver(sReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unRegisterNetworkStateReceiver(Context context) {
        // Returning when the count is already zero keeps extra unregister calls from driving it
        // negative.
        if (context == null || sRegisterCount == 0) {
            return;
        }
        if (--sRegisterCount == 0 && sReceiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(sReceiver);
            } catch (IllegalArgumentException ignored) {
                // Not registered on this context any more.
            }
            sReceiver = null;
        }
    }

    public static void registerObserver(NetChangeListener observer) {
        if (observer == null) {
            return;
        }
        synchronized (sObservers) {
            // A listener already in the list is not added again, so it is told only once per
            // broadcast.
            if (!sObservers.contains(observer)) {
                sObservers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(NetChangeListener observer) {
        synchronized (sObservers) {
            sObservers.remove(observer);
        }
    }
}

/*
 * A static synchronized map ties each React instance, identified by its toString, to the androidx
 * fragment hosting it. register adds or overwrites an entry, and unregister removes only a
 * matching pair. onActivityResult forwards results straight to the instance and does not consult
 * the map.
 */
package com.dallevex.hybrid.react.yome.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.ReactLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps which androidx fragment hosts each React instance and passes activity results to the
 * instance.
 */
public final class ActivityResultHelper {

    private static final String TAG = "ActivityResultHelper";

    /**
     * Keyed by the manager's toString, like the container's own helper.
     */
    private static final Map<String, Fragment> MAP = Collections.synchronizedMap(new HashMap<>());

    public static void register(ReactInstanceManager manager, Fragment fragment) {
        if (manager == null || fragment == null) {
            ReactLog.error(TAG, "bridge=null?%b:fragment=null?%b", manager == null, fragment == null);
            return;
        }
        // A second register for the same manager replaces the earlier fragment.
        MAP.put(manager.toString(), fragment);
    }

    /**
     * Removes the mapping only while it still points to this fragment.
     */
    public static void unregister(ReactInstanceManager manager, Fragment fragment) {
        if (manager == null || fragment == null) {
            ReactLog.error(TAG, "bridge=null?%b:fragment=null?%b", manager == null, fragment == null);
            return;
        }
        // Locking the map makes the get, compare and remove one step, so a register from another
        // thread cannot land in between and then lose its entry.
        synchronized (MAP) {
            // Compared by reference: an older fragment that unregisters after a newer one took
            // over leaves the newer mapping in place.
            if (MAP.get(manager.toString()) == fragment) {
                MAP.remove(manager.toString());
            } else {
                ReactLog.error(TAG, "current bridge not map to fragment");
            }
        }
    }

    public static void onActivityResult(ReactInstanceManager manager, Activity activity,
                                        int requestCode, int resultCode, Intent data) {
        if (manager != null) {
            // The activity and data are passed as given; only the manager is checked for null.
            manager.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            ReactLog.error(TAG, "bridge=null");
        }
    }
}

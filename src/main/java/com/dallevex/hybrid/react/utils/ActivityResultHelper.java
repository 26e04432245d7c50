/*
 * Keeps a process-wide map from a ReactInstanceManager, keyed by its toString() value, to the
 * Fragment that hosts it, so callers can find the fragment that owns a bridge. onActivityResult
 * does not use the map and passes results straight to the manager. All map access is synchronized
 * on the map itself.
 */
package com.dallevex.hybrid.react.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.ReactLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * react ActivityResult统一管理的类
 *
 */
public final class ActivityResultHelper {
    private static final String TAG = "ActivityResultHelper";
    private static final Map<String, Fragment> MAP = Collections.synchronizedMap(new HashMap<>());

    /**
     * 记录bridge与fragment的对应关系
     */
    public static void register(ReactInstanceManager manager, Fragment fragment) {
        if (manager == null || fragment == null) {
            ReactLog.error(TAG, "bridge=null?%b:fragment=null?%b", manager == null, fragment == null);
            return;
        }
        synchronized (MAP) {
            // Registering again under the same key replaces the earlier fragment.
            MAP.put(manager.toString(), fragment);
        }
    }

    /**
     * 解除bridge与fragment的对应关系
     */
    public static void unregister(ReactInstanceManager manager, Fragment fragment) {
        if (manager == null || fragment == null) {
            ReactLog.error(TAG, "bridge=null?%b:fragment=null?%b", manager == null, fragment == null);
            return;
        }
        // Locking the map makes the lookup and the remove a single step, so no register can run
        // between them.
        synchronized (MAP) {
            // Identity check: if an older fragment unregisters after a newer one has registered
            // for the same manager, the newer entry stays in place.
            if (MAP.get(manager.toString()) == fragment) {
                MAP.remove(manager.toString());
            } else {
                ReactLog.error(TAG, "current bridge not map to fragment");
            }
        }
    }

    /**
     * 获取{@code HYRNBridge}对应的{@code Fragment}
     */
    public static Fragment get(ReactInstanceManager manager) {
        if (manager == null) {
            ReactLog.error(TAG, "bridge=null");
            return null;
        }
        synchronized (MAP) {
            return MAP.get(manager.toString());
        }
    }

    /**
     * 将结果传递给对应的{@code HYRNBridge}
     */
    public static void onActivityResult(ReactInstanceManager manager, Activity activity,
                                        int requestCode, int resultCode, Intent data) {
        if (manager != null) {
            manager.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            ReactLog.error(TAG, "bridge=null");
        }
    }
}

/*
 * Process-wide registry that ties state to React instance managers: per-manager extra maps,
 * ext-extra maps and bridges, plus fragments parked under a long key. Manager entries are keyed by
 * reactInstanceManager.toString(), so a lookup finds whatever was stored under the same string.
 * Null managers or values make puts do nothing and gets return null. Fragments are a one-shot
 * handoff: putFragment stores one, and getFragment returns it and removes it.
 */
package com.dallevex.hybrid.react.utils;

import android.app.Fragment;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.bridge.HYRNBridge;

import java.util.HashMap;
import java.util.Map;

public final class ReactMapManager {


    /**
     * Fragments keyed by long values; only the two fragment methods are synchronized.
     */
    private LongSparseArray<Fragment> mFragmentSparseArray;

    /**
     * Unlike the fragment array, this map, mExtExtraMap and mBridgeMap are read and written
     * without a lock.
     */
    private Map<String, Map<String, Object>> mExtraMap;

    private Map<String, Map<String, Object>> mExtExtraMap;

    /**
     * 每个ReactInstanceManger各自维护自己的bridge
     */
    private Map<String, HYRNBridge> mBridgeMap;

    public ReactMapManager() {
        mFragmentSparseArray = new LongSparseArray<>();
        mExtraMap = new HashMap<>(5);
        mExtExtraMap = new HashMap<>(5);
        mBridgeMap = new HashMap<>(5);
    }

    /**
     * Returns the shared instance, created when Holder is first loaded, which happens on the first
     * call; the public constructor still allows separate instances.
     */
    public static ReactMapManager get() {
        return Holder.INSTANCE;
    }

    /**
     * Removes the entry while reading it, so a second call with the same key returns null.
     */
    public synchronized Fragment getFragment(long time) {
        Fragment fragment = mFragmentSparseArray.get(time);
        mFragmentSparseArray.remove(time);
        return fragment;
    }

    public synchronized void putFragment(long time, Fragment fragment) {
        mFragmentSparseArray.put(time, fragment);
    }

    @Nullable
    public Map<String, Object> getExtra(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        return mExtraMap.get(reactInstanceManager.toString());
    }

    @Nullable
    public Map<String, Object> getExtExtra(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        return mExtExtraMap.get(reactInstanceManager.toString());
    }

    public void putExtra(ReactInstanceManager reactInstanceManager, Map<String, Object> extra) {
        if (reactInstanceManager == null || extra == null) {
            return;
        }
        mExtraMap.put(reactInstanceManager.toString(), extra);
    }

    public void putExtExtra(ReactInstanceManager reactInstanceManager, Map<String, Object> extExtra) {
        if (reactInstanceManager == null || extExtra == null) {
            return;
        }
        mExtExtraMap.put(reactInstanceManager.toString(), extExtra);
    }


    public void putBridge(ReactInstanceManager reactInstanceManager, HYRNBridge bridge) {
        if (reactInstanceManager == null || bridge == null) {
            return;
        }
        mBridgeMap.put(reactInstanceManager.toString(), bridge);
    }

    public HYRNBridge getBridge(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        return mBridgeMap.get(reactInstanceManager.toString());
    }

    public void removeBridge(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return;
        }
        mBridgeMap.remove(reactInstanceManager.toString());
    }


    /**
     * Lazy holder: the JVM initializes INSTANCE once, under class-initialization locking, the
     * first time Holder is touched.
     */
    private static class Holder {
        private static final ReactMapManager INSTANCE = new ReactMapManager();
    }

}

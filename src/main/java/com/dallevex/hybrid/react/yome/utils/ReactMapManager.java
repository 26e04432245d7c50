package com.dallevex.hybrid.react.yome.utils;

import android.util.LongSparseArray;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.dallevex.hybrid.react.bridge.HYRNBridge;

/**
 * Hands androidx React fragments from the router to YomeReactActivity by a long key. Bridges are
 * the ones kept by the container's own ReactMapManager.
 */
public final class ReactMapManager {

    private final LongSparseArray<Fragment> mFragmentSparseArray = new LongSparseArray<>();

    public static ReactMapManager get() {
        return Holder.INSTANCE;
    }

    /**
     * Each stored fragment can be taken only once; reading it removes the entry.
     */
    public synchronized Fragment getFragment(long time) {
        Fragment fragment = mFragmentSparseArray.get(time);
        mFragmentSparseArray.remove(time);
        return fragment;
    }

    public synchronized void putFragment(long time, Fragment fragment) {
        mFragmentSparseArray.put(time, fragment);
    }

    public HYRNBridge getBridge(ReactInstanceManager reactInstanceManager) {
        return com.dallevex.hybrid.react.utils.ReactMapManager.get().getBridge(reactInstanceManager);
    }

    private static class Holder {
        private static final ReactMapManager INSTANCE = new ReactMapManager();
    }
}

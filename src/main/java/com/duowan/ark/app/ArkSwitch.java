package com.duowan.ark.app;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named on/off switches that can be flipped at run time, e.g. from the debug server.
 */
public class ArkSwitch {

    private static final ArkSwitch sInstance = new ArkSwitch();

    private final ConcurrentHashMap<String, Boolean> mSwitches = new ConcurrentHashMap<>();

    public static ArkSwitch instance() {
        return sInstance;
    }

    public void setEnable(String key, boolean enable) {
        mSwitches.put(key, enable);
    }

    /**
     * Null for a switch that was never set.
     */
    public Boolean isEnable(String key) {
        return mSwitches.get(key);
    }

    public Set<String> keySet() {
        return mSwitches.keySet();
    }
}

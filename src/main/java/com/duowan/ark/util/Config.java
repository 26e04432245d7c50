/*
 * Hands out one cached Config per preferences file name, each wrapping a SharedPreferences that
 * comes from the installed IConfig or, when none is installed, from the context in private mode.
 * Getters read straight through, and setters write with apply, so a write reaches disk later but
 * later reads see it at once. Call init before the first getInstance, since init replaces the
 * supplier and drops the cached instances.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value settings kept in SharedPreferences: one default file, and one file per name (for
 * example per user).
 */
public class Config {

    private static final String DEFAULT_NAME = "ark_config";

    /**
     * Supplies the SharedPreferences behind each file name.
     */
    public interface IConfig {
        SharedPreferences getSpImpl(Context context, String fileName, boolean isolated);
    }

    private static IConfig sConfigImpl;
    /**
     * Cache keyed by file name, guarded by the class lock because init and getInstance are both
     * synchronized.
     */
    private static final Map<String, Config> sInstances = new HashMap<>();

    private final SharedPreferences mSp;

    private Config(SharedPreferences sp) {
        mSp = sp;
    }

    public static synchronized void init(Context context, IConfig impl) {
        sConfigImpl = impl;
        // Cached instances were built from the old supplier, so clearing them makes the next
        // getInstance ask the new one.
        sInstances.clear();
    }

    public static Config getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static synchronized Config getInstance(Context context, String name) {
        Config config = sInstances.get(name);
        if (config == null) {
            // Every file is requested from the supplier with isolated set to false.
            SharedPreferences sp = sConfigImpl != null
                    ? sConfigImpl.getSpImpl(context, name, false)
                    : context.getSharedPreferences(name, Context.MODE_PRIVATE);
            config = new Config(sp);
            sInstances.put(name, config);
        }
        return config;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}

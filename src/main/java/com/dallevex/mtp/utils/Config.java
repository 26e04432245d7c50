/*
 * Keeps the SDK's key-value settings in one lazily built preferences file named mtp_config. init
 * stores the application context and an optional factory. The first getInstance call builds the
 * preferences through that factory when one is set, and otherwise through the context. Every later
 * call returns the same instance.
 */
package com.dallevex.mtp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the SDK keeps its settings: the app supplies the SharedPreferences implementation.
 */
public class Config {

    private static final String SP_NAME = "mtp_config";

    private static Context sContext;
    private static IConfig sConfig;
    private static volatile Config sInstance;

    private final SharedPreferences mSp;

    public interface IConfig {
        SharedPreferences getSpImpl(Context context, String spName, boolean isMultiProcess);
    }

    /**
     * Takes effect only if it runs before the first getInstance: once the instance exists, a later
     * init changes nothing.
     */
    public static void init(Context context, IConfig config) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfig = config;
    }

    private Config(SharedPreferences sp) {
        mSp = sp;
    }

    /**
     * The SDK's settings, in the app's SharedPreferences implementation when init gave one.
     */
    public static Config getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Config.class) {
                if (sInstance == null) {
                    // Prefers the context from init; without one, the caller's context must be
                    // non-null.
                    Context app = sContext != null ? sContext : context.getApplicationContext();
                    sInstance = new Config(sConfig != null ? sConfig.getSpImpl(app, SP_NAME, false)
                            : app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // Each setter opens its own editor and applies it, so setting several keys produces
        // several separate edits.
        mSp.edit().putInt(key, value).apply();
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
}

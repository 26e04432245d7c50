/*
 * A lazily created singleton wraps the one private preferences file. Reads return the stored value
 * or the given default. Each write opens its own editor and applies it without waiting for the
 * disk.
 */
package com.dallevex.niko.broadcast.livesetting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The broadcasting settings kept in one SharedPreferences file; the set...Async methods write in
 * the background (apply).
 */
public class SharedConfig {

    private static final String NAME = "live_setting_config";

    private static SharedConfig sInstance;

    private final SharedPreferences mSp;

    private SharedConfig(Context context) {
        mSp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls at the same time still make only one instance; on later
     * calls the context argument is ignored.
     */
    public static synchronized SharedConfig getInstance(Context context) {
        if (sInstance == null) {
            // The application context is held because the static instance lives for the whole
            // process and must not keep an activity alive.
            sInstance = new SharedConfig(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void setStringAsync(String key, String value) {
        // apply returns at once and updates memory first, so a read right after sees the new value
        // even while the disk write is still pending.
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBooleanAsync(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setIntAsync(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void setLongAsync(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }
}

package com.duowan.ark.preference;

import com.duowan.ark.ArkValue;
import com.duowan.ark.util.Config;

/**
 * One value kept in Config under a key, read on first use and cached; subclasses say how the
 * value is stored.
 */
public abstract class Preference<T> {

    private final T mDefault;
    private final String mKey;
    private T mValue;
    private boolean mLoaded;

    public Preference(T defVal, String key) {
        mDefault = defVal;
        mKey = key;
    }

    protected abstract T getConfigValue(Config config, String key, T defVal);

    protected abstract void updateConfig(Config config, String key, T value);

    public synchronized T get() {
        if (!mLoaded) {
            mValue = getConfigValue(config(), mKey, mDefault);
            mLoaded = true;
        }
        return mValue;
    }

    /**
     * Null removes the stored value.
     */
    public synchronized void set(T value) {
        mValue = value;
        mLoaded = true;
        if (value == null) {
            config().remove(mKey);
        } else {
            updateConfig(config(), mKey, value);
        }
    }

    /**
     * True while the value is the default one, i.e. nothing was stored.
     */
    public synchronized boolean isDefault() {
        return get() == mDefault;
    }

    private static Config config() {
        return Config.getInstance(ArkValue.gContext);
    }
}

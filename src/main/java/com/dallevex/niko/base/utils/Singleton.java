package com.dallevex.niko.base.utils;

/**
 * A lazily made instance, made once on first use from the first parameter given.
 */
public abstract class Singleton<T, P> {

    private volatile T mInstance;

    protected abstract T newInstance(P param);

    /** For instances made without a parameter. */
    public final T getInstance() {
        return getInstance(null);
    }

    public final T getInstance(P param) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = newInstance(param);
                }
            }
        }
        return mInstance;
    }
}

package com.duowan.ark.bind;

/**
 * A value that views may be bound to.
 */
public class DependencyProperty<T> {

    private volatile T mValue;

    public DependencyProperty(T defValue) {
        mValue = defValue;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        mValue = value;
    }
}

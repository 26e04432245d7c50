package com.huyaudbunify;

/**
 * Stand-in for the login SDK's typed reply callback: the reply is read as the given class.
 */
public abstract class HuyaAuthCallBack<T> {
    final Class<T> mClass;

    public HuyaAuthCallBack(Class<T> clazz) {
        mClass = clazz;
    }

    public abstract void hyCallBack(T data);
}

package com.huyaudbunify;

/**
 * Stand-in for the login SDK's typed reply callback.
 */
public abstract class HuyaAuthCallBack<T> {
    public HuyaAuthCallBack(Class<T> clazz) {
    }

    public abstract void hyCallBack(T data);
}

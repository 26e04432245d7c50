package com.dallevex.mtp.hyns;

/**
 * A successful reply: the result read from it (null for a call without result).
 */
public class NSResponse<T> {
    private final T mData;

    NSResponse(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}

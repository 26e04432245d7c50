package com.dallevex.mtp.hyns.api;

/**
 * Outcome of a Call: errType 0 is success, 10 cancelled, any other value an error with errCode.
 */
public interface Callback {
    void onResponse(byte[] data, int errType, int errCode);
}

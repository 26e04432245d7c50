package com.huyaudbunify;

/**
 * Stand-in for the login SDK's account queries. The service cannot be reached from here, so a
 * query is answered with no data (null), which callers treat as a failed lookup.
 */
public class HuyaAuth {
    private static final HuyaAuth sInstance = new HuyaAuth();

    public static HuyaAuth getInstance() {
        return sInstance;
    }

    public <T> void getUserStatus(long udbId, HuyaAuthCallBack<T> callBack) {
        if (callBack != null) {
            callBack.hyCallBack(null);
        }
    }
}

package com.huyaudbunify;

import com.google.gson.Gson;
import com.hysdkproxy.LoginProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the login SDK's account queries: each is asked of the sign-in service (through
 * LoginProxy, on a thread of its own) and its JSON answer is read as the callback's class; null
 * when the service doesn't answer.
 */
public class HuyaAuth {
    private static final HuyaAuth sInstance = new HuyaAuth();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static HuyaAuth getInstance() {
        return sInstance;
    }

    public <T> void getUserStatus(final long udbId, final HuyaAuthCallBack<T> callBack) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String json = LoginProxy.getInstance().call("getUserStatus", udbId, "");
                if (callBack != null) {
                    callBack.hyCallBack(json == null ? null : new Gson().fromJson(json, callBack.mClass));
                }
            }
        });
    }
}

package com.lorvavel;

import huya.com.libcommon.http.manager.CallFactoryDelegate;

import okhttp3.Call;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * The Call.Factory that RetrofitManager's clients are wrapped in: each call is made by the factory
 * passed to delegate.
 */
public class YomeHttpClient implements CallFactoryDelegate {

    private Call.Factory mCallFactory;

    @Override
    public void delegate(@NotNull Call.Factory callFactory) {
        mCallFactory = callFactory;
    }

    @Override
    public Call newCall(Request request) {
        return mCallFactory.newCall(request);
    }
}

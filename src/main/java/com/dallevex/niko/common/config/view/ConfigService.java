/*
 * IntentService that builds an ad-update request from its start extras and passes it to
 * ConfigUpdatePresenter on the worker thread. onCreate must create the presenter and request
 * before any intent is handled. onStartCommand copies ad type, random flag and count into fields
 * and then lets super queue the intent; onHandleIntent reads those fields later, so with several
 * starts queued a handled intent sees what the latest start wrote.
 */
package com.dallevex.niko.common.config.view;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallevex.niko.common.config.presenter.ConfigUpdatePresenter;
import com.dallevex.niko.common.config.serviceapi.request.ConfigUpdateRequest;

public class ConfigService extends IntentService {

    private int mAdType;
    private int mRandom;
    private int mAdCount;
    private ConfigUpdatePresenter mSplashUpdatePresenter;
    private ConfigUpdateRequest mSplashUpdateRequest;

    /**
     * @param name Used to name the worker thread, important only for debugging.
     */
    public ConfigService(String name) {
        super(name);
    }

    public ConfigService() {
        super("I am ConfigService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSplashUpdatePresenter = new ConfigUpdatePresenter();
        mSplashUpdateRequest = new ConfigUpdateRequest();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Bundle bundle = intent.getExtras();
        // Without extras the fields keep their earlier values, which are 0 on a fresh instance
        // rather than the default 1 used for a missing key.
        if (bundle != null) {
            mAdType = bundle.getInt("splash_ad_type", 1);
            mRandom = bundle.getInt("random", 1);
            mAdCount = bundle.getInt("ad_count", 1);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            mSplashUpdateRequest.setAdCount(mAdCount);
            mSplashUpdateRequest.setIsRandom(mRandom);
            mSplashUpdateRequest.setAdvertiseType(mAdType);
            mSplashUpdatePresenter.checkAdUpdate(mSplashUpdateRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

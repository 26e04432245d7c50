/*
 * Process-wide holder of the init callback, the custom log source and the experiment data that
 * FeedbackManager stores and the feedback requests read.
 */
package com.dallevex.mtp.feedback.utils;

import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.IGetLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds what the host gave FeedbackManager, for the requests and log helpers to read.
 */
public class FeedbackTransfer {

    private static final FeedbackTransfer sInstance = new FeedbackTransfer();

    /**
     * These fields are volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile FeedbackInitCallback mInitCallback;
    private volatile IGetLog mLogs;
    private final Map<String, String> mExperimentData = new ConcurrentHashMap<>();

    public static FeedbackTransfer getInstance() {
        return sInstance;
    }

    public FeedbackInitCallback getInitCallback() {
        return mInitCallback;
    }

    public void setInitCallback(FeedbackInitCallback callback) {
        mInitCallback = callback;
    }

    public IGetLog getLogs() {
        return mLogs;
    }

    public void setLogs(IGetLog logs) {
        mLogs = logs;
    }

    /**
     * Returns the live map, not a copy. Being a ConcurrentHashMap, it rejects null keys and
     * values.
     */
    public Map<String, String> getExperimentData() {
        return mExperimentData;
    }
}

package com.dallevex.mtp.feedback.api;

/**
 * Asked by the feedback module whenever it needs a value, so the current one is used.
 */
public interface FeedbackInitCallback {
    FeedbackInitInfo getInitInfo();

    String getDeviceId();

    long getUid();

    /**
     * true for the overseas servers, false for the domestic ones.
     */
    boolean isInter();
}

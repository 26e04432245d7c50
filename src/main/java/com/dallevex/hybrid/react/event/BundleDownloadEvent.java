/*
 * Carries the outcome of a bundle download: a success flag, a numeric status and the bundle config
 * it concerns, all held in public mutable fields.
 */
package com.dallevex.hybrid.react.event;

import com.dallevex.hybrid.react.pkg.HYRNAppBundleConfig;

/**
 * bundle模块包下载状态事件
 */
public class BundleDownloadEvent {
    public boolean success;
    public int status;
    public HYRNAppBundleConfig config;

    public BundleDownloadEvent(boolean success, HYRNAppBundleConfig config) {
        // Callers that have no status code get -1 as the status.
        this(-1, success, config);
    }

    public BundleDownloadEvent(int status, boolean success, HYRNAppBundleConfig config) {
        this.status = status;
        this.success = success;
        this.config = config;
    }

    public String toString() {
        return "status=" + status + ",success=" + success + ",config=" + config;
    }
}

/*
 * Implements every download callback as an empty method, so a subclass overrides just the events
 * it needs and the others are dropped without effect.
 */
package com.dallevex.mtp.upgrade.downloader;

import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadException;

/**
 * A download callback of which the user overrides only the events it needs.
 */
public class DownloadServiceListener implements CallBack {

    @Override
    public void onStarted() {
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {
    }

    @Override
    public void onProgress(long finished, long total, float percent) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onDownloadPaused() {
    }

    @Override
    public void onDownloadCanceled() {
    }

    /**
     * A failure is dropped unless a subclass overrides this; the base class neither logs nor
     * rethrows it.
     */
    @Override
    public void onFailed(DownloadException e) {
    }
}

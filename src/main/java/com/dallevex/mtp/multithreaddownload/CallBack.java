package com.dallevex.mtp.multithreaddownload;

/**
 * Progress of one download, reported on the main thread.
 */
public interface CallBack {
    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    /**
     * percent runs from 0 to 100.
     */
    void onProgress(long finished, long total, float percent);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}

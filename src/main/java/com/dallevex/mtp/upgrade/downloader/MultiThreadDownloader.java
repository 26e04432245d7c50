/*
 * Delegates each downloader operation to the DownloadManager singleton and keys tasks by the
 * caller's tag. init hands the context to DownloadUtils to set up the download configuration, and
 * the other methods keep no state of their own.
 */
package com.dallevex.mtp.upgrade.downloader;

import android.content.Context;

import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadManager;
import com.dallevex.mtp.multithreaddownload.DownloadRequest;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

/**
 * The default downloader, backed by DownloadManager.
 */
public class MultiThreadDownloader extends AbsDownloader {

    @Override
    public void init(Context context) {
        DownloadUtils.initDownloadConfig(context);
    }

    @Override
    public void download(DownloadRequest request, String tag, CallBack callBack) {
        // The same tag names the task in the pause, cancel, progress, existence and speed-limit
        // calls, so callers must reuse it.
        DownloadManager.getInstance().download(request, tag, callBack);
    }

    @Override
    public void pause(String tag) {
        DownloadManager.getInstance().pause(tag);
    }

    @Override
    public void pauseAll() {
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void cancel(String tag) {
        DownloadManager.getInstance().cancel(tag);
    }

    @Override
    public void cancelAll() {
        DownloadManager.getInstance().cancelAll();
    }

    /**
     * Returns whatever DownloadManager reports for the tag; this class adds no default of its own
     * for an unknown tag.
     */
    @Override
    public float getCurrentProgress(String tag) {
        return DownloadManager.getInstance().getProgress(tag);
    }

    @Override
    public boolean isTaskExist(String tag) {
        return DownloadManager.getInstance().isTaskExist(tag);
    }

    @Override
    public boolean isTaskRunning(String tag) {
        return DownloadManager.getInstance().isRunning(tag);
    }

    @Override
    public void setGlobalSpeedLimit(long limit) {
        DownloadManager.getInstance().setGlobalSpeedLimit(limit);
    }

    @Override
    public void stopGlobalSpeedLimit() {
        // Passes 0 as the limit, the value both stop methods use to mean no limit; calling
        // setGlobalSpeedLimit(0) therefore does the same.
        DownloadManager.getInstance().setGlobalSpeedLimit(0);
    }

    @Override
    public void setTaskSpeedLimit(String tag, long limit) {
        DownloadManager.getInstance().setTaskSpeedLimit(tag, limit);
    }

    @Override
    public void stopTaskSpeedLimit(String tag) {
        DownloadManager.getInstance().setTaskSpeedLimit(tag, 0);
    }
}

/*
 * Declares what an upgrade downloader must provide: setup with a Context, starting a
 * DownloadRequest that reports to a CallBack, pause and cancel, progress and existence queries,
 * and global or per-task speed limits. Most of these operations address a task by its string tag.
 */
package com.dallevex.mtp.upgrade.downloader;

import android.content.Context;

import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadRequest;

public abstract class AbsDownloader {
    public abstract void init(Context context);

    public abstract void download(DownloadRequest request, String tag, CallBack callBack);

    public abstract void pause(String tag);

    public abstract void pauseAll();

    public abstract void cancel(String tag);

    public abstract void cancelAll();

    public abstract float getCurrentProgress(String tag);

    public abstract boolean isTaskExist(String tag);

    public abstract boolean isTaskRunning(String tag);

    public abstract void setGlobalSpeedLimit(long limit);

    public abstract void stopGlobalSpeedLimit();

    public abstract void setTaskSpeedLimit(String tag, long limit);

    public abstract void stopTaskSpeedLimit(String tag);
}

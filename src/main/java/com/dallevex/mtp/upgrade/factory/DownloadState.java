/*
 * Declares the callbacks a download notification view receives as a download changes state, each
 * passing that download's AppDownloadInfo; implementors redraw themselves on each call.
 */
package com.dallevex.mtp.upgrade.factory;

import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;

/**
 * 下载状态流转、描述
 */
public interface DownloadState {
     void onStart(AppDownloadInfo appDownloadInfo);

     void onConnecting(AppDownloadInfo appDownloadInfo);

     void onConnected(AppDownloadInfo appDownloadInfo);

     void onProgress(float progress, AppDownloadInfo appDownloadInfo);

     void onDownLoadPause(AppDownloadInfo appDownloadInfo, String filePath);

     /**
      * DefaultNotificationDloadViews shows intro as the failure message.
      */
     void downloadFailed(String intro, AppDownloadInfo appDownloadInfo, String filePath);

     void onCompleted(AppDownloadInfo appDownloadInfo);

    /**
     * 取消下载
     */
     void onDownloadCanceled(AppDownloadInfo appDownloadInfo);

}

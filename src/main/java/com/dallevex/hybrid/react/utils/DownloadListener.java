package com.dallevex.hybrid.react.utils;

import java.io.File;

/**
 * Callbacks are invoked on the background download thread, not the main thread.
 */
public interface DownloadListener {
    /**
     * 开始下载的时候会被调用，iProgress=-1
     *
     * @param iProgress  已下载文件的大小
     * @param iTotalSize 待下载文件的总大小
     */
    void onProgress(int iProgress, int iTotalSize);

    /**
     * 下载文件失败
     *
     * @param responseCode 错误码
     * @param target       要下载的文件
     * @param retryCount   重试次数
     */
    void onFailed(int responseCode, File target, int retryCount);

    /**
     * 成功下载完成文件
     * @param target 下载的文件
     */
    void onSuccess(File target);
}

/*
 * Per-task download callbacks keyed by taskId: a state change, a map of types, and progress as a
 * double with an error code string.
 */
package com.dallevex.sdk.api;

import java.util.Map;

//点播下载状态回调
public interface IHYVodDownloadListener {
    public void onDownloadStatus(String taskId, HYConstant.DownloadState state);

    public void onDownloadTypes(String taskId, Map<String, String> types);

    public void onDownloadProgress(String taskId, double progress, String errCode);
}

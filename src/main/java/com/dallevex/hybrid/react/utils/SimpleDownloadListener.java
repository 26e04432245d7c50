/*
 * Implements DownloadListener's failure, success and progress callbacks with empty bodies, so
 * subclasses override only the events they need.
 */
package com.dallevex.hybrid.react.utils;

import java.io.File;

public class SimpleDownloadListener implements DownloadListener {


    @Override
    public void onFailed(int taskId, File destFile, int reason) {
    }

    @Override
    public void onSuccess(File targetFile) {

    }

    @Override
    public void onProgress(int taskId, int progress) {

    }

}

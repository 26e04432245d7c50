package com.dallevex.sdk.upload;

import java.util.concurrent.ExecutorService;

/**
 * @Description : 上传接口
 */

public interface Uploader {

    void start(UploadParam param);

    void cancel(UploadParam param);

    void query(UploadParam param);

    void stop();

    void cancel();

    boolean isUploading();

    boolean isComplete();

    boolean isCanceled();

    boolean isFailed();

    /**
     * These callbacks report on one upload, identified by the caller's key or by the server vid.
     */
    interface OnUploaderListener {
        /**
         * start upload.
         * @param key user define key for upload.
         * @param vid video id returned by upload init.
         */
        void onUploadInit(String key, String vid);

        /**
         * upload failed.
         *
         * @param key user define key for upload.
         * @param host upload host.
         * @param type error type.
         * @param code error code, each type are independent.
         * @param msg error message.
         */
        void onError(String key, String host, int type, int code, String msg);

        /**
         * upload progress
         *
         * @param progress progress, [0, 100].
         * @param key user define key for upload.
         */
        void onProgress(String key, int progress);

        //开始查询进度
        void onQueryProgress(String vid, int progress);
        /**
         * upload finished.
         *
         * @param key user define key for upload.
         * @param speed upload speed.
         */
        void onFinish(String key, int speed,String host);

        /**
         * upload stopped.
         *
         * @param key user define key for upload.
         *
         */
        void onStop(String key);

        /**
         * upload canceled.
         *
         * @param key user define key for upload.
         * @param vid video id.
         */
        void onCancel(String key, String vid);

        /**
         * get uploader's executor
         * @return executor
         */
        ExecutorService getExecutorService();
    }
}

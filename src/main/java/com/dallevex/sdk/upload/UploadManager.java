/*
 * Keeps one Uploader per file id in an insertion-ordered map and routes the public upload, stop,
 * cancel and query calls to it. Every Uploader callback is forwarded to the caller's
 * UploadResponse. Uploaders are created on demand as UploaderImpl instances and removed from the
 * map when they report stop, cancel or finish. The shared thread pool reaches them through
 * getExecutorService. The constructor also sets the static HttpConst.mUseTestDemain flag, which
 * picks the host for the RecorderJsonFunction requests.
 */
package com.dallevex.sdk.upload;

import androidx.annotation.NonNull;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件上传管理器
 */
public class UploadManager implements Uploader.OnUploaderListener {
    private static final String TAG = "UploadManager";
    /**
     * 线程工厂
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Starts at 1, and because the factory is static the count runs across all instances:
        // "UploadManager #1", "UploadManager #2", and so on.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            String name = "UploadManager #" + mCount.getAndIncrement();
            return new Thread(r, name);
        }
    };
    /**
     * 上传结果回调管理接口
     */
    private UploadResponse mUploadResponse;
    /**
     * 线程池
     */
    private ExecutorService mExecutor;
    /**
     * 保存上传列表的集合，用来暂停任务使用
     */
    private Map<String, Uploader> mUploaderMap = new LinkedHashMap<>();

    /**
     * Writing the static debug flag here switches hosts for every request in the process,
     * including those made by other UploadManager instances.
     */
    public UploadManager(UploadResponse uploadResponse, boolean isDebug) {
        mUploadResponse = uploadResponse;
        HttpConst.mUseTestDemain = isDebug;
        // Zero core threads plus a SynchronousQueue means each task starts at once on an idle or
        // new thread, with no queueing. Idle threads exit after 60 seconds.
        mExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), sThreadFactory);
    }

    /**
     * 启动上传任务
     *
     * @param param param
     */
    public synchronized void upload(UploadParam param) {
        String key = param.getFid();
        YCLog.info(TAG, "upload key=%s", key);

        Uploader uploader = null;
        // A stored uploader that is still running makes this call a no-op. One that is not
        // uploading is reused and restarted with the new param.
        if (mUploaderMap.containsKey(key)) {
            uploader = mUploaderMap.get(key);
            if (uploader != null) {
                YCLog.info(TAG, "Task has exist");
                if (uploader.isUploading()) {
                    YCLog.info(TAG, "Task has been started!");
                    return;
                }
            }
        }
        // Covers both an fid with no entry and a key mapped to null.
        if (uploader == null) {
            uploader = new UploaderImpl(this);
            mUploaderMap.put(key, uploader);
        }
        uploader.start(param);
    }

    /**
     * 停止当前上传任务
     *
     * @param key key
     */
    public synchronized void stopUpload(String key) {
        YCLog.info(TAG, "stopUpload key=%s", key);
        Uploader task = mUploaderMap.get(key);
        // With no running task, the stop is reported at once through onStop, which also clears any
        // map entry for the key.
        if (task != null && task.isUploading()) {
            task.stop();
        } else {
            onStop(key);
        }
    }

    /**
     * 取消当前上传任务
     *
     * @param param param
     */
    public synchronized void cancelUpload(UploadParam param) {
        YCLog.info(TAG, "cancelUpload key=%s", param.getFid());
        Uploader task = mUploaderMap.get(param.getFid());
        if (task != null && task.isUploading()) {
            task.cancel();
        } else {
            // No running task here, so a new UploaderImpl that is not put in the map issues the
            // cancel for this param.
            Uploader uploader = new UploaderImpl(this);
            uploader.cancel(param);
        }
    }

    /**
     * 查询上传任务
     *
     * @param param param
     */
    public synchronized void queryUpload(UploadParam param) {
        YCLog.info(TAG, "queryUpload vid=%s", param.getVid());
        // Looks up by vid. When nothing is stored under it, a new UploaderImpl that is not added
        // to the map performs the query.
        Uploader uploader = mUploaderMap.get(param.getVid());
        if (uploader == null) {
            uploader = new UploaderImpl(this);
        }
        uploader.query(param);
    }

    @Override
    public ExecutorService getExecutorService() {
        return mExecutor;
    }

    @Override
    public void onUploadInit(String key, String vid) {
        mUploadResponse.onUploadInit(key, vid);
    }

    @Override
    public void onProgress(String vid, int progress) {
        mUploadResponse.onProgress(vid, progress);
    }

    @Override
    public void onError(String key, String vid, int loc, int errcode, String errmsg) {
        mUploadResponse.onError(key, vid, loc, errcode, errmsg);
    }

    @Override
    public void onStop(String vid) {
        // Removes the entry, so a later upload with this key creates a new UploaderImpl.
        mUploaderMap.remove(vid);
        mUploadResponse.onStop(vid);
    }


    @Override
    public void onCancel(String key, String vid) {
        // Removes the entry by key but reports only the vid to the caller.
        mUploaderMap.remove(key);
        mUploadResponse.onCancel(vid);
    }

    @Override
    public void onQueryProgress(String key, int progress) {
        mUploadResponse.onQueryProgress(key, progress);
    }

    @Override
    public void onFinish(String key, int severFileSize, String vid) {
        YCLog.info(TAG, "onFinish remove upload and delete file key=%s", key);
        // Only the first finish for a key reaches the caller. A repeated finish finds the entry
        // gone and is dropped.
        if (mUploaderMap != null && mUploaderMap.containsKey(key)) {
            mUploaderMap.remove(key);
            if (mUploadResponse != null) {
                mUploadResponse.onFinish(key, severFileSize, vid);
            }
        }
    }
}

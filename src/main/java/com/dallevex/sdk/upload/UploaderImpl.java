/*
 * Runs upload tasks and relays their callbacks to one outer listener. start wraps a param in an
 * UploadTaskImpl, records it in the task list and runs it on the executor that the listener
 * supplies. stop and cancel post each held task's stop or cancel to that same executor, so they
 * return before the work runs. The class is the listener for every task it builds: init, progress
 * and query callbacks are logged and passed on, while error, stop, cancel and finish first empty
 * the whole list and then pass on. The status queries read only the first held task.
 */
package com.dallevex.sdk.upload;

import com.dallevex.sdk.live.utils.YCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploaderImpl implements Uploader, UploadTask.OnUploadListener {

    private static final String TAG = "UploaderImpl";

    /**
     * A copy-on-write list lets stop and cancel loop over a snapshot while terminal callbacks on
     * executor threads clear it, without a ConcurrentModificationException.
     */
    private List<UploadTask> mUploadTasks;
    /**
     * Must be non-null for start, query, stop and cancel, which call getExecutorService on it
     * directly; the callbacks check it for null first.
     */
    private Uploader.OnUploaderListener mListener;


    public UploaderImpl(Uploader.OnUploaderListener listener) {
        mListener = listener;
        mUploadTasks = new CopyOnWriteArrayList<>();
    }

    @Override
    public boolean isUploading() {
        // Only the first task counts, so with tasks A and B held, a running B alone still reads
        // false; an empty list reads false.
        return mUploadTasks.size() > 0 && mUploadTasks.get(0).isUploading();
    }

    @Override
    public void start(UploadParam param) {
        UploadTaskImpl uploadTask = new UploadTaskImpl(param, this);
        // The task is listed before it is executed, so a stop or cancel issued right after start
        // already reaches it.
        mUploadTasks.add(uploadTask);
        YCLog.info(TAG, "start UploadTask key=%s", param.getFid());
        mListener.getExecutorService().execute(uploadTask);
    }

    @Override
    public void query(UploadParam param) {
        // The query task is never added to the list, so stop, cancel and the status queries do not
        // see it.
        final UploadTask uploadTask = new UploadTaskImpl(param, this);
        mListener.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                uploadTask.query();
            }
        });
    }

    @Override
    public void stop() {
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            // Each held task gets its own runnable, so stops run on the executor in any order and
            // after this method returns.
            for (UploadTask task : mUploadTasks) {
                final UploadTask resultTask = task;
                mListener.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        resultTask.stop();
                    }
                });
            }
        }
    }

    @Override
    public void cancel() {
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            for (UploadTask task : mUploadTasks) {
                final UploadTask resultTask = task;
                mListener.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        resultTask.cancel();
                    }
                });
            }
        }
    }

    @Override
    public void cancel(UploadParam param) {
        // The new task is only listed, never executed, and the cancel that follows reaches every
        // held task. With task A running, cancel(paramB) posts cancel for both A and the new B.
        UploadTaskImpl uploadTask = new UploadTaskImpl(param, this);
        mUploadTasks.add(uploadTask);
        this.cancel();
    }

    @Override
    public boolean isComplete() {
        // Reads as false when no task is held, for example after any terminal callback has cleared
        // the list.
        return mUploadTasks.size() > 0 && mUploadTasks.get(0).isComplete();
    }

    @Override
    public boolean isCanceled() {
        return mUploadTasks.size() > 0 && mUploadTasks.get(0).isCanceled();
    }

    @Override
    public boolean isFailed() {
        return mUploadTasks.size() > 0 && mUploadTasks.get(0).isFailed();
    }

    @Override
    public void onUploadInit(String localVideoPath, String vid) {
        YCLog.info(TAG, "UploadTask onUploadInit fid=%s, vid=%s", localVideoPath, vid);
        if (mListener != null) {
            mListener.onUploadInit(localVideoPath, vid);
        }
    }

    @Override
    public void onProgress(String localVideoPath, int progress) {
        YCLog.info(TAG, "UploadTask onProgress key=%s progress=%d", localVideoPath, progress);
        if (mListener != null) {
            mListener.onProgress(localVideoPath, progress);
        }
    }

    @Override
    public void onError(String key, String uvid, int failType, int errorCode, String msg) {
        YCLog.info(TAG, "UploadTask onError key=%s", key);
        // Clears every task, not only the one that failed, so a second running task can no longer
        // be reached by stop or cancel.
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            mUploadTasks.clear();
        }
        if (mListener != null) {
            mListener.onError(key, uvid, failType, errorCode, msg);
        }
    }

    @Override
    public void onStop(String localVideoPath) {
        YCLog.info(TAG, "UploadTask onStop key=%s", localVideoPath);
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            mUploadTasks.clear();
        }
        if (mListener != null) {
            mListener.onStop(localVideoPath);
        }
    }

    @Override
    public void onCancel(String key, String vid) {
        YCLog.info(TAG, "UploadTask onCancel vid=%s", vid);
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            mUploadTasks.clear();
        }
        if (mListener != null) {
            mListener.onCancel(key, vid);
        }
    }

    @Override
    public synchronized void onFinish(String uvid, int status, String fid) {
        YCLog.info(TAG, "UploadTask onFinish key=%s", uvid);
        if (mUploadTasks != null && mUploadTasks.size() > 0) {
            mUploadTasks.clear();
        }
        if (mListener != null) {
            mListener.onFinish(uvid, status, fid);
        }
    }

    @Override
    public void onQueryProgress(String vid, int progress) {
        YCLog.info(TAG, "UploadTask onQueryProgress vid=%s, progress=%d", vid, progress);
        if (mListener != null) {
            mListener.onQueryProgress(vid, progress);
        }
    }
}

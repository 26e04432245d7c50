package com.dallevex.sdk.live.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the tasks the native media library posts back to Java: queued tasks one after another on
 * the queue's own thread, executor tasks on a pool. Each task is handed back to the native side
 * with its data, target and parameter; cancelTask drops the queued tasks of one target.
 */
public class TaskQueue {
    private static final String TAG = "TaskQueue";

    private HandlerThread mThread;
    private Handler mHandler;
    private ExecutorService mExecutor;
    /**
     * One token object per target, so the handler can find a target's messages by identity.
     */
    private final Map<Long, Object> mTargetTokens = new HashMap<Long, Object>();

    private static class Task implements Runnable {
        final long data, target, param;
        final int type, logLevel;

        Task(long data, long target, long param, int type, int logLevel) {
            this.data = data;
            this.target = target;
            this.param = param;
            this.type = type;
            this.logLevel = logLevel;
        }

        @Override
        public void run() {
            if (logLevel > 0) {
                YCLog.debug(TAG, "run task type:" + type + " target:" + target);
            }
            nativeRunTask(data, target, param);
        }
    }

    private static native void nativeRunTask(long data, long target, long param);

    public synchronized void startQueue() {
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread("media-task-queue");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mExecutor = Executors.newCachedThreadPool();
    }

    public synchronized void putToQueue(long data, long target, long param, int type, int logLevel) {
        if (mHandler == null) {
            YCLog.warn(TAG, "putToQueue before startQueue, task dropped");
            return;
        }
        Message msg = Message.obtain(mHandler, new Task(data, target, param, type, logLevel));
        Object token = mTargetTokens.get(target);
        if (token == null) {
            token = new Object();
            mTargetTokens.put(target, token);
        }
        msg.obj = token;
        mHandler.sendMessage(msg);
    }

    public synchronized void putToExecutor(long data, long target, long param, int logLevel) {
        if (mExecutor == null) {
            YCLog.warn(TAG, "putToExecutor before startQueue, task dropped");
            return;
        }
        mExecutor.execute(new Task(data, target, param, 0, logLevel));
    }

    /**
     * Drops the tasks of target that are still waiting in the queue.
     */
    public synchronized void cancelTask(long target) {
        Object token = mTargetTokens.remove(target);
        if (mHandler != null && token != null) {
            mHandler.removeCallbacksAndMessages(token);
        }
    }

    public synchronized void release() {
        if (mThread != null) {
            mHandler.removeCallbacksAndMessages(null);
            mTargetTokens.clear();
            mThread.quitSafely();
            mThread = null;
            mHandler = null;
        }
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }
}

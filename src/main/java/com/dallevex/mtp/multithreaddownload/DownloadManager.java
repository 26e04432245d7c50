/*
 * Runs each download as a Task on a fixed thread pool created by init, and tracks the tasks in a
 * map keyed by a caller-chosen tag. A Task takes the bytes already in name.tmp as its starting
 * point and asks the server for the rest with a Range header. It appends to the file, throttles to
 * the task's or the global speed limit, and renames the file once the stream ends. pause and
 * cancel set the task's volatile state, which a running worker checks between reads. Events go to
 * the task's current CallBack through a Handler on the main looper, with their values copied on
 * the worker thread.
 */
package com.dallevex.mtp.multithreaddownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HttpURLConnection, at most maxThreadNum at a time, one connection each.
 * A download is named by a tag; it is written to "name.tmp" in its folder and renamed to its name
 * when complete. A paused or failed download stays known under its tag and continues from where
 * it stopped (with a Range request) when it is started again. Callbacks run on the main thread.
 */
public class DownloadManager {

    /**
     * Task states. The tasks left in mTasks are RUNNING, PAUSED or FAILED, because both completion
     * and cancel remove the task.
     */
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_CANCELED = 3;
    private static final int STATE_FAILED = 4;

    private static final DownloadManager sInstance = new DownloadManager();

    /**
     * Concurrent because workers remove completed tasks while callers read the map from other
     * threads, and cancelAll removes entries while iterating keySet.
     */
    private final Map<String, Task> mTasks = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;
    /**
     * Volatile so that running workers read a change at their next chunk.
     */
    private volatile long mGlobalSpeedLimit;

    public static DownloadManager getInstance() {
        return sInstance;
    }

    public synchronized boolean hasInited() {
        return mExecutor != null;
    }

    /**
     * Only the first call creates the pool, so later configurations are ignored. Math.max keeps
     * the pool size at least 1, because newFixedThreadPool rejects 0 or less.
     */
    public synchronized void init(Context context, DownloadConfiguration configuration) {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(Math.max(1, configuration.getMaxThreadNum()));
        }
    }

    /**
     * Starts the download, or continues it when the tag is paused or failed; a running one only
     * gets the new callback.
     */
    public synchronized void download(DownloadRequest request, String tag, CallBack callBack) {
        if (mExecutor == null) {
            throw new IllegalStateException("DownloadManager is not initialised");
        }
        // An existing task keeps its original request, so a different DownloadRequest under a
        // known tag is ignored and only the callback is replaced.
        Task task = mTasks.get(tag);
        if (task == null) {
            task = new Task(request, tag);
            mTasks.put(tag, task);
        }
        task.mCallBack = callBack;
        // Only a task whose state is not RUNNING is submitted. A paused or failed task is
        // submitted again, and its new run resumes from the tmp file's length.
        if (task.mState != STATE_RUNNING) {
            task.mState = STATE_RUNNING;
            mExecutor.execute(task);
        }
    }

    public void pause(String tag) {
        Task task = mTasks.get(tag);
        // Only a running task can be paused. The worker notices at its next read and posts PAUSED,
        // keeping the tmp file.
        if (task != null && task.mState == STATE_RUNNING) {
            task.mState = STATE_PAUSED;
        }
    }

    public void pauseAll() {
        for (String tag : mTasks.keySet()) {
            pause(tag);
        }
    }

    /**
     * Stops the download and deletes what was fetched so far.
     */
    public void cancel(String tag) {
        // Removed first, so isTaskExist is false at once and a later download under this tag
        // creates a new task.
        Task task = mTasks.remove(tag);
        if (task == null) {
            return;
        }
        boolean running = task.mState == STATE_RUNNING;
        task.mState = STATE_CANCELED;
        // A running worker deletes the tmp file and posts CANCELED itself when it sees the state;
        // for a task that is not running, the cleanup and the event happen here.
        if (!running) {
            task.tmpFile().delete();
            task.post(Task.CANCELED);
        }
    }

    public void cancelAll() {
        for (String tag : mTasks.keySet()) {
            cancel(tag);
        }
    }

    public boolean isTaskExist(String tag) {
        return mTasks.containsKey(tag);
    }

    public boolean isRunning(String tag) {
        Task task = mTasks.get(tag);
        return task != null && task.mState == STATE_RUNNING;
    }

    /**
     * Percent done, 0 to 100; 0 for an unknown tag or size.
     */
    public float getProgress(String tag) {
        // A task whose total is still unknown (-1) reports 0.
        Task task = mTasks.get(tag);
        return task == null ? 0 : task.percent();
    }

    /**
     * Bytes per second for every download without its own limit; 0 for none.
     */
    public void setGlobalSpeedLimit(long limit) {
        mGlobalSpeedLimit = limit;
    }

    /**
     * Bytes per second for this download; 0 for none.
     */
    public void setTaskSpeedLimit(String tag, long limit) {
        Task task = mTasks.get(tag);
        if (task != null) {
            task.mSpeedLimit = limit;
        }
    }

    /**
     * The same Task object is submitted again on resume, so mFinished, mTotal and mRangeSupport
     * keep their old values until the new run sets them after connecting.
     */
    private final class Task implements Runnable {
        /**
         * Event codes for post, separate from the manager's state codes; any code without its own
         * case, CANCELED included, goes to onDownloadCanceled.
         */
        static final int STARTED = 0;
        static final int CONNECTING = 1;
        static final int CONNECTED = 2;
        static final int PROGRESS = 3;
        static final int COMPLETED = 4;
        static final int PAUSED = 5;
        static final int CANCELED = 6;

        private final DownloadRequest mRequest;
        private final String mTag;
        /**
         * Written by download on a caller thread and read by the worker, hence volatile.
         */
        volatile CallBack mCallBack;
        volatile int mState;
        volatile long mSpeedLimit;
        private volatile long mFinished;
        /**
         * -1 until a response gives a Content-Length.
         */
        private volatile long mTotal = -1;
        private volatile boolean mRangeSupport;

        Task(DownloadRequest request, String tag) {
            mRequest = request;
            mTag = tag;
        }

        File tmpFile() {
            // Partial data lives beside the final file (name app.apk gives app.apk.tmp), and its
            // length is the resume offset.
            return new File(mRequest.getFolder(), mRequest.getName() + ".tmp");
        }

        float percent() {
            // E.g. 2500 of 10000 bytes gives 25.0; a total of -1 or 0 gives 0.
            return mTotal > 0 ? mFinished * 100f / mTotal : 0;
        }

        @Override
        public void run() {
            post(STARTED);
            HttpURLConnection connection = null;
            InputStream in = null;
            RandomAccessFile out = null;
            try {
                post(CONNECTING);
                File folder = mRequest.getFolder();
                // Only a failing mkdirs on a missing folder is an error; the IOException takes the
                // failure path below.
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                File tmp = tmpFile();
                // Bytes left by an earlier paused or failed run; e.g. 4000 bytes on disk request
                // "bytes=4000-".
                long start = tmp.exists() ? tmp.length() : 0;
                connection = (HttpURLConnection) new URL(mRequest.getUri()).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (start > 0) {
                    connection.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = connection.getResponseCode();
                // A 200 means the whole file is coming, so start is reset and the partial data is
                // truncated below. A 206 keeps the data, and any other code fails the download.
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long length = connection.getContentLength();
                // The Content-Length of a 206 counts only the remaining bytes, so start is added:
                // 4000 kept plus 6000 sent gives 10000. A missing length leaves the total at -1.
                mTotal = length < 0 ? -1 : start + length;
                // A 206 proves range support; otherwise the Accept-Ranges header decides.
                mRangeSupport = code == HttpURLConnection.HTTP_PARTIAL
                        || "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges"));
                mFinished = start;
                post(CONNECTED);

                out = new RandomAccessFile(tmp, "rw");
                // setLength cuts the file to start, which drops stale bytes past the resume point
                // and empties the file after a 200.
                out.setLength(start);
                out.seek(start);
                in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                long windowStart = System.currentTimeMillis();
                long windowBytes = 0;
                long lastPost = 0;
                int read;
                // State is checked before every read, so a pause or cancel takes effect after at
                // most one more buffer.
                while (mState == STATE_RUNNING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    mFinished += read;
                    windowBytes += read;
                    // A task limit overrides the global one. The window opens when the body
                    // starts, so the rate is averaged over the whole run: at 100000 bytes/s, 50000
                    // bytes after 200 ms give 500 - 200 = 300 ms of sleep.
                    long limit = mSpeedLimit > 0 ? mSpeedLimit : mGlobalSpeedLimit;
                    if (limit > 0) {
                        long ahead = windowBytes * 1000 / limit - (System.currentTimeMillis() - windowStart);
                        if (ahead > 0) {
                            Thread.sleep(ahead);
                        }
                    }
                    long now = System.currentTimeMillis();
                    // Progress is posted at most every 200 ms; lastPost starts at 0, so the first
                    // chunk always posts.
                    if (now - lastPost >= 200) {
                        lastPost = now;
                        post(PROGRESS);
                    }
                }
                // Closed before the rename below, then nulled so that finally does not close it
                // again.
                out.close();
                out = null;
                // The state decides the outcome once the loop ends, so a pause or cancel that
                // lands after the last read still takes priority over completion.
                if (mState == STATE_PAUSED) {
                    post(PAUSED);
                } else if (mState == STATE_CANCELED) {
                    tmp.delete();
                    post(CANCELED);
                } else {
                    File file = new File(folder, mRequest.getName());
                    // An old file of the same name is deleted first. If that delete or the rename
                    // fails, the IOException fails the download and keeps the tmp file.
                    if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp + " to " + file);
                    }
                    // Setting the total to the bytes written makes the last progress of a
                    // non-empty file read 100 percent, even when the length was unknown.
                    mTotal = mFinished;
                    // Removed before COMPLETED is posted, so a callback that starts the same tag
                    // again gets a new task.
                    mTasks.remove(mTag);
                    post(PROGRESS);
                    post(COMPLETED);
                }
            } catch (final Exception e) {
                // An exception after a pause or cancel is reported as that pause or cancel, not as
                // a failure.
                if (mState == STATE_CANCELED) {
                    tmpFile().delete();
                    post(CANCELED);
                } else if (mState == STATE_PAUSED) {
                    post(PAUSED);
                } else {
                    // FAILED keeps the task in the map, so starting the tag again resumes from the
                    // tmp file. Failure goes straight to onFailed because post has no failure
                    // event.
                    mState = STATE_FAILED;
                    final CallBack callBack = mCallBack;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onFailed(new DownloadException("download of " + mTag + " failed", e));
                            }
                        }
                    });
                }
            } finally {
                closeQuietly(in);
                closeQuietly(out);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        void post(final int event) {
            // The callback is read once, so the null check and the call use the same one even if
            // download swaps it.
            final CallBack callBack = mCallBack;
            if (callBack == null) {
                return;
            }
            // Values are copied now, on the worker, so each callback sees them as they were at
            // this event rather than when the main thread runs it.
            final long finished = mFinished;
            final long total = mTotal;
            final float percent = percent();
            final boolean rangeSupport = mRangeSupport;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (event) {
                        case STARTED:
                            callBack.onStarted();
                            break;
                        case CONNECTING:
                            callBack.onConnecting();
                            break;
                        case CONNECTED:
                            callBack.onConnected(total, rangeSupport);
                            break;
                        case PROGRESS:
                            callBack.onProgress(finished, total, percent);
                            break;
                        case COMPLETED:
                            callBack.onCompleted();
                            break;
                        case PAUSED:
                            callBack.onDownloadPaused();
                            break;
                        default:
                            callBack.onDownloadCanceled();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Close failures are ignored so that cleanup in finally cannot change the download's outcome.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}

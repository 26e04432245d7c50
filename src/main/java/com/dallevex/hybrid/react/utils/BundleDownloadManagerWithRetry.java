/*
 * Downloads one file like the single-try version, but runs each attempt through a Retryer: at most
 * three attempts, 50 ms apart. An attempt counts as failed when tryDownload returns a non-null
 * HTTP code and as finished when it returns null. The listener may be null here. It gets
 * onProgress(-1, -1) at the start of every attempt, onFailed after every failed attempt with a
 * running attempt count, and onSuccess once on success. doInBackground returns no result, so the
 * outcome is known only through the listener calls.
 */
package com.dallevex.hybrid.react.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;
import com.viper.android.mega.base.Predicates;
import com.viper.android.mega.retry.Retryer;
import com.viper.android.mega.retry.RetryerBuilder;
import com.viper.android.mega.retry.StopStrategies;
import com.viper.android.mega.retry.WaitStrategies;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

/**
 * 通过{@code AsyncTask}实现文件的下载，并通过{@code Retryer}实现重试逻辑。
 */
public class BundleDownloadManagerWithRetry {

    /**
     * Only the DEBUG and ERROR levels reach the MTP logger.
     */
    private static void logPrint(int level, Object oTAG, String message) {
        switch (level) {
            case Log.DEBUG:
                MTPApi.LOGGER.debug(oTAG, message);
                break;

            case Log.ERROR:
                MTPApi.LOGGER.error(oTAG, message);
                break;
        }
    }

    /**
     * 下载文件。
     *
     * @param url      the url to download.
     * @param target   the file which download save to.
     * @param listener the listener to notify the progress and result of this download.
     * @return the async task use to download file.
     */
    public static DownloadAsyncTask download(String url, File target,
                                             DownloadListener listener) {
        // Zero timeouts select the 60-second defaults in the task constructor.
        return download(url, target, listener, 0, 0);
    }

    /**
     * 下载文件。
     *
     * @param url        the url to download.
     * @param target     the file which download save to.
     * @param listener   the listener to notify the progress and result of this download.
     * @param readTime   socket read timeout
     * @param connectTime socket connect timeout
     * @return the async task use to download file.
     */
    public static DownloadAsyncTask download(String url, File target, DownloadListener listener, int
            readTime, int connectTime) {
        DownloadAsyncTask task = new DownloadAsyncTask(target, listener, readTime, connectTime);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        return task;
    }

    public static class DownloadAsyncTask extends AsyncTask<String, Integer, Void> {
        private static final String TAG = "DownloadAsyncTask";
        private static final int BufferSize = 4096;
        private static final int TIMEOUT_READ = 1000 * 60;
        private static final int TIMEOUT_CONNECT = 1000 * 60;

        /**
         * Per-task count of failed attempts. It is incremented only by getRetryCount, just before
         * onFailed is called.
         */
        private final AtomicInteger mRetryCounter = new AtomicInteger(0);

        private File mFile;
        private DownloadListener mListener;
        private int mReadTimeOut;
        private int mConnectTimeOut;


        DownloadAsyncTask(File file, DownloadListener listener, int readTimeOut, int connectTimeOut) {
            mListener = listener;
            mFile = file;
            mReadTimeOut = readTimeOut == 0 ? TIMEOUT_READ : readTimeOut;
            mConnectTimeOut = connectTimeOut == 0 ? TIMEOUT_CONNECT : connectTimeOut;
        }

        @Override
        protected Void doInBackground(String... params) {

            final String url = params[0];

            // The lambda captures the URL, so every retry requests the same address.
            Callable<Integer> callable = () -> tryDownload(url);

            // If all three attempts fail, the listener sees onFailed with retry counts 1, 2 and 3,
            // and onSuccess is never called.
            Retryer<Integer> retryer = RetryerBuilder.<Integer>newBuilder()
                    .withWaitStrategy(WaitStrategies.fixedWait(50, TimeUnit.MILLISECONDS))
                    .withStopStrategy(StopStrategies.stopAfterAttempt(3))
                    .retryIfResult(Predicates.notNull())
                    .build();

            // Any Throwable from the retryer is logged and swallowed, so the task always ends by
            // returning null.
            try {
                retryer.call(callable);
            } catch (Throwable t) {
                logPrint(Log.ERROR, TAG, "error when retry " + t);
            }

            return null;
        }

        /**
         * Socket Read TimeOut
         *
         * @return 返回设置的超时时间，默认是{@link #TIMEOUT_READ}
         */
        private int getReadTimeOut() {
            return mReadTimeOut;
        }

        /**
         * Socket Connect TimeOut
         *
         * @return 返回设置的超时时间，默认是{@link #TIMEOUT_CONNECT}
         */
        private int getConnectTimeOut() {
            return mConnectTimeOut;
        }

        private File getDownloadFile() {
            return mFile;
        }

        private DownloadListener getDownloadListener() {
            return mListener;
        }

        /**
         * Not a plain getter: each call increments the counter, so it must be called exactly once
         * per failure; the first failure reports 1.
         */
        private int getRetryCount() {
            return mRetryCounter.incrementAndGet();
        }

        @Nullable
        private Integer tryDownload(String url) {
            if (getDownloadListener() != null) {
                getDownloadListener().onProgress(-1, -1);
            }
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            int responseCode = -1;
            try {
                URL downloadURL = new URL(url);
                connection = (HttpURLConnection) downloadURL.openConnection();
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(getConnectTimeOut());
                connection.setReadTimeout(getReadTimeOut());

                connection.connect();
                responseCode = connection.getResponseCode();
                // A non-200 status is a failed attempt and is retried. For example, a 404 returns
                // 404 and another GET follows after 50 ms.
                if (HttpURLConnection.HTTP_OK != responseCode) {
                    logPrint(Log.ERROR, TAG, "connect failed code " + responseCode);
                    if (getDownloadListener() != null) {
                        getDownloadListener().onFailed(responseCode, getDownloadFile(), getRetryCount());
                    }
                    return responseCode;
                }

                // -1 when the length is unknown, which suppresses the per-chunk progress calls
                // below.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                fileOutputStream = new FileOutputStream(getDownloadFile());

                byte buffer[] = new byte[BufferSize];
                long totalLoad = 0;
                int loadSize;
                while (-1 != (loadSize = inputStream.read(buffer))) {
                    // A cancel becomes a caught exception that returns code 200, which the Retryer
                    // treats as a failure. The next attempt reconnects and fails again at its
                    // first chunk.
                    if (isCancelled()) {
                        throw new Exception("download canceled");
                    }

                    fileOutputStream.write(buffer, 0, loadSize);
                    if (fileLength > 0) {
                        totalLoad += loadSize;
                        if (getDownloadListener() != null) {
                            getDownloadListener().onProgress((int) totalLoad, fileLength);
                        }
                    }
                }

            } catch (Throwable e) {
                logPrint(Log.ERROR, TAG, "connect exception " + e.toString());
                if (getDownloadListener() != null) {
                    getDownloadListener().onFailed(responseCode, getDownloadFile(), getRetryCount());
                }
                // Returning the code instead of rethrowing leaves the retry decision to the result
                // predicate.
                return responseCode;
            } finally {
                // Close failures are only logged, so they never turn a finished download into a
                // retry.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        logPrint(Log.ERROR, TAG, "file output stream close exception " + e.toString());
                    }
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        logPrint(Log.ERROR, TAG, "input stream connect exception " + e.toString());
                    }
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            logPrint(Log.DEBUG, TAG, "download success");
            if (getDownloadListener() != null) {
                getDownloadListener().onSuccess(getDownloadFile());
            }
            // null makes the Retryer stop with no further attempts.
            return null;
        }

    }
}

/*
 * Downloads one URL to a file with a single HTTP GET on AsyncTask's thread pool and reports start,
 * progress, failure or success to a DownloadListener. Each download call builds a new
 * DownloadAsyncTask and starts it at once; the task streams the response body into the target file
 * in 4096-byte chunks. Listener callbacks run on the background thread inside doInBackground, not
 * on the UI thread. Every failure reports a retry count of 1, because only one attempt is made.
 */
package com.dallevex.hybrid.react.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过{@code AsyncTask}实现文件的下载。
 */
@Deprecated
public class BundleDownloadManager {

    /**
     * Only Log.ERROR is forwarded to the MTP logger; any other level is dropped.
     */
    private static void logPrint(int level, Object oTAG, String msg) {
        switch (level) {
            case Log.ERROR:
                MTPApi.LOGGER.error(oTAG, msg);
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
    public static DownloadAsyncTask download(String url, File target, DownloadListener listener) {
        DownloadAsyncTask task = new DownloadAsyncTask(target, listener);
        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of queueing on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        return task;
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

    private static class DownloadAsyncTask extends AsyncTask<String, Integer, String> {
        private static final String TAG = "DownloadAsyncTask";
        private static final int BufferSize = 4096;
        /**
         * Both default timeouts are 60,000 ms; a caller that passes 0 gets these values.
         */
        private static final int TIMEOUT_READ = 1000 * 60;
        private static final int TIMEOUT_CONNECT = 1000 * 60;

        private File mFile;
        private DownloadListener mListener;
        private int mReadTimeOut;
        private int mConnectTimeOut;


        public DownloadAsyncTask(File file, DownloadListener listener) {
            this(file, listener, TIMEOUT_READ, TIMEOUT_CONNECT);
        }

        public DownloadAsyncTask(File file, DownloadListener listener, int readTimeOut, int connectTimeOut) {
            mListener = listener;
            mFile = file;
            // 0 selects the default. A negative value is kept as is, which makes setConnectTimeout
            // or setReadTimeout throw IllegalArgumentException inside doInBackground; that ends as
            // onFailed with code -1.
            mReadTimeOut = readTimeOut == 0 ? TIMEOUT_READ : readTimeOut;
            mConnectTimeOut = connectTimeOut == 0 ? TIMEOUT_CONNECT : connectTimeOut;
        }

        @Override
        protected String doInBackground(String... params) {
            String id = params[0];
            // (-1, -1) marks the start of the download, sent before any connection is opened.
            mListener.onProgress(-1, -1);

            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            // Stays -1 when the failure happens before a response arrives, such as a malformed URL
            // or a connect timeout, so onFailed then receives -1.
            int responseCode = -1;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(mConnectTimeOut);
                connection.setReadTimeout(mReadTimeOut);

                connection.connect();
                responseCode = connection.getResponseCode();
                // Any status other than 200 counts as a failure, including other 2xx codes such as
                // 206, and nothing is written to the file.
                if (HttpURLConnection.HTTP_OK != responseCode) {
                    logPrint(Log.ERROR, TAG, "connect failed code " + responseCode);
                    mListener.onFailed(responseCode, mFile, 1);
                    return id;
                }

                // getContentLength returns -1 when the length is unknown; in that case no progress
                // is reported after the initial (-1, -1).
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                fileOutputStream = new FileOutputStream(mFile);

                byte buffer[] = new byte[BufferSize];
                long totalLoad = 0;
                int loadSize;
                while (-1 != (loadSize = inputStream.read(buffer))) {
                    // Cancellation is checked once per chunk. The thrown exception is caught below
                    // and reported through onFailed with the HTTP code already received, usually
                    // 200.
                    if (isCancelled()) {
                        throw new Exception("download canceled");
                    }

                    fileOutputStream.write(buffer, 0, loadSize);
                    if (fileLength > 0) {
                        // Example: a 10000-byte body read in full 4096-byte chunks reports (4096,
                        // 10000), (8192, 10000), then (10000, 10000).
                        totalLoad += loadSize;
                        mListener.onProgress((int) totalLoad, fileLength);
                    }
                }

            } catch (Throwable e) {
                logPrint(Log.ERROR, TAG, "connect exception " + e.toString());
                mListener.onFailed(responseCode, mFile, 1);
                return id;
            } finally {
                // Close errors are only logged and do not change the outcome that has already been
                // decided.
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

            // Reached only when the read loop ends normally; the early returns above skip
            // onSuccess.
            mListener.onSuccess(mFile);
            return id;
        }
    }
}

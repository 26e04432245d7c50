/*
 * Uploads local files to per-file URLs with HTTP PUT, running up to four uploads at once on a
 * thread pool and queueing the rest. startUpload either registers a task as running and submits
 * it, or puts it on the waiting list. When a task ends, whether it succeeded or failed, it calls
 * onTaskFinished, which frees its slot and either starts a waiting task or fires onComplete once
 * nothing is left running. Synchronized methods guard both lists. cancel empties them so that
 * tasks ending afterwards neither start others nor signal completion.
 */
package com.dallevex.niko.dynamic.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dallevex.niko.basebiz.env.NikoEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NikoMediaUploadHelper {
    /**
     * Bounds both the pool size and the length of the running list.
     */
    private static final int MAX_TASK_COUNT = 4;

    /**
     * Set by cancel and cleared by each startUpload; while set, finished tasks do not start
     * waiting ones.
     */
    private volatile boolean mIsCancel;
    private static ExecutorService mExecutorService;

    /**
     * Holds the tasks already submitted to the executor; both lists are only changed inside
     * synchronized methods.
     */
    private LinkedList<UploadTask> mRunningTask = new LinkedList<>();
    private LinkedList<UploadTask> mWaitingTask = new LinkedList<>();
    /**
     * One listener is shared by every task, and each startUpload call replaces it, so earlier
     * tasks report to the latest listener.
     */
    private OnUploadListener mOnUploadListener;

    public NikoMediaUploadHelper() {
        mExecutorService = Executors.newFixedThreadPool(MAX_TASK_COUNT);
    }

    /**
     * 执行上传任务
     */
    public synchronized void startUpload(UploadInfo uploadInfo, OnUploadListener onUploadListener) {
        mIsCancel = false;
        mOnUploadListener = onUploadListener;

        UploadTask uploadTask = new UploadTask(uploadInfo);

        if (mRunningTask.size() < MAX_TASK_COUNT) {
            mRunningTask.addLast(uploadTask);
            mExecutorService.execute(uploadTask);
        } else {
            mWaitingTask.addLast(uploadTask);
        }
    }

    /**
     * 执行多个上传任务
     */
    public synchronized void startUpload(List<UploadInfo> list, OnUploadListener onUploadListener) {
        // Each item goes through the single-item path, which re-enters the same lock.
        for (UploadInfo info : list) {
            startUpload(info, onUploadListener);
        }
    }

    /**
     * Called once per finished task. It drops the finished task's own running entry.
     */
    private synchronized void startNextIsNeed(UploadTask finishedTask) {
        if (mIsCancel) {
            return;
        }
        mRunningTask.remove(finishedTask);

        if (mWaitingTask.size() > 0) {
            UploadTask task = mWaitingTask.removeLast();
            mRunningTask.addLast(task);
            mExecutorService.execute(task);
        } else if (mRunningTask.size() == 0) {
            mOnUploadListener.onComplete();
        }
    }

    /**
     * Releases the slot of a finished task, unless a cancel already dropped it from the list.
     */
    private synchronized void onTaskFinished(UploadTask task) {
        // After cancel the running list is empty, so a late-finishing task is ignored here, and a
        // second call for the same task also does nothing.
        if (mRunningTask.contains(task)) {
            startNextIsNeed(task);
        }
    }

    /**
     * 取消所有上传任务
     */
    public synchronized void cancel() {
        // Tasks already executing are not interrupted; they run to the end and may still call
        // onSuccess or onError.
        mIsCancel = true;
        mWaitingTask.clear();
        mRunningTask.clear();

        if (mOnUploadListener != null) {
            mOnUploadListener.onCancel();
        }
    }

    /**
     * Performs one upload on a pool thread and always reports back through onTaskFinished.
     */
    private class UploadTask implements Runnable {

        private UploadInfo mUploadInfo;

        public UploadTask(UploadInfo uploadInfo) {
            this.mUploadInfo = uploadInfo;
        }

        @Override
        public void run() {
            File file = new File(mUploadInfo.filePath);

            // A missing file is reported as an error and frees its slot without opening a
            // connection.
            if (!file.exists()) {
                if (mOnUploadListener != null) {
                    mOnUploadListener.onError(mUploadInfo, new RuntimeException("The file is not exist !"));
                }

                onTaskFinished(this);
                return;
            }

            HttpURLConnection conn = null;
            OutputStream out = null;
            InputStream input = null;
            try {
                URL url = new URL(mUploadInfo.uploadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestMethod("PUT");
                // The request body is the raw file, copied in 1024-byte chunks.
                out = conn.getOutputStream();

                input = new FileInputStream(mUploadInfo.filePath);
                byte[] buffer = new byte[1024];
                int temp;
                while ((temp = input.read(buffer)) != -1) {
                    out.write(buffer, 0, temp);
                }

                // Reading the status sends the request. Only 200 counts as success, so a 201 or
                // 204 is reported through onError.
                int responseCode = conn.getResponseCode();
                if (mOnUploadListener != null) {
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        mOnUploadListener.onError(mUploadInfo, new IllegalStateException("the result code is :" + responseCode));
                    } else {
                        mOnUploadListener.onSuccess(mUploadInfo);
                    }
                }

                // An exception thrown earlier in the try block skips this call; the catch block
                // then releases that task's slot.
                onTaskFinished(this);

            } catch (Exception e) {
                e.printStackTrace();
                if (mOnUploadListener != null) {
                    mOnUploadListener.onError(mUploadInfo, e);
                }
                onTaskFinished(this);
            } finally {
                // Streams are closed and the connection is dropped whatever the outcome, after the
                // listener has already been told.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void setThumbnailHeader(HttpURLConnection conn, UploadInfo mUploadInfo) {
            if (mUploadInfo.originWidth < 0 || mUploadInfo.originHeight < 0) {
                return;
            }

            try {
                Uri uri = Uri.parse(mUploadInfo.uploadUrl);

                JsonObject referObj = new JsonObject();
                referObj.addProperty("is_pic_info", NikoEnv.isOfficial() ? 0 : 1);

                JsonArray rulesArray = new JsonArray();

                String rule = "";

                if (mUploadInfo.originHeight > mUploadInfo.originWidth && mUploadInfo.originWidth > 300) {
                    rule = "imageMogr2/thumbnail/300x";
                } else if (mUploadInfo.originWidth > mUploadInfo.originHeight && mUploadInfo.originHeight > 300) {
                    rule = "imageMogr2/thumbnail/x300";
                }

                rule = TextUtils.isEmpty(rule) ? rule + "imageMogr2/quality/80" : rule + "/quality/80";

                JsonObject subject = new JsonObject();
                subject.addProperty("fileid", uri.getLastPathSegment());
                subject.addProperty("rule", rule);
                rulesArray.add(subject);
                referObj.add("rules", rulesArray);

                LogUtils.i(referObj.toString());

                conn.setRequestProperty("Pic-Operations", referObj.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void printResponse(HttpURLConnection conn) {

            if (NikoEnv.isOfficial()) {
                return;
            }

            StringBuilder builder = new StringBuilder();
            BufferedReader br = null;
            try {
                // Get the input stream line by line

                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = br.readLine()) != null) {
                    final byte[] bytes = inputLine.getBytes();
                    inputLine = new String(bytes, "UTF-8");
                    builder.append(inputLine);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.i(builder);
        }
    }

    /**
     * onSuccess and onError run on pool threads, onComplete on the thread of the last finishing
     * task, and onCancel on the thread that calls cancel.
     */
    public interface OnUploadListener {
        void onSuccess(UploadInfo uploadInfo);

        void onError(UploadInfo uploadInfo, Throwable e);

        void onComplete();

        void onCancel();
    }

    /**
     * filePath names the local file that is checked and streamed; uploadUrl is the PUT target.
     */
    public static class UploadInfo {
        public String filePath;
        public String uploadUrl;
        public int originWidth;
        public int originHeight;
    }

}

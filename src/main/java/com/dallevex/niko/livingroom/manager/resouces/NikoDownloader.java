/*
 * Downloads gift effect resources on a fixed pool of five threads, checks each file's MD5 and
 * unpacks archives into a folder next to where they were saved. startDownload wraps a resource in
 * a DownloadInfo and hands it to doDownload. doDownload either starts a DownloadTask or, when five
 * are already running, parks the info in a first-in-first-out waiting list. Each task reports
 * success or failure through its listener, and both outcomes go to onDownloadComplete, which frees
 * the slot and starts the oldest waiting item. Caller threads and pool threads share the two
 * lists, so both methods that touch them are synchronized on the downloader.
 */
package com.dallevex.niko.livingroom.manager.resouces;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class NikoDownloader {

    static String TAG = "NikoDownloader";
    /**
     * Caps both the pool size and the number of entries in mDownloadingList, so changing it
     * changes both together.
     */
    private static final int MAX_THREAD_COUNT = 5;

    /**
     * Holds infos that arrived while all slots were busy, oldest first; an info equal to one
     * already waiting is not added again.
     */
    private LinkedList<DownloadInfo> mWaitingList = new LinkedList<>();
    /**
     * Holds infos already handed to the pool; an entry stays until its listener fires and
     * onDownloadComplete removes it.
     */
    private ArrayList<DownloadInfo> mDownloadingList = new ArrayList<>(MAX_THREAD_COUNT);
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_COUNT);

    /**
     * Copies the expected md5 from the resource so DownloadInfo.equals can compare by file name
     * and md5; resourceSavePath is where the raw download is written, and an archive's unpack
     * folder is derived from it.
     */
    protected void startDownload(GiftEffectResourceMd5List.Data giftEffectResource, String resourceSavePath) {
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.savePath = resourceSavePath;
        downloadInfo.data = giftEffectResource;
        downloadInfo.md5 = giftEffectResource.md5;
        doDownload(downloadInfo);
    }

    private synchronized void doDownload(DownloadInfo downloadInfo) {

        // Only logs: an equal info that is already running falls through to the else branch below
        // and is queued, so it runs again after a slot frees; for an unpacked archive its task
        // then finds the folder and succeeds at once.
        if (mDownloadingList.contains(downloadInfo)) {
            KLog.info("downloadInfo is downloading." + downloadInfo.toString());
        }

        // 控制同一时间最多只能有MAX_THREAD_COUNT个任务在运行。多余的加入到等待队列中。
        if (mDownloadingList.size() < MAX_THREAD_COUNT && !mDownloadingList.contains(downloadInfo)) {
            mDownloadingList.add(downloadInfo);
            // Both outcomes release the slot the same way; the listener runs on the pool thread,
            // so onDownloadComplete takes the lock from there.
            DownloadTask downloadTask = new DownloadTask(downloadInfo, new OnDownloadListener() {
                @Override
                public void onSuccess(DownloadInfo downloadInfo) {
                    onDownloadComplete(downloadInfo);
                }

                @Override
                public void onFailed(DownloadInfo downloadInfo) {
                    onDownloadComplete(downloadInfo);
                }
            });
            mThreadPool.execute(downloadTask);
        } else {
            // Reached when five tasks are running or an equal info is already running.
            if (!mWaitingList.contains(downloadInfo)) {
                mWaitingList.addLast(downloadInfo);
            }
        }
    }

    /**
     * Called from a pool thread when a task ends. Removing by equals frees the slot, then the
     * oldest waiting info goes back through doDownload; the monitor is reentrant, so the nested
     * synchronized call does not block.
     */
    private synchronized void onDownloadComplete(DownloadInfo downloadInfo) {
        mDownloadingList.remove(downloadInfo);

        // when there is still undone tasks.
        if (mWaitingList.size() > 0) {
            try {
                // removeFirst throws NoSuchElementException on an empty list, which the size check
                // above rules out while the lock is held.
                DownloadInfo removeDownloadInfo = mWaitingList.removeFirst();
                doDownload(removeDownloadInfo);
            } catch (NoSuchElementException e) {
                KLog.error(e.getMessage());
            }
        }
    }

    public interface OnDownloadListener {
        void onSuccess(DownloadInfo downloadInfo);

        void onFailed(DownloadInfo giftEffectResource);
    }

    /**
     * Identity of a download: two infos are equal when data.filename (the URL) and md5 match,
     * whatever savePath holds.
     */
    static class DownloadInfo {
        public GiftEffectResourceMd5List.Data data;
        public String savePath;
        public String md5;

        @Override
        public String toString() {
            return "DownloadInfo{" +
                    "data=" + data +
                    ", savePath='" + savePath + '\'' +
                    '}';
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof DownloadInfo) {
                // Reads data on both sides, so every DownloadInfo compared must have a non-null
                // data.
                if (TextUtils.equals(data.filename, ((DownloadInfo) obj).data.filename) && TextUtils.equals(md5, ((DownloadInfo) obj).md5)) {
                    return true;
                }
            }
            return false;
        }
    }

    static class DownloadTask implements Runnable {
        private static final String TAG = "GiftEffectResourceDownloadTask";
        private DownloadInfo downloadInfo;
        private OnDownloadListener listener;

        DownloadTask(DownloadInfo downloadInfo, OnDownloadListener listener) {
            this.downloadInfo = downloadInfo;
            this.listener = listener;
        }

        /**
         * Turns a save path into the folder an archive unpacks into by cutting at the last dot and
         * adding a separator, e.g. "/res/abc.zip" gives "/res/abc/"; a path with no dot gives
         * null.
         */
        private String buildSaveDir(String savePath) {
            //zip result : resourcePath ---> dir path
            String saveDir = null;
            int index = savePath.lastIndexOf(".");
            if (index >= 0 && index <= savePath.length()) {
                saveDir = savePath.substring(0, savePath.lastIndexOf(".")) + File.separator;
            }
            return saveDir;
        }

        @Override
        public void run() {

            String savePath = downloadInfo.savePath;
            // A null folder skips the shortcut below; otherwise an existing folder counts as an
            // earlier finished download for any file type.
            String saveDir = buildSaveDir(savePath);
            // already unpacked before, nothing to download
            if (!TextUtils.isEmpty(saveDir) && FileUtil.isDirExists(saveDir)) {
                KLog.info("saveDir is exist." + downloadInfo.toString());
                listener.onSuccess(downloadInfo);
                return;
            }

            // The filename field holds the full download URL.
            String url = downloadInfo.data.filename;
            if (TextUtils.isEmpty(url)) {
                KLog.error("url is null");
                listener.onFailed(downloadInfo);
                return;
            }

            KLog.info("NikoDownloader download file url: " + url);


            // Only the last path segment is percent-encoded, e.g. a Chinese file name in
            // ".../gift/<name>.zip" becomes its UTF-8 %XX form while the rest of the URL is kept;
            // String.replace swaps every occurrence of that segment text.
            if (CommonUtil.containsChinese(url)) {
                Uri uri = Uri.parse(url);
                String lastPathSegment = uri.getLastPathSegment();
                String encode = Uri.encode(lastPathSegment);
                url = url.replace(lastPathSegment, encode);
            }

            HttpURLConnection con = null;
            InputStream responseInputStream = null;
            try {
                URL durl = new URL(url);
                con = (HttpURLConnection) durl.openConnection();
                con.setUseCaches(false);  //不使用缓存

                KLog.info("download file start getResponseCode");
                // Blocks until the response headers arrive; any status other than exactly 200
                // counts as a failure below.
                int code = con.getResponseCode();
                KLog.info("download file end getResponseCode: " + code);
                if (code == 200) {    //成功获得
                    responseInputStream = con.getInputStream();

                    KLog.info("download file start FileUtil.writeFileWithMd5");
                    // Writes the stream to savePath and returns the MD5 of what was written; an
                    // empty result is treated as a failed write.
                    String realMd5 = FileUtil.writeFileWithMd5(responseInputStream, savePath);
                    KLog.info("download file end FileUtil.writeFileWithMd5: " + realMd5);
                    // An empty real MD5 fails. A non-empty expected md5 must equal the real one
                    // upper-cased, so it must be stored in upper case to match. An empty expected
                    // md5 skips the comparison.
                    if (CommonUtil.isEmpty(realMd5)) {
                        KLog.error("download file failed with wrong md5: " + url);
                        listener.onFailed(downloadInfo);
                    } else if (!CommonUtil.isEmpty(downloadInfo.md5) && !realMd5.toUpperCase().equals(downloadInfo.md5)) {
                        KLog.error("download file failed with wrong md5: " + downloadInfo.md5 + "  right md5 : " + realMd5);
                        listener.onFailed(downloadInfo);
                    } else {
                        // Archives are unpacked next to savePath, and the archive is deleted
                        // whether or not unzipping worked; other files stay at savePath.
                        if (NikoResource.isZip(downloadInfo.data.filename)) {
                            if (FileUtil.unZipFile(savePath)) {
                                listener.onSuccess(downloadInfo);
                            } else {
                                KLog.error("unzip file failed : " + savePath);
                                listener.onFailed(downloadInfo);
                            }
                            FileUtil.deleteFile(savePath);
                        } else {
                            listener.onSuccess(downloadInfo);
                        }
                    }
                } else {
                    KLog.error("download file failed: " + url);
                    listener.onFailed(downloadInfo);
                }
            } catch (Exception e) {
                // Removes any partly written file so a later attempt starts clean; the listener
                // still hears of the failure, so the slot is released.
                if (!TextUtils.isEmpty(savePath)) {
                    FileUtil.deleteFile(savePath);
                }
                e.getMessage();
                KLog.error(TAG, e);
                listener.onFailed(downloadInfo);
            } finally {
                // Runs on every exit from the try, after the listener has already been called.
                if (con != null) {
                    con.disconnect();
                }
                IOUtils.close(responseInputStream);
            }
        }
    }
}

/*
 * Downloads a URL to a file with resume support and a per-second byte limit, and reports to a
 * DownloadListener on the main thread. startDownload measures an existing savePath + ".tmp" file
 * and requests the rest through DownloadService with an HTTP Range header. A DownloadSubscriber on
 * an IO thread receives the streamed body and appends it to the tmp file. Once the tmp file
 * reaches the expected total, the subscriber renames it to savePath. Both maps are keyed by
 * download URL. stopDownload uses them to cancel the request and raise the subscriber's stop flag,
 * and it keeps the tmp file for a later resume.
 */
package huya.com.libcommon.http.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import huya.com.libcommon.http.api.ErrorCode;
import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import okio.BufferedSource;

public enum DownloadManager {
    INSTANCE;

    private Handler mainThreadHandler;
    /**
     * Filled by DownloadSubscriber.onSubscribe so that stopDownload can cancel the request for a
     * URL.
     */
    private Map<String, Disposable> subscriptionMap;
    /**
     * Filled by startDownload; stopDownload uses it to raise the stop flag that the write loop in
     * onNext checks before each read.
     */
    private Map<String, DownloadSubscriber> subscriberMap;
    /**
     * Maximum bytes written per one-second window in onNext; setBandWidthLimit replaces it.
     */
    private long bandWidthLimit = 2 * 1024 * 1024 * 1024 - 1;
    private DownloadService downloadService;

    DownloadManager() {
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        this.subscriptionMap = new ConcurrentHashMap<>();
        this.subscriberMap = new ConcurrentHashMap<>();
        this.downloadService = RetrofitManager.getInstance().get(DownloadService.class);
    }

    public void setBandWidthLimit(int bandWidthLimit) {
        this.bandWidthLimit = bandWidthLimit;
    }

    /**
     * True while a download is writing its tmp file, or after one stopped before the rename to
     * savePath.
     */
    public boolean isPartDownloaded(String savePath) {
        File file = new File(getTmpFilePath(savePath));
        return file.exists();
    }

    /**
     * Percent of totalLength already in the tmp file, capped at 99 because 100 is reported only
     * after the rename; e.g. 512 of 1024 bytes gives 50. A totalLength of 0 gives 99 when any
     * bytes exist and 0 when none do.
     */
    public int getDownloadedPercent(String savePath, long totalLength) {
        int percent = (int) (getDownloadedSize(savePath) * 100f / totalLength);
        percent = percent >= 100 ? 99 : percent;
        return percent;
    }

    /**
     * Resumes from the current tmp length: with 1000 bytes saved the header is "bytes=1000-", and
     * with no tmp file it is "bytes=0-". Starting the same URL again replaces its entries in both
     * maps.
     */
    public void startDownload(final String downloadUrl, final String savePath, final DownloadListener downloadListener) {
        DownloadSubscriber subscriber = new DownloadSubscriber(downloadUrl, savePath, downloadListener);
        downloadService.download("bytes=" + getDownloadedSize(savePath) + "-", downloadUrl)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
        subscriberMap.put(downloadUrl, subscriber);
    }

    /**
     * Disposing cancels the request, and the stop flag ends a write loop already running in
     * onNext. The tmp file is kept, so a later startDownload resumes from its length.
     */
    public void stopDownload(String downloadUrl) {
        Disposable disposable = subscriptionMap.get(downloadUrl);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (subscriberMap.get(downloadUrl) != null) {
            subscriberMap.get(downloadUrl).setStop();
        }
        subscriptionMap.remove(downloadUrl);
        subscriberMap.remove(downloadUrl);
    }

    private String getTmpFilePath(String savePath) {
        return savePath + ".tmp";
    }

    /**
     * Length of the tmp file, or 0 when it is absent; it serves as the Range offset and as the
     * starting point for progress.
     */
    private long getDownloadedSize(String savePath) {
        File file = new File(getTmpFilePath(savePath));
        long downloadedSize = file.exists() ? file.length() : 0;
        return downloadedSize;
    }

    /**
     * Writes one streamed response body into the tmp file; its callbacks are posted to the main
     * thread.
     */
    private class DownloadSubscriber implements Observer<ResponseBody> {
        /**
         * Written by stopDownload on another thread and read by the write loop, hence volatile.
         */
        private volatile boolean stop = false;
        private String downloadUrl;
        private String savePath;
        private String tmpPath;
        private DownloadListener downloadListener;

        public DownloadSubscriber(String downloadUrl, String savePath, DownloadListener downloadListener) {
            this.downloadUrl = downloadUrl;
            this.savePath = savePath;
            this.tmpPath = getTmpFilePath(savePath);
            this.downloadListener = downloadListener;
        }

        public void setStop() {
            this.stop = true;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Lets stopDownload cancel this request by URL.
            subscriptionMap.put(downloadUrl, disposable);
        }

        /**
         * Notifies the Observer that the {@link io.reactivex.Observable} has finished sending push-based notifications.
         * <p>
         * The {@link io.reactivex.Observable} will not call this method if it calls {@link #onError}.
         */
        @Override
        public void onComplete() {
            // This runnable is queued after any progress or success runnables posted by onNext, so
            // those still reach the listener before it is cleared.
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    downloadListener = null;
                }
            });
        }

        /**
         * Notifies the Observer that the {@link io.reactivex.Observable} has experienced an error condition.
         * <p>
         * If the {@link io.reactivex.Observable} calls this method, it will not thereafter call {@link #onNext} or
         * {@link #onComplete}.
         */
        @Override
        public void onError(Throwable exception) {
            exception.printStackTrace();
            // Reports the code that ErrorCode.fromThrowable derives from the failure.
            notifyError(ErrorCode.fromThrowable(exception));
        }

        /**
         * Provides the Observer with a new item to observe.
         * <p>
         * The {@link io.reactivex.Observable} may call this method 0 or more times.
         * <p>
         * The {@code io.reactivex.Observable} will not call this method again after it calls either {@link #onComplete} or
         * {@link #onError}.
         */
        @Override
        public void onNext(ResponseBody responseBody) {
            BufferedSource bufferedSource = null;
            RandomAccessFile randomAccessFile = null;
            try {
                if (responseBody == null) return;
                // not enough free storage for the remaining content
                if (responseBody.contentLength() > 0 && Environment.getExternalStorageDirectory().getUsableSpace() < responseBody.contentLength()) {
                    // Cancels and unregisters this download, then reports error code 50001.
                    stopDownload(downloadUrl);
                    notifyError(50001);
                    return;
                }
                bufferedSource = responseBody.source();
                byte[] buffer = new byte[32 * 1024];

                // The offset is re-read from disk: with 1000 bytes saved and a 3000-byte body,
                // totalSize is 4000.
                long currentSize = getDownloadedSize(savePath);
                long totalSize = currentSize + responseBody.contentLength();
                int bytesRead;
                new File(savePath).mkdirs();
                // "rws" mode writes each chunk and its metadata synchronously to storage, so the
                // tmp length stays current for a later resume.
                randomAccessFile = new RandomAccessFile(tmpPath, "rws");
                randomAccessFile.seek(0);
                // Moves the pointer past the bytes already present so that new data is appended.
                randomAccessFile.skipBytes((int) currentSize);

                long startTime = System.currentTimeMillis();
                // Bytes read in the current one-second window.
                long bytes = 0;
                while (!stop && (bytesRead = bufferedSource.read(buffer)) != -1) {
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - startTime;
                    bytes += bytesRead;
                    // A second or more has passed, so a new window starts.
                    if (diff >= 1 * 1000) {
                        startTime = currentTime;
                        bytes = 0;
                    }
                    // throttle to bandWidthLimit bytes per second
                    if (bytes >= bandWidthLimit && diff < 1 * 1000) {
                        try {
                            // Sleeps out the rest of the window: if the limit is reached after 400
                            // ms, it waits 600 ms and then starts a fresh window.
                            Thread.sleep(1 * 1000 - diff);
                        } catch (InterruptedException e) {
                        }
                        startTime = System.currentTimeMillis();
                        bytes = 0;
                    }

                    randomAccessFile.write(buffer, 0, bytesRead);
                    currentSize += bytesRead;
                    // Capped at 99 so that only moveToSavePath reports 100; e.g. 3999 of 4000
                    // bytes gives 99.
                    int progress = (int) (currentSize * 100f / totalSize);
                    progress = progress > 99 ? 99 : progress;

                    notifyProgress(progress);
                }
                // Closed before moveToSavePath renames the file; the finally block closes it
                // again.
                randomAccessFile.close();
                // Without a known length, reaching the end of the body completes the download.
                if (!stop && responseBody.contentLength() < 0) {
                    totalSize = currentSize;
                }
                // A stopped or short transfer leaves currentSize below totalSize, so the tmp file
                // stays in place for resuming.
                if (currentSize == totalSize) {
                    moveToSavePath();
                }
            } catch (IOException e) {
                // A failure that follows stopDownload cancelling the stream is not reported.
                if (!stop) {
                    e.printStackTrace();
                    notifyError(ErrorCode.fromThrowable(e));
                }
            } finally {
                try {
                    if (bufferedSource != null) {
                        bufferedSource.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        private void runInMainThread(Runnable runnable) {
            mainThreadHandler.post(runnable);
        }

        /**
         * Each notify method reads downloadListener when its runnable runs, so nothing is
         * delivered after onComplete has cleared it.
         */
        private void notifyProgress(final int progress) {
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener != null) {
                        downloadListener.onProgress(progress);
                    }
                }
            });
        }

        private void notifySuccess() {
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener != null) {
                        downloadListener.onSuccess();
                    }
                }
            });
        }

        private void notifyError(final int errorCode) {
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener != null) {
                        downloadListener.onError(errorCode);
                    }
                }
            });

        }

        /**
         * Deletes any existing file at savePath so the rename can take its place, then reports 100
         * and success.
         */
        private void moveToSavePath() {
            File tmpFile = new File(tmpPath);
            File saveFile = new File(savePath);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            tmpFile.renameTo(saveFile);
            notifyProgress(100);
            notifySuccess();
        }
    }
}

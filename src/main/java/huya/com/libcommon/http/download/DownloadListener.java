/*
 * Callbacks for a download: DownloadManager posts each of them to the main thread.
 */
package huya.com.libcommon.http.download;

public interface DownloadListener {
    void onProgress(int progress);
    void onSuccess();
    void onError(int code);
}

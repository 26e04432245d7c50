/*
 * Sends app and file download requests to DownloadService as Intents, and keeps a per-URL map of
 * listeners. intentDownloadApk picks one of four paths from the notification and install flags.
 * Each path first asks DownloadUtils whether the file is already finished; if not, it registers
 * the listener under the app's URL and starts the service with a matching action and the
 * AppDownloadInfo as an extra. The speed-limit, pause and cancel methods send other actions,
 * either for one task tag or for all tasks. One process-wide instance holds the listener map, the
 * lazily built downloader and the optional notification view factory.
 */
package com.dallevex.mtp.upgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadException;
import com.dallevex.mtp.upgrade.downloader.AbsDownloader;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.downloader.MultiThreadDownloader;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.factory.NotificationDLViews;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

import java.io.File;
import java.util.HashMap;

public class HYDownLoader {


    public static final String TAG = "HYDownLoader";

    /**
     * Listeners keyed by download URL, filled by putDownloadCallback before each download Intent
     * is sent. Within this class, entries leave only through removeDownloadCallback. A URL holds
     * at most one listener, so a new request for the same URL replaces the earlier listener.
     */
    private HashMap<String, DownloadServiceListener> mListeners;

    /**
     * Null until getMultiThreadDownloader builds the default or setCustomDownloader supplies one.
     */
    private AbsDownloader mAbsDownloader;
    /**
     * Stays null unless setRemoteViewFactory is called; the getter returns whatever was set last.
     */
    private RemoteViewsFactory mRemoteViewFactory;

    /**
     * Four outcomes: download or install, each either success or failure.
     */
    public enum ReportType {
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAIL,
        INSTALL_SUCCESS,
        INSTALL_FAIL
    }

    /**
     * Private, so getInstance is the only way to reach the object and its shared listener map.
     */
    private HYDownLoader() {
        mListeners = new HashMap<>();
    }

    /**
     * 获取默认的多线程下载的下载器
     */
    public AbsDownloader getMultiThreadDownloader() {
        // Built on the first call only. A downloader supplied earlier through setCustomDownloader
        // is returned without init being called here.
        if (mAbsDownloader == null) {
            // 默认的多线程下载
            mAbsDownloader = new MultiThreadDownloader();
            // Reads MTPApi.CONTEXT, so that context has to be set before the first call.
            mAbsDownloader.init(MTPApi.CONTEXT.getApplicationContext());
        }
        return mAbsDownloader;
    }

    /**
     * 定制自己的下载器
     */
    public void setCustomDownloader(AbsDownloader downloader) {
        // Replaces any downloader, including a default one already built. Passing null makes the
        // next getMultiThreadDownloader call build a fresh MultiThreadDownloader.
        mAbsDownloader = downloader;
    }

    public void setRemoteViewFactory(RemoteViewsFactory viewFactory) {
        this.mRemoteViewFactory = viewFactory;
    }

    public RemoteViewsFactory getRemoteViewFactory() {
        return mRemoteViewFactory;
    }


    /**
     * Holder idiom: the JVM creates instance when getInstance first touches this class. Creation
     * is therefore lazy and happens once, without explicit locking.
     */
    private static class HYDownLoaderHolder {
        private static final HYDownLoader instance = new HYDownLoader();
    }

    public static HYDownLoader getInstance() {
        return HYDownLoaderHolder.instance;
    }

    /**
     * 匹配相关的downlaod file开始下载
     *
     * @param appDownloadInfo         appinfo
     * @param needNotification        needNotification
     * @param downloadServiceListener downloadListener
     */
    public void intentDownloadFile(AppDownloadInfo appDownloadInfo, boolean needNotification, DownloadServiceListener downloadServiceListener) {
        // A plain file download is the no-install case of intentDownloadApk. For example,
        // needNotification true leads to intentDownloadApkNotificationNoInstall.
        intentDownloadApk(appDownloadInfo, needNotification, false, downloadServiceListener);
    }

    /**
     * @param appDownloadInfo         appinfo
     * @param needNotification        needNotification
     * @param needInstall             needInstall
     * @param downloadServiceListener downloadListener
     */
    public void intentDownloadApk(AppDownloadInfo appDownloadInfo, boolean needNotification, boolean needInstall, DownloadServiceListener downloadServiceListener) {
        // The application context is used instead of a caller's context, so the Intents do not
        // depend on any activity's lifetime.
        Context context = MTPApi.CONTEXT.getApplicationContext();
        // The four branches cover every flag pair, so exactly one helper runs. For example,
        // needNotification false with needInstall true goes to
        // intentDownloadApkNoNotificationInstall.
        if (needNotification && needInstall) {
            intentDownloadApkNotificationInstall(context, appDownloadInfo, downloadServiceListener);
        } else if (needNotification && !needInstall) {
            intentDownloadApkNotificationNoInstall(context, appDownloadInfo, downloadServiceListener);
        } else if (!needNotification && needInstall) {
            intentDownloadApkNoNotificationInstall(context, appDownloadInfo, downloadServiceListener);
        } else if (!needNotification && !needInstall) {
            intentDownloadApkNoNotificationNoInstall(context, appDownloadInfo, downloadServiceListener);
        }
    }

    /**
     * 设置多线程下载的全局下载速度限制
     */
    public void setGlobalSpeedLimit(Context context, long limitSpeed) {
        // Failures from startService are logged and swallowed, so the caller gets no signal that
        // the command never reached the service. The other speed, pause and cancel commands below
        // follow the same pattern; a download's listener is told through onFailed instead.
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_set_global_speed_limit");
            // The limit travels as a long in extra_speed_limit. The stop action below sends no
            // extra.
            intent.putExtra("extra_speed_limit", limitSpeed);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "setGlobalSpeedLimit excpetion");
        }
    }

    /**
     * 取消多线程下载的全局下载速度限制
     */
    public void stopGlobalSpeedLimit(Context context) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_stop_global_speed_limit");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "stopGlobalSpeedLimit excpetion");
        }
    }

    /**
     * 设置多线程下载的某一个任务的下载速度限制
     */
    public void setTaskSpeedLimit(Context context, String tag, long limitSpeed) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Per-task commands add the task tag in extra_tag next to the limit, so the service
            // can tell which download the limit belongs to.
            intent.setAction("com.dallevex.mtp.downloader:action_set_task_speed_limit");
            intent.putExtra("extra_speed_limit", limitSpeed);
            intent.putExtra("extra_tag", tag);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "setTaskSpeedLimit excpetion");
        }
    }

    /**
     * 取消多线程下载的某一个任务的速度限制
     */
    public void stopTaskSpeedLimit(Context context, String tag) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_stop_task_speed_limit");
            intent.putExtra("extra_tag", tag);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "stopTaskSpeedLimit excpetion");
        }
    }

    /**
     * 多线程下载 暂停
     */
    public void intentPause(Context context, String tag) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_pause");
            intent.putExtra("extra_tag", tag);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "intentPause excpetion");
        }
    }

    /**
     * 多线程下载 暂停所有
     */
    public void intentPauseAll(Context context) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_pause_all");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "intentPauseAll excpetion");
        }
    }


    /**
     * 多线程下载 取消由tag标识的下载任务，包含缓存
     */
    public void intentCancel(Context context, String tag) {
        // The tag names the single task whose cancel action is sent.
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_cancel");
            intent.putExtra("extra_tag", tag);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "intentCancel excpetion");
        }
    }

    /**
     * 多线程下载 取消由tag标识的下载任务，包含缓存
     */
    public void intentMultiThreadCancel(Context context, String tag) {
        // Sends the same action, extras and log text as intentCancel.
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_cancel");
            intent.putExtra("extra_tag", tag);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "intentCancel excpetion");
        }
    }


    /**
     * 多线程下载 取消所有下载任务，包含缓存
     */
    public void intentAllCancel(Context context) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Carries no tag, so the action covers every task.
            intent.setAction("com.dallevex.mtp.downloader:action_cancel_all");
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "intentAllCancel excpetion");
        }
    }

    /**
     * Returns null for a null or empty URL, or when nothing is registered for it. A null listener
     * stored under a URL gives the same result.
     */
    public DownloadServiceListener getDownloaderCallback(String url) {
        DownloadServiceListener downloadServiceListener = null;
        if (!TextUtils.isEmpty(url)) {
            downloadServiceListener = mListeners.get(url);
        }
        return downloadServiceListener;
    }

    /**
     * Null or empty URLs are ignored. A download started with such a URL therefore reaches the
     * service with no listener registered for it.
     */
    public void putDownloadCallback(String url, DownloadServiceListener downloadServiceListener) {
        if (!TextUtils.isEmpty(url)) {
            mListeners.put(url, downloadServiceListener);
        }
    }

    /**
     * Ignores null or empty URLs, in line with putDownloadCallback.
     */
    public void removeDownloadCallback(String url) {
        if (!TextUtils.isEmpty(url)) {
            mListeners.remove(url);
        }
    }


    private void intentDownloadApkNotificationInstall(Context context, AppDownloadInfo appDownloadInfo, DownloadServiceListener downloadServiceListener) {
        // A file DownloadUtils reports as finished is installed at once and no Intent is sent. In
        // this branch the listener receives no callback.
        if (DownloadUtils.isFinishedDownloadFile(context, appDownloadInfo)) {
            installApp(context, appDownloadInfo);
        } else {
            realDownloadNotificationInstall(context, appDownloadInfo, downloadServiceListener);
        }
    }

    private void intentDownloadApkNotificationNoInstall(Context context, AppDownloadInfo appDownloadInfo, DownloadServiceListener downloadServiceListener) {
        if (DownloadUtils.isFinishedDownloadFile(context, appDownloadInfo)) {
            // Already finished: the listener gets onCompleted right away on the calling thread,
            // and the service is not started.
            downloadServiceListener.onCompleted();
        } else {
            realDownloadNotificationNoInstall(context, appDownloadInfo, downloadServiceListener);
        }
    }

    private void intentDownloadApkNoNotificationInstall(Context context, AppDownloadInfo appDownloadInfo, DownloadServiceListener downloadServiceListener) {
        if (DownloadUtils.isFinishedDownloadFile(context, appDownloadInfo)) {
            // The install is started before onCompleted is reported to the listener.
            installApp(context, appDownloadInfo);
            downloadServiceListener.onCompleted();
        } else {
            realDownloadNoNotificationInstall(context, appDownloadInfo, downloadServiceListener);
        }
    }

    private void installApp(Context context, AppDownloadInfo appDownloadInfo) {
        // The path is the download folder plus name and suffix. For example, name app with suffix
        // .apk gives app.apk in getDownloadFolderDir().
        DownloadUtils.installApp(context, new File(appDownloadInfo.getDownloadFolderDir(), appDownloadInfo.getName() + appDownloadInfo.getFileSuffix()));
    }


    private void intentDownloadApkNoNotificationNoInstall(Context context, AppDownloadInfo appDownloadInfo, DownloadServiceListener downloadListener) {
        if (DownloadUtils.isFinishedDownloadFile(context, appDownloadInfo)) {
            downloadListener.onCompleted();
        } else {
            realDownloadNoNotificationNoInstall(context, appDownloadInfo, downloadListener);
        }
    }

    private void realDownloadNotificationInstall(Context context, AppDownloadInfo appinfo, DownloadServiceListener downloadListener) {
        try {
            // The listener is registered before startService, so getDownloaderCallback(url) can
            // find it once the command is handled. If startService throws, the entry stays in the
            // map.
            getInstance().putDownloadCallback(appinfo.getUrl(), downloadListener);

            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_download_notification_install");
            // The whole AppDownloadInfo travels as an Intent extra, so its type must match one of
            // the putExtra overloads.
            intent.putExtra("extra_app_info", appinfo);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "realDownloadNotificationInstall excpetion");
            // The failure reaches the listener wrapped in DownloadException, with the original
            // exception kept as the cause.
            downloadListener.onFailed(new DownloadException("realDownloadNotificationInstall excpetion", e));
        }

    }

    private void realDownloadNoNotificationInstall(Context context, AppDownloadInfo appinfo, DownloadServiceListener downloadListener) {
        try {
            getInstance().putDownloadCallback(appinfo.getUrl(), downloadListener);

            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_download_no_notification_install");
            intent.putExtra("extra_app_info", appinfo);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "realDownloadNoNotificationInstall excpetion");
            // Same handling as the other three download paths: log the error, then report onFailed
            // with the cause.
            downloadListener.onFailed(new DownloadException("realDownloadNoNotificationInstall excpetion", e));
        }
    }

    private void realDownloadNotificationNoInstall(Context context, AppDownloadInfo appinfo, DownloadServiceListener downloadListener) {
        try {
            getInstance().putDownloadCallback(appinfo.getUrl(), downloadListener);

            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_download_notification_no_install");
            intent.putExtra("extra_app_info", appinfo);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "realDownloadNotificationNoInstall excpetion");
            downloadListener.onFailed(new DownloadException("realDownloadNotificationNoInstall excpetion", e));
        }
    }

    private void realDownloadNoNotificationNoInstall(Context context, AppDownloadInfo appinfo, DownloadServiceListener downloadListener) {
        try {
            getInstance().putDownloadCallback(appinfo.getUrl(), downloadListener);

            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction("com.dallevex.mtp.downloader:action_download_no_notification_no_install");
            intent.putExtra("extra_app_info", appinfo);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(TAG, "realDownloadNoNotificationNoInstall excpetion");
            downloadListener.onFailed(new DownloadException("realDownloadNoNotificationNoInstall excpetion", e));
        }
    }

    /**
     * Factory for notification views. T lets an implementation return its own NotificationDLViews
     * subtype.
     */
    public interface RemoteViewsFactory<T extends NotificationDLViews> {
        T getRemoteView();
    }
}

/*
 * Handles commands delivered as Intents whose action names the command. There are four download
 * actions (notification or not, install or not), plus pause, cancel, their all variants, setting
 * or stopping the global and per-task speed limits, and installing a downloaded apk. A download
 * builds a DownloadRequest from an AppDownloadInfo and tags it with its URL. Its CallBack updates
 * the info's status and figures, refreshes a notification from remote views when one was asked
 * for, and forwards each event to the listener HYDownLoader holds for that URL. Binding returns
 * null, and START_NOT_STICKY means a killed service is not restarted to receive a null intent.
 */
package com.dallevex.mtp.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dallevex.mtp.multithreaddownload.CallBack;
import com.dallevex.mtp.multithreaddownload.DownloadException;
import com.dallevex.mtp.multithreaddownload.DownloadRequest;
import com.dallevex.mtp.upgrade.downloader.AbsDownloader;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.factory.DefaultRemoteViewFactory;
import com.dallevex.mtp.upgrade.factory.NotificationDLViews;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

import java.io.File;

/**
 * Runs the commands HYDownLoader sends as Intents: downloads (with or without a notification,
 * installing the apk at the end or not), pause, cancel and speed limits. A download is tagged by
 * its URL; its events go to the listener HYDownLoader holds for that URL.
 */
public class DownloadService extends Service {

    /**
     * Every action starts with this prefix, and senders must build their intents with the same
     * strings for the switch below to match.
     */
    private static final String ACTION_PREFIX = "com.dallevex.mtp.downloader:";
    private static final String ACTION_DOWNLOAD_NOTIFICATION_INSTALL = ACTION_PREFIX + "action_download_notification_install";
    private static final String ACTION_DOWNLOAD_NO_NOTIFICATION_INSTALL = ACTION_PREFIX + "action_download_no_notification_install";
    private static final String ACTION_DOWNLOAD_NOTIFICATION_NO_INSTALL = ACTION_PREFIX + "action_download_notification_no_install";
    private static final String ACTION_DOWNLOAD_NO_NOTIFICATION_NO_INSTALL = ACTION_PREFIX + "action_download_no_notification_no_install";
    private static final String ACTION_PAUSE = ACTION_PREFIX + "action_pause";
    private static final String ACTION_PAUSE_ALL = ACTION_PREFIX + "action_pause_all";
    private static final String ACTION_CANCEL = ACTION_PREFIX + "action_cancel";
    private static final String ACTION_CANCEL_ALL = ACTION_PREFIX + "action_cancel_all";
    private static final String ACTION_SET_GLOBAL_SPEED_LIMIT = ACTION_PREFIX + "action_set_global_speed_limit";
    private static final String ACTION_STOP_GLOBAL_SPEED_LIMIT = ACTION_PREFIX + "action_stop_global_speed_limit";
    private static final String ACTION_SET_TASK_SPEED_LIMIT = ACTION_PREFIX + "action_set_task_speed_limit";
    private static final String ACTION_STOP_TASK_SPEED_LIMIT = ACTION_PREFIX + "action_stop_task_speed_limit";
    private static final String ACTION_INSTALL_APP = ACTION_PREFIX + "action_install_app";
    /**
     * Extra keys that are read for every command; each case uses only the ones it needs.
     */
    private static final String EXTRA_APP_INFO = "extra_app_info";
    private static final String EXTRA_TAG = "extra_tag";
    private static final String EXTRA_SPEED_LIMIT = "extra_speed_limit";
    private static final String CHANNEL_ID = "mtp_download";

    /**
     * Static so that callers can query a download by URL without a service instance, since the URL
     * is the download's tag.
     */
    public static boolean isTaskExist(String url) {
        return HYDownLoader.getInstance().getMultiThreadDownloader().isTaskExist(url);
    }

    public static boolean isTaskRunning(String url) {
        return HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(url);
    }

    public static float getCurrentProgress(String url) {
        return HYDownLoader.getInstance().getMultiThreadDownloader().getCurrentProgress(url);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Switching on a null String throws NullPointerException, so an intent without an action
        // is dropped here.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        AbsDownloader downloader = HYDownLoader.getInstance().getMultiThreadDownloader();
        String action = intent.getAction();
        String tag = intent.getStringExtra(EXTRA_TAG);
        // Absent extras come back as null for the tag and info and as 0 for the limit.
        long limit = intent.getLongExtra(EXTRA_SPEED_LIMIT, 0);
        AppDownloadInfo info = (AppDownloadInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
        switch (action) {
            case ACTION_DOWNLOAD_NOTIFICATION_INSTALL:
                download(info, action, true, true);
                break;
            case ACTION_DOWNLOAD_NO_NOTIFICATION_INSTALL:
                download(info, action, false, true);
                break;
            case ACTION_DOWNLOAD_NOTIFICATION_NO_INSTALL:
                download(info, action, true, false);
                break;
            case ACTION_DOWNLOAD_NO_NOTIFICATION_NO_INSTALL:
                download(info, action, false, false);
                break;
            case ACTION_PAUSE:
                downloader.pause(tag);
                break;
            case ACTION_PAUSE_ALL:
                downloader.pauseAll();
                break;
            case ACTION_CANCEL:
                downloader.cancel(tag);
                break;
            case ACTION_CANCEL_ALL:
                downloader.cancelAll();
                break;
            case ACTION_SET_GLOBAL_SPEED_LIMIT:
                downloader.setGlobalSpeedLimit(limit);
                break;
            case ACTION_STOP_GLOBAL_SPEED_LIMIT:
                downloader.stopGlobalSpeedLimit();
                break;
            case ACTION_SET_TASK_SPEED_LIMIT:
                downloader.setTaskSpeedLimit(tag, limit);
                break;
            case ACTION_STOP_TASK_SPEED_LIMIT:
                downloader.stopTaskSpeedLimit(tag);
                break;
            case ACTION_INSTALL_APP:
                // Installs from the same folder/name+suffix path that a download writes to.
                if (info != null) {
                    DownloadUtils.installApp(this, apkFile(info));
                }
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Must match the name given to the DownloadRequest; e.g. folder "dl", name "app" and suffix
     * ".apk" give dl/app.apk.
     */
    private static File apkFile(AppDownloadInfo info) {
        return new File(info.getDownloadFolderDir(), info.getName() + info.getFileSuffix());
    }

    private void download(final AppDownloadInfo info, final String action, boolean notification, final boolean install) {
        // A download command without app info is ignored.
        if (info == null) {
            return;
        }
        final String url = info.getUrl();
        // One views object is made per download and reused for every event, so each update changes
        // the same remote views.
        final NotificationDLViews views = notification ? remoteViews() : null;
        final Context context = getApplicationContext();
        DownloadRequest request = new DownloadRequest(url, new File(info.getDownloadFolderDir()),
                info.getName() + info.getFileSuffix());
        // The URL doubles as the tag, so pause, cancel and the static queries address this
        // download by its URL.
        HYDownLoader.getInstance().getMultiThreadDownloader().download(request, url, new CallBack() {
            // The previous progress sample; speed comes from the change between two consecutive
            // onProgress calls.
            private long mLastSize;
            private long mLastTime;

            // Looked up at every event, so a listener that is registered or replaced after the
            // start still gets the later events.
            private DownloadServiceListener listener() {
                return HYDownLoader.getInstance().getDownloaderCallback(url);
            }

            @Override
            public void onStarted() {
                // Start is shown as connecting, because the connection has not been made yet.
                info.setStatus(AppDownloadInfo.STATUS_CONNECTING);
                if (views != null) {
                    views.onStart(info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onStarted();
                }
            }

            @Override
            public void onConnecting() {
                if (views != null) {
                    views.onConnecting(info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onConnecting();
                }
            }

            @Override
            public void onConnected(long total, boolean isRangeSupport) {
                info.setTotal(total);
                if (views != null) {
                    views.onConnected(info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onConnected(total, isRangeSupport);
                }
            }

            @Override
            public void onProgress(long finished, long total, float percent) {
                long now = System.currentTimeMillis();
                // The first progress event has no earlier sample, so no speed is set until the
                // second.
                if (mLastTime != 0) {
                    info.setDownloadSpeed(DownloadUtils.getDownloadSpeed(mLastSize, finished, mLastTime, now));
                }
                mLastSize = finished;
                mLastTime = now;
                info.setStatus(AppDownloadInfo.STATUS_DOWNLOADING);
                info.setFinished(finished);
                info.setTotal(total);
                info.setProgress(percent);
                info.setDownloadPerSize(DownloadUtils.getDownloadPerSize(finished, total));
                if (views != null) {
                    views.onProgress(percent, info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onProgress(finished, total, percent);
                }
            }

            @Override
            public void onCompleted() {
                info.setStatus(AppDownloadInfo.STATUS_COMPLETE);
                info.setProgress(100);
                if (views != null) {
                    views.onCompleted(info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                // The listener is fetched before its mapping is removed, so this last event still
                // reaches it.
                HYDownLoader.getInstance().removeDownloadCallback(url);
                if (listener != null) {
                    listener.onCompleted();
                }
                // Installation comes after the views and listener have been told of completion,
                // and only for the install actions.
                if (install) {
                    DownloadUtils.installApp(context, apkFile(info));
                }
            }

            @Override
            public void onDownloadPaused() {
                info.setStatus(AppDownloadInfo.STATUS_PAUSED);
                if (views != null) {
                    views.onDownLoadPause(info, action);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onDownloadPaused();
                }
            }

            @Override
            public void onDownloadCanceled() {
                // A canceled download goes back to not downloaded, and the callback mapping for
                // its URL is dropped as on completion.
                info.setStatus(AppDownloadInfo.STATUS_NOT_DOWNLOAD);
                if (views != null) {
                    views.onDownloadCanceled(info);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                HYDownLoader.getInstance().removeDownloadCallback(url);
                if (listener != null) {
                    listener.onDownloadCanceled();
                }
            }

            @Override
            public void onFailed(DownloadException e) {
                // Unlike completion and cancel, failure keeps the URL's listener, so a retry of
                // the same URL still reports to it.
                info.setStatus(AppDownloadInfo.STATUS_DOWNLOAD_ERROR);
                if (views != null) {
                    views.downloadFailed(e.getMessage(), info, action);
                    notify(views, info);
                }
                DownloadServiceListener listener = listener();
                if (listener != null) {
                    listener.onFailed(e);
                }
            }

            private void notify(NotificationDLViews views, AppDownloadInfo info) {
                showNotification(context, views, info);
            }
        });
    }

    /**
     * The host's factory takes priority; without one, the default views are used.
     */
    private static NotificationDLViews remoteViews() {
        HYDownLoader.RemoteViewsFactory<?> factory = HYDownLoader.getInstance().getRemoteViewFactory();
        return factory != null ? factory.getRemoteView() : DefaultRemoteViewFactory.obtainRemoteViews();
    }

    private static void showNotification(Context context, NotificationDLViews views, AppDownloadInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        // From Android O on, a notification needs a channel, which is created once at low
        // importance; older versions use the builder without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Download",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Views that give icon id 0 fall back to the app's own icon.
        int icon = views.getSmallIconImageResId() != 0 ? views.getSmallIconImageResId() : context.getApplicationInfo().icon;
        // setOnlyAlertOnce keeps the frequent progress updates from alerting again. The
        // notification is ongoing only while downloading, so paused, failed and completed notices
        // can be dismissed.
        builder.setSmallIcon(icon).setContent(views).setOnlyAlertOnce(true)
                .setOngoing(info.getStatus() == AppDownloadInfo.STATUS_DOWNLOADING);
        // The same notification id on every update replaces the earlier notification instead of
        // adding a new one.
        manager.notify(info.getNotifiId(), builder.build());
    }
}

/*
 * Fills a download notification layout for each DownloadState callback, so one RemoteViews object
 * can be redrawn as a download moves from start through progress to pause, failure, completion or
 * cancel. Every callback sets the icon from getNotificationIconResId and the app name, then the
 * speed line, the detail line, the progress bar (maximum 100) and the action button. While
 * starting, connecting, connected or progressing, the button shows the pause drawable with
 * DownloadUtils' pause intent; on pause or failure it shows the resume drawable with the resume
 * intent; on completion and cancel it is hidden. RemoteViews records each setter as an action
 * applied in order, so a later callback's settings win over earlier ones for the same view.
 */
package com.dallevex.mtp.upgrade.factory;

import android.os.Parcel;
import android.view.View;
import android.widget.RemoteViews;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

public class DefaultNotificationDloadViews extends NotificationDLViews {
    /**
     * Icon ids are read at each callback, so changing them through the setters only affects
     * callbacks made afterwards, not actions already recorded.
     */
    private int mSmallIconResId = R.drawable.mtp_huya_notification_icon;
    private int mNotificationIconResId = R.drawable.remoteviews_notification_icon;

    public DefaultNotificationDloadViews(Parcel parcel) {
        super(parcel);
    }

    public DefaultNotificationDloadViews(RemoteViews remoteViews) {
        super(remoteViews);
    }

    public DefaultNotificationDloadViews(RemoteViews mainView, RemoteViews nightView) {
        super(mainView, nightView);
    }

    /**
     * Inflates remoteviews_download_notification; every callback below targets view ids in that
     * layout, so the two must stay in step.
     */
    public DefaultNotificationDloadViews(String packageName) {
        super(packageName, R.layout.remoteviews_download_notification);
    }


    /**
     * The caller's message replaces the speed text, and the bar keeps the stored rounded progress;
     * appendInfo is handed to the resume intent, matching the filePath parameter of DownloadState.
     */
    @Override
    public void downloadFailed(String info, AppDownloadInfo appDownloadInfo, String appendInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, info);
        this.setTextViewText(R.id.tv_detail, appDownloadInfo.getDownloadPerSize());
        this.setProgressBar(R.id.download_progressbar, 100, appDownloadInfo.getIntProgress(), false);
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_resume_selector);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getResumePendingIntent(appDownloadInfo, appendInfo));
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
    }

    /**
     * Leaves the progress bar untouched, so it keeps whatever value an earlier action set; the
     * detail line is cleared and the button is hidden.
     */
    @Override
    public void onDownloadCanceled(AppDownloadInfo info) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, info.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_cancel));
        this.setTextViewText(R.id.tv_detail, "");
        this.setViewVisibility(R.id.ibtn_download, View.GONE);
    }

    /**
     * Forces the bar to 100 whatever the stored progress, e.g. a stored 98.2 still draws a full
     * bar.
     */
    @Override
    public void onCompleted(AppDownloadInfo appDownloadInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_compeleted));
        this.setTextViewText(R.id.tv_detail, appDownloadInfo.getDownloadPerSize());
        this.setProgressBar(R.id.download_progressbar, 100, 100, false);
        this.setViewVisibility(R.id.ibtn_download, View.GONE);
    }

    /**
     * Same layout as a failure but with the fixed pause text; filePath goes into the resume intent
     * built by DownloadUtils.
     */
    @Override
    public void onDownLoadPause(AppDownloadInfo appDownloadInfo, String filePath) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_pause));
        this.setTextViewText(R.id.tv_detail, appDownloadInfo.getDownloadPerSize());
        this.setProgressBar(R.id.download_progressbar, 100, appDownloadInfo.getIntProgress(), false);
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_resume_selector);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getResumePendingIntent(appDownloadInfo, filePath));
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
    }

    /**
     * Uses the progress argument rather than the info object's stored progress, rounded to a whole
     * percent, so 45.6 draws 46 of 100. Speed and size text come from the info object, so callers
     * set those before calling.
     */
    @Override
    public void onProgress(float progress, AppDownloadInfo appDownloadInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, appDownloadInfo.getDownloadSpeed());
        this.setTextViewText(R.id.tv_detail, appDownloadInfo.getDownloadPerSize());
        this.setProgressBar(R.id.download_progressbar, 100, Math.round(progress), false);
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_pause_selector);
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getPausePendingIntent(appDownloadInfo));
    }

    /**
     * Start, connecting and connected draw the same waiting view: waiting text, an empty detail
     * line, the bar at the stored rounded progress, and the pause button, so an info object that
     * already holds progress keeps showing it while waiting.
     */
    @Override
    public void onStart(AppDownloadInfo appDownloadInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        this.setTextViewText(R.id.tv_detail, "");
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_pause_selector);
        this.setProgressBar(R.id.download_progressbar, 100, appDownloadInfo.getIntProgress(), false);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getPausePendingIntent(appDownloadInfo));
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
    }

    @Override
    public void onConnecting(AppDownloadInfo appDownloadInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        this.setTextViewText(R.id.tv_detail, "");
        this.setProgressBar(R.id.download_progressbar, 100, appDownloadInfo.getIntProgress(), false);
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_pause_selector);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getPausePendingIntent(appDownloadInfo));
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
    }

    @Override
    public void onConnected(AppDownloadInfo appDownloadInfo) {
        this.setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        this.setTextViewText(R.id.tv_name, appDownloadInfo.getName());
        this.setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        this.setTextViewText(R.id.tv_detail, "");
        this.setProgressBar(R.id.download_progressbar, 100, appDownloadInfo.getIntProgress(), false);
        this.setImageViewResource(R.id.ibtn_download, R.drawable.background_to_pause_selector);
        this.setViewVisibility(R.id.ibtn_download, View.VISIBLE);
        this.setOnClickPendingIntent(R.id.ibtn_download, DownloadUtils.getPausePendingIntent(appDownloadInfo));
    }

    @Override
    public int getSmallIconImageResId() {
        return mSmallIconResId;
    }

    /**
     * Only changes what getSmallIconImageResId returns; none of the callbacks here use the small
     * icon.
     */
    public void setSmallIconImageID(int resId) {
        this.mSmallIconResId = resId;
    }

    @Override
    public int getNotificationIconResId() {
        return mNotificationIconResId;
    }

    /**
     * Affects the iv_icon image set by callbacks made after this call.
     */
    public void setNotificationIconResId(int mNotificationIconResId) {
        this.mNotificationIconResId = mNotificationIconResId;
    }
}

/*
 * Builds the download notification views and tints them to match the system notification theme
 * when its title color can be found. obtainRemoteViews makes a fresh DefaultNotificationDloadViews
 * for the app package on each call, and getRemoteView simply delegates to it, so every request
 * gets a new instance with no shared state.
 */
package com.dallevex.mtp.upgrade.factory;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.notification.NotificationColorUtils;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

public class DefaultRemoteViewFactory implements HYDownLoader.RemoteViewsFactory<DefaultNotificationDloadViews> {
    public static final String TAG = "DefaultRemoteViewFactory";

    @NonNull
    public static DefaultNotificationDloadViews obtainRemoteViews() {
        DefaultNotificationDloadViews remoteViews = new DefaultNotificationDloadViews(MTPApi.CONTEXT.getApplication().getPackageName());
        NotificationColorUtils.SystemNotificationBean systemNotificationBean = NotificationColorUtils.getNotificationTitleColor(MTPApi.CONTEXT.getApplication());
        // A title color of 0 counts as not found and leaves the layout's own colors. Detail and
        // speed use the content color, falling back to the title color when that is 0.
        if (null != systemNotificationBean && systemNotificationBean.mTitleColor != 0) {
            MTPApi.LOGGER.info(TAG, "foundTitleColor isDarkNotificationTheme=%b",systemNotificationBean.isDarkNotificationTheme);
            remoteViews.setInt(R.id.tv_name, "setTextColor", systemNotificationBean.mTitleColor);
            remoteViews.setInt(R.id.tv_detail, "setTextColor",
                    systemNotificationBean.mContentColor != 0 ? systemNotificationBean.mContentColor : systemNotificationBean.mTitleColor);
            remoteViews.setInt(R.id.tv_speed, "setTextColor",
                    systemNotificationBean.mContentColor != 0 ? systemNotificationBean.mContentColor : systemNotificationBean.mTitleColor);
            // Uses a transparent background on a dark theme or when checkIsMiuiRom is true, and
            // white otherwise.
            if (systemNotificationBean.isDarkNotificationTheme || DownloadUtils.checkIsMiuiRom())
                remoteViews.setInt(R.id.notification_container, "setBackgroundColor", Color.TRANSPARENT);
            else remoteViews.setInt(R.id.notification_container, "setBackgroundColor", Color.WHITE);
        }
        return remoteViews;
    }

    @Override
    public DefaultNotificationDloadViews getRemoteView() {
        return obtainRemoteViews();
    }

}

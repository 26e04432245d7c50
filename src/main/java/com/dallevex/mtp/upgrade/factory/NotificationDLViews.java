/*
 * Base type for download notification views: a RemoteViews that also answers the DownloadState
 * callbacks and supplies INotificationIcon ids. It adds no logic of its own; each constructor
 * forwards to the matching RemoteViews constructor.
 */
package com.dallevex.mtp.upgrade.factory;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcel;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

public abstract class NotificationDLViews extends RemoteViews implements DownloadState, INotificationIcon {
    public NotificationDLViews(String packageName, @LayoutRes int layoutId) {
        super(packageName, layoutId);
    }

    public NotificationDLViews(RemoteViews mainView, RemoteViews nightView) {
        super(mainView, nightView);
    }

    @TargetApi(Build.VERSION_CODES.P)
    public NotificationDLViews(RemoteViews remoteViews) {
        super(remoteViews);
    }

    public NotificationDLViews(Parcel parcel) {
        super(parcel);
    }
}

/*
 * Base for the launcher badge strategies. The constructor fetches the system NotificationManager,
 * and createNotificationBuilder prepares a notification carrying the unread count, which
 * subclasses then post or cancel under mNotificationId. On API 26 and above, every builder call
 * also registers the high-importance channel and stores it in mNotificationChannel, so subclasses
 * should read that field only after building. Each subclass decides whether a device is handled in
 * checkSupport and how the count is shown in showBadge.
 */
package com.dallevex.niko.common.utils.badger;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;

/**
 * 抽象类
 */
public abstract class AbsBadger {
    /**
     * 通知管理
     */
    protected NotificationManager mNotificationManager;

    /**
     * 通知渠道Id
     */
    protected static final String NOTIFICATION_CHANNEL = "com.dallevex.niko.badge.channel";

    private static final String NOTIFICATION_CHANNEL_NAME = "badge";

    /**
     * 通知ID
     */
    protected int mNotificationId = 1000;

    private static final String NOTIFICATION_CLICK_ACTION = "badge_notification_click";

    protected NotificationChannel mNotificationChannel;

    protected NotificationCompat.Builder createNotificationBuilder(Context context, int count) {

        // Explicit intent, so a tap on the notification is delivered as a broadcast to
        // NikoBadgeNotificationClickReceiver.
        Intent clickIntent = new Intent(context, NikoBadgeNotificationClickReceiver.class);
        clickIntent.setAction(NOTIFICATION_CLICK_ACTION);



        String content = String.format(context.getString(R.string.notification_unread_content), String.valueOf(count));
        // The count goes in both as text and through setNumber. The PendingIntent request code is
        // the current time cast to int, so builders made at different moments usually get separate
        // PendingIntents.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(NiMoApplication.getContext(), NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.small_push_logo)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.niko_ic_launcher))
                .setContentTitle("")
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setNumber(count)
                .setContentIntent(PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        //8.0及以上配置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built again on each call. Below API 26 this never runs and mNotificationChannel
            // stays null.
            mNotificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(mNotificationChannel);

        }

        return mBuilder;

    }


    /**
     * 展示角标
     */
    public abstract void showBadge(Context context, int count);

    public abstract boolean checkSupport(Context context);


    public AbsBadger(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    }
}

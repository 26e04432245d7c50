/*
 * Builds and posts one high-priority notification from a push data map. The title is shortened and
 * made bold through HTML, the body becomes big text, and the two passed intents are wrapped as
 * broadcast PendingIntents. Before posting, it creates the channel on Android O and later and lets
 * the badge steps adjust the built Notification. After posting, it records a PUSH_SHOW tracking
 * event when a pushId is present.
 */
package com.dallevex.niko.common.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.rom.RomUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationHelper {

    private static final String CHANNEL_NAME = "ChannelName";

    public static void showNotification(Map<String, String> dataMap, Intent deleteActivityIntent, Intent deleteBroadcastIntent, Bitmap bitmap) {
        String channelId = ResourceUtils.getString(R.string.default_notification_channel_id);
        String fcmTitle = dataMap.get("title");
        String fcmBody = dataMap.get("body");
        String pushId = dataMap.get("pushId");
        if (!CommonUtil.isEmpty(fcmTitle)) {
            // Titles of 30 characters or more keep their first 29 and gain "...", so a
            // 35-character title becomes 32 characters.
            int titleleng = 30;
            if (fcmTitle.length() >= titleleng) {
                fcmTitle = fcmTitle.substring(0, titleleng - 1) + "...";
            }
        } else {
            fcmTitle = "";
        }
        // The bold tag wraps the raw title, so any markup inside the title is also interpreted by
        // Html.fromHtml.
        fcmTitle = "<b>" + fcmTitle + "</b>";

        Spanned spannedTitle;
        // The overload that takes a mode flag exists only from API 24; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedTitle = Html.fromHtml(fcmTitle, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spannedTitle = Html.fromHtml(fcmTitle);
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(spannedTitle);
        style.bigText(fcmBody);

        Uri defaultSoundUri = null;
        try {
            // The system default notification sound is used only if building this resource URI
            // throws.
            defaultSoundUri = Uri.parse("android.resource://" + NiMoApplication.getContext().getPackageName() + "/2131755012");
        } catch (Exception e) {
            e.printStackTrace();
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        // Request codes are the current milliseconds cast to int, which keeps the low 32 bits.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(NiMoApplication.getContext(), (int) System.currentTimeMillis(), deleteActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(NiMoApplication.getContext(), (int) System.currentTimeMillis(), deleteBroadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        KLog.info("PushNotification-->showPushNotification, pushId=" + pushId);
        KLog.info("PushNotification-->bitmap=" + bitmap + "  spannedTitle=" + spannedTitle + " fcmBody=" + fcmBody + " style=" + style + "  R.drawable.small_push_logo=2131233124");
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(NiMoApplication.getContext(), channelId)
                        .setSmallIcon(R.drawable.small_push_logo)
                        .setColor(ContextCompat.getColor(NiMoApplication.getContext(), R.color.colorAccent))
                        .setLargeIcon(bitmap != null ? bitmap : getLargeIconBitmap())
                        .setContentTitle(spannedTitle)
                        .setContentText(fcmBody)
                        .setStyle(style)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(deletePendingIntent)
                        .setNumber(0)
                        .setPriority(Notification.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) NiMoApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, importance);
            // Creating a channel with an id that already exists is allowed, so this runs on every
            // call; launcher badges are turned off for the channel.
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = notificationBuilder.build();
        KLog.info("PushNotification-->notificationBuilder.build()");
        // Both badge steps modify the built Notification, so they must run before notify posts it.
        handleMiui6Notification(notification);
        KLog.info("PushNotification-->handleMiui6Notification(notification)");
        NikoPushMessageHelper.badgerIconApplyCount(notification);
        // The notification id also comes from the current time, so pushes in different
        // milliseconds show as separate entries instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
        KLog.info("PushNotification-->notificationManager.notify");
        // No tracking event is sent when the payload lacks a pushId.
        if (!CommonUtil.isEmpty(pushId)) {
            Map<String, String> map = new HashMap<>();
            map.put("pushid", pushId);
            map.put("deviceid", CommonUtil.getAndroidId(NiMoApplication.getContext()));
            NikoTrackerManager.getInstance().onEvent(EventEnum.PUSH_SHOW, map);
        }
    }

    private static Bitmap getLargeIconBitmap() {
        return BitmapFactory.decodeResource(NiMoApplication.getContext().getResources(), R.mipmap.niko_ic_launcher);
    }

    private static void handleMiui6Notification(Notification notification) {
        // MIUI6以上需要自己处理Badge
        if (RomUtil.checkIsMiUiRom() && RomUtil.getMiuiVersion() >= 6) {
            // Runs only when the ROM check passes and RomUtil.getMiuiVersion() is at least 6,
            // passing a count of 0.
            ShortcutBadger.applyNotification(NiMoApplication.getContext(), notification, 0);
        }
    }

}

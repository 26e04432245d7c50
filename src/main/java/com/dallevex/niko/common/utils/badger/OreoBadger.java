/*
 * Notification-based badge for API 26 and above. A zero count cancels the notification with the
 * fixed id, and any other count posts or replaces it.
 */
package com.dallevex.niko.common.utils.badger;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Oreo
 */
public class OreoBadger extends AbsBadger {
    public OreoBadger(Context context) {
        super(context);
    }

    @Override
    public void showBadge(Context context, int count) {
        //清除角标
        if (count == 0) {
            mNotificationManager.cancel(mNotificationId);
        } else {
            //在Oreo以后，只更新这个通知Badge
            NotificationCompat.Builder builder = createNotificationBuilder(context, count);

            // Relies on createNotificationBuilder having just set the channel field. The inner
            // check guards the API 26 only setShowBadge call.
            if (mNotificationChannel != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotificationChannel.setShowBadge(true);
                }
            }

            // The id never changes, so a new count replaces the earlier notification instead of
            // stacking.
            mNotificationManager.notify(mNotificationId, builder.build());
        }
    }

    @Override
    public boolean checkSupport(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

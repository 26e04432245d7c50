/*
 * Badge strategy for ROMs that RomUtil reports as matching with version 6 or higher. It attaches
 * the count to a fresh notification through ShortcutBadger.applyNotification and posts it.
 */
package com.dallevex.niko.common.utils.badger;

import android.app.Notification;
import android.content.Context;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.rom.RomUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * MIUI v6
 */
public class MiuiV6Badger extends AbsBadger {


    private static final String TAG = MiuiV6Badger.class.getName();


    public MiuiV6Badger(Context context) {
        super(context);
    }

    @Override
    public void showBadge(Context context, int count) {
        KLog.info(TAG, "count:" + count);
        // Cancel first, then post under the next id, so a count of 0 only clears. For example, the
        // first call cancels 1000 and posts 1001, and the next call cancels 1001 and posts 1002.
        mNotificationManager.cancel(mNotificationId);
        if (count > 0) {
            mNotificationId++;

            Notification notification = createNotificationBuilder(context, count).build();
            ShortcutBadger.applyNotification(context, notification, count);
            mNotificationManager.notify(mNotificationId, notification);
        }

    }

    @Override
    public boolean checkSupport(Context context) {
        return RomUtil.checkIsMiUiRom() && RomUtil.getMiuiVersion() >= 6;
    }
}

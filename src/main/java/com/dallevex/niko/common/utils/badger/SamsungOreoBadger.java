/*
 * Extends OreoBadger by also pushing the count through ShortcutBadger after the notification is
 * posted or cancelled. A ShortcutBadger failure is logged and does not undo the notification step.
 */
package com.dallevex.niko.common.utils.badger;

import android.content.Context;
import android.os.Build;

import com.duowan.ark.util.KLog;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Samsung Oreo以后，在使用Oreo角标原生更新方式的同时，也使用ShortCutBadger
 */
public class SamsungOreoBadger extends OreoBadger {


    private static final String TAG = SamsungOreoBadger.class.getName();


    public SamsungOreoBadger(Context context) {
        super(context);
    }

    @Override
    public void showBadge(Context context, int count) {
        super.showBadge(context, count);
        try {
            ShortcutBadger.applyCountOrThrow(context, count);

        } catch (ShortcutBadgeException exception) {
            KLog.error(TAG, exception);
        }

        KLog.info(TAG, "count:" + count);

    }

    @Override
    public boolean checkSupport(Context context) {
        // Requires both a case-insensitive manufacturer match and the API 26 check inherited from
        // OreoBadger.
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && super.checkSupport(context);
    }
}

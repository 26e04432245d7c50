/*
 * Picks a badge strategy on each showBadge call and applies the count to the launcher icon. The
 * order is: a device-specific badger from sSpecialBadger, then ShortcutBadger when it reports
 * support, then the notification-based OreoBadger from sOreoBadger, and finally ShortcutBadger
 * again with any failure only logged. Both candidate holders are static Singleton instances fed
 * the application context. removeAllBadger is just a count of zero sent through the same chain.
 */
package com.dallevex.niko.common.utils.badger;

import android.app.Application;
import android.content.Context;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Singleton;

import huya.com.libcommon.CommonApplication;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 桌面图标角标更新流程
 * 1、MIUI V6及以上、Samsung 8.0及以上使用专用方式更新角标
 * 2、支持ShortcutBadger的直接对app Icon更新角标
 * 3、否则在8.0及以上通过通知更新角标，再不行则尝试ShortcutBadger
 */

public final class DesktopBadgerHelper {

    private static final String TAG = DesktopBadgerHelper.class.getName();

    private static Singleton<AbsBadger, Context> sSpecialBadger = new Singleton<AbsBadger, Context>() {

        // Tries MiuiV6Badger first, then SamsungOreoBadger. It returns null when neither passes
        // checkSupport, which sends showBadge down the fallback path.
        @Override
        protected AbsBadger newInstance(Context param) {
            AbsBadger miuiBadger = new MiuiV6Badger(param);
            if (miuiBadger.checkSupport(param)) {
                return miuiBadger;
            }
            AbsBadger samsungBadger = new SamsungOreoBadger(param);
            if (samsungBadger.checkSupport(param)) {
                return samsungBadger;
            }
            return null;
        }
    };

    private static Singleton<AbsBadger, Context> sOreoBadger = new Singleton<AbsBadger, Context>() {

        // Yields null below API 26, because OreoBadger.checkSupport only passes from that level.
        @Override
        protected AbsBadger newInstance(Context param) {
            AbsBadger oreoBadger = new OreoBadger(param);
            if (oreoBadger.checkSupport(param)) {
                return oreoBadger;
            }
            return null;
        }
    };


    public static void showBadge(int count) {
        KLog.info(TAG, "count = %d", count);
        Application application = CommonApplication.getContext();

        AbsBadger absBadger = sSpecialBadger.getInstance(application);

        if (absBadger != null) {
            absBadger.showBadge(application, count);

        } else if (ShortcutBadger.isBadgeCounterSupported(application)) {
            try {
                ShortcutBadger.applyCountOrThrow(CommonApplication.getContext(), count);
            } catch (ShortcutBadgeException e) {
                KLog.error(TAG, e);
            }
        } else {
            absBadger = sOreoBadger.getInstance(application);
            if (absBadger != null) {
                absBadger.showBadge(application, count);
            } else {
                // Last resort, tried even though ShortcutBadger reported no support. A failure
                // here is only logged.
                try {
                    ShortcutBadger.applyCountOrThrow(CommonApplication.getContext(), count);
                } catch (ShortcutBadgeException e) {
                    KLog.error(TAG, e);
                }
            }
        }
    }


    /**
     * Zero makes each strategy clear its badge: OreoBadger cancels its notification, and
     * MiuiV6Badger cancels without posting a new one.
     */
    public static void removeAllBadger() {
        showBadge(0);

    }

}

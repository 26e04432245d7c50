package com.dallevex.niko.common.push.firebaseMessage.pushIconBadger;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sets and clears the count on the app's launcher icon.
 */
public class PushIconBadgerHelper {

    /** Shows the count on the icon; throws when the launcher can't show it. */
    public static void applyCountOrThrow(Context context, int count) throws PushBadgeException {
        try {
            ShortcutBadger.applyCountOrThrow(context, count);
        } catch (ShortcutBadgeException e) {
            throw new PushBadgeException("unable to apply badge count " + count, e);
        }
    }

    /** Clears the count from the icon, where the launcher allows. */
    public static boolean removeCount(Context context) {
        return ShortcutBadger.removeCount(context);
    }
}

package com.dallevex.niko.common.push.firebaseMessage.pushIconBadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    /**
     * Launchers this badger can set a badge on.
     */
    List<String> getSupportLaunchers();

    /**
     * Sets the badge on the given launcher component; failures are reported as PushBadgeException
     * rather than unchecked errors.
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws PushBadgeException;
}

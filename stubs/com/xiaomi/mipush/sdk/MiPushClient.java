/*
 * Stand-in for Xiaomi MiPush's MiPushClient (com.xiaomi.mipush.sdk), which no registry serves. The
 * MiPush service can't be reached from here, so registerPush ends as a failed registration: the
 * app's receivers get a "register" command result with a non-zero result code and no
 * registration id, and getRegId stays null.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    /** Result code of a command that reached no push service. */
    static final long RESULT_SERVICE_UNAVAILABLE = 1L;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, RESULT_SERVICE_UNAVAILABLE,
                "push service unavailable", Collections.<String>emptyList());
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, result);
        context.sendBroadcast(intent);
    }

    /** The registration id, once a registration has succeeded; null before. */
    public static String getRegId(Context context) {
        return null;
    }
}

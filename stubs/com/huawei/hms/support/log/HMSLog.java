/*
 * Stand-in for Huawei HMS's HMSLog (com.huawei.hms.support.log), which no registry serves: logs to
 * android.util.Log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {

    private HMSLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

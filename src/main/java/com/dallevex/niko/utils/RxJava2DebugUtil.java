/*
 * Reports whether the dynamic config flag "rxjava2debug_enable" is on, read through the service
 * locator and logged at debug level; isEnabled simply delegates to the private reader.
 */
package com.dallevex.niko.utils;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;

public class RxJava2DebugUtil {

    private static final String TAG = "RxJava2DebugUtil";

    private static boolean isConfigEnabled() {
        // The result stays false when the config module or its config is unavailable, and
        // getBooleanValue also falls back to false when the key is absent.
        boolean isEnabled = false;

        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            isEnabled = dynamicConfigModule.getConfig().getBooleanValue("rxjava2debug_enable", false);

            KLog.debug(TAG, "KEY_RXJAVA2DEBUG_ENABLE: " + isEnabled);
        }

        return isEnabled;
    }

    public static boolean isEnabled() {
        boolean isEnabled;

        isEnabled = isConfigEnabled();
        KLog.debug(TAG, "Config, isEnabled: " + isEnabled);

        return isEnabled;
    }

}

/*
 * Reads an int from the dynamic config module found through ServiceCenter and falls back to the
 * caller's default.
 */
package com.dallevex.niko;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;

/**
 * Reads the dynamic config through its service.
 */
public class DynamicConfigManager {

    public static int getIntValue(String key, int defValue) {
        IDynamicConfigModule module = ServiceCenter.getService(IDynamicConfigModule.class);
        // Without the service or its loaded config, defValue is returned.
        if (module == null || module.getConfig() == null) {
            return defValue;
        }
        return module.getConfig().getIntValue(key, defValue);
    }
}

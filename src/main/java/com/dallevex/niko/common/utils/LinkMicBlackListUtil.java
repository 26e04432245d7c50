package com.dallevex.niko.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.duowan.ark.framework.service.ServiceCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Device models that can't take part in link-mic, listed in the dynamic config under
 * "link_mic_black_list" as comma-separated model names.
 */
public class LinkMicBlackListUtil {

    private static final String CONFIG_KEY = "link_mic_black_list";

    private static final LinkMicBlackListUtil sInstance = new LinkMicBlackListUtil();

    private volatile Set<String> mBlackModels = new HashSet<>();

    public static LinkMicBlackListUtil getInstance() {
        return sInstance;
    }

    /** Reads the list from the dynamic config. */
    public void init() {
        Set<String> models = new HashSet<>();
        IDynamicConfigModule module = ServiceCenter.getService(IDynamicConfigModule.class);
        String value = module == null || module.getConfig() == null ? null : module.getConfig().get(CONFIG_KEY);
        if (!TextUtils.isEmpty(value)) {
            for (String model : value.split(",")) {
                if (!model.trim().isEmpty()) {
                    models.add(model.trim().toLowerCase(Locale.US));
                }
            }
        }
        mBlackModels = models;
    }

    /** Whether this device's model is not on the list. */
    public boolean isSupport() {
        String model = Build.MODEL == null ? "" : Build.MODEL.trim().toLowerCase(Locale.US);
        return !mBlackModels.contains(model);
    }
}

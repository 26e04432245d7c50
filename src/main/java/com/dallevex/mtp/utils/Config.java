package com.dallevex.mtp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the SDK keeps its settings: the app supplies the SharedPreferences implementation.
 */
public class Config {

    private static Context sContext;
    private static IConfig sConfig;

    public interface IConfig {
        SharedPreferences getSpImpl(Context context, String spName, boolean isMultiProcess);
    }

    public static void init(Context context, IConfig config) {
        sContext = context == null ? null : context.getApplicationContext();
        sConfig = config;
    }
}

/*
 * Resolves the distribution channel name through PackerNg.getMarket, using
 * BaseApplication.sContext when it is set and otherwise the context stored by initChannel. An
 * empty result, or having no context at all, falls back to the value from setDefaultChannel. Once
 * the application context exists, the stored fallback context is dropped.
 */
package com.dallevex.niko.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.niko.base.BaseApplication;
import com.mcxiaoke.packer.helper.PackerNg;

public class ApkChannelUtil {

    private static final String TAG = "NikoChannel";

    private static String sChannel;
    private static Context sContext;
    private static String sDefaultChannel;


    public static void initChannel(Context context) {
        sContext = context;
    }

    public static void setDefaultChannel(String channel) {
        sDefaultChannel = channel;
    }

    public static String getAppChannel() {
        Context context = BaseApplication.sContext;
        if (context == null) {
            context = sContext;
        } else {
            sContext = null;
        }

        if (context == null) {
            sChannel = sDefaultChannel;
            return sChannel;
        }

        sChannel = PackerNg.getMarket(context);
        if (TextUtils.isEmpty(sChannel)) {
            sChannel = sDefaultChannel;
        }
        return sChannel;
    }
}

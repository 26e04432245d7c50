/*
 * Single instance that reads the saved definition level from SharedConfig under live_definition,
 * falling back to DEFINITION_HIGH when nothing is stored.
 */
package com.dallevex.niko.broadcast.bean;

import com.dallevex.niko.broadcast.livesetting.SharedConfig;

import huya.com.libcommon.CommonApplication;

public class LivingData {

    public static LivingData getInstance() {
        return Holder.instance;
    }

    private LivingData() {

    }

    /**
     * The instance is created when Holder is first loaded, which the JVM does once, on the first
     * getInstance call.
     */
    private static class Holder {
        private static LivingData instance = new LivingData();
    }


    private static final String KEY_DEFINITION = "live_definition";

    public int getDefinition() {
        return config().getInt(KEY_DEFINITION, LivingOptions.DEFINITION_HIGH);
    }

    public void setDefinition(int definition) {

    }

    public static SharedConfig config() {
        return SharedConfig.getInstance(CommonApplication.getContext());
    }
}

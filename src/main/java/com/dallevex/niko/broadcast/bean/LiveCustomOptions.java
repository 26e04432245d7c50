/*
 * Lazily created single instance that holds the LivingParams used for the custom definition level.
 * The params start from getDefaultParams and can be replaced through setCustomOptions, and
 * LivingOptions clones them when DEFINITION_CUSTOM is chosen.
 */
package com.dallevex.niko.broadcast.bean;

public class LiveCustomOptions {
    private static LiveCustomOptions mLiveDefaultOptions = null;
    private LivingParams livingParams = getDefaultParams();

    private LiveCustomOptions() {

    }

    public static LiveCustomOptions getIns() {
        if (null == mLiveDefaultOptions) {
            mLiveDefaultOptions = new LiveCustomOptions();
        }
        return mLiveDefaultOptions;
    }

    /**
     * Builds a new object on every call, with the same values as OPTIONS_HIGH.
     */
    public static LivingParams getDefaultParams() {
        return new LivingParams.Builder()
                .definition(LivingOptions.DEFINITION_HIGH)
                .resolution(LivingOptions.SUPERDEF_RESOLUTION)
                .videoWidth(720)
                .videoHeight(1280)
                .videoFrameRate(LivingOptions.DEFAULT_FRAME_RATE)
                .videoBitrate(2000 * 1000)
                .maxVideoBitrate(2000 * 1000)
                .minVideoBitrate(1500 * 1000).build();
    }

    /**
     * A null argument keeps the previous params; otherwise the reference is stored as given, not
     * copied.
     */
    public void setCustomOptions(LivingParams livingParams) {
        if (livingParams != null)
            this.livingParams = livingParams;
    }


    public LivingParams getLivingParams() {
        return livingParams;
    }
}

/*
 * Holds the fixed encoding presets and chooses among them by definition level and a landscape
 * flag, handing out clones so callers can change the result freely. The no-argument selectors read
 * the saved level from LivingData and pass the static mIsCustomize flag as the landscape argument,
 * so setIsCustomize changes what they return. changeDefinition copies a chosen preset's values
 * into an existing params object, and resolutionValue fills one from a seven-field pipe-separated
 * string.
 */
package com.dallevex.niko.broadcast.bean;

import android.text.TextUtils;

public class LivingOptions {

    public static final int HIGHDEF_RESOLUTION = 2;  // 标清
    public static final int SUPERDEF_RESOLUTION = 4; // 高清
    public static final int SMOOTH_RESOLUTION = 1; //  流畅

    public static final int DEFAULT_FRAME_RATE = 24; //  默认帧率
    /**
     * Selects the params held by LiveCustomOptions instead of a fixed preset.
     */
    public static final int DEFINITION_CUSTOM = -1; //  自定义
    public static final int DEFINITION_HIGH = 0;
    public static final int DEFINITION_MEDIUM = 1;
    public static final int DEFINITION_LOW = 2;
    public static final int DEFINITION_OHTER = 5;
    public static final int DEFINITION_OHTER_HIGH = 6;

    /**
     * Each preset is a shared static object; here the target bitrate of 500 * 1000 sits between a
     * minimum of 200 * 1000 and a maximum of 800 * 1000.
     */
    public static final LivingParams OPTIONS_LOW = new LivingParams.Builder()
            .definition(DEFINITION_LOW)
            .resolution(SMOOTH_RESOLUTION)
            .videoWidth(368)
            .videoHeight(640)
            .videoFrameRate(DEFAULT_FRAME_RATE)
            .videoBitrate(500 * 1000)
            .maxVideoBitrate(800 * 1000)
            .minVideoBitrate(200 * 1000).build();

    public static final LivingParams OPTIONS_MEDIUM = new LivingParams.Builder()
            .definition(DEFINITION_MEDIUM)
            .resolution(HIGHDEF_RESOLUTION)
            .videoWidth(480)
            .videoHeight(864)
            .videoFrameRate(DEFAULT_FRAME_RATE)
            .videoBitrate(1000 * 1000)
            .maxVideoBitrate(1200 * 1000)
            .minVideoBitrate(800 * 1000).build();

    public static final LivingParams OPTIONS_HIGH = new LivingParams.Builder()
            .definition(DEFINITION_HIGH)
            .resolution(SUPERDEF_RESOLUTION)
            .videoWidth(720)
            .videoHeight(1280)
            .videoFrameRate(DEFAULT_FRAME_RATE)
            .videoBitrate(2000 * 1000)
            .maxVideoBitrate(2000 * 1000)
            .minVideoBitrate(1500 * 1000).build();

    /**
     * Minimum, maximum and target bitrate are all 2000 * 1000, so this preset allows no bitrate
     * range.
     */
    public static final LivingParams OPTIONS_DEPAND = new LivingParams.Builder()
            .definition(DEFINITION_OHTER)
            .resolution(HIGHDEF_RESOLUTION)
            .videoWidth(720)
            .videoHeight(1280)
            .videoFrameRate(DEFAULT_FRAME_RATE)
            .videoBitrate(2000 * 1000)
            .maxVideoBitrate(2000 * 1000)
            .minVideoBitrate(2000 * 1000).build();

    public static final LivingParams OPTIONS_DEPAND_HIGH = new LivingParams.Builder()
            .definition(DEFINITION_OHTER_HIGH)
            .resolution(SUPERDEF_RESOLUTION)
            .videoWidth(720)
            .videoHeight(1280)
            .videoFrameRate(DEFAULT_FRAME_RATE)
            .videoBitrate(3000 * 1000)
            .maxVideoBitrate(3000 * 1000)
            .minVideoBitrate(3000 * 1000).build();

    /**
     * Built by getDefaultLivingParams: 480x864 at 1200 * 1000 for this one and 720x1280 at 2000 *
     * 1000 for the PC one, each with a fixed bitrate.
     */
    public static final LivingParams OPTIONS_CUSTOMIZE = getDefaultLivingParams(false);
    public static final LivingParams OPTIONS_PC_CUSTOMIZE = getDefaultLivingParams(true);


    /**
     * Returns the shared OPTIONS_DEPAND object itself, not a clone, so changing the result changes
     * the preset for later callers.
     */
    public static LivingParams getCustom() {
        return OPTIONS_DEPAND;
    }

    public static LivingParams getLivingParamsByDef() {
        return getLivingParamsByDef(LivingData.getInstance().getDefinition(), mIsCustomize);
    }

    public static LivingParams getLivingParamsByDef(boolean isLandScape) {
        return getLivingParamsByDef(LivingData.getInstance().getDefinition(), isLandScape);
    }

    /**
     * Landscape ignores the definition and always yields a copy of OPTIONS_CUSTOMIZE. Otherwise
     * DEFINITION_LOW (2), for example, gives a 368x640 copy, DEFINITION_CUSTOM (-1) copies
     * LiveCustomOptions' params and creates that instance on first use, and an unlisted level such
     * as DEFINITION_OHTER (5) falls back to the medium preset.
     */
    public static LivingParams getLivingParamsByDef(int definition, boolean isLandScape) {
        if (!isLandScape) {
            switch (definition) {
                case DEFINITION_MEDIUM:
                    return OPTIONS_MEDIUM.clone();
                case DEFINITION_HIGH:
                    return OPTIONS_HIGH.clone();
                case DEFINITION_LOW:
                    return OPTIONS_LOW.clone();
                case DEFINITION_CUSTOM:
                    return LiveCustomOptions.getIns().getLivingParams().clone();
                default:
                    return OPTIONS_MEDIUM.clone();
            }
        } else {
            return OPTIONS_CUSTOMIZE.clone();
        }
    }

    public static LivingParams getPcParamsByDef() {
        return getPcParamsByDef(LivingData.getInstance().getDefinition(), mIsCustomize);
    }

    /**
     * Only DEFINITION_HIGH maps to the 3000 * 1000 preset; medium, low, custom and any other level
     * all get OPTIONS_DEPAND, and landscape gives OPTIONS_PC_CUSTOMIZE whatever the level.
     */
    public static LivingParams getPcParamsByDef(int definition, boolean isLandScape) {
        if (!isLandScape) {
            switch (definition) {
                case DEFINITION_HIGH:
                    return OPTIONS_DEPAND_HIGH.clone();
                case DEFINITION_MEDIUM:
                    return OPTIONS_DEPAND.clone();
                default:
                    return OPTIONS_DEPAND.clone();
            }
        } else {
            return OPTIONS_PC_CUSTOMIZE.clone();
        }
    }

    /**
     * 添加一个字段标识当前模式
     */
    private static boolean mIsCustomize = false;

    public static boolean isIsCustomize() {
        return mIsCustomize;
    }

    /**
     * Also serves as the landscape argument for getLivingParamsByDef(), getPcParamsByDef() and
     * changeDefinition; it is static, so one value applies to all callers.
     */
    public static void setIsCustomize(boolean mIsCustomize) {
        LivingOptions.mIsCustomize = mIsCustomize;
    }

    private static boolean isShowParam = false;

    public static boolean isShowParam() {
        return isShowParam;
    }

    public static void setIsShowParam(boolean isShowParam) {
        LivingOptions.isShowParam = isShowParam;
    }

    /**
     * Overwrites eight fields of the given object in place with the chosen preset's values and
     * returns that same object; the landscape, SDK, hardware and camera settings keep their
     * values. When mIsCustomize is true the definition argument is ignored and OPTIONS_CUSTOMIZE
     * values are copied, so the stored definition becomes DEFINITION_OHTER.
     */
    public static LivingParams changeDefinition(LivingParams livingParams, int definition) {
        LivingParams defParam = LivingOptions.getLivingParamsByDef(definition, mIsCustomize);
        livingParams.setDefinition(defParam.getDefinition());
        livingParams.setResolution(defParam.getResolution());
        livingParams.setVideoWidth(defParam.getVideoWidth());
        livingParams.setVideoHeight(defParam.getVideoHeight());
        livingParams.setVideoFrameRate(defParam.getVideoFrameRate());
        livingParams.setVideoBitrate(defParam.getVideoBitrate());
        livingParams.setMaxVideoBitrate(defParam.getMaxVideoBitrate());
        livingParams.setMinVideoBitrate(defParam.getMinVideoBitrate());
        return livingParams;
    }

    /**
     * Bitrate is kept in thousands here and multiplied by 1000 when building, and all three
     * bitrate fields get the same value.
     */
    private static LivingParams getDefaultLivingParams(boolean isWide) {
        int defaultBitrate, videoWidth, videoHeight;
        if (isWide) {
            defaultBitrate = 2000;
            videoWidth = 720;
            videoHeight = 1280;
        } else {
            defaultBitrate = 1200;
            videoWidth = 480;
            videoHeight = 864;
        }
        return new LivingParams.Builder()
                .definition(DEFINITION_OHTER)
                .resolution(HIGHDEF_RESOLUTION)
                .videoWidth(videoWidth)
                .videoHeight(videoHeight)
                .videoFrameRate(DEFAULT_FRAME_RATE)
                .videoBitrate(defaultBitrate * 1000)
                .maxVideoBitrate(defaultBitrate * 1000)
                .minVideoBitrate(defaultBitrate * 1000).build();
    }

    /**
     * Returns true when it could not apply the string, leaving data untouched, and false after
     * filling it. The field order is resolution|width|height|min|max|bitrate|fps, with bitrates in
     * thousands: "4|720|1280|1500|2000|1800|24" gives min 1,500,000, max 2,000,000, bitrate
     * 1,800,000 and 24 fps. String.split drops trailing empty fields, so a string that ends in "|"
     * yields fewer than seven parts and is rejected.
     */
    public static boolean resolutionValue(LivingParams data, String resolutionValue, int definition) {
        if (TextUtils.isEmpty(resolutionValue) ||
                resolutionValue.split("\\|").length != 7) {
            return true;
        }
        String[] livingOption = resolutionValue.split("\\|");
        data.setDefinition(definition);
        data.setResolution(parseResolutionInt(livingOption[0]));
        data.setVideoWidth(parseResolutionInt(livingOption[1]));
        data.setVideoHeight(parseResolutionInt(livingOption[2]));
        data.setVideoFrameRate(parseResolutionInt(livingOption[6]));
        data.setMinVideoBitrate(parseResolutionInt(livingOption[3]) * 1000);
        data.setMaxVideoBitrate(parseResolutionInt(livingOption[4]) * 1000);
        data.setVideoBitrate(parseResolutionInt(livingOption[5]) * 1000);
        return false;
    }

    /**
     * Empty or non-numeric text gives 1, so a bad bitrate field becomes 1 * 1000 and a bad width
     * becomes 1; the parse failure is only printed.
     */
    private static int parseResolutionInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 1;
        } else {
            int result = 1;
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

}

package com.dallevex.niko.common.utils;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

/**
 * Remembers which guides the user has been given.
 */
public class GuideManager {

    private static final String SP_NAME = "niko_guide";

    private static final String KEY_GIFT_GUIDE_TIME = "gift_guide_time";

    private static final GuideManager sInstance = new GuideManager();

    public static GuideManager getInstance() {
        return sInstance;
    }

    /** Records that the gift guide was shown now. */
    public void hasGift() {
        SharedPreferenceManager.WriteLongPreferences(SP_NAME, KEY_GIFT_GUIDE_TIME, System.currentTimeMillis());
    }
}

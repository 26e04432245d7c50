/*
 * Keeps two first-time flags for the drawing novice guide, one for the guide and one for its text
 * tip. Both live in a dedicated preferences file accessed through SharedPreferenceManager and read
 * as true until they are written. The lazily created singleton holds no other state.
 */
package com.dallevex.niko.livingroom.manager;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public class LivingRoomDrawNoviceGuideManager {
    private static final String FILE_DRAW_NOVICE_GUIDE = "FILE_DRAW_NOVICE_GUIDE.xml";
    private static final String KEY_IS_FIRST = "isFirst";
    private static final String KEY_IS_FIRST_TEXT_TIP = "isFirstTextTip";

    private static volatile LivingRoomDrawNoviceGuideManager mInstance;

    private LivingRoomDrawNoviceGuideManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static LivingRoomDrawNoviceGuideManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingRoomDrawNoviceGuideManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingRoomDrawNoviceGuideManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true when the key has never been written, so the guide counts as not yet shown until
     * setIsFirst stores false.
     */
    public boolean isFirst() {
        return SharedPreferenceManager.ReadBooleanPreferences(FILE_DRAW_NOVICE_GUIDE, KEY_IS_FIRST, true);
    }

    public void setIsFirst(boolean isFirst) {
        SharedPreferenceManager.WriteBooleanPreferences(FILE_DRAW_NOVICE_GUIDE, KEY_IS_FIRST, isFirst);
    }

    /**
     * Same default-true rule as isFirst, but stored under its own key so the text tip is tracked
     * separately from the guide.
     */
    public boolean isFirstShowTextTips() {
        return SharedPreferenceManager.ReadBooleanPreferences(FILE_DRAW_NOVICE_GUIDE, KEY_IS_FIRST_TEXT_TIP, true);
    }

    public void setIsFirstTextTips(boolean isFirst) {
        SharedPreferenceManager.WriteBooleanPreferences(FILE_DRAW_NOVICE_GUIDE, KEY_IS_FIRST_TEXT_TIP, isFirst);
    }
}

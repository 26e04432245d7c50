/*
 * Reads a per-account flag from shared preferences, looked up under a fixed record name and the
 * given udbId, and defaults to false.
 */
package com.dallevex.niko.usersystem.util;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

public class AnchorCenterSpConfig {
    private static final String ANCHOR_CENTER_GUIDE_RECORD = "anchor_center_guide_record" ;
    public static boolean getShouldShowAnchorCenterGuide(String udbId) {
        return  SharedPreferenceManager.ReadBooleanPreferences(ANCHOR_CENTER_GUIDE_RECORD,udbId,false);
    }


}

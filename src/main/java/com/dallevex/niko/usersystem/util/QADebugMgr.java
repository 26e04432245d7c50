package com.dallevex.niko.usersystem.util;

import com.duowan.ark.ArkValue;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

/**
 * The switches QA sets on a debug package: a country code to use in place of the server's, and the
 * home tab to open at launch. A release package ignores them.
 */
public class QADebugMgr {

    private static final String SP_NAME = "qa_debug";
    private static final String KEY_IS_OPEN = "is_open";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_COUNTRY_CODE_DEFAULT = "country_code_default";
    private static final String KEY_LAUNCH_TAB = "launch_tab";

    private static final QADebugMgr sInstance = new QADebugMgr();

    public static QADebugMgr getInstance() {
        return sInstance;
    }

    public boolean isDebugPackage() {
        return ArkValue.debuggable();
    }

    /**
     * Whether QA turned the manual country code on.
     */
    public boolean getIsOpen() {
        return SharedPreferenceManager.ReadBooleanPreferences(SP_NAME, KEY_IS_OPEN, false);
    }

    public String getDebugCountryCode() {
        return SharedPreferenceManager.ReadStringPreferences(SP_NAME, KEY_COUNTRY_CODE, "");
    }

    /**
     * Whether QA chose the default country code.
     */
    public boolean getDebugCountryCodeDefault() {
        return SharedPreferenceManager.ReadBooleanPreferences(SP_NAME, KEY_COUNTRY_CODE_DEFAULT, false);
    }

    /**
     * The home tab to open at launch; 0 opens the main page.
     */
    public int getLaunchTab() {
        if (!isDebugPackage()) {
            return 0;
        }
        return SharedPreferenceManager.ReadIntPreferences(SP_NAME, KEY_LAUNCH_TAB, 0);
    }
}

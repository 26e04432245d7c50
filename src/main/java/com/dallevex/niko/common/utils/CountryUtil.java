package com.dallevex.niko.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dallevex.niko.base.BaseApplication;

import java.util.Locale;

/**
 * Finds a country's flag among the app's drawables, named "flag_" and the country code in lower
 * case ("flag_in").
 */
public class CountryUtil {

    /** The flag of the country code; 0 when there is none. */
    public static int getFlagDrawableRes(String countryCode) {
        return findFlagResByCode(countryCode);
    }

    /** The flag of the country; the phone area code is kept for countries sharing one. */
    public static int getFlagDrawableRes(String areaCode, String countryCode) {
        return findFlagResByCode(countryCode);
    }

    public static int findFlagResByCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return 0;
        }
        Context context = BaseApplication.sContext;
        return context.getResources().getIdentifier("flag_" + countryCode.trim().toLowerCase(Locale.US),
                "drawable", context.getPackageName());
    }
}

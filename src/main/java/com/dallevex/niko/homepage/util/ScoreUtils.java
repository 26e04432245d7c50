package com.dallevex.niko.homepage.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.homepage.data.request.ScoreMappingUpRequest;
import com.dallevex.niko.homepage.data.server.ScoreMappingUpService;

import java.util.Calendar;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.manager.RetrofitManager;
import io.reactivex.schedulers.Schedulers;

/**
 * How new the user is, counted from the app's first install on this device, and the test group
 * that the recommendation sorts a new user into (reported once to the recommend service).
 */
public class ScoreUtils {
    private static final String TAG = "ScoreUtils";
    private static final String FILE = "score_utils";
    private static final String KEY_UPLOADED = "mapping_uploaded";
    private static final String KEY_SECOND_DAY_OPENED = "second_day_opened";
    private static final int AB_TEST_GROUPS = 2;

    private static volatile ScoreUtils sInstance;

    public static ScoreUtils getInstance() {
        if (sInstance == null) {
            synchronized (ScoreUtils.class) {
                if (sInstance == null) {
                    sInstance = new ScoreUtils();
                }
            }
        }
        return sInstance;
    }

    private static long getFirstInstallTime() {
        Context context = NiMoApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    /** Whole calendar days from the install day to today. */
    private static int getDaysSinceInstall() {
        Calendar install = Calendar.getInstance();
        install.setTimeInMillis(getFirstInstallTime());
        Calendar today = Calendar.getInstance();
        int days = 0;
        while (install.get(Calendar.YEAR) < today.get(Calendar.YEAR)
                || (install.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && install.get(Calendar.DAY_OF_YEAR) < today.get(Calendar.DAY_OF_YEAR))) {
            install.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    public static boolean isNewUserIn24Hours() {
        return System.currentTimeMillis() - getFirstInstallTime() < DateUtils.DAY_IN_MILLIS;
    }

    public static boolean isNewUser() {
        return isNewUserIn24Hours();
    }

    /** Whether today is the day of the install. */
    public static boolean isFirstDay() {
        return getDaysSinceInstall() == 0;
    }

    /**
     * True on the first start on the day after the install, false on every other start.
     */
    public static boolean isSecondDayOpenApp() {
        if (getDaysSinceInstall() != 1
                || SharedPreferenceManager.ReadBooleanPreferences(FILE, KEY_SECOND_DAY_OPENED, false)) {
            return false;
        }
        SharedPreferenceManager.WriteBooleanPreferences(FILE, KEY_SECOND_DAY_OPENED, true);
        return true;
    }

    /**
     * The test group of this device, steady across starts: the device id split into
     * {@link #AB_TEST_GROUPS} groups.
     */
    public static String getABTestLabel() {
        String androidId = CommonUtil.getAndroidId(NiMoApplication.getContext());
        int hash = androidId == null ? 0 : androidId.hashCode();
        return String.valueOf(Math.abs(hash % AB_TEST_GROUPS));
    }

    /** Whether the device's group has been reported. */
    public static boolean hasUpLoad() {
        return SharedPreferenceManager.ReadBooleanPreferences(FILE, KEY_UPLOADED, false);
    }

    /**
     * Reports the device's test group to the recommend service, once.
     */
    public void loadScoreConfig() {
        ScoreMappingUpRequest request = new ScoreMappingUpRequest(getABTestLabel(), String.valueOf(getFirstInstallTime()));
        String body = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        RetrofitManager.getInstance().get(ScoreMappingUpService.class)
                .upScoreMapping(request.getKeyType(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result != null && result.getCode() == 200) {
                        SharedPreferenceManager.WriteBooleanPreferences(FILE, KEY_UPLOADED, true);
                    }
                }, throwable -> KLog.error(TAG, throwable));
    }
}

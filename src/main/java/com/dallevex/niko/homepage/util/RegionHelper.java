package com.dallevex.niko.homepage.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.duowan.Show.GetCountryInfoReq;
import com.duowan.Show.api.LiveLaunchServant;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.udb.util.UdbUtil;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's country as the server places them: asked for once per start, kept in the
 * preferences so the next start has it before the answer comes.
 */
public class RegionHelper {
    private static final String TAG = "RegionHelper";
    private static final String FILE = "region_helper";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_COUNTRY_ID = "country_id";
    /** English, the language of the app's global edition. */
    private static final String LCID_GLOBAL = "1033";

    private static volatile RegionHelper sInstance;

    private volatile String mCountryCode = "";
    private volatile String mCountryId = "";

    public static RegionHelper getRegionHelper() {
        if (sInstance == null) {
            synchronized (RegionHelper.class) {
                if (sInstance == null) {
                    sInstance = new RegionHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The SIM's country, upper case, or "" when there is none.
     */
    public static String getCountryCodeFromSim() {
        TelephonyManager manager = (TelephonyManager) NiMoApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || manager.getSimCountryIso() == null) {
            return "";
        }
        return manager.getSimCountryIso().toUpperCase();
    }

    /**
     * Takes up the country that the server gave on the last start; the SIM's country stands in
     * (through {@link UserRegionLanguageMgr#getRegionCode()}) until the server has answered once.
     */
    public void loadRegionFromSimCountryCode() {
        mCountryCode = SharedPreferenceManager.ReadStringPreferences(FILE, KEY_COUNTRY_CODE, "");
        mCountryId = SharedPreferenceManager.ReadStringPreferences(FILE, KEY_COUNTRY_ID, "");
        KLog.info(TAG, "loadRegion countryCode=%s sim=%s", mCountryCode, getCountryCodeFromSim());
    }

    /**
     * Asks the server where the user is; the answer is kept and announced through
     * {@link UserRegionLanguageMgr#onGetCountryCodeEvent()} and its country code change subject.
     */
    public void requestUserCountryCode() {
        NS.get(LiveLaunchServant.class)
                .getCountryInfo(new GetCountryInfoReq(UdbUtil.createRequestUserId(), null))
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> {
                    KLog.info(TAG, "getCountryInfo ret=%d code=%s id=%s", rsp.iRet, rsp.sCountryCode, rsp.sCountryId);
                    if (rsp.iRet != 0 || TextUtils.isEmpty(rsp.sCountryCode)) {
                        return;
                    }
                    UserRegionLanguageMgr.CountryInfo info = new UserRegionLanguageMgr.CountryInfo();
                    info.oldCountryCode = mCountryCode;
                    info.newCountryCode = rsp.sCountryCode;
                    info.countryId = rsp.sCountryId;
                    info.ts = System.currentTimeMillis();

                    mCountryCode = rsp.sCountryCode;
                    mCountryId = rsp.sCountryId == null ? "" : rsp.sCountryId;
                    SharedPreferenceManager.WriteStringPreferences(FILE, KEY_COUNTRY_CODE, mCountryCode);
                    SharedPreferenceManager.WriteStringPreferences(FILE, KEY_COUNTRY_ID, mCountryId);

                    UserRegionLanguageMgr.instance().getCountryCodeChangeSubject().onNext(rsp);
                    UserRegionLanguageMgr.instance().onGetCountryCodeEvent().onNext(info);
                }, throwable -> KLog.error(TAG, throwable));
    }

    /**
     * The country code the server gave, or "" before it has answered.
     */
    public String getCountryCodeFromNet() {
        return mCountryCode;
    }

    public String getCountryIdFromNet() {
        return mCountryId;
    }

    /**
     * The country the app shows content for.
     */
    public String getAppCountry() {
        return UserRegionLanguageMgr.getRegionCode();
    }

    /**
     * Whether the app speaks its global language rather than a local one.
     */
    public boolean isGlobalLanguage() {
        return LCID_GLOBAL.equals(LanguageUtil.getAppLanguageId());
    }
}

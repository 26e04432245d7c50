/*
 * Static access to the user's region and language. getRegionCode resolves a country code by
 * precedence: the network value, replaced by a QA setting when the debug switch is on; then the
 * SIM country if it is whitelisted; then the default IN. It records the chosen code and whether it
 * was real or default in UserMgr and a static field. The language getters delegate to LanguageUtil
 * and log the result, and getLangByLcId picks the list entry matching the ensured language,
 * falling back to LCID 1033. A lazily built singleton owns two ReplaySubjects for country data,
 * exposed for publishing and observing.
 */
package com.dallevex.niko.usersystem;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.duowan.Show.GetCountryInfoRsp;
import com.duowan.Show.Lang;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.broadcast.livesetting.LiveConfigProperties;
import com.dallevex.niko.homepage.util.RegionHelper;
import com.dallevex.niko.usersystem.util.QADebugMgr;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;

/**
 * Des 用户语言、地区管理类
 */
public class UserRegionLanguageMgr {

    private static final String TAG_REGION_LANGUAGE_LOG = "REGION_LANGUAGE_LOG";

    /**
     * volatile makes the double-checked locking in instance() work, so another thread never sees a
     * partly constructed object.
     */
    private static volatile UserRegionLanguageMgr mgr;

    public static final int COUNTY_CODE_TYPE_REAL = 0;
    /**
     * getRegionCode stores 1 when it fell back to IN and 0 when any non-empty network, debug or
     * SIM code was used.
     */
    public static final int COUNTY_CODE_TYPE_DEFAULT = 1;

    /**
     * DEFAULT until getRegionCode has run; static and unsynchronized, shared by every caller.
     */
    private static int mCountyCodeType = COUNTY_CODE_TYPE_DEFAULT;

    public static class CountryInfo {

        public String oldCountryCode;
        public String newCountryCode;
        public String countryId;
        public long ts;

        @Override
        public String toString() {
            // countryId is not included in the output.
            return "CountryInfo{" +
                    "oldCountryCode='" + oldCountryCode + '\'' +
                    ", newCountryCode='" + newCountryCode + '\'' +
                    ", ts=" + ts +
                    '}';
        }
    }


    /**
     * Whitelist for the SIM fallback only; entries are uppercase and compared exactly, matching
     * the toUpperCase in getCountryCodeFromSim.
     */
    private static final String[] COUNTRY_CODE_LIST = new String[]{
            "AE", "AF", "AM", "AO", "AR", "AU", "AZ", "BD", "BE", "BH", "BN", "BO", "BR", "BY", "CL", "CN", "CO", "CR",
            "CU", "CV", "CY", "DE", "DJ", "DO", "DZ", "EC", "EG", "ES", "ET", "FR", "GA", "GB", "GD", "GE", "GM", "GQ",
            "GR", "GT", "GW", "HK", "HN", "ID", "IL", "IN", "IQ", "IR", "IT", "JO", "JP", "KG", "KH", "KM", "KR", "KW",
            "KZ", "LA", "LB", "LK", "LY", "MA", "MD", "MM", "MN", "MR", "MU", "MV", "MX", "MY", "MZ", "NE", "NG", "NI",
            "NL", "NO", "NP", "NZ", "OM", "PA", "PE", "PH", "PK", "PL", "PS", "PT", "PY", "QA", "RO", "RS", "RU", "SA",
            "SD", "SE", "SG", "SO", "ST", "SV", "SY", "TH", "TJ", "TL", "TM", "TN", "TR", "TW", "TZ", "UA", "US", "UY",
            "UZ", "VE", "VN", "YE", "ZA",
    };


    private UserRegionLanguageMgr() {
    }

    public static UserRegionLanguageMgr instance() {
        if (mgr == null) {
            synchronized (UserRegionLanguageMgr.class) {
                if (mgr == null) {
                    mgr = new UserRegionLanguageMgr();
                }
            }
        }
        return mgr;
    }


    /**
     * A ReplaySubject keeps every emitted value and replays all of them to each new subscriber, so
     * late subscribers still see earlier country responses.
     */
    private ReplaySubject<GetCountryInfoRsp> mCountryCodeChangeSubject = ReplaySubject.create();

    public static void loadRegionFromSimCountryCode() {
        RegionHelper.getRegionHelper().loadRegionFromSimCountryCode();
        KLog.info(TAG_REGION_LANGUAGE_LOG, " UserRegionLanguageMgr.loadRegionFromSimCountryCode = " + getFinalLan());
    }

    /**
     * 优先使用服务端下发的countryCode；
     * 如果为空，取sim卡的countryCode（需在白名单中），如果sim卡也取不到，默认为"IN"
     */
    public static String getRegionCode() {
        // Read fresh on every call; nothing is cached in this class.
        String countryCode = RegionHelper.getRegionHelper().getCountryCodeFromNet();

        KLog.info(TAG_REGION_LANGUAGE_LOG, "UserRegionLanguageMgr.getCountryCodeFromNet = " + countryCode);

        // In a debug package with the QA switch open, the debug code replaces the network value
        // even when the network supplied one; an empty debug code falls through to the SIM step.
        if (QADebugMgr.getInstance().isDebugPackage() && QADebugMgr.getInstance().getIsOpen()) {
            countryCode = QADebugMgr.getInstance().getDebugCountryCode();
            KLog.info(TAG_REGION_LANGUAGE_LOG, "countryCode取的是测试设置的，countryCode=" + countryCode);
            if (QADebugMgr.getInstance().getDebugCountryCodeDefault()) {               //如果测试中选中了使用默认的国家码，那么就走默认国家码的逻辑
                // Returns at once, so neither the network nor the SIM code is consulted.
                setCountyCodeAndType(COUNTY_CODE_TYPE_DEFAULT, "IN");
                KLog.info(TAG_REGION_LANGUAGE_LOG, "最后返回的是测试设置的默认国家码 " + "UserRegionLanguageMgr.getRegionCode=" + mCountyCodeType + "  isDefault:" + mCountyCodeType);
                return "IN";
            }
        }


        if (TextUtils.isEmpty(countryCode)) {
            String simCode = getCountryCodeFromSim();
            KLog.info(TAG_REGION_LANGUAGE_LOG, "countryCode为空，从SIM卡中取，countryCode=" + simCode);
            // A null or non-whitelisted SIM code is ignored, which leaves countryCode empty and
            // leads to the IN default below.
            if (isCountryCodeLegal(simCode)) {
                countryCode = simCode;
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            KLog.info(TAG_REGION_LANGUAGE_LOG, "sim countryCode为空，默认的IN");
            setCountyCodeAndType(COUNTY_CODE_TYPE_DEFAULT, "IN");
            countryCode = "IN";
        } else {
            // Any non-empty result counts as real, whether it came from the network, the QA
            // setting or the SIM.
            setCountyCodeAndType(COUNTY_CODE_TYPE_REAL, countryCode);
        }
        KLog.info(TAG_REGION_LANGUAGE_LOG, "最后返回的CountryCode：" + "UserRegionLanguageMgr.getRegionCode=" + countryCode);
        return countryCode;
    }


    public static boolean isServerRegionCodeReceived() {
        String countryCode = RegionHelper.getRegionHelper().getCountryCodeFromNet();
        // Looks only at the network value, so this can be false while getRegionCode still returns
        // a SIM or debug code.
        return !TextUtils.isEmpty(countryCode);
    }




    private static boolean isCountryCodeLegal(String code) {

        // Linear scan; a null code never matches, since equals with a null argument is false.
        for (String s : COUNTRY_CODE_LIST) {
            if (s.equals(code)) {
                return true;
            }
        }
        return false;
    }


    /**
     * @return 获取地区的语言码，具体请看 LanguageUtil 类 lcid 相关的常量
     */
    public static String getFinalLan() {
        String lcid = LanguageUtil.getSaveResourceLanguageLCID();
        KLog.info(TAG_REGION_LANGUAGE_LOG, "UserRegionLanguageMgr.getFinalLan=" + lcid);
        return lcid;
    }

    public static String getAppLanguageId() {
        String lcid = LanguageUtil.getAppLanguageId();
        KLog.info(TAG_REGION_LANGUAGE_LOG, "UserRegionLanguageMgr.getAppLanguageId=" + lcid);
        return lcid;
    }

    public static String getAppSettingLanguageLCID() {
        String lcid = LanguageUtil.getAppSettingLanguageLCID();
        KLog.info(TAG_REGION_LANGUAGE_LOG, "UserRegionLanguageMgr getAppSettingLanguageLCID=" + lcid);
        return lcid;
    }


    public static long getBroacastLanguageLCID() {
        // Unlike the other language getters, this returns a long, read from the live room config.
        return LiveConfigProperties.getRoomLcidData().lcid;
    }


    public static String getEnsuredLanguage() {
        // The user's app setting wins; the app language id is used only when the setting is empty,
        // and getLangByLcId matches against this value.
        String lcid = getAppSettingLanguageLCID();
        if (TextUtils.isEmpty(lcid)) {
            lcid = getAppLanguageId();
        }
        return lcid;
    }

    public static String getCountryId() {
        return RegionHelper.getRegionHelper().getCountryIdFromNet();
    }

    public ReplaySubject<GetCountryInfoRsp> getCountryCodeChangeSubject() {
        return mCountryCodeChangeSubject;
    }


    private static String getCountryCodeFromSim() {
        TelephonyManager manager = (TelephonyManager) NiMoApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        // getSimCountryIso is called twice: once to guard against null, and again for the value
        // that is uppercased to fit the whitelist.
        if (manager != null && manager.getSimCountryIso() != null) {
            return manager.getSimCountryIso().toUpperCase();
        }
        return null;
    }

    public static String getLangValueByLcId(ArrayList<Lang> list) {
        // Returns an empty string rather than null when the list is null or neither pass below
        // finds an entry.
        Lang lang = getLangByLcId(list);
        if (lang == null) {
            return "";
        }
        return lang.sValue;
    }

    public static Lang getLangByLcId(ArrayList<Lang> list) {
        if (list == null) {
            return null;
        }
        // First pass: exact text match on the ensured LCID, re-read for each element; with ensured
        // LCID 2 and ids [5, 2, 1033], the entry with id 2 is returned.
        for (Lang lang : list) {
            if (getEnsuredLanguage().equals(String.valueOf(lang.iLangId))) {
                return lang;
            }
        }
        // Second pass: falls back to the entry with LCID 1033, and to null when neither pass
        // matches.
        for (Lang lang : list) {
            if ("1033".equals(String.valueOf(lang.iLangId))) {
                return lang;
            }
        }
        return null;
    }


    private ReplaySubject<CountryInfo> mOnGetCountryCodeEvent = ReplaySubject.create();


    public ReplaySubject<CountryInfo> onGetCountryCodeEvent() {
        return mOnGetCountryCodeEvent;
    }

    private static void setCountyCodeAndType(int countyCodeType, String countryCode) {
        // Updates both the static field and UserMgr, so getCountyCodeType and UserMgr agree after
        // each resolution.
        mCountyCodeType = countyCodeType;
        UserMgr.getInstance().setCountryCodeType(countyCodeType);
        UserMgr.getInstance().setCountryCode(countryCode);
    }

    public static int getCountyCodeType() {
        return mCountyCodeType;
    }
}

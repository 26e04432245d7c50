/*
 * Resolves telephone area codes for the login screens from two sources: the country_area.json
 * asset, parsed with Gson into AreaCode, and the CountryCodes string array, whose entries are
 * "areaCode,countryCode" pairs. getAreaCode runs a fallback chain of saved preference, SIM
 * country, device location and system country. Each later step re-reads the saved preference
 * first, so a choice stored in the meantime wins over the detected value. The asset loaders wrap
 * parsing in RxJava sources that do their work only when subscribed. getFormatNumber and
 * isUsableAreaCode reuse the same string array to split a raw number into "+code rest".
 */
package com.dallevex.niko.usersystem.login.util;

import android.content.Context;
import android.location.Address;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.duowan.ark.util.KLog;
import com.google.gson.Gson;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.AreaCode;
import com.dallevex.niko.usersystem.util.AreaCodeLocationListener;

import huya.com.libcommon.CommonApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Function:区号相关工具类
 */
public class AreaCodeUtil {
    private static final String TAG = AreaCodeUtil.class.getName();

    /**
     * 通过本地语言获取区号
     */
    public static String getAreaCodeByLocalLangugage() {
        //由语言判断,如果语言为台湾则为886，如果为国际，则为1，其余为62
        String languageId = UserRegionLanguageMgr.getAppLanguageId();
        // The language id is compared as a string, so a null or unknown id falls through to the
        // default "62".
        if ("1028".equals(languageId)) {
            return "886";
        } else if ("1033".equals(languageId)) {
            return "1";
        } else {
            return "62";
        }
    }

    /**
     * 加载区号数据
     *
     * @param listener 回调
     */
    public static void loadAreaCode(final OnLoadListener listener) {
        // No scheduler is set, so the asset is read on the calling thread and the listener runs
        // before this method returns. The IOException is rethrown unchecked, and Observable.create
        // routes it to the error consumer, as it does for parse exceptions from Gson, so the
        // listener gets onError with the exception message.
        Observable.create(new ObservableOnSubscribe<AreaCode>() {
            @Override
            public void subscribe(ObservableEmitter<AreaCode> emitter) throws Exception {
                Gson gson = GsonUtil.getInstance();
                try {
                    emitter.onNext(gson.fromJson(
                            FileUtil.readFile(CommonApplication.getContext().getAssets().open("country_area.json")), AreaCode.class));
                    emitter.onComplete();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }).subscribe(new Consumer<AreaCode>() {
            @Override
            public void accept(AreaCode data) throws Exception {
                listener.onSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                listener.onError(e.getMessage());
            }
        });
    }

    /**
     * A cold Single: the asset is re-read on every subscription, on the subscriber's thread.
     * IOException goes to onError explicitly; other exceptions thrown inside subscribe are also
     * delivered as onError by Single.create.
     */
    public static Single<AreaCode> loadAreaCode() {
        return Single.create(new SingleOnSubscribe<AreaCode>() {
            @Override
            public void subscribe(SingleEmitter<AreaCode> emitter) throws Exception {
                Gson gson = GsonUtil.getInstance();
                try {
                    emitter.onSuccess(gson.fromJson(FileUtil.readFile(CommonApplication.getContext().getAssets().open("country_area.json")), AreaCode.class));
                } catch (IOException e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /**
     * Scans the asset's data list and emits the code of the first entry whose countryCode equals
     * the argument exactly, case included. It never signals an error: no match, a null argument or
     * any exception (unreadable asset, bad JSON, null list) emits "62". The finally block makes
     * onComplete follow in every case, so subscribers always get exactly one value.
     */
    public static Observable<String> getPhoneAreaCodeByCountryCode(final String countryCode) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    //读取asset的json格式国家区号文件
                    InputStream is = CommonApplication.getContext().getAssets().open("country_area.json");
                    Gson gson = GsonUtil.getInstance();
                    String json = FileUtil.readFile(is);
                    AreaCode areaCode = gson.fromJson(json, AreaCode.class);
                    boolean hasFound = false;
                    for (AreaCode.Data data : areaCode.data) {
                        if (!TextUtils.isEmpty(data.countryCode) && data.countryCode.equals(countryCode)) {
                            hasFound = true;
                            emitter.onNext(data.code);
                            break;
                        }
                    }

                    if (!hasFound) {
                        //都没找到，默认62
                        emitter.onNext("62");
                    }
                } catch (Exception e) {
                    KLog.error(TAG, e);
                    //若失败，默认62
                    emitter.onNext("62");
                } finally {
                    emitter.onComplete();
                }
            }
        });

    }

    /**
     * 拼装区号前缀(86加0，其余加00，如：0086)
     *
     * @param areaCode 不带+的区号
     */
    public static String getFinalAreaCode(String areaCode) {
        // Builds a dialing prefix from a code without "+": "86" gets one leading zero ("086"), any
        // other value gets two, e.g. "62" gives "0062".
        if ("86".equals(areaCode))
            return "0" + areaCode;
        else
            return "00" + areaCode;
    }

    /**
     * 获取区号回调
     */
    public interface OnGetCountryCodeListener {
        /**
         * The pair may be the saved preference values rather than a freshly detected one, and
         * areacode can be null when the final fallback finds no entry.
         */
        void onSuccess(String areacode, String countryCode);
    }

    /**
     * 获取区号
     * 1 号码选择缓存，有缓存直接使用缓存数据
     * 2 获取sim卡信息
     * 3 获取定位信息
     * 4获取手机系统语言
     */
    public static void getAreaCode(final Context context, final OnGetCountryCodeListener listener) {
        // Every branch ends in a listener call, and the SIM step needs the context for system
        // services, so both are required up front.
        if (context == null || listener == null) {
            throw new RuntimeException("The context or listener is null!");
        }
        // 获取缓存，如果缓冲为空，到方法二取区号
        if (!CommonUtil.isEmpty(AreaCodeUtil.getAreaCodeFromPreference())) {
            // A saved choice short-circuits detection, and the listener is called synchronously.
            listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
            return;
        }
        // Later steps may finish inside the location callback, so the listener is not guaranteed
        // to be called before this method returns.
        getAreaCodeFromTelephony(context, listener);
    }

    /**
     * 方法二：根据sim卡的国家代码获取区号
     */
    private static void getAreaCodeFromTelephony(final Context context, final OnGetCountryCodeListener listener) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 如果获取不到sim卡信息，则使用方法三的结果
        if (telManager == null || telManager.getSimCountryIso() == null) {
            getAreaCodeFromLocation(context, listener);
            return;
        }
        // getSimCountryIso returns a lowercase ISO code, and parseAreaCodeFromCountryCode compares
        // case-sensitively, so the value is uppercased first.
        String countryCode = telManager.getSimCountryIso().toUpperCase();
        String areaCode = parseAreaCodeFromCountryCode(context, countryCode);

        // 最终确定返回区号，优先返回缓存
        if (!CommonUtil.isEmpty(AreaCodeUtil.getAreaCodeFromPreference())) {
            listener.onSuccess(AreaCodeUtil.getAreaCodeFromPreference(), getCountryCodeFromPreference());
            return;
        }
        //如果查到区号，直接返回
        if (!TextUtils.isEmpty(areaCode)) {
            listener.onSuccess(areaCode, countryCode);
            return;
        }
        getAreaCodeFromLocation(context, listener);
    }

    /**
     * 方法三:根据定位信息查询区号
     */
    private static void getAreaCodeFromLocation(final Context context, final OnGetCountryCodeListener listener) {
        // The result arrives through onSuccess or onFailed, so the caller's listener is invoked
        // from those callbacks rather than from this method.
        new AreaCodeLocationListener(context, new AreaCodeLocationListener.OnLocationListener() {
            @Override
            public void onSuccess(Address address) {
                String countryCode = address.getCountryCode();
                String areaCode = parseAreaCodeFromCountryCode(context, countryCode);

                // 最终确定返回区号，优先返回缓存
                if (!CommonUtil.isEmpty(AreaCodeUtil.getAreaCodeFromPreference())) {
                    listener.onSuccess(AreaCodeUtil.getAreaCodeFromPreference(), getCountryCodeFromPreference());
                    return;
                }
                // Both the location's country and a matching array entry are needed; a missing
                // country or an unlisted one drops to the system-language step.
                if (!CommonUtil.isEmpty(countryCode) && !CommonUtil.isEmpty(areaCode)) {
                    //根据定位获取的国家代码在区号资源文件中查到区号，取定位区号作为显示区号
                    listener.onSuccess(areaCode, address.getCountryCode());
                } else {
                    getAreaCodeFromSystem(context, listener);
                }
            }

            @Override
            public void onFailed() {
                // A failed location request also ends in the system step, the last in the chain.
                getAreaCodeFromSystem(context, listener);
            }
        });
    }

    /**
     * 方法四:判断用户系统语言
     */
    private static void getAreaCodeFromSystem(Context context, final OnGetCountryCodeListener listener) {
        // This is the final step and always calls the listener, even when areaCode is null because
        // the system country is not in the array.
        String countryCode = LanguageUtil.getSystemCountry();
        String areaCode = parseAreaCodeFromCountryCode(context, countryCode);

        // 最终确定返回区号，优先返回缓存
        if (!CommonUtil.isEmpty(AreaCodeUtil.getAreaCodeFromPreference())) {
            listener.onSuccess(getAreaCodeFromPreference(), getCountryCodeFromPreference());
        } else {
            listener.onSuccess(areaCode, countryCode);
        }
    }

    /**
     * 根据countryCode 在区号资源文件中查询对应的区号
     */
    private static String parseAreaCodeFromCountryCode(Context context, String countryCode) {
        // Location and system lookups can yield a null country, which returns null here so the
        // caller falls to its next step.
        if (countryCode == null) {
            return null;
        }
        // Linear scan where the first match wins: an entry "X,Y" returns "X" when Y equals the
        // argument after both are trimmed. The returned area code itself is not trimmed.
        String[] countryCodes = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            String[] countryItem = countryCodes[i].split(",");

            //每项以逗号分隔，第一项为区号，第二项为国家代码
            if (countryItem[1].trim().equals(countryCode.trim())) {
                return countryItem[0];
            }
        }
        return null;
    }

    /**
     * 读取preference中的区号
     */
    private static String getAreaCodeFromPreference() {
        // Both keys live in the "preference_setting" file. The "" default means nothing has been
        // chosen, which callers test with CommonUtil.isEmpty.
        return SharedPreferenceManager.ReadStringPreferences("preference_setting",
                "choose_area_code", "");
    }

    /**
     * 读取preference中的国家代码
     */
    private static String getCountryCodeFromPreference() {
        return SharedPreferenceManager.ReadStringPreferences("preference_setting",
                "choose_country_code", "");
    }

    /*
     * 去掉电话号码开头的0，并格式化为"+区号 号码"
     */
    public static String getFormatNumber(String phoneNumber){
        // Strips every leading zero, then tries prefixes of length 4 down to 1 so the longest
        // listed code wins. For example, "0062812" becomes "62812"; if "6281" and "628" are not
        // listed but "62" is, the result is "+62 812".
        while (!CommonUtil.isEmpty(phoneNumber) && phoneNumber.startsWith("0")){
            phoneNumber = phoneNumber.substring(1,phoneNumber.length());
        }
        String result = "";
        boolean hadFind = false;
        if (!CommonUtil.isEmpty(phoneNumber)) {
            for (int i = Math.min(4, phoneNumber.length()); i > 0; i--) {
                if (isUsableAreaCode(phoneNumber.substring(0, i))) {
                    hadFind = true;
                    result += "+" + phoneNumber.substring(0, i) + " " + phoneNumber.substring(i);
                    break;
                }
            }
        }
        // If no prefix matches, or the stripped number is empty, the number is returned unsplit
        // behind "+", e.g. "" gives "+".
        if (!hadFind){
            result += "+" + phoneNumber;
        }
        return result;
    }

    /*
     * 判断是否是可用的区号
     */
    public static boolean isUsableAreaCode(String areaCode) {
        // An empty code returns false before the resources are read.
        if (CommonUtil.isEmpty(areaCode)) {
            return false;
        }
        boolean hasFindInCodes = false;
        // Reads the array through the application context, so it needs no caller context. It
        // compares the untrimmed first field with the trimmed argument.
        String[] countryCodes = NiMoApplication.getContext().getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < countryCodes.length; i++) {
            String[] countryItem = countryCodes[i].split(",");
            if (countryItem[0].equals(areaCode.trim())){
                hasFindInCodes = true;
                break;
            }
        }
        return hasFindInCodes;
    }

    /**
     * Callback for loadAreaCode(OnLoadListener). onError receives only the throwable's message,
     * which may be null.
     */
    public interface OnLoadListener {
        void onSuccess(AreaCode areaCode);

        void onError(String error);
    }
}

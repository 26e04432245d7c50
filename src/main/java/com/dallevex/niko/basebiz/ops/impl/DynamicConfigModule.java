/*
 * Fetches the dynamic config from the server on an io thread when the service starts, stores the
 * response in a preference, and swaps in a new DynamicConfigResult. If getConfig is called before
 * that, it builds a result once, from the stored response or from an empty map. Every read goes
 * through the volatile mResult, so a fetch that finishes later replaces whatever getConfig built.
 * getInt and getLong parse one key's text and fall back to the default when it is absent, empty or
 * not a number.
 */
package com.dallevex.niko.basebiz.ops.impl;

import android.text.TextUtils;

import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.CommonReq;
import com.duowan.ark.framework.service.AbsXService;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.JcePreference;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Keeps the dynamic config: at start it is asked of the server and the answer stored; until it
 * comes, the one stored last is read back.
 */
public class DynamicConfigModule extends AbsXService implements IDynamicConfigModule {

    private static final String TAG = "DynamicConfigModule";

    /**
     * The remote call; each request carries the user id that UdbUtil creates.
     */
    interface ConfigApi {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getConfig")
        @POST("https://wup.service.example")
        Observable<GetConfigRsp> getConfig(@Body CommonReq req);
    }

    private static final String CONFIG_KEY = "dynamic_config_rsp";

    /**
     * Stored response shared by all instances; while it still holds its default,
     * loadConfigFromLocal treats it as nothing stored.
     */
    private static final JcePreference<GetConfigRsp> sConfigRsp = new JcePreference<>(new GetConfigRsp(), CONFIG_KEY);

    /**
     * Volatile, so a result written on the io thread by onStart is seen by getConfig on other
     * threads, and the double-checked build below publishes a fully built object.
     */
    private volatile DynamicConfigResult mResult;

    /**
     * The config response stored last; null when none has been stored.
     */
    public static GetConfigRsp loadConfigFromLocal() {
        return sConfigRsp.isDefault() ? null : sConfigRsp.get();
    }

    @Override
    public void onStart(AbsXService... dependencies) {
        super.onStart(dependencies);
        // defer builds the request only at subscription, on the io thread set by subscribeOn.
        Observable.defer(() -> RetrofitManager.getInstance().get(ConfigApi.class)
                .getConfig(new CommonReq(UdbUtil.createRequestUserId())))
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> {
                    // Stored before mResult is replaced, so a later start can still read this
                    // answer through loadConfigFromLocal if its own fetch fails.
                    sConfigRsp.set(rsp);
                    // Replaces any result getConfig built from the stored copy. A failed fetch
                    // only logs and leaves the current result in place.
                    mResult = new DynamicConfigResult(rsp.getMpConfig());
                }, e -> KLog.error(TAG, e));
    }

    @Override
    public IDynamicConfigResult getConfig() {
        // Double-checked: the lock is taken only while no result exists, and the second check
        // stops two threads from both building one.
        if (mResult == null) {
            synchronized (this) {
                if (mResult == null) {
                    GetConfigRsp rsp = loadConfigFromLocal();
                    // With nothing stored, the result wraps an empty map, so getConfig never
                    // returns null.
                    mResult = new DynamicConfigResult(rsp == null ? null : rsp.getMpConfig());
                }
            }
        }
        return mResult;
    }

    @Override
    public int getInt(String key, int defValue) {
        return getConfig().getIntValue(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        // Parsed like getIntValue but as a long: " 42 " gives 42, while "4.2" or a number beyond
        // the long range gives defValue.
        String value = getConfig().get(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * The config values by key; numbers and booleans are parsed from their text.
     */
    public static class DynamicConfigResult implements IDynamicConfigResult {

        private final Map<String, String> mConfig;

        public DynamicConfigResult(Map<String, String> config) {
            // Copies the map, so later changes to the response's map don't reach readers; a null
            // map becomes an empty one.
            mConfig = config == null ? Collections.<String, String>emptyMap() : new HashMap<>(config);
        }

        @Override
        public String get(String key) {
            return mConfig.get(key);
        }

        @Override
        public String get(String key, String defValue) {
            String value = mConfig.get(key);
            return value == null ? defValue : value;
        }

        @Override
        public int getIntValue(String key, int defValue) {
            String value = mConfig.get(key);
            // Absent and empty values both give the default.
            if (TextUtils.isEmpty(value)) {
                return defValue;
            }
            try {
                // The value is trimmed, so " 7" parses as 7; "7.5" or a number beyond the int
                // range throws and gives defValue.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        /** "true" or "1" (any case) is true, "false" or "0" false; else the default. */
        @Override
        public boolean getBooleanValue(String key, boolean defValue) {
            String value = mConfig.get(key);
            if (TextUtils.isEmpty(value)) {
                return defValue;
            }
            // Trimmed before the comparisons, so " TRUE " counts as true; "yes" gives defValue.
            value = value.trim();
            if ("true".equalsIgnoreCase(value) || "1".equals(value)) {
                return true;
            }
            if ("false".equalsIgnoreCase(value) || "0".equals(value)) {
                return false;
            }
            return defValue;
        }
    }
}

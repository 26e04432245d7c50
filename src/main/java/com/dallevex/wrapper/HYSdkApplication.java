/*
 * Keeps one lazily created instance that starts the SDK once from a Builder. init checks the
 * builder and fills in defaults for empty optional fields. It then picks one of four run
 * environments from two flags and passes everything to HYSDK, with the global listener when one is
 * given. Later init calls with a valid builder return without effect.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;

public class HYSdkApplication {

    private static HYSdkApplication mInstance;

    private static final String TAG = HYSdkApplication.class.getCanonicalName();

    private boolean inited = false;

    public static HYSdkApplication getInstance() {
        // Checked again under the class lock, so two first calls cannot both create an instance.
        if (mInstance == null) {
            synchronized (HYSdkApplication.class){
                if (mInstance == null) {
                    mInstance = new HYSdkApplication();
                }
            }
        }
        return mInstance;
    }

    public synchronized void setUserInfo(long uid, String nickName) {
        HYSDK.getInstance().setUserInfo(uid, nickName);
    }


    public void init(Builder builder) {
        // Validation runs before the inited check, so an invalid builder throws even after a
        // successful init; appID stays at its default of -1 unless set, which fails the check.
        if (builder == null || builder.context == null || builder.appID < 0 || TextUtils.isEmpty(builder.appUa)) {
            throw new RuntimeException("HYSdkApplication builder param is null or invalid params!");
        }

        if (inited) return;

        // With the defaults (oversea true, isTestEnv false) this gives overseasOfficial; oversea
        // false with isTestEnv true gives domesticDebug.
        HYConstant.RunEnvType runEnv = builder.oversea ? (builder.isTestEnv ? HYConstant.RunEnvType.overseasDebug : HYConstant.RunEnvType.overseasOfficial) : (builder.isTestEnv ? HYConstant.RunEnvType.domesticDebug : HYConstant.RunEnvType.domesticOfficial);
        // Empty optional fields are filled on the builder itself, so the builder passed in is
        // changed.
        if (TextUtils.isEmpty(builder.appName)) builder.appName = "huya";
        if (TextUtils.isEmpty(builder.reportUrl)) builder.reportUrl = "https://statwup.dallevex.com";
        if (TextUtils.isEmpty(builder.configUrl)) builder.configUrl = "https://configapi.dallevex.com";
        HYConstant.MonitorReportInfo yMonitorReportInfo = new HYConstant.MonitorReportInfo(builder.appName, builder.reportUrl, builder.configUrl);
        HYConstant.SignalClientInfo yspClientInfo = new HYConstant.SignalClientInfo(builder.appUa, builder.appSrc, runEnv, true);
        HYSDK.getInstance().init(builder.context, builder.appID, builder.logPath, yspClientInfo, yMonitorReportInfo);
        HYSDK.getInstance().setGlobalConfig(406, 1);

        if (builder.globalListener != null) {
            HYSDK.getInstance().setGlobalListener(builder.globalListener);
        }

        // Set only after every SDK call above returns, so an exception leaves it false and a later
        // init tries again.
        inited = true;
    }

    public static class Builder {

        /**
         * Package-private fields read directly by init: context, a non-negative appID and a
         * non-empty appUa are required, and the rest are optional.
         */
        Context context;
        int appID = -1;

        @Nullable String logPath;
        String appUa;
        String appSrc;
        @Nullable String appName;
        @Nullable String reportUrl;
        @Nullable String configUrl;

        boolean oversea = true;
        boolean isTestEnv = false;
        @Nullable HYLiveGlobalListenerAdapter globalListener;


        public Builder context (@NonNull Context context){
            this.context = context;
            return this;
        }

        public Builder appID(@NonNull int appID){
            this.appID = appID;
            return this;
        }

        public Builder appUa(@NonNull String appUa){
            this.appUa = appUa;
            return this;
        }

        public Builder appSrc(@NonNull String appSrc){
            this.appSrc = appSrc;
            return this;
        }

        public Builder oversea(@NonNull boolean oversea){
            this.oversea = oversea;
            return this;
        }

        public Builder isTestEnv(@NonNull boolean isTestEnv){
            this.isTestEnv = isTestEnv;
            return this;
        }

        public Builder globalListener(@Nullable HYLiveGlobalListenerAdapter listener){
            this.globalListener = listener;
            return this;
        }

        public Builder logPath(@Nullable String logPath){
            this.logPath = logPath;
            return this;
        }

        public Builder appName(@Nullable String appName){
            this.appName = appName;
            return this;
        }

        public Builder reportUrl(@Nullable String reportUrl){
            this.reportUrl = reportUrl;
            return this;
        }

        public Builder configUrl(@Nullable String configUrl){
            this.configUrl = configUrl;
            return this;
        }

    }
}

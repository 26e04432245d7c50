/*
 * Sets up the application process. attachBaseContext installs multidex, the environment, the
 * channel, crash capture, an HTTP call-factory wrapper and a SharedPreferences provider, and
 * records the attach time that onCreate later uses for launch timing. onCreate first exits or
 * returns early on devices or installs it cannot run on. It then sets up logging, registers
 * services through NikoServiceRegister and runs the rest of the setup. Main-process work (SDK
 * checks, React Native, deep links, timing and signature reports) runs only in that process, and
 * part of it is posted to the main thread or to a background thread.
 */
package com.dallevex.niko;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.helper.FileStorage;
import com.duowan.ark.module.NetworkModule;
import com.duowan.ark.module.NetworkReceiver;
import com.duowan.ark.util.Config;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.KiwiWupFunction;
import com.duowan.biz.wup.WupHelper;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSHttpProtocol;
import com.dallevex.mtp.hyns.NSTransporter;
import com.dallevex.mtp.logmgr.LogMgr;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CrashIgnoreUtil;
import com.dallevex.niko.base.utils.ProcessUtil;
import com.dallevex.niko.base.utils.SignatureUtil;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.crash.Crash;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.comment.CrashFeedbackManager;
import com.dallevex.niko.common.utils.ActStackUtils;
import com.dallevex.niko.gotonimo.GotoNimoManager;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.DefferDeepLinkManager;
import com.dallevex.niko.react.YomeReactMgr;
import com.dallevex.niko.react_native.YomeReactPackage;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.lorvavel.YomeHttpClient;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.CallFactoryDelegate;
import huya.com.libcommon.http.manager.CallFactoryDelegateGenerator;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.manager.ntp.NtpTimeManger;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.view.ui.RxBaseActivity;
import huya.com.report.uploadLog.LogHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NiMoApplication extends CommonApplication {

    private static final String TAG = "NiMoApplication";
    /**
     * 启动类型，由ActStackUtils获取
     * */
    public static int sLaunchType = 0;

    public static boolean mBackGround = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super so that classes in secondary dex files can be loaded by the
        // setup calls that follow.
        MultiDex.install(this);

        NikoEnv.init(this);
        /**
         * 初始化渠道名
         * */
        ApkChannelUtil.initChannel(this);

        // The channel name bundled in resources is passed as the default channel, after
        // initChannel has run.
        ApkChannelUtil.setDefaultChannel(getResources().getString(R.string.channelname));

        CrashGetUtil.init(this);

        // Start timestamp for launch metrics; onCreate subtracts it from its own timestamp to get
        // the time between the two callbacks.
        mAttachBaseContextTime = System.currentTimeMillis();

        // Every Call.Factory that RetrofitManager builds is wrapped in a new YomeHttpClient, which
        // receives the original factory and is returned in its place.
        RetrofitManager.setCallFactoryDelegateGenerator(new CallFactoryDelegateGenerator() {
            @Override
            public CallFactoryDelegate generate(Call.Factory factory) {
                CallFactoryDelegate delegate = new YomeHttpClient();
                delegate.delegate(factory);
                return delegate;
            }
        });

        // Preferences are always opened by file name in private mode, and the isolated flag passed
        // in is not used.
        Config.init(this, new Config.IConfig() {
            @Override
            public SharedPreferences getSpImpl(Context context, String fileName, boolean isolated) {
                return NiMoApplication.this.getSharedPreferences(fileName, MODE_PRIVATE);
            }
        });
    }

    private void initLog() {
        LogUtils.getLogConfig().configShowBorders(false);
    }

    /**
     * Returns true when any of the five native libraries fails to load; loading stops at the first
     * UnsatisfiedLinkError, so later libraries are not attempted.
     */
    private boolean isAppIncomplete() {
        boolean isMissingSo;
        try {
            System.loadLibrary("stlport_shared");
            System.loadLibrary("hycrashreport");
            System.loadLibrary("marsxlog");
            System.loadLibrary("st_mobile");
            System.loadLibrary("stmobile_jni");
            isMissingSo = false;
        } catch (UnsatisfiedLinkError ex) {
            isMissingSo = true;
        }
        return isMissingSo;
    }

    /**
     * Returns true when onCreate must stop. Below Lollipop only the native-library check runs;
     * from Lollipop on, the Play Core split check runs first, and an exception from it exits the
     * process.
     */
    private boolean checkAppIncomplete() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isAppIncomplete()) {
                System.exit(0);
                return true;
            }
        } else {
            boolean missSplit = false;
            try {
                MissingSplitsManager splitManager = MissingSplitsManagerFactory.create(this);
                missSplit = splitManager.disableAppIfMissingRequiredSplits();
            } catch (Exception e) {
                System.exit(0);
                return true;
            }

            // When required splits are missing, the split manager handles the app itself, so this
            // returns true without calling System.exit.
            if (missSplit) {
                return true;
            }

            if (isAppIncomplete()) {
                System.exit(0);
                return true;
            }
        }

        // As a last check, a null Resources object also ends the process.
        if (getResources() == null) {
            System.exit(0);
            return true;
        }

        return false;
    }

    @Override
    public void onCreate() {
        // These checks run before any other setup, so when either returns true nothing else in
        // onCreate happens.
        if (checkKITKATX86()) {
            Log.i(TAG, "checkKITKATX86 return true");
            return;
        }
        if (checkAppIncomplete()) {
            Log.i(TAG, "checkAppIncomplete return true");
            return;
        }
        // The global context is set before initKLog and ServiceCenter, which run next.
        BaseApp.gContext = this;
        initKLog();
        ServiceCenter.instance().init();
        ServiceCenter.instance().openDependencyAnalyze();
        ServiceCenter.registerServices(new NikoServiceRegister());
        String channel = ApkChannelUtil.getAppChannel();
        KLog.info(TAG, "AppChannel: " + channel);

        ArkValue.setChannelName(channel);
        // The launch type is read before super.onCreate and before the main-process branch, which
        // uses it to decide whether the SDK check runs now.
        sLaunchType = ActStackUtils.getLaunchType(this);
        KLog.debug(TAG, "sLaunchType=" + sLaunchType);
        super.onCreate();
        //懒加载transporter
        setupLazyTransporter(!NikoEnv.isOfficial());
        HySdkInit.initMtp(this);

        if (ProcessUtil.isMainProcess()) {
            // For a LAUNCH_ACT launch the SDK check runs at once; for other launch types it is
            // left to the initializer below, which calls it from RxBaseActivity's baseInit.
            if (sLaunchType == ActStackUtils.LAUNCH_ACT) {
                KLog.debug("HySdkInit", "HySdkInit.check in NiMoApplication");
                HySdkInit.check(this, !NikoEnv.isOfficial());
                //初始化crash experiment
                CrashGetUtil.setExperiment();
            }

            RxBaseActivity.setCommonInitializer(new RxBaseActivity.CommonInitializer() {
                @Override
                public void baseInit() {
                    HySdkInit.check(NiMoApplication.this, !NikoEnv.isOfficial());
                }
            });

            InitUtil.init(this);
            initLog();
            initFacebookDeepLink();//获取Facebook延迟deepLink

            KiwiWupFunction.init();
            //日志上传需要
            LogHelper.sContext = this;
            // Posted to the main thread, so the GUID is read after this method returns. The same
            // GUID then goes to crash reporting, the trackers, UDB and monitoring before React
            // Native is started with YomeReactPackage.
            BaseApp.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String sGuid = WupHelper.getGuid();
                    KLog.info("Yome sGuid: " + sGuid);
                    CrashGetUtil.setDeviceId(sGuid);
                    //betalog sguid
                    NikoTrackerManager.setSGuid(sGuid);
                    UdbUtil.setSGuid(sGuid);
                    NikoMonitorManager.getInstance().setSGuid(sGuid);
                    //初始化ReactNative
                    List localList = new ArrayList<>();
                    localList.add(YomeReactPackage.class);

                    YomeReactMgr.init(NiMoApplication.this, localList);
                }
            });
        }
        // Outside the official environment, the debug database address is logged and a Crash
        // handler is installed that wraps the previous default handler.
        if (!NikoEnv.isOfficial()) {
            showDebugDBAddressLogToast(this);
            //添加crash弹窗，是否关闭并上报，只在开发模式下使用
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Crash crash = new Crash(this, handler);
            Thread.setDefaultUncaughtExceptionHandler(crash);
        }
        //这里设置反馈建议的
        Thread.setDefaultUncaughtExceptionHandler(new CrashFeedbackManager.CrashHandler());
        CrashIgnoreUtil.ignoreSpecificCrash();

        if (ProcessUtil.isMainProcess()) {
            // Taken here on the main thread so that the reported launch time ends at this point
            // and not when the background task runs; for example, an attach time of 1000 ms and a
            // now of 1450 ms gives 450 ms.
            final long now = System.currentTimeMillis();
            ThreadUtils.runBg(new Runnable() {
                @Override
                public void run() {
                    NtpTimeManger.checkNtpTime();
                    NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setAppTime(now - mAttachBaseContextTime);
                    reportOnCreateMethodUseTime(now);
                    reportSignature();
                    printBuildInfo();
                }
            });

            AgeLimitManager.getInstance().init(this);
            GotoNimoManager.getInstance().init(this);
        }
    }

    /**
     * 检测设备是否是KITKAT及以下且存在houdini库，是则退出进程。
     *
     * @return true 已退出，后续代码无需执行
     */
    private boolean checkKITKATX86() {
        //小于等于Build.VERSION_CODES.KITKAT
        if (Build.VERSION_CODES.KITKAT >= Build.VERSION.SDK_INT) {
            // Only checked when the SDK is KITKAT or lower; finding the library exits the process.
            if(hasHoudini()){
                System.exit(0);
                return true;
            }
        }

        return false;
    }

    /**
     * 手机存在 houdini.so
     * @return true  /system/lib/libhoudini.so
     * /system/lib64/libhoudini.so
     */
    private boolean hasHoudini() {
        // The 32-bit path is checked first, and either file existing is enough to return true.
        File find = new File("/system/lib/libhoudini.so");
        File find2 = new File("/system/lib64/libhoudini.so");
        if (find.exists()) {
            KLog.info(TAG, "hasHoudini = true");
            return true;
        }else if(find2.exists()){
            KLog.info(TAG,"hasHoudini = true");
            return true;
        }

        return false;
    }

    /**
     * NS calls the transporter factory on demand, and each call builds a Mars transporter from the
     * HAL config wrapper with the given test-environment flag.
     */
    private void setupLazyTransporter(boolean isTestEnv){
        /**
         * 懒加载Transporter
         * */
        if (NikoEnv.isOfficial()) {
            NS.setLazyTransporter(new NS.LazyTransporter() {
                @Override
                public NSTransporter getTransporter(NSHttpProtocol protocol) {
                    return HySdkInit.initMtpMarsTransporter(HySdkInit.getHalConfigWrapper(NiMoApplication.this, isTestEnv), isTestEnv );
                }
            });
        } else {
            NS.setLazyTransporter(new NS.LazyTransporter() {
                @Override
                public NSTransporter getTransporter(NSHttpProtocol protocol) {
                    return HySdkInit.initMtpMarsTransporter(HySdkInit.getHalConfigWrapper(NiMoApplication.this, isTestEnv), isTestEnv );
                }
            });
        }
    }

    /**
     * NetworkState broadcast receiver
     */
    private void registerNetworkStateReceiver() {
        // Any exception during registration or NetworkModule.init is printed and swallowed, so log
        // setup continues.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkReceiver receiver = new NetworkReceiver();
            registerReceiver(receiver, filter);
            NetworkModule.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initKLog() {
        ArkValue.gContext = this;
        // The tag is the last segment of the package name, for example "com.dallevex.niko" gives
        // "niko".
        String[] arr = this.getPackageName().split("\\.");
        ArkValue.gTag = arr[arr.length - 1];
        com.dallevex.mtp.logwrapper.KLog.isStoreExist = FileStorage.isStoreExist(FileStorage.Location.SDCard);
        // The log directory is the package name plus "/logs", placed under the parent of the SD
        // card root directory that FileStorage returns.
        String logPath = FileStorage.getRootDir(FileStorage.Location.SDCard).getParentFile() + String.format("/%s/logs", getPackageName());
        LogMgr.InitLog(this, logPath);
        com.dallevex.mtp.logwrapper.KLog.setTag(ArkValue.gTag);
        // Verbose logging is off only when the build is both official and release; in every other
        // case LOG_LEVEL is set to 3.
        boolean isProd = NikoEnv.isOfficial() && isRelease;
        boolean verboseEnable = !isProd;
        com.dallevex.mtp.logwrapper.KLog.setSysLogEnabled(true);
        if (verboseEnable) {
            com.dallevex.mtp.logwrapper.KLog.LOG_LEVEL = 3;
        }
        com.dallevex.mtp.logwrapper.KLog.setWrapperCount(2);
        KLog.isStoreExist = FileStorage.isStoreExist(FileStorage.Location.SDCard);
        // The network receiver is registered as part of log setup, so it exists only once onCreate
        // has reached initKLog.
        registerNetworkStateReceiver();
        com.dallevex.mtp.logwrapper.KLog.setLineNumEnabled(false);
    }

    private void printBuildInfo() {
        KLog.info(TAG, "isOfficial = %b  logPath = %s", NikoEnv.isOfficial(), com.dallevex.mtp.logwrapper.KLog.getLogPath());
        KLog.info(TAG,
                String.format("flavor: %s \r\nbuild_type: %s \r\nchannel: %s \r\nversion_code: %s \r\nversion_name: %s \r\nandroidId: %s \r\ncountryCode: %s",
                        "",
                        "release",
                        ApkChannelUtil.getAppChannel(),
                        4595,
                        "3.7.11",
                        CommonUtil.getAndroidId(this),
                        UserRegionLanguageMgr.getRegionCode()));

        StringBuilder cpuInfo = new StringBuilder();
        // Before Lollipop the primary and secondary ABI are logged; later versions list every
        // supported ABI, separated by spaces.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cpuInfo.append(Build.CPU_ABI + "(" + Build.CPU_ABI2 + ") ");
        } else {
            for (String s : Build.SUPPORTED_ABIS) {
                cpuInfo.append(s).append(" ");
            }
        }
        KLog.info(TAG, "Brand Model: " + Build.BRAND + " " + Build.MODEL + " CPU_ABIS: " + cpuInfo.toString() + " " + Build.VERSION.RELEASE + "_r" + Build.VERSION.SDK_INT);
    }

    public static void showDebugDBAddressLogToast(Context context) {
        try {
            // Reflection lets this run with or without the DebugDB library; if the class or method
            // is absent, or the call fails, the exception is ignored and nothing is logged.
            Class<?> debugDB = Class.forName("com.amitshekhar.DebugDB");
            Method getAddressLog = debugDB.getMethod("getAddressLog");
            Object value = getAddressLog.invoke(null);
            LogUtils.i("Yome  Debug DB Open:" + (String) value);
        } catch (Exception ignore) {

        }
    }

    private void reportOnCreateMethodUseTime(long oncreateTime) {
        // Milliseconds from attachBaseContext to the timestamp taken in onCreate, sent as a
        // tracker event.
        final long useTime = oncreateTime - mAttachBaseContextTime;
        LogManager.i(TAG, "oncreate use time:" + useTime);
        NikoTrackerManager.getInstance().onEvent(EventEnum
                        .HOME_AGE_SHOW_TIME,
                "application_oncreate_use_time",
                String.valueOf(useTime));
    }

    public void reportSignature() {
        StringBuilder builder = new StringBuilder();

        String packageName = getPackageName();
        // Builds a string of the form "package [signature: app name]" for the PACKAGE_SIGNATURE
        // event.
        builder.append(packageName).append(" [").append(SignatureUtil.getSignature()).append(": ")
                .append(CommonUtil.getAppName()).append("]");

        NikoTrackerManager.getInstance().onEvent(EventEnum.PACKAGE_SIGNATURE, "package_info", builder.toString());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the media SDK after the framework callback.
        MediaSDKWrapper.getInstance().uninit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's own language setting after a configuration change, so a system
        // locale change does not replace it.
        LanguageUtil.changeLanguage(LanguageUtil.getAppSettingLanguageLCID());
    }

    private void initFacebookDeepLink() {
        // The completion handler passes the deferred link data to DefferDeepLinkManager, which
        // calls back with the destination Uri.
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        DefferDeepLinkManager.getInstance().onDefferFacebook(appLinkData, new DefferDeepLinkManager.OnDeepLinkToDestPage() {
                            @Override
                            public void gotoDestPage(Uri uri) {
                                // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the
                                // Application context rather than an Activity.
                                DeepLinkDispatcher.getInstance().launchUri(uri, NiMoApplication.this, null,
                                        Intent.FLAG_ACTIVITY_NEW_TASK);

                            }
                        });
                    }
                });
    }


    //缺失、被禁用、无效或已取消时视为不可用
    public static boolean checkGooglePlayServicesAvailable(Context context) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Only these four statuses count as unavailable; any other status, such as
        // SERVICE_VERSION_UPDATE_REQUIRED, returns true.
        if (ConnectionResult.SERVICE_DISABLED != status
                && ConnectionResult.SERVICE_INVALID != status
                && ConnectionResult.SERVICE_MISSING != status
                && ConnectionResult.CANCELED != status) {
            KLog.info(TAG, "GooglePlayServices--sure");
            return true;
        } else {
            KLog.error(TAG, "GooglePlayServices--fail");
            return false;
        }
    }




}

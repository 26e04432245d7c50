/*
 * Runs one-time app start-up: database, region and gift-combo display rules are set up on the
 * calling thread, then a single Runnable handed to ThreadUtils.runOnOtherThread starts the
 * remaining managers, third-party SDKs and start-up reports. The private helpers are only called
 * from that Runnable, except initComboConfig, which runs before it. reportInstallState keeps the
 * last seen version code in shared preferences so it can tell a fresh install from an upgrade.
 * predictFirebaseRemoteConfig ends the sequence by turning Remote Config booleans into Firebase
 * Analytics events.
 */
package com.dallevex.niko;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.KLog;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dallevex.niko.base.utils.AudioFocusUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GoogleAdvertisingUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.activity.NikoAnchorBeautySettingConfig;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;
import com.dallevex.niko.common.push.utils.FirebaseInstanceGetter;
import com.dallevex.niko.common.utils.NikoBackFrontChangeHelper;
import com.dallevex.niko.dynamic.manager.NikoPostDynamicManager;
import com.dallevex.niko.livingroom.widget.normal_gift.GiftRuleConfig;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.manager.MsgCenterNotifyManager;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.twitter.sdk.android.core.Twitter;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.download.DownloadManager;
import huya.com.libcommon.http.udb.util.UdbConstant;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libdatabase.manager.DataBaseManager;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

public class InitUtil {
    private static final String TAG = InitUtil.class.getName();
    /**
     * KEY_INSTALL_STATE and KEY_LAST_VERSION are always passed together to read and write the
     * stored version code.
     */
    private static final String KEY_LAST_VERSION = "last_version";
    public static final String KEY_INSTALL_STATE = "install_state";

    public static void init(final Application context) {
        // These three steps run on the caller's thread before the Runnable is queued, so the combo
        // rules are registered by the time init returns.
        DataBaseManager.init(context,false);
        UserRegionLanguageMgr.loadRegionFromSimCountryCode();
        initComboConfig();
        ThreadUtils.runOnOtherThread(new Runnable() {
            @Override
            public void run() {
                NikoMessagePushManager.getInstance().initOfficialSwitchStateChange();
                VersionUtil.packageInfo();
                // 1024 * 1024 * 5 = 5,242,880.
                DownloadManager.INSTANCE.setBandWidthLimit(1024 * 1024 * 5);
                BalanceUpdater.getInstance().init();
                NikoAnchorBeautySettingConfig.getInstance(context).init(context);
                listenBackgoundFrontChange(context);
                NetworkManager.init(context);
                NikoSignContractModel.getInstance();
                reportInstallState();
                reportCpuABI();
                catchRxJavaUnCatchException();
                MsgCenterNotifyManager.getInstance();
                NikoPostDynamicManager.getInstance().clearSavedDynamicInfo();
                initTwitter(context);
                initAppFlyer(context);
                initFacebookSDK(context);
                CrashGetUtil.updateExtraInfo(context);
                CrashGetUtil.setUserLogList();
                GoogleLocationMgr.instance().init();
                // Called last in the Runnable, after every SDK above has been started.
                predictFirebaseRemoteConfig();

            }
        });
    }

    /**
     * Installs a logging RxJava error handler only in the official environment; elsewhere
     * RxJavaPlugins keeps its default handling of undeliverable errors.
     */
    private static void catchRxJavaUnCatchException() {
        if (!NikoEnv.isOfficial()) {
            return;
        }
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                KLog.error(TAG, e);
            }
        });
    }

    /**
     * Classifies this launch from the stored version code and reports it. For example, stored 0
     * and current 120 gives "newly install" and stores 120; a later launch at 120 sends a null map
     * and stores nothing; an upgrade to 125 gives "overlay install" and stores 125.
     */
    private static void reportInstallState() {
        ThreadUtils.runSlow(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = null;
                int last_version = SharedPreferenceManager.ReadIntPreferences(KEY_INSTALL_STATE, KEY_LAST_VERSION, 0);
                int cur_version = CommonUtil.getVersionCode();
                // 0 is the read default, so a missing entry counts as a new install.
                if (last_version == 0) {
                    map = new HashMap<String, String>();
                    map.put("type", "newly install");
                } else if (cur_version > last_version) {
                    map = new HashMap<String, String>();
                    map.put("type", "overlay install");
                }
                // The version is written only when a type was chosen; if the current code is lower
                // than the stored one, the stored value stays as it is.
                if (map != null) {
                    SharedPreferenceManager.WriteIntPreferences(KEY_INSTALL_STATE, KEY_LAST_VERSION, cur_version);
                }
                // This event is sent on every run, with a null map when neither branch matched.
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_NEW_INSTALL, map);
                // The device ID event is sent on every run, whatever the install type.
                NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID,"value", CommonUtil.getAndroidId(CommonApplication.getContext()),"adId",
                        GoogleAdvertisingUtil.getAdvertisingID(CommonApplication.getContext()),"from","new_install");
            }
        });

    }

    /**
     * Builds a space-separated ABI list with a trailing space, e.g. "arm64-v8a armeabi-v7a armeabi
     * " on Lollipop and later, or "CPU_ABI(CPU_ABI2) " on older releases where SUPPORTED_ABIS is
     * not available.
     */
    private static void reportCpuABI() {
        StringBuilder cpuABI = new StringBuilder();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cpuABI.append(Build.CPU_ABI + "(" + Build.CPU_ABI2 + ")" + " ");
        } else {
            for (String s : Build.SUPPORTED_ABIS) {
                cpuABI.append(s).append(" ");
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cpu", cpuABI.toString());
        NikoTrackerManager.getInstance().onEvent(EventEnum.MACHINE_CPU, map);
    }


    /**
     * Registers a listener that passes each state change to NiMoApplication.mBackGround and to an
     * ArkUtils event.
     */
    private static void listenBackgoundFrontChange(Context context) {
        NikoBackFrontChangeHelper.getInstance().register(new NikoBackFrontChangeHelper.OnBackgroundStateChangeListener() {
            @Override
            public void onChanged(boolean background) {
                // Audio focus and the open-app event happen only when the listener is called with
                // true.
                if (background){
                    AudioFocusUtil.requestAudioFocus();
                    NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_OPEN_APP,"from","background");
                }
                // The static flag stores the inverse of the callback value, while the
                // AppForeGround event below carries the value unchanged.
                NiMoApplication.mBackGround = !background;
                BaseApp.AppForeGround event = new BaseApp.AppForeGround(background);
                ArkUtils.send(event);
            }
        });
    }

    private static void initTwitter(Application application) {
        Twitter.initialize(application);
    }

    private static void initAppFlyer(Application application) {
        AppsFlyerSdk.getInstance().init(application,null);
    }

    private static void initFacebookSDK(Application application) {
        // The application ID is set before sdkInitialize so initialization uses it; activateApp
        // follows, once the SDK is initialized.
        FacebookSdk.setApplicationId(UdbConstant.FB_APP_ID);
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    /**
     * Registers the gift and combo display rules by count range, from 1–9 up to a last rule whose
     * upper value is -1.
     */
    private static void initComboConfig() {
        // In each background rule the float of every Pair is evenly spaced between 0 and 1: one
        // pair gives 0.5, two give 1/3 and 2/3, three give 0.25, 0.5 and 0.75, four give 0.2 to
        // 0.8. The first rule alone uses 0f.
        GiftRuleConfig.addBackgroundRule(1, 9, 500, Pair.create(R.array.niko_bg_gift_black, 0f));
        GiftRuleConfig.addBackgroundRule(10, 49, 1000, Pair.create(R.array.niko_bg_gift_black2blue, 0.5f));
        GiftRuleConfig.addBackgroundRule(50, 99, 2000, Pair.create(R.array.niko_bg_gift_black2blue, 0.33333334f), Pair.create(R.array.niko_bg_gift_blue2yellow, 0.6666667f));
        GiftRuleConfig.addBackgroundRule(100, 499, 4000, Pair.create(R.array.niko_bg_gift_black2blue, 0.25f), Pair.create(R.array.niko_bg_gift_blue2yellow, 0.5f), Pair.create(R.array.niko_bg_gift_yellow2red, 0.75f));
        GiftRuleConfig.addBackgroundRule(500, -1, 5000, Pair.create(R.array.niko_bg_gift_black2blue, 0.2f), Pair.create(R.array.niko_bg_gift_blue2yellow, 0.4f), Pair.create(R.array.niko_bg_gift_yellow2red, 0.6f), Pair.create(R.array.niko_bg_gift_red2purple, 0.8f));

        // The remain values rise by 1000 per range, from 3000 for 1–9 to 7000 for 500 and up.
        GiftRuleConfig.addRemainRule(1, 9, 3000);
        GiftRuleConfig.addRemainRule(10, 49, 4000);
        GiftRuleConfig.addRemainRule(50, 99, 5000);
        GiftRuleConfig.addRemainRule(100, 499, 6000);
        GiftRuleConfig.addRemainRule(500, -1, 7000);

        // Combo background ranges start at 10, so counts 1–9 get no entry here.
        GiftRuleConfig.addComboBackgroundRule(10, 19, R.array.niko_bg_combo_rank1);
        GiftRuleConfig.addComboBackgroundRule(20, 49, R.array.niko_bg_combo_rank2);
        GiftRuleConfig.addComboBackgroundRule(50, 89, R.array.niko_bg_combo_rank3);
        GiftRuleConfig.addComboBackgroundRule(90, -1, R.array.niko_bg_combo_rank4);

        // Each digit array lists drawables 0 to 9 in order, so the array index equals the digit it
        // shows.
        GiftRuleConfig.addComboResRule(1, 9, R.drawable.ic_combo_white, new int[]{R.drawable.ic_number_white_0, R.drawable.ic_number_white_1,
                R.drawable.ic_number_white_2, R.drawable.ic_number_white_3, R.drawable.ic_number_white_4,
                R.drawable.ic_number_white_5, R.drawable.ic_number_white_6, R.drawable.ic_number_white_7,
                R.drawable.ic_number_white_8, R.drawable.ic_number_white_9});
        GiftRuleConfig.addComboResRule(10, 19, R.drawable.ic_combo_green, new int[]{R.drawable.ic_number_green_0, R.drawable.ic_number_green_1,
                R.drawable.ic_number_green_2, R.drawable.ic_number_green_3, R.drawable.ic_number_green_4,
                R.drawable.ic_number_green_5, R.drawable.ic_number_green_6, R.drawable.ic_number_green_7,
                R.drawable.ic_number_green_8, R.drawable.ic_number_green_9});
        GiftRuleConfig.addComboResRule(20, 49, R.drawable.ic_combo_yellow, new int[]{R.drawable.ic_number_yellow_0, R.drawable.ic_number_yellow_1,
                R.drawable.ic_number_yellow_2, R.drawable.ic_number_yellow_3, R.drawable.ic_number_yellow_4,
                R.drawable.ic_number_yellow_5, R.drawable.ic_number_yellow_6, R.drawable.ic_number_yellow_7,
                R.drawable.ic_number_yellow_8, R.drawable.ic_number_yellow_9});
        GiftRuleConfig.addComboResRule(50, 89, R.drawable.ic_combo_pink, new int[]{R.drawable.ic_number_pink_0, R.drawable.ic_number_pink_1,
                R.drawable.ic_number_pink_2, R.drawable.ic_number_pink_3, R.drawable.ic_number_pink_4,
                R.drawable.ic_number_pink_5, R.drawable.ic_number_pink_6, R.drawable.ic_number_pink_7,
                R.drawable.ic_number_pink_8, R.drawable.ic_number_pink_9});
        GiftRuleConfig.addComboResRule(90, -1, R.drawable.ic_combo_purple, new int[]{R.drawable.ic_number_purple_0, R.drawable.ic_number_purple_1,
                R.drawable.ic_number_purple_2, R.drawable.ic_number_purple_3, R.drawable.ic_number_purple_4,
                R.drawable.ic_number_purple_5, R.drawable.ic_number_purple_6, R.drawable.ic_number_purple_7,
                R.drawable.ic_number_purple_8, R.drawable.ic_number_purple_9});
        // The ambilight rule is given 10, the same value at which the combo background rules
        // begin.
        GiftRuleConfig.setComboAmbilightRule(10, R.drawable.niko_bg_combo_ambilight);
    }

    /**
     * Maps each Remote Config boolean key to the Firebase Analytics event name logged when that
     * key is true.
     */
    private static void predictFirebaseRemoteConfig() {
        Map<String, String> mapRemoteConfig = new HashMap<>();
        mapRemoteConfig.put("Room", "prediction_room");
        mapRemoteConfig.put("Giftsend", "prediction_giftsend");
        mapRemoteConfig.put("Fastsend", "prediction_fastsend");
        mapRemoteConfig.put("Watch", "prediction_watch");
        mapRemoteConfig.put("Follow", "prediction_follow");
        mapRemoteConfig.put("Spend", "prediction_payer");
        mapRemoteConfig.put("Churn", "prediction_churn");

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseInstanceGetter.getFirebaseRemoteConfig();
        if (firebaseRemoteConfig != null) {
            // fetchAndActivate runs asynchronously; the map and config instance are read later
            // inside the listener.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    // The result is only logged; the values below are read whether or not the
                    // fetch succeeded.
                    if (task.isSuccessful()) {
                        KLog.info(TAG, "Firebase Remote Config fetch Successful");
                    } else {
                        KLog.info(TAG, "Firebase Remote Config fetch Failed");
                    }
                    // After a failed fetch getBoolean returns the last activated values, or false
                    // for keys with no value, so no event is logged for those.
                    for (String key : mapRemoteConfig.keySet()) {
                        boolean bPrediction = firebaseRemoteConfig.getBoolean(key);
                        if (bPrediction) {
                            FirebaseAnalyticsSdk.onEvent(mapRemoteConfig.get(key));
                        }
                    }
                }
            });
        } else {
            // With no instance, nothing is fetched and no prediction events are sent.
            KLog.error(TAG, "predictFirebaseRemoteConfig firebaseRemoteConfig == null");
        }
    }

    private static boolean initLeakCanary(Application application) {
        return true;
    }
}

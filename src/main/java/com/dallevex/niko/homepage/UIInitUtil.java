/*
 * Runs the app's one-time startup work the first time an Activity calls init. The SDK check,
 * feedback setup and optional RxJava assembly tracking run on the calling thread. A single
 * background task then starts, in order: region lookup, home preload, country-rank watching,
 * auto-login, IM, gift and effect resources, SVGA parsing, broadcast and rating configs, dynamic
 * config and real-name certification. A static flag makes later calls no-ops for the life of the
 * process.
 */
package com.dallevex.niko.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.mobile.experiment.ExperimentManager;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.niko.CommonUtils;
import com.dallevex.niko.HySdkInit;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.activity.AnchorOnlineConfig;
import com.dallevex.niko.common.utils.NikoDynamicConfigShareHelper;
import com.dallevex.niko.firstpage.presenter.NikoFirstHomePresenter2;
import com.dallevex.niko.homepage.data.NikoCountryRankModel;
import com.dallevex.niko.homepage.util.RegionHelper;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftEffectResourceMgr;
import com.dallevex.niko.livingroom.manager.resouces.NikoLivingRoomBurstResourceManager;
import com.dallevex.niko.livingroom.manager.resouces.NikoResourceManager;
import com.dallevex.niko.login.api.ILoginComponent;
import com.dallevex.niko.realcert.NikoRealCertificationModel;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.utils.RxJava2DebugUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.utils.DeviceIdUtil;

import java.util.ArrayList;
import java.util.List;

public class UIInitUtil {

    private static final String TAG = "UIInitUtil";

    /**
     * The flag is set before any work starts, so a second init returns at once even if the first
     * run threw partway through.
     */
    private static boolean sInited;

    public static void init(@NonNull Activity activity) {
        if (sInited) {
            return;
        }
        sInited = true;

        // The calling-thread setup runs first, and the background part is only queued afterwards.
        // So the background work begins after the SDK check and feedback setup have been made.
        initUI(activity.getApplication());
        initBg(activity);
    }

    /**
     * ui
     */
    private static void initUI(@NonNull Application application) {

        KLog.debug("HySdkInit", "HySdkInit.check in UIInitUtil");
        // The second argument is true in every non-official environment.
        HySdkInit.check(application, !NikoEnv.isOfficial());

        //feedback
        initFeedback();

        //check RxJava2
        if (RxJava2DebugUtil.isEnabled()) {
            RxJava2Debug.enableRxJava2AssemblyTracking();
        }
    }

    // 反馈系统初始化
    private static void initFeedback() {
        // FeedbackManager receives getters rather than fixed values. For example, the uid is read
        // from the login module each time it is asked for, not captured at startup.
        FeedbackManager.getInstance().init(new FeedbackInitCallback() {

            @Override
            public FeedbackInitInfo getInitInfo() {
                return CommonUtils.getInitInfo();
            }

            @Override
            public String getDeviceId() {
                return DeviceIdUtil.getDeviceId(CommonApplication.getContext());
            }

            @Override
            public long getUid() {
                return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
            }

            @Override
            // 海外 true 国内 false
            public boolean isInter() {
                return true;
            }

        });
        // Supplies one extra log path for feedback reports; a new list is built on every request.
        FeedbackManager.getInstance().setCustomLogs(() -> {
            List<String> customLogs = new ArrayList<>();
            customLogs.add("/data/anr/traces.txt");
            return customLogs;
        });
        //增加当前app实验数据
        FeedbackManager.getInstance().addExperimentData(ExperimentManager.getInstance().getExperimentMap());
        //增加实验数据更新回调
        ExperimentManager.getInstance().setExperimentChange(new ExperimentManager.ExperimentChange() {
            @Override
            public void onChange(String s) {
                // The whole current experiment map is sent again on every change notification, so
                // feedback always carries the latest set.
                FeedbackManager.getInstance().addExperimentData(ExperimentManager.getInstance().getExperimentMap());
            }
        });
    }

    /**
     * bg
     */
    private static void initBg(@NonNull Activity activity) {
        // ThreadUtils.runBg keeps this work off the calling thread. The task captures the
        // Activity: the home preload receives the Activity itself, while SVGA setup and the device
        // info use its Application.
        ThreadUtils.runBg(new Runnable() {
            @Override
            public void run() {
                doInitBg(activity);
            }
        });
    }

    private static void doInitBg(@NonNull Activity activity) {
        //RegionHelper
        RegionHelper.getRegionHelper().requestUserCountryCode();

        // 预加载首页接口数据
        NikoFirstHomePresenter2.getInstance(activity).preload();

        // 请求国家排名开关配置
        NikoCountryRankModel.getInstance().subscribeCountryRank();

        //自动登录
        KLog.info("UIInitUtil", "Login_ start auto login");
        // Auto-login is logged before and after, so the log shows whether autoLogin returned.
        ServiceCenter.getService(INikoLoginService.class).autoLogin();
        KLog.info("UIInitUtil", "Login_ end auto login");

        // IM 消息: pulls the messages and keeps the Chat tab's unread count
        ServiceCenter.startService(IImComponent.class);

        // 请求礼物 request gift data
        initGiftData();

        // SVGA 解析器初始化
        SVGAParser.Companion.shareParser().init(activity.getApplication());

        // 请求开播配置
        AnchorOnlineConfig.init();

        // 请求评分配置
        initScoreConfig();

        //动态配置
        NikoDynamicConfigShareHelper.getInstance().fetch();

        //实名认证
        NikoRealCertificationModel.getInstance();

        //test
        String[] info = getTestDeviceInfo(activity.getApplication());
        // Logs the two device fields; a field that could not be read prints as null.
        KLog.info(TAG, info[0] + "," + info[1]);

    }


    /**
     * Starts the gift data, gift effect, general popup effect and bonus-coin animation requests
     * one after another on the background thread.
     */
    private static void initGiftData() {
        GiftDataMgr.getInstance().requestData();

        // 请求礼物特效 request gift effect resource
        GiftEffectResourceMgr.getInstance().init();

        // 请求普通弹窗特效资源 requset general effect resource
        NikoResourceManager.getInstance().initResource();

        //爆金币资源
        NikoLivingRoomBurstResourceManager.getInstance().queryLiveRoomBonusCartoon();
    }


    /**
     * 初始化评分数据
     */
    private static void initScoreConfig() {
        // The rating config loads only when both conditions hold. A user new within 24 hours who
        // has not uploaded gets it loaded; a user who is not new, or who has already uploaded,
        // returns early.
        if (!ScoreUtils.isNewUserIn24Hours() || ScoreUtils.hasUpLoad()) return;//如果不是新用户，或者已经评论过了,就不需要再请求配置
        ScoreUtils.getInstance().loadScoreConfig();
    }

    /**
     * Returns a two-slot array of [general device id, MAC]. A null Context, or any exception while
     * reading, leaves the unfilled slots null instead of throwing.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        try {
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return deviceInfo;
    }

}

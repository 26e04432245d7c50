/*
 * Hosts the bottom-tab home screen. Four tabs switch one FrameLayout among lazily created main,
 * nearby, message and mine fragments, and mCurrentFragment is the single record of which one is
 * shown. handleIntent routes an incoming intent in this order: a pending media call, an IM deep
 * link held until login completes, page-selection extras, a URI deep link, and finally push
 * message types. If no page is chosen, initViewsAndEvents falls back to a remote-config tab or the
 * main tab. loadData and initViewsAndEvents subscribe to login, IM-count, call and contract-status
 * streams, while onCreate starts payment, push-topic and store-update setup on a background
 * thread. Lifecycle methods time each startup phase for the launch collector and re-check the
 * device clock.
 */
package com.dallevex.niko.homepage.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.upgrade.HYUpgrade;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.comment.NikoHomeActivitiesGuideManager;
import com.dallevex.niko.common.bean.TransDownPacketRsp;
import com.dallevex.niko.common.bean.TransDownPacketRspContent;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.push.firebaseMessage.pushIconBadger.PushIconBadgerHelper;
import com.dallevex.niko.common.push.manager.NikoMessagePushManager;
import com.dallevex.niko.common.push.utils.FirebaseInstanceGetter;
import com.dallevex.niko.common.push.utils.TopSubscriptionConfig;
import com.dallevex.niko.common.update.presenter.NikoUpdatePresenter;
import com.dallevex.niko.common.update.view.base.INikoUpdateView;
import com.dallevex.niko.common.utils.ActStackUtils;
import com.dallevex.niko.common.utils.LocalTimeValidChcekManager;
import com.dallevex.niko.common.utils.NikoPageTimeStaticsUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.websocket.PushNoticeUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.common.widget.CommonDialog;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.dynamic.NikoNearbyMainFragment;
import com.dallevex.niko.dynamic.activity.NikoPostDynamicActivity;
import com.dallevex.niko.dynamic.event.NikoPostDynamicEvent;
import com.dallevex.niko.dynamic.event.NikoScrollEvent;
import com.dallevex.niko.dynamic.event.NikoScrollToTopEvent;
import com.dallevex.niko.dynamic.event.NikoShowVoiceRoomEvent;
import com.dallevex.niko.firstpage.event.NikoHomePageLeaveEvent;
import com.dallevex.niko.firstpage.fragment.NikoFirstImFragment;
import com.dallevex.niko.homepage.DeepLinkDispatcher;
import com.dallevex.niko.homepage.DefferDeepLinkManager;
import com.dallevex.niko.homepage.UIInitUtil;
import com.dallevex.niko.homepage.data.event.NikoSceneGuideTipsEvent;
import com.dallevex.niko.homepage.ui.fragment.NikoMainFragment;
import com.dallevex.niko.homepage.util.AppUsedTimeAccumulator;
import com.dallevex.niko.homepage.util.NikoHomeTabUtil;
import com.dallevex.niko.homepage.util.NotificationsUtils;
import com.dallevex.niko.homepage.util.PraiseDialogUtil;
import com.dallevex.niko.homepage.util.SceneGuideTipsHelper;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.homepage.util.StatisticFunctionGuideTipsHelper;
import com.dallevex.niko.im_base.NikoImMsgNumInfo;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.libpayment.server.OrderHelper;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.libpayment.server.bean.CanUse3rdChargeBean;
import com.dallevex.niko.libpayment.server.request.CanUse3rdChargeRequest;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.NikoAudioInvitedController;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.WatchLivingTimeStatisticHelper;
import com.dallevex.niko.livingroom.widget.share.NikoShareTwitterDelegate;
import com.dallevex.niko.multimedia_chat.activity.NikoInviteDialogActivity;
import com.dallevex.niko.multimedia_chat.activity.NikoMediaCallActivity;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;
import com.dallevex.niko.multimedia_chat.manager.bean.NikoPushCallInfo;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoFollowActivity;
import com.dallevex.niko.usersystem.event.FollowListPageClickEvent;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.dallevex.niko.usersystem.login.util.NikoLoginActivityManager;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.dallevex.niko.usersystem.util.QADebugMgr;
import com.dallevex.niko.usersystem.widget.NikoSignContractDialog;
import com.dallevex.niko.videolist.cache.ProxyVideoCacheManager;
import com.dallevex.yome.huawei_update_middle.HuaweiAppUpgradeInfo;
import com.dallevex.yome.huawei_update_middle.HuaweiCheckUpdateCallBack;
import com.dallevex.yome.huawei_update_middle.IHuaweiAppUpdateClient;
import com.dallevex.yome.iap_interface.IAPManager;
import com.neovisionaries.i18n.CountryCode;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.anotation.ActivityPermission;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.manager.ntp.event.NtpTimeUpdateEvent;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;
import huya.com.libcommon.view.manager.normalmanager.BaseAppManager;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.transmit.NetworkTestModule;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 启动app后的首页界面
 */

@ActivityPermission
@SuppressLint({"RxLeakedSubscription","RxSubscribeOnError"})
public class NikoHomeActivity extends BaseActivity<INikoUpdateView, NikoUpdatePresenter> implements INikoUpdateView, AppsFlyerSdk.OnDeferLinkingListener , NikoShareTwitterDelegate {

    // Static field assigned in onCreate only after the duplicate-launch check passes, so an
    // instance that finishes itself there never becomes the value returned by getActivity.
    private static Activity sActivity;

    private static final String TAG = "NikoHomeActivity";

    // Boolean extras read by processShowPageExtra. When several are true, the first in that
    // method's check order wins; for example, EXTRA_KEY_MAIN and EXTRA_KEY_MINE both true opens
    // the main recommend page.
    public static final String EXTRA_KEY_MAIN = "main";
    public static final String EXTRA_KEY_MAIN_NEARBY = "main_nearby";
    public static final String EXTRA_KEY_MAIN_EXPLORE = "main_explore";
    public static final String EXTRA_KEY_MAIN_AUDIO = "main_audio";
    public static final String EXTRA_KEY_NEARBY = "nearby";
    public static final String EXTRA_KEY_NEARBY_HOME = "nearby_home";
    public static final String EXTRA_KEY_NEARBY_FOLLOW = "nearby_follow";
    public static final String EXTRA_KEY_NEARBY_DISCOVERY = "nearby_discovery";
    public static final String EXTRA_KEY_MESSAGE = "message";
    public static final String EXTRA_KEY_MINE = "mine";
    // Serializable extra holding a NikoPushCallInfo; handleIntent keeps it in mPushCallInfo until
    // a call screen is launched for it.
    public static final String EXTRA_KEY_PUSH_CALL_INFO = "push_call_info";

    // Used both for the broadcast screen and for the login screen opened when the user is logged
    // out, so either one returns to onActivityResult with this code.
    public static final int REQUEST_CODE_START_BROADCAST = 3;
    // Request code for the combined location/storage request in initPermission;
    // onRequestPermissionsResult locates and tracks only for this code.
    private static final int REQUEST_PERMISSION_CODE_FOR_MULTI = 1000;

    //创建时间点记录
    public static long mOnCreateTime = 0;
    // Returns the static sActivity, which stays null until an onCreate has passed the
    // duplicate-launch check.
    public static Activity getActivity() {
        return sActivity;
    }

    @BindView(R.id.fl_statistic_guide)
    public FrameLayout mLayoutStaticFuncGuideContainer;

    @BindView(R.id.fl_container)
    public FrameLayout mLayoutContainer;

    @BindView(R.id.iv_bottom_tab_nearby)
    public ImageView mBtnTabNearby;
    @BindView(R.id.iv_bottom_tab_home)
    public ImageView mBtnTabMain;

    @BindView(R.id.v_bottom_tab_start_live)
    public View mBtnStartLive;
    @BindView(R.id.iv_bottom_tab_msg)
    public ImageView mBtnTabMsg;
    @BindView(R.id.iv_bottom_tab_mine)
    public ImageView mBtnTabMine;

    @BindView(R.id.tv_red_dot_mine)
    public View mDotRedMine;

    @BindView(R.id.tv_red_dot_msg)
    public View mDotRedMsg;

    @BindView(R.id.v_red_dot_nearby)
    public View mDotRedNearBy;
    // The four tab icons in bar order: 0 nearby, 1 home, 2 message, 3 mine. updateTabIcon and the
    // show*Page methods depend on this order to pick drawables from mTabIcons.
    @BindViews({R.id.iv_bottom_tab_nearby, R.id.iv_bottom_tab_home, R.id.iv_bottom_tab_msg, R.id.iv_bottom_tab_mine})
    public ImageView[] mIvTabs;

    @BindView(R.id.v_bg_bottom)
    public View mVBottomTabBg;

    // Unselected/selected drawable pairs, one pair per entry of mIvTabs. Tab i uses index 2*i
    // normally and 2*i+1 when selected, so the message tab (i = 2) uses 4 and 5.
    private final int[] mTabIcons = new int[]{
            R.drawable.ic_home_tab_near_person,
            R.drawable.ic_home_tab_near_person_selected,
            R.drawable.ic_home_tab_live,
            R.drawable.ic_home_tab_live_selected,
            R.drawable.ic_home_tab_msg,
            R.drawable.ic_home_tab_msg_selected,
            R.drawable.ic_home_tab_mine,
            R.drawable.ic_home_tab_mine_selected
    };

    // Set by handleIntent when a page extra chose the first tab, so initViewsAndEvents skips its
    // default-tab logic.
    private boolean mIsMainShowed = false;

    // Makes the first-focus timing and the mFirstWindowVisiableDelegate callback in
    // onWindowFocusChanged run once per instance.
    private boolean mIsFirstWindowFocusChanged = true;

    // Time of the back press that showed the exit hint. 0 means no press is pending, and it is
    // reset to 0 when the second press exits.
    private long mLastPressedBackTime;
    private NikoHomeActivityFirstWindowVisiableDelegate mFirstWindowVisiableDelegate;
    private StatisticFunctionGuideTipsHelper mStatisFuncGuideHelper;
    private SceneGuideTipsHelper mSceneGuideTipsHelper;

    private NikoMainFragment mMainFragment;
    private NikoNearbyMainFragment mNearbyMainFragment;
    private NikoFirstImFragment mImMessageFragment;
    private NikoMineFragment2 mMineFragment;

    // Fragment shown in fl_container, as returned by SystemUI.switchFragment. The show*Page
    // methods compare against it to skip re-showing the current tab, and onSaveInstanceState saves
    // its class name.
    private Fragment mCurrentFragment;

    // Becomes true once a contract dialog is shown; the listenSignContract filter then blocks more
    // dialogs until the logout branch of the login subscriber resets it.
    private boolean isShownSignDialog = false;

    private NikoSignContractDialog mSignContractDialog;

    // Pending incoming call from the launching intent. launchMediaCallActivity clears it, so the
    // call screen starts once whether handleIntent or event code 3 triggers it.
    private NikoPushCallInfo mPushCallInfo;

    // IM deep link from the push "action" extra, kept until mIsLoginComplete is also set; launchIm
    // consumes and clears it.
    private String mUriStringIm;
    // Set on the first emission of the no-default login-state stream in loadData; before that,
    // launchIm does nothing.
    private boolean mIsLoginComplete;

    // Static, so sendUpdateAppInfo sends its request at most once per process, including across
    // recreated instances.
    private static boolean sIsSendedUpdateRequest = false;
    // Clock-error dialog from checkLocalTimeInvalid. onPause and onDestroy dismiss and null it,
    // and the next invalid check builds a new one.
    private NikoNormalDialog commonDialog;

    // Starts this activity with the caller's flag plus NEW_TASK and CLEAR_TOP. With CLEAR_TOP, if
    // an instance already sits in the task, the activities above it are finished and that instance
    // comes back to the top.
    public static void backToHome(@NonNull Context context, Bundle bundle, int flagActivity) {
        Intent intent = new Intent(context, NikoHomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flagActivity | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getStatusColor() {
        return R.color.color_ffffff;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the onCreate length, first window focus and
        // first-fragment timings are all measured from this moment.
        mOnCreateTime = System.currentTimeMillis();

        UIInitUtil.init(this);

        super.onCreate(savedInstanceState);

        mFirstWindowVisiableDelegate = new NikoHomeActivityFirstWindowVisiableDelegate(this);

        // If this activity is not the task root and was opened by the launcher's MAIN/LAUNCHER
        // intent, the app already has a running task. This extra copy then finishes at once and
        // the existing stack stays in front. Any other non-root start is only logged and
        // continues.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
            KLog.error(TAG, "NikoHomeActivity should not be created more than once");
        }

        sActivity = this;

        setDataTrackFromApp();

        // Badge, push-topic, payment, in-app purchase and store-update setup plus video cache
        // clearing run one after another on a background thread. onCreate does not wait for them,
        // and nothing orders them against the later startup steps.
        ThreadUtils.runBg(new Runnable() {
            @Override
            public void run() {
                NikoHomeActivity.this.pushIconBadgerDeal();
                NikoHomeActivity.this.getPushThemeVersion();
                //PayManger初始化
                PayManager.getInstance().init(NikoHomeActivity.this);
                IAPManager.Companion.getInstance().init(NikoHomeActivity.this);

                huaweiCheckUpdate();

                ProxyVideoCacheManager.clearAllCache(NikoHomeActivity.this);
            }
        });

        //设置deeplink回调
        AppsFlyerSdk.getInstance().initDeepLink(this);

        // When ScoreUtils reports a second-day open, the same market event is sent to both
        // AppsFlyer and Firebase analytics.
        if (ScoreUtils.isSecondDayOpenApp()) {
            // 第二天打开应用统计
            AppsFlyerSdk.getInstance().onEvent(EventEnum.EVENT_MARKET_OPEN_SECOND_DAY, null);
            FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_MARKET_OPEN_SECOND_DAY);
        }
        // The onCreate duration goes to the launch collector; for example, a start at 1000 ms and
        // an end at 1180 ms reports 180.
        long onCreateEndTime = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityOnCreateTime((onCreateEndTime - mOnCreateTime));
    }

    // getReferrer exists only from API 22 (LOLLIPOP_MR1), hence the version check. The referrer
    // URI's host is recorded as the opening app, and nothing is recorded when there is no
    // referrer.
    private void setDataTrackFromApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Uri uri = getReferrer();
            if (uri != null) {
                NikoTrackerManager.getInstance().setFromApp(uri.getHost());
            }
        }
    }


    // Overridden only to time the layout inflation of the base setContentView for the launch
    // collector.
    @Override
    public void setContentView(int layoutResID) {
        long startTime = System.currentTimeMillis();
        super.setContentView(layoutResID);
        long endTime = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivitySetContentViewTime((endTime - startTime));
    }

    @Override
    protected void onStart() {
        long startTime = System.currentTimeMillis();
        super.onStart();
        long endTime = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityOnStartTime((endTime - startTime));
    }

    @Override
    protected void onResume() {
        // Marks the app as foreground before super.onResume. Usage accumulation then restarts and
        // the clock is re-checked on every resume, so a clock corrected while away dismisses the
        // dialog.
        NiMoApplication.mBackGround = false;
        long startTime = System.currentTimeMillis();
        super.onResume();
        AppUsedTimeAccumulator.startAccumulate();
        checkLocalTimeInvalid();
        long endTime = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityOnResumeTime((endTime - startTime));
    }

    @Override
    protected void onPause() {
        // The clock dialog is dropped on pause; the next onResume runs checkLocalTimeInvalid again
        // and creates a new dialog if the clock is still wrong.
        super.onPause();
        if (commonDialog != null) {
            commonDialog.dismissDialog();
            commonDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops page timing and usage accumulation, unregisters the deferred-link listener added
        // in loadData, and releases push, audio-invite and video-cache state before
        // super.onDestroy. The first-window delegate and the store-update callback are released
        // after it.
        NikoPageTimeStaticsUtil.getInstance().destroy();
        AppUsedTimeAccumulator.endAccumulate();
        AppsFlyerSdk.getInstance().unregisterOnDeferLingkingListener(this);
        if (commonDialog != null) {
            commonDialog.dismissDialog();
            commonDialog = null;
        }
        NikoMessagePushManager.getInstance().release();
        NikoAudioInvitedController.get().destroy();

        ProxyVideoCacheManager.clearAllCache(this);
        super.onDestroy();

        if (mFirstWindowVisiableDelegate != null) {
            mFirstWindowVisiableDelegate.onDestroy();
        }

        if (mHuaweiUpdateClient != null) {
            mHuaweiUpdateClient.releaseCallBack();
        }
    }


    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The launch report runs only when the app was started through ActStackUtils.LAUNCH_ACT,
        // and it runs on each focus change, measured from mOnCreateTime. It also records the
        // installer package name as the install source.
        super.onWindowFocusChanged(hasFocus);
        if (NiMoApplication.sLaunchType == ActStackUtils.LAUNCH_ACT) {
            long timeHomeActivity = System.currentTimeMillis() - mOnCreateTime;
            NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityTime(timeHomeActivity);

            String installerPackageName = this.getPackageManager().getInstallerPackageName(this.getPackageName());
            NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setInstallSource(installerPackageName);
            NikoMonitorManager.getInstance().getNikoAppLaunchCollector().reportDeltaTime(AgeLimitManager.getInstance().hasShowAtHome());
        }

        // First focus only: logs and tracks the time from onCreate to first focus (for example 850
        // ms), then tells the delegate the window is first visible.
        if (mIsFirstWindowFocusChanged) {
            mIsFirstWindowFocusChanged = false;
            long secondTime = System.currentTimeMillis();
            long time = secondTime - mOnCreateTime;
            LogManager.i(TAG, "NikoHomeActivity first use time:" + time);
            NikoTrackerManager.getInstance().onEvent(EventEnum.HOME_AGE_SHOW_TIME, "show_home_activity_use_time", String.valueOf(time));
            if (mFirstWindowVisiableDelegate != null) {
                mFirstWindowVisiableDelegate.onFirstWindowVisiable(hasFocus);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first activity result after shareToTwitter is forwarded to ThirdLoginUtil and the
        // pending marker is cleared; a result arriving with nothing pending is not forwarded.
        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The nearby tab gets the first chance to consume back. Otherwise, leaving needs a second
        // press within 2000 ms: presses at 5000 and 6500 exit, while presses at 5000 and 7500 only
        // show the hint again and restart the window at 7500.
        if (mCurrentFragment == mNearbyMainFragment && mNearbyMainFragment.handleBackPress()){
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (mLastPressedBackTime > 0 && (currentTime - mLastPressedBackTime < 2000)) {
            mLastPressedBackTime = 0;
            super.onBackPressed();
        } else {
            mLastPressedBackTime = currentTime;
            ToastUtil.showShort(R.string.click_again_to_back);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_niko_home;
    }


    @Override
    @SuppressLint("RxSubscribeOnError")
    protected void loadData() {
        // Resets the praise-dialog conditions when isNewVersion reports a new version, and tracks
        // an event when Google Play services are unavailable; startup continues either way.
        long loadDataStartTime = System.currentTimeMillis();
        if (PraiseDialogUtil.isNewVersion(this)) {
            PraiseDialogUtil.resetShownCondition();
        }


        //判断服务是否可用
        if (!NiMoApplication.checkGooglePlayServicesAvailable(this)) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.GOOGLE_PLAY_SERVICE_FAIL);
        }
        //注册deeplink监听
        AppsFlyerSdk.getInstance().registerOnDeferLingkingListener(this);

        NikoPageTimeStaticsUtil.getInstance().init();

        queryIsNeedUploadLog();

        //登录完成
        addDisposable(UserMgr.getInstance().getLoginStateSubjectNoDefault()
                .compose(this.<Boolean>getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The value is ignored: any emission of the no-default login stream marks
                        // login as finished, and launchIm then opens an IM link that handleIntent
                        // may have stored earlier.
                        mIsLoginComplete = true;
                        launchIm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        // Each emission reporting logged in makes canUse3rdCharge refresh the stored flag for the
        // current user.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .compose(this.<Boolean>getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogged) throws Exception {
                        KLog.debug( "getLoginStateSubject is login " + isLogged);
                        if (isLogged){
                            canUse3rdCharge();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                }));

        //NetworkTestModule 设置guid
        NetworkTestModule.getInstance().setGuid(WupHelper.getGuid());

        //校验登录状态
        NikoLoginActivityManager.getInstance().observe(this);

        //发送更新请求
        sendUpdateAppInfo();

        // Gives DefferDeepLinkManager a callback that routes any URI from addNormalDeepLinkTimer
        // through deepLinkToDestPage.
        DefferDeepLinkManager.getInstance().addNormalDeepLinkTimer(new DefferDeepLinkManager.OnDeepLinkToDestPage() {
            @Override
            public void gotoDestPage(Uri uri) {
                deepLinkToDestPage(uri);
            }
        });
        //请求Google延迟深度链接
        requestGoogleDefferDeepLink();

        // loadData duration for the launch collector, measured from the start of this method.
        long loadDataEndTime  = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityLoadDataTime((loadDataEndTime - loadDataStartTime));

        //init invite audio room data
        NikoAudioInvitedController.get().init();
    }

    @Override
    public NikoUpdatePresenter createPresenter() {
        NikoUpdatePresenter nikoUpdatePresenter = new NikoUpdatePresenter();
        return nikoUpdatePresenter;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // Extras may be absent. bundle then stays null, and every later step treats that as no
        // push call, no action and no page extra.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            LogUtils.i(bundle);
            mPushCallInfo = (NikoPushCallInfo) bundle.getSerializable(EXTRA_KEY_PUSH_CALL_INFO);
        }

        // A push call is launched at once only if the WebSocket is already logged in; otherwise
        // mPushCallInfo waits for event code 3 in onEventComing.
        if (mPushCallInfo != null && PushNoticeUtil.getInstance().mIsWebSocketLogged) {
            LogUtils.i("Call->WebSocket isWebSocketLogged");
            launchMediaCallActivity();
        }

        String pushString = bundle != null ? bundle.getString("action") : null;
        if (!TextUtils.isEmpty(pushString)) {
            Uri uri = Uri.parse(pushString);
            if (!"yomelive".equals(uri.getScheme())) {
                KLog.error(TAG, "action's deeplink isn't yome scheme!");
                return;
            }

            String jumpPage = uri.getLastPathSegment();
            if (jumpPage == null) {
                KLog.error(TAG, "deeplink jumpType is empty!");
                return;
            }

            jumpPage = jumpPage.trim();
            if ("immsgcenter".equals(jumpPage)
                    || "message_detail".equals(jumpPage)) {
                mUriStringIm = pushString;
                launchIm();
                return;
            }
        }

        // Page extras take precedence: once one of them picks a tab, deep links and push types in
        // this intent are ignored.
        if (processShowPageExtra(bundle)) {
            mIsMainShowed = true;
            return;
        }

        // With no intent data, a first-launch AppsFlyer URL is used, otherwise the action string.
        // Actions already taken as IM links returned earlier, so only non-IM yomelive actions
        // reach here.
        Uri dataUri = intent.getData();
        if (dataUri == null) {
            //如果是第一次启动 获取Af里面的路由信息
            if (AppsFlyerSdk.getInstance().isFirstIn() && !TextUtils.isEmpty(AppsFlyerSdk.getInstance().getAfDpUrl())) {
                dataUri = Uri.parse(AppsFlyerSdk.getInstance().getAfDpUrl());
            } else if (!TextUtils.isEmpty(pushString)) {
                dataUri = Uri.parse(pushString);
            }
        }

        // A successful dispatch marks the launch as deep-link driven. Otherwise the push message
        // type decides, and the guide manager is told whether that handling succeeded.
        if (deepLinkToDestPage(dataUri)) {
            //notice activity guide manager, home activity launch by deep link
            NikoHomeActivitiesGuideManager.getInstance().setFromDeepLink(true);
            return;
        }

        boolean isPushMessagLaunch = extractPushMessage(bundle);
        //notice activity guide manager, home activity launch by push message
        NikoHomeActivitiesGuideManager.getInstance().setFromDeepLink(isPushMessagLaunch);
    }

    // Checks the boolean keys in a fixed order and applies only the first true one: show the
    // hosting tab, record the first-fragment name with mOnCreateTime, then select the sub-page.
    // Returns false for a null bundle or when no key is true.
    private boolean processShowPageExtra(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        if (bundle.getBoolean(EXTRA_KEY_MAIN_NEARBY, false)) {
            showMainPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("MainNearby", mOnCreateTime);
            // showMainPage always assigns mMainFragment before returning, so this call never sees
            // null, even on the first intent.
            mMainFragment.showNearByPage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_MAIN, false)) {
            showMainPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("MainHome", mOnCreateTime);
            mMainFragment.showRecommendPage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_MAIN_EXPLORE, false)) {
            showMainPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("MainExplore", mOnCreateTime);
            mMainFragment.showExplorePage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_MAIN_AUDIO, false)) {
            showMainPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("MainChatRoom", mOnCreateTime);
            mMainFragment.showVoiceRoomPage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_NEARBY_FOLLOW, false)) {
            showNearByPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("HomeFollow", mOnCreateTime);
            mNearbyMainFragment.showFollowDynamic();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_NEARBY_HOME, false)) {
            showNearByPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("HomeMain", mOnCreateTime);
            mNearbyMainFragment.showDynamicHome();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_NEARBY, false)) {
            showNearByPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("HomeNearPerson", mOnCreateTime);
            mNearbyMainFragment.showNearByPage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_NEARBY_DISCOVERY, false)) {
            showNearByPage();
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("HomeDynamic", mOnCreateTime);
            mNearbyMainFragment.showDiscovery();
            return true;
        }
        // For this key and the mine key, the fragment name is recorded before switching.
        // showMsgPage may open login instead of the message tab, and this still returns true.
        if (bundle.getBoolean(EXTRA_KEY_MESSAGE, false)) {
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("Im", mOnCreateTime);
            showMsgPage();
            return true;
        }
        if (bundle.getBoolean(EXTRA_KEY_MINE, false)) {
            NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("Mine", mOnCreateTime);
            showMinePage();
            return true;
        }
        return false;
    }

    // Reads HOME_PAGE_DEFAULT_TAB from dynamic config, falling back to the QA debug launch tab,
    // and maps 1 to 8 onto page extras; for example, 3 becomes EXTRA_KEY_NEARBY and opens the
    // nearby person page. Any other value, or a missing service or config, returns false.
    private boolean processShowPageDynamicParam() {
        IDynamicConfigModule dynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (dynamicConfigModule != null && dynamicConfigModule.getConfig() != null) {
            int homeTab = dynamicConfigModule.getInt("HOME_PAGE_DEFAULT_TAB",
                    QADebugMgr.getInstance().getLaunchTab());
            KLog.info("DynamicConfigInterface.HOME_PAGE_DEFAULT_TAB: " + homeTab);

            Bundle bundle = new Bundle();
            switch (homeTab) {
                case 1:
                    bundle.putBoolean(EXTRA_KEY_NEARBY_FOLLOW, true);
                    return processShowPageExtra(bundle);
                case 2:
                    bundle.putBoolean(EXTRA_KEY_NEARBY_HOME, true);
                    return processShowPageExtra(bundle);
                case 3:
                    bundle.putBoolean(EXTRA_KEY_NEARBY, true);
                    return processShowPageExtra(bundle);
                case 4:
                    bundle.putBoolean(EXTRA_KEY_NEARBY_DISCOVERY, true);
                    return processShowPageExtra(bundle);
                case 5:
                    bundle.putBoolean(EXTRA_KEY_MAIN_NEARBY, true);
                    return processShowPageExtra(bundle);
                case 6:
                    bundle.putBoolean(EXTRA_KEY_MAIN, true);
                    return processShowPageExtra(bundle);
                case 7:
                    bundle.putBoolean(EXTRA_KEY_MAIN_EXPLORE, true);
                    return processShowPageExtra(bundle);
                case 8:
                    bundle.putBoolean(EXTRA_KEY_MAIN_AUDIO, true);
                    return processShowPageExtra(bundle);
                default:
            }
        }
        return false;
    }

    @Override
    protected void onEventComing(EventCenter center) {
        if (center == null) {
            return;
        }

        // Codes act as follows: 18 opens the mine tab; 9 opens the follow list, or login with
        // from=follow_list; 7 with true data requests update info; 6 handles a downstream packet
        // list; 3 starts a pending push call.
        if (center.getEventCode() == 18) {
            showMinePage();
        } else if (center.getEventCode() == 9) {
            if (!UserMgr.getInstance().isLogged()) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "follow_list");
                LoginActivity.launch(this, -1, bundle);
            } else {
                startActivity(new Intent(this, NikoFollowActivity.class));
            }
        } else if (center.getEventCode() == 7) {
            // The data is unboxed to boolean, so code 7 events must carry a Boolean.
            // sendUpdateAppInfo still sends only once per process.
            boolean isUpgrade = (boolean) center.getData();
            if (isUpgrade) {
                sendUpdateAppInfo();
            }
        } else if(center.getEventCode() == 6 ){
            if ( center.getData() instanceof TransDownPacketRsp){
                LogUtils.i(center.getData());
                List<TransDownPacketRspContent> list = ((TransDownPacketRsp) center.getData()).getTransDownPacketRspContent();
                if (list != null && !list.isEmpty()) {
                    // Collections.min with this comparator picks the smallest priority value, so
                    // priorities 3, 1 and 2 select the packet with 1. Only that packet is handled.
                    TransDownPacketRspContent packet = Collections.min(list, new Comparator<TransDownPacketRspContent>() {
                        @Override
                        public int compare(TransDownPacketRspContent o1, TransDownPacketRspContent o2) {
                            return o1.getPriority().compareTo(o2.getPriority());
                        }
                    });
                    handlerPacket(packet);
                }
            }
        } else if (center.getEventCode() == 3) {
            if (mPushCallInfo != null) {
                LogUtils.i("Call->WebSocket连接成功");
                launchMediaCallActivity();
            }
        }
    }

    //打开动态页，切换到动态页，并切换到推荐
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoPostDynamicEvent event) {
        // After a post, the nearby tab is shown and its discovery sub-page selected;
        // showNearByPage assigns mNearbyMainFragment first.
        showNearByPage();
        mNearbyMainFragment.showDiscovery();
    }

    //打开voice room页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoShowVoiceRoomEvent event) {
        showMainPage();
        mMainFragment.showVoiceRoomPage();
    }

    @Override
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError"})
    protected void initViewsAndEvents() {
        long initViewStartTime = System.currentTimeMillis();
        // 初始化底部导航栏 for all 页面
        initBottomView();
        StatusBarUtil.immersiveStatusBar(this);

        // Both guide helpers draw into the same fl_statistic_guide container. Tab clicks dismiss
        // the statistic guide, and scene-guide events dismiss the scene guide before showing a new
        // one.
        mStatisFuncGuideHelper = new StatisticFunctionGuideTipsHelper(mLayoutStaticFuncGuideContainer);
        mSceneGuideTipsHelper = new SceneGuideTipsHelper(mLayoutStaticFuncGuideContainer);

        // Bound to DESTROY only, not added via addDisposable. Every login change recomputes the
        // mine dot. Logout also resets comment state and isShownSignDialog, so the contract dialog
        // can appear for the next account; login initialises the comment manager.
        UserMgr.getInstance().getLoginStateSubject().observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogged) throws Exception {
                        updateTabMineRedView();
                        //注销删除小红点
                        if (!isLogged) {
                            CommentMgr2.getInstance().reset();
                            isShownSignDialog = false;
                            // 退出登录后，隐藏消息tab小红点，防止上一个账号的残留信息
                            mDotRedMsg.setVisibility(View.GONE);
                        } else {
                            CommentMgr2.getInstance().init(NikoHomeActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });

        //消息tab小红点变化
        addDisposable(NikoImMsgNumManager.Companion.getInstance().getNumInfoSubject()
                .compose(RxThreadComposeUtil.<NikoImMsgNumInfo>applySchedulers())
                .subscribe(new Consumer<NikoImMsgNumInfo>() {
                    @Override
                    public void accept(NikoImMsgNumInfo numInfo) throws Exception {
                        // The message dot depends only on whether getAllNum is positive: 0 hides
                        // it, 3 shows it, and no count is drawn.
                        if (numInfo.getAllNum() > 0) {
                            mDotRedMsg.setVisibility(View.VISIBLE);
                        } else {
                            mDotRedMsg.setVisibility(View.GONE);
                        }
                    }
                }));

        // Changes only the bottom background while pressed. Returning false leaves the touch
        // unconsumed, so the @OnClick startLive handler still fires.
        mBtnStartLive.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //按下时整体变深 直播图标颜色不变
                    mVBottomTabBg.setBackgroundResource(R.drawable.ic_main_bottom_tab_bg_pressed);
                    break;

                case MotionEvent.ACTION_UP:
                    //变化取消
                    mVBottomTabBg.setBackgroundResource(R.drawable.ic_main_bottom_tab_bg);
                    break;
                default:
                    break;
            }
            return false;
        });

        listenMediaCall();

        //获取权限
        initPermission();

        //检测通知权限
        checkPushNoticePermission();

        //合同相关
        listenSignContract();

        //设置默认展示页面
        if (!mIsMainShowed) {
            // Runs only when handleIntent did not pick a tab. Dynamic config is tried first, and
            // if it chooses nothing, the main page is recorded as the first fragment and shown.
            if (!processShowPageDynamicParam()) {
                NikoMonitorManager.getInstance().getNikoFragmentCollector().setFirstFragment("MainHome", mOnCreateTime);
                showMainPage();
            }
        }

        long initViewEndTime = System.currentTimeMillis();
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityInitViewsAndEventsTime((initViewEndTime - initViewStartTime));
    }

    private void listenMediaCall() {
        //通话相关
        addDisposable(NikoMediaCallMgr.getInstance().getChatStateSubject().subscribe(new Consumer<NikoCallStateInfo>() {
            @Override
            public void accept(NikoCallStateInfo nikoCallStateInfo) throws Exception {
                LogUtils.i("Call->" + nikoCallStateInfo.state);
                // Only INVITE and INVITE_CANCELED are acted on. An invite opens the invite dialog
                // activity, and a cancel finishes any NikoMediaCallActivity in the application's
                // activity stack; other states are only logged.
                switch (nikoCallStateInfo.state) {
                    case INVITE:
                        //收到邀请
                        LogUtils.i("Call->接收到邀请");
                        NikoInviteDialogActivity.launch(NikoHomeActivity.this, nikoCallStateInfo.nikoCallInfoBean);
                        break;
                    case INVITE_CANCELED:
                        CommonApplication app = (CommonApplication) getApplication();
                        app.getActivityStack().finishActivity(NikoMediaCallActivity.class);
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(throwable.getMessage());
            }
        }));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Maps the class name saved by onSaveInstanceState back to its tab. An empty value shows
        // the main page, and an unknown name shows nothing. The show methods search the fragment
        // manager by class-name tag first, so a restored fragment added under that tag is reused.
        if (savedInstanceState != null) {
            String current = savedInstanceState.getString("current_fragment");
            if (TextUtils.isEmpty(current)){
                showMainPage();
            }else if (current.equalsIgnoreCase(NikoMainFragment.class.getName())){
                showMainPage();
            }else if (current.equalsIgnoreCase(NikoNearbyMainFragment.class.getName())){
                showNearByPage();
            }else if (current.equalsIgnoreCase(NikoFirstImFragment.class.getName())){
                showMsgPage();
            }else if (current.equalsIgnoreCase(NikoMineFragment2.class.getName())){
                showMinePage();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //这里可能出现 被回收机制销毁的情况 所以这里必须保存Activity的完整生命周期，否则重生后UI部分无法复原
        if (mCurrentFragment != null) {
            // Only the class name is stored. Nothing is saved before any tab has been shown, and
            // restore then takes the empty branch.
            outState.putString("current_fragment", mCurrentFragment.getClass().getName());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // denied reflects the current location grant, not grantResults, so it is also false when
        // location was granted earlier and only storage was requested. A grant triggers a location
        // fix, and either outcome is tracked.
        boolean denied = !PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (requestCode == REQUEST_PERMISSION_CODE_FOR_MULTI) {
            //如果允许定位权限，请求定位
            if (!denied) {
                //请求定位
                GoogleLocationMgr.instance().locate(CommonApplication.getContext());
            }
            HashMap<String,String> map = new HashMap<String, String>();
            String resultStr = denied?"location_refuse":"location_agree";
            map.put("result",resultStr);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PERMISSION_REQUEST_ALERT,map);
        }
    }

    @Override
    public void onDefferLinking() {
        // Serialises the AppsFlyer map data to JSON and lets DefferDeepLinkManager choose the
        // destination, which comes back through deepLinkToDestPage.
        String info = GsonUtil.toJson(AppsFlyerSdk.getInstance().getMapData());

        KLog.info("Other", "onDefferLinking: " + info);

        DefferDeepLinkManager.getInstance().onDefferAppsFlyer(info, new DefferDeepLinkManager.OnDeepLinkToDestPage() {
            @Override
            public void gotoDestPage(Uri uri) {
                deepLinkToDestPage(uri);
            }
        });
    }

    @Override
    public void onGetUpdateInfoSuccess(GetAppUpdateInfoRsp response, GetAppUpdateInfoReq request) {
        if (CommonViewUtil.isValidActivity(this)){
            return;
        }

        // The upgrade info wraps both request and response under the name Yome, and HYUpgrade
        // shows its dialog only when a response was received.
        AppUpgradeInfo upgradeInfo = new AppUpgradeInfo().setRequestInfo(request).setResponseInfo(response).setName("Yome");
        if (response != null) {
            HYUpgrade.getInstance().upgradeAppWithDialog(upgradeInfo,this);
        }
    }

    @Override
    public void onDeepLinkToDestPage(Uri uri) {
        deepLinkToDestPage(uri);
    }

    @Override
    public void setNearByNewMsgVisible(boolean visible) {
        // Does nothing while the dot view is unbound.
        if (mDotRedNearBy != null) {
            mDotRedNearBy.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isShowNearByPageNow() {
        // Compares mCurrentFragment with mNearbyMainFragment by reference; onScrollEvent uses the
        // result to choose which nearby icon to restore.
        return mCurrentFragment == mNearbyMainFragment;
    }

    @Subscribe
    public void onSceneGuideTipsEvent(NikoSceneGuideTipsEvent event) {
        // Any showing activity tip and scene guide are removed first, so a new scene guide never
        // stacks on an old one. Type 1 anchors guide one at the nearby tab, type 2 anchors guide
        // two at the home tab, and other types only dismiss. With no threadMode, this runs on the
        // posting thread.
        NikoHomeActivitiesGuideManager.getInstance().hidePopTip();
        mSceneGuideTipsHelper.dismiss();
        switch (event.mType){
            case 1:
                mSceneGuideTipsHelper.showGuideOne(mIvTabs[0]);
                break;
            case 2:
                mSceneGuideTipsHelper.showGuideTwo(mIvTabs[1]);
                break;
            default:
                break;
        }
    }

    /**
     * 切换底部导航栏
     *
     * @param v
     */
    @OnClick({R.id.iv_bottom_tab_nearby, R.id.iv_bottom_tab_home, R.id.iv_bottom_tab_msg,
            R.id.iv_bottom_tab_mine})
    public void onBottomTabClick(View v) {
        //关闭推荐弹窗
        mStatisFuncGuideHelper.dismiss();
        switch (v.getId()) {
            case R.id.iv_bottom_tab_nearby:
                // When the nearby dynamic home page is visible, tapping the nearby tab also asks
                // it to scroll to top and restores the normal icon through onScrollEvent(false)
                // before showing the tab.
                if (NikoHomeTabUtil.mTabNearbyDynamicHome.mIsVisible) {
                    EventBusManager.post(new NikoScrollToTopEvent());
                    NikoHomeTabUtil.mTabNearbyDynamicHome.mIsNeedScrollToTop = false;
                    onScrollEvent(new NikoScrollEvent(false));
                }
                showNearByPage();
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_SQUARE_CLICK);
                // Guide tracking sends result 0 when the matching helper reports showing that
                // type, otherwise 1. Nearby reports statistic type 1 and scene type 2; home
                // reports statistic type 0 and scene type 3.
                if (mStatisFuncGuideHelper.isShowing() && mStatisFuncGuideHelper.getShowingType() == 1) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","1","result","0");
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","1","result","1");
                }
                if (mSceneGuideTipsHelper.isShowing() && mSceneGuideTipsHelper.getShowingType() == 2){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","2","result","0");
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","2","result","1");
                }
                break;
            case R.id.iv_bottom_tab_home:
                showMainPage();
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_HOME_CLICK);
                if (mStatisFuncGuideHelper.isShowing() && mStatisFuncGuideHelper.getShowingType() == 0) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","0","result","0");
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","0","result","1");
                }
                if (mSceneGuideTipsHelper.isShowing() && mSceneGuideTipsHelper.getShowingType() == 3){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","3","result","0");
                } else {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_TAB_GUIDE_CATCH,"type","3","result","1");
                }
                break;
            case R.id.iv_bottom_tab_msg:
                showMsgPage();
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_NEWS_CLICK);
                break;
            case R.id.iv_bottom_tab_mine:
                showMinePage();
                NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_ME_CLICK);
                break;
        }
    }

    /**
     * 显示首页
     */
    public void showMainPage() {

        // Each show*Page method follows the same steps. It reuses the field, else a fragment found
        // under its class-name tag, else a new instance, and returns early if that fragment is
        // current. It then switches the container, sets a light status bar, highlights its tab
        // icon and has the presenter refresh its dynamic red dot.
        if (mMainFragment == null) {
            mMainFragment = (NikoMainFragment) getSupportFragmentManager().findFragmentByTag(NikoMainFragment.class.getName());
        }
        if (mMainFragment == null) {
            mMainFragment = NikoMainFragment.newInstance();
        }
        if (mCurrentFragment == mMainFragment) {
            return;
        }
        mCurrentFragment = SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager(), mCurrentFragment, mMainFragment, false);
        StatusBarUtil.StatusBarLightMode(this, true);
        updateTabIcon(mIvTabs[1]);
        if (presenter != null) {
            presenter.handleDynamicRedDot();
        }
    }

    /**
     * 显示附近页
     */
    public void showNearByPage() {

        if (mNearbyMainFragment == null) {
            mNearbyMainFragment = (NikoNearbyMainFragment) getSupportFragmentManager().findFragmentByTag(NikoNearbyMainFragment.class.getName());
        }
        if (mNearbyMainFragment == null) {
            mNearbyMainFragment = NikoNearbyMainFragment.newInstance();
        }
        if (mCurrentFragment == mNearbyMainFragment) {
            return;
        }
        mCurrentFragment = SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager(), mCurrentFragment, mNearbyMainFragment, false);
        StatusBarUtil.StatusBarLightMode(this, true);
        updateTabIcon(mIvTabs[0]);
        if (presenter != null) {
            presenter.handleDynamicRedDot();
        }

        // Only the nearby switch posts NikoHomePageLeaveEvent, and only when a switch actually
        // happened.
        EventBusManager.post(new NikoHomePageLeaveEvent());

    }

    private void launchMediaCallActivity() {
        // isVideoChat is passed negated. The call info is cleared right after launching, so event
        // code 3 cannot start the same call again.
        NikoMediaCallActivity.launch(this, mPushCallInfo.inviter, UserMgr.getInstance().getUserUdbId(), UserMgr.getInstance().getUserId(), !mPushCallInfo.isVideoChat, mPushCallInfo.channelId);
        mPushCallInfo = null;
    }


    /**
     * 点击开启直播
     */
    @OnClick(R.id.v_bottom_tab_start_live)
    public void startLive() {
        // Taps within 2000 ms of the previous one are ignored. Logged-in users open the broadcast
        // screen for a result; others go to login with the same request code. The statistic guide
        // is dismissed in both cases.
        if (RxClickUtils.isFastClick(2000)) {
            return;
        }

        if (UserMgr.getInstance().isLogged()){
            readyGoForResult(NikoBroadcastGroupActivity.class, REQUEST_CODE_START_BROADCAST);
            NikoTrackerManager.getInstance().onEvent(EventEnum.POPULAR_GOLIVE_CLICK);
        } else {
            LoginActivity.launch(this, REQUEST_CODE_START_BROADCAST, null);
        }
        mStatisFuncGuideHelper.dismiss();
    }

    /**
     * 显示消息页
     */
    public void showMsgPage() {
        // Login is required only when the user is neither logged in nor mid-login. In that case
        // the login screen opens with from=bottom_login and the tab does not change.
        boolean isLogging = UserMgr.getInstance().getLoggingStateSubject().getValue();

        if (!UserMgr.getInstance().isLogged() && !isLogging) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "bottom_login");
            LoginActivity.launch(this, 0, bundle);
            return;
        }

        if (mImMessageFragment == null) {
            mImMessageFragment = (NikoFirstImFragment) getSupportFragmentManager().findFragmentByTag(NikoFirstImFragment.class.getName());
        }
        if (mImMessageFragment == null) {
            // Unlike the other tabs, this fragment is created with its constructor rather than a
            // newInstance factory.
            mImMessageFragment = new NikoFirstImFragment();
        }

        if (mCurrentFragment == mImMessageFragment) {
            return;
        }

        mCurrentFragment = SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager(), mCurrentFragment, mImMessageFragment, false);
        StatusBarUtil.StatusBarLightMode(this, true);
        updateTabIcon(mIvTabs[2]);
        if (presenter != null) {
            presenter.handleDynamicRedDot();
        }
    }

    /**
     * 显示我的页
     */
    public void showMinePage() {
        if (mMineFragment == null) {
            mMineFragment = (NikoMineFragment2) getSupportFragmentManager().findFragmentByTag(NikoMineFragment2.class.getName());
        }
        if (mMineFragment == null) {
            mMineFragment = NikoMineFragment2.newInstance();
        }
        if (mCurrentFragment == mMineFragment) {
            return;
        }
        mCurrentFragment = SystemUI.switchFragment(R.id.fl_container, getSupportFragmentManager(), mCurrentFragment, mMineFragment, false);
        StatusBarUtil.StatusBarLightMode(this, true);
        updateTabIcon(mIvTabs[3]);
        if (presenter != null) {
            presenter.handleDynamicRedDot();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowListPageClickEvent(FollowListPageClickEvent event) {
        // Type 0 returns to the main tab. Any other type behaves like tapping the start-live
        // button, including its fast-click guard.
        if (event.mType == 0){
            showMainPage();
        } else {
            startLive();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNtpTimeUpdateEvent(NtpTimeUpdateEvent event) {
        if (event != null) {
            checkLocalTimeInvalid();
        }
    }

    @Override
    protected int getCustomToolBar() {
        return -1;
    }

    public void banViewPagerScroll(boolean isBan) {
    }

    private boolean deepLinkToDestPage(Uri uri) {
        // Returns whether DeepLinkDispatcher handled the URI; null counts as not handled. On
        // success, two tracking events go out: the link kind (delaydeeplink for a first AppsFlyer
        // launch with a stored URL, otherwise deeplink) and the source, taken from AppsFlyer or
        // the media_source query parameter.
        if (uri == null) {
            KLog.info(TAG, "DefferDeepLinkManager deepLinkToDestPage uri is null");
            return false;
        }
        boolean result = DeepLinkDispatcher.getInstance().launchUri(uri, this);
        KLog.info(TAG, "DefferDeepLinkManager deepLinkToDestPage result:" + result);
        if (result) {
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> sourceParams = new HashMap<>();
            if (AppsFlyerSdk.getInstance().isFirstIn() && AppsFlyerSdk.getInstance().getAfDpUrl()!= null){
                params.put("from","delaydeeplink");
            } else {
                params.put("from","deeplink");
            }

            if (AppsFlyerSdk.getInstance().getSource() != null){
                sourceParams.put("from",AppsFlyerSdk.getInstance().getSource());
            } else {
                // getQueryParameter throws for non-hierarchical URIs such as mailto:, so that case
                // is caught and the source event is sent without a from value.
                try {
                    sourceParams.put("from",uri.getQueryParameter("media_source"));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            NikoTrackerManager.getInstance().onEvent(EventEnum.PACKAGE_APP_SOURCE,sourceParams);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STARTUP_APP_LINK,params);
        }

        return result;
    }

    /**
     * 更新底部导航栏图标
     *
     * @param v
     */
    private void updateTabIcon(View v) {
        // Selecting mIvTabs[2] sets icon 5 on it and icons 0, 2 and 6 on the others. A view that
        // is not in mIvTabs leaves every tab unselected.
        for (int i = 0; i < mIvTabs.length; i++) {
            mIvTabs[i].setImageResource(mTabIcons[mIvTabs[i] == v ? i * 2 + 1 : i * 2]);
        }
    }

    private void queryIsNeedUploadLog() {
        // Runs FeedbackManager's upload-log query through the ark ThreadUtils.runAsync overload,
        // with 2000 as its second argument, rather than inline in loadData.
        com.duowan.ark.util.ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                FeedbackManager.getInstance().queryIsNeedUploadLog();
            }
        }, 2000);
    }

    //查看够不够三方充值
    private void canUse3rdCharge(){
        // Asks the order server whether third-party charging is allowed. It sends the user info,
        // the numeric country code for the final language and region, the fixed value 1019, and
        // getLastSevenDayTime divided by 1000 (7200000 becomes 7200). The answer is stored per UDB
        // id under canUse3rdCharge; a null reply or an error stores false.
        OrderHelper orderHelper = new OrderHelper();

        long lastSevenDayTime = new WatchLivingTimeStatisticHelper().getLastSevenDayTime() / 1000;

        CountryCode countryCode = CountryCode.getByLocale(new Locale(UserRegionLanguageMgr.getFinalLan(), UserRegionLanguageMgr.getRegionCode()));

        orderHelper.canUse3rdCharge(new CanUse3rdChargeRequest(UserMgr.getInstance().getUserInfo(),
                String.valueOf(countryCode.getNumeric()),
                "1019",
                lastSevenDayTime)).subscribe(new Consumer<BaseBean<CanUse3rdChargeBean>>() {
            @Override
            public void accept(BaseBean<CanUse3rdChargeBean> canUse3rdChargeBeanBaseBean) throws Exception {
                if (canUse3rdChargeBeanBaseBean != null){
                    KLog.info("canUse3rdCharge " + canUse3rdChargeBeanBaseBean.getData().isCanUse());
                    SharedPreferenceManager.WriteBooleanPreferences("canUse3rdCharge", ""+ UserMgr.getInstance().getUserUdbId(),canUse3rdChargeBeanBaseBean.getData().isCanUse());
                } else {
                    SharedPreferenceManager.WriteBooleanPreferences("canUse3rdCharge", ""+ UserMgr.getInstance().getUserUdbId(),false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error("canUse3rdCharge \n" + throwable.toString());
                SharedPreferenceManager.WriteBooleanPreferences("canUse3rdCharge", ""+ UserMgr.getInstance().getUserUdbId(),false);
            }
        });
    }

    private void launchIm() {
        // Called from both handleIntent and the login subscriber, so the IM link opens when the
        // later of the two arrives. Clearing it afterwards stops a later login emission from
        // reopening it.
        if (!mIsLoginComplete) {
            return;
        }

        if (CommonUtil.isEmpty(mUriStringIm)) {
            return;
        }

        DeepLinkDispatcher.getInstance().launchUri(Uri.parse(mUriStringIm), this);
        mUriStringIm = null;
    }

    private void checkLocalTimeInvalid() {
        // A valid clock dismisses a showing clock dialog. An invalid one is tracked, then either
        // re-shows the existing dialog or builds a new one whose button dismisses it and finishes
        // this activity.
        LocalTimeValidChcekManager.getInstance().checkLocalTimeInvalid(new LocalTimeValidChcekManager.LocalTimeInvalid() {
            @Override
            public void onLocalTimeValid() {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismissDialog();
                    commonDialog = null;
                }
            }

            @Override
            public void onLocalTimeInvalid() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.PHONE_DATE_INCORRECT);
                if (commonDialog != null) {
                    if (!commonDialog.isShowing()) {
                        commonDialog.show();
                    }
                } else {
                    commonDialog = LocalTimeValidChcekManager.getInstance().showLocalTimeInvalidDialog(NikoHomeActivity.this, () -> {
                        commonDialog.dismissDialog();
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    private void initPermission() {
        // Collects only the missing permissions among fine location and external storage and
        // requests them in one call. When both are already granted, nothing is requested or
        // tracked.
        ArrayList<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.isEmpty()) {
            return;
        }
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setShowPermission(1);
        String[] strings = new String[permissions.size()];
        permissions.toArray(strings);
        ActivityCompat.requestPermissions(this, strings, REQUEST_PERMISSION_CODE_FOR_MULTI);

        HashMap<String, String> map = new HashMap<>();
        map.put("permission", "location");
        NikoTrackerManager.getInstance().onEvent(EventEnum.PERMISSION_REQUEST_ALERT, map);
    }

    private void checkPushNoticePermission() {
        //检测通知权限
        LogManager.d(TAG, "checkPushNoticePermission=%b", NotificationsUtils.isNotificationEnabled(this));
        // Shown whenever notifications are disabled at view setup. It is cancelable by back but
        // not by an outside tap. Both buttons share one param map: Ignore tracks type 1, and Open
        // tracks type 0 before opening settings through NotificationsUtils.goToSet.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            Map<String, String> param = new HashMap<>();
            NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_GUIDE_SHOW);
            View contentView = LayoutInflater.from(this).inflate(R.layout.niko_dialog_push_permission, null);
            CommonDialog dialog = new CommonDialog(this)
                    .setCancelable(true)
                    .setOutsideCancelable(false)
                    .setShowType(7)
                    .setContentView(contentView);
            TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_permission_ignore);
            TextView tvOpen = (TextView) contentView.findViewById(R.id.tv_permission_open);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    param.put("type", "1");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_GUIDE_CLICK, param);
                    dialog.dismissDialog();
                }
            });
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    param.put("type", "0");
                    NikoTrackerManager.getInstance().onEvent(EventEnum.MESSAGE_GUIDE_CLICK, param);
                    dialog.dismissDialog();
                    NotificationsUtils.goToSet();
                }
            });
            dialog.show();
        }
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    private void listenSignContract(){
        // zip pairs each sign status with the next "tips hidden" emission of the statistic guide,
        // so a status waits until a tip has been reported hidden, and only the status is kept. It
        // passes when no dialog has been shown since login, the model wants an invite or pass
        // dialog, the status is INVITING or ELEC_SIGNING, and the user is neither broadcasting nor
        // in a living room.
        Observable.zip(NikoSignContractModel.getInstance().getSignStatusSubject(), StatisticFunctionGuideTipsHelper.getTipsStatusSubject().filter((isShow)->!isShow), (status, isShow) -> status)
                .filter(status -> !isShownSignDialog
                        && (NikoSignContractModel.getInstance().isShowInviteDialog() || NikoSignContractModel.getInstance().isShowPassDialog())
                        && (status == NikoISignContractModel.SignStatus.INVITING
                        || status == NikoISignContractModel.SignStatus.ELEC_SIGNING)
                        && !LivingRoomManager.getInstance().isBroadcast()
                        && !LivingRoomManager.getInstance().isInLivingRoom())
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(this.<NikoISignContractModel.SignStatus>getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(status -> {
                    try {
                        // Any visible earlier dialog is dismissed first. INVITING opens dialog
                        // type 1, and ELEC_SIGNING opens type 2.
                        if(mSignContractDialog != null && mSignContractDialog.isVisible()){
                            mSignContractDialog.dismiss();
                        }
                        mSignContractDialog = NikoSignContractDialog.newInstance(status == NikoISignContractModel.SignStatus.INVITING ? 1 : 2);
                        // The listener's return value decides dismissal. The sign button jumps to
                        // the agreement page for INVITING, or the identify page otherwise, and
                        // dismisses only when action is 1. The dismiss button keeps the default
                        // true unless its not-show-again branch applies.
                        mSignContractDialog.setOnClickListener((dialog, view, action) -> {
                            boolean dismiss = true;
                            switch (view.getId()){
                                case R.id.tv_do_sign:
                                    dismiss = action == 1;
                                    if(status == NikoISignContractModel.SignStatus.INVITING){
                                        NikoSignContractModel.getInstance().jumpToAgreementInfoPage(this);
                                    }else{
                                        NikoSignContractModel.getInstance().jumpToIdentifyPage(this);
                                    }
                                    break;
                                case R.id.tv_dismiss_sign:
                                    if(status == NikoISignContractModel.SignStatus.ELEC_UNPASS && dialog instanceof NikoSignContractDialog){
                                        NikoSignContractDialog contractDialog = (NikoSignContractDialog)dialog;
                                        dismiss = !contractDialog.mCbNotShowAgain.isChecked();
                                        NikoSignContractModel.getInstance().setShowPassDialog(contractDialog.mCbNotShowAgain.isChecked());
                                    }
                                    break;
                            }
                            return dismiss;
                        });
                        // The flag is set only after showAllowingStateLoss returns. An exception
                        // anywhere in this block is logged and leaves the flag false, so a later
                        // status can still show a dialog.
                        mSignContractDialog.showAllowingStateLoss(getSupportFragmentManager(), null);
                        isShownSignDialog = true;
                    }catch (Exception e){
                        LogUtils.e(e);
                    }
                }, e -> KLog.error(e.getMessage()));
    }

    private void sendUpdateAppInfo() {
        // The static flag is set before the request goes out, so a failed request is not retried
        // in this process.
        if (sIsSendedUpdateRequest) {
            return;
        }
        sIsSendedUpdateRequest = true;
        presenter.getUpdateInfo();
    }

    private volatile  boolean mSendRequest = false;
    private volatile boolean mSendGoogleDDL = false;
    private void requestGoogleDefferDeepLink() {
        // mSendGoogleDDL belongs to the instance, so each new home activity asks the presenter
        // once for the Google deferred deep link.
        if (!mSendGoogleDDL) {
            mSendGoogleDDL = true;
            presenter.requestGoogleDDL();
        }
    }

    /**
     * 消息通知点击进入
     *
     */
    private boolean extractPushMessage(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        // messagetype arrives as a string and is parsed as an int. 1 opens WebBrowserActivity with
        // the whole bundle as extras; 2 to 6 dispatch the action URI when present. Anything else,
        // or a missing type or action, returns false.
        final String messageType = (String) bundle.get("messagetype");
        if (messageType == null) {
            return false;
        }

        final int type = Integer.valueOf(messageType);
        LogManager.d(TAG, "messageType=" + type);
        switch (type) {
            case 1:
                //跳转Web页面
                readyGo(WebBrowserActivity.class, bundle);
                return true;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                String pushString = bundle.getString("action");
                if (!CommonUtil.isEmpty(pushString)) {
                    DeepLinkDispatcher.getInstance().launchUri(Uri.parse(pushString), this);
                    return true;
                }

                break;
        }

        return false;
    }
    private void handlerPacket(TransDownPacketRspContent packet) {
        LogUtils.i(packet);
        Integer penaltyInformationId = packet.getPenaltyInformationId();

        // Penalty id 1 matters only for a logged-in user: every activity but the current one is
        // cleared, the login service logs out, and a toast is shown.
        if (penaltyInformationId.intValue() ==1){//封号
            if (UserMgr.getInstance().isLogged()){
                BaseAppManager.getInstance().clearWithout(getCurrentName());
                ServiceCenter.getService(INikoLoginService.class).logout();
                ToastUtil.showShort(R.string.sequence_closure_desc);
            }
        }
    }

    // Public View handler that opens NikoPostDynamicActivity; no @OnClick binding in this class
    // points at it.
    public void postActivity(View v) {
        readyGo(NikoPostDynamicActivity.class);
    }

    private Consumer<Boolean> mPendingShareToTwitter;
    @Override
    public void shareToTwitter(String text, Uri mediaUri,String title,Consumer<Boolean> onResult) {
        // Stores the callback as the pending marker that onActivityResult checks, then starts the
        // share with the same callback.
        mPendingShareToTwitter = onResult;
        ShareUtil.shareToTwitter(this, text, mediaUri,title, onResult);
    }

    private void updateTabMineRedView() {
        // The mine dot shows only for a logged-in user whose status response exists with a nonzero
        // iStatus. A missing view means nothing is done, and logout hides the dot.
        if (mDotRedMine == null) {
            return;
        }

        if (!UserMgr.getInstance().isLogged()) {
            mDotRedMine.setVisibility(View.GONE);
            return;
        }

        if (UserMgr.getInstance().getUserInfoStatusRsp() != null && UserMgr.getInstance().getUserInfoStatusRsp().iStatus != 0) {
            mDotRedMine.setVisibility(View.VISIBLE);
        } else {
            mDotRedMine.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(NikoScrollEvent event) {
        if (mBtnTabNearby != null) {
            // mNeedScrollToTop swaps the nearby tab to the to-top icon. Otherwise the icon is
            // restored: the selected one if nearby is current, the unselected one if not.
            if (event.mNeedScrollToTop) {
                mBtnTabNearby.setImageResource(R.drawable.niko_to_top_icon);
            } else {
                if (isShowNearByPageNow()) {
                    updateTabIcon(mIvTabs[0]);
                } else {
                    mBtnTabNearby.setImageResource(R.drawable.ic_home_tab_near_person);
                }
            }
        }
    }

    private void pushIconBadgerDeal(){
        // Clears the stored icon push count when the configured Android icon push number is
        // positive, then removes the launcher badge count either way.
        if (TopSubscriptionConfig.getAndroidIconPushNum() > 0){
            SharedPreferenceManager.WriteIntPreferences("icon_push_record", "Icon_push_num", 0);
        }

        PushIconBadgerHelper.removeCount(NiMoApplication.getContext());
    }

    private void getPushThemeVersion() {
        // Tracks the version name, then manages the Firebase topic "android_push_theme_version"
        // plus version name. With no stored version, it subscribes to the current one and stores
        // it. When stored version A differs from current version B, it unsubscribes from the A
        // topic and subscribes to the B topic. Equal versions do nothing; a missing
        // FirebaseMessaging stops after the tracking event.
        HashMap<String, String> param = new HashMap<>();
        param.put("from", VersionUtil.getLocalName(NiMoApplication.getContext()));
        NikoTrackerManager.getInstance().onEvent(EventEnum.PUSH_THEME_VERSIONUSER,param);
        FirebaseMessaging firebaseMessaging = FirebaseInstanceGetter.getFirebaseMessaging();
        if (firebaseMessaging == null) {
            KLog.error(TAG, "getPushThemeVersion firebaseMessaging == null");
            return;
        }
        if (CommonUtil.isEmpty(TopSubscriptionConfig.getPushThemeVersion())){//第一次进来
            String string = "android_push_theme_version" + VersionUtil.getLocalName(NiMoApplication.getContext());
            firebaseMessaging.subscribeToTopic(string);
            SharedPreferenceManager.WriteStringPreferences("android_push_theme",
                    "android_push_theme_version", VersionUtil.getLocalName(NiMoApplication.getContext()));
            LogManager.d(TAG, "getPushThemeVersion:if= " + string);
        } else if (!CommonUtil.isEmpty(TopSubscriptionConfig.getPushThemeVersion()) && !VersionUtil.getLocalName(NiMoApplication.getContext()).equals(TopSubscriptionConfig.getPushThemeVersion())){
            //已记录的主题版本与当前应用版本不同时，退订旧版本主题并订阅当前版本主题
            String oldVersion = "android_push_theme_version" + TopSubscriptionConfig.getPushThemeVersion();
            String newVersion = "android_push_theme_version" + VersionUtil.getLocalName(NiMoApplication.getContext());
            LogManager.d(TAG, "getPushThemeVersion:else if= " + oldVersion);
            LogManager.d(TAG, "getPushThemeVersion:else if= " + newVersion);
            firebaseMessaging.unsubscribeFromTopic(oldVersion);
            firebaseMessaging.subscribeToTopic(newVersion);
        }
    }

    private IHuaweiAppUpdateClient mHuaweiUpdateClient;

    private void huaweiCheckUpdate() {
        // Runs on the background thread started in onCreate. The client from ServiceCenter is kept
        // so onDestroy can release its callback, and every callback here only logs.
        mHuaweiUpdateClient = ServiceCenter.getService(IHuaweiAppUpdateClient.class);
        mHuaweiUpdateClient.init(this);
        mHuaweiUpdateClient.checkAppUpdate(this, new HuaweiCheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(@NotNull HuaweiAppUpgradeInfo intent) {
                KLog.info(TAG, intent.toString());
            }

            @Override
            public void onMarketInstallInfo(@org.jetbrains.annotations.Nullable Intent intent) {
                KLog.info(TAG, "Huawei AppGallery is not installed");
            }

            @Override
            public void onMarketStoreError(int responseCode) {
                KLog.info(TAG, "checkupdate failed, onMarketStoreError, status: " + responseCode);
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
                KLog.info(TAG, "checkupdate failed, onUpdateStoreError, status: " + responseCode);
            }
        });
    }

    private void initBottomView() {
        // Positions the tabs from the screen width: the outer tabs sit buttonMargin from the edges
        // and the inner tabs sit tabMargin from the edges. For example, width 1080 with
        // dp2px(66)=198 gives buttonMargin (int)(1080*0.03333)=35 and tabMargin 35/2+1080/4-198/4
        // = 17+270-49 = 238.
        int screenWidth = SystemUI.getScreenWidth();
        int buttonWidth = CommonUtil.dp2px(54.0F);
        int buttonMargin = (int) (screenWidth * 0.03333);
        int tabMargin = buttonMargin / 2 + screenWidth / 4 - CommonUtil.dp2px(66.0F) / 4;

        FrameLayout.LayoutParams nearByParams = (FrameLayout.LayoutParams) mBtnTabNearby.getLayoutParams();
        nearByParams.setMarginStart(buttonMargin);
        mBtnTabNearby.setLayoutParams(nearByParams);

        FrameLayout.LayoutParams homeParams = (FrameLayout.LayoutParams) mBtnTabMain.getLayoutParams();
        homeParams.setMarginStart(tabMargin);
        mBtnTabMain.setLayoutParams(homeParams);

        FrameLayout.LayoutParams imParams = (FrameLayout.LayoutParams) mBtnTabMsg.getLayoutParams();
        imParams.setMarginEnd(tabMargin);
        mBtnTabMsg.setLayoutParams(imParams);

        FrameLayout.LayoutParams mineParams = (FrameLayout.LayoutParams) mBtnTabMine.getLayoutParams();
        mineParams.setMarginEnd(buttonMargin);
        mBtnTabMine.setLayoutParams(mineParams);

        // Places the nearby dot toward the right of its button: with buttonMargin 35,
        // dp2px(54)=162 and dp2px(19)=57, the start margin is 35+162-57 = 140.
        int dotNearByMargin = buttonMargin + buttonWidth - CommonUtil.dp2px(19.0F);
        FrameLayout.LayoutParams dotNearByParams = (FrameLayout.LayoutParams) mDotRedNearBy.getLayoutParams();
        dotNearByParams.setMarginStart(dotNearByMargin);
        mDotRedNearBy.setLayoutParams(dotNearByParams);
        // All three dots start visible here. updateTabMineRedView, the IM-count subscription and
        // setNearByNewMsgVisible may hide them later.
        mDotRedNearBy.setVisibility(View.VISIBLE);

        int dotMineMargin = buttonMargin + CommonUtil.dp2px(11.0F);
        FrameLayout.LayoutParams dotMineParams = (FrameLayout.LayoutParams) mDotRedMine.getLayoutParams();
        dotMineParams.setMarginEnd(dotMineMargin);
        mDotRedMine.setLayoutParams(dotMineParams);
        mDotRedMine.setVisibility(View.VISIBLE);

        // The message dot is offset from the message tab's end margin, so with tabMargin 238 and
        // dp2px(11)=33 its end margin is 271.
        int dotimMargin = tabMargin + CommonUtil.dp2px(11.0F);
        FrameLayout.LayoutParams imDotParams = (FrameLayout.LayoutParams) mDotRedMsg.getLayoutParams();
        imDotParams.setMarginEnd(dotimMargin);
        mDotRedMsg.setLayoutParams(imDotParams);
        mDotRedMsg.setVisibility(View.VISIBLE);
    }

}

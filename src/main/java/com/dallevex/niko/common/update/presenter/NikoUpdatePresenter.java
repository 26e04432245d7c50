/*
 * Keeps the follow/moment red dot in step with the server, checks for app updates, and reacts to
 * event-bus notices. subscribe wires things up. Login state starts or stops a five-minute poll of
 * follow tips, the nearby page's read signal clears tips, and an installed-apps report runs off
 * the main thread at most once a day. Poll results are stored in mFollowTipsRsp, pushed to a
 * static BehaviorSubject that other screens can observe, and drawn by handleDynamicRedDot. Every
 * Rx stream is bound to the view's activity DESTROY event, and unsubscribe undoes the event-bus
 * registration made in subscribe.
 */
package com.dallevex.niko.common.update.presenter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CheckFollowTipsReq;
import com.duowan.Show.CheckFollowTipsRsp;
import com.duowan.Show.MsgToastNotice;
import com.duowan.Show.ReadFollowTipsReq;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.wup.WupHelper;
import com.duowan.wup.AppLoginData;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.HYUpgrade;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategyAdapter;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;
import com.dallevex.mtp.upgrade.dialog.UpgradeDialogConfig;
import com.dallevex.mtp.upgrade.factory.DefaultNotificationDloadViews;
import com.dallevex.mtp.upgrade.factory.DefaultRemoteViewFactory;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ApkChannelUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.comment.NikoFiveStarDialogActivity;
import com.dallevex.niko.comment.event.FiveStarCommentEvent;
import com.dallevex.niko.common.update.view.base.INikoUpdateView;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.utils.badger.DesktopBadgerHelper;
import com.dallevex.niko.dynamic.NikoNearbyMainFragment;
import com.dallevex.niko.homepage.DefferDeepLinkManager;
import com.dallevex.niko.homepage.data.api.RedPointApi;
import com.dallevex.niko.homepage.ui.activity.NikoCommonDialogActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoAppInstallRepoter;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.DeviceIdUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoUpdatePresenter extends AbsBasePresenter<INikoUpdateView> {

    private static final String TAG = NikoUpdatePresenter.class.getName();

    /**
     * Latest follow-tips state behind the red dot. It stays null until a poll result, a logout or
     * a clear creates it.
     */
    private CheckFollowTipsRsp mFollowTipsRsp;

    /**
     * Static, so only the first poll in the whole process asks with flag 1. Later polls send 0,
     * even from a new presenter instance.
     */
    private static boolean mIsFirstQueryFollowCount = true;
    /**
     * A BehaviorSubject replays its latest value, so a late subscriber still gets the current
     * red-dot state. Being static, it is shared by every presenter instance.
     */
    private static final Subject<CheckFollowTipsRsp> sDynamicRedPointSubject = BehaviorSubject.create();

    public static Observable<CheckFollowTipsRsp> getRedFollowCountSubject() {
        return sDynamicRedPointSubject;
    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription", "RxSubscribeOnError"})
    @Override
    public void subscribe() {

        // Only the synchronous work below is timed; the install report posted with runAsync is not
        // counted.
        long startTime = System.currentTimeMillis();
        // This registration must be paired with the unregister in unsubscribe, or the event bus
        // keeps a reference to this presenter.
        EventBusManager.register(this);

        // On login the poll starts. On logout the poll stops and both flags are zeroed. The view
        // and the subject are then updated so no stale dot remains, and desktop badges are removed
        // on a background thread.
        UserMgr.getInstance().getLoginStateSubject()
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) throws Exception {
                        if (isLogin) {
                            startTimerToCheckFollowTips();
                        } else {
                            cancelTimerToCheckFollowTips();
                            // A logout before any poll result has no response object yet, so an
                            // empty one is created to carry the zero flags.
                            if (mFollowTipsRsp == null) {
                                mFollowTipsRsp = new CheckFollowTipsRsp();
                            }
                            mFollowTipsRsp.bMomentIsNew = 0;
                            mFollowTipsRsp.bFollowIsNew = 0;
                            handleDynamicRedDot();
                            sDynamicRedPointSubject.onNext(mFollowTipsRsp);

                            ThreadUtils.runAsync(new Runnable() {
                                @Override
                                public void run() {
                                    DesktopBadgerHelper.removeAllBadger();
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });
        //取消红点
        NikoNearbyMainFragment.getReddotReadSubject()
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(mode -> clearFollowTips(mode));


        ThreadUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                installAppReport();
            }
        });

        long stopTime = System.currentTimeMillis();
        //计算HomeActivity的Presenter的Subscribe时间
        NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setHomeActivityPresenterSubscribeTime(stopTime - startTime);
    }


    /**
     * Shows the nearby dot only when a flag is positive and the nearby page is not on screen. For
     * example, bFollowIsNew 1 with the page hidden shows the dot, and the same value with the page
     * visible hides it. Does nothing before any state exists.
     */
    public void handleDynamicRedDot() {
        if (mFollowTipsRsp == null)
            return;
            if (mFollowTipsRsp.bFollowIsNew >0
                    || mFollowTipsRsp.bMomentIsNew >0) {
                if (getView().isShowNearByPageNow()) {
                    getView().setNearByNewMsgVisible(false);
                } else {
                    getView().setNearByNewMsgVisible(true);
                }
            } else {
                getView().setNearByNewMsgVisible(false);
            }
    }

    /**
     * Reports installed apps at most once per calendar day: the stored yyyy-MM-dd date is compared
     * with today, and a match skips the report. The date is written only after the report call
     * returns, so if the call throws, today stays unrecorded and the next subscribe tries again.
     */
    private void installAppReport(){

        // Locale.ENGLISH makes the stored date format the same way whatever the device language.
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        String nowDate = SharedPreferenceManager.ReadStringPreferences(
                                                                        "home_preference",
                                                                        "install_app_report",
                                                                        null);

        if(!TextUtils.isEmpty(nowDate) && TimeUtils.isToday(nowDate,yearFormat)){
            return;
        }
        NikoAppInstallRepoter.reportInstallApps(NiMoApplication.getContext());
        SharedPreferenceManager.WriteStringPreferences(
                                                        "home_preference",
                                                        "install_app_report",
                                                        yearFormat.format(new Date()));

    }


    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiveStarCommentEvent event) {
        // Events not from the JS bridge show the praise dialog. Bridge events are tracked by their
        // source when one is given, then open the five-star activity with the event's content.
        if (!event.isFromJsBridge()) {
            CommentMgr2.showPraiseDialog(NiMoApplication.getContext(), false);
        } else {
            if (!TextUtils.isEmpty(event.getFrom())) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.PRAISE_WINDOW_SHOW, "from", event.getFrom());
            }
            NikoFiveStarDialogActivity.launch(NiMoApplication.getContext(), event.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgToastNotice msgToastNotice) {
        // Notices with client type 100 are ignored. Type 1 becomes a toast, long when iDuration is
        // 7 or more (7 gives LENGTH_LONG, 6 gives LENGTH_SHORT). Type 2 opens a dialog activity
        // with the title, content and both button labels and links. Any other type is dropped.
        if (msgToastNotice.iClientType == 100) {
            return;
        }
        if (msgToastNotice.iMsgType == 1) {
            ToastUtil.show2(msgToastNotice.sContent, msgToastNotice.iDuration >= 7 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else if (msgToastNotice.iMsgType == 2) {
            NikoCommonDialogActivity.launch(NiMoApplication.getContext(),
                    msgToastNotice.sTitle,
                    msgToastNotice.sContent,
                    msgToastNotice.sRBtnLabel,
                    msgToastNotice.sLBtnLabel,
                    msgToastNotice.sRBtnLink,
                    msgToastNotice.sLBtnLink);
        }
    }

    public void getUpdateInfo() {
        // The user agent joins adr_yome, the version name, the channel and the version code with
        // '&'. The same string goes into both the update request and the install report.
        String userAgent = "adr_yome&" + CommonViewUtil.getScreenMasterVersionName() +
                "&" + ApkChannelUtil.getAppChannel() + "&" + CommonViewUtil.getScreenMasterVersionCode();
        //当前App语言ID
        int iLanguageId = 1033;
        // A digits-only LCID from the app settings wins; otherwise getAppLanguageId is parsed. If
        // parsing throws NumberFormatException, the 1033 default set above is kept.
        try {
            String appSettingLanguageLCID = LanguageUtil.getAppSettingLanguageLCID();
            iLanguageId = !TextUtils.isEmpty(appSettingLanguageLCID) && TextUtils.isDigitsOnly(appSettingLanguageLCID) ?
                    Integer.valueOf(appSettingLanguageLCID) : Integer.valueOf(LanguageUtil.getAppLanguageId());
        } catch (NumberFormatException e) {
            KLog.info("getUpdateInfo", e);
        }

        AppLoginData appLoginData = UserMgr.getInstance().getLocalLoginData();
        // Without local login data, the update request is sent with uid 0.
        long lUid = appLoginData != null ? appLoginData.uid : 0L;

        final GetAppUpdateInfoReq appUpdateInfoReq = new GetAppUpdateInfoReq();
        appUpdateInfoReq.setLUid(lUid);
        appUpdateInfoReq.setSGuid(WupHelper.getGuid());
        appUpdateInfoReq.setSUA(userAgent);
        appUpdateInfoReq.setSSystemInfo(Build.MODEL + "&" + Build.VERSION.RELEASE + "&" + DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        appUpdateInfoReq.setITokenType(0);
        appUpdateInfoReq.setSAppId("adr_yome");
        appUpdateInfoReq.setILanguageId(iLanguageId);
        KLog.info("getUpdateInfo", appUpdateInfoReq.toString());

        // The install report takes its uid from getUserUdbId rather than from the login data used
        // above, and it carries no language id.
        ReportAppUpdateResultReq reportReq = new ReportAppUpdateResultReq();
        reportReq.setLUid(UserMgr.getInstance().getUserUdbId());
        reportReq.setSGuid(WupHelper.getGuid());
        reportReq.setSUA(userAgent);
        reportReq.setSSystemInfo(Build.MODEL + "&" + Build.VERSION.RELEASE + "&" + DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        reportReq.setITokenType(0);
        reportReq.setSAppId("adr_yome");
        HYUpgrade.getInstance().checkToReportInstall(reportReq);

        //弹窗的属性设置
        HYUpgrade.getInstance().setUpgradeDialogStrategy(new UpgradeDialogStrategyAdapter() {
            @Override
            public UpgradeDialogConfig getDialogConfig() {
                // 控制弹窗进度条的颜色
                Drawable colorDrawable = CommonApplication.getContext().getResources().getDrawable(R.color.colorAccent);
                Drawable progressDrawable = CommonApplication.getContext().getResources().getDrawable(R.drawable.yome_upgrade_progress);
                return new UpgradeDialogConfig().setBanner(R.drawable.niko_background_upgrade_header).
                        setProcessDrawableBg(progressDrawable)
                        .setContentBgColor(Color.WHITE)
                        .setUpgradeBtnBg(colorDrawable);
            }
        });

        //下载通知栏的图标设置
        HYDownLoader.getInstance().setRemoteViewFactory(new DefaultRemoteViewFactory() {
            @Override
            public DefaultNotificationDloadViews getRemoteView() {
                // Starts from the default download views and only swaps both notification icons
                // for the launcher icon.
                DefaultNotificationDloadViews defaultNotificationDloadViews = super.getRemoteView();
                defaultNotificationDloadViews.setSmallIconImageID(R.mipmap.niko_ic_launcher);
                defaultNotificationDloadViews.setNotificationIconResId(R.mipmap.niko_ic_launcher);
                return defaultNotificationDloadViews;
            }
        });


        // The dialog strategy and notification views are set before this request is made. Only a
        // response reaches the view, together with the original request; errors and cancellation
        // are just logged.
        HYUpgrade.getInstance().requestUpgradeInfo(appUpdateInfoReq, new NSCallback<GetAppUpdateInfoRsp>() {
            @Override
            public void onResponse(NSResponse<GetAppUpdateInfoRsp> response) {
                KLog.info(TAG, "getUpdateInfo onResponse, url: " + response.getData().vDownloadUrl);
                getView().onGetUpdateInfoSuccess(response.getData(), appUpdateInfoReq);
            }

            @Override
            public void onError(NSException e) {
                KLog.info(TAG, "getUpdateInfo onError: " + e.toString());
            }

            @Override
            public void onCancelled() {
                KLog.info(TAG, "getUpdateInfo onCancelled");
            }
        });

    }

    /**
     * Asks the deferred deep link manager for a Google deferred link and hands the resulting Uri
     * to the view.
     */
    public void requestGoogleDDL() {
        DefferDeepLinkManager.getInstance().onDefferGoogle(new DefferDeepLinkManager.OnDeepLinkToDestPage() {
            @Override
            public void gotoDestPage(Uri uri) {
                getView().onDeepLinkToDestPage(uri);
            }
        });
    }

    /**
     * Handle to the running poll; null or disposed means no poll is active.
     */
    private Disposable mDisposableTimer;

    /**
     * Does nothing when logged out. Any running poll is disposed first, so at most one stream
     * polls at a time. interval(0, 5 minutes) fires the first request at once and then every five
     * minutes on the io scheduler.
     */
    public void startTimerToCheckFollowTips() {

        if (!UserMgr.getInstance().isLogged()) {
            return;
        }
        if ((mDisposableTimer != null) && (!mDisposableTimer.isDisposed())) {
            mDisposableTimer.dispose();
            mDisposableTimer = null;
        }
        mDisposableTimer = Observable.interval(0, 5, TimeUnit.MINUTES, Schedulers.io())  // 5分钟轮询一次
                .flatMap(new Function<Long, ObservableSource<CheckFollowTipsRsp>>() {
                    @Override
                    public ObservableSource<CheckFollowTipsRsp> apply(Long aLong) throws Exception {
                        // The second argument is 1 only for the process's first query and 0 after
                        // that.
                        CheckFollowTipsReq checkFollowTipsReq = new CheckFollowTipsReq(UdbUtil.createRequestUserId(),
                                mIsFirstQueryFollowCount ? 1 : 0);
                        if (mIsFirstQueryFollowCount) {
                            mIsFirstQueryFollowCount = false;
                        }
                        return RetrofitManager.getInstance().get(RedPointApi.RedPointsService.class)
                                .checkFollowTips(checkFollowTipsReq)
                                .onErrorReturn(new Function<Throwable, CheckFollowTipsRsp>() {
                                    @Override
                                    public CheckFollowTipsRsp apply(Throwable throwable) throws Exception {
                                        KLog.error(TAG, throwable);
                                        return new CheckFollowTipsRsp(0, 0, 0);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CheckFollowTipsRsp>() {
                    @Override
                    public void accept(CheckFollowTipsRsp result) {
                        LogUtils.i(result);
                        // Each result replaces the stored state, is published to the subject, and
                        // is then drawn.
                        mFollowTipsRsp = result;
                        sDynamicRedPointSubject.onNext(mFollowTipsRsp);
                        handleDynamicRedDot();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    /**
     * Disposes the poll if one is running; with none running, it does nothing.
     */
    private void cancelTimerToCheckFollowTips() {
        if ((mDisposableTimer != null) && (!mDisposableTimer.isDisposed())) {
            mDisposableTimer.dispose();
            mDisposableTimer = null;
        }
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void clearFollowTips(final int mode) {
        if (!UserMgr.getInstance().isLogged()) {
            return;
        }

        cancelTimerToCheckFollowTips();  // 清除角标时停止轮询

        // With no state yet, a zero-filled response is created whatever the mode.
        if (mFollowTipsRsp == null) {
            mFollowTipsRsp = new CheckFollowTipsRsp(0, 0, 0);
        } else {
            switch (mode) {
                case 1: {  // 已关注
                    mFollowTipsRsp.bFollowIsNew = 0;
                }
                break;
                case 2: {  // 世界
                    mFollowTipsRsp.bMomentIsNew = 0;
                }
                break;
            }
        }
        sDynamicRedPointSubject.onNext(mFollowTipsRsp);
        handleDynamicRedDot();
        Observable.just(mode)
                .map(new Function<Integer, ReadFollowTipsReq>() {
                    @Override
                    public ReadFollowTipsReq apply(Integer integer) throws Exception {
                        return new ReadFollowTipsReq(UdbUtil.createRequestUserId(), integer);
                    }
                })
                .flatMap(new Function<ReadFollowTipsReq, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(ReadFollowTipsReq readFollowTipsReq) throws Exception {
                return RetrofitManager.getInstance().get(RedPointApi.RedPointsService.class).readFollowTips(readFollowTipsReq);
            }
        })
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response){
                        LogUtils.i(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        KLog.error(TAG, throwable);
                    }
                });

    }

}

/*
 * Runs the anchor side of a video live room. It sizes the camera render, decides from a blacklist,
 * memory and CPU load whether beauty effects run, joins the media channel and starts publishing,
 * then reacts to media engine callbacks. The engine handler, the cross-room PK controller
 * singleton and the link-mic controller share the output size, frame rate, bitrate, stream key and
 * publish URL held in fields, and setLiveTranscoding decides which mixer receives them.
 * initViewsAndEvents has to run before lazyLoad and realStartLive, because initView creates the
 * report handlers those paths register and configure. stopLiving and release undo the join, the
 * publish, the handler registrations and the event bus subscription.
 */
package com.dallevex.niko.broadcast.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProviders;

import com.apkfuns.logutils.LogUtils;
import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.GainJoinMicAwardRsp;
import com.duowan.Show.GainNewAudienceAwardRsp;
import com.duowan.Show.QueryGameAnchorBonusRsp;
import com.duowan.Show.ReportUserEventReq;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.DensityUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.LifecycleHandler;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule;
import com.dallevex.niko.broadcast.CrossRoomPKEvent;
import com.dallevex.niko.broadcast.CrossRoomStatusEvent;
import com.dallevex.niko.broadcast.ViewPagerChangeEvent;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveContentFragmentBase;
import com.dallevex.niko.broadcast.activity.base.NikoAnchorLiveRoomFragmentBase;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.broadcast.bean.PushStreamParam;
import com.dallevex.niko.broadcast.beautysdk.BeautyParam;
import com.dallevex.niko.broadcast.beautysdk.IBeautyHelper;
import com.dallevex.niko.broadcast.presenter.NikoAnchorVideoRoomPresenter;
import com.dallevex.niko.broadcast.report.ErrorAndWarningReportHandler;
import com.dallevex.niko.broadcast.report.LiveStreamReportHandler;
import com.dallevex.niko.broadcast.report.UserLinkType;
import com.dallevex.niko.broadcast.util.NikoCameraOffscreenRenderHelper;
import com.dallevex.niko.broadcast.view.INikoAnchorVideoRoomView;
import com.dallevex.niko.broadcast.widget.CameraPushViewForOffScreenRender;
import com.dallevex.niko.common.event.LinkMicSlotChangeEvent;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.NikoAnchorPKController.CrossRoomStatus;
import com.dallevex.niko.crossroom.NikoAnchorPKController.PKStatus;
import com.dallevex.niko.crossroom.bean.NikoChannelInfo;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.bean.NikoPenddingInviteeInfo;
import com.dallevex.niko.crossroom.util.NikoCrossRoomDialogUtil;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomNormalDialog;
import com.dallevex.niko.crossroom.widget.NikoOtherPKView;
import com.dallevex.niko.linkmic_award.manager.LinkMicAwardMgr;
import com.dallevex.niko.linkmic_award.viewmodel.AwardWidgetViewModel;
import com.dallevex.niko.linkmic_award.widget.AwardGetDialog;
import com.dallevex.niko.linkmic_award.widget.TaskShowView;
import com.dallevex.niko.livingroom.TwitterResultReceiver;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;
import com.dallevex.wrapper.HYInteractiveLiveProxy;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoLinkMicReport;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoQualityBeginLiveCollector;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.systemstatus.SystemStatusHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the beauty settings dialog callbacks, which only forward values to the offscreen render
 * helper, and the link-mic controller callbacks, which refresh the queue badge, post slot change
 * events or rebuild the stream mix.
 */
public class NIkoAnchorLiveRoomFragmentVideo extends NikoAnchorLiveRoomFragmentBase<INikoAnchorVideoRoomView, NikoAnchorVideoRoomPresenter>
        implements NikoAnchorBeautySettingsDialog.Listener, AnchorLinkMicController.Listener {
    private static final String TAG = "NIkoAnchorLiveRoomFragmentVideo";

    private FrameLayout mLinkSlot1;
    private FrameLayout mLinkSlot2;
    private View mLinkSlotHolder1;
    private View mLinkSlotHolder2;
    private View mLinkSlotClose1;
    private View mLinkSlotClose2;
    private TaskShowView mTaskShowView;

    /**
     * Publish parameters. realStartLive overwrites the width and height, mFps changes only when
     * the auto-clarity config supplies new_fps, and mBitrate is never reassigned here, so every
     * mix request passes 1200000.
     */
    private int mFps = 15;
    private int mOutputWidth = 480;
    private int mOutputHeight = 864;
    private int mBitrate = 1200000;

    /**
     * Starts true and can only be cleared: a blacklisted user id, low total memory, or a CPU
     * reading above the configured maximum each turn it off. onVisible and the CPU callback push
     * it to the render helper.
     */
    private boolean mEnableBeauty = true;
    private NikoAnchorBeautySettingsDialog mBeautySettingsDialog;
    private AnchorLinkMicController mLinkMicController;

    /**
     * Both are set in realStartLive and reused for non-PK stream mixing and for the forward-end
     * report in stopLiving.
     */
    private int mMyStreamKey;
    private String mPublishStreamUrl;

    private View mRootView;

    /**
     * Epoch millisecond marks for the start-up quality report: join time is set right before join,
     * and push time on join success. While one is still zero, reportLivePush skips that step.
     */
    private long mStartJoinChannelTime;
    private long mStartLivePushTime;

    private FrameLayout mFlOtherPkPanel;
    private LinearLayout mLLPkVideoPanel;

    private AwardWidgetViewModel mAwardWidgetViewModel;

    private NikoOtherPKView mNikoOtherPKView;
    /**
     * Camera view on the left half of the PK panel. During a cross-room session the local camera
     * renders here instead of the full-screen mCameraPushView.
     */
    private CameraPushViewForOffScreenRender mLeftCaraPushView;

    private NikoAnchorLiveContentFragmentVideo mAnchorLiveContentFragmentVideo;

    private View mLinkMicGuide;
    private Disposable mDelayHideGuideDisposable;

    /**
     * Total and available RAM in megabytes, filled by initBeautyParams and returned by getMemTotal
     * and getMemFree.
     */
    private int mMemTotal = 0;
    private int mMemAvail = 0;

    /**
     * Last CPU reading as a whole percent, or 0 after a sampling error.
     */
    private int mCpuUsage = 0;

    /**
     * Created in initView and null until then. initEngine registers them with the engine and
     * realStartLive sets their room id and stream values.
     */
    private ErrorAndWarningReportHandler errorAndWarningReportHandler = null;
    private LiveStreamReportHandler liveStreamReportHandler = null;


    public static NIkoAnchorLiveRoomFragmentVideo newInstance() {
        return new NIkoAnchorLiveRoomFragmentVideo();
    }

    /**
     * Builds the controller on the first join success only and binds both slot frames to it. Every
     * call, including later rejoins, re-registers the slot controls and the task view as touch
     * views with the content fragment.
     */
    private void initLinkMicController() {
        if (mLinkMicController == null) {
            mLinkMicController = new AnchorLinkMicController(mRoomId);
            mLinkMicController.setSlots(mLinkSlot1, mLinkSlot2);
            mLinkMicController.setListener(this);
            mLinkMicController.init(getActivity());
        }

        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.registerTouchView(mLinkSlotClose1, mLinkSlotClose2, mLinkSlotHolder1, mLinkSlotHolder2,mTaskShowView);
        }
    }

    /**
     * Engine callbacks registered in initEngine and removed in releaseEngine. They advance the
     * cross-room state machine, rebuild the stream mix on joins and rejoins, and feed join and
     * push timings to the quality collector.
     */
    private MediaSDKWrapper.SimpleEventHandler mEventHandler = new MediaSDKWrapper.SimpleEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, HYInteractiveLiveProxy.UserId uid) {
            KLog.info("LivingRoom-->onJoinChannelSuccess,channel：" + channel + "  uid:" + uid + " crossRoomStatus:" + NikoAnchorPKController.getInstance().getCrossRoomStatus());
            setRoomConfigMediaSdk();
            // Shows the link-mic guide one second after joining, but only while the preference
            // flag is unset. showLinkMicGuide sets the flag, so this happens at most once.
            if (!SharedPreferenceManager.ReadBooleanPreferences("linkmic", "anchor_guide_shown", false)) {
                addDisposable(Observable.timer(1, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                showLinkMicGuide();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
            }
            // Must run before setLiveTranscoding below: the non-PK mixing path needs the
            // controller and only logs an error when it is null.
            initLinkMicController();


            // A join success while JOINING means the cross-room channel was entered, so the state
            // moves to WAITING for the peer. While LEAVING it means the anchor is back in their
            // own channel: the state resets to NONE and the camera moves from the PK panel back to
            // the full-screen view.
            if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_JOINING) {
                KLog.info("LivingRoom-->onJoinChannelSuccess changeCrossRoomStatus to CROSS_ROOM_WAITING");
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_WAITING);
            } else if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_LEAVING) {
                KLog.info("LivingRoom-->onJoinChannelSuccess changeCrossRoomStatus to CROSS_ROOM_NONE");
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_NONE);
                changeToCameraPushView(mLeftCaraPushView, mCameraPushView);

                // 离开跨房频道后，继续发起待处理的PK邀请
                if (NikoAnchorPKController.getInstance().getPenddingInviteeInfo() != null) {
                    NikoPenddingInviteeInfo nikoPenddingInviteeInfo = NikoAnchorPKController.getInstance().getPenddingInviteeInfo();
                    // The pending invite is replayed with null for the last two arguments.
                    NikoAnchorPKController.getInstance().inviteAnchor(nikoPenddingInviteeInfo.friendName, nikoPenddingInviteeInfo.avatarUrl, nikoPenddingInviteeInfo.friendUdbId, nikoPenddingInviteeInfo.friendRoomId, nikoPenddingInviteeInfo.friendPrivilegeList, null, null);
                }

                if (mAnchorLiveContentFragmentVideo != null) {
                    mAnchorLiveContentFragmentVideo.dismissBottomPanel();
                }
            }

            // Cleared after every join success, whichever branch ran, so a stored invite is sent
            // at most once.
            NikoAnchorPKController.getInstance().setPenddingInviteeInfo(null);
            AnchorLiveStateReporter.reportChannelCreateAndStreamStart(mRoomId);
            setLiveTranscoding();

            // Join duration runs from the join call in realStartLive. For example, a join at 10000
            // and a success at 10850 record 850 ms with result "0". Push timing starts here and is
            // closed in onStreamPublished.
            NikoQualityBeginLiveCollector nikoQualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
            nikoQualityBeginLiveCollector.setSdkType(MediaSDKWrapper.getInstance().isUseHysdk());
            nikoQualityBeginLiveCollector.setJoinInfo(System.currentTimeMillis() - mStartJoinChannelTime, "0");
            mStartLivePushTime = System.currentTimeMillis();
        }

        @Override
        public void onLeaveChannel() {
            KLog.info("LivingRoom-->onLeaveChannel,crossRoomStatus:" + NikoAnchorPKController.getInstance().getCrossRoomStatus());
            removeOtherPkVideoView();
        }

        @Override
        public void onStreamPublished(String url, int error) {
            KLog.info("LivingRoom-->onStreamPublished,error:" + error);
            // Codes 0 and 19 both count as a successful forward start. Any other code reports the
            // forward as ended, and the collector gets the code as text, so 5 becomes "5". Either
            // way the start-up record is sent.
            if (error != 0 && error != 19) {
                AnchorLiveStateReporter.reportForwardEnd(mRoomId, url, error);
            } else {
                AnchorLiveStateReporter.reportForwardStart(mRoomId, url);
            }

            NikoQualityBeginLiveCollector nikoQualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
            nikoQualityBeginLiveCollector.setSdkType(MediaSDKWrapper.getInstance().isUseHysdk());
            nikoQualityBeginLiveCollector.setPushInfo(System.currentTimeMillis() - mStartLivePushTime, (error == 0 || error == 19) ? "0" : String.valueOf(error));
            nikoQualityBeginLiveCollector.report();
        }

        @Override
        public void onStreamUnpublished(String url) {
            KLog.info("LivingRoom-->onStreamUnpublished");
        }

        @Override
        public void onRejoinChannelSuccess() {
            KLog.info("LivingRoom-->onRejoinChannelSuccess");
            // A rejoin re-sends the mix layout, because the current mixer needs it again after the
            // channel is re-entered.
            setLiveTranscoding();
        }

        @Override
        public void onUserJoined(HYInteractiveLiveProxy.UserId uid) {
            // A join while WAITING is taken as the PK peer arriving. The state becomes SUCCEED,
            // the local camera moves into the PK panel, the peer uid is stored, its view is added,
            // and the mix is rebuilt. In SUCCEED a further join only rebuilds the mix; in any
            // other state nothing beyond the base call happens.
            super.onUserJoined(uid);
            KLog.info("LivingRoom-->onUserJoined，crossRoomState:" + NikoAnchorPKController.getInstance().getCrossRoomStatus() + "  uid:" + uid);
            if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == CrossRoomStatus.CROSS_ROOM_WAITING) {
                NikoAnchorPKController.getInstance().changeCrossRoomStatus(CrossRoomStatus.CROSS_ROOM_SUCCEED);
                changeToCameraPushView(mCameraPushView, mLeftCaraPushView);

                KLog.info("LivingRoom-->onUserJoined change to CROSS_ROOM_SUCCEED,uid:" + uid);
                NikoAnchorPKController.getInstance().addPkUid(uid.getAgoraUid());
                addOtherPkVideoView(uid.getAgoraUid());
                setLiveTranscoding();

                NikoCrossRoomInfo crossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
                // The link-mic report needs this room's PK stream key, so it is skipped when the
                // controller has no cross-room info.
                if (crossRoomInfo != null) {
                    NikoLinkMicReport.getInstance().report(2, 0,
                            NikoAnchorPKController.getInstance().isInviter(), false, (int)crossRoomInfo.getThisRoomCrossPkUser().sStreamKey);
                }
            } else if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == CrossRoomStatus.CROSS_ROOM_SUCCEED) {
                KLog.info("LivingRoom-->onUserJoined CROSS_ROOM_SUCCEED,uid:" + uid);
                setLiveTranscoding();
            }
        }

        @Override
        public void onUserOffline(HYInteractiveLiveProxy.UserId uid) {
            super.onUserOffline(uid);
            KLog.info("LivingRoom-->onUserOffline,uid:" + uid);
            // Every offline user, PK peer or not, is passed to endCrossRoom with its uid and
            // false.
            NikoAnchorPKController.getInstance().endCrossRoom(uid.getAgoraUid(), false);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            KLog.info("LivingRoom-->onError,err:" + err);
        }
    };


    /**
     * Builds the peer's video view in the right-hand panel from the current cross-room info, which
     * this dereferences and so must be present. Its nickname, close button and body are registered
     * as touch views. Each call adds a new view; removeOtherPkVideoView clears them all.
     */
    private void addOtherPkVideoView(int pUid) {
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();

        mNikoOtherPKView = new NikoOtherPKView(getActivity());
        mNikoOtherPKView.init(pUid, nikoCrossRoomInfo.getOtherRoomCrossPkUser().lUid,
                nikoCrossRoomInfo.getOtherRoomCrossPkUser().lRoomId, nikoCrossRoomInfo.getOtherRoomCrossPkUser().sName,
                new NikoOtherPKView.OtherPKViewListener() {
                    @Override
                    public void onCloseClick() {
                        showEndCrossRoomDialog();
                    }

                    @Override
                    public void showOtherAnchorDataCard() {
                        if (NikoAnchorPKController.getInstance().getNikoCrossRoomInfo() != null) {
                            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), NikoAnchorPKController.getInstance().getNikoCrossRoomInfo().getOtherRoomCrossPkUser().getLUid(), "cross_room", true);
                        }

                    }
                });

        mFlOtherPkPanel.addView(mNikoOtherPKView);

        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.registerTouchView(mNikoOtherPKView.getTvNickname(), mNikoOtherPKView.getIvClose(), mNikoOtherPKView);
        }
    }

    /**
     * Called on leaving a channel. It empties the panel, unregisters the same three touch views,
     * and drops the reference, so a second call only clears the panel.
     */
    private void removeOtherPkVideoView() {
        if (mFlOtherPkPanel != null) {
            mFlOtherPkPanel.removeAllViews();
        }

        if (mAnchorLiveContentFragmentVideo != null && mNikoOtherPKView != null) {
            mAnchorLiveContentFragmentVideo.unRegisterTouchView(mNikoOtherPKView.getTvNickname(), mNikoOtherPKView.getIvClose(), mNikoOtherPKView);
        }
        mNikoOtherPKView = null;
    }

    /**
     * The same listener serves both dialogs, and only the positive button acts, by asking the
     * controller to stop the cross-room session. An active PK gets the end-PK confirmation plus a
     * tracking event; otherwise the cancel-connection confirmation is shown.
     */
    private void showEndCrossRoomDialog() {
        NikoCrossRoomNormalDialog.Listener mEndCrossRoomDialogListener = new NikoCrossRoomNormalDialog.Listener() {
            @Override
            public void onPositiveButtonClick(View view) {
                NikoAnchorPKController.getInstance().requestStopCrossRoom();
            }

            @Override
            public void onNegativeButtonClick(View view) {

            }

            @Override
            public void onDismiss() {

            }
        };
        if (NikoAnchorPKController.getInstance().getPKStatus() == NikoAnchorPKController.PKStatus.PKING) {
            NikoCrossRoomDialogUtil.showEndPkConfirmDialog(getFragmentManager(), mEndCrossRoomDialogListener);
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LINE_DISCONNECT, "from", "video window");
        } else {
            NikoCrossRoomDialogUtil.showCrossRoomCancelConfirmConfirmDialog(getFragmentManager(), mEndCrossRoomDialogListener);
        }
    }

    /**
     * Decides the starting beauty flag and the no-camera background. Blacklist and memory checks
     * run right away, while the CPU check finishes later on a stream and then pushes the final
     * flag to the render helper.
     */
    private void initBeautyParams() {
        final AnchorOnlineConfig.Model model = AnchorOnlineConfig.sModel;
        // Beauty is off for any user id in the online config blacklist; a null or empty list
        // leaves it on.
        if (model != null && model.blacklist != null && !model.blacklist.isEmpty()
                && model.blacklist.contains(UserMgr.getInstance().getUserId())){
            mEnableBeauty = false;
        }

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isLowRam = activityManager.isLowRamDevice();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Bytes to megabytes with integer division, for example 4294967296 total bytes becomes
        // 4096.
        mMemTotal = (int) (memoryInfo.totalMem / 1024 / 1024);
        mMemAvail = (int) (memoryInfo.availMem / 1024 / 1024);
        LogManager.i("MemInfo", "isLowRam %s, avail:%d total:%d lowMem:%s", String.valueOf(isLowRam), mMemAvail, mMemTotal, String.valueOf(memoryInfo.lowMemory));
        if (model != null) {
            LogManager.i("MemInfo", "AnchorOnlineConfig.Model:" +  model.toString());
            // Thresholds compare against total megabytes. Below the publish minimum, the activity
            // is finished and the method returns early, so neither CPU sampling nor the background
            // setup runs. Below the beauty minimum, only beauty is turned off.
            if (mMemTotal < model.minPublishTotalMemory) {
                getActivity().finish();
                ToastUtil.showShort(R.string.device_can_not_support_broadcasting);
                return;
            } else if (mMemTotal < model.minBeautyTotalMemory) {
                mEnableBeauty = false;
            }
        }

        addDisposable(SystemStatusHelper.getCpuUsage()
                .compose(RxThreadComposeUtil.applySchedulers())
                .map(new Function<Double, Integer>() {
                    @Override public Integer apply(Double usage) throws Exception {
                        // Usage arrives as a fraction and is truncated to a percent, so 0.374
                        // becomes 37.
                        return (int)(usage.doubleValue() * 100);
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override public void accept(Integer cpuUsage) throws Exception {
                        mCpuUsage = cpuUsage;
                        LogManager.i("CpuUsage", "cpu is %d", mCpuUsage);
                        if (model != null) {
                            // Can only clear the flag: with maxCpuUsage 60, a reading of 37 keeps
                            // the current value and 75 turns beauty off. Without a config model
                            // the CPU reading is ignored.
                            mEnableBeauty = mEnableBeauty & (mCpuUsage <= model.maxCpuUsage);
                        }
                        NikoCameraOffscreenRenderHelper.getInstance().setBeautyEnable(mEnableBeauty);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        LogManager.e("CpuUsage", throwable.getMessage());
                        // On a sampling error the flag decided so far is still applied, so the
                        // render helper is always told once this stream ends.
                        mCpuUsage = 0;
                        NikoCameraOffscreenRenderHelper.getInstance().setBeautyEnable(mEnableBeauty);
                    }
                }));

        // The drawable background is used when no camera frame is available. If decoding runs out
        // of memory, a solid colour at 360x640 is used instead.
        try {
            NikoCameraOffscreenRenderHelper.getInstance().setNoCameraBg(BitmapFactory.decodeResource(
                getResources(), R.drawable.living_room_bg));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            NikoCameraOffscreenRenderHelper.getInstance().setNoCameraBg(Color.parseColor("#612844"), 360, 640);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.info("Broadcast->onStart");
        // Tells the server the anchor returned to the foreground, with event type 2, only while
        // live. Failures are ignored.
        if (mIsLiving) {
            addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
                    .ReportUserEvent(new ReportUserEventReq(mRoomId, UserMgr.getInstance().getUserUdbId(), 2, ""))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<TafNoReturnRsp>() {
                        @Override
                        public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                            // do nothing
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // do nothing
                        }
                    }));
        }
        // The PK panel only becomes non-GONE during a cross-room session, and then the left camera
        // view holds the screen on.
        if (mLLPkVideoPanel.getVisibility() != View.GONE) {
            mLeftCaraPushView.setKeepScreenOn(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        KLog.info("Broadcast->onStop");
        // Mirrors onStart with event type 1, then closes the camera through stopPreview while the
        // fragment is hidden.
        if (mIsLiving) {
            addDisposable(RetrofitManager.getInstance().get(LiveInterService.class)
                    .ReportUserEvent(new ReportUserEventReq(mRoomId, UserMgr.getInstance().getUserUdbId(), 1, ""))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<TafNoReturnRsp>() {
                        @Override
                        public void accept(TafNoReturnRsp tafNoReturnRsp) throws Exception {
                            // do nothing
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // do nothing
                        }
                    }));
        }
        stopPreview();
        if (mLLPkVideoPanel.getVisibility() != View.GONE) {
            mLeftCaraPushView.setKeepScreenOn(false);
        }
    }

    @Override
    public void onDestroy() {
        KLog.info("Broadcast->onDestroy");
        super.onDestroy();
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the task view so an award widget is not left showing once the view hierarchy is
        // gone.
        if (mTaskShowView != null) {
            mTaskShowView.setVisibility(View.GONE);
        }
        KLog.info("Broadcast->onDestroyView");
    }

    @Override
    public NikoAnchorVideoRoomPresenter createPresenter() {
        return new NikoAnchorVideoRoomPresenter();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_anchor_live_room_video;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fl_video_container;
    }

    @Override
    public int getLiveType() {
        // 0 marks a camera-based room. startPreview, switchCamera and changeToCameraPushView open
        // the camera only for this type, and realStartLive passes it to the quality collector.
        return 0;
    }

    /**
     * Teardown order: the PK controller and the event bus go first, then stopLiving(-1), which
     * does nothing when not live, then the engine handlers are removed and publishing is stopped
     * once more. It reads mAwardWidgetViewModel, which initLinkMicAwardViewModel assigns, so
     * initViewsAndEvents must have run.
     */
    public void release() {
        KLog.info("Broadcast->release");
        NikoAnchorPKController.getInstance().release();
        EventBusManager.unregister(this);
        stopLiving(-1);
        releaseEngine();
        LinkMicAwardMgr.getInstance().destroy();
        mAwardWidgetViewModel.onDestroyView();

        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.unRegisterTouchView(mLinkSlotClose1, mLinkSlotClose2, mLinkSlotHolder1, mLinkSlotHolder2, mTaskShowView);
        }
    }

    @Override
    protected void stopLiving(int reason) {
        // The mIsLiving guard makes repeated calls harmless, which release depends on after an
        // earlier stop.
        if (!mIsLiving) {
            return;
        }
        KLog.debug(TAG, "stopLiving %d", reason);
        mLinkSlotHolder1.setVisibility(View.GONE);
        mLinkSlotHolder2.setVisibility(View.GONE);
        mLinkSlotClose1.setVisibility(View.INVISIBLE);
        mLinkSlotClose2.setVisibility(View.INVISIBLE);

        // The same reason code goes to both end reports, for example -8 from an encoding failure
        // or -1 from release.
        AnchorLiveStateReporter.reportForwardEnd(mRoomId, mPublishStreamUrl, reason);
        AnchorLiveStateReporter.reportStreamEndAndChannelClose(mRoomId, reason);

        if (mLinkMicController != null) {
            mLinkMicController.release();
        }

        // Publishing stops before the channel is left, and the broadcast flag is cleared in
        // between, before the base class finishes the stop.
        MediaSDKWrapper.getInstance().stopPublish();
        LivingRoomManager.getInstance().setIsBroadcast(false);
        KLog.info(TAG,"LivingRoom-->stopLiving MediaSDKWrapper.leave");
        MediaSDKWrapper.getInstance().leave();
        super.stopLiving(reason);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        initView();
        // Every PK status change recomputes how far down the public message area must start, so it
        // stays below the PK panel.
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PKStatus>() {
                    @Override
                    public void accept(PKStatus pkStatus) throws Exception {
                        changePublicMessageHeight();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
        initLinkMicAwardViewModel();



        KLog.debug("Broadcast->initViewsAndEvents");
    }

    private void initLinkMicAwardViewModel() {
        // The view model is scoped to this fragment and keyed to the room id. release calls its
        // onDestroyView explicitly.
        mAwardWidgetViewModel = ViewModelProviders.of(this).get(AwardWidgetViewModel.class);
        mAwardWidgetViewModel.init(mRoomId);
        mAwardWidgetViewModel.getLinkMicAwardInfo().observe(this, linkMicAwardInfo -> {
            // An award type of 0 means no award, so the task view is hidden; any other type
            // refreshes the widget and its contents.
            if (linkMicAwardInfo.mAwardType != 0) {
                showLinkMicAwardWidget();
                mTaskShowView.setAwardInfo(linkMicAwardInfo);
            } else {
                hideLinkSlot();
            }
        });

        mAwardWidgetViewModel.getJoinMicTimeLimitNotice().observe(this, notice -> {
            if (mLinkMicController == null) {
                return;
            }
            // The toast uses the linked guest's name from the controller, or an empty name when
            // that uid is no longer linked.
            AnchorLinkMicController.LinkMicFlow flow = mLinkMicController.getLinkMicInfo(notice.lMicUid);
            String name = "";
            if (flow != null) {
                name = flow.name;
            }

            // Minutes use integer division, so a limit of 300 seconds shows "5" and 90 seconds
            // shows "1".
            ToastUtil.showShort(
                String.format(ResourceUtils.getString(R.string.link_mic_award_over_time),
                    TextUtils.isEmpty(name) ? "" : name, String.valueOf(notice.iMicTime / 60)));
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Chooses the mixer. During a cross-room session or PK, the PK controller builds the layout;
     * otherwise the link-mic controller mixes with this anchor's stream key and publish URL.
     * Called on join success, rejoin, peer join and requestStreamMixer.
     */
    private void setLiveTranscoding() {
        if (NikoAnchorPKController.getInstance().isCrossRoom() || NikoAnchorPKController.getInstance().isPKing()) {
            NikoAnchorPKController.getInstance().setLiveTranscoding(mOutputWidth, mOutputHeight, mFps, mBitrate);
        } else {
            if (mLinkMicController != null) {
                mLinkMicController.mixStream(mOutputWidth, mOutputHeight, mFps, mBitrate, mMyStreamKey, mPublishStreamUrl);
            } else {
                KLog.error("setLiveTranscoding mLinkMicController is null");
            }
        }
    }

    public void setRoomConfigMediaSdk() {
        LogManager.i("NIkoAnchorLiveRoomFragmentVideo", "SetRoomConfig setRoomConfigMediaSdk");
        LiveInterService liveInterService = RetrofitManager.getInstance().get(LiveInterService.class);
        // The request's fourth value depends only on isUseHysdk, 2 when it is true and 1
        // otherwise. The response is only logged.
        SetRoomConfigReq setRoomConfigReq = new SetRoomConfigReq(UdbUtil.createRequestUserId(), mRoomId, 4, MediaSDKWrapper.getInstance().isUseHysdk() ? 2 : 1, "");
        addDisposable(liveInterService.SetRoomConfig(setRoomConfigReq)
                .compose(RxThreadComposeUtil.<SetRoomConfigRsp>applySchedulers())
                .subscribe(new Consumer<SetRoomConfigRsp>() {
                    @Override
                    public void accept(SetRoomConfigRsp setRoomConfigRsp) throws Exception {
                        LogManager.i("NIkoAnchorLiveRoomFragmentVideo", "SetRoomConfig setRoomConfigMediaSdk %s", setRoomConfigRsp.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Returns null when the config module or its config is missing, the key is absent, or the JSON
     * fails to parse; parse errors are only logged. The remote-config tracking event fires in
     * every case.
     */
    private PushStreamParam getPushStreamParam() {
        PushStreamParam pushStreamParam = null;
        IDynamicConfigModule iDynamicConfigModule = ServiceCenter.getService(IDynamicConfigModule.class);
        if (iDynamicConfigModule != null && iDynamicConfigModule.getConfig() != null) {
            String mPushStreamParamJson = iDynamicConfigModule.getConfig().get("PUSH_STREAM_PAMRA", null);
            if (mPushStreamParamJson != null) {
                try {
                    pushStreamParam = GsonUtil.getInstance().fromJson(mPushStreamParamJson, PushStreamParam.class);
                    KLog.info("LivingRoom-->getPushStreamParam:" + pushStreamParam);
                } catch (Exception e) {
                    KLog.info("LivingRoom-->getPushStreamParam,error:" + e.getMessage());
                }
            }
        }
        trackRemoteConfig();
        return pushStreamParam;
    }

    /**
     * Sends both config maps as text for the tracking event, or empty strings when no local config
     * has been stored.
     */
    private void trackRemoteConfig() {
        String abTestConfig = "";
        String abTestExperiment = "";
        GetConfigRsp getConfigRsp = DynamicConfigModule.loadConfigFromLocal();
        if (getConfigRsp != null ) {
             abTestConfig = getConfigRsp.getMpConfig().toString();
             abTestExperiment = getConfigRsp.getMpExperiment().toString();
        }

        NikoTrackerManager.getInstance().onEvent(EventEnum.REMOTE_CONFIG,
                "scene", "automatic_frame_rate",
                "abt_oexp", abTestExperiment,
                "remote_paratmeter", abTestConfig);

    }

    @Override
    protected void realStartLive(String appID, String token, long roomId, String channel, int streamKey, String publishStreamUrl, int width, int height, int fps, int bps) {
        // The room type must reach the collector before the base start, so the start-up report is
        // labelled as a camera room.
        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRoomType(getLiveType());
        super.realStartLive(appID, token, roomId, channel, streamKey, publishStreamUrl, width, height, fps, bps);
        NikoAnchorPKController.getInstance().init(new NikoChannelInfo(token, streamKey, publishStreamUrl, roomId, channel), true);
        LinkMicAwardMgr.getInstance().init(roomId);
        mChannelName = channel;
        mToken = token;
        mRoomId = roomId;
        mMyStreamKey = streamKey;
        // Dereferences the report handlers, so initView must already have created them. The output
        // bitrate is reported in thousands, so 1200000 becomes 1200.
        errorAndWarningReportHandler.setlRoomId(mRoomId);
        liveStreamReportHandler.setlRoomId(mRoomId);
        liveStreamReportHandler.setObps(bps/1000);
        liveStreamReportHandler.setOfps(fps);
        mPublishStreamUrl = publishStreamUrl;

        // The SDK takes sides rather than width and height, so 480x864 gives 480 and 864.
        int minSideLength = Math.min(width, height);
        int maxSideLength = Math.max(width, height);
        mOutputWidth = width;
        mOutputHeight = height;

        PushStreamParam pushStreamParam = getPushStreamParam();
        // Without auto-clarity the publisher gets the passed bps as both current and maximum, with
        // half of it as minimum: 1200000 gives a minimum of 600000. mFps then keeps its field
        // value, and the fps argument only reaches the report handler.
        boolean autoClarity = false;

        int maxBpsKbps = bps;
        int minBpsKbps = maxBpsKbps / 2;

        // Auto-clarity replaces the frame rate and all three bitrates with the remote config
        // values, and has the SDK adapt between them.
        if (pushStreamParam != null && pushStreamParam.isAutoClarity) {
            autoClarity = true;
            mFps = pushStreamParam.new_fps;
            maxBpsKbps = pushStreamParam.maxCodeRate;
            minBpsKbps = pushStreamParam.minCodeRate;
            bps = pushStreamParam.curCodeRate;
        }

        NikoCameraOffscreenRenderHelper.getInstance().setFps(mFps);
        MediaSDKWrapper.getInstance().setPublishConfig(appID, publishStreamUrl, mFps,
                bps, maxBpsKbps, minBpsKbps, minSideLength, maxSideLength, autoClarity);
        mStartJoinChannelTime = System.currentTimeMillis();
        // Publishing starts only after the join succeeds. If the activity is gone or finishing by
        // the time publishing succeeds, or the SDK reports it can no longer publish, the stream is
        // stopped right away.
        MediaSDKWrapper.getInstance().join(
                mRoomId, 1, token, channel, "", streamKey, new MediaSDKWrapper.IMediaSDKCallback() {
                    @Override
                    public void onSuccess() {
                        MediaSDKWrapper.getInstance().startPublish(new MediaSDKWrapper.IMediaSDKCallback() {
                            @Override
                            public void onSuccess() {
                                if (getActivity() == null || getActivity().isDestroyed()
                                        || getActivity().isFinishing() || !MediaSDKWrapper.getInstance().isCanPublish()) {
                                    MediaSDKWrapper.getInstance().stopPublish();
                                }
                            }
                        });
                    }
                });

        registerLiveMonitor(mRoomId);


        // The slot controls are shown only while live; initView hides them at first and stopLiving
        // hides them again.
        mLinkSlotHolder1.setVisibility(View.VISIBLE);
        mLinkSlotHolder2.setVisibility(View.VISIBLE);
        mLinkSlotClose1.setVisibility(View.VISIBLE);
        mLinkSlotClose2.setVisibility(View.VISIBLE);

        startFpsReportTimer();

        if (mAnchorLiveListener != null) {
            mAnchorLiveListener.onRealStartLive();
        }
    }

    private void startFpsReportTimer() {
        // Samples the render frame rate every 20 seconds, with the first sample after 20, on a new
        // thread until the subscription is disposed. Errors are swallowed.
        addDisposable(
                Observable.interval(20, 20, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Consumer<Long>() {
                            @Override public void accept(Long aLong) throws Exception {
                                if (mLLPkVideoPanel != null) {
                                    reportFPS();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
    }

    private void reportFPS() {
        // The helper's frame rate is truncated to a whole number before reporting, so 14.8 becomes
        // 14.
        int fps = (int)NikoCameraOffscreenRenderHelper.getInstance().getFps();
        NikoMonitorManager.getInstance().getNikoVideoQualityCollector().reportFps(fps);
    }

    /**
     * Registers the callback handler and both report handlers. It runs from lazyLoad, and the
     * report handlers are null unless initView has already run.
     */
    private void initEngine() {
        MediaSDKWrapper.getInstance().addHandler(mEventHandler);
        MediaSDKWrapper.getInstance().addHandler(errorAndWarningReportHandler);
        MediaSDKWrapper.getInstance().addHandler(liveStreamReportHandler);
    }

    private void releaseEngine() {
        // Removes the same three handlers added in initEngine, then stops publishing; the engine
        // singleton outlives this fragment.
        MediaSDKWrapper.getInstance().removeHandler(mEventHandler);
        MediaSDKWrapper.getInstance().removeHandler(errorAndWarningReportHandler);
        MediaSDKWrapper.getInstance().removeHandler(liveStreamReportHandler);
        MediaSDKWrapper.getInstance().stopPublish();
    }

    @Override
    protected void startPreview() {
        // getLiveType always returns 0 here, so the camera is always opened. Without camera
        // permission, checkPermissions sets a pending flag instead of calling this.
        if (getLiveType() == 0) {
            NikoCameraOffscreenRenderHelper.getInstance().openCamera();
        }
    }

    @Override
    protected void stopPreview() {
        NikoCameraOffscreenRenderHelper.getInstance().closeCamera();
    }

    @Override
    public void onUpdateSkinFactor(int factor) {
        // Each slider maps to one beauty index, and the factor is passed through unchanged.
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.SMOOTH, factor));
    }

    @Override
    public void onUpdateWhiteFactor(int factor) {
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.WHITE, factor));
    }

    @Override
    public void onUpdateEyeFactor(int factor) {
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.BIG_EYE, factor));
    }

    @Override
    public void onUpdateFaceFactor(int factor) {
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyParam(new BeautyParam(IBeautyHelper.BeautyIndex.THIN_FACE, factor));
    }

    @Override
    public void onFilterSelected(NikoAnchorBeautySettingConfig.Filter item, float strength, int position) {
        // A filter with an empty path, or no filter, turns filtering off; otherwise the style and
        // strength are applied. The clicked position is tracked either way.
        if (item != null && !TextUtils.isEmpty(item.path)) {
            NikoCameraOffscreenRenderHelper.getInstance().enableFilter(true);
            NikoCameraOffscreenRenderHelper.getInstance().setFilterStyle(item.path);
            NikoCameraOffscreenRenderHelper.getInstance().setFilterStrength(strength);
        } else {
            NikoCameraOffscreenRenderHelper.getInstance().enableFilter(false);
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_PHOTO_FILTER_ITEM_CLICK,"position", position + "");
    }


    @Override
    protected void onSwitchCamera() {
        NikoCameraOffscreenRenderHelper.getInstance().switchCamera();
    }

    @Override
    public void toggleBeautySettings() {
        // The dialog is created once and reused. A call shows it when absent or hidden and
        // dismisses it when already showing, so the button toggles.
        if (mBeautySettingsDialog == null || !mBeautySettingsDialog.isShowing()) {
            if (mBeautySettingsDialog == null) {
                mBeautySettingsDialog = new NikoAnchorBeautySettingsDialog();
                mBeautySettingsDialog.setListener(this);
            }
            mBeautySettingsDialog.show(getActivity());
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_FILTER_CLICK);
        } else {
            mBeautySettingsDialog.dismiss();
        }
    }


    @Override
    public void onMicResponse(long numericalUserID, String nickName, String inviteExtra, boolean agreed) {
        // Only refusals are surfaced, as a toast naming the guest.
        if (!agreed) {
            ToastUtil.showMedium(getString(R.string.response_invite_up_mic_refuse, nickName));
        }
    }


    @Override
    public void onMicWaitListChanged() {
        // Refreshes the waiting-queue badge and tells subscribers the slots changed. This callback
        // comes from mLinkMicController, so it is non-null here.
        setLinkMicQueueListSize(mLinkMicController.getWaitQueueSize());
        EventBusManager.post(new LinkMicSlotChangeEvent());
    }

    @Override
    public void onMicUserListChanged() {
        EventBusManager.post(new LinkMicSlotChangeEvent());
    }

    @Override
    public void onLinkMicTimeout(long numericalUserID, String name, String extra) {
    }

    @Override
    public void requestStreamMixer() {
        // Lets the link-mic controller ask for a new layout; setLiveTranscoding still routes to
        // the PK controller when a cross-room session is active.
        setLiveTranscoding();
    }

    @Override
    public void onInviteGuest(long uid) {
        if (mLinkMicController != null) {
            mLinkMicController.inviteGuest(uid);
        }
    }

    @Override
    public void stopLinkMic(long uid) {
        if (mLinkMicController != null) {
            mLinkMicController.kickUser(uid);
        }
    }

    @Override
    public boolean showInviteGuestButton(long uid) {
        // Two slots exist, so inviting is offered only while fewer than two guests are linked and
        // this uid is not one of them. With two linked, it returns false.
        return mLinkMicController != null && mLinkMicController.getLinkedListSize() < 2 && !mLinkMicController.isInLinkedList(uid);
    }

    @Override
    public boolean showStopLinkMicButton(long uid) {
        return mLinkMicController != null && mLinkMicController.isInLinkedList(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerChangeEvent event) {
        if (event != null) {
            // Page 1 registers the four slot controls as touch views and any other page
            // unregisters them. The task view is not part of this pair, unlike in
            // initLinkMicController.
            if(event.getData() == 1){
                if (mAnchorLiveContentFragmentVideo != null) {
                    mAnchorLiveContentFragmentVideo.registerTouchView(mLinkSlotClose1, mLinkSlotClose2, mLinkSlotHolder1, mLinkSlotHolder2);
                }
            }else{
                if (mAnchorLiveContentFragmentVideo != null) {
                    mAnchorLiveContentFragmentVideo.unRegisterTouchView(mLinkSlotClose1, mLinkSlotClose2, mLinkSlotHolder1, mLinkSlotHolder2);
                }
            }
        }
    }

    @Override
    public void callActivityResult(int requestCode, int resultCode, Intent data) {
        super.callActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the share callback manager so share results reach
        // their callbacks.
        ShareUtil.getFBShareCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-posts the controller's cross-room and PK status streams onto the event bus as
     * CrossRoomStatusEvent and CrossRoomPKEvent. lazyLoad calls it, and both subscriptions go
     * through addDisposable. Errors are ignored.
     */
    public void getCrossRoomStatus() {
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .compose(RxThreadComposeUtil.<CrossRoomStatus>applySchedulers())
                .subscribe(new Consumer<CrossRoomStatus>() {
                    @Override
                    public void accept(CrossRoomStatus crossRoomStatus) throws Exception {
                        EventBusManager.post(new CrossRoomStatusEvent(crossRoomStatus));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.<PKStatus>applySchedulers())
                .subscribe(new Consumer<PKStatus>() {
                    @Override
                    public void accept(PKStatus pkStatus) throws Exception {
                        EventBusManager.post(new CrossRoomPKEvent(pkStatus));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    protected boolean interceptCloseLivingRoomActivity(QueryGameAnchorBonusRsp info) {
        // Returns true when a confirmation dialog is shown, which defers closing to
        // dialogPositiveClick; false lets the caller close at once. An active PK always asks
        // first.
        if (NikoAnchorPKController.getInstance().getPKStatus() == NikoAnchorPKController.PKStatus.PKING) { // 跨房PK中
            NikoCrossRoomDialogUtil.showEndPkConfirmDialog(getFragmentManager(), new NikoCrossRoomNormalDialog.Listener() {
                @Override
                public void onPositiveButtonClick(View view) {
                    dialogPositiveClick();
                }

                @Override
                public void onNegativeButtonClick(View view) {

                }

                @Override
                public void onDismiss() {

                }
            });
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_LINE_DISCONNECT, "from", "close_liveroom");
            return true;
        } else if (info != null && !info.sGameName.equalsIgnoreCase("NO")) {
            String content;
            if (info.sGameName.equalsIgnoreCase("ALL")) {
                content = String.format(getContext().getString(R.string.niko_win_diamond_in_all_game), "" + info.iUserNum, "" + info.iDiamond, "" + info.iProfit);
            } else {
                content = String.format(getContext().getString(R.string.niko_win_diamond_in_game), "" + info.iUserNum, info.sGameName, "" + info.iDiamond, "" + info.iProfit);
            }

            mCloseRoomDialog = new NikoNormalDialog(getActivity());

            mCloseRoomDialog.setTitleText(getString(R.string.niko_audio_pk_end_living))
                    .setTitleColor(getResources().getColor(R.color.color_FF5364))
                    .setMessage(content)
                    .setPositiveButtonText(getString(R.string.button_sure_default))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onPositiveButtonClick(View view) {
                            dialogPositiveClick();
                        }

                        @Override
                        public void onNegativeButtonClick(View view) {
                        }

                        @Override
                        public void onDismiss() {

                        }
                    })
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void switchCamera() {
        // With no open camera, it opens one when permission is granted, or asks for permission
        // otherwise. With a camera open, it flips between front and back.
        if (NikoCameraOffscreenRenderHelper.getInstance().getCamera() == null) {
            if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                if (getLiveType() == 0) {
                    NikoCameraOffscreenRenderHelper.getInstance().openCamera();
                }
            } else {
                showPermissionDialog(true, false);
            }
        } else {
            NikoCameraOffscreenRenderHelper.getInstance().switchCamera();
        }
    }

    private void showLinkMicGuide() {
        // The flag is written first, so the guide is never scheduled again, even on devices where
        // link-mic is unsupported and nothing is inflated.
        SharedPreferenceManager.WriteBooleanPreferences("linkmic", "anchor_guide_shown", true);
        if (MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            ViewStub guideLinkMicSlot = (ViewStub) findViewById(R.id.guide_link_mic_slot);
            mLinkMicGuide = guideLinkMicSlot.inflate();
            mLinkMicGuide.setVisibility(View.VISIBLE);
            mLinkMicGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the guide cancels the pending auto-hide, hides the guide and opens
                    // the link-mic list.
                    if (mDelayHideGuideDisposable != null) {
                        mDelayHideGuideDisposable.dispose();
                        mDelayHideGuideDisposable = null;
                    }
                    hideLinkMicGuide();
                    showLinkMicListDialog();
                }
            });
            if (mAnchorLiveContentFragmentVideo != null) {
                mAnchorLiveContentFragmentVideo.showLinkMicGuide();
            }
        }
        // The guide hides itself after 10 seconds. The timer is scheduled even when no guide view
        // was inflated; the hide call then only reaches the content fragment.
        addDisposable(mDelayHideGuideDisposable = Observable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hideLinkMicGuide();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    private void hideLinkMicGuide() {
        // Null-checked, so it can run before or without inflation and more than once.
        if (mLinkMicGuide != null) {
            mLinkMicGuide.setVisibility(View.GONE);
        }
        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.hideLinkMicGuide();
        }
    }

    @Override
    public boolean onBackPress() {
        // The content fragment gets the first chance to consume back presses, for example to close
        // its own panels.
        if (mAnchorLiveContentFragmentVideo != null && mAnchorLiveContentFragmentVideo.onBackPress()) {
            return true;
        }

        return super.onBackPress();
    }

    @Override
    public void showLinkMicListDialog() {
        super.showLinkMicListDialog();
        // Opening the list also dismisses the guide, however the list was opened.
        hideLinkMicGuide();
    }

    @Override
    public void showLinkSlot() {
        // When awards are enabled, this only queries them. The task view appears later, through
        // the view model observer, when the result has a non-zero award type.
        if (LinkMicAwardMgr.getInstance().mLinkMicAwardEnable) {
            LinkMicAwardMgr.getInstance().queryAllAward();

        }
    }

    @Override
    public void hideLinkSlot() {
        // Dereferences mTaskShowView without a check, so this relies on initView having run.
        mTaskShowView.setVisibility(View.GONE);
    }


    @Override
    public void closeCamera() {
        NikoCameraOffscreenRenderHelper.getInstance().closeCamera();
    }

    @Override
    public int getPreviewWidth() {
        return NikoCameraOffscreenRenderHelper.getInstance().getPreviewWidth();
    }

    @Override
    public int getPreviewHeight() {
        return NikoCameraOffscreenRenderHelper.getInstance().getPreviewHeight();
    }

    @Override
    public boolean isBeautyEnable() {
        return mEnableBeauty;
    }

    /**
     * Shows the award widget only when a slot is visible and the widget sits in a
     * ConstraintLayout. It is anchored 6dp above slot 2 when slot 2 is visible, else above slot 1.
     */
    private void showLinkMicAwardWidget() {
        if (mTaskShowView != null && (mLinkSlot1.getVisibility() == View.VISIBLE
                            || mLinkSlot2.getVisibility() == View.VISIBLE)) {
            ViewParent viewParent = mTaskShowView.getParent();
            if (viewParent instanceof ConstraintLayout) {
                mTaskShowView.setVisibility(View.VISIBLE);
                ConstraintLayout constraintLayout = (ConstraintLayout)viewParent;
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                if (mLinkSlot2.getVisibility() == View.VISIBLE) {
                    constraintSet.connect(mTaskShowView.getId(), ConstraintSet.BOTTOM, mLinkSlot2.getId(),
                            ConstraintSet.TOP, DensityUtil.dip2px(6f));
                } else {
                    constraintSet.connect(mTaskShowView.getId(), ConstraintSet.BOTTOM, mLinkSlot1.getId(),
                            ConstraintSet.TOP, DensityUtil.dip2px(6f));
                }

                constraintSet.applyTo(constraintLayout);
            }
        }
    }

    private void changePublicMessageHeight() {
        if (mAnchorLiveContentFragmentVideo != null) {
            int[] location = new int[2];
            // The panel's screen bottom is its top y plus its height, for example 200 + 640 = 840
            // pixels. The extra 20dp is added only while a PK status other than PK_NONE is active.
            mLLPkVideoPanel.getLocationOnScreen(location);
            int avcViewHeight = location[1] + mLLPkVideoPanel.getHeight();

            // 20 为PK View 底部与公屏之间的空白
            if (NikoAnchorPKController.getInstance().getPKStatus() != PKStatus.PK_NONE) {
                avcViewHeight += DensityUtil.dip2px(20f);
            }

            mAnchorLiveContentFragmentVideo.changePublicMessageHeight(avcViewHeight);
        }
    }

    /**
     * Moves the camera output from one view to the other. Hiding mCameraPushView means a session
     * is starting, so the PK panel appears; hiding the left view means it is ending, so the panel
     * hides and the message area offset goes back to 0.
     */
    private void changeToCameraPushView(CameraPushViewForOffScreenRender hideCameraPushView, CameraPushViewForOffScreenRender showCameraPushView) {
        hideCameraPushView.setKeepScreenOn(false);
        hideCameraPushView.setVisibility(View.GONE);
        if (hideCameraPushView == mCameraPushView) {
            mLLPkVideoPanel.setVisibility(View.VISIBLE);
        }else{
            mLLPkVideoPanel.setVisibility(View.GONE);
        }

        if (mLLPkVideoPanel.getVisibility() == View.VISIBLE) {
            // Posted because the panel's height and position are only known after the visibility
            // change has been laid out.
            mLLPkVideoPanel.post(new Runnable() {
                @Override
                public void run() {
                    changePublicMessageHeight();
                }
            });
        } else if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.changePublicMessageHeight(0);
        }

        // The render size is always passed as long side then short side, so 480x864 gives
        // setVideoSize(864, 480).
        int maxHeight = Math.max(mOutputWidth, mOutputHeight);
        int minWidth = Math.min(mOutputWidth, mOutputHeight);

        showCameraPushView.setVisibility(View.VISIBLE);

        NikoCameraOffscreenRenderHelper.getInstance().setVideoSize(maxHeight, minWidth);
        showCameraPushView.setKeepScreenOn(true);
        if (getLiveType() == 0) {
            NikoCameraOffscreenRenderHelper.getInstance().openCamera();
        }

        // The engine is told to take video from the current source again after the view switch.
        MediaSDKWrapper.getInstance().setVideoSource();
    }

    @Override
    public int getMemFree() {
        return mMemAvail;
    }
    @Override
    public int getMemTotal() {
        return mMemTotal;
    }

    @Override
    public void endLiveAndShowException(int code) {
        // The failure code is reported as a start-up result before the exception screen opens.
        reportLivePush(code);
        showLiveEndExceptionActivity(code);
    }

    @Override
    public void maybeVideoEncodingFailure() {
        // A suspected encoder failure is reported and ends the broadcast with reason -8, then
        // closes the activity with an unsupported-device toast.
        reportLivePush(-8);
        stopLiving(-8);
        getActivity().finish();
        ToastUtil.showShort(R.string.device_can_not_support_broadcasting);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ENCODE_ERROR, "roomId", String.valueOf(mRoomId));
    }

    /**
     * Credits the code to the furthest start-up step reached. After join success, it records the
     * push duration; before that, the join duration. If neither started, the report goes out with
     * no timing.
     */
    private void reportLivePush(int code) {
        NikoQualityBeginLiveCollector nikoQualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
        if (mStartLivePushTime > 0) {
            nikoQualityBeginLiveCollector.setPushInfo(System.currentTimeMillis() - mStartLivePushTime, String.valueOf(code));
        } else {
            if (mStartJoinChannelTime > 0) {
                nikoQualityBeginLiveCollector.setJoinInfo(System.currentTimeMillis() - mStartJoinChannelTime, String.valueOf(code));
            }
        }
        nikoQualityBeginLiveCollector.report();
    }

    @Override
    protected void lazyLoad() {
        KLog.info("Broadcast->lazyLoad");
        // Order matters: engine handlers must be registered before the channel join, status
        // bridges are set up next, and the permission check that starts the preview comes last.
        initEngine();
        getCrossRoomStatus();
        checkLiveRoomInfo();
        checkPermissions();
    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible, the current beauty decision is applied to the
        // render helper again.
        NikoCameraOffscreenRenderHelper.getInstance().setBeautyEnable(mEnableBeauty);
    }

    private void initView() {
        mRootView = findViewById(R.id.root_view);
        // While the settings fragment is attached, touches outside the keyboard may close it.
        // Returning false lets the touch continue to other handlers.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NikoAnchorLiveSettingFragment fragment = (NikoAnchorLiveSettingFragment) getFragmentManager().findFragmentByTag(
                        "SETTING_FRAGMENT_TAG");
                if (fragment != null) {
                    SystemUI.hideSoftInputIfNeeded(getActivity(), event);
                }
                return false;
            }
        });

        mFlOtherPkPanel = (FrameLayout) mRootView.findViewById(R.id.fl_other_pk_panel);
        mLLPkVideoPanel = (LinearLayout) mRootView.findViewById(R.id.ll_pk_video_panel);
        mLeftCaraPushView = (CameraPushViewForOffScreenRender) mRootView.findViewById(R.id.cpv_left);

        EventBusManager.register(this);

        // Runs after layout, when the camera view has a width. Half of it is one PK half, for
        // example 1080 gives 540; the controller derives the panel height, which is applied and
        // then reported with the top margin.
        mCameraPushView.post(new Runnable() {
            @Override
            public void run() {
                int webFrameWidth = mCameraPushView.getWidth() / 2;
                int webFrameHeight = NikoAnchorPKController.getInstance().calPkHeight(webFrameWidth);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)mLLPkVideoPanel.getLayoutParams();
                mlp.height = webFrameHeight;
                mLLPkVideoPanel.setLayoutParams(mlp);

                NikoAnchorPKController.getInstance().setPKPluginYPosition(mlp.topMargin, webFrameHeight);
            }
        });

        // Sets the render size from the field defaults, long side first. realStartLive later
        // updates only the fields, and changeToCameraPushView applies them again.
        int maxHeight = Math.max(mOutputWidth, mOutputHeight);
        int minWidth = Math.min(mOutputWidth, mOutputHeight);
        NikoCameraOffscreenRenderHelper.getInstance().setVideoSize(maxHeight, minWidth);
        
        initBeautyParams();
        
        mLinkSlot1 = (FrameLayout) mRootView.findViewById(R.id.link_slot_1);
        mLinkSlot2 = (FrameLayout) mRootView.findViewById(R.id.link_slot_2);
        mTaskShowView = (TaskShowView)mRootView.findViewById(R.id.link_mic_task_view);
        mTaskShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RxClickUtils.isFastClick(1000)) {
                    return; // 连续点击的判断
                }

                // Type 1 can be claimed only at 100 percent progress. Below that, a hint toast and
                // a fail event are shown; otherwise the claim's success opens the award dialog.
                if (LinkMicAwardMgr.getInstance().mMicAwardInfo.mAwardType == 1) {
                    if (LinkMicAwardMgr.getInstance().mMicAwardInfo.mPercent < 100) {
                        ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_can_get));
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_FRESH_BONUS_ENTRANCE_LIVEROOM, "result", "fail");
                        return;
                    }

                    LinkMicAwardMgr.getInstance().gainNewAudienceAward(new Consumer<GainNewAudienceAwardRsp>() {
                        @Override
                        public void accept(GainNewAudienceAwardRsp rsp) throws Exception {
                            if (rsp != null && rsp.iErrCode == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DATA", rsp);
                                AwardGetDialog.newInstance(bundle).show(getFragmentManager(), AwardGetDialog.class.getName());
                                NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_FRESH_BONUS_ENTRANCE_LIVEROOM, "result", "award");
                            }
                        }
                    }, httpException -> {
                        // Error codes 3 to 6 mean the award cannot be claimed; any other code
                        // shows a retry toast.
                        if (httpException.code >= 3 && httpException.code <= 6) {
                            ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_not));
                        } else {
                            ToastUtil.showShort(ResourceUtils.getString(R.string.try_again));
                        }

                        NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_FRESH_BONUS_ENTRANCE_LIVEROOM, "result", "error");
                    });
                } else if (LinkMicAwardMgr.getInstance().mMicAwardInfo.mAwardType == 2) {
                    // Type 2 with no claims left opens the link-mic list instead, nudging the
                    // anchor to invite guests.
                    if (LinkMicAwardMgr.getInstance().mMicAwardInfo.mCanGainTimes < 1) {
                        showLinkMicListDialog();
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_GUEST_CALL_BONUS_ENTRANCE_LIVEROOM, "result", "panel");
                        return;
                    }

                    LinkMicAwardMgr.getInstance().gainJoinMicAward(new Consumer<GainJoinMicAwardRsp>() {
                        @Override
                        public void accept(GainJoinMicAwardRsp rsp) throws Exception {
                            if (rsp != null && rsp.iErrCode == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DATA", rsp);
                                AwardGetDialog.newInstance(bundle).show(getFragmentManager(), AwardGetDialog.class.getName());
                                NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_GUEST_CALL_BONUS_ENTRANCE_LIVEROOM, "result", "award");
                            }
                        }
                    }, httpException -> {
                        // For this claim only code 2 shows the not-available toast; others ask to
                        // retry.
                        if (httpException.code == 2) {
                            ToastUtil.showShort(ResourceUtils.getString(R.string.link_mic_award_not));
                        } else {
                            ToastUtil.showShort(ResourceUtils.getString(R.string.try_again));
                        }
                        NikoTrackerManager.getInstance().onEvent(EventEnum.EEVENT_USR_CLICK_GUEST_CALL_BONUS_ENTRANCE_LIVEROOM, "result", "error");
                    });
                }
            }
        });


        // Holder and close controls map to slot numbers 1 and 2 on the link-mic controller. They
        // do nothing before the controller exists, that is before the first join success.
        mLinkSlotHolder1 = mRootView.findViewById(R.id.link_slot_holder_1);
        mLinkSlotHolder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinkMicController != null) {
                    mLinkMicController.performMenu(1);
                }
            }
        });
        mLinkSlotHolder2 = mRootView.findViewById(R.id.link_slot_holder_2);
        mLinkSlotHolder2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinkMicController != null) {
                    mLinkMicController.performMenu(2);
                }
            }
        });

        mLinkSlotClose1 = mRootView.findViewById(R.id.btn_close_holder_1);
        mLinkSlotClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinkMicController != null) {
                    mLinkMicController.performClose(1);
                }
            }
        });
        mLinkSlotClose2 = mRootView.findViewById(R.id.btn_close_holder_2);
        mLinkSlotClose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinkMicController != null) {
                    mLinkMicController.performClose(2);
                }
            }
        });

        // Slot controls stay hidden until realStartLive shows them.
        mLinkSlotHolder1.setVisibility(View.GONE);
        mLinkSlotHolder2.setVisibility(View.GONE);
        mLinkSlotClose1.setVisibility(View.INVISIBLE);
        mLinkSlotClose2.setVisibility(View.INVISIBLE);

        // The status bar height is given to the PK controller as top padding for its layout.
        NikoAnchorPKController.getInstance().setFitSystemPaddingTop(StatusBarUtil.getStatusBarHeight(getActivity()));

        // Both handlers start with the room id known at this point, which realStartLive later
        // replaces.
        errorAndWarningReportHandler = new ErrorAndWarningReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER);
        liveStreamReportHandler = new LiveStreamReportHandler(mRoomId, UserMgr.getInstance().getUserUdbId(), UserLinkType.LINKER, 0, 0);

        // Outside the official environment, an extra auto-bitrate view is inflated.
        if (!NikoEnv.isOfficial()) {
            ViewStub stubBitrate = (ViewStub) findViewById(R.id.view_stub_auto_bitrate);
            stubBitrate.inflate();
        }
    }

    private void checkPermissions() {
        mRxPermissionHelper = new RxPermissionHelper(getActivity());
        boolean hasCameraPermission = hasCameraPermission();
        boolean hasMicrophonePermission = hasMicrophonePermission();
        LogManager.i(TAG, "onCreate %d %d", hasCameraPermission ? 1 : 0, hasMicrophonePermission ? 1 : 0);
        // The preview starts at once with camera permission; otherwise mPendingPreview records
        // that it is still owed.
        if (hasCameraPermission) {
            startPreview();
        } else {
            mPendingPreview = true;
        }
        if (mHandler == null) {
            mHandler = new LifecycleHandler(this);
        }
        // The permission request is posted through the lifecycle handler, so it runs after the
        // current call returns, and only when either permission is missing.
        mHandler.post(() -> {
            if (!hasCameraPermission || !hasMicrophonePermission) {
                requestPermissionFirst(hasCameraPermission, hasMicrophonePermission);
            }
        });
    }

    protected void setLinkMicQueueListSize(int size) {
        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.setLinkMicQueueListSize(size);
        }
    }

    @Override
    protected void onGiftGuideVisibilityChanged(boolean isVisible) {
        LogUtils.d("onGiftGuideVisibilityChanged " + isVisible);
        if (mAnchorLiveContentFragmentVideo != null) {
            mAnchorLiveContentFragmentVideo.onGuideLayerVisibilityChanged(isVisible);
        }
    }

    @Override
    protected NikoAnchorLiveContentFragmentBase initContentFragment(long roomId, long anchorId) {
        // Keeps a typed reference to the content fragment, which the rest of this class uses for
        // touch views, guides, back presses and the message area height.
        mAnchorLiveContentFragmentVideo = NikoAnchorLiveContentFragmentBase.create(NikoAnchorLiveContentFragmentVideo.class);
        Bundle args = new Bundle();
        args.putLong("room_id", roomId);
        args.putLong("anchor_id", anchorId);
        mAnchorLiveContentFragmentVideo.setArguments(args);
        return mAnchorLiveContentFragmentVideo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TwitterResultReceiver.TwitterResultEvent event) {
        // A successful Twitter share is saved for this anchor and room and the share callback is
        // fired; either way a result toast is shown.
        ToastUtil.showShort(event.ok ? R.string.share_success : R.string.share_fail);
        if (event.ok) {
            ThirdShareManager.getInstance().saveShareInfo(ThirdShareManager.Platfrom.TWITTER,
                mAnchorId, mRoomId);
            ThirdShareManager.getInstance().shareSuccessWithCallback(
                ThirdShareManager.Platfrom.TWITTER);
        }
    }
}

/*
 * Drives an anchor's broadcast screen from the pre-live checks to the end of a live show. When the
 * fragment first becomes visible with a view, checkIfNeedLazyLoad hands off to the subclass.
 * checkLiveRoomInfo then fetches room info and streamer languages together, checks for bans, and
 * either lets getRoomStatus resume an interrupted live or opens the setting fragment. startLive
 * plays a countdown, after which realStartLive sets mIsLiving, mRoomId and mAnchorId, subscribes
 * to room pushes and swaps in the content fragment. stopLiving undoes that state; back press,
 * penalty packets 1, 2 and 9, background timeout and network failures lead either to it or to
 * finishing the activity.
 */
package com.dallevex.niko.broadcast.activity.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.AudioPkStopRsp;
import com.duowan.Show.CrossStopLiveRsp;
import com.duowan.Show.GetCrossRoomInfoRsp;
import com.duowan.Show.GetRoomStatusReq;
import com.duowan.Show.GetRoomStatusRsp;
import com.duowan.Show.LangListResp;
import com.duowan.Show.QueryGameAnchorBonusReq;
import com.duowan.Show.QueryGameAnchorBonusRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.WorldLangEntity;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.wup.WupParser;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApi;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GoogleAdvertisingUtil;
import com.dallevex.niko.base.utils.LifecycleHandler;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.broadcast.activity.AVPermissionDialog;
import com.dallevex.niko.broadcast.activity.AnchorLiveEndExceptionActivity;
import com.dallevex.niko.broadcast.activity.AnchorLiveMonitor;
import com.dallevex.niko.broadcast.activity.NikoAnchorLiveSettingFragment;
import com.dallevex.niko.broadcast.activity.NikoAnchorLivingEndActivity;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.broadcast.bean.LivingPunishCodeEnum;
import com.dallevex.niko.broadcast.bean.RespCodeEnum;
import com.dallevex.niko.broadcast.bean.request.RoomInfoReq;
import com.dallevex.niko.broadcast.bean.response.RoomInfoRsp;
import com.dallevex.niko.broadcast.livesetting.LiveSettingApi;
import com.dallevex.niko.broadcast.widget.CameraPushViewForOffScreenRender;
import com.dallevex.niko.common.bean.TransDownPacketRsp;
import com.dallevex.niko.common.bean.TransDownPacketRspContent;
import com.dallevex.niko.common.data.response.CommonResponseBean;
import com.dallevex.niko.common.utils.NikoDynamicConfigShareHelper;
import com.dallevex.niko.common.websocket.PushNoticeUtil;
import com.dallevex.niko.common.websocket.bean.NikoPublicGiftEffectEvent;
import com.dallevex.niko.common.websocket.bean.PublicGiftEffectEvent;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.common.widget.NikoDataCardDialog;
import com.dallevex.niko.common.widget.NikoLivingRoomStateTipView;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.common.widget.NikoRoomManageDialog;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.homepage.data.bean.HomeRoomScreenShotBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.linkmic.IVideoLinkMicListener;
import com.dallevex.niko.linkmic_award.widget.VideoLinkMicAnchorDialog;
import com.dallevex.niko.livingroom.event.LivingRoomManageResultEvent;
import com.dallevex.niko.livingroom.event.LivingShareEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.serviceapi.request.RoomInfoRequest;
import com.dallevex.niko.livingroom.utils.SharePublicMsgManager;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.livingroom.utils.ThirdShareManager;
import com.dallevex.niko.livingroom.widget.NikoLivingRookieGuideDialog;
import com.dallevex.niko.livingroom.widget.share.ShareDialogFragment;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NewCustomerSystemActivity;
import com.dallevex.niko.usersystem.serviceapi.api.NikoLanguageApi;
import com.dallevex.niko.usersystem.thirdlogin.ThirdLoginUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.permission.PermissionTool;
import huya.com.libcommon.permission.PermissionUtils;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the video and audio anchor rooms. It implements the setting, content, link-mic, monitor
 * and data-card listener interfaces, so those parts call back into it. Subclasses supply the
 * container, the live type, the content fragment, the load and visibility hooks, the close
 * interception and the gift guide reaction.
 */
public abstract class NikoAnchorLiveRoomFragmentBase<T, P extends AbsBasePresenter<T>> extends BaseFragment<T, P>
        implements NikoAnchorLiveSettingFragment.Listener, NikoAnchorLiveContentFragmentBase.Listener,
        IVideoLinkMicListener, AnchorLiveMonitor.Listener, NikoDataCardDialog.Listener {

    /**
     * Log tag passed to many of the KLog and LogManager calls in this class.
     */
    private static final String TAG = "Agora";

    /**
     * Compared against getLiveType(). Video needs camera and microphone; audio needs only the
     * microphone and is not stopped by the background timer.
     */
    public static final int VIDEO_LIVE = 0;
    public static final int AUDIO_LIVE = 1;

    @BindView(R.id.iv_close)
    public View mBtnClose;

    /**
     * Negative codes for why a live ended. Inside this class, stopLiving receives the
     * account-banned, anchor-frozen and background-timeout codes.
     */
    public static final int ERROR_NO_ERROR = -1;
    public static final int ERROR_CODE_ACCOUNT_BANNED = -2;
    public static final int ERROR_FORWARD_FAILED = -3;
    public static final int ERROR_CHANNEL_CONNECTION_LOST = -4;
    public static final int ERROR_HEART_BEAT_FAILED = -5;
    public static final int ERROR_ANCHOR_FROZON = -6;
    public static final int ERROR_APP_BACKGROUND_TIMEOUT = -7;
    public static final int ERROR_VIDEO_SEND_FAILED = -8;
    public static final int ERROR_HARD_ENCODE = -9;
    public static final int ERROR_SOFT_ENCODE = -100;
    public static final int ERROR_VIDEO_LINK_ERROR = -101;
    public static final int ERROR_UNKNOWN = -12;

    /**
     * The setting fragment tag gets "_" plus the live type appended, and showStartLiveCount
     * rebuilds that same string to find and remove it. The two tags must stay in step.
     */
    public static final String SETTING_FRAGMENT_TAG = "SETTING_FRAGMENT_TAG";
    public static final String CONTENT_FRAGMENT_TAG = "CONTENT_FRAGMENT_TAG";
    /**
     * Looked up in showLinkMicListDialog so a second tap does not stack another link-mic dialog.
     */
    public static final String LINK_MIC_LIST_DIALOG_TAG = "LINK_MIC_LIST_DIALOG_TAG";

    /**
     * Countdown animation. Its start removes the setting fragment and its end calls realStartLive,
     * so the live starts only after the animation finishes.
     */
    @BindView(R.id.v_lottie_countdown)
    public NiMoAnimationView mLottieCountDown;

    /**
     * @return 承载本视图的容器ID
     */
    public abstract int getFragmentContainerId();

    /**
     * Any value other than AUDIO_LIVE gets the video rules in onPreStartLive, onStart and onStop.
     * Camera permission in requestPermissionFirst is requested only for exactly VIDEO_LIVE.
     */
    @IntRange(from = 0, to = 10)
    public abstract int getLiveType();

    /**
     * Refreshed from the host activity by getCameraPushView whenever that activity is a
     * NikoBroadcastGroupActivity.
     */
    protected CameraPushViewForOffScreenRender mCameraPushView;

    /**
     * Assigned by dointerceptCloseLivingRoomActivity; onDestroy dismisses it if it is still
     * showing.
     */
    protected NikoNormalDialog mCloseRoomDialog;

    /**
     * Zero means no live room. realStartLive sets it, stopLiving zeroes it, and onDestroy
     * unsubscribes and clears the room only while it is non-zero.
     */
    protected long mRoomId; // 当前主播的房间Id
    protected long mAnchorId; // 当前主播的用户Id
    protected String mToken; // 主播在声网房间中的Token
    protected String mChannelName; // 声网房间的ChannelName
    /**
     * Both requestPermissionFirst and requestPermissionSwitchCamera dereference this helper, so it
     * must be assigned before either runs.
     */
    protected RxPermissionHelper mRxPermissionHelper;
    /**
     * Set when camera access had to be requested, so the preview starts once the camera is
     * granted. The requestPermissionFirst result handler clears it before calling startPreview.
     */
    protected boolean mPendingPreview = false;
    /**
     * True from realStartLive until stopLiving. It decides whether back press finishes at once,
     * whether onStop arms the background timer, and whether penalty packets 2 and 9 stop the live.
     */
    protected boolean mIsLiving = false;
    /**
     * Replaced by registerLiveMonitor and stopped by stopLiving.
     */
    protected AnchorLiveMonitor mLiveMonitor;
    /**
     * Told when the countdown starts, with the live type.
     */
    protected AnchorLiveListener mAnchorLiveListener;

    /**
     * Built in initViewsAndEvents and destroyed by stopLiving. showExceptionHint and
     * hideExceptionHint write to it.
     */
    private NikoLivingRoomStateTipView mNikoLivingRoomStateTipView;
    /**
     * Background timer armed in onStop and disposed in onStart, so only the latest one can fire.
     */
    private Disposable mDelayStopLiveTimer;
    /**
     * The pending Twitter callbacks are held until callActivityResult forwards one activity result
     * to them and then clears them.
     */
    private NikoAnchorLiveSettingFragment.TwitterShareListener mPendingShareTwitterListener;
    private Consumer<Boolean> mPendingShareToTwitter;
    /**
     * Created once in onCreate and kept if onCreate runs again on the same instance.
     */
    protected LifecycleHandler mHandler;

    /**
     * Reads the host activity's field on every call. When the host is another activity type it
     * returns whatever was cached before, which may be null.
     */
    public CameraPushViewForOffScreenRender getCameraPushView() {
        if (getActivity() != null && getActivity() instanceof NikoBroadcastGroupActivity) {
            mCameraPushView = ((NikoBroadcastGroupActivity)getActivity()).mCameraPushView;
        }
        return mCameraPushView;
    }

    public void setAnchorLiveListener(AnchorLiveListener listener) {
        mAnchorLiveListener = listener;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_anchor_livingroom_base;
    }

    /**
     * Only event code 6 carrying a TransDownPacketRsp is handled. Out of its list, only the entry
     * with the smallest priority is acted on. For example, priorities 3, 1 and 2 lead to the
     * priority-1 packet. A null or empty list is ignored.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 6) {
            if (eventCenter.getData() instanceof TransDownPacketRsp) {
                TransDownPacketRsp rsp = (TransDownPacketRsp) eventCenter.getData();
                List<TransDownPacketRspContent> contentList = rsp.getTransDownPacketRspContent();
                if (contentList != null && !contentList.isEmpty()) {
                    TransDownPacketRspContent packetRsp = Collections.min(contentList, new Comparator<TransDownPacketRspContent>(){
                        @Override
                        public int compare(TransDownPacketRspContent o1, TransDownPacketRspContent o2) {
                            return o1.getPriority().compareTo(o2.getPriority());
                        }
                    });
                    handlerPacket(packetRsp);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivingRoomManageResultEvent event) {
        if (event != null) {
            if (event.manage == 1 || event.manage == 2) {
                KLog.debug(NikoAnchorLiveRoomFragmentBase.class.getSimpleName(), event.toString());
            }
        }
    }

    /**
     * Caches the push view and builds the state tip bar over the window's decor view. The tip
     * bar's close button goes through onBackPress, the same path as the close icon.
     */
    @Override
    protected void initViewsAndEvents() {
        LogUtils.d("Broadcast->initViewsAndEvents");
        mCameraPushView = getCameraPushView();

        mNikoLivingRoomStateTipView = new NikoLivingRoomStateTipView.Builder()
                .withContext(getActivity())
                .withParentView((ViewGroup) getActivity().getWindow().getDecorView())
                .setNormalColor(R.color.color_00b359)
                .setErrorColor(R.color.color_ff5364)
                .setDelayTime(3)
                .setShowCloseBtn(true)
                .setOnCloseListener(v -> onBackPress())
                .build();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHandler == null) {
            mHandler = new LifecycleHandler(this);
        }
    }

    /**
     * Marks the view as created before the base inflates it. setUserVisibleHint and onViewCreated
     * both need this flag before they start loading.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        LogUtils.d("Broadcast->onCreateView");

        isViewCreate = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Lazy-load gate. Loading runs in whichever of onViewCreated or setUserVisibleHint(true) comes
     * second with both conditions met. The first time it calls checkIfNeedLazyLoad; later times
     * call onVisible.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtils.d("Broadcast->onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        if (isViewCreate && getUserVisibleHint()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                checkIfNeedLazyLoad();
            } else {
                onVisible();
            }
        }
    }

    /**
     * Written from several lifecycle callbacks. onDestroyView resets both flags, so a recreated
     * view goes through checkIfNeedLazyLoad again.
     */
    private volatile boolean isViewCreate = false;
    private volatile boolean isFirstVisible = true;
    /**
     * Start time in milliseconds of the latest updateRoomInfo call. The quality collector receives
     * the time elapsed since then.
     */
    private long refreshLiveRoomInfoTime = 0;

    @Override
    protected void onFirstUserVisible() {
        //主播界面不使用这个回调函数
    }

    /**
     * For example, if the hint turns true before the view exists, nothing runs here. onViewCreated
     * then sees both conditions and does the first load. If the hint turns true after the view
     * exists, the load runs here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("Broadcast->setUserVisibleHint=" + isVisibleToUser
                + " isFirstVisible=" + isFirstVisible + " isViewCreate=" + isViewCreate);

        if (isVisibleToUser && isViewCreate) {
            if (isFirstVisible) {
                isFirstVisible = false;
                checkIfNeedLazyLoad();
            } else {
                onVisible();
            }
        }
    }


    /**
     * Because both flags are reset, lazyLoad runs again once per new view, not once per fragment
     * instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreate = false;
        isFirstVisible = true;
    }

    /**
     * 可见时要执行的逻辑
     */
    protected abstract void onVisible();

    /**
     * 懒加载，只会执行一次
     */
    protected abstract void lazyLoad();

    @Override
    protected void onNetworkConnected(int type) {
        //主播界面不使用这个回调函数
    }

    @Override
    protected void onNetworkDisConnected() {
        //主播界面不使用这个回调函数
    }

    /**
     * roomInfo can be null or a blank DataBean when no room exists yet. The commit is asynchronous
     * and allows state loss, so it can run from network callbacks.
     */
    protected void showSettingFragment( RoomInfoRsp.DataBean roomInfo,ArrayList<WorldLangEntity> streamerLanguageData) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NikoAnchorLiveSettingFragment fragment = NikoAnchorLiveSettingFragment.newInstance(roomInfo, streamerLanguageData,getLiveType());
        fragment.setListener(this);
        ft.replace(getFragmentContainerId(), fragment, SETTING_FRAGMENT_TAG+"_"+getLiveType());
        ft.commitAllowingStateLoss();
    }

    /**
     * Commits synchronously, so the content fragment is attached before realStartLive goes on. The
     * anchor id it is built with must already be set.
     */
    protected void showContentFragment(long roomId) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NikoAnchorLiveContentFragmentBase fragment = initContentFragment(roomId, mAnchorId);
        fragment.setListener(this);
        ft.replace(getFragmentContainerId(), fragment, CONTENT_FRAGMENT_TAG);
        ft.commitNowAllowingStateLoss();
    }

    protected abstract NikoAnchorLiveContentFragmentBase initContentFragment(long roomId, long anchorId);

    /**
     * Status 1, 100, 101 or 102 means a live was still running, so it resumes straight into
     * startLive and skips the setting screen. Before that, 100 and 101 stop the cross room and 102
     * stops the audio PK; these stop requests are not awaited. Status 2 (non-login device)
     * finishes the activity. Any other status stores the cross-room backgrounds and shows the
     * setting screen. A failed request also finishes the activity.
     */
    protected void getRoomStatus(RoomInfoRsp.DataBean roomInfoRsp, ArrayList<WorldLangEntity> list) {
        final long roomId = roomInfoRsp.getId();
        final GetRoomStatusReq req = new GetRoomStatusReq(UdbUtil.createRequestUserId(), roomId);
        addDisposable(RetrofitManager.getInstance().get(LiveInterService.class).GetRoomStatus(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetRoomStatusRsp>() {
                    @Override
                    public void accept(GetRoomStatusRsp rsp) throws Exception {
                        LoadingDialog.hide();
                        KLog.info(TAG, "LivingRoom-->getRoomStatus %d %d %d %s %d",
                                rsp.iStatus, roomId, rsp.sStreamKey, rsp.sForwardUrl, rsp.iStatus);
                        switch (rsp.iStatus) {
                            case 1:
                            case 100:
                            case 101:
                            case 102:
                                KLog.info(TAG, "LivingRoom-->主播异常退出后又开播，查询到正在跨房或者PK,iStatus:" + rsp.iStatus);
                                if (rsp.iStatus == 100 || rsp.iStatus == 101) {
                                    //停止当前的跨房
                                    noticeStopCrossRoom(rsp.getTCrossRoomInfo().lCrossRoomId, rsp.lRoomId);
                                } else if (rsp.iStatus == 102) {
                                    //停止当前语音房PK
                                    noticeStopAudioPk(rsp.getTCrossRoomInfo().lCrossRoomId, rsp.lRoomId);
                                }
                                // The stream key is narrowed to int before it is passed on.
                                startLive(rsp.sStreamCode, rsp.sToken, roomId, rsp.sChannelName, (int) rsp.sStreamKey, rsp.sForwardUrl,
                                        rsp.iWidth, rsp.iHeight, rsp.iFps, rsp.iVideoBitrate);
                                break;
                            case 2:
                                //用户使用的设备为非登录设备
                                ToastUtil.showShort(R.string.start_live_failed_duplicate_device_for_the_user);
                                getActivity().finish();
                                break;
                            default:
                                GetCrossRoomInfoRsp crossRoomInfoRsp = rsp.getTCrossRoomInfo();
                                if (crossRoomInfoRsp != null){
                                    NikoAnchorPKController.getInstance()
                                            .setCrossRoomBackgroundImage(crossRoomInfoRsp.sCrossBackgroundUrl, crossRoomInfoRsp.sPkBackgroundUrl);
                                }
                                showSettingFragment(roomInfoRsp, list);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LoadingDialog.hide();
                        getActivity().finish();
                    }
                }));
    }


    /**
     * Fire-and-forget: success and failure are only logged, and the resumed live does not wait for
     * this.
     */
    private void noticeStopCrossRoom(final long crossId, final long roomId) {
        addDisposable(CrossRoomApi.getInstance().stopCrossRoom(crossId, roomId)
                .subscribe(new Consumer<CrossStopLiveRsp>() {
                    @Override
                    public void accept(CrossStopLiveRsp rsp) throws Exception {
                        KLog.info(TAG, "跨房取消成功:" + rsp.iRet);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, "跨房取消失败:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 结束声网Pk
     *
     * @param pkId   ,PkId
     * @param roomId ,主播房间Id
     */
    private void noticeStopAudioPk(final long pkId, final long roomId) {
        KLog.info(TAG, "LivingRoom-->pkId:" + pkId + " roomId:" + roomId);
        // AudioPkStop takes the room id first and the PK id second.
        addDisposable(AudioPkApi.AudioPkStop(roomId, pkId)
                .subscribe(new Consumer<AudioPkStopRsp>() {
                    @Override
                    public void accept(AudioPkStopRsp audioPkStopRsp) throws Exception {
                        KLog.info(TAG, "语音房Pk取消成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.info(TAG, "语音房Pk取消失败:" + throwable.getMessage());
                    }
                }));
    }


    /**
     * The arguments say whether each permission is already held; onPreStartLive passes its check
     * results. Camera is requested only for video live without it, and the microphone only when it
     * is missing. For example, video with camera held and microphone missing requests RECORD_AUDIO
     * alone.
     */
    @SuppressLint("CheckResult")
    protected void requestPermissionFirst(final boolean needCamera, final boolean needMicrophone) {
        final boolean camera = getLiveType() == VIDEO_LIVE && !needCamera ? !needCamera : false;
        final boolean microphone = !needMicrophone;
        String[] permissions = convertPermission(camera, microphone);

        addDisposable(mRxPermissionHelper.requestNoRationale(permissions) //只有视频直播才申请相机权限
                .compose(getRxFragmentLifeManager().<List<PermissionValue>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<PermissionValue>>() {
                    @Override
                    public void accept(List<PermissionValue> permissionValues) throws Exception {
                        KLog.info(TAG,"permissionValues = %s",permissionValues);
                        // Both default to 1, so a permission that was not requested counts as type
                        // 1. For example, a pending preview starts even when only the microphone
                        // was asked for.
                        int cameraType = 1;
                        int audioType = 1;
                        for (PermissionValue pv : permissionValues) {
                            if (pv.permission.equals(Manifest.permission.CAMERA)) {
                                cameraType = pv.type;
                            } else if (pv.permission.equals(Manifest.permission.RECORD_AUDIO)) {
                                audioType = pv.type;
                            }
                        }
                        if (cameraType == 1 && mPendingPreview) {
                            mPendingPreview = false;
                            startPreview();
                        }
                        // Type 4 for either permission opens one dialog naming both. Its settings
                        // button tries the permission screen and falls back to the app details
                        // screen.
                        if (cameraType == 4 || audioType == 4) {
                            showPermissionDialog(cameraType == 4, audioType == 4,
                                    new AVPermissionDialog.Listener() {
                                        @Override
                                        public void gotoPermissionSettings() {
                                            if (!PermissionTool.gotoPermissionSetting(getActivity())) {
                                                PermissionTool.gotoAppDetailSetting(getActivity(), getActivity().getPackageName());
                                            }
                                        }

                                        @Override
                                        public void onClose() {

                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));

    }

    /**
     * Requests CAMERA only. Type 1 starts the preview; type 4 opens the camera permission dialog.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionSwitchCamera() {
        final String permission = Manifest.permission.CAMERA;

        addDisposable(mRxPermissionHelper.requestNoRationale(permission)
                .compose(getRxFragmentLifeManager().<PermissionValue>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<PermissionValue>() {
                    @Override
                    public void accept(final PermissionValue value) throws Exception {
                        switch (value.type) {
                            case 1:
                                startPreview();
                                break;
                            case 4:
                                // The dialog's settings button opens the permission screen, or the
                                // app details screen when that fails.
                                showPermissionDialog(true, false,
                                        new AVPermissionDialog.Listener() {
                                            @Override
                                            public void gotoPermissionSettings() {
                                                if (value.type == 3) {
                                                    addDisposable(mRxPermissionHelper.requestNoRationale(permission)
                                                            .compose(getRxFragmentLifeManager().<PermissionValue>bindUntilEvent(FragmentEvent.DESTROY))
                                                            .subscribe(new Consumer<PermissionValue>() {
                                                                @Override
                                                                public void accept(PermissionValue value) throws Exception {
                                                                    if (value.type == 1) {
                                                                        startPreview();
                                                                    }
                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception {

                                                                }
                                                            }));
                                                } else {
                                                    if (!PermissionTool.gotoPermissionSetting(getActivity())) {
                                                        PermissionTool.gotoAppDetailSetting(getActivity(), getActivity().getPackageName());
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onClose() {

                                            }
                                        });
                                break;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Order is camera then microphone. With both false the array is empty; with camera false and
     * microphone true it holds only RECORD_AUDIO.
     */
    private String[] convertPermission(boolean camera, boolean microphone) {
        List<String> permissions = new ArrayList<>();
        if (camera) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (microphone) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        return permissionArray;
    }

    private void showPermissionDialog(boolean camera, boolean microphone, AVPermissionDialog.Listener listener) {
        AVPermissionDialog dialog = AVPermissionDialog.newInstance(camera, microphone);
        dialog.setOnClickListener(listener);
        dialog.show(getFragmentManager(), AVPermissionDialog.class.getName());
    }

    /**
     * 麦克风权限
     *
     * @return
     */
    protected boolean hasMicrophonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
        } else {
            return PermissionTool.checkAVPermission();
        }
    }

    /**
     * Below Android M camera access is taken as granted.
     */
    protected boolean hasCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA);
        } else {
            return true;
        }
    }

    /**
     * Marks a pending preview when camera is asked for, then runs requestPermissionSwitchCamera,
     * which requests CAMERA only.
     */
    public void showPermissionDialog(boolean camera, boolean microphone) {
        List<String> permissions = new ArrayList<>();
        if (camera) {
            mPendingPreview = true;
            permissions.add(Manifest.permission.CAMERA);
        }
        if (microphone) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }

        String[] permissionArray = new String[permissions.size()];
        permissions.toArray(permissionArray);
        requestPermissionSwitchCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasCameraPermission()) {
            startPreview();
        }
        if (mIsLiving && getLiveType() != AUDIO_LIVE) {
            if (mDelayStopLiveTimer != null) {
                mDelayStopLiveTimer.dispose();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mIsLiving && getLiveType() != AUDIO_LIVE) {
            if (mDelayStopLiveTimer != null) {
                mDelayStopLiveTimer.dispose();
            }
            addDisposable(
                    mDelayStopLiveTimer = Observable.timer(2, TimeUnit.MINUTES, Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    KLog.info(TAG, "activity.onStop > 2min, getActivity().finish()()");
                                    NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "app_background_timeout");
                                    NikoAnchorLivingEndActivity.show(getActivity(), mRoomId);
                                    stopLiving(ERROR_APP_BACKGROUND_TIMEOUT);
                                    getActivity().finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            })
            );
        }
    }

    /**
     * Empty hook for subclasses, called from onStart, the permission results and
     * callActivityResult.
     */
    protected void startPreview() {

    }

    protected void stopPreview() {
    }

    @Override
    public void onDestroy() {
        if (mLottieCountDown != null) {
            mLottieCountDown.cancelAnimation();
        }
        if (mCloseRoomDialog != null && mCloseRoomDialog.isShowing()) {
            mCloseRoomDialog.dismissDialog();
            mCloseRoomDialog = null;
        }

        super.onDestroy();
        LogUtils.i("Broadcast->onDestroy mRoomId=" + mRoomId);

        if (mRoomId != 0){
            PushNoticeUtil.getInstance().unSubscribe(mRoomId);
            LivingRoomManager.getInstance().clearRoomInfo();

            NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_CHARACTER, "character", "streamer");
        }
        SharePublicMsgManager.getInstance().clear();
    }

    /**
     * The parameters pass through unchanged to realStartLive. Both listener callbacks do nothing
     * once the activity is finishing, so a closed screen neither removes the setting fragment nor
     * starts the live.
     */
    private void showStartLiveCount(final String streamName, final String token
            , final long roomId, final String channelName
            , final int key, final String rtmpUrl
            , final int width, final int height, final int fps, final int bitrate){
        mLottieCountDown.setVisibility(View.VISIBLE);
        mLottieCountDown.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!getActivity().isFinishing()){
                    mLottieCountDown.setVisibility(View.GONE);
                    realStartLive(streamName, token, roomId, channelName, key, rtmpUrl, width, height, fps, bitrate);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!getActivity().isFinishing()){
                    if (mAnchorLiveListener != null) {
                        mAnchorLiveListener.onLiveCountdownStart(getLiveType());
                    }
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // Rebuilt from SETTING_FRAGMENT_TAG and the live type exactly as
                    // showSettingFragment did, so the setting fragment of this live type is the
                    // one removed.
                    Fragment fragment = fm.findFragmentByTag(SETTING_FRAGMENT_TAG+"_"+getLiveType());
                    if (fragment != null) {
                        ft.remove(fragment);
                        ft.commitAllowingStateLoss();
                    }
                }
            }
        });
        mLottieCountDown.playAnimation();
    }

    @Override
    public void startLive(final String streamName, final String token
            , final long roomId, final String channelName, final int key, final String rtmpUrl, final int width, final int height, final int fps, final int bitrate) {
        showStartLiveCount(streamName, token, roomId, channelName, key, rtmpUrl, width, height, fps, bitrate);
    }

    /**
     * The order matters. mAnchorId is set before showContentFragment builds the content fragment
     * with it. The room info request is sent before the content fragment appears, but its answer
     * arrives later.
     */
    protected void realStartLive(final String streamName, final String token
            , final long roomId, final String channelName, final int key, final String rtmpUrl
            , final int width, final int height, final int fps, final int bitrate) {

        // When a different room was live, its push subscription is dropped before subscribing to
        // the new one. A zero id means there is nothing to drop.
        if (mRoomId != roomId && mRoomId != 0) {
            PushNoticeUtil.getInstance().unSubscribe(mRoomId);
        }

        mIsLiving = true;
        mRoomId = roomId;
        mAnchorId = UserMgr.getInstance().getUserUdbId();
        LivingRoomManager.getInstance().setRoomInfo(mRoomId, UserMgr.getInstance().getUserUdbId(), false, "AnchorLiveRoom");
        LivingRoomManager.getInstance().setIsBroadcast(true);

        // 获取房间信息
        updateRoomInfo(roomId);
        // Read only for the log line below.
        int livingType = LivingRoomManager.getInstance().getLivingRoomType();

        KLog.info(TAG,"LivingRoom-->realStartLive channelName=%s || token=%s || key=%d || mRoomId=%d || udbId=%d || isUseHysdk=%s || addPublishUrl=%s || livType=%d", channelName, token, key, mRoomId, mAnchorId, MediaSDKWrapper.getInstance().isUseHysdk(), rtmpUrl, livingType);
        showContentFragment(mRoomId);
        PushNoticeUtil.getInstance().subscribe(roomId);
        NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID, "value", CommonUtil.getAndroidId(CommonApplication.getContext()), "adId", GoogleAdvertisingUtil.getAdvertisingID(CommonApplication.getContext()), "from", "golive_click_success");

    }

    /**
     * Starts watching the live show of roomId; a monitor left from an earlier show is stopped.
     */
    protected void registerLiveMonitor(long roomId) {
        if (mLiveMonitor != null) {
            mLiveMonitor.stop();
        }
        mLiveMonitor = new AnchorLiveMonitor(roomId, this);
        mLiveMonitor.start();
    }

    /**
     * Tears down the tip view, the monitor and the push subscription, then zeroes mRoomId and
     * clears mIsLiving. From then on, onBackPress finishes at once and onDestroy skips room
     * cleanup.
     */
    protected void stopLiving(int errorCode) {
        if (mNikoLivingRoomStateTipView != null) {
            mNikoLivingRoomStateTipView.destroy();
        }

        if (mLiveMonitor != null) {
            mLiveMonitor.stop();
        }

        if (mRoomId != 0) {
            PushNoticeUtil.getInstance().unSubscribe(mRoomId);
            mRoomId = 0;
        }
        mIsLiving = false;
    }

    /**
     * 获取房间信息
     */
    private void updateRoomInfo(long roomId) {
        refreshLiveRoomInfoTime = System.currentTimeMillis();
        RoomInfoRequest request = new RoomInfoRequest();
        request.mRoomId = roomId;
        request.mUserId = UserMgr.getInstance().getUserId();
        request.mAnchorId = UserMgr.getInstance().getUserUdbId();
        String secret = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());

        addDisposable(RetrofitManager.getInstance()
                .get(LivingRoomService.class)
                .getRoomInfo(secret, request.getKeyType(), roomId, request.mAnchorId, UserRegionLanguageMgr.getAppLanguageId(), CommonUtil.getAndroidId(getActivity()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonResponseBean<RoomBean>>() {
                    @Override
                    public void accept(CommonResponseBean<RoomBean> bean) throws Exception {
                        if (bean != null && bean.getData() != null) {
                            // This log line dereferences bean.getData(), so it runs after the null check.
                            LogManager.i("Agora", "updateRoomInfo return %d %s %d %d %s", bean.getCode(), bean.getMessage()
                                    , bean.getData().getId(), bean.getData().getAnchorId(), bean.getData().getAnchorName());
                            LivingRoomManager.getInstance().getRoomInfo().setPropertiesValue(bean.getData(), true);
                            NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRefreshLiveRoomInfo(System.currentTimeMillis() - refreshLiveRoomInfoTime, "0");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String msg = throwable.getMessage();
                        throwable.printStackTrace();
                        KLog.info("updateRoomInfo failed :" + msg);
                        ToastUtil.showShort("Broadcast failed,msg:" + msg);
                        String errCode = "";
                        if(throwable instanceof RuntimeCodeException){
                            errCode = String.valueOf(((RuntimeCodeException) throwable).code);
                        }
                        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRefreshLiveRoomInfo(System.currentTimeMillis() - refreshLiveRoomInfoTime, errCode);
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }
                }));

    }


    @Override
    public void doShare(Object extras) {

        LivingShareEvent.ShareEventData data = new LivingShareEvent.ShareEventData();
        data.setFullScreen(false);
        data.setShareActionType(0);
        data.setShareContent(ResourceUtils.getString(R.string.share_custom_words));
        data.setShareLink(NikoDynamicConfigShareHelper.getInstance().getShareBaseUrl() + LivingRoomManager.getInstance().getRoomId());
        RoomBean vo = null;
        if (LivingRoomManager.getInstance().getRoomInfo() != null && LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue() != null) {
            vo = LivingRoomManager.getInstance().getRoomInfo().getPropertiesValue();
        }
        if (vo != null) {
            List<HomeRoomScreenShotBean> roomScreenshots = vo.getRoomScreenshots();
            if (roomScreenshots != null ) {
                if (roomScreenshots.size() > 0) {
                    if (!CommonUtil.isEmpty(roomScreenshots.get(0).getUrl())) {
                        data.setShareImageUrl(roomScreenshots.get(0).getUrl());
                    }
                }
            }
            data.setAnchorName(vo.getAnchorName());
        }
        showShareDialog(data.getShareActionType(), data.getShareImageUri(), data.getShareImageUrl(), data.getShareContent(), data.getShareLink(), data.getAwardInfo(), null,data.getAnchorName(),extras);
    }

    @Override
    public void toggleBeautySettings() {

    }

    @Override
    public void switchCamera() {
        if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
            mPendingPreview = true;
            requestPermissionSwitchCamera();
        } else {
            onSwitchCamera();
        }
    }

    /**
     * 子类可重载些方法在切换摄像头后进行ui的变更
     */
    protected void onSwitchCamera() {

    }

    @Override
    public void showLinkMicListDialog() {
        if (mRoomId != 0) {
            FragmentManager fm = getFragmentManager();
            Fragment fragment = fm.findFragmentByTag(LINK_MIC_LIST_DIALOG_TAG);
            if (fragment == null) {
                VideoLinkMicAnchorDialog dialog = VideoLinkMicAnchorDialog.newInstance();
                dialog.setListener(this);
                dialog.show(fm, LINK_MIC_LIST_DIALOG_TAG);
                fm.executePendingTransactions();
            }
        }
        if (SharedPreferenceManager.ReadBooleanPreferences("linkmic", "anchor_guide_dialog_shown", true)) {
            showLinkMicDialogGuide();
        }
    }

    @Override
    public void showLinkMicDialogGuide() {
        SharedPreferenceManager.WriteBooleanPreferences("linkmic", "anchor_guide_dialog_shown", false);
        NikoLivingRookieGuideDialog dialog = NikoLivingRookieGuideDialog.newInstance(1);
        dialog.setOnStartClickListener(new NikoLivingRookieGuideDialog.OnStartClickListener() {
            @Override
            public void onStartClick() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUIDE_EXPERIENCE_NOW);
            }

            @Override
            public void onDismissClick() {
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUIDE_CLOSE);
            }
        });
        dialog.showAllowingStateLoss(getFragmentManager(), null);
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog(int shareActionType, Uri imageUri, String imageUrl, String content, String link, ShareDialogFragment.AwardInfo awardInfo, EventEnum eventEnum,String anchorName,Object extras) {
        if (getFragmentManager() == null || getActivity().isFinishing()) {
            return;
        }
        ShareDialogFragment shareDialogFragment = (ShareDialogFragment) getFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        if (shareDialogFragment == null) {
            shareDialogFragment = new ShareDialogFragment();
        }
        if (!shareDialogFragment.isAdded()) {
            shareDialogFragment.setRoomId(mRoomId);
            shareDialogFragment.setAnchorId(mAnchorId);
            shareDialogFragment.setShareActionType(shareActionType);
            shareDialogFragment.setShareImageUri(imageUri);
            shareDialogFragment.setShareImageUrl(imageUrl);
            shareDialogFragment.setShareContent(content);
            shareDialogFragment.setShareLink(link);
            shareDialogFragment.setAwardInfo(awardInfo);
            shareDialogFragment.setReportEventEnum(eventEnum);
            shareDialogFragment.setAnchorName(anchorName);
            // 显示IM分享按钮
            shareDialogFragment.setShowShareImBtn(true);
            shareDialogFragment.setExtras(extras);
            try {
                shareDialogFragment.show(getFragmentManager(), ShareDialogFragment.class.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onPreStartLive() {
        boolean hasCameraPermission = hasCameraPermission();
        boolean hasMicrophonePermission = hasMicrophonePermission();

        LogManager.i(TAG, "onPreStartLive check microphone permission %d camera permission %d", hasMicrophonePermission ? 1 : 0, hasCameraPermission ? 1 : 0);

        if (getLiveType() == AUDIO_LIVE) {
            if (!hasMicrophonePermission) {
                requestPermissionFirst(hasCameraPermission, hasMicrophonePermission);
            }
        } else {
            if (!hasCameraPermission || !hasMicrophonePermission) {
                requestPermissionFirst(hasCameraPermission, hasMicrophonePermission);
            }
        }
        boolean hasPermission = getLiveType() == AUDIO_LIVE ? hasMicrophonePermission : hasCameraPermission && hasMicrophonePermission;
        return hasPermission;
    }

    protected void checkLiveRoomInfo() {
        // Sends both requests together; zip emits only when room info and languages have both
        // arrived. The anchor id is set only when user info exists. A banned user finishes the
        // activity, and a banned anchor gets the frozen dialog. A non-zero room id goes on to
        // getRoomStatus, which hides the loading dialog itself; otherwise the setting screen opens
        // with the possibly null room data.
        LoadingDialog.show(getActivity());
        RoomInfoReq liveRoomRequest = new RoomInfoReq();
        if (UserMgr.getInstance().getUserInfo() != null) {
            liveRoomRequest.setAnchorId(UserMgr.getInstance().getUserUdbId());
        }
        Observable<RoomInfoRsp> liveRoomInfo = LiveSettingApi.liveRoomInfo(liveRoomRequest);
        final Observable<LangListResp> streamerLanguageObservable = NikoLanguageApi.getStreamerLanguage();
        addDisposable(
                Observable.zip(liveRoomInfo, streamerLanguageObservable, new BiFunction<RoomInfoRsp, LangListResp, Pair<RoomInfoRsp, LangListResp>>() {
                    @Override
                    public Pair<RoomInfoRsp, LangListResp> apply(RoomInfoRsp roomInfoRsp, LangListResp langListResp) throws Exception {
                        return Pair.create(roomInfoRsp, langListResp);
                    }
                })
                        .compose(RxThreadComposeUtil.<Pair<RoomInfoRsp, LangListResp>>applySchedulers())
                        .subscribe(new Consumer<Pair<RoomInfoRsp, LangListResp>>() {
                            @Override
                            public void accept(Pair<RoomInfoRsp, LangListResp> pair) throws Exception {
                                RoomInfoRsp.DataBean roomInfoRsp = pair.first.getData();
                                if (roomInfoRsp != null && roomInfoRsp.getUserIsBan() != 0) {
                                    getActivity().finish();
                                    ToastUtil.showShort(R.string.user_account_banned_10405);
                                } else if (roomInfoRsp != null && roomInfoRsp.getAnchorIsBan() != 0) {
                                    LoadingDialog.hide();
                                    showAnchorFrozonDialog();
                                } else {
                                    ArrayList<WorldLangEntity> tLangList = pair.second.getVWorldLangList();
                                    if (roomInfoRsp != null && roomInfoRsp.getId() != 0) {
                                        getRoomStatus(roomInfoRsp, tLangList);
                                    } else {
                                        LoadingDialog.hide();
                                        showSettingFragment(roomInfoRsp, tLangList);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Only a WUP parse error carrying CODE_11022 falls back to an
                                // empty room. Languages are then fetched alone and the setting
                                // screen opens. Other codes in this branch hide the loading
                                // dialog and show the network error dialog.
                                if (throwable instanceof NSException && throwable.getCause() != null && throwable.getCause() instanceof ParseException) {
                                    WupParser.parseError((NSException) throwable, new WupParser.OnWupCodeParseListener() {
                                        @Override
                                        public void onWupCodeParse(int code) {
                                            if (code == RespCodeEnum.CODE_11022.getCode().intValue()) {
                                                new RoomInfoRsp().setData(new RoomInfoRsp.DataBean());
                                                // Subscribes to the language observable again,
                                                // alone, and opens the setting screen with a blank
                                                // DataBean.
                                                addDisposable(streamerLanguageObservable
                                                        .compose(RxThreadComposeUtil.<LangListResp>applySchedulers())
                                                        .subscribe(new Consumer<LangListResp>() {
                                                            @Override
                                                            public void accept(LangListResp langListResp) throws Exception {
                                                                RoomInfoRsp.DataBean data = new RoomInfoRsp.DataBean();
                                                                ArrayList<WorldLangEntity> tLangList = langListResp.getVWorldLangList();
                                                                LoadingDialog.hide();
                                                                showSettingFragment(data, tLangList);
                                                            }
                                                        }, new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                LoadingDialog.hide();
                                                                throwable.printStackTrace();
                                                                showNetworkErrorDialog();
                                                            }
                                                        }));
                                            } else {
                                                LoadingDialog.hide();
                                                showNetworkErrorDialog();
                                            }
                                        }
                                    });


                                } else {
                                    LoadingDialog.hide();
                                    throwable.printStackTrace();
                                    showNetworkErrorDialog();
                                }
                            }
                        })
        );
    }

    /**
     * Not dismissable by tapping outside. Retry runs checkLiveRoomInfo again from the start; the
     * negative button finishes the activity.
     */
    public void showNetworkErrorDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            new NikoNormalDialog(getActivity())
                    .setPositiveButtonText(getString(R.string.niko_retry))
                    .setOutsideCancelable(false)
                    .setMessage(getString(R.string.network_error))
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onPositiveButtonClick(View view) {
                            checkLiveRoomInfo();
                        }

                        @Override
                        public void onNegativeButtonClick(View view) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    })
                    .show();
        }
    }

    @OnClick(R.id.iv_close)
    void onClose() {
        onBackPress();
    }


    @Override
    public boolean onBackPress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return super.onBackPress();
        }
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_CLICK);
        if (!mIsLiving) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return super.onBackPress();
        }

        LoadingDialog.show(getActivity());
        QueryGameAnchorBonusReq queryGameAnchorBonusReq = new QueryGameAnchorBonusReq();
        queryGameAnchorBonusReq.tId = UdbUtil.createRequestUserId();
        addDisposable(RetrofitManager.getInstance().get(LivingRoomService.class).queryGameAnchorBonus(queryGameAnchorBonusReq).compose(RxThreadComposeUtil.<QueryGameAnchorBonusRsp>applySchedulers())
                .subscribe(new Consumer<QueryGameAnchorBonusRsp>() {
                    @Override
                    public void accept(QueryGameAnchorBonusRsp queryGameAnchorBonusRsp) throws Exception {
                        KLog.debug("QueryGameAnchorBonusRsp= " + queryGameAnchorBonusRsp.toString());
                        LoadingDialog.hide();
                        dointerceptCloseLivingRoomActivity(queryGameAnchorBonusRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.hide();
                        dointerceptCloseLivingRoomActivity(null);
                        KLog.error(throwable.getMessage());
                    }
                }));

        return true;
    }


    /**
     * Returning true suppresses the end-live dialog. The response is null when the bonus query
     * failed.
     */
    protected abstract boolean interceptCloseLivingRoomActivity(QueryGameAnchorBonusRsp queryGameAnchorBonusRsp);

    /**
     * Opens the end screen with the current room id and finishes without calling stopLiving.
     * mRoomId is still set, so onDestroy unsubscribes pushes and clears the room.
     */
    protected void dialogPositiveClick() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_CONFIRM_CLICK, "ok", "1");
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "end_button_click");
        NikoAnchorPKController.getInstance().setIsLinkMic(false);
        NikoAnchorLivingEndActivity.show(getActivity(), mRoomId);
        getActivity().finish();
    }

    /**
     * Only when the subclass does not intercept, it builds and keeps the end dialog, which has one
     * confirm button plus a close button.
     */
    private void dointerceptCloseLivingRoomActivity(QueryGameAnchorBonusRsp queryGameAnchorBonusRsp) {
        if (!interceptCloseLivingRoomActivity(queryGameAnchorBonusRsp)) {
            mCloseRoomDialog = new NikoNormalDialog(getActivity())
                    .setMessage(getString(R.string.live_room_end_dialog_msg))
                    .setNegativeButtonVisible(false)
                    .setPositiveButtonText(getString(R.string.live_room_end_dialog_btn_end))
                    .showCloseButton(true)
                    .setListener(new NikoNormalDialog.Listener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onPositiveButtonClick(View view) {
                            dialogPositiveClick();
                        }

                        @Override
                        public void onNegativeButtonClick(View view) {

                        }
                    });
            mCloseRoomDialog.show();
        }
    }

    /**
     * The live type passed to onLiveCountdownStart is getLiveType() at the moment the countdown
     * starts.
     */
    public interface AnchorLiveListener {
        void onLiveCountdownStart(int liveType);

        void onRealStartLive();
    }


    /**
     * Penalty id 1 stops the live without a dialog. Ids 2 and 9 stop it only while living and then
     * show the frozen dialog with the text for the violation type. Ids 5 to 8 and any others do
     * nothing.
     */
    private void handlerPacket(TransDownPacketRspContent transDownPacketRspContent) {
        KLog.info("handlerPacket TransDownPacketRspContent=" + transDownPacketRspContent.toString());
        switch (transDownPacketRspContent.getPenaltyInformationId()) {
            case 1:
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "account_exception");
                stopLiving(ERROR_CODE_ACCOUNT_BANNED);
                break;
            case 2:
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "account_exception");
                if (mIsLiving) {
                    stopLiving(ERROR_ANCHOR_FROZON);
                }
                showAnchorFrozonDialog(LivingPunishCodeEnum.getMsgTxt(transDownPacketRspContent.getViolationType()));
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            case 9:
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "stream_cut");
                if (mIsLiving) {
                    stopLiving(ERROR_ANCHOR_FROZON);
                }
                showAnchorFrozonDialog(LivingPunishCodeEnum.getMsgTxt(transDownPacketRspContent.getViolationType()));
                break;
        }

    }


    /**
     * A null message selects the plain banned text without a title.
     */
    @Override
    public void showAnchorFrozonDialog() {
        showAnchorFrozonDialog(null);
    }

    /**
     * Null shows the default banned message. An empty string shows the banned title with the
     * fallback punishment text in red, and any other text is shown in red under that title.
     * Dismissing finishes the activity; the positive button opens customer service only for a
     * logged-in user.
     */
    public void showAnchorFrozonDialog(String errMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            NikoNormalDialog dialog = new NikoNormalDialog(getActivity());
            dialog.setNegativeButtonVisible(false)
                    .setOutsideCancelable(false)
                    .showCloseButton(true);
            if (errMsg == null) {
                dialog.setPositiveButtonText(getString(R.string.official_service_center))
                        .setMessage(getString(R.string.message_anchor_living_channel_banned));
            } else {
                dialog.setTitleText(getString(R.string.message_anchor_living_channel_banned))
                        .setPositiveButtonText(getString(R.string.official_service_center))
                        .setMessage(TextUtils.isEmpty(errMsg) ? getString(R.string.niko_living_room_punish_16015) : errMsg)
                        .setMessageColor(getResources().getColor(R.color.color_FF5364));
            }
            dialog.setListener(new NikoNormalDialog.Listener() {
                @Override
                public void onDismiss() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onPositiveButtonClick(View view) {
                    if (UserMgr.getInstance().isLogged() && getActivity() != null) {
                        Intent intent = new Intent(getActivity(), NewCustomerSystemActivity.class);
                        startActivity(intent);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_SERVICE_CLICK);
                    }
                }

                @Override
                public void onNegativeButtonClick(View view) {

                }
            })
                    .show();
        }
    }

    @Override
    public void onUserAccountBanned() {
        getActivity().finish();
        ToastUtil.show(R.string.sequence_closure_desc, 5000);
    }

    /**
     * Both gift event types lead to the one-time gift guide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftSubscribe(NikoPublicGiftEffectEvent event) {
        showGiftGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publicGiftSubscribe(PublicGiftEffectEvent event) {
        showGiftGuide();
    }

    protected abstract void onGiftGuideVisibilityChanged(boolean visible);

    /**
     * Inflated at most once. After that mVGiftGuide is non-null and blocks further inflation.
     */
    @BindView(R.id.vs_gift_guide)
    public ViewStub mVsGiftGuide;
    private View mVGiftGuide;

    /**
     * The stored flag is cleared before inflating, so the guide shows once for this stored
     * preference. The root click listener swallows taps so they do not reach views beneath it.
     * Only the finish button hides the guide and reports false to the subclass.
     */
    protected void showGiftGuide() {
        // 首次收到礼物
        if (SharedPreferenceManager.ReadBooleanPreferences("guide", "is_first_show_gift", true)
                && mVGiftGuide == null && mVsGiftGuide != null) {
            SharedPreferenceManager.WriteBooleanPreferences("guide", "is_first_show_gift", false);
            mVGiftGuide = mVsGiftGuide.inflate();
            mVGiftGuide.setVisibility(View.VISIBLE);
            mVGiftGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点非确定按钮区域，不取消该view
                }
            });
            mVGiftGuide.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVGiftGuide.setVisibility(View.GONE);
                    onGiftGuideVisibilityChanged(false);
                }
            });
            onGiftGuideVisibilityChanged(true);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }



    protected boolean isZilching() {
        return false;
    }

    @Override
    public void shareToTwitter(String shareContent, String imageUrl, final String shareLink, final NikoAnchorLiveSettingFragment.TwitterShareListener listener) {
        mPendingShareTwitterListener = listener;
        Consumer<Boolean> consumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (!success) {
                    listener.onFailed();
                } else {
                    listener.onTwitterShareUI();
                }
            }
        };

        if (TextUtils.isEmpty(imageUrl)) {
            if (TextUtils.isEmpty(UserMgr.getInstance().getUserInfo().avatarUrl)) {
                ShareUtil.shareToTwitterSilence(getActivity(), shareContent, R.drawable.place_holder_recommend, shareLink, consumer);
            } else {
                ShareUtil.shareToTwitterSilence(getActivity(), shareContent, UserMgr.getInstance().getUserInfo().avatarUrl, shareLink, consumer);
            }
        } else {
            ShareUtil.shareToTwitterSilence(getActivity(), shareContent, imageUrl, shareLink, consumer);
        }
    }

    /**
     * The consumer is kept so callActivityResult knows a login result should go to ThirdLoginUtil.
     */
    public void shareToTwitter(String shareContent, Uri imageUri, final String shareLink, Consumer<Boolean> consumer) {
        mPendingShareToTwitter = consumer;
        ShareUtil.shareToTwitter(getActivity(), shareContent, imageUri, shareLink, mPendingShareToTwitter);
    }

    /**
     * Each pending Twitter callback receives at most one result and is then cleared. The preview
     * restarts, and the third-party share manager receives every result.
     */
    public void callActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPendingShareTwitterListener != null) {
            mPendingShareTwitterListener.onActivityResult(requestCode, resultCode, data);
            mPendingShareTwitterListener = null;
        }

        if (mPendingShareToTwitter != null) {
            ThirdLoginUtil.getInstance().onActivityResult(requestCode, resultCode, data);
            mPendingShareToTwitter = null;
        }
        startPreview();
        ThirdShareManager.getInstance().onActivityResultForThirdShare(requestCode, resultCode, data);
    }

    /**
     * Records the end reason, stops the live with the given code, finishes, and opens the
     * exception screen.
     */
    public void showLiveEndExceptionActivity(int error) {
        KLog.info("LivingRoom-->showLiveEndExceptionActivity,error:" + error);
        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_ENDLIVE_REASON, "reason", "network_anomaly");

        stopLiving(error);
        getActivity().finish();
        Intent intent = new Intent(getActivity(), AnchorLiveEndExceptionActivity.class);
        startActivity(intent);
    }

    /**
     * Appends the code in brackets; for example, -4 gives the network tip text followed by "
     * (-4)".
     */
    @Override
    public void showExceptionHint(int error) {
        KLog.info(TAG, "Broadcast error,errCode : %d", error);
        String message = ResourceUtils.getString(R.string.living_room_end_network_error_tips) + String.format(" (%d)", error);
        mNikoLivingRoomStateTipView.showError(message);
    }

    @Override
    public void hideExceptionHint() {
        mNikoLivingRoomStateTipView.showNormal(ResourceUtils.getString(R.string.network_reconnected));
    }

    @Override
    public void onClickManageButton(UserDataRsp vipDataInfo) {
        if (vipDataInfo != null) {
            showRoomManageDialog(vipDataInfo);
        }
    }

    /**
     * A dialog already found by tag is reused as is, so it keeps the user data it was created
     * with.
     */
    private void showRoomManageDialog(UserDataRsp userDataRsp) {
        FragmentManager fm = getFragmentManager();
        NikoRoomManageDialog dialog = (NikoRoomManageDialog) fm.findFragmentByTag(NikoRoomManageDialog.class.getName());
        if (dialog == null) {
            dialog = NikoRoomManageDialog.newInstance(userDataRsp);
        }
        if (!dialog.isAdded()) {
            dialog.show(fm, NikoRoomManageDialog.class.getName());
        }
    }

    /**
     * Devices without texture encoding get a toast and the activity finishes, so lazyLoad never
     * runs. The tracking type is "live" only for VIDEO_LIVE and "voicelive" for any other type.
     */
    private void checkIfNeedLazyLoad() {
        if (!MediaSDKWrapper.getInstance().isTextureEncodeSupport()) {
            KLog.info(TAG, "The device not support texture encode ");
            ToastUtil.showShort(R.string.device_can_not_support_broadcasting);
            getActivity().finish();
        } else {
            lazyLoad();
            NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_READY_GOPOST_CATCH, "type", getLiveType() == VIDEO_LIVE ? "live" : "voicelive");
        }
    }
}

/*
 * Drives the anchor's go-live sequence for one screen. It first passes three gates: a listener
 * veto, a one-time host agreement and login. It then chains three server calls, and each call
 * reports its timings and failures to the monitor and tracking services. Room info gives a room
 * id, or 0 when absent. The start-live call combines that id with the device location, cover,
 * theme, tag and language, and the push-url call turns the returned start info into stream
 * parameters for the listener. All subscriptions go into one CompositeDisposable that destroy()
 * releases, and most steps return silently once the listener's isAdded() is false.
 */
package com.dallevex.niko.broadcast.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.duowan.Nimo.StreamInfo;
import com.duowan.Show.GetPushUrlReq;
import com.duowan.Show.GetPushUrlRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.LorvaVelErrorParse;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.utils.VersionUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.broadcast.api.LiveInterService;
import com.dallevex.niko.broadcast.bean.LivingOptions;
import com.dallevex.niko.broadcast.bean.LivingParams;
import com.dallevex.niko.broadcast.bean.RespCodeEnum;
import com.dallevex.niko.broadcast.bean.request.LiveSettingReq;
import com.dallevex.niko.broadcast.bean.request.RoomInfoReq;
import com.dallevex.niko.broadcast.bean.response.LiveSettingRsp;
import com.dallevex.niko.broadcast.bean.response.RoomInfoRsp;
import com.dallevex.niko.broadcast.exception.UserException;
import com.dallevex.niko.broadcast.livesetting.LiveConfigProperties;
import com.dallevex.niko.broadcast.livesetting.LiveSettingApi;
import com.dallevex.niko.broadcast.util.ThrowbleTipsToast;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.common.location.NikoLocationHelper;
import com.dallevex.niko.common.utils.UrlUtil;
import com.dallevex.niko.common.widget.NikoAgreementDialog;
import com.dallevex.niko.ui.dialog.LoadingDialog;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.AppsFlyerSdk;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoGetLivingRoomInfoCollector;
import huya.com.libcommon.monitor.NikoGetPushUrlCollector;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoQualityBeginLiveCollector;
import huya.com.libcommon.monitor.NikoStartLiveCollector;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;

public class NikoBroadcastHelper {
    private AppCompatActivity mActivity;
    private OnBroadCastListener mOnBroadCastListener;

    /**
     * Created lazily by addDisposable and never reset, so with RxJava any subscription added after
     * destroy() is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set only from the start-live response in shareAndStartLive. Until then it is 0 or the
     * previous session's id, and that is the value carried by room-info and start-live failure
     * reports.
     */
    private long mRoomId;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mMemFree;
    private int mMemTotal;
    private boolean mIsBeautyEnable;
    /**
     * While true, start() stores its arguments but returns before any check or request;
     * shareAndStartLiveImpl clears it.
     */
    private boolean mPendingStartLive = false;

    /**
     * Taken when the room-info request is sent and used as the start time of every room-info
     * report, including the 11022 path in hockInfoCollector.
     */
    private long mTimeOnBtnClick;
    /**
     * Taken right before the start-live request; start-live reports and the quality collector's
     * start-live duration are measured from it.
     */
    private long mStartLiveTime;

    private String mCoverUrl;
    private String mRoomTheme;
    private int mLiveType;//1:语音直播 0:整屏直播
    /**
     * Stored by shareAndStartLive and read by startLiveImpl, so the public startLiveImpl only
     * works after a successful start-live response.
     */
    private LiveSettingRsp.StartLiveInfo mStartLiveInfo;

    private int mStartLiveTagId;

    /**
     * livingType uses mLiveType's codes; every tracking event sends 0 as "live" and any other
     * value as "voicelive". The definition state is reset to 0 each time a helper is built.
     */
    public NikoBroadcastHelper(AppCompatActivity activity,int livingType) {
        mActivity = activity;
        mLiveType = livingType;
        LiveConfigProperties.setDefinitionState(0);
    }

    /**
     * Every subscription passes through here so that destroy() can cancel all pending request
     * chains together.
     */
    private void addDisposable(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * Callbacks from the host screen. isAdded gates each async step and onPreStartLive can veto
     * the whole start. The first startLive overload receives the server room id, and the second
     * receives push parameters. A true result from doShare pauses the chain until the caller
     * invokes startLiveImpl.
     */
    public interface OnBroadCastListener {
        boolean isAdded();

        boolean onPreStartLive();

        void startLive(long roomId);

        void clearRoomThemeEdit();

        void startLive(String streamCode, String token, long roomId, String channelName, int streamKey, String forwardUrl,
                       int iWidth, int iHeight, int iFps, int iVideoBitrate);

        boolean doShare();

        void doSetRoomLcidData();

        void showAnchorFrozonDialog();

        void onUserAccountBanned();

        String getLiveSettingForEvent();
    }

    /**
     * Cancels any in-flight room-info, start-live or push-url chain, so their success and error
     * callbacks no longer run against the activity or listener.
     */
    public void destroy() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Entry point for the go-live action. The arguments are saved before any check, so a later
     * resume through the agreement dialog or startLiveImpl sees the latest preview size, memory
     * figures, cover, theme and tag. A null listener throws immediately.
     */
    public void start(String coverUrl, String roomTheme,
                      int previewWidth,
                      int previewHeight,
                      boolean isBeautyEnable,
                      int memFree,
                      int memTotal,
                      int startLiveTagId,
                      OnBroadCastListener listener) {
        if (listener == null) {
            throw new NullPointerException("OnBroadCastListener is null");
        }
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mMemFree = memFree;
        mMemTotal = memTotal;
        mIsBeautyEnable = isBeautyEnable;
        mOnBroadCastListener = listener;
        mCoverUrl = coverUrl;
        mRoomTheme = roomTheme;
        mStartLiveTagId = startLiveTagId;

        if (mPendingStartLive) {
            return;
        }

        // The listener can veto the start. The veto is logged to both trackers with result
        // "permission" and device model, and no request is made.
        if (mOnBroadCastListener != null) {
            if (!mOnBroadCastListener.onPreStartLive()) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                        "permission", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                        "permission", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                return;
            }
        }
        //首次开播弹出主播协议托管页面
        if (TextUtils.isEmpty(LiveConfigProperties.getRoomId()) && !LiveConfigProperties.getBroadcasaGreement()) {
            // Reached only while no room id has been saved and the agreement flag is false. A
            // successful push-url response saves a room id, so this dialog is skipped on later
            // starts. Agreeing while the listener is attached records the flag and continues,
            // while declining or a detached listener only shows a toast.
            NikoAgreementDialog dialog = NikoAgreementDialog.newInstance(UrlUtil.getHostProtocolUrl());
            dialog.setOnAgreementClickListener(new NikoAgreementDialog.OnAgreementClickListener() {
                @Override
                public void onAgree(boolean agree) {
                    if (agree && mOnBroadCastListener.isAdded()) {
                        LiveConfigProperties.setBroadcasaGreement(true);
                        runBroadcast();
                    } else {
                        ToastUtil.showShort(R.string.host_agreenment_tips);
                    }
                }
            });
            // Allows state loss so the dialog can still be committed if the activity has already
            // saved its state.
            dialog.showAllowingStateLoss(mActivity.getSupportFragmentManager(), "NikoAgreementDialog");
        } else {
            runBroadcast();
        }
    }

    /**
     * A logged-out user is sent to the login screen and the flow stops; nothing here resumes it
     * after login, so start must be triggered again.
     */
    private void runBroadcast() {
        if (!UserMgr.getInstance().isLogged()) {
            LoginActivity.launch(mActivity, 0, new Bundle());
            return;
        }
        getLiveStreamState();
    }

    /**
     * First server step. It resets the quality collector so each attempt starts with fresh
     * measurements. It shows a loading dialog that, on success, stays up until the start-live call
     * finishes.
     */
    private void getLiveStreamState() {
        if (!mOnBroadCastListener.isAdded()) {
            return;
        }

        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().reset();
        mTimeOnBtnClick = System.currentTimeMillis();
        LoadingDialog.show(mActivity);
        addDisposable(getRoomInfoRspObservable()
                .subscribe(rsp -> {
                    // A response without data is treated as having no room: roomId and anchorId
                    // stay 0, and start-live is still requested with room id 0.
                    RoomInfoRsp.DataBean data = rsp.getData();
                    long roomId = 0, anchorId = 0;
                    if (data != null) {
                        roomId = rsp.getData().getId();
                        anchorId = rsp.getData().getAnchorId();
                    }
                    startLiveRoom(roomId, false);
                    KLog.info("LivingRoom-->getRoomInfoRspObservable, roomId=" + roomId + " anchorId=" + anchorId);
                    // Status "0" marks success, and the response code is passed through unchanged.
                    NikoMonitorManager.getInstance().getNikoGetLivingRoomInfoCollector().reportGetLivingRoomInfo(mTimeOnBtnClick, roomId, "0", rsp.getCode());
                }, e -> {
                    // Failure path: hockInfoCollector decides whether the error still allows going
                    // live, then the dialog is hidden in every case.
                    hockInfoCollector(NikoMonitorManager.getInstance().getNikoGetLivingRoomInfoCollector(), e);
                    e.printStackTrace();
                    LoadingDialog.hide();
                }));
    }

    /**
     * Classifies a room-info failure. For NSException the parser calls back with either a service
     * code or a signal error. Only service code 11022 continues: it starts live with room id 0 and
     * reports status "0" with code "200". Other service codes are only logged.
     */
    private void hockInfoCollector(final NikoGetLivingRoomInfoCollector collectorGetInfo, Throwable e) {
        if (e instanceof NSException) {
            LorvaVelErrorParse.parseError((NSException) e, new LorvaVelErrorParse.OnParse() {
                @Override
                public void onWupCodeParse(int code) {
                    KLog.info("LivingRoom-->onWupCodeParse getRoomInfoRspObservable, code=" + code);
                    if (code == RespCodeEnum.CODE_11022.getCode().intValue()) {
                        startLiveRoom(0, false);
                        KLog.info("LivingRoom-->onWupCodeParse getRoomInfoRspObservable, roomId=" + 0 + " anchorId=" + 0);
                        NikoMonitorManager.getInstance().getNikoGetLivingRoomInfoCollector().reportGetLivingRoomInfo(mTimeOnBtnClick, 0, "0", "200");
                    }
                }

                @Override
                public void onLorvavelParse(int signalErrorType, int signalErrorCode) {
                    KLog.info("LivingRoom-->onLorvavelParse getRoomInfoRspObservable, signalErrorType=" + signalErrorType + " signalErrorCode=" + signalErrorCode);
                    // Signal errors report status "1" with the signal code, using mRoomId as it
                    // stands before any start-live response.
                    collectorGetInfo.reportGetLivingRoomInfo(mTimeOnBtnClick, mRoomId, "1", signalErrorCode + "");
                    ThrowbleTipsToast.showCustomError(signalErrorCode);
                }

            });
        } else {
            KLog.error("LivingRoom-->getRoomInfoRspObservable", e);
            ThrowbleTipsToast.show(e);
            // Other errors show a toast. They report status "1" with code "0" for a socket
            // timeout, status "2" with the exception's code for RuntimeCodeException, and status
            // "2" with -1 otherwise.
            if (e instanceof SocketTimeoutException) {
                collectorGetInfo.reportGetLivingRoomInfo(mTimeOnBtnClick, mRoomId, "1", "0");
            } else if (e instanceof RuntimeCodeException) {
                RuntimeCodeException exception = (RuntimeCodeException) e;
                collectorGetInfo.reportGetLivingRoomInfo(mTimeOnBtnClick, mRoomId, "2", exception.code + "");
            } else {
                collectorGetInfo.reportGetLivingRoomInfo(mTimeOnBtnClick, mRoomId, "2", -1 + "");
            }
        }
    }

    /**
     * Builds the room-info request for the current user; the anchor id is filled only when user
     * info is loaded, otherwise the request is sent without it.
     */
    private Observable<RoomInfoRsp> getRoomInfoRspObservable() {
        LogManager.i("AnchorSettingFragment", "liveRoomInfo %d", UserMgr.getInstance().getUserUdbId());
        RoomInfoReq req = new RoomInfoReq();
        if (UserMgr.getInstance().getUserInfo() != null) {
            req.setAnchorId(UserMgr.getInstance().getUserUdbId());
        }
        return LiveSettingApi.liveRoomInfo(req);
    }

    /**
     * Second server step. It pairs the room id with the device location and sends the start-live
     * request. On success it stores the returned start info and moves on to sharing or the
     * push-url step.
     */
    private void startLiveRoom(long roomId, boolean needRetry) {
        // The collector gets the id known so far, possibly 0, and is updated with the server's id
        // on success.
        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRoomId(roomId);
        if (mOnBroadCastListener != null) {
            mOnBroadCastListener.doSetRoomLcidData();
        }

        // User info and the location start time are captured once here and read later inside the
        // request builder.
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        long startLocationTime = System.currentTimeMillis();

        // A location error is replaced by NikoLocation(0, 0), so the request is still sent with
        // coordinates 0,0 instead of failing the chain.
        addDisposable(Observable.just(roomId)
                .zipWith(NikoLocationHelper.getLocation().onErrorReturnItem(new NikoLocation(0, 0)),
                        new BiFunction<Long, NikoLocation, Pair<Long, NikoLocation>>() {
                            @Override
                            public Pair<Long, NikoLocation> apply(Long roomId, NikoLocation nikoLocation) throws Exception {
                                KLog.info("NikoLocationHelper", "onErrorReturnItem");
                                return Pair.create(roomId, nikoLocation);
                            }
                        })
                .flatMap(new Function<Pair<Long, NikoLocation>, Observable<LiveSettingRsp>>() {// 通知服务器开播
                    @Override
                    public Observable<LiveSettingRsp> apply(Pair<Long, NikoLocation> pair) throws Exception {
                        long roomId = pair.first;
                        LiveSettingReq liveSettingReq = new LiveSettingReq();
                        liveSettingReq.lx = pair.second.longitude;
                        liveSettingReq.ly = pair.second.latitude;
                        liveSettingReq.url = mCoverUrl;
                        liveSettingReq.tagId = mStartLiveTagId;

                        KLog.info("NikoLocationHelper", "NikoLocation=longitude=" + liveSettingReq.lx + "  latitude= " + liveSettingReq.ly);
                        // The location report always uses status "0", even when the fallback (0,
                        // 0) location was used.
                        NikoMonitorManager.getInstance().getNikoGetLocationCollector().reportGetLocation(startLocationTime, roomId, liveSettingReq.lx, liveSettingReq.ly, "0", 0);

                        liveSettingReq.countryCode = UserRegionLanguageMgr.getRegionCode();
                        // A missing GPS country code is sent as an empty string, never null.
                        liveSettingReq.gpsCountryCode = pair.second.countryCode == null ? "" : pair.second.countryCode;
                        liveSettingReq.roomTheme = mRoomTheme;
                        liveSettingReq.roomId = roomId;
                        if (userInfo != null) {
                            liveSettingReq.anchorId = userInfo.udbUserId;
                            liveSettingReq.anchorName = userInfo.nickName;
                        }
                        //开播选择语言
                        liveSettingReq.lcid = UserRegionLanguageMgr.getBroacastLanguageLCID() < 0 ? LanguageUtil.getAppLanguageId2Long() : UserRegionLanguageMgr.getBroacastLanguageLCID();
                        // The lcid logged here is the broadcast language LCID when it is 0 or
                        // more; a negative value makes the request use the app language id
                        // instead.
                        KLog.info(NikoAnchorLiveSettingFragment.class.getSimpleName(),
                                "LivingRoom-->countryCode=" + liveSettingReq.countryCode + " gpsCountryCode=" + liveSettingReq.gpsCountryCode + " liveSettingReq.lcid=" + liveSettingReq.lcid + " liveSettingReq.tagId=" + liveSettingReq.tagId);

                        // Taken after the location arrives, so the start-live duration excludes
                        // the location lookup.
                        mStartLiveTime = System.currentTimeMillis();
                        return LiveSettingApi.startLive(liveSettingReq);
                    }
                })
                .subscribe(rsp -> {
                    // The dialog is hidden before the listener receives the server-assigned room
                    // id.
                    LoadingDialog.hide();
                    NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector().setRoomId(rsp.getData().getId());
                    mOnBroadCastListener.startLive(rsp.getData().getId());
                    // Must run before the report below: shareAndStartLive sets mRoomId, so the
                    // success report carries the new room id rather than the previous one.
                    shareAndStartLive(rsp.getData());
                    NikoMonitorManager.getInstance().getNikoStartLiveCollector()
                            .reportStartLiveInfo(mStartLiveTime, mRoomId, "0", 200);
                    NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector()
                            .setStartLive(System.currentTimeMillis() - mStartLiveTime, "0");
                }, e -> {
                    // Failure path. The collectors are fetched up front because the NSException
                    // callbacks below use them.
                    NikoStartLiveCollector nikoStartLiveCollector = NikoMonitorManager.getInstance().getNikoStartLiveCollector();
                    NikoQualityBeginLiveCollector nikoQualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
                    if (e instanceof NSException) {
                        LorvaVelErrorParse.parseError((NSException) e, new LorvaVelErrorParse.OnParse() {
                            @Override
                            public void onWupCodeParse(int code) {
                                KLog.info("LivingRoom-->onWupCodeParse LiveSettingApi.startLive, code=" + code);
                                // Code 10408 clears the theme input. Because it is neither 10405
                                // nor 11057, it also falls through to the message toast below.
                                if (code == RespCodeEnum.CODE_10408.getCode().intValue()) {
                                    mOnBroadCastListener.clearRoomThemeEdit();
                                }
                                // Codes 10405 and 11057 go to dedicated listener handlers, and
                                // every other service code shows the message RespCodeEnum maps to
                                // it. Service codes are not reported to the collectors.
                                if (code == RespCodeEnum.CODE_10405.getCode().intValue()) {
                                    mOnBroadCastListener.onUserAccountBanned();
                                } else if (code == RespCodeEnum.CODE_11057.getCode().intValue()) {
                                    mOnBroadCastListener.showAnchorFrozonDialog();
                                } else {
                                    ToastUtil.showMedium(RespCodeEnum.getMsgTxt(code));
                                }
                            }

                            @Override
                            public void onLorvavelParse(int signalErrorType, int signalErrorCode) {
                                KLog.info("LivingRoom-->onLorvavelParse LiveSettingApi.startLive, signalErrorType=" + signalErrorType + " signalErrorCode=" + signalErrorCode);
                                // Signal errors use the signal type as status, then flush the
                                // quality collector so the attempt's measurements are sent.
                                nikoStartLiveCollector.reportStartLiveInfo(mStartLiveTime, mRoomId, signalErrorType + "", signalErrorCode);
                                nikoQualityBeginLiveCollector.setStartLive(System.currentTimeMillis() - mStartLiveTime, signalErrorCode + "");
                                nikoQualityBeginLiveCollector.report();
                                ThrowbleTipsToast.showCustomError(signalErrorCode);
                            }

                        });
                    } else {
                        KLog.error("LivingRoom-->startLiveRoom ", e);
                        ThrowbleTipsToast.show(e);
                        // UserException is tracked as "golive_exception", and every other non-NS
                        // error as "network_anomaly".
                        if (e instanceof UserException) {
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                    "golive_exception", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                            FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                    "golive_exception", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        } else {
                            NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                    "network_anomaly", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                            FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                    "network_anomaly", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        }
                        // Reporting uses the same scheme as room info: a timeout gives status "1"
                        // with 0, and RuntimeCodeException gives status "2" with its code. Other
                        // errors send -1 to the start-live collector but detail "2" to the quality
                        // collector.
                        if (e instanceof SocketTimeoutException) {
                            nikoStartLiveCollector.reportStartLiveInfo(mStartLiveTime, mRoomId, "1", 0);
                            nikoQualityBeginLiveCollector.setStartLive(System.currentTimeMillis() - mStartLiveTime, "1");
                            nikoQualityBeginLiveCollector.report();
                        } else if (e instanceof RuntimeCodeException) {
                            RuntimeCodeException exception = (RuntimeCodeException) e;
                            nikoStartLiveCollector.reportStartLiveInfo(mStartLiveTime, mRoomId, "2", exception.code);
                            nikoQualityBeginLiveCollector.setStartLive(System.currentTimeMillis() - mStartLiveTime, exception.code + "");
                            nikoQualityBeginLiveCollector.report();
                        } else {
                            nikoStartLiveCollector.reportStartLiveInfo(mStartLiveTime, mRoomId, "2", -1);
                            nikoQualityBeginLiveCollector.setStartLive(System.currentTimeMillis() - mStartLiveTime, "2");
                            nikoQualityBeginLiveCollector.report();
                        }
                    }

                    e.printStackTrace();
                    // Hidden after all error handling, whichever branch ran.
                    LoadingDialog.hide();
                }));
    }

    /**
     * mRoomId and mStartLiveInfo must be set before shareAndStartLiveImpl, because startLiveImpl
     * and every later report read them.
     */
    private void shareAndStartLive(LiveSettingRsp.StartLiveInfo startLiveInfo) {
        mRoomId = startLiveInfo.getId();
        mStartLiveInfo = startLiveInfo;
        shareAndStartLiveImpl();
    }

    private void shareAndStartLiveImpl() {
        if (!mOnBroadCastListener.isAdded()) {
            return;
        }

        // The pending flag is cleared even when sharing takes over, so start() is accepted again
        // from this point.
        mPendingStartLive = false;
        // If the listener starts a share and returns true, the chain pauses here, and the caller
        // must later call startLiveImpl() to fetch the push url. A false result continues at once.
        if (mOnBroadCastListener.doShare()) {
            return;
        }

        startLiveImpl();
    }

    private void setIsFirstOpenLive(boolean isFirstOpenLive) {
        SharedPreferenceManager.WriteBooleanPreferences("FirstOpenLive", "FirstOpenLive", isFirstOpenLive);
    }

    private boolean isFirstOpenLive() {
        return SharedPreferenceManager.ReadBooleanPreferences("FirstOpenLive", "FirstOpenLive", true);
    }

    /**
     * Third server step, public so a caller can resume after sharing. It needs mStartLiveInfo from
     * a successful start-live response. The request describes the device, preview, memory and
     * beauty state, plus the stream format from LivingOptions.
     */
    public void startLiveImpl() {
        if (!mOnBroadCastListener.isAdded()) {
            return;
        }

        // The preference defaults to true, so the first startLiveImpl call on a device sends the
        // marketing go-live event and flips it to false; later calls skip it.
        if (isFirstOpenLive()) {
            setIsFirstOpenLive(false);
            AppsFlyerSdk.getInstance().onEvent(EventEnum.EVENT_MARKET_GO_LIVING, null);
        }

        LoadingDialog.show(mActivity);
        // Start time for the push-url reports and for the quality collector's push-url duration.
        long getPushUrlTime = System.currentTimeMillis();
        // Wrapping the stored start info lets the request be built inside flatMap when the chain
        // is subscribed.
        addDisposable(Observable.just(mStartLiveInfo)
                .flatMap(new Function<LiveSettingRsp.StartLiveInfo, ObservableSource<Pair<Long, GetPushUrlRsp>>>() {
                    @Override
                    public ObservableSource<Pair<Long, GetPushUrlRsp>> apply(LiveSettingRsp.StartLiveInfo startLiveInfo) throws Exception {
                        long roomId = startLiveInfo.getId();

                        GetPushUrlReq req = new GetPushUrlReq();
                        StreamInfo streamInfo = new StreamInfo();
                        req.lRoomId = roomId;
                        req.sUser = UdbUtil.createRequestUserId();
                        req.bKickOther = false;
                        req.sDevice = Build.DEVICE;
                        req.sModel = Build.MODEL;
                        req.iAndroidSdk = Build.VERSION.SDK_INT;
                        req.iDevice = 1;
                        req.sVersion = String.valueOf(VersionUtil.getVersionCode());
                        //请求参数中，语音直播的ilivetype传3
                        req.iLiveType = (mLiveType==1?3:mLiveType);
                        // Any live type other than 1 is sent unchanged, so full-screen 0 is sent
                        // as 0.
                        KLog.info("LivingRoom-->iLiveType=" + req.iLiveType + " roomId=" + roomId + " anchorId=" + req.sUser.lUid);
                        req.iPreviewWidth = mPreviewWidth;
                        req.iPreviewHeight = mPreviewHeight;
                        // The beauty state is sent as 1 or 0, and CPU usage is always sent as 0.
                        req.iSensetimeSwitch = mIsBeautyEnable ? 1 : 0;
                        req.iFreeMem = mMemFree;
                        req.iCpuUsage = 0;
                        req.iMem = mMemTotal;

                        // Width, height, frame rate and bitrate come from the current definition
                        // preset, and the codecs are fixed to AAC audio and AVC video.
                        LivingParams livingParamsByDef = LivingOptions.getLivingParamsByDef();
                        streamInfo.setIWidth(livingParamsByDef.getVideoWidth());
                        streamInfo.setIHeight(livingParamsByDef.getVideoHeight());
                        streamInfo.setIFrameRate(livingParamsByDef.getVideoFrameRate());
                        streamInfo.setIBandWidth(livingParamsByDef.getVideoBitrate());
                        streamInfo.setSAudioCode("AAC");
                        streamInfo.setSVideoCode("AVC");
                        req.setTStreamInfo(streamInfo);

                        // The response is zipped with the room id so the success callback receives
                        // both in one pair.
                        return RetrofitManager.getInstance().get(LiveInterService.class)
                                .GetPushUrl(req)
                                .compose(RxThreadComposeUtil.applySchedulers())
                                .zipWith(Observable.just(roomId), new BiFunction<GetPushUrlRsp, Long, Pair<Long, GetPushUrlRsp>>() {
                                    @Override
                                    public Pair<Long, GetPushUrlRsp> apply(GetPushUrlRsp getPushUrlRsp, Long roomId) throws Exception {
                                        return Pair.create(roomId, getPushUrlRsp);
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<Pair<Long, GetPushUrlRsp>>() {// 开始直播
                    @Override
                    public void accept(Pair<Long, GetPushUrlRsp> result) throws Exception {
                        LoadingDialog.hide();

                        final long roomId = result.first;
                        final GetPushUrlRsp getPushUrlRsp = result.second;

                        // Saving the room id marks the user as having gone live, which makes
                        // start() skip the host agreement dialog from now on.
                        LiveConfigProperties.setRoomId(String.valueOf(roomId));

                        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "success", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "success", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");

                        // The success event carries the listener's summary of the live settings as
                        // its result.
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_GOLIVE_SUCCESS, "type", mLiveType==0?"live":"voicelive",
                                "result", mOnBroadCastListener.getLiveSettingForEvent());

                        // Reports use mRoomId; it and the pair's room id both come from the stored
                        // start info.
                        NikoMonitorManager.getInstance().getNikoGetPushUrlCollector().reportGetPushUrlInfo(getPushUrlTime,
                                mRoomId, getPushUrlRsp.iVideoBitrate, "0", 200);
                        NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector()
                                .setGetPushUrl(System.currentTimeMillis() - getPushUrlTime, "0");

                        // The stream key is cast to int for the listener. Width, height, fps and
                        // bitrate are the server's values, which may differ from the requested
                        // preset.
                        mOnBroadCastListener.startLive(getPushUrlRsp.sStreamCode, getPushUrlRsp.sToken, mRoomId,
                                getPushUrlRsp.getSChannelName(), (int) getPushUrlRsp.sStreamKey, getPushUrlRsp.sForwardUrl, getPushUrlRsp.iWidth,
                                getPushUrlRsp.iHeight, getPushUrlRsp.iFps, getPushUrlRsp.iVideoBitrate);
                    }
                }, e -> {
                    e.printStackTrace();
                    LoadingDialog.hide();
                    // TafException is tracked as "golive_exception" and anything else as
                    // "network_anomaly"; both show a toast first or last.
                    if (e instanceof TafException) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "golive_exception", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "golive_exception", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        ThrowbleTipsToast.show(e);
                    } else {
                        ThrowbleTipsToast.show(e);
                        NikoTrackerManager.getInstance().onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "network_anomaly", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                        FirebaseAnalyticsSdk.onEvent(EventEnum.ANCHOR_LIVING_SETTING_GOLIVE_CLICK, "result",
                                "network_anomaly", "device", Build.MODEL, "type", mLiveType==0?"live":"voicelive");
                    }

                    NikoGetPushUrlCollector nikoGetPushUrlCollector = NikoMonitorManager.getInstance().getNikoGetPushUrlCollector();
                    NikoQualityBeginLiveCollector nikoQualityBeginLiveCollector = NikoMonitorManager.getInstance().getNikoQualityBeginLiveCollector();
                    // A timeout gives "1" with 0, and RuntimeCodeException gives "2" with its
                    // code. Otherwise -1 goes to the push-url collector and detail "2" to the
                    // quality collector. The quality collector is then reported in every branch.
                    if (e instanceof SocketTimeoutException) {
                        nikoGetPushUrlCollector.reportGetPushUrlInfo(getPushUrlTime, mRoomId, "1", 0);
                        nikoQualityBeginLiveCollector.setGetPushUrl(System.currentTimeMillis() - getPushUrlTime, "1");
                        nikoQualityBeginLiveCollector.report();
                    } else if (e instanceof RuntimeCodeException) {
                        RuntimeCodeException exception = (RuntimeCodeException) e;
                        nikoGetPushUrlCollector.reportGetPushUrlInfo(getPushUrlTime, mRoomId, "2", exception.code);
                        nikoQualityBeginLiveCollector.setGetPushUrl(System.currentTimeMillis() - getPushUrlTime, exception.code + "");
                        nikoQualityBeginLiveCollector.report();
                    } else {
                        nikoGetPushUrlCollector.reportGetPushUrlInfo(getPushUrlTime, mRoomId, "2", -1);
                        nikoQualityBeginLiveCollector.setGetPushUrl(System.currentTimeMillis() - getPushUrlTime, "2");
                        nikoQualityBeginLiveCollector.report();
                    }
                }));
    }

}

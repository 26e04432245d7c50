/*
 * Serves as the living-room data layer. Each method builds a request from its arguments plus the
 * current user, language and device identity, sends it through a Retrofit service or an NS
 * servant, and then either returns the RxJava Observable or subscribes it and passes results to
 * callbacks or subscribers from the caller. Three pieces of state persist across calls: the
 * RoomBean last given to setRoomInfo, the stream code and CDN index chosen by getPlayParams, and
 * the time of the last heart send, which is used for throttling. The gift-effect resource list is
 * built from three downloaded JSON configs that are zipped, merged and deduplicated before
 * delivery.
 */
package com.dallevex.niko.livingroom.model.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.CodeLine;
import com.duowan.Nimo.CodeLineInfo;
import com.duowan.Nimo.ForbidUserMessageReq;
import com.duowan.Nimo.ForbidUserMessageRsp;
import com.duowan.Nimo.GetByLanguageReq;
import com.duowan.Nimo.GetPropsListReq;
import com.duowan.Nimo.GetPropsListRsp;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetRoomHistoryMsgInfo;
import com.duowan.Nimo.GetRoomHistoryMsgReq;
import com.duowan.Nimo.GetRoomHistoryMsgRsp;
import com.duowan.Nimo.GetUserCampSupportInfoReq;
import com.duowan.Nimo.GetUserCampSupportInfoRsp;
import com.duowan.Nimo.GetUserInfoReq;
import com.duowan.Nimo.GetUserInfoRsp;
import com.duowan.Nimo.HotWordsRsp;
import com.duowan.Nimo.RoomLineInfo;
import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Nimo.SetUserCampSupportReq;
import com.duowan.Nimo.SetUserCampSupportRsp;
import com.duowan.Show.CheckUserMessageStateReq;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.EndLiveDataReq;
import com.duowan.Show.EndLiveDataRsp;
import com.duowan.Show.GetQuickSendGiftReq;
import com.duowan.Show.GetQuickSendGiftRsp;
import com.duowan.Show.GetRoomInfoReq;
import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.Show.GetSendHeartListReq;
import com.duowan.Show.GetSendHeartListRsp;
import com.duowan.Show.GetUserKickStatusReq;
import com.duowan.Show.GetUserKickStatusRsp;
import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.GiftEffectInfo;
import com.duowan.Show.KickUserReq;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.PropsItem;
import com.duowan.Show.SendHeartReq;
import com.duowan.Show.SendHeartRes;
import com.duowan.Show.SendHeartRsp;
import com.duowan.Show.UserCardReq;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.api.GiftConsumeServant;
import com.duowan.Show.api.HomePageOther;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.wup.WupParser;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.data.response.CommonResponseBean;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.utils.JsonTafConvertUtil;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoUserDataBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.homepage.data.bean.RoomListBean;
import com.dallevex.niko.homepage.data.server.RoomListService;
import com.dallevex.niko.libpayment.server.bean.BaseBean;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.serviceapi.request.BatchLiveRoomInfoRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RecommendRoomInfoRequest;
import com.dallevex.niko.livingroom.serviceapi.request.RoomInfoRequest;
import com.dallevex.niko.livingroom.utils.ConsumeVerifyUtil;
import com.dallevex.niko.livingroom.utils.LivingConstant;
import com.dallevex.niko.livingroom.utils.LivingUtils;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.request.BaseRequest;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.download.DownloadService;
import huya.com.libcommon.http.exception.RuntimeCodeException;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.HttpResultFunc;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoErrorReporter;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.monitor.NikoSendGiftCollector;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.DeviceIdUtil;
import huya.com.libcommon.utils.FlyGiftFileUtil;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

/**
 * One instance keeps its room, stream-selection and throttle state in plain fields. Every caller
 * that shares an instance therefore shares that state, and getPlayParams and sendFlyGift update it
 * as they run.
 */
public class LivingRoomModelImpl implements ILivingRoomModel {

    private static final String TAG = LivingRoomModelImpl.class.getName() ;
    /**
     * Minimum gap between two heart sends in sendFlyGift: 1 * 1000 = 1000 ms.
     */
    private static final long DURATION_SEND_FLY_GIFT_TIME = 1 * 1000;
    /**
     * Room stored by setRoomInfo and returned unchanged by getRoomInfo(). It is null until the
     * first set.
     */
    private RoomBean mRoomBean;

    /**
     * Index into the CDN list of the chosen code line. getPlayParams clamps it into range before
     * use and keeps the clamped value for later calls.
     */
    private int mChangeCdnIndex = 0;
    /**
     * Stream code picked by the last getPlayParams call. It starts at 3, and 3 is also the choice
     * when the pull info has no room line and no cached code is set.
     */
    private int mCurrentMultiCode = 3;
    /**
     * Wall-clock time in ms of the last heart request sent. The starting value of 0 lets the first
     * call through.
     */
    private long mLastSendFlyGiftTime = 0;

    @Override
    public Observable<GetRoomInfoRsp> getLivingRoomType(long roomId, long anchorId) {
        // The request carries the current user id from UdbUtil, then the anchor id and the room
        // id, in that constructor order. Nothing is sent until the caller subscribes to the
        // returned Observable.
        return RetrofitManager.getInstance().get(LivingRoomService.class)
                .getLiveRoomType(new GetRoomInfoReq(UdbUtil.createRequestUserId(), anchorId, roomId))
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<GetQuickSendGiftRsp> getQuickSendGift(long roomId, long anchorId, String anchorRegionCode) {
        // The quick-send-gift request is filled from the room, the anchor and the anchor's region
        // code. It is returned unsubscribed, with the shared scheduler transform already applied.
        GetQuickSendGiftReq req = new GetQuickSendGiftReq();
        req.setLRoomId(roomId);
        req.setLAnchorUid(anchorId);
        req.setSAnchorCountryCode(anchorRegionCode);
        return RetrofitManager.getInstance().get(LivingRoomService.class)
                .getQuickSendGift(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<NikoUserDataBean> getUserDataInfo(long roomId) {
        // Anonymous request with key type 1 and an empty parameter map. It exists only so its key
        // type and toString() can produce the sign.
        BaseRequest request = new BaseRequest() {
            @Override
            public int getKeyType() {
                return 1;
            }

            @Override
            public Map<String, Object> toMap() {
                return new HashMap<>();
            }
        };
        // The sign is the AES encoding of request.toString() under the key that HttpCommon returns
        // for key type 1. The same key type is passed next to the sign in the call.
        String sign = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // The app language id and the user's UDB id are sent as plain parameters alongside the
        // sign and the room id.
        String lang = UserRegionLanguageMgr.getAppLanguageId();
        return RetrofitManager.getInstance().get(LivingRoomService.class)
                .getUserDataByRoomId(sign, request.getKeyType(), lang, roomId, UserMgr.getInstance().getUserUdbId())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public Observable<UserDataRsp> getUserDataInfo(UserCardReq userCardReq) {
       // The homepage call is returned as is, with no scheduler transform, so the subscriber
       // chooses the threads it runs on.
       return  RetrofitManager.getInstance().get(NikoUserHomepageApi.Service.class)
                .personHomePage(userCardReq);
    }

    @Override
    public Observable<NikoEndLiveDataBean> getEndLiveData(long roomId, long anchorId) {
        // tReq comes from Util's current recommend-module request. Room and anchor ids are copied
        // straight from the arguments.
        EndLiveDataReq req = new EndLiveDataReq();
        req.tReq = Util.getCurrentRecommendModuleReq();
        req.lRoomId = roomId;
        req.lAnchorId = anchorId;
        // Guests send 0 as the fan id. Only a logged-in user sends their UDB id.
        req.lFanId = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 0;

        return NS.get(HomePageOther.class)
                .getEndLiveData(req)
                .map(new Function<EndLiveDataRsp, NikoEndLiveDataBean>() {
                    @Override
                    public NikoEndLiveDataBean apply(EndLiveDataRsp rsp) throws Exception {
                        // The response is converted field by field into a NikoEndLiveDataBean
                        // whose data and liveData objects are always freshly created.
                        NikoEndLiveDataBean dataBean = new NikoEndLiveDataBean();
                        dataBean.data = new NikoEndLiveDataBean.Data();
                        dataBean.data.liveData = new NikoEndLiveDataBean.LiveData();
                        dataBean.data.liveData.isFollow = rsp.iIsFollow;
                        dataBean.data.liveData.nickName = rsp.sNickName;
                        dataBean.data.liveData.avatarUrl = rsp.sAvatarUrl;
                        dataBean.data.liveData.anchorId = rsp.lAnchorId;
                        dataBean.data.liveData.roomId = rsp.lRoomId;
                        // liveDate and liveTime both take rsp.lLiveTime, and shareCount and
                        // addShareCount both take iAddShareCount, so each pair ends up with the
                        // same value.
                        dataBean.data.liveData.liveDate = rsp.lLiveTime;
                        dataBean.data.liveData.liveTime = rsp.lLiveTime;
                        dataBean.data.liveData.maxAttendee = rsp.iMaxAttendee;
                        // iAddFans is widened to long for fansCount.
                        dataBean.data.liveData.fansCount = (long) rsp.iAddFans;
                        dataBean.data.liveData.shareCount = rsp.iAddShareCount;
                        dataBean.data.liveData.coin = rsp.iAddCoin;
                        dataBean.data.liveData.addShareCount = rsp.iAddShareCount;
                        // When the response has no room list, liveRoomList stays null rather than
                        // empty, so readers of the bean have to handle null.
                        if (rsp.vRoomList != null) {
                            dataBean.data.liveRoomList = new LinkedList<>();
                            for (LiveRoomRsp rspLive : rsp.vRoomList) {
                                // Each LiveRoomRsp is converted through JsonTafConvertUtil in
                                // response order, so the list keeps the server's order.
                                NikoLiveRoomBean bean = JsonTafConvertUtil.convertLiveRoomRspToBean(rspLive);
                                dataBean.data.liveRoomList.add(bean);
                            }
                        }
                        return dataBean;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public void setRoomInfo(RoomBean roomBean) {
        // Only the reference is stored. Later changes the caller makes to the bean are visible
        // through getRoomInfo().
        mRoomBean = roomBean;
    }

    @Override
    public RoomBean getRoomInfo() {
        return mRoomBean;
    }

    @Override
    public INikoPlayer.PlayParams getPlayParams(long roomId, String streamUrl, String streamName, long anchorId) {
        // Play parameters for a direct stream URL and name. Unlike the pull-info overload, this
        // one neither reads nor changes the stream-selection fields.
        INikoPlayer.PlayParams params = new INikoPlayer.PlayParams();
        params.mRoomId = roomId;
        params.streamUrl = streamUrl;
        params.stream = streamName;
        params.anchorId = anchorId;
        return params;
    }

    @Override
    public INikoPlayer.PlayParams getPlayParams(long roomId, long anchorId, GetPullInfoRsp pullInfoRsp) {
        RoomLineInfo textureLivingRoomLineInfo = pullInfoRsp.getRoomLine();
        // A cached code above -1 wins over the server's recommended code, so a code the user
        // picked earlier survives a new pull-info response.
        if (LivingConstant.LIVING_ROOM_MULTICODE_CACHE > -1) {
            mCurrentMultiCode = LivingConstant.LIVING_ROOM_MULTICODE_CACHE;
        } else {
            mCurrentMultiCode = (textureLivingRoomLineInfo==null) ? 3 : textureLivingRoomLineInfo.getIRecommendCode();
        }

        List<CodeLine> codeLines = LivingUtils.getCodeLines(pullInfoRsp);
        List<CodeLineInfo> codeLineInfo = new ArrayList<>();
        // Only the first code line whose name code equals the wanted code is used, and its CDN
        // list is copied into codeLineInfo.
        for (int i=0 ; i< codeLines.size() ; i++) {
            if (codeLines.get(i).getINameCode() == mCurrentMultiCode) {
                codeLineInfo.clear();
                codeLineInfo.addAll(codeLines.get(i).getVCdns());
                break;
            }
        }

        // No line for the wanted code: fall back to the first one
        if (codeLineInfo.size() == 0 && codeLines.size()>0) {
            codeLineInfo.addAll(codeLines.get(0).getVCdns());
            // mCurrentMultiCode is rewritten to the fallback line's code, so params.mMultiCode
            // matches the CDNs actually returned.
            mCurrentMultiCode = codeLines.get(0).getINameCode();
        }

        // The index is clamped to the last CDN. With 3 CDNs, an index of 2 or more becomes 2; with
        // no CDNs it becomes 0. Smaller indexes pass through unchanged.
        if (mChangeCdnIndex >= (codeLineInfo.size()-1)) {
            mChangeCdnIndex = Math.max(0, codeLineInfo.size()-1);
        }

        INikoPlayer.PlayParams params = new INikoPlayer.PlayParams();
        // When getCodeLines yields no CDNs at all, mCodeLineInfo is null and mMultiCode keeps the
        // cached or recommended code.
        params.mCodeLineInfo = codeLineInfo.isEmpty() ? null : codeLineInfo.get(mChangeCdnIndex);
        params.mMultiCode = mCurrentMultiCode;
        params.mRoomId = roomId;
        params.anchorId = anchorId;
        // The whole pull-info response is also passed along, so the player can read the other
        // lines itself.
        params.mPullInfoRsp = pullInfoRsp;

        return params;
    }

    @Override
    public Disposable getRoomInfo(long roomId, long anchorId, final Consumer<RoomBean> onSuccess, final Consumer<Throwable> onError) {
        // Fetches room details through a signed request and delivers the RoomBean to onSuccess.
        // The returned Disposable lets the caller cancel the request.
        RoomInfoRequest roomInfoRequest = new RoomInfoRequest();
        roomInfoRequest.mRoomId = roomId;
        // The user id is set only for logged-in users; otherwise the request keeps its default
        // value.
        if (UserMgr.getInstance().isLogged()) {
            roomInfoRequest.mUserId = UserMgr.getInstance().getUserId();
        }
        roomInfoRequest.mAnchorId = anchorId;
        String sign = AESUtil.encode(HttpCommon.getKey(roomInfoRequest.getKeyType()), roomInfoRequest.toString());
        // retry(2) resubscribes up to two times after an error, so at most three attempts reach
        // the server before onError receives the last failure. The Android id and the app language
        // are sent with the room and anchor ids.
        return RetrofitManager.getInstance().get(LivingRoomService.class)
                .getRoomInfo(sign, roomInfoRequest.getKeyType(), roomId, anchorId, UserRegionLanguageMgr.getAppLanguageId(), CommonUtil.getAndroidId(CommonApplication.getContext()))
                .retry(2)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CommonResponseBean<RoomBean>>() {
                    @Override
                    public void accept(CommonResponseBean<RoomBean> bean) throws Exception {
                        // A response with no bean or no data calls neither onSuccess nor onError,
                        // so the caller gets no signal in that case.
                        if (bean != null && bean.getData() != null) {
                            onSuccess.accept(bean.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError.accept(throwable);
                    }
                });
    }


    @Override
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void sendMessage(long roomId, long anchorId, UserInfoBean mUserInfoBean, String sContent,
                            int iShowMode, final Consumer<SendMessageRsp> onNext, final Consumer<Throwable> onError) {
        // Sends a chat message as the given user. No Disposable is returned, so only the callbacks
        // report the outcome.
        SendMessageReq req = new SendMessageReq();
        // The request user starts from UdbUtil's current identity. Its token and uid are then
        // replaced by the values from mUserInfoBean, and its language by the app setting.
        req.user = UdbUtil.createRequestUserId();
        req.user.sToken = mUserInfoBean.bizToken;
        req.user.lUid = mUserInfoBean.udbUserId;
        req.user.sLang = UserRegionLanguageMgr.getAppLanguageId();
        req.sNickName = mUserInfoBean.nickName;
        req.lRoomId = roomId;
        req.lPid = anchorId;
        req.sContent = sContent;
        req.iShowMode = iShowMode;
        // Only subscribeOn(Schedulers.io()) is applied, with no scheduler transform, so this
        // method does not move onNext or onError to another thread.
        RetrofitManager.getInstance().get(LivingRoomService.class).sendMessage(req)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SendMessageRsp>() {
                    @Override
                    public void accept(SendMessageRsp rsp) throws Exception {
                        onNext.accept(rsp);
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // TAF error codes go to ConsumeVerifyUtil.checkWupCode before
                                // onError is called, so the check sees the code before the caller
                                // reacts.
                                if (throwable instanceof TafException) {
                                    ConsumeVerifyUtil.checkWupCode(((TafException) throwable).code);
                                }
                                onError.accept(throwable);
                            }
                        });
    }

    @Override
    public Disposable giftConsume(long roomId, long anchorId, RoomBean roomBean, UserInfoBean userInfoBean, PropsItem propsItem,
                                  int count, int iQuickComboCount, int consumeType, Consumer<GiftConsumeRsp> onSuccess, final Consumer<Throwable> onError) {
        // Sends a gift purchase and reports its latency and outcome to the send-gift collector.
        // The sender identity comes from UserMgr, the device id, the region and the language.
        // userInfoBean supplies only the sender nickname.
        GiftConsumeReq req = new GiftConsumeReq();
        req.user = UdbUtil.createRequestUserId();
        req.user.setLUid(UserMgr.getInstance().getUserUdbId());
        req.user.setSGuid(DeviceIdUtil.getDeviceId(NiMoApplication.getContext()));
        // getUserInfo() is dereferenced directly, so a user must be logged in before this call.
        req.user.setSToken(UserMgr.getInstance().getUserInfo().bizToken);
        req.user.setSLang(UserRegionLanguageMgr.getAppLanguageId());
        req.user.setIRegOrigin(0);
        req.user.setSCountry(UserRegionLanguageMgr.getRegionCode());

        // The host uid and presenter nickname come from roomBean, the room id comes from
        // LivingRoomManager's current room, and the presenter uid comes from anchorId.
        req.lRoomHostUid = roomBean.getAnchorId();
        req.lRoomId = LivingRoomManager.getInstance().getRoomId();
        req.lPresenterUid = anchorId;
        req.iItemType = propsItem.iPropsId;
        req.iItemCount = count;
        req.sSenderNick = userInfoBean.nickName;
        req.sPresenterNick = roomBean.getAnchorName();
        req.sPayId = "";
        req.sMid = CommonUtil.getAndroidId(NiMoApplication.getContext());
        // Pay type is 1003 when the item's silver cost is above 0, and 1002 otherwise; an item
        // with a silver cost of 0 therefore gets 1002.
        if (propsItem.fCostSilver > 0) {
            req.iPayType = 1003;
        } else {
            req.iPayType = 1002;
        }
        req.iFromType = 200;
        // The room type is sent in string form by concatenating it onto an empty string.
        req.sGameId = "" + roomBean.getRoomType();
        req.iConsumeType = consumeType;
        req.lTimestamp = System.currentTimeMillis();
        req.iRoomType = LivingRoomManager.getInstance().getLivingRoomType();
        // Start time for the latency reports. Both result paths subtract it from the time they
        // finish.
        final long time = System.currentTimeMillis();
        req.iQuickComboCount = iQuickComboCount;
        LogUtils.d("giftConsume req=" + req);
        return NS.get(GiftConsumeServant.class)
                .giftConsume(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GiftConsumeRsp>() {
                    @Override
                    public void accept(GiftConsumeRsp rsp) throws Exception {
                        onSuccess.accept(rsp);
                        // A successful send is reported under category "0" together with the
                        // server's pay response code.
                        NikoMonitorManager.getInstance().getNikoSendGiftCollector().reportDeltaTime(System.currentTimeMillis()-time, "0", rsp.iPayRespCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onError runs first, and the failure is then reported by kind. A timeout
                        // is reported as "1" with code 0. A RuntimeCodeException is reported as
                        // "2" with its code. An NSException is reported as "2" with the parsed WUP
                        // code. Anything else is reported as "2" with -1, and a full error report
                        // is also sent.
                        onError.accept(throwable);
                        NikoSendGiftCollector collector = NikoMonitorManager.getInstance().getNikoSendGiftCollector();
                        long costTime = System.currentTimeMillis()-time;
                        if (throwable instanceof SocketTimeoutException) {
                            collector.reportDeltaTime(costTime, "1", 0);
                        } else if (throwable instanceof RuntimeCodeException){
                            collector.reportDeltaTime(costTime, "2", ((RuntimeCodeException)throwable).code);
                        } else if (throwable instanceof NSException){
                            // The WUP code is only available inside the parser callback, so both
                            // the verify check and the report happen there.
                            WupParser.parseError((NSException)throwable, wupCode -> {
                                ConsumeVerifyUtil.checkWupCode(wupCode);
                                collector.reportDeltaTime(costTime, "2", wupCode);
                            });
                        } else {
                            collector.reportDeltaTime(costTime, "2", -1);
                            NikoErrorReporter reporter = NikoMonitorManager.getInstance().getNikoErrorReporter();
                            reporter.reset();
                            // The report carries the exception's simple class name and its full
                            // stack trace as text.
                            reporter.report(2, 0, throwable.getClass().getSimpleName(), Log.getStackTraceString(throwable));
                        }
                    }
                });
    }

    @Override
    public Disposable getPropsList(String giftListVersionMd5, final Consumer<GetPropsListRsp> onSuccess, final Consumer<Throwable> onError) {
        // Loads the gift list and retries on failure through RxUtil.retryWithDelay, called with
        // Integer.MAX_VALUE and 3000. The caller stops it through the returned Disposable.
        GetPropsListReq propsListReq = new GetPropsListReq();
        propsListReq.sLang = UserRegionLanguageMgr.getAppLanguageId();
        // An empty or null MD5 leaves sMd5 unset, so the request carries no version MD5.
        if (!TextUtils.isEmpty(giftListVersionMd5)) {
            propsListReq.sMd5 = giftListVersionMd5;
        }
        // Client type "200" and version 2 are fixed in all three props-list requests in this
        // class.
        propsListReq.sClientType = "200";
        propsListReq.iVersion = 2;
        // retryWhen sits after the scheduler transform, so each retry resubscribes the whole
        // request chain, scheduling included.
        Disposable disposable = RetrofitManager.getInstance().get(LivingRoomService.class).getPropsList(propsListReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .retryWhen(RxUtil.retryWithDelay(Integer.MAX_VALUE, 3000))
                .subscribe(new Consumer<GetPropsListRsp>() {
                    @Override
                    public void accept(GetPropsListRsp rsp) throws Exception {
                        onSuccess.accept(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError.accept(throwable);
                    }
                });
        return disposable;
    }

    @Override
    public Observable<GetPropsListRsp> getPropsListByAnchorCountryCode( String AnchorCountryCode) {
        // Variant keyed by the anchor's country code. It sends no MD5 and applies no scheduler
        // transform, leaving threading to the subscriber.
        GetPropsListReq propsListReq = new GetPropsListReq();
        propsListReq.sAnchorCountryCode = AnchorCountryCode;
        propsListReq.sLang = UserRegionLanguageMgr.getAppLanguageId();
        propsListReq.sClientType = "200";
        propsListReq.iVersion = 2;
        return RetrofitManager.getInstance().get(LivingRoomService.class).getPropsListByAnchorCountryCode(propsListReq);
    }

    @Override
    public Observable<GetPropsListRsp> getPropsList(String giftListVersionMd5) {
        // Same request as the callback overload, but returned unsubscribed, with no retries and no
        // scheduler transform.
        GetPropsListReq propsListReq = new GetPropsListReq();
        propsListReq.sLang = UserRegionLanguageMgr.getAppLanguageId();
        if (!TextUtils.isEmpty(giftListVersionMd5)) {
            propsListReq.sMd5 = giftListVersionMd5;
        }
        propsListReq.sClientType = "200";
        propsListReq.iVersion = 2;
        return RetrofitManager.getInstance().get(LivingRoomService.class).getPropsList(propsListReq);
    }

    @Override
    public void getRecommendRoomInfo(RxFragmentLifeManager rxM, long roomId, String locationRegionCode, DefaultObservableSubscriber<CommonResponseBean<RoomBean>> onSuccess) {
        // Fetches a recommended room through a signed request. The stream is bound to rxM until
        // the fragment's DESTROY event, so it completes then and onSuccess receives nothing more.
        RecommendRoomInfoRequest request=new RecommendRoomInfoRequest();
        String sign = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        RetrofitManager.getInstance().get(LivingRoomService.class).getRecommendRoomInfo(sign,request.getKeyType(),roomId,locationRegionCode)
                .map(new HttpResultFunc<>())
                .compose(rxM.<CommonResponseBean<RoomBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(onSuccess);
    }

    /**
     * Downloads the gift-effect resource list from its fixed URL and keeps only entries flagged
     * for Android. Every failure, including a malformed body, ends as an empty list rather than an
     * error, so the zip in getGiftEffectMd5List still receives a value.
     */
    private Observable<GiftEffectResourceMd5List> createFetchGiftConfig() {
        // The range "bytes=0-" requests the whole body from the first byte. retry(3) sits before
        // map, so only download errors are retried, with up to three extra attempts. Parse
        // problems go straight to onErrorReturn.
        return RetrofitManager.getInstance().get(DownloadService.class)
                .download("bytes=0-", Constant.URL_GIFT_EFFECT_RESOURCE_MD5_LIST)
                .subscribeOn(Schedulers.io())
                .retry(3)
                .map(new Function<ResponseBody, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull ResponseBody responseBody) throws Exception {
                        InputStream inputStream = responseBody.byteStream();
                        if(inputStream != null){
                            String resString = FileUtil.readFile(inputStream);
                            GiftEffectResourceMd5List giftEffectResourceMd5List = GsonUtil.fromJson(resString, GiftEffectResourceMd5List.class);
                            if(giftEffectResourceMd5List != null && giftEffectResourceMd5List.data != null){
                                // Keep only the entries enabled for Android
                                Iterator<GiftEffectResourceMd5List.Data> iterator  = giftEffectResourceMd5List.data.iterator();
                                while (iterator.hasNext()){
                                    GiftEffectResourceMd5List.Data data = iterator.next();
                                    // convert2ClientObject is called before clientObject is
                                    // tested. Entries left with a null clientObject are removed as
                                    // well.
                                    data.convert2ClientObject();
                                    if(data.clientObject == null || data.clientObject.Android !=1){
                                        iterator.remove();
                                    }
                                }
                                return giftEffectResourceMd5List;
                            }else{
                                KLog.error("createFetchGiftConfig convert GiftEffectResourceMd5List is empty!");
                            }
                        }else{
                            KLog.error("createFetchGiftConfig byteStream is null");
                        }
                        // Returning null from map makes RxJava 2 signal a NullPointerException,
                        // which the onErrorReturn below turns into an empty list.
                        return null;
                    }
                })
                .onErrorReturn(new Function<Throwable, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull Throwable throwable) throws Exception {
                        KLog.info("createFetchGiftConfig onError " + throwable.getMessage());
                        // The fallback carries an empty, non-null data list, so later steps see an
                        // empty config instead of null.
                        GiftEffectResourceMd5List giftEffectResourceMd5List = new GiftEffectResourceMd5List();
                        giftEffectResourceMd5List.data = new ArrayList<GiftEffectResourceMd5List.Data>();
                        return giftEffectResourceMd5List;
                    }
                });
    }

    @Override
    public Disposable getGiftEffectMd5List( Consumer<GiftEffectResourceMd5List> onSuccess,  Consumer<Throwable> onError) {
        // Builds the full effect-resource list from the gift, backpack and activity configs and
        // delivers it once. zip waits for all three downloads. Because each download turns its
        // failures into an empty list, one bad source gives a shorter list instead of an error. No
        // observeOn is applied, so the callbacks run on background scheduler threads.
        return Observable.zip(createFetchGiftConfig(),createFetchBackpackConfig(),createActivityConfig(), new Function3<GiftEffectResourceMd5List, GiftEffectResourceMd5List, GiftEffectResourceMd5List, GiftEffectResourceMd5List>() {
            @NonNull
            @Override
            public GiftEffectResourceMd5List apply(@NonNull GiftEffectResourceMd5List giftEffectResourceMd5List, @NonNull GiftEffectResourceMd5List giftEffectResourceMd5List2,@NonNull GiftEffectResourceMd5List giftEffectResourceMd5List3) throws Exception {
                // The gift config object becomes the merged result. Its data is replaced by a new
                // list when FP.empty reports it empty, and backpack entries and then activity
                // entries are appended in that order.
                if(FP.empty(giftEffectResourceMd5List.data)){
                    giftEffectResourceMd5List.data = new ArrayList<>();
                }
                if(!FP.empty(giftEffectResourceMd5List2.data)){
                    giftEffectResourceMd5List.data.addAll(giftEffectResourceMd5List2.data);
                }
                if (!FP.empty(giftEffectResourceMd5List3.data)) {
                    giftEffectResourceMd5List.data.addAll(giftEffectResourceMd5List3.data);
                }
                return  giftEffectResourceMd5List;
            }
        }).map(new Function<GiftEffectResourceMd5List, GiftEffectResourceMd5List>() {
            @Override
            public GiftEffectResourceMd5List apply(@NonNull GiftEffectResourceMd5List giftEffectResourceMd5List) throws Exception {
                // An empty merge is passed on unchanged, skipping the dedup pass.
                if(giftEffectResourceMd5List.data == null || giftEffectResourceMd5List.data.isEmpty()){
                    return giftEffectResourceMd5List;
                }
                // Drop image resources and entries whose file name was already taken
                GiftEffectResourceMd5List md5List = new GiftEffectResourceMd5List();
                md5List.data = new ArrayList<>();
                // One set holds every key taken so far, whether it came from low_filename or
                // filename. A low name can therefore also block a later entry whose plain filename
                // is the same string.
                Set<String> lowFileSet = new HashSet<>();
                int duplicate = 0;
                for (GiftEffectResourceMd5List.Data data : giftEffectResourceMd5List.data) {
                    String filename;
                    String lowFileName;
                    filename = data.filename;
                    lowFileName = data.low_filename;
                    // Entries ending in .png, .jpg or .jpeg are dropped and counted in duplicate
                    // together with real repeats.
                    if (!filename.endsWith(".png") && !filename.endsWith(".jpg") && !filename.endsWith(".jpeg")) {
                        // The dedup key is low_filename when it is set and the device is not
                        // low-level, and filename otherwise. Example on a device that is not
                        // low-level: (x.mp4, low a), (y.mp4, low a), (z.mp4, no low). The first
                        // and third are kept, the second counts as a duplicate, and duplicate = 1.
                        if (!TextUtils.isEmpty(lowFileName) && !GiftResourceUtil.isLowLevelDevice()) {
                            if (!lowFileSet.contains(lowFileName)) {
                                md5List.data.add(data);
                                lowFileSet.add(lowFileName);
                            } else {
                                duplicate++;
                            }
                        } else {
                            if (!lowFileSet.contains(data.filename)) {
                                md5List.data.add(data);
                                lowFileSet.add(data.filename);
                            } else {
                                duplicate++;
                            }
                        }
                    } else {
                        duplicate++;
                    }
                }
                LogUtils.i("duplicate:" + duplicate);
                return md5List;
            }
        }).retryWhen(RxUtil.retryWithDelay(Integer.MAX_VALUE, 3000))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<GiftEffectResourceMd5List>() {
                    @Override
                    public void accept(GiftEffectResourceMd5List giftEffectMd5List) throws Exception {
                        // The null checks guard only the log line; onSuccess is called with the
                        // list in every case.
                        if(giftEffectMd5List != null && giftEffectMd5List.data != null){
                            KLog.info("onSucceed " + giftEffectMd5List.data.size());
                        }
                        onSuccess.accept(giftEffectMd5List);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error reaching here is logged and then passed to onError. The three
                        // downloads themselves are already turned into empty lists upstream.
                        KLog.error("onError " + throwable.getMessage());
                        onError.accept(throwable);
                    }
                });
    }


    private Observable<GiftEffectResourceMd5List> createFetchPrivilegeConfig() {
        // Downloads the privilege config in the same way as the other configs, but does not filter
        // by platform. The current time in ms is appended as a query string, so every request URL
        // is different.
        return RetrofitManager.getInstance().get(DownloadService.class)
                .download("bytes=0-", NikoEnv.privilegeConfigUrl() + "?" + System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .retry(3)
                .map(new Function<ResponseBody, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull ResponseBody responseBody) throws Exception {
                        InputStream inputStream = responseBody.byteStream();
                        if (inputStream != null) {
                            String resString = FileUtil.readFile(inputStream);
                            GiftEffectResourceMd5List giftEffectResourceMd5List = GsonUtil.fromJson(resString, GiftEffectResourceMd5List.class);
                            if (giftEffectResourceMd5List != null && giftEffectResourceMd5List.data != null) {
                                return giftEffectResourceMd5List;
                            } else {
                                KLog.error("createFetchPrivilegeConfig convert GiftEffectResourceMd5List is empty!");
                            }
                        } else {
                            KLog.error("createFetchPrivilegeConfig byteStream is null");
                        }
                        return null;
                    }
                })
                .onErrorReturn(new Function<Throwable, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull Throwable throwable) throws Exception {
                        KLog.info("createFetchPrivilegeConfig onError " + throwable.getMessage());
                        GiftEffectResourceMd5List giftEffectResourceMd5List = new GiftEffectResourceMd5List();
                        giftEffectResourceMd5List.data = new ArrayList<>();
                        return giftEffectResourceMd5List;
                    }
                });
    }

    private Observable<GiftEffectResourceMd5List> createFetchBackpackConfig() {
        // Downloads the backpack effect config without platform filtering. A download failure, a
        // null stream or a body without data all become an empty list.
        return RetrofitManager.getInstance().get(DownloadService.class)
                .download("bytes=0-", NikoEnv.backpackConfigUrl())
                .subscribeOn(Schedulers.io())
                .retry(3)
                .map(new Function<ResponseBody, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull ResponseBody responseBody) throws Exception {
                        InputStream inputStream = responseBody.byteStream();
                        if(inputStream != null){
                            String resString = FileUtil.readFile(inputStream);
                            GiftEffectResourceMd5List giftEffectResourceMd5List = GsonUtil.fromJson(resString, GiftEffectResourceMd5List.class);
                            if(giftEffectResourceMd5List != null && giftEffectResourceMd5List.data != null){
                                return giftEffectResourceMd5List;
                            }else{
                                KLog.error("createFetchBackpackConfig convert GiftEffectResourceMd5List is empty!");
                            }
                        }else{
                            KLog.error("createFetchBackpackConfig byteStream is null");
                        }
                        return null;
                    }
                })
                .onErrorReturn(new Function<Throwable, GiftEffectResourceMd5List>() {
                    @Override
                    public GiftEffectResourceMd5List apply(@NonNull Throwable throwable) throws Exception {
                        KLog.info("createFetchBackpackConfig onError " + throwable.getMessage());
                        GiftEffectResourceMd5List giftEffectResourceMd5List = new GiftEffectResourceMd5List();
                        giftEffectResourceMd5List.data = new ArrayList<GiftEffectResourceMd5List.Data>();
                        return giftEffectResourceMd5List;
                    }
                });
    }

    private Observable<GiftEffectResourceMd5List> createActivityConfig() {
        // Downloads the activity resource config from NikoEnv.resourceUrl(). It is handled like
        // the backpack config, and its entries are appended last in the merged list.
        return RetrofitManager.getInstance().get(DownloadService.class)
            .download("bytes=0-", NikoEnv.resourceUrl())
            .subscribeOn(Schedulers.io())
            .retry(3)
            .map(new Function<ResponseBody, GiftEffectResourceMd5List>() {
                @Override
                public GiftEffectResourceMd5List apply(@NonNull ResponseBody responseBody)
                    throws Exception {
                    InputStream inputStream = responseBody.byteStream();
                    if (inputStream != null) {
                        String resString = FileUtil.readFile(inputStream);
                        GiftEffectResourceMd5List giftEffectResourceMd5List = GsonUtil.fromJson(resString, GiftEffectResourceMd5List.class);
                        if (giftEffectResourceMd5List != null && giftEffectResourceMd5List.data != null) {
                            return giftEffectResourceMd5List;
                        } else {
                            KLog.error("createActivityConfig convert GiftEffectResourceMd5List is empty!");
                        }
                    } else {
                        KLog.error("createActivityConfig byteStream is null");
                    }
                    return null;
                }
            })
            .onErrorReturn(new Function<Throwable, GiftEffectResourceMd5List>() {
                @Override
                public GiftEffectResourceMd5List apply(@NonNull Throwable throwable) throws Exception {
                    KLog.info("createActivityConfig onError " + throwable.getMessage());
                    GiftEffectResourceMd5List giftEffectResourceMd5List = new GiftEffectResourceMd5List();
                    giftEffectResourceMd5List.data = new ArrayList<GiftEffectResourceMd5List.Data>();
                    return giftEffectResourceMd5List;
                }
            });
    }

    @Override
    public Observable<BaseBean<RoomListBean>>  batchRoomInfo(BatchLiveRoomInfoRequest request) {
        // Requests several rooms at once, using the body, key type, ids and language prepared by
        // BatchLiveRoomInfoRequest. The caller subscribes to the returned stream.
        Observable<BaseBean<RoomListBean>> listObservable = RetrofitManager.getInstance().get(RoomListService.class)
                .batchRoomInfo(request.getBody(), request.getKeyType(), request.getIds(), request.getLanguage())
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers());
        return listObservable;
    }

    @Override
    public void getUserInfo(long uid, DefaultObservableSubscriber<GetUserInfoRsp> subscriber) {
        // Looks up a user's info by uid. The subscription goes to the supplied subscriber and
        // nothing is returned.
        GetUserInfoReq req = new GetUserInfoReq();
        req.setLUserId(uid);
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .getUserInfo(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void forbidUserMessage(long uid, long roomId, long time, DefaultObservableSubscriber<ForbidUserMessageRsp> subscriber) {
        // Mutes a user in a room for the given time, with the fixed reason "forbid". The request
        // identity is the current user from UdbUtil.
        ForbidUserMessageReq req = new ForbidUserMessageReq();
        req.setUser(UdbUtil.createRequestUserId());
        req.setLForbidUid(uid);
        req.setLRoomId(roomId);
        req.setLTimeS(time);
        req.setSReason("forbid");
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .forbidUserMessage(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    @SuppressLint("RxLeakedSubscription")
    public void getHotWords(RxFragmentLifeManager rxM, long iLangId, Consumer<HotWordsRsp> onSuccess, Consumer<Throwable> error) {
        // Fetches hot words for a language id. As in getRecommendRoomInfo, the stream ends at the
        // fragment's DESTROY event.
        GetByLanguageReq req=new GetByLanguageReq();
        req.iLangId=iLangId;
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .getHotWords(req).subscribeOn(Schedulers.io())
                .compose(rxM.<HotWordsRsp>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(onSuccess,error);
    }

    @Override
    public Observable<List<SendHeartRes>> getFlyGiftResList(long roomId) {
        GetSendHeartListReq request = new GetSendHeartListReq(UdbUtil.createRequestUserId(), roomId);
        // Loads the heart resources for a room. A non-null list is passed to
        // FlyGiftFileUtil.saveFlyGiftFile before it is emitted; a missing list becomes an empty
        // one and nothing is saved.
        return RetrofitManager.getInstance().get(LivingRoomService.class).getSendHeartList(request)
                .map(new Function<GetSendHeartListRsp, List<SendHeartRes>>() {
                    @Override
                    public List<SendHeartRes> apply(@NonNull GetSendHeartListRsp rsp) throws Exception {
                        ArrayList<SendHeartRes> resList = rsp.getVResList();
                        if (resList == null) {
                            resList = new ArrayList<>();
                        } else {
                            FlyGiftFileUtil.saveFlyGiftFile(CommonApplication.getContext(), resList);
                        }
                        return resList;
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    public void sendFlyGift(long roomId) {
        // Sends one heart to the room, throttled to one request per DURATION_SEND_FLY_GIFT_TIME.
        // Example: calls at 0 ms, 600 ms and 1000 ms send at 0 and at 1000. The 600 ms call
        // returns early because 600 - 0 < 1000.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastSendFlyGiftTime < DURATION_SEND_FLY_GIFT_TIME) {
            return;
        }
        // The time is stored before the request goes out, so a request that later fails still
        // counts toward the throttle window.
        mLastSendFlyGiftTime = nowTime;
        SendHeartReq request = new SendHeartReq(UdbUtil.createRequestUserId(), roomId);
        // The response and any error are only logged; callers get neither a result nor a
        // Disposable.
        RetrofitManager.getInstance().get(LivingRoomService.class).sendHeart(request)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<SendHeartRsp>() {
                    @Override
                    public void accept(@NonNull SendHeartRsp sendHeartRsp) throws Exception {
                        KLog.info(TAG, "sendHeartRsp = %s",sendHeartRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        KLog.error(TAG,throwable);
                    }
                });
    }

    @Override
    public void getUserCampSupportInfo(long roomId, DefaultObservableSubscriber<GetUserCampSupportInfoRsp> subscriber) {
        // Reads which camp the current user supports in this room, and delivers the result to the
        // subscriber.
        GetUserCampSupportInfoReq req = new GetUserCampSupportInfoReq();
        req.setUser(UdbUtil.createRequestUserId());
        req.setLRoomId(roomId);
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .getUserCampSupportInfo(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void setUserCampSupport(long roomId, long mid, long postId, int camp, DefaultObservableSubscriber<SetUserCampSupportRsp> subscriber) {
        // Records the user's camp choice. mid is sent as the match id and postId as the round id.
        SetUserCampSupportReq req = new SetUserCampSupportReq();
        req.setUser(UdbUtil.createRequestUserId());
        req.setLRoomId(roomId);
        req.setLMatchId(mid);
        req.setLRoundId(postId);
        req.setICamp(camp);
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .setUserCampSupport(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void GetRoomHistoryMsgInfo(long roomId, DefaultObservableSubscriber<List<LivingRoomMessageEvent>> subscriber) {
        // Loads recent room messages and turns them into LivingRoomMessageEvent items, delivered
        // to the subscriber as one list.
        GetRoomHistoryMsgReq req = new GetRoomHistoryMsgReq();
        req.setLRoomId(roomId);
        req.setUser(UdbUtil.createRequestUserId());
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .getRoomHistoryMsg(req)
                .compose(RxThreadComposeUtil.applySchedulers())
                .map(new Function<GetRoomHistoryMsgRsp, List<LivingRoomMessageEvent>>() {
                    @Override
                    public List<LivingRoomMessageEvent> apply(GetRoomHistoryMsgRsp getRoomHistoryMsgRsp) throws Exception {
                        List<LivingRoomMessageEvent> messages = new ArrayList<>();
                        // Entries keep the server's order. Type 1 becomes a notice event with
                        // messageType 2. Type 2 becomes a gift event with messageType 3, but only
                        // when the gift qualifies. Any other type is dropped.
                        for (int i=0 ; i<getRoomHistoryMsgRsp.getVContentList().size() ; i++) {
                            GetRoomHistoryMsgInfo info = getRoomHistoryMsgRsp.getVContentList().get(i);
                            if (info.getType() == 1) {
                                LivingRoomMessageEvent message = new LivingRoomMessageEvent();
                                message.messageNotice = info.getTContentMsg();
                                message.messageType = 2;
                                messages.add(message);
                            } else if (info.getType() == 2) {
                                // Gift metadata comes from GiftDataMgr, so a history gift for
                                // which it has no PropsItem, or whose item has no effect list, is
                                // skipped.
                                PropsItem item = GiftDataMgr.getInstance().getGiftInfo(info.getTContentGift().iItemType);
                                if (item == null) {
                                    continue;
                                }
                                List<GiftEffectInfo> effectInfos = item.vEffectInfo;
                                if (effectInfos == null) {
                                    continue;
                                }
                                // Only gifts that have an effect of type 112 are shown
                                for (GiftEffectInfo effectInfo : effectInfos) {
                                    // Only the first matching effect is used, so one history entry
                                    // yields at most one event. Example: effects of types 100, 112
                                    // and 112 give one event carrying the resource of the first
                                    // 112 effect.
                                    if (effectInfo.iEffectType == 112) {
                                        LivingRoomMessageEvent livingRoomMessageEvent = new LivingRoomMessageEvent();
                                        livingRoomMessageEvent.giftMessage = info.getTContentGift();
                                        livingRoomMessageEvent.messageType = 3;
                                        livingRoomMessageEvent.resourceName = effectInfo.sResource;
                                        messages.add(livingRoomMessageEvent);
                                        break;
                                    }
                                }
                            }
                        }
                        return messages;
                    }
                })
                .subscribe(subscriber);
    }

    @Override
    public void lifBanUserMessage(long uid, long roomId, DefaultObservableSubscriber<ForbidUserMessageRsp> subscriber) {
        // Builds the same request as forbidUserMessage, with a time of 0 and the reason "forbid",
        // but sends it to the lifBanUserMessage endpoint.
        ForbidUserMessageReq req = new ForbidUserMessageReq();
        req.setUser(UdbUtil.createRequestUserId());
        req.setLForbidUid(uid);
        req.setLRoomId(roomId);
        req.setLTimeS(0);
        req.setSReason("forbid");
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .lifBanUserMessage(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public Observable<CheckUserMessageStateRsp> checkUserMessageState(long uid, long roomId) {
        // Checks a user's message state in a room on behalf of the current user. The Observable is
        // returned unsubscribed.
        CheckUserMessageStateReq req = new CheckUserMessageStateReq();
        req.setUser(UdbUtil.createRequestUserId());
        req.setLUid(uid);
        req.setLRoomId(roomId);
        return RetrofitManager.getInstance().get(LivingRoomService.class).checkUserMessageState(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @Override
    public void kickUser(long uid, String nick, long roomId, DefaultObservableSubscriber<TafNoReturnRsp> subscriber) {
        // Kicks a user from a room, sending the user's nickname with the uid. The current user's
        // identity goes in tUserId.
        KickUserReq req = new KickUserReq();
        req.setTUserId(UdbUtil.createRequestUserId());
        req.setLUid(uid);
        req.setLRoomId(roomId);
        req.setSNick(nick);
        RetrofitManager.getInstance().get(LivingRoomService.class)
                .kickUser(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public Observable<GetUserKickStatusRsp> getUserKickStatus(long roomId, long uid) {
        // Asks for a user's kick status in a room. Unlike kickUser, this request carries no
        // identity for the current user.
        GetUserKickStatusReq req = new GetUserKickStatusReq();
        req.setLRoomId(roomId);
        req.setLUid(uid);
        return RetrofitManager.getInstance().get(LivingRoomService.class).getUserKickStatus(req)
                .subscribeOn(Schedulers.io())
                .compose(RxThreadComposeUtil.applySchedulers());
    }
}

/*
 * Defines the data contract a living room screen uses to reach its backend: room info, chat,
 * moderation, gifts, camps, kick status and player setup. Three async styles sit side by side.
 * Methods that return an Observable leave subscribing to the caller. Methods that return a
 * Disposable take success and error Consumers and hand back a handle that cancels the request.
 * Void methods push results into a passed subscriber or Consumers.
 */
package com.dallevex.niko.livingroom.model;

import com.duowan.Nimo.ForbidUserMessageRsp;
import com.duowan.Nimo.GetPropsListRsp;
import com.duowan.Nimo.GetPullInfoRsp;
import com.duowan.Nimo.GetUserCampSupportInfoRsp;
import com.duowan.Nimo.GetUserInfoRsp;
import com.duowan.Nimo.HotWordsRsp;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Nimo.SetUserCampSupportRsp;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.GetQuickSendGiftRsp;
import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.Show.GetUserKickStatusRsp;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.PropsItem;
import com.duowan.Show.SendHeartRes;
import com.duowan.Show.UserCardReq;
import com.duowan.Show.UserDataRsp;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.common.data.response.CommonResponseBean;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.common.widget.video.INikoPlayer;
import com.dallevex.niko.homepage.data.bean.NikoUserDataBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.bean.NikoEndLiveDataBean;
import com.dallevex.niko.livingroom.serviceapi.request.BatchLiveRoomInfoRequest;

import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public interface ILivingRoomModel {

    RoomBean getRoomInfo();

    void setRoomInfo(RoomBean roomBean);

    /**
     * Fetch overload keyed by vVid and lRid; results arrive in onSuccess or onError, and disposing
     * the returned handle cancels delivery.
     */
    Disposable getRoomInfo(long vVid, long lRid, Consumer<RoomBean> onSuccess, Consumer<Throwable> onError);

    /**
     * The final on anchorUid has no effect in an interface declaration and does not bind
     * implementations.
     */
    public Observable<NikoEndLiveDataBean> getEndLiveData(long roomId, final long anchorUid);

    public Observable<List<SendHeartRes>> getFlyGiftResList(long roomId);

    void getUserInfo(long uid, DefaultObservableSubscriber<GetUserInfoRsp> subscriber);

    /**
     * Delivers the room's past messages to the subscriber as one list of LivingRoomMessageEvent.
     */
    void GetRoomHistoryMsgInfo(long roomId, DefaultObservableSubscriber<List<LivingRoomMessageEvent>> subscriber);

    void forbidUserMessage(long lRid, long uid, long duration, DefaultObservableSubscriber<ForbidUserMessageRsp> subscriber);

    /**
     * Uses the same response type as forbidUserMessage but takes no duration argument.
     */
    void lifBanUserMessage(long lRid, long uid, DefaultObservableSubscriber<ForbidUserMessageRsp> subscriber);

    void kickUser(long lVid, String sVname, long lRid, DefaultObservableSubscriber<TafNoReturnRsp>  subscriber);

    /**
     * Has no callback and no return value, so the caller gets no success or failure signal from
     * this call.
     */
    void sendFlyGift(long lRid);

    public Observable<CheckUserMessageStateRsp> checkUserMessageState(long uid, long lRid);

    //------------------------------------Nir礼物------------------------------------------------------------------------

    Disposable getPropsList(String krnStr, Consumer<GetPropsListRsp> onSuccess, Consumer<Throwable> onError);

    /**
     * Observable form of the Disposable getPropsList overload above with the same krnStr argument;
     * here the caller subscribes and disposes.
     */
    Observable<GetPropsListRsp> getPropsList(String krnStr);

    Observable<GetPropsListRsp> getPropsListByAnchorCountryCode(String countryCode);

    /**
     * Takes both ids and the full RoomBean and UserInfoBean; combo, mCurrBatchCount and triplet
     * are passed through as ints, and the Disposable cancels the pending result.
     */
    Disposable giftConsume(long roomId, long vAnchorUid, RoomBean roomProfile, UserInfoBean userInfoBean, PropsItem propsItem, int combo, int mCurrBatchCount, int triplet, Consumer<GiftConsumeRsp> onSuccess, Consumer<Throwable> onError);

    /**
     * Overloaded further down by a UserCardReq form that yields UserDataRsp instead of
     * NikoUserDataBean.
     */
    Observable<NikoUserDataBean> getUserDataInfo(long lUid);

    /**
     * Takes Consumers but returns void, so unlike giftConsume it gives the caller no handle to
     * cancel.
     */
    void sendMessage(long lRid, long lVid, UserInfoBean userInfoBean, String chatMsg, int giftId, Consumer<SendMessageRsp> onSuccess, Consumer<Throwable> onError);

    /**
     * Ties the request to the fragment lifecycle through rxManager instead of returning a
     * Disposable.
     */
    void getHotWords(RxFragmentLifeManager rxManager, long lcid, Consumer<HotWordsRsp> onSuccess, Consumer<Throwable> onError);

    Observable<GetRoomInfoRsp> getLivingRoomType(final long vVid, final long lRid);

    /**
     * The RoomBean arrives wrapped in a CommonResponseBean, so the subscriber must unwrap it.
     */
    void getRecommendRoomInfo(final RxFragmentLifeManager rxManager, long id, String appId, DefaultObservableSubscriber<CommonResponseBean<RoomBean>> roomSubscriber);

    //--------------------------阵营------------------------------------------------------------------------
    void getUserCampSupportInfo(long lUid,  DefaultObservableSubscriber<GetUserCampSupportInfoRsp> subscriber);

    /**
     * Reports a camp choice for lCampId with iSupportingScale; the outcome goes only to the
     * subscriber.
     */
    void setUserCampSupport(long lVid, long lRid, long lCampId, int iSupportingScale, DefaultObservableSubscriber<SetUserCampSupportRsp>  subscriber);

    //-----------------------------房间黑名单---------------------------------------------------------------------

    Observable<GetUserKickStatusRsp> getUserKickStatus(long lRid, long lVid);

    //-----------------------------快速送礼---------------------------------------------------------------------

    Observable<GetQuickSendGiftRsp> getQuickSendGift(long lRid, long lVid, String sGiftIdList);

    //--------------------------getUserDataRsp-------------------------------------------------------
    Observable<UserDataRsp> getUserDataInfo(UserCardReq request);

    /********************************player*****************************************************/

    Observable batchRoomInfo(BatchLiveRoomInfoRequest request);

    /**
     * Returns synchronously, taking a primary url and a backupPlayUrl, unlike most calls here.
     */
    INikoPlayer.PlayParams getPlayParams(long vVid, String url, String backupPlayUrl, long lRid);

    /**
     * Synchronous overload that takes a GetPullInfoRsp in place of explicit urls.
     */
    INikoPlayer.PlayParams getPlayParams(long aid, long lRid, GetPullInfoRsp pullInfo);

    /**
     * Delivers the gift effect md5 list through the Consumers; dispose the handle to stop
     * delivery.
     */
    Disposable getGiftEffectMd5List(Consumer<GiftEffectResourceMd5List> onSuccess, Consumer<Throwable> onError);
}

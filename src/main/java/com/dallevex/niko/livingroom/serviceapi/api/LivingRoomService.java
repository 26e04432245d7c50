/*
 * Declares the Retrofit contract behind the live-room screen's server calls, each returning an
 * RxJava Observable of the decoded response. Two request styles appear. Most methods POST a
 * request object as the body to one gateway URL, labelled through @ModuleParam and @UdbParam with
 * a function name and sometimes a serverName. Three methods POST form fields to REST URLs
 * assembled from @Path values. Every gateway method shares the same URL, so only its annotation
 * strings and body types set one call apart.
 */
package com.dallevex.niko.livingroom.serviceapi.api;

import com.duowan.Nimo.ForbidUserMessageReq;
import com.duowan.Nimo.ForbidUserMessageRsp;
import com.duowan.Nimo.GetByLanguageReq;
import com.duowan.Nimo.GetPropsListReq;
import com.duowan.Nimo.GetPropsListRsp;
import com.duowan.Nimo.GetRoomHistoryMsgReq;
import com.duowan.Nimo.GetRoomHistoryMsgRsp;
import com.duowan.Nimo.GetUserCampSupportInfoReq;
import com.duowan.Nimo.GetUserCampSupportInfoRsp;
import com.duowan.Nimo.GetUserInfoReq;
import com.duowan.Nimo.GetUserInfoRsp;
import com.duowan.Nimo.HotWordsRsp;
import com.duowan.Nimo.SendMessageReq;
import com.duowan.Nimo.SendMessageRsp;
import com.duowan.Nimo.SetUserCampSupportReq;
import com.duowan.Nimo.SetUserCampSupportRsp;
import com.duowan.Show.ActivityEntranceReq;
import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.ActivityListRsp;
import com.duowan.Show.ActivityReq;
import com.duowan.Show.AnchorEnrollTaskAwardMonthRsp;
import com.duowan.Show.AnchorEnrollTaskAwardReq;
import com.duowan.Show.AnchorEnrollTaskAwardRsp;
import com.duowan.Show.AnchorReportDeepLinkReq;
import com.duowan.Show.CheckUserMessageStateReq;
import com.duowan.Show.CheckUserMessageStateRsp;
import com.duowan.Show.ConfirmNrAwardNoticeReq;
import com.duowan.Show.GetQuickSendGiftReq;
import com.duowan.Show.GetQuickSendGiftRsp;
import com.duowan.Show.GetRoomAudienceListReq;
import com.duowan.Show.GetRoomAudienceListRsp;
import com.duowan.Show.GetRoomInfoReq;
import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.Show.GetSendHeartListReq;
import com.duowan.Show.GetSendHeartListRsp;
import com.duowan.Show.GetUserKickStatusReq;
import com.duowan.Show.GetUserKickStatusRsp;
import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.KickUserReq;
import com.duowan.Show.QueryDailyNrReq;
import com.duowan.Show.QueryDailyNrRsp;
import com.duowan.Show.QueryGameAnchorBonusReq;
import com.duowan.Show.QueryGameAnchorBonusRsp;
import com.duowan.Show.QueryGameAnchorDataDetailReq;
import com.duowan.Show.QueryGameAnchorDataDetailRsp;
import com.duowan.Show.QueryGameAnchorDataReq;
import com.duowan.Show.QueryGameAnchorDataRsp;
import com.duowan.Show.QueryNrInfoReq;
import com.duowan.Show.QueryNrInfoRsp;
import com.duowan.Show.QueryWeeklyNrReq;
import com.duowan.Show.QueryWeeklyNrRsp;
import com.duowan.Show.ReportUserActWatchReq;
import com.duowan.Show.SendHeartReq;
import com.duowan.Show.SendHeartRsp;
import com.dallevex.niko.common.data.response.CommonResponseBean;
import com.dallevex.niko.homepage.data.bean.NikoUserDataBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LivingRoomService {

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getUserInfo")
    @POST("https://taf.gateway.example")
    Observable<GetUserInfoRsp> getUserInfo(@Body GetUserInfoReq req);

    /**
     * The method has no parameter besides the request object, so any paging or room selection for
     * the audience list has to travel inside GetRoomAudienceListReq.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getRoomAudienceList")
    @POST("https://taf.gateway.example")
    Observable<GetRoomAudienceListRsp> getRoomAudienceList(@Body GetRoomAudienceListReq req);

    /**
     * getUserKickStatus and kickUser work as a pair: this one reads a kick state into
     * GetUserKickStatusRsp, and the next one performs the kick.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getUserKickStatus")
    @POST("https://taf.gateway.example")
    Observable<GetUserKickStatusRsp> getUserKickStatus(@Body GetUserKickStatusReq req);

    /**
     * Returns TafNoReturnRsp rather than a kick-status type, so reading the resulting state takes
     * a separate getUserKickStatus call.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "kickUser")
    @POST("https://taf.gateway.example")
    Observable<TafNoReturnRsp> kickUser(@Body KickUserReq req);

    /**
     * 使用国家代码来获取礼物列表
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getPropsListByCountry")
    @POST("https://taf.gateway.example")
    Observable<GetPropsListRsp> getPropsListByAnchorCountryCode(@Body GetPropsListReq req);

    /**
     * 获取礼物列表接口
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getPropsList")
    @POST("https://taf.gateway.example")
    Observable<GetPropsListRsp> getPropsList(@Body GetPropsListReq req);

    /**
     * The two props-list methods above share GetPropsListReq and GetPropsListRsp and differ only
     * in functionName (getPropsListByCountry versus getPropsList), so one built request can be
     * sent to either. Picking the wrong method sends it to the other function without any type
     * error.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "giftConsume")
    @POST("https://taf.gateway.example")
    Observable<GiftConsumeRsp> giftConsume(@Body GiftConsumeReq req);

    /**
     * sendHeart and getSendHeartList each have their own request and response types, so a send
     * request object cannot be reused for the list query.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "sendHeart")
    @POST("https://taf.gateway.example")
    Observable<SendHeartRsp> sendHeart(@Body SendHeartReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getSendHeartList")
    @POST("https://taf.gateway.example")
    Observable<GetSendHeartListRsp> getSendHeartList(@Body GetSendHeartListReq req);

    /**
     * Takes GetByLanguageReq instead of a hot-words-specific request type, while the reply is
     * decoded as HotWordsRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getHotWords")
    @POST("https://taf.gateway.example")
    Observable<HotWordsRsp> getHotWords(@Body GetByLanguageReq req);

    /**
     * The body and keyType form fields are sent form-encoded, and gameType and language are placed
     * into the last path segment. For example, gameType 1 and language "en" give
     * .../recommendLiveRoomInfo-1-en. A null language makes Retrofit throw
     * IllegalArgumentException when it builds the request, whereas a null body field is simply
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("https://rest.gateway.example/oversea/app/api/v1/liveRoom/recommendLiveRoomInfo-{gameType}-{language}") //推荐
    Observable<CommonResponseBean<RoomBean>> getRecommendRoomInfo(@Field("body") String body,
                                                                  @Field("keyType") int key,
                                                                  @Path("gameType") long gameType,
                                                                  @Path("language") String language);

    /**
     * Same form pattern with an extra lcid field, and anchorId and udbUserId each fill one path
     * segment. For example, 20 and 30 give .../getUserDataByRoomId/20/30. Unlike the other two
     * REST calls, the reply is decoded straight into NikoUserDataBean, not wrapped in
     * CommonResponseBean.
     */
    @FormUrlEncoded
    @POST("https://rest.gateway.example/oversea/app/api/v1/liveData/getUserDataByRoomId/{anchorId}/{udbUserId}")
    Observable<NikoUserDataBean> getUserDataByRoomId(@Field("body") String body,
                                                     @Field("keyType") int keyType,
                                                     @Field("lcid") String lcid,
                                                     @Path("anchorId") long anchorId,
                                                     @Path("udbUserId") long udbUserId
    );

    /**
     * lifBanUserMessage and forbidUserMessage take the same ForbidUserMessageReq and return the
     * same ForbidUserMessageRsp. Only the functionName differs, so the choice of method alone
     * decides which server function receives the request.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "lifBanUserMessage")
    @POST("https://taf.gateway.example")
    Observable<ForbidUserMessageRsp> lifBanUserMessage(@Body ForbidUserMessageReq req);

    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "forbidUserMessage")
    @POST("https://taf.gateway.example")
    Observable<ForbidUserMessageRsp> forbidUserMessage(@Body ForbidUserMessageReq req);

    /**
     * Reads message state with its own CheckUserMessageStateReq rather than the
     * ForbidUserMessageReq used by the two calls above.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "checkUserMessageState")
    @POST("https://taf.gateway.example")
    Observable<CheckUserMessageStateRsp> checkUserMessageState(@Body CheckUserMessageStateReq req);

    /**
     * roomId, anchorId and language share one segment joined by hyphens, and deviceId fills the
     * next segment. For example, 10, 20, "en" and "abc" give .../liveRoomInfo/10-20-en/abc. Path
     * values are percent-encoded, so a "/" inside deviceId becomes %2F and stays within its
     * segment. getLiveRoomType further down is a separate, gateway-based room-info call.
     */
    @FormUrlEncoded
    @POST("https://rest.gateway.example/oversea/app/api/v1/liveRoom/liveRoomInfo/{roomId}-{anchorId}-{language}/{deviceId}")
    Observable<CommonResponseBean<RoomBean>> getRoomInfo(@Field("body") String body,
                                                         @Field("keyType") int keyType,
                                                         @Path("roomId") long roomId,
                                                         @Path("anchorId") long anchorId,
                                                         @Path("language") String language,
                                                         @Path("deviceId") String deviceId);

    /**
     * getRoomHistoryMsg and sendMessage use distinct request and response types, so history
     * retrieval and sending share no objects in this interface.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getRoomHistoryMsg")
    @POST("https://taf.gateway.example")
    Observable<GetRoomHistoryMsgRsp> getRoomHistoryMsg(@Body GetRoomHistoryMsgReq req);

    /**
     * The Java method name matches its functionName here, which is not true of several methods
     * further down.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "sendMessage")
    @POST("https://taf.gateway.example")
    Observable<SendMessageRsp> sendMessage(@Body SendMessageReq req);

    //直播间的国家排行,今日排行,本周排行
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryNationRankInfo")
    @POST("https://taf.gateway.example")
    Observable<QueryNrInfoRsp> queryCountryRank(@Body QueryNrInfoReq req);

    /**
     * queryDailyRank and queryWeeklyRank call queryDailyNationRank and queryWeeklyNationRank, and
     * queryCountryRank above calls queryNationRankInfo. When matching a method to its server
     * function, search by the functionName string, not the Java name.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryDailyNationRank")
    @POST("https://taf.gateway.example")
    Observable<QueryDailyNrRsp> queryDailyRank(@Body QueryDailyNrReq req);

    /**
     * Has its own request type, so a QueryDailyNrReq built for the daily call cannot be passed
     * here.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryWeeklyNationRank")
    @POST("https://taf.gateway.example")
    Observable<QueryWeeklyNrRsp> queryWeeklyRank(@Body QueryWeeklyNrReq req);

    //确认国家排行奖励通知
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "confirmNationRankAwardNotice")
    @POST("https://taf.gateway.example")
    Observable<TafNoReturnRsp> confirmAward(@Body ConfirmNrAwardNoticeReq req);

    //获取房间类型
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "GetRoomInfo", serverName = "liveui")
    @POST("https://taf.gateway.example")
    Observable<GetRoomInfoRsp> getLiveRoomType(@Body GetRoomInfoReq req);

    //主播数据
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryGameAnchorData", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryGameAnchorDataRsp> queryGameAnchorData(@Body QueryGameAnchorDataReq req);

    /**
     * requestEnrollAward calls anchorEnrollTaskEntry and returns AnchorEnrollTaskAwardRsp.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "anchorEnrollTaskEntry")
    @POST("https://taf.gateway.example")
    Observable<AnchorEnrollTaskAwardRsp> requestEnrollAward(@Body AnchorEnrollTaskAwardReq req);

    /**
     * Calls anchorEnrollTaskStatusList with the same AnchorEnrollTaskAwardReq type as
     * requestEnrollAward but decodes AnchorEnrollTaskAwardMonthRsp. The same request type
     * therefore yields different reply types depending on the method chosen.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "anchorEnrollTaskStatusList")
    @POST("https://taf.gateway.example")
    Observable<AnchorEnrollTaskAwardMonthRsp> requestTaskAward(@Body AnchorEnrollTaskAwardReq req);

    // 主播数据明细
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryGameAnchorDataDetail", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryGameAnchorDataDetailRsp> queryGameAnchorDataDetail(@Body QueryGameAnchorDataDetailReq req);

    // 主播奖励
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "queryGameAnchorBonus", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<QueryGameAnchorBonusRsp> queryGameAnchorBonus(@Body QueryGameAnchorBonusReq req);

    //上报用户观看
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "reportUserActWatch")
    @POST("https://taf.gateway.example")
    Observable<TafNoReturnRsp> reportUserActWatch(@Body ReportUserActWatchReq req);

    //深链接上报
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "anchorReportDeepLink", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<TafNoReturnRsp> reportUserDeeplink(@Body AnchorReportDeepLinkReq req);

    // 获取快捷送礼的礼物
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getQuickSendGift")
    @POST("https://taf.gateway.example")
    Observable<GetQuickSendGiftRsp> getQuickSendGift(@Body GetQuickSendGiftReq req);

    /**
     * Names serverName activityui. Calls that omit serverName use the default that UdbParam
     * declares for that element, since Java requires a default for any omitted annotation element.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "listActivityEntrance", serverName = "activityui")
    @POST("https://taf.gateway.example")
    Observable<ActivityEntranceRsp> listActivityEntrance(@Body ActivityEntranceReq req);

    // 获取房间活动
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getLiveRoomActivity")
    @POST("https://taf.gateway.example")
    Observable<ActivityListRsp> getLiveRoomActivity(@Body ActivityReq req);

    /**
     * setUserCampSupport and getUserCampSupportInfo are separate write and read calls with their
     * own types, so the stored support is read back through the second method.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "setUserCampSupport")
    @POST("https://taf.gateway.example")
    Observable<SetUserCampSupportRsp> setUserCampSupport(@Body SetUserCampSupportReq req);

    /**
     * Returns GetUserCampSupportInfoRsp, which is independent of the SetUserCampSupportRsp
     * returned by the write above.
     */
    @ModuleParam(moduleName = "NIMO_TAF")
    @UdbParam(functionName = "getUserCampSupportInfo")
    @POST("https://taf.gateway.example")
    Observable<GetUserCampSupportInfoRsp> getUserCampSupportInfo(@Body GetUserCampSupportInfoReq req);
}

/*
 * Builds and sends the voice-chat-room list requests through a Retrofit service interface and
 * returns RxJava Observables of the response types. getInstance returns one object held by a
 * Singleton; its constructor fetches the Service from RetrofitManager once, and every public
 * method delegates to that Service. Most methods fill a RecommendModuleReq with user, device,
 * locale and location fields through createRecommendModuleReq, then send it directly or wrap it in
 * a paged or tagged request. getVoiceLivePageList instead sends a request the caller has already
 * built.
 */
package com.dallevex.niko.voiceroom.api;

import com.duowan.Show.ChatRoomLiveRsp;
import com.duowan.Show.ChatRoomLiveTagPageReq;
import com.duowan.Show.GetRecommerMCListRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语聊房相关列表请求接口
 */
public class NikoVoiceRoomListApi {
    /**
     * The holder calls newInstance to build the object, so callers reach the private constructor
     * only through getInstance.
     */
    private static Singleton<NikoVoiceRoomListApi, Void> singleton = new Singleton<NikoVoiceRoomListApi, Void>() {
        @Override
        protected NikoVoiceRoomListApi newInstance(Void aVoid) {
            return new NikoVoiceRoomListApi();
        }
    };
    /**
     * Shared by every request method and set once in the constructor.
     */
    private Service sApiService;

    private NikoVoiceRoomListApi() {
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    public static NikoVoiceRoomListApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Passes the caller's request on unchanged, so the caller must set the page number and
     * request-info fields.
     */
    public Observable<LiveRoomPageRsp> getVoiceLivePageList(RecommendModulePageReq req) {
        return sApiService.getVoiceLivePageList(req);
    }

    public Observable<LiveRoomPageRsp> getChatRoomPageList(int page) {
        RecommendModulePageReq recommendModulePageReq = new RecommendModulePageReq(createRecommendModuleReq(), page);
        return sApiService.getChatRoomPageList(recommendModulePageReq);
    }

    public Observable<LiveRoomPageRsp> getChatRoomPageListByTag(int iTagId, int page) {
        ChatRoomLiveTagPageReq chatRoomLiveTagReq = new ChatRoomLiveTagPageReq();
        chatRoomLiveTagReq.iTagId = iTagId;
        chatRoomLiveTagReq.tRecommend = new RecommendModulePageReq(createRecommendModuleReq(), page);
        return sApiService.getChatRoomPageListByTag(chatRoomLiveTagReq);
    }

    /**
     * Starting from a dummy item and mapping it delays createRecommendModuleReq until
     * subscription. User, locale and location are therefore read when the request actually runs,
     * not when the Observable is built.
     */
    public Observable<ChatRoomLiveRsp> getChatRoomList() {
        return Observable.just("")
                .map(new Function<String, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(String s) throws Exception {
                        return createRecommendModuleReq();
                    }
                })
                .flatMap(new Function<RecommendModuleReq, ObservableSource<ChatRoomLiveRsp>>() {
                    @Override
                    public ObservableSource<ChatRoomLiveRsp> apply(RecommendModuleReq recommendModuleReq) {
                        return sApiService.getChatRoomList(recommendModuleReq);
                    }
                });
    }

    /**
     * 请求连麦推荐列表
     *
     * @param isLiveRoom false为语聊房 true为直播间
     */
    public Observable<GetRecommerMCListRsp> getFastLinkMicList(boolean isLiveRoom) {
        // Uses the same deferred build as getChatRoomList, with the flag carried as the emitted
        // item.
        return Observable.just(isLiveRoom)
                .map(new Function<Boolean, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(Boolean isLiveRoom) {
                        RecommendModuleReq recommendModuleReq = createRecommendModuleReq();
                        // Sets the list kind: "2" for a live room and "1" for a voice chat room.
                        // This overwrites the empty tab type that createRecommendModuleReq sets.
                        recommendModuleReq.sTabType = isLiveRoom ? "2" : "1";
                        return recommendModuleReq;
                    }
                })
                .flatMap(new Function<RecommendModuleReq, ObservableSource<GetRecommerMCListRsp>>() {
                    @Override
                    public ObservableSource<GetRecommerMCListRsp> apply(RecommendModuleReq recommendModuleReq) {
                        return sApiService.getChatRoomMcList(recommendModuleReq);
                    }
                });
    }

    private RecommendModuleReq createRecommendModuleReq() {
        RecommendModuleReq req = new RecommendModuleReq();
        req.tId = UdbUtil.createRequestUserId();
        req.iClientType = 200;
        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        req.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
        req.iLanguage = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 1028);
        req.iLcid = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getFinalLan(), 1028);
        req.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        // iSex is 0 when no user is logged in; otherwise it is 1 for a male profile and 2 for any
        // other. For example, a logged-in non-male user sends 2.
        req.iSex = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2 : 0;
        NikoLocation location = GoogleLocationMgr.getSaveLocation();
        req.iLx = location.latitude;
        req.iLy = location.longitude;
        // List type, jump type and tab type get neutral defaults here. Callers such as
        // getFastLinkMicList may change them after this returns.
        req.eListType = 0;
        req.sJumpType = "";
        req.sTabType = "";
        req.sVersion = String.valueOf(4595);
        return req;
    }

    /**
     * All five methods post to the same endpoint under module NIMO_TAF. They differ only in the
     * UdbParam function name and in the request and response types.
     */
    public interface Service {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getVoiceLivePageList")
        @POST("https://wup.service.example")
        Observable<LiveRoomPageRsp> getVoiceLivePageList(@Body RecommendModulePageReq recommendModulePageReq);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getChatRoomPageList")
        @POST("https://wup.service.example")
        Observable<LiveRoomPageRsp> getChatRoomPageList(@Body RecommendModulePageReq recommendModulePageReq);

        /**
         * Takes the tag request built by getChatRoomPageListByTag, which wraps a page request
         * together with the tag id.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getChatRoomPageListByTag")
        @POST("https://wup.service.example")
        Observable<LiveRoomPageRsp> getChatRoomPageListByTag(@Body ChatRoomLiveTagPageReq chatRoomLiveTagReq);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getChatRoomList")
        @POST("https://wup.service.example")
        Observable<ChatRoomLiveRsp> getChatRoomList(@Body RecommendModuleReq recommendModuleReq);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getChatRoomMcList")
        @POST("https://wup.service.example")
        Observable<GetRecommerMCListRsp> getChatRoomMcList(@Body RecommendModuleReq recommendModuleReq);
    }

}

/*
 * Singleton that sends two POST calls through a Retrofit service obtained from RetrofitManager.
 * Each public method starts from Observable.just and builds a RecommendModuleReq inside map. As a
 * result, the user id, app language, region code and default-country flag are read when the
 * Observable is subscribed, not when it is created. The request is then flatMapped into the
 * matching Service call. Both methods fill the request with the same fields; only the Service
 * method and the response type differ.
 */
package com.dallevex.niko.firstpage.api;

import com.duowan.Show.GameCenterUserWhitelistRsp;
import com.duowan.Show.HomePageGameListRsp;
import com.duowan.Show.RecommendModuleReq;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoGameApi {

    /**
     * Factory passed to Singleton; newInstance ignores its Void argument, which is why getInstance
     * passes null.
     */
    private static Singleton<NikoGameApi, Void> singleton = new Singleton<NikoGameApi, Void>() {
        @Override
        protected NikoGameApi newInstance(Void i) {
            return new NikoGameApi();
        }
    };

    public static NikoGameApi getInstance (){
        return singleton.getInstance(null);
    }
    private Service sApiService;

    private NikoGameApi () {
        // Retrofit proxy for Service, built once in the private constructor and reused by both
        // request methods of this instance.
        sApiService = RetrofitManager.getInstance().get(Service.class);
    }

    /**
     * 获取首页Game icon 列表,走Nimo Taf
     */
    public Observable<HomePageGameListRsp> getHomePageGameList() {
        // The empty string is only a seed. Because the request is built in map, a later
        // subscription picks up the current language and region rather than the values at the time
        // this method was called.
        return Observable.just("")
                .map(new Function<String, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(String o) throws Exception {
                        RecommendModuleReq req = new RecommendModuleReq();
                        req.setTId(UdbUtil.createRequestUserId());
                        req.iLanguage = Integer.valueOf(LanguageUtil.getAppLanguageId());
                        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
                        req.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
                        // The version field is the string form of a fixed number written in the
                        // code, not a value read at runtime.
                        req.sVersion = String.valueOf(4595);
                        return req;
                    }
                })
                .flatMap(new Function<RecommendModuleReq, ObservableSource<HomePageGameListRsp>>() {
                    @Override
                    public ObservableSource<HomePageGameListRsp> apply(RecommendModuleReq liveRoomListReq) throws Exception {
                        return sApiService.getHomePageGameList(liveRoomListReq);
                    }
                });
    }

    /**
     * Builds the same request as getHomePageGameList and sends it to the whitelist call instead,
     * emitting a GameCenterUserWhitelistRsp.
     */
    public Observable<GameCenterUserWhitelistRsp> checkUserGameWhitelist() {
        return Observable.just("")
                .map(new Function<String, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(String o) throws Exception {
                        RecommendModuleReq req = new RecommendModuleReq();
                        req.setTId(UdbUtil.createRequestUserId());
                        req.iLanguage = Integer.valueOf(LanguageUtil.getAppLanguageId());
                        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
                        req.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
                        req.sVersion = String.valueOf(4595);
                        return req;
                    }
                })
                .flatMap(new Function<RecommendModuleReq, ObservableSource<GameCenterUserWhitelistRsp>>() {
                    @Override
                    public ObservableSource<GameCenterUserWhitelistRsp> apply(RecommendModuleReq liveRoomListReq) throws Exception {
                        return sApiService.checkUserGameWhitelist(liveRoomListReq);
                    }
                });
    }



    public interface Service {

        /**
         * Both methods share the same POST address and ModuleParam; only the UdbParam function
         * name, the response type and the method differ.
         */
        @UdbParam(functionName = "getHomePageGameLists")
        @ModuleParam(moduleName = "NIMO_TAF")
        @POST("https://gateway.example")
        Observable<HomePageGameListRsp> getHomePageGameList(@Body RecommendModuleReq recommendModuleReq);


        @UdbParam(functionName = "checkUserGameWhiteLists")
        @ModuleParam(moduleName = "NIMO_TAF")
        @POST("https://gateway.example")
        Observable<GameCenterUserWhitelistRsp> checkUserGameWhitelist(@Body RecommendModuleReq recommendModuleReq);

    }
}

/*
 * Builds and sends the explore screen's network requests and hands back either RxJava streams or
 * subscribed observers. Request objects are filled from the signed-in user, the region and
 * language settings and the device id. Most calls go through one Retrofit-built service held in a
 * static field, while explore page data, the area list and paged hot live rooms go through service
 * objects looked up with NS.get. Methods returning Observable leave threading and subscription to
 * the caller, whereas the DisposableObserver methods apply the shared scheduler transform,
 * subscribe at once and report to the given listener. The two watch-record calls send an
 * AES-encoded request string together with its key type.
 */
package com.dallevex.niko.explore.serviceapi.api;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.duowan.Show.AreaListRsp;
import com.duowan.Show.ExplorerPageDataRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.QueryNrConfigReq;
import com.duowan.Show.QueryNrConfigRsp;
import com.duowan.Show.QueryTopNrReq;
import com.duowan.Show.QueryTopNrRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.api.ExplorerPage;
import com.duowan.Show.api.HomePageHotLive;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.AESUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.bean.NikoPageRsp;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.explore.bean.NikoCountryAreaDataBean;
import com.dallevex.niko.explore.bean.NikoGlobalLiveCountryListBean;
import com.dallevex.niko.explore.bean.NikoWatchRecordBean;
import com.dallevex.niko.explore.bean.NikoWatchRecordDataBean;
import com.dallevex.niko.explore.serviceapi.request.NikoExploreDataRequest;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.HttpCommon;
import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.rx.NikoBaseBean;
import huya.com.libcommon.http.rx.NikoBaseObserver;
import huya.com.libcommon.http.rx.NikoBaseObserverT;
import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.http.rx.NikoResponseListenerT;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class NikoExploreDataApi {

    /**
     * Created once when the class is initialised and shared by every method; RetrofitManager
     * builds it from the annotations on ExploreApiService, and each Retrofit Observable sends
     * nothing until it is subscribed.
     */
    private static ExploreApiService sApiService = RetrofitManager.getInstance().get(ExploreApiService.class);

    /**
     * Runs the top-rank query and the explore page query and pairs their first results. Explore
     * responses with a non-zero iCode are dropped by the filter, so if that response fails the
     * check, zip never gets its second item and the stream completes without emitting a pair. An
     * error from either source ends the whole stream.
     */
    public static Observable<Pair<QueryTopNrRsp, ExplorerPageDataRsp>> loadExploreData(){
        return Observable.zip(getExploreTopRank(),
                getExploreDataTars().filter(new Predicate<ExplorerPageDataRsp>() {
                    @Override
                    public boolean test(ExplorerPageDataRsp explorerPageDataRsp) {
                        return explorerPageDataRsp.iCode == 0;
                    }
                }),
                new BiFunction<QueryTopNrRsp, ExplorerPageDataRsp, Pair<QueryTopNrRsp, ExplorerPageDataRsp>>() {
                    @Override
                    public Pair<QueryTopNrRsp, ExplorerPageDataRsp> apply(QueryTopNrRsp queryTopNrRsp, ExplorerPageDataRsp explorerPageDataRsp) {
                        return new Pair<>(queryTopNrRsp,explorerPageDataRsp);
                    }
                });
    }


    /**
     * Wrapping a dummy value with just and building the request inside map defers reading the user
     * id and region code until subscription, so each subscriber sends the values current at that
     * moment rather than those at call time.
     */
    private static Observable<QueryTopNrRsp> getExploreTopRank() {
        return Observable.just("")
                .map(new Function<String, QueryTopNrReq>() {
                    @Override
                    public QueryTopNrReq apply(String arg) {
                        return new QueryTopNrReq(UdbUtil.createRequestUserId(), UserRegionLanguageMgr.getRegionCode());
                    }
                })
                .flatMap(new Function<QueryTopNrReq, ObservableSource<QueryTopNrRsp>>() {
                    @Override
                    public ObservableSource<QueryTopNrRsp> apply(QueryTopNrReq queryTopNrReq) {
                        return sApiService.queryExploreTopRank(queryTopNrReq);
                    }
                });
    }

    /**
     * Builds the full recommend request lazily in map, in the same way as getExploreTopRank, then
     * sends it through the ExplorerPage service.
     */
    private static Observable<ExplorerPageDataRsp> getExploreDataTars() {
        return Observable.just("")
                .map(new Function<String, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(String arg) {

                        // Sex stays 0 for signed-out users. Signed-in users map to 1 when isMale
                        // is true and 2 otherwise, so a signed-in user whose isMale returns false
                        // sends iSex = 2.
                        int sex = 0 ;
                        boolean isLogin = UserMgr.getInstance().isLogged();
                        if(isLogin){
                            sex = UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2 ;
                        }

                        int iLanguage = 0;
                        int iLcid = 0;
                        // Both language settings arrive as strings; if either is not numeric the
                        // exception is logged and the request still goes out. Because iLanguage is
                        // parsed first, a bad app language id leaves both values at 0, while a bad
                        // final language keeps the parsed iLanguage and leaves only iLcid at 0.
                        try {
                            iLanguage = Integer.valueOf(UserRegionLanguageMgr.getAppLanguageId());
                            iLcid = Integer.valueOf(UserRegionLanguageMgr.getFinalLan());
                        }catch (NumberFormatException e){
                            KLog.error("RecommendModuleReq", e.getCause());
                        }


                        RecommendModuleReq recommendModuleReq = new RecommendModuleReq();
                        recommendModuleReq.tId = WupHelper.getUserId();
                        recommendModuleReq.sJumpType = "";
                        recommendModuleReq.sDeviceId = CommonUtil.getAndroidId(NiMoApplication.getContext());
                        recommendModuleReq.iClientType = 200;
                        recommendModuleReq.iLanguage = iLanguage;
                        recommendModuleReq.iLcid = iLcid;
                        recommendModuleReq.sCountryCode = UserRegionLanguageMgr.getRegionCode();
                        recommendModuleReq.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
                        recommendModuleReq.iLx = 100000;
                        recommendModuleReq.iLy = 100000;
                        recommendModuleReq.iSex = sex;
                        recommendModuleReq.sTabType = "";
                        recommendModuleReq.eListType = 1;
                        // The version is a fixed literal sent as its decimal string "4595", not
                        // read at runtime.
                        int version = 4595;
                        recommendModuleReq.sVersion = String.valueOf(version);
                        KLog.info("RecommendModuleReq eListType=" +  recommendModuleReq.eListType );
                        return recommendModuleReq;
                    }
                })
                .flatMap(new Function<RecommendModuleReq, ObservableSource<ExplorerPageDataRsp>>() {
                    @Override
                    public ObservableSource<ExplorerPageDataRsp> apply(RecommendModuleReq recommendModuleReq) {

                        // NS.get resolves the service by its interface class; its Observable is
                        // returned as is, with no scheduler applied here.
                        return NS.get(ExplorerPage.class).exploreDataTars(recommendModuleReq);
                    }
                });
    }

    /*国家排行榜*/
    public static Observable<QueryTopNrRsp> loadTopRank() {
        // Unlike getExploreTopRank, the user id and region code are read when this method is
        // called, not when the returned Observable is subscribed, so a stream kept and subscribed
        // later sends the values from call time.
        return sApiService.queryExploreTopRank(new QueryTopNrReq(UdbUtil.createRequestUserId(), UserRegionLanguageMgr.getRegionCode()));
    }

    /*查询国家和地区排行榜列表，countryCode 为 0 时不限国家*/
    public static Observable<QueryNrConfigRsp> queryNationRankConfig(long countryCode) {
        // Boxing countryCode with just lets map build the request for each subscription; iTypeBig
        // and iTypeSmall are fixed at 2 for every query.
        return Observable.just(countryCode)
                .map(new Function<Long, QueryNrConfigReq>() {
                    @Override
                    public QueryNrConfigReq apply(Long code) {
                        QueryNrConfigReq queryNrConfigReq = new QueryNrConfigReq();
                        queryNrConfigReq.tUserId = UdbUtil.createRequestUserId();
                        // Zero becomes an empty country code and any other value becomes its
                        // decimal text, so 123 is sent as "123" and a negative value keeps its
                        // minus sign.
                        queryNrConfigReq.sCountryCode = code.longValue() == 0L ? "" : String.valueOf(code);
                        queryNrConfigReq.iTypeBig = 2;
                        queryNrConfigReq.iTypeSmall = 2;
                        return queryNrConfigReq;
                    }
                })
                .flatMap(new Function<QueryNrConfigReq, ObservableSource<QueryNrConfigRsp>>() {
                    @Override
                    public ObservableSource<QueryNrConfigRsp> apply(QueryNrConfigReq queryNrConfigReq) {
                        return sApiService.queryNationRankConfig(queryNrConfigReq);
                    }
                });
    }

    /**
     * Retrofit interface behind sApiService. The POST methods send a request object as the body
     * and carry ModuleParam and UdbParam annotations naming the module and function. The GET
     * methods fill URL path segments from their Path arguments and return results wrapped in
     * NikoBaseBean. The watch-record methods are form-encoded, so their Field values go in the
     * request form rather than the URL.
     */
    interface ExploreApiService{
        /**
         * Both POST methods target the same URL and differ only in the functionName given to
         * UdbParam and in their body and response types.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "queryTopNationRank")
        @POST("https://wup.videoplatform.example")
        Observable<QueryTopNrRsp> queryExploreTopRank(@Body QueryTopNrReq queryTopNrReq);

        /*查询国家和地区排行榜列表*/
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "queryNationRankConfig")
        @POST("https://wup.videoplatform.example")
        Observable<QueryNrConfigRsp> queryNationRankConfig(@Body QueryNrConfigReq reqBody);


        /**
         * explore页面 获取国家列表
         */
        @GET("https://api.videoplatform.example/api/v1/explore/areaList/{deviceId}")
        Observable<NikoBaseBean<List<NikoCountryAreaDataBean>>> areaList(@Path("deviceId") String deviceId);

        /**
         * 按国家加载分页
         */
        @GET("https://api.videoplatform.example/api/v1/explore/areaListByCountry/{currentPage}/{countryCode}/{deviceId}/{sex}")
        Observable<NikoBaseBean<NikoPageRsp<NikoLiveRoomBean>>> areaListPageByCountry(@Path("currentPage") int currentPage,
                                                                                      @Path("countryCode") String countryCode,
                                                                                      @Path("deviceId") String deviceId,
                                                                                      @Path("sex") int sex);


        /**
         * Explore 获取海外国家的热门直播列表
         */
        @GET("https://api.videoplatform.example/api/v1/explore/globalCountryList/{countryCode}/{lcid}/{deviceId}/{sex}")
        Observable<NikoBaseBean<NikoGlobalLiveCountryListBean>> loadAllHotLiveList(@Path("countryCode") String countryCode,
                                                                                   @Path("lcid") String lcid,
                                                                                   @Path("deviceId") String deviceId,
                                                                                   @Path("sex") int sex);

        /**
         * 获取用户最近正在直播的观看记录
         */
        @FormUrlEncoded
        @POST("https://api.videoplatform.example/api/v1/explore/watchRecord/{deviceId}")
        Observable<NikoBaseBean<NikoWatchRecordDataBean>> watchRecord(@Field("body") String param, @Field("keyType") int keyType, @Path("deviceId") String deviceId);

        /**
         * 获取用户观看停播记录
         */
        @FormUrlEncoded
        @POST("https://api.videoplatform.example/api/v1/explore/watchRecordOffLiveByPage/{currentPage}/{deviceId}")
        Observable<NikoBaseBean<NikoPageRsp<NikoWatchRecordBean>>> watchRecordOffLiveByPage(@Field("body") String param, @Field("keyType") int keyType,
                @Path("currentPage") int currentPage, @Path("deviceId") String deviceId);
    }

    /**
     * Builds a partial recommend request with only user id, device id, country fields and version
     * set; every other field keeps the default RecommendModuleReq gives it. Unlike the Observable
     * methods, this one subscribes at once on the shared schedulers and returns the observer so
     * the caller can dispose of it.
     */
    public static DisposableObserver loadAreaList(@NonNull NikoResponseListenerT<AreaListRsp> listener) {

        RecommendModuleReq recommendModuleReq = new RecommendModuleReq();
        recommendModuleReq.tId = WupHelper.getUserId();
        recommendModuleReq.sDeviceId = CommonUtil.getAndroidId(NiMoApplication.getContext());

        recommendModuleReq.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        recommendModuleReq.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
        int version = 4595;
        recommendModuleReq.sVersion = String.valueOf(version);

       // All fields are read when this method runs, and NikoBaseObserverT is given the listener
       // that receives the AreaListRsp outcome.
       return NS.get(ExplorerPage.class).areaListTars(recommendModuleReq)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserverT<>(listener));
    }

    /**
     * Signed-in users send the profile's sex value as is, without the 1 or 2 mapping used in
     * getExploreDataTars; signed-out users send 0.
     */
    public static DisposableObserver loadAreaListPageByCountry(int currentPage, String countryCode, @NonNull NikoResponseListener<NikoPageRsp<NikoLiveRoomBean>> listener){
        int sex = 0 ;
        if(UserMgr.getInstance().isLogged()){
            sex = UserMgr.getInstance().getUserInfo().sex.intValue();
        }
        return sApiService.areaListPageByCountry(currentPage, countryCode, String.valueOf(1), sex)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * A fresh NikoExploreDataRequest is built on each call. Its toString output is AES-encoded
     * with the key HttpCommon returns for the request's key type, and that same key type goes in
     * the keyType form field next to the encoded body.
     */
    public static DisposableObserver loadWatchRecord(@NonNull NikoResponseListener<NikoWatchRecordDataBean> listener){
        NikoExploreDataRequest request = new NikoExploreDataRequest();
        String param = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        // The device id path segment here is the Android id of the current device.
        return sApiService.watchRecord(param, request.getKeyType(), CommonUtil.getAndroidId(NiMoApplication.getContext()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * Uses the same encoding as loadWatchRecord; only the page number is added as a path segment,
     * and it is passed through without any range check.
     */
    public static DisposableObserver loadWatchRecordOffLiveByPage(int currentPage, @NonNull NikoResponseListener<NikoPageRsp<NikoWatchRecordBean>> listener){
        NikoExploreDataRequest request = new NikoExploreDataRequest();
        String param = AESUtil.encode(HttpCommon.getKey(request.getKeyType()), request.toString());
        return sApiService.watchRecordOffLiveByPage(param, request.getKeyType(), currentPage, CommonUtil.getAndroidId(NiMoApplication.getContext()))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribeWith(new NikoBaseObserver<>(listener));
    }

    /**
     * Page requests reuse the recommend request returned by Util.getCurrentRecommendModuleReq
     * instead of building one here, and only iPage is set per page. Because this runs in map, that
     * request is fetched at subscription time.
     */
    public static Observable<LiveRoomPageRsp> loadHotLiveByPage(int currentPage) {
        return Observable.just(currentPage)
                .map(new Function<Integer, RecommendModulePageReq>() {
                    @Override
                    public RecommendModulePageReq apply(Integer page) {
                        RecommendModulePageReq bean = new RecommendModulePageReq();
                        // currentPage is captured from the method argument; it equals the page
                        // value just emitted by just, so either gives the same number.
                        bean.iPage = currentPage;
                        bean.tReqInfo = Util.getCurrentRecommendModuleReq();
                        return bean;
                    }
                })
                .flatMap(new Function<RecommendModulePageReq, ObservableSource<LiveRoomPageRsp>>() {
                    @Override
                    public ObservableSource<LiveRoomPageRsp> apply(RecommendModulePageReq recommendModulePageReq) {
                        // Routed through the HomePageHotLive service rather than sApiService, and
                        // returned without schedulers, like the other Observable methods.
                        return NS.get(HomePageHotLive.class).getHomePageHotLivePageTars(recommendModulePageReq);
                    }
                });
    }

    /**
     * Region code, app language id and sex are all resolved when this method is called, not at
     * subscription. The sex rule matches loadAreaListPageByCountry, so a signed-out user sends 0.
     */
    public static Observable<NikoBaseBean<NikoGlobalLiveCountryListBean>> getAllHotLiveList() {
        int sex = 0 ;
        if(UserMgr.getInstance().isLogged()){
            sex = UserMgr.getInstance().getUserInfo().sex.intValue();
        }
       // The app language id fills the lcid path segment as its raw string, with no numeric
       // parsing as in getExploreDataTars.
       return sApiService.loadAllHotLiveList(UserRegionLanguageMgr.getRegionCode(), UserRegionLanguageMgr.getAppLanguageId(), String.valueOf(1), sex);
    }

}

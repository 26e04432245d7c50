/*
 * Builds recommendation requests for the home lists and sends them to the server. buildModuleReq
 * fills a RecommendModuleReq on the io scheduler from stored location, region, language, device id
 * and login state. The nearby and outdoor calls add a page number, send the request through
 * NikoHomeDataService and deliver results on the main thread via RxUtil.observable_io2main. The
 * two instance methods instead reuse Util.getCurrentRecommendModuleReq and call NS services
 * without changing schedulers.
 */
package com.dallevex.niko.homepage.data;

import com.duowan.Show.ListUpDownLiveRoomReq;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModulePageRsp;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.api.HomePageHotLive;
import com.duowan.Show.api.HomePageOther;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.homepage.data.server.NikoHomeDataService;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class NikoHomeDataHelper {
    private static final String TAG = "NikoHomeDataHelper";

    /**
     * One RecommendModuleReq is created when this method is called. Its fields are filled on io
     * only when the Observable is subscribed, so they reflect preferences and login state at
     * subscription time.
     */
    public static Observable<RecommendModuleReq> buildModuleReq(String sJumpType) {

        return Observable.just(new RecommendModuleReq()).observeOn(Schedulers.io()).map(recommendModuleReq -> {
            // Location is read from the home_preference store, with "-1" as the default when
            // nothing was saved. The parsing below passes 100000 as the fallback argument.
            String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "-1");
            String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "-1");
            recommendModuleReq.iClientType = 200;
            recommendModuleReq.sCountryCode = UserRegionLanguageMgr.getRegionCode();
            recommendModuleReq.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
            recommendModuleReq.iLanguage = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 1028);
            recommendModuleReq.iLcid = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getFinalLan(), 1028);
            recommendModuleReq.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
            // 0 when logged out, 1 for a logged-in male user, and 2 for any other logged-in user.
            recommendModuleReq.iSex = UserMgr.getInstance().isLogged() ? (UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2) : 0;
            recommendModuleReq.iLx = NumberConvertUtil.parseInt(longitude, 100000);
            recommendModuleReq.iLy = NumberConvertUtil.parseInt(latitude, 100000);
            recommendModuleReq.sJumpType = sJumpType;
            recommendModuleReq.eListType = 1;
            recommendModuleReq.sVersion = String.valueOf(4595);
            KLog.info("RecommendModuleReq eListType=" + recommendModuleReq.eListType);
            return recommendModuleReq;
        });
    }


    /**
     * 查询附近的人列表
     */
    public static Observable<RecommendModulePageRsp> requestNearbyLiveList(int iPage) {

        // Uses jump type "1". The page is attached after the base request is filled, and the
        // network call sits inside flatMap, so nothing is sent until subscription.
        return buildModuleReq("1").map(recommendModuleReq -> new RecommendModulePageReq(recommendModuleReq, iPage))
                .flatMap(recommendModulePageReq -> RetrofitManager.getInstance().get(NikoHomeDataService.class).requestNearbyList(recommendModulePageReq)).compose(RxUtil.observable_io2main());

    }

    /**
     * 获取户外直播列表
     */
    public static Observable<RecommendModulePageRsp> requestOutdoorLiveList(String jumpType, String tabType, int iPage) {

        // Follows the same flow as the nearby list, except that the tab type is set on the base
        // request before it is wrapped with the page.
        return buildModuleReq(jumpType).map(recommendModuleReq -> {
            recommendModuleReq.setSTabType(tabType);
            return new RecommendModulePageReq(recommendModuleReq, iPage);
        }).flatMap(recommendModulePageReq -> RetrofitManager.getInstance().get(NikoHomeDataService.class).requestOutDoorList(recommendModulePageReq)).compose(RxUtil.observable_io2main());
    }


    /**
     * The page request is built on the calling thread from the shared current recommendation
     * request. No schedulers are applied here, so the caller decides the threading.
     */
    public Observable<LiveRoomPageRsp> loadHotLiveByPageTars(int page) {
        RecommendModulePageReq req = new RecommendModulePageReq();
        req.iPage = page;
        req.tReqInfo = Util.getCurrentRecommendModuleReq();
        return NS.get(HomePageHotLive.class).getHomePageHotLivePageTars(req);
    }

    /**
     * Built like loadHotLiveByPageTars: the shared current recommendation request plus the user,
     * room and anchor ids, with no scheduler applied.
     */
    public Observable<LiveRoomPageRsp> listUpDownLiveRoomByRoomId(long udbId, long roomId, long anchorId) {
        ListUpDownLiveRoomReq req = new ListUpDownLiveRoomReq();
        req.tReq = Util.getCurrentRecommendModuleReq();
        req.lUdbId = udbId;
        req.lRoomId = roomId;
        req.lAnchorId = anchorId;
        req.sCountryCode = "";
        return NS.get(HomePageOther.class).listUpDownLiveRoomByRoomId(req);
    }


}

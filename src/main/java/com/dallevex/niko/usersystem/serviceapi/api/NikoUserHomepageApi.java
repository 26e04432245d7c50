/*
 * Holds the user homepage RPC calls behind a lazily created singleton: profile cards, social
 * accounts, signature, blacklist, VIP tips and VIP sign-in status. Each request-building method
 * stamps a tId from UdbUtil on its request and hands it to the Retrofit service. Most apply
 * RxThreadComposeUtil schedulers, while the two VIP calls leave threading to the caller. Loading a
 * profile whose VIP status is 2 triggers updateVIPStatus, which refreshes the sign-in status
 * stored in UserMgr and cancels any earlier refresh still running.
 */
package com.dallevex.niko.usersystem.serviceapi.api;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.AutographReq;
import com.duowan.Show.GetSocialAccountReq;
import com.duowan.Show.SetUserBlackReq;
import com.duowan.Show.SetUserBlackRsp;
import com.duowan.Show.SocialAccountReq;
import com.duowan.Show.UserCardReq;
import com.duowan.Show.UserDataRsp;
import com.duowan.Show.VIPHomepageReq;
import com.duowan.Show.VIPHomepageRsp;
import com.duowan.Show.VIPReq;
import com.duowan.Show.VipSignInStatusReq;
import com.duowan.Show.VipSignInStatusRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.Singleton;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.http.base.annotation.ModuleParam;
import huya.com.libcommon.http.base.annotation.UdbParam;
import huya.com.libcommon.http.base.response.TafNoReturnRsp;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NikoUserHomepageApi {
    /**
     * The Singleton helper creates the instance on the first getInstance call; newInstance ignores
     * its Void parameter, which is why getInstance passes null.
     */
    private static Singleton<NikoUserHomepageApi, Void> singleton = new Singleton<NikoUserHomepageApi, Void>() {
        @Override
        protected NikoUserHomepageApi newInstance(Void param) {
            return new NikoUserHomepageApi();
        }
    };

    public static NikoUserHomepageApi getInstance() {
        return singleton.getInstance(null);
    }

    /**
     * Tracks the latest sign-in status refresh so updateVIPStatus can cancel it before starting
     * another; it is null until the first refresh.
     */
    private Disposable mVIPStatusDisposable;
    /**
     * As an instance field, the Retrofit service is obtained when the singleton is constructed.
     */
    private Service sApiService = RetrofitManager.getInstance().get(Service.class);

    public interface Service {
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "personHomePage")
        @POST("https://rpc.streamhub.example")
        Observable<UserDataRsp> personHomePage(@Body UserCardReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getSocialAccount")
        @POST("https://rpc.streamhub.example")
        Observable<SocialAccountReq> getSocialAccount(@Body GetSocialAccountReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "editSocialAccount")
        @POST("https://rpc.streamhub.example")
        Observable<TafNoReturnRsp> editSocialAccount(@Body SocialAccountReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "editAutograph")
        @POST("https://rpc.streamhub.example")
        Observable<TafNoReturnRsp> editAutograph(@Body AutographReq req);

        /**
         * Unlike the earlier calls, the last three annotations also name a server;
         * getVipSignInStatus returns a Single, which yields exactly one response or an error.
         */
        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "setUserBlack", serverName = "momentui")
        @POST("https://rpc.streamhub.example")
        Observable<SetUserBlackRsp> setUserBlack(@Body SetUserBlackReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "homepageTipRenew", serverName = "activityui")
        @POST("https://rpc.streamhub.example")
        Observable<VIPHomepageRsp> homepageTipRenew(@Body VIPHomepageReq req);

        @ModuleParam(moduleName = "NIMO_TAF")
        @UdbParam(functionName = "getVipSignInStatus", serverName = "activityui")
        @POST("https://rpc.streamhub.example")
        Single<VipSignInStatusRsp> getVipSignInStatus(@Body VipSignInStatusReq req);
    }

    private NikoUserHomepageApi() {

    }

    public Observable<UserDataRsp> personHomePage(long anchorId) {
        // The request is built inside map, so the preference reads and language lookup run when
        // the Observable is subscribed, not when personHomePage is called.
        return Observable.just(anchorId).map(new Function<Long, UserCardReq>() {
            @Override
            public UserCardReq apply(Long anchorId) {
                UserCardReq req = new UserCardReq();
                req.setTId(UdbUtil.createRequestUserId());
                req.setAnchorId(anchorId);
                // When the keys are absent, the stored location defaults to "-1", matching the -1
                // fallback given to parseInt below.
                String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_longitude", "-1");
                String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference", "location_latitude", "-1");
                String languageId = UserRegionLanguageMgr.getAppLanguageId();
                // The app language id becomes lcid, with 0 passed as the fallback.
                req.setLcid(NumberConvertUtil.parseInt(languageId, 0));
                req.setILx(NumberConvertUtil.parseInt(longitude, -1));
                req.setILy(NumberConvertUtil.parseInt(latitude, -1));
                return req;
            }
        })
                .flatMap(new Function<UserCardReq, ObservableSource<UserDataRsp>>() {
                    @Override
                    public ObservableSource<UserDataRsp> apply(UserCardReq userCardReq) {
                        return sApiService.personHomePage(userCardReq)
                                .doOnNext(new Consumer<UserDataRsp>() {
                            @Override
                            public void accept(UserDataRsp rsp) {
                                // vipRsp is null-checked before iStatus is read; a status of 2
                                // starts a sign-in status refresh on the io scheduler, so this
                                // emission continues without waiting for it.
                                if (rsp.vipRsp != null && rsp.vipRsp.iStatus == 2) {
                                    getInstance().updateVIPStatus();
                                }
                            }
                        });
                    }
                })
                .compose(RxThreadComposeUtil.<UserDataRsp>applySchedulers());
    }

    public Observable<SocialAccountReq> getSocialAccount(long udbUserId) {
        GetSocialAccountReq req = new GetSocialAccountReq();
        req.tId = UdbUtil.createRequestUserId();
        req.udbUserId = udbUserId;
        return sApiService.getSocialAccount(req)
                .compose(RxThreadComposeUtil.<SocialAccountReq>applySchedulers());
    }

    public Observable<TafNoReturnRsp> editSocialAccount(SocialAccountReq req) {
        // Sets tId on the caller's own request object before sending it.
        req.tId = UdbUtil.createRequestUserId();
        return sApiService.editSocialAccount(req)
                .compose(RxThreadComposeUtil.<TafNoReturnRsp>applySchedulers());
    }

    public Observable<TafNoReturnRsp> editSignature(String sign) {
        AutographReq autographReq = new AutographReq();
        autographReq.sAutograph = sign;
        autographReq.tId = UdbUtil.createRequestUserId();
        return sApiService.editAutograph(autographReq)
                .compose(RxThreadComposeUtil.<TafNoReturnRsp>applySchedulers());
    }

    public Observable<SetUserBlackRsp> setUserBlack(long lUid, boolean isBlack) {
        SetUserBlackReq setUserBlackReq = new SetUserBlackReq();
        setUserBlackReq.tId = UdbUtil.createRequestUserId();
        // iOpt is 1 when isBlack is true and 0 otherwise.
        setUserBlackReq.iOpt = isBlack ? 1 : 0;
        setUserBlackReq.lUid = lUid;
        return sApiService.setUserBlack(setUserBlackReq)
                .compose(RxThreadComposeUtil.<SetUserBlackRsp>applySchedulers());
    }

    /**
     * Returns the raw service Observable with no scheduler compose, after logging the request
     * through string concatenation.
     */
    public Observable<VIPHomepageRsp> homepageTipRenew() { //个人中心VIP状态提示
        VIPHomepageReq req = new VIPHomepageReq();
        req.tId = UdbUtil.createRequestUserId();
        LogUtils.i("NikoUserHomepageApi req=" + req);
        return sApiService.homepageTipRenew(req);
    }

    public Single<VipSignInStatusRsp> getVipSignInStatus() {
        VIPReq vipReq = new VIPReq();
        vipReq.tId = UdbUtil.createRequestUserId();

        // doOnSuccess writes the response into UserMgr before it reaches the subscriber, so every
        // subscription, including updateVIPStatus, updates the shared status; errors skip this
        // step.
        return sApiService.getVipSignInStatus(new VipSignInStatusReq(UdbUtil.createRequestUserId()))
                .doOnSuccess(rsp -> {
                    UserMgr.getInstance().setVIPSignInStatus(rsp);
                });
    }

    public void updateVIPStatus() {
        // A refresh started earlier is cancelled first, so overlapping profile loads leave at most
        // one refresh running.
        if (mVIPStatusDisposable != null && !mVIPStatusDisposable.isDisposed()) {
            mVIPStatusDisposable.dispose();
        }
        // Goes through getInstance, which returns this same object. The request runs on the io
        // scheduler, and the result is only logged here because doOnSuccess has already stored it.
        mVIPStatusDisposable = NikoUserHomepageApi.getInstance().getVipSignInStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> KLog.info("NikoUserHomepageApi", rsp.toString()),
                        e -> KLog.error("NikoUserHomepageApi", e));

    }
}

/*
 * Process-wide holder of whether the country rank is available, recomputed each time the login
 * state emits. There are two independent pipelines. subscribeCountryRank() queries with uid 0 and
 * publishes plain booleans, while subscribeCountryRank(uid) publishes (uid, result) pairs and is
 * stopped by onLeaveLiveRoom. Results go to BehaviorSubjects, so a late subscriber first receives
 * the latest value.
 */
package com.dallevex.niko.homepage.data;

import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.QueryNrConfigRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class NikoCountryRankModel {

    private final String TAG = "NikoCountryRankModel";
    private Disposable mCountryRankDisposable;
    private BehaviorSubject<Boolean> mHasRankSubject = BehaviorSubject.create();
    private Disposable mCountryRankUidDisposable;
    private BehaviorSubject<Pair<Long,Boolean>> mHasRankUidSubject = BehaviorSubject.create();

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialisation
     * makes that happen exactly once.
     */
    private static final class Holder {
        public final static NikoCountryRankModel sInstance = new NikoCountryRankModel();
    }

    public static NikoCountryRankModel getInstance() {
        return Holder.sInstance;
    }

    private NikoCountryRankModel() {

    }

    public void subscribeCountryRank() {
        // Keeps one general subscription at a time. If the stream ends with an error, its
        // disposable reports disposed, so a later call subscribes again.
        if (mCountryRankDisposable != null && !mCountryRankDisposable.isDisposed()) return;
        //每次登录状态改变都在后台拉取配置
        mCountryRankDisposable = UserMgr.getInstance().getLoginStateSubjectNoDefault()
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    // Logged out publishes false without making a request. Logged in publishes
                    // true only when iErrCode is 0, and a failed request maps to false so the
                    // outer stream keeps running.
                    if (!aBoolean) {
                        //没登录不展示国家榜，并发送相应的配置通知
                        return Observable.just(false);
                    } else {
                        return NikoExploreDataApi.queryNationRankConfig(0)
                                .map(rsp -> rsp.iErrCode == 0)
                                .onErrorReturn(this::defaultRankOnError);
                    }
                }).subscribe(aBoolean -> {
                    mHasRankSubject.onNext(aBoolean);
                }, throwable -> {
                    LogUtils.e(throwable);
                    KLog.error(TAG, throwable);
                    // Reached only when the outer stream itself fails. It publishes false, and
                    // watching stops until subscribeCountryRank is called again.
                    mHasRankSubject.onNext(false);
                });
    }
    
    
    private Boolean defaultRankOnError(Throwable throwable) throws Exception {
        KLog.error(TAG, throwable);
        return false;
    }
    
    /**
     * Unlike the general variant, each call disposes the previous uid subscription before starting
     * a new one, so only the latest uid is watched. Pairing the uid with each result tells
     * consumers which uid the answer belongs to.
     */
    public void subscribeCountryRank(long uid) {
        if (mCountryRankUidDisposable != null && !mCountryRankUidDisposable.isDisposed()){
            mCountryRankUidDisposable.dispose();
        }
        //每次登录状态改变都在后台拉取配置
        mCountryRankUidDisposable = UserMgr.getInstance().getLoginStateSubjectNoDefault()
                .subscribeOn(Schedulers.io())
                .flatMap(aBoolean -> {
                    if (!aBoolean) {
                        //没登录不展示国家榜，并发送相应的配置通知
                        return Observable.just(false);
                    } else {
                        return NikoExploreDataApi.queryNationRankConfig(uid)
                                .map(new Function<QueryNrConfigRsp, Boolean>() {
                                    @Override
                                    public Boolean apply(QueryNrConfigRsp rsp) {
                                        KLog.info(TAG,"udbId:" + uid + " rsp.iErrCode:"+rsp.iErrCode);
                                        LogUtils.e("udbId:" + uid + " rsp.iErrCode:"+rsp.iErrCode);
                                        return rsp.iErrCode == 0;
                                    }
                                })
                                .onErrorReturn(this::rankUidOnError);
                    }
                }).subscribe(aBoolean -> {
                    mHasRankUidSubject.onNext(new Pair<>(uid,aBoolean));
                }, throwable -> {
                    KLog.error(TAG, throwable);
                    LogUtils.e(throwable);
                    // Reached only when the outer stream fails. It publishes (uid, false), and the
                    // subscription ends until subscribeCountryRank(uid) runs again.
                    mHasRankUidSubject.onNext(new Pair<>(uid,false));
                });
    }

    private Boolean rankUidOnError(Throwable throwable) throws Exception {
        LogUtils.e(throwable);
        KLog.error(TAG, throwable);
        return false;
    }

    public BehaviorSubject<Boolean> getHasRankSubject() {
        return mHasRankSubject;
    }
    public BehaviorSubject<Pair<Long,Boolean>> getHasRankUidSubject() {
        return mHasRankUidSubject;
    }
    
    /**
     * Stops watching for the current uid; the subject keeps its last pair for new subscribers.
     */
    public void onLeaveLiveRoom(){
        if (mCountryRankUidDisposable != null && !mCountryRankUidDisposable.isDisposed()){
            mCountryRankUidDisposable.dispose();
        }
    }

}

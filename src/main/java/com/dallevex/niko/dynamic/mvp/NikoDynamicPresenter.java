/*
 * Loads a paged feed of moments for one of three screen kinds, and sends like, follow, delete,
 * share and keyword requests. loadDynamicList picks the request for the kind given at
 * construction. The first page is sent with seed 0 and later pages with the seed from the last
 * response, and results go to onRefreshData or onMoreData. Both pass moments through filterList,
 * which drops ids already shown and numbers the rest, using an id set and counter that each
 * refresh resets. Follow and like results also go out over the event bus or a shared update
 * subject.
 */
package com.dallevex.niko.dynamic.mvp;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.GetMomentAllKeywordReq;
import com.duowan.Show.GetMomentAllKeywordRsp;
import com.duowan.Show.GetMomentListByKeyWordReq;
import com.duowan.Show.GetMomentListByKeyWordRsp;
import com.duowan.Show.GetMomentListByUidReq;
import com.duowan.Show.GetMomentListByUidRsp;
import com.duowan.Show.GetSearchMomentListReq;
import com.duowan.Show.GetSearchMomentListRsp;
import com.duowan.Show.LocationPos;
import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.MomentKeyword;
import com.duowan.Show.RemoveMomentRsp;
import com.duowan.Show.ShareMomentRsp;
import com.duowan.Show.UserId;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.location.GoogleLocationMgr;
import com.dallevex.niko.common.location.NikoLocation;
import com.dallevex.niko.dynamic.IDynamicApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NikoDynamicPresenter extends AbsBasePresenter<IDynamicView> {
    /**
     * Seed the server returns when there are no more pages; onMoreData treats it as the end of the
     * list.
     */
    public static final int SEED_NO_MORE = -2;
    private static final String TAG = "NikoDynamicPresenter";
    private final AtomicBoolean isVisibleToUser = new AtomicBoolean(false);
    /**
     * Ten minutes in milliseconds (600,000), compared with elapsedRealtime differences.
     */
    private static final long MINUTES_10 = 10 * 60 * 1000;
    /**
     * Ids of moments handed to the view since the last refresh; filterList uses it to drop repeats
     * across pages.
     */
    private Set<Long> mFeedsId = new HashSet<>();
    /**
     * Paging cursor: 0 at first, then each page's lSeed; it is sent only with load-more requests,
     * while a refresh sends 0.
     */
    private long mCurrSeed = 0;
    /**
     * Subscription of the current list request; each loadDynamicList call disposes it, so only the
     * latest request delivers.
     */
    private Disposable mDisposable;
    /**
     * 保存上次列表数据
     */
    private CopyOnWriteArrayList<MomentInfoMore> mLastFirstPageData;
    /**
     * Set only after a non-empty first page; while it stays 0 the ten-minute check is false.
     */
    private long mLastLoadTime;//上一次加载列表时间（第一页）

    /**
     * Topic whose moments the TYPE_TOPIC feed asks for; when null, keyword id 0 is sent.
     */
    private MomentKeyword momentKeyword;
    private IDynamicApi mDynamicApi;
    private int mDynamicType;
    /**
     * User whose moments the TYPE_PROFILE feed asks for; set with setUdbId before loading.
     */
    private long mUdbId;
    /**
     * Next statCount to hand out; reset to 1 on each refresh so numbers follow the order moments
     * are first shown.
     */
    private int mStatCount;

    /**
     * type should be one of the IDynamicView TYPE_ values; any other value makes loadDynamicList
     * build no request.
     */
    public NikoDynamicPresenter(int type) {
        mDynamicApi = RetrofitManager.getInstance().get(IDynamicApi.class);
        mDynamicType = type;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser.getAndSet(visibleToUser);
    }

    public void setUdbId(long udbId) {
        mUdbId = udbId;
    }

    /**
     * 距离上一次加载列表（第一页）是否已超过10分钟
     */
    public boolean checkLastLoadTimeExceed10Minutes() {
        // False until a first page has loaded. elapsedRealtime is unaffected by changes to the
        // wall clock; a page loaded at 1,000,000 ms makes this true from 1,600,000 ms.
        return mLastLoadTime > 0 && SystemClock.elapsedRealtime() - mLastLoadTime >= MINUTES_10;
    }

    public void loadDynamicList(boolean loadMore) {
        // Cancels a request still in flight, so a refresh started during a load-more (or the
        // reverse) wins and the older response is never applied.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        Observable<GetSearchMomentListRsp> observable = null;
        if (mDynamicType == IDynamicView.TYPE_DISCOVERY) {
            observable = requestDiscoveryFeeds(loadMore);
        } else if (mDynamicType == IDynamicView.TYPE_PROFILE) {
            observable = requestProfileFeeds(loadMore);
        } else if (mDynamicType == IDynamicView.TYPE_TOPIC) {
            observable = requestTopicFeeds(loadMore);
        }
        if (!loadMore) {
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("HomeDynamic");
        }

        // observable stays null for an unknown type; then nothing is requested and the view gets
        // no callback.
        if (observable != null) {
            mDisposable = observable.compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(rsp -> {
                        if(rsp != null && rsp.vMoments != null) {
                            KLog.info(TAG, "loadDynamicList rsp.vMoments.size =" + rsp.vMoments.size());
                        } else {
                            KLog.info(TAG, "loadDynamicList rsp == null || rsp.vMoments == null");
                        }
                        if (!loadMore) {
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("HomeDynamic");
                            // Clearing the seen ids before onRefreshData lets the new first page
                            // hold moments shown before the refresh.
                            mFeedsId.clear();
                            onRefreshData(rsp);
                        } else {
                            onMoreData(rsp);
                        }
                    }, e -> {
                        KLog.error(TAG, "loadDynamicList", e);
                        // A failed load-more goes to showLoadMoreError, and a failed refresh goes
                        // to showNetError.
                        if (loadMore) {
                            getView().showLoadMoreError();
                        } else {
                            getView().showNetError();
                        }
                    });
        }
    }

    private Observable<GetSearchMomentListRsp> requestDiscoveryFeeds(boolean loadMore) {
        // The request is built inside map, so region, language, saved location and mCurrSeed are
        // read when the chain is subscribed, not when this method is called.
        return Observable.just(loadMore)
                .map(new Function<Boolean, GetSearchMomentListReq>() {
                    @Override
                    public GetSearchMomentListReq apply(Boolean loadMore) {
                        UserId userId = UdbUtil.createRequestUserId();
                        userId.setSCountry(UserRegionLanguageMgr.getRegionCode());
                        userId.setSLang(UserRegionLanguageMgr.getAppSettingLanguageLCID());
                        NikoLocation nikoLocation = GoogleLocationMgr.getSaveLocation();
                        LocationPos locationPos = new LocationPos(nikoLocation.latitudeRaw, nikoLocation.longitudeRaw);
                        return new GetSearchMomentListReq(userId, locationPos, UserMgr.getInstance().getUserUdbId(),
                                loadMore ? mCurrSeed : 0L);
                    }
                })
                .flatMap(new Function<GetSearchMomentListReq, ObservableSource<GetSearchMomentListRsp>>() {
                    @Override
                    public ObservableSource<GetSearchMomentListRsp> apply(GetSearchMomentListReq req) {
                        return mDynamicApi.getDiscoveryDynamicList(req);
                    }
                });
    }

    private Observable<GetSearchMomentListRsp> requestProfileFeeds(boolean loadMore) {
        UserId userId = UdbUtil.createRequestUserId();
        userId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        userId.setSLang(UserRegionLanguageMgr.getAppSettingLanguageLCID());
        // Unlike the discovery request, this one is built at once with the current seed and
        // mUdbId.
        GetMomentListByUidReq req = new GetMomentListByUidReq(userId, mUdbId, loadMore ? mCurrSeed : 0L);
        return mDynamicApi.getDynamicList(req)
                //转换数据类型
                .flatMap(new Function<GetMomentListByUidRsp, ObservableSource<GetSearchMomentListRsp>>() {
                    @Override
                    public ObservableSource<GetSearchMomentListRsp> apply(GetMomentListByUidRsp rsp) throws Exception {
                        // Copies seed and moments into the discovery response type so
                        // loadDynamicList handles all three feeds with one subscriber.
                        GetSearchMomentListRsp searchMomentListRsp = new GetSearchMomentListRsp();
                        searchMomentListRsp.lSeed = rsp.lSeed;
                        searchMomentListRsp.vMoments = rsp.vMoments;
                        // BehaviorSubject.createDefault gives the converted response to the
                        // subscriber as its current value.
                        return BehaviorSubject.createDefault(searchMomentListRsp);
                    }
                });
    }

    private Observable<GetSearchMomentListRsp> requestTopicFeeds(boolean loadMore) {
        UserId userId = UdbUtil.createRequestUserId();
        userId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        userId.setSLang(UserRegionLanguageMgr.getAppSettingLanguageLCID());
        GetMomentListByKeyWordReq req = new GetMomentListByKeyWordReq();
        req.tId = userId;
        req.lRoomId = UserMgr.getInstance().getUserUdbId();
        // With no keyword selected the request asks for keyword id 0.
        req.lKeyWord = momentKeyword == null ? 0 : momentKeyword.iId;
        req.lSeed = loadMore ? mCurrSeed : 0L;
        NikoLocation nikoLocation = GoogleLocationMgr.getSaveLocation();
        LocationPos locationPos = new LocationPos(nikoLocation.latitudeRaw, nikoLocation.longitudeRaw);
        req.tLocPos = locationPos;
        return mDynamicApi.getMomentListByKeyWord(req)
                //转换数据类型
                .flatMap(new Function<GetMomentListByKeyWordRsp, ObservableSource<GetSearchMomentListRsp>>() {
                    @Override
                    public ObservableSource<GetSearchMomentListRsp> apply(GetMomentListByKeyWordRsp rsp) throws Exception {
                        GetSearchMomentListRsp searchMomentListRsp = new GetSearchMomentListRsp();
                        searchMomentListRsp.lSeed = rsp.lSeed;
                        searchMomentListRsp.vMoments = new ArrayList<>();
                        searchMomentListRsp.vMoments = rsp.vMoments;
                        return BehaviorSubject.createDefault(searchMomentListRsp);
                    }
                });
    }

    /**
     * 点赞
     */
    public void praise(MomentInfoMore momentInfoMore) {
        // Toggles the like: an iOpt of 0 sends opt 1, any other value sends 0. Local state changes
        // only after the server returns iRet 0.
        int curOptItem = momentInfoMore.momentInfo.iOpt;
        int opt = 0;
        if (curOptItem == 0) {
            //点赞
            opt = 1;

        }

        int finalOpt = opt;
        addDisposable(mDynamicApi.sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(), momentInfoMore.momentInfo.lMomId, opt, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // On success iOpt and the like count (taken from the server) are written into
                    // the moment, and the changed object is published on the helper's update
                    // subject with type PRAISE.
                    if (rsp.iRet == 0) {
                        momentInfoMore.momentInfo.iOpt = finalOpt;
                        momentInfoMore.momentInfo.iFavorCount = rsp.iCount;

                        NikoDynamicHelper.DynamicItemUpdateModel dynamicItemUpdateModel = new NikoDynamicHelper.DynamicItemUpdateModel();
                        dynamicItemUpdateModel.momentInfoMore = momentInfoMore;
                        dynamicItemUpdateModel.udateType = NikoDynamicHelper.UpdateType.PRAISE;
                        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(dynamicItemUpdateModel);

                    } else {
                        String msg = null;
                    }

                }, e -> {
                    KLog.error(e.getMessage());
                }));
    }

    public void follow(MomentInfoMore momentInfoMore) {
        // Bound to the fragment's DESTROY_VIEW event, so a result that arrives after the view is
        // destroyed is not delivered.
        addDisposable(FollowMgr.followAnchor(momentInfoMore.momentInfo.lUid, UserMgr.getInstance().getUserUdbId())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(rsp -> {

                    KLog.info(rsp.toString());
                    // Only iStatus 200 counts as followed; any other status or an error shows a
                    // toast and posts the follow event with isSuccess false.
                    if (rsp.iStatus == 200) {
                        postFollowEvent(true, true, momentInfoMore.momentInfo.lUid);
                    } else {
                        ToastUtil.showShort(R.string.follow_failed);
                        postFollowEvent(true, false, momentInfoMore.momentInfo.lUid);
                    }
                }, e -> {
                    KLog.error(e.getMessage());
                    ToastUtil.showShort(R.string.follow_failed);
                    postFollowEvent(true, false, momentInfoMore.momentInfo.lUid);
                }));
    }

    public void deleteDynamic(long momId) {
        addDisposable(DynamicApi.getInstance().removeMoment(momId)
                .subscribe(new Consumer<RemoveMomentRsp>() {
                    @Override
                    public void accept(RemoveMomentRsp removeMomentRsp) throws Exception {
                        // iRet 0, 1 and 2 all count as a successful removal; any other value
                        // passes the server's sMsg to the view.
                        if (removeMomentRsp.iRet == 0 || removeMomentRsp.iRet == 1
                                || removeMomentRsp.iRet == 2) {
                            ToastUtil.show(R.string.niko_delete_success, 0);
                            getView().onDynamicRemoveSucceed(momId);
                        } else {
                            getView().onDynamicRemoveFailed(removeMomentRsp.sMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                        // A request error reports failure with a null message.
                        getView().onDynamicRemoveFailed(null);
                    }
                }));
    }

    /**
     * follow always passes isFollow true here; isSuccess tells listeners whether the server
     * accepted it.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long anchorId) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = anchorId;
        event.isSuccess = isSuccess;
        EventBusManager.post(event);
    }

    private void onRefreshData(GetSearchMomentListRsp rsp){
        // Restarts numbering so the first new moment gets statCount 1.
        mStatCount = 1;
        List<MomentInfoMore> momentInfoMores = null;

        if (rsp != null && rsp.vMoments != null && !rsp.vMoments.isEmpty()) {
            // filterList edits rsp.vMoments in place and returns that same list.
            momentInfoMores = filterList(rsp.vMoments);
            LogUtils.i(momentInfoMores);
            mLastFirstPageData = new CopyOnWriteArrayList<>(momentInfoMores);
            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("HomeDynamic");

            getView().showRefreshData(momentInfoMores);

            // Seed and load time change only for a non-empty page; an empty refresh keeps the
            // earlier seed.
            mCurrSeed = rsp.lSeed;
            mLastLoadTime = SystemClock.elapsedRealtime();

            // Profile feeds fetch the second page right after the first.
            if (mDynamicType == IDynamicView.TYPE_PROFILE) {
                loadDynamicList(true);
            }
        } else {
            // An empty or missing first page sends null to the view and drops the saved page.
            getView().showRefreshData(null);
            mLastFirstPageData = null;
        }
    }
    private void onMoreData(GetSearchMomentListRsp rsp) {
        // A null response keeps the old seed and gives the view null.
        if (rsp == null) {
            getView().showMoreData(null);
            return;
        }
        // The seed is taken before filtering, so the next load-more moves past this page even if
        // every moment on it was a repeat.
        mCurrSeed = rsp.lSeed;
        List<MomentInfoMore> momentInfoMores = rsp.vMoments == null ? null : filterList(rsp.vMoments);

        // A page with new moments is shown. If a normal seed comes back with no new moments, empty
        // or all repeats, another load-more runs with the new seed, so the view hears back only
        // when something new or the end arrives.
        if (mCurrSeed == SEED_NO_MORE || (momentInfoMores != null && !momentInfoMores.isEmpty())) {
            getView().showMoreData(momentInfoMores);

            // At the end seed, a further showMoreData(null) follows the last page, the same value
            // sent for a null response.
            if (mCurrSeed == SEED_NO_MORE) {
                getView().showMoreData(null);
            }
        } else {
            loadDynamicList(true);
        }
    }

    /**
     * Removes moments whose lMomId was seen before, from the given list itself, and gives the rest
     * the feed type and a running statCount. With mStatCount 1 and ids 5, 7, 5: 5 gets 1, 7 gets
     * 2, the second 5 is removed, and mStatCount ends at 3.
     */
    List<MomentInfoMore> filterList(List<MomentInfoMore> momentInfoMores) {
        Iterator<MomentInfoMore> it = momentInfoMores.iterator();
        while (it.hasNext()) {
            MomentInfoMore moment = it.next();
            moment.dynamicType = mDynamicType;
            if (!mFeedsId.contains(moment.momentInfo.lMomId)) {
                moment.statCount = mStatCount++;
                mFeedsId.add(moment.momentInfo.lMomId);
            } else {
                it.remove();
            }
        }
        return momentInfoMores;
    }

    public void getMomentAllKeyword(){
        // Always asks for page 1 of the keyword list, for the user's region and app language.
        addDisposable(Observable.just(1)
                .map(new Function<Integer, GetMomentAllKeywordReq>() {
                    @Override
                    public GetMomentAllKeywordReq apply(Integer pageNum) {
                        GetMomentAllKeywordReq req = new GetMomentAllKeywordReq();
                        req.tId = UdbUtil.createRequestUserId();
                        req.iPageNum = pageNum;
                        req.sCountry = UserRegionLanguageMgr.getRegionCode();
                        req.sLang = UserRegionLanguageMgr.getAppSettingLanguageLCID();
                        return req;
                    }
                })
                .flatMap(new Function<GetMomentAllKeywordReq, ObservableSource<GetMomentAllKeywordRsp>>() {
                    @Override
                    public ObservableSource<GetMomentAllKeywordRsp> apply(GetMomentAllKeywordReq req) {
                        return mDynamicApi.getMomentAllKeyword(req);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetMomentAllKeywordRsp>() {
                    @Override
                    public void accept(GetMomentAllKeywordRsp rsp) {
                        // Gives the keyword list to the hot-top header; any error goes to
                        // onHotTopDataError.
                        getView().onHotTopDataSucess(rsp.vKeywordList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onHotTopDataError(throwable);
                    }
                }));
    }

    public MomentKeyword getMomentKeyword() {
        return momentKeyword;
    }

    public void setMomentKeyword(MomentKeyword momentKeyword) {
        this.momentKeyword = momentKeyword;
    }


    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        // Maps each network type change to whether the network is available and reacts only when
        // that flips, such as offline to online, by asking the view to reload images; bound to
        // DESTROY_VIEW.
        NetworkManager.getNetworkTypeSubject()
                .map(type -> NetworkManager.isNetworkAvailable(CommonApplication.getContext()))
                .distinctUntilChanged()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(status -> getView().reloadImage());
    }


    /**
     * Empty; request subscriptions are handed to addDisposable instead.
     */
    @Override
    public void unsubscribe() {
    }

    public void shareMoment(long momentId, String sOtherToken) {
        addDisposable(DynamicApi.getInstance().shareMoment(momentId, sOtherToken)
                .subscribe(new Consumer<ShareMomentRsp>() {
            @Override
            public void accept(ShareMomentRsp rsp) throws Exception {
                LogUtils.d(rsp);
                // Only iRet 0 posts the new share count from the response; failures are only
                // logged.
                if (rsp.iRet == 0) {
                    EventBusManager.post(new EventUpdateShareCount(rsp.lMomId, rsp.iCount));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtils.e(throwable);
            }
        }));
    }
}

/*
 * Loads the moment feed of one user's profile page page by page, and handles the actions a viewer
 * can take on a moment: praise, delete, follow the author and share. loadDynamicList is the entry
 * point. It requests a page with a seed cursor and converts the profile response into the
 * search-list response shape. onRefreshData or onMoreData then drop already-seen moments through
 * filterList and advance mCurrSeed. A refresh chains one load-more straight away, and a load-more
 * that yields nothing new keeps requesting until a non-empty page or the no-more seed arrives.
 * Action results are published through NikoDynamicHelper's update subject or EventBusManager so
 * other subscribers can update.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.GetMomentListByUidReq;
import com.duowan.Show.GetMomentListByUidRsp;
import com.duowan.Show.GetSearchMomentListReq;
import com.duowan.Show.GetSearchMomentListRsp;
import com.duowan.Show.LocationPos;
import com.duowan.Show.MomentInfoMore;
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
import com.dallevex.niko.usersystem.view.IHomepageDynamicView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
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

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class NikoHomepageDynamicPresenter extends AbsBasePresenter<IHomepageDynamicView> {

    private static String TAG = NikoHomepageDynamicPresenter.class.getSimpleName();

    /**
     * Seed value a response carries in lSeed when no later page exists; onMoreData uses it to end
     * paging.
     */
    private static final int SEED_NO_MORE = -2;

    /**
     * Owner of the listed moments, fixed at construction and sent as the target uid of every
     * profile request.
     */
    private long mUdbId;
    /**
     * Paging cursor: first-page requests send 0 instead, and each non-empty refresh and every
     * non-null load-more response overwrites it with lSeed.
     */
    private long mCurrSeed;
    /**
     * Running position stamped on each newly seen moment; refresh resets it to 1, and it keeps
     * counting across load-more pages.
     */
    private int mStatCount;
    /**
     * Ids of moments already handed to the view, used to drop duplicates across pages; cleared
     * before refresh data is filtered.
     */
    private Set<Long> mFeedsId = new HashSet<>();
    private final AtomicBoolean isVisibleToUser = new AtomicBoolean(false);


    /**
     * The single list request in flight. A new loadDynamicList cancels it, so only the latest
     * request's result updates mCurrSeed and mFeedsId.
     */
    private Disposable mDisposable;
    private IDynamicApi mDynamicApi;


    public NikoHomepageDynamicPresenter(long udbId) {
        mUdbId = udbId;
        mCurrSeed = 0;
        mDynamicApi = RetrofitManager.getInstance().get(IDynamicApi.class);
    }

    public void setVisibleToUser(boolean isVisibleToUse) {
        isVisibleToUser.getAndSet(isVisibleToUse);
    }

    public void loadDynamicList(boolean isLoadMore) {

        // Example: a refresh started while a load-more is pending discards the load-more result,
        // so that result cannot append to the freshly refreshed list.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = requestProfileFeeds(isLoadMore).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetSearchMomentListRsp>() {
                    @Override
                    public void accept(GetSearchMomentListRsp getSearchMomentListRsp) throws Exception {
                        // Clearing the seen ids first lets a refresh show moments that earlier
                        // pages already showed.
                        if (!isLoadMore) {
                            mFeedsId.clear();
                            onRefreshData(getSearchMomentListRsp);
                        } else {
                            onMoreData(getSearchMomentListRsp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // The error is routed by request kind: a failed load-more shows the
                        // load-more error, a failed refresh shows the page-level network error.
                        if (isLoadMore) {
                            getView().showLoadMoreError();
                        } else {
                            getView().showNetError();
                        }
                    }
                });
    }

    /**
     * Builds a discovery-feed request with region, language, the saved location and the viewer's
     * own UDB id; the seed is the cursor for load-more and 0 for a first page.
     */
    private Observable<GetSearchMomentListRsp> requestDiscoveryFeeds(boolean isLoadMore) {
        UserId userId = UdbUtil.createRequestUserId();
        userId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        userId.setSLang(UserRegionLanguageMgr.getAppSettingLanguageLCID());
        NikoLocation saveLocation = GoogleLocationMgr.getSaveLocation();

        GetSearchMomentListReq req = new GetSearchMomentListReq(userId, new LocationPos(saveLocation.latitudeRaw, saveLocation.longitudeRaw)
                , UserMgr.getInstance().getUserUdbId(), isLoadMore ? mCurrSeed : 0);

        return mDynamicApi.getDiscoveryDynamicList(req);
    }

    private Observable<GetSearchMomentListRsp> requestProfileFeeds(boolean isLoadMore) {

        UserId userId = UdbUtil.createRequestUserId();
        userId.setSCountry(UserRegionLanguageMgr.getRegionCode());
        userId.setSLang(UserRegionLanguageMgr.getAppSettingLanguageLCID());

        // The request targets mUdbId, the profile owner, while userId identifies the viewer making
        // the call.
        GetMomentListByUidReq req = new GetMomentListByUidReq(userId, mUdbId, isLoadMore ? mCurrSeed : 0);
        // Copies only the seed and moment list into a GetSearchMomentListRsp so the paging code
        // handles one response type; BehaviorSubject.createDefault supplies that single value to
        // flatMap.
        return mDynamicApi.getDynamicList(req).flatMap(new Function<GetMomentListByUidRsp, ObservableSource<GetSearchMomentListRsp>>() {
            @Override
            public ObservableSource<GetSearchMomentListRsp> apply(GetMomentListByUidRsp getMomentListByUidRsp) throws Exception {
                GetSearchMomentListRsp rsp = new GetSearchMomentListRsp();
                rsp.lSeed = getMomentListByUidRsp.lSeed;
                rsp.vMoments = getMomentListByUidRsp.vMoments;
                return BehaviorSubject.createDefault(rsp);
            }
        });
    }

    @Override
    public void subscribe() {
        // Each network-type change is reduced to an availability flag, and distinctUntilChanged
        // passes only flips. For example, switching from Wi-Fi to mobile data emits nothing, while
        // going from offline to online emits true. Each flip, in either direction, asks the view
        // to reload images.
        addDisposable(NetworkManager.getNetworkTypeSubject()
                .map(integer -> NetworkManager.isNetworkAvailable(CommonApplication.getContext()))
                .distinctUntilChanged()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isNetworkAvailable) {
                        getView().reloadImage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    public void praise(MomentInfoMore infoMore) {
        // iOpt 0 is sent as 1 and any other value as 0, so each call requests the opposite of the
        // moment's current state.
        int newOpt = infoMore.momentInfo.iOpt == 0 ? 1 : 0;
        addDisposable(mDynamicApi.sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(), infoMore.momentInfo.lMomId, newOpt, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    // Local state changes only when iRet is 0. The new opt and the server's count
                    // are then written into the shared MomentInfoMore, and a PRAISE update is
                    // published to the dynamic-item update subject.
                    if (rsp.iRet == 0) {
                        infoMore.momentInfo.iOpt = newOpt;
                        infoMore.momentInfo.iFavorCount = rsp.iCount;

                        NikoDynamicHelper.DynamicItemUpdateModel model = new NikoDynamicHelper.DynamicItemUpdateModel();
                        model.momentInfoMore = infoMore;
                        model.udateType = NikoDynamicHelper.UpdateType.PRAISE;
                        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(model);
                    } else {

                    }
                }, e -> {
                    KLog.error(e.getMessage());
                }));

    }


    @Override
    public void unsubscribe() {

    }

    public void deleteDynamic(long lMomentId) {
        addDisposable(DynamicApi.getInstance().removeMoment(lMomentId).subscribe(new Consumer<RemoveMomentRsp>() {
            @Override
            public void accept(RemoveMomentRsp removeMomentRsp) throws Exception {
                if (removeMomentRsp.iRet == 0 || removeMomentRsp.iRet == 1 || removeMomentRsp.iRet == 2) {//代表成功了
                    ToastUtil.show(R.string.niko_delete_success, Toast.LENGTH_SHORT);
                    getView().onDynamicRemoveSucceed(lMomentId);
                } else {
                    // Any other return code passes the server's sMsg to the view.
                    getView().onDynamicRemoveFailed(removeMomentRsp.sMsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(throwable.getMessage());
                // A transport or parsing failure has no server message, so null is passed.
                getView().onDynamicRemoveFailed(null);
            }
        }));
    }

    public void follow(MomentInfoMore data) {
        long uid = data.momentInfo.lUid;
        long udbId = UserMgr.getInstance().getUserUdbId();

        // Bound to DESTROY_VIEW. Status 200 counts as success; any other status, or an error,
        // shows the failure toast. Every outcome posts a follow event with the author's uid and
        // the success flag.
        addDisposable(FollowMgr.followAnchor(uid, udbId)
                .compose(getView().getRxFragmentLifeManager().<FollowAnchorRsp>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(rsp -> {
                    KLog.info(rsp.toString());
                    if (rsp.iStatus == 200) {
                        postFollowEvent(true, true, uid);
                    } else {
                        ToastUtil.showShort(R.string.follow_failed);
                        postFollowEvent(true, false, uid);
                    }
                }, e -> {
                    KLog.error(e.getMessage());
                    ToastUtil.showShort(R.string.follow_failed);
                    postFollowEvent(true, false, uid);
                }));
    }

    /**
     * Builds the event with the action flag, anchor id and result flag and posts it through
     * EventBusManager; each caller in this class passes isFollow true.
     */
    private void postFollowEvent(boolean isFollow, boolean isSuccess, long uid) {
        NikoLivingRoomFollowEvent event = new NikoLivingRoomFollowEvent();
        event.isFollow = isFollow;
        event.anchorId = uid;
        event.isSuccess = isSuccess;
        EventBusManager.post(event);
    }


    private void onRefreshData(GetSearchMomentListRsp getSearchMomentListRsp) {
        // Positions restart at 1 for a refresh; filterList stamps them onto the new moments.
        mStatCount = 1;
        if (getSearchMomentListRsp == null || getSearchMomentListRsp.vMoments == null || getSearchMomentListRsp.vMoments.isEmpty()) {

            // A null or empty first page leaves mCurrSeed unchanged and chains no load-more.
            getView().showRefreshData(null);

        } else {
            List<MomentInfoMore> list = filterList(getSearchMomentListRsp.vMoments);
            LogUtils.i(list);
            getView().showRefreshData(list);

            // The seed is stored before the chained load-more, so that request continues from the
            // end of this page.
            mCurrSeed = getSearchMomentListRsp.lSeed;

            // 首次加载加载更多
            loadDynamicList(true);
        }

    }

    private void onMoreData(GetSearchMomentListRsp getSearchMomentListRsp) {

        // A null response ends this load-more without changing mCurrSeed.
        if (getSearchMomentListRsp == null) {
            // 显示数据为NULL
            getView().showMoreData(null);
        } else {
            // The seed advances even when the page adds nothing, so the retry below asks for the
            // following page rather than the same one.
            mCurrSeed = getSearchMomentListRsp.lSeed;
            List<MomentInfoMore> list = getSearchMomentListRsp.vMoments == null ? null : filterList(getSearchMomentListRsp.vMoments);
            // Example: seed -2 with three new moments shows them, then sends null to signal the
            // end. Seed 57 with only duplicates shows nothing and requests again from 57. Seed -2
            // with an empty list shows the empty list, then null.
            if (mCurrSeed == SEED_NO_MORE || list != null && !list.isEmpty()) {  //没有更多数据了
                getView().showMoreData(list);

                if (mCurrSeed == SEED_NO_MORE) {
                    getView().showMoreData(null);
                }
            } else {
                //  继续拉去更多
                loadDynamicList(true);
            }
        }
    }

    /**
     * Removes, in place, moments whose lMomId was already seen, and stamps each new one with the
     * next mStatCount; the same list object is returned. Example: with id 5 seen and count 4,
     * input [5, 6, 6, 7] becomes [6, 7] with stat counts 4 and 5.
     */
    private List<MomentInfoMore> filterList(List<MomentInfoMore> vMoments) {
        Iterator<MomentInfoMore> iterator = vMoments.iterator();
        while (iterator.hasNext()) {
            MomentInfoMore moment = iterator.next();
            if (!mFeedsId.contains(moment.momentInfo.lMomId)) {
                moment.statCount = mStatCount++;
                mFeedsId.add(moment.momentInfo.lMomId);
            } else {
                iterator.remove();
            }
        }

        return vMoments;
    }

    public void shareMoment(long lMomId, String sShareUrl) {
        addDisposable(DynamicApi.getInstance().shareMoment(lMomId, sShareUrl).subscribe(new Consumer<ShareMomentRsp>() {
            @Override
            public void accept(ShareMomentRsp shareMomentRsp) {
                LogUtils.i(shareMomentRsp);
                // Only iRet 0 posts the update, using the moment id and share count from the
                // response; other codes are logged and otherwise ignored.
                if (shareMomentRsp.iRet == 0) {
                    //发送事件
                    EventBusManager.post(new EventUpdateShareCount(shareMomentRsp.lMomId, shareMomentRsp.iCount));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.e(throwable);
                KLog.error(TAG, throwable);
            }
        }));
    }
}

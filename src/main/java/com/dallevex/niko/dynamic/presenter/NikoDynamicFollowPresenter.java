/*
 * Loads the feed of moments from followed users. refresh fetches page 1 together with the list of
 * followed users who are live, and loadMore fetches later pages by mPageIndex. Both store their
 * request in mFollowListDisposable, so starting either cancels the other one in flight. loadFirst
 * must run first: it subscribes to item updates and login changes (each login change triggers
 * refresh) and registers for share-count events, which unsubscribe unregisters. praise toggles a
 * like and pushes the change through NikoDynamicHelper's subject, which loadFirst's subscription
 * feeds back into the view.
 */
package com.dallevex.niko.dynamic.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.FavorMomentReq;
import com.duowan.Show.FollowMomentReq;
import com.duowan.Show.FollowMomentRsp;
import com.duowan.Show.MomentInfo;
import com.duowan.Show.MomentInfoMore;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.dynamic.IDynamicApi;
import com.dallevex.niko.dynamic.api.DynamicApi;
import com.dallevex.niko.dynamic.bean.EventUpdateShareCount;
import com.dallevex.niko.dynamic.manager.NikoDynamicHelper;
import com.dallevex.niko.dynamic.view.NikoIDynamicFollowView;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.serviceapi.api.NikoFollowListService;
import com.dallevex.niko.usersystem.serviceapi.request.NikoFollowListRequest;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.HttpCommon;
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
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoDynamicFollowPresenter extends AbsBasePresenter<NikoIDynamicFollowView> {

    /**
     * Pages are numbered from 1. A page with fewer than DEFAULT_PAGE_SIZE moments is taken as the
     * last one.
     */
    private final int DEFAULT_PAGE_INDEX = 1;
    private final int DEFAULT_PAGE_SIZE = 20;
    private final String TAG = NikoDynamicFollowPresenter.class.getSimpleName();
    /**
     * Shared by refresh and loadMore so at most one page request is live.
     */
    private Disposable mFollowListDisposable;
    private int mPageIndex = DEFAULT_PAGE_INDEX;
    /**
     * Chooses between full-screen loading or error and list-level feedback. It is set true after
     * page 1 arrives or when logged out, and reset on each login change.
     */
    private boolean isLoadedData = false;
    /**
     * Running number given to each moment across pages. It is set to 1 on each successful
     * non-empty refresh.
     */
    private int mStatCount = 0;

    /**
     * Left empty; all setup happens in loadFirst.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Only the event bus is unregistered here; the Rx subscriptions from loadFirst end at
        // DESTROY_VIEW.
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateShareCount(EventUpdateShareCount eventUpdateShareCount) {
        // Delivered on the main thread because of ThreadMode.MAIN.
        getView().updateData(eventUpdateShareCount.momId, eventUpdateShareCount.shareCount);
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    public void loadFirst() {
        // Emits updates from any source, including praise in this class, until the fragment's view
        // is destroyed.
        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxFragmentLifeManager().<NikoDynamicHelper.DynamicItemUpdateModel>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<NikoDynamicHelper.DynamicItemUpdateModel>() {
                    @Override
                    public void accept(NikoDynamicHelper.DynamicItemUpdateModel model) throws Exception {
                        LogUtils.i(model);
                        getView().updateData(model);
                    }
                });

        UserMgr.getInstance().getLoginStateSubjectNoDefault()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginState -> {
                    isLoadedData = false;
                    refresh();
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.e(e);
                        KLog.error(TAG, e);
                    }
                });

        EventBusManager.register(this);

    }

    public void refresh() {
        // When logged out, the no-data view is shown and isLoadedData set, with no request sent.
        if (!UserMgr.getInstance().isLogged()) {
            isLoadedData = true;
            getView().showNoData(null);
            return;
        }

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }

        // The loading view appears only before the first load; later refreshes keep the current
        // list visible.
        if (!isLoadedData) {
            getView().showLoading(null);
        }
        getView().showListEnd(false, false);

        // An in-flight page request is cancelled so an old page cannot arrive after this one. The
        // index goes back to page 1 only when page 1 arrives, so a failed refresh leaves loadMore
        // on the page after the list still shown.
        if (null != mFollowListDisposable && !mFollowListDisposable.isDisposed()) {
            mFollowListDisposable.dispose();
        }

        // Paired with reportOnDataRsp and reportOnDataPackage below under the same "HomeFollow"
        // key.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("HomeFollow");

        // zip emits only after both requests deliver. The live-list request turns its errors into
        // an empty response, so only a moments failure reaches the error handler.
        addDisposable(mFollowListDisposable = Observable.zip(
                Observable.just(DEFAULT_PAGE_INDEX)
                        .map(new Function<Integer, FollowMomentReq>() {
                            @Override
                            public FollowMomentReq apply(Integer pageIndex) throws Exception {
                                return new FollowMomentReq(UdbUtil.createRequestUserId(), pageIndex);
                            }
                        })
                        .flatMap(new Function<FollowMomentReq, ObservableSource<FollowMomentRsp>>() {
                            @Override
                            public ObservableSource<FollowMomentRsp> apply(FollowMomentReq req) throws Exception {
                                return RetrofitManager.getInstance().get(DynamicApi.Service.class).listFollowMomentByPage(req);
                            }
                        }),
                loadLivingFollowList(),
                new BiFunction<FollowMomentRsp, NikoFollowListResponse, Pair<FollowMomentRsp, NikoFollowListResponse>>() {
                    @Override
                    public Pair<FollowMomentRsp, NikoFollowListResponse> apply(FollowMomentRsp rsp,
                                                                               NikoFollowListResponse response) throws Exception {
                        return new Pair<>(rsp, response);
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<Pair<FollowMomentRsp, NikoFollowListResponse>>() {
                    @Override
                    public void accept(Pair<FollowMomentRsp, NikoFollowListResponse> pair) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("HomeFollow");
                        LogUtils.i(pair);
                        mPageIndex = DEFAULT_PAGE_INDEX;
                        FollowMomentRsp momentRsp = pair.first;
                        NikoFollowListResponse responses = pair.second;

                        // An empty first page shows no data, and the live list is not passed to
                        // the view.
                        if (FP.empty(momentRsp.getVMoments())) {
                            getView().showNoData(null);
                            isLoadedData = true;
                        } else {
                            isLoadedData = true;

                            mStatCount = 1;
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("HomeFollow");

                            getView().setupData(convertByMomentInfo(momentRsp.getVMoments()), false);

                            getView().setupLivingList(responses);
                            // E.g. 20 moments means more may follow and the index goes from 1 to
                            // 2; 7 moments means the end, and the index stays 1.
                            if (momentRsp.getVMoments().size() < DEFAULT_PAGE_SIZE) {
                                getView().showListEnd(false, true);
                            } else {
                                getView().showListEnd(true, false);
                                mPageIndex++;
                            }
                        }
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    // With nothing loaded yet, a full-screen error is shown; otherwise the list
                    // stays and a toast is shown instead.
                    if (!isLoadedData) {
                        getView().showError(null);
                    } else {
                        getView().showListEnd(true, false);
                        ToastUtil.showShort(R.string.query_error_tips);
                    }
                }));
    }

    /**
     * This also cancels an in-flight refresh, whose results would then never arrive.
     */
    public void loadMore() {
        if (null != mFollowListDisposable && !mFollowListDisposable.isDisposed()) {
            mFollowListDisposable.dispose();
        }

        addDisposable(mFollowListDisposable = RetrofitManager.getInstance().get(DynamicApi.Service.class)
                .listFollowMomentByPage(new FollowMomentReq(UdbUtil.createRequestUserId(), mPageIndex))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    LogUtils.i(rsp);

                    // An empty page marks the end and leaves mPageIndex unchanged.
                    if (FP.empty(rsp.getVMoments())) {
                        getView().showListEnd(false, true);
                    } else {
                        // true makes the view append this page to the current list.
                        getView().setupData(convertByMomentInfo(rsp.getVMoments()), true);
                        if (rsp.getVMoments().size() < DEFAULT_PAGE_SIZE) {
                            getView().showListEnd(false, true);
                        } else {
                            getView().showListEnd(true, false);
                            mPageIndex++;
                        }
                    }
                }, e -> {
                    KLog.error(TAG, e);
                    // mPageIndex is not advanced on error, so the next loadMore asks for the same
                    // page.
                    getView().showListEnd(true, false);
                    ToastUtil.showShort(R.string.query_error_tips);
                }));
    }

    /**
     * Moments without userInfo are logged and skipped, and they use no stat number. Each kept
     * moment is marked followed (isAttent 1) with dynamicType 0. After a refresh sets mStatCount
     * to 1, a full page gets 1 to 20 and the next page starts at 21.
     */
    private List<Object> convertByMomentInfo(List<MomentInfo> momentInfos) {
        List<Object> models = new ArrayList<>();
        for (MomentInfo momentInfo : momentInfos) {
            if (momentInfo.userInfo == null) {
                KLog.error(TAG,"convertByMomentInfo - momentInfo.userInfo is null!\n" + momentInfo.toString());
                continue;
            }

            MomentInfoMore momentInfoMore = new MomentInfoMore();
            momentInfoMore.isAttent = 1;
            momentInfoMore.momentInfo = momentInfo;
            momentInfoMore.dynamicType = 0;
            momentInfoMore.statCount = mStatCount++;
            models.add(momentInfoMore);
        }
        return models;
    }

    /**
     * The request carries the user's UDB id encoded by HttpCommon, the app language id and two
     * fixed 1 values. Beans are numbered from 1 in list order, and any error becomes an empty
     * NikoFollowListResponse.
     */
    private Observable<NikoFollowListResponse> loadLivingFollowList() {
        NikoFollowListRequest request = new NikoFollowListRequest(UserMgr.getInstance().getUserUdbId());
        return RetrofitManager.getInstance().get(NikoFollowListService.class)
                .getLivingFollowList(
                        HttpCommon.encodeRequest(request),
                        UserRegionLanguageMgr.getAppLanguageId(),
                        1,
                        1
                )
                .map(response -> {
                    if (response.getData() != null && !FP.empty(response.getData().getList())) {
                        int statPosition = 1;
                        for (NikoAnchorFollowInfoBean bean : response.getData().getList()) {
                            bean.setStatPosition(statPosition);
                            statPosition++;
                        }
                    }
                    return response;
                })
                .onErrorReturn(e -> {
                    KLog.error(TAG, e);
                    return new NikoFollowListResponse();
                })
                .compose(RxThreadComposeUtil.applySchedulers());
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void praise(MomentInfoMore momentInfoMore) {
        // Toggles the like: iOpt 0 sends 1, and any other value sends 0.
        final int favorOptValue = momentInfoMore.momentInfo.iOpt == 0 ? 1 : 0;
        // Not added to the presenter's disposables. The request runs on the io scheduler and its
        // result is handled on the main thread.
        RetrofitManager.getInstance().get(IDynamicApi.class)
                .sendPraiseMoment(new FavorMomentReq(UdbUtil.createRequestUserId(),
                        momentInfoMore.momentInfo.lMomId, favorOptValue, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorMomentRsp -> {
                    // Only iRet 0 updates the moment, with the favor count taken from the server.
                    // Other codes are ignored without feedback.
                    switch (favorMomentRsp.iRet) {
                        case 0:
                        momentInfoMore.momentInfo.iOpt = favorOptValue;
                        momentInfoMore.momentInfo.iFavorCount = favorMomentRsp.iCount;
                        NikoDynamicHelper.DynamicItemUpdateModel model = new NikoDynamicHelper.DynamicItemUpdateModel();
                        model.momentInfoMore = momentInfoMore;
                        model.udateType = NikoDynamicHelper.UpdateType.PRAISE;
                        NikoDynamicHelper.getInstance().getDynamicItemUpdateSubject().onNext(model);
                            break;
                        default:
                            break;
                    }
                }, e -> KLog.error(e.getMessage()));
    }
}

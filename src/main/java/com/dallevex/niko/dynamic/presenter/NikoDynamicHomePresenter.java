/*
 * Drives the home feed screen. It fetches one whole-page response, turns its configured modules
 * into a list of typed DataWrapper rows for the view, then appends deduplicated content pages on
 * load-more. A separate hot-live block is paged six rooms at a time from an in-memory cache. That
 * cache is refilled from the network at most once per five minutes, and refresh seeds it so the
 * six rooms already shown are skipped on the next fetch. refresh resets the page index, stat
 * counter, content dedup set and hot-live cache, so loadMore and refreshHotLivePage rely on state
 * that refresh sets up. Login changes and a one-shot ten-minute silent timer both re-run refresh.
 */
package com.dallevex.niko.dynamic.presenter;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ContentRsp;
import com.duowan.Show.HomePageWholeMomentPageRsp;
import com.duowan.Show.HomePageWholeRsp;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.WholeConfigRsp;
import com.duowan.Show.api.HomePageWhole;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.dynamic.presenter.abs.NikoAbsDynamicHomePresenter;
import com.dallevex.niko.dynamic.view.NikoIDynamicHomeView;
import com.dallevex.niko.dynamic.view.custom_ui.bean.NikoItemTitleBean;
import com.dallevex.niko.homepage.data.NikoHomePageDataObjectModel;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NikoDynamicHomePresenter extends NikoAbsDynamicHomePresenter {
    /**
     * Used both as the first moment page requested after refresh and as the first stat number
     * stamped on rows in every block.
     */
    private final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Five minutes in milliseconds; within this span after a successful hot-live load,
     * refreshHotLivePage only rotates through mHotLiveCache without a network call.
     */
    private final long HOTLIVE_DURATION = 300000L;

    /**
     * Shared by refresh and loadMore, so starting either one disposes whichever of the two is
     * still in flight.
     */
    private Disposable mLoadDataDisposable;
    private Disposable mHotLivePageDisposable;
    private Disposable mSilentRefreshDisposable;

    private String TAG = "NikoDynamicHomePresenter";

    /**
     * Chooses how failures look: while false, refresh shows the full loading and error views; once
     * true, errors only toast and the current list stays. It is forced true when the user is not
     * logged in.
     */
    private boolean isLoadedData = false;

    /**
     * Hot-live rooms in display order; mHotLiveSet holds their anchor ids, so a room whose anchor
     * is already cached is never added twice.
     */
    private final List<LiveRoomRsp> mHotLiveCache = new ArrayList<>();
    private final Set<Long> mHotLiveSet = new HashSet<>();
    /**
     * Time of the last successful hot-live network load; refresh sets it to 0.
     */
    private long mLastLoadHotLiveTime;
    /**
     * Start of the next six-room slice of mHotLiveCache; wraps to 0 once it reaches the cache
     * size.
     */
    private int mHotLiveCacheIndex;
    /**
     * True right after refresh filled the cache from the whole-page response, whose first six
     * rooms are already on screen; the next network fetch then keeps the cache and starts its
     * slice after them instead of clearing it.
     */
    private boolean isHaveFirstHotLiveData = true;

    /**
     * lUid values of content rows appended since the last refresh, used by loadMore to drop
     * repeats across pages.
     */
    private final Set<Long> mContentSet = new HashSet<>();
    private int mMomentInfoPageIndex = DEFAULT_PAGE_INDEX;

    /**
     * Running number stamped on each appended content row; it continues across pages, so page
     * two's first row follows page one's last.
     */
    private int mStatCount;

    /**
     * Each login-state emission, until DESTROY_VIEW, triggers a full refresh on the main thread;
     * the loading view is shown at once, before any data arrives.
     */
    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    @Override
    public void subscribe() {
        // Login state change
        UserMgr.getInstance().getLoginStateSubjectNoDefault()
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) {
                        refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                    }
                });

        getView().showLoading(null);
    }

    /**
     * Reloads the whole page. Offline it only shows the network error; otherwise it cancels
     * pending hot-live and list loads so their late results cannot mix with the new page, resets
     * paging, then maps the response into rows.
     */
    @Override
    public void refresh() {
        boolean isLogged = UserMgr.getInstance().isLogged();
        if (!isLogged) {
            isLoadedData = true;
        }

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            getView().showNetError();
            return;
        }

        if (!isLoadedData) {
            getView().showLoading(null);
        }
        getView().showListEnd(false, false);

        if (mHotLivePageDisposable != null && !mHotLivePageDisposable.isDisposed()) {
            mHotLivePageDisposable.dispose();
        }
        if (mLoadDataDisposable != null && !mLoadDataDisposable.isDisposed()) {
            mLoadDataDisposable.dispose();
        }
        // Paging and numbering restart, so the first loadMore asks for page 1 and numbers content
        // from 1.
        mMomentInfoPageIndex = DEFAULT_PAGE_INDEX;
        mStatCount = DEFAULT_PAGE_INDEX;

        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("HomeMain");
        mLoadDataDisposable = loadHomePageWhole()
                .map(new Function<HomePageWholeRsp, List<DataWrapper>>() {
                    @Override
                    public List<DataWrapper> apply(HomePageWholeRsp rsp) {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("HomeMain");
                        List<DataWrapper> dataWrapperList = new ArrayList<>();

                        if (!FP.empty(rsp.vConfigList)) {
                            // Modules are added in descending iSort order, so the row order
                            // follows the server's sort values.
                            Collections.sort(rsp.vConfigList, mConfigComparator);
                            LogUtils.i(rsp.vConfigList);
                            for (WholeConfigRsp config : rsp.vConfigList) {
                                NikoItemTitleBean titleBean = convertTitle(config.vValueLang);
                                switch (config.iType) {
                                    case 1:
                                        if (!FP.empty(rsp.vHotPictureList)) {
                                            // Each room gets its 1-based position; three rooms
                                            // become 1, 2 and 3.
                                            int statCount = DEFAULT_PAGE_INDEX;
                                            for (LiveRoomRsp liveRoom : rsp.vHotPictureList) {
                                                liveRoom.setStatCount(statCount);
                                                statCount++;
                                            }
                                            dataWrapperList.add(new DataWrapper(1, rsp.vHotPictureList));
                                        }
                                        break;
                                    case 2:
                                        if (!FP.empty(rsp.vFollowList)) {
                                            int statCount = DEFAULT_PAGE_INDEX;
                                            for (LiveRoomRsp liveRoom : rsp.vFollowList) {
                                                liveRoom.setStatCount(statCount);
                                                statCount++;
                                            }
                                            titleBean.setType(2);
                                            // The type 5 row carries the section title and is
                                            // placed directly before the list it titles.
                                            dataWrapperList.add(new DataWrapper(5, titleBean));
                                            dataWrapperList.add(new DataWrapper(2, rsp.vFollowList));
                                        }
                                        break;
                                    case 3:
                                        break;
                                    case 4: {
                                        // The hot-live state is reset even when this response has
                                        // no hot rooms, so rooms from an earlier page never
                                        // survive a refresh.
                                        mHotLiveCache.clear();
                                        mHotLiveSet.clear();
                                        // A zero load time puts the next refreshHotLivePage
                                        // outside HOTLIVE_DURATION, so it fetches from the
                                        // network.
                                        mLastLoadHotLiveTime = 0;
                                        // The index stays 0 although six rooms are shown; the
                                        // first network pass in refreshHotLivePage moves it past
                                        // them because isHaveFirstHotLiveData is true.
                                        mHotLiveCacheIndex = 0;

                                        if (!FP.empty(rsp.tHotLiveList)) {
                                            isHaveFirstHotLiveData = true;
                                            mHotLiveCache.addAll(rsp.tHotLiveList);
                                            for (LiveRoomRsp liveRoom : rsp.tHotLiveList) {
                                                mHotLiveSet.add(liveRoom.lAnchorId);
                                            }
                                            titleBean.setType(4);
                                            titleBean.setShowArrow(false);
                                            dataWrapperList.add(new DataWrapper(5, titleBean));

                                            List<LiveRoomRsp> rspList;
                                            // Only six are shown; with ten rooms, rooms 0-5 go on
                                            // screen and 6-9 stay in the cache for the next
                                            // hot-live refresh. The copy keeps the shown list
                                            // apart from the response list.
                                            if (rsp.tHotLiveList.size() > 6) {
                                                rspList = new ArrayList<>(rsp.tHotLiveList.subList(0, 6));
                                            } else {
                                                rspList = rsp.tHotLiveList;
                                            }
                                            int statCount = DEFAULT_PAGE_INDEX;
                                            for (LiveRoomRsp liveRoom : rspList) {
                                                liveRoom.mStatCount = statCount;
                                                statCount++;
                                            }

                                            dataWrapperList.add(new DataWrapper(3, rspList));
                                        }
                                    }
                                    break;
                                    case 6:
                                        if (NikoHomePageDataObjectModel.getInstance().isShowVoiceListFragment()) {
                                            if (!FP.empty(rsp.tVoiceLiveList)) {
                                                titleBean.setType(6);
                                                dataWrapperList.add(new DataWrapper(5, titleBean));
                                                dataWrapperList.add(new DataWrapper(6, rsp.tVoiceLiveList));
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        // Clearing here lets loadMore accept content that was already seen before
                        // this refresh.
                        mContentSet.clear();
                        return dataWrapperList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DataWrapper>>() {
                    @Override
                    public void accept(List<DataWrapper> dataList) {
                        // An empty list means the response carried no modules to show.
                        if (FP.empty(dataList)) {
                            getView().showNoData(null);
                            // After an empty page, the next refresh shows the full loading view
                            // again.
                            isLoadedData = false;
                        } else {
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("HomeMain");
                            getView().setupData(dataList, false);
                            getView().showListEnd(true, false);
                            isLoadedData = true;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                        // Before any successful load the whole screen shows the error; after one,
                        // the existing list is kept and only a toast appears.
                        if (!isLoadedData) {
                            getView().showError(null);
                        } else {
                            getView().showListEnd(true, false);
                            ToastUtil.showShort(R.string.query_error_tips);
                        }
                    }
                });
    }

    /**
     * Fetches the moment page at mMomentInfoPageIndex and appends its new content rows. Disposing
     * mLoadDataDisposable first also cancels a refresh still in progress.
     */
    @Override
    public void loadMore() {
        if (mLoadDataDisposable != null && !mLoadDataDisposable.isDisposed()) {
            mLoadDataDisposable.dispose();
        }

        mLoadDataDisposable = loadHomePageWholeMoment()
                .map(new Function<HomePageWholeMomentPageRsp, Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public Pair<Boolean, List<DataWrapper>> apply(HomePageWholeMomentPageRsp rsp) {
                        List<DataWrapper> list = new ArrayList<>();
                        boolean isEnd;
                        // An empty or missing content list marks the end of the feed; a non-empty
                        // one never does, even when every item is a duplicate.
                        if (!FP.empty(rsp.vContentList)) {
                            isEnd = false;
                            for (ContentRsp contentInfoRsp : rsp.vContentList) {
                                // Set.add returns false for an lUid already seen, so only the
                                // first content per lUid is kept and numbered.
                                if (mContentSet.add(contentInfoRsp.lUid)) {
                                    contentInfoRsp.mStatCount = mStatCount;
                                    list.add(new DataWrapper(4, contentInfoRsp));
                                    mStatCount++;
                                }
                            }
                        } else {
                            isEnd = true;
                        }
                        return Pair.create(isEnd, list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, List<DataWrapper>>>() {
                    @Override
                    public void accept(Pair<Boolean, List<DataWrapper>> pair) {
                        boolean isEnd = pair.first;
                        List<DataWrapper> momentInfoList = pair.second;
                        if (isEnd) {
                            getView().showListEnd(false, true);
                        } else if (FP.empty(momentInfoList)) {
                            mMomentInfoPageIndex++;
                            loadMore();
                        } else {
                            LogUtils.i(momentInfoList);
                            getView().setupData(momentInfoList, true);
                            getView().showListEnd(true, false);
                            // The index moves only after a page is consumed; on error it stays, so
                            // the next loadMore retries the same page.
                            mMomentInfoPageIndex++;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                        getView().showListEnd(true, false);
                        ToastUtil.showShort(R.string.query_error_tips);
                    }
                });
    }

    /**
     * Replaces the six-room hot-live block. Within HOTLIVE_DURATION of the last successful load it
     * serves the next cached slice; otherwise it fetches a new page, merges unseen anchors into
     * the cache and serves a slice from that. Any pending hot-live fetch is disposed first.
     */
    @Override
    public void refreshHotLivePage() {
        if (mHotLivePageDisposable != null && !mHotLivePageDisposable.isDisposed()) {
            mHotLivePageDisposable.dispose();
        }

        long time = System.currentTimeMillis();
        long duration = time - mLastLoadHotLiveTime;
        // With 18 cached rooms and index 12, rooms 12-17 are served and the index becomes 18; the
        // next call wraps to 0 and serves rooms 0-5. An empty cache yields an empty slice.
        if (duration < HOTLIVE_DURATION) {
            if (mHotLiveCacheIndex >= mHotLiveCache.size()) {
                mHotLiveCacheIndex = 0;
            }

            int endIndex = mHotLiveCacheIndex + 6;
            if (endIndex > mHotLiveCache.size()) {
                endIndex = mHotLiveCache.size();
            }
            // The slice is copied because subList is a view on mHotLiveCache, which later loads
            // clear and append to.
            List<LiveRoomRsp> rspList = new ArrayList<>(mHotLiveCache.subList(mHotLiveCacheIndex, endIndex));
            // Numbering restarts at 1 for every block, so rooms 12-17 are stamped 1-6.
            int statCount = DEFAULT_PAGE_INDEX;
            for (LiveRoomRsp liveRoom : rspList) {
                liveRoom.mStatCount = statCount;
                statCount++;
            }
            mHotLiveCacheIndex = endIndex;
            DataWrapper data = new DataWrapper(3, rspList);
            getView().refreshHotLive(data);
            return;
        }

        if (!NetworkManager.isNetworkAvailable(CommonApplication.getContext())) {
            ToastUtil.showShort(R.string.network_error);
            getView().refreshHotLiveFailed();
            return;
        }

        mHotLivePageDisposable = NS.get(HomePageWhole.class)
                .getHotLivePage(new RecommendModulePageReq(createRecommendModuleReq(), 1))
                .map(new Function<LiveRoomPageRsp, List<LiveRoomRsp>>() {
                    @Override
                    public List<LiveRoomRsp> apply(LiveRoomPageRsp rsp) {
                        // The time is set only once a response arrives; after a failure it keeps
                        // its old value, so the next call tries the network again.
                        mLastLoadHotLiveTime = System.currentTimeMillis();

                        // On the first fetch after a refresh, the rooms from refresh are kept and
                        // the index skips those already shown: ten cached rooms give index 6, four
                        // give index 4. Every later fetch rebuilds the cache from scratch.
                        if (!isHaveFirstHotLiveData) {
                            mHotLiveCache.clear();
                            mHotLiveSet.clear();
                            mHotLiveCacheIndex = 0;
                        } else if (mHotLiveCache.size() > 6) {
                            mHotLiveCacheIndex = 6;
                        } else {
                            mHotLiveCacheIndex = mHotLiveCache.size();
                        }
                        isHaveFirstHotLiveData = false;

                        List<LiveRoomRsp> rspList;
                        if (!FP.empty(rsp.vRoomList)) {
                            for (LiveRoomRsp liveRoom : rsp.vRoomList) {
                                // With ten cached rooms at index 6, a page of eight new anchors
                                // grows the cache to 18, serves rooms 6-11 and leaves the index at
                                // 12.
                                if (mHotLiveSet.add(liveRoom.lAnchorId)) {
                                    mHotLiveCache.add(liveRoom);
                                }
                            }

                            int endIndex = mHotLiveCacheIndex + 6;
                            if (endIndex >= mHotLiveCache.size()) {
                                endIndex = mHotLiveCache.size();
                            }
                            rspList = new ArrayList<>(mHotLiveCache.subList(mHotLiveCacheIndex, endIndex));
                            mHotLiveCacheIndex = endIndex;
                        } else {
                            // An empty page still counts as a load, so for the next five minutes
                            // calls rotate through whatever the cache holds, which may be nothing
                            // after the clear above.
                            rspList = new ArrayList<>();
                        }
                        return rspList;
                    }
                })
                .compose(RxThreadComposeUtil.<List<LiveRoomRsp>>applySchedulers())
                .compose(getView().getRxFragmentLifeManager().<List<LiveRoomRsp>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<List<LiveRoomRsp>>() {
                    @Override
                    public void accept(List<LiveRoomRsp> rspList) {
                        int statCount = DEFAULT_PAGE_INDEX;
                        for (LiveRoomRsp liveRoom : rspList) {
                            liveRoom.mStatCount = statCount;
                            statCount++;
                        }
                        DataWrapper data = new DataWrapper(3, rspList);
                        getView().refreshHotLive(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().refreshHotLiveFailed();
                        KLog.error(TAG, throwable);
                        // On failure the view is told first, then a cached slice is served the
                        // same way as inside the five-minute window, so the block still rotates.
                        if (mHotLiveCacheIndex >= mHotLiveCache.size()) {
                            mHotLiveCacheIndex = 0;
                        }

                        int endIndex = mHotLiveCacheIndex + 6;
                        if (endIndex > mHotLiveCache.size()) {
                            endIndex = mHotLiveCache.size();
                        }
                        List<LiveRoomRsp> rspList = new ArrayList<>(mHotLiveCache.subList(mHotLiveCacheIndex, endIndex));
                        int statCount = DEFAULT_PAGE_INDEX;
                        for (LiveRoomRsp liveRoom : rspList) {
                            liveRoom.mStatCount = statCount;
                            statCount++;
                        }
                        mHotLiveCacheIndex = endIndex;
                        DataWrapper data = new DataWrapper(3, rspList);
                        getView().refreshHotLive(data);
                    }
                });
    }

    /**
     * Arms a single ten-minute timer that scrolls to the top and reloads; it does not re-arm
     * itself, so each cycle needs another call. Nothing is armed when the view or its lifecycle
     * manager is gone.
     */
    @SuppressLint("RxSubscribeOnError")
    @Override
    public void silentRefresh() {
        stopSilentRefresh();
        if (!isViewAttached() || getView().getRxFragmentLifeManager() == null) {
            return;
        }

        mSilentRefreshDisposable = Observable.timer(10, TimeUnit.MINUTES, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getRxFragmentLifeManager().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getView().scrollToTop();
                        refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(TAG, throwable);
                    }
                });
    }

    @Override
    public void stopSilentRefresh() {
        if (mSilentRefreshDisposable != null && !mSilentRefreshDisposable.isDisposed()) {
            mSilentRefreshDisposable.dispose();
        }
    }

    @Override
    public void unsubscribe() {
    }

    /**
     * The request is built inside flatMap, so it is created on the io scheduler at subscription
     * time and reflects the login, region and location in effect then. Errors are logged here and
     * still reach the subscriber.
     */
    private Observable<HomePageWholeRsp> loadHomePageWhole() {
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<HomePageWholeRsp>>() {
                    @Override
                    public ObservableSource<HomePageWholeRsp> apply(String str) {
                        return NS.get(HomePageWhole.class)
                                .getHomePageWhole(createRecommendModuleReq())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        KLog.error(TAG, throwable);
                                    }
                                });
                    }
                });
    }

    /**
     * mMomentInfoPageIndex is read when the request is built at subscription, so the page number
     * is the one current when loadMore subscribes.
     */
    private Observable<HomePageWholeMomentPageRsp> loadHomePageWholeMoment() {
        return Observable.just("")
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<HomePageWholeMomentPageRsp>>() {
                    @Override
                    public ObservableSource<HomePageWholeMomentPageRsp> apply(String str) {
                        return NS.get(HomePageWhole.class)
                                .getHomePageWholeMomentPage(new RecommendModulePageReq(createRecommendModuleReq(), mMomentInfoPageIndex));
                    }
                });
    }

    /**
     * Builds the request shared by the whole-page, hot-live and moment calls from stored location,
     * region, language, device and login data.
     */
    private RecommendModuleReq createRecommendModuleReq() {
        RecommendModuleReq req = new RecommendModuleReq();
        // Location is read from preferences as strings, "-1" when never stored, then parsed to
        // ints below with their own fallbacks.
        String longitude = SharedPreferenceManager.ReadStringPreferences("home_preference"
                , "location_longitude", "-1");
        String latitude = SharedPreferenceManager.ReadStringPreferences("home_preference"
                , "location_latitude", "-1");

        req.tId = UdbUtil.createRequestUserId();
        req.iClientType = 200;
        req.sCountryCode = UserRegionLanguageMgr.getRegionCode();
        req.iIsDefaultCountry = UserRegionLanguageMgr.getCountyCodeType();
        req.iLanguage = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getAppLanguageId(), 1028);
        req.iLcid = NumberConvertUtil.parseInt(UserRegionLanguageMgr.getFinalLan(), 1028);
        req.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        // Logged-in male users send 1, other logged-in users send 2, and logged-out users send 0.
        req.iSex = UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserInfo().isMale() ? 1 : 2 : 0;
        req.iLx = NumberConvertUtil.parseInt(longitude, 100000);
        req.iLy = NumberConvertUtil.parseInt(latitude, 100000);
        req.eListType = 1;
        req.sVersion = String.valueOf(4595);
        KLog.info("RecommendModuleReq eListType=" + req.eListType);
        return req;
    }

    // Picks the title text matching the app's language setting
    private NikoItemTitleBean convertTitle(List<Lang> langList) {
        // The first Lang whose iLangId equals the app's LCID wins; with no match or an empty list
        // the title is null, and the bean is still returned.
        String title = null;
        if (!FP.empty(langList)) {
            int lcid = NumberConvertUtil.parseInt(LanguageUtil.getAppSettingLanguageLCID(), 1028);
            for (Lang lang : langList) {
                if (lang.iLangId == lcid) {
                    title = lang.sValue;
                    break;
                }
            }
        }
        return new NikoItemTitleBean(title, true);
    }

    /**
     * refresh sorts modules with this, so a module with iSort 5 comes before one with iSort 2.
     */
    private final Comparator<WholeConfigRsp> mConfigComparator = new Comparator<WholeConfigRsp>() {
        @Override
        public int compare(WholeConfigRsp o1, WholeConfigRsp o2) {
            // 降序排列
            return o2.iSort - o1.iSort;
        }
    };

}

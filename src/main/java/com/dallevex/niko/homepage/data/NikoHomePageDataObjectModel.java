/*
 * Builds the home feed by firing the home-page and paging RPCs on the io scheduler, mapping each
 * response into a flat list of binder beans plus pre-inflated item views, and pushing the result
 * as StatusData into subjects the UI observes. A full refresh goes loadHomePage, then
 * toDataWrapper, then mHomeDataSubject; paging goes loadMoreHomePage, then toMoreDataWrapper, then
 * mMoreHomeDataSubject. Failures in either chain arrive as ERROR StatusData on that same subject.
 * Both mappings share mutable singleton state (shown item ids, per-type counters and the
 * empty-page counter), which loadHomePageNotFirst resets before a refresh so that later pages can
 * drop items the first page already showed.
 */
package com.dallevex.niko.homepage.data;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.BannerRsp;
import com.duowan.Show.ContentMomentRsp;
import com.duowan.Show.HomePageRecommendModuleRsp;
import com.duowan.Show.HomePageRsp;
import com.duowan.Show.HotPictureRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.RecommendContentPageRsp;
import com.duowan.Show.RecommendContentRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.api.HomePageHotLive;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.basebiz.ops.api.IDynamicConfigModule;
import com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoBottomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicPlayerBinderBean;
import com.dallevex.niko.firstpage.bean.NikoEmptyDataBinderBean;
import com.dallevex.niko.firstpage.bean.NikoHotPostBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomPlayerBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecommendBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.binder.NikoDynamicBinder;
import com.dallevex.niko.firstpage.binder.NikoDynamicPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoEmptyDataBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.NikoVoiceRoomBinder;
import com.dallevex.niko.homepage.util.ScoreUtils;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Process-wide singleton reached through getInstance, so every field below is shared by all
 * callers and survives across screens.
 */
public final class NikoHomePageDataObjectModel {
    private static String TAG = "NikoHomePageDataObjectModel";


    private static final boolean IS_ASYNC_INFLATE_VIEW = true;

    /**
     * 推荐位标识属性
     */
    private static final int BANNER_TYPE = 1 << 29;

    /**
     * Works out to 1<<29 plus 3, which differs from BANNER_TYPE. Both constants are only turned
     * into strings and used as keys in mItemCountArray, so hot pictures and banners are numbered
     * by counters that are separate from each other.
     */
    private static final int RECOMMEND_TYPE = 1 << 29 | 1 << 1 | 1;

    public static NikoHomePageDataObjectModel getInstance() {
        return Holder.sInstance;
    }

    private NikoHomePageDataObjectModel() {
    }

    /**
     * Initialization-on-demand holder: the JVM creates sInstance the first time Holder is touched,
     * which is the first getInstance call, and class initialization runs only once even with
     * concurrent callers.
     */
    private static final class Holder {
        public static NikoHomePageDataObjectModel sInstance = new NikoHomePageDataObjectModel();
    }

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes after a load
     * finished still receives the last StatusData, whether data or error.
     */
    private BehaviorSubject<StatusData> mHomeDataSubject = BehaviorSubject.create();
    /**
     * A PublishSubject replays nothing, so a page of more data reaches only the subscribers
     * present when it is emitted.
     */
    private PublishSubject<StatusData> mMoreHomeDataSubject = PublishSubject.create();


    /**
     * Carries the nearby column title found while mapping a refresh; as a BehaviorSubject it hands
     * the last title to late subscribers.
     */
    private Subject<String> mNearbySubject = BehaviorSubject.create();

    /**
     * Kept so that a newer request can dispose the one still running. Both load methods dispose
     * both disposables, so whichever request started last is the only one whose result is
     * delivered.
     */
    private Disposable mHomePageDisposable;
    private Disposable mMoreHomeDataDisposable;
    /**
     * Created lazily and then reused; the mapping functions inside hold no per-call state and read
     * the singleton's fields on every response.
     */
    private ObservableTransformer<HomePageRsp, StatusData> mDataWrapperTransformer;
    private ObservableTransformer<RecommendContentPageRsp, StatusData> mMoreDataWrapperTransformer;
    /**
     * Volatile because doOnEach clears it on the io thread while loadHomePageNotFirst reads it on
     * the caller's thread. While true, non-forced refreshes are ignored so the first load is not
     * cancelled.
     */
    private volatile boolean isFirstLoadHomePage = false;

    /**
     * Reports the data package to the list-page monitor before publishing, so the monitor sees
     * each successful refresh.
     */
    private final Consumer<StatusData> mHomeDataConsumer = statusData -> {
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainHome");
        mHomeDataSubject.onNext(statusData);
    };

    /**
     * Errors are wrapped and sent with onNext rather than onError, so the subject never terminates
     * and later loads can still publish to it.
     */
    private final Consumer<Throwable> mHomeDataErrorConsumer = throwable -> {
        StatusData statusData = new StatusData();
        statusData.setStatus(HomePageDataStatus.ERROR);
        statusData.setThrowable(throwable);
        mHomeDataSubject.onNext(statusData);
    };

    private final Consumer<StatusData> mMoreDataConsumer = statusData -> mMoreHomeDataSubject.onNext(statusData);

    /**
     * Same wrapping as the home error consumer, kept separate so paging failures go to the paging
     * subject and leave the last replayed home value intact.
     */
    private final Consumer<Throwable> mMoreDataErrorConsumer = throwable -> {
        StatusData statusData = new StatusData();
        statusData.setStatus(HomePageDataStatus.ERROR);
        statusData.setThrowable(throwable);
        mMoreHomeDataSubject.onNext(statusData);
    };


    /**
     * Counts pages that came back empty after de-duplication since the last reset; it is never
     * lowered by a non-empty page. toMoreDataWrapper uses it to switch from DUPLICATE_EMPTY to
     * NO_LIVE_ROOM.
     */
    private int mDuplicateEmptyCount;
    /**
     * Ids of items already placed in the feed, as "live_<lId>" or "moment_<iTabId>" strings from
     * getItemRspId. It is filled while mapping a refresh and each page, and paging skips any id it
     * already holds.
     */
    private Set<String> mLiveRoomId = new HashSet<>();

    /**
     * Per-key running counters used to number hot pictures and banners; cleared only by
     * loadHomePageNotFirst.
     */
    private HashMap<String, Integer> mItemCountArray = new HashMap<>();


    /**
     * 返回第一个刷新的Subject
     */
    public Subject<StatusData> getHomeDataSubject() {
        // Returned as the subject itself, so subscribers get the replayed last refresh result
        // immediately on subscribing.
        return mHomeDataSubject;
    }

    /**
     * 返回更多刷新的subject
     */
    public Subject<StatusData> getMoreHomeDataSubject() {
        return mMoreHomeDataSubject;
    }

    public Subject<String> getNearbySubject() {
        return mNearbySubject;
    }

    /**
     * 首次加载数据
     */
    public void loadHomePageFirst() {
        // Raises the gate before subscribing so that any non-forced refresh requested while this
        // load is in flight returns early. Unlike loadHomePageNotFirst, it does not clear the
        // de-dup set or counters.
        LogUtils.i("loadHomePageFirst");
        isFirstLoadHomePage = true;
        // Passing 0 leaves the tab id unset in loadHomePage and lets the new-user check pick the
        // user type.
        mHomePageDisposable = loadHomePage(0)
                .compose(toDataWrapper())
                .subscribeOn(Schedulers.io())
                .doOnEach(new Consumer<Notification<StatusData>>() {
                    @Override
                    public void accept(Notification<StatusData> statusDataNotification) throws Exception {
                        // Runs for every notification, including onError and onComplete, so the
                        // gate drops whether the load succeeds or fails.
                        isFirstLoadHomePage = false;
                    }
                })
                .subscribe(mHomeDataConsumer, mHomeDataErrorConsumer);
    }

    /**
     * 非第一次刷新数据，isForce 是否需要强制刷新
     */
    public void loadHomePageNotFirst(final long campaignId, boolean isForce) {
        LogUtils.i("loadHomePageNotFirst campaignId:%d isForce:%s", campaignId, isForce);
        LogUtils.i("TestFuck loadHomePageNotFirst");

        // A forced call lowers the gate first, which lets it cancel and replace a first load that
        // is still in flight.
        if (isForce) {
            isFirstLoadHomePage = false;
        }
        if (isFirstLoadHomePage) {
            return;
        }
        // Both chains are disposed so that neither a stale refresh nor a stale page can publish
        // after this refresh starts.
        if (mHomePageDisposable != null && !mHomePageDisposable.isDisposed()) {
            mHomePageDisposable.dispose();
        }

        if (mMoreHomeDataDisposable != null && !mMoreHomeDataDisposable.isDisposed()) {
            mMoreHomeDataDisposable.dispose();
        }

        // Shared mapping state is reset before the new request. The refresh mapping then refills
        // the id set that later pages de-duplicate against, and banner and hot-picture numbering
        // restarts from 1.
        mItemCountArray.clear();
        mLiveRoomId.clear();
        mDuplicateEmptyCount = 0;

        LogUtils.i("loadHomePageNotFirst call!");


        // A campaignId above 0 becomes the request's tab id; 0 or less falls back to the default
        // request in loadHomePage.
        mHomePageDisposable = loadHomePage(campaignId)
                .compose(toDataWrapper())
                .subscribeOn(Schedulers.io())
                .subscribe(mHomeDataConsumer, mHomeDataErrorConsumer);
    }

    /**
     * 非第一次刷新数据后，加载更多数据
     */
    public void loadMoreHomePageNotFirst(int iPage) {
        // Paging also cancels a refresh still in flight, so that refresh's result is dropped and
        // never reaches the home subject.
        if (mHomePageDisposable != null && !mHomePageDisposable.isDisposed()) {
            mHomePageDisposable.dispose();
        }
        if (mMoreHomeDataDisposable != null && !mMoreHomeDataDisposable.isDisposed()) {
            mMoreHomeDataDisposable.dispose();
        }
        KLog.info(TAG, "loadMoreHomePageNotFirst");

        // Paging results go to the publish subject; the id set and empty counter from the last
        // refresh stay in place so duplicates are filtered.
        mMoreHomeDataDisposable =
                loadMoreHomePage(iPage)
                        .compose(toMoreDataWrapper())
                        .subscribeOn(Schedulers.io())
                        .subscribe(mMoreDataConsumer, mMoreDataErrorConsumer);
    }

    /**
     * 首页的RPC请求
     */
    private Observable<HomePageRsp> loadHomePage(long lId) {
        RecommendModuleReq tReqInfo = Util.getCurrentRecommendModuleReq();
        // A positive id selects a specific tab and marks the user type as 2. Otherwise the type is
        // 1 for new users, or left as the default request sets it.
        if (lId > 0) {
            tReqInfo.lTabId = lId;
            tReqInfo.eRecommendTabUserType = 2;
        } else if (ScoreUtils.isNewUser()) {
            tReqInfo.eRecommendTabUserType = 1;
        }

        tReqInfo.sVersion = String.valueOf(4595);

        // Marks the request start in the list-page monitor; the matching response mark is made in
        // toDataWrapper.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainHome");

        // Tracked on every refresh request, just before the RPC is issued.
        trackRemoteConfig();

        return NS.get(HomePageHotLive.class)
                .getHomePageHotLiveTarsV2(tReqInfo);
    }

    /**
     * 上报从remote中获取到的配置参数
     */
    private void trackRemoteConfig() {
        // Reads the config stored on the device. When none is stored, both tracked parameters are
        // sent as empty strings.
        GetConfigRsp getConfigRsp = DynamicConfigModule.loadConfigFromLocal();
        String config = "";
        String exParameter = "";
        if (getConfigRsp != null) {
            config = getConfigRsp.getMpConfig().toString();
            exParameter = getConfigRsp.getMpExperiment().toString();
        }
        NikoTrackerManager.getInstance()
                .onEvent(
                        EventEnum.REMOTE_CONFIG,
                        "scene", "popular_request",
                        "abt_oexp", exParameter,
                        "remote_paratmeter", config);
    }

    /**
     * 加载更多数据的RPC请求
     */
    private Observable<RecommendContentPageRsp> loadMoreHomePage(int iPage) {
        // The page number is wrapped with the same base request used for a refresh, so paging
        // shares its context.
        RecommendModulePageReq req = new RecommendModulePageReq();
        req.iPage = iPage;

        RecommendModuleReq tReqInfo = Util.getCurrentRecommendModuleReq();
        req.tReqInfo = tReqInfo;

        return NS.get(HomePageHotLive.class)
                .getHomePageHotLivePageTarsV2(req);
    }


    /**
     * 将首页的数据转换为状态值，send到界面层
     */
    private ObservableTransformer<HomePageRsp, StatusData> toDataWrapper() {
        // Cached after the first call; the map function reads the singleton's fields on each
        // response, so one instance serves every refresh.
        if (mDataWrapperTransformer == null) {
            mDataWrapperTransformer = new ObservableTransformer<HomePageRsp, StatusData>() {
                Function<HomePageRsp, StatusData> mapFunc = new Function<HomePageRsp, StatusData>() {

                    @Override
                    public StatusData apply(final HomePageRsp homePageRsp) {


                        // Recorded before the null and code checks, so failed responses are also
                        // counted as responses.
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainHome");

                        if (homePageRsp == null) {
                            KLog.error("loadHomeDataTars,homePageRsp is null");
                        } else {
                            KLog.info("loadHomeDataTars,homePageRsp.iCode=" + homePageRsp.iCode);
                        }
                        // Written on every response, including ones rejected just below.
                        SharedPreferenceManager.WriteIntPreferences("home_preference", "first_request", 0);

                        // A null response or a non-zero code throws; inside map this becomes
                        // onError, which mHomeDataErrorConsumer turns into ERROR StatusData.
                        if (homePageRsp == null || homePageRsp.getICode() != 0) {
                            throw new RuntimeException("code != 0");
                        }

                        // Order of insertion into dataList is the display order: hot pictures, a
                        // banner, then each module's title and items, then any banners left over.
                        List<Object> dataList = new ArrayList<>();
                        //提前加载控件
                        SparseArray<LinkedList<View>> viewLists = new SparseArray<>();
                        //首先,拿出热点大图
                        ArrayList<HotPictureRsp> vHotPictureList = homePageRsp.getVHotPictureList();
                        // Each hot picture takes the next value of its own counter. Right after a
                        // reset, three pictures are numbered 1, 2 and 3.
                        if (vHotPictureList != null && vHotPictureList.size() > 0) {
                            for (HotPictureRsp hotPictureRsp : vHotPictureList) {
                                int count = getItemCountByColumnType(String.valueOf(RECOMMEND_TYPE));
                                NikoRecommendBinderBean nikoRecommendBinderBean = new NikoRecommendBinderBean();
                                nikoRecommendBinderBean.mHotPictureRsp = hotPictureRsp;

                                nikoRecommendBinderBean.setExtra(new NikoResourceEvent.SinfoBean());
                                nikoRecommendBinderBean.setcInfoBean("\u9996\u9875/\u9996\u9875\u5927\u56fe/" + count);

                                dataList.add(nikoRecommendBinderBean);
                            }
                        }
                        //最多4个banner，按顺序插入到列表中
                        List<NikoBannerTarsBean> surplusBannerList = new ArrayList<>();
                        //首先,加入banner
                        ArrayList<BannerRsp> vBannerList = homePageRsp.getVBannerList();
                        if (vBannerList != null && vBannerList.size() > 0) {
                            // Only the first four banners are used. They are copied into
                            // surplusBannerList, so later removals through the iterator never
                            // touch the response's list.
                            List<BannerRsp> bannerRspList = vBannerList.subList(0, Math.min(4, vBannerList.size())); // 拿出前4条
                            for (BannerRsp rsp : bannerRspList) {
                                NikoBannerTarsBean bannerTarsBean = new NikoBannerTarsBean(rsp);
                                bannerTarsBean.setExtra(GsonUtil.fromJson(rsp.sExtra, NikoResourceEvent.SinfoBean.class));
                                surplusBannerList.add(bannerTarsBean);
                            }
                            // Numbering uses the banner counter, so on a fresh reset four banners
                            // get 1 to 4. The counter is not cleared by loadHomePageFirst, so
                            // numbers keep rising across such loads.
                            for (NikoBannerTarsBean tarsBean : surplusBannerList) {
                                tarsBean.setcInfoBean("\u9996\u9875/banner/" + getItemCountByColumnType(String.valueOf(BANNER_TYPE)));
                            }
                        }
                        // Every appendBanner call shares this iterator and removes what it places.
                        // Each banner therefore appears at most once and at most four appear in
                        // total; the first one is placed right after the hot pictures.
                        final Iterator<NikoBannerTarsBean> surplusIterator = surplusBannerList.iterator();
                        //只展示剩余的一个banner数据
                        appendBanner(dataList, surplusIterator, 1);


                        //其次,处理附近的TabBar
                        final NikoRoomColumnTitleBean nikoRoomColumnTitleBean = new NikoRoomColumnTitleBean();



                        //最后，处理热点直播间数据
                        boolean isHasContent = false; // 是否含有module内容，如果没有，则需要展示暂无直播间
                        // Becomes true at the first "2" or default column. From then on, those
                        // branches and "-2" stop inserting a banner before their title.
                        boolean isMainTitle = false;
                        ArrayList<HomePageRecommendModuleRsp> vModuleList = homePageRsp.getVModuleList();
                        if (vModuleList != null && vModuleList.size() > 0) {
                            LogUtils.d("vModuleList.size()=" + vModuleList.size());
                            //处理每一个卡片
                            for (final HomePageRecommendModuleRsp homePageRecommendModuleRsp : vModuleList) {
                                ArrayList<RecommendContentRsp> vContentList = homePageRecommendModuleRsp.getVContentList();
                                // A module with an empty content list counts as no content and
                                // only has its nearby title checked, in the else branch further
                                // down.
                                if (vContentList != null && vContentList.size() > 0) {
                                    isHasContent = true;
                                    //处理每个卡片的每个内容
                                    String sJumpType = "-1";
                                    // With no column, sJumpType stays "-1", so the items are built
                                    // as player beans further down, but the hot-post step is
                                    // skipped because it needs a column.
                                    if (homePageRecommendModuleRsp.getTColumn() != null) {
                                        sJumpType = homePageRecommendModuleRsp.getTColumn().sJumpType;
                                        switch (homePageRecommendModuleRsp.getTColumn().sJumpType) {
                                            // Adds a title and breaks out of the switch. The
                                            // shared loop below then builds player beans for this
                                            // column and appends the hot posts.
                                            case "-1":
                                                NikoRoomColumnTitleBean topColumnTitle = new NikoRoomColumnTitleBean();
                                                topColumnTitle.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());
                                                dataList.add(topColumnTitle);
                                                createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                break;
                                            // Never sets isMainTitle, so every "-2" column seen
                                            // before a main title pulls one more banner ahead of
                                            // its title.
                                            case "-2":
                                                if (!isMainTitle) {
                                                    appendBanner(dataList, surplusIterator, 1);
                                                }
                                                NikoRoomColumnTitleBean globalColumnTitle = new NikoRoomColumnTitleBean();
                                                globalColumnTitle.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());
                                                dataList.add(globalColumnTitle);
                                                createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                break;
                                            // Flushes all banners left, then adds a bottom bean.
                                            // The loop below builds this column's items as regular
                                            // beans.
                                            case "-3":
                                                //把剩余的banner全部加进去
                                                appendBanner(dataList, surplusIterator, 4);
                                                dataList.add(new NikoBottomBinderBean());
                                                createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                break;
                                            //附近
                                            case "1":
                                                // Only stores the title for the nearby subject and
                                                // adds nothing here; the break still lets the loop
                                                // below add this column's items.
                                                nikoRoomColumnTitleBean.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());
                                                break;
                                            // Only the first main-title column gets a banner ahead
                                            // of it. Its items are grouped instead of being added
                                            // one by one.
                                            case "2":
                                                if (!isMainTitle) {
                                                    isMainTitle = true;
                                                    //把附近的banner加进去
                                                    appendBanner(dataList, surplusIterator, 1);

                                                }
                                                NikoRoomColumnTitleBean outDoorTitle = new NikoRoomColumnTitleBean();
                                                outDoorTitle.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());
                                                dataList.add(outDoorTitle);
                                                createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                List<Object> outDoorList = new ArrayList<>();
                                                int outDoorViewPosition = 0;
                                                for (RecommendContentRsp rsp : vContentList) {
                                                    // Drops moments (iType 2) and live entries with no
                                                    // room. Other types pass, but the builder returns
                                                    // null for a null room, so they are skipped at the
                                                    // null check.
                                                    if (rsp != null && (rsp.iType != 1 || rsp.tLiveRoomRsp != null) && rsp.iType != 2) {
                                                        // This branch tags items with the column's sTabType,
                                                        // while the other branches pass sJumpType.
                                                        NikoLiveRoomBinderBean bean = createNikoLiveRoomBinderBean(homePageRecommendModuleRsp.getTColumn().sTabType,
                                                                rsp.tLiveRoomRsp, outDoorViewPosition++);

                                                        if (bean != null) {
                                                            outDoorList.add(bean);
                                                            createAndAddItemView(viewLists, NikoLiveRoomBinder.LAYOUT_ID, NikoLiveRoomBinder.MAX_PRE_INFLATE_NUM);
                                                        }
                                                    }
                                                }
                                                // The whole group becomes one entry of dataList. An
                                                // empty group adds nothing, though its title stays.
                                                if (outDoorList.size() != 0) {
                                                    dataList.add(new NikoRecyclerViewItemBinderBean(outDoorList));
                                                }

                                                // Skips the shared loop and the hot-post step. These
                                                // items are not added to mLiveRoomId, so paging will
                                                // not filter them out.
                                                continue;
                                            //语聊房
                                            case "4":
                                                // When the config switch is off, the column is
                                                // dropped entirely: no title and no items.
                                                if (isShowVoiceListFragment()) {
                                                    NikoRoomColumnTitleBean otherSubTitle = new NikoRoomColumnTitleBean();
                                                    otherSubTitle.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());

                                                    dataList.add(otherSubTitle);
                                                    createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                    List<Object> otherList = new ArrayList<>();
                                                    int otherViewPosition = 0;
                                                    for (RecommendContentRsp rsp : vContentList) {
                                                        if (rsp != null && (rsp.iType != 1 || rsp.tLiveRoomRsp != null) && rsp.iType != 2) {
                                                            NikoVoiceRoomBinderBean bean = createNikoVoiceRoomBinderBean(sJumpType,
                                                                    rsp.tLiveRoomRsp, otherViewPosition++);

                                                            if (bean != null) {
                                                                otherList.add(bean);
                                                                createAndAddItemView(viewLists, NikoVoiceRoomBinder.LAYOUT_ID, NikoVoiceRoomBinder.MAX_PRE_INFLATE_NUM);
                                                            }
                                                        }
                                                    }

                                                    // Like the "2" branch, the group is one entry, and
                                                    // its ids are not recorded for de-dup.
                                                    if (otherList.size() != 0) {
                                                        dataList.add(new NikoRecyclerViewItemVoiceRoomBinderBean(otherList));
                                                    }
                                                }
                                                continue;
                                            default:
                                                // Any other jump type is laid out like "2", but its
                                                // items are added flat to dataList and their ids are
                                                // recorded for de-dup.
                                                if (!isMainTitle) {
                                                    isMainTitle = true;
                                                    appendBanner(dataList, surplusIterator, 1);
                                                }
                                                NikoRoomColumnTitleBean columnTitle = new NikoRoomColumnTitleBean();
                                                columnTitle.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());
                                                dataList.add(columnTitle);
                                                createAndAddItemView(viewLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
                                                int columnViewPosition = 0;
                                                for (RecommendContentRsp rsp : vContentList) {
                                                    if (rsp != null && (rsp.iType != 1 || rsp.tLiveRoomRsp != null) && rsp.iType != 2) {
                                                        NikoLiveRoomBinderBean bean = createNikoLiveRoomBinderBean(sJumpType,
                                                                rsp.tLiveRoomRsp, columnViewPosition++);

                                                        if (bean != null) {
                                                            dataList.add(bean);
                                                            createAndAddItemView(viewLists, NikoLiveRoomBinder.LAYOUT_ID, NikoLiveRoomBinder.MAX_PRE_INFLATE_NUM);
                                                            mLiveRoomId.add(getItemRspId(bean.mLiveRoomRsp));
                                                        }
                                                    }
                                                }
                                                continue;
                                        }
                                    }

                                    // One counter covers live and moment items in this column.
                                    // Live, moment, live get positions 0, 1 and 2.
                                    int roomItemPosition = 0;
                                    for (RecommendContentRsp rsp : vContentList) {
                                        if (rsp == null) {
                                            continue;
                                        }
                                        // For "-1" columns, players replace the regular live and
                                        // moment beans. Each kind uses its own layout for
                                        // pre-inflation.
                                        if ("-1".equals(sJumpType)) {
                                            if (rsp.iType == 1 && rsp.tLiveRoomRsp != null) {
                                                NikoLiveRoomPlayerBinderBean bean = createNikoLiveRoomPlayerBinderBean(sJumpType,
                                                        rsp.tLiveRoomRsp, roomItemPosition++);
                                                if (bean != null) {
                                                    dataList.add(bean);
                                                    createAndAddItemView(viewLists, NikoLiveRoomPlayerBinder.LAYOUT_ID, NikoLiveRoomPlayerBinder.MAX_PRE_INFLATE_NUM);
                                                    mLiveRoomId.add(getItemRspId(bean.mLiveRoomRsp));
                                                }
                                            }

                                            if (rsp.iType == 2 && rsp.tMomentInfo != null) {
                                                NikoDynamicPlayerBinderBean bean = createNikoDynamicPlayerBinderBean(sJumpType,
                                                        rsp.tMomentInfo, roomItemPosition++);
                                                if (bean != null) {
                                                    dataList.add(bean);
                                                    createAndAddItemView(viewLists, NikoDynamicPlayerBinder.LAYOUT_ID, NikoDynamicPlayerBinder.MAX_PRE_INFLATE_NUM);
                                                    mLiveRoomId.add(getItemRspId(bean.mContentMomentRsp));
                                                }
                                            }

                                        } else {
                                            // Reached for "-2", "-3" and "1" columns. Items that
                                            // do not match either type, or that fail to build, are
                                            // skipped without using up a position.
                                            if (rsp.iType == 1 && rsp.tLiveRoomRsp != null) {
                                                NikoLiveRoomBinderBean bean = createNikoLiveRoomBinderBean(sJumpType,
                                                        rsp.tLiveRoomRsp, roomItemPosition++);

                                                if (bean != null) {
                                                    dataList.add(bean);
                                                    createAndAddItemView(viewLists, NikoLiveRoomBinder.LAYOUT_ID, NikoLiveRoomBinder.MAX_PRE_INFLATE_NUM);
                                                    mLiveRoomId.add(getItemRspId(bean.mLiveRoomRsp));
                                                }
                                            }

                                            if (rsp.iType == 2 && rsp.tMomentInfo != null) {
                                                NikoDynamicBinderBean bean = createNikoDynamicBinderBean(sJumpType,
                                                        rsp.tMomentInfo, roomItemPosition++);

                                                if (bean != null) {
                                                    dataList.add(bean);
                                                    createAndAddItemView(viewLists, NikoDynamicBinder.LAYOUT_ID, NikoDynamicBinder.MAX_PRE_INFLATE_NUM);
                                                    mLiveRoomId.add(getItemRspId(rsp.tMomentInfo));
                                                }
                                            }
                                        }

                                    }

                                    // Hot posts come from the response's top-level moment list and
                                    // follow the items of any "-1" column that has content.
                                    if (homePageRecommendModuleRsp.getTColumn() != null && homePageRecommendModuleRsp.getTColumn().sJumpType.equals("-1")) {
                                        if (!FP.empty(homePageRsp.getVMomentInfoList())) {
                                            dataList.add(new NikoHotPostBinderBean(homePageRsp.getVMomentInfoList()));
                                        }
                                    }
                                } else {
                                    // A nearby column with no content still provides its title.
                                    if (homePageRecommendModuleRsp.getTColumn() != null && homePageRecommendModuleRsp.getTColumn().sJumpType.equals("1")) {
                                        nikoRoomColumnTitleBean.setRecommendColumnInfo(homePageRecommendModuleRsp.getTColumn());

                                    }
                                }

                            }
                        }
                        // Places any banners that no column took, so all four chosen banners end
                        // up in the list when enough exist.
                        appendBanner(dataList, surplusIterator, 4);
                        // The title is emitted on the io thread, in the middle of mapping and
                        // before the refresh result is published.
                        if (!TextUtils.isEmpty(nikoRoomColumnTitleBean.mTitle)) {
                            mNearbySubject.onNext(nikoRoomColumnTitleBean.mTitle);
                        }

                        LogUtils.i("refresh duplicate size:" + mLiveRoomId.size());

                        StatusData statusData = new StatusData();

                        // If no module had any content, an empty-state bean is appended and the
                        // status tells the UI there are no rooms. Hot pictures and banners added
                        // earlier stay in the list.
                        if (!isHasContent) {
                            NikoEmptyDataBinderBean nikoEmptyDataBinderBean = new NikoEmptyDataBinderBean();
                            dataList.add(nikoEmptyDataBinderBean);
                            createAndAddItemView(viewLists, NikoEmptyDataBinder.LAYOUT_ID, NikoEmptyDataBinder.MAX_PRE_INFLATE_NUM);

                            statusData.setStatus(HomePageDataStatus.NO_LIVE_ROOM);
                        } else {
                            statusData.setStatus(HomePageDataStatus.DEFAULT);
                        }
                        statusData.setData(dataList);
                        // Views inflated during mapping travel with the data so the UI can take
                        // them instead of inflating on the main thread.
                        statusData.setViewLinkedLists(viewLists);
                        return statusData;
                    }
                };

                @Override
                public ObservableSource<StatusData> apply(Observable<HomePageRsp> homePageRspObservable) {
                    // Mapping, including view inflation, runs on the io thread chosen by
                    // subscribeOn in the callers.
                    return homePageRspObservable.map(mapFunc);
                }
            };
        }

        return mDataWrapperTransformer;
    }

    /**
     * 创建并且添加控件
     */
    private void createAndAddItemView(SparseArray<LinkedList<View>> viewLists, int layoutId, int maxPreInflate) {
        // Views are grouped per layout id. The first request for a layout creates its list, even
        // when maxPreInflate is 0.
        LinkedList<View> linkedList = viewLists.get(layoutId);

        if (linkedList == null) {
            linkedList = new LinkedList<>();
            viewLists.put(layoutId, linkedList);
        }
        // The check happens before inflating, so with a maximum of 3 views are added at sizes 0 to
        // 3, giving four in all. Further requests for that layout add nothing.
        if (linkedList.size() > maxPreInflate) return;
        if (maxPreInflate <= 0) return;
        LayoutInflater layoutInflater = LayoutInflater.from(NiMoApplication.getContext());
        // Inflated with the application context and no parent, so the views carry no parent layout
        // params until they are attached.
        View view = layoutInflater.inflate(layoutId, null);
        linkedList.add(view);
    }

    /**
     * Any exception while building, such as a failure from GsonUtil on sExtra, is printed and
     * turns into null, which every caller skips.
     */
    private NikoDynamicBinderBean createNikoDynamicBinderBean(String sTabType, ContentMomentRsp tLiveRoomRsp, int viewPosition) {
        try {
            NikoDynamicBinderBean nikoLiveRoomBinderBean = new NikoDynamicBinderBean();
            nikoLiveRoomBinderBean.setContentMomentRsp(tLiveRoomRsp);
            nikoLiveRoomBinderBean.setColumnType(sTabType);
            nikoLiveRoomBinderBean.setViewPosition(viewPosition);
            NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(tLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
            nikoLiveRoomBinderBean.setExtra(sinfoBean);
            // The tag string is derived from the position just stored and the column type; see
            // getClientInfoBeanStr.
            nikoLiveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(nikoLiveRoomBinderBean.getViewPosition(), sTabType));
            return nikoLiveRoomBinderBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private NikoDynamicPlayerBinderBean createNikoDynamicPlayerBinderBean(String sTabType, ContentMomentRsp tLiveRoomRsp, int viewPosition) {
        try {
            NikoDynamicPlayerBinderBean nikoLiveRoomBinderBean = new NikoDynamicPlayerBinderBean();
            nikoLiveRoomBinderBean.setContentMomentRsp(tLiveRoomRsp);
            nikoLiveRoomBinderBean.setColumnType(sTabType);
            nikoLiveRoomBinderBean.setViewPosition(viewPosition);
            NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(tLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
            nikoLiveRoomBinderBean.setExtra(sinfoBean);
            nikoLiveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(nikoLiveRoomBinderBean.getViewPosition(), sTabType));
            return nikoLiveRoomBinderBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null both for a null room and for any exception while building, so callers need only
     * one null check.
     */
    private NikoLiveRoomPlayerBinderBean createNikoLiveRoomPlayerBinderBean(String sTabType, LiveRoomRsp tLiveRoomRsp, int viewPosition) {
        NikoLiveRoomPlayerBinderBean nikoLiveRoomBinderBean = null;
        if (tLiveRoomRsp != null) {
            try {
                nikoLiveRoomBinderBean = new NikoLiveRoomPlayerBinderBean(tLiveRoomRsp);
                nikoLiveRoomBinderBean.setColumnType(sTabType);
                nikoLiveRoomBinderBean.setViewPosition(viewPosition);
                NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(tLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
                nikoLiveRoomBinderBean.setExtra(sinfoBean);
                nikoLiveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(nikoLiveRoomBinderBean.getViewPosition(), sTabType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nikoLiveRoomBinderBean;
    }

    /**
     * The "moment_" prefix keeps moment ids apart from live ids in mLiveRoomId. A null moment maps
     * to "moment_0", so all null moments share one id.
     */
    private String getItemRspId(ContentMomentRsp contentMomentRsp) {
        if (contentMomentRsp == null) return "moment_" + 0;
        return "moment_" + contentMomentRsp.iTabId;
    }

    /**
     * The live counterpart of the moment id; a room with lId 42 gives "live_42", and a null room
     * gives "live_0".
     */
    private String getItemRspId(LiveRoomRsp liveRoomRsp) {
        if (liveRoomRsp == null) return "live_" + 0;
        return "live_" + liveRoomRsp.lId;
    }

    /**
     * Same contract as the player builder: null for a null room or a build failure.
     */
    private NikoLiveRoomBinderBean createNikoLiveRoomBinderBean(String sTabType, LiveRoomRsp tLiveRoomRsp, int viewPosition) {
        NikoLiveRoomBinderBean nikoLiveRoomBinderBean = null;
        if (tLiveRoomRsp != null) {
            try {
                nikoLiveRoomBinderBean = new NikoLiveRoomBinderBean(tLiveRoomRsp);
                nikoLiveRoomBinderBean.setColumnType(sTabType);
                nikoLiveRoomBinderBean.setViewPosition(viewPosition);
                NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(tLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
                nikoLiveRoomBinderBean.setExtra(sinfoBean);
                nikoLiveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(nikoLiveRoomBinderBean.getViewPosition(), sTabType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nikoLiveRoomBinderBean;
    }

    /**
     * Voice-room variant, used only by the "4" branch; null for a null room or a build failure.
     */
    private NikoVoiceRoomBinderBean createNikoVoiceRoomBinderBean(String sTabType, LiveRoomRsp tLiveRoomRsp, int viewPosition) {
        NikoVoiceRoomBinderBean nikoLiveRoomBinderBean = null;
        if (tLiveRoomRsp != null) {
            try {
                nikoLiveRoomBinderBean = new NikoVoiceRoomBinderBean(tLiveRoomRsp);
                nikoLiveRoomBinderBean.setColumnType(sTabType);
                nikoLiveRoomBinderBean.setViewPosition(viewPosition);
                NikoResourceEvent.SinfoBean sinfoBean = GsonUtil.fromJson(tLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
                nikoLiveRoomBinderBean.setExtra(sinfoBean);
                nikoLiveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(nikoLiveRoomBinderBean.getViewPosition(), sTabType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nikoLiveRoomBinderBean;
    }


    /**
     * 获取指定数据的条目
     *
     * @param columnType 区域类型
     */
    private int getItemCountByColumnType(String columnType) {
        // Returns the incremented count and stores it, so the first call for a key returns 1 and
        // the next returns 2. Counts persist until loadHomePageNotFirst clears the map.
        final Object o = mItemCountArray.get(columnType);
        int count = 0;
        if (o != null) {
            count = (int) o;
        }
        count++;
        mItemCountArray.put(columnType, count);
        return count;
    }


    private ObservableTransformer<RecommendContentPageRsp, StatusData> toMoreDataWrapper() {
        if (mMoreDataWrapperTransformer == null) {
            mMoreDataWrapperTransformer = new ObservableTransformer<RecommendContentPageRsp, StatusData>() {
                Function<RecommendContentPageRsp, StatusData> mapFunction = new Function<RecommendContentPageRsp, StatusData>() {
                    @Override
                    public StatusData apply(RecommendContentPageRsp rsp) {
                        // Every item from a page is tagged as column "-3", and its position counts
                        // only the beans actually created on this page.
                        List<RecommendContentRsp> dataList = rsp.getVList();

                        List<Object> result = new ArrayList<>();
                        StatusData statusData = new StatusData();

                        if (dataList != null && !dataList.isEmpty()) {
                            int roomItemPosition = 0;
                            for (RecommendContentRsp recommendContentRsp : dataList) {
                                if (recommendContentRsp == null) {
                                    continue;
                                }
                                if (recommendContentRsp.iType == 1 && recommendContentRsp.tLiveRoomRsp != null) {
                                    // Items already shown by the refresh or an earlier page are
                                    // skipped without using up a position.
                                    if (mLiveRoomId.contains(getItemRspId(recommendContentRsp.tLiveRoomRsp))) {
                                        continue;
                                    }
                                    NikoLiveRoomBinderBean binderBean = createNikoLiveRoomBinderBean("-3",
                                            recommendContentRsp.tLiveRoomRsp, roomItemPosition++);
                                    if (binderBean != null) {
                                        result.add(binderBean);
                                        // The id is recorded only after a successful build, so a
                                        // failed item can still appear on a later page.
                                        mLiveRoomId.add(getItemRspId(recommendContentRsp.tLiveRoomRsp));
                                    }
                                } else if (recommendContentRsp.iType == 2 && recommendContentRsp.tMomentInfo != null) {
                                    if (mLiveRoomId.contains(getItemRspId(recommendContentRsp.tMomentInfo))) {
                                        continue;
                                    }
                                    NikoDynamicBinderBean monmentBinderBean = createNikoDynamicBinderBean("-3",
                                            recommendContentRsp.tMomentInfo, roomItemPosition++);
                                    if (monmentBinderBean != null) {
                                        result.add(monmentBinderBean);
                                        mLiveRoomId.add(getItemRspId(recommendContentRsp.tMomentInfo));
                                    }
                                }
                            }

                            // A page whose items were all duplicates is treated specially. With
                            // the counter starting at 0, the first six such pages report
                            // DUPLICATE_EMPTY and the seventh and later report NO_LIVE_ROOM.
                            if (result.isEmpty()) {
                                if (mDuplicateEmptyCount > 5) {
                                    statusData.setStatus(HomePageDataStatus.NO_LIVE_ROOM);
                                    statusData.setData(result);
                                } else {
                                    statusData.setStatus(HomePageDataStatus.DUPLICATE_EMPTY);
                                }
                                mDuplicateEmptyCount++;
                            } else {
                                statusData.setStatus(HomePageDataStatus.DEFAULT);
                            }
                            statusData.setData(result);
                        } else {
                            // An empty or null list from the server ends paging at once with
                            // NO_LIVE_ROOM and does not touch the duplicate counter.
                            statusData.setStatus(HomePageDataStatus.NO_LIVE_ROOM);
                            statusData.setData(result);
                        }
                        return statusData;
                    }
                };

                @Override
                public ObservableSource<StatusData> apply(Observable<RecommendContentPageRsp> upstream) {
                    return upstream.map(mapFunction);
                }
            };
        }
        return mMoreDataWrapperTransformer;
    }

    /**
     * 从头往后拼接数据
     *
     * @param data       数据
     * @param surplus    剩余的
     * @param noOfPieces 希望插入个数
     */
    private void appendBanner(List<Object> data, Iterator<NikoBannerTarsBean> surplus, int noOfPieces) {
        // Recursion adds one banner per level and stops when the count runs out or no banners
        // remain. Asking for 4 with 2 left adds both and returns.
        if (noOfPieces <= 0) {
            return;
        }

        if (surplus.hasNext()) {
            NikoBannerTarsBean bannerBinderBean = surplus.next();
            data.add(bannerBinderBean);
            // Removing through the iterator shrinks surplusBannerList, so a later call never sees
            // this banner again.
            surplus.remove();

            appendBanner(data, surplus, noOfPieces - 1);
        }
    }

    /**
     * 首页数据的状态
     */
    public enum HomePageDataStatus {
        /**
         * 没有数据
         */
        NO_LIVE_ROOM,
        /**
         * 翻页时候出现没有数据的情况
         */
        DUPLICATE_EMPTY,

        /**
         * 出现异常
         */
        ERROR,

        /**
         * 首页的默认情况
         */
        DEFAULT
    }

    /**
     * 首页的状态值
     */
    public static class StatusData {
        /**
         * Set only by the outer class; one of the four HomePageDataStatus values.
         */
        private HomePageDataStatus mStatus;
        /**
         * Display-ordered beans for a refresh, or the new beans for a page; left null on ERROR and
         * on DUPLICATE_EMPTY.
         */
        private List<Object> mData;
        private Throwable mThrowable;
        /**
         * Pre-inflated views keyed by layout id; only refresh results set this, and paging results
         * leave it null.
         */
        private SparseArray<LinkedList<View>> mViewLinkedLists;

        /**
         * The constructor and main setters are private, so only NikoHomePageDataObjectModel can
         * build these.
         */
        private StatusData() {
        }

        private void setStatus(HomePageDataStatus status) {
            mStatus = status;
        }

        private void setData(List<Object> datas) {
            mData = datas;
        }

        /**
         * Package-private, unlike the other setters.
         */
        void setViewLinkedLists(SparseArray<LinkedList<View>> viewLinkedLists) {
            mViewLinkedLists = viewLinkedLists;
        }

        public HomePageDataStatus getStatus() {
            return mStatus;
        }

        public List<Object> getData() {
            return mData;
        }

        public SparseArray<LinkedList<View>> getViewLinkedLists() {
            return mViewLinkedLists;
        }

        public Throwable getThrowable() {
            return mThrowable;
        }

        public void setThrowable(Throwable throwable) {
            mThrowable = throwable;
        }
    }

    /**
     * True only when the config service exists, has a config, and the value for
     * IS_VOICE_ROOM_LIST_TAB is 1; it reads 0 when the key is missing.
     */
    public boolean isShowVoiceListFragment() {//语音房显隐：0隐藏，1显示
        IDynamicConfigModule dynamicConfig = ServiceCenter.getService(IDynamicConfigModule.class);
        return dynamicConfig != null && dynamicConfig.getConfig() != null
                && dynamicConfig.getConfig().getIntValue("IS_VOICE_ROOM_LIST_TAB", 0) == 1;
    }

    /**
     * Builds the tag string set on each bean: a fixed prefix chosen by the column type, then the
     * position.
     */
    private String getClientInfoBeanStr(int viewPosition, String sTabType) {
        String result;
        if ("-1".equals(sTabType)) {
            // Positions are paired: position 0 gives "1-1", 1 gives "1-2", and 5 gives "3-2"
            // (5/2+1 and 5%2+1).
            result = "\u9996\u9875/\u70ed\u95e8\u76f4\u64ad/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("-2".equals(sTabType)) {
            result = "\u9996\u9875/\u5168\u7403\u70ed\u95e8/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("-3".equals(sTabType)) {
            result = "\u9996\u9875/\u66f4\u591a\u76f4\u64ad/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("1".equals(sTabType)) {
            result = "\u9996\u9875/\u9644\u8fd1/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("2".equals(sTabType)) {
            result = "\u9996\u9875/\u6237\u5916\u70ed\u64ad/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("3".equals(sTabType)) {
            result = "\u9996\u9875/\u4e3a\u4f60\u63a8\u8350/" + (viewPosition / 2 + 1) + "-" + (viewPosition % 2 + 1);
        } else if ("4".equals(sTabType)) {
            // Voice rooms use a single index instead of the pair form, so position 3 gives a
            // suffix of "1_3".
            result = "\u9996\u9875/\u591a\u4eba\u8bed\u97f3\u623f/1_" + viewPosition;
        } else {
            // A null column type becomes "", so the tag keeps its shape with an empty middle
            // segment.
            if (sTabType == null) {
                sTabType = "";
            }
            result = "\u9996\u9875/" + sTabType + "/" + viewPosition;
        }
        return result;
    }

}

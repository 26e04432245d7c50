/*
 * Builds the home feed for a list screen by fetching recommended modules from the home-page
 * service with RxJava and turning each response into a flat list of row beans plus a cache of
 * pre-inflated item views keyed by layout id. A first-page load clears the shared duplicate-id
 * set, builds a RecommendModuleReq, calls the service and maps the HotLiveRsp module by module
 * into banner, title, horizontal strip, live room and moment rows. A load-more call sends a paged
 * request and maps the room list into rows under a synthetic column, deduplicating against
 * everything already loaded since the last first-page load. Either load cancels both in-flight
 * requests, so only the latest one reaches its callbacks.
 */
package com.dallevex.niko.firstpage.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.HUYA.GetConfigRsp;
import com.duowan.Show.ContentMomentRsp;
import com.duowan.Show.HotLiveRsp;
import com.duowan.Show.RecommendBannerRsp;
import com.duowan.Show.RecommendColumnRsp;
import com.duowan.Show.RecommendHotLiveModuleRsp;
import com.duowan.Show.RecommendHotLiveRsp;
import com.duowan.Show.RecommendLiveRoomRsp;
import com.duowan.Show.RecommendModulePageReq;
import com.duowan.Show.RecommendModuleReq;
import com.duowan.Show.RecommmendLiveRoomPageRsp;
import com.duowan.Show.api.HomePageHotLive;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.basebiz.ops.impl.DynamicConfigModule;
import com.dallevex.niko.broadcast.exception.NoNetworkException;
import com.dallevex.niko.common.utils.Util;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.firstpage.binder.NikoBannerSingleBinder;
import com.dallevex.niko.firstpage.binder.NikoDynamicPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomPlayerBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.NikoVoiceRoomBinder;
import com.dallevex.niko.homepage.util.ScoreUtils;
import com.dallevex.niko.usersystem.event.RefreshFollowCountEvent;

import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class NikoHomeDataModel {
    /**
     * Held weakly so this model does not keep the context alive; it is only read when inflating
     * views in createAndAddItemView.
     */
    private final WeakReference<Context> mContextRef;
    private static String TAG = "NikoHomeDataModel";
    /**
     * Duplicate ids ("live_" or "moment_" prefixed) of every row added since the last first-page
     * load; loadHomePage clears it, while load-more pages add to it so a room already shown is not
     * repeated.
     */
    private volatile Set<String> mLiveRoomId;
    /**
     * Both disposables are disposed by both load methods, so a new first page cancels a pending
     * load-more and vice versa.
     */
    private Disposable mHomePageDisposable;
    private Disposable mMoreHomeDataDisposable;

    public NikoHomeDataModel(Context context) {
        // A null context falls back to the application context so inflation still has one.
        if (context == null) {
            context = NiMoApplication.sContext;
        }

        mContextRef = new WeakReference<>(context);
        mLiveRoomId = new HashSet<>();
    }

    public void loadFirstPagerData(long tabId, final ArrayList<Long> vExposureList, boolean isPreLoad, final Consumer<HomeData> onSuccess, final Consumer<? super Throwable> onError) {
        // Cancelling both requests first keeps a stale response from either load from overwriting
        // the new one.
        disposeDisposable(mHomePageDisposable);
        disposeDisposable(mMoreHomeDataDisposable);
        mHomePageDisposable = loadHomePage(tabId, vExposureList, isPreLoad)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<HomeData>() {
                    @Override
                    public void accept(HomeData homeData) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainHome");
                        // Goes through acceptResult so an exception thrown by the caller's success
                        // callback is swallowed instead of being routed by RxJava into the error
                        // callback.
                        acceptResult(onSuccess, homeData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        acceptResult(onError, throwable);
                    }
                });
    }


    /**
     * Walks the modules in order; each module can contribute a banner row, then either one
     * horizontal strip or a title plus vertical rows. A null response or empty module list yields
     * a HomeData whose data and view map stay null, so callers must handle a null getData().
     */
    private HomeData toDataWrapper(HotLiveRsp hotLiveRsp, boolean isPreLoad) {
        HomeData homeData = new HomeData(isPreLoad);
        if (hotLiveRsp == null) return homeData;
        if (hotLiveRsp.vList == null || hotLiveRsp.vList.size() == 0) {
            return homeData;
        }
        // Outside the official environment the response version is shown in a toast as a debug
        // aid.
        if (!NikoEnv.isOfficial()) {
            ToastUtil.showLong("版本号:" + hotLiveRsp.iVersion);
        }

        // Both containers are created here, so every add helper below can append to mData and
        // register views in mViewLinkedLists.
        homeData.mData = new ArrayList<>();
        homeData.mViewLinkedLists = new SparseArray<>();
        int position = 0;
        for (RecommendHotLiveModuleRsp recommendHotLiveModuleRsp : hotLiveRsp.vList) {
            if (recommendHotLiveModuleRsp == null) continue;
            RecommendBannerRsp tBanner = recommendHotLiveModuleRsp.tBanner;
            // The banner position counts every non-null module, whether or not it has a banner:
            // for modules [A without banner, B with banner], B's banner gets position 1 and cInfo
            // "首页/banner/1".
            int p = position++;
            addBannerItem(homeData, tBanner, p);

            if (isHorizontalItem(recommendHotLiveModuleRsp.tColumn)) {
                addHorizontalItems(homeData, recommendHotLiveModuleRsp.tColumn, recommendHotLiveModuleRsp.vList);
            } else {
                addVerticalItems(homeData, recommendHotLiveModuleRsp.tColumn, recommendHotLiveModuleRsp.vList);
            }
        }
        return homeData;
    }

    /**
     * Jump type "2" or "4" selects a horizontal strip; "4" further makes its rooms voice rooms. A
     * null column is treated as vertical, where addVerticalItems then drops the module.
     */
    private boolean isHorizontalItem(RecommendColumnRsp recommendColumn) {
        if (recommendColumn == null) {
            return false;
        }

        return "2".equals(recommendColumn.sJumpType) ||
                "4".equals(recommendColumn.sJumpType);
    }

    /**
     * Same cancel-then-subscribe pattern as loadFirstPagerData, but without the monitor report on
     * the data package.
     */
    public void loadMorePageData(int page, ArrayList<Long> vExposureList, final Consumer<HomeData> onSuccess, final Consumer<? super Throwable> onError) {
        disposeDisposable(mHomePageDisposable);
        disposeDisposable(mMoreHomeDataDisposable);
        KLog.info(TAG, "loadMorePageData");
        mMoreHomeDataDisposable = loadMoreHomePage(page, vExposureList)
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<HomeData>() {
                    @Override
                    public void accept(HomeData homeData) throws Exception {
                        acceptResult(onSuccess, homeData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        acceptResult(onError, throwable);
                    }
                });
    }

    /**
     * Load-more rooms are laid out as vertical rows under a synthetic column of jump type "-3", so
     * their cInfo strings use the "更多直播" label. The column has no title, so no title row is added,
     * and mViewLinkedLists stays null, so no views are pre-inflated for these pages.
     */
    private HomeData toMoreDataWrapper(RecommmendLiveRoomPageRsp recommmendLiveRoomPageRsp) {
        HomeData homeData = new HomeData(false);
        if (recommmendLiveRoomPageRsp == null) return homeData;
        if (recommmendLiveRoomPageRsp.vRoomList == null ||
                recommmendLiveRoomPageRsp.vRoomList.size() == 0) {
            return homeData;
        }
        homeData.mData = new ArrayList<>();
        RecommendColumnRsp recommendColumnRsp = new RecommendColumnRsp();
        recommendColumnRsp.sJumpType = "-3";

        addVerticalItems(homeData, recommendColumnRsp, recommmendLiveRoomPageRsp.vRoomList);

        return homeData;
    }


    /**
     * Builds one strip: live or voice room beans go into a nested list with their own view map,
     * and the whole strip becomes a single NikoRecyclerViewItemBinderBean row. Only iType 1
     * entries with a room are used; moments are ignored here.
     */
    private void addHorizontalItems(HomeData homeData, RecommendColumnRsp recommendColumnRsp, ArrayList<RecommendHotLiveRsp> vRoomList) {
        if (recommendColumnRsp == null || vRoomList == null || vRoomList.size() == 0) {
            return;
        }
        List<Object> items = new ArrayList<>();
        SparseArray<LinkedList<View>> viewList = new SparseArray<>();
        int position = 0;
        for (RecommendHotLiveRsp recommendHotLiveRsp : vRoomList) {
            if (recommendHotLiveRsp == null) continue;
            if (recommendHotLiveRsp.iType == 1 && recommendHotLiveRsp.tLiveRoomRsp != null) {
                if ("4".equals(recommendColumnRsp.sJumpType)) {
                    // The position is taken before the add call, so a duplicate still consumes a
                    // slot: for rooms [a duplicate, b], b gets position 1.
                    int p = position++;
                    addVoiceRoomItem(recommendColumnRsp, p, items, viewList, recommendHotLiveRsp);

                } else {
                    int p = position++;
                    addLiveRoomItem(recommendColumnRsp, p, items, viewList, recommendHotLiveRsp);
                }
            }
        }

        // The title row is added only when the strip has items and is placed just before the
        // strip; its pre-inflated view goes into the page-level map, not the strip's own map.
        if (items.size() != 0) {
            addTitleItem(homeData, recommendColumnRsp);
            NikoRecyclerViewItemBinderBean recyclerViewItemBinderBean = new NikoRecyclerViewItemBinderBean(items, viewList);
            homeData.mData.add(recyclerViewItemBinderBean);
        }
    }

    /**
     * Appends rows directly to the page list: iType 1 becomes a live room row, iType 2 a moment
     * row, and both share one position counter that advances even when the add is rejected as a
     * duplicate.
     */
    private void addVerticalItems(HomeData homeData, RecommendColumnRsp recommendColumn, ArrayList<RecommendHotLiveRsp> vRoomList) {
        if (recommendColumn == null || vRoomList == null || vRoomList.size() == 0) {
            return;
        }

        // The title is added before any item so that, when nothing follows it, it is the last
        // element and can be removed by index below.
        boolean hasTitle = addTitleItem(homeData, recommendColumn);
        boolean hasItem = false;
        int position = 0;
        for (RecommendHotLiveRsp recommendHotLiveRsp : vRoomList) {
            if (recommendHotLiveRsp == null) continue;
            if (recommendHotLiveRsp.iType == 1 && recommendHotLiveRsp.tLiveRoomRsp != null) {
                int p = position++;
                if (addLiveRoomItem(recommendColumn, p, homeData.mData, homeData.mViewLinkedLists, recommendHotLiveRsp)) {
                    hasItem = true;
                }
            } else if (recommendHotLiveRsp.iType == 2 && recommendHotLiveRsp.tMomentInfo != null) {
                int p = position++;
                if (addDynamicItem(homeData, recommendColumn, p, recommendHotLiveRsp)) {
                    hasItem = true;
                }
            }
        }

        // drop the column title when nothing was added under it
        if (!hasItem && hasTitle) {
            homeData.mData.remove(homeData.mData.size() - 1);
        }
    }

    /**
     * Rejects a moment whose id was already added since the last first-page load; the id is
     * recorded only after the bean is built, so a failed build does not block a later copy.
     */
    private boolean addDynamicItem(HomeData homeData, RecommendColumnRsp recommendColumn, int position, RecommendHotLiveRsp recommendHotLiveRsp) {
        if (mLiveRoomId.contains(getItemRspId(recommendHotLiveRsp.tMomentInfo))) {
            return false;
        }

        NikoDynamicBinderBean item = createDynamicBinderBean(
                recommendColumn.sJumpType,
                recommendColumn.sTabType,
                recommendHotLiveRsp.tMomentInfo,
                position);

        if (item == null) {
            return false;
        }
        homeData.mData.add(item);
        mLiveRoomId.add(getItemRspId(recommendHotLiveRsp.tMomentInfo));
        createAndAddItemView(homeData.mViewLinkedLists, NikoDynamicPlayerBinder.LAYOUT_ID, NikoDynamicPlayerBinder.MAX_PRE_INFLATE_NUM);
        return true;
    }

    /**
     * Shared by horizontal strips and vertical lists; the caller decides which list and view map
     * receive the bean and its pre-inflated view. Returns false for duplicates and failed builds.
     */
    private boolean addLiveRoomItem(RecommendColumnRsp recommendColumnRsp, int position, List<Object> items, SparseArray<LinkedList<View>> viewList, RecommendHotLiveRsp recommendHotLiveRsp) {
        if (mLiveRoomId.contains(getItemRspId(recommendHotLiveRsp.tLiveRoomRsp))) {
            return false;
        }
        NikoLiveRoomBinderBean item = createLiveRoomBinderBean(
                recommendColumnRsp.sJumpType,
                recommendColumnRsp.sTabType,
                recommendHotLiveRsp.tLiveRoomRsp,
                position
        );
        if (item == null) {
            return false;
        }
        items.add(item);
        mLiveRoomId.add(getItemRspId(recommendHotLiveRsp.tLiveRoomRsp));
        createAndAddItemView(viewList, NikoLiveRoomPlayerBinder.LAYOUT_ID, NikoLiveRoomPlayerBinder.MAX_PRE_INFLATE_NUM);
        return true;
    }

    /**
     * Same as addLiveRoomItem but builds a voice room bean and pre-inflates the voice room layout;
     * used only for jump type "4" strips.
     */
    private boolean addVoiceRoomItem(RecommendColumnRsp recommendColumnRsp, int position, List<Object> items, SparseArray<LinkedList<View>> viewList, RecommendHotLiveRsp recommendHotLiveRsp) {
        if (mLiveRoomId.contains(getItemRspId(recommendHotLiveRsp.tLiveRoomRsp))) {
            return false;
        }
        NikoVoiceRoomBinderBean item = createVoiceRoomBinderBean(
                recommendColumnRsp.sJumpType,
                recommendColumnRsp.sTabType,
                recommendHotLiveRsp.tLiveRoomRsp,
                position
        );
        if (item == null) {
            return false;
        }
        items.add(item);
        mLiveRoomId.add(getItemRspId(recommendHotLiveRsp.tLiveRoomRsp));
        createAndAddItemView(viewList, NikoVoiceRoomBinder.LAYOUT_ID, NikoVoiceRoomBinder.MAX_PRE_INFLATE_NUM);
        return true;
    }

    private void addBannerItem(HomeData homeData, RecommendBannerRsp rsp, int position) {
        // Banners with a missing or non-positive id are skipped, and no position is reused for
        // them since the caller already advanced it.
        if (rsp == null || rsp.iId <= 0) return;
        NikoBannerTarsBean nikoBannerTarsBean = new NikoBannerTarsBean(rsp);
        nikoBannerTarsBean.setViewPosition(position);
        nikoBannerTarsBean.setExtra(GsonUtil.fromJson(rsp.sExtra, NikoResourceEvent.SinfoBean.class));
        String cInfo = "首页/banner/" + position;
        nikoBannerTarsBean.setcInfoBean(cInfo);
        homeData.mData.add(nikoBannerTarsBean);
        createAndAddItemView(homeData.mViewLinkedLists, NikoBannerSingleBinder.LAYOUT_ID, NikoBannerSingleBinder.MAX_PRE_INFLATE_NUM);
    }

    /**
     * Returns whether a title row was added, which addVerticalItems uses to undo an empty section;
     * a null column or empty title adds nothing.
     */
    private boolean addTitleItem(HomeData homeData, RecommendColumnRsp rsp) {
        if (rsp == null || TextUtils.isEmpty(rsp.sTitle)) {
            return false;
        }
        NikoRoomColumnTitleBean roomColumnBean = new NikoRoomColumnTitleBean();
        roomColumnBean.setRecommendColumnInfo(rsp);
        homeData.mData.add(roomColumnBean);
        createAndAddItemView(homeData.mViewLinkedLists, NikoRoomColumnBinder.LAYOUT_ID, NikoRoomColumnBinder.MAX_PRE_INFLATE_NUM);
        return true;
    }

    /**
     * Any exception while filling the bean, such as during extra JSON parsing, is logged and
     * yields null, which addDynamicItem treats as "skip this row".
     */
    private NikoDynamicBinderBean createDynamicBinderBean(String columnType, String columnTabType, ContentMomentRsp rsp, int position) {
        if (rsp == null) return null;
        try {
            NikoDynamicBinderBean liveRoomBinderBean = new NikoDynamicBinderBean();
            liveRoomBinderBean.setContentMomentRsp(rsp);
            liveRoomBinderBean.setColumnType(columnType);
            liveRoomBinderBean.setViewPosition(position);
            liveRoomBinderBean.setExtra(GsonUtil.fromJson(rsp.sExtra, NikoResourceEvent.SinfoBean.class));
            // The tracking string is computed from the position just stored on the bean, so both
            // always agree.
            liveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(liveRoomBinderBean.getViewPosition(), columnType, columnTabType));
            return liveRoomBinderBean;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e);
            return null;
        }
    }

    /**
     * Same pattern as the moment variant: a null room gives null, and any exception while filling
     * the bean is logged and turned into null so the row is skipped.
     */
    private NikoLiveRoomBinderBean createLiveRoomBinderBean(String columnType, String columnTabType, RecommendLiveRoomRsp recommendLiveRoomRsp, int position) {
        if (recommendLiveRoomRsp == null) return null;
        try {
            NikoLiveRoomBinderBean liveRoomBinderBean = new NikoLiveRoomBinderBean(recommendLiveRoomRsp);
            liveRoomBinderBean.setColumnType(columnType);
            liveRoomBinderBean.setViewPosition(position);
            liveRoomBinderBean.setExtra(GsonUtil.fromJson(recommendLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class));
            liveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(liveRoomBinderBean.getViewPosition(), columnType, columnTabType));
            return liveRoomBinderBean;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e);
            return null;
        }
    }

    /**
     * Builds the voice room bean the same way as the live room one, from the room, column type,
     * position and parsed extra.
     */
    private NikoVoiceRoomBinderBean createVoiceRoomBinderBean(String columnType, String columnTabType, RecommendLiveRoomRsp recommendLiveRoomRsp, int position) {
        NikoVoiceRoomBinderBean liveRoomBinderBean = null;
        if (recommendLiveRoomRsp == null) return null;
        try {
            liveRoomBinderBean = new NikoVoiceRoomBinderBean(recommendLiveRoomRsp);
            liveRoomBinderBean.setColumnType(columnType);
            liveRoomBinderBean.setViewPosition(position);
            liveRoomBinderBean.setExtra(GsonUtil.fromJson(recommendLiveRoomRsp.sExtra, NikoResourceEvent.SinfoBean.class));
            liveRoomBinderBean.setcInfoBean(getClientInfoBeanStr(liveRoomBinderBean.getViewPosition(), columnType, columnTabType));
        } catch (Exception e) {
            e.printStackTrace();
            KLog.error(TAG, e);
        }
        return liveRoomBinderBean;
    }

    /**
     * Each step runs per subscription: the network check and request building happen when the
     * chain is subscribed, not when this method is called.
     */
    private Observable<HomeData> loadHomePage(long tabId, ArrayList<Long> vExposureList, final boolean isPreLoad) {
        return Observable.just(new Pair<Long, ArrayList<Long>>(tabId, vExposureList))
                .map(new Function<Pair<Long, ArrayList<Long>>, RecommendModuleReq>() {
                    @Override
                    public RecommendModuleReq apply(Pair<Long, ArrayList<Long>> longArrayListPair) {
                        Context context = NiMoApplication.getContext();
                        // Without a network the chain fails with NoNetworkException before any
                        // request or side effect, and the caller's error callback receives it.
                        if (!NetworkManager.isNetworkAvailable(context)) {
                            throw new NoNetworkException();
                        }
                        // A preload does not post the follow-count refresh event; only a
                        // user-visible load does.
                        if (!isPreLoad) {
                            EventBusManager.post(new RefreshFollowCountEvent());
                        }
                        // Clearing here makes a new first page start deduplication afresh, while
                        // later load-more pages keep adding to the same set.
                        mLiveRoomId.clear();
                        return getRecommendModuleReq(longArrayListPair.first, longArrayListPair.second);
                    }
                }).doOnNext(new Consumer<RecommendModuleReq>() {
                    @Override
                    public void accept(RecommendModuleReq recommendModuleReq) throws Exception {
                        // Reports the request to the list-page monitor and logs the locally cached
                        // remote config before the network call is made.
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainHome");
                        trackRemoteConfig();
                    }
                }).flatMap(new Function<RecommendModuleReq, ObservableSource<HotLiveRsp>>() {
                    @Override
                    public ObservableSource<HotLiveRsp> apply(RecommendModuleReq recommendModuleReq) {
                        return NS.get(HomePageHotLive.class).getHomePageHotLiveNew(recommendModuleReq);
                    }
                }).map(new Function<HotLiveRsp, HomeData>() {
                    @Override
                    public HomeData apply(HotLiveRsp hotLiveRsp) throws Exception {

                        // Reports the response before conversion so the monitor sees receive time
                        // separately from the data package report made in the subscriber.
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainHome");

                        return toDataWrapper(hotLiveRsp, isPreLoad);
                    }
                });
    }

    /**
     * Builds a paged request from the current recommend request, the device id, the page index and
     * the exposure list, calls the paged service and maps the room list; unlike loadHomePage it
     * does not clear the duplicate-id set.
     */
    private Observable<HomeData> loadMoreHomePage(final int page, final ArrayList<Long> vExposureList) {
        return Observable.just(new Pair<Integer, ArrayList<Long>>(page, vExposureList))
                .map(new Function<Pair<Integer, ArrayList<Long>>, RecommendModulePageReq>() {
                    @Override
                    public RecommendModulePageReq apply(Pair<Integer, ArrayList<Long>> value) throws Exception {
                        Context context = NiMoApplication.getContext();
                        if (!NetworkManager.isNetworkAvailable(context)) {
                            throw new NoNetworkException();
                        }
                        RecommendModulePageReq recommendModulePageReq = new RecommendModulePageReq();
                        recommendModulePageReq.tReqInfo = Util.getCurrentRecommendModuleReq();
                        recommendModulePageReq.tReqInfo.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
                        recommendModulePageReq.iPage = value.first;
                        recommendModulePageReq.tReqInfo.vExposureList = value.second;
                        return recommendModulePageReq;
                    }
                }).flatMap(new Function<RecommendModulePageReq, ObservableSource<RecommmendLiveRoomPageRsp>>() {
                    @Override
                    public ObservableSource<RecommmendLiveRoomPageRsp> apply(RecommendModulePageReq recommendModulePageReq) {
                        return NS.get(HomePageHotLive.class).getHomePageHotLivePageNew(recommendModulePageReq);
                    }
                }).map(new Function<RecommmendLiveRoomPageRsp, HomeData>() {
                    @Override
                    public HomeData apply(RecommmendLiveRoomPageRsp rsp) throws Exception {
                        return toMoreDataWrapper(rsp);
                    }
                });
    }

    /**
     * Builds the tracking path for a room or moment. For the grid column types the position is
     * split into pairs: position 5 with type "-1" gives 5/2+1 = 3 and 5%2+1 = 2, so "首页/热门直播/3-2".
     * Type "4" gives "首页/多人语音房/1_5" for position 5, and unknown types use the tab type, with null
     * becoming empty, as "首页//5".
     */
    private String getClientInfoBeanStr(int position, String columnType, String tabType) {
        if ("-1".equals(columnType)) {
            return "首页/热门直播/" + (position / 2 + 1) + "-" + (position % 2 + 1);
        } else if ("-2".equals(columnType)) {
            return "首页/全球热门/" + (position / 2 + 1) + "-" + (position % 2 + 1);
        } else if ("-3".equals(columnType)) {
            return "首页/更多直播/" + (position / 2 + 1) + "-" + (position % 2 + 1);
        } else if ("1".equals(columnType)) {
            return "首页/附近/" + (position / 2 + 1) + "-" + (position % 2 + 1);
        } else if ("3".equals(columnType)) {
            return "首页/为你推荐/" + (position / 2 + 1) + "-" + (position % 2 + 1);
        } else if ("4".equals(columnType)) {
            return "首页/多人语音房/" + 1 + "_" + position;
        } else {
            if (tabType == null) {
                tabType = "";
            }
            return "首页/" + tabType + "/" + position;
        }
    }


    @NotNull
    private RecommendModuleReq getRecommendModuleReq(long lTabId, ArrayList<Long> vExposureList) {
        // Starts from the shared current request, then overwrites the device id, tab fields and
        // exposure list.
        RecommendModuleReq currentRecommendModuleReq = Util.getCurrentRecommendModuleReq();
        currentRecommendModuleReq.sDeviceId = CommonUtil.getAndroidId(CommonApplication.getContext());
        //lTabId 代表有tabid去取tabid的数据，没有则取默认数据
        if (lTabId > 0) {
            currentRecommendModuleReq.lTabId = lTabId;
            if (ScoreUtils.isNewUser()) {
                currentRecommendModuleReq.eRecommendTabUserType = 3;
            } else {
                currentRecommendModuleReq.eRecommendTabUserType = 2;
            }
        } else {
            if (ScoreUtils.isNewUser()) {
                currentRecommendModuleReq.eRecommendTabUserType = 1;
            } else {
                currentRecommendModuleReq.eRecommendTabUserType = 0;
            }
        }
        KLog.error(TAG, "lTabId:" + currentRecommendModuleReq.lTabId + "  eRecommendTabUserType:" + currentRecommendModuleReq.eRecommendTabUserType + "   1:新用户; 2:deepLink启动; 3: deepLink启动的新用户");
        currentRecommendModuleReq.vExposureList = vExposureList;
        return currentRecommendModuleReq;
    }

    /**
     * Result of one load; data and view map are null when the response had no modules or rooms,
     * and the preload flag is false for load-more pages.
     */
    public static class HomeData {

        private List<Object> mData;
        /**
         * Pre-inflated views keyed by layout id, filled alongside mData so the adapter can take
         * ready views instead of inflating them.
         */
        private SparseArray<LinkedList<View>> mViewLinkedLists;
        private boolean mIsPreLoad;

        public HomeData(boolean isPreLoad) {
            mIsPreLoad = isPreLoad;
        }


        public List<Object> getData() {
            return mData;
        }

        public SparseArray<LinkedList<View>> getViewLinkedLists() {
            return mViewLinkedLists;
        }

        public boolean isPreLoad() {
            return mIsPreLoad;
        }
    }

    /**
     * 获取去重ID
     */
    private String getItemRspId(RecommendLiveRoomRsp recommendLiveRoomRsp) {
        // The prefix keeps room and moment ids apart, so a room with lId 5 and a moment with
        // iTabId 5 do not collide; a null input maps to id 0.
        return recommendLiveRoomRsp == null ? "live_" + 0 : "live_" + recommendLiveRoomRsp.lId;
    }

    /**
     * 获取去重ID
     */
    private String getItemRspId(ContentMomentRsp recommendLiveRoomRsp) {
        // Moments are keyed by their iTabId field with a "moment_" prefix.
        return recommendLiveRoomRsp == null ? "moment_" + 0 : "moment_" + recommendLiveRoomRsp.iTabId;
    }


    /**
     * Reads the locally cached remote config and sends its parameters and experiment values with
     * the popular request event; with no cached config both are sent as empty strings.
     */
    private void trackRemoteConfig() {
        String abt_oexp = "";
        String remote_paratmeter = "";
        GetConfigRsp rsp = DynamicConfigModule.loadConfigFromLocal();
        if (rsp != null) {
            remote_paratmeter = rsp.getMpConfig().toString();
            abt_oexp = rsp.getMpExperiment().toString();
        }
        NikoTrackerManager.getInstance()
                .onEvent(EventEnum.REMOTE_CONFIG, "scene", "popular_request", "abt_oexp", abt_oexp, "remote_paratmeter", remote_paratmeter);
    }

    /**
     * Null-safe and skips disposables that are already disposed.
     */
    private void disposeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * A null consumer is ignored, and exceptions thrown by the consumer are printed and dropped so
     * they do not propagate into the Rx subscriber.
     */
    private <T> void acceptResult(Consumer<? super T> consumer, T data) {
        if (consumer != null) {
            try {
                consumer.accept(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Registers a list for the layout even when nothing is inflated, then inflates one view per
     * call until the list exceeds the limit. With a limit of 3, sizes 0 through 3 each inflate, so
     * at most 4 views are kept; a limit of 0 or less inflates none.
     */
    private void createAndAddItemView(SparseArray<LinkedList<View>> to, int layoutId, int maxPreInflateNum) {
        if (to == null) {
            return;
        }
        LinkedList<View> itemPreInflateView = to.get(layoutId);
        if (itemPreInflateView == null) {
            itemPreInflateView = new LinkedList<>();
            to.put(layoutId, itemPreInflateView);
        }
        if (itemPreInflateView.size() > maxPreInflateNum || maxPreInflateNum <= 0) {
            return;
        }
        // Inflated without a parent, so layout params are applied later when the adapter attaches
        // the view.
        View view = LayoutInflater.from(mContextRef.get()).inflate(layoutId, null);
        itemPreInflateView.add(view);
    }
}

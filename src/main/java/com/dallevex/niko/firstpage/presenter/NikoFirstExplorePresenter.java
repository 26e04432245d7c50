/*
 * Builds the explore tab's list of binder beans and pre-created item views, and pages in more hot
 * live rooms. A refresh resets the paging state and issues one combined request that yields a
 * top-rank response and an explore-page response. The map step turns these into a DataInfo holding
 * recommend modules, country rank, countries, global lives, history and hot lives, in that order.
 * The subscriber then records the section positions and hands views and data to the view. loadMore
 * fetches further hot-live pages into the same list. The isInLoading flag and the per-column
 * counters in mItemCountArray are shared by both paths.
 */
package com.dallevex.niko.firstpage.presenter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.ExploreRecommendModuleRsp;
import com.duowan.Show.ExplorerPageDataRsp;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.QueryTopNrRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.firstpage.base.presenter.AbsHomeListPresenter;
import com.dallevex.niko.firstpage.base.view.IHomeListView;
import com.dallevex.niko.firstpage.bean.NikoCountryCodeBinderBean;
import com.dallevex.niko.firstpage.bean.NikoExploreEmptyBinderBean;
import com.dallevex.niko.firstpage.bean.NikoExploreTopRankBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.firstpage.bean.NikoSpaceViewBinderBean;
import com.dallevex.niko.firstpage.binder.NikoLiveRoomSizeBinder;
import com.dallevex.niko.firstpage.binder.NikoRoomColumnBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoCountryCodeBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreHotLiveRoomBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoExploreTopRankBinder;
import com.dallevex.niko.firstpage.binder.explore.NikoSpaceViewBinder;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NikoFirstExplorePresenter extends AbsHomeListPresenter<IHomeListView> {

    private static final String TAG = "NikoFirstExplorePresenter";

    /**
     * Column types stamped on live-room beans and used as counter keys; recommend modules use
     * their tab type instead, so a module whose tab type equals one of these shares that counter.
     */
    public static final String COLUMN_TYPE_GLOBAL = "1";

    public static final String COLUMN_TYPE_HISTORY = "2";

    public static final String COLUMN_TYPE_HOT = "3";

    /**
     * Held weakly so the presenter does not keep the context alive; each view-creation call
     * re-reads it and gets null once the context has been collected.
     */
    private final WeakReference<Context> mContextRef;

    /**
     * Adapter index of the first hot-live item in the last applied refresh list; set to zero when
     * a refresh starts and stays zero if that refresh fails.
     */
    private int mCurrentHotLivePos;

    /**
     * Adapter index where the global-live items start, or the fallback position computed in the
     * map step; like the hot position, only a successful refresh updates it.
     */
    private int mCurrentGlobalLivePos;

    /**
     * Per-column running counters that number items for cInfo strings; cleared on every refresh
     * and created only in loadExploreData, so the load-more counters expect a refresh to have run
     * first.
     */
    private HashMap<String, Integer> mItemCountArray;

    /**
     * Next hot-live page for load-more; refresh resets it to 2 and only a non-empty page advances
     * it.
     */
    private int mPageNum = 2;

    /**
     * Shared guard against overlapping refresh and load-more requests. It is cleared once a
     * result or error reaches the UI thread.
     */
    private volatile boolean isInLoading;

    /**
     * Emptied on each refresh and by clearData.
     */
    private Set<Long> mLiveRoomId = new HashSet<>();

    public NikoFirstExplorePresenter(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public void refresh(int loadType) {
        loadExploreData();
    }

    @Override
    public void loadMore() {
        loadMoreHotLiveByPage();
    }

    private void loadExploreData() {

        // The network check comes before the loading guard, so an offline refresh shows the net
        // error even while another request is running.
        if (!checkBeforeRequest()) {
            return;
        }

        if (isInLoading) {
            return;
        }

        // State is reset before the request goes out, so a failed refresh leaves both positions at
        // zero and load-more restarting from page 2.
        mPageNum = 2;
        mCurrentHotLivePos = 0;
        mCurrentGlobalLivePos = 0;
        isInLoading = true;

        if (null == mLiveRoomId) {
            mLiveRoomId = new HashSet<>();
        } else {
            mLiveRoomId.clear();
        }

        if (null == mItemCountArray) {
            mItemCountArray = new HashMap<>();
        } else {
            mItemCountArray.clear();
        }

        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainExplore");
        addDisposable(NikoExploreDataApi.loadExploreData()
                .map(new Function<Pair<QueryTopNrRsp, ExplorerPageDataRsp>, DataInfo>() {
                    @Override
                    public DataInfo apply(Pair<QueryTopNrRsp, ExplorerPageDataRsp> pair) {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainExplore");
                        // The order of the add calls below fixes the top-to-bottom order of
                        // sections on the page.
                        DataInfo dataInfo = new DataInfo();
                        //添加推荐栏目
                        addRecommendModule(dataInfo, pair.second.vModuleList);
                        // The rank section is skipped when the top-rank half carries a nonzero
                        // error code; the other sections are built regardless.
                        if (pair.first.iErrCode == 0) {
                            addCountryRank(dataInfo, pair.first);
                        }
                        addCountryList(dataInfo, pair.second.vCountrys);
                        // Fallback for when the global list is empty: it then points at the first
                        // row of whatever section comes next. addGlobalLiveList overwrites it when
                        // it adds items.
                        dataInfo.currentGlobalLivePos = dataInfo.dataList.size();
                        addGlobalLiveList(dataInfo, pair.second.vGlobalLives);
                        addHistoryLiveList(dataInfo, pair.second.vHistorys);
                        dataInfo.hasMore = addHotLiveList(dataInfo, pair.second.vHotLives);
                        return dataInfo;
                    }
                }).compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<DataInfo>() {
                    @Override
                    public void accept(DataInfo info) throws Exception {
                        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainExplore");
                        // The flag is cleared before the view calls, so a load-more triggered from
                        // within setupData is not blocked.
                        isInLoading = false;
                        mCurrentGlobalLivePos = info.currentGlobalLivePos;
                        mCurrentHotLivePos = info.currentHotLivePos;
                        getView().setupItemViews(info.itemViews);
                        getView().setupData(info.dataList, false, info.hasMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isInLoading = false;
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        getView().showError();
                    }
                }));
    }

    /**
     * Result of one refresh: flat list of beans for the outer list, the views created for it, the
     * two section positions, and whether hot-live paging should continue.
     */
    private class DataInfo {
        ArrayList<Object> dataList = new ArrayList<>();
        SparseArray<LinkedList<View>> itemViews = new SparseArray<>();
        int currentHotLivePos;
        int currentGlobalLivePos;
        boolean hasMore;
    }

    /**
     * Adds a spacer, an arrowed title and one bean wrapping the whole rank response; a null
     * response adds nothing.
     */
    private void addCountryRank(DataInfo dataInfo, QueryTopNrRsp dataList) {
        if (dataList == null) return;
        dataInfo.dataList.add(new NikoSpaceViewBinderBean());
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);

        NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean();
        titleBean.mTitle = ResourceUtils.getString(R.string.nation_top_rank);
        titleBean.mIsShowArrow = true;
        titleBean.mJumpType = "5";
        dataInfo.dataList.add(titleBean);

        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);
        dataInfo.dataList.add(new NikoExploreTopRankBinderBean(dataList));
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoExploreTopRankBinder.LAYOUT_ID, NikoExploreTopRankBinder.MAX_PRE_INFLATE_NUM);
    }

    /**
     * Unlike the other sections, spacer and title are added even with no data, followed by an
     * empty-state bean. It returns true only when at least one hot-live bean was created.
     */
    private boolean addHotLiveList(DataInfo dataInfo, ArrayList<LiveRoomRsp> dataList) {
        dataInfo.dataList.add(new NikoSpaceViewBinderBean());
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);

        NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean();
        titleBean.mTitle = ResourceUtils.getString(R.string.hot_live);
        titleBean.mJumpType = "5";
        dataInfo.dataList.add(titleBean);

        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);

        boolean hasMore = false;

        // Example: with 10 beans already in the list, the spacer lands at 10, the title at 11, and
        // the first hot item at index 11 is recorded here.
        dataInfo.currentHotLivePos = dataInfo.dataList.size();

        // The empty-state bean gets no pre-created view, and false tells the view there is nothing
        // more to page.
        if (dataList == null || dataList.size() == 0) {
            dataInfo.dataList.add(new NikoExploreEmptyBinderBean());
            return false;
        }

        for (LiveRoomRsp rsp : dataList) {
            // The 1-based counter is turned into row-column in a grid three wide. Count 1 gives
            // "1-1", count 3 gives rows 0, so row 1 and column 3 ("1-3"), and count 4 gives "2-1".
            // The counter advances even when the bean below turns out null.
            int count = getItemCountByColumnType(COLUMN_TYPE_HOT);
            int rows = count % 3;
            int row;
            if (rows > 0) {
                row = count / 3 + 1;
            } else {
                row = count / 3;
            }
            if (rows <= 0) {
                rows = 3;
            }
            NikoLiveRoomBinderBean liveRoomBinderBean = createNikoLiveRoomBinderBean(COLUMN_TYPE_HOT, rsp, "explore/热门直播/" + row + "-" + rows);
            // A null bean is dropped without a view, so skipped rooms leave gaps in the numbering.
            if (liveRoomBinderBean != null) {
                dataInfo.dataList.add(liveRoomBinderBean);
                createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoExploreHotLiveRoomBinder.LAYOUT_ID, NikoExploreHotLiveRoomBinder.MAX_PRE_INFLATE_NUM);
                hasMore = true;
            }
        }
        return hasMore;
    }

    /**
     * History rooms are not added as separate outer rows. They are gathered into a single nested
     * bean that carries its own bean list and its own view cache.
     */
    private void addHistoryLiveList(DataInfo dataInfo, ArrayList<LiveRoomRsp> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        dataInfo.dataList.add(new NikoSpaceViewBinderBean());
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);

        NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean();
        titleBean.mTitle = ResourceUtils.getString(R.string.search_history);
        titleBean.mIsShowArrow = true;
        titleBean.mJumpType = "2";
        dataInfo.dataList.add(titleBean);

        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);

        List<Object> itemBinderDataList = new ArrayList<>();
        SparseArray<LinkedList<View>> itemViews = new SparseArray<>();

        for (LiveRoomRsp rsp : dataList) {
            // Counter-based suffix: the first history room gets 1, the second 2, and so on since
            // the last refresh.
            NikoLiveRoomBinderBean liveRoomBinderBean = createNikoLiveRoomBinderBean(COLUMN_TYPE_HISTORY, rsp, "explore/历史记录/" + getItemCountByColumnType(COLUMN_TYPE_HISTORY));
            if (liveRoomBinderBean != null) {
                itemBinderDataList.add(liveRoomBinderBean);
                createAndAddItemView(mContextRef.get(), itemViews, NikoLiveRoomSizeBinder.LAYOUT_ID, NikoLiveRoomSizeBinder.MAX_PRE_INFLATE_NUM);
            }
        }

        dataInfo.dataList.add(new NikoRecyclerViewItemBinderBean(itemBinderDataList, itemViews));
    }

    /**
     * Same nested layout as history, but this also records where the section's items start for
     * getGlobalLivePos.
     */
    private void addGlobalLiveList(DataInfo dataInfo, ArrayList<LiveRoomRsp> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        dataInfo.dataList.add(new NikoSpaceViewBinderBean());
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);

        NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean();
        titleBean.mTitle = ResourceUtils.getString(R.string.all_hot_live);
        titleBean.mIsShowArrow = true;
        titleBean.mJumpType = "3";
        dataInfo.dataList.add(titleBean);

        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);

        // Points at the nested bean added at the end, just after the spacer and title.
        dataInfo.currentGlobalLivePos = dataInfo.dataList.size();

        List<Object> itemBinderDataList = new ArrayList<>();
        SparseArray<LinkedList<View>> itemViews = new SparseArray<>();

        for (LiveRoomRsp rsp : dataList) {
            NikoLiveRoomBinderBean liveRoomBinderBean = createNikoLiveRoomBinderBean(COLUMN_TYPE_GLOBAL, rsp, "explore/全球热门/" + getItemCountByColumnType(COLUMN_TYPE_GLOBAL));
            if (liveRoomBinderBean != null) {
                itemBinderDataList.add(liveRoomBinderBean);
                createAndAddItemView(mContextRef.get(), itemViews, NikoLiveRoomSizeBinder.LAYOUT_ID, NikoLiveRoomSizeBinder.MAX_PRE_INFLATE_NUM);
            }
        }

        dataInfo.dataList.add(new NikoRecyclerViewItemBinderBean(itemBinderDataList, itemViews));
    }

    /**
     * Each country is its own outer row with its own pre-created view. An empty or null list adds
     * no spacer or title.
     */
    private void addCountryList(DataInfo dataInfo, ArrayList<CountryCodeRsp> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        dataInfo.dataList.add(new NikoSpaceViewBinderBean());
        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);

        NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean();
        titleBean.mTitle = ResourceUtils.getString(R.string.country);
        titleBean.mIsShowArrow = true;
        titleBean.mJumpType = "1";
        dataInfo.dataList.add(titleBean);

        createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);

        for (int i = 0; i < dataList.size(); i++) {
            // The flag is true for the first four countries only (indices 0 to 3).
            dataInfo.dataList.add(new NikoCountryCodeBinderBean(dataList.get(i), i < 4));
            createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoCountryCodeBinder.LAYOUT_ID, NikoCountryCodeBinder.MAX_PRE_INFLATE_NUM);
        }
    }

    /**
     * One spacer, title and nested bean per module; modules without rooms are skipped entirely.
     */
    private void addRecommendModule(DataInfo dataInfo, ArrayList<ExploreRecommendModuleRsp> vModuleList) {
        if (vModuleList == null || vModuleList.size() == 0) {
            return;
        }
        for (ExploreRecommendModuleRsp rsp : vModuleList) {
            List<LiveRoomRsp> roomList = rsp.vRoomList;
            if (roomList == null || roomList.size() == 0) {
                continue;
            }
            // 添加模块一个间距
            dataInfo.dataList.add(new NikoSpaceViewBinderBean());
            createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoSpaceViewBinder.LAYOUT_ID, NikoSpaceViewBinder.MAX_PRE_INFLATE_NUM);
            // 添加模块标题
            NikoRoomColumnTitleBean titleBean = new NikoRoomColumnTitleBean(rsp.tColumn, true);
            titleBean.mJumpType = "4";
            // A module without a column gets an empty tab type, which then also serves as its
            // column type and counter key.
            titleBean.mTabType = rsp.tColumn == null ? "" : rsp.tColumn.sTabType;
            dataInfo.dataList.add(titleBean);
            createAndAddItemView(mContextRef.get(), dataInfo.itemViews, NikoRoomColumnBinder.LAYOUT_ID, 4);
            List<Object> itemBinderDataList = new ArrayList<>();
            SparseArray<LinkedList<View>> itemViews = new SparseArray<>();

            for (LiveRoomRsp liveRoomRsp : roomList) {
                // The counter is keyed by tab type, so two modules with the same tab type continue
                // one numbering sequence.
                String cInfo = "explore/" + titleBean.mTabType + "/" + getItemCountByColumnType(titleBean.mTabType);
                NikoLiveRoomBinderBean liveRoomBinderBean = createNikoLiveRoomBinderBean(titleBean.mTabType, liveRoomRsp, cInfo);

                if (liveRoomBinderBean != null) {
                    itemBinderDataList.add(liveRoomBinderBean);
                    createAndAddItemView(mContextRef.get(), itemViews, NikoLiveRoomSizeBinder.LAYOUT_ID, NikoLiveRoomSizeBinder.MAX_PRE_INFLATE_NUM);
                }
            }
            dataInfo.dataList.add(new NikoRecyclerViewItemBinderBean(itemBinderDataList, itemViews));

        }
    }

    /**
     * @param columnType 1,2,3:全球热门/历史记录/热门，推荐栏目为其 tabType
     */
    private NikoLiveRoomBinderBean createNikoLiveRoomBinderBean(String columnType, LiveRoomRsp rsp, String cInfo) {
        NikoLiveRoomBinderBean itemBinderData = null;
        // A null room, or any exception while building the bean or parsing its extra JSON, yields
        // null; every caller skips null beans.
        try {
            if (rsp != null) {
                itemBinderData = new NikoLiveRoomBinderBean(rsp);
                itemBinderData.setColumnType(columnType);
                itemBinderData.setExtra(GsonUtil.fromJson(rsp.sExtra, NikoResourceEvent.SinfoBean.class));
                itemBinderData.setcInfoBean(cInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemBinderData;
    }

    /**
     * Unlike refresh, there is no network check here; a failure goes to the error consumer
     * instead.
     */
    private void loadMoreHotLiveByPage() {
        if (isInLoading) {
            return;
        }
        isInLoading = true;
        addDisposable(NikoExploreDataApi.loadHotLiveByPage(mPageNum)
                .map(new Function<LiveRoomPageRsp, List<Object>>() {
                    @Override
                    public List<Object> apply(LiveRoomPageRsp rsp) {

                        List<Object> dataList = new ArrayList<>();

                        // An empty page still reaches the subscriber, which reports no more data
                        // and leaves the page number unchanged.
                        if (rsp == null || rsp.getVRoomList() == null || rsp.getVRoomList().isEmpty()) {
                            return dataList;
                        }

                        for (LiveRoomRsp liveRoomRsp : rsp.getVRoomList()) {
                            // Numbering continues from the refresh counter. If the refresh created
                            // 5 hot beans, the first item here gets count 6, which gives "2-3".
                            int count = getItemCountByColumnType(COLUMN_TYPE_HOT);
                            int rows = count % 3;
                            int row;
                            if (rows > 0) {
                                row = count / 3 + 1;
                            } else {
                                row = count / 3;
                            }
                            if (rows <= 0) {
                                rows = 3;
                            }

                            String cInfo = "explore/热门直播/" + row + "-" + rows;
                            NikoLiveRoomBinderBean liveRoomBinderBean = createNikoLiveRoomBinderBean(COLUMN_TYPE_HOT, liveRoomRsp, cInfo);

                            if (liveRoomBinderBean != null) {
                                dataList.add(liveRoomBinderBean);
                            }
                        }
                        return dataList;
                    }
                }).compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(final List<Object> dataList) {
                        // Beans are appended (true) without pre-created views. The page number
                        // advances only after a non-empty page, so an empty page is not skipped on
                        // retry.
                        getView().setupData(dataList, true, dataList.size() > 0);
                        if (dataList.size() > 0) {
                            mPageNum++;
                        }
                        isInLoading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        isInLoading = false;
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // A null list with hasMore true tells the view to keep paging enabled, so
                        // the same page can be requested again.
                        getView().setupData(null, true, true);
                    }
                }));
    }

    /**
     * Index of the first hot-live item in the list from the last successful refresh.
     */
    public int getCurrentHotLivePos() {
        return mCurrentHotLivePos;
    }

    public int getGlobalLivePos() {
        return mCurrentGlobalLivePos;
    }

    /**
     * Shows the net error itself when offline, so callers only need to return on false.
     */
    private boolean checkBeforeRequest() {
        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return false;
        }
        return true;
    }

    /**
     * Only the room id set is emptied; counters, positions and page number are left as they are.
     */
    public void clearData() {
        if (mLiveRoomId != null) {
            mLiveRoomId.clear();
        }
    }

    /**
     * Increments and stores the counter for a column, returning the new value, so the first call
     * after a refresh returns 1. A missing key counts as 0.
     */
    private int getItemCountByColumnType(String type) {
        Object lastCount = mItemCountArray.get(type);
        int count = 0;
        if (lastCount != null) {
            count = (int) lastCount;
        }
        count++;
        mItemCountArray.put(type, count);
        return count;
    }

}

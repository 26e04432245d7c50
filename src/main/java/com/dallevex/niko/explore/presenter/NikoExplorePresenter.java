/*
 * Builds the explore page list for NikoExploreView. loadExploreData fetches a pair of responses
 * and converts the second one with convertMarsDataToBean. It then flattens recommended modules,
 * the rank block, countries, global lives, history and hot lives into one DataWrapper list, which
 * it hands to refreshExploreData. loadMoreHotLiveByPage appends further hot-live pages, starting
 * at the page number the full load derived. Both loads share the isInLoading flag, so only one
 * request runs at a time. They also share mLiveRoomId and mItemCountArray: the full load resets
 * them and paging extends them, so loadExploreData has to run before paging.
 */
package com.dallevex.niko.explore.presenter;

import android.util.Pair;

import com.duowan.Show.CountryCodeRsp;
import com.duowan.Show.ExploreRecommendModuleRsp;
import com.duowan.Show.ExplorerPageDataRsp;
import com.duowan.Show.Lang;
import com.duowan.Show.LiveRoomPageRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.QueryTopNrRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GsonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.bean.NikoCommonColumnBean;
import com.dallevex.niko.common.bean.NikoValueLangBean;
import com.dallevex.niko.common.utils.JsonTafConvertUtil;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.explore.bean.NikoExploreDataBean;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.explore.view.NikoExploreView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomColumnBean;
import com.dallevex.niko.homepage.data.bean.NikoRoomModuleDataBean;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;

import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.http.rx.exception.ExceptionHandler;
import huya.com.libcommon.http.rx.exception.NikoBaseException;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.monitor.NikoMonitorManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Presenter that owns the paging and statistics state behind the explore list, and keeps it
 * between a full load and the pages appended after it.
 */
public class NikoExplorePresenter extends AbsBasePresenter<NikoExploreView> {

    private static final String TAG = "NikoExplorePresenter";

    /**
     * Next hot-live page for loadMoreHotLiveByPage. A full load first resets it to 2 and then
     * replaces it with the server's hot-live index plus one, so an index of 3 gives page 4. Paging
     * advances it by one only after a page adds at least one new row.
     */
    private int mPageNum = 2;
    /**
     * Ids of every hot-live room already placed in the list. Both loads fill it so that paging can
     * skip rooms that are already shown.
     */
    private Set<Long> mLiveRoomId = new HashSet<>();
    /**
     * Blocks overlapping requests. Each load sets it before subscribing, and every success and
     * error callback clears it; volatile makes those writes visible across threads.
     */
    private volatile boolean isInLoading;

    /**
     * Column keys, turned into strings with String.valueOf, under which the global, history and
     * hot sections keep their room counts in mItemCountArray.
     */
    public static final int COLUMN_TYPE_GLOBAL = 1;
    public static final int COLUMN_TYPE_HISTORY = 2;
    public static final int COLUMN_TYPE_HOT = 3;

    /**
     * Running room count per column, keyed by a module's tab type or by a COLUMN_TYPE value as a
     * string. Each room gets the count after the increment as its 1-based stat position. A module
     * whose tab type is "1" shares the global section's counter.
     */
    private HashMap<String, Integer> mItemCountArray;

    /**
     * List index recorded just before the global-live divider would be appended. It is set even
     * when there are no global lives, and in that case it is the index of whatever section
     * follows.
     */
    private int mCurrentGlobalLivePos;
    /**
     * It equals the list size right after the hot-live header, so it is the index of the first hot
     * row or of the empty marker.
     */
    private int mCurrentHotLivePos; //hot live start pos

    /**
     * 获取首页数据
     */
    public void loadExploreData() {
        // The network check runs first, so the view shows the net error even while another load is
        // in progress.
        if (!checkBeforeRequest() || isInLoading) {
            return;
        }
        // A full load starts paging and the section positions over, so values left from an earlier
        // load cannot leak into this one.
        mPageNum = 2;
        mCurrentHotLivePos = 0;
        mCurrentGlobalLivePos = 0;

        isInLoading = true;

        // Clearing the ids lets rooms from the previous load appear again as hot rows.
        if (mLiveRoomId == null) {
            mLiveRoomId = new HashSet<>();
        } else {
            mLiveRoomId.clear();
        }

        if (mItemCountArray == null) {
            mItemCountArray = new HashMap<>();
        } else {
            mItemCountArray.clear();
        }

        // Request, response and packaging are reported to the list-page collector under the same
        // page key.
        NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataReq("MainExplore");
        addDisposable(NikoExploreDataApi.loadExploreData()
                .compose(RxThreadComposeUtil.<Pair<QueryTopNrRsp, ExplorerPageDataRsp>>applySchedulers())
                .subscribe(rsp -> {
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataRsp("MainExplore");
                    QueryTopNrRsp topNrRsp = rsp.first;
                    NikoExploreDataBean dataBean = convertMarsDataToBean(rsp.second);
                    if (topNrRsp != null) {
                        KLog.info(">>>>" + topNrRsp.toString());
                    }
                    // The flag is cleared before the activity check, so an early return cannot
                    // block later loads.
                    isInLoading = false;
                    getView().showComplete();
                    // If the view's activity is gone, nothing is built or shown.
                    if (getView().getActivity() == null) {
                        return;
                    }
                    if (dataBean == null) {
                        getView().showNoData("");
                        return;
                    }
                    // The next paging request starts right after the hot-live index the server
                    // returned.
                    mPageNum = dataBean.getHotLiveIndex() + 1;
                    boolean isHotLiveDataEmpty = false;
                    List<DataWrapper> dataWrapperList = new ArrayList<>();
                    if (dataBean.getModule_list() != null && dataBean.getModule_list().size() > 0) {
                        for (NikoRoomModuleDataBean moduleDataBean : dataBean.getModule_list()) {
                            // A module is skipped if it is null, has no column, or has no rooms.
                            if (moduleDataBean == null || moduleDataBean.getNikoRoomColumn() == null || moduleDataBean.getLiveRoomViewList() == null || moduleDataBean.getLiveRoomViewList().size() <= 0) {
                                continue;
                            }
                            NikoRoomColumnBean columnBean = moduleDataBean.getNikoRoomColumn();
                            // Only modules with a non-empty title lang produce rows. Each one
                            // produces a divider, a header and a single wrapper holding all of its
                            // rooms.
                            if (!CommonUtil.isEmpty(columnBean.getTitleLang())) {
                                DataWrapper dividerLine = new DataWrapper(2147483645, null);
                                dataWrapperList.add(dividerLine);
                                // The header text is the column title picked for the app's current
                                // language id, and the header carries the column's tab type.
                                DataWrapper nikoCommonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(4, columnBean.getTitleValueByLcid(UserRegionLanguageMgr.getAppLanguageId()), true, columnBean.getTabType()));
                                dataWrapperList.add(nikoCommonHeaderWrapper);
                                // Rooms are numbered per tab type across modules. Two modules
                                // sharing one tab type with 3 and 2 rooms get positions 1 to 3 and
                                // then 4 to 5.
                                for (NikoLiveRoomBean liveRoomBean : moduleDataBean.getLiveRoomViewList()) {
                                    String columnType = columnBean.getTabType();
                                    Object columnCount = mItemCountArray.get(columnType);
                                    int columnVal = columnCount == null ? 0 : (int)columnCount;
                                    columnVal++;
                                    mItemCountArray.put(columnType, columnVal);
                                    liveRoomBean.setColumnType(columnType);
                                    liveRoomBean.setStatPosition(columnVal);
                                }
                                DataWrapper page_queryTopReclist = new DataWrapper(536870917, moduleDataBean.getLiveRoomViewList(), columnBean.getTabType());
                                dataWrapperList.add(page_queryTopReclist);
                            }
                        }
                    }

                    // A null first value skips the rank section; it shows only when the error
                    // code is 0.
                    if (topNrRsp != null && topNrRsp.iErrCode == 0) {//success
                        DataWrapper dividerLine = new DataWrapper(2147483645, null);
                        dataWrapperList.add(dividerLine);
                        DataWrapper nikoCommonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(5, ResourceUtils.getString(R.string.nation_top_rank), true));
                        dataWrapperList.add(nikoCommonHeaderWrapper);
                        DataWrapper mounthTopList = new DataWrapper(536870918, topNrRsp);
                        dataWrapperList.add(mounthTopList);
                    }

                    // The country section appears only when the converted country list is
                    // non-empty.
                    if (dataBean.getCountrys() != null && dataBean.getCountrys().size() > 0) {
                        DataWrapper dividerLine = new DataWrapper(2147483645, null);
                        dataWrapperList.add(dividerLine);
                        DataWrapper nikoCommonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(1, ResourceUtils.getString(R.string.country), true));
                        dataWrapperList.add(nikoCommonHeaderWrapper);
                        DataWrapper countryWrapper = new DataWrapper(536870912, dataBean.getCountrys());
                        dataWrapperList.add(countryWrapper);
                    }
                    // Recorded before the global section is appended, so it points at that
                    // section's divider.
                    mCurrentGlobalLivePos = dataWrapperList.size();
                    // Global rooms are numbered under key "1" before their wrapper is added.
                    if (dataBean.getGlobalLives() != null && !dataBean.getGlobalLives().isEmpty()) {
                        for (NikoLiveRoomBean liveRoomBean : dataBean.getGlobalLives()) {
                            Object columnCount = mItemCountArray.get(String.valueOf(COLUMN_TYPE_GLOBAL));
                            int columnVal = columnCount == null ? 0 : (int)columnCount;
                            columnVal++;
                            mItemCountArray.put(String.valueOf(COLUMN_TYPE_GLOBAL), columnVal);
                            liveRoomBean.setColumnType(String.valueOf(COLUMN_TYPE_GLOBAL));
                            liveRoomBean.setStatPosition(columnVal);
                        }
                        DataWrapper dividerLine = new DataWrapper(2147483645, null);
                        dataWrapperList.add(dividerLine);
                        DataWrapper commonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(3,ResourceUtils.getString(R.string.all_hot_live), true));
                        dataWrapperList.add(commonHeaderWrapper);
                        DataWrapper globalLiveListWrapper = new DataWrapper(536870916, dataBean.getGlobalLives());
                        dataWrapperList.add(globalLiveListWrapper);

                    }
                    // History rooms are numbered under key "2", and the section is added only when
                    // the list is non-empty.
                    if (dataBean.getHistorys() != null && dataBean.getHistorys().size() > 0) {
                        for (NikoLiveRoomBean liveRoomBean : dataBean.getHistorys()) {
                            Object columnCount = mItemCountArray.get(String.valueOf(COLUMN_TYPE_HISTORY));
                            int columnVal = columnCount == null ? 0 : (int)columnCount;
                            columnVal++;
                            mItemCountArray.put(String.valueOf(COLUMN_TYPE_HISTORY), columnVal);
                            liveRoomBean.setColumnType(String.valueOf(COLUMN_TYPE_HISTORY));
                            liveRoomBean.setStatPosition(columnVal);
                        }
                        DataWrapper dividerLine = new DataWrapper(2147483645, null);
                        dataWrapperList.add(dividerLine);
                        DataWrapper commonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(2, ResourceUtils.getString(R.string.search_history), true));
                        dataWrapperList.add(commonHeaderWrapper);
                        DataWrapper historyListWrapper = new DataWrapper(536870914, dataBean.getHistorys());
                        dataWrapperList.add(historyListWrapper);
                    }
                    // The hot-live divider and header are always added, even when there are no hot
                    // rooms.
                    DataWrapper dividerLine = new DataWrapper(2147483645, null);
                    dataWrapperList.add(dividerLine);
                    DataWrapper commonHeaderWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(ResourceUtils.getString(R.string.hot_live), false));
                    dataWrapperList.add(commonHeaderWrapper);
                    mCurrentHotLivePos = dataWrapperList.size();

                    if (dataBean.getHotLives() != null && dataBean.getHotLives().size() > 0) {
                        for (NikoLiveRoomBean liveRoomBean : dataBean.getHotLives()) {
                            Object columnCount = mItemCountArray.get(String.valueOf(COLUMN_TYPE_HOT));
                            int columnVal = columnCount == null ? 0 : (int)columnCount;
                            columnVal++;
                            mItemCountArray.put(String.valueOf(COLUMN_TYPE_HOT), columnVal);
                            liveRoomBean.setColumnType(String.valueOf(COLUMN_TYPE_HOT));
                            liveRoomBean.setStatPosition(columnVal);
                            // Unlike the other sections, each hot room gets its own wrapper, so
                            // paged rooms can be appended one row at a time. Its id is recorded
                            // for duplicate filtering.
                            DataWrapper hotLiveWrapper = new DataWrapper(2, liveRoomBean);
                            dataWrapperList.add(hotLiveWrapper);
                            mLiveRoomId.add(liveRoomBean.getId());
                        }
                    } else {
                        // An empty hot section gets one marker row, and showHotLiveData is then
                        // told false.
                        isHotLiveDataEmpty = true;
                        DataWrapper hotLiveEmptyWrapper = new DataWrapper(536870915, null);
                        dataWrapperList.add(hotLiveEmptyWrapper);
                    }
                    // Packaging is reported before the view receives the flag and the list.
                    NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("MainExplore");
                    getView().showHotLiveData(!isHotLiveDataEmpty);
                    getView().refreshExploreData(dataWrapperList);
                }, e -> {
                    // ExceptionHandler maps the throwable to a coded exception. The view shows the
                    // localized network-error text, a space and that code.
                    NikoBaseException baseException = ExceptionHandler.handleException(e);
                    LogManager.e(TAG, e.toString());
                    int result = baseException.getCode();
                    isInLoading = false;
                    String message = ResourceUtils.getString(R.string.login_network_error) + " " + result;
                    getView().showError(message);
                }));
    }

    /**
     * 加载热门直播更多数据
     */
    public void loadMoreHotLiveByPage() {
        // Unlike the full load, paging does not check the network first.
        if (isInLoading) {
            return;
        }
        isInLoading = true;

        addDisposable(NikoExploreDataApi.loadHotLiveByPage(mPageNum).compose(RxThreadComposeUtil.<LiveRoomPageRsp>applySchedulers())
                .subscribe(new Consumer<LiveRoomPageRsp>() {
                    @Override
                    public void accept(LiveRoomPageRsp rsp) throws Exception {
                        // Cleared on entry so that every return path below leaves paging open.
                        isInLoading = false;
                        if (rsp != null && rsp.getVRoomList() != null && !rsp.getVRoomList().isEmpty()) {
                            List<NikoLiveRoomBean> liveRoomBeanList = new ArrayList<>();
                            // Each room response is converted into a bean. Unlike the full load,
                            // no extra JSON is parsed here.
                            for (LiveRoomRsp roomRsp : rsp.getVRoomList()) {
                                liveRoomBeanList.add(JsonTafConvertUtil.convertLiveRoomRspToBean(roomRsp));
                            }

                            List<DataWrapper> loadMoreList = new ArrayList<>();

                            for (NikoLiveRoomBean bean : liveRoomBeanList) {
                                // Rooms already shown by the full load or an earlier page are
                                // dropped.
                                if (mLiveRoomId.contains(bean.getId())) {
                                    LogManager.d(TAG, "roomId is duplicate: " + bean.getId());
                                    continue;
                                }
                                // Numbering continues from the full load's hot count, so after 20
                                // hot rooms the first new paged room gets position 21.
                                Object columnCount = mItemCountArray.get(String.valueOf(COLUMN_TYPE_HOT));
                                int columnVal = columnCount == null ? 0 : (int)columnCount;
                                columnVal++;
                                mItemCountArray.put(String.valueOf(COLUMN_TYPE_HOT), columnVal);
                                bean.setColumnType(String.valueOf(COLUMN_TYPE_HOT));
                                bean.setStatPosition(columnVal);
                                mLiveRoomId.add(bean.getId());
                                DataWrapper hotLiveWrapper = new DataWrapper(2, bean);
                                loadMoreList.add(hotLiveWrapper);
                            }
                            // If every room was a duplicate, the view gets null and mPageNum stays
                            // the same, so the next call asks for the same page again.
                            if (loadMoreList.isEmpty()) {
                                getView().loadMoreData(null);
                                return;
                            }
                            getView().loadMoreData(loadMoreList);
                            // The page number advances only after rows were delivered.
                            mPageNum += 1;
                        } else {
                            // A null or empty room list is reported to the view as null.
                            getView().loadMoreData(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isInLoading = false;
                        // A failed page is reported as null, and the page number is left as it
                        // was.
                        getView().loadMoreData(null);
                    }
                }));
    }

    /**
     * Index of the first hot-live row, taken from the most recent full load.
     */
    public int getCurrentHotLivePos() {
        return mCurrentHotLivePos;
    }

    /**
     * Index of the global section's divider, taken from the most recent full load.
     */
    public int getGlobalLivePos() {
        return mCurrentGlobalLivePos;
    }

    /**
     * Returns false and shows the net error when no network is available, so loadExploreData sends
     * nothing.
     */
    private boolean checkBeforeRequest() {
        boolean isNetworkAvailable = NetworkManager.isNetworkAvailable(NiMoApplication.getContext());
        if (!isNetworkAvailable) {
            getView().showNetError();
            return false;
        }
        return true;
    }

    /**
     * Clears only the duplicate filter. The page number and the per-column counters are kept.
     */
    public void clearData() {
        if (mLiveRoomId != null) {
            mLiveRoomId.clear();
        }
    }


    /**
     * Turns the response vectors into beans: countries with their per-language names, global,
     * history and hot room lists, and recommended modules with their column and rooms. Each vector
     * and each module's room vector is iterated directly, so all of them must be non-null. The
     * method builds and returns a new bean on every call.
     */
    private NikoExploreDataBean convertMarsDataToBean(ExplorerPageDataRsp rsp) {
        List<NikoCountryCodeBean> countryBeanList = new ArrayList<>();
        for(CountryCodeRsp countryCodeRsp : rsp.vCountrys) {
            List<NikoValueLangBean> nameLangList = new ArrayList<>();
            for(Lang lang : countryCodeRsp.vValueLang) {
                NikoValueLangBean valueLangBean = new NikoValueLangBean();
                valueLangBean.setLangId(lang.iLangId);
                valueLangBean.setValue(lang.sValue);
                nameLangList.add(valueLangBean);
            }
            NikoCountryCodeBean bean = new NikoCountryCodeBean();
            bean.setCode(countryCodeRsp.sCode);
            bean.setValueLangList(nameLangList);
            countryBeanList.add(bean);
        }

        List<NikoLiveRoomBean> globalLiveBeanList = new ArrayList<>();
        for(LiveRoomRsp globalLivePageRsp : rsp.vGlobalLives) {
            // Each room's sExtra JSON is parsed with Gson into a SinfoBean and attached to the
            // converted room bean.
            NikoResourceEvent.SinfoBean extra = GsonUtil.fromJson(globalLivePageRsp.sExtra, NikoResourceEvent.SinfoBean.class);
            NikoLiveRoomBean bean = JsonTafConvertUtil.convertLiveRoomRspToBean(globalLivePageRsp);
            bean.setExtra(extra);
            globalLiveBeanList.add(bean);
        }

        List<NikoLiveRoomBean> liveRoomBeanList = new ArrayList<>();
        for(LiveRoomRsp globalLivePageRsp : rsp.vHistorys) {
            NikoResourceEvent.SinfoBean extra = GsonUtil.fromJson(globalLivePageRsp.sExtra, NikoResourceEvent.SinfoBean.class);
            NikoLiveRoomBean bean = JsonTafConvertUtil.convertLiveRoomRspToBean(globalLivePageRsp);
            bean.setExtra(extra);
            liveRoomBeanList.add(bean);
        }

        List<NikoLiveRoomBean> hotLiveBeanList = new ArrayList<>();
        for(LiveRoomRsp globalLivePageRsp : rsp.vHotLives) {
            NikoResourceEvent.SinfoBean extra = GsonUtil.fromJson(globalLivePageRsp.sExtra, NikoResourceEvent.SinfoBean.class);
            NikoLiveRoomBean bean = JsonTafConvertUtil.convertLiveRoomRspToBean(globalLivePageRsp);
            bean.setExtra(extra);
            hotLiveBeanList.add(bean);
        }

        List<NikoRoomModuleDataBean> moduleDataBeanList = new ArrayList<>();
        for(ExploreRecommendModuleRsp moduleRsp : rsp.vModuleList) {
            NikoRoomColumnBean column = new NikoRoomColumnBean();
            column.setId(moduleRsp.tColumn.iId);
            column.setLogo(moduleRsp.tColumn.sLogo);
            column.setTitleLang(moduleRsp.tColumn.sTitleLang);
            column.setSort(moduleRsp.tColumn.iSort);
            // The jump type arrives as a string and is parsed with Long.valueOf, so it must hold a
            // decimal integer.
            column.setJumpType(Long.valueOf(moduleRsp.tColumn.sJumpType));
            column.setLcid(moduleRsp.tColumn.iLcid);
            column.setCountryCode(moduleRsp.tColumn.sCountryCode);
            column.setContent(moduleRsp.tColumn.sContent);
            column.setTabType(moduleRsp.tColumn.sTabType);

            List<NikoLiveRoomBean> moduleLiveRoomBeanList = new ArrayList<>();
            for(LiveRoomRsp roomRsp : moduleRsp.vRoomList) {
                NikoResourceEvent.SinfoBean extra = GsonUtil.fromJson(roomRsp.sExtra, NikoResourceEvent.SinfoBean.class);
                NikoLiveRoomBean bean = JsonTafConvertUtil.convertLiveRoomRspToBean(roomRsp);
                bean.setExtra(extra);
                moduleLiveRoomBeanList.add(bean);
            }

            NikoRoomModuleDataBean moduleData = new NikoRoomModuleDataBean();
            moduleData.setRoomColumn(column);
            moduleData.setLiveRoomViewList(moduleLiveRoomBeanList);

            moduleDataBeanList.add(moduleData);

        }
        NikoExploreDataBean dataBean = new NikoExploreDataBean();
        dataBean.setCountrys(countryBeanList);
        dataBean.setGlobalLives(globalLiveBeanList);
        dataBean.setHistorys(liveRoomBeanList);
        // The hot-live index is kept so that loadExploreData can derive the next page from it.
        dataBean.setHotLiveIndex(rsp.iHotLiveIndex);
        dataBean.setHotLives(hotLiveBeanList);
        dataBean.setModule_list(moduleDataBeanList);

        return dataBean;
    }

}

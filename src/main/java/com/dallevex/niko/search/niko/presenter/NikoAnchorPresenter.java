/*
 * Loads paginated anchor-only search results into a view, keeping the next page number in
 * mPageIndex. Each call checks the view, the end-of-results marker and the network, requests the
 * current page, maps the response into anchor items, and then on the main thread reports the
 * request time and updates the view. A page index of -1 blocks all further requests until
 * reSetIndex sets it back to 1.
 */
package com.dallevex.niko.search.niko.presenter;

import com.duowan.Show.SearchForAnchorData;
import com.duowan.Show.SearchForAnchorRsp;
import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.search.niko.adapter.NikoAbsItem;
import com.dallevex.niko.search.niko.item_bean.NikoItemInfoAnchor;
import com.dallevex.niko.search.niko.model.INikoSearch;
import com.dallevex.niko.search.niko.model.impl.NikoSearchServiceImpl;
import com.dallevex.niko.search.niko.view.INikoSearchView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.network.NetworkManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class NikoAnchorPresenter extends AbsBasePresenter<INikoSearchView> {

    private static String TAG = NikoAnchorPresenter.class.getSimpleName();

    private INikoSearch mService;
    /**
     * Starts at 1, goes up by one after each loaded page when paging was asked for, and becomes -1
     * once a page returns too few items.
     */
    private int mPageIndex = 1;

    public NikoAnchorPresenter() {
        mService = new NikoSearchServiceImpl();
    }

    public void getSearchContent(final String word, final boolean isPageAdd) {
        if (getView() == null) {
            return;
        }
        // -1 marks the end of results, so the call does nothing until reSetIndex runs.
        if (mPageIndex == -1){
            return;
        }

        if (!NetworkManager.isNetworkAvailable(NiMoApplication.getContext())) {
            getView().showNetError();
            return;
        }

        //更多加载时的处理
        if (mPageIndex != 1){
            getView().setLoaderStatus(CommonLoaderMoreView.Status.LOADING);
        }

        getView().hideAllException();
        final long timeStart = System.currentTimeMillis();
        addDisposable(mService.searchForAnchor(word, mPageIndex)
                .map(new Function<SearchForAnchorRsp, List<NikoAbsItem>>() {
                    @Override
                    public List<NikoAbsItem> apply(SearchForAnchorRsp rsp) throws Exception {
                        // Null or empty data is only logged here; mergeData then returns an empty
                        // list, which the subscriber treats as having no results.
                        if (rsp.getVData() == null){
                            LogManager.e(TAG, "resp.getVData() is null; word:" + word +
                                    " cede:" + rsp.getIErrCode());
                        }else if (rsp.getVData().size() == 0){
                            LogManager.e(TAG, "resp.getVData() size 0; word:" + word +
                                    " cede:" + rsp.getIErrCode());
                        }
                        return mergeData(rsp);
                    }
                })
                .compose(RxUtil.<List<NikoAbsItem>>observable_io2main())
                .subscribe(new Consumer<List<NikoAbsItem>>() {
                    @Override
                    public void accept(List<NikoAbsItem> list) throws Exception {
                        // Elapsed time runs from just before the request to this main-thread
                        // callback, so it includes mapping and the thread switch, and it is
                        // reported even when the view is gone.
                        long useTime = System.currentTimeMillis() - timeStart;
                        NikoTrackerManager.getInstance().onEvent(EventEnum.SEARCH_REQUEST_TIME,
                                "request_anchor_time", String.valueOf(useTime));

                        if (getView() == null) return;
                        getView().hideAllLoadingView();

                        if (list.size() > 0) {
                            // The second argument is true only for pages after the first.
                            getView().refreshData(list, mPageIndex > 1);
                            // The list size is compared with the current page number, not with a
                            // page size. For example, 10 items on page 1 gives 10 > 1, so with
                            // isPageAdd the index becomes 2, while a single item on page 1 sets it
                            // to -1 and stops paging. When isPageAdd is false the index stays the
                            // same, so the next call requests the same page again.
                            if (list.size() > mPageIndex){
                                if (isPageAdd){
                                    mPageIndex++;
                                }
                            }else {
                                mPageIndex = -1;
                            }
                        } else {
                            // An empty first page shows the no-result message; an empty later page
                            // changes nothing and leaves mPageIndex as it was.
                            if (mPageIndex == 1) {
                                getView().showNoData(ResourceUtils.getString(R.string.search_no_result));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error only the loading views are hidden; mPageIndex is unchanged, so
                        // a retry requests the same page.
                        LogManager.e(TAG, throwable.toString());
                        if (getView() == null) return;
                        getView().hideAllLoadingView();
                    }
                }));
    }

    /**
     * Wraps each anchor in the response, in order, as one NikoItemInfoAnchor; null or empty data
     * gives an empty list, never null.
     */
    private List<NikoAbsItem> mergeData(SearchForAnchorRsp rsp) {
        List<NikoAbsItem> list = new ArrayList<>();

        if (rsp.getVData() != null && rsp.getVData().size() > 0) {
            for (SearchForAnchorData data : rsp.getVData()){
                NikoItemInfoAnchor itemInfoAnchor = new NikoItemInfoAnchor(data);
                list.add(itemInfoAnchor);
            }
        }

        return list;
    }

    /**
     * Call before a new keyword search so the next request starts at page 1; this also clears the
     * -1 end marker.
     */
    public void reSetIndex(){
        mPageIndex = 1;
    }
}

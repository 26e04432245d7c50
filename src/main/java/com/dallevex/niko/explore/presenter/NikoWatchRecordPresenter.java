/*
 * Builds the watch-record list for NikoWatchRecordView. loadWatchRecord fetches the first batch
 * through NikoExploreDataApi and lays out an optional live header with on-live records, then an
 * offline header followed by offline records or a single empty marker.
 * loadWatchRecordOffLiveByPage appends later offline pages. A shared isInLoading flag lets only
 * one request run at a time.
 */
package com.dallevex.niko.explore.presenter;

import com.dallevex.niko.NiMoApplication;
import com.dallevex.niko.R;
import com.dallevex.niko.common.bean.NikoCommonColumnBean;
import com.dallevex.niko.common.bean.NikoPageRsp;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.bean.NikoWatchRecordBean;
import com.dallevex.niko.explore.bean.NikoWatchRecordDataBean;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.explore.view.NikoWatchRecordView;

import huya.com.libcommon.http.rx.NikoResponseListener;
import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class NikoWatchRecordPresenter extends AbsBasePresenter<NikoWatchRecordView> {

    /**
     * Next offline page to fetch. Each full load resets it to 2, and it moves up by one after each
     * page is delivered.
     */
    private int mPageNum = 2;
    /**
     * Set before each request and cleared at the start of every callback, so a second call while
     * one is pending is ignored.
     */
    private volatile boolean isInLoading;

    public void loadWatchRecord() {
        if (isInLoading) {
            return;
        }
        mPageNum = 2;
        isInLoading = true;

        addDisposable(NikoExploreDataApi.loadWatchRecord(new NikoResponseListener<NikoWatchRecordDataBean>() {
            @Override
            public void onSuccess(int code, NikoWatchRecordDataBean watchRecordDataBean) {
                // Cleared before any view call, so the early return on null data still allows
                // later loads.
                isInLoading = false;
                getView().showComplete();
                if (watchRecordDataBean == null) {
                    getView().showNoData("");
                    return;
                }
                List<DataWrapper> dataWrapperList = new ArrayList<>();
                // The live header appears only when there is at least one on-live record.
                if (watchRecordDataBean.getOnLives() != null && watchRecordDataBean.getOnLives().size() > 0) {
                    DataWrapper dataWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(NiMoApplication.getContext().getResources().getString(R.string.live), false));
                    dataWrapperList.add(dataWrapper);
                    for (NikoWatchRecordBean watchRecordBean : watchRecordDataBean.getOnLives()) {
                        dataWrapper = new DataWrapper(2, watchRecordBean);
                        dataWrapperList.add(dataWrapper);
                    }
                }

                // The offline header is always added, so a non-null response never yields an empty
                // list.
                DataWrapper dataWrapper = new DataWrapper(536870911, new NikoCommonColumnBean(NiMoApplication.getContext().getResources().getString(R.string.no_live), false));
                dataWrapperList.add(dataWrapper);

                if (watchRecordDataBean.getOffLives() != null && watchRecordDataBean.getOffLives().size() > 0) {
                    for (NikoWatchRecordBean watchRecordBean : watchRecordDataBean.getOffLives()) {
                        dataWrapper = new DataWrapper(536870912, watchRecordBean);
                        dataWrapperList.add(dataWrapper);
                    }
                } else {
                    // With no offline records, one marker row with no payload follows the header.
                    dataWrapper = new DataWrapper(536870913, null);
                    dataWrapperList.add(dataWrapper);
                }
                getView().refreshData(dataWrapperList);
            }

            @Override
            public void onError(int code, String errMsg) {
                isInLoading = false;
                getView().showError(errMsg);
            }
        }));

    }

    public void loadWatchRecordOffLiveByPage() {
        if (isInLoading) {
            return;
        }
        isInLoading = true;
        addDisposable(NikoExploreDataApi.loadWatchRecordOffLiveByPage(mPageNum, new NikoResponseListener<NikoPageRsp<NikoWatchRecordBean>>() {
            @Override
            public void onSuccess(int code, NikoPageRsp<NikoWatchRecordBean> watchRecordPageRsp) {
                isInLoading = false;
                // Any non-null data list counts as a page, even an empty one. An empty list at
                // page 3 still moves paging to page 4.
                if (watchRecordPageRsp != null && watchRecordPageRsp.getData() != null) {
                    List<NikoWatchRecordBean> liveRoomBeanList = watchRecordPageRsp.getData();
                    List<DataWrapper> dataWrapperList = new ArrayList<>();
                    for(NikoWatchRecordBean watchRecordBean : liveRoomBeanList) {
                        DataWrapper dataWrapper = new DataWrapper(536870912, watchRecordBean);
                        dataWrapperList.add(dataWrapper);
                    }
                    getView().loadMoreData(dataWrapperList);
                    mPageNum += 1;
                } else {
                    // Null tells the view that this page brought nothing to append.
                    getView().loadMoreData(null);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                isInLoading = false;
                // On error the view gets null, and the page number is left as it was, so a retry
                // asks for the same page.
                getView().loadMoreData(null);
            }
        }));
    }
}

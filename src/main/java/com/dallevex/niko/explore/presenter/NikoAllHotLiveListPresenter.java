/*
 * Builds the hot live list screen: refresh fetches rooms grouped by country, flattens them into
 * one list of view-typed wrappers, and shows that list, the empty state or an error. The request
 * runs on the schedulers from RxThreadComposeUtil and is bound to the activity lifecycle, so it is
 * disposed at DESTROY and no view call follows. subscribe simply starts a refresh.
 */
package com.dallevex.niko.explore.presenter;

import android.annotation.SuppressLint;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.common.widget.adapterdelegate.DataWrapper;
import com.dallevex.niko.explore.bean.NikoGlobalLiveCountryBean;
import com.dallevex.niko.explore.bean.NikoGlobalLiveCountryListBean;
import com.dallevex.niko.explore.serviceapi.api.NikoExploreDataApi;
import com.dallevex.niko.explore.view.NikoAllHotLiveListView;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.rx.NikoBaseBean;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoAllHotLiveListPresenter extends AbsBasePresenter<NikoAllHotLiveListView> {

    @SuppressLint("CheckResult")
    @Override
    public void subscribe() {
        refresh();
    }

    @SuppressLint("CheckResult")
    public void refresh() {
        // Returns before touching getView(), because the chain below needs the view's lifecycle
        // manager to bind to.
        if (!isViewAttached()) {
            return;
        }

        NikoExploreDataApi.getAllHotLiveList()
                .compose(RxThreadComposeUtil.applySchedulers())
                .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<NikoBaseBean<NikoGlobalLiveCountryListBean>>() {
                    @Override
                    public void accept(NikoBaseBean<NikoGlobalLiveCountryListBean> bean) throws Exception {
                        // Any missing level, whether the wrapper's data, the list bean or its
                        // list, is treated as no data rather than as an error.
                        if (bean.getData() == null || bean.getData().getData() == null || bean.getData().getData().isEmpty()) {
                            getView().showNoData("");
                            return;
                        }

                        List<DataWrapper> dataList = new ArrayList<>();
                        List<NikoGlobalLiveCountryBean> list = bean.getData().getData();
                        for (int i = 0; i < list.size(); i++) {
                            NikoGlobalLiveCountryBean countryBean = list.get(i);
                            // Countries without live rooms add nothing to the list, not even a
                            // header.
                            if (countryBean.getLiveRooms() == null || countryBean.getLiveRooms().isEmpty()) {
                                continue;
                            }

                            // view types: separator, country header, live room
                            if (i > 0) {
                                dataList.add(new DataWrapper(2147483645, null));
                            }
                            dataList.add(new DataWrapper(536870911, countryBean.getCountry()));
                            for (NikoLiveRoomBean liveRoomBean : countryBean.getLiveRooms()) {
                                dataList.add(new DataWrapper(2, liveRoomBean));
                            }
                        }
                        getView().showContent(dataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Failures are logged and shown as an error with an empty message.
                        KLog.info(LogManager.objectToString(e));
                        getView().showError("");
                    }
                });
    }

    @Override
    public void unsubscribe() {

    }
}

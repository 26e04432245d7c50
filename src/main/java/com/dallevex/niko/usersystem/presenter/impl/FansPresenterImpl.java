/*
 * Loads one page of a user's fan list through IFansModel and drives IFansView from two Consumers,
 * one for results and one for errors. The subscription goes to addDisposable.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.common.widget.CommonLoaderMoreView;
import com.dallevex.niko.usersystem.bean.FanListResponse;
import com.dallevex.niko.usersystem.model.udp.IFansModel;
import com.dallevex.niko.usersystem.model.udp.impl.FansModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsFansPresenter;
import com.dallevex.niko.usersystem.view.IFansView;

import io.reactivex.functions.Consumer;

public class FansPresenterImpl extends AbsFansPresenter {
    private IFansModel model;

    public FansPresenterImpl() {
        // Each presenter builds its own FansModelImpl.
        model = new FansModelImpl();
    }

    @Override
    public void getFansList(long uid, int pageIndex, int pageSize) {
        addDisposable(model.getFansList(uid, pageIndex, pageSize, new Consumer<FanListResponse>() {
            @Override
            public void accept(FanListResponse fanListResponse) throws Exception {
                // Both consumers return early when getView() is null when the result arrives.
                if (getView() == null) {
                    return;
                }
                // The loading, empty, refresh header and loader states are reset before the result
                // is judged.
                getView().hideLoading();
                getView().hideEmpty();
                getView().refreshHeaderStatus(false);
                getView().setLoaderStatus(CommonLoaderMoreView.Status.GONE);
                if (fanListResponse.data.content != null && fanListResponse.data.content.size() != 0) {
                    getView().onGetFansSuccess(fanListResponse.data.content, fanListResponse.data.totalCount);
                } else {
                    // An empty page shows the no-data state only when pageIndex is 1. For example,
                    // an empty page 3 just stops the loader and keeps the items already shown.
                    if (pageIndex == 1) {
                        getView().onNotData();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() == null) {
                    return;
                }
                // The error path resets the same states as success, except the empty state, and
                // then reports onGetFansFail.
                getView().hideLoading();
                getView().refreshHeaderStatus(false);
                getView().setLoaderStatus(CommonLoaderMoreView.Status.GONE);
                getView().onGetFansFail();
            }
        }));
    }
}

/*
 * Fetches one user's homepage data by UDB id and passes the response to the view. Each loadData
 * call overwrites mUdbId and adds a new request to the presenter's disposables without cancelling
 * earlier ones, so every request that succeeds reaches onData. Failures are only logged.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.view.NikoIPersonalView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

public class NikoHomepagePersonalPresenterImpl extends AbsBasePresenter<NikoIPersonalView> {

    private static final String TAG = NikoHomepagePersonalPresenterImpl.class.getName();

    private long mUdbId;

    public void loadData(long udbId) {
        mUdbId = udbId;

        addDisposable(NikoUserHomepageApi.getInstance().personHomePage(mUdbId).subscribe(new Consumer<UserDataRsp>() {
            @Override
            public void accept(UserDataRsp userDataRsp) throws Exception {
                getView().onData(userDataRsp);
            }
        }, e -> {
            KLog.error(e.getMessage());
        }));
    }

    @Override
    public void subscribe() {

    }
}

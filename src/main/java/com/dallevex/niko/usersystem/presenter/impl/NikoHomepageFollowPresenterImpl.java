/*
 * Shows the follow count of the user whose homepage is displayed, identified by the UDB id given
 * at construction. subscribe creates and then looks up that user's NikoFollowListModel, and
 * unsubscribe releases it. loadFirst returns early while mModel is still null, as it is before
 * subscribe has run. Otherwise it forwards each value of the model's follow-count subject to the
 * view on the main thread. The subscription is tracked through addDisposable instead of being
 * bound to a fragment lifecycle event.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.model.NikoIFollowListModel;
import com.dallevex.niko.usersystem.model.impl.NikoFollowListModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowPresenter;
import com.dallevex.niko.usersystem.view.NikoIFollowView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoHomepageFollowPresenterImpl extends NikoAbsFollowPresenter {

    private static final String TAG = NikoHomepageFollowPresenterImpl.class.getName();

    private NikoIFollowListModel mModel;
    private long mUdbId;
    public NikoHomepageFollowPresenterImpl(long udbId) {
        mUdbId = udbId;
    }

    @Override
    public void subscribe() {
        KLog.info(TAG, "testsubscribe - subscribe");
        NikoFollowListModel.init(mUdbId);
        mModel = NikoFollowListModel.getInstance(mUdbId);
    }

    @Override
    public void unsubscribe() {
        NikoFollowListModel.release(mUdbId);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFirst() {
        KLog.info(TAG, "testsubscribe - loadFirst");

        if (null == mModel) {
            return;
        }

        addDisposable(mModel.getFollowCountSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> getView().showFollowCount(integer)
                        , e -> KLog.error(e.getMessage())));
    }
}

/*
 * Ties the follow-list model to this presenter's lifecycle: subscribe calls
 * NikoFollowListModel.init with the logged-in user's udb id, and unsubscribe calls release with
 * the id UserMgr reports at that moment.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.model.impl.NikoFollowListModel;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.base.IBaseActivityView;

public class NikoMineFollowFansPresenterImpl extends AbsBasePresenter<IBaseActivityView> {

    private static final String TAG = NikoMineFollowFansPresenterImpl.class.getName();

    @Override
    public void subscribe() {
        KLog.info(TAG, "testsubscribe - subscribe");
        NikoFollowListModel.init(UserMgr.getInstance().getUserUdbId());
    }


    @Override
    public void unsubscribe() {
        NikoFollowListModel.release(UserMgr.getInstance().getUserUdbId());
    }
}

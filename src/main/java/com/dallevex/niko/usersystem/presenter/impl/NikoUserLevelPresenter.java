/*
 * Loads the user's level data as soon as the presenter is subscribed. It shows that data with the
 * avatar, nickname and privileges from UserMgr's cached UserInfoBean. The request is bound to the
 * host activity's lifecycle until DESTROY instead of being kept in a disposable, so unsubscribe
 * has nothing to release.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserLevelDataRsp;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsUserLevelPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoUserLevelPresenter extends NikoAbsUserLevelPresenter {

    @Override
    public void subscribe() {
        loadData();
    }

    @Override
    public void unsubscribe() {

    }

    @SuppressLint({"CheckResult", "RxLeakedSubscription"})
    @Override
    public void loadData() {
        getView().showLoading(null);

        // bindUntilEvent ends the stream when the activity reaches DESTROY, so no callback arrives
        // after that; the scheduler transform is applied before it.
        NikoUserLevelModel.getInstance().getUserLevelData()
            .compose(RxThreadComposeUtil.applySchedulers())
            .compose(getView().getRxActivityLifeManager().bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Consumer<UserLevelDataRsp>() {
                @Override
                public void accept(UserLevelDataRsp userLevelDataRsp) throws Exception {
                    LogUtils.i(userLevelDataRsp);
                    getView().hideLoading();
                    // Level numbers and experience come from the response. The avatar, nickname
                    // and privilege list come from the cached user info.
                    UserInfoBean userInfoBean = UserMgr.getInstance().getUserInfo();
                    getView().setupData(userInfoBean.avatarUrl, userInfoBean.nickName, userLevelDataRsp.level,
                        userLevelDataRsp.nextLevel, userLevelDataRsp.experience, userLevelDataRsp.nextLevelNeedExp, userInfoBean.privilegeList);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogUtils.w(throwable);
                    // The failure path never calls hideLoading; showNetError is the only view
                    // update.
                    getView().showNetError();
                }
            });
    }
}

/*
 * Backs the user homepage: loading a profile, adding a user to or removing them from the
 * blacklist, and following or unfollowing an anchor. loadData records the profile's udbId, and
 * onFollowEvent compares incoming NikoFollowEvents against it. Follow-state changes for that
 * profile therefore reach the view only after loadData has run, and only while the presenter is
 * registered between subscribe and unsubscribe. On success, follow and unfollow post
 * LivingFollowStatusEvent rather than calling a success method on the view; failures call the view
 * directly.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.Show.FollowAnchorRsp;
import com.duowan.Show.SetUserBlackRsp;
import com.duowan.Show.UserDataRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.event.LivingFollowStatusEvent;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.event.NikoFollowEvent;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserHomepageApi;
import com.dallevex.niko.usersystem.view.NikoIUserHomepageView;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoUserHomepagePresenter extends AbsBasePresenter<NikoIUserHomepageView> {

    /**
     * Profile id set by loadData. It is 0 until then, which makes onFollowEvent ignore every
     * event.
     */
    private long mUdbId;

    @Override
    public void subscribe() {
        EventBusManager.register(this);
    }

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    public void loadData(long mUdbId, boolean isShowLoading) {
        this.mUdbId = mUdbId;
        // With isShowLoading false no loader is shown, yet hideLoading still runs on success.
        if (isShowLoading) {
            getView().showLoading(null);
        }

         addDisposable(NikoUserHomepageApi.getInstance().personHomePage(mUdbId)
            .subscribe(new Consumer<UserDataRsp>() {
                    @Override
                    public void accept(UserDataRsp userDataRsp) throws Exception {
                        getView().hideLoading();
                        getView().onData(userDataRsp);
                        KLog.info("userDataRsp is " + userDataRsp.toString());
                
                    }
                },
                throwable -> {
                    KLog.error(throwable.getMessage());
                    getView().showNetError();
                }
            ));
    }

    public void setBackList(final long udbId, final boolean isBackList) {
        addDisposable(NikoUserHomepageApi.getInstance().setUserBlack(udbId, isBackList)
            .subscribe(new Consumer<SetUserBlackRsp>() {
                @Override
                public void accept(SetUserBlackRsp setUserBlackRsp) throws Exception {
                    getView().onBlackListSucceed(isBackList);
                    // Only adding to the blacklist is tracked; removal outcomes reach the view but
                    // send no event.
                    if (isBackList) {
                        NikoTrackerManager.getInstance().onEvent(EventEnum.HOMEPAGE_BLACKLIST,
                            "result", "success");
                    }
                }
            }, throwable -> {
                KLog.error(throwable.getMessage());
                getView().onBlackListFailed(isBackList);
                if (isBackList) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.HOMEPAGE_BLACKLIST,
                        "result", "fail");
                }
            }));
    }

    /**
     * EventBus delivers this on the main thread, so the view calls below run there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(NikoFollowEvent event) {
        KLog.info("NikoUserHomepagePresenter", "test_crash");
        // mUdbId > 0 rejects events that arrive before loadData; the equality check drops events
        // about other users.
        if (mUdbId > 0 && mUdbId == event.mUdbId) {
            if (event.isFollow) {
                getView().onFollowSuccess();
            } else {
                getView().onUnFollowSuccess();
            }
        }
    }

    public void followAnchor(long followedUdbId, long subscriberUdbId, String from) {
        getView().showLoadingDialog();
        addDisposable(FollowMgr.followAnchor(followedUdbId, subscriberUdbId)
            .subscribe(new Consumer<FollowAnchorRsp>() {
                @Override
                public void accept(FollowAnchorRsp followAnchorRsp) throws Exception {
                    // iStatus 200 counts as success: it is reported and
                    // LivingFollowStatusEvent(true, id) is posted, but onFollowSuccess is not
                    // called here. Any other status, for example 500, calls onFollowFailed and
                    // reports a failure with "500" as the text.
                    if (followAnchorRsp.iStatus == 200) {
                        FollowMgr.reportFollow(followedUdbId, true, true, String.valueOf(followAnchorRsp.iStatus), from);
                        EventBusManager.post(new LivingFollowStatusEvent(true, followedUdbId));
                    } else {
                        getView().onFollowFailed();
                        FollowMgr.reportFollow(followedUdbId, false, true, String.valueOf(followAnchorRsp.iStatus), from);
                    }
                    // Runs after either branch, so the dialog closes whatever the status.
                    getView().hideLoadingDialog();
                }
            }, throwable -> {
                getView().onFollowFailed();
                getView().hideLoadingDialog();
                KLog.error(throwable.getMessage());
                // For a thrown error, the message text takes the place of the status code in the
                // report.
                FollowMgr.reportFollow(followedUdbId, false, true, throwable.getMessage(), from);
            }));
    }

    public void unFollowAnchor(long followedUdbId, long subscriberUdbId) {
        getView().showLoadingDialog();
        addDisposable(FollowMgr.unFollowAnchor(followedUdbId, subscriberUdbId)
            .subscribe(new Consumer<FollowOptionResponse>() {
                @Override
                public void accept(FollowOptionResponse followOptionResponse) throws Exception {
                    // Unlike followAnchor, unfollow sends no report in either outcome; code 200
                    // only posts LivingFollowStatusEvent(false, id).
                    if (followOptionResponse.code == 200) {
                        EventBusManager.post(new LivingFollowStatusEvent(false, followedUdbId));
                    } else {
                        getView().onUnFollowFailed();
                    }
                    getView().hideLoadingDialog();
                }
            }, throwable -> {
                getView().onUnFollowFailed();
                getView().hideLoadingDialog();
                KLog.error(throwable.getMessage());
            }));
    }
}

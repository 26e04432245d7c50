/*
 * Reads the other anchor's follow status in a cross-room session and sends follow requests for
 * that anchor. getFollowStatus passes the logged-in user's UDB id, or 1 when nobody is logged in,
 * and forwards only code-200 responses to the view. followAnchor uses mIsFollowing to allow one
 * pending request at a time. Each outcome is broadcast as a NikoLivingRoomFollowEvent on the event
 * bus and reported through FollowMgr.reportFollow with the FROM tag.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.FollowAnchorRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.crossroom.view.INikoOtherPartAnchorView;
import com.dallevex.niko.livingroom.event.NikoLivingRoomFollowEvent;
import com.dallevex.niko.usersystem.bean.FollowOptionResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

/**
 * Controller for page that shows other anchor'info when player mode is cross room.
 */
public class NikoOtherPartAnchorViewPresenter extends AbsBasePresenter<INikoOtherPartAnchorView> {

    /**
     * Source tag passed to every reportFollow call from this presenter.
     */
    private final static String FROM = "crossroom_otherstreamer";
    /**
     * True from the moment a follow request is sent until either of its handlers runs.
     */
    private boolean mIsFollowing;

    public void getFollowStatus(long anchorID) {
        addDisposable(FollowMgr.getFollowStatusAndCount(anchorID, UserMgr.getInstance().isLogged() ? UserMgr.getInstance().getUserUdbId() : 1).subscribe(new Consumer<FollowOptionResponse>() {
            @Override
            public void accept(FollowOptionResponse responseData) {
                // Responses with a code other than 200, or arriving while no view is attached, are
                // dropped without any callback.
                if (getView() != null && responseData.code == 200) {
                    getView().onGetFollowStatusSuccess(anchorID, responseData);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failures are only logged; the view gets no callback.
                KLog.error(throwable.getMessage());
            }
        }));
    }

    public boolean followAnchor(final long anchorId, final long appointmentId, long profileId) {
        // Returning false tells the caller that no request was sent because one is still pending.
        if (mIsFollowing) return false;
        mIsFollowing = true;
        addDisposable(FollowMgr.followAnchor(anchorId, appointmentId, profileId).subscribe(new Consumer<FollowAnchorRsp>() {
            @Override
            public void accept(FollowAnchorRsp followAnchorRsp) {
                mIsFollowing = false;
                // iStatus 200 counts as success. Any other status posts a failure event, shows a
                // toast and reports the server's sMsg.
                if (followAnchorRsp.iStatus == 200) {
                    postFollowEvent(true, anchorId);
                    FollowMgr.reportFollow(anchorId, true, true, "", FROM);
                } else {
                    postFollowEvent(false, anchorId);
                    ToastUtil.showShort(ResourceUtils.getString(R.string.follow_failed));
                    FollowMgr.reportFollow(anchorId, false, true, followAnchorRsp.sMsg, FROM);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A transport error posts a failure event and reports the exception message, but
                // shows no toast, unlike the non-200 path.
                postFollowEvent(false, anchorId);
                mIsFollowing = false;
                FollowMgr.reportFollow(anchorId, false, true, throwable.getMessage(), FROM);
            }
        }));
        // True only means a request was sent; the outcome arrives later through the event bus.
        return true;
    }

    private void postFollowEvent(boolean isFollow, long anchorId) {
        NikoLivingRoomFollowEvent followEvent = new NikoLivingRoomFollowEvent();
        // isFollow is set to true on every call, marking a follow action. Whether it succeeded is
        // carried in isSuccess, taken from the isFollow parameter.
        followEvent.isFollow = true;
        followEvent.anchorId = anchorId;
        followEvent.isSuccess = isFollow;
        EventBusManager.post(followEvent);
    }
}

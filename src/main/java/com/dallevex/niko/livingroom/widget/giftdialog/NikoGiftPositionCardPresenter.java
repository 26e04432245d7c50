/*
 * Runs the network and room-manager calls behind a seat card and reports each result to the card's
 * view. Follow queries and follow requests go through FollowMgr with the logged-in user's id,
 * while mute state, mute changes and kick-out go to the anchor room manager.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.usersystem.manager.FollowMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.Disposable;

public class NikoGiftPositionCardPresenter extends AbsBasePresenter<INikoGiftPositionCardView> {
    public void isFollow(long uid) {
        Disposable disposable = FollowMgr
                .isFollow(uid, UserMgr.getInstance().getUserUdbId())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    // Only a code 200 reply with data updates the view; other replies change
                    // nothing, and errors are only logged.
                    if (rsp != null && rsp.code == 200 && rsp.data != null)
                        getView().onFollowState(rsp.data.isFollow);
                }, throwable -> KLog.error(throwable.getMessage()));
        addDisposable(disposable);
    }

    public void follow(long uid) {
        Disposable disposable = FollowMgr.followAnchor(uid, UserMgr.getInstance().getUserUdbId())
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(rsp -> {
                    // Follow counts as done only for status 200 with iRelation 1 or 3; any other
                    // reply, or an error, calls onFollowFailed.
                    boolean isFollow = rsp.iStatus == 200 && (rsp.iRelation == 1 || rsp.iRelation == 3);
                    if (isFollow) {
                        getView().onFollowSucceed();
                    } else {
                        getView().onFollowFailed();
                    }
                }, throwable -> {
                    getView().onFollowFailed();
                    KLog.error(throwable.getMessage());
                });
        addDisposable(disposable);
    }

    /**
     * 踢人
     */
    public void kickoutUser(long udbId) {
        AnchorAudioRoomMgr.getInstance().kickOutUser(udbId, rsp -> {
            getView().onKickoutUserSuccess();
        }, error -> {

        });
    }

    public boolean isForbidden(int index) {
        return AnchorAudioRoomMgr.getInstance().isForbidSpeak(index);
    }

    public void forbiddenMic(boolean b, int index) {
        // Both outcomes call onForbiddenMic, so the view re-enables its button and redraws from
        // isForbidden.
        AnchorAudioRoomMgr.getInstance().setIsAudioForbidden(b, index, response -> {
            getView().onForbiddenMic();
        }, error -> {
            getView().onForbiddenMic();
        });
    }
}

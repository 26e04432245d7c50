/*
 * Drives the anchor's live-video screen for cross-room (co-host) and PK play, using two inputs:
 * the PK controller's status stream and EventBus notices. subscribe attaches two observers to the
 * same status subject: one starts or ends the cross-room view and clears the PK result, and the
 * other shows or hides the PK fragment. An incoming invite notice is stored in mNoticeCrossInvita,
 * and acceptInvite or rejectInvite later answer that stored invite through responseCrossRoom, so
 * an invite must have arrived before either is called. Consecutive rejections are counted to raise
 * a notification dialog once.
 */
package com.dallevex.niko.broadcast.presenter;

import com.duowan.Show.CrossInvitaResultRsp;
import com.duowan.Show.NoticeCrossCancel;
import com.duowan.Show.NoticeCrossInvita;
import com.duowan.Show.NoticeCrossPkCancel;
import com.duowan.Show.NoticeCrossPkInvita;
import com.duowan.Show.NoticePkOverResult;
import com.duowan.Show.NoticeVersionUpdate;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.broadcast.view.INikoAnchorLiveVideoContentView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.NikoAnchorPKController.CrossRoomStatus;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.video_pk.result.Util;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomAttendeeCache;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoAnchorLiveVideoContentPresenter extends NikoAnchorLiveBaseContentPresenter<INikoAnchorLiveVideoContentView> {

    private static final String TAG = NikoAnchorLiveVideoContentPresenter.class.getName();

    /**
     * Rejections since the last accept; only acceptInvite resets it, so the streak carries across
     * separate invites.
     */
    private int mTimesRejectCrossRoom = 0;

    /**
     * Most recent invite shown to the anchor; responseCrossRoom reads its ids, and the accept path
     * reads its privilege list for the inviter's side.
     */
    private NoticeCrossInvita mNoticeCrossInvita;
    /**
     * Latch that keeps the duet notification dialog to at most one showing per presenter instance.
     */
    private boolean isShowDuetInvitationNotiConfirmDialog;

    @Override
    public void subscribe() {
        super.subscribe();
        // Paired with unsubscribeEventBus in unsubscribe, so the cache listens only while this
        // presenter is subscribed.
        LivingRoomAttendeeCache.getInstance().subscribeEventBus();
        pkIconListener();
        // pkIconListener observes this same subject; here only NONE and SUCCEED act, and other
        // statuses pass through untouched.
        addDisposable(NikoAnchorPKController.getInstance()
                .getCrossRoomStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(status -> {
                    switch (status) {
                        case CROSS_ROOM_NONE:
                            getView().endCrossRoom();
                            // Passing null clears any PK result still on screen once the cross
                            // room ends.
                            getView().onPkResult(null);
                            break;
                        case CROSS_ROOM_SUCCEED:
                            getView().startCrossRoom();
                            break;
                    }
                }, e -> KLog.error(TAG, e))
        );
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        LivingRoomAttendeeCache.getInstance().unsubscribeEventBus();
        LivingRoomManager.getInstance().setFansName("");
    }

    private void pkIconListener() {
        addDisposable(NikoAnchorPKController.getInstance()
                .getCrossRoomStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CrossRoomStatus>() {
                    @Override
                    public void accept(CrossRoomStatus status) throws Exception {
                        // Each listed status other than SUCCEED hides the fragment, so it stays
                        // visible only while the latest status is CROSS_ROOM_SUCCEED.
                        switch (status) {
                            case CROSS_ROOM_NONE:
                            case CROSS_ROOM_INVITING:
                            case CROSS_ROOM_INVITED_FAILED:
                            case CROSS_ROOM_JOINING:
                            case CROSS_ROOM_WAITING:
                                getView().hidePkFragment();
                                break;
                            case CROSS_ROOM_SUCCEED:
                                getView().showPkFragment();
                                break;

                        }

                    }
                }, e -> KLog.error(TAG, e))
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeVersionUpdate event) {
        KLog.info("LivingRoom-->接收到版本过低通知");
        getView().showOldVersionDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossInvita invita) {
        // Devices without link-mic support drop the invite entirely, and the tracker event at the
        // end is skipped too.
        if (!MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            return;
        }
        if (invita != null) {
            // With notices switched off the invite is not shown, but the tracker event below still
            // fires.
            if(NikoAnchorPKController.getInstance().isMIsReceiveLinkAnchorNotice()) {
                KLog.info(TAG, "LivingRoom-->接收到跨房邀请,name:" + invita.getSName());

                // While this anchor is sending its own invite, an incoming one is dropped and the
                // stored invite is not replaced.
                if (NikoAnchorPKController.getInstance().getCrossRoomStatus() == CrossRoomStatus.CROSS_ROOM_INVITING) {
                    return;
                }

                // Stored before the dialog appears so the accept or reject buttons answer exactly
                // this invite.
                mNoticeCrossInvita = invita;
                getView().showCrossRoomInviteDialog(invita.sImageUrl, invita.sName, invita.vPrivilegeList, invita.iTimeOut);
                NikoAnchorPKController.getInstance().setInviterUid(invita.lUid);
            }
        }
        // Records whether notices are on for each invite from a link-mic capable device, whether
        // or not a dialog was shown.
        String result = NikoAnchorPKController.getInstance().isMIsReceiveLinkAnchorNotice() ? "open" : "close";
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_NOTICE_STATE, "result", result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticePkOverResult result){
        getView().onPkResult(Util.getAnchorPkResult(result));
    }


    /**
     * True when either a cross room or a link mic is active in the controller.
     */
    public boolean isLinkingCrossing() {
        return NikoAnchorPKController.getInstance().isCrossRoom()
                || NikoAnchorPKController.getInstance().isLinkMic();
    }

    public void acceptInvite() {
        // Accepting ends the rejection streak.
        mTimesRejectCrossRoom = 0;
        responseCrossRoom(true);
    }

    public void rejectInvite() {
        responseCrossRoom(false);
        mTimesRejectCrossRoom++;
        // Example: three rejects with no accept in between take the counter to 1, 2, 3, and the
        // dialog shows on the third; a fourth reject raises the counter to 4 but the latch blocks
        // a second dialog.
        if (mTimesRejectCrossRoom >= 3 && !isShowDuetInvitationNotiConfirmDialog) {
            isShowDuetInvitationNotiConfirmDialog = true;
            getView().showDuetInvitationNotiConfirmDialog();
        }
    }

    public void ignoreInvite() {

    }

    private void responseCrossRoom(final boolean isAccept) {
        // Answers the stored invite with its cross-room id, this anchor's room id, the inviter's
        // room id and uid, and the decision, so it needs onEvent(NoticeCrossInvita) to have set
        // mNoticeCrossInvita first.
        addDisposable(CrossRoomApi.getInstance().CrossInvitaResult(
                mNoticeCrossInvita.lCrossRoomId, //跨房Id
                LivingRoomManager.getInstance().getRoomId(), //响应者自己房间Id
                mNoticeCrossInvita.lRoomId, //邀请者房间Id
                mNoticeCrossInvita.lUid,
                isAccept) //是否同意跨房
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<CrossInvitaResultRsp>() {
                    @Override
                    public void accept(CrossInvitaResultRsp resp) throws Exception {
                        if (isAccept) {
                            KLog.info(TAG, "LivingRoom-->应答跨房邀请，同意,ret:" + resp.iRet);
                            // On code 0 the room info is built from the response and merged with
                            // this user's privileges (copied, or null when empty) and the
                            // inviter's privileges. It is stored in the controller before the
                            // cross room starts with the response's token, channel and red room
                            // id.
                            if (resp.iRet == 0) {
                                NikoCrossRoomInfo crossRoomInfo = new NikoCrossRoomInfo(resp);
                                ArrayList<UserActivityPrivilege> crossPkList = mNoticeCrossInvita.vPrivilegeList;
                                ArrayList<UserActivityPrivilege> thisRoomPkList = !FP.empty(UserMgr.getInstance().getUserInfo().privilegeList) ?
                                        new ArrayList<>(UserMgr.getInstance().getUserInfo().privilegeList) : null;
                                crossRoomInfo.updatePrivilegeList(thisRoomPkList, crossPkList);
                                NikoAnchorPKController.getInstance().setNikoCrossRoomInfo(crossRoomInfo);
                                NikoAnchorPKController.getInstance().startCrossRoom(resp.sToken, resp.sChannelName, resp.lRedRoomId);
                            } else if (resp.iRet == 1) {
                                inviteBeenCancel();
                            } else if (resp.iRet == 2) {
                                inviteBeenCancel();
                            }
                        } else {
                            KLog.info(TAG, "LivingRoom-->应答跨房邀请，拒绝,ret:" + resp.iRet);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Server (Taf) errors close the dialog as a cancellation; other errors
                        // only show a network toast and leave the dialog open.
                        if (e instanceof TafException) {
                            inviteBeenCancel();
                        } else {
                            ToastUtil.showShort(R.string.network_error);
                        }
                        KLog.info(TAG, "LivingRoom-->应答跨房邀请出错:" + e.getMessage());
                    }
                }));
    }

    //跨房邀请被邀请者取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossCancel event) {
        if (event != null) {
            int iReason = event.iReason;
            // The cancel applies when notices are switched on, or when the notice's room id
            // matches this anchor's room even with notices off.
            if (NikoAnchorPKController.getInstance().isMIsReceiveLinkAnchorNotice() ||
                    event.lRoomId == LivingRoomManager.getInstance().getRoomId()) {
                inviteBeenCancel();
            }
        }
    }

    private void inviteBeenCancel() {
        // The toast is limited to link-mic capable devices, but the dialog is dismissed in every
        // case.
        if (MediaSDKWrapper.getInstance().isSupportLinkMic()) {
            ToastUtil.showShort(R.string.niko_cross_room_invite_been_cancel);
        }
        getView().dismissCrossRoomInviteDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkInvita event){
        // Expects the controller to already hold cross-room info, such as the one stored when an
        // invite is accepted. This room's user privileges are kept, and the other side's are
        // replaced with those in the PK invite.
        NikoCrossRoomInfo crossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        crossRoomInfo.updatePrivilegeList(crossRoomInfo.getThisRoomCrossPkUser().vPrivilegeList, event.vPrivilegeList);
        getView().showPkInviteDialog(event.sComment,event.iTimeOut);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkCancel event){
        getView().hidePkInviteDialog();
    }
}

/*
 * Drives the dialog shown while a cross-room link is being set up or is running. All of its state
 * is read from and changed through the NikoAnchorPKController singleton. subscribe turns the
 * controller's cross-room status stream into dialog states, and both stream subscriptions are
 * registered with addDisposable. The remaining methods carry out user actions: cancelling an
 * invite, disconnecting, clearing a failed invite and choosing which confirmation to show.
 * Analytics events are sent along the way.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.CrossInvitaCancelRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.view.INikoCrossRoomConnectingView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomConnectingDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoCrossRoomConnectingPresenter extends AbsBasePresenter<INikoCrossRoomConnectingView> {

    /**
     * Does nothing when the controller holds no cross-room info. Otherwise it passes the other
     * room's user name, image URL and privilege list to the view.
     */
    public void getData() {
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null){
            return;
        }
        getView().updateData(nikoCrossRoomInfo.getOtherRoomCrossPkUser().sName,
                nikoCrossRoomInfo.getOtherRoomCrossPkUser().sImageUrl,
                nikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList);
    }

    @Override
    public void subscribe() {
        super.subscribe();


        // Joining, waiting and inviting all show as the single inviting state. A failed invite
        // shows as failed, and a successful link shows as connecting. A status not listed here
        // leaves the view unchanged, and stream errors are only logged.
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.CrossRoomStatus crossRoomStatus) throws Exception {
                        switch (crossRoomStatus) {
                            case CROSS_ROOM_JOINING:
                            case CROSS_ROOM_WAITING:
                            case CROSS_ROOM_INVITING:
                                getView().setConnectingState(NikoCrossRoomConnectingDialog.ConnectingState.STATE_INVITING);
                                break;
                            case CROSS_ROOM_INVITED_FAILED:
                                getView().setConnectingState(NikoCrossRoomConnectingDialog.ConnectingState.STATE_FAILED);
                                break;
                            case CROSS_ROOM_SUCCEED:
                                getView().setConnectingState(NikoCrossRoomConnectingDialog.ConnectingState.STATE_CONNECTING);
                                break;
                            case CROSS_ROOM_NONE:
                                // Returning to CROSS_ROOM_NONE closes the dialog, so any path that
                                // resets the controller's status also dismisses this view.
                                getView().dismiss();
                                break;

                        }

                    }
                }, e -> KLog.error(e.getMessage())));
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.PKStatus PKStatus) throws Exception {
                        switch (PKStatus) {
                            case PKING:
                                break;
                            default:
                                break;
                        }

                    }
                }, e -> KLog.error(e.getMessage())));

    }

    /**
     * The result reaches the view only through these callbacks: a response calls
     * onCancelInviteSucceed and any error calls onCancelInviteFailed.
     */
    public void cancelInviting() {
        NikoAnchorPKController.getInstance().cancelInviting(new Consumer<CrossInvitaCancelRsp>() {
            @Override
            public void accept(CrossInvitaCancelRsp crossInvitaCancelRsp) throws Exception {
                getView().onCancelInviteSucceed();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onCancelInviteFailed();
            }
        });
    }

    public void disconnect() {
        NikoAnchorPKController.getInstance().requestStopCrossRoom();
        NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_CLICK,"result","end");
        // The status is read after requestStopCrossRoom, so the extra "failed" event depends on
        // the status the controller holds once that call returns.
        if(NikoAnchorPKController.getInstance().getCrossRoomStatus() ==
                NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_INVITED_FAILED){
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_FAILED,"click","end");
        }

    }

    /**
     * Resets the controller to CROSS_ROOM_NONE and then posts an event with code 1025. If the
     * controller emits that status on its subject, the subscription above also dismisses the
     * dialog.
     */
    public void invitedFailed() {
        NikoAnchorPKController.getInstance().changeCrossRoomStatus(NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_NONE);
        EventBusManager.post(new EventCenter<>(1025));
    }

    /**
     * During a PK the view asks to end the PK. Otherwise it asks to cancel the cross-room link and
     * records that the cancel panel was opened.
     */
    public void connectedClick() {
        if (NikoAnchorPKController.getInstance().getPKStatus() == NikoAnchorPKController.PKStatus.PKING) {
            getView().showEndPkConfirmDialog();
        } else {
            getView().showCrossRoomCancelConfirmConfirmDialog();
            NikoTrackerManager.getInstance().onEvent(EventEnum.CROSS_ROOM_STATUSBUTTON_FAILED,"click","cancel_panel");
        }
    }
}

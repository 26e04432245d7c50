/*
 * Drives the screen shown while this anchor's PK invitation waits for an answer. getData reads the
 * other room's PK user from the shared NikoAnchorPKController and gives its name, image and
 * privileges to the view. subscribe listens to the controller's PK status stream and dismisses the
 * view when the status becomes PK_NONE or PKING. cancelPkInviting asks the server to cancel. On
 * success it tells the view, sets the controller's status to PK_NONE, which also reaches the
 * status listener, and sends a tracking event.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.CrossPkInvitaCancelRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.view.INikoPkConnectingView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoPkConnectingPresenter extends AbsBasePresenter<INikoPkConnectingView> {

    public NikoPkConnectingPresenter() {
    }

    public void getData() {
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        // Without cross-room info the view is left as it is.
        if (nikoCrossRoomInfo == null) {
            return;
        }
        getView().updateData(nikoCrossRoomInfo.getOtherRoomCrossPkUser().sName, nikoCrossRoomInfo.getOtherRoomCrossPkUser().sImageUrl, nikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // applySchedulers is applied to the status stream before these consumers run.
        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject().compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
            @Override
            public void accept(NikoAnchorPKController.PKStatus pkState) throws Exception {
                // Statuses other than PK_NONE and PKING keep the screen open.
                switch (pkState) {
                    case PK_NONE:
                    case PKING:
                        getView().dismiss();
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(throwable.getMessage());
            }
        }));
    }

    public void cancelPkInviting() {
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null) {
            return;
        }
        // Identifies the session by the stored mCrossRoomId, plus this room and anchor from
        // LivingRoomManager.
        addDisposable(CrossRoomApi.getInstance().requestCancelPK(nikoCrossRoomInfo.mCrossRoomId, LivingRoomManager.getInstance().getRoomId(), LivingRoomManager.getInstance().getAnchorId()).subscribe(new Consumer<CrossPkInvitaCancelRsp>() {
            @Override
            public void accept(CrossPkInvitaCancelRsp rsp) throws Exception {
                getView().onCancelInviteSucceed();
                // The view is told first, then the status change is published to every listener of
                // the PK status stream.
                NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PK_NONE);
                //上报取消
                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_INITIATOR_INVITING, "result", "cancel");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the PK status is not changed, so locally the invitation is still
                // pending.
                getView().onNetError();
            }
        }));
    }
}

/*
 * Keeps the PK invite icon in step with the PK status and reports invite outcomes. subscribe
 * registers for EventBus notices and maps the status stream to icon states. The notice handlers
 * show tips and send tracker events, and onPkIconClick picks a dialog from the controller's
 * current status. unsubscribe removes the EventBus registration.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.NoticeCrossPkCancel;
import com.duowan.Show.NoticeCrossPkResult;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkIconView;
import com.dallevex.niko.crossroom.widget.NikoCrossRoomPkIconFragment;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoCrossRoomPkIconPresenter extends AbsBasePresenter<INikoCrossRoomPkIconView> {

    @Override
    public void subscribe() {
        EventBusManager.register(this);

        addDisposable(NikoAnchorPKController.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.<NikoAnchorPKController.PKStatus>applySchedulers())
                .subscribe(new Consumer<NikoAnchorPKController.PKStatus>() {
                    @Override
                    public void accept(NikoAnchorPKController.PKStatus status) throws Exception {
                        // Only PK_NONE and PK_INVITING change the icon; other statuses leave it in
                        // its last state.
                        switch (status) {
                            case PK_NONE:
                                getView().changeState(NikoCrossRoomPkIconFragment.CrossRoomPkIconState.NORMAL);
                                break;
                            case PK_INVITING:
                                getView().changeState(NikoCrossRoomPkIconFragment.CrossRoomPkIconState.INVITING);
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

    @Override
    public void unsubscribe() {
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkResult notice) {
        if (notice == null) {
            return;
        }

        //拒绝 或 未响应
        if (!notice.isOk) {
            if (notice.iReason == 0) {
                getView().showTips(R.string.niko_cross_room_competition_inviting_tips_rejected);
                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_INITIATOR_INVITING, "result", "be rejected");
            } else {
                getView().showTips(R.string.niko_cross_room_competition_inviting_tips_no_response);
                NikoTrackerManager.getInstance().onEvent(EventEnum.PK_INITIATOR_INVITING, "result", "overtime");
            }
        } else {
            NikoTrackerManager.getInstance().onEvent(EventEnum.PK_INITIATOR_INVITING, "result", "succese");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkCancel notice) {
        if (notice == null) {
            return;
        }

        // Shows the cancelled-invite tip for any non-null cancel notice.
        getView().showTips(R.string.niko_pk_invitation_cancelled);
    }

    public void onPkIconClick() {
        // Reads the status at click time instead of the last streamed value; statuses other than
        // PK_NONE and PK_INVITING make the click do nothing.
        switch (NikoAnchorPKController.getInstance().getPKStatus()) {
            case PK_NONE:
                getView().showPunishmentDialog();
                break;
            case PK_INVITING:
                getView().showConnectingDialog();
                break;
        }
    }

}

/*
 * Backs the dialog in which an anchor answers an incoming cross-room PK invitation. getInfoData
 * gives the view both anchors' avatars and privilege lists from the controller's cross-room info.
 * acceptInvite sends the accept or reject answer and maps the result to one of three view
 * callbacks. subscribe registers for event-bus delivery and listens to the controller's cross-room
 * status; the dialog is dismissed when the status becomes CROSS_ROOM_NONE or when a
 * NoticeCrossPkCancel event arrives.
 */
package com.dallevex.niko.crossroom.presenter;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.CrossPkInvitaResultRsp;
import com.duowan.Show.NoticeCrossPkCancel;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.view.INikoPkInvitedView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoPkInvitedPresenter extends AbsBasePresenter<INikoPkInvitedView> {

    public void getInfoData() {
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        // Without cross-room info the view receives nothing.
        if (nikoCrossRoomInfo == null) {
            return;
        }
        LogUtils.i(nikoCrossRoomInfo);
        getView().onInfoData(nikoCrossRoomInfo.getThisRoomCrossPkUser().sImageUrl, nikoCrossRoomInfo.getOtherRoomCrossPkUser().sImageUrl, nikoCrossRoomInfo.getThisRoomCrossPkUser().vPrivilegeList, nikoCrossRoomInfo.getOtherRoomCrossPkUser().vPrivilegeList);
    }

    public void acceptInvite(final boolean isOk) {
        final NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null) {
            return;
        }
        addDisposable(CrossRoomApi.getInstance().requestInviteResultPK(nikoCrossRoomInfo.mCrossRoomId, LivingRoomManager.getInstance().getRoomId(), LivingRoomManager.getInstance().getAnchorId(), isOk).subscribe(new Consumer<CrossPkInvitaResultRsp>() {
            @Override
            public void accept(CrossPkInvitaResultRsp crossPkInvitaResultRsp) throws Exception {
                // iRet 0 means the server took the answer, and isOk chooses the accept or reject
                // callback. Any nonzero iRet gives onCommitFailed for either answer.
                if (crossPkInvitaResultRsp.iRet == 0) {
                    if (isOk) {
                        getView().onAcceptCommitSuccess();
                    } else {
                        getView().onRejectCommitSuccess();
                    }
                } else {
                    getView().onCommitFailed();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A TafException gets the same onCommitFailed as a nonzero iRet; any other
                // throwable is shown as a network error.
                if (throwable instanceof TafException) {
                    getView().onCommitFailed();
                } else {
                    getView().showNetError();
                }
            }
        }));

    }

    private void initListener() {
        addDisposable(NikoAnchorPKController.getInstance().getCrossRoomStatusSubject().compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoAnchorPKController.CrossRoomStatus>() {
            @Override
            public void accept(NikoAnchorPKController.CrossRoomStatus crossStatus) throws Exception {
                // Only CROSS_ROOM_NONE is acted on; every other cross-room status leaves the
                // dialog open.
                switch (crossStatus) {
                    case CROSS_ROOM_NONE:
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

    @Override
    public void subscribe() {
        // Event-bus registration is what lets onEvent receive NoticeCrossPkCancel; initListener
        // then adds the status subscription.
        EventBusManager.register(this);
        initListener();
    }

    @Override
    public void unsubscribe() {
        // Only the event-bus registration is undone here; the status subscription from
        // initListener was handed to addDisposable.
        EventBusManager.unregister(this);
    }

    /**
     * MAIN thread mode delivers the notice on the main thread, where dismiss is called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeCrossPkCancel notice) {
        // A null notice is ignored without sending the tracking event.
        if (null == notice) {
            return;
        }
        //上报
        NikoTrackerManager.getInstance().onEvent(EventEnum.PK_BEINVITED_ACCEPT, "result", "faild（PK cancel）");
        getView().dismiss();
    }
}

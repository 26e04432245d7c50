/*
 * Drives the living-room screen. For as long as a view is attached, it follows the shared stream
 * state. It pulls stream info again and rechecks kick status when the viewer switches to another
 * video. It also reports a channel start-up to the trackers once the needed room data exists.
 * Every subscription goes through addDisposable, so onSwitchVideo's disposeAll drops the old
 * stream-state subscription before a new one is made.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.util.Pair;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.duowan.Show.GetUserKickStatusRsp;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.utils.NikoLivingRoomPullStreamUtil;
import com.dallevex.niko.livingroom.view.ILivingRoomActivityView;

import huya.com.libcommon.datastats.FacebookEventTimesUtil;
import huya.com.libcommon.datastats.FirebaseEventTimesUtil;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

public class NikoLivingRoomActivityPresenter extends AbsBasePresenter<ILivingRoomActivityView> {

    /**
     * Model used only for the kick-status request.
     */
    private ILivingRoomModel mLivingRoomModel = new LivingRoomModelImpl();

    @Override
    public void attachView(final ILivingRoomActivityView iView) {
        super.attachView(iView);
        // Subscribing on attach lets the view receive play params as soon as the stream is ready.
        subscribeStreamState();
    }

    public void onSwitchVideo(String nickname, String avatarUrl, long anchorId, long agoraId) {
        // Disposes every earlier subscription first, so callbacks for the previous stream cannot
        // reach the view after the switch.
        disposeAll();
        LivingRoomManager.getInstance().setEnterLivingRoomTime(0); //刷新初始化进入时间
        // Passing null as the first argument starts a fresh pull for the new anchor. The resulting
        // Disposable is tracked so the next switch cancels it.
        addDisposable(NikoLivingRoomPullStreamUtil.getPullInfo(null, nickname, avatarUrl, anchorId, agoraId));
        // false means the view is told to finish without showing the kick dialog.
        checkKickStatus(false);
        subscribeStreamState();
    }

    public void reportChannelStartUp(long anchorId, long shYId, NikoResourceEvent eventAndId) {
        // Any zero id or a missing event skips the report entirely.
        if (anchorId == 0 || shYId == 0 || eventAndId == null) {
            return;
        }

        String videoLine = NikoAudienceLinkerMgr.getInstance().getVideoLine();
        GetRoomMcInfoRsp roomMcInfoRsp = NikoAudienceLinkerMgr.getInstance().getRoomMcInfo();
        // Both values come from the audience linker manager; if either is not yet available,
        // nothing is reported.
        if (videoLine == null || roomMcInfoRsp == null) {
            return;
        }

        // The resolution is sent as pixel count, for example 1280 x 720 gives 921600.
        Pair<Integer, Integer> widthAndHeight = NikoAudienceLinkerMgr.getInstance().getBigAnchorWidthAndHeight();

        NikoTrackerManager.getInstance().updateLivingParams(String.valueOf(anchorId),
                String.valueOf(shYId),
                videoLine,
                String.valueOf(roomMcInfoRsp.getSStreamKey()),
                String.valueOf(widthAndHeight.first * widthAndHeight.second),
                eventAndId);
        NikoTrackerManager.getInstance().channelStartUp();


        FirebaseEventTimesUtil.onWatchLiveEvent();
        FacebookEventTimesUtil.onWatchLiveEvent();

    }

    public void checkKickStatus(final boolean isNeedShowKickDialog) {
        // Only a response with bIsKicked true acts; errors are swallowed and leave the view as it
        // is.
        addDisposable(mLivingRoomModel.getUserKickStatus(LivingRoomManager.getInstance().getRoomId(), UserMgr.getInstance().getUserUdbId())
                .subscribe(new Consumer<GetUserKickStatusRsp>() {
                    @Override
                    public void accept(GetUserKickStatusRsp getUserKickStatusRsp) throws Exception {
                        if (getUserKickStatusRsp != null && getUserKickStatusRsp.bIsKicked) {
                            getView().onCheckKickStatusNeedFinish(isNeedShowKickDialog);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // 房间视频拉流参数重置
        NikoLivingRoomPullStreamUtil.resetStreamInfoState();
    }

    private void subscribeStreamState() {
        addDisposable(LivingRoomManager.getInstance().getStreamStateProperty().subscribe(bean -> {
            // The stream state can emit after the view is gone, so a null view ends the callback.
            if (getView() == null) return;
            // Only GET_STREAM_SUCCESS is acted on; other states are ignored.
            switch (bean.streamState) {
                case GET_STREAM_SUCCESS:
                    getView().onGetPlayParamsSuccess(bean.playParams.anchorId, bean.playParams.mRoomId);
                    break;
            }
        }, e -> {
            e.printStackTrace();
        }));
    }

}

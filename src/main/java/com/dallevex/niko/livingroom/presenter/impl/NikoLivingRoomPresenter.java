/*
 * Presenter for the living room that fetches the room's live type and watches the stream state
 * held by the LivingRoomManager singleton. getLiveRoomType pushes the fetched type into that
 * manager. reset cancels the tracked subscriptions, clears the manager's stream state on every
 * call but the first, subscribes to that state again and clears the follow flag. A
 * GET_STREAM_FAILED state reaches the view as onGetPlayParamsFailed, and the presenter ignores
 * every other state.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import com.duowan.Show.GetRoomInfoRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.model.ILivingRoomModel;
import com.dallevex.niko.livingroom.model.impl.LivingRoomModelImpl;
import com.dallevex.niko.livingroom.presenter.AbsLiveRoomPresenter;
import com.dallevex.niko.livingroom.view.INikoLivingRoomView;

import io.reactivex.functions.Consumer;

public class NikoLivingRoomPresenter extends AbsLiveRoomPresenter {
    private ILivingRoomModel mLivingRoomModel;
    /**
     * Starts false, so the first reset leaves the manager's stream state untouched and every later
     * reset clears it. Example: after reset and then reset again, only the second call runs
     * resetStreamStateProperty.
     */
    private boolean mIsNeedRestStreamState;

    public NikoLivingRoomPresenter() {
        mLivingRoomModel = new LivingRoomModelImpl();
    }

    @Override
    public void getLiveRoomType(final long roomId ,final long anchorId) {
        // On success, iLiveType is stored in the manager as the audience room type. A failure is
        // only logged, so the manager keeps whatever type it already held.
        addDisposable(mLivingRoomModel.getLivingRoomType(roomId,anchorId)
            .subscribe(new Consumer<GetRoomInfoRsp>() {
                @Override
                public void accept(GetRoomInfoRsp rsp) throws Exception {
                    KLog.info("NikoLivingRoomPresenter","getLivingRoomType success liveType:%s roomId:%s  anchorId:%s",
                            String.valueOf(rsp.iLiveType),String.valueOf(roomId),String.valueOf(anchorId));
                    LivingRoomManager.getInstance().setLivingRoomTypeForAudience(rsp.iLiveType, false);

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    KLog.error("NikoLivingRoomPresenter","getLivingRoomType error:%s",e.getMessage());
                }
            }));
    }

    @Override
    public void reset() {
        // Runs before subscribeStreamState so that the subscription added below does not sit next
        // to one left over from an earlier reset.
        disposeAll();
        if (mIsNeedRestStreamState) {
            LivingRoomManager.getInstance().resetStreamStateProperty();
        }
        mIsNeedRestStreamState = true;
        subscribeStreamState();
        LivingRoomManager.getInstance().setIsFollow(false);
    }

    private void subscribeStreamState() {
        addDisposable(LivingRoomManager.getInstance().getStreamStateProperty().subscribe(bean -> {
            // The manager can still emit while no view is attached, and those emissions are
            // dropped.
            if (getView() == null) {
                return;
            }
            switch (bean.streamState) {
                case GET_STREAM_FAILED:
                    getView().onGetPlayParamsFailed();
                    break;
                default:
                    break;
            }
        }, Throwable::printStackTrace));
    }
}

package com.dallevex.niko.broadcast.presenter;

import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.broadcast.view.INikoAnchorAudioRoomView;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;

import huya.com.libcommon.presenter.AbsBasePresenter;

/**
 * Presenter for the anchor's audio room: the seats' mic settings, seat locking and the end of an
 * audio PK.
 */
public class NikoAnchorAudioRoomPresenter extends AbsBasePresenter<INikoAnchorAudioRoomView> {

    private static final String TAG = NikoAnchorAudioRoomPresenter.class.getSimpleName();

    private final BaseAudioPkEventImpl mAudioPkEvent = new BaseAudioPkEventImpl() {
        @Override
        public void onAudioPkStopEvent(NoticeAudioPkStop notice) {
            if (getView() != null) {
                getView().onAudioPkStopEvent(notice);
            }
        }
    };

    @Override
    public void subscribe() {
        AudioPkMgr.getInstance().addAudioPkEventListener(mAudioPkEvent);
    }

    @Override
    public void unsubscribe() {
        AudioPkMgr.getInstance().removeAudioPkEventListener(mAudioPkEvent);
        super.unsubscribe();
    }

    /**
     * Fetches the room's mic settings (whether viewers go up the mic without asking).
     */
    public void getMicInfo() {
        AnchorAudioRoomMgr.getInstance().getMicConfigInfo();
    }

    public void setIsLockSeat(boolean isLock, int seatIndex) {
        AnchorAudioRoomMgr.getInstance().setIsLockSeat(isLock, seatIndex, rsp -> {
            if (getView() != null) {
                getView().lockSeatResult(true);
            }
        }, error -> {
            if (getView() != null) {
                getView().lockSeatResult(false);
            }
        });
    }

    /**
     * No request for the anchor's room-game rights exists in this program; this only logs the
     * call.
     */
    public void queryGameJurisdiction() {
        KLog.info(TAG, "queryGameJurisdiction");
    }
}

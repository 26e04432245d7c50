/*
 * Passes audio-room events to the attached view: users joining and leaving the waiting list,
 * answers and timeouts for mic invitations, PK stop notices, and PK status changes that show or
 * hide the PK panel. subscribe runs the base subscription first, then adds three listeners to the
 * two managers and one Rx subscription held as a disposable. unsubscribe removes the same listener
 * instances before calling the base. Each callback drops the event when no view is attached.
 */
package com.dallevex.niko.broadcast.presenter;

import com.duowan.Show.McUser;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeMcResponse;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.broadcast.view.INikoAnchorLiveAudioContentView;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

import huya.com.libcommon.utils.RxThreadComposeUtil;

/**
 * Presenter for the anchor's audio live screen: the mic waiting list, the answers to the anchor's
 * mic invitations and the audio PK panel.
 */
public class NikoAnchorLiveAudioContentPresenter extends NikoAnchorLiveBaseContentPresenter<INikoAnchorLiveAudioContentView> {

    private static final String TAG = NikoAnchorLiveAudioContentPresenter.class.getSimpleName();

    /**
     * The listeners are kept in final fields so that unsubscribe hands the managers the very
     * objects subscribe added.
     */
    private final SimpleAudioRoomEventListener mAudioRoomEventListener = new SimpleAudioRoomEventListener() {
        @Override
        public void onUserJoinWaitingList(McUser user) {
            if (getView() != null) {
                getView().onUserJoinWaitingList(user);
            }
        }

        @Override
        public void onUserLeaveWaitingList(McUser user) {
            if (getView() != null) {
                getView().onUserLeaveWaitingList(user);
            }
        }
    };

    private final AnchorAudioRoomMgr.OnAnchorEventListener mAnchorEventListener = new AnchorAudioRoomMgr.OnAnchorEventListener() {
        @Override
        public void onInviteResponse(boolean isAccept, NoticeMcResponse response) {
            if (getView() != null) {
                getView().onInviteResponse(isAccept, response);
            }
        }

        @Override
        public void onInviteResponseTimeOut() {
            if (getView() != null) {
                getView().onInviteResponseTimeOut();
            }
        }
    };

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
        // The base registers this presenter on the event bus and starts the fans-name query before
        // the room listeners are added.
        super.subscribe();
        AnchorAudioRoomMgr.getInstance().addOnAudioRoomEventListener(mAudioRoomEventListener);
        AnchorAudioRoomMgr.getInstance().addOnAnchorEventListener(mAnchorEventListener);
        AudioPkMgr.getInstance().addAudioPkEventListener(mAudioPkEvent);
        // The PK panel shows from the invitation until the PK has ended.
        addDisposable(AudioPkMgr.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.<PKStatus>applySchedulers())
                .subscribe(pkStatus -> {
                    // A status that arrives with no view attached is dropped, so the panel state
                    // is only set again by the next emission.
                    if (getView() == null) {
                        return;
                    }
                    // For example, PK_INVITING calls showPkFragment and PK_END calls
                    // hidePkFragment. A status not listed in this switch changes nothing.
                    switch (pkStatus) {
                        case PK_NONE:
                        case PK_END:
                            getView().hidePkFragment();
                            break;
                        case PK_INVITING:
                        case PK_ING:
                        case PK_PUNISHMENT:
                            getView().showPkFragment();
                            break;
                    }
                }, throwable -> KLog.error(TAG, throwable)));
    }

    @Override
    public void unsubscribe() {
        // The three listeners are removed first; the base unsubscribe that follows unregisters
        // from the event bus.
        AnchorAudioRoomMgr.getInstance().removeOnAudioRoomEventListener(mAudioRoomEventListener);
        AnchorAudioRoomMgr.getInstance().removeOnAnchorEventListener(mAnchorEventListener);
        AudioPkMgr.getInstance().removeAudioPkEventListener(mAudioPkEvent);
        super.unsubscribe();
    }
}

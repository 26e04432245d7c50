/*
 * Turns callbacks from the audience-side audio room manager and the audio PK manager into LiveData
 * signals for an audio living-room fragment. init must run first. It binds the
 * AudienceAudioRoomMgr singleton to the anchor uid and registers listeners that write into the
 * LiveData fields below. It also registers a PK listener, which is kept in a field so it can be
 * removed later. Request and query methods delegate to that same manager. Up-mic and down-mic
 * results also toggle whether the living room may be switched, and onDestroyView destroys both
 * managers and allows switching again.
 */
package com.dallevex.niko.livingroom.activity.fragment.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudioRoomApiHelper;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.audio_room.listener.SimpleAudioRoomEventListener;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class NikoLivingRoomFragmentForAudioViewModel extends ViewModel {

    private static final String TAG = "NikoLivingRoomFragmentForAudioViewModel";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private AudienceAudioRoomMgr mAudioRoomMgr;
    private AudioPkMgr mAudioPkMgr;

    /**
     * Every Void field is only ever set to null, so observers react to the update itself and not
     * to any content.
     */
    private MutableLiveData<Void> mAcceptedInvite = new MutableLiveData<>();
    private MutableLiveData<Void> mKickOut = new MutableLiveData<>();
    /**
     * Carries the type, code and message of a failed up-mic request, wrapped in an UpMicError.
     */
    private MutableLiveData<UpMicError> mUpMicError = new MutableLiveData<>();
    private MutableLiveData<Void> mUpMicSuccess = new MutableLiveData<>();
    private MutableLiveData<Void> mDownMicSuccess = new MutableLiveData<>();
    private MutableLiveData<Void> mStopWaitMicSuccess = new MutableLiveData<>();
    private MutableLiveData<Void> mWaitingUpMic = new MutableLiveData<>();
    private MutableLiveData<NoticeAudioPkStop> mAudioPkStop = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSpeakChanged = new MutableLiveData<>();
    /**
     * Stored so that onDestroyView can unregister the exact instance that init added to
     * AudioPkMgr.
     */
    private BaseAudioPkEventImpl mBaseAudioPkEvent;

    /**
     * Every method below except the LiveData getters reads mAudioRoomMgr or mAudioPkMgr, which are
     * assigned only here. Calling them before init throws NullPointerException.
     */
    public void init(long anchorUid) {
        mAudioRoomMgr = AudienceAudioRoomMgr.getInstance();
        mAudioRoomMgr.init(anchorUid);

        mAudioRoomMgr.addAudinceEventListener(new AudienceAudioRoomMgr.OnAudienceEventListener() {
            @Override
            public void onUpMicSuccess() {
                mUpMicSuccess.setValue(null);
                // Switching living rooms is blocked while the user holds a mic. onDownMicSuccess
                // and onDestroyView set it back to true.
                LivingRoomManager.getInstance().setIsCanSwitchLivingRoom(false);
            }

            @Override
            public void onDownMicSuccess() {
                mDownMicSuccess.setValue(null);
                LivingRoomManager.getInstance().setIsCanSwitchLivingRoom(true);
            }

            @Override
            public void onUpMicError(int type, int errorCode, String errorMsg) {
                mUpMicError.setValue(new UpMicError(type, errorCode, errorMsg));
            }

            @Override
            public void onAcceptedInvite() {
                mAcceptedInvite.setValue(null);
            }

            @Override
            public void onKickOut() {
                mKickOut.setValue(null);
            }

            @Override
            public void onReuqestStopWaitMicSuccess() {
                mStopWaitMicSuccess.setValue(null);
            }
        });

        mAudioRoomMgr.addOnAudioRoomEventListener(new SimpleAudioRoomEventListener() {
            @Override
            public void onUserLeaveWaitingList(McUser mcUser) {
                // Only the current user's own departure counts. It reuses the stop-wait signal, so
                // observers see the same event as from onReuqestStopWaitMicSuccess.
                if (mcUser.lUid == UserMgr.getInstance().getUserUdbId()) {
                    mStopWaitMicSuccess.setValue(null);
                }
            }

            @Override
            public void onSpeakChanged(SeatInfo seatInfo) {
                // A seat without a user cannot be the current user's seat, and checking it would
                // dereference null at the next line.
                if (seatInfo.mcUser == null) {
                    return;
                }
                if (UserMgr.getInstance().getUserUdbId() == seatInfo.mcUser.lUid) {
                    // Posts isForbidSpeak for the current user's seat only, so true means this
                    // user has just been forbidden to speak.
                    mSpeakChanged.setValue(seatInfo.isForbidSpeak);
                }
            }
        });

        mBaseAudioPkEvent = new BaseAudioPkEventImpl() {
            @Override
            public void onAudioPkStopEvent(NoticeAudioPkStop notice) {
                mAudioPkStop.setValue(notice);
            }
        };
        mAudioPkMgr = AudioPkMgr.getInstance();
        mAudioPkMgr.addAudioPkEventListener(mBaseAudioPkEvent);
    }

    public LiveData<Void> getAcceptedInviteLiveData() {
        return mAcceptedInvite;
    }

    public LiveData<Void> getKickOutLiveData() {
        return mKickOut;
    }

    public LiveData<UpMicError> getUpMicErrorLiveData() {
        return mUpMicError;
    }

    /**
     * From here the getters expose MutableLiveData, so callers can also set these values, unlike
     * the three getters above.
     */
    public MutableLiveData<Void> getUpMicSuccess() {
        return mUpMicSuccess;
    }

    public MutableLiveData<Void> getDownMicSuccess() {
        return mDownMicSuccess;
    }

    public MutableLiveData<Void> getStopWaitMicSuccess() {
        return mStopWaitMicSuccess;
    }

    public MutableLiveData<Void> getWaitingUpMic() {
        return mWaitingUpMic;
    }

    public MutableLiveData<Boolean> getSpeakChanged() {
        return mSpeakChanged;
    }

    public MutableLiveData<NoticeAudioPkStop> getAudioPkStop() {
        return mAudioPkStop;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void requestUpMic(int index) {
        mAudioRoomMgr.requestUpMic(index);
        // The waiting signal is posted as soon as the request call returns, whatever its outcome.
        // Success or failure is reported separately through onUpMicSuccess or onUpMicError.
        mWaitingUpMic.setValue(null);
    }

    public void requestDownMic() {
        mAudioRoomMgr.requestDownMic();
    }

    public boolean isOnMic(long udbId) {
        return mAudioRoomMgr.isOnMic(udbId);
    }

    public boolean isFullSeat() {
        return mAudioRoomMgr.isFullSeat();
    }

    /**
     * Neither outcome updates any LiveData here. A server error is only logged with its message
     * and code.
     */
    public void responseAnchorInvite(boolean accept) {
        mAudioRoomMgr.responseAnchorInvite(accept,
                new Consumer<McReqResultRsp>() {
                    @Override
                    public void accept(McReqResultRsp mcReqResultRsp) throws Exception {

                    }
                },
                new Consumer<AudioRoomApiHelper.ServerError>() {
                    @Override
                    public void accept(AudioRoomApiHelper.ServerError e) throws Exception {
                        KLog.error(TAG, "responseAnchorInvite " + e.msg + " code = " + e.code);
                    }
                });
    }

    /**
     * Does nothing unless openSpeaker is true. It then accepts with no callbacks, so neither the
     * response nor an error is handled by this method.
     */
    public void doAcceptUpMicInvite(boolean openSpeaker) {
        if (openSpeaker) {
            KLog.info(TAG, "doAcceptUpMicInvite");
            mAudioRoomMgr.responseAnchorInvite(true, null, null);
        }
    }

    /**
     * Returns an empty string, never null, when the anchor seat, its user or the user's name is
     * missing.
     */
    public String getAnchorName() {
        SeatInfo anchorSeatInfo = mAudioRoomMgr.getAnchorSeatInfo();
        if (anchorSeatInfo != null && anchorSeatInfo.mcUser != null && anchorSeatInfo.mcUser.sName != null) {
            return anchorSeatInfo.mcUser.sName;
        }
        return "";
    }

    /**
     * The PK listener is removed before AudioPkMgr.destroy. Switching is re-enabled
     * unconditionally, even if the user was still on mic.
     */
    public void onDestroyView() {
        mCompositeDisposable.dispose();
        mAudioRoomMgr.destroy();
        mAudioPkMgr.removeAudioPkEventListener(mBaseAudioPkEvent);
        mAudioPkMgr.destroy();
        LivingRoomManager.getInstance().setIsCanSwitchLivingRoom(true);
    }

    /**
     * Built only from onUpMicError, copying its three arguments unchanged.
     */
    public static class UpMicError {

        UpMicError(int type, int errorCode, String errorMsg) {
            this.mType = type;
            this.mErrorCode = errorCode;
            this.mErrorMsg = errorMsg;
        }

        public int mType;
        public int mErrorCode;
        public String mErrorMsg;
    }
}

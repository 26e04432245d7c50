/*
 * Connects the shared AudioPkMgr to UI observers by turning each audio PK notice into a value in
 * its own LiveData. init binds the manager to a presenter, registers a listener that forwards
 * seven kinds of event, and subscribes to the manager's PK status stream. getAudioPkScores is a
 * one-shot request whose response, or null on a server error, goes to the scores LiveData.
 * onDestroyView uses the manager stored by init, so init must run first.
 */
package com.dallevex.niko.audio_pk.view.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetAudioPkScoresRsp;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeAudioPkTeamEvent;
import com.duowan.Show.NoticeAutioPkScoreChange;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApiHelper;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;

import huya.com.libcommon.mvvmbase.BaseViewModel;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

public class NikoAudioPkViewModel extends BaseViewModel {

    private static final String TAG = "NikoAudioPkViewModel";

    /**
     * Set only in init and read by onDestroyView, so it stays null until init has been called.
     */
    private AudioPkMgr mAudioPkMgr;

    /**
     * Each LiveData holds only the latest value, so an observer that attaches late still receives
     * the last notice of that type but none of the earlier ones.
     */
    private MutableLiveData<NoticeAudioPkApply> mPkApplyLiveData = new MutableLiveData<>();
    private MutableLiveData<NoticeAudioPkTeamEvent> mPkTeamEventLiveData = new MutableLiveData<>();
    private MutableLiveData<NoticeAudioPkStart> mPkStartLiveData = new MutableLiveData<>();
    private MutableLiveData<NoticeAudioPkStop> mPkStopLiveData = new MutableLiveData<>();
    private MutableLiveData<NoticeAutioPkScoreChange> mPkScoreChangeLiveData = new MutableLiveData<>();
    private MutableLiveData<NoticeAudioPkResult> mPkResultLiveData = new MutableLiveData<>();
    private MutableLiveData<GetAudioPkRoomInfoRsp> mPkRoomInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<GetAudioPkScoresRsp> mPkScoresLiveData = new MutableLiveData<>();
    private MutableLiveData<PKStatus> mPKStatusLiveData = new MutableLiveData<>();

    /**
     * The listener callbacks and the score callbacks use setValue, which LiveData only allows on
     * the main thread, so the manager must deliver these events there.
     */
    public void init(long presenterId) {
        mAudioPkMgr = AudioPkMgr.getInstance();
        mAudioPkMgr.init(presenterId);
        // Only these seven callbacks are overridden; any other event the base listener defines
        // falls through to BaseAudioPkEventImpl.
        mAudioPkMgr.addAudioPkEventListener(new BaseAudioPkEventImpl() {
            @Override
            public void onAudioPkApplyEvent(NoticeAudioPkApply noticeAudioPkApply) {
                mPkApplyLiveData.setValue(noticeAudioPkApply);
            }

            @Override
            public void onAudioPkTeamEvent(NoticeAudioPkTeamEvent noticeAudioPkTeamEvent) {
                mPkTeamEventLiveData.setValue(noticeAudioPkTeamEvent);
            }

            @Override
            public void onAudioPkStartEvent(NoticeAudioPkStart noticeAudioPkStart) {
                mPkStartLiveData.setValue(noticeAudioPkStart);
            }

            @Override
            public void onAudioPkStopEvent(NoticeAudioPkStop noticeAudioPkStop) {
                mPkStopLiveData.setValue(noticeAudioPkStop);
            }

            @Override
            public void onAudioPkScoreChangeEvent(NoticeAutioPkScoreChange event) {
                mPkScoreChangeLiveData.setValue(event);
            }

            @Override
            public void onAudioPkResultEvent(NoticeAudioPkResult noticeAudioPkResult) {
                mPkResultLiveData.setValue(noticeAudioPkResult);
            }

            @Override
            public void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp noticeAudioPkRoomInfoRsp) {
                mPkRoomInfoLiveData.setValue(noticeAudioPkRoomInfoRsp);
            }
        });
        // Subscribes to status changes only after the event listener is registered, so both start
        // from the same init call.
        getPKStatusSubject();
    }

    private void getPKStatusSubject() {
        // An error is only logged, and in RxJava an error ends the stream, so after one failure no
        // further status reaches mPKStatusLiveData.
        addDisposable(AudioPkMgr.getInstance().getPKStatusSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<PKStatus>() {
                    @Override
                    public void accept(PKStatus pkStatus) throws Exception {
                        mPKStatusLiveData.setValue(pkStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        KLog.error(TAG, throwable);
                    }
                }));
    }

    /**
     * Each call starts a new request, and the latest answer replaces the previous value.
     */
    public void getAudioPkScores() {
        AudioPkMgr.getInstance().getAudioPkScores(new Consumer<GetAudioPkScoresRsp>() {
            @Override
            public void accept(GetAudioPkScoresRsp getAudioPkScoresRsp) throws Exception {
                mPkScoresLiveData.setValue(getAudioPkScoresRsp);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                // A server error is published as null, so scores observers must treat null as a
                // failed request, not as empty scores.
                mPkScoresLiveData.setValue(null);
            }
        });
    }

    /**
     * The getters return the mutable LiveData itself, so a caller can also set values in these
     * streams.
     */
    public MutableLiveData<NoticeAudioPkApply> getPkApplyLiveData() {
        return mPkApplyLiveData;
    }

    public MutableLiveData<NoticeAudioPkTeamEvent> getPkTeamEventLiveData() {
        return mPkTeamEventLiveData;
    }

    public MutableLiveData<NoticeAudioPkStart> getPkStartLiveData() {
        return mPkStartLiveData;
    }

    public MutableLiveData<NoticeAudioPkStop> getPkStopLiveData() {
        return mPkStopLiveData;
    }

    public MutableLiveData<NoticeAutioPkScoreChange> getPkScoreChangeLiveData() {
        return mPkScoreChangeLiveData;
    }

    public MutableLiveData<NoticeAudioPkResult> getPkResultLiveData() {
        return mPkResultLiveData;
    }

    public MutableLiveData<GetAudioPkRoomInfoRsp> getPkRoomInfoLiveData() {
        return mPkRoomInfoLiveData;
    }

    public MutableLiveData<GetAudioPkScoresRsp> getPkScoresLiveData() {
        return mPkScoresLiveData;
    }

    /**
     * Destroys the manager shared through AudioPkMgr.getInstance(), which this view model also
     * reads in getPKStatusSubject and getAudioPkScores.
     */
    public void onDestroyView() {
        mAudioPkMgr.destroy();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}

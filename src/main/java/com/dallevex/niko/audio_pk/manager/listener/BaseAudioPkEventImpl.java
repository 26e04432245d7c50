/*
 * Concrete implementation of every OnAudioPkEventListener callback with an empty body, matching
 * the interface defaults. Because it is a class, callers can extend it anonymously and override
 * only the events they handle, as the content presenter does for PK results.
 */
package com.dallevex.niko.audio_pk.manager.listener;

import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkPunOver;
import com.duowan.Show.NoticeAudioPkPunStart;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeAudioPkTeamEvent;
import com.duowan.Show.NoticeAutioPkScoreChange;

public class BaseAudioPkEventImpl implements OnAudioPkEventListener {
    @Override
    public void onAudioPkApplyEvent(NoticeAudioPkApply rsp) {
    }

    @Override
    public void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp rsp) {
    }

    @Override
    public void onAudioPkStartEvent(NoticeAudioPkStart rsp) {
    }

    @Override
    public void onAudioPkStopEvent(NoticeAudioPkStop rsp) {
    }

    @Override
    public void onAudioPkResultEvent(NoticeAudioPkResult rsp) {
    }

    @Override
    public void onAudioPkPunStartEvent(NoticeAudioPkPunStart rsp) {
    }

    @Override
    public void onAudioPkPunOverEvent(NoticeAudioPkPunOver rsp) {
    }

    @Override
    public void onAudioPkScoreChangeEvent(NoticeAutioPkScoreChange rsp) {
    }

    @Override
    public void onAudioPkTeamEvent(NoticeAudioPkTeamEvent rsp) {
    }

    /**
     * Unlike the other callbacks, this one carries no payload, so a listener learns only that team
     * info changed.
     */
    @Override
    public void onPkTeamInfoChange() {
    }
}

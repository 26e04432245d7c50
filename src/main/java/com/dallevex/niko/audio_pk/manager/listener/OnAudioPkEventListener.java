/*
 * Callback contract for audio PK events: one method per server notice type, one for the room-info
 * response and a parameterless team-info change signal. Every method has an empty default body, so
 * an implementer overrides only what it needs. The presenter registers such a listener through
 * AudioPkMgr.addAudioPkEventListener.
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

public interface OnAudioPkEventListener {
   default void onAudioPkApplyEvent(NoticeAudioPkApply rsp) {
    }

   default void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp rsp) {
    }

   default void onAudioPkStartEvent(NoticeAudioPkStart rsp) {
    }

   default void onAudioPkStopEvent(NoticeAudioPkStop rsp) {
    }

   default void onAudioPkResultEvent(NoticeAudioPkResult rsp) {
    }

   default void onAudioPkPunStartEvent(NoticeAudioPkPunStart rsp) {
    }

   default void onAudioPkPunOverEvent(NoticeAudioPkPunOver rsp) {
    }

   default void onAudioPkScoreChangeEvent(NoticeAutioPkScoreChange rsp) {
    }

   default void onAudioPkTeamEvent(NoticeAudioPkTeamEvent rsp) {
    }

   default void onPkTeamInfoChange() {
    }
}

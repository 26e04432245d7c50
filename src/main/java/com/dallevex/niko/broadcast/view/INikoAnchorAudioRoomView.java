/*
 * Callback contract through which an anchor's audio room screen learns the results of mic invites,
 * mic-request replies, kicks, bans and seat locks, and learns when an audio PK stops.
 */
package com.dallevex.niko.broadcast.view;

import com.duowan.Show.NoticeAudioPkStop;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoAnchorAudioRoomView extends IBaseFragmentView {

    void inviteUserUpMicResult(boolean success);

    /**
     * 回复用户等麦请求
     */
    void responseUpMicRequestResult(boolean success);


    /**
     * These three default methods do nothing, so an implementer overrides only the results it
     * displays.
     */
    default void kickOutUserResult(boolean success) {}

    default void forbiddenUserResult(boolean success) {}

    default void lockSeatResult(boolean success) {}

    public void onAudioPkStopEvent(NoticeAudioPkStop notice);

}

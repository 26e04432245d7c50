/*
 * Callback contract for the anchor's audio live content: it shows or hides the PK view, tracks
 * users joining or leaving the waiting list, and handles invite replies, invite time-outs and PK
 * stop notices.
 */
package com.dallevex.niko.broadcast.view;

import com.duowan.Show.McUser;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeMcResponse;

import huya.com.libcommon.view.base.IBaseFragmentView;

public interface INikoAnchorLiveAudioContentView extends IBaseFragmentView {

    void showPkFragment();

    void hidePkFragment();

    void onUserJoinWaitingList(McUser user);

    void onUserLeaveWaitingList(McUser user);

    /**
     * The reply notice comes with a boolean result; the time-out callback below carries no data.
     */
    void onInviteResponse(boolean result, NoticeMcResponse response);

    void onInviteResponseTimeOut();

    public void onAudioPkStopEvent(NoticeAudioPkStop notice);

}

/*
 * Call state is available both as a snapshot through getState and as a BehaviorSubject, which
 * replays the latest state to each new subscriber.
 */
package com.dallevex.niko.multimedia_chat.manager.base;

import com.dallevex.niko.multimedia_chat.manager.bean.NikoCallStateInfo;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 一方（主叫或被叫）的通话操作与状态
 */
public interface INikoCallMgr {

    /**
     * @param isAudio true 为音频通话，false 为视频通话
     */
    void invite(long otherUid, long otherRoomId, boolean isAudio);

    /**
     * The channel-based calls below take the id of a call's channel rather than the other user's
     * id.
     */
    void cancelInvite(long channelId);

    void destroy();

    void refuse(long channelId);

    void accept(long channelId);

    void pvpConfig(long channelId, int type, int value);

    void stop();

    NikoCallStateInfo getState();

    BehaviorSubject<NikoCallStateInfo> getChatStateSubject();
}

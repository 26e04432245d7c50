package com.dallevex.niko.livingroom.manager.audio_room.listener;

import com.duowan.Show.McUser;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;

import java.util.List;

/**
 * 语音房事件监听器
 */
public interface OnAudioRoomEventListener {

    /**
     * 麦序更新
     */
    void onUserUpMic(SeatInfo info);

    /**
     * 用户下麦
     */
    void onUserDownMic(SeatInfo info);

    /**
     * 连麦者魅力更新
     */
    void onMicUserCharmChanged(SeatInfo info);

    /**
     * 主播魅力更新
     */
    void onAnchorCharmChanged(SeatInfo info);

    /**
     * 房间魅力更新
     */
    void onRoomCharmChanged(int roomCharm);

    /**
     * 用户禁麦/开麦
     */
    void onSpeakChanged(SeatInfo info);

    /**
     * 本人能否自主上麦
     */
    void onAutoUpMicStateChanged(boolean canAutoUpMic);

    /**
     * 麦位的锁定状态改变
     */
    void onMicLockChanged(SeatInfo info);

    /**
     * 麦上用户正在说话
     */
    void onMicUserSpeaking(List<Integer> uidList);

    /**
     * 主播正在说话
     */
    void onAnchorSpeaking();

    /**
     * 请求上麦的队列中有用户加入
     */
    void onUserJoinWaitingList(McUser user);

    /**
     * 用户在等待队列中退出
     */
    void onUserLeaveWaitingList(McUser user);

    /**
     * 主播信息改变
     */
    void onAnchorSeatInfoChanged(SeatInfo info);
}

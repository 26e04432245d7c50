/*
 * Events for one voice room, each with the room's session id first: login result, user changes,
 * kicks, capture errors, publish readiness and status, and capture and render volumes.
 */
package com.dallevex.sdk.api;

import java.util.Map;

/**
 * HYVoiceRoomCreator hands this listener to each room it creates in loginRoom, startMicTest and
 * checkMicTest.
 */
public interface IHYVoiceRoomListener {
    // 进入房间结果
    void onLoginStatus(long sessionId, int status);

    //房间用户变化
    void onUserChange(long sessionId, boolean state, Map<Long, Long> matrix);

    //被服务器踢出
    void onKickByServer(long sessionId, long uType, long mobileType, String reason);

    // 音频采集错误
    void onAudioCaptureError(long sessionId, int errorCode);

    // 音频开始上传通知
    void onAudioPublishReady(long sessionId);

    // 音频上传状态通知 true成功，false失败
    void onAudioPublishStatus(long sessionId, boolean success);

    //麦克风采集音量
    void onAudioCaptureVolume(long sessionId, int volume);

    //其他用户的播放音量
    void onAudioRenderVolume(long sessionId, long uid, long userSessionId, int volume);
}

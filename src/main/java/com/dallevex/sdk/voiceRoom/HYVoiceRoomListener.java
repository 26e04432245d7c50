/*
 * Implements the voice-room listener callbacks shown here with empty bodies, so an instance
 * ignores all these events. A caller can subclass it and override only the callbacks it needs, as
 * with the listener that HYVoiceRoomDownloadStream calls.
 */
package com.dallevex.sdk.voiceRoom;

import com.dallevex.sdk.api.IHYVoiceRoomListener;

import java.util.Map;

public class HYVoiceRoomListener implements IHYVoiceRoomListener {
    @Override
    public void onLoginStatus(long roomId, int status) {

    }

    @Override
    public void onKickByServer(long roomId, long uid, long sessionId, String kickReason) {

    }

    @Override
    public void onUserChange(long roomId, boolean isJoin, Map<Long, Long> userMap) {

    }

    @Override
    public void onAudioPublishReady(long roomId) {

    }

    @Override
    public void onAudioPublishStatus(long roomId, boolean success) {

    }

    @Override
    public void onAudioCaptureVolume(long roomId, int volume) {

    }

    @Override
    public void onAudioRenderVolume(long roomId, long uid, long sessionId, int volume) {

    }

    @Override
    public void onAudioCaptureError(long roomId, int errorType) {
    }
}

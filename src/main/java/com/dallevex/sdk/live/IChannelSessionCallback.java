package com.dallevex.sdk.live;

import com.dallevex.sdk.api.IHYSignalStreamReqListener;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomDownloadStreamListener;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomUploadStreamListener;

/**
 * Receives what the native channel session reports: media events by type with their payload,
 * decoded video frames, and the per-stream listeners those events are routed to.
 */
public interface IChannelSessionCallback {
    void onMediaEvent(int event, byte[] data);

    void onDecodedVideoData(byte[] data);

    void setSignalStreamReqListener(long streamId, IHYSignalStreamReqListener listener);

    void setVoiceRoomDownloadStreamListener(long streamId, IHYVoiceRoomDownloadStreamListener listener);

    void setVoiceRoomUploadStreamListener(long streamId, IHYVoiceRoomUploadStreamListener listener);
}

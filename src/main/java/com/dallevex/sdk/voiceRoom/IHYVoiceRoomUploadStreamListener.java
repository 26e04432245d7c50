package com.dallevex.sdk.voiceRoom;

/**
 * Callbacks from the media layer for an upload stream. Implementers must compare streamId
 * themselves, because the callbacks are keyed only by that id.
 */
public interface IHYVoiceRoomUploadStreamListener {

    /**
     * 音频可以上行
     *
     * @param streamId
     */
    public void onPublishReady(long streamId);

    /**
     * 音频上行状态通知
     *
     * @param streamId
     * @param status     上行状态
     * @param uploadType 上行类型 0:视频  1:音频
     */
    public void onPublishStatus(long streamId, int status, int uploadType);
}

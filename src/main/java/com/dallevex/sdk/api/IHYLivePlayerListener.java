/*
 * Callback contract for a live player. Implementers receive stream-switch and play events, decoded
 * video and audio data, render volumes, error and abnormality reports, and statistics, most tied
 * to a HYLivePlayer, a channel or a uid. Every method returns void, so data flows only toward the
 * implementer. Many payloads are maps or arrays keyed by raw numbers or strings. onSetVpListResult
 * here takes a code and an error text, unlike the single int in the publish listener's method of
 * the same name.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.YCMessage;

import java.util.List;
import java.util.Map;

/**
 *     核心组件的回调接口（播放）
 */
public interface IHYLivePlayerListener {
    /**
     * 配置下发后的回调消息
     * @param code 音视频配置信息下发结果
     * @param error 错误信息
     */
    void onSetVpListResult(int code, String error);

    //切换流结果回调消息
    void onSwitchStreamResult(HYLivePlayer player, boolean success, YCMessage.SwitchStreamResult.ErrorCode errorCode, boolean extraFlag, int extraCode);

    //开始自动切换流
    void onStartAutoStreamSwitch(HYLivePlayer player, int from, int to);

    //播放事件回调
    void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType);

    //更新软硬件解码消息
    void onVideoCodeType(int videoType);

    // 录音回调信息
    void onRecorderRecord(int recorderId, String filePath, int duration);

    /**
     * Status counterpart of onRecorderRecord, keyed by the same recorderId and adding an error
     * code and a file path.
     */
    void onRecorderStatus(int recorderId, int recorderStatus, int error, String filePath);

    // flv回调信息
    void onFlvOverHttpStatus(int streamId, int status, int code, int extra, byte[] data, int dataLen);

    // 直播流错误回调
    void onError(HYLivePlayer player, HYConstant.LivePlayerError error);

    // 视频发送异常
    void onVideoSendAbnormality(int type, long uid, long sessionId, int dropPublishFps, int errorPublishFps,
                                Map<Byte,Integer> statistics, Map<Byte,String> releaseReason);

    /**
     * Parameter names repeat those of onVideoSendAbnormality, but here every value is a plain int.
     */
    void onVideoDecodeSlowNotify(int type, int duration, int statistics, int errorPublishFps, int releaseReason);

    /**
     * Reports a numeric stage together with a long time value.
     */
    void onVideoStageTime(int stage, long time);

    /**
     * Six unnamed int values, so implementers depend on argument order alone.
     */
    void onVideoFrameLossNotify(int arg0, int arg1, int arg2, int arg3, int arg4, int arg5);

    //统计信息回调
    void onStatistic(String uid, String[] kinds, String[] bitrate);

    //无视频信息回调
    void onNoVideoInfo(int channelId);

    //播放状态回调
    void onPlayStatus(HYLivePlayer livePlayer, int livePlayerState);

    //视频链路信息回调
    void onVideoLinkInfoNotify(int channelID, int currentClarity);

    //解码后的视频数据
    void onDecodedVideoData(HYConstant.HYDecodedVideoData videoData);


    //P2P统计信息回调
    void onVideoP2PStatInfo(int reportType, int linkType, int p2pSuccTime, long connectStun, int p2pBytes,
                            int consumeTime, int costTime, Map<String, Integer> ipPort,
                            Map<String, Integer> streamInfo, Map<Integer, Long> relayedStat,Map<String, String> mapIpInfo);

    //观看统计回调
    void onVideoViewerStat(long anchorUid, Map<Integer, Integer> acceptance, Map<Long, YCMessage.StreamStatInfo> schedStat,
                           String clientToApp, String appToClient, int healthScore , int baseBitrate, String statJson);

    //视频元信息回调
    void onVideoMetaInfoNotify(int videoWidth, int videoHeight);

    //传输时间信息回调
    void onTransTimeInfo(int resetWaterMarkBuffer, Map<Integer,Integer> waterMarkValue);

    //解码后的音频数据回调
    void onDecodedAudioData(int refSampleRate,int channels, int bitsPerSample, byte[] data);

    //播放的音量回调
    void onVoiceRenderVolume(long id, int volumeValue);

    /**
     * Despite its name, it carries a current time and a time scale, not a volume.
     */
    void onAudioRenderVolume(long currentTime, int timeScale);

    //混音音量回调
    void onMixAudioVolume(Map<Long,Integer> Volumes);
    //cdn流量回调
    void onCdnRate(int publishId, int flvId, int type, int dataRate);
    //流延迟统计回调
    void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> StreamStatics);
}

/*
 * Callback contract for the publishing side. It covers encoded audio and video output, the
 * readiness and status of each track, RTMP connection state, bitrate and clarity changes, link and
 * encoder errors, and cloud stream task results. All methods return void, and most report through
 * int codes.
 */
package com.dallevex.sdk.api;

import java.util.Map;

//核心组件的回调接口（推流）
public interface IHYLivePublishListener {

    // 视频编码回调
    void onEncodedVideoData(int videoType, long videoPts, long videoDts, int videoFlag, byte[] videoByte);

    // 音频编码回调
    void onEncodedAudioData(int audioType, long sampleRate, byte[] audioByte);

    //外接设备插入回调
    void onExternalDevicePlug();

    // 音频发布就绪
    void onAudioPublishReady(int audioType);

    /**
     * Passed as the only argument of onRtmpPublishStatus; a switch over it should cover all eight
     * constants.
     */
    enum PublishStatus {
        kConnectSuccess,
        kBadUrl,
        kConnectError,
        kInvalidStream,
        kWaitTimeout,
        kSendError,
        kNetStateGood,
        kNetStateBad,
    }
    // RTMP推流状态回调
    void onRtmpPublishStatus(PublishStatus status);

    /**
     * Audio status arrives as an int, not as a PublishStatus.
     */
    void onAudioPublishStatus(int audioType);

    void onUploadFlow(int value);

    //音频采集的音量回调
    void onAudioCaptureVolume(int value);

    // 上行测试报告
    void onUploadTestReport(int value);

    //设置音视频服务器的回调
    void onSetVpListResult(int value);

    //视频发布就绪
    void onVideoPublishReady(int videoType);
    //视频发布状态
    void onVideoPublishStatus(int videoType);
    //视频编码错误
    void onEncodeVideoError();

    //视频码率调整通知
    void onVideoBitrateChange(int videoBitrate);

    //清晰度配置变化回调
    void onClarityConfigChange(int currentClarity, int nextClarity);

    //视频请求I帧
    void onVideoRequireAnIFrame();

    //RTMP需要重连
    void onRtmpNeedReconnection();

    // 视频连接失败
    void onVideoLinkError();

    //视频链路信息回调
    void onVideoLinkInfoNotify(int notifyTime, int sessionId);

    //音视频编码发生异常回调
    void onEncoderException(String msg);

    //云端流任务结果
    void onCloudStreamTaskRes(String roomId, int uid, int costTime, Map<String, String> msg);
}

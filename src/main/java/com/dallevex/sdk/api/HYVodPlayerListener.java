package com.dallevex.sdk.api;

import java.util.HashMap;
import java.util.List;

/**
 * Callbacks from the VOD player. Some methods take no player argument, so a listener shared by
 * several players cannot tell which one the call came from.
 */
public interface HYVodPlayerListener {
    /**
     * 播放状态改变通知
     */
    void onStateChanged(HYVODPlayer hyPlayer, HYConstant.VodPlayState state);

    /**
     * 获取切换码率状态
     *
     * @param switchState    0：切换播放流，成功；1：自适应ABR，切换播放流，成功；2：切换播放流，失败；3：自适应ABR，切换播放流，失败
     **/
    void onSwitchingState(HYVODPlayer hyPlayer, HYConstant.SwitchingState switchState);

    /**
     * 获取当前播放码率类型和码率
     *
     * @param type     码率类型
     * @param codeRate 码率
     */
    void onNowPlayCodeRateType(HYVODPlayer hyPlayer, long type, String codeRate);

    /**
     * 切码率成功请求封面
     */
    void onRenderStart(HYVODPlayer hyPlayer);

    /**
     * 缓冲通知
     *
     * @param bufferType  缓冲类型  0: 停止；1/-1：开始 2：缓冲已结束
     */
    void onBufferingChanged(HYVODPlayer hyPlayer, int bufferType);

    /**
     * 播放进度改变通知
     *
     * @param progress  pts,单位秒
     */
    void onPlaybackTimeChanged(HYVODPlayer hyPlayer, long progress);

    /**
     * 缓存播放时间改变通知
     *
     * @param pts pts
     */
    void onCacheTimeChanged(HYVODPlayer hyPlayer, long pts);

    /**
     * 精确缓存播放时间标记通知
     *
     * @param pts pts
     */
    void onCacheRomTime(int pts);

    /**
     * 播放总时长通知
     *
     * @param pts  elapsed_time_ms
     */
    void onPlaybackTotalTime(HYVODPlayer hyPlayer, long pts);

    /**
     * 播放画面大小通知
     */
    void onVideoSizeChanged(HYVODPlayer hyPlayer, int width, int height);

    /**
     * 播放的視頻旋轉角度
     */
    void onVideoRotateAngle(int videoRotationAngle);

    /**
     * 播放当前流支持的码率通知
     *
     * @param streamTypes bit_rate_type_list
     */
    void onCanSwitchingTypes(HYVODPlayer hyPlayer, List<Long> streamTypes);

    /**
     * 统计信息回调上报
     *
     * @param statistics_type 统计类型值
     * @param arrStrValues    统计信息
     */
    void onStatistic(HYConstant.VodStatisticsKey statistics_type, HashMap<String, Long> arrStrValues);

    /**
     * 画面分辨率及帧率信息
     */
    void onPlayRenderInfo(HYVODPlayer hyPlayer, int fps);

    /**
     * 播放出错回调
     *
     * @param resultCode 错误码
     */
    void onError(HYVODPlayer hyPlayer, HYConstant.VodErrorCode resultCode, int category);

    /**
     * 播放直播录制回调
     */
    void onRecorderRecord(int data, String data2, int recorderCode);

    /**
     * No description is given; the four values are passed through unchanged from the recorder
     * status report.
     */
    void onRecorderStatus(int type, int subtype, int errorcode, final String msg);
}

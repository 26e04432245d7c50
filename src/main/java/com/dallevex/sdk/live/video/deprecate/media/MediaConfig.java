/*
 * Keeps the current playback strategy and decoder type and sends integer key/value settings to the
 * media engine. Each engine setting goes through setConfigs, which copies the map and sends it as
 * one YCSetConfigs request via HYMedia. setMediaStrategy stores the strategy, reruns init to
 * resend the defaults, then applies the strategy's decoder type.
 */
package com.dallevex.sdk.live.video.deprecate.media;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXConfig;
import com.dallevex.sdk.live.video.deprecate.api.IMediaConfig;
import com.dallevex.sdk.live.video.deprecate.api.MediaConstant;
import com.dallevex.sdk.live.video.deprecate.api.MediaStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 播放相关配置
 * 播放策略配置
 */
public class MediaConfig implements IMediaConfig {

    private MediaStrategy.IMediaStrategy mMediaStrategy;

    private int mDecoderType;

    private static int appId;

    private static String TAG = MediaConstant.TAG.Config;

    public void init() {
        // 123: 硬解开关
        setConfig(123, OMXConfig.isSwitchOn() ? 1 : 0);
        setAutoSubscribeVideoStream(MediaConstant.AUTO_SUBSCRIBE_VIDEO_STREAM);
        setDecoderType(MediaConstant.DEFAULT_DECODER_TYPE);

        // These three pairs go out in one request, while the two single-key settings above each
        // send their own.
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(305, 1);
        configs.put(201, 5);
        configs.put(337, 1);
        setConfigs(appId, configs);
    }

    @Override
    public void setMediaStrategy(MediaStrategy.IMediaStrategy strategy) {
        this.mMediaStrategy = strategy;
        // init resets the decoder type to the default, so the strategy's type must be set after it
        // or it would be overwritten.
        init();
        setDecoderType(strategy.decoderType());
    }

    @Override
    public MediaStrategy.IMediaStrategy getMediaStrategy() {
        return mMediaStrategy;
    }

    @Override
    public int getDecoderType() {
        return mDecoderType;
    }

    @Override
    public void setDecoderType(int type) {
        YCLog.info(TAG, "setDecoderType(%d)", type);
        this.mDecoderType = type;
    }

    @Override
    public boolean isEnableHardDecode() {
        return OMXConfig.isSwitchOn();
    }

    @Override
    public void setEnableHardDecode(boolean isEnable) {
        YCLog.info(TAG, "setEnableHardDecode %b", isEnable);
        // OMXConfig is updated first, then key 123 sends the same value to the engine; this class
        // keeps no copy of the flag.
        OMXConfig.switchOMX(isEnable, false);
        setConfig(123, isEnable ? 1 : 0);
    }

    @Override
    public void setAutoSubscribeVideoStream(boolean isAuto) {
        setConfig(111, isAuto ? 1 : 0);
    }

    @Override
    public void setConfigs(int appId, Map<Integer, Integer> configs) {
        // Copying into a new map means later changes to the caller's map do not reach the request.
        Map<Integer, Integer> taskConfigs = new HashMap<>();
        taskConfigs.putAll(configs);
        YCLog.info(TAG, "setConfig");
        // An empty map logs only the header line and still sends a request.
        Iterator iterator = configs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            YCLog.info(TAG, "key:%d,value:%d", entry.getKey(), entry.getValue());
        }
        YCMediaRequest.YCSetConfigs request2 = new YCMediaRequest.YCSetConfigs(appId, taskConfigs);
        HYMedia.getInstance().requestMethod(request2);
    }

    @Override
    public void setConfig(int key, int value) {
        // For example, setConfig(123, 1) sends {123=1} as its own request with the class-wide
        // appId.
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(key, value);
        setConfigs(appId, configs);
    }

    @Override
    public void setUseOurOMX(boolean isOMX) {
        OMXConfig.switchOMX(isOMX, true);
    }

    @Override
    public int getConfig(int key) {
        return 0;
    }
}

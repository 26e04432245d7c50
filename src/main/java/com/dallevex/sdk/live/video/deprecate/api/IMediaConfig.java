/*
 * Playback configuration contract, implemented by MediaConfig: the current MediaStrategy, decoder
 * type, hard-decode switch and integer key/value engine settings, where setConfigs sends several
 * pairs for an app id at once.
 */
package com.dallevex.sdk.live.video.deprecate.api;

import java.util.Map;

public interface IMediaConfig {

    /**
     * 设置当前的播放策略
     */
    void setMediaStrategy(MediaStrategy.IMediaStrategy strategy);

    MediaStrategy.IMediaStrategy getMediaStrategy();

    // 获取解码类型
    int getDecoderType();

    // 设置解码类型
    void setDecoderType(int type);

    boolean isEnableHardDecode();

    void setEnableHardDecode(boolean enable);

    void setConfigs(int appId, Map<Integer, Integer> configs);

    void setConfig(int key, int value);

    int getConfig(int key);

    void setUseOurOMX(boolean isOMX);

    void setAutoSubscribeVideoStream(boolean isAuto);

}

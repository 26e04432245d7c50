/*
 * Lets HYLinkMic hand each newly created stream player to its caller.
 */
package com.dallevex.sdk.api;

public interface HYLinkMicListener {
    // 在开始播放之后的某个流创建完成后，可以对livePlayer设置参数
    void onLivePlayerCreated(String streamName, HYLivePlayer livePlayer);
}

/*
 * Calls from a player to its manager: connect maps a VideoUri to a RenderChannel, subscribe calls
 * take that channel, and disconnect takes the URI; the rest report decode switches, first-frame
 * time and SEI data.
 */
package com.dallevex.sdk.live.video.deprecate.api;

import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderChannel;

public interface IVideoManagerListener {

    RenderChannel connect(VideoUri uri);

    void unsubscribeVideoIfNeed(RenderChannel channel);

    void subscribeVideoIfNeed(RenderChannel channel);

    void switchDecodeWay(boolean isHardware, VideoUri uri);

    void disconnect(VideoUri uri);

    void onFirstFrameRenderEnd(long costTime);

    void onRenderFrameSei(byte[] seiData, int seiDataSize, int renderIp, int renderPort, int remdbDelay);
}

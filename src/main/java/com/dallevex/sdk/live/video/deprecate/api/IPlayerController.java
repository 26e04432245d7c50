/*
 * Adds lifecycle and decode control to the render calls of IRenderController: release, a
 * play-state listener, render-type switching and hardware decoding toggles.
 */
package com.dallevex.sdk.live.video.deprecate.api;

public interface IPlayerController extends IRenderController {

    void release();

    void setOnPlayStateChangedListener(IPlayListener listener);

    boolean isPlaying();

    void switchRenderType(int renderType);

    MediaState.PlayState getMediaPlayState();

    long getVideoRenderPts(long pts);

    void enableHardwareDecode(boolean isEnable);

    void switchHardwareDecode(boolean isEnable, boolean isNeedRestartDecode);

}

package com.dallevex.sdk.live.video.deprecate.media.videoView;

import android.view.View;

import com.dallevex.sdk.live.video.deprecate.api.IPlayListener;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.api.MediaState;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;

/**
 * No-op IVideoView: every call is ignored and getters return null, zero or false, so callers must
 * handle a null real view.
 */
public class VideoView implements IVideoView {
    @Override
    public void init(boolean isTextureView) {
        // just keep quit
    }

    @Override
    public View getRealView() {
        return null;
    }

    @Override
    public RenderAgent getRenderAgent() {
        return null;
    }

    @Override
    public void setLifeCycleCallback(RenderAgent.LifeCycleCallback callback) {
        // just keep quit
    }

    @Override
    public boolean isPlaying() {
        // just keep quit
        return false;
    }

    @Override
    public MediaState.PlayState getMediaPlayState() {
        // Always reports a fresh play state built from code 103 and never reflects real playback.
        return new MediaState.PlayState(103);
    }

    @Override
    public void release() {
        // just keep quit
    }

    @Override
    public void setOnPlayStateChangedListener(IPlayListener playListener) {
        // just keep quit
    }

    @Override
    public void enableHardwareDecode(boolean enable) {
        // just keep quit
    }

    @Override
    public long getVideoRenderPts(long playerPts) {
        // just keep quit
        return 0;
    }

    @Override
    public int getVideoWidth() {
        // just keep quit
        return 0;
    }

    @Override
    public int getViedoHeight() {
        // just keep quit
        return 0;
    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType scale) {
        // just keep quit
    }

    @Override
    public void setVideoRotate(float angle) {
        // just keep quit
    }

    @Override
    public void setRotate(float angle, float roationX, float rotationY) {
        // just keep quit
    }

    @Override
    public void setVideoOffset(int videoLeft, int videoTop, int videoCenterX, int videoCenterY) {
        // just keep quit
    }

    @Override
    public void setScale(float scale) {
        // just keep quit
    }

    @Override
    public void setUseDoubleScreen(boolean isDoubleScreen) {
        // just keep quit
    }

    @Override
    public void switchHardwareDecode(boolean isHardDecode, boolean isReInit) {
        // just keep quit
    }

    @Override
    public void setUseAsteroid(boolean enable) {
        // just keep quit
    }

    @Override
    public void switchRenderType(int render_param) {
        // just keep quit
    }

    @Override
    public void captureFrame(int width, int height, IVideoPlayer.CaptureFrameCallback callback) {
        // just keep quit
    }

    @Override
    public void setVideoStyle(long videoStyle) {
        // just keep quit
    }

    @Override
    public boolean needConsumeFrame() {
        return false;
    }

    @Override
    public void consumeFrame() {
        // just keep quit
    }

    @Override
    public void setRenderType(int renderType) {
        // just keep quit
    }

    @Override
    public View getView() {
        // just keep quit
        return null;
    }

    @Override
    public void setRenderListener(IRenderListener renderListener) {
        // just keep quit
    }

    @Override
    public void pause() {
        // just keep quit
    }

    @Override
    public void start() {
        // just keep quit
    }

    @Override
    public void stop() {
        // just keep quit
    }

    @Override
    public void resume() {
        // just keep quit
    }

    @Override
    public void onViewLifeCreate() {

    }

    @Override
    public void onViewLifeStop() {

    }

    @Override
    public void onViewLifeRelease() {

    }

    @Override
    public void onViewLifePause() {

    }

    @Override
    public void onViewLifeResume() {

    }

    @Override
    public void setPortrait(boolean isPortrait) {

    }

    @Override
    public void setParentSize(int width, int height) {

    }
}

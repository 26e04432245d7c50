/*
 * Gives every HYVodPlayerListener callback an empty body, so a listener can extend this class and
 * override only the events it needs; any callback not overridden is silently ignored.
 */
package com.dallevex.sdk.api;

import java.util.HashMap;
import java.util.List;

public class HYVodPlayerListenerAdapter implements HYVodPlayerListener {
    /**
     * State changes are dropped unless a subclass overrides this.
     */
    @Override
    public void onStateChanged(HYVODPlayer hyPlayer, HYConstant.VodPlayState state) {
    }

    @Override
    public void onSwitchingState(HYVODPlayer hyPlayer, HYConstant.SwitchingState switchState) {
    }

    @Override
    public void onNowPlayCodeRateType(HYVODPlayer hyPlayer, long type, String codeRate) {
    }

    @Override
    public void onRenderStart(HYVODPlayer hyPlayer) {
    }

    @Override
    public void onBufferingChanged(HYVODPlayer hyPlayer, int bufferType) {
    }

    @Override
    public void onPlaybackTimeChanged(HYVODPlayer hyPlayer, long progress) {
    }

    @Override
    public void onCacheTimeChanged(HYVODPlayer hyPlayer, long pts) {

    }

    @Override
    public void onCacheRomTime(int pts) {

    }

    @Override
    public void onPlaybackTotalTime(HYVODPlayer hyPlayer, long pts) {
    }

    @Override
    public void onVideoSizeChanged(HYVODPlayer hyPlayer, int width, int height) {
    }

    @Override
    public void onVideoRotateAngle(int videoRotationAngle) {
    }

    @Override
    public void onCanSwitchingTypes(HYVODPlayer hyPlayer, List<Long> streamTypes) {
    }

    @Override
    public void onStatistic(HYConstant.VodStatisticsKey statistics_type, HashMap<String, Long> arrStrValues) {
    }

    @Override
    public void onPlayRenderInfo(HYVODPlayer hyPlayer, int fps) {
    }

    /**
     * Playback errors are discarded by default; override this to observe failures and their
     * category.
     */
    @Override
    public void onError(HYVODPlayer hyPlayer, HYConstant.VodErrorCode resultCode, int category) {
    }

    @Override
    public void onRecorderRecord(int data, String data2, int recorderCode) {
    }

    /**
     * Recorder status, including its error code and message, is also discarded by default.
     */
    @Override
    public void onRecorderStatus(int type, int subtype, int errorcode, String msg) {
    }
}

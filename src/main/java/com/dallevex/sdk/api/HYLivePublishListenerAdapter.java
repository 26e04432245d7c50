/*
 * Supplies a do-nothing implementation of the publish listener interface: each callback body is
 * empty, so a subclass overrides only the publish, encoder, bitrate and upload events it needs. No
 * state is held and no method depends on another.
 */
package com.dallevex.sdk.api;

import java.util.Map;

/**
 * Live publish listener adapter which implements {@link IHYLivePublishListener} interface without
 * any real result(do nothing). Just override what you need.
 */

public class HYLivePublishListenerAdapter implements IHYLivePublishListener {
    @Override
    public void onAudioCaptureVolume(int volume) {

    }

    @Override
    public void onVideoPublishStatus(int result) {
    }

    @Override
    public void onAudioPublishStatus(int result) {
    }

    @Override
    public void onVideoPublishReady(int errorCode) {
    }

    @Override
    public void onAudioPublishReady(int errorCode) {
    }

    /**
     * Left empty, a request for a key frame is ignored unless a subclass overrides this and acts
     * on it.
     */
    @Override
    public void onVideoRequireAnIFrame() {
    }

    @Override
    public void onVideoBitrateChange(int bitrate) {
    }

    @Override
    public void onClarityConfigChange(int clarityType, int bitrate) {

    }

    @Override
    public void onExternalDevicePlug() {
    }

    @Override
    public void onEncoderException(String msg) {
    }

    @Override
    public void onRtmpPublishStatus(PublishStatus status) {
    }

    /**
     * Encoded frames reach the application only through an override of this and
     * onEncodedAudioData; the base versions discard the byte arrays.
     */
    @Override
    public void onEncodedVideoData(int media_type, long pts, long dts, int streamTypeFlag, byte[] data) {
    }

    @Override
    public void onEncodedAudioData(int codeType, long pts, byte[] data) {
    }

    @Override
    public void onVideoLinkError() {

    }

    @Override
    public void onUploadFlow(int kbytes) {

    }

    @Override
    public void onSetVpListResult(int code){
    }

    @Override
    public void onVideoLinkInfoNotify(int videoPktLoss, int audioPktLoss) {

    }

    @Override
    public void onEncodeVideoError() {

    }

    @Override
    public void onRtmpNeedReconnection() {

    }

    @Override
    public void onUploadTestReport(int pktCount) {

    }

    @Override
    public void onCloudStreamTaskRes(String taskId, int result, int errorCode, Map<String, String> extra) {
    }
}

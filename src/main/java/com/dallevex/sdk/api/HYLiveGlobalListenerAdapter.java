/*
 * Implements IHYLiveGlobalListener with an empty body for every callback. A subclass can override
 * just the SDK events it needs, such as init results, login checks, server time sync, audio
 * playback data or audio device changes.
 */
package com.dallevex.sdk.api;

public class HYLiveGlobalListenerAdapter implements IHYLiveGlobalListener {
    @Override
    public void onSdkInitResult(boolean isSuccess) {

    }

    @Override
    public void onMediaSdkReady(long uid, long serialHash, int code) {

    }

    @Override
    public void onLoginVerify(int code) {

    }

    @Override
    public void onNoAvailableVPInfo(int type, long uid, long sid, int code) {

    }

    @Override
    public void onHYStreamServerTimeSync(long timestamp, long serverTime) {

    }

    @Override
    public void onAudioPlaybackData(int pcmLen, long timestamp, byte[] datas) {

    }

    @Override
    public void onUsbAudioDeviceReconnectResult(int i) {

    }

    @Override
    public void onAudioBluetoothConnect(int status) {

    }

    @Override
    public void onAudioHeadsetPlug(int status) {

    }

    @Override
    public void onAudioUsbOtgPlug(int status) {

    }
}

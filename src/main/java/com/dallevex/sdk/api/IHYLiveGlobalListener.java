/*
 * Process-level callbacks not tied to a player or room: SDK init and login checks, media
 * readiness, playback audio data, audio device plug changes and server time sync. The device
 * callbacks pass int flags rather than booleans.
 */
package com.dallevex.sdk.api;

//核心组件的全局回调接口
public interface IHYLiveGlobalListener {
    /**
     * SDK初始化结果回调
     * @param ret true表示初始化成功
     */
    void onSdkInitResult(boolean ret);

    // 登录校验结果
    void onLoginVerify(int result);

    // 媒体SDK就绪回调
    void onMediaSdkReady(long sessionId, long uid, int onlpsInfoSize);

    void onNoAvailableVPInfo(int appid, long sessionId, long uid, int logonRes);

    //音频播放数据的回调
    void onAudioPlaybackData(int samplerate, long timestamp, byte[] byteBuffer);

    // 线控耳机插拔的回调
    void onAudioHeadsetPlug(int isPlug);

    // 蓝牙音频设备连接的回调
    void onAudioBluetoothConnect(int isBluetooth);

    // 服务器时间同步回调
    void onHYStreamServerTimeSync(long startSystemTime, long startServerTime);

    // USB音频设备重连结果
    void onUsbAudioDeviceReconnectResult(int result);

    /**
     * Same int flag style as the headset and Bluetooth callbacks.
     */
    void onAudioUsbOtgPlug(int isUsb);
}

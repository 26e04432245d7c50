/*
 * Wraps one voice room as a pair of streams, one for download and one for upload, that share a
 * single stream ID from HYMedia. Login, logout and per-user muting and volume go to the download
 * stream, while microphone, ear-back and audio pushing go to the upload stream; auto gain and
 * noise suppression go straight to HYMedia. A listener is kept and handed to the upload stream
 * when the upload channel opens. After release the stream fields are null, so every method that
 * uses a stream except logout throws NullPointerException.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomDownloadStream;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomListener;
import com.dallevex.sdk.voiceRoom.HYVoiceRoomUploadStream;

public class HYVoiceRoom {
    private static final String TAG = "HYSDK/HYVoiceRoom";

    /**
     * Each call builds a new room; no instance is shared or cached.
     */
    public static HYVoiceRoom create(long joinUid) {
        return new HYVoiceRoom(joinUid);
    }

    private HYVoiceRoomDownloadStream mDownloadStream;
    private HYVoiceRoomUploadStream mUpStream;
    private IHYVoiceRoomListener mListener;

    private HYVoiceRoom(long joinUid) {
        // joinUid 42 with a hashCode of 6699 gives " [HYVoiceRoom-42@6699]", so two rooms for the
        // same user usually get different tags.
        String streamTag = " [HYVoiceRoom-" + joinUid + "@" + hashCode() + "]";
        long streamId = HYMedia.getInstance().generateStreamId(streamTag,0);

        mDownloadStream = HYVoiceRoomDownloadStream.create(joinUid, streamId, this);
        mUpStream = HYVoiceRoomUploadStream.create(joinUid, streamId, this);
        // Default listener, replaced by login or setListener.
        mListener = new HYVoiceRoomListener();

    }

    public void release() {
        // A second release throws NullPointerException because the streams are already null.
        mDownloadStream.release();
        mUpStream.release();

        mDownloadStream = null;
        mUpStream = null;
        mListener = null;
    }

    /**
     * 设置房间参数，加入频道，进入房间
     *
     * @param config  yclivebase基础信息
     */
    public void login(HYConstant.HYVoiceRoomLoginConfig config, IHYVoiceRoomListener listener) {
        // Stored so a later openAudioUploadChannel hands the same listener to the upload stream.
        mListener = listener;
        mDownloadStream.login(config, listener);
    }

    /**
     * 离开房间频道，关闭音频
     */
    public void logout() {
        if (mUpStream != null) {
            // The audio module closes before the upload channel, and then the download stream logs
            // out.
            mUpStream.closeAudioModule();
            mUpStream.closeAudioUploadChannel();
        }
        if (mDownloadStream != null) {
            mDownloadStream.logout();
        }
    }

    /**
     * 实时检测
     */
    public void checkMic(HYConstant.HYAudioUploadChannelConfig uploadInfo, IHYVoiceRoomListener listener) {
        // The listener goes to both streams but is not stored in mListener, so
        // openAudioUploadChannel keeps using the earlier one.
        mDownloadStream.setLister(listener);
        mUpStream.openAudioModule(uploadInfo, listener, HYVoiceRoomUploadStream.MicTesTMode.checkMicMode.getValue());
    }

    /**
     * 实时检测的 延时模式
     */
    public void startMicTest(HYConstant.HYAudioUploadChannelConfig uploadInfo, IHYVoiceRoomListener listener) {
        mDownloadStream.setLister(listener);
        // Same as checkMic except for the audio test mode value passed to the upload stream.
        mUpStream.openAudioModule(uploadInfo, listener, HYVoiceRoomUploadStream.MicTesTMode.audioTestMode.getValue());
    }

    /**
     * 结束实时检测，关闭音频
     */
    public void stopMicTest() {
        mUpStream.closeAudioModule();
    }

    /**
     * 开启耳返
     */
    public void enableEarBack(boolean enable) {
        mUpStream.enableEarBack(enable);
    }

    /**
     * 设置耳返音量
     */
    public void setEarBackVolume(int volume) {
        mUpStream.setPlaybackVolume(volume);
    }

    /**
     * 设置监听器
     */
    public void setListener(IHYVoiceRoomListener listener) {
        mListener = listener;
    }

    /**
     * 开启自动增益
     */
    public void enableAutoGain(boolean enable) {
        // Acts on the shared HYMedia instance rather than on this room's streams.
        HYMedia.getInstance().EnableAutoGainControl(enable);
    }

    /**
     * 开启音频降噪
     */
    public void enableNoiseSuppression(boolean enable) {
        HYMedia.getInstance().SetDenoise(enable);
    }

    /**
     * 静音指定用户
     *
     * @param uidMuted 对应数据流操作者，例如：小A静音小B本人，就填写小B
     */
    public void muteSpecificUser(long myUid, long uidMuted, boolean mute) {
        mDownloadStream.muteSpecificUser(myUid, uidMuted, mute);
    }

    /**
     * 静音房间所有人
     */
    public void muteAllUsers(boolean mute) {
        mDownloadStream.muteAllUsers(mute);
    }

    /**
     * 设置指定用户的 播放音量
     *
     * @param uidMuted 对应数据流操作者，例如：小A减小B的声音,则填写小B的Uid
     */
    public void setSpecificUserVolume(long myUid, long uidMuted, int volume) {
        mDownloadStream.setSpecificUserVolume(myUid, uidMuted, volume);
    }

    /**
     * 设置房间的 播放音量
     */
    public void setRoomVolume(int volume) {
        mDownloadStream.setRoomVolume(volume);
    }


    /**
     * 打开或者关闭麦克风
     *
     * @param open 若为true，则打开麦克风；若为false，则关闭麦克风
     */
    public void openMic(boolean open) {
        mUpStream.openMic(open);
    }

    /**
     * 设置麦克风的录音音量
     *
     * @param volume 录音音量 > 0 & < 100
     */
    public void setMicVolume(int volume) {
        mUpStream.setMicVolume(volume);
    }


    /**
     * 打开音频上传通道
     */
    public void openAudioUploadChannel(HYConstant.HYAudioUploadChannelConfig uploadInfo) {
        // Opens the module in the audio test mode with the stored listener and then the channel;
        // closeAudioUploadChannel undoes both in the same order.
        mUpStream.openAudioModule(uploadInfo, mListener, HYVoiceRoomUploadStream.MicTesTMode.audioTestMode.getValue());
        mUpStream.openAudioUploadChannel();

    }

    /**
     * 关闭音频上传通道
     */
    public void closeAudioUploadChannel() {
        mUpStream.closeAudioModule();
        mUpStream.closeAudioUploadChannel();
    }

    /**
     * 对接用户传rawData
     *
     * @param data      PCM 音频的数据，16bit采样，双通道
     * @param timestamp 以ms为单位的时间戳。
     */
    public boolean pushRawAudioData(byte[] data, long timestamp) {
        return mUpStream.pushRawAudioData(data, timestamp);
    }

    /**
     * 对接用户传encodedData
     *
     * @param data      编码后的流数据
     * @param audioType 音频编码类型
     * @param timestamp 以ms为单位的时间戳。
     */
    public boolean pushEncodedAudioData(byte[] data, HYConstant.AUDIO_ENCODE_TYPE audioType, long timestamp) {
        return mUpStream.pushEncodedAudioData(data, audioType, timestamp);
    }
}

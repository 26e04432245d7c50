/*
 * Drives one voice-room audio upload stream by sending HYMedia requests for two parts: the audio
 * module, which handles microphone recording, and the upload channel, which carries either mic
 * audio or externally pushed PCM or encoded frames. Each part keeps an atomic status. The config
 * stored by openAudioModule (or the default config) picks the branch in every open, close, push
 * and release path. Once registered, HYMedia calls back here: onPublishReady moves the channel
 * from OPEN to WORK and starts upload, and the push methods forward data only in WORK. The
 * listener registration is cleared only when both parts are closed.
 */
package com.dallevex.sdk.voiceRoom;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVoiceRoom;
import com.dallevex.sdk.api.IHYVoiceRoomListener;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements the upload-stream callbacks so HYMedia can deliver publish readiness and status to
 * this object once it is registered for mStreamId.
 */
public class HYVoiceRoomUploadStream implements IHYVoiceRoomUploadStreamListener {
    private static final String TAG = "HYSDK/HYVoiceRoomUploadStream";

    public enum MicTesTMode {
        audioTestMode(0),
        checkMicMode(1);
        private final int value;

        MicTesTMode(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The channel goes CLOSE to OPEN in openAudioUploadChannel, then OPEN to WORK in
     * onPublishReady, and back to CLOSE from any state in closeAudioUploadChannel.
     */
    private enum UPLOAD_STATUS {
        CLOSE(0),
        OPEN(1),
        WORK(2);
        private final int value;

        UPLOAD_STATUS(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
    private enum AUDIO_STATUS {
        CLOSE(0),
        OPEN(1);
        private final int value;

        AUDIO_STATUS(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * These values match the uploadType codes received in onPublishStatus, where only AUDIO (1) is
     * forwarded.
     */
    private enum UPLOAD_TYPE {
        VIDEO(0),
        AUDIO(1);
        private final int value;

        UPLOAD_TYPE(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Kept as ints so the close methods can read the previous state and close it in one getAndSet.
     */
    private AtomicInteger mUploadStatus = new AtomicInteger();
    private AtomicInteger mAudioStatus = new AtomicInteger();
    /**
     * Default until openAudioModule replaces it; its mAudioSource selects the branch in release,
     * the open and close methods and both push methods.
     */
    private HYConstant.HYAudioUploadChannelConfig mConfig = new HYConstant.HYAudioUploadChannelConfig();
    private IHYVoiceRoomListener mLister;
    /**
     * Last level set through setMicVolume, restored by openMic(true); muting writes 0 to the media
     * layer but leaves this value as it is.
     */
    private int mMicVolume = 100;
    private long mRoomId;
    private long mStreamId;
    private int mAppId;
    private HYVoiceRoom mVoiceRoom;
    /**
     * True until openAudioUploadChannel runs and again after closeAudioUploadChannel;
     * enableEarBack uses it to choose its second argument.
     */
    private boolean mMicTestMode = true;


    public HYVoiceRoomUploadStream(long roomId, long streamId, HYVoiceRoom voiceRoom ){
        mRoomId = roomId;
        mStreamId = streamId;
        mVoiceRoom = voiceRoom;
        // Read once here; openAudioModule sends it along with the quality and bitrate configs.
        mAppId = HYMedia.getInstance().getAppId();
        mUploadStatus.set(UPLOAD_STATUS.CLOSE.getValue());
        mAudioStatus.set(AUDIO_STATUS.CLOSE.getValue());
        YCLog.info(TAG, "create HYVoiceRoomUploadStream : " + this);
    }

    public static HYVoiceRoomUploadStream create(long roomId, long streamId, HYVoiceRoom voiceRoom ) {
        return new HYVoiceRoomUploadStream(roomId, streamId, voiceRoom);
    }

    /**
     * Only logs; it sends no close requests, so the channel and the module must be closed
     * separately.
     */
    public void release(){
        // Only the PCM and encoded sources count pushed frames. The 1000 ms interval prints a
        // final rate if at least a second has passed since the last print. Nothing is printed if
        // printPushStatus never ran before, because the first call only records the time.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue()
            || mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()) {
            //输出结束日志
            printPushStatus(1000L);
        }
        YCLog.info(TAG, "release HYVoiceRoomUploadStream mRoomId:" + mRoomId);
    }

    /**
    * @Description: 耳返
    * @Param: [enable]
    * @return: void
    */
    public void enableEarBack(boolean enable) {

        // Passes -1 while the upload channel is not open (test mode) and 40 once it is open.
        if (mMicTestMode) {
            HYMedia.getInstance().SetAudioEarBackStatus(enable, -1);
        } else {
            HYMedia.getInstance().SetAudioEarBackStatus(enable, 40);
        }

        YCLog.info(TAG, "HYVoiceRoomUploadStream SetAudioEarBackStatus enable:" + enable + " testMode:"+mMicTestMode);
    }
    
    /** 
    * @Description: 设置音乐播放的声音
    * @Param: [volume] 
    * @return: void 
    */ 
    public void setPlaybackVolume(int volume) {
        HYMedia.getInstance().SetPlaybackVirtualVolume(volume);
        YCLog.info(TAG, "HYVoiceRoomUploadStream setPlaybackVolume volume:" + volume);
    }

    /** 
    * @Description: 设置麦克风的声音
    * @Param: [volume] 
    * @return: void 
    */ 
    public void setMicVolume(int volume) {
        // The level is also stored so that a later openMic(true) brings back this value and not
        // the default of 100.
        HYMedia.getInstance().SetVirtualMicVolume(volume);
        mMicVolume = volume;
        YCLog.info(TAG, "HYVoiceRoomUploadStream setMicVolume volume:" + volume);
    }

    /** 
    * @Description: 静音麦克风 
    * @Param: [open]  
    * @return: void 
    */ 
    public void openMic(boolean open) {
        // Muting sets the virtual mic volume to 0 and does not stop recording, so unmuting takes
        // effect without reopening the module.
        if (open) {
            HYMedia.getInstance().SetVirtualMicVolume(mMicVolume);
        } else {
            HYMedia.getInstance().SetVirtualMicVolume(0);
        }
        YCLog.info(TAG, "HYVoiceRoomUploadStream setMicVolume open:" + open);

    }

    /**
     * 开启上行通道
     */
    public void openAudioUploadChannel() {
        // Opens only from CLOSE; repeated calls while OPEN or WORK return without sending requests
        // again.
        if (mUploadStatus.get() != UPLOAD_STATUS.CLOSE.getValue()) {
            return;
        }

        // Set to OPEN before any request so that an onPublishReady for this stream can promote it
        // to WORK.
        mUploadStatus.set(UPLOAD_STATUS.OPEN.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream openAudioUploadChannel ");
        mMicTestMode = false;

        // A mic source opens the room's upload channel. PCM and encoded sources start an encoded
        // audio live on the stream using the config's channel count, sample rate and quality
        // level.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenAudioUploadChannel(mRoomId, true));
        } else if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue()
                || mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedAudioLive(mStreamId, mConfig.mAudioChannels, mConfig.mAudioSample,
                    mConfig.mAudioRecordQualityLevel));
        } else {
            YCLog.error(TAG, "HYVoiceRoomUploadStream openAudioUploadChannel unknow AudioSource:" + mConfig.mAudioSource);
            // An unknown source rolls the status back to CLOSE and skips listener registration, so
            // a later call can try again.
            mUploadStatus.set(UPLOAD_STATUS.CLOSE.getValue());
            return;
        }

        // Registration routes onPublishReady and onPublishStatus for mStreamId to this object.
        HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, this);
    }

    /**
     * 关闭上行通道
     */
    public void closeAudioUploadChannel() {
        // getAndSet both closes and returns the previous state, so a second close sees CLOSE and
        // sends no stop requests.
        int status = mUploadStatus.getAndSet(UPLOAD_STATUS.CLOSE.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream closeAudioUploadChannel,status = " + status);


        //如果音频也在关闭状态，则释放回调Lister
        if(mAudioStatus.get() == AUDIO_STATUS.CLOSE.getValue()){
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, null);
        }

        // Test mode is restored even when the channel was already closed.
        mMicTestMode = true;
        if (status == UPLOAD_STATUS.CLOSE.getValue()) {
            return;
        }
        // Stop requests go out when the channel was OPEN or WORK: first the stream's upload stops,
        // then the room's upload channel closes.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopAudioUpload(mStreamId));
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenAudioUploadChannel(mRoomId, false));
    }

    /**
     * 开启Audio模块
     *
     * @param config         audio相关配置信息
     * @param voiceRoomLister
     * @param micType 麦克风类型
     */
    public void openAudioModule(HYConstant.HYAudioUploadChannelConfig config, IHYVoiceRoomListener voiceRoomLister, int micType) {
        // Opens only from CLOSE; a second call keeps the first config and listener.
        if (mAudioStatus.get() != AUDIO_STATUS.CLOSE.getValue()) {
            return;
        }

        mAudioStatus.set(AUDIO_STATUS.OPEN.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream openAudioModule");
        // Stored before the source check, so a rejected non-mic config still becomes the one that
        // openAudioUploadChannel and the push methods use.
        mConfig = config;
        mLister = voiceRoomLister;

        //编码质量与码率配置
        Map<Integer, Integer> typeMaps = new HashMap<>();
        // Sent before the source check, so the media layer receives these configs even when the
        // module is then rejected.
        typeMaps.put(201, mConfig.mAudioRecordQualityLevel);
        typeMaps.put(50, mConfig.mAudioCodeRate);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, typeMaps));


        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            // For a mic source, recording opens with the caller's micType, this object registers
            // for callbacks, and the AEC type is set to 2.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCOpenMicRecording(mStreamId, micType));
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, this);
            HYMedia.getInstance().SetAecType(2);
        } else {
            YCLog.error(TAG, "HYVoiceRoomUploadStream openAudioModule AudioSource != AUDIO_SOURCE_MIC");
            // Non-mic sources leave the module CLOSE; external audio goes through the upload
            // channel alone.
            mAudioStatus.set(AUDIO_STATUS.CLOSE.getValue());
        }
    }

    /**
     * 关闭audio模块
     */
    public void closeAudioModule() {
        // Same pattern as closeAudioUploadChannel: a repeated close skips the requests below.
        int status = mAudioStatus.getAndSet(AUDIO_STATUS.CLOSE.getValue());
        YCLog.info(TAG, "HYVoiceRoomUploadStream closeAudioModule,status = " + status);

        //如果上行通道也在关闭状态，则释放回调Lister
        if(mUploadStatus.get() == UPLOAD_STATUS.CLOSE.getValue()){
            HYMedia.getInstance().setVoiceRoomUploadStreamListener(mStreamId, null);
        }

        if (status == AUDIO_STATUS.CLOSE.getValue()) {
            return;
        }

        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCCloseMicRecording(mStreamId));
            // Ear return is switched off along with recording, using -1 as enableEarBack does in
            // test mode.
            HYMedia.getInstance().SetAudioEarBackStatus(false, -1);
        } else {
            YCLog.error(TAG, "HYVoiceRoomUploadStream closeAudioModule AudioSource != AUDIO_SOURCE_MIC");
        }
    }


    /**
     * Replaces the listener set by openAudioModule; callbacks skip notifying while it is null.
     */
    public void setLister(IHYVoiceRoomListener lister){
        mLister = lister;
    }

    /**
     * 推送外部音频数据
     *
     * @param data       数据
     * @param timestamp 时间戳
     */
    public boolean pushRawAudioData(byte[] data, long timestamp){
        // Data is accepted only after onPublishReady has promoted the channel to WORK; earlier
        // pushes return false and are not counted.
        if (mUploadStatus.get() != UPLOAD_STATUS.WORK.getValue()) {
            return false;
        }

        boolean ret = false;

        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM.getValue()) {
            // data.length is read here, so a null array throws NullPointerException. The long
            // timestamp is cast to int, which keeps only its low 32 bits.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(mStreamId, data, data.length,
                    1, (int) timestamp, 0, 10));
            mPushFrameCnt++;
            ret = true;
        }

        //输出推送状态
        printPushStatus(20000L);

        // Returns false in WORK when the source is not PCM, though the status logging above still
        // runs.
        return ret;


    }

    /**
     * 推送外部编码音频数据
     *
     * @param data       数据
     * @param type
     * @param timestamp 时间戳
     */
    public boolean pushEncodedAudioData(byte[] data, HYConstant.AUDIO_ENCODE_TYPE type, long timestamp) {
        if (mUploadStatus.get() != UPLOAD_STATUS.WORK.getValue()) {
            return false;
        }

        boolean ret = false;

        // Only the encoded source forwards frames; the codec is passed as type's int value and the
        // timestamp is cast to int.
        if (mConfig.mAudioSource == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED.getValue()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedAudioData(mStreamId, data, data.length,
                    type.getValue(), (int) timestamp));
            mPushFrameCnt++;
            ret = true;
        }
        //输出推送状态
        printPushStatus(20000L);
        return ret;
    }

    /**************************************************************************************
     *
     *
     * private 方法
     *
     *
     **************************************************************************************/

    private int mPushFrameCnt = 0;
    /**
     * Zero means no window has started yet; the first printPushStatus call only sets it.
     */
    private long mLastPrintLogTime = 0;
    /**
     * Logs the number of frames pushed in the window and their rate once the given interval has
     * passed, then starts a new window.
     */
    private void printPushStatus(long timeInterval) {
        long timeNow = System.currentTimeMillis();
        if (mLastPrintLogTime == 0) {
            mLastPrintLogTime = timeNow;
            return;
        }

        if (timeNow >= mLastPrintLogTime + timeInterval) {
            // The rate is computed in tenths of fps with integer math: 1001 frames over 20000 ms
            // gives 1001*10000/20000 = 500, printed as "50.0fps".
            long framesX10 = mPushFrameCnt * 1000 * 10 / (timeNow - mLastPrintLogTime);
            YCLog.info(TAG, "printPushStatus audioSource = " + mConfig.mAudioSource + ","
                    + "in last " + (timeNow - mLastPrintLogTime) + "ms, push " + mPushFrameCnt + " frames that "
                    + framesX10/10 + "."+ framesX10%10 + "fps");
            mLastPrintLogTime = timeNow;
            mPushFrameCnt = 0;
        }
    }

    /**************************************************************************************
     *
     *
     * 接口回调
     *
     *
     **************************************************************************************/

    /**
     * 音频可以上行
     *
     * @param streamId
     */
    @Override
    public void onPublishReady(long streamId) {
        // Callbacks for any other stream id are ignored.
        if(mStreamId != streamId){
            return;
        }
        // Promotes only from OPEN. A ready event after a close (CLOSE) or a repeat (WORK) neither
        // restarts the upload nor notifies the listener.
        if (mUploadStatus.get() == UPLOAD_STATUS.OPEN.getValue()) {
            mUploadStatus.set(UPLOAD_STATUS.WORK.getValue());
            // Upload starts on the media side before the listener hears of it with the room id.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartAudioUpload(mStreamId));

            if (mLister != null) {
                mLister.onAudioPublishReady(mRoomId);
            }
        }
        YCLog.info(TAG, "HYVoiceRoomUploadStream onAudioPublishReady, streamId = " + streamId + ","
                + "source = " + mConfig.mAudioSource);
    }

    /**
     * 音频上行状态通知
     *
     * @param streamId
     * @param status
     * @param uploadType
     */
    @Override
    public void onPublishStatus(long streamId, int status, int uploadType) {
        if(mStreamId != streamId){
            return;
        }

        if(mLister == null){
            return;
        }
        // Status 1 maps to true and any other value to false.
        boolean uploadStatus = status == 1 ? true:false;
        // Video (0) and unknown types are dropped.
        if (uploadType == UPLOAD_TYPE.AUDIO.getValue()) {
            mLister.onAudioPublishStatus(mRoomId, uploadStatus);
        }
    }
}

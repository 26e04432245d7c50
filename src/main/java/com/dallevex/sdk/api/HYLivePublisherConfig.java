/*
 * Holds the settings a live publisher is started with: protocol and URL, capture sources, video
 * size and frame rates, GOP, audio format, connection retries, encoder choice, bitrates and a set
 * of feature flags. Each field starts with a default and is changed through a plain getter and
 * setter pair that stores the value as given, with no range or consistency checks. The only logic
 * beyond storage is in the three encoder-type queries, which compare the chosen encode type with
 * fixed constants, and in toString, which renders most fields as one string.
 */
package com.dallevex.sdk.api;

public class HYLivePublisherConfig {

    /**
     * Defaults to UDP publishing; setType can switch it to any other PUBLISH_PROTOCOL value.
     */
    private HYConstant.PUBLISH_PROTOCOL type = HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH;
    /**
     * Starts as an empty string rather than null, so toString prints url='' until setUrl is
     * called.
     */
    private String url = "";
    private HYConstant.PUBLISH_SOURCE videoSrc = HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_CAMERA;
    private HYConstant.PUBLISH_SOURCE audioSrc = HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC;

    /**
     * Default output size is 1920 by 1080; width and height have separate setters, so changing the
     * size takes both calls.
     */
    private int mVideoWidth = 1920;
    private int mVideoHight = 1080;
    /**
     * The target rate of 30 sits inside the default range 15 to 30 held by the next two fields;
     * the setters do not keep min <= target <= max, so a caller changing one must keep the others
     * consistent.
     */
    private int mVideoFPS = 30;
    private int mVideoMaxFps = 30;
    private int mVideoMinFps = 15;
    private boolean mAutoClarity = false;
    private int mVideoEncodeGop = 8;
    private boolean mFrontCamera = true;
    /**
     * Audio defaults to 44100 Hz with 2 channels.
     */
    private int mAudioSample = 44100;
    private int mAudioChannels = 2;
    private boolean mEnablePureAudioPublish = false;
    /**
     * Connection retries default to 3, with an interval value of 500 between them.
     */
    private int mConnectRetryCount = 3;
    private int mConnectRetryInterval = 500;
    /**
     * With the default ENCODE_AUTO, isEncodeHard, isEncodeHevc and isEncodeSoft all return false,
     * because each tests only for specific other constants.
     */
    private HYConstant.VIDEO_ENCODE_TYPE mEncodeType = HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AUTO;
    private int mPresetType = 0;//0-无预使用 1-质量优先
    /**
     * Bitrate bounds default to 500 and 10000 with a current value of 2000 between them; each is
     * stored independently, so setCurCodeRate(20000) leaves the current rate above the maximum of
     * 10000.
     */
    private int mMinCodeRate = 500;
    private int mMaxCodeRate = 10000;
    private int mCurCodeRate = 2000;
    private int mAudioCodeRate = 0;
    private int mAudioRecordQualityLevel = 5;
    private int mVideoRecordQualityLevel = 2;
    private int mAudioMode = 0;
    private boolean mEncodedCallback = false;
    private boolean mUploadControl = true;
    /*
    ** 各直播设备是否支持多链路
     */
    private boolean mUseMultiLink = false;
    /*
    ** 是否连续seq
     */
    private boolean mFrameSeqContinuity = false;
    /*
    ** 是否开启弱网优化
     */
    private boolean mUseWeakNet = false;

    /**
     * Starts false and is kept separately from mEncodeType; isEncodeHevc does not read it.
     */
    private boolean mStartPublishIs265 = false;

    private int mClientType = HYConstant.ClientTypeKey.HY_ANDROID_YY;

    private boolean mForwardCDN = true;

    private boolean mIsTextureExt = false;

    /**
     * Node type, report node type and the app id all default to 0; mNodeType and mContronNetAppId
     * are the two fields toString leaves out.
     */
    private int mNodeType = 0;

    private int mReportNodeType = 0;
    private int mContronNetAppId = 0;

    /**
     * Accessors for this field and mContronNetAppId keep the m prefix in their names, unlike the
     * other accessors here, so callers use getmNodeType and setmNodeType.
     */
    public int getmNodeType() {
        return mNodeType;
    }

    public void setmNodeType(int mNodeType) {
        this.mNodeType = mNodeType;
    }

    public int getmContronNetAppId() {
        return mContronNetAppId;
    }

    public void setmContronNetAppId(int mContronNetAppId) {
        this.mContronNetAppId = mContronNetAppId;
    }

    public int getReportNodeType() {
        return mReportNodeType;
    }

    public void setReportNodeType(int mReportNodeType) {
        this.mReportNodeType = mReportNodeType;
    }

    public HYConstant.PUBLISH_PROTOCOL getType() {
        return type;
    }

    public void setType(HYConstant.PUBLISH_PROTOCOL type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HYConstant.PUBLISH_SOURCE getVideoSource() {
        return videoSrc;
    }

    public void setVideoSource(HYConstant.PUBLISH_SOURCE videoSrc) {
        this.videoSrc = videoSrc;
    }

    public HYConstant.PUBLISH_SOURCE getAudioSource() {
        return audioSrc;
    }

    public void setAudioSource(HYConstant.PUBLISH_SOURCE audioSrc) {
        this.audioSrc = audioSrc;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public boolean getAutoClarity() {
        return mAutoClarity;
    }

    public void setAutoClarity(boolean autoClarity) {
        this.mAutoClarity = autoClarity;
    }

    public void setVideoWidth(int videoWidth) {
        this.mVideoWidth = videoWidth;
    }

    public int getVideoHight() {
        return mVideoHight;
    }

    public void setVideoHight(int videoHight) {
        this.mVideoHight = videoHight;
    }

    public int getVideoFPS() {
        return mVideoFPS;
    }

    public void setVideoFPS(int videoFPS) {
        this.mVideoFPS = videoFPS;
    }

    public int getMaxVideoFPS() {
        return mVideoMaxFps;
    }

    public void setMaxVideoFPS(int maxVideoFPS) {
        this.mVideoMaxFps = maxVideoFPS;
    }

    public int getMinVideoFPS() {
        return mVideoMinFps;
    }

    public void setMinVideoFPS(int minVideoFPS) {
        this.mVideoMinFps = minVideoFPS;
    }


    public int getVideoEncodeGop() {
        return mVideoEncodeGop;
    }

    public void setVideoEncodeGop(int videoEncodeGop) {
        this.mVideoEncodeGop = videoEncodeGop;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.mFrontCamera = frontCamera;
    }

    public int getAudioSample() {
        return mAudioSample;
    }

    public void setAudioSample(int audioSample) {
        this.mAudioSample = audioSample;
    }

    public int getAudioChannels() {
        return mAudioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        this.mAudioChannels = audioChannels;
    }

    public boolean isEnablePureAudioPublish() {
        return mEnablePureAudioPublish;
    }

    public void setEnablePureAudioPublish(boolean enablePureAudioPublish) {
        this.mEnablePureAudioPublish = enablePureAudioPublish;
    }

    public int getConnectRetryCount() {
        return mConnectRetryCount;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.mConnectRetryCount = connectRetryCount;
    }

    public int getConnectRetryInterval() {
        return mConnectRetryInterval;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.mConnectRetryInterval = connectRetryInterval;
    }

    public HYConstant.VIDEO_ENCODE_TYPE getEncodeType() {
        return mEncodeType;
    }

    public void setEncodeType(HYConstant.VIDEO_ENCODE_TYPE encodeType) {
        this.mEncodeType = encodeType;
    }

    /**
     * Matches only ENCODE_AVC_HARDWARE: a hardware HEVC setting gives false here and true from
     * isEncodeHevc. It calls equals on mEncodeType, so after setEncodeType(null) this throws
     * NullPointerException, as do the next two methods.
     */
    public boolean isEncodeHard() {
        return mEncodeType.equals(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_HARDWARE);
    }

    public boolean isEncodeHevc() {
        return mEncodeType.equals(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_HEVC_HARDWARE);
    }

    /**
     * True for either software encoder, so with ENCODE_HEVC_SOFTWARE this returns true while
     * isEncodeHevc returns false.
     */
    public boolean isEncodeSoft() {
        return mEncodeType.equals(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_AVC_SOFTWARE) || mEncodeType.equals(HYConstant.VIDEO_ENCODE_TYPE.ENCODE_HEVC_SOFTWARE);
    }

    public int getPresetType() {
        return mPresetType;
    }

    public void setPresetType(int presetType) {
        this.mPresetType = presetType;
    }

    public int getMinCodeRate() {
        return mMinCodeRate;
    }

    public void setMinCodeRate(int minCodeRate) {
        this.mMinCodeRate = minCodeRate;
    }

    public int getMaxCodeRate() {
        return mMaxCodeRate;
    }

    public void setMaxCodeRate(int maxCodeRate) {
        this.mMaxCodeRate = maxCodeRate;
    }

    public int getCurCodeRate() {
        return mCurCodeRate;
    }

    public void setCurCodeRate(int curCodeRate) {
        this.mCurCodeRate = curCodeRate;
    }

    public int getAudioCodeRate() {
        return mAudioCodeRate;
    }

    public void setAudioCodeRate(int audioCodeRate) {
        this.mAudioCodeRate = audioCodeRate;
    }

    public int getClientType() {
        return mClientType;
    }

    public void setClientType(int clientType) {
        this.mClientType = clientType;
    }

    public int getAudioRecordQualityLevel() {
        return mAudioRecordQualityLevel;
    }

    public void setAudioRecordQualityLevel(int level ){
        this.mAudioRecordQualityLevel = level;
    }


    public int getAudioMode() {
        return mAudioMode;
    }
    public void setAudioMode(int audioMode) {
        this.mAudioMode = audioMode;
    }

    public void setTextureExtEnable(boolean isTextureExt) {
        this.mIsTextureExt = isTextureExt;
    }
    public boolean isTextureExt() {
        return this.mIsTextureExt;
    }
    public int getVideoRecordQualityLevel() { return mVideoRecordQualityLevel; }
    public void setEncodedCallback(boolean encodedCallback) { this.mEncodedCallback = encodedCallback; }
    public boolean isEncodedCallback() { return mEncodedCallback; }
    public boolean isUploadControl() {return mUploadControl;}
    public void setUploadControl(boolean uploadControl) {this.mUploadControl = uploadControl;}

    /**
     * The multi-link, weak-network and frame-sequence flags all default to false and are set
     * through enable or use methods rather than set-prefixed ones.
     */
    public boolean useMultiLink() {return mUseMultiLink;}
    public void enableMultiLink(boolean enable) {this.mUseMultiLink = enable;}

    public boolean isUseWeakNet() {return mUseWeakNet;}
    public void useWeakNet(boolean enable) {this.mUseWeakNet = enable;}

    public boolean isFrameSeqContinuity() {return mFrameSeqContinuity;}
    public void enableFrameSeqContinuity(boolean enable) {this.mFrameSeqContinuity = enable;}

    public void setStartPublishIs265(boolean startPublishIs265){this.mStartPublishIs265 = startPublishIs265;}
    public boolean getStartPublishIs265(){ return this.mStartPublishIs265; }

    public void setVideoRecordQualityLevel(int level ) { this.mVideoRecordQualityLevel = level; }

    public void setForwardCDN(boolean bForwardCDN) { this.mForwardCDN = bForwardCDN; }
    public boolean isForwardCDN() { return mForwardCDN; }

    @Override
    public String toString() {
        // Fields appear in declaration order, skipping mNodeType and mContronNetAppId;
        // mReportNodeType is printed with no equals sign, giving mReportNodeType0 for the default.
        return "HYLivePublisherConfig{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", videoSrc=" + videoSrc +
                ", audioSrc=" + audioSrc +
                ", mVideoWidth=" + mVideoWidth +
                ", mVideoHight=" + mVideoHight +
                ", mVideoFPS=" + mVideoFPS +
                ", mVideoMaxFps=" + mVideoMaxFps +
                ", mVideoMinFps=" + mVideoMinFps +
                ", mAutoClarity=" + mAutoClarity +
                ", mVideoEncodeGop=" + mVideoEncodeGop +
                ", mFrontCamera=" + mFrontCamera +
                ", mAudioSample=" + mAudioSample +
                ", mAudioChannels=" + mAudioChannels +
                ", mEnablePureAudioPublish=" + mEnablePureAudioPublish +
                ", mConnectRetryCount=" + mConnectRetryCount +
                ", mConnectRetryInterval=" + mConnectRetryInterval +
                ", mEncodeType=" + mEncodeType +
                ", mPresetType=" + mPresetType +
                ", mMinCodeRate=" + mMinCodeRate +
                ", mMaxCodeRate=" + mMaxCodeRate +
                ", mCurCodeRate=" + mCurCodeRate +
                ", mAudioCodeRate=" + mAudioCodeRate +
                ", mAudioRecordQualityLevel=" + mAudioRecordQualityLevel +
                ", mVideoRecordQualityLevel=" + mVideoRecordQualityLevel +
                ", mAudioMode=" + mAudioMode +
                ", mEncodedCallback=" + mEncodedCallback +
                ", mUploadControl=" + mUploadControl +
                ", mUseMultiLink=" + mUseMultiLink +
                ", mFrameSeqContinuity=" + mFrameSeqContinuity +
                ", mUseWeakNet=" + mUseWeakNet +
                ", mStartPublishIs265=" + mStartPublishIs265 +
                ", mClientType=" + mClientType +
                ", mForwardCDN=" + mForwardCDN +
                ", mIsTextureExt=" + mIsTextureExt +
                ", mReportNodeType" + mReportNodeType +
                '}';
    }
}

/*
 * Holds the settings of one broadcast: channel, sub-channel and room identifiers, message node ids
 * and topic, beauty and praise toggles, heartbeat interval, live id and the current LivingParams,
 * plus public stream-routing fields that can be read directly or through getters. Most members are
 * plain get/set pairs with no checks. The camera-type accessors reach into the held LivingParams,
 * so setLivingParams must run before them. The static isRtmpPush classifies a stream type number
 * without touching any instance.
 */
package com.dallevex.niko.broadcast.bean;

import java.util.List;
import java.util.Map;

public class LiveConfig {

    private boolean mIsOW = false;

    private int mAppId;

    /*是否多码率*/
    private boolean mMultiRateEnable = false;

    /*推流模式，true为相机推流，false为自定义数据推流*/
    private boolean mIsPreviewMode = false;

    private long mSid;  //频道id
    private long mSubSid;   //子频道id
    private long mAsid;    //房间id，游戏直播时使用
    private int mSrvIdChatMsgRelease; //正式服节点id
    private int mSrvIdChatMsgDebug;    //测试服节点id
    private String mTopic;      //用户在对应房间中的角色身份发送消息常量字符串

    /**
     * Both toggles start on, matching LiveDefine.DEFAULT_BEAUTY_ON and DEFAULT_PRAISE_ON.
     */
    private boolean mIsBeautyOn = true;
    private boolean mIsPraiseOn = true;

    /**
     * Stays 0 until setHearbeatInterval is called, and nothing here checks the value.
     */
    private int mHearbeatInterval = 0;  //心跳间隔

    private int mGameId = 0;

    private long mLiveId;    //直播id

    /*当前直播参数*/
    private LivingParams mLivingParams;

    /**
     * Public and also exposed through getIStreamType; a value like this is what isRtmpPush takes
     * as its argument.
     */
    public int iStreamType = 0;          //视讯关键流类型
    public List<String> vSwitchStreamUrl = null;  //代表外部支持协议的地址
    /**
     * Null until setMpMultiStream runs, and that setter stores the caller's map reference itself,
     * so readers must null-check it and later changes to that map show here.
     */
    public Map<Long, Long> mpMultiStream = null;  //多码率流
    /**
     * Starts as an empty string rather than null.
     */
    public String sUpStreamAddress = "";  //转码成码流推流地址
    public long lMultiStreamFlag;  //多码率流标志位

    public String getsUpStreamAddress() {
        return sUpStreamAddress;
    }

    public void setsUpStreamAddress(String sUpStreamAddress) {
        this.sUpStreamAddress = sUpStreamAddress;
    }

    public long getLMultiStreamFlag() {
        return lMultiStreamFlag;
    }

    public void setLMultiStreamFlag(long lMultiStreamFlag) {
        this.lMultiStreamFlag = lMultiStreamFlag;
    }

    public int getIStreamType() {
        return iStreamType;
    }

    public void setIStreamType(int iStreamType) {
        this.iStreamType = iStreamType;
    }

    public List<String> getVSwitchStreamUrl() {
        return vSwitchStreamUrl;
    }

    public void setVSwitchStreamUrl(List<String> vSwitchStreamUrl) {
        this.vSwitchStreamUrl = vSwitchStreamUrl;
    }

    public Map<Long, Long> getMpMultiStream() {
        return mpMultiStream;
    }

    public void setMpMultiStream(Map<Long, Long> mpMultiStream) {
        this.mpMultiStream = mpMultiStream;
    }

    public void setAppId(int appId) {
        this.mAppId = appId;
    }

    public int getAppId() {
        return mAppId;
    }

    public void setSid(long sid) {
        this.mSid = sid;
    }

    public long getSid() {
        return mSid;
    }

    public void setSubSid(long subSid) {
        this.mSubSid = subSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getAsid() {
        return mAsid;
    }

    public void setAsid(long asid) {
        this.mAsid = asid;
    }

    public void setGameId(int gameId) {
        mGameId = gameId;
    }

    public int getGameId() {
        return mGameId;
    }

    public void setTopic(String topic) {
        mTopic = topic;
    }

    public String getTopic() {
        return mTopic;
    }

    public void setLivingParams(LivingParams livingParams) {
        mLivingParams = livingParams;
    }

    public LivingParams getLivingParams() {
        return mLivingParams;
    }

    public void setHearbeatInterval(int interval) {
        mHearbeatInterval = interval;
    }

    public int getHearbeatInterval() {
        return mHearbeatInterval;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public boolean isPraiseOn() {
        return mIsPraiseOn;
    }

    public void setIsPraiseOn(boolean isPraiseOn) {
        mIsPraiseOn = isPraiseOn;
    }

    public boolean isBeautyOn() {
        return mIsBeautyOn;
    }

    public void setIsBeautyOn(boolean isBeautyOn) {
        mIsBeautyOn = isBeautyOn;
    }

    /**
     * Writes into the held LivingParams object, so it throws NullPointerException if
     * setLivingParams has not supplied one, and the change is seen by every holder of that same
     * object.
     */
    public void setCameraType(LivingParams.CameraType type) {
        mLivingParams.setCameraType(type);
    }

    /**
     * Returns null when the held LivingParams was built without a camera type, which is the case
     * for every preset in LivingOptions.
     */
    public LivingParams.CameraType getCamaraType() {
        return mLivingParams.getCameraType();
    }

    public boolean isOW() {
        return mIsOW;
    }

    public void setIsOW(boolean isOW) {
        this.mIsOW = isOW;
    }

    public boolean isMultiRateEnable() {
        return mMultiRateEnable;
    }

    public void setMultiRateEnable(boolean multiRateEnable) {
        this.mMultiRateEnable = multiRateEnable;
    }

    public boolean isPreviewMode() {
        return mIsPreviewMode;
    }

    public void setPreviewMode(boolean isPreviewMode) {
        this.mIsPreviewMode = isPreviewMode;
    }

    private boolean isHuyaPush() {
        return iStreamType == 5;
    }

    /**
     * True for -1 and for 1 through 4; for example 0 gives false, 3 gives true and 5 gives false.
     */
    public static boolean isRtmpPush(int streamType) {
        return streamType == -1 || (streamType >= 1 && streamType <= 4);
    }

}

/*
 * Holds the settings that HYLinkMic passes to each HYLivePlayer and reads for its start request.
 * These cover stream and codec type, anchor uid and sub sid, bit rate, client type, line, buffer
 * sizes, login model, an ip list, an extra key-value map, and render, callback, subscription,
 * decoder and recording options. Every field has a default, so a new instance works without any
 * setter. Getters return the stored references, so the list and the map can be changed in place.
 */
package com.dallevex.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYLivePlayerConfig {
    /**
     * Defaults to an FLV stream with no codec mime type set.
     */
    private HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
    private HYConstant.CODEC_MIME_TYPE codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;

    private long anchorUid = 0;
    private long subSid = 0;
    /**
     * Zero by default; HYLinkMic multiplies it by 1000 when it requests streams.
     */
    private int coderate = 0;
    private int clientType = HYConstant.ClientTypeKey.HY_ANDROID_YY;
    private int lineId = 3; // 线路ID，默认为3
    /**
     * Audio and video minimum buffers both default to 4000; no unit is defined here.
     */
    private int audioMinBuffer = 4000 ;
    private int videoMinBuffer = 4000 ;
    /**
     * Plain int login mode, 0 by default, stored and returned unchanged.
     */
    private int mLoginModel = 0;

    /**
     * Both start empty rather than null, so their getters return usable collections unless a
     * setter stores null.
     */
    private List<String> ipList = new ArrayList<>();
    private Map<String, String> map = new HashMap<>();

    /**
     * 视频渲染开关，不需要渲染时设置为false，默认开启。
     */
    private boolean enableVideoRender = true;
    /**
     * 是否将解码音视频数据回调出来。
     */
    private boolean decodedCallback = false;

    /**
     * 是否自动开始收流。开发者可以通过这个接口调整自动收流还是手动开启收流。
     */
    private boolean autoSubscribe = true;


    /**
     * 分辨率变化时是否重置解码器。
     */
    private boolean isResetDecoderIfSizeChanged = false;

    /**
     * 低延迟设置，是否设置解码器为低延迟模式。
     */
    private boolean isEnableDecoderLowDelayMode = false;

    /**
     * 视频是否自动适应码率变化。
     */
    private boolean autoBitrate = false;


    /**
     * 本端音频自录制的cacheDir
     */
    private String recorderCacheDir = "";

    /**
     * 本端音频自录制的最长时长
     */
    private int max_record_seconds = 100;

    public HYConstant.STREAM_MODE_TYPE getStreamType() {
        return streamType;
    }

    public void setStreamType(HYConstant.STREAM_MODE_TYPE streamType) {
        this.streamType = streamType;
    }

    public HYConstant.CODEC_MIME_TYPE getCodecType() {
        return codecType;
    }

    public void setCodecType(HYConstant.CODEC_MIME_TYPE codecType) {
        this.codecType = codecType;
    }


    public long getAnchorUid() {
        return anchorUid;
    }

    public long getSubSid() {
        return subSid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }

    public void setLoginModel(int mLoginModel) {
        this.mLoginModel = mLoginModel;
    }

    public void setRecorderCacheDir(String recorderCacheDir){
        this.recorderCacheDir = recorderCacheDir;
    }

    /**
     * No range check; zero or negative values are stored as given.
     */
    public void setMaxRecordSeconds(int max_record_seconds){
        this.max_record_seconds = max_record_seconds;
    }

    public String getRecorderCacheDir(){
        return recorderCacheDir;
    }

    public int getMaxRecordSeconds(){
        return max_record_seconds;
    }
    public int getLoginModel() {
        return mLoginModel;
    }

    public int getCoderate() {
        return coderate;
    }

    /**
     * Stored as given, and multiplied by 1000 only at the point of use in HYLinkMic.
     */
    public void setCoderate(int coderate) {
        this.coderate = coderate;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getVideoMinBuffer() {
        return videoMinBuffer;
    }

    public void setVideoMinBuffer(int videoMinBuffer) {
        this.videoMinBuffer = videoMinBuffer;
    }

    public int getAudioMinBuffer() {
        return audioMinBuffer;
    }

    public void setAudioMinBuffer(int audioMinBuffer) {
        this.audioMinBuffer = audioMinBuffer;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this config.
     */
    public List<String> getIpList() {
        return ipList;
    }

    /**
     * Keeps the given reference without copying; null is accepted and is then returned by
     * getIpList.
     */
    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Keeps the given map reference without copying, so later changes to it by the caller show up
     * here.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * 设置enableVideoRender开关，开启后视频渲染。默认渲染
     * @param enableVideoRender
     */
    public void setEnableVideoRender(boolean enableVideoRender) {
        this.enableVideoRender = enableVideoRender;
    }

    public boolean isEnableVideoRender() {
        return enableVideoRender;
    }

    /**
     * 设置解码音视频数据是否回调出来。
     * @param decodedCallback
     */
    public void setDecodedCallback(boolean decodedCallback) {
        this.decodedCallback = decodedCallback;
    }

    public boolean isDecodedCallback() {
        return decodedCallback;
    }

    /**
     * 是否自动开始收流。开发者可以通过这个接口调整自动收流还是手动开启收流。
     * @param autoSubscribe
     */
    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    /**
     * 分辨率变化时是否重置解码器。
     * @param isResetDecoderIfSizeChanged
     */
    public void setResetDecoderIfSizeChanged(boolean isResetDecoderIfSizeChanged){
        this.isResetDecoderIfSizeChanged = isResetDecoderIfSizeChanged;
    }
    public boolean isReSetDecoderIfSizeChanged(){
        return isResetDecoderIfSizeChanged;
    }
    /**
     * 是否设置解码器为低延迟模式。
     * @param isEnableDecoderLowDelayMode
     */
    public void setEnableDecoderLowDelayMode(boolean isEnableDecoderLowDelayMode){
        this.isEnableDecoderLowDelayMode = isEnableDecoderLowDelayMode;
    }

    public boolean isEnableDecoderLowDelayMode(){
        return isEnableDecoderLowDelayMode;
    }

    public void setAutoBitrate(boolean isAutoBitrate) {
        this.autoBitrate = isAutoBitrate;
    }

    public boolean getAutoBitrate() {
        return this.autoBitrate;
    }

    /**
     * Lists most settings but leaves out subSid, recorderCacheDir and max_record_seconds.
     */
    @Override
    public String toString() {
        return "HYLivePlayerConfig{" +
                "streamType=" + streamType +
                ", codecType=" + codecType +
                ", anchorUid=" + anchorUid +
                ", coderate=" + coderate +
                ", clientType=" + clientType +
                ", lineId=" + lineId +
                ", audioMinBuffer=" + audioMinBuffer +
                ", videoMinBuffer=" + videoMinBuffer +
                ", mLoginModel=" + mLoginModel +
                ", ipList=" + ipList +
                ", map=" + map +
                ", enableVideoRender=" + enableVideoRender +
                ", decodedCallback=" + decodedCallback +
                ", autoSubscribe=" + autoSubscribe +
                ", isResetDecoderIfSizeChanged=" + isResetDecoderIfSizeChanged +
                ", isEnableDecoderLowDelayMode=" + isEnableDecoderLowDelayMode +
                ", autoBitrate=" + autoBitrate +
                '}';
    }
}

/*
 * Provides a base implementation of the player listener interface in which every callback has an
 * empty body, so a subclass overrides only the events it cares about and every other event is
 * dropped. Nothing is stored and no callback calls another, so the order in which these methods
 * are invoked does not matter here, and an override has no need to call super. The callbacks cover
 * playback state and errors, decoded audio and video, recorder results, volume reports, and
 * network, decoding and stream-switching statistics.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.YCMessage;

import java.util.List;
import java.util.Map;

/**
 * Live player listener adapter which implements {@link IHYLivePlayerListener} interface without
 * any real result(do nothing). Just override what you need.
 */
public class HYLivePlayerListenerAdapter implements IHYLivePlayerListener {

    /**
     * Like onError and the stream-switch callbacks, this receives the HYLivePlayer instance, which
     * an override can use to tell players apart if it listens to more than one.
     */
    @Override
    public void onPlayEvent(HYLivePlayer livePlayer, HYConstant.LivePlayerPlayEventType eventType) {

    }

    @Override
    public void onDecodedVideoData(HYConstant.HYDecodedVideoData data) {
    }

    /**
     * An override gets the audio as a byte array along with its sample rate, channel count and
     * sample count; the final modifiers do not bind subclasses, which may redeclare these
     * parameters without them.
     */
    @Override
    public void onDecodedAudioData(final int sampleRate, int channels, final int samples, byte[] data) {
    }

    @Override
    public void onError(HYLivePlayer livePlayer, HYConstant.LivePlayerError errorType) {
    }

    @Override
    public void onPlayStatus(HYLivePlayer livePlayer, int status) {
    }

    @Override
    public void onVideoMetaInfoNotify(int width, int height) {
    }

    @Override
    public void onVideoLinkInfoNotify(int videoPktLoss, int audioPktLoss) {

    }

    @Override
    public void onVideoDecodeSlowNotify(int delayTime, int vDecodeBuffCount, int vDecodeBuffMaxCount, int vFrameBuffCount, int vFrameBuffMaxCount) {

    }

    @Override
    public void onVideoFrameLossNotify(int startTime, int endTime, int iAllLossCount, int pbAllLossCount, int iSeverLossCount, int pbSeverLossCount) {

    }

    @Override
    public void onStatistic(String event, String[] key, String[] val) {

    }

    @Override
    public void onRecorderRecord(int errorType, String recordPath, int errorCode) {
    }

    @Override
    public void onRecorderStatus(int type, int state, int dummy, String path) {
    }

    @Override
    public void onSetVpListResult(int code, String message){
    }

    @Override
    public void onMixAudioVolume(Map<Long, Integer> volMap) {
    }

    @Override
    public void onAudioRenderVolume(long timestamp,int volume) {
    }

    @Override
    public void onVoiceRenderVolume(long timestamp, int volume) {
    }


    @Override
    public void onCdnRate(int rateBps, int lossRate, int arg1, int arg2) {

    }

    @Override
    public void onVideoCodeType(int codeType) {

    }

    @Override
    public void onVideoSendAbnormality(int abType, long sJoinUId, long rJoinUId1, int strength, int ssrc, Map<Byte, Integer>ssrcMap, Map<Byte, String> ssrcMap1) {

    }

    @Override
    public void onVideoStageTime(int nStage, long timeMs) {

    }

    @Override
    public void onVideoViewerStat(long lTopSid, Map<Integer, Integer> extenNameValue, Map<Long, YCMessage.StreamStatInfo> stats, String ipAddr, String sSID, int vBps, int aBps, String msStat) {

    }

    @Override
    public void onVideoP2PStatInfo(int uid, int p2pConmposition, int bitrate, long ruid, int level, int rtt, int loss, Map<String, Integer> intInfo, Map<String, Integer> frameInfo, Map<Integer, Long> delayInfo, Map<String, String> extInfo) {

    }

    @Override
    public void onTransTimeInfo(int enFlag, Map<Integer, Integer> timeMap) {

    }

    @Override
    public void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> list) {

    }

    @Override
    public void onStartAutoStreamSwitch(HYLivePlayer livePlayer, int fromStreamIndex, int toStreamIndex) {

    }

    /**
     * Overriding this together with onStartAutoStreamSwitch lets a subclass pair the start of an
     * automatic switch with its outcome, using the stream indexes both receive.
     */
    @Override
    public void onSwitchStreamResult(HYLivePlayer livePlayer, boolean isSuccess, YCMessage.SwitchStreamResult.ErrorCode errCode, boolean isBack, int currentStreamIndex) {

    }

    @Override
    public void onNoVideoInfo(int subChannel) {

    }

    /**
     * The key frame comes as an array plus a separate length, so an override that reads it can use
     * keyFrameLen as the byte count.
     */
    @Override
    public void onFlvOverHttpStatus(int alive, int delay, int recvBytes, int loss, byte[] videoKeyFrame, int keyFrameLen) {

    }


}

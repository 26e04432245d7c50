/*
 * Receives numbered media events from the native layer as byte arrays, parses each into a typed
 * MediaEvent object and passes the result on. onMediaEvent picks a handler by event id. Most
 * handlers copy fields into a YCMessage object and post it through
 * HYMedia.getInstance().sendMessage under a message id of their own. Decoded audio and video
 * frames go to the shared CallbackFrequencyControl instead, and the stream start and stop events
 * open and close that control for each stream id. Signal-stream and voice-room events reach only
 * listeners registered per stream id in three maps; each map is guarded by synchronizing on the
 * map itself.
 */
package com.dallevex.sdk.live;

import com.dallevex.sdk.api.IHYSignalStreamReqListener;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomDownloadStreamListener;
import com.dallevex.sdk.voiceRoom.IHYVoiceRoomUploadStreamListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The listener maps and the frequency control belong to each instance. mLogTimes is static, so its
 * chat-log count is shared by every instance in the process.
 */
public class ChannelSessionCallbackImp implements IChannelSessionCallback {
    /**
     * kMedia2Video and kMedia2Audio tag the video and audio calls to CallbackFrequencyControl. A
     * startControl, a callback and a stopControl for one stream all pass the same kind value
     * together with the stream id.
     */
    private static final int kMedia2Video = 0;
    private static final int kMedia2Audio = 1;
    private static final int kMedia2Statics = 2;
    private static final int kMedia2Service = 3;
    private static final int kMedia2StaticsS2S = 4;

    /**
     * Counts onChatText events so that only one in ten is logged. Because it is static, events
     * arriving through any instance advance the same count.
     */
    private static int mLogTimes = 0;
    /**
     * Maps a stream id to the single download listener for that stream; registering again under
     * the same id replaces the earlier listener. Each of the three maps also serves as its own
     * monitor, so the setter and the dispatchers for one map never run at the same time.
     */
    private final Map<Long, IHYVoiceRoomDownloadStreamListener>  mVoiceRoomDownloadStreamListener = new HashMap<>();
    /**
     * Read only by notifyMpPublishReady and notifyMpPublishStatus. Both look up one listener by
     * the event's stream id, so an upload listener hears only about its own stream.
     */
    private final Map<Long, IHYVoiceRoomUploadStreamListener>    mVoiceRoomUploadStreamListener = new HashMap<>();
    /**
     * Read only by onSignalStreamDatasRes and onSignalStreamReqStatus, which find the listener by
     * the stream id carried in the parsed event.
     */
    private final Map<Long, IHYSignalStreamReqListener>  mSignalStreamListener = new HashMap<>();
    /**
     * Shared with the frame path. Started and stopped stream events call startControl and
     * stopControl on it, and decoded frames call callback, each keyed by a kind constant and a
     * stream id. It is used with no null check, so the constructor argument must not be null.
     */
    private final CallbackFrequencyControl mCallbackFrequencyControl;

    public ChannelSessionCallbackImp(CallbackFrequencyControl callbackFrequencyControl){
        super();
        this.mCallbackFrequencyControl = callbackFrequencyControl;
    }

    /**
     * A null listener unregisters the stream id, and if the id is absent that is a no-op. A
     * non-null listener is stored and replaces any earlier one. Because null only ever removes,
     * the setters put no null values into the map. The whole map is logged after each change while
     * the lock is still held.
     */
    @Override
    public void setSignalStreamReqListener(long streamId, IHYSignalStreamReqListener listener) {
        synchronized (mSignalStreamListener) {
            if (listener == null) {
                if (mSignalStreamListener.containsKey(streamId)) {
                    mSignalStreamListener.remove(streamId);
                }
            } else {
                mSignalStreamListener.put(streamId, listener);
            }
            YCLog.info(this, "setSignalStreamReqListener, stream : " + streamId + ", " + mSignalStreamListener);
        }
    }

    /**
     * Follows the same register and unregister rules as the signal setter, applied to the download
     * map. Registering here also decides who hears a broadcast login event: notifyLoginMpStatus
     * can reach every listener in this map, not only the one for its stream id.
     */
    @Override
    public void setVoiceRoomDownloadStreamListener(long streamId, IHYVoiceRoomDownloadStreamListener lister) {
        synchronized (mVoiceRoomDownloadStreamListener){
            if (lister == null) {
                if (mVoiceRoomDownloadStreamListener.containsKey(streamId)) {
                    mVoiceRoomDownloadStreamListener.remove(streamId);
                }
            } else {
                mVoiceRoomDownloadStreamListener.put(streamId, lister);
            }
            YCLog.info(this, "setVoiceRoomDownloadStreamListener, streamId : " + streamId + ", lister : " + lister);
        }
    }

    /**
     * Follows the same rules for the upload map. Unlike the download setter, which logs nothing
     * more, a listener added here is only ever called for its own stream id.
     */
    @Override
    public void setVoiceRoomUploadStreamListener(long streamId, IHYVoiceRoomUploadStreamListener lister) {
        synchronized (mVoiceRoomUploadStreamListener) {
            if (lister == null) {
                if (mVoiceRoomUploadStreamListener.containsKey(streamId)) {
                    mVoiceRoomUploadStreamListener.remove(streamId);
                }
            } else {
                mVoiceRoomUploadStreamListener.put(streamId, lister);
            }
            YCLog.info(this, "setVoiceRoomUploadStreamListener, streamId : " + streamId + ", lister : " + lister);
        }
    }



    // Dispatches a native media event id to its handler.
    @Override
    public void onMediaEvent(int event, byte[] data) {
        // Each id maps to one handler, and each handler named in a case parses the unchanged byte
        // array itself. Adding an event therefore takes a new case here plus a private method that
        // calls unmarshall. An id with no case falls to the default branch, which only logs it.
        switch (event) {
            case 161:
                onInitResultEvent(data);
                break;
            case 127:
                onMediaSdkReadyEvent(data);
                break;
            case 100:
                onVideoMetaData(data);
                break;
            case 101:
                onNoVideoEvent(data);
                break;
            case 102:
                onDecodeSlowEvent(data);
                break;
            case 103:
                onVideoFrameLossEvent(data);
                break;
            case 132:
                onAudioPlayStateEvent(data);
                break;
            case 104:
                onAudioLinkStatus(data);
                break;
            case 105:
                onAudioStreamStarted(data);
                break;
            case 106:
                onAudioStreamStopped(data);
                break;
            case 107:
                onAudioVolume(data);
                break;
            case 108:
                onVideoLinkStatus(data);
                break;
            case 109:
                onVideoStreamArrived(data);
                break;
            case 110:
                onVideoStreamClosed(data);
                break;
            case 111:
                onVideoDLLossRate(data);
                break;
            case 112:
                onVideoLiveNotify(data);
                break;
            case 113:
                onMediaToSignal(data);
                break;
            case 114:
                onVideoCodeRateLevels(data);
                break;
            case 115:
                onVideoCodeRateChanged(data);
                break;
            case 116:
                onAudioState(data);
                break;
            case 117:
                onVideoRenderStatus(data);
                break;
            case 118:
                onVideoStreamStarted(data);
                break;
            case 119:
                onVideoCodeRateLevelSuggest(data);
                break;
            case 133:
                onChatText(data);
                break;
            case 131:
                onAudioLinkStatics(data);
                break;
            case 128:
                onVideoPublishStatus(data);
                break;
            case 129:
                onVideoUplinkLossRate(data);
                break;
            case 147:
                onMediaInnerCmd(data);
                break;
            case 145:
                onAudioCaptureStatus(data);
                break;
            case 160:
                onAudioCaptureVolume(data);
                break;
            case 155:
                onAudioRenderVolume(data);
                break;
            case 149:
                onServerRecordRes(data);
                break;
            case 150:
                onVideoDynamicBitrate(data);
                break;
            case 151:
                onAppUplinkFlow(data);
                break;
            case 153:
                onMediaStat(data);
                break;
            case 159:
                onVideoPublisherMetaData(data);
                break;
            case 162:
                onAudioDiagnoseRes(data);
                break;
            case 163:
                onVideoNoHardDecode(data);
                break;
            case 164:
                onVideoTimeStat(data);
                break;
            case 171:
                onP2PLinkStatus(data);
                break;
            case 172:
                onPublishReady(data);
                break;
            case 173:
                onSetVpListResult(data);
                break;
            case 166:
                onNoAvailableVP(data);
                break;
            case 174:
                onAudioHeadsetPlug(data);
                break;
            case 175:
                onAudioBluetoothConnect(data);
                break;
            case 176:
                onAudioUsbOtgPlug(data);
                break;
            case 177:
                onVodPlayerStateChange(data);
                break;
            case 178:
                onVodPlayerBufferChange(data);
                break;
            case 179:
                onVodPlayerTotalTime(data);
                break;
            case 180:
                onVodPlayerPlayTimeChange(data);
                break;
            case 181:
                onVodPlayerCacheTimeChange(data);
                break;
            case 182:
                onVodPlayerVideoSize(data);
                break;
            case 183:
                onVodPlayerVideoStreamStatus(data);
                break;
            case 184:
                onVodPlayerAuidoStreamStatus(data);
                break;
            case 185:
                onVodPlayerError(data);
                break;
            case 187:
                onVodPlayerVideoRotateAngle(data);
                break;
            case 188:
                onVodPlayerCacheRomTime(data);
                break;
            case 165:
                onPlaybackAudioRecord(data);
                break;
            // Ids 501 and 502 send decoded video and audio to the frequency control rather than to
            // HYMedia. Ids 503 and 504 post encoded frames as ordinary messages.
            case 502:
                onDecodedAudioData(data);
                break;
            case 503:
                onEncodedVideoData(data);
                break;
            case 504:
                onEncodedAudioData(data);
                break;
            // onDecodedVideoData is public through the interface, so it can be reached directly as
            // well as through this case.
            case 501:
                onDecodedVideoData(data);
                break;
            case 500:
                onVideoRequireAnIFrame(data);
                break;
            case 505:
                onVideoEncoderError(data);
                break;
            case 710:
                notifyLoginMpStatus(data);
                break;
            case 711:
                notifyMpPublishReady(data);
                break;
            case 712:
                notifyMpKickUser(data);
                break;
            case 713:
                notifyRoomUserChange(data);
                break;
            case 714:
                notifyMpPublishStatus(data);
                break;
            // Ids 148 and 152 match a case that does nothing. They are dropped silently rather
            // than reaching the default log line.
            case 148:
                break;
            case 167:
                onVideoStreamRetry(data);
                break;
            case 152:
                break;
            case 168:
                onVideoCodeType(data);
                break;
            case 169:
                onVideoSendAbnormality(data);
                break;
            case 197:
                onRtmpPublishStatus(data);
                break;
            case 198:
                onRtmpReconnection(data);
                break;
            case 807:
                onUploadTestReport(data);
                break;
            case 200:
                onLoginVerify(data);
                break;
            case 800:
                onDownloadState(data);
                break;
            case 801:
                onDownloadProgress(data);
                break;
            case 802:
                onDownloadTypes(data);
                break;
            case 144:
                onVideoP2PStat(data);
                break;
            case 190:
                onSwitchingState(data);
                break;
            case 191:
                onCanSwitchingTypes(data);
                break;
            case 192:
                onNowPlayType(data);
                break;
            case 804:
                onRecorderStatus(data);
                break;
            case 805:
                onRecorderRecord(data);
                break;
            case 803:
                onRenderInfo(data);
                break;
            case 806:
                onTransTimeInfo(data);
                break;
            case 140:
                onFlvOverHttpStatus(data);
                break;
            case 203:
                onHYStreamDelayReport(data);
                break;
            case 206:
                onCdnFlow(data);
                break;
            case 205:
                onNotifyDynConfig(data);
                break;
            case 201:
                onVideoStageTime(data);
                break;
            case 202:
                onCloudMixRes(data);
                break;
            case 700:
                onCloudStreamTaskRes(data);
                break;
            case 204:
                onHYStreamServerTimeSync(data);
                break;
            case 820:
                onSwitchStreamResult(data);
                break;
            case 821:
                onStartAutoStreamSwitch(data);
                break;
            case 703:
                onMixAudioVolume(data);
                break;
            case 750:
                onSignalStreamDatasRes(data);
                break;
            case 751:
                onSignalStreamReqStatus(data);
                break;
            case 300:
                onUsbAudioDeviceReconnectResult(data);
                break;
            default:
                // An unknown id is logged and dropped, and nothing is thrown. A native event with
                // no case here leaves no trace apart from this log entry.
                YCLog.info(this, "[HY CallBack] bug! no handler for mediaevent %d", event);
                break;
        }
    }

    /**
     * Only logs the parsed result; nothing is posted to HYMedia and no field of this class
     * changes.
     */
    private void onInitResultEvent(byte[] data){
        MediaEvent.METInitResult res = new MediaEvent.METInitResult();
        res.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onInitResultEvent %s", res.toString());
    }

    /**
     * Logs the parsed event, then copies sid, subsid and state into a MediaSdkReadyInfo and posts
     * it as message 301.
     */
    private void onMediaSdkReadyEvent(byte[] data){
        MediaEvent.METMediaSdkReady readyEvent = new MediaEvent.METMediaSdkReady();
        readyEvent.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onMediaSdkReadyEvent %s", readyEvent.toString());
        YCMessage.MediaSdkReadyInfo readyInfo = new YCMessage.MediaSdkReadyInfo();
        readyInfo.sid = readyEvent.sid;
        readyInfo.subSid = readyEvent.subsid;
        readyInfo.state = readyEvent.state;
        HYMedia.getInstance().sendMessage(301, readyInfo);
    }


    /**
     * Logs the whole parsed event, then posts only streamId, bitRate and frameRate as message 108.
     */
    private void onVideoMetaData(byte[] data){
        MediaEvent.METMetaData meta = new MediaEvent.METMetaData();
        meta.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoMetaData %s", meta.toString());
        YCMessage.VideoMetaInfo metaInfo = new YCMessage.VideoMetaInfo();
        metaInfo.streamId = meta.streamId;
        metaInfo.bitRate = meta.bitRate;
        metaInfo.frameRate = meta.frameRate;
        HYMedia.getInstance().sendMessage(108, metaInfo);
    }

    /**
     * Logs the event, then posts its stream id and reason as message 109.
     */
    private void onNoVideoEvent(byte[] data){
        MediaEvent.METNoVideo noVideoInfo = new MediaEvent.METNoVideo();
        noVideoInfo.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onNoVideoEvent %s", noVideoInfo.toString());
        YCMessage.NoVideoInfo requestNovideoInfo = new YCMessage.NoVideoInfo();
        requestNovideoInfo.streamId = noVideoInfo.streamId;
        requestNovideoInfo.reason = noVideoInfo.reason;
        HYMedia.getInstance().sendMessage(109, requestNovideoInfo);
    }

    /**
     * Not logged. Copies the stream id, bit rate, frame rate, decode rate, width and height into
     * message 110.
     */
    private void onDecodeSlowEvent(byte[] data){
        MediaEvent.METDecodeSlow decodeSlow = new MediaEvent.METDecodeSlow();
        decodeSlow.unmarshall(data);
        YCMessage.VideoDecodeSlowInfo requestDecodeSlowInfo = new YCMessage.VideoDecodeSlowInfo();
        requestDecodeSlowInfo.streamId = decodeSlow.streamId;
        requestDecodeSlowInfo.bitRate = decodeSlow.bitRate;
        requestDecodeSlowInfo.frameRate = decodeSlow.frameRate;
        requestDecodeSlowInfo.decodeRate = decodeSlow.decodeRate;
        requestDecodeSlowInfo.width = decodeSlow.width;
        requestDecodeSlowInfo.height = decodeSlow.height;
        HYMedia.getInstance().sendMessage(110, requestDecodeSlowInfo);
    }

    /**
     * Not logged. Copies duration, frameRate and the four counters playCnt, netLossCnt, discardCnt
     * and rawFrameEmptyCnt unchanged into message 111.
     */
    private void onVideoFrameLossEvent(byte[] data){
        MediaEvent.METVideoFrameLoss METVideoFrameLoss = new MediaEvent.METVideoFrameLoss();
        METVideoFrameLoss.unmarshall(data);
        YCMessage.VideoFrameLossInfo videoFrameLoss = new YCMessage.VideoFrameLossInfo();
        videoFrameLoss.streamId = METVideoFrameLoss.streamId;
        videoFrameLoss.duration = METVideoFrameLoss.duration;
        videoFrameLoss.frameRate = METVideoFrameLoss.frameRate;
        videoFrameLoss.playCnt = METVideoFrameLoss.playCnt;
        videoFrameLoss.netLossCnt = METVideoFrameLoss.netLossCnt;
        videoFrameLoss.discardCnt = METVideoFrameLoss.discardCnt;
        videoFrameLoss.rawFrameEmptyCnt = METVideoFrameLoss.rawFrameEmptyCnt;
        HYMedia.getInstance().sendMessage(111, videoFrameLoss);
    }

    /**
     * Not logged. Maps the m_u-prefixed fields of the parsed notify one to one onto the message
     * fields, with no scaling, and posts message 206.
     */
    private void onAudioPlayStateEvent(byte[] data){
        MediaEvent.MEAudioPlayStateNotify playStateNotify = new MediaEvent.MEAudioPlayStateNotify();
        playStateNotify.unmarshall(data);
        YCMessage.PlayAudioStateInfo playStateInfo = new YCMessage.PlayAudioStateInfo();
        playStateInfo.speakerUid = playStateNotify.m_uSpeakerUid;
        playStateInfo.playFrameCount = playStateNotify.m_uPlayFrameCount;
        playStateInfo.lossFrameCount = playStateNotify.m_uLossFrameCount;
        playStateInfo.discardFrameCount = playStateNotify.m_uDiscardFrameCount;
        playStateInfo.duration = playStateNotify.m_uDuration;
        HYMedia.getInstance().sendMessage(206, playStateInfo);
    }

    /**
     * Translates the native logined code into a local state: MET_CONNECT gives 0, MET_CONNECTED
     * gives 1 and MET_DISCONNECTED gives 2. A code that matches none of the three leaves state as
     * the new AudioLinkInfo was built. For example, a logined equal to MET_CONNECTED posts state
     * 1, together with the event's ip, port, raw data and stream id, as message 201.
     */
    private void onAudioLinkStatus(byte[] data){
        MediaEvent.METAudioLinkStatus metServiceLinkStatus = new MediaEvent.METAudioLinkStatus();
        metServiceLinkStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioLinkStatus %s", metServiceLinkStatus.toString());
        YCMessage.AudioLinkInfo audioLinkInfo = new YCMessage.AudioLinkInfo();
        if (metServiceLinkStatus.logined == MediaEvent.MET_CONNECT) {
            audioLinkInfo.state = 0;
        }
        else if (metServiceLinkStatus.logined == MediaEvent.MET_CONNECTED) {
            audioLinkInfo.state = 1;
        }
        else if (metServiceLinkStatus.logined == MediaEvent.MET_DISCONNECTED) {
            audioLinkInfo.state = 2;
        }
        audioLinkInfo.ip = metServiceLinkStatus.ip;
        audioLinkInfo.port = metServiceLinkStatus.port;
        audioLinkInfo.rawData = metServiceLinkStatus.data;
        audioLinkInfo.streamId = metServiceLinkStatus.streamId;
        HYMedia.getInstance().sendMessage(201, audioLinkInfo);
    }

    /**
     * Starts audio frequency control for the stream id before announcing the stream, so the
     * controller already holds that key when a listener hears of it. The announcement is an
     * AudioSpeakerInfo with state 1 on message 202.
     */
    private void onAudioStreamStarted(byte[] data){
        MediaEvent.METAudioStreamStarted metAudioStreamStarted = new MediaEvent.METAudioStreamStarted();
        metAudioStreamStarted.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioStreamStarted %s", metAudioStreamStarted.toString());

        mCallbackFrequencyControl.startControl(kMedia2Audio, metAudioStreamStarted.streamId);
        YCMessage.AudioSpeakerInfo audioSpeakerInfo = new YCMessage.AudioSpeakerInfo(metAudioStreamStarted.uid, 1, metAudioStreamStarted.streamId);
        HYMedia.getInstance().sendMessage(202, audioSpeakerInfo);
    }

    /**
     * Stops audio frequency control for the stream id first, then posts state 2 on message 202. A
     * start uses the same message id, so receivers tell the two apart by the state value alone.
     */
    private void onAudioStreamStopped(byte[] data){
        MediaEvent.METAudioStreamStopped metAudioStreamStopped = new MediaEvent.METAudioStreamStopped();
        metAudioStreamStopped.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioStreamStopped %s", metAudioStreamStopped.toString());

        mCallbackFrequencyControl.stopControl(kMedia2Audio, metAudioStreamStopped.streamId);
        YCMessage.AudioSpeakerInfo audioSpeakerInfo = new YCMessage.AudioSpeakerInfo(metAudioStreamStopped.uid, 2, metAudioStreamStopped.streamId);
        HYMedia.getInstance().sendMessage(202, audioSpeakerInfo);
    }

    /**
     * Not logged. Builds an AudioVolumeInfo from uid, volume and stream id and posts message 204.
     */
    private void onAudioVolume(byte[] data){
        MediaEvent.METAudioVolume metAudioVolume = new MediaEvent.METAudioVolume();
        metAudioVolume.unmarshall(data);
        YCMessage.AudioVolumeInfo audioVolumeInfo = new YCMessage.AudioVolumeInfo(metAudioVolume.uid, metAudioVolume.volume, metAudioVolume.streamId);
        HYMedia.getInstance().sendMessage(204, audioVolumeInfo);
    }

    /**
     * The logined code is copied to state with no translation. onAudioLinkStatus, by contrast,
     * maps it through the MET_ constants. Posted as message 101 with appId, ip, port, raw data and
     * stream id.
     */
    private void onVideoLinkStatus(byte[] data){
        MediaEvent.METVideoLinkStatus metVideoLinkStatus = new MediaEvent.METVideoLinkStatus();
        metVideoLinkStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoLinkStatus %s", metVideoLinkStatus.toString());
        YCMessage.VideoLinkInfo videoLinkInfo = new YCMessage.VideoLinkInfo();
        videoLinkInfo.state = metVideoLinkStatus.logined;
        videoLinkInfo.appId = metVideoLinkStatus.appId;
        videoLinkInfo.ip = metVideoLinkStatus.ip;
        videoLinkInfo.port = metVideoLinkStatus.port;
        videoLinkInfo.rawData = metVideoLinkStatus.data;
        videoLinkInfo.streamID = metVideoLinkStatus.streamID;
        HYMedia.getInstance().sendMessage(101, videoLinkInfo);
    }

    /**
     * data.length is logged before parsing, so data must not be null. Starts video frequency
     * control for the stream id, then posts a VideoStreamInfo with state 1 on message 102.
     * Arrival, start, close and retry share message 102 with states 1, 2, 3 and 4, so a receiver
     * has to branch on state.
     */
    private void onVideoStreamArrived(byte[] data){
        YCLog.info(this, "[HY CallBack] onVideoStreamArrived %d", data.length);
        MediaEvent.METVideoStreamArrived metVideoStream = new MediaEvent.METVideoStreamArrived();
        metVideoStream.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoStreamArrived %s", metVideoStream.toString());
        mCallbackFrequencyControl.startControl(kMedia2Video, metVideoStream.streamId);
        YCMessage.VideoStreamInfo videoStreamInfo = new YCMessage.VideoStreamInfo();
        videoStreamInfo.publishId = metVideoStream.publishId;
        videoStreamInfo.sid = metVideoStream.sid;
        videoStreamInfo.state = 1;
        videoStreamInfo.userGroupId = metVideoStream.userGroupId;
        videoStreamInfo.streamId = metVideoStream.streamId;
        videoStreamInfo.audoSubscribe = metVideoStream.autoSubscribe;
        videoStreamInfo.metaDatas = metVideoStream.metaDatas;
        // The name bytes become a String using the platform default charset. When the event has no
        // name, streamName keeps the message's initial value.
        if (null != metVideoStream.streamName) {
            videoStreamInfo.streamName = new String(metVideoStream.streamName);
        }
        HYMedia.getInstance().sendMessage(102, videoStreamInfo);
    }

    /**
     * data.length is logged first, so data must not be null. Posts uid together with the parsed
     * metaDatas value, passed as is, as message 401.
     */
    private void onVideoTimeStat(byte[] data) {
        YCLog.info(this, "[HY CallBack] onVideoTimeStat %d", data.length);
        MediaEvent.METVideoTimeStat metVideoTimeStat = new MediaEvent.METVideoTimeStat();
        metVideoTimeStat.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoTimeStat %s", metVideoTimeStat.toString());
        YCMessage.VideoTimeStatInfo videoTimeStatInfo = new YCMessage.VideoTimeStatInfo();
        videoTimeStatInfo.uid = metVideoTimeStat.uid;
        videoTimeStatInfo.metaDatas = metVideoTimeStat.metaDatas;
        HYMedia.getInstance().sendMessage(401, videoTimeStatInfo);
    }

    /**
     * Stops video frequency control under the same kind and stream id that onVideoStreamArrived
     * started, then posts state 3 on message 102. streamName, metaDatas and the subscribe flag are
     * not set, so they keep the VideoStreamInfo defaults.
     */
    private void onVideoStreamClosed(byte[] data){
        MediaEvent.METVideoStreamClosed metVideoStreamClosed = new MediaEvent.METVideoStreamClosed();
        metVideoStreamClosed.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoStreamClosed %s", metVideoStreamClosed.toString());
        mCallbackFrequencyControl.stopControl(kMedia2Video, metVideoStreamClosed.streamId);
        YCMessage.VideoStreamInfo videoStreamInfo = new YCMessage.VideoStreamInfo();
        videoStreamInfo.userGroupId = metVideoStreamClosed.userGroupId;
        videoStreamInfo.streamId = metVideoStreamClosed.streamId;
        videoStreamInfo.publishId = metVideoStreamClosed.publishId;
        videoStreamInfo.sid = metVideoStreamClosed.sid;
        videoStreamInfo.state = 3;
        HYMedia.getInstance().sendMessage(102, videoStreamInfo);
    }

    /**
     * Posts status, type, group id and stream id as message 215. The name is converted from bytes
     * only when present.
     */
    private void onPublishReady(byte[] data) {
        MediaEvent.METPublishReady metPublishReady = new MediaEvent.METPublishReady();
        metPublishReady.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioPublishReady %s", metPublishReady.toString());
        YCMessage.PublishReady publishReady = new YCMessage.PublishReady();
        publishReady.status = metPublishReady.status;
        publishReady.type = metPublishReady.type;
        publishReady.groupId = metPublishReady.groupId;
        publishReady.streamId = metPublishReady.streamId;
        if (null != metPublishReady.streamName){
            publishReady.streamName = new String(metPublishReady.streamName);
        }
        HYMedia.getInstance().sendMessage(215, publishReady);
    }

    /**
     * Posts result and stream id as message 219.
     */
    private void onUploadTestReport(byte[]data){
        MediaEvent.METUploadTestReport metUploadTestReport = new MediaEvent.METUploadTestReport();
        metUploadTestReport.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onUploadTestReport %s", metUploadTestReport.toString());
        YCMessage.UploadTestReport uploadTestReport = new YCMessage.UploadTestReport();
        uploadTestReport.result = metUploadTestReport.result;
        uploadTestReport.streamId = metUploadTestReport.streamId;
        HYMedia.getInstance().sendMessage(219, uploadTestReport);
    }


    /**
     * Has the same shape as onPublishReady, but carries appId where that handler carries a group
     * id. Posted as message 217.
     */
    private void onRtmpPublishStatus(byte[]data){
        MediaEvent.METRtmpPublishStatus metRtmpPublishStatus = new MediaEvent.METRtmpPublishStatus();
        metRtmpPublishStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onRtmpPublishStatus %s", metRtmpPublishStatus.toString());
        YCMessage.RtmpPublishStatus rtmpPublishStatus = new YCMessage.RtmpPublishStatus();
        rtmpPublishStatus.status = metRtmpPublishStatus.status;
        rtmpPublishStatus.type = metRtmpPublishStatus.type;
        rtmpPublishStatus.appId = metRtmpPublishStatus.appId;
        rtmpPublishStatus.streamId = metRtmpPublishStatus.streamId;
        if (null != metRtmpPublishStatus.streamName) {
            rtmpPublishStatus.streamName = new String(metRtmpPublishStatus.streamName);
        }
        HYMedia.getInstance().sendMessage(217, rtmpPublishStatus);
    }

    /**
     * Carries only the stream id, posted as message 218.
     */
    private void onRtmpReconnection(byte[]data){
        MediaEvent.METRtmpReconnection metRtmpReconnection = new MediaEvent.METRtmpReconnection();
        metRtmpReconnection.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onRtmpReconnection %s", metRtmpReconnection.toString());
        YCMessage.RtmpReconnection rtmpReconnection = new YCMessage.RtmpReconnection();
        rtmpReconnection.streamId = metRtmpReconnection.streamId;
        HYMedia.getInstance().sendMessage(218, rtmpReconnection);
    }

    /**
     * Posts state 4 on message 102 and copies streamName the way arrival does. It makes no
     * frequency control call, so the control state for this stream id stays as arrival and close
     * left it.
     */
    private void onVideoStreamRetry(byte[]data){
        MediaEvent.METVideoStreamRetry metVideoStreamRetry = new MediaEvent.METVideoStreamRetry();
        metVideoStreamRetry.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoStreamRetry %s", metVideoStreamRetry.toString());
        YCMessage.VideoStreamInfo videoStreamInfo = new YCMessage.VideoStreamInfo();
        videoStreamInfo.userGroupId = metVideoStreamRetry.userGroupId;
        videoStreamInfo.streamId = metVideoStreamRetry.streamId;
        videoStreamInfo.publishId = metVideoStreamRetry.publishId;
        videoStreamInfo.sid = metVideoStreamRetry.sid;
        if (null != metVideoStreamRetry.streamName){
            videoStreamInfo.streamName = new String(metVideoStreamRetry.streamName);
        }
        videoStreamInfo.state = 4;
        HYMedia.getInstance().sendMessage(102, videoStreamInfo);
    }

    /**
     * plr is divided by 10000.0 in double precision and then narrowed to float. For example, plr
     * 250 becomes 0.025f. Posted with appId and uid as message 104.
     */
    private void onVideoDLLossRate(byte[] data){
        MediaEvent.METVideoDLLossRate metVideoDLLossRate = new MediaEvent.METVideoDLLossRate();
        metVideoDLLossRate.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoDLLossRate %s", metVideoDLLossRate.toString());
        YCMessage.VideoDownlinkPlrInfo videoDownlinkPlrInfo = new YCMessage.VideoDownlinkPlrInfo(metVideoDLLossRate.appId, metVideoDLLossRate.uid, (float)((double)metVideoDLLossRate.plr / 10000.0));
        HYMedia.getInstance().sendMessage(104, videoDownlinkPlrInfo);
    }

    /**
     * hasVideo and audioOnly become booleans by comparison with 1, so only the exact value 1 gives
     * true; 2 or -1 give false. Posted with appId and subSid as message 105.
     */
    private void onVideoLiveNotify(byte[] data){
        MediaEvent.METVideoLiveNotify metVideoLiveNotify = new MediaEvent.METVideoLiveNotify();
        metVideoLiveNotify.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoLiveNotify %s", metVideoLiveNotify.toString());
        YCMessage.VideoliveBroadcastInfo videoliveBroadcastInfo = new YCMessage.VideoliveBroadcastInfo(metVideoLiveNotify.appId, metVideoLiveNotify.subSid, 1 == metVideoLiveNotify.hasVideo, 1 == metVideoLiveNotify.audioOnly);
        HYMedia.getInstance().sendMessage(105, videoliveBroadcastInfo);
    }

    /**
     * Passes module, msgId and the raw payload through as message 402. The payload is not read
     * here.
     */
    private void onMediaToSignal(byte[] data){
        MediaEvent.METMediaToSignal metMediaToSignal = new MediaEvent.METMediaToSignal();
        metMediaToSignal.unmarshall(data);
        YCLog.info(this, "[HY CallBack] mediaToSignal %s", metMediaToSignal.toString());
        YCMessage.MediaToSignalInfo mediaToSignalInfo = new YCMessage.MediaToSignalInfo();
        mediaToSignalInfo.module = metMediaToSignal.module;
        mediaToSignalInfo.msgId = metMediaToSignal.msgId;
        mediaToSignalInfo.data = metMediaToSignal.data;
        HYMedia.getInstance().sendMessage(402, mediaToSignalInfo);
    }

    /**
     * Forwards the codeRates value with appId and streamID as message 106.
     */
    private void onVideoCodeRateLevels(byte[] data){
        MediaEvent.METVideoCodeRateLevels metVideoCodeRateLevels = new MediaEvent.METVideoCodeRateLevels();
        metVideoCodeRateLevels.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoCodeRateLevels %s", metVideoCodeRateLevels.toString());
        YCMessage.VideoCodeRateInfo videoCodeRateInfo = new YCMessage.VideoCodeRateInfo(metVideoCodeRateLevels.appId, metVideoCodeRateLevels.codeRates, metVideoCodeRateLevels.streamID);
        HYMedia.getInstance().sendMessage(106, videoCodeRateInfo);
    }

    /**
     * Forwards one codeRate, the result of the change and streamID as message 107.
     */
    private void onVideoCodeRateChanged(byte[] data){
        MediaEvent.METVideoCodeRateChanged metVideoCodeRateChanged = new MediaEvent.METVideoCodeRateChanged();
        metVideoCodeRateChanged.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoCodeRateChanged %s", metVideoCodeRateChanged.toString());
        YCMessage.VideoCodeRateChange videoCodeRateChange = new YCMessage.VideoCodeRateChange(metVideoCodeRateChanged.appId, metVideoCodeRateChanged.codeRate, metVideoCodeRateChanged.result, metVideoCodeRateChanged.streamID);
        HYMedia.getInstance().sendMessage(107, videoCodeRateChange);
    }

    /**
     * Builds a ChannelAudioStateInfo from sid, subSid and state and posts message 205.
     */
    private void onAudioState(byte[] data){
        MediaEvent.METAudioState audioStateInfo = new MediaEvent.METAudioState();
        audioStateInfo.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioState %s", audioStateInfo.toString());
        YCMessage.ChannelAudioStateInfo channelAudioStateInfo = new YCMessage.ChannelAudioStateInfo(audioStateInfo.sid, audioStateInfo.subSid, audioStateInfo.state);
        HYMedia.getInstance().sendMessage(205, channelAudioStateInfo);
    }

    private void onVideoRenderStatus(byte[] data){
        MediaEvent.METVideoRenderStatus videoRenderStatus = new MediaEvent.METVideoRenderStatus();
        videoRenderStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoRenderStatus %s", videoRenderStatus.toString());
        // Collapses state to two values: 0 stays 0, and any non-zero state, such as 2 or -1,
        // becomes 1.
        int status = 0 == videoRenderStatus.state ? 0 : 1;
        YCMessage.VideoRenderInfo videoRenderInfo = new YCMessage.VideoRenderInfo(status,videoRenderStatus.streamId, videoRenderStatus.timeStamp);
        HYMedia.getInstance().sendMessage(103, videoRenderInfo);
    }

    /**
     * Posts state 2 on message 102, with the event's groupId filling userGroupId. No frequency
     * control call is made here; the control keeps whatever state arrival set for the stream.
     */
    private void onVideoStreamStarted(byte[] data){
        MediaEvent.METVideoStreamStarted videoStreamStarted = new MediaEvent.METVideoStreamStarted();
        videoStreamStarted.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoStreamStarted %s", videoStreamStarted.toString());
        YCMessage.VideoStreamInfo videoStreamInfo = new YCMessage.VideoStreamInfo();
        videoStreamInfo.userGroupId = videoStreamStarted.groupId;
        videoStreamInfo.streamId = videoStreamStarted.streamId;
        videoStreamInfo.publishId = videoStreamStarted.publishId;
        videoStreamInfo.sid = videoStreamStarted.sid;
        videoStreamInfo.state = 2;
        HYMedia.getInstance().sendMessage(102, videoStreamInfo);
    }

    /**
     * Passes appId, recvNum, recvRange, rtt and result to the constructor in that order and posts
     * message 112.
     */
    private void onVideoCodeRateLevelSuggest(byte[] data) {
        MediaEvent.METCodeRateLevelSuggest metCodeRateLevelSuggest = new MediaEvent.METCodeRateLevelSuggest();
        metCodeRateLevelSuggest.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoCodeRateLevelSuggest %s", metCodeRateLevelSuggest.toString());
        YCMessage.VideoCodeRateLevelSuggest videoCodeRateLevelSuggest = new YCMessage.VideoCodeRateLevelSuggest(metCodeRateLevelSuggest.appId, metCodeRateLevelSuggest.recvNum, metCodeRateLevelSuggest.recvRange, metCodeRateLevelSuggest.rtt, metCodeRateLevelSuggest.result);
        HYMedia.getInstance().sendMessage(112, videoCodeRateLevelSuggest);
    }

    /**
     * Logs the item count only when mLogTimes is a multiple of 10, checked before the increment.
     * Calls 1, 11 and 21 log, and the nine calls in between do not. The counter counts events, not
     * items.
     */
    private void onChatText(byte[] data) {
        MediaEvent.METChatText metChatText = new MediaEvent.METChatText();
        metChatText.unmarshall(data);
        if (0 == mLogTimes%10) {
            YCLog.info(this, "[HY CallBack] onSessionText textCnt %d", metChatText.mTextItems.size());
        }
        mLogTimes++;
        YCMessage.ChatText chatText = null;
        // Each text item becomes its own ChatText posted as message 304, in list order. An event
        // with three items posts three messages, and an empty list posts none.
        for (int i = 0; i < metChatText.mTextItems.size(); ++i) {
            MediaEvent.ChatTextItem chatTextItem = metChatText.mTextItems.get(i);
            chatText = new YCMessage.ChatText(chatTextItem.uid, chatTextItem.color, chatTextItem.height, chatTextItem.text);
            HYMedia.getInstance().sendMessage(304, chatText);
        }
    }

    /**
     * Passes rtt, the four uplink and downlink counters and state to the constructor in that order
     * and posts message 210.
     */
    private void onAudioLinkStatics(byte[] data){
        MediaEvent.METAudioLinkStatics audioLinkStatics = new MediaEvent.METAudioLinkStatics();
        audioLinkStatics.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioLinkStatics %s", audioLinkStatics.toString());
        YCMessage.AudioLinkStatics audioLinkStaticsInfo = new YCMessage.AudioLinkStatics(audioLinkStatics.rtt, audioLinkStatics.uplinkSent, audioLinkStatics.uplinkRecv, audioLinkStatics.downlinkSent, audioLinkStatics.downlinkRecv, audioLinkStatics.state);
        HYMedia.getInstance().sendMessage(210, audioLinkStaticsInfo);
    }

    /**
     * Here streamName is a String, and getBytes turns it back into bytes with the platform default
     * charset. That is the reverse of the new String steps in the other handlers. It is
     * dereferenced with no null check, so unmarshall must leave a name set. Posted as message 113.
     */
    private void onVideoPublishStatus(byte[] data){
        MediaEvent.METVideoPublishStatus videoPublishStatus = new MediaEvent.METVideoPublishStatus();
        videoPublishStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoPublishStatus %s", videoPublishStatus.toString());
        YCMessage.VideoPublishStatus videoPublishStatusInfo = new YCMessage.VideoPublishStatus(videoPublishStatus.streamId,
                videoPublishStatus.status, videoPublishStatus.type, videoPublishStatus.streamName.getBytes());
        HYMedia.getInstance().sendMessage(113, videoPublishStatusInfo);
    }

    /**
     * Posts lossRate and rtt unscaled as message 114, unlike the downlink rate in
     * onVideoDLLossRate.
     */
    private void onVideoUplinkLossRate(byte[] data){
        MediaEvent.METVideoUplinkLossRate uplinkLossRate = new MediaEvent.METVideoUplinkLossRate();
        uplinkLossRate.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoUplinkLossRate %s", uplinkLossRate.toString());
        YCMessage.VideoUplinkLossRateInfo lossRate = new YCMessage.VideoUplinkLossRateInfo(uplinkLossRate.lossRate, uplinkLossRate.rtt);
        HYMedia.getInstance().sendMessage(114, lossRate);
    }

    /**
     * Acts on the command before forwarding it. Command 2 stops the mic publish for the event's
     * stream id. Command 1 stops server recording and then the camera publish for that stream, in
     * that order. Any other command issues no request.
     */
    private void onMediaInnerCmd(byte[] data){
        MediaEvent.METMediaInnerCmd dataInfo = new MediaEvent.METMediaInnerCmd();
        dataInfo.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onMediaInnerCmd %s", dataInfo.toString());
        if (dataInfo.command == 2) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopMicPublish(dataInfo.streamId));
        }
        else if (dataInfo.command == 1) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopServerRecord());
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCameraPublish(dataInfo.streamId));
        }
        // The command is posted as message 300 in every case, after any stop requests above have
        // been issued.
        YCMessage.MediaInnerCommandInfo innerCommand = new YCMessage.MediaInnerCommandInfo(dataInfo.command);
        HYMedia.getInstance().sendMessage(300, innerCommand);
    }

    /**
     * Logged at error level, unlike the info logs elsewhere. Posts uid and errorType as message
     * 208.
     */
    private void onAudioCaptureStatus(byte[] data){
        MediaEvent.METAudioCapture audioCapture = new MediaEvent.METAudioCapture();
        audioCapture.unmarshall(data);
        YCLog.error(this, "onAudioCaptureStatus errType:" + audioCapture.errorType);
        YCMessage.AudioCaptureErrorInfo audioCaptureErrorInfo = new YCMessage.AudioCaptureErrorInfo(audioCapture.uid ,audioCapture.errorType);
        HYMedia.getInstance().sendMessage(208, audioCaptureErrorInfo);
    }

    /**
     * Not logged. Posts only the capture volume, with no stream id, as message 212.
     */
    private void onAudioCaptureVolume(byte[] data){
        MediaEvent.METAudioCaptureVolume audioCaptureVolume = new MediaEvent.METAudioCaptureVolume();
        audioCaptureVolume.unmarshall(data);
        YCMessage.AudioCaptureVolumeInfo audioCaptureVolumeInfo = new YCMessage.AudioCaptureVolumeInfo(audioCaptureVolume.volume);
        HYMedia.getInstance().sendMessage(212, audioCaptureVolumeInfo);
    }

    /**
     * Not logged. Posts stream id and volume as message 216.
     */
    private void onAudioRenderVolume(byte[] data){
        MediaEvent.METAudioRenderVolume audioRenderVolume = new MediaEvent.METAudioRenderVolume();
        audioRenderVolume.unmarshall(data);
        YCMessage.AudioRenderVolumeInfo audioRenderVolumeInfo = new YCMessage.AudioRenderVolumeInfo(audioRenderVolume.streamId, audioRenderVolume.volume);
        HYMedia.getInstance().sendMessage(216, audioRenderVolumeInfo);
    }

    /**
     * Logs the event, then posts appId, businessId and programId as message 121.
     */
    private void onServerRecordRes(byte[] data){
        MediaEvent.METServerRecordRes serverRecordRes = new MediaEvent.METServerRecordRes();
        serverRecordRes.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onServerRecordRes %s", serverRecordRes.toString());
        YCMessage.ServerRecodRes recodRes = new YCMessage.ServerRecodRes();
        recodRes.appId = serverRecordRes.appId;
        recodRes.businessId = serverRecordRes.businessId;
        recodRes.programId = serverRecordRes.programId;
        HYMedia.getInstance().sendMessage(121, recodRes);

    }

    /**
     * Posts stream id, uid, flow and type as message 305.
     */
    private void onAppUplinkFlow(byte[] data){
        MediaEvent.METAppUplinkFlow appUplinkFlow = new MediaEvent.METAppUplinkFlow();
        appUplinkFlow.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAppUplinkFlow %s", appUplinkFlow.toString());
        YCMessage.AppUplinkFlowInfo appUplinkFlowInfo = new YCMessage.AppUplinkFlowInfo(appUplinkFlow.streamId, appUplinkFlow.uid, appUplinkFlow.flow, appUplinkFlow.type);
        HYMedia.getInstance().sendMessage(305, appUplinkFlowInfo);
    }

    /**
     * Routes on statType. A value of 0 builds viewer stats, posted as message 123, with name,
     * host, URL, bit rate and interval. A value of 1 builds publisher stats, posted as message
     * 124, from uid and the maps alone. Any other value is only logged.
     */
    private void onMediaStat(byte[] data){
        MediaEvent.METMediaStat mediaStatInfo = new MediaEvent.METMediaStat();
        mediaStatInfo.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onMediaStat %s", mediaStatInfo.toString());
        if (0 == mediaStatInfo.statType) {
            onVideoViewerStat(mediaStatInfo.uid, mediaStatInfo.statMap, mediaStatInfo.streamMap, mediaStatInfo.streamName, mediaStatInfo.streamHost, mediaStatInfo.m_bitRate, mediaStatInfo.m_timeInterval, mediaStatInfo.m_streamID, mediaStatInfo.streamUrl);
        }
        else if (1 == mediaStatInfo.statType) {
            onVideoPublisherStat(mediaStatInfo.uid, mediaStatInfo.statMap, mediaStatInfo.streamMap);
        }
    }

    /**
     * statMap is stored by reference, but streamMap is rebuilt: each StreamStat becomes a new
     * StreamStatInfo that shares its dataMap and goes into videoViewerInfo.streamMap under the
     * same key. put is called on that map directly, so a new VideoViewerStatInfo must already hold
     * one. An empty streamMap adds nothing.
     */
    private void onVideoViewerStat(long uid, Map<Integer, Integer> statMap, Map<Long, MediaEvent.StreamStat> streamMap, String streamName, String streamHost, int bitRate, int timeInterval, long streamID, String streamUrl){
        YCMessage.VideoViewerStatInfo videoViewerInfo = new YCMessage.VideoViewerStatInfo();
        videoViewerInfo.uid = uid;

        videoViewerInfo.streamName = streamName;
        videoViewerInfo.streamHost = streamHost;
        videoViewerInfo.statMap = statMap;
        videoViewerInfo.mBitRate = bitRate;
        videoViewerInfo.timeInterval = timeInterval;
        videoViewerInfo.streamID = streamID;
        videoViewerInfo.streamUrl = streamUrl;
        // The raw Iterator makes the Long and StreamStat casts below unchecked at compile time. A
        // mismatched entry would throw ClassCastException at run time.
        Iterator iterator = streamMap.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            YCMessage.StreamStatInfo streamStat = new YCMessage.StreamStatInfo();
            streamStat.dataMap = ((MediaEvent.StreamStat)entry.getValue()).dataMap;
            videoViewerInfo.streamMap.put((Long)entry.getKey(),streamStat);
        }
        // The summary log leaves out streamID and both maps. Only the scalar fields named in the
        // format string appear.
        YCLog.info(this, "[HY CallBack] onVideoViewerStat uid %d streamName %s streamHost %s mBitRate %d, timeInterval %d,streamUrl:%s", videoViewerInfo.uid, videoViewerInfo.streamName, videoViewerInfo.streamHost, videoViewerInfo.mBitRate, videoViewerInfo.timeInterval, videoViewerInfo.streamUrl);
        HYMedia.getInstance().sendMessage(123, videoViewerInfo);
    }

    /**
     * Rebuilds streamMap the same way as the viewer path, without the name, host, URL, rate or
     * interval fields. Posted as message 124 with no log line of its own.
     */
    private void onVideoPublisherStat(long uid, Map<Integer, Integer> statMap, Map<Long, MediaEvent.StreamStat> streamMap){
        YCMessage.VideoPublisherStatInfo videoPublisherStatInfo = new YCMessage.VideoPublisherStatInfo();
        videoPublisherStatInfo.uid = uid;
        videoPublisherStatInfo.statMap = statMap;
        Iterator iterator = streamMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            YCMessage.StreamStatInfo streamStat = new YCMessage.StreamStatInfo();
            streamStat.dataMap = ((MediaEvent.StreamStat)entry.getValue()).dataMap;
            videoPublisherStatInfo.streamMap.put((Long)entry.getKey(),streamStat);
        }
        HYMedia.getInstance().sendMessage(124, videoPublisherStatInfo);
    }

    /**
     * Not logged. Posts publishId, streamId, userGroupId and metaDatas as message 129.
     */
    private void onVideoPublisherMetaData(byte[] data){
        MediaEvent.METVideoMetaData videoMetaData = new MediaEvent.METVideoMetaData();
        videoMetaData.unmarshall(data);
        YCMessage.VideoMetaDataInfo videoMetaDataInfo = new YCMessage.VideoMetaDataInfo();
        videoMetaDataInfo.publishId = videoMetaData.publishId;
        videoMetaDataInfo.streamId = videoMetaData.streamId;
        videoMetaDataInfo.userGroupId = videoMetaData.userGroupId;
        videoMetaDataInfo.metaDatas = videoMetaData.metaDatas;
        HYMedia.getInstance().sendMessage(129, videoMetaDataInfo);
    }

    /**
     * Forwards the parsed mapDiagnoseRes object itself, not a copy, as message 213.
     */
    private void onAudioDiagnoseRes(byte[] data){
        MediaEvent.METAudioDiagnoseRes audioDiagnoseRes = new MediaEvent.METAudioDiagnoseRes();
        audioDiagnoseRes.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioDiagnoseRes %s", audioDiagnoseRes.toString());
        YCMessage.AudioDiagnoseResInfo audioDiagnoseResInfo = new YCMessage.AudioDiagnoseResInfo();
        audioDiagnoseResInfo.mapDiagnoseRes = audioDiagnoseRes.mapDiagnoseRes;
        HYMedia.getInstance().sendMessage(213, audioDiagnoseResInfo);
    }

    /**
     * Both hardware flags become true only for the exact value 1. codecType is copied as is.
     * Posted as message 400.
     */
    private void onVideoNoHardDecode(byte[] data){
        MediaEvent.METVideoNoHardDecoder videoNoHardDecode = new MediaEvent.METVideoNoHardDecoder();
        videoNoHardDecode.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoNoHardDecode %s", videoNoHardDecode.toString());
        YCMessage.VideoNoHardDecodeInfo videoNoHardDecodeInfo = new YCMessage.VideoNoHardDecodeInfo();
        videoNoHardDecodeInfo.streamId = videoNoHardDecode.streamId;
        videoNoHardDecodeInfo.userGroupId = videoNoHardDecode.userGroupId;
        videoNoHardDecodeInfo.codecType = videoNoHardDecode.codecType;
        videoNoHardDecodeInfo.hwDecode = (videoNoHardDecode.hwDecode == 1);
        videoNoHardDecodeInfo.hwHevcDecode = (videoNoHardDecode.hwHevcDecode == 1);
        HYMedia.getInstance().sendMessage(400, videoNoHardDecodeInfo);
    }

    /**
     * Not logged. Passes channelCount, sampleRate and the audio buffer reference as message 403.
     */
    private void onPlaybackAudioRecord(byte[] data) {
        MediaEvent.METAudioPlayback audioPlayback = new MediaEvent.METAudioPlayback();
        audioPlayback.unmarshall(data);
        YCMessage.PlaybackAudioRecord playbackAudioRecord = new YCMessage.PlaybackAudioRecord();
        playbackAudioRecord.channelCount = audioPlayback.channelCount;
        playbackAudioRecord.sampleRate   = audioPlayback.sampleRate;
        playbackAudioRecord.data         = audioPlayback.data;
        HYMedia.getInstance().sendMessage(403, playbackAudioRecord);
    }

    /**
     * Copies the eight link fields one to one into message 404.
     */
    private void onFlvOverHttpStatus(byte[] data){
        MediaEvent.METFlvOverHttpLinkStatus METFlvOverHttpLinkStatus = new MediaEvent.METFlvOverHttpLinkStatus();
        METFlvOverHttpLinkStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onFlvOverHttpStatus %s", METFlvOverHttpLinkStatus.toString());
        YCMessage.FlvOverHttpLinkStatus flvOverHttpLinkStatus = new YCMessage.FlvOverHttpLinkStatus();
        flvOverHttpLinkStatus.flvId = METFlvOverHttpLinkStatus.flvId;
        flvOverHttpLinkStatus.publishId = METFlvOverHttpLinkStatus.publishId;
        flvOverHttpLinkStatus.status = METFlvOverHttpLinkStatus.status;
        flvOverHttpLinkStatus.uid = METFlvOverHttpLinkStatus.uid;
        flvOverHttpLinkStatus.httpCode = METFlvOverHttpLinkStatus.httpCode;
        flvOverHttpLinkStatus.addr = METFlvOverHttpLinkStatus.addr;
        flvOverHttpLinkStatus.rtt = METFlvOverHttpLinkStatus.rtt;
        flvOverHttpLinkStatus.streamId = METFlvOverHttpLinkStatus.streamId;
        HYMedia.getInstance().sendMessage(404, flvOverHttpLinkStatus);
    }

    /**
     * Copies flvId, publishId, type, uid, dataRate and streamId into message 408.
     */
    private void onCdnFlow(byte[] data){
        MediaEvent.METCdnFlow metCdnFlow = new MediaEvent.METCdnFlow();
        metCdnFlow.unmarshall(data);
        YCLog.info(this, "[HY CallBack] METCdnFlow %s", metCdnFlow.toString());
        YCMessage.CdnFlow cdnFlow = new YCMessage.CdnFlow();
        cdnFlow.flvId = metCdnFlow.flvId;
        cdnFlow.publishId = metCdnFlow.publishId;
        cdnFlow.type = metCdnFlow.type;
        cdnFlow.uid = metCdnFlow.uid;
        cdnFlow.dataRate = metCdnFlow.dataRate;
        cdnFlow.streamId = metCdnFlow.streamId;
        HYMedia.getInstance().sendMessage(408, cdnFlow);
    }

    /**
     * dynamicBitRate is the parsed event and dynamicBitrate is the outgoing message; fields are
     * copied from the first to the second. Posted as message 122.
     */
    private void onVideoDynamicBitrate(byte[] data){
        MediaEvent.METDynamicBitRate dynamicBitRate = new MediaEvent.METDynamicBitRate();
        dynamicBitRate.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoDynamicBitrate %s", dynamicBitRate.toString());
        YCMessage.DynamicBitrate dynamicBitrate = new YCMessage.DynamicBitrate();
        dynamicBitrate.appid = dynamicBitRate.appid;
        dynamicBitrate.uid = dynamicBitRate.uid;
        dynamicBitrate.bitrate = dynamicBitRate.bitrate;
        dynamicBitrate.streamId = dynamicBitRate.streamId;
        HYMedia.getInstance().sendMessage(122, dynamicBitrate);
    }

    /**
     * The event's appId fills the message's appid. uid, sid and vpType follow, and the result is
     * posted as message 214.
     */
    private void onNoAvailableVP(byte[] data){
        MediaEvent.METNoVPEvent metNoVPEvent = new MediaEvent.METNoVPEvent();
        metNoVPEvent.unmarshall(data);
        YCLog.info(this, "[HY CallBack] vp-info onNoAvailableVPList %s", metNoVPEvent.toString());
        YCMessage.NoAvailableVP availableVP = new YCMessage.NoAvailableVP();
        availableVP.appid = metNoVPEvent.appId;
        availableVP.uid = metNoVPEvent.uid;
        availableVP.sid = metNoVPEvent.sid;
        availableVP.vpType = metNoVPEvent.vpType;
        HYMedia.getInstance().sendMessage(214, availableVP);
    }

    /**
     * Posts isPlugin as message 601.
     */
    private void onAudioUsbOtgPlug(byte[] data){
        MediaEvent.METAudioUsbOtgPlug metAudioUsbOtgPlug = new MediaEvent.METAudioUsbOtgPlug();
        metAudioUsbOtgPlug.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioUsbOtgPlug %s", metAudioUsbOtgPlug.toString());
        YCMessage.AudioUsbOtgPlug audioUsbOtgPlug = new YCMessage.AudioUsbOtgPlug(metAudioUsbOtgPlug.isPlugin);
        HYMedia.getInstance().sendMessage(601, audioUsbOtgPlug);
    }

    /**
     * Handles event 300 and posts the reconnect result as message 901.
     */
    private void onUsbAudioDeviceReconnectResult(byte[] data){
        MediaEvent.METAudioUsbOtgReconnectResult metAudioUsbOtgReconnectResult = new MediaEvent.METAudioUsbOtgReconnectResult();
        metAudioUsbOtgReconnectResult.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onUsbAudioDeviceReconnectResult %s", metAudioUsbOtgReconnectResult.toString());
        YCMessage.AudioUsbOtgReconnetResult result = new YCMessage.AudioUsbOtgReconnetResult(metAudioUsbOtgReconnectResult.result);
        HYMedia.getInstance().sendMessage(901, result);
    }

    /**
     * Copies scalar fields and four maps, the maps by reference, into message 117. Any map may be
     * null, so its size is logged only when present; a null map is still forwarded as null.
     */
    private void onVideoP2PStat(byte[] data) {
        MediaEvent.METPerSecVideoP2PStat metPerSecVideoP2PStat = new MediaEvent.METPerSecVideoP2PStat();
        metPerSecVideoP2PStat.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoP2PStat %s", metPerSecVideoP2PStat.toString());
        YCMessage.VideoP2PStatInfo videoP2PStatInfo = new YCMessage.VideoP2PStatInfo();
        videoP2PStatInfo.lineId = metPerSecVideoP2PStat.lineId;
        videoP2PStatInfo.codecType = metPerSecVideoP2PStat.codecType;
        videoP2PStatInfo.anchorId = metPerSecVideoP2PStat.anchorId;
        videoP2PStatInfo.appId = metPerSecVideoP2PStat.appId;
        videoP2PStatInfo.retCode = metPerSecVideoP2PStat.retCode;
        videoP2PStatInfo.codeRate = metPerSecVideoP2PStat.codeRate;
        videoP2PStatInfo.hardDecode = metPerSecVideoP2PStat.hardDecode;
        videoP2PStatInfo.streamId = metPerSecVideoP2PStat.streamId;
        videoP2PStatInfo.tsdbSumMap = metPerSecVideoP2PStat.tsdbSumMap;
        videoP2PStatInfo.tsdbCntMap = metPerSecVideoP2PStat.tsdbCntMap;
        videoP2PStatInfo.statMap = metPerSecVideoP2PStat.statMap;
        videoP2PStatInfo.tsdbMsgMap = metPerSecVideoP2PStat.tsdbMsgMap;
        if (null != videoP2PStatInfo.tsdbSumMap) {
            YCLog.info(this, "[HY CallBack] onVideoP2PStat tsdbSumMap size:%d", videoP2PStatInfo.tsdbSumMap.size());
        }
        if (null != videoP2PStatInfo.tsdbCntMap) {
            YCLog.info(this, "[HY CallBack] onVideoP2PStat tsdbCntMap size:%d", videoP2PStatInfo.tsdbCntMap.size());
        }
        if (null != videoP2PStatInfo.statMap) {
            YCLog.info(this, "[HY CallBack] onVideoP2PStat statMap size:%d", videoP2PStatInfo.statMap.size());
        }
        if (null != videoP2PStatInfo.tsdbMsgMap) {
            YCLog.info(this, "[HY CallBack] onVideoP2PStat tsdbMsgMap size:%d", videoP2PStatInfo.tsdbMsgMap.size());
        }
        HYMedia.getInstance().sendMessage(117, videoP2PStatInfo);
    }

    /**
     * The event's type becomes codeType on the message. Posted with uid as message 405.
     */
    private void onVideoCodeType(byte[] data) {
        MediaEvent.METVideoCodeType metVideoCodeType = new MediaEvent.METVideoCodeType();
        metVideoCodeType.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoCodeType %s", metVideoCodeType.toString());
        YCMessage.CodeTypeInfo codeTypeInfo = new YCMessage.CodeTypeInfo();
        codeTypeInfo.codeType = metVideoCodeType.type;
        codeTypeInfo.uid = metVideoCodeType.uid;
        HYMedia.getInstance().sendMessage(405, codeTypeInfo);
    }

    /**
     * Copies identifiers and both abnormality maps, the maps by reference, into message 406.
     */
    private void onVideoSendAbnormality(byte[] data) {
        MediaEvent.METSenAbnormality metSenAbnormality = new MediaEvent.METSenAbnormality();
        metSenAbnormality.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoSendAbnormality %s", metSenAbnormality.toString());
        YCMessage.SendAbnormality abnormality = new YCMessage.SendAbnormality();
        abnormality.type = metSenAbnormality.type;
        abnormality.uid = metSenAbnormality.uid;
        abnormality.sid = metSenAbnormality.sid;
        abnormality.lineId = metSenAbnormality.lineId;
        abnormality.tranVersion = metSenAbnormality.tranVersion;
        abnormality.mapSenseAbnormality = metSenAbnormality.mapSenseAbnormality;
        abnormality.mapAdditional = metSenAbnormality.mapAdditional;
        abnormality.streamID = metSenAbnormality.streamID;

        HYMedia.getInstance().sendMessage(406, abnormality);
    }

    /**
     * Posts isPlugin as message 602.
     */
    private void onAudioHeadsetPlug(byte[] data){
        MediaEvent.METAudioHeadsetPlug metAudioHeadSetPlug = new MediaEvent.METAudioHeadsetPlug();
        metAudioHeadSetPlug.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioHeadsetPlug %s", metAudioHeadSetPlug.toString());
        YCMessage.AudioHeadsetPlug audioHeadsetPlug = new YCMessage.AudioHeadsetPlug(metAudioHeadSetPlug.isPlugin);
        HYMedia.getInstance().sendMessage(602, audioHeadsetPlug);
    }

    /**
     * Reads the same isPlugin field as the headset handler and posts it as message 603.
     */
    private void onAudioBluetoothConnect(byte[] data){
        MediaEvent.METAudioBluetoothPlug metAudioBluetoothPlug = new MediaEvent.METAudioBluetoothPlug();
        metAudioBluetoothPlug.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onAudioBluetoothConnect %s", metAudioBluetoothPlug.toString());
        YCMessage.AudioBluetoothConnect audioBluetoothConnect = new YCMessage.AudioBluetoothConnect(metAudioBluetoothPlug.isPlugin);
        HYMedia.getInstance().sendMessage(603, audioBluetoothConnect);
    }

    /**
     * Nothing is posted to HYMedia. The parsed frame goes to the frequency control under
     * kMedia2Video and the frame's stream id, the same pair used by startControl in
     * onVideoStreamArrived and stopControl in onVideoStreamClosed. There is no logging, so each
     * frame costs one unmarshall and one hand-off.
     */
    @Override
    public void onDecodedVideoData(byte[] data){
        MediaEvent.METDecodedVideoData metDecodedVideoData = new MediaEvent.METDecodedVideoData();
        metDecodedVideoData.unmarshall(data);
        mCallbackFrequencyControl.callback(kMedia2Video, metDecodedVideoData.streamId, metDecodedVideoData);
    }

    /**
     * Hands each decoded audio frame to the frequency control under kMedia2Audio and its stream
     * id. That key is opened by onAudioStreamStarted and closed by onAudioStreamStopped.
     */
    private void onDecodedAudioData(byte[] data) {
        MediaEvent.METDecodedAudioData decodedAudioData = new MediaEvent.METDecodedAudioData();
        decodedAudioData.unmarshall(data);
        mCallbackFrequencyControl.callback(kMedia2Audio, decodedAudioData.streamId, decodedAudioData);
    }

    /**
     * Not logged. Passes frameType, pts, dts, encodeType, streamId and the payload in that order
     * and posts message 607.
     */
    private void onEncodedVideoData(byte[] data){
        MediaEvent.METEncodedVideoData metEncodedVideoData = new MediaEvent.METEncodedVideoData();
        metEncodedVideoData.unmarshall(data);
        YCMessage.EncodedVideoData encodedVideoData = new YCMessage.EncodedVideoData(metEncodedVideoData.frameType, metEncodedVideoData.pts, metEncodedVideoData.dts, metEncodedVideoData.encodeType, metEncodedVideoData.streamId, metEncodedVideoData.data);
        HYMedia.getInstance().sendMessage(607, encodedVideoData);
    }

    /**
     * Not logged. Passes encodeType, pts, streamId and the payload, with no dts or frame type, and
     * posts message 608.
     */
    private void onEncodedAudioData(byte[] data){
        MediaEvent.METEncodedAudioData metEncodedAudioData = new MediaEvent.METEncodedAudioData();
        metEncodedAudioData.unmarshall(data);
        YCMessage.EncodedAudioData audioData = new YCMessage.EncodedAudioData(metEncodedAudioData.encodeType, metEncodedAudioData.pts, metEncodedAudioData.streamId, metEncodedAudioData.data);
        HYMedia.getInstance().sendMessage(608, audioData);
    }

    /**
     * Posts only the stream id as message 611.
     */
    private void onVideoEncoderError(byte[] data){
        MediaEvent.METEncodedVideoError metEncodedVideoError = new MediaEvent.METEncodedVideoError();
        metEncodedVideoError.unmarshall(data);
        YCMessage.EncodedVideoError encodedVideoError = new YCMessage.EncodedVideoError(metEncodedVideoError.streamId);
        HYMedia.getInstance().sendMessage(611, encodedVideoError);
    }

    /**
     * logined becomes state unchanged, as in onVideoLinkStatus. Posted with appId, ip and port as
     * message 502.
     */
    private void onP2PLinkStatus(byte[] data){
        MediaEvent.METP2PLinkStatus metP2PLinkStatus = new MediaEvent.METP2PLinkStatus();
        metP2PLinkStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onP2PLinkStatus : %s", metP2PLinkStatus.toString());
        YCMessage.P2PCdnProxyLinkInfo p2PCdnProxyLinkInfo = new YCMessage.P2PCdnProxyLinkInfo();
        p2PCdnProxyLinkInfo.appId = metP2PLinkStatus.appId;
        p2PCdnProxyLinkInfo.ip    = metP2PLinkStatus.ip;
        p2PCdnProxyLinkInfo.port  = metP2PLinkStatus.port;
        p2PCdnProxyLinkInfo.state = metP2PLinkStatus.logined;
        HYMedia.getInstance().sendMessage(502, p2PCdnProxyLinkInfo);
    }

    /**
     * streamName is assigned as is, with none of the byte-to-String step that the other handlers
     * use. Posted as message 503.
     */
    private void onSetVpListResult(byte[] data){
        MediaEvent.METSetVpListResult metSetVpListResult = new MediaEvent.METSetVpListResult();
        metSetVpListResult.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onSetVpListResult : %s", metSetVpListResult.toString());
        YCMessage.SetVpListResult setVpListResult = new YCMessage.SetVpListResult();
        setVpListResult.status = metSetVpListResult.status;
        setVpListResult.type = metSetVpListResult.type;
        setVpListResult.userGroupId = metSetVpListResult.userGroupId;
        setVpListResult.streamId = metSetVpListResult.streamId;
        setVpListResult.streamName = metSetVpListResult.streamName;

        HYMedia.getInstance().sendMessage(503, setVpListResult);
    }

    /**
     * Posts only the stream id as message 610.
     */
    private void onVideoRequireAnIFrame(byte[] data){
        MediaEvent.METVideoRequireAnIFrame metVideoRequireAnIFrame = new MediaEvent.METVideoRequireAnIFrame();
        metVideoRequireAnIFrame.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVideoRequireAnIFrame : %s", metVideoRequireAnIFrame.toString());
        YCMessage.VideoRequireAnIFrame videoRequireAnIFrame = new YCMessage.VideoRequireAnIFrame();
        videoRequireAnIFrame.streamId = metVideoRequireAnIFrame.streamId;
        HYMedia.getInstance().sendMessage(610, videoRequireAnIFrame);
    }

    /**
     * The VOD handlers for event ids 177 to 188 share one shape: parse, build a Vod message around
     * url and stream id plus one or two values, and post it under message ids 700 to 710. This one
     * carries state and errorCode and is posted as message 700.
     */
    private void onVodPlayerStateChange(byte[] data){
        MediaEvent.METPlayerStateChange metPlayerStateChange = new MediaEvent.METPlayerStateChange();
        metPlayerStateChange.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerStateChange : %s", metPlayerStateChange.toString());
        YCMessage.VodStateChange vodStateChange = new YCMessage.VodStateChange(metPlayerStateChange.url, metPlayerStateChange.state, metPlayerStateChange.errorCode, metPlayerStateChange.streamId);
        HYMedia.getInstance().sendMessage(700, vodStateChange);
    }

    /**
     * Posts url, persent and stream id as message 701.
     */
    private void onVodPlayerBufferChange(byte[] data){
        MediaEvent.METPlayerBufferChange metPlayerBufferChange = new MediaEvent.METPlayerBufferChange();
        metPlayerBufferChange.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerBufferChange : %s", metPlayerBufferChange.toString());
        YCMessage.VodBufferChange vodBufferChange = new YCMessage.VodBufferChange(metPlayerBufferChange.url, metPlayerBufferChange.persent, metPlayerBufferChange.streamId);
        HYMedia.getInstance().sendMessage(701, vodBufferChange);
    }

    /**
     * Posts url, totalTime and stream id as message 702.
     */
    private void onVodPlayerTotalTime(byte[] data){
        MediaEvent.METPlayerTotalTime metPlayerTotalTime = new MediaEvent.METPlayerTotalTime();
        metPlayerTotalTime.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerTotalTime : %s", metPlayerTotalTime.toString());
        YCMessage.VodTotalTime vodTotalTime = new YCMessage.VodTotalTime(metPlayerTotalTime.url, metPlayerTotalTime.totalTime, metPlayerTotalTime.streamId);
        HYMedia.getInstance().sendMessage(702, vodTotalTime);
    }

    /**
     * Posts url, playedTime and stream id as message 703.
     */
    private void onVodPlayerPlayTimeChange(byte[] data){
        MediaEvent.METPlayerPlayTimeChange metPlayerPlayTimeChange = new MediaEvent.METPlayerPlayTimeChange();
        metPlayerPlayTimeChange.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerPlayTimeChange : %s", metPlayerPlayTimeChange.toString());
        YCMessage.VodPlayTimeChange vodPlayTimeChange = new YCMessage.VodPlayTimeChange(metPlayerPlayTimeChange.url, metPlayerPlayTimeChange.playedTime, metPlayerPlayTimeChange.streamId);
        HYMedia.getInstance().sendMessage(703, vodPlayTimeChange);
    }

    /**
     * Posts url, cacheTime and stream id as message 704.
     */
    private void onVodPlayerCacheTimeChange(byte[] data){
        MediaEvent.METPlayerCacheTimeChange metPlayerCacheTimeChange = new MediaEvent.METPlayerCacheTimeChange();
        metPlayerCacheTimeChange.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerCacheTimeChange : %s", metPlayerCacheTimeChange.toString());
        YCMessage.VodCacheTimeChange vodCacheTimeChange = new YCMessage.VodCacheTimeChange(metPlayerCacheTimeChange.url, metPlayerCacheTimeChange.cacheTime, metPlayerCacheTimeChange.streamId);
        HYMedia.getInstance().sendMessage(704, vodCacheTimeChange);
    }

    /**
     * Posts url, width, height and stream id as message 705.
     */
    private void onVodPlayerVideoSize(byte[] data){
        MediaEvent.METPlayerVideoSize metPlayerVideoSize = new MediaEvent.METPlayerVideoSize();
        metPlayerVideoSize.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerVideoSize : %s", metPlayerVideoSize.toString());
        YCMessage.VodVideoSize vodVideoSize = new YCMessage.VodVideoSize(metPlayerVideoSize.url, metPlayerVideoSize.width, metPlayerVideoSize.height, metPlayerVideoSize.streamId);
        HYMedia.getInstance().sendMessage(705, vodVideoSize);
    }

    /**
     * Carries status, uid and groupId along with url and stream id, posted as message 706.
     */
    private void onVodPlayerVideoStreamStatus(byte[] data){
        MediaEvent.METPlayerVideoStreamStatus metPlayerVideoStreamStatus = new MediaEvent.METPlayerVideoStreamStatus();
        metPlayerVideoStreamStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerVideoStreamStatus : %s", metPlayerVideoStreamStatus.toString());
        YCMessage.VodVideoStreamStatus vodVideoStreamStatus = new YCMessage.VodVideoStreamStatus(metPlayerVideoStreamStatus.url, metPlayerVideoStreamStatus.status, metPlayerVideoStreamStatus.uid, metPlayerVideoStreamStatus.groupId, metPlayerVideoStreamStatus.streamId);
        HYMedia.getInstance().sendMessage(706, vodVideoStreamStatus);
    }

    /**
     * Carries no url, unlike the video status handler, and posts status, uid and stream id as
     * message 707.
     */
    private void onVodPlayerAuidoStreamStatus(byte[] data){
        MediaEvent.METPlayerAudioStreamStatus metPlayerAudioStreamStatus = new MediaEvent.METPlayerAudioStreamStatus();
        metPlayerAudioStreamStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerAuidoStreamStatus : %s", metPlayerAudioStreamStatus.toString());
        YCMessage.VodAudioStreamStatus vodAudioStreamStatus = new YCMessage.VodAudioStreamStatus(metPlayerAudioStreamStatus.status, metPlayerAudioStreamStatus.uid, metPlayerAudioStreamStatus.streamId);
        HYMedia.getInstance().sendMessage(707, vodAudioStreamStatus);
    }

    /**
     * Carries both errorCode and statusCode with url and stream id, posted as message 708.
     */
    private void onVodPlayerError(byte[] data){
        MediaEvent.METPlayerError metPlayerError = new MediaEvent.METPlayerError();
        metPlayerError.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerError : %s", metPlayerError.toString());
        YCMessage.VodError vodError = new YCMessage.VodError(metPlayerError.url, metPlayerError.errorCode, metPlayerError.statusCode, metPlayerError.streamId);
        HYMedia.getInstance().sendMessage(708, vodError);
    }

    /**
     * Posts url, angle and stream id as message 709.
     */
    private void onVodPlayerVideoRotateAngle(byte[] data){
        MediaEvent.METPlayerVideoRotateAngle metPlayerVideoRotateAngle = new MediaEvent.METPlayerVideoRotateAngle();
        metPlayerVideoRotateAngle.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onVodPlayerVideoRotateAngle : %s", metPlayerVideoRotateAngle.toString());
        YCMessage.VodVideoRotateAngle vodVideoRotateAngle = new YCMessage.VodVideoRotateAngle(metPlayerVideoRotateAngle.url, metPlayerVideoRotateAngle.angle, metPlayerVideoRotateAngle.streamId);
        HYMedia.getInstance().sendMessage(709, vodVideoRotateAngle);
    }

    /**
     * The only VOD handler without a log line. Posts url, time and stream id as message 710.
     */
    private void onVodPlayerCacheRomTime(byte[] data){
        MediaEvent.METPlayerCacheRomTime metPlayerCacheRomTime = new MediaEvent.METPlayerCacheRomTime();
        metPlayerCacheRomTime.unmarshall(data);
        YCMessage.VodCacheRomTime vodCacheRomTime = new YCMessage.VodCacheRomTime(metPlayerCacheRomTime.url, metPlayerCacheRomTime.time, metPlayerCacheRomTime.streamId);
        HYMedia.getInstance().sendMessage(710, vodCacheRomTime);
    }

    /**
     * Posts resCode as message 800.
     */
    private void onLoginVerify(byte[] data){
        MediaEvent.METLoginVerify metLoginVerify = new MediaEvent.METLoginVerify();
        metLoginVerify.unmarshall(data);
        YCLog.info(this, "[HY CallBack] METLoginVerify : %s", metLoginVerify.toString());
        YCMessage.LoginVerifyRes loginVerifyRes = new YCMessage.LoginVerifyRes(metLoginVerify.resCode);
        HYMedia.getInstance().sendMessage(800, loginVerifyRes);
    }

    /**
     * Posts no message. The parsed configMap goes straight to HYMedia.updateSdkConfig, so SDK
     * configuration is updated from inside this callback.
     */
    private void onNotifyDynConfig(byte[] data){
        MediaEvent.METNotifyDynConfig metNotifyDynConfig = new MediaEvent.METNotifyDynConfig();
        metNotifyDynConfig.unmarshall(data);
        YCLog.info(this, "[HY CallBack] METNotifyDynConfig : %s", metNotifyDynConfig.toString());
        HYMedia.getInstance().updateSdkConfig(metNotifyDynConfig.configMap);
    }

    /**
     * Posts videoStage, timestamp and stream id as message 801.
     */
    private void onVideoStageTime(byte[] data){
        MediaEvent.METVideoStageTime metVideoStageTime = new MediaEvent.METVideoStageTime();
        metVideoStageTime.unmarshall(data);
        YCLog.info(this, "[HY CallBack] METVideoStageTime : %s", metVideoStageTime.toString());
        YCMessage.VideoStageTime videoStageTime = new YCMessage.VideoStageTime(metVideoStageTime.videoStage, metVideoStageTime.timestamp, metVideoStageTime.streamId);
        HYMedia.getInstance().sendMessage(801, videoStageTime);
    }

    /**
     * Posts resCode and streamName as message 802.
     */
    private void onCloudMixRes(byte[] data){
        MediaEvent.METCloudMixRes metCloudMixRes = new MediaEvent.METCloudMixRes();
        metCloudMixRes.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onCloudMixRes : %s", metCloudMixRes.toString());
        YCMessage.CloudMixRes cloudMixRes = new YCMessage.CloudMixRes(metCloudMixRes.resCode, metCloudMixRes.streamName);
        HYMedia.getInstance().sendMessage(802, cloudMixRes);
    }

    /**
     * Posts the stream id and notifys as message 804.
     */
    private void onHYStreamDelayReport(byte[] data) {
        MediaEvent.METHYStreamDelay metHYStreamDelay = new MediaEvent.METHYStreamDelay();
        metHYStreamDelay.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onHYStreamDelayReport : %s", metHYStreamDelay.toString());
        YCMessage.HYStreamDelay delay = new YCMessage.HYStreamDelay(metHYStreamDelay.streamId, metHYStreamDelay.notifys);
        HYMedia.getInstance().sendMessage(804, delay);
    }

    /**
     * Passes streamName, version, resCode and resJson in that order and posts message 803.
     */
    private void onCloudStreamTaskRes(byte[] data){
        MediaEvent.METCloudStreamTaskRes metCloudStreamTaskRes = new MediaEvent.METCloudStreamTaskRes();
        metCloudStreamTaskRes.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onCloudStreamTaskRes : %s", metCloudStreamTaskRes.toString());
        YCMessage.CloudStreamTaskRes cloudStreamTaskRes = new YCMessage.CloudStreamTaskRes(metCloudStreamTaskRes.streamName, metCloudStreamTaskRes.version, metCloudStreamTaskRes.resCode, metCloudStreamTaskRes.resJson);
        HYMedia.getInstance().sendMessage(803, cloudStreamTaskRes);
    }

    /**
     * Forwards localTime and serverTime together as message 805.
     */
    private void onHYStreamServerTimeSync(byte[] data){
        MediaEvent.METHYStreamServerTimeSync metHYStreamServerTimeSync = new MediaEvent.METHYStreamServerTimeSync();
        metHYStreamServerTimeSync.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onHYStreamServerTimeSync : %s", metHYStreamServerTimeSync.toString());
        YCMessage.HYStreamServerTimeSync hYStreamServerTimeSync = new YCMessage.HYStreamServerTimeSync(metHYStreamServerTimeSync.localTime, metHYStreamServerTimeSync.serverTime);
        HYMedia.getInstance().sendMessage(805, hYStreamServerTimeSync);
    }

    /**
     * Not logged. Posts the stream id and mpUidsVolume as message 806.
     */
    private void onMixAudioVolume(byte[] data) {
        MediaEvent.METMixAudioVolume metMixAudioVolume = new MediaEvent.METMixAudioVolume();
        metMixAudioVolume.unmarshall(data);
        YCMessage.MixAudioVolume mixAudioVolume = new YCMessage.MixAudioVolume(metMixAudioVolume.streamId, metMixAudioVolume.mpUidsVolume);
        HYMedia.getInstance().sendMessage(806, mixAudioVolume);
    }

    /**
     * Posts nothing to HYMedia. The data reaches only the listener registered for the event's
     * stream id, and events for an unregistered id are dropped without a log line.
     */
    private void onSignalStreamDatasRes(byte[] data){
        MediaEvent.METSignalStreamDatasRes metSignalStreamDatasRes = new MediaEvent.METSignalStreamDatasRes();
        metSignalStreamDatasRes.unmarshall(data);
        // The listener runs while this lock is held. A setter on another thread waits until
        // onSignalStreamData returns, while the same thread may call the setter from inside the
        // callback because Java monitors are reentrant.
        synchronized (mSignalStreamListener) {
            long streamId = metSignalStreamDatasRes.streamId;
            if (mSignalStreamListener.containsKey(streamId)) {
                IHYSignalStreamReqListener listener = mSignalStreamListener.get(streamId);
                if (null != listener){
                    listener.onSignalStreamData(metSignalStreamDatasRes.signalStreamDatas, metSignalStreamDatasRes.lossCnt);
                }
            }
        }
    }

    /**
     * Uses the same lookup, drop and locking rules as onSignalStreamDatasRes, and calls
     * onSignalStreamReqStatus with the parsed status.
     */
    private void onSignalStreamReqStatus(byte[] data){
        MediaEvent.METHYSignalStreamReqStatus metLorvaVelStreamReqStatus = new MediaEvent.METHYSignalStreamReqStatus();
        metLorvaVelStreamReqStatus.unmarshall(data);
        synchronized (mSignalStreamListener) {
            long streamId = metLorvaVelStreamReqStatus.streamId;
            if (mSignalStreamListener.containsKey(streamId)) {
                IHYSignalStreamReqListener listener = mSignalStreamListener.get(streamId);
                if (null != listener){
                    listener.onSignalStreamReqStatus(metLorvaVelStreamReqStatus.status);
                }
            }
        }
    }

    /**
     * A positive isConnectStatus broadcasts: every registered download listener gets onLoginStatus
     * with the event's stream id and status, whatever stream it was registered for. Zero or a
     * negative value sends it only to the listener for that stream id. For example, with listeners
     * on streams 5 and 7, an event for stream 5 with isConnectStatus 1 reaches both, while
     * isConnectStatus 0 reaches only stream 5.
     */
    private void notifyLoginMpStatus(byte[] data) {
        MediaEvent.METLoginMpStatus metMpLoginStatus = new MediaEvent.METLoginMpStatus();
        metMpLoginStatus.unmarshall(data);
        // The lock is held for the whole dispatch, including the listener calls, so download
        // registration on other threads waits until every notified listener has returned.
        synchronized (mVoiceRoomDownloadStreamListener){
            if (0 < metMpLoginStatus.isConnectStatus) {
                // The loop runs over a copy of the values taken while the lock is held. A listener
                // that adds or removes a download listener from inside onLoginStatus on the same
                // thread changes the map, not the copy, so every listener in the copy is notified.
                Iterator<IHYVoiceRoomDownloadStreamListener> it = new ArrayList<>(mVoiceRoomDownloadStreamListener.values()).iterator();
                while (it.hasNext()) {
                    it.next().onLoginStatus(metMpLoginStatus.streamId, metMpLoginStatus.status);
                }
            }
            else {
                long streamId = metMpLoginStatus.streamId;
                if (mVoiceRoomDownloadStreamListener.containsKey(streamId)) {
                    IHYVoiceRoomDownloadStreamListener listener = mVoiceRoomDownloadStreamListener.get(streamId);
                    if (null != listener) {
                        listener.onLoginStatus(metMpLoginStatus.streamId, metMpLoginStatus.status);
                    }
                }
            }
        }
    }

    /**
     * Only the upload listener for the event's stream id is told. Unregistered ids are dropped,
     * and nothing is posted or logged.
     */
    private void notifyMpPublishReady(byte[] data) {
        MediaEvent.METMpPublishReady metMpPublishReady = new MediaEvent.METMpPublishReady();
        metMpPublishReady.unmarshall(data);
        synchronized (mVoiceRoomUploadStreamListener) {
            long streamId = metMpPublishReady.streamId;
            if (mVoiceRoomUploadStreamListener.containsKey(streamId)) {
                IHYVoiceRoomUploadStreamListener listener = mVoiceRoomUploadStreamListener.get(streamId);
                if (null != listener) {
                    listener.onPublishReady(metMpPublishReady.streamId);
                }
            }
        }
    }

    /**
     * Goes to the download listener, not the upload one, for the event's stream id. It passes uid,
     * sessionId and kickReason under that map's lock.
     */
    private void notifyMpKickUser(byte[] data) {
        MediaEvent.METMpKickUser metMpKickUser = new MediaEvent.METMpKickUser();
        metMpKickUser.unmarshall(data);
        synchronized (mVoiceRoomDownloadStreamListener) {
            long streamId = metMpKickUser.streamId;
            if (mVoiceRoomDownloadStreamListener.containsKey(streamId)) {
                IHYVoiceRoomDownloadStreamListener listener = mVoiceRoomDownloadStreamListener.get(streamId);
                if (null != listener) {
                    listener.onKickByServer(metMpKickUser.uid, metMpKickUser.sessionId, metMpKickUser.kickReason);
                }
            }
        }
    }

    /**
     * Logged, then routed to the download listener for the stream id with isJoin and the user list
     * as parsed.
     */
    private void notifyRoomUserChange(byte[] data){
        MediaEvent.METRoomUserChange METRoomUserChange = new MediaEvent.METRoomUserChange();
        METRoomUserChange.unmarshall(data);
        YCLog.info(this, "[HY CallBack] notifyRoomUserChange : %s", METRoomUserChange.toString());
        synchronized (mVoiceRoomDownloadStreamListener) {
            long streamId = METRoomUserChange.streamId;
            if (mVoiceRoomDownloadStreamListener.containsKey(streamId)) {
                IHYVoiceRoomDownloadStreamListener listener = mVoiceRoomDownloadStreamListener.get(streamId);
                if (null != listener) {
                    listener.onUserChange(METRoomUserChange.streamId, METRoomUserChange.isJoin, METRoomUserChange.roomUserList);
                }
            }
        }
    }

    /**
     * Logged, then routed to the upload listener for the stream id with status and type.
     */
    private void notifyMpPublishStatus(byte[] data){
        MediaEvent.METMpPublishStatus metMpPublishStatus = new MediaEvent.METMpPublishStatus();
        metMpPublishStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] METMpPublishStatus : %s", metMpPublishStatus.toString());
        synchronized (mVoiceRoomUploadStreamListener) {
            long streamId = metMpPublishStatus.streamId;
            if (mVoiceRoomUploadStreamListener.containsKey(streamId)) {
                IHYVoiceRoomUploadStreamListener listener = mVoiceRoomUploadStreamListener.get(streamId);
                if (null != listener) {
                    listener.onPublishStatus(metMpPublishStatus.streamId, metMpPublishStatus.status, metMpPublishStatus.type);
                }
            }
        }
    }

    /**
     * Not logged. Posts stream id, url, state and errCode as message 1000.
     */
    private void onDownloadState(byte[] data){
        MediaEvent.METDownloadState downloadState = new MediaEvent.METDownloadState();
        downloadState.unmarshall(data);
        YCMessage.DownloadState  downloadStateInfo = new YCMessage.DownloadState(downloadState.streamId, downloadState.url, downloadState.state, downloadState.errCode);
        HYMedia.getInstance().sendMessage(1000, downloadStateInfo);
    }

    /**
     * Not logged. Posts stream id, url, persent and path as message 1001.
     */
    private void onDownloadProgress(byte[] data){
        MediaEvent.METDownloadProgress downloadProgress = new MediaEvent.METDownloadProgress();
        downloadProgress.unmarshall(data);
        YCMessage.DownloadProgress downloadProgressInfo = new YCMessage.DownloadProgress(downloadProgress.streamId, downloadProgress.url, downloadProgress.persent, downloadProgress.path);
        HYMedia.getInstance().sendMessage(1001, downloadProgressInfo);
    }

    /**
     * Not logged. Posts stream id, url and the types payload as message 1002.
     */
    private void onDownloadTypes(byte[] data){
        MediaEvent.METDownloadTypes downloadTypes = new MediaEvent.METDownloadTypes();
        downloadTypes.unmarshall(data);
        YCMessage.CanDownloadTypes canDownloadTypes = new YCMessage.CanDownloadTypes(downloadTypes.streamId, downloadTypes.url, downloadTypes.data);
        HYMedia.getInstance().sendMessage(1002, canDownloadTypes);
    }

    /**
     * Posts stream id, url, state and errcode as message 1100.
     */
    private void onSwitchingState(byte[] data){
        MediaEvent.METSwitchingState switchingState = new MediaEvent.METSwitchingState();
        switchingState.unmarshall(data);
        YCMessage.SwitchingState switchingStateInfo = new YCMessage.SwitchingState(switchingState.streamId, switchingState.url, switchingState.state, switchingState.errcode);
        HYMedia.getInstance().sendMessage(1100, switchingStateInfo);
    }

    /**
     * Posts stream id, url and the types payload as message 1101.
     */
    private void onCanSwitchingTypes(byte[] data){
        MediaEvent.METSwitchingTypes switchingTypes = new MediaEvent.METSwitchingTypes();
        switchingTypes.unmarshall(data);
        YCMessage.SwitchingTypes switchingTypesInfo = new YCMessage.SwitchingTypes(switchingTypes.streamId, switchingTypes.url, switchingTypes.data);
        HYMedia.getInstance().sendMessage(1101, switchingTypesInfo);
    }

    /**
     * Posts stream id, url and the play type payload as message 1102.
     */
    private void onNowPlayType(byte[] data){
        MediaEvent.MEPlayCodeRateType playCodeRateType = new MediaEvent.MEPlayCodeRateType();
        playCodeRateType.unmarshall(data);
        YCMessage.PlayCodeRateType playCodeRateTypeInfo = new YCMessage.PlayCodeRateType(playCodeRateType.streamId, playCodeRateType.url, playCodeRateType.data);
        HYMedia.getInstance().sendMessage(1102, playCodeRateTypeInfo);
    }

    /**
     * Logged, then passes level, status, param1, param2 and stream id in that order as message
     * 1103.
     */
    private void onRecorderStatus(byte[] data){
        MediaEvent.METRecorderStatus recorderStatus = new MediaEvent.METRecorderStatus();
        recorderStatus.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onRecorderStatus : %s", recorderStatus.toString());
        YCMessage.RecorderStatus recorderStatusInfo = new YCMessage.RecorderStatus(recorderStatus.level, recorderStatus.status, recorderStatus.param1, recorderStatus.param2, recorderStatus.streamId);
        HYMedia.getInstance().sendMessage(1103, recorderStatusInfo);
    }

    /**
     * Logged, then posts status, path, duration and stream id as message 1104.
     */
    private void onRecorderRecord(byte[] data){
        MediaEvent.METRecorderRecord recorderRecord = new MediaEvent.METRecorderRecord();
        recorderRecord.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onRecorderRecord : %s", recorderRecord.toString());
        YCMessage.RecorderRecord recorderRecordInfo = new YCMessage.RecorderRecord(recorderRecord.status, recorderRecord.path, recorderRecord.duration, recorderRecord.streamId);
        HYMedia.getInstance().sendMessage(1104, recorderRecordInfo);
    }

    /**
     * Not logged. Posts stream id and renderCount as message 1105.
     */
    private void onRenderInfo(byte[] data){
        MediaEvent.METPlayerRenderInfo renderInfo = new MediaEvent.METPlayerRenderInfo();
        renderInfo.unmarshall(data);
        YCMessage.PlayRenderInfo playRenderInfo = new YCMessage.PlayRenderInfo(renderInfo.streamId, renderInfo.renderCount);
        HYMedia.getInstance().sendMessage(1105, playRenderInfo);
    }

    /**
     * Logged, then posts frameId with timeInfos as message 807.
     */
    private void onTransTimeInfo(byte[] data){
        MediaEvent.METHYTransTimeInfo transTimeInfo = new MediaEvent.METHYTransTimeInfo();
        transTimeInfo.unmarshall(data);
        YCLog.info(this, "[HY CallBack] onTransTimeInfo %s", transTimeInfo.toString());
        YCMessage.TransTimeInfo transInfo = new YCMessage.TransTimeInfo(transTimeInfo.frameId, transTimeInfo.timeInfos);
        HYMedia.getInstance().sendMessage(807, transInfo);
    }

    /**
     * Seven values go through the constructor in this order: target, backup, result, errorCode,
     * autoBitrate, then current and former bitrate. The remaining fields are set afterwards. All
     * of them are set before sendMessage, so the posted object is complete when it leaves this
     * method. Posted as message 820 with no log line.
     */
    private void onSwitchStreamResult(byte[] data) {
        MediaEvent.METSwitchStreamResult metSwitchStreamResult = new MediaEvent.METSwitchStreamResult();
        metSwitchStreamResult.unmarshall(data);
        YCMessage.SwitchStreamResult switchStreamResult = new YCMessage.SwitchStreamResult(
                metSwitchStreamResult.targetStreamId,
                metSwitchStreamResult.backupStreamId,
                metSwitchStreamResult.result,
                metSwitchStreamResult.errorCode,
                metSwitchStreamResult.autoBitrate,
                metSwitchStreamResult.currentBitrate,
                metSwitchStreamResult.formerBitrate
        );
        switchStreamResult.lineId = metSwitchStreamResult.lineId;
        switchStreamResult.playUrl = metSwitchStreamResult.playUrl;
        switchStreamResult.flvIpList = metSwitchStreamResult.flvIpList;
        switchStreamResult.p2pMap = metSwitchStreamResult.p2pMap;
        switchStreamResult.codecType = metSwitchStreamResult.codecType;
        switchStreamResult.streamType = metSwitchStreamResult.streamType;
        HYMedia.getInstance().sendMessage(820, switchStreamResult);
    }

    /**
     * This constructor takes formerBitrate before currentBitrate, the reverse of the
     * SwitchStreamResult order above, so the two argument lists cannot be copied from one to the
     * other. Posted as message 821.
     */
    private void onStartAutoStreamSwitch(byte[] data) {
        MediaEvent.METStartAutoStreamSwitch autoSwitchEvent = new MediaEvent.METStartAutoStreamSwitch();
        autoSwitchEvent.unmarshall(data);
        YCMessage.OnStartAutoBitrateSwitch autoBitrateSwitch = new YCMessage.OnStartAutoBitrateSwitch(
                autoSwitchEvent.targetStreamId,
                autoSwitchEvent.backupStreamId,
                autoSwitchEvent.formerBitrate,
                autoSwitchEvent.currentBitrate
        );
        HYMedia.getInstance().sendMessage(821, autoBitrateSwitch);
    }
}

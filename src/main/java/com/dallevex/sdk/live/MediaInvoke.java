/*
 * Builds MediaInvokeEvent records for a media engine. Each record is an integer command id plus a
 * marshalled byte payload. Every payload-carrying factory follows the same path: it wraps its
 * arguments in an HPMarshaller subclass, creates an MshBuffer over MediaByteBufferPool.get(),
 * calls HPmarshall to get the bytes, frees the buffer and returns the event. Any exception in that
 * block is logged and becomes a null return. Each marshall override pushes fields in a fixed
 * order, usually starting with its own id, and that order is the contract the receiver decodes.
 * Some factories send only an id, with no payload.
 */
package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds no instance state. Every factory call creates a fresh marshaller, buffer and event, so
 * calls do not affect one another through this class.
 */
public class MediaInvoke {

    /**
     * Carrier returned by every factory: evtType is the command id and data is the payload
     * produced by HPmarshall. Callers must check for null, because the marshalling factories
     * return null instead of throwing when serialization fails.
     */
    public static class MediaInvokeEvent {
        /**
         * The default 0 equals MediaInvokeEventType.MIET_INVALID, so an event whose type was never
         * assigned carries the invalid id rather than a real command.
         */
        public int evtType = 0;
        /**
         * Starts as a one-byte array rather than null. Id-only events such as releaseInfo or
         * ConnectMic therefore carry a length-1 array, and readers of data never see null from
         * those factories.
         */
        public byte[] data = new byte[1];
    }

    /**
     * Sends event 1 (MIET_CREATE). The two ints, the two info objects and the string reach
     * MIECreate by position. A null info object or string, or one whose string fields are null,
     * makes its marshall throw, which this method reports as a null return.
     */
    public static MediaInvokeEvent createInfo(int appId, int channelId, HYConstant.SignalClientInfo signalClientInfo, HYConstant.MonitorReportInfo monitorReportInfo, String udbId) {
        MIECreate ie = new MIECreate(appId, channelId, signalClientInfo, monitorReportInfo, udbId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 1;
        try {
            // 4096 is the size handed to MshBuffer for ordinary commands. The factories that push
            // whole video frames pass 16384 instead.
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            // The bytes returned by HPmarshall become the payload. The buffer is released only
            // after they have been taken and before the event is returned, so the order of these
            // two lines matters.
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            // Only the event id is written to the log, not the exception or its message. The
            // caller learns of the failure solely through the null return.
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 2 carries no marshalled payload. Nothing here can throw, so unlike the marshalling
     * factories this one never returns null and data keeps its one-byte default.
     */
    public static MediaInvokeEvent releaseInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 2;
        return event;
    }

    /**
     * Event 15 (MIET_JOIN_CHANNEL). subSid comes in as an int and widens to long in
     * MIEJoinChannel, so it always travels as a 64-bit field. Widening keeps the sign, so -1
     * arrives as -1L.
     */
    public static MediaInvokeEvent joinInfo(boolean bJoin, long uid, long topSid, int subSid) {
        MIEJoinChannel ie = new MIEJoinChannel(bJoin, uid, topSid, subSid);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 15;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 15: the id, the join flag, then uid, topSid and subSid as three 64-bit
     * values. evtType and the literal pushed first must change together, because the factory sets
     * the wrapper id separately as 15.
     */
    public static class MIEJoinChannel extends HPMarshaller {
        public final int evtType;
        private boolean bJoin;
        private long uid;
        private long topSid;
        private long subSid;

        public MIEJoinChannel(boolean bJoin, long uid, long topSid, long subSid) {
            evtType = 15;
            // These zeroing assignments are immediately replaced by the constructor arguments
            // below, so the stored values always equal what the caller passed.
            this.bJoin = false;
            this.uid = 0;
            this.topSid = 0;
            this.subSid = 0;
            this.bJoin = bJoin;
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
        }

        /**
         * The push order below is the wire layout. Moving the boolean after the ids, for example,
         * would shift every later field the receiver reads. The result of super.marshall() is
         * returned once all fields are pushed.
         */
        @Override
        public byte[] marshall() {
            pushInt(15);
            pushBool(this.bJoin);
            pushInt64(this.uid);
            pushInt64(this.topSid);
            pushInt64(this.subSid);
            return super.marshall();
        }
    }

    /**
     * Event 3 (MIET_PREPARE). The seven arguments fill MIEPrepare by position. Its marshall writes
     * the three 64-bit ids, then three ints, and puts the byte array last even though it is the
     * sixth argument here.
     */
    public static MediaInvokeEvent prepareInfo(long uid, long topSid, long subSid, int appId, int clientType, byte[] token, int extra) {
        MIEPrepare ie = new MIEPrepare(uid, topSid, subSid, appId, clientType, token, extra);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 3;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 12 (MIET_LOGIN). The ten arguments are passed to MIELogin by position. Its marshall
     * writes the byte array after the two trailing 64-bit values, so the token ends the payload
     * although it is the eighth argument.
     */
    public static MediaInvokeEvent loginInfo(int appId, long uid, long topSid, int clientType, int netType, int terminalType, long subSid, byte[] token, long reserved1, long reserved2) {
        MIELogin ie = new MIELogin(appId, uid, topSid, clientType, netType, terminalType, subSid, token, reserved1, reserved2);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 12;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 4 with no payload. Like releaseInfo, it cannot fail and returns the one-byte default
     * data.
     */
    public static MediaInvokeEvent unPrepareInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 4;
        return event;
    }

    /**
     * Event 5. The sub-channel id comes first and the top-level id second, and the payload keeps
     * that order after the id.
     */
    public static MediaInvokeEvent changeSubChannelInfo(long subSid, long topSId) {
        MIEChangeSubChannel ie = new MIEChangeSubChannel(subSid, topSId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 5;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 5: the id, the sub-channel id, then the parent id, both as 64-bit values.
     */
    public static class MIEChangeSubChannel extends HPMarshaller {
        public final int evtType;
        private long subSid;
        private long parentSid;

        /**
         * Both ids are longs here, matching the factory, so no widening happens between caller and
         * wire.
         */
        public MIEChangeSubChannel(long subSid, long parentSid) {
            evtType = 5;
            this.subSid = 0;
            this.parentSid = 0;
            this.subSid = subSid;
            this.parentSid = parentSid;
        }

        /**
         * Any change to this order must be mirrored by the receiver, since both ids have the same
         * width and a swap would not fail visibly.
         */
        @Override
        public byte[] marshall() {
            pushInt(5);
            pushInt64(this.subSid);
            pushInt64(this.parentSid);
            return super.marshall();
        }
    }

    /**
     * Event 6 carrying one boolean. The payload is the id followed by the flag as written by
     * pushBool.
     */
    public static MediaInvokeEvent switchChannelVoiceInfo(boolean enable) {
        MIESwitchVoice ie = new MIESwitchVoice(enable);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 6;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Smallest payload with an argument in this group: id 6 and one boolean. evtType repeats the
     * literal pushed in marshall.
     */
    public static class MIESwitchVoice extends HPMarshaller {
        public final int evtType;
        private boolean enable;

        public MIESwitchVoice(boolean enable) {
            evtType = 6;
            this.enable = false;
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            pushInt(6);
            pushBool(this.enable);
            return super.marshall();
        }
    }

    /**
     * Event 17 (MIET_AUDIO_DIAGNOSE). The single int code is passed through unchanged after the
     * id.
     */
    public static MediaInvokeEvent diagnoseAudioIssueInfo(int audioDiagnose) {
        MIEAudioDiagnose ie = new MIEAudioDiagnose(audioDiagnose);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 17;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 17: the id and one int. The field is zeroed and then overwritten in the
     * constructor, so the argument always wins.
     */
    public static class MIEAudioDiagnose extends HPMarshaller {
        public final int evtType;
        private int mAudioDiagnose;

        public MIEAudioDiagnose(int audioDiagnose) {
            evtType = 17;
            this.mAudioDiagnose = 0;
            this.mAudioDiagnose = audioDiagnose;
        }

        @Override
        public byte[] marshall() {
            pushInt(17);
            pushInt(this.mAudioDiagnose);
            return super.marshall();
        }
    }

    /**
     * Event 16. Unlike event 6, the uid precedes the flag, so the two voice-switch payloads differ
     * in layout as well as in id.
     */
    public static MediaInvokeEvent switchChannelVoiceByUidInfo(long uid, boolean enable) {
        MIESwitchVoiceByUid ie = new MIESwitchVoiceByUid(uid, enable);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 16;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 16: the id, uid as a 64-bit value, then the enable flag.
     */
    public static class MIESwitchVoiceByUid extends HPMarshaller {
        public final int evtType;
        private long uid;
        private boolean enable;

        public MIESwitchVoiceByUid(long uid, boolean enable) {
            evtType = 16;
            this.uid = 0;
            this.enable = false;
            this.uid = uid;
            this.enable = enable;
        }

        @Override
        public byte[] marshall() {
            pushInt(16);
            pushInt64(this.uid);
            pushBool(this.enable);
            return super.marshall();
        }
    }

    /**
     * Event 214 (MIET_GET_AUTO_STATICS_DATA). The fps argument is stored as dstFps. On the wire
     * only streamId is 64-bit; appId, autoFlag, fpsSwitchCnt and dstFps are ints.
     */
    public static MediaInvokeEvent getAutoStaticsData(int appId, long streamId, int autoFlag, int fpsSwitchCnt, int fps) {
        MIEGetAutoStaticsData ie = new MIEGetAutoStaticsData(appId, streamId, autoFlag, fpsSwitchCnt, fps);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 214;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 214: the id, appId, streamId, autoFlag, fpsSwitchCnt and dstFps, in that
     * order.
     */
    public static class MIEGetAutoStaticsData extends HPMarshaller {
        public final int evtType;
        private int appId;
        private long streamId;
        private int autoFlag;
        private int fpsSwitchCnt;
        private int dstFps;

        /**
         * streamId is not pre-zeroed like the other fields, but every field is assigned from an
         * argument, so no default value reaches the wire.
         */
        public MIEGetAutoStaticsData(int appId, long streamId, int autoFlag, int fpsSwitchCnt, int fps) {
            evtType = 214;
            this.appId = 0;
            this.autoFlag = 0;
            this.fpsSwitchCnt = 0;
            this.dstFps = 0;
            this.appId = appId;
            this.streamId = streamId;
            this.autoFlag = autoFlag;
            this.fpsSwitchCnt = fpsSwitchCnt;
            this.dstFps = fps;

        }

        @Override
        public byte[] marshall() {
            pushInt(214);
            pushInt(this.appId);
            pushInt64(this.streamId);
            pushInt(this.autoFlag);
            pushInt(this.fpsSwitchCnt);
            pushInt(this.dstFps);
            return super.marshall();
        }
    }

    /**
     * Event 7. Unlike the other no-argument queries such as isMicphoneOpenedInfo, this one still
     * marshals, giving a payload that holds only the id from MIEIsVoiceEnabled.
     */
    public static MediaInvokeEvent isChannelVoiceEnabledInfo() {
        MIEIsVoiceEnabled ie = new MIEIsVoiceEnabled();
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 7;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * The wrapper id is read from the marshaller (521, MIET_STOP_MIC_RECORDING) instead of a
     * literal, so wrapper and payload id cannot drift apart. The long argument fills
     * MIEStopMICRecording's streamId and is sent as a 64-bit value.
     */
    public static MediaInvokeEvent stopMICRecordingInfo(long duration) {
        MIEStopMICRecording ie = new MIEStopMICRecording(duration);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Id 530 comes from MIEStartAudioUpload. The single long argument fills its streamId field and
     * is written as a 64-bit value after the id.
     */
    public static MediaInvokeEvent startAudioUploadInfo(long bitrate) {
        MIEStartAudioUpload ie = new MIEStartAudioUpload(bitrate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Id 531 comes from MIEStopAudioUpload. The payload layout matches startAudioUploadInfo, so
     * the two differ only in the leading id.
     */
    public static MediaInvokeEvent stopAudioUploadInfo(long bitrate) {
        MIEStopAudioUpload ie = new MIEStopAudioUpload(bitrate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Id 520 comes from MIEStartMicRecording. The long fills its streamId and the int fills
     * testMod, written in that order after the id.
     */
    public static MediaInvokeEvent startMicRecordingInfo(long duration, int bitrate) {
        MIEStartMicRecording ie = new MIEStartMicRecording(duration, bitrate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Id 8 comes from MIEOpenMicrophone. The long argument is sent as its 64-bit streamId.
     */
    public static MediaInvokeEvent openMicInfo(long peerId) {
        MIEOpenMicrophone ie = new MIEOpenMicrophone(peerId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Id 9 comes from MIECloseMicrophone. The layout matches openMicInfo, so open and close differ
     * only in the leading id.
     */
    public static MediaInvokeEvent closeMicphoneInfo(long peerId) {
        MIECloseMicrophone ie = new MIECloseMicrophone(peerId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 431 (MIET_CONNECT_MIC) with no payload. It never returns null.
     */
    public static MediaInvokeEvent ConnectMic() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 431;
        return event;
    }

    /**
     * Event 432 (MIET_DISCONNECT_MIC) with no payload, the counterpart of ConnectMic.
     */
    public static MediaInvokeEvent DisConnectMic() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 432;
        return event;
    }

    /**
     * Event 10 (MIET_IS_MIC_OPENED) is sent without marshalling, whereas isChannelVoiceEnabledInfo
     * marshals an id-only payload for its query.
     */
    public static MediaInvokeEvent isMicphoneOpenedInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 10;
        return event;
    }

    /**
     * Event 208 (MIET_SIGNAL_2_MEDIA). serviceId is stored as MIESignal2Media's msgId and precedes
     * the byte array on the wire.
     */
    public static MediaInvokeEvent signal2MediaInfo(int serviceId, byte[] signalData) {
        MIESignal2Media ie = new MIESignal2Media(serviceId, signalData);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 208;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 210 (MIET_SIGNAL_BROADCAST). The byte array is the entire payload after the id.
     */
    public static MediaInvokeEvent signalBroadcast(byte[] data) {
        MIESignalBroadcast ie = new MIESignalBroadcast(data);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 210;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 308. The int argument fills MIEOnProtoLinkConnected's wanIp field and is the only
     * value after the id.
     */
    public static MediaInvokeEvent onProtoLinkConnectedInfo(int mServerType) {
        MIEOnProtoLinkConnected ie = new MIEOnProtoLinkConnected(mServerType);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 308;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 310 (MIET_ON_SERVICE_LINK_CONNECTED) with no payload, unlike its neighbour event 308,
     * which carries an int.
     */
    public static MediaInvokeEvent onServiceLinkConnectedInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 310;
        return event;
    }

    /**
     * Event 101 (MIET_ADD_VIEW). userGroupId is stored as MIEAddView's viewCtx and sent as a
     * 64-bit value.
     */
    public static MediaInvokeEvent addVideoViewInfo(long userGroupId) {
        MIEAddView ie = new MIEAddView(userGroupId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 101;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 102 (MIET_REMOVE_VIEW). Same layout as addVideoViewInfo with a different id, so add
     * and remove must pass the same value to refer to the same view.
     */
    public static MediaInvokeEvent removeVideoViewInfo(long userGroupId) {
        MIERemoveView ie = new MIERemoveView(userGroupId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 102;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 301. The long becomes MIEAddRenderFrameBuffer's renderFrameBufferCtx and is sent as a
     * 64-bit value.
     */
    public static MediaInvokeEvent addRenderFrameBufferInfo(long userGroupId) {
        MIEAddRenderFrameBuffer ie = new MIEAddRenderFrameBuffer(userGroupId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 301;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 302, the counterpart of event 301, with an identical one-long payload.
     */
    public static MediaInvokeEvent removeRenderFrameBufferInfo(long userGroupId) {
        MIERemoveRenderFrameBuffer ie = new MIERemoveRenderFrameBuffer(userGroupId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 302;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Batches render notifications: the id 434, the item count, then four 64-bit values per item.
     * With two items the payload is the id, 2, and eight 64-bit values. The list is held by
     * reference, so items added before marshalling are included. A null list makes size() throw.
     */
    public static class MIEVideoRenderEvent extends HPMarshaller {
        public final int evtType;
        public List<VideoRenderNotify> mItems;

        /**
         * Accepts an ArrayList but stores it as List. Only size() and iteration are used when
         * marshalling.
         */
        public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> mItems) {
            this.evtType = 434;
            this.mItems = null;
            this.mItems = mItems;
        }

        /**
         * The count is pushed before the records so the receiver knows how many fixed-size groups
         * of four longs follow. Changing the fields per item would change that group size.
         */
        @Override
        public byte[] marshall() {
            pushInt(434);
            pushInt(this.mItems.size());
            Iterator<VideoRenderNotify> it = this.mItems.iterator();
            while (it.hasNext()) {
                VideoRenderNotify m = it.next();
                pushInt64(m.mUserGroupId);
                pushInt64(m.mStreamId);
                pushInt64(m.mPts);
                pushInt64(m.mRenderStamp);
            }
            return super.marshall();
        }
    }

    /**
     * The wrapper id is taken from the marshaller (434, MIET_VIDEO_RENDER_EVENT_NOTIFY). A single
     * frame can instead be sent through videoRenderNotify, which uses id 438 and the same four
     * fields without a count.
     */
    public static MediaInvokeEvent videoRenderEvent(ArrayList<VideoRenderNotify> items) {
        MIEVideoRenderEvent ie = new MIEVideoRenderEvent(items);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = ie.evtType;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * One rendered frame. MIEVideoRenderEvent.marshall reads the four longs directly, in
     * declaration order: group id, stream id, pts, render stamp.
     */
    public static class VideoRenderNotify {
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mPts = 0;
        public long mRenderStamp = 0;

        public VideoRenderNotify(long userGroupId, long streamId, long pts, long renderStamp) {
            this.mUserGroupId = userGroupId;
            this.mStreamId = streamId;
            this.mPts = pts;
            this.mRenderStamp = renderStamp;
        }
    }

    /**
     * Event 303 (MIET_SET_VIDEO_CONFIG). The three ints go to MIESetVideoConfig by position and
     * are written in argument order after the id.
     */
    public static MediaInvokeEvent setVideoConfigInfo(int minFPS, int dropLevel, int fps) {
        MIESetVideoConfig ie = new MIESetVideoConfig(minFPS, dropLevel, fps);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 303;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 304 (MIET_SET_AUDIO_CONFIG). The two ints are written in argument order after the id.
     */
    public static MediaInvokeEvent setAudioConfigInfo(int dropLevel, int channelNum) {
        MIESetAudioConfig ie = new MIESetAudioConfig(dropLevel, channelNum);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 304;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 305 (MIET_SET_COMMON_CONFIG). The payload is the id, then key, then value.
     */
    public static MediaInvokeEvent setCommonConfigInfo(int key, int value) {
        MIESetCommonConfig ie = new MIESetCommonConfig(key, value);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 305;
        try {
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Event 306 (MIET_GET_COMMON_CONFIG) carries a config key and a default value. This group
     * returns after the try instead of inside it, but a failure still yields null and success
     * yields the event.
     */
    public static MediaInvokeEvent getCommonConfigInfo(int configKey, int defaultVal) {
        MIEGetCommonConfig obj = new MIEGetCommonConfig(configKey, defaultVal);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 306;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 327 (MIET_GET_RUNNING_DATA). The payload is the id plus the one key.
     */
    public static MediaInvokeEvent getRunningData(int configKey) {
        MIEGetRunningData obj = new MIEGetRunningData(configKey);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 327;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 307 (MIET_ON_NETWORK_STATE_CHANGE). The int state is passed through unchanged after
     * the id.
     */
    public static MediaInvokeEvent onNetworkStateChangeInfo(int netState) {
        MIEOnNetworkStateChange obj = new MIEOnNetworkStateChange(netState);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 307;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 309 (MIET_ON_SERVICE_TYPE). The payload is the id plus one int.
     */
    public static MediaInvokeEvent onServiceTypeInfo(int type) {
        MIEOnServiceType obj = new MIEOnServiceType(type);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 309;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 311 (MIET_NOTIFY_PLAY_STATUS). The payload holds two 64-bit ids followed by the int
     * status.
     */
    public static MediaInvokeEvent notifyPlayStatusInfo(long groupId, long streamId, int status) {
        MIENotifyPlayStatus obj = new MIENotifyPlayStatus(groupId, streamId, status);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 311;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 312 (MIET_UPDATE_LBS_WANIP). Both values are ints, so any address passed in wanIp must
     * already be packed into 32 bits by the caller.
     */
    public static MediaInvokeEvent updateLbsWanIpInfo(int wanIp, int wanIsp) {
        MIEUpdateLbsWanIp obj = new MIEUpdateLbsWanIp(wanIp, wanIsp);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 312;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 202 through the ten-argument MIEVideoLiveOpen constructor, which fixes recordQuality
     * at 4. The arguments fill its fields by position, so the payload is the id, 4, then the ten
     * values in MIEVideoLiveOpen's push order.
     */
    public static MediaInvokeEvent videoLiveOpenCustomInfo(long grounp, int appid, int mode, int width, int height, int framerate, int bitrate, int minbitrate, int maxbitrate, long uyyAnchorId) {
        MIEVideoLiveOpen obj = new MIEVideoLiveOpen(grounp, appid, mode, width, height, framerate, bitrate, minbitrate, maxbitrate, uyyAnchorId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 202;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 202 through the four-argument constructor. Only recordQuality, viewCtx, cameraType and
     * streamId are set, so the payload carries 640x480, 15 fps and 800 from the field defaults,
     * and zero for preset, orientation and rotation.
     */
    public static MediaInvokeEvent videoLiveOpenInfo(int mode, long audiomix, int audiofilter, long year) {
        MIEVideoLiveOpen obj = new MIEVideoLiveOpen(mode, audiomix, audiofilter, year);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 202;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 203 (MIET_VIDEO_LIVE_CLOSE) with no payload, so closing needs no identifier from the
     * caller.
     */
    public static MediaInvokeEvent videoLiveCloseInfo() {
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 203;
        return mie;
    }

    /**
     * Event 204. The int fills MIEVideoLiveStart's appId and the long its streamId. The failure
     * log adds the stream id to help match it to a session.
     */
    public static MediaInvokeEvent videoLiveStartInfo(int audiomix, long streamId) {
        MIEVideoLiveStart obj = new MIEVideoLiveStart(audiomix, streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 204;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType + " streamId:" + streamId);
            return null;
        }
        return mie;
    }

    /**
     * Event 205, the stop counterpart of videoLiveStartInfo, with the same int-then-long payload.
     */
    public static MediaInvokeEvent videoLiveStopInfo(int audiomix, long streamId) {
        MIEVideoLiveStop obj = new MIEVideoLiveStop(audiomix, streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 205;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType + " streamId:" + streamId);
            return null;
        }
        return mie;
    }

    /**
     * Event 206 (MIET_SWITCH_CAMERA). The boolean becomes MIESwitchCamera's frontCamera flag.
     */
    public static MediaInvokeEvent switchCameraInfo(boolean autofocus) {
        MIESwitchCamera obj = new MIESwitchCamera(autofocus);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 206;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 207 (MIET_SET_CAMERA_TOUCH_MODE). The int becomes the single touchMode value.
     */
    public static MediaInvokeEvent setCameraTouchModeInfo(int start) {
        MIESetCameraTouchMode obj = new MIESetCameraTouchMode(start);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 207;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 209 (MIET_CHANGE_CODE_RATE). The two ints fill MIEChangeCodeRate's codeRate and appid
     * fields in that order.
     */
    public static MediaInvokeEvent changeCodeRateInfo(int bitrate, int fps) {
        MIEChangeCodeRate obj = new MIEChangeCodeRate(bitrate, fps);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 209;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 105 (MIET_START_VIDEO_RECORD). The long array goes through pushIntArray after the byte
     * array and the mode int.
     */
    public static MediaInvokeEvent startVideoRecordInfo(int audiomix, byte audiofilter[], int autofocus, long year[]) {
        MIEStartVideoRecord obj = new MIEStartVideoRecord(audiomix, audiofilter, autofocus, year);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 105;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 106 (MIET_STOP_VIDEO_RECORD). The payload is the id plus one int.
     */
    public static MediaInvokeEvent stopVideoRecordInfo(int appId) {
        MIEStopVideoRecord obj = new MIEStopVideoRecord(appId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 106;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 201 (MIET_SET_WATER_MARK). The image bytes come first, then width, height, two offsets
     * and the last int. The last int fills OrigType, whose values are listed in WaterMarkOrig.
     */
    public static MediaInvokeEvent setVideoWaterMarkInfo(byte[] watermark, int width, int height, int padding, int margins, int mediaMode) {
        MIESetWaterMark obj = new MIESetWaterMark(watermark, width, height, padding, margins, mediaMode);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 201;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 103 (MIET_OPEN_STREAM). The two log lines print the arguments and then the values held
     * in MIEOpenStream's public fields, so matching lines show the constructor stored them
     * unchanged.
     */
    public static MediaInvokeEvent openVideoStreamInfo(long userGroupId, long streamId) {
        MIEOpenStream obj = new MIEOpenStream(userGroupId, streamId);
        YCLog.info("MeidaSdk", "streamNotify, userGroupId:" + userGroupId + ", streamId:" + streamId);
        YCLog.info("MeidaSdk", "streamNotify 2, userGroupId:" + obj.userGroupId + ", streamId:" + obj.streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 103;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 104 (MIET_CLOSE_STREAM). The payload layout is identical to event 103, so open and
     * close differ only in the leading id.
     */
    public static MediaInvokeEvent closeVideoStreamInfo(long userGroupId, long streamId) {
        MIECloseStream obj = new MIECloseStream(userGroupId, streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 104;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 107 (MIET_LEAVE_STREAM). MIELeaveStream converts the name with getBytes in its
     * constructor, outside the try below, so a null name throws to the caller instead of producing
     * a null return.
     */
    public static MediaInvokeEvent leaveVideoStreamInfo(long userGroupId, long streamId, String streamName) {
        MIELeaveStream obj = new MIELeaveStream(userGroupId, streamId, streamName);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 107;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 314 (MIET_UPDATE_WIFI_INFO). The int becomes MIEUpdateWifiInfo's rssi field.
     */
    public static MediaInvokeEvent updateWifiInfo(int wifistate) {
        MIEUpdateWifiInfo obj = new MIEUpdateWifiInfo(wifistate);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 314;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 323 (MIET_SET_FLV_PARAM) through the ten-argument MIESetFlvParam constructor. That
     * constructor sets flacUrl to null and fills the other fields by position, including the map
     * written last.
     */
    public static MediaInvokeEvent setFlvParam(int appid, long groupId, int sampleRate, int channelNum, byte[] aacConfig, int width, int height, byte[] avcConfig, boolean enableMask, Map<String, String> streaminfo) {
        MIESetFlvParam obj = new MIESetFlvParam(appid, groupId, sampleRate, channelNum, aacConfig, width, height, avcConfig, enableMask, streaminfo);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 323;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * The wrapper id is 333 (MIET_START_FLAC_STREAM), built through the five-argument
     * MIESetFlvParam constructor. That constructor sets flacUrl and the VP list and leaves url
     * null and flvId, coderate, proxyType and the flag at their defaults.
     */
    public static MediaInvokeEvent startFlacStream(int channelNum, long sampleRate, int mime, byte[] mask, byte[] audiomix) {
        MIESetFlvParam obj = new MIESetFlvParam(channelNum, sampleRate, mime, mask, audiomix);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 333;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 401 (MIET_START_ENCODED_VIDEO_LIVE). The eight arguments fill MIEStartEncodedVideoLive
     * by position, and its marshall sends streamId last although it is the first argument.
     */
    public static MediaInvokeEvent startEncodedVideoLive(long streamId, int format, int width, int height, int version, int fps, int channel, int watermark) {
        MIEStartEncodedVideoLive obj = new MIEStartEncodedVideoLive(streamId, format, width, height, version, fps, channel, watermark);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 401;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 402 (MIET_STOP_ENCODED_VIDEO_LIVE). On the wire the int precedes the 64-bit stream id,
     * reversing the argument order.
     */
    public static MediaInvokeEvent stopEncodedVideoLive(long streamId, int format) {
        MIEStopEncodedVideoLive obj = new MIEStopEncodedVideoLive(streamId, format);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 402;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 403 (MIET_PUSH_ENCODED_VIDEO_DATA). It uses a 16 KiB MshBuffer because the payload
     * includes a whole encoded frame.
     */
    public static MediaInvokeEvent pushEncodedVideoData(long ts, int format, int width, int height, int audiomix, byte[] data, Map<Integer, Integer> audiofilter) {
        MIEPushEncodedVideoData obj = new MIEPushEncodedVideoData(ts, format, width, height, audiomix, data, audiofilter);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 403;
        try {
            MshBuffer buffer = new MshBuffer(16 * 1024, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 404 (MIET_START_ENCODED_AUDIO_LIVE). The four arguments fill MIEStartEncodedAudioLive
     * by position, and streamId is written third on the wire.
     */
    public static MediaInvokeEvent startEncodedAudioLive(long streamId, int format, int sampleRate, int channel) {
        MIEStartEncodedAudioLive obj = new MIEStartEncodedAudioLive(streamId, format, sampleRate, channel);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 404;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Event 405 (MIET_STOP_ENCODED_AUDIO_LIVE). The payload is the id and the 64-bit stream id.
     */
    public static MediaInvokeEvent stopEncodedAudioLive(long streamId) {
        MIEStopEncodedAudioLive obj = new MIEStopEncodedAudioLive(streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 405;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

    /**
     * Payload for event 312: the id, then the two ints.
     */
    public static class MIEUpdateLbsWanIp extends HPMarshaller {

        public final int evtType;

        private int wanIp;

        private int wanIsp;

        public MIEUpdateLbsWanIp(int wanIp, int wanIsp) {
            evtType = 312;
            this.wanIp = 0;
            this.wanIsp = 0;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
        }

        @Override
        public byte[] marshall() {
            // The id is passed as the long literal 312L. pushInt accepts it as elsewhere, so the
            // layout matches marshallers that push an int id.
            pushInt(312L);
            pushInt(wanIp);
            pushInt(wanIsp);
            return super.marshall();
        }
    }

    /**
     * Payload for event 311: the id, two 64-bit ids, then the int status.
     */
    public static class MIENotifyPlayStatus extends HPMarshaller {

        public final int evtType;

        private long groupId;

        private long streamId;

        private int status;

        public MIENotifyPlayStatus(long groupId, long streamId, int status) {
            evtType = 311;
            this.groupId = 0L;
            this.streamId = 0L;
            this.status = 0;
            this.groupId = groupId;
            this.streamId = streamId;
            this.status = status;
        }

        @Override
        public byte[] marshall() {
            pushInt(311L);
            pushInt64(groupId);
            pushInt64(streamId);
            pushInt(status);
            return super.marshall();
        }
    }

    /**
     * Payload for event 309: the id and one int type.
     */
    public static class MIEOnServiceType extends HPMarshaller {

        public final int evtType;

        private int type;

        public MIEOnServiceType(int type) {
            evtType = 309;
            this.type = 0;
            this.type = type;
        }

        @Override
        public byte[] marshall() {
            pushInt(309L);
            pushInt(type);
            return super.marshall();
        }
    }

    /**
     * Payload for event 307: the id and the int network state.
     */
    public static class MIEOnNetworkStateChange extends HPMarshaller {

        public final int evtType;

        private int netState;

        public MIEOnNetworkStateChange(int netState) {
            evtType = 307;
            this.netState = 0;
            this.netState = netState;
        }

        @Override
        public byte[] marshall() {
            pushInt(307L);
            pushInt(netState);
            return super.marshall();
        }
    }

    /**
     * Payload for event 327: the id and the int config key.
     */
    public static class MIEGetRunningData extends HPMarshaller {

        public final int evtType;

        private int configKey;

        public MIEGetRunningData(int configKey) {
            evtType = 327;
            this.configKey = 0;
            this.configKey = configKey;
        }

        @Override
        public byte[] marshall() {
            pushInt(327L);
            pushInt(configKey);
            return super.marshall();
        }
    }

    /**
     * Payload for event 306: the id, the key, then the default value. The key must be pushed first
     * for the receiver to pair them correctly.
     */
    public static class MIEGetCommonConfig extends HPMarshaller {

        public final int evtType;

        private int configKey;

        private int defaultVal;

        public MIEGetCommonConfig(int configKey, int defaultVal) {
            evtType = 306;
            this.configKey = 0;
            this.defaultVal = 0;
            this.configKey = configKey;
            this.defaultVal = defaultVal;
        }

        @Override
        public byte[] marshall() {
            pushInt(306L);
            pushInt(configKey);
            pushInt(defaultVal);
            return super.marshall();
        }
    }

    /**
     * Payload for event 106: the id and the int appId.
     */
    public static class MIEStopVideoRecord extends HPMarshaller {

        public final int evtType;

        private int appId;

        public MIEStopVideoRecord(int appId) {
            evtType = 106;
            this.appId = 0;
            this.appId = appId;
        }

        @Override
        public byte[] marshall() {
            pushInt(106L);
            pushInt(appId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 107: the id, two 64-bit ids, then the stream name bytes through
     * pushBytes32.
     */
    public static class MIELeaveStream extends HPMarshaller {

        public final int evtType;

        private long userGroupId;

        private long streamId;

        private byte streamName[];

        public MIELeaveStream(long userGroupId, long streamId, String streamName) {
            evtType = 107;
            this.userGroupId = 0L;
            this.streamId = 0L;
            this.streamName = null;
            this.userGroupId = userGroupId;
            this.streamId = streamId;
            // getBytes uses the platform default charset, so non-ASCII names are encoded according
            // to the device's setting. A null name throws here.
            this.streamName = streamName.getBytes();
        }

        @Override
        public byte[] marshall() {
            pushInt(107L);
            pushInt64(userGroupId);
            pushInt64(streamId);
            pushBytes32(streamName);
            return super.marshall();
        }
    }

    /**
     * Payload for event 104: the id and two 64-bit ids.
     */
    public static class MIECloseStream extends HPMarshaller {

        public final int evtType;

        private long userGroupId;

        private long streamId;

        public MIECloseStream(long userGroupId, long streamId) {
            evtType = 104;
            this.userGroupId = 0L;
            this.streamId = 0L;
            this.userGroupId = userGroupId;
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(104L);
            pushInt64(userGroupId);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 103. The two ids are public so openVideoStreamInfo can log them after
     * construction.
     */
    public static class MIEOpenStream extends HPMarshaller {

        public final int evtType;

        public long userGroupId;

        public long streamId;

        public MIEOpenStream(long userGroupId, long streamId) {
            evtType = 103;
            this.userGroupId = 0L;
            this.streamId = 0L;
            this.userGroupId = userGroupId;
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(103L);
            pushInt64(userGroupId);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * 0x0196 is 406, the value of MIET_PUSH_ENCODED_AUDIO_DATA. The wire order differs from the
     * constructor order: codec id and timestamp come before the 64-bit stream id, and the audio
     * bytes come last.
     */
    public static class MIEPushEncodedAudioData extends HPMarshaller {
        public final int evtType = 0x0196;
        private long streamId = 0;
        private int iRawCodecId = 0;
        private int ts = 0;
        private byte[] data = null;

        public MIEPushEncodedAudioData(long streamId, int iRawCodecId, int ts, byte data[]) {
            this.streamId = streamId;
            this.iRawCodecId = iRawCodecId;
            this.ts = ts;
            this.data = data;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(iRawCodecId);
            pushInt(ts);
            pushInt64(streamId);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * 0x019c is 412, MIET_PUSH_OUTER_AUDIO_DATA. The payload is the id, mixType, sampleRate and
     * channel, then the audio bytes last.
     */
    public static class MIEPushOuterAudioData extends HPMarshaller {
        public final int evtType = 0x019c;
        private byte[] data = null;
        private int mixType = 0;
        private int sampleRate = 0;
        private int channel = 0;

        public MIEPushOuterAudioData(byte data[], int mixType, int sampleRate, int channel) {
            this.data = data;
            this.mixType = mixType;
            this.sampleRate = sampleRate;
            this.channel = channel;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(mixType);
            pushInt(sampleRate);
            pushInt(channel);
            pushBytes32(data);

            return super.marshall();
        }
    }

    /**
     * 0x0198 is 408, MIET_GET_TICK_COUNT. The payload is the id alone.
     */
    public static class MIEGetTickCount extends HPMarshaller {
        public final int evtType = 0x0198;

        public MIEGetTickCount() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    /**
     * 0x0199 is 409, MIET_GET_ACTUALLY_BITRATE. getActuallyBitrateInfo sends the same id without
     * marshalling, while getActuallyBitrate uses this class.
     */
    public static class MIEGetActuallyBitrate extends HPMarshaller {
        public final int evtType = 0x0199;

        public MIEGetActuallyBitrate() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    /**
     * 0x019a is 410, MIET_GET_ACTUALLY_FPS, and the payload is the id alone.
     */
    public static class MIEGetActuallyFps extends HPMarshaller {
        public final int evtType = 0x019a;

        public MIEGetActuallyFps() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    /**
     * 0x01bc is 444, MIET_GET_STREAM_ID. All fields are final and set once in the constructor. The
     * map is written last with String values through pushMap.
     */
    public static class MIEGetStreamID extends HPMarshaller {
        public final int evtType = 0x01bc;
        public final int streamType;
        public final long uid;
        public final int codecRate;
        public final Map<String, String> p2pMap;

        public MIEGetStreamID(int streamType, long uid, int codecRate, Map<String, String> p2pMap) {
            this.streamType = streamType;
            this.uid = uid;
            this.codecRate = codecRate;
            this.p2pMap = p2pMap;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(streamType);
            pushInt64(uid);
            pushInt(codecRate);
            pushMap(p2pMap, String.class);
            return super.marshall();
        }
    }

    /**
     * 0x019d is 413, MIET_PUSH_BITRATE. The bitrate int is written before the 64-bit stream id,
     * the reverse of the constructor order.
     */
    public static class MIEPushBitrate extends HPMarshaller {
        public final int evtType = 0x019d;
        private int mBitRateInKbps = 0;
        private long mStreamId = 0;

        public MIEPushBitrate(long streamId, int iBitRateInKbps) {
            this.mBitRateInKbps = iBitRateInKbps;
            this.mStreamId = streamId;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(mBitRateInKbps);
            pushInt64(mStreamId);

            return super.marshall();
        }
    }

    /**
     * 0x01fa is 506, MIET_SET_REALTIME_CACHE_PATH. The path bytes are written with pushBytes,
     * whereas most payload arrays in this file go through pushBytes32.
     */
    public static class MIERealtimeCachePath extends HPMarshaller {
        public final int evtType = 0x01fa;
        public byte[] path;

        public MIERealtimeCachePath(byte[] path) {
            this.path = path;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushBytes(path);
            return super.marshall();
        }
    }

    /**
     * 0x0144 is 324, MIET_SET_EXTRA_META_DATA. The map has Byte keys and Integer values, written
     * through pushMap with Integer.class.
     */
    public static class MIESetExtraMetaData extends HPMarshaller {
        public final int evtType = 0x0144;
        public Map<Byte, Integer> metaDatas = null;

        public MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
            this.metaDatas = metaDatas;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushMap(metaDatas, Integer.class);
            return super.marshall();
        }
    }

    /**
     * 0x020c is 524, MIET_LEAVE_MEDIA_PROXY. The payload is the id, room id and stream id, with
     * both ids 64-bit.
     */
    public static class MIELeaveMediaProxy extends HPMarshaller {
        public final int evtType = 0x020c;
        private long mRoomId;
        private long mStreamId;

        public MIELeaveMediaProxy(long roomId, long streamId) {
            this.mRoomId = roomId;
            this.mStreamId = streamId;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mStreamId);
            return super.marshall();
        }
    }

    /**
     * Event 406 from MIEPushEncodedAudioData. Audio frames use the standard 4096 buffer, unlike
     * the video frame factories, which pass 16 KiB.
     */
    public static MediaInvokeEvent pushEncodedAudioData(long streamId, int iRawCodecId, int ts, byte[] data) {
        MIEPushEncodedAudioData event = new MIEPushEncodedAudioData(streamId, iRawCodecId, ts, data);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 407 (MIET_PUSH_PCM_AUDIO_DATA). The six arguments fill MIEPushPcmAudioData's
     * constructor by position, and its marshall writes the four ints, then the stream id, then the
     * PCM bytes.
     */
    public static MediaInvokeEvent pushPcmAudioData(long streamId, int iRawCodecId, int ts, byte[] data, int sampleRate, int channel) {
        MIEPushPcmAudioData event = new MIEPushPcmAudioData(streamId, iRawCodecId, ts, data, sampleRate, channel);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 407;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * The event id 412 comes from MIEPushOuterAudioData. The audio bytes are the last field of the
     * payload.
     */
    public static MediaInvokeEvent pushOuterAudioData(byte[] data, int mixType, int sampleRate, int channel) {
        MIEPushOuterAudioData event = new MIEPushOuterAudioData(data, mixType, sampleRate, channel);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * The event id 408 comes from the marshaller. The payload is that id alone.
     */
    public static MediaInvokeEvent getTickCount() {
        MIEGetTickCount event = new MIEGetTickCount();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 409 sent with an id-only payload. Compare getActuallyBitrateInfo, which sends 409 with
     * the one-byte default data.
     */
    public static MediaInvokeEvent getActuallyBitrate() {
        MIEGetActuallyBitrate event = new MIEGetActuallyBitrate();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 410, with an id-only payload built like getTickCount.
     */
    public static MediaInvokeEvent getActuallyFps() {
        MIEGetActuallyFps event = new MIEGetActuallyFps();
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 444. The four arguments are stored in MIEGetStreamID's final fields and written in
     * argument order, with the map last.
     */
    public static MediaInvokeEvent getStreamID(int streamType, long uid, int codecRate, Map<String, String> p2pMap) {
        MIEGetStreamID event = new MIEGetStreamID(streamType, uid, codecRate, p2pMap);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 413. The bitrate int precedes the 64-bit stream id on the wire.
     */
    public static MediaInvokeEvent pushBitrate(long streamId, int bitrate) {
        MIEPushBitrate event = new MIEPushBitrate(streamId, bitrate);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 506. The log line runs before the try, so a null path throws a NullPointerException to
     * the caller. For a byte array, toString prints the array type and identity hash, not the path
     * text.
     */
    public static MediaInvokeEvent setRealtimePath(byte[] path) {
        MIERealtimeCachePath event = new MIERealtimeCachePath(path);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        YCLog.info("MeidaSdk","setRealtimePath:" + path.toString());

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 324. The Byte-keyed map is the only field after the id.
     */
    public static MediaInvokeEvent SetExtraMetaData(Map<Byte, Integer> metaDatas) {
        MIESetExtraMetaData event = new MIESetExtraMetaData(metaDatas);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 325 (MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA). The int-valued map is written before the
     * string-valued map, so the receiver must read them in that order.
     */
    public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> intDatas, Map<Integer, String> strDatas) {
        MIESetExtraAnchorBroadcastData event = new MIESetExtraAnchorBroadcastData(intDatas, strDatas);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 325;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 423 (MIET_VIEW_PLAY_EVENT_NOTIFY). The payload is the id, room and stream ids, the int
     * event code, then the 64-bit timestamp.
     */
    public static MediaInvokeEvent viewPlayEvent(long roomId, long streamId, int playEvent, long timestamp) {
        MIEViewPlayEvent event = new MIEViewPlayEvent(roomId, streamId, playEvent, timestamp);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 423;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 424 (MIET_MEDIA_SIGNAL_PING_RES). The int sequence is followed by four 64-bit values
     * in argument order.
     */
    public static MediaInvokeEvent media2SignalPingRes(int seq, long value1, long value2, long value3, long value4) {
        MIEMedia2SignalPingRes event = new MIEMedia2SignalPingRes(seq, value1, value2, value3, value4);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 424;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 522. Only mSessionId is read from the config when marshalling, so other fields of the
     * config do not reach the payload. A null config makes marshall throw.
     */
    public static MediaInvokeEvent setVoiceRoomConfigs(HYConstant.HYVoiceRoomConfig config) {
        MIESetVoiceRoomConfigs event = new MIESetVoiceRoomConfigs(config);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 522;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 523 (MIET_GET_MEDIA_PROXY). After the two ids, marshall reads mAudioCodeType and
     * mSystemName from the config. A null config or name throws and is reported as null.
     */
    public static MediaInvokeEvent getMediaProxy(long roomId, long streamId, HYConstant.HYVoiceRoomLoginConfig config) {
        MIEGetMediaProxy event = new MIEGetMediaProxy(roomId, streamId, config);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 523;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * The event id 524 comes from MIELeaveMediaProxy, so wrapper and payload id are declared in
     * one place.
     */
    public static MediaInvokeEvent leaveMediaProxy(long roomId, long streamId) {
        MIELeaveMediaProxy event = new MIELeaveMediaProxy(roomId, streamId);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 525 (MIET_MUTE_SPECIFIC_USER). The three longs fill MIEMuteSpecificUser by position
     * and are written in argument order, followed by the mute flag.
     */
    public static MediaInvokeEvent muteSpecificUser(long roomId, long streamId, long uid, boolean mute) {
        MIEMuteSpecificUser event = new MIEMuteSpecificUser(roomId, streamId, uid, mute);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 525;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 526 (MIET_MUTE_ALL_USER). The payload is the id, the room id, then the flag.
     */
    public static MediaInvokeEvent muteAllUser(long roomId, boolean mute) {
        MIEMuteAllUser event = new MIEMuteAllUser(roomId, mute);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 526;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 529 (MIET_MUTE_MIC). The payload is the id and one boolean.
     */
    public static MediaInvokeEvent muteMic(boolean mute) {
        MIEMuteMic event = new MIEMuteMic(mute);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 529;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 527 (MIET_OPEN_AUDIO_UPLOAD_CHANNEL). The room id precedes the open flag.
     */
    public static MediaInvokeEvent openAudioUploadChannel(long roomId, boolean open) {
        MIEOpenAudioUploadChannel event = new MIEOpenAudioUploadChannel(roomId, open);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 527;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 328 (MIET_SET_CONFIGS). The payload is the id, appId, then the int-to-int map.
     */
    public static MediaInvokeEvent setConfigsInfo(int appId, Map<Integer, Integer> configs) {
        MIESetConfigs event = new MIESetConfigs(appId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 328;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 337 (MIET_SET_STREAM_CONFIGS). The stream id follows the map here, the same position
     * as in event 332 but the opposite of event 468.
     */
    public static MediaInvokeEvent setStreamConfigsInfo(int appId, Map<Integer, Integer> configs, long streamId) {
        MIESetStreamConfigs event = new MIESetStreamConfigs(appId, configs, streamId);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 337;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 332 (MIET_SET_P2P_CONFIGS). The map with String values precedes the stream id. This
     * factory also logs on success, after the buffer is freed.
     */
    public static MediaInvokeEvent setP2PConfigsInfo(int appId, long streamId, Map<Integer, String> configs) {
        MIESetP2PConfigs event = new MIESetP2PConfigs(appId, streamId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 332;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
            YCLog.info("MeidaSdk", "setP2PConfigsInfo, evtType:" + mediaEvent.evtType);
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 468 (MIET_SET_PUBLISHER_CONFIGS). Unlike events 332 and 337, the stream id is written
     * before the map, so the three config payloads cannot share one decoder.
     */
    public static MediaInvokeEvent setPublisherConfigsInfo(int appId, long streamId, Map<Integer, Integer> configs) {
        MIESetPublisherConfigs event = new MIESetPublisherConfigs(appId, streamId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 468;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
            YCLog.info("MeidaSdk", "setPublisherConfigsInfo, evtType:" + mediaEvent.evtType);
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 329 (MIET_SEND_CHAT_TEXT). The two ints fill MIESendChatText by position and precede
     * the text bytes.
     */
    public static MediaInvokeEvent sendChatTextInfo(int type, int color, byte[] text) {
        MIESendChatText event = new MIESendChatText(type, color, text);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 329;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 330 (MIET_UPDATE_TOKEN). The token bytes come before the int token type.
     */
    public static MediaInvokeEvent updateTokenInfo(byte[] token, int tokenType) {
        MIEUpdateToken event = new MIEUpdateToken(token, tokenType);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 330;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    /**
     * Event 338 (MIET_SET_RTMP_POLICY). The 64-bit stream id is followed by the int policy.
     */
    public static MediaInvokeEvent setRtmpFlowControlPolicy(long streamId, int policy) {
        MIERtmpPolicy event = new MIERtmpPolicy(streamId, policy);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 338;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    // Push RTMP stream here let MeidaSdk reconnect
    public static MediaInvokeEvent sendRtmpReconnection(long streamid, byte[] url) {
        // The event id 339 comes from MIERtmpReconnetion. The url bytes follow the stream id
        // through pushBytes.
        MIERtmpReconnetion rtmp = new MIERtmpReconnetion(streamid, url);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = rtmp.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = rtmp.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 409, no payload
    public static MediaInvokeEvent getActuallyBitrateInfo() {
        // Contrast with getActuallyBitrate, which marshals the same id into a payload. This
        // variant leaves data at the one-byte default and cannot fail.
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 409;
        return event;
    }

    public static MediaInvokeEvent videoRenderNotify(long userGroupID, long streamID, long mediaTimeStamp, long playStamp) {
        // Event 438 for one frame. The four longs are written in argument order with no count,
        // unlike the batched event 434.
        MIEVideoRenderNotify videoRenderNotify = new MIEVideoRenderNotify(userGroupID, streamID, mediaTimeStamp, playStamp);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = videoRenderNotify.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = videoRenderNotify.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent coefficientOfVariationOfRenderIntervalEvent(long userGroupID, long streamID, long timeStamp, double coefficientOfVariation) {
        // Event 437 (MIET_COEFFICIENT_OF_VARIATION). The double is converted to a scaled int
        // inside the marshaller's constructor, before marshalling starts.
        MIECoefficientOfVariationOfRenderIntervalEvent coefficientOfVariationOfRenderIntervalEvent = new MIECoefficientOfVariationOfRenderIntervalEvent(userGroupID, streamID, timeStamp, coefficientOfVariation);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = coefficientOfVariationOfRenderIntervalEvent.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = coefficientOfVariationOfRenderIntervalEvent.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 18
    public static MediaInvokeEvent leaveAnchorRole(int appid, long g_sid, String streamName) {
        // Event 18 from MIELeaveAnchorRole. Its constructor calls getBytes on the name outside the
        // try, so a null name throws to the caller rather than returning null.
        MIELeaveAnchorRole leaveAnchor = new MIELeaveAnchorRole(appid, g_sid, streamName);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = leaveAnchor.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = leaveAnchor.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent setVPList(long sid, int loginType, byte[] vpInfo, byte[] streamname, long reqId, byte[] extInfo) {
        // Event 20 (MIET_SET_VP_LIST). reqId becomes the marshaller's seqId and is written between
        // the stream name and the trailing byte array.
        MIESetVPList setVPList = new MIESetVPList(sid, loginType, vpInfo, streamname, reqId, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = setVPList.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setVPList.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent setVPStat(byte[] vpstat) {
        // Event 22 (MIET_VP_STATISTICS). The statistics bytes are the entire payload after the id.
        MIEVPStatistics vpStat = new MIEVPStatistics(vpstat);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = vpStat.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = vpStat.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent setStreamName(byte[] streamInfo, long reqId, byte[] extInfo) {
        // Event 23 (MIET_SET_STREAMNAME). The payload is the name bytes, the request id as 64-bit,
        // then the extra bytes.
        MIESetStreamName setStreamName = new MIESetStreamName(streamInfo, reqId, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = setStreamName.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setStreamName.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent APStateNotify(long sessionId, int apState) {
        // Event 21 (MIET_AP_STATE_NOTIFY). The payload is the 64-bit session id followed by the
        // int state.
        MIEAPStateNotify apStateNotify = new MIEAPStateNotify(sessionId, apState);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = apStateNotify.evtType;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = apStateNotify.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 439
    public static MediaInvokeEvent setHardDecoderStatus(int videoHardDecodeGLType, long getGLIpuWidth, long getGLIpuHeight, long getGLIpuFps) {
        // The int and three longs fill MIESetHardDecoderStatus's status, speakerId, groupid and
        // streamid by position and are written in that order.
        MIESetHardDecoderStatus setHardDecoderStatus = new MIESetHardDecoderStatus(videoHardDecodeGLType, getGLIpuWidth, getGLIpuHeight, getGLIpuFps);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 439;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setHardDecoderStatus.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 440
    public static MediaInvokeEvent startStream(int appId, long sid, long ssid, int playMode, byte[] playInfo, int loginType, byte[] vpInfo, Map<String, String> playExtra, long reqId, int videoBitRate, int payMode, int treasureLevel, Vector<Integer> expressionLevel) {
        // The thirteen arguments fill MIEStartStream by position. Its constructor copies the
        // vector with new Vector(...), so a null vector throws before the try and reaches the
        // caller.
        MIEStartStream startStream = new MIEStartStream(appId, sid, ssid, playMode, playInfo, loginType, vpInfo, playExtra, reqId, videoBitRate, payMode, treasureLevel, expressionLevel);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 440;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = startStream.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent initDownload(byte[] proxyServerUrl) {
        // Event 500 (MIET_INIT_DOWNLOAD). The byte array is the only field after the id.
        MIEInitDownload iniDownload = new MIEInitDownload(proxyServerUrl);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 500;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = iniDownload.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent startDownload(long reqId, byte[] ymp, byte[] extInfo) {
        // Event 501 (MIET_START_DOWNLOAD). reqId fills streamId and the two arrays fill url and
        // flvVpList, written in that order.
        MIEStartDownload startDownload = new MIEStartDownload(reqId, ymp, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 501;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = startDownload.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent pauseDownload(long reqId, byte[] ymp, boolean paused, byte[] extInfo) {
        // Event 502 (MIET_PAUSE_DOWNLOAD). The boolean sits between the two byte arrays on the
        // wire, not at the end as in the argument list.
        MIEPauseDownload pauseDownload = new MIEPauseDownload(reqId, ymp, paused, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 502;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = pauseDownload.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent deleteDownload(long reqId, byte[] ymp) {
        // Event 503 (MIET_DELETE_DOWNLOAD). The payload is the id, the 64-bit request id, then the
        // bytes.
        MIEDeleteDownload deleteDownload = new MIEDeleteDownload(reqId, ymp);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 503;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = deleteDownload.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent getDownloadState(long reqId, byte[] ymp) {
        // Event 504. The layout matches deleteDownload, so only the id distinguishes a state query
        // from a delete.
        MIEDownloadGetState downloadGetState = new MIEDownloadGetState(reqId, ymp);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 504;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = downloadGetState.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent getDownloadSchedule(long reqId, byte[] ymp) {
        // Event 505. The layout is again the id, a long and the bytes, shared with events 503 and
        // 504.
        MIEDownloadGetSchedule downloadGetSchedule = new MIEDownloadGetSchedule(reqId, ymp);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 505;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = downloadGetSchedule.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent setPlayCodeRate(long sid, byte[] extInfo, long codeRate) {
        // Event 507 (MIET_SET_PLAY_CODE_RATE). The code rate is written last as a 64-bit value
        // after the extra bytes.
        MIESetPlayCodeRate setPlayCodeRate = new MIESetPlayCodeRate(sid, extInfo, codeRate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 507;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setPlayCodeRate.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent getPlayCodeRate(long sid, byte[] extInfo) {
        // Event 508 (MIET_GET_PLAY_CODE_RATE). The payload is the 64-bit id and the extra bytes.
        MIEGetPlayCodeRate getPlayCodeRate = new MIEGetPlayCodeRate(sid, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 508;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = getPlayCodeRate.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 471
    public static MediaInvokeEvent resetHttpDnsIps(long appId, byte[] appName, byte[] jsonInfo) {
        // The long appId fills MIEResetHttpDnsIps's streamId slot. The two byte arrays follow in
        // argument order.
        MIEResetHttpDnsIps resetHttpDnsIps = new MIEResetHttpDnsIps(appId, appName, jsonInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 471;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = resetHttpDnsIps.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 441
    public static MediaInvokeEvent stopStream(long subSid) {
        // The 64-bit id is the only field after the event id.
        MIEStopStream stopStream = new MIEStopStream(subSid);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 441;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = stopStream.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 454
    public static MediaInvokeEvent stopHuyaStream() {
        // The payload holds only id 454 from MIEStopHuyaStream, since no arguments are taken.
        MIEStopHuyaStream stopHuyaStream = new MIEStopHuyaStream();
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 454;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = stopHuyaStream.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }

    }

    // evtype == 450
    public static MediaInvokeEvent setUidMute(long uid, int unMute) {
        // The uid is written as 64-bit and the int flag follows. The int is sent as given and not
        // reduced to a boolean.
        MIESetUidMute setUidMute = new MIESetUidMute(uid, unMute);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 450;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setUidMute.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evtype == 446
    public static MediaInvokeEvent pauseVod(long sid, boolean pause, byte[] extInfo) {
        // The boolean precedes the extra bytes on the wire, matching the argument order.
        MIEPauseVod setPlayModeControl = new MIEPauseVod(sid, pause, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 446;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = setPlayModeControl.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evitype == 447
    public static MediaInvokeEvent vodSeek(long sid, long seek, byte[] extInfo) {
        // Both the stream id and the seek position are 64-bit values, followed by the extra bytes.
        MIEVodSeek vodSeek = new MIEVodSeek(sid, seek, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 447;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = vodSeek.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evitype == 448，点播
    public static MediaInvokeEvent vodGetParams(long sid, int paramType, byte[] extInfo) {
        // Unlike its neighbours, MIEVodGetParams writes the int param type before the stream id.
        MIEVodGetParams vodSeek = new MIEVodGetParams(sid, paramType, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 448;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = vodSeek.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evitype == 449
    public static MediaInvokeEvent setPlaybackMode(long sid, int mode, byte[] extInfo) {
        // The payload is the 64-bit stream id, the int mode, then the extra bytes.
        MIEVodSetPlaybackMode vodSeek = new MIEVodSetPlaybackMode(sid, mode, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 449;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = vodSeek.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    // evitype == 452
    public static MediaInvokeEvent startPublish(long session, int appId, boolean enableVideo, boolean enableAudio, boolean enableScreenVideo, long screenId, byte[] screenName, byte[] screenPwd, int publishReslv, long reqId, byte[] lineIps, byte[] snapshot, byte[] cpId) {
        // The thirteen arguments fill MIEStartPublish by position. The payload is built in that
        // class's push order, not in the order the argument names suggest.
        MIEStartPublish startPublish = new MIEStartPublish(session, appId, enableVideo, enableAudio, enableScreenVideo, screenId, screenName, screenPwd, publishReslv, reqId, lineIps, snapshot, cpId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 452;
        try {
            MshBuffer stream = new MshBuffer(4096, MediaByteBufferPool.get());
            byte[] b = startPublish.HPmarshall(stream);
            event.data = b;
            stream.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    /**
     * Payload for event 339: the id, the 64-bit stream id, then the url bytes through pushBytes.
     */
    public static class MIERtmpReconnetion extends HPMarshaller {
        public final int evtType = 339;
        private long streamid;
        private byte[] url;

        public MIERtmpReconnetion(long streamid, byte[] url) {
            this.streamid = streamid;
            this.url = url;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamid);
            pushBytes(url);
            return super.marshall();
        }
    }

    /**
     * Payload for event 437: the id, three 64-bit values, then the coefficient as a scaled int.
     */
    public static class MIECoefficientOfVariationOfRenderIntervalEvent extends HPMarshaller {
        public final int evtType;
        public long mUserGroupId;
        public long mStreamId;
        public long mIntervalMilliTs;
        public int mCoef;

        /**
         * The cast truncates toward zero, so 0.1234 becomes 123 and -0.0009 becomes 0. Java
         * narrowing saturates, so coefficients beyond about 2147483.647 become Integer.MAX_VALUE,
         * and NaN becomes 0.
         */
        public MIECoefficientOfVariationOfRenderIntervalEvent(long userGroupId, long streamId, long mediaTimeStamp, double coefficientOfVariation) {
            evtType = 437;
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mIntervalMilliTs = mediaTimeStamp;
            // sent as fixed-point with three decimal places
            mCoef = (int) (coefficientOfVariation * 1000);
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt64(mIntervalMilliTs);
            pushInt(mCoef);
            return super.marshall();
        }
    }

    /**
     * Payload for event 438: the id and four 64-bit values, the same per-frame fields that
     * MIEVideoRenderEvent writes in a batch.
     */
    public static class MIEVideoRenderNotify extends HPMarshaller {
        public final int evtType;
        public long mUserGroupId;
        public long mStreamId;
        public long mPts;
        public long mRenderStamp;

        public MIEVideoRenderNotify(long userGroupId, long streamId, long mediaTimeStamp, long playStamp) {
            evtType = 438;
            mUserGroupId = 0;
            mStreamId = 0;
            mPts = 0;
            mRenderStamp = 0;
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mPts = mediaTimeStamp;
            mRenderStamp = playStamp;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt64(mPts);
            pushInt64(mRenderStamp);
            return super.marshall();
        }
    }

    /**
     * Payload for event 18: the id, appId, the 64-bit stream id, then the name bytes via
     * pushBytes32.
     */
    public static class MIELeaveAnchorRole extends HPMarshaller {
        public final int evtType = 18;
        private int appId = 0;
        private long streamId = 0;
        private byte[] streamName = null;

        public MIELeaveAnchorRole(int appId, long streamId, String streamName) {
            this.appId = appId;
            this.streamId = streamId;
            // The platform default charset is used here. This runs in the constructor, so a null
            // name fails before any buffer is involved.
            this.streamName = streamName.getBytes();
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt64(streamId);
            pushBytes32(streamName);
            return super.marshall();
        }
    }

    /**
     * Payload for event 20. The sequence id is written between the two byte arrays and extParam
     * last, although extParam comes before seqId in field order.
     */
    public static class MIESetVPList extends HPMarshaller {
        public final int evtType = 20;
        private long sid = 0;
        private int loginType = 0;
        private byte[] vpinfo = null;
        private byte[] streamName = null;
        private byte[] extParam = null;
        private long seqId = 0;

        public MIESetVPList(long sid, int loginType, byte[] vpinfo, byte[] streamName, long seqId, byte[] extParam) {
            this.sid = sid;
            this.loginType = loginType;
            this.vpinfo = vpinfo;
            this.streamName = streamName;
            this.seqId = seqId;
            this.extParam = extParam;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(sid);
            pushInt(loginType);
            pushBytes32(vpinfo);
            pushBytes32(streamName);
            pushInt64(seqId);
            pushBytes32(extParam);
            return super.marshall();
        }
    }

    /**
     * Payload for event 22: the id, then the raw statistics bytes.
     */
    public static class MIEVPStatistics extends HPMarshaller {
        public final int evtType = 22;
        private byte[] data = null;

        public MIEVPStatistics(byte[] data) {
            this.data = data;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * Payload for event 23: the data bytes, the 64-bit sequence id, then extParam.
     */
    public static class MIESetStreamName extends HPMarshaller {
        public final int evtType = 23;
        private byte[] data = null;
        public long seqId;
        public byte[] extParam;

        public MIESetStreamName(byte[] data, long reqId, byte[] extParam) {
            this.data = data;
            this.seqId = reqId;
            this.extParam = extParam;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            pushInt64(seqId);
            pushBytes32(extParam);
            return super.marshall();
        }
    }

    /**
     * Payload for event 459 (MIET_FORCE_KEY_FRAME): the id and the 64-bit stream id. streamId is
     * public so forceKeyFrame can include it in its failure log.
     */
    public static class MIEForceKeyFrame extends HPMarshaller {
        public final int evtType;
        public long streamId;

        public MIEForceKeyFrame(long streamId) {
            this.evtType = 459;

            this.streamId = streamId;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 443 (MIET_TIE_AVSTREAM): the video stream id, then the audio stream id.
     * Swapping the arguments would pair the streams the other way round.
     */
    public static class MIETieAVStream extends HPMarshaller {
        public final int evtType;
        private long videoStreamId = 0;
        private long audioStreamId = 0;

        public MIETieAVStream(long videoStreamId, long audioStreamId) {
            this.evtType = 443;

            this.videoStreamId = videoStreamId;
            this.audioStreamId = audioStreamId;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.videoStreamId);
            this.pushInt64(this.audioStreamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 480: the id, the 64-bit stream id, the int time in milliseconds, then the
     * url bytes.
     */
    public static class MIEVodSetMaxCacheTime extends HPMarshaller {
        public final int evtType;
        private long streamId;
        private int timeInMs;
        private byte[] url;

        public MIEVodSetMaxCacheTime(long streamId, int timeInMs, byte[] url) {
            this.evtType = 480;

            this.streamId = streamId;
            this.timeInMs = timeInMs;
            this.url = url;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            this.pushInt((long) this.timeInMs);
            this.pushBytes(this.url);
            return super.marshall();
        }
    }

    /**
     * Payload for event 479 (MIET_VOD_SET_LOOP_PLAY): the stream id, the loop flag, then the url
     * bytes.
     */
    public static class MIEVodSetLoopPlay extends HPMarshaller {
        public final int evtType;
        private long streamId;
        private boolean bLoop;
        private byte[] url;

        public MIEVodSetLoopPlay(long streamId, boolean bLoop, byte[] url) {
            this.evtType = 479;

            this.streamId = streamId;
            this.bLoop = bLoop;
            this.url = url;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            this.pushBool(this.bLoop);
            this.pushBytes(this.url);
            return super.marshall();
        }
    }

    /**
     * Payload for event 455 (MIET_VOD_SET_TRICK_PLAY_SPEED): the stream id, the int speed as
     * given, then the url bytes.
     */
    public static class MIEVodSetTrickPlaySpeed extends HPMarshaller {
        public final int evtType;
        private long streamId;
        private int playSpeed;
        private byte[] url;

        public MIEVodSetTrickPlaySpeed(long streamId, int playSpeed, byte[] url) {
            this.evtType = 455;

            this.streamId = streamId;
            this.playSpeed = playSpeed;
            this.url = url;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            this.pushInt((long) this.playSpeed);
            this.pushBytes(this.url);
            return super.marshall();
        }
    }

    /**
     * Payload for event 461 (MIET_STOP_CLOUD_MIX): the id alone.
     */
    public static class MIEStopCloudMix extends HPMarshaller {
        public final int evtType;

        public MIEStopCloudMix() {
            this.evtType = 461;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            return super.marshall();
        }
    }

    /**
     * Payload for event 470 (MIET_STOP_SIGNAL_STREAM): the id and the 64-bit stream id.
     */
    public static class MIEStopSignalStream extends HPMarshaller {
        public final int evtType;
        private long streamId;

        public MIEStopSignalStream(long streamId) {
            this.evtType = 470;

            this.streamId = streamId;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 469. The name is converted in marshall rather than in the constructor, so
     * a null name throws during marshalling, and startSignalStream reports it as a null return.
     */
    public static class MIEStartSignalStream extends HPMarshaller {
        public final int evtType;
        private String streamName;
        private long anchorUid;
        private long streamId;

        public MIEStartSignalStream(String streamName, long anchorUid, long streamId) {
            this.evtType = 469;

            this.streamName = streamName;
            this.anchorUid = anchorUid;
            this.streamId = streamId;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushBytes(this.streamName.getBytes());
            this.pushInt64(this.anchorUid);
            this.pushInt64(this.streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 451. The constructor takes the map second, but marshall writes it after
     * the three ints, and writes the system name bytes last.
     */
    public static class MIEStartHuyaStream extends HPMarshaller {
        public final int evtType;
        private long sid;
        private int useCase;
        private int codeRate;
        private int clientType;
        private Map<String, Long> streamInfo;
        private String appSysName;

        public MIEStartHuyaStream(long sid, Map<String, Long> streamInfo, int useCase, int codeRate, int clientType,
                String appSysName) {
            this.evtType = 451;

            this.sid = sid;
            this.useCase = useCase;
            this.codeRate = codeRate;
            this.clientType = clientType;
            this.streamInfo = streamInfo;
            this.appSysName = appSysName;
        }

        public byte[] marshall() {
            this.pushInt((long) this.evtType);
            this.pushInt64(this.sid);
            this.pushInt((long) this.useCase);
            this.pushInt((long) this.codeRate);
            this.pushInt((long) this.clientType);
            this.pushMap(this.streamInfo, Long.class);
            this.pushBytes(this.appSysName.getBytes());
            return super.marshall();
        }
    }

    /**
     * Event 482. MIECloudStreamTaskCommonReq substitutes a default request when given null, so
     * only a failure during marshalling can make this return null.
     */
    public static MediaInvokeEvent cloudStreamTaskModifyCommon(HYConstant.CloudStreamTaskModifyCommonReq req){
        MIECloudStreamTaskCommonReq mful = new MIECloudStreamTaskCommonReq(req);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 482;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 462. As in cloudStreamTaskModify's common variant, a null request is replaced by a
     * default inside the marshaller.
     */
    public static MediaInvokeEvent cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyReq req){
        MIECloudStreamTaskReq mful = new MIECloudStreamTaskReq(req);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 462;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }

    }

    /**
     * Event 26 (MIET_ON_EXTERNAL_RENDER). The id is carried only by the wrapper, because
     * MIEOnExternalRender's marshall pushes no id into the payload.
     */
    public static MediaInvokeEvent onExternalRender(long streamId, int videoFormat, boolean bEnable){
        MIEOnExternalRender mful = new MIEOnExternalRender(streamId, videoFormat, bEnable);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 26;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 509. The three arguments fill MIESetRecorderConfigs by position. A null path makes
     * marshall throw and yields null.
     */
    public static MediaInvokeEvent setRecorderConfigs(String recorderPath, int fileFormat, long maxFileSize){
        MIESetRecorderConfigs mful = new MIESetRecorderConfigs(recorderPath, fileFormat, maxFileSize);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 509;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 24 comes from MIESetCellNetwork. The long is sent as one 64-bit value.
     */
    public static MediaInvokeEvent setCellNetwork(long netType){
        MIESetCellNetwork mful = new MIESetCellNetwork(netType);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 516. The twelve arguments fill MIEStartUploadTest by position. Its marshall writes
     * them in its own field order, ending with the map.
     */
    public static MediaInvokeEvent startUploadTest(long ayyuid,int appId,boolean bTcp,boolean bUdp,boolean enablePacketLog,long packetLogSessionId,byte[] appKey,byte[] extInfo,int testDataScale,long testTimeOut,byte[] savelogUrl,Map<Integer,Integer> extendJason) {
        MIEStartUploadTest mful = new MIEStartUploadTest(ayyuid,appId,bTcp,bUdp,enablePacketLog,packetLogSessionId,appKey,extInfo,testDataScale,testTimeOut,savelogUrl,extendJason);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 516;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 460. MIEUpdateCloudMix copies both vectors in its constructor, so a null vector throws
     * before the try rather than yielding null.
     */
    public static MediaInvokeEvent updateCloudMix(String taskId,
                                              String token,
                                              String sessName,
                                              int opType,
                                              Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfos,
                                              Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfos,
                                              HYConstant.CloudMixCdnInfo cdnInfo,
                                              HYConstant.CloudMixOutputInfo outputInfo
                                              ) {
        MIEUpdateCloudMix mful = new MIEUpdateCloudMix(taskId,token,sessName,opType,mediaInputInfos,resourceInputInfos,cdnInfo,outputInfo);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 460;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 461 comes from MIEStopCloudMix. The payload is the id alone.
     */
    public static MediaInvokeEvent stopCloudMix() {
        MIEStopCloudMix mful = new MIEStopCloudMix();
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;

        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 451 comes from MIEStartHuyaStream. A null system name or map fails inside
     * marshalling and returns null.
     */
    public static MediaInvokeEvent startHuyaStream(long sid,Map<String,Long> streamInfo,int useCase,int codeRate,int clientType,String appSysName) {
        MIEStartHuyaStream mful = new MIEStartHuyaStream(sid,streamInfo,useCase,codeRate,clientType,appSysName);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;

        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 469 comes from the marshaller. A null name is caught here and turned into null.
     */
    public static MediaInvokeEvent startSignalStream(String streamName,long anchorUid,long streamId) {
        MIEStartSignalStream mful = new MIEStartSignalStream(streamName,anchorUid,streamId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;

        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 470 comes from MIEStopSignalStream, with the stream id as the only field.
     */
    public static MediaInvokeEvent stopSignalStream(long streamId) {
        MIEStopSignalStream mful = new MIEStopSignalStream(streamId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;

        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 455 comes from MIEVodSetTrickPlaySpeed. The int is forwarded unchanged.
     */
    public static MediaInvokeEvent vodSetTrickPlaySpeed(long sessId, int nPlaySpeedX1000, byte[] utf8Url){
        MIEVodSetTrickPlaySpeed mful = new MIEVodSetTrickPlaySpeed(sessId, nPlaySpeedX1000, utf8Url);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 479 comes from MIEVodSetLoopPlay, so wrapper and payload id are declared once.
     */
    public static MediaInvokeEvent vodSetLoopPlay(long sessId, boolean bLoopPlay, byte[] utf8Url){
        MIEVodSetLoopPlay mful = new MIEVodSetLoopPlay(sessId, bLoopPlay, utf8Url);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 480 comes from MIEVodSetMaxCacheTime. The millisecond value is sent as an int.
     */
    public static MediaInvokeEvent vodSetMaxCacheTime(long sessId, int nMaxCacheTimeMS, byte[] utf8Url){
        MIEVodSetMaxCacheTime mful = new MIEVodSetMaxCacheTime(sessId, nMaxCacheTimeMS, utf8Url);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 442 (MIET_SET_USER_INFO). The eight arguments fill MIESetUserInfo by position, and the
     * byte array is written before the final int.
     */
    public static MediaInvokeEvent setUserInfo(int subSysId, long yyid, int role, int terminalType,
            int netType, long appId, byte[] deviceInfo, int useCoreId) {
        MIESetUserInfo mful = new MIESetUserInfo(subSysId, yyid, role, terminalType, netType, appId, deviceInfo, useCoreId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 442;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 443 comes from MIETieAVStream. The video id is written before the audio id.
     */
    public static MediaInvokeEvent tieAVStream(long videoStreamId, long audioStreamId) {
        MIETieAVStream mful = new MIETieAVStream(videoStreamId, audioStreamId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 445. The boolean and two longs fill MIESetOnUiBegin's begin, timestamp and streamId in
     * that order.
     */
    public static MediaInvokeEvent setOnUiBegin(boolean beginOn, final long Sid, final long Ssid ) {
        MIESetOnUiBegin mful = new MIESetOnUiBegin(beginOn, Sid, Ssid);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 445;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 481. The layout is identical to setOnUiBegin; only the id tells the receiver which
     * begin event occurred.
     */
    public static MediaInvokeEvent setOnBusinessBegin(boolean beginOn, final long Sid, final long Ssid ) {
        MIESetOnBusinessBegin mful = new MIESetOnBusinessBegin(beginOn, Sid, Ssid);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 481;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 433 (MIET_SETUIDVOLUME). The uid fills the marshaller's streamId slot and the volume
     * int follows.
     */
    public static MediaInvokeEvent setVoiceVolume(long uid, int volume) {
        MIESetKnownUidVolume mful = new MIESetKnownUidVolume(uid, volume);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 433;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * The event id 457 comes from MIEPushRawVideoData, with a 16 KiB buffer for frame data. The
     * failure log reads streamId back from the marshaller's public field.
     */
    public static MediaInvokeEvent pushRawVideoData(long streamId,
                                                    byte[] pData,
                                                    long frameTimestamp,
                                                    int frameRotation,
                                                    byte[] targetLength,
                                                    Map<Integer,Integer> extendJason)
    {
        MediaInvokeEvent ie = new MediaInvokeEvent();
        MIEPushRawVideoData mful = new MIEPushRawVideoData(streamId, pData, frameTimestamp, frameRotation,targetLength,extendJason);
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(16384, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + mful.streamId);
            return null;
        }
    }

    /**
     * The event id 463 comes from MIEPushRgbaVideoData. Width and height are sent here, whereas
     * the raw variant does not send them.
     */
    public static MediaInvokeEvent pushRgbaVideoData(long streamId,
                                                 byte[] pdata,
                                                 long frameTimestampus,
                                                 int frameRotation,
                                                 int width,
                                                 int height,
                                                 byte[] targetLength,
                                                 Map<Integer,Integer> extendJason)
    {
        MIEPushRgbaVideoData mful = new MIEPushRgbaVideoData(streamId, pdata, frameTimestampus, frameRotation,width, height, targetLength, extendJason);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(16384, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + mful.streamId);
            return null;
        }
    }

    /**
     * The event id 458 comes from MIEPushEncodedVideoFrame. The arguments fill its constructor by
     * position, and the frame bytes are written after the four numeric fields.
     */
    public static MediaInvokeEvent pushEncodedVideoFrame(long streamId, byte[] pdata, long timestampus, long renderTimeMS, int frametype, int frameRotation, byte[] targetLength, Map<Integer,Integer> extendJason){
        MediaInvokeEvent ie = new MediaInvokeEvent();
        MIEPushEncodedVideoFrame mful = new MIEPushEncodedVideoFrame(streamId, pdata,timestampus,renderTimeMS,frametype,frameRotation,targetLength,extendJason);
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(16384, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + mful.streamId);
            return null;
        }
    }

    /**
     * Event 212 (MIET_RAW_VIDEO_LIVE_START). The eight arguments fill MIERawVideoLiveStart by
     * position, and the log includes the source id.
     */
    public static MediaInvokeEvent rawVideoLiveStartInfo(int apiInfoType,long nSrcId,int nWidth,int nHeight,int frameRate,
                                                         int videoCodecType,int startR,int stopR) {
        MIERawVideoLiveStart mful = new MIERawVideoLiveStart(apiInfoType, nSrcId, nWidth, nHeight,frameRate,videoCodecType,startR,stopR);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 212;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + nSrcId);
            return null;
        }
    }

    /**
     * Event 213 (MIET_RAW_VIDEO_LIVE_STOP). The payload is the int and the 64-bit source id.
     */
    public static MediaInvokeEvent rawVideoLiveStopInfo(int apiInfoType,long nSrcId) {
        MIERawVideoLiveStop mful = new MIERawVideoLiveStop(apiInfoType, nSrcId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 213;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + nSrcId);
            return null;
        }
    }

    /**
     * The event id 459 comes from MIEForceKeyFrame. The log reads its public streamId.
     */
    public static MediaInvokeEvent forceKeyFrame(long streamId) {
        MIEForceKeyFrame mful = new MIEForceKeyFrame(streamId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + mful.streamId);
            return null;
        }
    }

    /**
     * Event 336 (MIET_GET_VIDEO_RENDER_PTS). The long is sent as the marshaller's streamId.
     */
    public static MediaInvokeEvent getVideoRenderPts(long deviceId) {
        MIEGetVideoRenderPts mful = new MIEGetVideoRenderPts(deviceId);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 336;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 456 (MIET_SET_VOICE_FADEIN). The stream id fills the uid slot and the interval fills
     * speed.
     */
    public static MediaInvokeEvent setVoiceFadein(long streamId,int spaceTimeMS) {
        MIESetVoiceFadein mful = new MIESetVoiceFadein(streamId,spaceTimeMS);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        ie.evtType = 456;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch(Exception e) {
            YCLog.info("MeidaSdk","[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    /**
     * Event 514. The arguments are reordered to match MIESwitchStream's constructor, which takes
     * lineId and codeRate before playUrl. evtType is set inside the try, so a failure falls
     * through the catch to the trailing null return.
     */
    public static MediaInvokeEvent switchStream(long myStreamId, long targetStreamId, String playUrl, int lineId, int codeRate, String flvIpList, Map<String, String> p2pMap, int autoBitrate) {
        MIESwitchStream switchStream = new MIESwitchStream(myStreamId, targetStreamId, lineId, codeRate, playUrl, flvIpList, p2pMap, autoBitrate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        try {
            event.evtType = 514;
            MshBuffer buff = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = switchStream.HPmarshall(buff);
            buff.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MediaSdk", "[InvokeEvent] exception, evtType: " + event.evtType);
        }
            return null;
    }

    /**
     * Event 515. The marshaller is built before the try, so a null map makes the constructor throw
     * to the caller, while failures during marshalling fall through to the null below.
     */
    public static MediaInvokeEvent updateAllStreamParamsInAutoBitrate(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> autoBitrateStreams) {
        MIEUpdateAutoBitrateStreams updateAutoBitrate = new MIEUpdateAutoBitrateStreams(streamId, autoBitrateStreams);
        MediaInvokeEvent event = new MediaInvokeEvent();
        try {
            event.evtType = 515;
            MshBuffer buff = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = updateAutoBitrate.HPmarshall(buff);
            buff.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MediaSdk", "[InvokeEvent] exception, evtType: " + event.evtType);
        }
            return null;
    }

    /**
     * Event 510 (MIET_START_RECORD). The five arguments fill MIEStartRecord directly. A null path
     * throws in marshall and ends at the trailing null.
     */
    public static MediaInvokeEvent startRecord(int video_pts, int before_ms, int after_ms, String path, long streamId) {
        MIEStartRecord startRecord = new MIEStartRecord(video_pts, before_ms, after_ms, path, streamId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        try {
            event.evtType = 510;
            MshBuffer buff = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = startRecord.HPmarshall(buff);
            buff.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
        }

        return null;
    }

    /**
     * Event 511 (MIET_GET_RECORD_PARAMS). The payload is paramsType, then the 64-bit stream id.
     */
    public static MediaInvokeEvent GetRecordParams(long streamId, int paramsType) {
        MIEGetRecordParams getRecordParams = new MIEGetRecordParams(streamId, paramsType);
        MediaInvokeEvent event = new MediaInvokeEvent();
        try {
            event.evtType = 511;
            MshBuffer buff = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = getRecordParams.HPmarshall(buff);
            buff.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
        }

        return null;
    }

    /**
     * Payload for event 515: the id, the stream id, then a map from rate to a nested
     * HyAutoBitrateStreamParamMarshal record.
     */
    public static class MIEUpdateAutoBitrateStreams extends HPMarshaller {
        /**
         * Named extType rather than evtType. The factory sets the wrapper id with a literal 515
         * and does not read this field.
         */
        public final int extType = 515;

        /**
         * Null values are skipped, so a map whose values are all null produces an empty map on the
         * wire. For key 1200 the stored key is 1200000. Keys above 2147483 overflow int when
         * multiplied.
         */
        public MIEUpdateAutoBitrateStreams(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> autoBitrateStreams) {
            this.streamId = streamId;
            this.autoStreams = new HashMap<Integer, HyAutoBitrateStreamParamMarshal>();

            // keys are rates in kbps; the native side expects bps
            for (Map.Entry<Integer, HYLivePlayer.HyAutoBitrateStreamParam> entry : autoBitrateStreams.entrySet()) {
                if (entry.getValue() != null) {
                    HyAutoBitrateStreamParamMarshal marshal = new HyAutoBitrateStreamParamMarshal(entry.getValue());
                    this.autoStreams.put(entry.getKey() * 1000, marshal);
                }
            }
        }

        /**
         * Declared after the constructor. Java runs field initialisers first regardless of
         * position, and these two have none, so the constructor's assignments are final.
         */
        private long streamId;
        private Map<Integer, HyAutoBitrateStreamParamMarshal> autoStreams;

        @Override
        public byte[] marshall() {
            pushInt(extType);
            pushInt64(streamId);
            pushMap(autoStreams, HyAutoBitrateStreamParamMarshal.class);

            return super.marshall();
        }
    }

    /**
     * Nested value type that MIEUpdateAutoBitrateStreams passes to pushMap, which is why its
     * marshall writes no event id of its own.
     */
    public static class HyAutoBitrateStreamParamMarshal extends HPMarshaller {
        private int codeRate;
        private int lineId;
        private String playUrl;
        private String flvIpList = new String();
        private Map<String, String> p2pMap = new HashMap<String, String>();
        private int codecType;
        private int streamType;

        /**
         * Package-private, built only from a HYLivePlayer.HyAutoBitrateStreamParam. A null param,
         * or a null streamType or codecType, throws here.
         */
        HyAutoBitrateStreamParamMarshal(HYLivePlayer.HyAutoBitrateStreamParam param) {
            // The rate is scaled by 1000 like the map key, so 1500 becomes 1500000. Values above
            // 2147483 overflow int.
            this.codeRate = param.codeRate * 1000;
            this.lineId = param.lineId;
            this.playUrl = param.playUrl;
            // A null or empty list leaves flvIpList as the empty string from its initialiser.
            // Otherwise ["a","b","c"] becomes "a,b,c", with no separator after the last item.
            if (param.flvIpList != null && param.flvIpList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                int count = param.flvIpList.size();
                for (int i = 0; i < count; i++) {
                    builder.append(param.flvIpList.get(i));
                    if (i < count - 1) {
                        builder.append(",");
                    }
                }
                this.flvIpList = builder.toString();
            }

            // The empty HashMap initialiser is kept when the param's map is null, so pushMap never
            // receives null from this class.
            if (param.p2pMap != null){
                this.p2pMap = param.p2pMap;
            }

            this.streamType = param.streamType.getType();

            // A codec value matching none of the three cases leaves codecType at 0, the same value
            // written for H264.
            switch (param.codecType) {
                case CODEC_MIME_H264:
                    codecType = 0;
                    break;
                case CODEC_MIME_H265:
                    codecType = 1;
                    break;
                case CODEC_MIME_NONE:
                    codecType = 255;
                    break;
            }
        }

        /**
         * Overrides the ByteBuffer variant of marshall rather than the byte-array one.
         * super.marshall(bs) runs before the pushes, so the fields follow whatever the superclass
         * does with the buffer.
         */
        @Override
        public void marshall(ByteBuffer bs) {
            super.marshall(bs);

            pushInt(codeRate);
            pushInt(lineId);
            pushString16(playUrl);
            pushString16(flvIpList);
            pushMap(p2pMap, String.class);
            pushInt(codecType);
            pushInt(streamType);
        }
    }

    /**
     * Payload for event 514: two 64-bit stream ids, lineId, codeRate, the two strings via
     * pushString16, the String-valued map, then the autoBitrate int.
     */
    public static class MIESwitchStream extends HPMarshaller {
        public final int extType = 514;

        public MIESwitchStream(long myStreamId, long targetStreamId, int lineId, int codeRate, String playUrl, String flvIpList, Map<String, String> p2pMap, int autoBitrate) {
            this.myStreamId = myStreamId;
            this.targetStreamId = targetStreamId;
            this.lineId = lineId;
            this.codeRate = codeRate;
            this.playUrl = playUrl;
            this.flvIpList = flvIpList;
            this.p2pMap = p2pMap;
            this.autoBitrate = autoBitrate;
        }

        private long myStreamId;
        private long targetStreamId;
        private int lineId;
        private int codeRate;
        private String playUrl;
        private String flvIpList; //数据格式为 "IP,IP,IP"
        private Map<String, String> p2pMap;
        private int autoBitrate;

        /**
         * The strings go through pushString16, not the byte-array pushes used by most other
         * payloads, so the receiver must read them with the matching string decoder.
         */
        @Override
        public byte[] marshall() {
            pushInt(extType);
            pushInt64(myStreamId);
            pushInt64(targetStreamId);
            pushInt(lineId);
            pushInt(codeRate);
            pushString16(playUrl);
            pushString16(flvIpList);
            pushMap(p2pMap, String.class);
            pushInt(autoBitrate);

            return super.marshall();
        }
    }

    /**
     * Payload for id 27 (MIET_ON_GET_RUNINFO). marshall pushes only the four measurements, with no
     * leading id.
     */
    public static class MIEGetRunInfo extends HPMarshaller {
        public final int extType = 27;

        public MIEGetRunInfo(int cpuUsage, int cpuCores, long totalMemory, long usedMemory) {
            this.cpuUsage = cpuUsage;
            this.cpuCores = cpuCores;
            this.totalMemory = totalMemory;
            this.usedMemory = usedMemory;
        }
        private int cpuUsage;         //cpu使用率
        private int cpuCores;         //核心数
        private long totalMemory;     //总内存
        private long usedMemory;      //已使用的内存

        @Override
        public byte[] marshall() {
            pushInt(cpuUsage);
            pushInt(cpuCores);
            pushInt64(totalMemory);
            pushInt64(usedMemory);
            return super.marshall();
        }
    }

    /**
     * Payload for id 26. It starts directly with the 64-bit stream id, since no id is pushed;
     * onExternalRender puts 26 in the wrapper only.
     */
    public static class MIEOnExternalRender extends HPMarshaller {
        public final int extType = 26;

        public MIEOnExternalRender(long streamId, int frameId, boolean isVideo) {
            this.streamId = streamId;
            this.frameId = frameId;
            this.isVideo = isVideo;
        }

        private long streamId;
        private int frameId;
        private boolean isVideo;

        @Override
        public byte[] marshall() {
            pushInt64(streamId);
            pushInt(frameId);
            pushBool(isVideo);
            return super.marshall();
        }
    }

    /**
     * Payload for event 511: the id, the int params type, then the 64-bit stream id.
     */
    public static class MIEGetRecordParams extends HPMarshaller {
        public final int evtType = 511;

        public MIEGetRecordParams(long streamId, int paramsType) {
            this.paramsType = paramsType;
            this.streamId = streamId;
        }

        private int paramsType;
        private long streamId;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(paramsType);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 510: the id, three ints, the path bytes via pushBytes32, then the 64-bit
     * stream id.
     */
    public static class MIEStartRecord extends HPMarshaller {
        public final int evtType = 510;

        public MIEStartRecord(int video_pts, int before_ms, int after_ms, String path, long streamId) {
            this.video_pts = video_pts;
            this.before_ms = before_ms;
            this.after_ms = after_ms;
            this.path = path;
            this.streamId = streamId;
        }

        private int video_pts;
        private int before_ms;              //录制之前包含多长时间的缓存画面，单位：毫秒
        private int after_ms;               //录制之后需要包含多长时间的画面，单位：毫秒
        private String path;                //录制路径
        private long streamId;              //流的id

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(video_pts);
            pushInt(before_ms);
            pushInt(after_ms);
            // Conversion uses the platform default charset. A null path throws here, inside
            // marshalling.
            pushBytes32(path.getBytes());
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 509: the id, the directory bytes, the int cache time, then the 64-bit
     * stream id.
     */
    public static class MIESetRecorderConfigs extends HPMarshaller {
        public final int evtType = 509;

        public MIESetRecorderConfigs(String recorderDir, int cacheSeconds, long streamId) {
            this.recorderDir = recorderDir;
            this.cacheSeconds = cacheSeconds;
            this.streamId = streamId;
        }

        private String recorderDir;             //录像根目录
        private int cacheSeconds;               //录像缓存时长，单位：秒
        private long streamId;                  //流的id

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(recorderDir.getBytes());
            pushInt(cacheSeconds);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 482, a full cloud-mix description serialized from a
     * CloudStreamTaskModifyCommonReq.
     */
    public static class MIECloudStreamTaskCommonReq extends HPMarshaller {
        public final int evtType = 482;

        public MIECloudStreamTaskCommonReq(HYConstant.CloudStreamTaskModifyCommonReq req) {

            // A null request is replaced with one built from four nulls, so the field below is
            // never null. Whether marshall then succeeds depends on what that constructor fills
            // in.
            if (req == null) {
                req = new HYConstant.CloudStreamTaskModifyCommonReq(null, null, null, null);
            }
            cloudStreamTaskModifyCommonReqReq = req;
        }

        HYConstant.CloudStreamTaskModifyCommonReq cloudStreamTaskModifyCommonReqReq;

        /**
         * Layout: the stream name, the mix type, a count and then per-input records, a count and
         * then per-resource records, nine output ints, two RTMP strings and the super-resolution
         * flag. With 2 inputs and 0 resources the payload has count 2, two input records, then
         * count 0.
         */
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes(cloudStreamTaskModifyCommonReqReq.mStreamName.getBytes());

            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.cloudMixType.getValue());
            // The count is written before the records so the receiver knows how many fixed-layout
            // input records follow.
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.mediaInputInfoVector.size());
            for (HYConstant.cloudMixMediaInputInfo info : cloudStreamTaskModifyCommonReqReq.mMix.mediaInputInfoVector){
                pushBytes(info.streamName.getBytes());
                pushInt64(info.anchorUid);

                pushInt(info.tPutPos.left);
                pushInt(info.tPutPos.top);
                pushInt(info.tPutPos.right);
                pushInt(info.tPutPos.bottom);

                pushInt(info.tCropPos.left);
                pushInt(info.tCropPos.top);
                pushInt(info.tCropPos.right);
                pushInt(info.tCropPos.bottom);

                pushInt(info.zOrder);

                pushInt(info.model);
                pushInt(info.scaleModel);
                pushBool(info.isCrop);
            }

            // Resource records differ from input records: two strings, then eight position ints,
            // zOrder, resourceType and the crop flag, with no 64-bit uid.
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.resourceInputInfoVector.size());
            for (HYConstant.cloudMixResourceInputInfo info : cloudStreamTaskModifyCommonReqReq.mMix.resourceInputInfoVector){
                pushBytes(info.content.getBytes());
                pushBytes(info.sName.getBytes());
                pushInt(info.tPutPos.left);
                pushInt(info.tPutPos.top);
                pushInt(info.tPutPos.right);
                pushInt(info.tPutPos.bottom);

                pushInt(info.tCropPos.left);
                pushInt(info.tCropPos.top);
                pushInt(info.tCropPos.right);
                pushInt(info.tCropPos.bottom);

                pushInt(info.zOrder);
                pushInt(info.resourceType);
                pushBool(info.isCrop);
            }

            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.width);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.height);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.bitrate);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.frameRate);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.codeType);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.audioSampleRate);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.audioChannels);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.audioChannelLayout);
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.outputInfo.outUseModel);

            pushBytes(cloudStreamTaskModifyCommonReqReq.mRtmp.rtmp_transfer_params.getBytes());

            pushBytes(cloudStreamTaskModifyCommonReqReq.mRtmp.cdn_streamName.getBytes());

            pushBool(cloudStreamTaskModifyCommonReqReq.mSuperResolution.isEnable);

            return super.marshall();
        }
    }

    /**
     * Payload for event 462: the id, the stream name via pushBytes32, then controlJson as a
     * String-valued map.
     */
    public static class MIECloudStreamTaskReq extends HPMarshaller {
        public final int evtType = 462;

        public MIECloudStreamTaskReq(HYConstant.CloudStreamTaskModifyReq req) {

            // A null request becomes one with an empty stream name and a null map, so getBytes on
            // the name always has a string to convert.
            if (req == null) {
                req = new HYConstant.CloudStreamTaskModifyReq("", null);
            }
            cloudStreamTaskModifyReq = req;
        }

        HYConstant.CloudStreamTaskModifyReq cloudStreamTaskModifyReq;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(cloudStreamTaskModifyReq.streamName.getBytes());
            pushMap(cloudStreamTaskModifyReq.controlJson, String.class);

            return super.marshall();
        }
    }

    /**
     * Payload for event 458: the stream id, dts and pts as 64-bit, two ints, the frame bytes,
     * extraData, then the int map.
     */
    public static class MIEPushEncodedVideoFrame extends HPMarshaller {
        public final int evtType = 458;

        public MIEPushEncodedVideoFrame(long streamId, byte[] data, long dts, long pts, int isHeader, int isKey, byte[] extraData, Map<Integer, Integer> iTsInfos) {
            this.streamId = streamId;
            this.data = data;
            this.dts = dts;
            this.pts = pts;
            this.isHeader = isHeader;
            this.isKey = isKey;
            this.extraData = extraData;
            this.iTsInfos = iTsInfos;
        }

        public long streamId;                       //streamid
        public byte[] data;                         //数据
        public long dts;
        public long pts;
        public int isHeader;
        public int isKey;                           //bool 是否是关键帧
        public byte[] extraData;
        public Map<Integer, Integer> iTsInfos = null;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt64(dts);
            pushInt64(pts);
            pushInt(isHeader);
            pushInt(isKey);
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

    /**
     * Payload for event 463. fmtType's RGBA default is replaced by the constructor argument, so
     * the default is only a fallback if assignment order changes.
     */
    public static class MIEPushRgbaVideoData extends HPMarshaller {
        public final int evtType = 463;

        public MIEPushRgbaVideoData(long streamId, byte[] data, long timestamp, int fmtType, int width, int height, byte[] extraData, Map<Integer, Integer> iTsInfos) {
            this.streamId = streamId;
            this.data = data;
            this.timestamp = timestamp;
            this.fmtType = fmtType;
            this.width = width;
            this.height = height;
            this.extraData = extraData;
            this.iTsInfos = iTsInfos;
        }

        public long streamId = 0;                       //streamid
        public byte[] data = null;                      //数据
        public long timestamp = 0;                      //时间戳
        public int width = 0;
        public int height = 0;
        public int fmtType = HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_RGBA.getValue();
        public byte[] extraData = null;
        public Map<Integer, Integer> iTsInfos = null;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt64(timestamp);
            pushInt(fmtType);
            pushInt(width);
            pushInt(height);
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

    /**
     * Payload for event 457: the stream id, timestamp, format, frame bytes, extra bytes and map.
     * The I420 default for fmtType is overwritten by the constructor.
     */
    public static class MIEPushRawVideoData extends HPMarshaller {
        public final int evtType = 457;

        public MIEPushRawVideoData(long streamId, byte[] data, long timestamp, int fmtType, byte[] extraData, Map<Integer, Integer> iTsInfos) {
            this.streamId = streamId;
            this.data = data;
            this.timestamp = timestamp;
            this.fmtType = fmtType;
            this.extraData = extraData;
            this.iTsInfos = iTsInfos;
        }

        public long streamId = 0;                       //streamid
        public byte[] data = null;                      //数据
        public long timestamp = 0;                      //时间戳
        public int width = 0;
        public int height = 0;
        public int fmtType = HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_I420.getValue();
        public byte[] extraData = null;
        public Map<Integer, Integer> iTsInfos = null;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt64(timestamp);
            pushInt(fmtType);
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

    /**
     * Payload for event 9: the id and the 64-bit stream id.
     */
    public static class MIECloseMicrophone extends HPMarshaller {
        public final int evtType = 9;

        private long streamId = 0;          // 流id

        public MIECloseMicrophone(long streamId) {
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 8, laid out identically to MIECloseMicrophone apart from the id.
     */
    public static class MIEOpenMicrophone extends HPMarshaller {
        public final int evtType = 8;

        private long streamId = 0;          // 流id

        public MIEOpenMicrophone(long streamId) {
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 531: the id and the 64-bit stream id.
     */
    public static class MIEStopAudioUpload extends HPMarshaller {
        public final int evtType = 531;

        private long streamId = 0;          // 流id

        public MIEStopAudioUpload(long streamId) {
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * Payload for event 530, with the same layout as the stop variant.
     */
    public static class MIEStartAudioUpload extends HPMarshaller {
        public final int evtType = 530;

        private long streamId = 0;          // 流id

        public MIEStartAudioUpload(long streamId) {
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 521: the id and the 64-bit stream id.
     */
    public static class MIEStopMICRecording extends HPMarshaller {
        public final int evtType = 521;

        private long streamId = 0;          // 流id

        public MIEStopMICRecording(long streamId) {
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 520: the id, the 64-bit stream id, then testMod.
     */
    public static class MIEStartMicRecording extends HPMarshaller {
        public final int evtType = 520;

        private long streamId = 0;          // 流id
        private int testMod = 0;

        public MIEStartMicRecording(long streamId, int testMod) {
            this.streamId = streamId;
            this.testMod = testMod;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt(testMod);

            return super.marshall();
        }
    }

    /**
     * Payload for event 481: the id, the begin flag, the timestamp and the stream id.
     */
    public static class MIESetOnBusinessBegin extends HPMarshaller {
        public final int evtType = 481;

        private boolean begin;
        private long timestamp;
        private long streamId;

        public MIESetOnBusinessBegin(boolean begin, long timestamp, long streamId) {
            this.begin = begin;
            this.timestamp = timestamp;
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBool(begin);
            pushInt64(timestamp);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 445. It matches MIESetOnBusinessBegin field for field, so only the id
     * separates the two.
     */
    public static class MIESetOnUiBegin extends HPMarshaller {
        public final int evtType = 445;

        private boolean begin;
        private long timestamp;
        private long streamId;

        public MIESetOnUiBegin(boolean begin, long timestamp, long streamId) {
            this.begin = begin;
            this.timestamp = timestamp;
            this.streamId = streamId;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBool(begin);
            pushInt64(timestamp);
            pushInt64(streamId);

            return super.marshall();
        }
    }
	/**
	 * Payload for event 439: the id, the int status, then three 64-bit values in declaration
	 * order.
	 */
	public static class MIESetHardDecoderStatus extends HPMarshaller {
		public final int evtType=439;
		private int status;
		private long speakerId,groupid,streamid;

		public MIESetHardDecoderStatus( int status, long speakerId, long groupid,
									   long streamid) {
			this.status = status;
			this.speakerId = speakerId;
			this.groupid = groupid;
			this.streamid = streamid;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt(status);
			this.pushInt64(speakerId);
			this.pushInt64(groupid);
			this.pushInt64(streamid);
			return super.marshall();
		}

	}

	/**
	 * Payload for event 440. It includes the flv id, the url and VP list bytes, a String map and a
	 * variable-length list of bitrates.
	 */
	public static class MIEStartStream extends HPMarshaller{
		public final int evtType=440;
		private int streamType;
		private long presenterUid=0,sid;
		private int flvId=0;
		private byte[] url=null;
		private long streamId;
		private int coderate=0,isHlsAbr,autoBitrate,isLowLatency ;
		private Vector<Integer> bitRateList;
		private byte[] flvVpList;
		private Map<String,String> p2pMap;

		public MIEStartStream( int streamType, long presenterUid, long sid, int flvId, byte[] url, int coderate,
							  byte[] flvVpList, Map<String,String> p2pMap,
							  long streamId, int autoBitrate, int isHlsAbr, int isLowLatency, Vector<Integer> bitRateList ) {

			this.streamType = streamType;
			this.presenterUid = presenterUid;
			this.sid = sid;
			this.flvId = flvId;
			this.url = url;
			this.coderate = coderate;
			this.flvVpList = flvVpList;
			this.p2pMap = p2pMap;
			this.streamId = streamId;
			this.autoBitrate = autoBitrate;
			this.isHlsAbr = isHlsAbr;
			this.isLowLatency = isLowLatency;
			// The vector is copied, so later changes to the caller's vector do not alter what is
			// marshalled. A null argument throws here.
			this.bitRateList = new Vector<Integer>(bitRateList);
		}

		/**
		 * The bitrate list is written as a count followed by each value: [500, 1200] becomes 2,
		 * 500, 1200. A null element throws when unboxed.
		 */
		public byte[] marshall() {

			this.pushInt(evtType);
			this.pushInt(streamType);
			this.pushInt64(presenterUid);
			this.pushInt64(sid);
			this.pushInt(flvId);
			this.pushBytes(url);
			this.pushInt(coderate);
			this.pushBytes(flvVpList);
			this.pushMap(p2pMap,String.class);
			this.pushInt64(streamId);
			this.pushInt(autoBitrate);
			this.pushInt(isHlsAbr);
			this.pushInt(isLowLatency);
			this.pushInt(bitRateList.size());
			for (Integer item : bitRateList) {
				this.pushInt(item);
			}

			return super.marshall();
		}
		
	}

	/**
	 * Payload for event 500: the id and the path bytes through pushBytes.
	 */
	public static class MIEInitDownload extends HPMarshaller {
		public final int evtType=500;
		private byte[] path;
		public MIEInitDownload( byte[] path) {
			this.path = path;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushBytes(path);
			return super.marshall();
		}
	}

/**
 * Payload for event 501: the id, the 64-bit stream id, the url bytes, then the VP list bytes.
 */
public static class MIEStartDownload extends HPMarshaller{
	public final int evtType=501;
	private byte[] url=null;
	private long streamId;
	private byte[] flvVpList;


public MIEStartDownload( long streamId, byte[] url, byte[] flvVpList) {
		this.url = url;
		this.streamId = streamId;
		this.flvVpList = flvVpList;
	}

public byte[] marshall() {
		this.pushInt(evtType);
		this.pushInt64(streamId);
		this.pushBytes(url);
		this.pushBytes(flvVpList);
		return super.marshall();
	}

}

/**
 * Payload for event 502: the stream id, the url bytes, the pause flag, then the VP list bytes.
 */
public static class MIEPauseDownload extends HPMarshaller {
		public final int evtType=502;
		private long streamId;
		private boolean isPause;
		private byte[] url,flvVpList;
		public MIEPauseDownload( long streamId, byte[] url,boolean isPause, byte[] flvVpList ) {
			this.url = url;
			this.streamId = streamId;
			this.isPause = isPause;
			this.flvVpList = flvVpList;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushBool(isPause);
			this.pushBytes(flvVpList);
			return super.marshall();
		}
		
	}
	
	/**
	 * Payload for event 503: the id, the stream id and the url bytes.
	 */
	public static class MIEDeleteDownload extends HPMarshaller {
		public final int evtType=503;
		private long streamId;
		private byte[] url;
		public MIEDeleteDownload( long streamId, byte[] url ) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
		
	}
	
	/**
	 * Payload for event 505. Same three fields as event 503.
	 */
	public static class MIEDownloadGetSchedule extends HPMarshaller {
		public final int evtType=505;
		private long streamId;
		private byte[] url;
		public MIEDownloadGetSchedule( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
	}
	
	/**
	 * Payload for event 504. Same three fields as events 503 and 505.
	 */
	public static class MIEDownloadGetState extends HPMarshaller {
		public final int evtType=504;
		private long streamId;
		private byte[] url;
		public MIEDownloadGetState( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
		
	}
	
	/**
	 * Payload for event 507. codeRate is a long here and is written as 64-bit after the url.
	 */
	public static class MIESetPlayCodeRate extends HPMarshaller {
		public final int evtType=507;
		private long streamId,codeRate;
		private byte[] url;
		public MIESetPlayCodeRate( long streamId, byte[] url, long codeRate) {
			this.url = url;
			this.streamId = streamId;
			this.codeRate = codeRate;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushInt64(codeRate);
			return super.marshall();
		}
	}
	
	/**
	 * Payload for event 508: the id, the stream id and the url bytes.
	 */
	public static class MIEGetPlayCodeRate extends HPMarshaller {
		public final int evtType=508;
		private long streamId;
		private byte[] url;
		public MIEGetPlayCodeRate( long streamId, byte[] url) {
			this.url = url;
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}
	}

	/**
	 * Payload for event 471: the id, the 64-bit stream id, then the two byte arrays in field
	 * order.
	 */
	public static class MIEResetHttpDnsIps extends HPMarshaller {
		public final int evtType = 471;
		private byte[] url=null;
		private byte[] ipList=null;
		private long streamId;

		public MIEResetHttpDnsIps( long streamId, byte[] url, byte[] ipList ) {
			this.streamId = streamId;
			this.url = url;
			this.ipList = ipList;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			this.pushBytes(ipList);
			return super.marshall();
		}

	}

	/**
	 * Payload for event 441: the id and the 64-bit stream id.
	 */
	public static class MIEStopStream extends HPMarshaller{
		public final int evtType=441;
		private long streamId;
		public MIEStopStream( long streamId) {
			this.streamId = streamId;
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			return super.marshall();
		}
	}
	/**
	 * Payload for event 454: the id alone.
	 */
	public static class MIEStopHuyaStream extends HPMarshaller{
		public final int evtType=454;
		
		public MIEStopHuyaStream() {
		}
		
		public byte[] marshall() {
			this.pushInt(evtType);
			return super.marshall();
		}
	}

	/**
	 * Payload for event 452. Three booleans follow the code rate, and four byte arrays are
	 * interleaved with the stream id in push order; url and path come last.
	 */
	public static class MIEStartPublish extends HPMarshaller{
		public final int evtType=452;
		private byte[] url=null;
		private byte[] path=null;
		private byte[] streamName;
		private byte[] extParam;
		private byte[] appSysName;
		private long streamId;
		private int codeRate,clientType;
		private long sid, seqId;
		private boolean pureAudio ,is265,isOpus ;

		public MIEStartPublish( long sid, int codeRate, boolean pureAudio, boolean is265, boolean isOpus, long seqId, byte[] streamName, byte[] extParam, int clientType, long streamId, byte[] appSysName, byte[] url, byte[] path) {
			this.sid = sid;
			this.codeRate = codeRate;
			this.pureAudio = pureAudio;
			this.is265 = is265;
			this.isOpus = isOpus;
			this.seqId = seqId;
			this.streamName = streamName;
			this.extParam = extParam;
			this.clientType = clientType;
			this.streamId = streamId;
			this.appSysName = appSysName;
			this.url = url;
			this.path = path;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(sid);
			this.pushInt(codeRate);
			this.pushBool(pureAudio);
			this.pushBool(is265);
			this.pushBool(isOpus);
			this.pushInt64(seqId);
			this.pushInt(clientType);
			this.pushBytes(streamName);
			this.pushBytes(extParam);
			this.pushInt64(streamId);
			this.pushBytes(appSysName);
			this.pushBytes(url);
			this.pushBytes(path);
			return super.marshall();
		}
	}

	/**
	 * Payload for event 516. It shares its first ten fields with MIEStartPublish, then adds the
	 * system name bytes and an int map in place of url and path.
	 */
	public static class MIEStartUploadTest extends HPMarshaller{
		public final int evtType=516;
		private long streamId;
		private int codeRate,clientType;
		private long sid, seqId;
		private boolean pureAudio ,is265,isOpus ;
		private byte[] appSysName;
		private byte[] streamName;
		private byte[] extParam;
		private Map<Integer,Integer> param;

		public MIEStartUploadTest( long sid, int codeRate, boolean pureAudio, boolean is265, boolean isOpus, long seqId, byte[] streamName, byte[] extParam, int clientType, long streamId, byte[] appSysName, Map<Integer, Integer> param) {
			this.sid = sid;
			this.codeRate = codeRate;
			this.pureAudio = pureAudio;
			this.is265 = is265;
			this.isOpus = isOpus;
			this.seqId = seqId;
			this.streamName = streamName;
			this.extParam = extParam;
			this.clientType = clientType;
			this.streamId = streamId;
			this.appSysName = appSysName;
			this.param = param;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(sid);
			this.pushInt(codeRate);
			this.pushBool(pureAudio);
			this.pushBool(is265);
			this.pushBool(isOpus);
			this.pushInt64(seqId);
			this.pushInt(clientType);
			this.pushBytes(streamName);
			this.pushBytes(extParam);
			this.pushInt64(streamId);
			this.pushBytes(appSysName);
			this.pushMap(param, Integer.class);
			return super.marshall();
		}
	}

	/**
	 * Payload for event 450: the id, the 64-bit stream id and the int mute value.
	 */
	public static class MIESetUidMute extends HPMarshaller{
		public final int evtType=450;
		private long streamId;
		private int mute;
		public MIESetUidMute( long streamId, int mute ) {
			this.streamId = streamId;
			this.mute = mute;
		}
		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(mute);
			return super.marshall();
		}
	}
	
	/**
	 * Payload for event 446: the stream id, the pause flag, then the url bytes.
	 */
	public static class MIEPauseVod extends HPMarshaller{
		public final int evtType=446;
		private byte[] url=null;
		private long streamId;
		private boolean bPause;

		public MIEPauseVod( long streamId,  boolean bPause,byte[] url) {
			this.streamId = streamId;
			this.bPause = bPause;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushBool(bPause);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	/**
	 * Payload for event 447: two 64-bit values, then the url bytes.
	 */
	public static class MIEVodSeek extends HPMarshaller{
		public final int evtType=447;
		private byte[] url=null;
		private long streamId,playbackTime;

		public MIEVodSeek( long streamId, long playbackTime,byte[] url ) {
			this.streamId = streamId;
			this.playbackTime = playbackTime;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt64(playbackTime);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	/**
	 * Payload for event 448. paramsType is written before the stream id, unlike the other VOD
	 * payloads.
	 */
	public static class MIEVodGetParams extends HPMarshaller{
		public final int evtType=448;
		private byte[] url=null;
		private long streamId;
		private int paramsType ;

		public MIEVodGetParams( long streamId,  int paramsType,byte[] url ) {
			this.streamId = streamId;
			this.paramsType = paramsType;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt(paramsType);
			this.pushInt64(streamId);
			this.pushBytes(url);
			return super.marshall();
		}

	}

	/**
	 * Payload for event 449: the stream id, the int mode, then the url bytes.
	 */
	public static class MIEVodSetPlaybackMode extends HPMarshaller{
		public final int evtType=449;
		private byte[] url=null;
		private long streamId;
		private int playMode ;

		public MIEVodSetPlaybackMode( long streamId, int playMode, byte[] url ) {
			this.streamId = streamId;
			this.playMode = playMode;
			this.url = url;
		}

		public byte[] marshall() {
			this.pushInt(evtType);
			this.pushInt64(streamId);
			this.pushInt(playMode);
			this.pushBytes(url);
			return super.marshall();
		}
	}

    /**
     * Payload for event 442. The token bytes sit between the 64-bit imsi and the final tokenType
     * int.
     */
    public static class MIESetUserInfo extends HPMarshaller {

        public final int evtType=442;
        private int appid = 0;
        private long userUid = 0;
        private int wanIp = 0;
        private int wanIsp = 0;
        private int areaType = 0;
        private long imsi = 0;
        private byte[] token = null;
        private int tokenType = 0;

        public MIESetUserInfo( int appid, long userUid, int wanIp, int wanIsp, int areaType, long imsi, byte[] token, int tokenType ) {
            this.appid = appid;
            this.userUid = userUid;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
            this.areaType = areaType;
            this.imsi = imsi;
            this.token = token;
            this.tokenType = tokenType;
        }

        public byte[] marshall() {
            this.pushInt(evtType);
            this.pushInt(appid);
            this.pushInt64(userUid);
            this.pushInt(wanIp);
            this.pushInt(wanIsp);
            this.pushInt(areaType);
            this.pushInt64(imsi);
            this.pushBytes32(token);
            this.pushInt(tokenType);
            return super.marshall();
        }

    }

    /**
     * Payload for event 460: three strings, the mix type, input and resource records with counts,
     * two CDN strings and nine output ints.
     */
    public static class MIEUpdateCloudMix extends HPMarshaller{
        public final int evtType=460;

        private String roomId;
        private String anchorStreamName;
        private String streamName;
        private int cloudMixType;
        private Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfoVector;
        private Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfoVector;
        private HYConstant.CloudMixCdnInfo cdnInfo;
        private HYConstant.CloudMixOutputInfo outputInfo;




        public MIEUpdateCloudMix(String roomId, String anchorStreamName, String streamName, int cloudMixType, Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfoVector, Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfoVector, HYConstant.CloudMixCdnInfo cdnInfo, HYConstant.CloudMixOutputInfo outputInfo) {
            this.roomId = roomId;
            this.anchorStreamName = anchorStreamName;
            this.streamName = streamName;
            this.cloudMixType = cloudMixType;
            // Both vectors are copied, so the caller may change them after the call. A null vector
            // throws here.
            this.mediaInputInfoVector = new Vector<HYConstant.cloudMixMediaInputInfo>(mediaInputInfoVector);
            this.resourceInputInfoVector = new Vector<HYConstant.cloudMixResourceInputInfo>(resourceInputInfoVector);
            this.cdnInfo = cdnInfo;
            this.outputInfo = outputInfo;
        }

        /**
         * The per-input and per-resource layouts match MIECloudStreamTaskCommonReq. That payload
         * wraps them with a stream name and a super-resolution flag instead of the room and anchor
         * names.
         */
        public byte[] marshall() {
            this.pushInt(evtType);
            this.pushBytes(roomId.getBytes());
            this.pushBytes(anchorStreamName.getBytes());
            this.pushBytes(streamName.getBytes());
            this.pushInt(cloudMixType);
            this.pushInt(mediaInputInfoVector.size());
            for(HYConstant.cloudMixMediaInputInfo info:mediaInputInfoVector){
                this.pushBytes(info.streamName.getBytes());
                this.pushInt64(info.anchorUid);
                this.pushInt(info.tPutPos.left);
                this.pushInt(info.tPutPos.top);
                this.pushInt(info.tPutPos.right);
                this.pushInt(info.tPutPos.bottom);
                this.pushInt(info.tCropPos.left);
                this.pushInt(info.tCropPos.top);
                this.pushInt(info.tCropPos.right);
                this.pushInt(info.tCropPos.bottom);
                this.pushInt(info.zOrder);
                this.pushInt(info.model);
                this.pushInt(info.scaleModel);
                this.pushBool(info.isCrop);
            }

            this.pushInt(resourceInputInfoVector.size());
            for(HYConstant.cloudMixResourceInputInfo info:resourceInputInfoVector){
                this.pushBytes(info.content.getBytes());
                this.pushBytes(info.sName.getBytes());

                this.pushInt(info.tPutPos.left);
                this.pushInt(info.tPutPos.top);
                this.pushInt(info.tPutPos.right);
                this.pushInt(info.tPutPos.bottom);
                this.pushInt(info.tCropPos.left);
                this.pushInt(info.tCropPos.top);
                this.pushInt(info.tCropPos.right);
                this.pushInt(info.tCropPos.bottom);

                this.pushInt(info.zOrder);
                this.pushInt(info.resourceType);
                this.pushBool(info.isCrop);
            }

            this.pushBytes(cdnInfo.rtmp_transfer_params.getBytes());
            this.pushBytes(cdnInfo.cdn_streamName.getBytes());

            this.pushInt(outputInfo.width);
            this.pushInt(outputInfo.height);
            this.pushInt(outputInfo.bitrate);
            this.pushInt(outputInfo.frameRate);
            this.pushInt(outputInfo.codeType);
            this.pushInt(outputInfo.audioSampleRate);
            this.pushInt(outputInfo.audioChannels);
            this.pushInt(outputInfo.audioChannelLayout);
            this.pushInt(outputInfo.outUseModel);
            return super.marshall();
        }
    }

    /**
     * Payload for event 423: the group and stream ids, the int event code, then the 64-bit happen
     * time.
     */
    public static class MIEViewPlayEvent extends HPMarshaller {
        public final int evtType = 423;
        private long mUserGroupId = 0;
        private long mStreamId = 0;
        private int mPlayEventType = 0;
        private long mHappenTime = 0;

        public MIEViewPlayEvent(long userGroupId, long streamId, int pevontTy, long tiem) {
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mPlayEventType = pevontTy;
            mHappenTime = tiem;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt(mPlayEventType);
            pushInt64(mHappenTime);
            return super.marshall();
        }
    }
    /**
     * Payload for event 456: the id, the 64-bit uid, then the int speed.
     */
    public static class MIESetVoiceFadein extends HPMarshaller {
        public final int evtType = 456;
        private long uid = 0;
        private int speed = 0;

        public MIESetVoiceFadein(long uid, int speed) {
            this.uid = uid;
            this.speed = speed;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(uid);
            pushInt(speed);
            return super.marshall();
        }
    }

    /**
     * Payload for event 433: the id, the 64-bit stream id, then the int volume.
     */
    public static class MIESetKnownUidVolume extends HPMarshaller {
        public final int evtType = 433;
        private long streamId = 0;
        private int volume = 0;
        public MIESetKnownUidVolume(long streamIdP, int volumeP) {
            streamId = streamIdP;
            volume = volumeP;
        }


        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt(volume);
            return super.marshall();
        }
    }

    /**
     * Payload for event 24 (MIET_SET_ANDROID_CELL_NETWORK): the id and one 64-bit handler value.
     */
    public static class MIESetCellNetwork extends HPMarshaller {
        public final int evtType = 24;
        public long networkHandler = 0;
        public MIESetCellNetwork(long handler) {
            networkHandler = handler;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(networkHandler);
            return super.marshall();
        }
    }

    /**
     * Payload for event 21: the id, the 64-bit sid, then the int state.
     */
    public static class MIEAPStateNotify extends HPMarshaller {
        public final int evtType = 21;
        private long sid = 0;
        private int state = 0;
        public MIEAPStateNotify(long sidTmp, int stateTmp) {
            sid = sidTmp;
            state = stateTmp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(sid);
            pushInt(state);
            return super.marshall();
        }
    }

    /**
     * Payload for event 338: the id, the 64-bit stream id, then the int policy.
     */
    public static class MIERtmpPolicy extends HPMarshaller {
        public final int evtType = 338;
        private long streamid;
        private int policy;
        public MIERtmpPolicy(long sid,int data) {
            streamid = sid;
            policy = data;
        }
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamid);
            pushInt(policy);
            return super.marshall();
        }
    }

    /**
     * Payload for event 424: one int sequence, then four 64-bit timestamps in declaration order.
     */
    public static class MIEMedia2SignalPingRes extends HPMarshaller {
        public final int evtType = 424;
        private int mStamp = 0;
        private long mSignalJavaRecvReqStamp = 0;
        private long mSignalCppRecvSReqtamp = 0;
        private long mSignalJavaRecvRspStamp = 0;
        private long mMediaJavaRecvRspStamp = 0;

        public MIEMedia2SignalPingRes(int stamp, long signalJavaRecvReqStamp,
                                      long signalCppRecvSReqtamp, long signalJavaRecvRspStamp,
                                      long mMediaJavaRecvRspStamp) {
            mStamp = stamp;
            mSignalJavaRecvReqStamp = signalJavaRecvReqStamp;
            mSignalCppRecvSReqtamp = signalCppRecvSReqtamp;
            mSignalJavaRecvRspStamp = signalJavaRecvRspStamp;
            this.mMediaJavaRecvRspStamp = mMediaJavaRecvRspStamp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(mStamp);
            pushInt64(mSignalJavaRecvReqStamp);
            pushInt64(mSignalCppRecvSReqtamp);
            pushInt64(mSignalJavaRecvRspStamp);
            pushInt64(mMediaJavaRecvRspStamp);
            return super.marshall();
        }
    }

    /**
     * Payload for event 330: the token bytes, then the int type.
     */
    public static class MIEUpdateToken extends HPMarshaller {
        public final int evtType = 330;
        private byte[] token;
        private int tokenType;
        public MIEUpdateToken(byte[] updateToken, int type) {
            token = updateToken;
            tokenType = type;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(token);
            pushInt(tokenType);
            return super.marshall();
        }
    }

    /**
     * Payload for event 329: two ints, then the text bytes via pushBytes32.
     */
    public static class MIESendChatText extends HPMarshaller {
        public final int evtType = 329;
        private int color = 0;
        private int height = 0;
        private byte[] text = null;
        public MIESendChatText(int colorTmp, int heightTmp, byte[] textTmp) {
            color = colorTmp;
            height = heightTmp;
            text = textTmp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(color);
            pushInt(height);
            pushBytes32(text);
            return super.marshall();
        }
    }

    /**
     * Payload for event 522: the id and the session id taken from the config.
     */
    public static class MIESetVoiceRoomConfigs extends HPMarshaller {
        public final int evtType = 522;
        private HYConstant.HYVoiceRoomConfig voiceRoomConfig;

        public MIESetVoiceRoomConfigs(HYConstant.HYVoiceRoomConfig configs) {
            voiceRoomConfig = configs;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(voiceRoomConfig.mSessionId);

            return super.marshall();
        }
    }

    /**
     * Payload for event 523: the two ids, the config's audio codec int, then its system name
     * bytes.
     */
    public static class MIEGetMediaProxy extends HPMarshaller {
        public final int evtType = 523;
        private long mRoomId;
        private long mStreamId;
        private HYConstant.HYVoiceRoomLoginConfig mConfig;

        public MIEGetMediaProxy(long roomId, long streamId, HYConstant.HYVoiceRoomLoginConfig config) {
            mRoomId = roomId;
            mStreamId = streamId;
            mConfig = config;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mStreamId);
            pushInt(mConfig.mAudioCodeType);
            pushBytes(mConfig.mSystemName.getBytes());

            return super.marshall();
        }
    }

    /**
     * Payload for event 525: three 64-bit ids in declaration order, then the mute flag.
     */
    public static class MIEMuteSpecificUser extends HPMarshaller {
        public final int evtType = 525;
        private long mRoomId;
        private long mUid;
        private long mSessionId;
        private boolean mMute;

        public MIEMuteSpecificUser(long roomId, long talkUid, long sessionId, boolean mute) {
            mRoomId = roomId;
            mUid = talkUid;
            mSessionId = sessionId;
            mMute = mute;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mUid);
            pushInt64(mSessionId);
            pushBool(mMute);

            return super.marshall();
        }
    }

    /**
     * Payload for event 526: the room id and the mute flag.
     */
    public static class MIEMuteAllUser extends HPMarshaller {
        public final int evtType = 526;
        private long mRoomId;
        private boolean mMute;

        public MIEMuteAllUser(long roomId, boolean mute) {
            mRoomId = roomId;
            mMute = mute;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushBool(mMute);

            return super.marshall();
        }
    }
    /**
     * Payload for event 529: the id and the mute flag.
     */
    public static class MIEMuteMic extends HPMarshaller {
        public final int evtType = 529;
        private boolean mMute;

        public MIEMuteMic(boolean mute) {
            mMute = mute;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushBool(mMute);

            return super.marshall();
        }
    }

    /**
     * Payload for event 527: the room id, then the start flag.
     */
    public static class MIEOpenAudioUploadChannel extends HPMarshaller {
        public final int evtType = 527;
        private long mRoomId;
        private boolean mIsStart;

        public MIEOpenAudioUploadChannel(long roomID, boolean isStart) {
            mRoomId = roomID;
            mIsStart = isStart;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushBool(mIsStart);

            return super.marshall();
        }
    }

    /**
     * Payload for event 332. The String-valued map comes before the stream id.
     */
    public static class MIESetP2PConfigs extends HPMarshaller {
        public final int evtType = 332;
        private int appId = 0;
        public Map<Integer,String> configs = null;
        public long streamId = 0;

        public MIESetP2PConfigs(int appIdtTmp, long sid, Map<Integer, String> configsTmp) {
            appId = appIdtTmp;
            streamId = sid;
            configs = configsTmp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushMap(configs, String.class);
            pushInt64(streamId);
            return super.marshall();
        }
    }
    /**
     * Payload for event 328: the id, appId, then the int map.
     */
    public static class MIESetConfigs extends HPMarshaller {
        public final int evtType = 328;
        private int appId = 0;
        public Map<Integer,Integer> configs = null;

        public MIESetConfigs(int appIdtTmp, Map<Integer, Integer> configsTmp) {
            appId = appIdtTmp;
            configs = configsTmp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushMap(configs, Integer.class);
            return super.marshall();
        }
    }
    /**
     * Payload for event 337: the id, appId, the int map, then the 64-bit stream id.
     */
    public static class MIESetStreamConfigs extends HPMarshaller {
        public final int evtType = 337;
        private int appId = 0;
        public Map<Integer,Integer> configs = null;
        private long streamID = 0;
        public MIESetStreamConfigs(int appIdtTmp, Map<Integer, Integer> configsTmp, long sid) {
            appId = appIdtTmp;
            configs = configsTmp;
            streamID = sid;

        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushMap(configs, Integer.class);
            pushInt64(streamID);
            return super.marshall();
        }
    }

    /**
     * Payload for event 468: the id, appId, the 64-bit stream id, then the int map.
     */
    public static class MIESetPublisherConfigs extends HPMarshaller {
        public final int evtType = 468;
        private int appId = 0;
        public Map<Integer,Integer> configs = null;
        public long streamId = 0;

        public MIESetPublisherConfigs(int appIdtTmp, long sid, Map<Integer, Integer> configsTmp) {
            appId = appIdtTmp;
            streamId = sid;
            configs = configsTmp;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt64(streamId);
            pushMap(configs, Integer.class);
            return super.marshall();
        }
    }

    /**
     * Payload for event 325: the int-valued map, then the String-valued map.
     */
    public static class MIESetExtraAnchorBroadcastData extends HPMarshaller {
        public final int evtType = 325;
        public Map<Integer,Integer> intDatas = null;
        public Map<Integer,String> stringDatas = null;

        public MIESetExtraAnchorBroadcastData(Map<Integer, Integer> int_datas, Map<Integer, String> string_datas) {
            intDatas = int_datas;
            stringDatas = string_datas;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushMap(intDatas, Integer.class);
            pushMap(stringDatas, String.class);
            return super.marshall();
        }
    }

    /**
     * Payload for event 407: four ints, the 64-bit stream id, then the PCM bytes. The initialisers
     * of 1 path and 20 ms are always overwritten by the constructor.
     */
    public static class MIEPushPcmAudioData extends HPMarshaller {
        public final int evtType = 407;
        private int timeStamp = 0;
        private byte[] data = null;
        private int mPathNum = 1;
        private int mDenoiseEnable = 0;
        private int mDurationInMs = 20;
        private long streamId = 0;

        public MIEPushPcmAudioData(long stream_id, int time_stamp, int pathNum, byte[] pcm_buffer, int denoise_enable, int duration_in_ms) {
            this.streamId = stream_id;
            this.timeStamp = time_stamp;
            this.data = pcm_buffer;
            this.mPathNum = pathNum;
            this.mDenoiseEnable = denoise_enable;
            this.mDurationInMs = duration_in_ms;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(timeStamp);
            pushInt(mPathNum);
            pushInt(mDenoiseEnable);
            pushInt(mDurationInMs);
            pushInt64(streamId);
            pushBytes32(data);
            return super.marshall();
        }
    }

    /**
     * Event Id:405
     */
    public static class MIEStopEncodedAudioLive extends HPMarshaller {
        /**
         * Payload for event 405. marshall pushes the literal 405 rather than evtType; both must
         * change together.
         */
        public final int evtType = 405;
        public long streamId;

        public MIEStopEncodedAudioLive(long streamId) {
            this.streamId = streamId;
        }


        public byte[] marshall() {
            pushInt(405);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:404
     */
    public static class MIEStartEncodedAudioLive extends HPMarshaller {
        /**
         * Payload for event 404: channels, sample rate, the 64-bit stream id, then the quality
         * int.
         */
        public final int evtType = 404;
        private int channels = 0;
        private int sampleRate = 0;
        private long streamId;
        private int encodeQuality = 0;

        public MIEStartEncodedAudioLive(long streamId, int channels, int rate, int encodeQuality) {
            this.streamId = streamId;
            this.channels = channels;
            this.sampleRate = rate;
            this.encodeQuality = encodeQuality;
        }


        public byte[] marshall() {
            pushInt(404);

            pushInt(this.channels);
            pushInt(this.sampleRate);
            pushInt64(this.streamId);
            pushInt(this.encodeQuality);
            return super.marshall();
        }


    }

    /**
     * Event Id:403
     */
    public static class MIEPushEncodedVideoData extends HPMarshaller {
        /**
         * Payload for event 403. pts and dts are written as 32-bit ints, unlike the 64-bit
         * timestamps in MIEPushEncodedVideoFrame. The frame bytes and the int map come last.
         */
        public final int evtType = 403;
        private int iFrameType = 0;
        private int iEncodeType = 0;
        private int iPts = 0;
        private int iDts = 0;
        private long streamId;
        private byte[] iData = null;
        private Map<Integer, Integer> iTsInfos = null;

        public MIEPushEncodedVideoData(long streamId, int frameType, int encodeType, int pts, int dts,
                                       byte[] data, Map<Integer, Integer> tsInfos) {
            this.iFrameType = frameType;
            this.iEncodeType = encodeType;
            this.iPts = pts;
            this.iDts = dts;
            this.iData = data;
            this.iTsInfos = tsInfos;
            this.streamId = streamId;
        }


        public byte[] marshall() {
            pushInt(403);

            pushInt(this.iFrameType);
            pushInt(this.iEncodeType);
            pushInt(this.iPts);
            pushInt(this.iDts);
            pushInt64(streamId);
            pushBytes32(this.iData);
            pushMap(this.iTsInfos, Integer.class);
            return super.marshall();
        }


    }

    /**
     * Event Id:402
     */
    public static class MIEStopEncodedVideoLive extends HPMarshaller {
        /**
         * Payload for event 402: the id, appid, then the 64-bit stream id.
         */
        public final int evtType = 402;
        private long streamId;
        private int appid = 0;


        public MIEStopEncodedVideoLive(long streamId, int appid) {
            this.streamId = streamId;
            this.appid = appid;
        }

        public byte[] marshall() {
            pushInt(402);
            pushInt(appid);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:401
     */
    public static class MIEStartEncodedVideoLive extends HPMarshaller {
        /**
         * Payload for event 401: seven ints, then the 64-bit stream id.
         */
        public final int evtType = 401;
        private int appid = 0;
        private int encodeType = 0;
        private int roomType = 0;
        private int videoWidth = 0;
        private int videoHeight = 0;
        private int frameRate = 0;
        private int bitrate = 0;
        private long streamId = 0;

        public MIEStartEncodedVideoLive(long streamId, int appid, int encodeType, int roomType,
                                        int videoWidth, int videoHeight, int frameRate, int bitrate) {
            this.appid = appid;
            this.encodeType = encodeType;
            this.roomType = roomType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.streamId = streamId;
        }


        public byte[] marshall() {
            pushInt(401);
            pushInt(appid);
            pushInt(encodeType);
            pushInt(roomType);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:336
     */
    public static class MIEGetVideoRenderPts extends HPMarshaller {
        /**
         * Payload for event 336: the id and the 64-bit stream id.
         */
        public final int evtType = 336;
        private long streamId;

        public MIEGetVideoRenderPts(long streamId) {
            this.streamId = streamId;
        }


        public byte[] marshall() {
            pushInt(336);
            pushInt64(this.streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:323
     */
    public static class MIESetFlvParam extends HPMarshaller {
        /**
         * Payload for event 323. Four constructors fill different subsets, but marshall always
         * writes every field, so unset byte arrays go out as null and unset ints as 0.
         */
        public final int evtType = 323;
        private int appid = 0;
        private long uid = 0;

        private int publishId = 0;
        private int flvId = 0;
        private byte[] url = null;
        private byte[] flacUrl = null;
        private int coderate = 0;
        private int proxyType = 0;
        private byte[] flvVpList = null;
        private boolean bHasFastAccess = false;
        private Map<String, String> p2pMap = null;


        /**
         * Sets only the first three fields. url, flacUrl, the VP list and the map remain null when
         * marshalled.
         */
        public MIESetFlvParam(int appid, long uid, int publishId) {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
        }

        public MIESetFlvParam(int appid, long uid, int publishId, int flvId, byte[] url, int coderate, int proxyType,
                              byte[] vpList, boolean bHasFastAccess, Map<String, String> p2pMap) {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            this.flacUrl = null;
            this.coderate = coderate;
            this.proxyType = proxyType;
            this.flvVpList = vpList;
            this.bHasFastAccess = bHasFastAccess;
            this.p2pMap = p2pMap;
        }

        public MIESetFlvParam(int appid, long uid, int publishId, int flvId, byte[] url, byte[] flacUrl,
                              int coderate, int proxyType, byte[] vpList, boolean bHasFastAccess, Map<String, String> p2pMap) {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            this.flacUrl = flacUrl;
            this.coderate = coderate;
            this.proxyType = proxyType;
            this.flvVpList = vpList;
            this.bHasFastAccess = bHasFastAccess;
            this.p2pMap = p2pMap;
        }

        /**
         * Unlike the other constructors, this one leaves bHasFastAccess false and p2pMap null.
         */
        public MIESetFlvParam(int appid, long uid, int publishId, byte[] flacUrl, byte[] vpList) {
            this.appid = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.url = null;
            this.flacUrl = flacUrl;
            this.coderate = 0;
            this.proxyType = 0;
            this.flvVpList = vpList;
        }


        /**
         * Order: three ints and the uid, flvId, url, flacUrl, two ints, the VP list, the
         * fast-access flag, then the String map.
         */
        public byte[] marshall() {
            pushInt(323);
            pushInt(appid);
            pushInt64(uid);
            pushInt(publishId);
            pushInt(flvId);
            pushBytes(url);
            pushBytes(flacUrl);
            pushInt(coderate);
            pushInt(proxyType);
            pushBytes(flvVpList);
            pushBool(bHasFastAccess);
            pushMap(p2pMap, java.lang.String.class);
            return super.marshall();
        }


    }

    /**
     * Event Id:314
     */
    public static class MIEUpdateWifiInfo extends HPMarshaller {
        /**
         * Payload for event 314: the id and one int.
         */
        public final int evtType = 314;
        private int rssi = 0;

        public MIEUpdateWifiInfo(int rssi) {
            this.rssi = rssi;
        }


        public byte[] marshall() {
            pushInt(314);
            pushInt(rssi);
            return super.marshall();
        }


    }

    /**
     * Event Id:308
     */
    public static class MIEOnProtoLinkConnected extends HPMarshaller {
        /**
         * Payload for event 308: the id and one int.
         */
        public final int evtType = 308;
        private int wanIp = 0;


        public MIEOnProtoLinkConnected(int wanIp) {
            this.wanIp = wanIp;
        }


        public byte[] marshall() {
            pushInt(308);
            pushInt(wanIp);
            return super.marshall();
        }


    }

    /**
     * Event Id:305
     */
    public static class MIESetCommonConfig extends HPMarshaller {
        /**
         * Payload for event 305: the key, then the value.
         */
        public final int evtType = 305;
        private int configKey = 0;
        private int configVal = 0;


        public MIESetCommonConfig(int configKey, int configVal) {
            this.configKey = configKey;
            this.configVal = configVal;
        }


        public byte[] marshall() {
            pushInt(305);
            pushInt(configKey);
            pushInt(configVal);
            return super.marshall();
        }


    }

    /**
     * Event Id:304
     */
    public static class MIESetAudioConfig extends HPMarshaller {
        /**
         * Payload for event 304: two ints after the id, laid out like event 305.
         */
        public final int evtType = 304;
        private int configKey = 0;
        private int configVal = 0;


        public MIESetAudioConfig(int configKey, int configVal) {
            this.configKey = configKey;
            this.configVal = configVal;
        }


        public byte[] marshall() {
            pushInt(304);
            pushInt(configKey);
            pushInt(configVal);
            return super.marshall();
        }


    }

    /**
     * Event Id:303
     */
    public static class MIESetVideoConfig extends HPMarshaller {
        /**
         * Payload for event 303: three ints after the id.
         */
        public final int evtType = 303;
        private int appId = 0;
        private int configKey = 0;
        private int configVal = 0;


        public MIESetVideoConfig(int appId, int configKey, int configVal) {
            this.appId = appId;
            this.configKey = configKey;
            this.configVal = configVal;
        }


        public byte[] marshall() {
            pushInt(303);
            pushInt(appId);
            pushInt(configKey);
            pushInt(configVal);
            return super.marshall();
        }


    }

    /**
     * Event Id:302
     */
    public static class MIERemoveRenderFrameBuffer extends HPMarshaller {
        /**
         * Payload for event 302: the id and one 64-bit context value.
         */
        public final int evtType = 302;
        private long renderFrameBufferCtx = 0;

        public MIERemoveRenderFrameBuffer(long renderFrameBufferCtx) {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }


        public byte[] marshall() {
            pushInt(302);
            pushInt64(renderFrameBufferCtx);
            return super.marshall();
        }


    }

    /**
     * Event Id:301
     */
    public static class MIEAddRenderFrameBuffer extends HPMarshaller {
        /**
         * Payload for event 301, with the same layout as event 302.
         */
        public final int evtType = 301;
        private long renderFrameBufferCtx = 0;

        public MIEAddRenderFrameBuffer(long renderFrameBufferCtx) {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }


        public byte[] marshall() {
            pushInt(301);
            pushInt64(renderFrameBufferCtx);
            return super.marshall();
        }


    }

    /**
     * Event Id:210
     */
    public static class MIESignalBroadcast extends HPMarshaller {
        /**
         * Payload for event 210: the id and the data bytes via pushBytes32.
         */
        public final int evtType = 210;
        private byte[] data = null;

        public MIESignalBroadcast(byte[] data) {
            this.data = data;
        }


        public byte[] marshall() {
            pushInt(210);
            pushBytes32(data);
            return super.marshall();
        }


    }

    /**
     * Event Id:209
     */
    public static class MIEChangeCodeRate extends HPMarshaller {
        /**
         * Payload for event 209: codeRate, then appid.
         */
        public final int evtType = 209;
        private int codeRate = 0;
        private int appid = 0;

        public MIEChangeCodeRate(int codeRate, int appid) {
            this.codeRate = codeRate;
            this.appid = appid;
        }


        public byte[] marshall() {
            pushInt(209);
            pushInt(codeRate);
            pushInt(appid);
            return super.marshall();
        }


    }

    /**
     * Event Id:208
     */
    public static class MIESignal2Media extends HPMarshaller {
        /**
         * Payload for event 208: msgId, then the data bytes.
         */
        public final int evtType = 208;
        private int msgId = 0;
        private byte[] data = null;

        public MIESignal2Media(int msgId, byte[] data) {
            this.msgId = msgId;
            this.data = data;
        }


        public byte[] marshall() {
            pushInt(208);
            pushInt(msgId);
            pushBytes32(data);
            return super.marshall();
        }


    }

    /**
     * Event Id:207
     */
    public static class MIESetCameraTouchMode extends HPMarshaller {
        /**
         * Payload for event 207: the id and one int.
         */
        public final int evtType = 207;
        private int touchMode = 0;

        public MIESetCameraTouchMode(int touchMode) {
            this.touchMode = touchMode;
        }


        public byte[] marshall() {
            pushInt(207);
            pushInt(touchMode);
            return super.marshall();
        }


    }

    /**
     * Event Id:206
     */
    public static class MIESwitchCamera extends HPMarshaller {
        /**
         * Payload for event 206: the id and the boolean.
         */
        public final int evtType = 206;
        private boolean frontCamera = false;

        public MIESwitchCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
        }


        public byte[] marshall() {
            pushInt(206);
            pushBool(frontCamera);
            return super.marshall();
        }


    }

    /**
     * Event Id:205
     */
    public static class MIEVideoLiveStop extends HPMarshaller {
        /**
         * Payload for event 205: the int appId, then the 64-bit stream id.
         */
        public final int evtType = 205;
        private int appId = 0;
        private long streamId = 0;

        public MIEVideoLiveStop(int appId, long source) {
            this.appId = appId;
            this.streamId = source;
        }


        public byte[] marshall() {
            pushInt(205);
            pushInt(appId);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:204
     */
    public static class MIEVideoLiveStart extends HPMarshaller {
        /**
         * Payload for event 204. It matches event 205's layout.
         */
        public final int evtType = 204;
        private int appId = 0;
        private long streamId = 0;

        public MIEVideoLiveStart(int appId, long source) {
            this.appId = appId;
            this.streamId = source;
        }


        public byte[] marshall() {
            pushInt(204);
            pushInt(appId);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:213
     */
    public static class MIERawVideoLiveStop extends HPMarshaller {
        /**
         * Payload for event 213: the int appId and the 64-bit stream id.
         */
        public final int evtType = 213;
        private int appId = 0;
        private long streamId = 0;

        public MIERawVideoLiveStop(int appId, long source) {
            this.appId = appId;
            this.streamId = source;
        }


        public byte[] marshall() {
            pushInt(213);
            pushInt(appId);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:212
     */
    public static class MIERawVideoLiveStart extends HPMarshaller {
        /**
         * Payload for event 212: appId, the 64-bit stream id, then six ints ending with isHard and
         * isHEVC sent as ints rather than booleans.
         */
        public final int evtType = 212;
        private int appId;
        private long streamId;
        private int width;
        private int height;
        private int fps;
        private int kbps;
        private int isHard;
        private int isHEVC;


        public MIERawVideoLiveStart(int appId, long source, int width, int height, int fps, int kbps, int isHard, int isHEVC) {
            this.appId = appId;
            this.streamId = source;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.kbps = kbps;
            this.isHard = isHard;
            this.isHEVC = isHEVC;
        }


        public byte[] marshall() {
            pushInt(212);
            pushInt(appId);
            pushInt64(streamId);
            pushInt(width);
            pushInt(height);
            pushInt(fps);
            pushInt(kbps);
            pushInt(isHard);
            pushInt(isHEVC);
            return super.marshall();
        }


    }

    /**
     * Event Id:202
     */
    public static class MIEVideoLiveOpen extends HPMarshaller {
        /**
         * Payload for event 202. The defaults of 640x480, 15 fps and 800 apply when the
         * four-argument constructor is used.
         */
        public final int evtType = 202;
        private int recordQuality = 0;
        private long viewCtx = 0;
        private int videoWidth = 640;
        private int videoHeight = 480;
        private int frameRate = 15;
        private int bitrate = 800;
        private int encodePreset = 0;
        private int captureVideoOrientation = 0;
        private int cameraType = 0;
        private int encodeRotation = 0;
        private long streamId = 0;

        /**
         * Sets only four fields. Width, height, frame rate and bitrate keep their initialisers,
         * and preset, orientation and rotation stay 0.
         */
        public MIEVideoLiveOpen(int recordQuality, long viewCtx, int cameraType, long source) {
            this.recordQuality = recordQuality;
            this.viewCtx = viewCtx;
            this.cameraType = cameraType;
            this.streamId = source;
        }

        public MIEVideoLiveOpen(long viewCtx, int videoWidth, int videoHeight, int frameRate, int bitrate, int encodePreset, int captureVideoOrientation,
                                int cameraType, int encodeRotation, long streamId) {
            recordQuality = 4; //default recordQuality -> 4
            this.viewCtx = viewCtx;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;

            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.encodePreset = encodePreset;
            this.captureVideoOrientation = captureVideoOrientation;
            this.cameraType = cameraType;
            this.encodeRotation = encodeRotation;
            this.streamId = streamId;
        }


        /**
         * Two 64-bit fields frame the ints: viewCtx comes second and streamId last.
         */
        public byte[] marshall() {
            pushInt(202);
            pushInt(recordQuality);
            pushInt64(viewCtx);
            pushInt(videoWidth);
            pushInt(videoHeight);
            pushInt(frameRate);
            pushInt(bitrate);
            pushInt(encodePreset);
            pushInt(captureVideoOrientation);
            pushInt(cameraType);
            pushInt(encodeRotation);
            pushInt64(streamId);
            return super.marshall();
        }


    }

    /**
     * Event Id:201
     */
    public static class MIESetWaterMark extends HPMarshaller {
        /**
         * Payload for event 201: the image bytes, width, height, two offsets and the origin int.
         */
        public final int evtType = 201;
        private byte[] data = null;
        private int width = 0;
        private int height = 0;
        private int nOffsetX = 0;
        private int nOffsetY = 0;
        /**
         * The default 3 equals WaterMarkOrig.OrigRightBottom. The constructor always overwrites
         * it.
         */
        private int OrigType = 3;


        public MIESetWaterMark(byte[] data, int width, int height, int nOffsetX, int nOffsetY, int origType) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.nOffsetX = nOffsetX;
            this.nOffsetY = nOffsetY;
            this.OrigType = origType;
        }


        public byte[] marshall() {
            pushInt(201);
            pushBytes32(data);
            pushInt(width);
            pushInt(height);
            pushInt(nOffsetX);
            pushInt(nOffsetY);
            pushInt(OrigType);
            return super.marshall();
        }


    }

    /**
     * Payload for event 1: two ints, the client info fields, three monitor strings and the storage
     * directory string. A null object or string among them makes marshall throw.
     */
    public static class MIECreate extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_CREATE;
        private int signalPort = 0;

        HYConstant.SignalClientInfo signalClientInfo;
        HYConstant.MonitorReportInfo monitorReportInfo;
        private String externalStorageDir;

        private int appId = 0;
        public MIECreate(int signalPort, int appId,
                         HYConstant.SignalClientInfo signalClientInfo,
                         HYConstant.MonitorReportInfo monitorReportInfo, String externalStorageDir){
            this.signalPort = signalPort;
            this.appId = appId;


            this.signalClientInfo = signalClientInfo;
            this.monitorReportInfo =monitorReportInfo;
            this.externalStorageDir = externalStorageDir;
        }

        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(this.signalPort);
            pushInt(this.appId);

            pushBytes(signalClientInfo.appSrc.getBytes());
            pushBytes(signalClientInfo.appUa.getBytes());
            pushInt(signalClientInfo.runEnv);


            pushBytes(monitorReportInfo.appName.getBytes());
            pushBytes(monitorReportInfo.reportUrl.getBytes());
            pushBytes(monitorReportInfo.configUrl.getBytes());

            pushBytes(this.externalStorageDir.getBytes());
            return super.marshall();
        }
    }
    /**
     * Payload for event 3: three 64-bit ids, wanIp, mIsp and networkType, then the cookie bytes.
     */
    public static class MIEPrepare extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_PREPARE;
        private long uid = 0;
        private long topSid = 0;
        private long subSid = 0;
        private int wanIp = 0;

        private int mIsp = 0;
        private int networkType = 0;
        private byte[] cookie = null;

        public MIEPrepare(long uid, long topSid, long subSid, int wanIp,
                          int mIsp, byte[] cookie, int networkType) {
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
            this.wanIp = wanIp;

            this.mIsp = mIsp;
            this.networkType = networkType;
            this.cookie = cookie;
        }
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(uid);
            pushInt64(topSid);
            pushInt64(subSid);
            pushInt(wanIp);
            pushInt(mIsp);
            pushInt(networkType);
            pushBytes32(cookie);
            return super.marshall();
        }

    }
    /**
     * Payload for MIET_OPEN_MIC (8), with the same layout as MIEOpenMicrophone.
     */
    public static class MIEOpenMic extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_OPEN_MIC;
        private long streamId = 0;
        public MIEOpenMic(long streamId) {
            this.streamId = streamId;
        }


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            return super.marshall();
        }
    }
    /**
     * Payload for event 12. The token is pushed last, after groupId and sponsorUid, although it is
     * declared before them.
     */
    public static class MIELogin extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_LOGIN;
        private int appid = 0;
        private long uid = 0;
        private long sid = 0;
        private int wanIp = 0;
        private int wanIsp = 0;
        private int areaType = 0;
        private long imsi = 0;
        private byte[] token = null;
        private long groupId = 0;
        private long sponsorUid = 0;
        public MIELogin(int appid, long uid, long sid, int wanIp, int wanIsp, int areaType,
                        long imsi, byte[] token, long groupId, long sponsorUid) {
            this.appid = appid;
            this.uid = uid;
            this.sid = sid;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;

            this.areaType = areaType;
            this.imsi = imsi;
            this.token = token;
            this.groupId = groupId;
            this.sponsorUid = sponsorUid;
        }


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(this.appid);
            pushInt64(this.uid);
            pushInt64(this.sid);
            pushInt(this.wanIp);
            pushInt(this.wanIsp);
            pushInt(this.areaType);
            pushInt64(this.imsi);
            pushInt64(this.groupId);
            pushInt64(this.sponsorUid);
            pushBytes32(token);
            return super.marshall();
        }
    }
    /**
     * Payload for event 7: the id alone. evtType is declared after the constructor, but field
     * initialisers still run before the constructor body.
     */
    public static class MIEIsVoiceEnabled extends HPMarshaller
    {
        public MIEIsVoiceEnabled() {
        }

        public final int evtType = MediaInvokeEventType.MIET_IS_VOICE_ENABLED;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            return super.marshall();
        }
    }
    /**
     * Payload for event 105: appId, the business id bytes, mode, then the long array via
     * pushIntArray.
     */
    public static class MIEStartVideoRecord extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_START_VIDEO_RECORD;
        private int appId = 0;
        private byte[] businessId = null;

        private int mode = 0;
        private long recordUidSet[] = null;

        public MIEStartVideoRecord(int appId, byte[] businessId, int mode, long[] recordUidSet) {
            this.appId = appId;
            this.businessId = businessId;
            this.mode = mode;
            this.recordUidSet = recordUidSet;

        }
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt(appId);
            pushBytes32(businessId);
            pushInt(mode);
            pushIntArray(recordUidSet);
            return super.marshall();
        }
    }

    /**
     * Payload for event 102: the id and the 64-bit view context.
     */
    public static class MIERemoveView extends HPMarshaller
    {
        public MIERemoveView(long viewCtx) {
            this.viewCtx = viewCtx;
        }

        public final int evtType = MediaInvokeEventType.MIET_REMOVE_VIEW;

        private long viewCtx = 0;


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(viewCtx);
            return super.marshall();
        }
    }


    /**
     * Payload for event 101. Same layout as MIERemoveView.
     */
    public static class MIEAddView extends HPMarshaller
    {
        public MIEAddView(long viewCtx) {
            this.viewCtx = viewCtx;
        }

        public final int evtType = MediaInvokeEventType.MIET_ADD_VIEW;

        private long viewCtx = 0;


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(viewCtx);
            return super.marshall();
        }
    }

    /**
     * Command ids used by the factories and marshallers. The entries are not in numeric order (20
     * follows 27, 460 precedes 459), so search for a value rather than scanning. A literal id in a
     * factory and its constant must agree.
     */
    public static class MediaInvokeEventType
    {
        /**
         * Equals MediaInvokeEvent's default evtType, marking an event whose type was never set.
         */
        public final static int MIET_INVALID = 0;

        public final static int MIET_CREATE = 1;

        public final static int MIET_RELEASE = 2;

        public final static int MIET_PREPARE = 3;

        public final static int MIET_UN_PREPARE = 4;

        public final static int MIET_CHANGE_SUB_CHANNEL = 5;

        public final static int MIET_SWITCH_VOICE = 6;

        public final static int MIET_IS_VOICE_ENABLED = 7;

        public final static int MIET_OPEN_MIC = 8;

        public final static int MIET_CLOSE_MIC = 9;

        public final static int MIET_IS_MIC_OPENED = 10;

        public final static int MIET_IS_PREPARED = 11;

        public final static int MIET_LOGIN = 12;

        public final static int MIET_START_SERVER_RECORD = 13;

        public final static int MIET_STOP_SERVER_RECORD = 14;

        public final static int MIET_JOIN_CHANNEL = 15;

        public final static int MIET_SWITCH_VOICE_BY_UID = 16;

        public final static int MIET_AUDIO_DIAGNOSE = 17;

        public final static int MIET_LEAVE_ANCHOR_ROLE = 18;

        public final static int MIET_AP_STATE_NOTIFY = 21;

        public final static int MIET_VP_STATISTICS = 22;

        public final static int MIET_SET_STREAMNAME = 23;

        public final static int MIET_SET_ANDROID_CELL_NETWORK = 24;

        public final static int MIET_ON_EXTERNAL_RENDER = 26;

        public final static int MIET_ON_GET_RUNINFO = 27;

        public final static int MIET_SET_VP_LIST = 20;

        public final static int MIET_SET_WATER_MARK = 201;

        public final static int MIET_VIDEO_LIVE_OPEN = 202;

        public final static int MIET_VIDEO_LIVE_CLOSE = 203;

        public final static int MIET_VIDEO_LIVE_START = 204;

        public final static int MIET_VIDEO_LIVE_STOP = 205;

        public final static int MIET_SWITCH_CAMERA = 206;

        public final static int MIET_SET_CAMERA_TOUCH_MODE = 207;

        public final static int MIET_SIGNAL_2_MEDIA = 208;

        public final static int MIET_CHANGE_CODE_RATE = 209;

        public final static int MIET_SIGNAL_BROADCAST = 210;

        public final static int MIET_MUTE_ALL_USER = 526;
        public final static int MIET_MUTE_SPECIFIC_USER = 525;

        public final static int MIET_OPEN_AUDIO_UPLOAD_CHANNEL =527;

        public final static int MIET_CHANGE_BROADCAST_GROUP = 211;

        public final static int MIET_RAW_VIDEO_LIVE_START = 212;

        public final static int MIET_RAW_VIDEO_LIVE_STOP = 213;

        public final static int MIET_GET_AUTO_STATICS_DATA = 214;

        public final static int MIET_ADD_VIEW = 101;

        public final static int MIET_REMOVE_VIEW = 102;

        public final static int MIET_OPEN_STREAM = 103;

        public final static int MIET_CLOSE_STREAM = 104;

        public final static int MIET_START_VIDEO_RECORD = 105;

        public final static int MIET_STOP_VIDEO_RECORD = 106;

        public final static int MIET_LEAVE_STREAM = 107;

        public final static int MIET_PUSH_ENCODED_VIDEO_DATA = 403;

        public final static int MIET_START_ENCODED_VIDEO_LIVE = 401;

        public final static int MIET_STOP_ENCODED_VIDEO_LIVE = 402;

        public final static int MIET_START_ENCODED_AUDIO_LIVE = 404;

        public final static int MIET_PUSH_ENCODED_AUDIO_DATA = 406;

        public final static int MIET_STOP_ENCODED_AUDIO_LIVE = 405;

        public final static int MIET_PUSH_PCM_AUDIO_DATA = 407;

        public final static int MIET_GET_TICK_COUNT = 408;

        public final static int MIET_GET_ACTUALLY_BITRATE = 409;

        public final static int MIET_GET_ACTUALLY_FPS = 410;

        public final static int MIET_PUSH_OUTER_AUDIO_DATA = 412;

        public final static int MIET_PUSH_BITRATE = 413;

        public final static int MIET_PAUSE_GPU_CAMERA = 414;

        public final static int MIET_RESUME_GPU_CAMERA = 415;

        public final static int MIET_SET_GPU_ORIENT = 416;

        public final static int MIET_SET_DEFAULT_AUDIO_PROXY_ADDR = 417;

        public final static int MIET_SET_VIDEO_ZOOM_FACTOR = 422;

        public final static int MIET_GET_VIDEO_ZOOM_FACTOR = 421;

        public final static int MIET_VIEW_PLAY_EVENT_NOTIFY = 423;

        public final static int MIET_MEDIA_SIGNAL_PING_RES = 424;

        public final static int MIET_AUDIO_SET_VIRTUAL_VOLUME = 425;

        public final static int MIET_AUDIO_SET_VIRTUAL_MIC_VOLUME = 426;

        public final static int MIET_ENABLE_REVERB = 427;

        public final static int MIET_ENABLE_VOICE_CHANGER =428;

        public final static int MIET_SET_REVERB_MODE = 429;

        public final static int MIET_SET_VOICHANGER_TONE = 430;

        public final static int MIET_CONNECT_MIC = 431;

        public final static int MIET_DISCONNECT_MIC = 432;

        public final static int MIET_SETUIDVOLUME = 433;

        public final static int MIET_VIDEO_RENDER_EVENT_NOTIFY = 434;
        public final static int MIET_COEFFICIENT_OF_VARIATION = 437;

        public final static int MIET_RENDER_NOTIFY = 438;

        public final static int MIET_SET_HARD_DECODER_STATUS = 439;

        public final static int MIET_START_STREAM =440;

        public final static int MIET_STOP_STREAM = 441;

        public final static int MIET_SET_USER_INFO = 442;

        public final static int MIET_TIE_AVSTREAM = 443;

        public final static int MIET_GET_STREAM_ID = 444;

        public final static int MIET_SET_ON_UI_BEGIN = 445;

        public final static int MIET_VOD_PAUSE = 446;

        public final static int MIET_VOD_SEEK = 447;

        public final static int MIET_VOD_GET_PARAMS = 448;

        public final static int MIET_VOD_SET_PLAYBACK_MODE = 449;

        public final static int MIET_SETUIDMUTE = 450;
        public final static int  MIET_START_HUYA_STREAM = 451;
        public final static int  MIET_START_PUBLISH = 452;
        public final static int  MIET_STOP_HUYA_STREAM = 454;

        public final static int MIET_VOD_SET_TRICK_PLAY_SPEED = 455;

        public final static int MIET_SET_VOICE_FADEIN =456;

        public final static int MIET_PUSH_RAW_VIDEO_DATA = 457;

        public final static int MIET_PUSH_ENCODED_VIDEO_FRAME = 458;

        public final static int MIET_UPDATE_CLOUD_MIX = 460;
        public final static int MIET_FORCE_KEY_FRAME = 459;

        public final static int MIET_STOP_CLOUD_MIX = 461;

        public final static int MIET_CLOUDSTREAM_TASKMODIFY = 462;

        public final static int MIET_PUSH_RGBA_VIDEO_DATA = 463;

        public final static int MIET_START_SIGNAL_STREAM = 469;

        public final static int MIET_STOP_SIGNAL_STREAM = 470;

        public final static int MIET_RESET_HTTP_DNS_IPS = 471;

        public final static int MIET_CLOUDSTREAM_TASKMODIFY_COMMON = 482;

        public final static int MIET_SET_RTMP_POLICY = 338;

        public final static int MIET_RTMP_RECONNECTION = 339;

        public final static int MIET_GET_MEDIA_PROXY = 523;

        public final static int MIET_LEAVE_MEDIA_PROXY = 524;

        public final static int MIET_AUDIO_SET_PLAYBACK_VIRTUAL_VOLUME = 528;

        public final static int MIET_MUTE_MIC = 529;

        public final static int MIET_START_AUDIO_UPLOAD = 530;
        public final static int MIET_STOP_AUDIO_UPLOAD = 531;

        public final static int MIET_GET_COMMON_CONFIG = 306;
        public final static int MIET_SET_COMMON_CONFIG = 305;

        public final static int MIET_SET_AUDIO_CONFIG = 304;

        public final static int MIET_SET_VIDEO_CONFIG = 303;

        public final static int MIET_REMOVE_RENDER_FRAME_BUFFER = 302;

        public final static int MIET_ADD_RENDER_FRAME_BUFFER = 301;

        public final static int MIET_ON_NETWORK_STATE_CHANGE = 307;

        public final static int MIET_ON_PROTO_LINK_CONNECTED = 308;

        public final static int MIET_ON_SERVICE_LINK_CONNECTED = 310;

        public final static int MIET_ON_SERVICE_TYPE = 309;

        public final static int MIET_UPDATE_LBS_WANIP = 312;

        public final static int MIET_SET_AUDIO_MODE = 313;

        public final static int MIET_UPDATE_WIFI_INFO = 314;

        public final static int MIET_GET_AUDIO_MODE = 326;

        public final static int MIET_GET_RUNNING_DATA = 327;

        public final static int MIET_SET_CONFIGS = 328;

        public final static int MIET_SEND_CHAT_TEXT = 329;

        public final static int MIET_UPDATE_TOKEN = 330;

        public final static int MIET_SET_P2P_CONFIGS = 332;

        public final static int MIET_START_FLAC_STREAM = 333;

        public final static int MIET_GET_VIDEO_RENDER_PTS = 336;

        public final static int MIET_SET_STREAM_CONFIGS = 337;

        public final static int MIET_NOTIFY_PLAY_STATUS = 311;

        public final static int MIET_NOTIFY_PIC_ADD_TO_RENDER = 315;

        public final static int MIET_NOTIFY_VIDEO_DRAWN = 316;

        public final static int MIET_ON_APP_BACKGROUND = 317;

        public final static int MIET_SWITCH_SUBSID = 318;

        public static final int MIET_SET_PUBLISHER_CONFIGS = 468;

        public final static int MIET_SET_EXTRA_META_DATA = 324;

        public final static int MIET_SET_EXTRA_ANCHOR_BROADCAST_DATA = 325;

        public final static int MIET_SET_FLV_PARAM = 323;

        public final static int MIET_SET_REALTIME_CACHE_PATH = 506;

        public final static int MIET_SET_PLAY_CODE_RATE = 507;

        public final static int MIET_GET_PLAY_CODE_RATE = 508;

        public final static int MIET_SET_RECORDER_CONFIGS = 509;

        public final static int MIET_START_RECORD = 510;

        public final static int MIET_GET_RECORD_PARAMS = 511;

        public final static int MIET_REQUEST_VP_SET_TIMESTAMP = 512;
        public final static int MIET_GET_VP_SET_TIMESTAMP  = 513;

        public final static int MIET_SWITCH_STREAM = 514;

        public final static int MIET_UPDATE_AUTO_BITRATE_STREAMS = 515;

        public final static int MIET_START_UPLOAD_TEST = 516;

        public final static int MIET_SET_ON_BUSINESS_BEGIN = 481;

        public final static int MIET_VOD_SET_LOOP_PLAY = 479;

        public final static int MIET_SET_VOICE_ROOM_CONFIGS = 522;

        public final static int MIET_START_MIC_RECORDING = 520;

        public final static int MIET_STOP_MIC_RECORDING = 521;

        public final static int MIET_VOD_SET_MAX_CAHCE_TIME = 480;

        public final static int MIET_INIT_DOWNLOAD = 500;

        public final static int MIET_START_DOWNLOAD = 501;

        public final static int MIET_PAUSE_DOWNLOAD = 502;

        public final static int MIET_DELETE_DOWNLOAD = 503;

        public final static int MIET_DOWNLOAD_GET_STATE = 504;

        public final static int MIET_DOWNLOAD_GET_SCHEDULE = 505;

    }
    /**
     * Origin values for MIESetWaterMark's OrigType field, numbered 0 to 3. The marshaller's
     * default of 3 is OrigRightBottom.
     */
    public static class WaterMarkOrig
    {
        public static final int OrigLeftTop = 0;
        public static final int OrigLeftBottom = 1;
        public static final int OrigRightTop = 2;
        public static final int OrigRightBottom = 3;
    }
}

package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the events handed to the media layer; each one pairs an event type code with a byte
 * payload packed by an HPMarshaller subclass.
 */
public class MediaInvoke {

    public static class MediaInvokeEvent {
        public int evtType = 0;
        /**
         * A one-byte default means a payload-less event (release, unprepare, connect mic and the
         * like) never carries a null data array.
         */
        public byte[] data = new byte[1];
    }

    public static MediaInvokeEvent createInfo(int appId, int channelId, HYConstant.SignalClientInfo signalClientInfo, HYConstant.MonitorReportInfo monitorReportInfo, String udbId) {
        MIECreate ie = new MIECreate(appId, channelId, signalClientInfo, monitorReportInfo, udbId);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // This code has to match the type the marshalled payload starts with, because a receiver
        // can read either the outer evtType or the first int of data.
        event.evtType = 1;
        try {
            // Every marshalling factory packs into a 4096-byte MshBuffer drawn from the shared
            // MediaByteBufferPool. The buffer goes back through freeBuffer only after HPmarshall
            // has returned the bytes.
            MshBuffer mb = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = ie.HPmarshall(mb);
            mb.freeBuffer();
            return event;
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + event.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent releaseInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 2;
        return event;
    }

    /**
     * subSid arrives as an int here and is widened to long by MIEJoinChannel, so a negative int
     * stays negative in the pushed int64.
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
     * Wire layout is int 15, bool bJoin, int64 uid, int64 topSid, int64 subSid. The receiver reads
     * fields by position, so reordering the pushes breaks decoding.
     */
    public static class MIEJoinChannel extends HPMarshaller {
        public final int evtType;
        private boolean bJoin;
        private long uid;
        private long topSid;
        private long subSid;

        public MIEJoinChannel(boolean bJoin, long uid, long topSid, long subSid) {
            evtType = 15;
            // The zero assignments are overwritten at once by the parameters below. Only the
            // second set of assignments decides the values.
            this.bJoin = false;
            this.uid = 0;
            this.topSid = 0;
            this.subSid = 0;
            this.bJoin = bJoin;
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
        }

        @Override
        public byte[] marshall() {
            // The literal type pushed first repeats evtType. Change both together or the payload
            // header and the event type will disagree.
            pushInt(15);
            pushBool(this.bJoin);
            pushInt64(this.uid);
            pushInt64(this.topSid);
            pushInt64(this.subSid);
            return super.marshall();
        }
    }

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

    public static MediaInvokeEvent unPrepareInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 4;
        return event;
    }

    /**
     * The argument order is (subSid, topSId), and MIEChangeSubChannel pushes subSid first, then
     * the parent id.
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

    public static class MIEChangeSubChannel extends HPMarshaller {
        public final int evtType;
        private long subSid;
        private long parentSid;

        public MIEChangeSubChannel(long subSid, long parentSid) {
            evtType = 5;
            this.subSid = 0;
            this.parentSid = 0;
            this.subSid = subSid;
            this.parentSid = parentSid;
        }

        @Override
        public byte[] marshall() {
            // Layout is int 5, int64 subSid, int64 parentSid.
            pushInt(5);
            pushInt64(this.subSid);
            pushInt64(this.parentSid);
            return super.marshall();
        }
    }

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
            // Layout is int 6, bool enable.
            pushInt(6);
            pushBool(this.enable);
            return super.marshall();
        }
    }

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
            // Layout is int 17, int diagnose value; the value is passed through unchecked.
            pushInt(17);
            pushInt(this.mAudioDiagnose);
            return super.marshall();
        }
    }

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
            // Layout is int 16, int64 uid, bool enable. Here uid comes before the flag, unlike the
            // join payload where the bool leads.
            pushInt(16);
            pushInt64(this.uid);
            pushBool(this.enable);
            return super.marshall();
        }
    }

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
     * Carries auto-statistics parameters under type 214. The fps argument is stored and sent as
     * dstFps.
     */
    public static class MIEGetAutoStaticsData extends HPMarshaller {
        public final int evtType;
        private int appId;
        private long streamId;
        private int autoFlag;
        private int fpsSwitchCnt;
        private int dstFps;

        public MIEGetAutoStaticsData(int appId, long streamId, int autoFlag, int fpsSwitchCnt, int fps) {
            evtType = 214;
            // streamId is not zeroed here, but it is assigned just below like the other fields, so
            // every field ends up holding its argument.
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
            // Layout is int 214, int appId, int64 streamId, int autoFlag, int fpsSwitchCnt, int
            // dstFps. That is five ints and one int64, so 28 bytes if ints are 4 bytes and int64
            // is 8.
            pushInt(214);
            pushInt(this.appId);
            pushInt64(this.streamId);
            pushInt(this.autoFlag);
            pushInt(this.fpsSwitchCnt);
            pushInt(this.dstFps);
            return super.marshall();
        }
    }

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

    public static MediaInvokeEvent stopMICRecordingInfo(long duration) {
        MIEStopMICRecording ie = new MIEStopMICRecording(duration);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // Event types from here on are taken from the marshaller's own evtType, so the outer code
        // cannot drift from the payload header.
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
     * Events 431 and 432 have no payload; data keeps its one-byte default.
     */
    public static MediaInvokeEvent ConnectMic() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 431;
        return event;
    }

    public static MediaInvokeEvent DisConnectMic() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 432;
        return event;
    }

    /**
     * This query event carries no payload, unlike isChannelVoiceEnabledInfo, which marshals an
     * MIEIsVoiceEnabled.
     */
    public static MediaInvokeEvent isMicphoneOpenedInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 10;
        return event;
    }

    /**
     * signalData is handed to MIESignal2Media as is; a null array is not rejected here.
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

    public static MediaInvokeEvent onServiceLinkConnectedInfo() {
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 310;
        return event;
    }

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
     * Batches render notifications under type 434. The list is stored by reference, so changing it
     * between construction and marshall changes what is sent.
     */
    public static class MIEVideoRenderEvent extends HPMarshaller {
        public final int evtType;
        public List<VideoRenderNotify> mItems;

        public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> mItems) {
            this.evtType = 434;
            this.mItems = null;
            this.mItems = mItems;
        }

        @Override
        public byte[] marshall() {
            pushInt(434);
            // The count is pushed before the items so the receiver knows how many 32-byte records
            // follow. Each record is four int64 values, so 3 items give 96 bytes after the count.
            // A null list throws here, and the factory catches that and returns null.
            pushInt(this.mItems.size());
            Iterator<VideoRenderNotify> it = this.mItems.iterator();
            while (it.hasNext()) {
                VideoRenderNotify m = it.next();
                // Per-item order is user group id, stream id, pts, render stamp.
                pushInt64(m.mUserGroupId);
                pushInt64(m.mStreamId);
                pushInt64(m.mPts);
                pushInt64(m.mRenderStamp);
            }
            return super.marshall();
        }
    }

    /**
     * A large batch has to fit the 4096-byte starting buffer or whatever growth MshBuffer allows.
     * With a 4-byte type and count, 4096 bytes hold up to 127 records, so that many fit without
     * growth.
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
     * A plain value holder. Fields default to 0, but the constructor always sets every field.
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
     * The parameters are passed to MIESetVideoConfig in the order (minFPS, dropLevel, fps).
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
     * A generic key/value setting sent under type 305. Keys are not checked here.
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
}

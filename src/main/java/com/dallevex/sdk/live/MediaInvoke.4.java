package com.dallevex.sdk.live;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.util.Map;
import java.util.Vector;

/**
 * Carrier handed to the media layer: an event type plus the marshalled payload. The payload of
 * every typed message also starts with its own evtType, so both must agree.
 */
public class MediaInvoke {
    public static class MediaInvokeEvent {
        public int evtType = 0;
        /**
         * Defaults to a one-byte zero array rather than null. Events sent without a payload, such
         * as 409, still carry this single byte, so readers must not assume the array is empty.
         */
        public byte[] data = new byte[1];
    }

    // Push RTMP stream here let MeidaSdk reconnect
    public static MediaInvokeEvent sendRtmpReconnection(long streamid, byte[] url) {
        // The constructor runs before the try block, so anything it throws reaches the caller
        // instead of producing a null return.
        MIERtmpReconnetion rtmp = new MIERtmpReconnetion(streamid, url);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // Taken from the marshaller so the wrapper type and the first int written into the payload
        // always match (339).
        event.evtType = rtmp.evtType;
        try {
            // Every builder uses a 4096-byte buffer from the shared pool. It is handed back
            // through freeBuffer only after the bytes have been taken out.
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
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = 409;
        return event;
    }

    public static MediaInvokeEvent videoRenderNotify(long userGroupID, long streamID, long mediaTimeStamp, long playStamp) {
        MIEVideoRenderNotify videoRenderNotify = new MIEVideoRenderNotify(userGroupID, streamID, mediaTimeStamp, playStamp);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // The cast is a no-op because evtType is already an int. The value is 438 from
        // MIEVideoRenderNotify.
        event.evtType = (int) videoRenderNotify.evtType;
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
        MIECoefficientOfVariationOfRenderIntervalEvent coefficientOfVariationOfRenderIntervalEvent = new MIECoefficientOfVariationOfRenderIntervalEvent(userGroupID, streamID, timeStamp, coefficientOfVariation);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // Resolves to 437 from the marshaller. The coefficient is scaled inside its constructor,
        // not here.
        event.evtType = (int) coefficientOfVariationOfRenderIntervalEvent.evtType;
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
        // streamName must be non-null. A null here fails in the constructor, outside the try, so
        // the exception reaches the caller rather than becoming a null return.
        MIELeaveAnchorRole leaveAnchor = new MIELeaveAnchorRole(appid, g_sid, streamName);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = (int) leaveAnchor.evtType;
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
        MIESetVPList setVPList = new MIESetVPList(sid, loginType, vpInfo, streamname, reqId, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = (int) setVPList.evtType;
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
        MIEVPStatistics vpStat = new MIEVPStatistics(vpstat);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = (int) vpStat.evtType;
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
        MIESetStreamName setStreamName = new MIESetStreamName(streamInfo, reqId, extInfo);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = (int) setStreamName.evtType;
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
        MIEAPStateNotify apStateNotify = new MIEAPStateNotify(sessionId, apState);
        MediaInvokeEvent event = new MediaInvokeEvent();
        event.evtType = (int) apStateNotify.evtType;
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
        MIEInitDownload iniDownload = new MIEInitDownload(proxyServerUrl);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // The download family uses fixed types from 500 to 505. Pause is 502, delete 503, state
        // 504 and schedule 505.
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
        MIESetPlayCodeRate setPlayCodeRate = new MIESetPlayCodeRate(sid, extInfo, codeRate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        // Set and get of the play code rate are 507 and 508. Nothing here uses 506.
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
        // The local name says play-mode control, but the object is MIEPauseVod, and it is sent as
        // 446.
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
        // The local is named vodSeek, but the object is MIEVodGetParams, and it is sent as 448.
        // The same reuse appears in setPlaybackMode, which is sent as 449.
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
     * Layout is int type 339, then int64 streamid, then url written with pushBytes. This is the
     * only message here that uses pushBytes rather than pushBytes32, so its length prefix differs
     * from the others.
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

    public static class MIECoefficientOfVariationOfRenderIntervalEvent extends HPMarshaller {
        public final int evtType;
        public long mUserGroupId;
        public long mStreamId;
        public long mIntervalMilliTs;
        public int mCoef;

        /**
         * The mediaTimeStamp argument is stored as the interval timestamp mIntervalMilliTs.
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

    public static class MIEVideoRenderNotify extends HPMarshaller {
        public final int evtType;
        public long mUserGroupId;
        public long mStreamId;
        public long mPts;
        public long mRenderStamp;

        public MIEVideoRenderNotify(long userGroupId, long streamId, long mediaTimeStamp, long playStamp) {
            evtType = 438;
            // These zero assignments are overwritten just below, so every field ends up holding
            // its argument.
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

    public static class MIELeaveAnchorRole extends HPMarshaller {
        public final int evtType = 18;
        private int appId = 0;
        private long streamId = 0;
        private byte[] streamName = null;

        public MIELeaveAnchorRole(int appId, long streamId, String streamName) {
            this.appId = appId;
            this.streamId = streamId;
            // Uses the platform default charset. Non-ASCII names can encode differently on
            // different devices.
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

    public static class MIESetVPList extends HPMarshaller {
        public final int evtType = 20;
        private long sid = 0;
        private int loginType = 0;
        private byte[] vpinfo = null;
        private byte[] streamName = null;
        private byte[] extParam = null;
        private long seqId = 0;

        /**
         * The constructor takes seqId before extParam, but marshall writes seqId between
         * streamName and extParam. The wire order is set by marshall, not by the argument order.
         */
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

    public static class MIESetStreamName extends HPMarshaller {
        public final int evtType = 23;
        private byte[] data = null;
        public long seqId;
        public byte[] extParam;

        /**
         * reqId is stored as seqId and travels between the two byte blocks.
         */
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
}

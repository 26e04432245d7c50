package com.dallevex.sdk.live;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.util.Map;

/**
 * Builds the event objects handed to the media layer: each factory pairs a numeric evtType with
 * the bytes produced by an HPMarshaller subclass, and returns null if marshalling throws, so every
 * caller must check for null.
 */
public class MediaInvoke {

    /**
     * Plain holder of an event code and its payload; data starts as a one-byte array rather than
     * null, so an event built without a payload still carries a non-null array.
     */
    public static class MediaInvokeEvent {
        public int evtType = 0;
        public byte data[] = new byte[1];
    }

    public static MediaInvokeEvent getCommonConfigInfo(int configKey, int defaultVal) {
        MIEGetCommonConfig obj = new MIEGetCommonConfig(configKey, defaultVal);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 306;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            // The buffer is released only on the success path; if HPmarshall throws, the catch
            // returns without calling freeBuffer.
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            // Returning null rather than a half-filled event means the receiver never sees an
            // evtType with a missing payload; the log keeps the event code for tracing.
            return null;
        }
        return mie;
    }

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
     * Uses the same event code 202 as videoLiveOpenCustomInfo, but builds the payload through a
     * different MIEVideoLiveOpen constructor, so the bytes differ while the code is shared.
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
     * The only event with no payload: nothing is marshalled, so data keeps its default one-byte
     * array and this method can never return null.
     */
    public static MediaInvokeEvent videoLiveCloseInfo() {
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 203;
        return mie;
    }

    public static MediaInvokeEvent videoLiveStartInfo(int audiomix, long streamId) {
        MIEVideoLiveStart obj = new MIEVideoLiveStart(audiomix, streamId);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 204;
        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            // The stream id is added to the log here and in videoLiveStopInfo so a failed start or
            // stop can be tied to its stream.
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType + " streamId:" + streamId);
            return null;
        }
        return mie;
    }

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

    public static MediaInvokeEvent openVideoStreamInfo(long userGroupId, long streamId) {
        MIEOpenStream obj = new MIEOpenStream(userGroupId, streamId);
        // Logs the ids once as passed in and once as read back from the marshaller object, so both
        // can be checked against each other in the log.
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
     * Builds its payload with the short MIESetFlvParam constructor, yet sends event code 333, not
     * the 323 that setFlvParam uses.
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

    public static MediaInvokeEvent pushEncodedVideoData(long ts, int format, int width, int height, int audiomix, byte[] data, Map<Integer, Integer> audiofilter) {
        MIEPushEncodedVideoData obj = new MIEPushEncodedVideoData(ts, format, width, height, audiomix, data, audiofilter);
        MediaInvokeEvent mie = new MediaInvokeEvent();
        mie.evtType = 403;
        try {
            // Larger starting buffer than the other factories because this payload carries raw
            // encoded frame bytes; every other event starts at 4096.
            MshBuffer buffer = new MshBuffer(16 * 1024, MediaByteBufferPool.get());
            mie.data = obj.HPmarshall(buffer);
            buffer.freeBuffer();
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mie.evtType);
            return null;
        }
        return mie;
    }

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
     * Each nested marshaller below writes its own event code as the first int of the payload, then
     * its fields in a fixed order. The code in marshall(), the evtType field and the code set by
     * the matching factory must stay equal, and the push order must match what the receiver reads.
     */
    public static class MIEUpdateLbsWanIp extends HPMarshaller {

        public final int evtType;

        private int wanIp;

        private int wanIsp;

        public MIEUpdateLbsWanIp(int wanIp, int wanIsp) {
            // The fields are first set to zero and then overwritten from the arguments, so the
            // zeroing has no lasting effect.
            evtType = 312;
            this.wanIp = 0;
            this.wanIsp = 0;
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
        }

        @Override
        public byte[] marshall() {
            // The code is pushed as a long literal; pushInt takes it as the 32-bit event code, and
            // it leads the payload ahead of the IP and ISP values.
            pushInt(312L);
            pushInt(wanIp);
            pushInt(wanIsp);
            return super.marshall();
        }
    }

    /**
     * Wire layout: int code 311, then groupId and streamId as 64-bit values, then status as a
     * 32-bit int, giving 4 + 8 + 8 + 4 = 24 bytes before any framing added by the base class.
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
            // Event code 311 must match both evtType and the code notifyPlayStatusInfo sets on the
            // event.
            pushInt(311L);
            pushInt64(groupId);
            pushInt64(streamId);
            pushInt(status);
            return super.marshall();
        }
    }

    /**
     * Payload is just the code 309 followed by the service type value.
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
     * Payload is the code 307 followed by the network state, sent whenever connectivity changes.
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
     * Asks for a runtime value by key; the payload is the code 327 and the key, with no default
     * value, unlike MIEGetCommonConfig.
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
     * Config lookup request: the key is followed by a fallback value that travels with the
     * request, in that order.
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
     * Payload is the code 106 followed by the app id.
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
     * Wire layout: code 107, two 64-bit ids, then the stream name as a byte block with a 32-bit
     * length prefix.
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
            // The name is encoded with the platform default charset, so the receiver must decode
            // with the same charset. A null streamName throws here, in the constructor, before the
            // factory's try block, so leaveVideoStreamInfo throws instead of returning null.
            this.streamName = streamName.getBytes();
        }

        @Override
        public byte[] marshall() {
            pushInt(107L);
            pushInt64(userGroupId);
            pushInt64(streamId);
            // A 32-bit length prefix lets the receiver know where the name ends even when it is
            // empty: an empty name is sent as a zero length and no bytes.
            pushBytes32(streamName);
            return super.marshall();
        }
    }

    /**
     * Same layout as MIEOpenStream apart from the leading code, 104 here, so the receiver tells
     * open and close apart only by that code.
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
     * The ids are public, unlike in the other marshallers, because openVideoStreamInfo reads them
     * back for its second log line.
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
            // Code 103 comes first, then the group id and the stream id as 64-bit values; the
            // receiver reads the group id before the stream id.
            pushInt(103L);
            pushInt64(userGroupId);
            pushInt64(streamId);
            return super.marshall();
        }
    }


}

package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.util.Map;

public class MediaInvoke {

    /**
     * This is a plain holder handed to the media layer: a numeric event type plus its marshalled
     * bytes. Before a factory fills it, evtType is 0 and data is a one-byte array.
     */
    public static class MediaInvokeEvent {
        public int evtType = 0;
        public byte[] data = new byte[1];
    }

    public static class MIEPushEncodedAudioData extends HPMarshaller {
        /**
         * 0x0196 is 406 in decimal. The numbered event types elsewhere in this file are written in
         * decimal, so compare them in the same base.
         */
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
            // Every marshall writes the event type first, so the payload carries its own type in
            // addition to MediaInvokeEvent.evtType. The fields after it are written in a fixed
            // order, and the reader decodes them by position, so reordering or inserting a push
            // changes the wire layout.
            pushInt(evtType);
            pushInt(iRawCodecId);
            pushInt(ts);
            // The stream id is written as a 64-bit value after the two 32-bit ints. Its position
            // after ts is part of the layout.
            pushInt64(streamId);
            // The audio bytes go last and use pushBytes32, not the pushBytes used for the cache
            // path. The two calls are not interchangeable, so the choice must match what the
            // reader expects for this field.
            pushBytes32(data);
            return super.marshall();
        }
    }

    public static class MIEPushOuterAudioData extends HPMarshaller {
        /**
         * 0x019c is 412 in decimal.
         */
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

    public static class MIEGetTickCount extends HPMarshaller {
        /**
         * 0x0198 is 408 in decimal. This event carries no fields beyond its type.
         */
        public final int evtType = 0x0198;

        public MIEGetTickCount() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    public static class MIEGetActuallyBitrate extends HPMarshaller {
        /**
         * 0x0199 is 409 in decimal. The payload is only the type.
         */
        public final int evtType = 0x0199;

        public MIEGetActuallyBitrate() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    public static class MIEGetActuallyFps extends HPMarshaller {
        /**
         * 0x019a is 410 in decimal. The payload is only the type.
         */
        public final int evtType = 0x019a;

        public MIEGetActuallyFps() {
        }

        public byte[] marshall() {
            pushInt(evtType);

            return super.marshall();
        }
    }

    public static class MIEGetStreamID extends HPMarshaller {
        /**
         * 0x01bc is 444 in decimal.
         */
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
            // The map is written with String as the value class, which tells the marshaller how to
            // encode each value.
            pushMap(p2pMap, String.class);
            return super.marshall();
        }
    }

    public static class MIEPushBitrate extends HPMarshaller {
        /**
         * 0x019d is 413 in decimal.
         */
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
            // The bitrate int comes before the 64-bit stream id. This is the reverse of the
            // constructor's argument order, so the constructor order is no guide to the layout.
            pushInt64(mStreamId);

            return super.marshall();
        }
    }

    public static class MIERealtimeCachePath extends HPMarshaller {
        /**
         * 0x01fa is 506 in decimal.
         */
        public final int evtType = 0x01fa;
        public byte[] path;

        public MIERealtimeCachePath(byte[] path) {
            this.path = path;
        }

        public byte[] marshall() {
            pushInt(evtType);
            // The path is written with pushBytes, a different call from the pushBytes32 used for
            // audio payloads.
            pushBytes(path);
            return super.marshall();
        }
    }

    public static class MIESetExtraMetaData extends HPMarshaller {
        /**
         * 0x0144 is 324 in decimal. The literal 325 used by setExtraAnchorBroadcastData is the
         * next value after it.
         */
        public final int evtType = 0x0144;
        public Map<Byte, Integer> metaDatas = null;

        public MIESetExtraMetaData(Map<Byte, Integer> metaDatas) {
            this.metaDatas = metaDatas;
        }

        public byte[] marshall() {
            pushInt(evtType);
            // Map values are encoded as Integer here. The Byte key type comes from the map's
            // declared generic type.
            pushMap(metaDatas, Integer.class);
            return super.marshall();
        }
    }

    public static class MIELeaveMediaProxy extends HPMarshaller {
        /**
         * 0x020c is 524 in decimal. It sits between the literals 523 (getMediaProxy) and 525
         * (muteSpecificUser).
         */
        public final int evtType = 0x020c;
        private long mRoomId;
        private long mStreamId;

        public MIELeaveMediaProxy(long roomId, long streamId) {
            this.mRoomId = roomId;
            this.mStreamId = streamId;
        }

        public byte[] marshall() {
            pushInt(evtType);
            // Room id first, then stream id, both written as 64-bit values.
            pushInt64(mRoomId);
            pushInt64(mStreamId);
            return super.marshall();
        }
    }

    /**
     * Each factory below follows the same pattern: build the typed event, copy its type into a
     * MediaInvokeEvent, marshal into a pooled buffer, and return the event, or null on failure.
     */
    public static MediaInvokeEvent pushEncodedAudioData(long streamId, int iRawCodecId, int ts, byte[] data) {
        MIEPushEncodedAudioData event = new MIEPushEncodedAudioData(streamId, iRawCodecId, ts, data);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        // Each call builds its own MshBuffer with an initial size of 4096 backed by the shared
        // MediaByteBufferPool. The buffer is released only after HPmarshall has returned its
        // bytes.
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

    public static MediaInvokeEvent pushPcmAudioData(long streamId, int iRawCodecId, int ts, byte[] data, int sampleRate, int channel) {
        MIEPushPcmAudioData event = new MIEPushPcmAudioData(streamId, iRawCodecId, ts, data, sampleRate, channel);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // A literal 407 is used here instead of a field of the event, so the type sent with the
        // payload is fixed in this method.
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

    public static MediaInvokeEvent setRealtimePath(byte[] path) {
        MIERealtimeCachePath event = new MIERealtimeCachePath(path);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = event.evtType;

        // The path array is passed to toString before the try block, so any exception it throws is
        // not caught by the handler below.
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

    public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> intDatas, Map<Integer, String> strDatas) {
        MIESetExtraAnchorBroadcastData event = new MIESetExtraAnchorBroadcastData(intDatas, strDatas);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // The type is set here as a literal (325) rather than read from the event object, so it
        // does not follow any change to that class and has to be kept matching by hand. The same
        // holds for the other factories that assign a number directly.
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

    public static MediaInvokeEvent viewPlayEvent(long roomId, long streamId, int playEvent, long timestamp) {
        MIEViewPlayEvent event = new MIEViewPlayEvent(roomId, streamId, playEvent, timestamp);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // Event type 423 is a literal here.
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

    public static MediaInvokeEvent media2SignalPingRes(int seq, long value1, long value2, long value3, long value4) {
        MIEMedia2SignalPingRes event = new MIEMedia2SignalPingRes(seq, value1, value2, value3, value4);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // Event type 424 is a literal here.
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

    public static MediaInvokeEvent setVoiceRoomConfigs(HYConstant.HYVoiceRoomConfig config) {
        MIESetVoiceRoomConfigs event = new MIESetVoiceRoomConfigs(config);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // Event type 522 is a literal. It precedes 523 (getMediaProxy) and 524 (leaveMediaProxy).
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

    public static MediaInvokeEvent leaveMediaProxy(long roomId, long streamId) {
        MIELeaveMediaProxy event = new MIELeaveMediaProxy(roomId, streamId);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // Unlike its neighbours 523, 525 and 526, this factory reads the type from the event
        // class, where it is 0x020c, which is 524.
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

    public static MediaInvokeEvent setConfigsInfo(int appId, Map<Integer, Integer> configs) {
        MIESetConfigs event = new MIESetConfigs(appId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        // The general configs use 328, the per-stream configs 337, the P2P configs 332 and the
        // publisher configs 468. These are distinct types, not variants of a single one.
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

    public static MediaInvokeEvent setP2PConfigsInfo(int appId, long streamId, Map<Integer, String> configs) {
        MIESetP2PConfigs event = new MIESetP2PConfigs(appId, streamId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 332;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
            // The success log is written only after the buffer has been freed. If marshalling
            // fails, only the exception line is logged.
            YCLog.info("MeidaSdk", "setP2PConfigsInfo, evtType:" + mediaEvent.evtType);
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

    public static MediaInvokeEvent setPublisherConfigsInfo(int appId, long streamId, Map<Integer, Integer> configs) {
        MIESetPublisherConfigs event = new MIESetPublisherConfigs(appId, streamId, configs);
        MediaInvokeEvent mediaEvent = new MediaInvokeEvent();
        mediaEvent.evtType = 468;

        try {
            MshBuffer buffer = new MshBuffer(4096, MediaByteBufferPool.get());
            mediaEvent.data = event.HPmarshall(buffer);
            buffer.freeBuffer();
            // As in setP2PConfigsInfo, the success line is logged only when marshalling completed.
            YCLog.info("MeidaSdk", "setPublisherConfigsInfo, evtType:" + mediaEvent.evtType);
        } catch (Exception e) {
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + mediaEvent.evtType);
            return null;
        }

        return mediaEvent;
    }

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
}

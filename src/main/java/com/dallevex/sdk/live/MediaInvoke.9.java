package com.dallevex.sdk.live;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import java.util.Map;

/**
 * Each nested class is one outgoing event; marshall() writes the event id first, then the fields
 * in a fixed order, so reordering or retyping any push changes the wire layout the receiver reads.
 */
public class MediaInvoke {


    /**
     * Event Id:406
     */
    public static class MIEPushEncodedAudioData extends HPMarshaller {
        /**
         * evtType duplicates the id written in marshall(); keep the two equal when changing
         * either.
         */
        public final int evtType = 406;
        private int iRawCodecId = 0;
        private int ts = 0;
        private byte[] data = null;
        private long streamId;

        public MIEPushEncodedAudioData(long streamId, int iRawCodecId, int ts, byte[] data) {
            this.streamId = streamId;
            this.iRawCodecId = iRawCodecId;
            this.ts = ts;
            this.data = data;
        }


        /**
         * Layout is id, codec id, timestamp, stream id (64-bit), payload.
         */
        public byte[] marshall() {
            pushInt(406);
            pushInt(this.iRawCodecId);
            pushInt(this.ts);
            pushInt64(this.streamId);
            // Audio payload uses the 32-bit length form; the stream id goes before it, after codec
            // id and timestamp.
            pushBytes32(this.data);
            return super.marshall();
        }


    }

    /**
     * Event Id:405
     */
    public static class MIEStopEncodedAudioLive extends HPMarshaller {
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


        /**
         * Layout is id, channels, sample rate, stream id (64-bit), encode quality; the stream id
         * sits between ints here, so the order must match the receiver exactly.
         */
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


        /**
         * Layout is id, frame type, encode type, pts, dts, stream id (64-bit), frame bytes,
         * timestamp map; pts and dts are 32-bit, unlike the 64-bit stream id.
         */
        public byte[] marshall() {
            pushInt(403);

            pushInt(this.iFrameType);
            pushInt(this.iEncodeType);
            pushInt(this.iPts);
            pushInt(this.iDts);
            pushInt64(streamId);
            // Frame bytes use the 32-bit length form, so a single encoded frame is not limited by
            // a shorter length prefix.
            pushBytes32(this.iData);
            // The timestamp map is written after the frame bytes; its value type is passed as
            // Integer.class so the marshaller knows how to encode each entry.
            pushMap(this.iTsInfos, Integer.class);
            return super.marshall();
        }


    }

    /**
     * Event Id:402
     */
    public static class MIEStopEncodedVideoLive extends HPMarshaller {
        public final int evtType = 402;
        private long streamId;
        private int appid = 0;


        public MIEStopEncodedVideoLive(long streamId, int appid) {
            this.streamId = streamId;
            this.appid = appid;
        }

        /**
         * appid is written before the stream id, unlike the audio stop event which carries no
         * appid.
         */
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


        /**
         * Seven ints follow the id and the 64-bit stream id comes last, the reverse of the
         * constructor's argument order.
         */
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
         * Only the identifiers are set; flvId, both urls, coderate, proxyType, the vp list, fast
         * access and the map keep their defaults.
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
            // Set to null explicitly so this form carries only the main url.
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
         * Carries the flac url and vp list only; url is forced to null and coderate and proxyType
         * to 0, while flvId, fast access and the map stay at their defaults.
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
         * Every field is always written whatever constructor was used, so unset ones go out as
         * their defaults (0, false or null) and the layout never varies.
         */
        public byte[] marshall() {
            pushInt(323);
            pushInt(appid);
            pushInt64(uid);
            pushInt(publishId);
            pushInt(flvId);
            // url and flacUrl use the shorter length form, unlike the 32-bit form used for media
            // payloads; either may be null depending on which constructor built the event.
            pushBytes(url);
            pushBytes(flacUrl);
            pushInt(coderate);
            pushInt(proxyType);
            pushBytes(flvVpList);
            pushBool(bHasFastAccess);
            // The map of string pairs is written last; the two short constructors leave it null,
            // so the marshaller must cope with a null map here.
            pushMap(p2pMap, java.lang.String.class);
            return super.marshall();
        }


    }

    /**
     * Event Id:314
     */
    public static class MIEUpdateWifiInfo extends HPMarshaller {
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
     * Event Id:312
     */
    public static class MIEUpdateLbsWanIp extends HPMarshaller {
        public final int evtType = 312;
        private int wanIp = 0;
        private int wanIsp = 0;

        public MIEUpdateLbsWanIp(int wanIp, int wanIsp) {
            this.wanIp = wanIp;
            this.wanIsp = wanIsp;
        }


        public byte[] marshall() {
            pushInt(312);
            pushInt(wanIp);
            pushInt(wanIsp);
            return super.marshall();
        }


    }

    /**
     * Event Id:311
     */
    public static class MIENotifyPlayStatus extends HPMarshaller {
        public final int evtType = 311;
        private long groupId = 0;
        private long streamId = 0;
        private int status = 0;

        public MIENotifyPlayStatus(long groupId, long streamId, int status) {
            this.groupId = groupId;
            this.streamId = streamId;
            this.status = status;
        }


        public byte[] marshall() {
            pushInt(311);
            pushInt64(groupId);
            pushInt64(streamId);
            pushInt(status);
            return super.marshall();
        }


    }

    /**
     * Event Id:309
     */
    public static class MIEOnServiceType extends HPMarshaller {
        public final int evtType = 309;
        private int type = 0;

        public MIEOnServiceType(int type) {
            this.type = type;
        }


        public byte[] marshall() {
            pushInt(309);
            pushInt(type);
            return super.marshall();
        }


    }

    /**
     * Event Id:308
     */
    public static class MIEOnProtoLinkConnected extends HPMarshaller {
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
     * Event Id:307
     */
    public static class MIEOnNetworkStateChange extends HPMarshaller {
        public final int evtType = 307;
        private int netState = 0;

        public MIEOnNetworkStateChange(int netState) {
            this.netState = netState;
        }


        public byte[] marshall() {
            pushInt(307);
            pushInt(netState);
            return super.marshall();
        }


    }

    /**
     * Event Id:327
     */
    public static class MIEGetRunningData extends HPMarshaller {
        public final int evtType = 327;
        private int configKey = 0;


        public MIEGetRunningData(int configKey) {
            this.configKey = configKey;
        }


        public byte[] marshall() {
            pushInt(327);
            pushInt(configKey);
            return super.marshall();
        }


    }

    /**
     * Event Id:306
     */
    public static class MIEGetCommonConfig extends HPMarshaller {
        public final int evtType = 306;
        private int configKey = 0;
        private int defaultVal = 0;


        /**
         * defaultVal is sent along with the key so the receiver can fall back to it.
         */
        public MIEGetCommonConfig(int configKey, int defaultVal) {
            this.configKey = configKey;
            this.defaultVal = defaultVal;
        }


        public byte[] marshall() {
            pushInt(306);
            pushInt(configKey);
            pushInt(defaultVal);
            return super.marshall();
        }


    }

    /**
     * Event Id:305
     */
    public static class MIESetCommonConfig extends HPMarshaller {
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
        public final int evtType = 303;
        private int appId = 0;
        private int configKey = 0;
        private int configVal = 0;


        public MIESetVideoConfig(int appId, int configKey, int configVal) {
            this.appId = appId;
            this.configKey = configKey;
            this.configVal = configVal;
        }


        /**
         * appId goes before the key and value, unlike the audio and common config events which
         * have no appId.
         */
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
        public final int evtType = 302;
        private long renderFrameBufferCtx = 0;

        public MIERemoveRenderFrameBuffer(long renderFrameBufferCtx) {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }


        /**
         * The context is a 64-bit value passed through unchanged, so it must be written with
         * pushInt64 to avoid truncation.
         */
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
        public final int evtType = 301;
        private long renderFrameBufferCtx = 0;

        public MIEAddRenderFrameBuffer(long renderFrameBufferCtx) {
            this.renderFrameBufferCtx = renderFrameBufferCtx;
        }


        /**
         * Must write the same 64-bit context as the remove event so the receiver can match the
         * two.
         */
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
        public final int evtType = 205;
        private int appId = 0;
        private long streamId = 0;

        /**
         * The parameter named source is stored as the stream id.
         */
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
        public final int evtType = 204;
        private int appId = 0;
        private long streamId = 0;

        /**
         * The parameter named source is stored as the stream id.
         */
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
        public final int evtType = 213;
        private int appId = 0;
        private long streamId = 0;

        /**
         * The parameter named source is stored as the stream id.
         */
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


        /**
         * Stream id comes right after appId here, before the dimensions, unlike the start event
         * for encoded video.
         */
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
        public final int evtType = 202;
        private int recordQuality = 0;
        private long viewCtx = 0;
        /**
         * These defaults (640x480, 15 fps, 800 bitrate) apply only through the four-argument
         * constructor, which sets none of them.
         */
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
         * Leaves size, frame rate, bitrate, preset, orientation and rotation at their field
         * defaults.
         */
        public MIEVideoLiveOpen(int recordQuality, long viewCtx, int cameraType, long source) {
            this.recordQuality = recordQuality;
            this.viewCtx = viewCtx;
            this.cameraType = cameraType;
            this.streamId = source;
        }

        /**
         * recordQuality is not a parameter here and is fixed to 4.
         */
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
         * Both constructors produce the same layout: id, quality, view context (64-bit), six ints,
         * camera type, rotation, stream id (64-bit).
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
        public final int evtType = 201;
        private byte[] data = null;
        private int width = 0;
        private int height = 0;
        private int nOffsetX = 0;
        private int nOffsetY = 0;
        /**
         * Defaults to 3 when not overridden, though the only constructor always sets it.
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
            // Image bytes come first, ahead of the size and offsets, in the 32-bit length form.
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
     * Event Id:106
     */
    public static class MIEStopVideoRecord extends HPMarshaller {
        public final int evtType = 106;
        private int appId = 0;


        public MIEStopVideoRecord(int appId) {
            this.appId = appId;
        }


        public byte[] marshall() {
            pushInt(106);
            pushInt(appId);
            return super.marshall();
        }


    }
}

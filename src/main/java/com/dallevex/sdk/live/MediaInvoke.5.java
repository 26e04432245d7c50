package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;
import java.util.Map;
import java.util.Vector;

/**
 * Result of every factory below. A caller gets either an event whose data holds the marshalled
 * payload, or null when marshalling threw. Callers must check for null before using the event.
 */
public class MediaInvoke {
    public static class MediaInvokeEvent {
        public int evtType = 0;
        /**
         * Placeholder until a factory replaces it with the marshalled bytes. An event holding this
         * 1-byte array was never filled.
         */
        public byte[] data = new byte[1];
    }

    /**
     * Each MIE class writes its own event type as the first int and then its fields in a fixed
     * order. The receiver reads them in that same order, so reordering, adding or removing a push
     * changes the wire layout for that type.
     */
    public static class MIEForceKeyFrame extends HPMarshaller {
        public final int evtType;
        public long streamId;

        public MIEForceKeyFrame(long streamId) {
            // The type code is fixed per class. forceKeyFrame copies it into
            // MediaInvokeEvent.evtType, so the event and its payload always carry the same code.
            this.evtType = 459;

            this.streamId = streamId;
        }

        public byte[] marshall() {
            // The int is widened to long only to fit the pushInt signature. The same type code
            // that goes into MediaInvokeEvent.evtType is also written into the payload.
            this.pushInt((long) this.evtType);
            this.pushInt64(this.streamId);
            return super.marshall();
        }
    }

    /**
     * The video id is written before the audio id. Swapping the constructor arguments swaps their
     * meaning on the wire without any error.
     */
    public static class MIETieAVStream extends HPMarshaller {
        public final int evtType;
        private long videoStreamId = 0;
        private long audioStreamId = 0;

        public MIETieAVStream(long videoStreamId, long audioStreamId) {
            // Must match what tieAVStream puts in MediaInvokeEvent.evtType, and it does, because
            // that method reads this field.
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
     * Layout is type, stream id, time in milliseconds, then url bytes. The url goes last as a byte
     * array, as passed in by the caller.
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
     * The loop flag is written as a boolean between the stream id and the url.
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
     * The speed is an int, not a float. vodSetTrickPlaySpeed passes it in as nPlaySpeedX1000, so a
     * speed of 1.5 is sent as 1500.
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
     * No fields are written, so the payload is only the type code.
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
     * streamName is sent as bytes before the two 64-bit ids. A null streamName makes getBytes
     * throw a NullPointerException during marshalling.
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
            // getBytes() with no argument uses the platform default charset. The bytes sent
            // therefore depend on the device's default encoding.
            this.pushBytes(this.streamName.getBytes());
            this.pushInt64(this.anchorUid);
            this.pushInt64(this.streamId);
            return super.marshall();
        }
    }

    /**
     * Field order on the wire is sid, useCase, codeRate, clientType, streamInfo, appSysName. This
     * differs from the constructor's argument order, where streamInfo comes second.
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
            // Map values are marshalled as Long, matching the Map<String, Long> type of
            // streamInfo.
            this.pushMap(this.streamInfo, Long.class);
            // appSysName must not be null, because getBytes is called on it directly. As with
            // streamName, the charset is the platform default.
            this.pushBytes(this.appSysName.getBytes());
            return super.marshall();
        }
    }

    /**
     * All factories share one pattern: build the marshaller, marshal it into a fresh 4096-byte
     * buffer from the pooled allocator, free the buffer, and return the event. Any exception is
     * logged with the type code and turned into a null result.
     */
    public static MediaInvokeEvent cloudStreamTaskModifyCommon(HYConstant.CloudStreamTaskModifyCommonReq req){
        MIECloudStreamTaskCommonReq mful = new MIECloudStreamTaskCommonReq(req);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        // The type code is set here by hand rather than read from the request object. It must be
        // kept in step with the code that MIECloudStreamTaskCommonReq writes, if that class writes
        // one.
        ie.evtType = 482;
        try {
            MshBuffer u = new MshBuffer(4096, MediaByteBufferPool.get());
            // data is replaced only when marshalling succeeds. On an exception the method returns
            // null, so the partly built event is never seen by the caller.
            ie.data = mful.HPmarshall(u);
            // Frees the buffer only after HPmarshall has returned the byte array, so the returned
            // data does not depend on the buffer being kept.
            u.freeBuffer();
            return ie;
        } catch (Exception e) {
            // Logs at info level and does not rethrow. The null return is the only failure signal
            // the caller receives.
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType);
            return null;
        }
    }

    public static MediaInvokeEvent cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyReq req){
        MIECloudStreamTaskReq mful = new MIECloudStreamTaskReq(req);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        // Hard-coded code for the modify request, distinct from the 482 used by
        // cloudStreamTaskModifyCommon.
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

    public static MediaInvokeEvent setCellNetwork(long netType){
        MIESetCellNetwork mful = new MIESetCellNetwork(netType);
        MediaInvokeEvent ie = new MediaInvokeEvent();
        // Here the type is read from the marshaller instead of being a literal, so it cannot drift
        // from what the payload carries.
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
     * All twelve arguments are forwarded unchanged and in the same order, so the order of the
     * MIEStartUploadTest constructor must stay aligned with this signature.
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
     * The payload carries only the type code. This method takes no input and fails only if buffer
     * allocation or marshalling throws.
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
     * nPlaySpeedX1000 is the play speed scaled by 1000, for example 2000 for double speed. The
     * utf8Url bytes are passed through unconverted.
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
     * nMaxCacheTimeMS is in milliseconds, for example 5000 for five seconds.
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
     * Frame-carrying events use a 16384-byte initial buffer instead of 4096, because the payload
     * includes the whole pixel array.
     */
    public static MediaInvokeEvent pushRawVideoData(long streamId,
                                                    byte[] pData,
                                                    long frameTimestamp,
                                                    int frameRotation,
                                                    byte[] targetLength,
                                                    Map<Integer,Integer> extendJason)
    {
        // The event is created before the marshaller here, unlike most factories. The order has no
        // effect because the constructors share no state.
        MediaInvokeEvent ie = new MediaInvokeEvent();
        MIEPushRawVideoData mful = new MIEPushRawVideoData(streamId, pData, frameTimestamp, frameRotation,targetLength,extendJason);
        ie.evtType = mful.evtType;
        try {
            MshBuffer u = new MshBuffer(16384, MediaByteBufferPool.get());
            ie.data = mful.HPmarshall(u);
            u.freeBuffer();
            return ie;
        }catch (Exception e) {
            // Also logs the stream id, so a failing frame push can be traced to its stream.
            YCLog.info("MeidaSdk", "[InvokeEvent] exception, evtType:" + ie.evtType + " streamId:" + mful.streamId);
            return null;
        }
    }

    /**
     * Besides the pixel data, RGBA frames carry width and height, while pushRawVideoData sends no
     * dimensions.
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
     * Encoded frames carry both a microsecond timestamp and a millisecond render time, plus a
     * frame type. The units follow the parameter names and are not converted here.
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
     * Start and stop info use consecutive codes, 212 and 213. Both log nSrcId as the stream id on
     * failure.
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
     * The event type comes from MIEForceKeyFrame, so it is 459 in both the event and the payload.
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
     * deviceId is passed straight to MIEGetVideoRenderPts. The result of the query does not come
     * back through this event object.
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
}

package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import com.dallevex.sdk.live.yyproto.MediaByteBufferPool;
import com.dallevex.sdk.live.yyproto.MshBuffer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class MediaInvoke {
    public static class MediaInvokeEvent {
        public int evtType = 0;                                 //事件类型
        public byte[] data = new byte[1];                       //打包后的数据
    }

    /**
     * Builds event 514 (switch stream). flvIpList is expected as comma-joined IPs, and codeRate is
     * passed through without any unit scaling.
     */
    public static MediaInvokeEvent switchStream(long myStreamId, long targetStreamId, String playUrl, int lineId, int codeRate, String flvIpList, Map<String, String> p2pMap, int autoBitrate) {
        MIESwitchStream switchStream = new MIESwitchStream(myStreamId, targetStreamId, lineId, codeRate, playUrl, flvIpList, p2pMap, autoBitrate);
        MediaInvokeEvent event = new MediaInvokeEvent();
        try {
            event.evtType = 514;
            // Every event is packed into a 4096-byte MshBuffer taken from the shared pool. The
            // buffer is released only on success; if marshalling throws, freeBuffer is skipped.
            MshBuffer buff = new MshBuffer(4096, MediaByteBufferPool.get());
            event.data = switchStream.HPmarshall(buff);
            buff.freeBuffer();
            // On any exception the caller gets null, not an event with empty data, so callers must
            // null-check the result.
            return event;
        } catch (Exception e) {
            YCLog.info("MediaSdk", "[InvokeEvent] exception, evtType: " + event.evtType);
        }
            return null;
    }

    /**
     * Builds event 515. Both map keys and each value's codeRate are scaled to bps before sending.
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
     * Builds event 510 (start record). path must be non-null, because it is converted with
     * getBytes during marshalling.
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
     * Builds event 511, which asks for record params of the given type on one stream.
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

    public static class MIEUpdateAutoBitrateStreams extends HPMarshaller {
        public final int extType = 515;

        public MIEUpdateAutoBitrateStreams(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> autoBitrateStreams) {
            this.streamId = streamId;
            this.autoStreams = new HashMap<Integer, HyAutoBitrateStreamParamMarshal>();

            // keys are rates in kbps; the native side expects bps
            for (Map.Entry<Integer, HYLivePlayer.HyAutoBitrateStreamParam> entry : autoBitrateStreams.entrySet()) {
                // Null entries are dropped, so the marshalled map can hold fewer entries than the
                // caller passed. An empty input map still produces a valid message with an empty
                // map.
                if (entry.getValue() != null) {
                    HyAutoBitrateStreamParamMarshal marshal = new HyAutoBitrateStreamParamMarshal(entry.getValue());
                    // Only the key is scaled from kbps to bps here; each value's own codeRate is
                    // scaled separately in HyAutoBitrateStreamParamMarshal. For example, key 2000
                    // becomes 2000000. Two input keys that scale to the same int would collapse
                    // into one entry.
                    this.autoStreams.put(entry.getKey() * 1000, marshal);
                }
            }
        }

        private long streamId;
        private Map<Integer, HyAutoBitrateStreamParamMarshal> autoStreams;

        @Override
        public byte[] marshall() {
            // The event type is written first, so the native side can dispatch on it before
            // reading the rest of the message.
            pushInt(extType);
            pushInt64(streamId);
            pushMap(autoStreams, HyAutoBitrateStreamParamMarshal.class);

            return super.marshall();
        }
    }

    public static class HyAutoBitrateStreamParamMarshal extends HPMarshaller {
        private int codeRate;
        private int lineId;
        private String playUrl;
        private String flvIpList = new String();
        private Map<String, String> p2pMap = new HashMap<String, String>();
        private int codecType;
        private int streamType;

        HyAutoBitrateStreamParamMarshal(HYLivePlayer.HyAutoBitrateStreamParam param) {
            // Scaled by 1000 to match the key scaling in MIEUpdateAutoBitrateStreams. For example,
            // a codeRate of 1500 is sent as 1500000, and values above about 2147483 overflow int.
            this.codeRate = param.codeRate * 1000;
            this.lineId = param.lineId;
            this.playUrl = param.playUrl;
            // Joined into a single "IP,IP,IP" string, the same format MIESwitchStream sends. A
            // null or empty list leaves the default empty string, so pushString16 never receives
            // null from here.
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

            // A null p2pMap keeps the empty default map, so pushMap always gets a non-null map
            // from this class.
            if (param.p2pMap != null){
                this.p2pMap = param.p2pMap;
            }

            // streamType must be non-null, or this constructor throws before the marshaller is
            // built.
            this.streamType = param.streamType.getType();

            // codecType is sent as a native code: H264 is 0, H265 is 1 and NONE is 255. Any other
            // enum value leaves codecType at its default of 0, which the native side cannot tell
            // apart from H264.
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

        @Override
        public void marshall(ByteBuffer bs) {
            // This is the nested-element form of marshall used by pushMap. The base call has to
            // run first so that the pushes below write into the buffer bs.
            super.marshall(bs);

            // Field order is the wire format and must match the native reader exactly: rate, line,
            // url, ip list, p2p map, codec, stream type.
            pushInt(codeRate);
            pushInt(lineId);
            pushString16(playUrl);
            pushString16(flvIpList);
            pushMap(p2pMap, String.class);
            pushInt(codecType);
            pushInt(streamType);
        }
    }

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

        @Override
        public byte[] marshall() {
            // This order is the wire layout: type, two 64-bit ids, line, rate, url, ip list, p2p
            // map, auto-bitrate flag. Any change must be mirrored on the native reader.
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
            // Unlike most events here, extType is not written, so this message holds only the
            // payload fields.
            pushInt(cpuUsage);
            pushInt(cpuCores);
            pushInt64(totalMemory);
            pushInt64(usedMemory);
            return super.marshall();
        }
    }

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
            // extType is not pushed; the payload starts directly with the stream id.
            pushInt64(streamId);
            pushInt(frameId);
            pushBool(isVideo);
            return super.marshall();
        }
    }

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
            // The path uses a 32-bit length prefix and the platform default charset. A null path
            // throws NullPointerException.
            pushBytes32(path.getBytes());
            pushInt64(streamId);

            return super.marshall();
        }
    }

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
            // A null recorderDir throws here during marshalling.
            pushBytes32(recorderDir.getBytes());
            pushInt(cacheSeconds);
            pushInt64(streamId);

            return super.marshall();
        }
    }

    public static class MIECloudStreamTaskCommonReq extends HPMarshaller {
        public final int evtType = 482;

        public MIECloudStreamTaskCommonReq(HYConstant.CloudStreamTaskModifyCommonReq req) {

            // A null request is replaced by one built with null parts. marshall then dereferences
            // mStreamName, mMix and mRtmp, so whether it survives depends on what that constructor
            // fills in.
            if (req == null) {
                req = new HYConstant.CloudStreamTaskModifyCommonReq(null, null, null, null);
            }
            cloudStreamTaskModifyCommonReqReq = req;
        }

        HYConstant.CloudStreamTaskModifyCommonReq cloudStreamTaskModifyCommonReqReq;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // Strings in this message use pushBytes (the shorter length prefix), while other
            // events use pushBytes32. The native reader must match each choice.
            pushBytes(cloudStreamTaskModifyCommonReqReq.mStreamName.getBytes());

            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.cloudMixType.getValue());
            // Each list is written as its count followed by the elements, so the count has to
            // equal the number of elements the loop writes.
            pushInt(cloudStreamTaskModifyCommonReqReq.mMix.mediaInputInfoVector.size());
            for (HYConstant.cloudMixMediaInputInfo info : cloudStreamTaskModifyCommonReqReq.mMix.mediaInputInfoVector){
                pushBytes(info.streamName.getBytes());
                pushInt64(info.anchorUid);

                // Rectangles are written as left, top, right, bottom, first for placement and then
                // for crop.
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

            // Resource inputs follow the media inputs and use the same count-then-elements layout,
            // with content and name written before the rectangles.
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

            // Output settings are written as nine ints in this fixed order, followed by the rtmp
            // strings and the super-resolution flag.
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

    public static class MIECloudStreamTaskReq extends HPMarshaller {
        public final int evtType = 462;

        public MIECloudStreamTaskReq(HYConstant.CloudStreamTaskModifyReq req) {

            if (req == null) {
                // A null request becomes an empty stream name with a null controlJson map.
                // Marshalling then passes that null map straight to pushMap.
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

    public static class MIEForceKeyFrame extends HPMarshaller {
        public final int evtType = 459;

        public MIEForceKeyFrame(long streamId) {
            this.streamId = streamId;
        }

        public long streamId;           //流id

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    public static class MIEPushEncodedVideoFrame extends HPMarshaller {
        public final int evtType = 458;

        /**
         * The data and extraData arrays are kept by reference, so a caller that changes them
         * before marshall changes what gets sent.
         */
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
            // Payloads use 32-bit length prefixes, which allows frames larger than 64 KB.
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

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
        /**
         * Defaults to RGBA, but the constructor always overwrites it with the fmtType that is
         * passed in.
         */
        public int fmtType = HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_RGBA.getValue();
        public byte[] extraData = null;
        public Map<Integer, Integer> iTsInfos = null;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt64(timestamp);
            // Width and height are sent only by this RGBA event. The raw-video event below has
            // width and height fields but never marshals them.
            pushInt(fmtType);
            pushInt(width);
            pushInt(height);
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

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
        /**
         * Defaults to I420, but the constructor always overwrites it with the fmtType that is
         * passed in.
         */
        public int fmtType = HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_I420.getValue();
        public byte[] extraData = null;
        public Map<Integer, Integer> iTsInfos = null;

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamId);
            pushInt64(timestamp);
            pushInt(fmtType);
            // width and height are not written, so the payload goes straight from fmtType to the
            // frame data.
            pushBytes32(data);
            pushBytes32(extraData);
            pushMap(iTsInfos, Integer.class);

            return super.marshall();
        }
    }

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
            // The flag is written before the timestamp and stream id; MIESetOnUiBegin uses the
            // same layout under a different event type.
            pushBool(begin);
            pushInt64(timestamp);
            pushInt64(streamId);

            return super.marshall();
        }
    }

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

    public static class MIETieAVStream extends HPMarshaller {
        public final int evtType = 443;

        public MIETieAVStream(long videoStreamId, long audioStreamId) {
            this.videoStreamId = videoStreamId;
            this.audioStreamId = audioStreamId;
        }

        private long videoStreamId = 0;          // 视频流id
        private long audioStreamId = 0;          // 音频流id

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // The video id must come before the audio id, because the receiver reads the two longs
            // by position.
            pushInt64(videoStreamId);
            pushInt64(audioStreamId);

            return super.marshall();
        }
    }

}

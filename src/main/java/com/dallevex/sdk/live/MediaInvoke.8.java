package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.yyproto.HPMarshaller;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each nested class encodes one request as a flat record: an int event code first, then its fields
 * in a fixed order. The reading side depends on that order and those widths, so reordering pushes
 * or swapping pushInt with pushInt64 changes the record.
 */
public class MediaInvoke {
    public static class MIEVideoRenderEvent extends HPMarshaller {
        public final int evtType = 434;
        public List<VideoRenderNotify> mItems = null;

        /**
         * The list is stored as given, not copied, so later changes to it by the caller show up in
         * the next marshall.
         */
        public MIEVideoRenderEvent(ArrayList<VideoRenderNotify> items) {
            mItems = items;
        }

        /**
         * Record: event code, item count, then four 64-bit values per item. Two items give 4 + 4 +
         * 2 * 32 = 72 bytes of payload before whatever super.marshall adds. A null mItems throws
         * here, and an empty list writes a count of 0 with no items.
         */
        public byte[] marshall() {
            pushInt(evtType);
            // The count has to match the number of items written below, so mItems must not change
            // between this line and the end of the loop.
            pushInt(mItems.size());
            for (VideoRenderNotify item : mItems) {
                pushInt64(item.mUserGroupId);
                pushInt64(item.mStreamId);
                pushInt64(item.mPts);
                pushInt64(item.mRenderStamp);
            }

            return super.marshall();
        }
    }
    public static class VideoRenderNotify {
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mPts = 0;
        public long mRenderStamp = 0;

        public VideoRenderNotify(long uid, long streamId, long pts, long renderStamp) {
            mUserGroupId = uid;
            mStreamId = streamId;
            mPts = pts;
            mRenderStamp = renderStamp;
        }
    }

    /**
     * Single-item form of the render notice under its own event code. The field order matches one
     * item of MIEVideoRenderEvent.
     */
    public static class MIEVideoRenderNotify extends HPMarshaller {
        public final int evtType = 438;
        public long mUserGroupId = 0;
        public long mStreamId = 0;
        public long mPts = 0;
        public long mRenderStamp = 0;

        //	"evtType"	"guid"	"sid"	"pts"	"stampTime"
        public MIEVideoRenderNotify(long useGroudId, long streamId, long pts, long stampTime) {
            this.mUserGroupId = useGroudId;
            this.mStreamId = streamId;
            this.mPts = pts;
            this.mRenderStamp = stampTime;
        }

        public byte[] marshall() {
            pushInt(evtType);

            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt64(mPts);
            pushInt64(mRenderStamp);

            return super.marshall();
        }
    }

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

        /**
         * mPlayEventType is written as a 32-bit int between two 64-bit values. Making it long
         * would shift mHappenTime.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mUserGroupId);
            pushInt64(mStreamId);
            pushInt(mPlayEventType);
            pushInt64(mHappenTime);
            return super.marshall();
        }
    }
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

    public static class MIESetStreamName extends HPMarshaller {
        public final int evtType = 23;
        private byte[] data = null;
        public long seqId = 0;
        public byte [] extParam = null;

        public MIESetStreamName(byte[] buffer, long tSeq, byte[] ext) {
            data = buffer;
            seqId = tSeq;
            extParam = ext;
        }

        /**
         * Both byte arrays go through pushBytes32, while seqId sits between them as a 64-bit
         * value. The two arrays therefore cannot be merged into one field without changing the
         * layout.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            pushInt64(seqId);
            pushBytes32(extParam);
            return super.marshall();
        }
    }

    public static class MIEVPStatistics extends HPMarshaller {
        public final int evtType = 22;
        private byte[] data = null;
        public MIEVPStatistics(byte[] statistics) {
            data = statistics;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushBytes32(data);
            return super.marshall();
        }
    }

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

    public static class MIESetVPList extends HPMarshaller {
        public final int evtType = 20;
        private long sid = 0;
        private byte[] vpinfo = null;
        private byte[] streamName = null;
        private byte[] extParam = null;
        private int loginType = 0;
        private long seqId = 0;
        public MIESetVPList(long sidTmp, int loginTypeTmp, byte[] vpinfoTmp,
                            byte[] streamNameTmp, long seqIdTmp, byte[] extParamTmp) {
            sid = sidTmp;
            loginType = loginTypeTmp;
            vpinfo = vpinfoTmp;
            streamName = streamNameTmp;
            seqId = seqIdTmp;
            extParam = extParamTmp;
        }

        /**
         * Field order differs from the constructor's parameter order: loginType is written right
         * after sid, before the byte arrays.
         */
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

    public static class MIELeaveAnchorRole extends HPMarshaller {
        public final int evtType = 18;
        private int appId = 0;
        private long streamId = 0;
        private byte [] streamName = null;
        /**
         * getBytes() uses the platform default charset, and a null name throws
         * NullPointerException here, at construction, not in marshall.
         */
        public MIELeaveAnchorRole(int appIdTmp, long streamIdTmp, String streamNameTmp) {
            appId = appIdTmp;
            streamId = streamIdTmp;
            streamName = streamNameTmp.getBytes();
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt64(streamId);
            pushBytes32(streamName);
            return super.marshall();
        }
    }

    public static class MIEAudioDiagnose extends HPMarshaller {
        public final int evtType = 17;
        private int mAudioDiagnose = 0;
        public MIEAudioDiagnose(int audioDiagnose) {
            mAudioDiagnose = audioDiagnose;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt(mAudioDiagnose);
            return super.marshall();
        }
    }

    public static class MIERtmpReconnetion extends HPMarshaller {
        public final int evtType = 339;
        private long streamid;
        private byte[] url;
        public MIERtmpReconnetion(long sid,byte[] data) {
            streamid = sid;
            url = data;
        }
        /**
         * url goes through pushBytes, not pushBytes32 like most byte fields in this file. The
         * length prefix therefore follows that method's format.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(streamid);
            pushBytes(url);
            return super.marshall();
        }
    }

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

    public static class MIEMedia2SignalPingRes extends HPMarshaller {
        public final int evtType = 424;
        private int mStamp = 0;
        private long mSignalJavaRecvReqStamp = 0;
        private long mSignalCppRecvSReqtamp = 0;
        private long mSignalJavaRecvRspStamp = 0;
        private long mMediaJavaRecvRspStamp = 0;

        /**
         * The constructor parameter shares its name with the field, so the last assignment needs
         * this. to store it instead of assigning the parameter to itself.
         */
        public MIEMedia2SignalPingRes(int stamp, long signalJavaRecvReqStamp,
                                      long signalCppRecvSReqtamp, long signalJavaRecvRspStamp,
                                      long mMediaJavaRecvRspStamp) {
            mStamp = stamp;
            mSignalJavaRecvReqStamp = signalJavaRecvReqStamp;
            mSignalCppRecvSReqtamp = signalCppRecvSReqtamp;
            mSignalJavaRecvRspStamp = signalJavaRecvRspStamp;
            this.mMediaJavaRecvRspStamp = mMediaJavaRecvRspStamp;
        }

        /**
         * The int stamp comes before the four 64-bit times. A receiver reading them back expects 4
         * + 4 * 8 = 36 bytes after the event code.
         */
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

    public static class MIESetVoiceRoomConfigs extends HPMarshaller {
        public final int evtType = 522;
        private HYConstant.HYVoiceRoomConfig voiceRoomConfig;

        public MIESetVoiceRoomConfigs(HYConstant.HYVoiceRoomConfig configs) {
            voiceRoomConfig = configs;
        }

        /**
         * Only mSessionId from the config is sent, and the other config fields do not reach the
         * record. A null config throws here.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(voiceRoomConfig.mSessionId);

            return super.marshall();
        }
    }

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

        /**
         * mSystemName is turned into bytes with the default charset and pushed with pushBytes. A
         * null config or a null mSystemName throws during marshall.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mStreamId);
            pushInt(mConfig.mAudioCodeType);
            pushBytes(mConfig.mSystemName.getBytes());

            return super.marshall();
        }
    }

    public static class MIELeaveMediaProxy extends HPMarshaller {
        public final int evtType = 524;
        private long mRoomId;
        private long mStreamId;

        public MIELeaveMediaProxy(long roomId, long streamId) {
            mRoomId = roomId;
            mStreamId = streamId;
        }

        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mStreamId);
            return super.marshall();
        }
    }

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

        /**
         * pushBool writes the mute flag last. Its width comes from HPMarshaller, not from this
         * class.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(mRoomId);
            pushInt64(mUid);
            pushInt64(mSessionId);
            pushBool(mMute);

            return super.marshall();
        }
    }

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

        /**
         * In this event the map comes before streamId. In MIESetPublisherConfigs, streamId comes
         * before the map, so the two layouts are not interchangeable.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            // The class argument tells pushMap how to encode the values. It must agree with the
            // map's value type, here String.
            pushMap(configs, String.class);
            pushInt64(streamId);
            return super.marshall();
        }
    }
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
     * Same as MIESetConfigs plus a trailing 64-bit stream id written after the map.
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

        /**
         * streamId is written before the map, unlike MIESetP2PConfigs and MIESetStreamConfigs.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt64(streamId);
            pushMap(configs, Integer.class);
            return super.marshall();
        }
    }

    public static class MIESetExtraAnchorBroadcastData extends HPMarshaller {
        public final int evtType = 325;
        public Map<Integer,Integer> intDatas = null;
        public Map<Integer,String> stringDatas = null;

        public MIESetExtraAnchorBroadcastData(Map<Integer, Integer> int_datas, Map<Integer, String> string_datas) {
            intDatas = int_datas;
            stringDatas = string_datas;
        }

        /**
         * Two maps written back to back, integer values first, then string values.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(intDatas, Integer.class);
            pushMap(stringDatas, String.class);
            return super.marshall();
        }
    }

    public static class MIESetExtraMetaData extends HPMarshaller {
        public final int evtType = 324;
        public Map<Byte,Integer> metaDatas = null;

        public MIESetExtraMetaData(Map<Byte, Integer> meta_datas) {
            metaDatas = meta_datas;
        }

        /**
         * Keys are Byte here, while the value class passed is Integer. The key encoding is left to
         * pushMap.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushMap(metaDatas, Integer.class);
            return super.marshall();
        }
    }

    public static class MIERealtimeCachePath extends HPMarshaller {
        public final int evtType = 506;
        public byte[] path = null;

        public MIERealtimeCachePath(byte[] data) {
            path = data;
        }

        public byte[] marshall() {
            pushInt(evtType);
            // The path uses pushBytes rather than pushBytes32.
            pushBytes(path);
            return super.marshall();
        }
    }

    public static class MIEPushBitrate extends HPMarshaller {
        public final int evtType = 413;
        private int mBitRateInKbps;
        private long mStreamId;

        public MIEPushBitrate(long streamId, int bitRateInKbps) {
            this.mBitRateInKbps = bitRateInKbps;
            this.mStreamId = streamId;
        }

        /**
         * Bitrate is written before the stream id, the reverse of the constructor's parameter
         * order.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(mBitRateInKbps);
            pushInt64(mStreamId);
            return super.marshall();
        }
    }

    public static class MIEGetStreamID extends HPMarshaller {
        public final int evtType = 444;
        public final int streamType;
        public final long uid;
        public final int codecRate;
        public final Map<String,String> p2pMap;

        public MIEGetStreamID(int type, long guid, int rate, Map<String, String> p2p) {
            this.streamType = type;
            this.uid = guid;
            this.codecRate = rate;
            this.p2pMap = p2p;

        }

        /**
         * The p2p map has String keys and values and is written last, after the 32-bit codec rate.
         */
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(streamType);
            pushInt64(uid);
            pushInt(codecRate);
            pushMap(p2pMap,String.class);
            return super.marshall();
        }
    }

    /**
     * Request with no payload, only the event code.
     */
    public static class MIEGetActuallyFps extends HPMarshaller {
        public final int evtType = 410;

        public MIEGetActuallyFps() {
        }

        public byte[] marshall() {
            pushInt(evtType);
            return super.marshall();
        }
    }

    public static class MIEGetActuallyBitrate extends HPMarshaller {
        public final int evtType = 409;

        public MIEGetActuallyBitrate() {
        }

        public byte[] marshall() {
            pushInt(evtType);
            return super.marshall();
        }
    }

    public static class MIEGetTickCount extends HPMarshaller {
        public final int evtType = 408;

        public MIEGetTickCount() {
        }

        public byte[] marshall() {
            pushInt(evtType);
            return super.marshall();
        }
    }

    public static class MIEPushOuterAudioData extends HPMarshaller {
        public final int evtType = 412;
        private byte[] data = null;
        private int mixType = 0;
        private int sampleRate = 0;
        private int channel = 0;

        public MIEPushOuterAudioData(byte[] buffer, int type, int rate, int channels) {
            this.data = buffer;
            this.mixType = type;
            this.sampleRate = rate;
            this.channel = channels;
        }

        /**
         * The three ints are written before the audio bytes, even though the buffer is the first
         * constructor parameter.
         */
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
     * Defaults are one path, denoise off and 20 ms per buffer, but the constructor always
     * overwrites all of them.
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

        /**
         * Order: four ints, then the 64-bit stream id, then the PCM bytes last. timeStamp is
         * 32-bit, so callers must pass a value that fits in an int.
         */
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
}

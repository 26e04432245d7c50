/*
 * Defines the YCMethodRequest contract and the request objects that implement it. Each
 * implementing class packs the arguments for one operation into fields, reports an int operation
 * code through getMethodId, a label through getTag, and an asynchronous flag through isAsync. The
 * codes are constants on the interface; most classes return one of them directly, while several
 * keep it in a mutable methodId field that setMethodId can overwrite. Arrays, maps, lists and
 * views passed to constructors are kept by reference, and YCUpdateCloudMix is the one class that
 * copies its inputs, two vectors. A few requests flagged isAsync false also expose a setter for a
 * value such as param, renderPts, codeRate, state or percent, which stays zero until set after
 * construction. Three plain classes hold only int code tables, for audio codecs, video codecs and
 * frame types.
 */
package com.dallevex.sdk.live;

import android.util.Log;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.live.video.YCSpVideoView;
import com.dallevex.sdk.live.video.YCVideoView;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class YCMediaRequest {
    /**
     * Contract shared by the request objects below: a numeric operation code, a label, and a flag
     * saying whether the request is marked asynchronous. The constants are the codes that
     * getMethodId returns. They are grouped loosely by area, are not contiguous, and are not in
     * value order; as declared no two of them share a value, so any new code has to be checked by
     * hand against every existing one, including the two written in hexadecimal.
     */
    public interface YCMethodRequest {
        /**未知*/
        int UNKNOW = 0;

        /**登录*/
        int LOGIN = 1;

        /**注销*/
        int LOGOUT = 2;

        /**
         * UPDATE_TOKEN (3) and UPDATETOKEN (5) are separate codes; the YCUpdateToken class in this
         * file reports UPDATETOKEN.
         */
        int UPDATE_TOKEN = 3;

        /**
         * Returned by YCSetConfigs, whose asynchronous flag is chosen per instance rather than
         * fixed in the class.
         */
        int SET_CONFIGS = 4;

        /**
         * The code reported by YCUpdateToken, which carries a token byte array and an int token
         * type.
         */
        int UPDATETOKEN = 5;
        /**
         * Reported by YCAppBackgroud, whose only payload is a single boolean.
         */
        int APP_BACKGROUD = 6;

        /**
         * Codes 10 to 15 belong to YCSetVPList, YCAPStates, YCVpStatistics, YCSetP2PConfigs,
         * YCLeaveAnchorRole and YCSetStreamName, and each of those classes reports isAsync true.
         */
        int SET_VP_LIST = 10;
        int SET_AP_STATE = 11;
        int SET_VP_STATISTICS = 12;
        int SET_P2P_CONFIGS = 13;
        int LEAVE_ANCHOR_ROLE = 14;
        int SET_STREAM_NAME = 15;

        /**
         * SET_ON_UI_BENGI (16) and SET_ON_BUSINESS_BENGI (20) are reported by YCSetOnUiBegin and
         * YCSetOnBusinessBegin, two classes with identical fields that differ only in this code
         * and their tag.
         */
        int SET_ON_UI_BENGI = 16;
        /**
         * Reported by YCSetStreamConfigs, which adds a stream id to the app id and config map that
         * YCSetConfigs carries.
         */
        int SET_STREAM_CONFIGS = 17;
        /**
         * SET_RECORDER_CONFIGS (18) and START_RECORD (19) go with YCSetRecorderConfigs and
         * YCStartRecord, both of which carry a stream id.
         */
        int SET_RECORDER_CONFIGS = 18;
        int START_RECORD = 19;
        int SET_ON_BUSINESS_BENGI = 20;
        /**
         * START_UPLOAD_TEST (323) and START_PUBLISH (252) are only the starting values of the
         * mutable methodId fields in YCStartUploadTest and YCStartPublish; a setMethodId call on
         * either object replaces the value getMethodId reports.
         */
        int START_UPLOAD_TEST = 323;
        int START_PUBLISH = 252;

        /**启动麦克风发布*/
        int START_MIC_PUBLISH = 118;

        /**停止麦克风发布*/
        int STOP_MIC_PUBLISH = 119;

        /**开麦 预留*/
        int OPEN_MIC = 101;

        /**关麦 预留*/
        int CLOSE_MIC = 102;

        /**静音扬声器 预留*/
        int MUTE_AUDIO = 103;

        /**扬声器状态 预留*/
        int LOUDSPEAKER_STATUS = 104;

        /**设置扬声器音量 预留*/
        int SPEAKER_VOLUME = 105;

        /**根据Uid禁止说话*/
        int SWITCH_VOICE_BY_UID = 106;

        /**设置音频诊断*/
        int AUDIO_DIAGNOSE = 107;

        /**开始纯音频直播(预留推外部音频)*/
        int START_ENCODED_AUDIO_LIVE = 108;

        /**结束纯音频直播(预留推外部音频)*/
        int STOP_ENCODED_AUDIO_LIVE = 109;

        /**推送编码过的音频数据流*/
        int PUSH_ENCODED_AUDIO_DATA = 110;

        /**推送PCM数据流*/
        int PUSH_PCM_AUDIO_DATA = 111;

        /**推送外部音频*/
        int PUSH_OUTER_AUDIO_DATA = 112;

        /**启动回采*/
        int START_PLAYBACK_AUDIO_RECORD = 113;

        /**关闭回采*/
        int STOP_PLAYBACK_AUDIO_RECORD = 114;

        /**设置用户音量*/
        int SET_UID_VOLUME = 115;

        /**设置屏蔽策略*/
        int SET_UID_MUTE = 116;

        /**设置AEC*/
        int SET_AEC = 117;
        /**
         * SET_AEC_TYPE (120) follows STOP_MIC_PUBLISH (119) by value but is declared apart from
         * it; YCSetAECType reports it.
         */
        int SET_AEC_TYPE = 120;

        /**开始直播*/
        int START_CAMERA = 201;
        /**
         * START_CAMERA_CUSTOM (226) sits among the 220s by value rather than next to START_CAMERA
         * (201); YCStartCameraCustom reports it.
         */
        int START_CAMERA_CUSTOM = 226;

        /**停止直播*/
        int STOP_CAMERA = 202;

        /**切换前后摄像头*/
        int SWITCH_CAMERA = 203;

        /**开启视频发布*/
        int START_PUBLISH_VIDEO = 204;

        /**停止视频发布*/
        int STOP_PUBLISH_VIDEO = 205;

        /**开启视频订阅*/
        int START_SUBSCRIBE_VIDEO = 206;

        /**停止视频订阅*/
        int STOP_SUBSCRIBE_VIDEO = 207;

        /**设置渲染对象*/
        int ADD_VIDEO_VIEW = 208;

        /**清除渲染对象*/
        int REMOVE_VIDEO_VIEW = 209;

        /**录制云端录制*/
        int START_SERVER_RECORD = 210;

        /**关闭云端录制*/
        int STOP_SERVER_RECORD = 211;

        /**变更视频码率*/
        int CHANGE_VIDEO_CODE_RATE = 212;

        /**控制手电筒*/
        int CHANGE_TORCH_MODE = 213;

        /**增加共享流显示VIEW*/
        int ADD_SP_VIDEO_VIEW = 214;

        /**移除共享流显示VIEW*/
        int REMOVE_SP_VIDEO_VIEW = 215;

        /**
         * GET_BITRATE (216) and GET_FPS (217) are reported by YCGetBitrate and YCGetFps, both of
         * which have no fields and report isAsync false.
         */
        int GET_BITRATE = 216;
        int GET_FPS = 217;

        /**暂停编码*/
        int PAUSE_ENCODE = 218;

        /**恢复编码*/
        int RESUME_ENCODE = 219;

        /**
         * Codes 220 to 223 belong to YCSetExtraMetaData and to the three encoded-video requests
         * YCStartEncodedVideoLive, YCStopEncodedVideoLive and YCPushEncodedVideoData.
         */
        int SET_EXTTRA_META_DATA = 220;
        int START_ENCODED_VIDEO_LIVE = 221;
        int STOP_ENCODED_VIDEO_LIVE = 222;
        int PUSH_ENCODED_VIDEO_DATA = 223;

        /**设置硬解状态*/
        int SET_HARD_DECODER_STATUS = 230;


        /**设置声音音量*/
        int SET_VOICE_VOLUME = 231;
        /**离开流*/
        int LEAVE_STREAM = 229;

        /**设置声音淡入*/
        int SET_VOICE_FADEIN = 258;
        /**开始摄像头推流*/
        int START_CAMERA_PUBLISH = 259;
        /**结束摄像头推流*/
        int STOP_CAMERA_PUBLISH = 260;
        /**开始自采集原始视频推流*/
        int START_RAWVIDEO_PUBLISH = 261;
        /**结束自采集原始视频推流*/
        int STOP_RAWVIDEO_PUBLISH = 262;
        /**推送自采集原始视频数据*/
        int PUSH_RAWVIDEO_DATA = 263;
        /**
         * FORCE_KEY_FRAME (264) and PUSH_VIDEO_TEXTURE (265) continue the 259 to 263 publish range
         * declared just above; YCForceKeyFrame and YCPushVideoTexture report them.
         */
        int FORCE_KEY_FRAME = 264;
        int PUSH_VIDEO_TEXTURE = 265;

        /**设置FLV参数*/
        int SET_FLV_PARAM = 228;

        /**私信*/
        int SEND_CHAT_TEXT = 301;

        /**云端混屏*/
        int CLOUDSTREAM_TASK_MODIFY = 302;

        /**云端混屏*/
        int CLOUDSTREAM_TASK_MODIFY_COMMON = 303;

        /**设置publisher参数*/
        int SET_PUBLISHER_CONFIGS = 308;
        /**初始化下载*/
        int INIT_DOWNLOAD = 309;
        /**开始下载*/
        int START_DOWNLOAD = 310;
        /**暂停下载*/
        int PASUE_DOWNLOAD = 311;
        /**删除下载*/
        int DELETE_DOWNLOAD = 312;
        /**获取下载状态*/
        int DOWNLOAD_GET_STATE = 313;
        /**获取下载进度*/
        int DOWNLOAD_GET_PROGRESS = 314;
        /**设置回复/观看历史路径*/
        int SET_REALTIME_CACHE_PATH = 315;
        /**设置清晰度*/
        int SET_PLAY_CODE_RATE = 316;
        /**获取清晰度*/
        int GET_PLAY_CODE_RATE = 317;
        /**
         * SET_RTMP_POLICY (318) and SEND_RTMP_RECONNECTION (319) are reported by
         * YCRtmpFlowControlPolicy and YCRtmpReconnection, each of which is keyed by a stream id.
         */
        int SET_RTMP_POLICY = 318;
        int SEND_RTMP_RECONNECTION = 319;

        /**获取录制参数*/
        int GET_RECORD_PARAMS = 322;

        /**
         * Codes 325 to 330 go with the voice room requests at the end of the file:
         * YCSetVoiceRoomConfig, YCGetMediaProxy, YCLeaveMediaProxy, YCVoiceRoomMuteSpecificUser,
         * YCVoiceRoomMuteAllUser and YCOpenAudioUploadChannel.
         */
        int SET_VOICE_ROOM_CONFIG = 325;
        int GET_MEDIA_PROXY = 326;
        int LEAVE_MEDIA_PROXY = 327;
        int MUTE_SPECIFIC_USER = 328;
        int MUTE_ALL_USER = 329;
        int OPEN_AUDIO_UPLOAD_CHANNEL = 330;

        /**开启麦克风录制*/
        int START_MIC_RECORDING = 331;

        /**关闭麦克风 录制*/
        int STOP_MIC_RECORDING = 332;

        /**开始采集*/
        int START_AUDIO_UPLOAD = 333;

        /**停止采集*/
        int STOP_AUDIO_UPLOAD = 334;



        /**获取/设置 实时视频播放PTS*/
        int GET_VIDEO_RENDER_PTS = 257;

        /**
         * SET_USERINFO is copied into the final methodID field of YCSetUserInfo, while
         * TIE_AVSTREAM and START_STREAM seed mutable methodId fields that setMethodId can change.
         */
        int SET_USERINFO = 245;
        int TIE_AVSTREAM = 246;
        int START_STREAM = 243;

        int START_FLAC_STREAM = 240;
        int START_HUYA_STREAM = 251;
        int STOP_STREAM = 244;
        int STOP_HUYA_STREAM = 255;

        /**
         * PAUSE_STREAM seeds the methodId of YCPauseStream; SET_VIDEO_WATER_MARK (224) and
         * EXTRA_ANCHOR_BROAD_CAST_DATA (227) fall in the 220s by value even though they are
         * declared here.
         */
        int PAUSE_STREAM = 247;
        int SET_VIDEO_WATER_MARK = 224;
        /**
         * Reported by YCSetMonitorParams, whose only payload is one string.
         */
        int SET_MONITOR_PARAMS = 253;
        int EXTRA_ANCHOR_BROAD_CAST_DATA = 227;

        ////视频水印
        int SET_VIDEO_WATER_MARK_WITH_ORIGIN = 225;

        ///////////////////////////////////////////////////////puller////////////////////////////////////////////////////////////
        //设置需要获取的参数
        int GET_VOD_PARAMS = 248;
        //设置拖拽
        int GET_VOD_SEEK = 249;
        //设置点播模式
        int SET_PLAYBACK_MODE = 250;

        /**
         * The VOD codes are not sequential: 256, 270 and 272 sit between values of other groups.
         * Each one seeds the mutable methodId of the matching YCVodSet class.
         */
        int VOD_SET_TRICK_PLAY_SPEED = 256;
        int VOD_SET_LOOP_PLAY = 270;
        int VOD_SET_MAX_CACHE_TIME = 272;
        /////////////////////////////////////puller/////////////////////////////////////////

        int UPDATE_CLOUD_MIX = 266;
        /**
         * UPDATE_CLOUD_MIX (266) and STOP_CLOUD_MIX (267) seed the methodId fields of
         * YCUpdateCloudMix and YCStopCloudMix.
         */
        int STOP_CLOUD_MIX = 267;

        /**
         * These two seed methodId fields in YCStartSignalStream and YCStopSignalStream that,
         * unlike most such fields in this file, have no setter, so those objects keep reporting
         * these exact codes.
         */
        int START_SIGNAL_STREAM = 268;
        int STOP_SIGNAL_STREAM = 269;

        /**
         * Seeds the mutable methodId of YCResetHttpDnsIps.
         */
        int RESET_HTTP_DNS_IPS = 271;

        /**
         * SWITCH_STREAM (350) and UPDATE_AUTO_BITRATE_STREAMS (351) are the highest decimal codes;
         * YCSwitchStream and YCUpdateAutoBitrateStreams return them directly.
         */
        int SWITCH_STREAM = 350;
        int UPDATE_AUTO_BITRATE_STREAMS = 351;

        /**
         * Written in hexadecimal: 0x111 is 256 + 16 + 1 = 273, which falls between
         * VOD_SET_MAX_CACHE_TIME (272) and PUSH_RGBAVIDEO_DATA (0x112 = 274), so these two must be
         * read as decimal when checking a new code for clashes.
         */
        int GET_AUTO_STATICS_DATA = 0x111;

        ////增加推流///////////
        int PUSH_RGBAVIDEO_DATA = 0x112;
        ///////////////////////
        boolean isAsync();

        /**
         * The operation code for the request, one of the constants above; in classes that keep it
         * in a methodId field, it reflects the latest setMethodId call.
         */
        int getMethodId();

        /**
         * A label for the request; some classes return a static TAG, some an instance TAG and
         * others a string literal written in the method.
         */
        String getTag();
    }

    /**
     * Carries an app id and an Integer-to-Integer config map under SET_CONFIGS. It is one of the
     * few requests whose asynchronous flag is chosen per instance, so two YCSetConfigs objects can
     * report different isAsync values for the same code.
     */
    public static class YCSetConfigs implements YCMethodRequest{
        private int mAppId;
        /**
         * Kept by reference, so entries the caller changes after construction are seen through
         * getConfigs; a null map is stored as it is.
         */
        private Map<Integer, Integer> mConfigs;
        private static final String TAG = "SetConfigs";
        private boolean mAsync;

        /**
         * Defaults the flag to false, so an object built here reports isAsync false.
         */
        public YCSetConfigs(int appId, Map<Integer, Integer> configs) {
            mAppId = appId;
            mConfigs = configs;
            mAsync = false;
        }

        /**
         * Same as the two-argument form but lets the caller pick the flag; passing false gives the
         * same object the other constructor builds.
         */
        public YCSetConfigs(int appId, Map<Integer, Integer> configs, boolean async) {
            mAppId = appId;
            mConfigs = configs;
            mAsync = async;
        }

        /**
         * Returns the flag stored at construction rather than a constant, unlike most classes in
         * this file.
         */
        @Override
        public boolean isAsync() {
            return mAsync;
        }

        public Map<Integer, Integer> getConfigs() {
            return mConfigs;
        }

        public int getAppId() {
            return mAppId;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_CONFIGS;
        }
        @Override
        public String getTag() {
            return TAG;
        }
    }

    /**
     * Same shape as YCSetConfigs plus a long stream id, reported under SET_STREAM_CONFIGS; the
     * asynchronous flag is again chosen per instance.
     */
    public static class YCSetStreamConfigs implements YCMethodRequest{
        private int mAppId;
        private Map<Integer, Integer> mConfigs;
        private static final String TAG = "SetStreamConfigs";
        private boolean mAsync;
        private long mStreamId;

        /**
         * Defaults isAsync to false, matching the short YCSetConfigs constructor.
         */
        public YCSetStreamConfigs(int appId, Map<Integer, Integer> configs, long streamId) {
            mAppId = appId;
            mConfigs = configs;
            mAsync = false;
            mStreamId = streamId;
        }

        /**
         * The argument order puts async before streamId, whereas the three-argument form takes
         * streamId right after the map.
         */
        public YCSetStreamConfigs(int appId, Map<Integer, Integer> configs, boolean async, long streamId) {
            mAppId = appId;
            mConfigs = configs;
            mAsync = async;
            mStreamId = streamId;
        }

        @Override
        public boolean isAsync() {
            return mAsync;
        }

        public Map<Integer, Integer> getConfigs() {
            return mConfigs;
        }

        public int getAppId() {
            return mAppId;
        }

        public long getStreamId() {
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_STREAM_CONFIGS;
        }
        @Override
        public String getTag() {
            return TAG;
        }
    }

    /**
     * Carries an app id, a stream id and an Integer-to-String config map under SET_P2P_CONFIGS.
     * Unlike YCSetConfigs and YCSetStreamConfigs, its isAsync result is fixed at true.
     */
    public static class YCSetP2PConfigs implements YCMethodRequest{
        private int mAppId;
        private long mStreamId;
        /**
         * String values, unlike the Integer values of the other config requests; the map is kept
         * by reference and may be null.
         */
        private Map<Integer, String> mConfigs;
        private static final String TAG = "SetP2PConfigs";

        public YCSetP2PConfigs(int appId, long streamId, Map<Integer, String> configs) {
            mAppId = appId;
            mStreamId = streamId;
            mConfigs = configs;
        }

        public Map<Integer, String> getConfigs() {
            return mConfigs;
        }

        public int getAppId() {
            return mAppId;
        }

        public long getStreamId() {
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_P2P_CONFIGS;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a sid, a login type and an opaque byte array of list data, plus an optional stream
     * name, sequence id and extra bytes, under SET_VP_LIST. The fields are public, so code holding
     * the object can replace them after construction and the getters return whatever they hold at
     * that moment.
     */
    public static class YCSetVPList implements YCMethodRequest {
        public long sid;
        public int loginType;
        public byte[] vpListData;
        public byte[] streamName;
        public long seqId;
        public byte[] extParam;
        /**
         * An instance field rather than a static constant, so each object holds its own reference
         * to the same string literal.
         */
        private final String TAG = "YCSetVPList";

        /**
         * Short form: streamName and extParam stay null and seqId stays 0, so getStreamName and
         * getExtParam return null for objects built here unless the public fields are assigned
         * later.
         */
        public YCSetVPList(long sid, int loginType, byte[] vpListData) {
            this.sid = sid;
            this.loginType = loginType;
            this.vpListData = vpListData;

            // Logs only the array length, writing 0 for a null array, so a null vpListData does
            // not throw here.
            Log.d("hysdk.out", "VPListData:" + ((this.vpListData == null) ? 0 : this.vpListData.length));
        }

        /**
         * Full form; all six values are stored as given, with no null or length check beyond the
         * guarded log line.
         */
        public YCSetVPList(long sid, int loginType, byte[] vpListData, byte[] streamName, long seqId, byte[] extParam) {
            this.sid = sid;
            this.loginType = loginType;
            this.vpListData = vpListData;
            this.streamName = streamName;
            this.seqId = seqId;
            this.extParam = extParam;

            Log.d("hysdk.out", "VPListData:" + ((this.vpListData == null) ? 0 : this.vpListData.length));
        }

        /**
         * Returns the public sid field, so a direct write to sid after construction is reflected
         * here.
         */
        public long getSID()
        {
            return this.sid;
        }
        public int getLoginType() {
            return loginType;
        }
        public byte[] getVPList() {
            return vpListData;
        }
        public byte[] getStreamName() {
            return streamName;
        }
        public long getSeqId() {
            return seqId;
        }
        public byte[] getExtParam() {
            return extParam;
        }
        @Override
        public int getMethodId() {
            return SET_VP_LIST;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a byte array named data, a sequence id and extra bytes under SET_STREAM_NAME; all
     * three fields are public and can be replaced after construction.
     */
    public static class YCSetStreamName implements YCMethodRequest {

        public byte[] data;
        public long seqId;
        public byte[] extParam;
        private final String TAG = "YCSetStreamName";
        /**
         * Short form: seqId becomes 0 and extParam a fresh array of four zero bytes, so
         * getExtParam returns a non-null array unless the public field is reassigned.
         */
        public YCSetStreamName(byte[] data)
        {
            this.data = data;
            this.seqId = 0;
            this.extParam = new byte[4];
            // Reads data.length, so data must not be null: a null array throws
            // NullPointerException during construction, unlike YCSetVPList, which checks for null
            // before logging.
            Log.d("hysdk.out", "YCSetStreamName:" + this.data.length);
        }
        /**
         * Full form: extParam is stored as passed, so here it may be null or of any length.
         */
        public YCSetStreamName(byte[] data, long seqId, byte[] extParam)
        {
            this.data = data;
            this.seqId = seqId;
            this.extParam = extParam;
            Log.d("hysdk.out", "YCSetStreamName:" + this.data.length);
        }
        public byte[] getData() {
            return data;
        }
        public long getSeqId() {
            return seqId;
        }
        public byte[] getExtParam() {
            return extParam;
        }

        @Override
        public int getMethodId() {
            return SET_STREAM_NAME;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Wraps a single byte array for SET_VP_STATISTICS; the public field can be replaced after
     * construction.
     */
    public static class YCVpStatistics implements YCMethodRequest {

        public byte[] data;

        private final String TAG = "YCVpStatistics";

        public YCVpStatistics(byte[] data)
        {
            this.data = data;
            // As in YCSetStreamName, reading data.length makes a null argument throw
            // NullPointerException inside the constructor.
            Log.d("hysdk.out", "YCVpStatistics:" + this.data.length);
        }

        public byte[] getData() {
            return data;
        }

        @Override
        public int getMethodId() {
            return SET_VP_STATISTICS;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Pairs a long sid with an int state under SET_AP_STATE; both fields are public.
     */
    public static class YCAPStates implements YCMethodRequest {
        public long sid;
        public int state;
        private final String TAG = "YCAPStates";

        public YCAPStates(long sid, int state) {
            this.sid = sid;
            this.state = state;
        }

        /**
         * Returns the sid field, the same value passed as the first constructor argument.
         */
        public long getAP() {
            return sid;
        }
        public int getState() {
            return state;
        }
        @Override
        public int getMethodId() {
            return SET_AP_STATE;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries the login arguments under LOGIN: app id, sid, uid, WAN ip and isp as ints, an area
     * type, a token byte array, a group id and a sponsor uid. Most fields have setters, so the
     * object can be adjusted after construction, but group id and sponsor uid come only from the
     * constructor.
     */
    public static class YCLogin implements YCMethodRequest{
        private int mAppid;
        private long mSid;
        private long mUid;
        private int mWanIp;
        private int mWanIsp;
        private int mAreaType;
        /**
         * Kept by reference; setToken replaces the reference and does not copy the bytes.
         */
        private byte[] mToken;
        private long mGroupId;
        private long mSponsorUid;
        private static final String TAG = "Login";
        /**
         * The first block resets every field to zero or null and the second assigns the arguments,
         * so once construction ends each field holds exactly its argument.
         */
        public YCLogin(int appid, long sid, long uid, int wanIp, int wanIsp, int areaType, byte[] token, long groupId, long sponsorUid) {
            this.mAppid = 0;
            this.mSid = 0;
            this.mUid = 0;
            this.mWanIp = 0;
            this.mWanIsp = 0;
            this.mAreaType = 0;
            this.mToken = null;
            this.mGroupId = 0;
            this.mSponsorUid = 0;

            mAppid = appid;
            mSid = sid;
            mUid = uid;
            mWanIp = wanIp;
            mWanIsp = wanIsp;
            mAreaType = areaType;
            mToken = token;
            mGroupId = groupId;
            mSponsorUid = sponsorUid;
        }

        public void setAppid(int appId) {
            this.mAppid = appId;
        }

        public int getAppid() {
            return mAppid;
        }

        public long getSid() {
            return mSid;
        }

        /**
         * Takes an int, which Java widens to long with sign extension: passing -1 stores -1L, and
         * a sid above Integer.MAX_VALUE can only be supplied through the constructor.
         */
        public void setSid(int sid) {
            this.mSid = sid;
        }

        public long getUid() {
            return mUid;
        }

        public void setUid(long uid) {
            this.mUid = uid;
        }

        public int getWanIp() {
            return mWanIp;
        }

        public void setWanIp(int wanIp) {
            this.mWanIp = wanIp;
        }

        public int getWanIsp() {
            return mWanIsp;
        }

        public void setWanIsp(int wanIsp) {
            this.mWanIsp = wanIsp;
        }

        public int getAreaType() {
            return mAreaType;
        }

        public void setAreaType(int areaType) {
            this.mAreaType = areaType;
        }

        public void setToken(byte[] token) {
            this.mToken = token;
        }

        public byte[] getToken() {
            return mToken;
        }

        public long getGroupId() {
            return mGroupId;
        }

        public long getSponsorUid() {
            return mSponsorUid;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.LOGIN;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries no data; the request consists only of the LOGOUT code, its tag and isAsync true.
     */
    public static class YCLogout implements YCMethodRequest{
        private static final String TAG = "Logout";
        public YCLogout(){

        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.LOGOUT;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a token byte array and an int token type under UPDATETOKEN (5); the token is kept by
     * reference.
     */
    public static class YCUpdateToken implements YCMethodRequest{
        private byte[] mToken = null;
        private int mTokenType = 0;
        private static final String TAG = "UpdateToken";
        public YCUpdateToken(byte[] token, int tokenType) {
            mToken = token;
            mTokenType = tokenType;
        }

        public byte[] getToken() {
            return mToken;
        }

        public void setToken() {

        }

        /**
         * Replaces the token type only; the token bytes are untouched.
         */
        public void setTokenType(int tokenType) {
            mTokenType = tokenType;
        }

        public int getTokenType() {
            return mTokenType;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.UPDATETOKEN;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries the single toBackground flag under APP_BACKGROUD; the flag starts false and the
     * constructor overwrites it.
     */
    public static class YCAppBackgroud implements YCMethodRequest{
        private boolean mToBackground = false;
        private static final String TAG = "AppBackgroud";
        public YCAppBackgroud(boolean toBackground) {
            mToBackground = toBackground;
        }

        public boolean getToBackground() {
            return mToBackground;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.APP_BACKGROUD;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Identifies a stream by app id, numeric stream id and stream name for LEAVE_ANCHOR_ROLE; the
     * three fields are public and can be changed after construction.
     */
    public static class YCLeaveAnchorRole implements YCMethodRequest{

        public int appid;
        public long streamId;
        public String streamName;
        private final String TAG = "YCLeaveAnchorRole";

        public YCLeaveAnchorRole(int appid, long streamId, String streamName)
        {
            this.appid = appid;
            this.streamId = streamId;
            this.streamName = streamName;
        }

        public int getAppid() {
            return appid;
        }

        public long getStreamId() {
            return streamId;
        }

        /**
         * Returns the streamName field.
         */
        public String getStreaName() {
            return streamName;
        }

        @Override
        public int getMethodId() {
            return LEAVE_ANCHOR_ROLE;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a cache directory string, a number of seconds and a stream id under
     * SET_RECORDER_CONFIGS; none of them is checked, so a null directory or a negative number of
     * seconds is passed on as given.
     */
    public static class YCSetRecorderConfigs implements YCMethodRequest{
        private String cachedir;
        private int cacheseconds;
        private long streamid;
        private final String TAG = "YCSetRecorderConfigs";


        public YCSetRecorderConfigs(String dir, int seconds, long streamid) {
            this.cachedir = dir;

            this.cacheseconds = seconds;
            this.streamid = streamid;
        }

        public String getRecorderCacheDir(){ return this.cachedir;}

        public int getCacheseconds(){ return this.cacheseconds; }
        public long getStreamid(){return this.streamid;}


        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_RECORDER_CONFIGS;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }


    /**
     * Carries a video pts, two millisecond spans named before and after, an output path and a
     * stream id under START_RECORD. The pts is an int while the stream id is a long, and nothing
     * here checks that the spans are non-negative or that the path is non-null.
     */
    public static class YCStartRecord implements YCMethodRequest{
        private int video_pts;
        private int before_ms;
        private int after_ms ;
        private String path;
        private long streamId;
        private final String TAG = "YCStartRecord";


        public YCStartRecord(int vpts, int before, int after, String path, long streamid)
        {
            video_pts = vpts;
            before_ms = before;
            after_ms = after;
            this.path = path;
            streamId = streamid;
        }

        public int getVideo_pts(){ return video_pts;}

        public int getBefore_ms() {return before_ms; }

        public int getAfter_ms(){ return after_ms;}

        public String getPath(){return path;}

        public long getStreamId(){return streamId;}
        @Override
        public int getMethodId() {

            return YCMethodRequest.START_RECORD;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a begin flag, a long timestamp and a stream id under SET_ON_BUSINESS_BENGI.
     * YCSetOnUiBegin below has the same three fields and differs only in its code and tag, so
     * choosing the class is what selects the code.
     */
    public static class YCSetOnBusinessBegin implements YCMethodRequest{
        private boolean bBein;
        private long timestamp;
        private long streamid;
        private final String TAG = "YCSetOnBusinessBegin";

        public YCSetOnBusinessBegin(boolean bBein, long ts, long streamid) {

            this.bBein = bBein;
            this.timestamp = ts;
            this.streamid = streamid;
        }

        /**
         * Returns the bBein flag passed as the first constructor argument.
         */
        public boolean getBegin() { return this.bBein; }
        public long getTimestamp(){ return this.timestamp;}
        public long getStreamid(){return this.streamid;}

        @Override
        public int getMethodId() {

            return YCMethodRequest.SET_ON_BUSINESS_BENGI;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }


    /**
     * Same fields as YCSetOnBusinessBegin, reported under SET_ON_UI_BENGI instead; the timestamp
     * and stream id are stored without checks.
     */
    public static class YCSetOnUiBegin implements YCMethodRequest{
        private boolean bBein;
        private long timestamp;
        private long streamid;
        private final String TAG = "YCSetOnUiBegin";

        public YCSetOnUiBegin(boolean bBein, long ts, long streamid) {

            this.bBein = bBein;
            this.timestamp = ts;
            this.streamid = streamid;
        }

        public boolean getBegin() { return this.bBein; }
        public long getTimestamp(){ return this.timestamp;}
        public long getStreamid(){return this.streamid;}

        @Override
        public int getMethodId() {

            return YCMethodRequest.SET_ON_UI_BENGI;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }



    /**
     * Wraps a single int diagnose value under AUDIO_DIAGNOSE; any integer is accepted.
     */
    public static class YCAudioDiagnose implements YCMethodRequest{
        private int mDiagnose;
        private static final String TAG = "AudioDiagnose";
        public YCAudioDiagnose(int diagnose) {
            mDiagnose = diagnose;
        }


        public int getDiagnose(){
            return mDiagnose;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.AUDIO_DIAGNOSE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 根据Uid禁言
     */
    public static class YCMuteAudioByUid implements YCMethodRequest{
        /**
         * Pairs a uid with an int enable value and reports SWITCH_VOICE_BY_UID; the enable value
         * is an int rather than a boolean, so any integer is passed through as given.
         */
        private long mUid = 0;
        private int mEnable = 0;
        private static final String TAG = "YCMuteAudioByUid";
        public YCMuteAudioByUid(long uid, int enable) {
            mUid = uid;
            mEnable = enable;
        }

        public long getUid() {
            return mUid;
        }

        public int getEnable() {
            return mEnable;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SWITCH_VOICE_BY_UID;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 开启纯音频直播（预留推外部音频）
     */
    public static class YCStartEncodedAudioLive implements YCMethodRequest{
        /**
         * Carries the stream id plus channel count, sample rate and encode quality for
         * START_ENCODED_AUDIO_LIVE. The stream id is public final and cannot change after
         * construction, while the other three are private and readable only through their getters.
         */
        private int channels = 0;
        private int sampleRate = 0;
        public final long streamId;
        private int encodeQuality = 0;

        public YCStartEncodedAudioLive(long streamId, int channels, int sampleRate, int encodeQuality) {
            this.streamId = streamId;
            this.channels = channels;
            this.sampleRate = sampleRate;
            this.encodeQuality = encodeQuality;
        }
        public int getChannels(){return channels;}
        public int getSampleRate(){return sampleRate;}
        public long getStreamId(){return streamId;}
        public int getEncodeQuality(){return encodeQuality;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_ENCODED_AUDIO_LIVE;
        }

        /**
         * Returns a literal written in the method instead of a TAG constant; the other encoded
         * audio and video requests do the same.
         */
        @Override
        public String getTag() {
            return "StartEncodedAudioLive";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
    /**
     * Carries only the stream id, public and final, under STOP_ENCODED_AUDIO_LIVE.
     */
    public static class YCStopEncodedAudioLive implements YCMethodRequest{
        public final long streamId;
        public YCStopEncodedAudioLive(long streamId){this.streamId = streamId;}
        public long getStreamId(){return streamId;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_ENCODED_AUDIO_LIVE;
        }

        @Override
        public String getTag() {
            return "StopEncodedAudioLive";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
    /**
     *推送编码过的音频数据流
     */
    public static class YCPushEncodedAudioData implements YCMethodRequest{
        /**
         * Carries one chunk of already encoded audio for a stream: the array, a separate length, a
         * codec id and an int timestamp.
         */
        private byte[] data = null;
        private int iDataLen = 0;
        private int iRawCodecId = 0;
        private int timeStamp = 0;
        public final long streamId;
        /**
         * iDataLen is stored apart from data.length and never compared with it here, so a caller
         * may pass a larger buffer than the valid length; keeping the two consistent is up to the
         * caller.
         */
        public YCPushEncodedAudioData(long streamId, byte[] data, int iDataLen, int iRawCodecId, int timeStamp) {
            this.streamId = streamId;
            this.data = data;
            this.iDataLen = iDataLen;
            this.iRawCodecId = iRawCodecId;
            this.timeStamp = timeStamp;
        }

        public byte[] getAudioData(){ return data; }
        public int getDataLen(){return iDataLen;}
        public long getStreamId(){return streamId;}
        public int getRawCodecId(){return iRawCodecId;}
        public int getTimeStamp(){return timeStamp;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.PUSH_ENCODED_AUDIO_DATA;
        }

        @Override
        public String getTag() {
            return "PushEncodedAudioData";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *推送pcm数据流
     */
    public static class YCPushPcmAudioData implements YCMethodRequest{
        /**
         * Carries a chunk of PCM audio for one stream with its length, a path number, an int
         * timestamp, a denoise switch and a duration in milliseconds.
         */
        private byte[] data = null;
        private int iDataLen = 0;
        private int pathNum = 0;
        private int timeStamp = 0;
        private int denoiseEnable = 0;
        /**
         * The 20 ms initializer is overwritten by the only constructor, so the duration is
         * whatever the caller passes.
         */
        private int durationInMs = 20;
        public final long streamId;
        public YCPushPcmAudioData(long streamId,byte[] data, int iDataLen, int pathNum, int timeStamp, int denoiseEnable, int durationInMs) {
            this.streamId = streamId;
            this.data = data;
            this.iDataLen = iDataLen;
            this.pathNum = pathNum;
            this.timeStamp = timeStamp;
            this.denoiseEnable = denoiseEnable;
            this.durationInMs = durationInMs;
        }

        public byte[] getAudioData(){ return data; }
        public int getDataLen(){return iDataLen;}
        public int getPathNum(){return pathNum;}
        public int getTimeStamp(){return timeStamp;}
        public int getDenoiseEnable(){return denoiseEnable;}
        public long getStreamId(){return streamId;}
        public int getDurationInMs(){return durationInMs;}

        @Override
        public int getMethodId(){
            return YCMethodRequest.PUSH_PCM_AUDIO_DATA;
        }

        @Override
        public String getTag() {
            return "PushPcmAudioData";
        }

        @Override
        public boolean isAsync() {
            // Unlike YCPushEncodedAudioData, this push reports isAsync false.
            return false;
        }
    }

    /**
     * 开始编码视频直播
     */
    public static class YCStartEncodedVideoLive implements YCMethodRequest{
        /**
         * Describes an encoded video stream to start under START_ENCODED_VIDEO_LIVE: app id,
         * encode type, frame width and height, frame rate and bitrate, plus the stream id.
         */
        private int appid = 0;
        private int encodeType = 0;
        private int videoWidth = 0;
        private int videoHeight = 0;
        private int frameRate = 0;
        private int bitrate = 0;
        public final long streamId;
        /**
         * The stream id comes first and app id second, followed by five ints; swapping two ints
         * such as videoWidth and videoHeight still compiles, so callers must keep this order.
         */
        public YCStartEncodedVideoLive(long streamId, int appid, int encodeType, int videoWidth, int videoHeight, int frameRate, int bitrate) {
            this.appid = appid;
            this.encodeType = encodeType;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.frameRate = frameRate;
            this.bitrate = bitrate;
            this.streamId = streamId;
        }
        public int getAppid(){return appid;}
        public int getEncodeType(){return encodeType;}
        public int getVideoWidth(){return videoWidth;}
        public int getVideoHeight(){return videoHeight;}
        public int getFrameRate(){return frameRate;}
        public int getBitrate(){return bitrate;}
        public long getStreamId(){return streamId;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_ENCODED_VIDEO_LIVE;
        }

        @Override
        public String getTag() {
            return "StartEncodedVideoLive";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 结束编码视频直播
     */
    public static class YCStopEncodedVideoLive implements YCMethodRequest{
        /**
         * Carries a stream id and an app id under STOP_ENCODED_VIDEO_LIVE; the constructor takes
         * the stream id first, like the start request.
         */
        private int appid = 0;
        public final long streamId;
        public YCStopEncodedVideoLive(long streamId, int appid) {
            this.appid = appid;
            this.streamId = streamId;
        }
        public int getAppid(){return appid;}
        public long getStreamId(){return streamId;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_ENCODED_VIDEO_LIVE;
        }

        @Override
        public String getTag() {
            return "StopEncodedVideoLive";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 推送编码过的视频数据流
     */
    public static class YCPushEncodedVideoData implements YCMethodRequest{
        /**
         * Carries one encoded video frame for a stream: the buffer and its length, pts and dts as
         * ints, a frame type, an encode type and an Integer-to-Integer map named arrTsInfo.
         */
        private byte[] data = null;
        private int len = 0;
        private int pts = 0;
        private int dts = 0;
        private int frameType = 0;
        private int encodeType = 0;
        private Map<Integer, Integer> arrTsInfo = null;
        public final long streamId;
        /**
         * As with the audio push, len is not compared with data.length and arrTsInfo may be null;
         * the buffer and map are kept by reference.
         */
        public YCPushEncodedVideoData(long streamId, byte[] data, int len, int pts, int dts, int frameType, int encodeType, Map<Integer, Integer> arrTsInfo) {
            this.streamId = streamId;
            this.data = data;
            this.len = len;
            this.pts = pts;
            this.dts = dts;
            this.frameType = frameType;
            this.encodeType = encodeType;
            this.arrTsInfo = arrTsInfo;
        }
        public int getDataLen(){return len;}
        public int getPts(){return pts;}
        public int getDts(){return dts;}
        public int getFrameType(){return frameType;}
        public int getEncodeType(){return encodeType;}
        public byte[] getVideoData(){return data;}
        public long getStreamId(){return streamId;}
        public Map<Integer, Integer> getArrTsInfo(){return arrTsInfo;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.PUSH_ENCODED_VIDEO_DATA;
        }

        @Override
        public String getTag() {
            return "PushEncodedVideoData";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Audio codec codes. Each nonzero value is a distinct power of two, so values combined with OR
     * can be split back apart: kAudioCodecAAC | kAudioCodecOPUS is 16 | 128 = 144, and 144 &
     * kAudioCodecAAC gives back 16.
     */
    public static class AudioEncodeType {
        public static final int kAudioCodecUnknown = 0;
        public static final int kAudioCodecSpeex = 1;
        public static final int kAudioCodecAMRWB = 2;
        public static final int kAudioCodecSilk = 4;
        public static final int kAudioCodecMP3 = 8;
        public static final int kAudioCodecAAC = 16;
        public static final int kAudioCodecPCM = 32;
        public static final int kAudioCodecAACHIGH = 64;
        public static final int kAudioCodecOPUS = 128;
        public static final int kAudioCodecEldAAC = 256;
        public static final int kAudioCodecHwAAC = 512;
        public static final int kAudioCodecFLAC = 1024;
    }

    /**
     * Video codec codes; raw uses 255, well apart from the two coded formats at 0 and 1.
     */
    public static class VideoEncodeType {
        public static final int h264 = 0;
        public static final int h265 = 1;
        public static final int raw = 255;
    }

    /**
     * Frame type codes: 0 to 8 label coded frames and headers, 100 to 102 name the YV12, NV12 and
     * NV21 raw pixel layouts, and 255 marks an unknown frame.
     */
    public static class FrameType {
        public static final int kVideoIFrame = 0;
        public static final int kVideoPFrame = 1;
        public static final int kVideoBFrame = 2;
        public static final int kVideoPFrameSEI = 3;
        public static final int kVideoIDRFrame = 4;
        public static final int kVideoSPSFrame = 5;
        public static final int kVideoPPSFrame = 6;
        public static final int kVideoHeaderFrame = 7;
        public static final int kVideoEncodedDataFrame = 8;
        public static final int kVideoFrameNodeYV12 = 100;
        public static final int kVideoFrameNodeNV12 = 101;
        public static final int kVideoFrameNodeNV21 = 102;
        public static final int kVideoUnknowFrame = 255;
    }

    /**
     *启动回采
     */
    public static class YCStartPlaybackAudioRecord implements YCMethodRequest{
        /**
         * No fields and no constructor, so Java supplies the no-argument one; the request is only
         * its code, tag and isAsync true.
         */
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_PLAYBACK_AUDIO_RECORD;
        }
        @Override
        public String getTag() {
            return "YCStartPlaybackAudioRecord";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *关闭回采
     */
    public static class YCStopPlaybackAudioRecord implements YCMethodRequest{
        /**
         * Mirror of YCStartPlaybackAudioRecord under STOP_PLAYBACK_AUDIO_RECORD, also without
         * fields.
         */
        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_PLAYBACK_AUDIO_RECORD;
        }
        @Override
        public String getTag() {
            return "YCStopPlaybackAudioRecord";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *推送外部音频
     */
    public static class YCPushOuterAudioData implements YCMethodRequest{
        /**
         * Carries external audio: a buffer and its length, a sample rate, a channel count and an
         * int enable value, none of them checked.
         */
        private byte[] data = null;
        private int length = 0;
        private int sampleRate = 0;
        private int channel = 0;
        private int enable = 0;
        private static final String TAG = "PushOuterAudioData";
        public YCPushOuterAudioData(byte[] data, int length, int sampleRate, int channel, int enable) {
            this.data = data;
            this.length = length;
            this.sampleRate = sampleRate;
            this.channel = channel;
            this.enable = enable;
        }

        public byte[] getAudioData()
        {
            return this.data;
        }

        public int getLength()
        {
            return this.length;
        }

        public int getSampleRate()
        {
            return this.sampleRate;
        }

        public int getChannel()
        {
            return this.channel;
        }

        public int getEnable()
        {
            return this.enable;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.PUSH_OUTER_AUDIO_DATA;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *设置单路静音
     */
    public static class YCSetUidMute implements YCMethodRequest{
        /**
         * The mute target here is identified by a stream id, and mute is an int passed through
         * unchecked.
         */
        private long streamId;
        private int mute;
        private static final String TAG= "SetUidMute";
        public YCSetUidMute(long streamId,int mute) {
            this.streamId = streamId;
            this.mute = mute;
        }
        public long getStreamId() { return streamId; }
        public int  getMute() { return mute; }
        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_UID_MUTE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *设置uid音量
     */
    public static class YCSetUidVolume implements YCMethodRequest{
        /**
         * Pairs a uid with a volume; both have setters, so the values can change after
         * construction and the getters report the latest ones.
         */
        private long mUid = 0;
        private int mVolume = 0;
        private static final String TAG= "SetUidVolume";
        public YCSetUidVolume(long uid, int volume) {
            mUid = uid;
            mVolume = volume;
        }

        public long getUid() {
            return mUid;
        }

        public void setUid(long uid) {
            this.mUid = uid;
        }

        public int getVolume() {
            return mVolume;
        }

        public void setVolume(int volume) {
            this.mVolume = volume;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_UID_VOLUME;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 设置固定模式AEC
     */
    public static class YCSetAEC implements YCMethodRequest{
        /**
         * Holds one boolean; the constructor parameter is named mode but it is stored as the
         * enable flag.
         */
        private boolean mEnable = false;
        private static final String TAG= "SetAEC";
        public YCSetAEC(boolean mode) {
            mEnable = mode;
        }

        public boolean getEnable(){
            return mEnable;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_AEC;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries an int AEC type under SET_AEC_TYPE, where YCSetAEC above carries only a boolean.
     */
    public static class YCSetAECType implements YCMethodRequest{
        private int mType = 0;
        private static final String TAG= "SetAECType";
        public YCSetAECType(int type) {
            mType = type;
        }

        public int getType(){
            return mType;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_AEC_TYPE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 全局静音
     */
    public static class YCMuteAudio implements YCMethodRequest{
        /**
         * Carries one boolean under MUTE_AUDIO, with the same shape as YCSetAEC.
         */
        private boolean mEnable = false;
        private static final String TAG= "MuteAudio";
        public YCMuteAudio(boolean mode) {
            mEnable = mode;
        }

        public boolean getEnable(){
            return mEnable;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.MUTE_AUDIO;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries only a stream id under OPEN_MIC; YCCloseMic below has the same shape with CLOSE_MIC.
     */
    public static class YCOpenMic implements YCMethodRequest{
        private long mStreamId = 0;
        private static final String TAG= "OpenMic";
        public YCOpenMic(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.OPEN_MIC;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Same stream-id-only shape as YCOpenMic, reported under CLOSE_MIC.
     */
    public static class YCCloseMic implements YCMethodRequest{
        private long mStreamId = 0;
        private static final String TAG= "closemic";
        public YCCloseMic(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.CLOSE_MIC;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *启动麦克风发布，预留
     */
    public static class YCStartMicPublish implements YCMethodRequest{
        /**
         * Carries only a stream id under START_MIC_PUBLISH; YCStopMicPublish is the matching
         * request with STOP_MIC_PUBLISH.
         */
        private long mStreamId = 0;
        private static final String TAG= "startMicPublish";
        public YCStartMicPublish(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.START_MIC_PUBLISH;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     *停止麦克风发布，预留
     */
    public static class YCStopMicPublish implements YCMethodRequest{
        private long mStreamId = 0;
        private static final String TAG= "stopMicPublish";
        public YCStopMicPublish(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_MIC_PUBLISH;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 开启麦克风录制
     */
    public static class YCOpenMicRecording implements YCMethodRequest{
        /**
         * Carries a stream id plus an int test mode under START_MIC_RECORDING; the closing request
         * below carries only the stream id.
         */
        private long mStreamId = 0;
        private int mTestMode = 0;
        private static final String TAG= "StartMicRecording";
        public YCOpenMicRecording(long streamId, int testMode) {
            mStreamId = streamId;
            mTestMode = testMode;
        }
        public long getStreamId(){ return mStreamId; }
        public int getTestMode(){ return mTestMode; }
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_MIC_RECORDING;
        }
        @Override
        public String getTag() { return TAG; }
        @Override
        public boolean isAsync() { return true; }
    }

    /**
     * 关闭麦克风录制
     */
    public static class YCCloseMicRecording implements YCMethodRequest{
        private long mStreamId = 0;
        private static final String TAG= "StopMicRecording";
        public YCCloseMicRecording(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_MIC_RECORDING;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 开始音频采集
     */
    public static class YCStartAudioUpload implements YCMethodRequest{
        /**
         * Carries only a stream id under START_AUDIO_UPLOAD; YCStopAudioUpload below is the
         * matching request with STOP_AUDIO_UPLOAD.
         */
        private long mStreamId = 0;
        private static final String TAG= "StartMicRecording";
        public YCStartAudioUpload(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.START_AUDIO_UPLOAD;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * 停止音频采集
     */
    public static class YCStopAudioUpload implements YCMethodRequest{
        private long mStreamId = 0;
        private static final String TAG= "StopMicRecording";
        public YCStopAudioUpload(long streamId) {
            mStreamId = streamId;
        }

        public long getStreamId(){
            return mStreamId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_AUDIO_UPLOAD;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a text string with an int colour and height under SEND_CHAT_TEXT; only the text is
     * final, and no setters exist for the other two, so all three are fixed after construction.
     */
    public static class YCSendChatText implements YCMethodRequest{
        private final String mText;
        private int mColor;
        private int mHeight;
        private static final String TAG = "SendChatText";
        public YCSendChatText(String text, int color, int height) {
            mText = text;
            mColor = color;
            mHeight = height;
        }

        public int getColor(){
            return mColor;
        }

        public int getHeight() {
            return mHeight;
        }

        public String getText() {
            return mText;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SEND_CHAT_TEXT;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries one int code rate under CHANGE_VIDEO_CODE_RATE, with no range check.
     */
    public static class YCChangeVideoCodeRate implements YCMethodRequest{
        private int mCodeRate;
        private static final String TAG = "YCChangeVideoCodeRate";
        public YCChangeVideoCodeRate(int codeRate) {
            mCodeRate = codeRate;
        }

        public int getCodeRate(){
            return mCodeRate;
        }


        @Override
        public int getMethodId(){
            return YCMethodRequest.CHANGE_VIDEO_CODE_RATE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * A map keyed by Byte and kept by reference; a lookup with an int literal must cast to byte
     * first, because Map.get with an Integer key never matches a Byte key.
     */
    public static class YCSetExtraMetaData implements YCMethodRequest{
        private Map<Byte, Integer> mMetaDatas;
        private static final String TAG = "YCSetExtraMetaData";
        public YCSetExtraMetaData(Map<Byte, Integer> metaDatas) {
            mMetaDatas = metaDatas;
        }

        public Map<Byte, Integer> getMetaDatas(){
            return mMetaDatas;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_EXTTRA_META_DATA;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries no payload; it reports STOP_SERVER_RECORD and isAsync true.
     */
    public static class YCStopServerRecord implements YCMethodRequest{
        private static final String TAG = "YCStopServerAVRecord";
        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_SERVER_RECORD;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries an int mode, a business id string and a set of Integer uids under
     * START_SERVER_RECORD. The fields are final, which fixes which set is held but not its
     * contents.
     */
    public static class YCStartServerRecord implements YCMethodRequest{
        private final int mMode;
        private final String mBusinessId;
        private final Set<Integer> mRecordUidSet;
        private static final String TAG = "YCStartServerAVRecord";

        public YCStartServerRecord(int mode, String businessId,Set<Integer> recordUidSet) {
            mMode = mode;
            mBusinessId = businessId;
            mRecordUidSet = recordUidSet;
        }

        public int getMode() {
            return mMode;
        }

        public String getBusinessId() {
            return mBusinessId;
        }

        public Set<Integer> getRecordUidSet() {
            return mRecordUidSet;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_SERVER_RECORD;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Wraps a YCVideoView reference under ADD_VIDEO_VIEW and reports isAsync false, as do the
     * other view add and remove requests in this file.
     */
    public static class YCAddVideoView implements YCMethodRequest{
        private final YCVideoView mVideoView;
        private static final String TAG = "AddVideoView";
        public YCAddVideoView(YCVideoView videoview) {
            mVideoView = videoview;
        }

        public YCVideoView getView() {
            return mVideoView;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.ADD_VIDEO_VIEW;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Same single-view shape as YCAddVideoView, reported under REMOVE_VIDEO_VIEW.
     */
    public static class YCRemoveVideoView implements YCMethodRequest{
        private final YCVideoView mVideoView;
        private static final String TAG = "RemoveVideoView";
        public YCRemoveVideoView(YCVideoView videoview) {
            mVideoView = videoview;
        }

        public YCVideoView getView() {
            return mVideoView;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.REMOVE_VIDEO_VIEW;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries a user group id and a stream id, both final, under START_SUBSCRIBE_VIDEO. The
     * constructor takes the group id first, matching YCStopSubscribeVideo and YCLeaveStream; both
     * are longs, so swapping them compiles silently.
     */
    public static class YCStartSubscribeVideo implements YCMethodRequest{

        private final long mUserGroupId;
        private final long mStreamId;

        private static final String TAG = "StartSubscribeVideo";
        public YCStartSubscribeVideo(long userGroupId, long streamId){
            mUserGroupId = userGroupId;
            mStreamId = streamId;
        }

        public long getUserGroupId(){
            return mUserGroupId;
        }

        public long getStreamId(){
            return mStreamId;
        }


        @Override
        public int getMethodId(){
            return YCMethodRequest.START_SUBSCRIBE_VIDEO;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }


    public static class YCStopSubscribeVideo implements YCMethodRequest{
        private final long mUserGroupId;
        private final long mStreamId;
        private static final String TAG = "StopSubscribeVideo";
        public YCStopSubscribeVideo(long userGroupId, long streamId){
            mUserGroupId = userGroupId;
            mStreamId = streamId;
        }

        public long getStreamId() {
            return mStreamId;
        }

        public long getUserGroupId() {
            return mUserGroupId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_SUBSCRIBE_VIDEO;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Adds a stream name to the group id and stream id pair, under LEAVE_STREAM.
     */
    public static class YCLeaveStream implements YCMethodRequest{
        private final long mUserGroupId;
        private final long mStreamId;
        private final String mStreamName;
        private static final String TAG = "LeaveStream";
        public YCLeaveStream(long userGroupId, long streamId, String streamName){
            mUserGroupId = userGroupId;
            mStreamId = streamId;
            mStreamName = streamName;
        }

        public long getStreamId() {
            return mStreamId;
        }

        public String getStreamName() {
            return mStreamName;
        }

        public long getUserGroupId() {
            return mUserGroupId;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.LEAVE_STREAM;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries no payload; it reports START_PUBLISH_VIDEO and isAsync true, as does
     * YCStopPublishVideo with its own code.
     */
    public static class YCStartPublishVideo implements YCMethodRequest{
        private static final String TAG = "StartPublishVideo";
        public YCStartPublishVideo(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.START_PUBLISH_VIDEO;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    public static class YCStopPublishVideo implements YCMethodRequest{

        private static final String TAG = "StopPublicVideo";
        public YCStopPublishVideo(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_PUBLISH_VIDEO;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
    /**
     * Carries a camera type int under START_CAMERA and reports isAsync false, while YCStopCamera
     * reports true.
     */
    public static class YCStartCamera implements YCMethodRequest{
        /**
         * Package-private rather than private, so other classes in this package can read or change
         * it directly.
         */
        int mCameraType;
        private static final String TAG = "StartCamera";

        public YCStartCamera(int cameraType){
            mCameraType = cameraType;
        }

        public int getCameraType(){
            return mCameraType;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.START_CAMERA;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }
    /**
     * Starts the camera with explicit encode settings: width, height, frame rate, bitrate, encoder
     * preset, camera type and rotation. Like YCStartCamera it reports isAsync false.
     */
    public static class YCStartCameraCustom implements YCMethodRequest{

        private int videoWidth;
        private int videoHeight;
        private int frameRate;
        private int bitrate;
        private int encodePreset;
        private int cameraType;
        private int encodeRotation;
        /**
         * Seven int arguments in a fixed order; because all are int, swapping width and height or
         * framerate and bitrate compiles without error, so callers must keep this order.
         */
        public YCStartCameraCustom(final int width, final int height, final int framerate, final int bitrate,
                                   final int encodePreset, final int cameraType, final int encodeRotation
        ){
            this.videoWidth = width;
            this.videoHeight = height;
            this.frameRate = framerate;
            this.bitrate = bitrate;
            this.encodePreset = encodePreset;
            this.cameraType = cameraType;
            this.encodeRotation = encodeRotation;
        }


        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getEncodePreset() {
            return encodePreset;
        }

        public int getCameraType(){
            return cameraType;
        }

        public int getEncodeRotation(){
            return encodeRotation;
        }
        public int getBitrate(){return bitrate;}
        @Override
        public int getMethodId(){
            return YCMethodRequest.START_CAMERA_CUSTOM;
        }
        @Override
        public String getTag() {
            return "YCStartCameraCustom";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }
    /**
     * Carries no payload; unlike the two start camera requests it reports isAsync true.
     */
    public static class YCStopCamera implements YCMethodRequest{
        private static final String TAG = "StopCamera";
        public YCStopCamera(){

        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.STOP_CAMERA;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a camera type under SWITCH_CAMERA; the field starts at 0 and the constructor
     * overwrites it.
     */
    public static class YCSwitchCamera implements YCMethodRequest{
        private int mCameraType = 0;
        private static final String TAG = "SwitchCamera";
        public YCSwitchCamera(int cameraType){
            mCameraType = cameraType;
        }

        public int getCameraType() {
            return mCameraType;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.SWITCH_CAMERA;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
    /**
     * Has no fields, so unlike YCVodGetParams or YCGetPlayCodeRate it holds no slot for a value
     * written back; it reports isAsync false.
     */
    public static class YCGetFps implements YCMethodRequest{
        private static final String TAG = "GetFps";
        public YCGetFps(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.GET_FPS;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * PAUSE_ENCODE with no payload and isAsync false; YCResumeEncode below is the matching
     * request.
     */
    public static class YCPauseEncode implements YCMethodRequest{
        private static final String TAG = "PauseEncode";
        public YCPauseEncode(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.PAUSE_ENCODE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * RESUME_ENCODE with no payload and isAsync false.
     */
    public static class YCResumeEncode implements YCMethodRequest{
        private static final String TAG = "StartEncode";
        public YCResumeEncode(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.RESUME_ENCODE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }
    /**
     * Same fieldless shape as YCGetFps, reported under GET_BITRATE with isAsync false.
     */
    public static class YCGetBitrate implements YCMethodRequest{
        private static final String TAG = "GetBitrate";
        public YCGetBitrate(){

        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.GET_BITRATE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries one boolean under CHANGE_TORCH_MODE; the field is package-private.
     */
    public static class YCChangeTorchMode implements YCMethodRequest{
        boolean mOn;
        private static final String TAG = "ChangeTorchMode";
        public YCChangeTorchMode(boolean on) {
            mOn = on;
        }

        public boolean getTorchMode(){
            return mOn;
        }

        @Override
        public int getMethodId(){
            return YCMethodRequest.CHANGE_TORCH_MODE;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * The YCSpVideoView counterpart of YCAddVideoView, also reporting isAsync false;
     * YCRemoveSpVideoView below mirrors it.
     */
    public static class YCAddSpVideoView implements YCMethodRequest{
        private final YCSpVideoView mVideoView;
        private static final String TAG = "AddSpVideoView";
        public YCAddSpVideoView(YCSpVideoView videoview) {
            mVideoView = videoview;
        }

        public YCSpVideoView getView() {
            return mVideoView;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.ADD_SP_VIDEO_VIEW;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    public static class YCRemoveSpVideoView implements YCMethodRequest{
        private final YCSpVideoView mVideoView;
        private static final String TAG = "RemoveSpVideoView";
        public YCRemoveSpVideoView(YCSpVideoView videoview) {
            mVideoView = videoview;
        }

        public YCSpVideoView getView() {
            return mVideoView;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.REMOVE_SP_VIDEO_VIEW;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries app id, user uid, WAN ip and isp, area type, token and token type under
     * SET_USERINFO; each of these seven data fields has a setter, so the object can be changed
     * before it is read.
     */
    public static class YCSetUserInfo implements YCMethodRequest{
        private final String TAG = "SetUserInfo";
        /**
         * A final instance field holding SET_USERINFO, which getMethodId returns; unlike the
         * mutable methodId in YCTieAVStream, nothing can replace it.
         */
        private final int methodID = YCMethodRequest.SET_USERINFO;

        private int mAppid = 0;
        private long mUserUid = 0;
        private int mWanIp = 0;
        private int mWanIsp = 0;
        private int mAreaType = 0;
        private byte[] mToken = null;
        private int mTokenType = 0;

        public YCSetUserInfo(final int appId, final long userUid, final int wanIp, final int wanIsp, final int areaType, final byte[] token, final int tokenType){
            mAppid = appId;
            mUserUid = userUid;
            mWanIp = wanIp;
            mWanIsp = wanIsp;
            mAreaType = areaType;
            mToken = token;
            mTokenType = tokenType;
        }

        public void setAppid(int appId) {
            this.mAppid = appId;
        }

        public int getAppid() {
            return mAppid;
        }

        public long getUserUid() {
            return mUserUid;
        }

        public void setUserUid(long userUid){
            mUserUid = userUid;
        }

        public int getWanIp() {
            return mWanIp;
        }

        public void setWanIp(int wanIp) {
            mWanIp = wanIp;
        }

        public int getWanIsp() {
            return mWanIsp;
        }

        public void setWanIsp(int wanIsp) {
            mWanIsp = wanIsp;
        }

        public int getAreaType() {
            return mAreaType;
        }

        public void setAreaType(int areaType) {
            mAreaType = areaType;
        }

        public void setToken(byte[] token) {
            mToken = token;
        }

        public byte[] getToken() {
            return mToken;
        }

        public void setTokenType(int tokenType){
            mTokenType = tokenType;
        }

        public int getTokenType(){
            return mTokenType;
        }

        @Override
        public int getMethodId() {
            return methodID;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }


    /**
     * Links a video stream id to an audio stream id. The code lives in a mutable field:
     * setMethodId replaces what getMethodId returns, so for example setting 0 makes the object
     * report UNKNOW.
     */
    public static class YCTieAVStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.TIE_AVSTREAM;
        private long videoStreamId;
        private long audioStreamId;
        public YCTieAVStream(long videoId, long audioId)
        {
            videoStreamId = videoId;
            audioStreamId = audioId;
        }
        public int getMethodId() {
            return this.methodId;
        }
        /**
         * Overwrites the code; nothing checks that the new value is one of the interface
         * constants.
         */
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getVideoStreamId() { return this.videoStreamId; }
        public long getAudioStreamId() { return this.audioStreamId; }
        @Override
        public String getTag() {
            return "YCTieAVStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id and an int volume under SET_VOICE_VOLUME.
     */
    public static class YCSetVoiceVolume implements YCMethodRequest{
        private long streamId;
        private int volume;
        public YCSetVoiceVolume(long streamId, int volume)
        {
            this.streamId = streamId;
            this.volume = volume;
        }
        public long getStreamId() { return this.streamId; }
        public int getVolume() { return this.volume; }
        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_VOICE_VOLUME;
        }
        @Override
        public String getTag() {
            return "YCSetVoiceVolume";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries what the start stream request needs: a stream type, presenter uid, sid, flv id, url
     * bytes, code rate, an ip list, a string map named p2pMap, a stream id, three int switches and
     * a Vector of bitrates. The code is held in a mutable methodId.
     */
    public static class YCStartStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_STREAM;
        private int streamType;
        private long presenterUid;
        private long sid;
        private int flvId;
        private byte[] url;
        private int coderate;
        /**
         * Kept by reference; the list is not copied, so changes the caller makes afterwards are
         * visible through getFlvIpList.
         */
        private List<String> flvIpList;
        private Map<String, String> p2pMap;
        private long streamId;
        private int autoBitrate;
        private int isHlsAbr;
        private int isLowLatency;
        /**
         * The null initializer is overwritten by the constructor, so the vector is whatever was
         * passed, possibly null.
         */
        private Vector<Integer> bitRateList = null;

        /**
         * Thirteen arguments with many adjacent ints and longs; autoBitrate, isHlsAbr and
         * isLowLatency are ints rather than booleans, so any integer is passed through.
         */
        public YCStartStream(int streamType, long presenterUid, long sid, int flvId, byte[] url,
                           int coderate, List<String> flvIpList, Map<String, String> p2pMap,
                           long streamId, int autoBitrate, int isHlsAbr, int isLowLatency, Vector<Integer> bitRateList)
        {
            this.streamType = streamType;
            this.presenterUid = presenterUid;
            this.sid = sid;
            this.flvId = flvId;
            this.url = url;
            this.coderate = coderate;
            this.flvIpList = flvIpList;
            this.p2pMap = p2pMap;
            this.streamId = streamId;
            this.autoBitrate = autoBitrate;
            this.isHlsAbr = isHlsAbr;
            this.isLowLatency = isLowLatency;
            this.bitRateList = bitRateList;
        }
        /**
         * Reads the mutable methodId, which is START_STREAM until setMethodId changes it.
         */
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public int getStreamType() { return this.streamType; }
        public long getPresenterUid() { return this.presenterUid; }
        public long getSid() { return this.sid; }
        public int getFlvId() { return this.flvId; }
        public byte[] getUrl() { return this.url; }
        public int getCoderate() { return this.coderate; }
        public List<String> getFlvIpList() { return this.flvIpList; }
        public Map<String, String> getP2pMap() { return this.p2pMap; }
        public long getStreamId() { return this.streamId; }
        public int getAutoBitrate(){return this.autoBitrate;}
        public Vector<Integer> getBitRateList(){return this.bitRateList;}
        public int getIsHlsAbr(){return this.isHlsAbr;}
        public int getIsLowLatency(){return this.isLowLatency;}
        @Override
        public String getTag() {
            return "YCStartStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a sid, code rate, three codec switches, a sequence id, stream name and extra bytes,
     * a client type, stream id, an app system name and an Integer map. Some fields are public
     * final, streamId is public and mutable, and the rest are private.
     */
    public static class YCStartUploadTest implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_UPLOAD_TEST;
        private long sid;
        private int codeRate;
        private boolean pureAudio;
        private boolean is265;
        private boolean isOpus;
        public final long seqId;
        public final byte[] streamName;
        public final byte[] extParam;
        private int clientType;
        public long streamId;
        public final byte[] appSysName;
        public final Map<Integer,Integer> param;

        /**
         * Twelve arguments; the boolean switches pure, is265 and isOpus sit side by side, so their
         * order matters and a swap compiles silently.
         */
        public YCStartUploadTest(long sid, int codeRate, boolean pure, boolean is265, boolean isOpus, long seqId, byte[] streamName, final byte[] extParam,
                                int clientType, long streamId, final byte[] appSysName, final Map<Integer,Integer> param){
            this.sid = sid;
            this.codeRate = codeRate;
            this.pureAudio = pure;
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
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getSid() { return this.sid; }
        public long getSeqId(){ return this.seqId; }
        public byte[] getStreamName(){return this.streamName;}
        public byte[] getExtParam() { return this.extParam; }
        public boolean getPureAudio() { return this.pureAudio; }
        public boolean getIs265() { return this.is265; }
        public boolean isOpus(){return this.isOpus;}
        public int getCodeRate() { return this.codeRate; }
        public int getClientType(){ return this.clientType;}
        public byte[] getAppSysName(){ return this.appSysName;}
        public long getStreamId(){return this.streamId;}
        public Map<Integer,Integer> getParam() {return this.param;}
        @Override
        public String getTag() {
            return "YCStartUploadTest";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Same fields as YCStartUploadTest except that the Integer map is replaced by url and path
     * byte arrays; the code starts at START_PUBLISH and can be changed through setMethodId.
     */
    public static class YCStartPublish implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_PUBLISH;
        private long sid;
        private int codeRate;
        private boolean pureAudio;
        private boolean is265;
        private boolean isOpus;
        public final long seqId;
        public final byte[] streamName;
        public final byte[] extParam;
        private int clientType;
        public long streamId;
        public final byte[] appSysName;
        public final byte[] path;
        public final byte[] url;

        /**
         * The url argument comes before path, though the fields are assigned path first; both
         * arrays are kept by reference.
         */
        public YCStartPublish(long sid, int codeRate, boolean pure, boolean is265, boolean isOpus, long seqId, byte[] streamName, final byte[] extParam,
                                 int clientType, long streamId, final byte[] appSysName, byte[] url, byte[] path){
            this.sid = sid;
            this.codeRate = codeRate;
            this.pureAudio = pure;
            this.is265 = is265;
            this.isOpus = isOpus;
            this.seqId = seqId;
            this.streamName = streamName;
            this.extParam = extParam;
            this.clientType = clientType;
            this.streamId = streamId;
            this.appSysName = appSysName;
            this.path = path;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getSid() { return this.sid; }
        public long getSeqId(){ return this.seqId; }
        public byte[] getStreamName(){return this.streamName;}
        public byte[] getExtParam() { return this.extParam; }
        public boolean getPureAudio() { return this.pureAudio; }
        public boolean getIs265() { return this.is265; }
        public boolean isOpus(){return this.isOpus;}
        public int getCodeRate() { return this.codeRate; }
        public int getClientType(){ return this.clientType;}
        public long getStreamId(){return this.streamId;}
        public byte[] getAppSysName(){ return this.appSysName;}
        public byte[] getUrl() { return this.url;}
        public byte[] getPath(){ return this.path; }
        @Override
        public String getTag() {
            return "YCStartPublish";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id, url bytes and an ip list under RESET_HTTP_DNS_IPS, with the code held
     * in a mutable methodId.
     */
    public static class YCResetHttpDnsIps implements YCMethodRequest{
        private int methodId = YCMethodRequest.RESET_HTTP_DNS_IPS;
        private long streamId;
        private byte[] url;
        private List<String> flvIpList;
        /**
         * The first argument is named sid but is stored in streamId, and getSid returns that same
         * value.
         */
        public YCResetHttpDnsIps(long sid, byte[] url, List<String> flvIpList)
        {
            this.streamId = sid;
            this.url = url;
            this.flvIpList = flvIpList;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getSid() { return this.streamId; }
        public byte[] getUrl() { return this.url; }
        public List<String> getFlvIpList() { return this.flvIpList; }
        @Override
        public String getTag() {
            return "YCStartStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a sid, a String-to-Long map of stream information, a use case code, code rate,
     * client type and an app system name string, with the code held in a mutable methodId.
     */
    public static class YCStartHuyaStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_HUYA_STREAM;
        private long sid;
        private Map<String, Long> streamInfo;
        private int useCase;
        private int codeRate;
        private int clientType;
        private String appSysName;

        /**
         * Use case codes declared inside this request; values 0 to 3 are consecutive and 100 sits
         * well apart from them.
         */
        public interface streamUseCase {
            int HySdkUseCase_CommonLive = 0;
            int HySdkUseCase_AudioOnly = 1;
            int HySdkUseCase_LinkMic = 2;
            int HySdkUseCase_AllSupport = 3;
            int HySdkUseCase_FlvLive = 100;
        }

        public YCStartHuyaStream(long sid, Map<String, Long> streamInfo, int useCase, int codeRate, int clientType, String appSysName)
        {
            this.sid = sid;
            this.streamInfo = streamInfo;
            this.useCase = useCase;
            this.codeRate = codeRate;
            this.clientType = clientType;
            this.appSysName = appSysName;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getSid() { return this.sid; }
        /**
         * Returns the streamInfo map by reference.
         */
        public Map<String, Long> getStreamInfor() { return this.streamInfo; }
        public int getUseCase(){ return this.useCase;}
        public int getCodeRate(){ return this.codeRate; }
        public int getClientType(){ return this.clientType; }
        public String getAppSysName(){ return this.appSysName; }

        @Override
        public String getTag() {
            return "YCStartHuyaStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries no payload; setMethodId can change the code it reports.
     */
    public static class YCStopHuyaStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.STOP_HUYA_STREAM;

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        @Override
        public String getTag() {
            return "YCStopHuyaStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id, a pause flag and url bytes; the constructor parameter sid is stored in
     * streamId.
     */
    public static class YCPauseStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.PAUSE_STREAM;
        private long streamId;
        private boolean bPause;
        private byte[] url;
        public YCPauseStream(long sid, boolean bPause, byte[] url)
        {
            this.streamId = sid;
            this.bPause = bPause;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        public boolean getbPause() { return this.bPause; }
        public byte[] getUrl() { return this.url; }
        @Override
        public String getTag() {
            return "YCPauseStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries watermark bytes with a width and height; the array length is not compared with the
     * dimensions, so matching them is up to the caller.
     */
    public static class YCSetVideoWaterMark implements YCMethodRequest {
        private byte[] data = null;
        private int width = 0;
        private int height = 0;
        private static final String TAG = "YCSetVideoWaterMark";
        public YCSetVideoWaterMark(byte[] watermark, int width, int height) {
            this.data = watermark;
            this.width = width;
            this.height = height;
        }

        public byte[] getData()
        {
            return this.data;
        }

        public int getWidth()
        {
            return this.width;
        }

        public int getHeight()
        {
            return this.height;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_VIDEO_WATER_MARK;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }


    /**
     * Carries two maps keyed by Integer, one with Integer values and one with String values, both
     * kept by reference and possibly null.
     */
    public static class YCExtraAnchorBroadcastData implements YCMethodRequest {
        private Map<Integer, Integer> intDatas;
        private Map<Integer, String> stringData;
        private static final String TAG = "YCExtraAnchorBroadcastData";
        public YCExtraAnchorBroadcastData(Map<Integer, Integer> intDatas, Map<Integer, String> stringData) {
            this.intDatas = intDatas;
            this.stringData = stringData;
        }

        public Map<Integer, Integer> getIntDatas()
        {
            return this.intDatas;
        }

        public Map<Integer, String> getStringData()
        {
            return this.stringData;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.EXTRA_ANCHOR_BROAD_CAST_DATA;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries one string, the SIM card type, under SET_MONITOR_PARAMS.
     */
    public static class YCSetMonitorParams implements YCMethodRequest{
        private String simCardType;
        private static final String TAG = "YCSetFreedataProduct";
        public YCSetMonitorParams(final String simCardType)
        {
            this.simCardType = simCardType;
        }


        public String getSimCardType(){ return this.simCardType; }

        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_MONITOR_PARAMS;
        }

        @Override
        public boolean isAsync() {
            return true;
        }

        @Override
        public String getTag() {
            return TAG;
        }
    }

    /**
     * Carries a decoder status, a speaker id, a group id and a stream id under
     * SET_HARD_DECODER_STATUS.
     */
    public static class YCSetHardDecoderStatus implements YCMethodRequest{
        /**
         * Status values 0, 1 and 2 declared on this class; the constructor does not check that
         * status is one of them.
         */
        public static final int ENT_HARD_DECODER_NULL = 0;
        public static final int ENT_HARD_DECODER_WORK = 1;
        public static final int ENT_HARD_DECODER_STOP = 2;
        private int status;
        private long speakerId;
        private long groupid;
        private long streamid;
        private static final String TAG = "YCSetHardDecoderStatus";
        public YCSetHardDecoderStatus(int status, long speakerId, long groupid, long streamid)
        {
            this.status = status;
            this.speakerId = speakerId;
            this.groupid = groupid;
            this.streamid = streamid;
        }

        public int getStatus(){ return this.status; }
        public long getSpeakerId(){ return this.speakerId; }
        public long getGroupid(){ return this.groupid; }
        public long getStreamid(){ return this.streamid; }

        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_HARD_DECODER_STATUS;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }



    /**
     * Carries watermark bytes with size, an x and y offset and an origin of type
     * HYConstant.WaterMarkOrigin; the origin may be null and the offsets have no range check.
     */
    public static class YCSetVideoWaterMarkWithOrigin implements YCMethodRequest {
        private byte[] data = null;
        private int width = 0;
        private int height = 0;
        private int offsetX = 0;
        private int offsetY = 0;
        private HYConstant.WaterMarkOrigin origin = null;
        private static final String TAG = "YCSetVideoWaterMarkWithOrigin";
        public YCSetVideoWaterMarkWithOrigin(byte[] watermark, int width, int height, int offsetX, int offsetY, HYConstant.WaterMarkOrigin origin) {
            this.data = watermark;
            this.width = width;
            this.height = height;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.origin = origin;

        }

        public byte[] getData()
        {
            return this.data;
        }

        public int getWidth()
        {
            return this.width;
        }

        public int getHeight()
        {
            return this.height;
        }

        public int getOffsetX()
        {
            return this.offsetX;
        }

        public int getOffsetY()
        {
            return this.offsetY;
        }

        public HYConstant.WaterMarkOrigin getOrigin()
        {
            return this.origin;
        }



        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_VIDEO_WATER_MARK_WITH_ORIGIN;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries only a stream id; the constructor parameter sid is stored in streamId.
     */
    public static class YCStopStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.STOP_STREAM;
        private long streamId;
        public YCStopStream(long sid)
        {
            this.streamId = sid;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        @Override
        public String getTag() {
            return "YCStopStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    ///////////////////////////////////////////////////////puller////////////////////////////////////////////////////////////
    public static class YCSetFlvParam implements YCMethodRequest{
        /**
         * The code lives in a mutable methodId starting at SET_FLV_PARAM. The four constructors
         * fill different subsets of the fields, and any field a form does not take becomes 0,
         * false or null.
         */
        private int methodId = YCMethodRequest.SET_FLV_PARAM;
        private int appId;
        private long uid;
        private int publishId;
        private int flvId;
        private byte[] url;
        private byte[] flacUrl;
        private int coderate;
        private int proxyType;
        private List<String> flvIpList;
        private boolean bHasFastAccess;
        private Map<String, String> p2pMap;
        private static final String TAG = "YCSetFlvParam";
        /**
         * Full form without a flac url: flacUrl is set to null, and every other argument is stored
         * as given.
         */
        public YCSetFlvParam(final int appid, final long uid, final int publishId, final int flvId, final byte[] url, final int coderate, final int proxyType,
                             List<String> flvIpList, boolean bHasFastAccess, Map<String, String> p2pMap)
        {
            this.appId = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            flacUrl = null;
            this.coderate = coderate;
            this.proxyType = proxyType;
            this.flvIpList = flvIpList;
            this.bHasFastAccess = bHasFastAccess;
            this.p2pMap = p2pMap;
        }

        /**
         * Full form carrying both url and flacUrl.
         */
        public YCSetFlvParam(final int appid, final long uid, final int publishId, final int flvId, final byte[] url,
                             final byte[] flacUrl, final int coderate, final int proxyType,
                             List<String> flvIpList, boolean bHasFastAccess, Map<String, String> p2pMap)
        {
            this.appId = appid;
            this.uid = uid;
            this.publishId = publishId;
            this.flvId = flvId;
            this.url = url;
            this.flacUrl = flacUrl;
            this.coderate = coderate;
            this.proxyType = proxyType;
            this.flvIpList = flvIpList;
            this.bHasFastAccess = bHasFastAccess;
            this.p2pMap = p2pMap;
        }

        /**
         * Form with only a flac url and ip list: url and p2pMap become null, flvId, coderate and
         * proxyType 0, and bHasFastAccess false.
         */
        public YCSetFlvParam(final int appid, final long uid, final int publishId, final byte[] flacUrl, List<String> flvIpList)
        {
            this.appId = appid;
            this.uid = uid;
            this.publishId = publishId;
            flvId = 0;
            this.url = null;
            this.flacUrl = flacUrl;
            coderate = 0;
            proxyType = 0;
            this.flvIpList = flvIpList;
            bHasFastAccess = false;
            p2pMap = null;
        }

        /**
         * Minimal form with only app id, uid and publish id; every byte array, list and map is
         * null, so getters such as getUrl and getFlvIpList return null.
         */
        public YCSetFlvParam(final int appid, final long uid, final int publishId)
        {
            this.appId = appid;
            this.uid = uid;
            this.publishId = publishId;
            flvId = 0;
            this.url = null;
            this.flacUrl = null;
            coderate = 0;
            proxyType = 0;
            this.flvIpList = null;
            bHasFastAccess = false;
            p2pMap = null;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public int getAppId(){ return this.appId; }
        public long getUid(){ return this.uid; }
        public int getPublishId(){ return this.publishId; }
        public int getFlvId() { return this.flvId; }
        public byte[] getUrl(){ return this.url; }
        public byte[] getFlacUrl() {return this.flacUrl;}
        public int getCoderate(){ return this.coderate; }
        public int getProxyType(){ return this.proxyType; }
        public List<String> getFlvIpList() { return this.flvIpList; }
        public boolean isbHasFastAccess() { return this.bHasFastAccess; }
        public Map<String, String> getP2pMap() { return this.p2pMap; }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }


    }

    /**
     * Asks for one VOD value by stream id and url; ParamsType selects which value, and param is a
     * slot that starts at 0 and is written through setParam.
     */
    public static class YCVodGetParams implements YCMethodRequest{
        private int methodId = YCMethodRequest.GET_VOD_PARAMS;
        private long streamId;
        private byte[] url;
        private long param;
        private ParamsType paramType;
        public YCVodGetParams(long streamId, ParamsType paramType,  byte[] url)
        {
            this.streamId = streamId;
            this.paramType = paramType;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getStreamId() { return this.streamId; }
        /**
         * Converts the enum to its ordinal: E_VOD_GET_UNKNOWN 0, E_VOD_GET_PLAYER_STATE 1,
         * E_VOD_GET_TOTAL_TIME 2, E_VOD_GET_PLAYED_TIME 3. Reordering or inserting constants
         * shifts these numbers, and a null paramType throws NullPointerException here.
         */
        public int getParamType(){ return this.paramType.ordinal(); }
        public byte[] getUrl(){ return this.url; }

        /**
         * Writes the slot; getParam returns 0 until this is called.
         */
        public void setParam(long value){ this.param = value; }
        public long getParam(){ return this.param; }

        public enum ParamsType {E_VOD_GET_UNKNOWN, E_VOD_GET_PLAYER_STATE, E_VOD_GET_TOTAL_TIME, E_VOD_GET_PLAYED_TIME,}

        @Override
        public String getTag() {
            return "YCVodGetParams";
        }

        @Override
        public boolean isAsync() {
            // Reports isAsync false, like the other requests here that carry a slot for a value
            // written back.
            return false;
        }
    }

    /**
     * Carries a stream id, a playback time as a long and url bytes under GET_VOD_SEEK.
     */
    public static class YCVodSeek implements YCMethodRequest{
        private int methodId = YCMethodRequest.GET_VOD_SEEK;
        private long streamId;
        private byte[] url;
        private long playbackTime;

        public YCVodSeek(long streamId, long playbackTime,  byte[] url)
        {
            this.streamId = streamId;
            this.playbackTime = playbackTime;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        public long getPlaybackTime() { return this.playbackTime; }
        public byte[] getUrl(){ return this.url; }
        @Override
        public String getTag() {
            return "YCVodSeek";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Sets a VOD playback mode for a stream id and url; the mode is passed on as its enum ordinal.
     */
    public static class YCVodSetPlaybackMode implements YCMethodRequest{
        private int methodId = YCMethodRequest.SET_PLAYBACK_MODE;
        private long streamId;
        private byte[] url;
        /**
         * The field and its type share the name playMode, which Java allows because types and
         * variables live in separate namespaces.
         */
        private playMode playMode;

        public YCVodSetPlaybackMode(long streamId, playMode playMode, byte[] url)
        {
            this.streamId = streamId;
            this.playMode = playMode;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        /**
         * Ordinal of the mode: E_VOD_AUDIO_VIDEO_PLAYBACK 0, E_VOD_AUDIO_ONLY_PLAYBACK 1,
         * E_VOD_VIDEO_ONLY_PLAYBACK 2, E_VOD_AUDIO_BACKGROUD_PLAYBACK 3; a null mode throws
         * NullPointerException.
         */
        public int getPlayMode() { return this.playMode.ordinal(); }
        public byte[] getUrl(){ return this.url; }

        public enum playMode {
            E_VOD_AUDIO_VIDEO_PLAYBACK,
            E_VOD_AUDIO_ONLY_PLAYBACK,
            E_VOD_VIDEO_ONLY_PLAYBACK,
            E_VOD_AUDIO_BACKGROUD_PLAYBACK,
        }

        @Override
        public String getTag() {
            return "YCVodSstPlaybackMode";
        }

        @Override
        public boolean isAsync() {
            return true;
        }

    }

    /**
     * Carries an int playback speed for a stream and url, with the code in a mutable methodId.
     */
    public static class YCVodSetTrickPlaySpeed implements YCMethodRequest{
        private int methodId = YCMethodRequest.VOD_SET_TRICK_PLAY_SPEED;
        private long streamId;
        private int playSpeed;
        private byte[] url;

        public YCVodSetTrickPlaySpeed(long streamId, int playSpeed, byte[] url)
        {
            this.streamId = streamId;
            this.playSpeed = playSpeed;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId(){return this.streamId; }
        public int getPlaySpeed() { return this.playSpeed; }
        public byte[] getUrl() { return this.url; }

        @Override
        public String getTag() {
            return "YCVodSetTrickPlaySpeed";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a loop flag for a stream and url, with the code in a mutable methodId.
     */
    public static class YCVodSetLoopPlay implements YCMethodRequest{
        private int methodId = YCMethodRequest.VOD_SET_LOOP_PLAY;
        private long streamId;
        private boolean bLoop;
        private byte[] url;

        public YCVodSetLoopPlay(long streamId, boolean bLoop, byte[] url)
        {
            this.streamId = streamId;
            this.bLoop = bLoop;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        public boolean getbLoop() { return this.bLoop; }
        public byte[] getUrl(){ return this.url; }

        @Override
        public String getTag() {
            return "YCVodSetLoopPlay";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a cache time in milliseconds for a stream and url; getTime returns it.
     */
    public static class YCVodSetMaxCacheTime implements YCMethodRequest{
        private int methodId = YCMethodRequest.VOD_SET_MAX_CACHE_TIME;
        private long streamId;
        private int timeInMs;
        private byte[] url;

        public YCVodSetMaxCacheTime(long streamId, int timeInMs, byte[] url)
        {
            this.streamId = streamId;
            this.timeInMs = timeInMs;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }
        public int getTime() { return this.timeInMs; }
        public byte[] getUrl(){ return this.url; }

        @Override
        public String getTag() {
            return "YCVodSetMaxCacheTime";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**获取实时视频播放PTS*/
    public static class YCGetVideoRenderPts implements YCMethodRequest{
        /**
         * The code is held in a mutable methodId. The request carries a stream id, and renderPts
         * is a slot that starts at 0 and is written through setRenderPts; isAsync is false.
         */
        private int methodId = YCMethodRequest.GET_VIDEO_RENDER_PTS;
        private long renderPts;
        private long streamId;
        public YCGetVideoRenderPts(final long streamId)
        {
            this.streamId = streamId;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public long getStreamId() { return this.streamId; }

        public void setRenderPts(final long renderPts){
            this.renderPts = renderPts;
        }
        public long getRenderPts(){ return renderPts;}

        @Override
        public String getTag() {
            return "YCGetVideoRenderPts";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries a uid and an int speed under SET_VOICE_FADEIN.
     */
    public static class YCSetVoiceFadein implements YCMethodRequest{
        private long uid;
        private int speed;

        public YCSetVoiceFadein(long uid, int speed){
            this.uid = uid;
            this.speed = speed;
        }

        public long getUid(){
            return uid;
        }

        public int getSpeed(){
            return speed;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_VOICE_FADEIN;
        }

        @Override
        public String getTag() {
            return "YCSetVoiceFadein";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries one raw video frame for a stream: data, a millisecond timestamp, a format code and
     * extra bytes. Only the stream id is final; the other fields are public and can be replaced
     * after construction.
     */
    public static class YCPushRawVideoData implements YCMethodRequest{
        public       byte[] mData;
        public long mTimestampInMs;
        public int mFmtType;

        private final long mStreamId;
        public byte[] mExtraData;


        private final String TAG = "PushRawVideoData";
        public YCPushRawVideoData(final long streamId, byte[] data, final long ts, final int fmt, byte[] otherExtraData){
            mStreamId = streamId;
            mData = data;
            mTimestampInMs = ts;
            mFmtType = fmt;


            mExtraData = otherExtraData;
        }

        public long getStreamId() { return mStreamId; }

        @Override
        public int getMethodId() {
            return YCMethodRequest.PUSH_RAWVIDEO_DATA;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            // Reports isAsync false, as do the RGBA and texture push requests.
            return false;
        }
    }

    /**
     * Carries a texture frame for a stream: texture id, width, height, rotation, timestamp, a
     * float matrix and extra bytes. The fields are package-private with no getters, so only code
     * in this package can read them.
     */
    public static class YCPushVideoTexture implements YCMethodRequest{
        long streamId;
        int textureId;
        int width;
        int height;
        int rotation;
        long timestamp;
        float[] matrix;
        byte[] extraData;
        private final String TAG = "PushVideoTexture";
        public YCPushVideoTexture(final long streamId, int textureId, int width, int height, int rotation, long timestamp, float[] matrix, byte[] extraData){
            this.streamId = streamId;
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.timestamp = timestamp;
            this.matrix = matrix;
            this.extraData = extraData;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.PUSH_VIDEO_TEXTURE;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries only a stream id, public and final, under FORCE_KEY_FRAME.
     */
    public static class YCForceKeyFrame implements YCMethodRequest{
        public final long mStreamId;
        private final String TAG = "ForceKeyFrame";
        public YCForceKeyFrame(final long mStreamId){
            this.mStreamId = mStreamId;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.FORCE_KEY_FRAME;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    //结束自采集原始视频推流
    public static class YCStopRawVideoPublish implements YCMethodRequest{
        /**
         * Carries only a stream id under STOP_RAWVIDEO_PUBLISH.
         */
        private long mStreamId;
        private final String TAG = "StopRawVideoPublish";
        public YCStopRawVideoPublish(final long streamId){
           this.mStreamId = streamId;
        }
        public long getStreamId() { return mStreamId; }
        @Override
        public int getMethodId() {
            return YCMethodRequest.STOP_RAWVIDEO_PUBLISH;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    //开始自采集原始视频直播
    public static class YCStartRawVideoPublish implements YCMethodRequest{
        /**
         * Settings for raw video publishing: width, height, fps, kbps and three booleans named
         * isHard, isHEVC and isTextureExt; all fields are public final, so they are fixed once the
         * object is built.
         */
        public final int mWidth;
        public final int mHeight;
        public final int mFps;
        public final int mKbps;
        public final boolean mIsHard;
        public final boolean mIsHEVC;
        public final boolean mIsTextureExt;

        public final long mStreamId;
        private final String TAG = "StartRawVideoPublish";
        public YCStartRawVideoPublish(final long streamId, int width, int height, int fps, int kbps, boolean isHard, boolean isHEVC, boolean isTextureExt)
        {
            mStreamId = streamId;
            mWidth = width;
            mHeight = height;
            mFps = fps;
            mKbps = kbps;
            mIsHard = isHard;
            mIsHEVC = isHEVC;
            mIsTextureExt = isTextureExt;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.START_RAWVIDEO_PUBLISH;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    //结束摄像头推流
    public static class YCStopCameraPublish implements YCMethodRequest{
        /**
         * Carries only a stream id under STOP_CAMERA_PUBLISH.
         */
        private long mStreamId;
        private final String TAG = "StopCameraPublish";
        public YCStopCameraPublish(final long streamId){
            mStreamId = streamId;
        }
        public long getStreamId() { return mStreamId; }
        @Override
        public int getMethodId() {
            return YCMethodRequest.STOP_CAMERA_PUBLISH;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    //开始摄像头推流
    public static class YCStartCameraPublish implements YCMethodRequest{
        /**
         * Carries only a stream id under START_CAMERA_PUBLISH.
         */
        private long mStreamId;
        private final String TAG = "StartCameraPublish";
        public YCStartCameraPublish(final long streamId){
            mStreamId = streamId;
        }
        public long getStreamId() { return mStreamId; }
        @Override
        public int getMethodId() {
            return YCMethodRequest.START_CAMERA_PUBLISH;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries an RGBA frame push: data, timestamp, format, width, height and extra bytes. The
     * fields are public except the stream id, and isAsync is false.
     */
    public static class YCPushRGBAVideoData implements YCMethodRequest{
        private long mStreamId;
        public byte[] mData;
        public long mTimestampInMs;
        public int mFmtType;
        public int mWidth;
        public int mHeight;
        public byte[] mExtraData;
        private final String TAG = "PushRGBAVideoData";


        public YCPushRGBAVideoData(final long streamId, byte[] data, long ts,int fmt, int width, int height, byte[] otherExtraData){
              this.mStreamId = streamId;
              mData = data;
              mTimestampInMs = ts;
              mFmtType = fmt;
              mWidth = width;
              mHeight = height;
              mExtraData = otherExtraData;
        }

        public long getStreamId() { return mStreamId; }

        @Override
        public int getMethodId() {
            return YCMethodRequest.PUSH_RGBAVIDEO_DATA;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    public static class YCCloudStreamTaskModify implements YCMethodRequest{

        /**
         * Holds a HYConstant.CloudStreamTaskModifyReq by reference in a package-private field;
         * isAsync is false.
         */
        HYConstant.CloudStreamTaskModifyReq cloudStreamTaskModifyReq;

        public YCCloudStreamTaskModify(final HYConstant.CloudStreamTaskModifyReq params){
            cloudStreamTaskModifyReq = params;
        }


        public HYConstant.CloudStreamTaskModifyReq getCloudStreamTaskModifyReq(){
            return cloudStreamTaskModifyReq;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.CLOUDSTREAM_TASK_MODIFY;
        }

        @Override
        public String getTag() {
            return "YCCloudStreamTaskModify";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    public static class YCCloudStreamTaskModifyCommon implements YCMethodRequest{

        /**
         * Same pattern with a HYConstant.CloudStreamTaskModifyCommonReq under
         * CLOUDSTREAM_TASK_MODIFY_COMMON, also with isAsync false.
         */
        HYConstant.CloudStreamTaskModifyCommonReq cloudStreamTaskModifyCommonReq;

        public YCCloudStreamTaskModifyCommon(final HYConstant.CloudStreamTaskModifyCommonReq params){
            cloudStreamTaskModifyCommonReq = params;
        }

        public HYConstant.CloudStreamTaskModifyCommonReq getCloudStreamTaskModifyCommonReq(){
            return cloudStreamTaskModifyCommonReq;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.CLOUDSTREAM_TASK_MODIFY_COMMON;
        }

        @Override
        public String getTag() {
            return "YCCloudStreamTaskModifyCommon";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Describes a cloud mix: room id, anchor stream name, stream name, an int mix type, two
     * vectors of input descriptions, CDN info and output info, with the code held in a mutable
     * methodId.
     */
    public static class YCUpdateCloudMix implements YCMethodRequest{
        private int methodId = YCMethodRequest.UPDATE_CLOUD_MIX;
        private String roomId;
        private String anchorStreamName;
        private String streamName;
        private int cloudMixType;
        private Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfoVector;
        private Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfoVector;
        private HYConstant.CloudMixCdnInfo cdnInfo;
        private HYConstant.CloudMixOutputInfo outputInfo;

        public YCUpdateCloudMix(final String roomId, final String anchorStreamName, final String streamName, int cloudMixType, final Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfos, final Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfos,
                                HYConstant.CloudMixCdnInfo cdnInfo, HYConstant.CloudMixOutputInfo outputInfo){
            this.roomId = roomId;
            this.anchorStreamName = anchorStreamName;
            this.streamName = streamName;
            this.cloudMixType = cloudMixType;
            // Copies the caller's vector into a new Vector, or starts an empty one when null, so
            // getMediaInputInfo never returns null and later additions to the caller's vector do
            // not show here; the elements themselves are shared, not cloned.
            if(mediaInputInfos != null) {
                mediaInputInfoVector =  new Vector<>(mediaInputInfos);
            } else {
                mediaInputInfoVector =  new Vector<>();
            }
            // Same null-to-empty copy for the resource inputs: passing null yields a vector of
            // size 0.
            if(resourceInputInfos != null) {
                resourceInputInfoVector =  new Vector<>(resourceInputInfos);
            } else {
                resourceInputInfoVector =  new Vector<>();
            }

            this.cdnInfo = cdnInfo;
            this.outputInfo = outputInfo;
        }


        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }
        public String getRoomId() { return this.roomId; }
        /**
         * Returns the streamName field.
         */
        public String getStringName(){ return this.streamName; }
        public String getAnchorStreamName() { return this.anchorStreamName; }
        public int getCloudMixType(){ return this.cloudMixType;}
        public Vector<HYConstant.cloudMixMediaInputInfo> getMediaInputInfo() { return this.mediaInputInfoVector; }
        public Vector<HYConstant.cloudMixResourceInputInfo> getResourceInputInfo() { return this.resourceInputInfoVector; }
        public  HYConstant.CloudMixCdnInfo getCdnInfo() { return this.cdnInfo; }
        public  HYConstant.CloudMixOutputInfo getOutputInfo() { return this.outputInfo; }



        @Override
        public String getTag() {
            return "YCUpdateCloudMix";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries no payload; the code starts at STOP_CLOUD_MIX and can be changed through
     * setMethodId.
     */
    public static class YCStopCloudMix implements YCMethodRequest{
        private int methodId = YCMethodRequest.STOP_CLOUD_MIX;

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        @Override
        public String getTag() {
            return "YCStopCloudMix";
        }

        @Override
        public boolean isAsync() {
            return true;
        }


    }

    /**
     * Carries a stream name, anchor uid and stream id; methodId is a field but this class has no
     * setter, so it stays START_SIGNAL_STREAM.
     */
    public static class YCStartSignalStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_SIGNAL_STREAM;
        private String streamName;
        private long anchorUid;
        private long streamId;
        public YCStartSignalStream(final String streamName, long anchorUid, long streamId){
            this.streamName = streamName;
            this.anchorUid = anchorUid;
            this.streamId = streamId;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public String getStreamName() { return this.streamName; }
        public long   getAnchorUid() { return this.anchorUid; }
        public long getStreamId(){ return this.streamId;}

        @Override
        public String getTag() {
            return "YCStartSignalStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries only a stream id; methodId stays STOP_SIGNAL_STREAM because no setter exists.
     */
    public static class YCStopSignalStream implements YCMethodRequest{
        private int methodId = YCMethodRequest.STOP_SIGNAL_STREAM;
        private long streamId;
        public YCStopSignalStream(final long streamId){
            this.streamId = streamId;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public long getStreamId(){ return this.streamId;}


        @Override
        public String getTag() {
            return "YCStopSignalStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Sets a play code rate for a stream and url, with the code in a mutable methodId.
     */
    public static class YCSetPlayCodeRate implements YCMethodRequest{
        private int methodId = YCMethodRequest.SET_PLAY_CODE_RATE;
        private long streamId;
        private long codeRate;
        private byte[] url;

        /**
         * The argument order is streamId, url, codeRate, and codeRate is a long here.
         */
        public YCSetPlayCodeRate(final long streamId, byte[] url,long codeRate){
            this.streamId = streamId;
            this.codeRate = codeRate;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getStreamId(){ return this.streamId;}
        public long getCodeRate(){ return this.codeRate;}
        public byte[] getUrl(){ return this.url;}



        @Override
        public String getTag() {
            return "YCSetPlayCodeRate";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id and url; codeRate is a slot that starts at 0 and is written through
     * setCodeRate, and isAsync is false.
     */
    public static class YCGetPlayCodeRate implements YCMethodRequest{
        private int methodId = YCMethodRequest.GET_PLAY_CODE_RATE;
        private long streamId;
        private long codeRate;
        private byte[] url;

        public YCGetPlayCodeRate(final long streamId, byte[] url){
            this.streamId = streamId;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getStreamId(){ return this.streamId;}
        public void setCodeRate(long rate){ codeRate = rate; }
        public long getCodeRate(){ return this.codeRate;}
        public byte[] getUrl(){ return this.url;}



        @Override
        public String getTag() {
            return "YCGetPlayCodeRate";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries only a path byte array under INIT_DOWNLOAD.
     */
    public static class YCInitDownload implements YCMethodRequest{
        private int methodId = YCMethodRequest.INIT_DOWNLOAD;
        private byte[] path;

        public YCInitDownload(final byte[] path){
            this.path = path;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public byte[] getPath(){ return this.path;}


        @Override
        public String getTag() {
            return "YCStartDownload";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id, url bytes and an ip list under START_DOWNLOAD.
     */
    public static class YCStartDownload implements YCMethodRequest{
        private int methodId = YCMethodRequest.START_DOWNLOAD;
        private long streamID;
        private byte[] url;
        private List<String> flvIpList;



        /**
         * Takes a boxed Long and unboxes it into a long field, so passing null throws
         * NullPointerException here.
         */
        public YCStartDownload(final Long streamId, byte[] url, List<String> flvIpList){
            this.streamID = streamId;
            this.url = url;
            this.flvIpList = flvIpList;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public byte[] getUrl(){ return this.url;}
        public long getStreamID() {return streamID;}
        public List<String> getFlvIpList(){return flvIpList;}




        @Override
        public String getTag() {
            return "YCStartDownload";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id, url, pause flag and ip list under PASUE_DOWNLOAD.
     */
    public static class YCPauseDownload implements YCMethodRequest{
        private int methodId = YCMethodRequest.PASUE_DOWNLOAD;
        private long streamID;
        private byte[] url;
        private boolean isPause;
        private List<String> ips;

        public YCPauseDownload(final long streamID, byte[] url, final boolean bPause, final List<String> ips){
            this.streamID = streamID;
            this.url = url;
            this.isPause = bPause;
            this.ips = ips;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public byte[] getUrl(){ return this.url;}
        public boolean isPause(){ return isPause;}
        public long getStreamID() {return streamID;}
        public List<String> getIps(){return ips;}




        @Override
        public String getTag() {
            return "YCPauseDownload";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id and url under DELETE_DOWNLOAD.
     */
    public static class YCDeleteDownload implements YCMethodRequest{
        private int methodId = YCMethodRequest.DELETE_DOWNLOAD;
        private long streamId;
        private byte[] url;

        public YCDeleteDownload(final long streamId, byte[] url){
            this.streamId = streamId;
            this.url = url;
        }

        public int getMethodId() {
            return this.methodId;
        }

        public byte[] getUrl(){ return this.url;}
        public long getStreamID() {return this.streamId;}



        @Override
        public String getTag() {
            return "YCDeleteDownload";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    // 获取下载状态
    public static class YCDownloadGetState implements YCMethodRequest{
        /**
         * Carries a stream id and url; state is a slot that stays 0 until setState writes it, and
         * isAsync is false.
         */
        private int methodId = YCMethodRequest.DOWNLOAD_GET_STATE;
        private long state;
        private long streamId;
        private byte[] url;
        public YCDownloadGetState(final long streamId, byte[] url){
            this.streamId = streamId;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public byte[] getUrl(){ return this.url;}
        public void setState(long state){this.state = state;}
        public long getState(){ return this.state;}
        public long getStreamId(){ return this.streamId;}

        @Override
        public String getTag() {
            return "YCDownloadGetState";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }
    // 获取下载进度
    public static class YCDownloadGetSchedule implements YCMethodRequest{
        /**
         * Reports DOWNLOAD_GET_PROGRESS; percent is a slot that stays 0 until setPercent writes
         * it, and isAsync is false.
         */
        private int methodId = YCMethodRequest.DOWNLOAD_GET_PROGRESS;
        private long percent;
        private long streamId;
        private byte[] url;
        public YCDownloadGetSchedule(final long streamId, byte[] url){
            this.streamId = streamId;
            this.url = url;
        }
        public int getMethodId() {
            return this.methodId;
        }
        public byte[] getUrl(){ return this.url;}
        public void setPercent(long percent){this.percent = percent;}
        public long getPercent(){ return this.percent;}

        public long getStreamId(){return streamId;}

        @Override
        public String getTag() {
            return "YCDownloadGetSchedule";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Turns a path string into bytes under SET_REALTIME_CACHE_PATH.
     */
    public static class YCSetRealtimeCachePath implements YCMethodRequest{
        private int methodId = YCMethodRequest.SET_REALTIME_CACHE_PATH;
        private byte[] path;

        public YCSetRealtimeCachePath(String path){
            // String.getBytes uses the platform default charset, UTF-8 on Android, so a non-ASCII
            // character takes more than one byte; a null path throws NullPointerException.
            this.path = path.getBytes();
        }
        public int getMethodId() {
            return this.methodId;
        }
        public byte[] getPath(){ return this.path;}
        @Override
        public String getTag() {
            return "YCSetRealtimeCachePath";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries an app id, stream id and Integer config map under SET_PUBLISHER_CONFIGS; isAsync is
     * fixed at true, unlike YCSetConfigs.
     */
    public static class YCSetPublisherConfigs implements YCMethodRequest{
        private final String TAG = "SetPublisherConfigs";
        private int mAppId;
        private long mStreamId;
        private Map<Integer, Integer> mConfigs;

        public YCSetPublisherConfigs(int appId, long streamId, Map<Integer, Integer> configs) {
            mAppId = appId;
            mStreamId = streamId;
            mConfigs = configs;
        }

        public Map<Integer, Integer> getConfigs() {
            return mConfigs;
        }

        public int getAppId() {
            return mAppId;
        }

        public long getStreamId() {
            return mStreamId;
        }
        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_PUBLISHER_CONFIGS;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
    /**
     * Carries a stream id plus an int policy; the constructor takes streamId first, though the
     * fields are declared with policy first.
     */
    public static class YCRtmpFlowControlPolicy implements YCMethodRequest{
        private final String TAG = "YCRtmpFlowControlPolicy";
        int policy = 0;
        long streamId;
        public YCRtmpFlowControlPolicy(long streamId,int policy) {
            this.policy = policy;
            this.streamId = streamId;
        }
        public long getStreamId(){return streamId;}

        public int getPolicy(){return this.policy;}

        @Override
        public int getMethodId(){
            return YCMethodRequest.SET_RTMP_POLICY;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id and url bytes under SEND_RTMP_RECONNECTION.
     */
    public static class YCRtmpReconnection implements YCMethodRequest{
        private final String TAG = "YCRtmpReconnection";
        long streamId;
        byte[] url;
        public YCRtmpReconnection(long streamId, byte[] url) {
            this.streamId = streamId;
            this.url = url;
        }
        public long getStreamId(){return this.streamId;}

        public byte[] getUrl(){return this.url;}

        @Override
        public int getMethodId(){
            return YCMethodRequest.SEND_RTMP_RECONNECTION;
        }
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isAsync() {
            return true;
        }


    }

    /**
     *查询当前缓存时长
     */
    public static class YCGetRecordParams implements YCMethodRequest{
        /**
         * ParamsType has one constant, so getParamType returns 0 for any non-null type; param
         * stays 0 until setParam writes it.
         */
        private int methodId = YCMethodRequest.GET_RECORD_PARAMS;
        private long streamId;
        private long param;
        private ParamsType paramType;
        public YCGetRecordParams(long streamId, ParamsType paramType)
        {
            this.streamId = streamId;
            this.paramType = paramType;
        }

        public int getMethodId() {
            return this.methodId;
        }
        public void setMethodId(int newMethodId){
            methodId = newMethodId;
        }

        public long getStreamId() { return this.streamId; }
        public int getParamType(){ return this.paramType.ordinal(); }

        public void setParam(long value){ this.param = value; }
        public long getParam(){ return this.param; }

        public enum ParamsType {E_VOD_GET_CATCH_DURATION }



        @Override
        public String getTag() {
            return "YCGetRecordParams";
        }

        @Override
        public boolean isAsync() {
            return false;
        }
    }

    /**
     * Carries an app id, stream id, an auto flag, an fps switch count and a dstFps value under
     * GET_AUTO_STATICS_DATA, which is 0x111, or 273.
     */
    public static class YCGetAutoStaticsData implements YCMethodRequest{
        private int appid;
        public final long streamId;
        private int mAutoFlag;
        private int mFpsSwichtCnt;
        private int mDstFps;
        public YCGetAutoStaticsData(int appid, final long streamId, final int autoBit, final int fpsCnt, final int dstFps){
              this.appid = appid;
              this.streamId = streamId;
              mAutoFlag = autoBit;
              mFpsSwichtCnt = fpsCnt;
              mDstFps = dstFps;
        }
        public int getAppid(){return appid;}
        public long getStreamId(){return streamId;}
        public int getAutoFlag(){return mAutoFlag;}
        public int getFpsSwitchCnt(){return mFpsSwichtCnt;}
        public int getDstFps(){return mDstFps;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.GET_AUTO_STATICS_DATA;
        }

        @Override
        public String getTag() {
            return "YCGetAutoStaticsData";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a move from one stream id to another with a line id, code rate, play url as a
     * String, ip list, p2p map and auto bitrate int; the fields are package-private with no
     * getters.
     */
    public static class YCSwitchStream implements YCMethodRequest{
        long myStreamId;
        long targetStreamId;
        int lineId;
        int codeRate;
        String playUrl;
        List<String> flvIpList;
        Map<String,String>p2pMap;
        int autoBitrate;
        public YCSwitchStream(long myStreamId, long targetStreamId, int lineId,int codeRate, String playUrl,
                              List<String> flvIpList,Map<String,String>p2pMap,int autoBitrate){
            this.myStreamId = myStreamId;
            this.targetStreamId = targetStreamId;
            this.lineId = lineId;
            this.codeRate = codeRate;
            this.playUrl = playUrl;
            this.flvIpList = flvIpList;
            this.p2pMap = p2pMap;
            this.autoBitrate = autoBitrate;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.SWITCH_STREAM;
        }

        @Override
        public String getTag() {
            return "SwitchStream";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a stream id and a map from Integer to HYLivePlayer.HyAutoBitrateStreamParam, both
     * package-private and without getters.
     */
    public static class YCUpdateAutoBitrateStreams implements YCMethodRequest{
        long streamId;
        Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> streams;
        public YCUpdateAutoBitrateStreams(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> streams){
            this.streamId  = streamId;
            this.streams = streams;
        }

        @Override
        public int getMethodId() {
            return YCMethodRequest.UPDATE_AUTO_BITRATE_STREAMS;
        }

        @Override
        public String getTag() {
            return "UpdateAutoBitrateStreams";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a room id and a mute flag under MUTE_ALL_USER.
     */
    public static class YCVoiceRoomMuteAllUser implements YCMethodRequest {
        private long mRoomId;
        private boolean mMute;
        public YCVoiceRoomMuteAllUser(final long roomId, final boolean mute){
            this.mRoomId = roomId;
            this.mMute = mute;
        }
        public long getRoomId(){return mRoomId;}
        public boolean getIsMute(){return mMute;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.MUTE_ALL_USER;
        }
        @Override
        public String getTag() {
            return "YCVoiceRoomMuteAllUser";
        }
        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a room id, uid, session id and mute flag under MUTE_SPECIFIC_USER; the three ids are
     * all longs, so their argument order matters.
     */
    public static class YCVoiceRoomMuteSpecificUser implements YCMethodRequest {
        private long mRoomId;
        private long mUid;
        private long mSessionId;
        private boolean mMute;
        public YCVoiceRoomMuteSpecificUser(final long roomId, final long uid, final long sessionId, final boolean mute){
            this.mRoomId = roomId;
            this.mUid = uid;
            this.mSessionId = sessionId;
            this.mMute = mute;
        }

        public long getRoomId(){return mRoomId;}
        public long getUid(){return mUid;}
        public long getSessionId(){return mSessionId;}
        public boolean getIsMute(){return mMute;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.MUTE_SPECIFIC_USER;
        }
        @Override
        public String getTag() {
            return "YCVoiceRoomMuteSpecificUser";
        }
        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a room id and stream id under LEAVE_MEDIA_PROXY.
     */
    public static class YCLeaveMediaProxy implements YCMethodRequest {
        private long mRoomId;
        private long mStreamId;
        public YCLeaveMediaProxy(final long roomId, final long streamId){
            this.mRoomId = roomId;
            this.mStreamId = streamId;
        }

        public long getRoomId(){return mRoomId;}
        public long getStreamId(){return mStreamId;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.LEAVE_MEDIA_PROXY;
        }
        @Override
        public String getTag() {
            return "YCLeaveMediaProxy";
        }
        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a room id, stream id and a HYConstant.HYVoiceRoomLoginConfig; that config is
     * returned by getVoiceRoomDownStreamConfig.
     */
    public static class YCGetMediaProxy implements YCMethodRequest {
        private long mRoomId;
        private long mStreamId;
        private HYConstant.HYVoiceRoomLoginConfig mConfig;
        public YCGetMediaProxy(final long roomId, final long streamId, final HYConstant.HYVoiceRoomLoginConfig config){
            this.mRoomId = roomId;
            this.mStreamId = streamId;
            this.mConfig = config;
        }

        public long getRoomId(){return mRoomId;}
        public long getStreamId(){return mStreamId;}
        public HYConstant.HYVoiceRoomLoginConfig getVoiceRoomDownStreamConfig(){return mConfig;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.GET_MEDIA_PROXY;
        }
        @Override
        public String getTag() {
            return "YCGetMediaProxy";
        }
        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Wraps one HYConstant.HYVoiceRoomConfig by reference under SET_VOICE_ROOM_CONFIG.
     */
    public static class YCSetVoiceRoomConfig implements YCMethodRequest {
        private HYConstant.HYVoiceRoomConfig voiceRoomConfigConfig;
        public YCSetVoiceRoomConfig(final HYConstant.HYVoiceRoomConfig config){
            this.voiceRoomConfigConfig = config;
        }

        public HYConstant.HYVoiceRoomConfig getVoiceRoomConfig(){return voiceRoomConfigConfig;}
        @Override
        public int getMethodId() {
            return YCMethodRequest.SET_VOICE_ROOM_CONFIG;
        }
        @Override
        public String getTag() {
            return "YCSetVoiceRoomConfig";
        }
        @Override
        public boolean isAsync() {
            return true;
        }
    }

    /**
     * Carries a room id and a start flag under OPEN_AUDIO_UPLOAD_CHANNEL.
     */
    public static class YCOpenAudioUploadChannel implements YCMethodRequest {
        private long mRoomId;
        private boolean mIsStart;
        public YCOpenAudioUploadChannel(final long roomId, final boolean isStart){
            this.mRoomId = roomId;
            this.mIsStart = isStart;
        }

        public long getRoomId(){return mRoomId;}
        public boolean getIsStart(){return mIsStart;}

        @Override
        public int getMethodId() {
            return YCMethodRequest.OPEN_AUDIO_UPLOAD_CHANNEL;
        }

        @Override
        public String getTag() {
            return "YCOpenAudioUploadChannel";
        }

        @Override
        public boolean isAsync() {
            return true;
        }
    }
}

package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.yyproto.HPMarshaller;

public class MediaInvoke {

    /**
     * Carries the create-time settings: signal port, app id, client and monitor info, and a
     * storage path. Strings are marshalled as length-prefixed byte arrays through pushBytes.
     */
    public static class MIECreate extends HPMarshaller
    {
        /**
         * Event codes come from MediaInvokeEventType; this field is what marks the bytes as a
         * create event.
         */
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
            // The evtType int always goes first, so the receiver can pick the layout of the rest;
            // every field after it must be pushed in this exact order and width.
            pushInt(evtType);
            pushInt(this.signalPort);
            pushInt(this.appId);

            // getBytes() uses the platform default charset, so non-ASCII text is encoded as that
            // charset gives it. A null signalClientInfo, monitorReportInfo, or any of their string
            // fields throws NullPointerException here, before anything is returned.
            pushBytes(signalClientInfo.appSrc.getBytes());
            pushBytes(signalClientInfo.appUa.getBytes());
            pushInt(signalClientInfo.runEnv);


            pushBytes(monitorReportInfo.appName.getBytes());
            pushBytes(monitorReportInfo.reportUrl.getBytes());
            pushBytes(monitorReportInfo.configUrl.getBytes());

            // A null externalStorageDir throws NullPointerException here, though the constructor
            // accepted it.
            pushBytes(this.externalStorageDir.getBytes());
            // Calling marshall() a second time on the same instance pushes every field again after
            // the first set; build a fresh object for each send.
            return super.marshall();
        }
    }
    /**
     * Prepare event: ids as 64-bit values, network info as 32-bit ints, and a cookie with a 32-bit
     * length prefix via pushBytes32.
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
            // mIsp is written before networkType here, while the constructor takes networkType
            // last; the order on the wire is the one set by marshall(), not the parameter order.
            pushInt(wanIp);
            pushInt(mIsp);
            pushInt(networkType);
            // The cookie goes last because its length varies; fixed-width fields before it keep
            // fixed offsets.
            pushBytes32(cookie);
            return super.marshall();
        }

    }
    public static class MIEJoinChannel extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_JOIN_CHANNEL;
        private boolean bJoin = false;
        private long uid = 0;
        private long topSid = 0;
        private long subSid = 0;
        public MIEJoinChannel(boolean bJoin, long uid, long topSid, long subSid){
            this.bJoin = bJoin;
            this.uid = uid;
            this.topSid = topSid;
            this.subSid = subSid;
        }
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            // bJoin goes before the ids; keep the order bool, uid, topSid, subSid.
            pushBool(bJoin);
            pushInt64(uid);
            pushInt64(topSid);
            pushInt64(subSid);
            return super.marshall();
        }

    }
    public static class MIESwitchVoice extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_SWITCH_VOICE;
        private boolean enable = false;
        public MIESwitchVoice(boolean enable) {
            this.enable = enable;
        }


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushBool(enable);
            return super.marshall();
        }
    }
    /**
     * Same as MIESwitchVoice but for one user: the uid is written before the flag.
     */
    public static class MIESwitchVoiceByUid extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_SWITCH_VOICE_BY_UID;
        private long uid = 0;
        private boolean enable = false;
        public MIESwitchVoiceByUid(long uid, boolean enable) {
        	this.uid = uid;
            this.enable = enable;
        }


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(uid);
            pushBool(enable);
            return super.marshall();
        }
    }
    public static class MIEChangeSubChannel extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_CHANGE_SUB_CHANNEL;
        private long subSid = 0;
        private long parentSid = 0;

        public MIEChangeSubChannel(long subSid, long parentSid) {
            this.subSid = subSid;
            this.parentSid = parentSid;
        }
        @Override
        public byte[] marshall() {
            pushInt(evtType);
            // subSid is written before parentSid, the same order as the constructor.
            pushInt64(subSid);
            pushInt64(parentSid);
            return super.marshall();
        }
    }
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
     * Login event. The wire order differs from the constructor: groupId and sponsorUid come before
     * the token, and the token goes last because it is the only variable-length field.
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
            // pushBytes32 gives the token a 32-bit length prefix, unlike the strings in MIECreate,
            // which use pushBytes.
            pushBytes32(token);
            return super.marshall();
        }
    }
    /**
     * Carries only the event code, no payload.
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
     * appId and the three counters are 32-bit; streamId is 64-bit and sits second after appId.
     */
    public static class MIEGetAutoStaticsData extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_GET_AUTO_STATICS_DATA;

        private int appId = 0;
        private long streamId = 0;
        private int autoFlag = 0;
        private int fpsSwitchCnt = 0;
        private int dstFps = 0;

        public MIEGetAutoStaticsData(int appId, long streamId, int autoFlag, int fpsSwitchCnt, int dstFps) {
            this.appId = appId;
            this.streamId = streamId;
            this.autoFlag = autoFlag;
            this.fpsSwitchCnt = fpsSwitchCnt;
            this.dstFps = dstFps;
        }

        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt(appId);
            pushInt64(streamId);
            pushInt(autoFlag);
            pushInt(fpsSwitchCnt);
            pushInt(dstFps);
            return super.marshall();
        }
    }
    /**
     * The record request puts the businessId bytes between appId and mode, so the fields after it
     * do not sit at fixed offsets.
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
            // recordUidSet is a long[] passed to pushIntArray; the element width on the wire is
            // whatever that method writes for a long array.
            pushIntArray(recordUidSet);
            return super.marshall();
        }
    }
    /**
     * Both ids are 64-bit; userGroupId goes first, the same as MIEOpenStream.
     */
    public static class MIECloseStream extends HPMarshaller
    {

        public MIECloseStream(long userGroupId, long streamId) {
            this.userGroupId = userGroupId;
            this.streamId = streamId;
        }

        public final int evtType = MediaInvokeEventType.MIET_CLOSE_STREAM;

        private long userGroupId = 0;
        private long streamId = 0;


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(userGroupId);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * The ids here are public, unlike in MIECloseStream, so callers can read or change them before
     * marshall().
     */
    public static class MIEOpenStream extends HPMarshaller
    {
        public MIEOpenStream(long userGroupId, long streamId) {
            this.userGroupId = userGroupId;
            this.streamId = streamId;
        }

        public final int evtType = MediaInvokeEventType.MIET_OPEN_STREAM;

        public long userGroupId = 0;
        public long streamId = 0;


        @Override
        public byte[] marshall() {
            pushInt(evtType);
            pushInt64(userGroupId);
            pushInt64(streamId);
            return super.marshall();
        }
    }

    /**
     * viewCtx is sent as a 64-bit value, wide enough to hold a native handle.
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
     * Layout matches MIERemoveView; only the event code differs.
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

    public static class MIELeaveStream extends HPMarshaller
    {
        public final int evtType = MediaInvokeEventType.MIET_LEAVE_STREAM;

        private long userGroupId = 0;
        private long streamId = 0;
        private byte[] streamName = null;

        /**
         * The name is turned into bytes at construction time with the default charset, so a null
         * name throws here, not in marshall().
         */
        public MIELeaveStream(long userGroupId, long streamId, String streamName) {
            this.userGroupId = userGroupId;
            this.streamId = streamId;
            this.streamName = streamName.getBytes();
        }
        @Override
        public byte[] marshall()
        {
            pushInt(evtType);
            pushInt64(userGroupId);
            pushInt64(streamId);
            // The name uses a 32-bit length prefix and goes last, after the two fixed 64-bit ids.
            pushBytes32(streamName);
            return super.marshall();
        }
    }

    /**
     * Plain holder pairing an event code with its payload. It starts as MIET_INVALID with a
     * one-byte array, so data is never null by default.
     */
    public static class MediaInvokeEvent
    {
        public int evtType = MediaInvokeEventType.MIET_INVALID;
        public byte[] data = new byte[1];
    }

    /**
     * Event codes shared with the receiving side. The values are not in ascending order and leave
     * gaps (19, 25 are unused here), so pick a new value by checking it against every existing
     * one, not by counting from the last line. Changing an existing value breaks the agreement
     * with the receiver.
     */
    public static class MediaInvokeEventType
    {
        /**
         * Zero marks an event that was never set.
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
     * Corner codes 0 to 3 for placing a watermark, counted from the left-top corner.
     */
    public static class WaterMarkOrig
    {
        public static final int OrigLeftTop = 0;
        public static final int OrigLeftBottom = 1;
        public static final int OrigRightTop = 2;
        public static final int OrigRightBottom = 3;
    }

}

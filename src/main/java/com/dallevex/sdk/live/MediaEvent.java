/*
 * Defines the event objects a live-media SDK receives, each read from a byte buffer. evtType holds
 * the integer codes that tag events. Each event class extends MediaBaseEvent and sets mEvtType in
 * its constructor. Its unmarshall hands the buffer to the base class first, then pops its own
 * fields in a fixed order that must match the sender's layout. toString renders the decoded fields
 * for logging. Plain holder classes such as StreamStat, ChatTextItem, OneVideoSei,
 * HYStreamDelayStatics and RoomUserInfo carry the repeated records nested inside some events.
 */
package com.dallevex.sdk.live;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Only a namespace: every type is a static nested class, so callers name them as MediaEvent.X and
 * no MediaEvent instance is needed to create one.
 */
public class MediaEvent {
    /**
     * Connection-state codes for link events. MET_CONNECT (0) is the value the P2P, video and
     * audio link-status events hold in logined before unmarshall overwrites it. These four fields
     * are not final, so any code can reassign them at run time.
     */
    static public int MET_CONNECTED = 1;
    static public int MET_DISCONNECTED = 2;
    static public int MET_CONNECT = 0;
    static public int MET_SERVER_REJECT = 3;

    /**
     * Type codes stored in mEvtType by the event constructors below; a dispatcher can compare
     * against these to choose the class. The codes are unique in this table, and unmarshall never
     * checks them against the buffer.
     */
    public static class evtType {
        static public final int MET_MEDIA_STAT = 153; //统计数据
        static public final int MET_INIT_RESULT = 161;  //多媒体初始化结果
        static public final int MET_TRANS_TIME_INFO = 806;
        static public final int MET_RECORDER_STATUS = 804;  //启动录制返回码
        static public final int MET_RECORDER_RECORD = 805;
        static public final int MET_ROOM_USER_CHANGE = 713;  //上下麦事件
        static public final int MET_MP_KICK_USER = 712;  //踢人
        static public final int MET_MP_PUBLISH_STATUS = 714;  //发布流状态
        static public final int MET_MP_PUBLISH_READY = 711;  //发布成功
        static public final int MET_MP_LOGIN_STATUS = 710;  //登录结果
        static public final int MET_MIX_AUDIO_VOLUME = 703;  //音量信息
        static public final int MET_CLOUDSTREAM_TASK_RES = 700;  //转码服务器通知
        static public final int MET_DECODED_AUDIO_DATA = 502;  //解码后音频数据
        static public final int MET_DECODED_VIDEO_DATA = 501;  //解码后视频数据
        static public final int MET_VIDEO_REQUIRE_AN_IFRAME = 500;  //请求I帧通知
        static public final int MET_LOGIN_VERIFY_STATUS = 200;
        static public final int MET_VIDEO_STAGE_TIME = 201;  //关键点统计
        static public final int MET_CLOUD_MIX_RES = 202;  //云端混流回报结果
        static public final int MET_HYSTREAM_DELAY = 203;  //同步通知业务层解码信息
        static public final int MET_HYSTREAM_SERVERTIME_SYNC = 204;  //服务器时间同步通知
        static public final int MET_NOTIFY_DYN_CONFIG = 205;  //上报全局配置消息
        public static final int MET_CDN_FLOW = 206;  //cdn流量回调
        static public final int MET_META_DATA = 100;  //媒体统计数据
        public static final int MET_AUDIO_STREAM_STARTED = 105;  //语音流开始通知
        public static final int MET_AUDIO_STREAM_STOPPED = 106;  //语音流结束通知
        static public final int MET_VIDEO_UPLINK_LOSS_RATE = 129;  //视频上行丢包率
        public static final int MET_PER_SEC_VIDEO_P2P_STAT = 144;  //p2p统计数据
        public static final int MET_ANCHOR_BROADCAST_DATA = 143;
        public static final int MET_AUDIO_CAPTURE_ERROR = 145;
        public static final int MET_AUDIO_RENDER_ERROR = 146;
        public static final int MET_SIGNAL_BROADCAST = 148;  //信令透传
        public static final int MET_NOTIFY_INNER_COMMAND = 147;  //发送内部命令给业务，以做相应操作
        public static final int MET_MEDIA_TO_SIGNAL = 113;  //从视频提供信令模块包
        public static final int MET_VIDEO_DYNAMIC_BITRATE = 150;
        public static final int MET_APP_UPLINK_FLOW = 151;  //app上下行流量
        public static final int MET_VIDEO_STREAM_RETRY = 167;  //流发布重试
        public static final int MET_NO_AVAILABLE_VP = 166;  //拉不到vp事件通知，无相应节点等
        public static final int MET_VIDEO_CODE_TYPE = 168;  //视频编码参数变更事件
        public static final int MET_VIDEO_SEND_ABNORMALITY = 169;  //发送异常统计
        public static final int MET_SERVER_RECORD_RES = 149;  //服务器录制回报
        public static final int MET_CHAT_TEXT = 133;  //文字消息
        public static final int MET_MEDIA_SIGNAL_PING = 152;
        public static final int MET_VIDEO_FRAME_LOSS = 103;  //跳帧信息
        public static final int MET_NO_VIDEO = 101;  //设备后台或其他原因无视频原因
        public static final int MET_AUDIO_STATE = 116;  //音频信息
        public static final int MET_VIDEO_RENDER_STATUS = 117;  //视频渲染状态
        public static final int MET_AUDIO_LINK_STATUS = 104;  //语音链接状态
        public static final int MET_AUDIO_LINK_STATICS = 131;  //连麦状态统计
        public static final int MET_NOTIFY_AUDIO_QUALITY = 132;
        public static final int MET_VIDEO_STREAM_ARRIVED = 109;  //视频流通知
        public static final int MET_VIDEO_STREAM_CLOSED = 110;  //视频流关闭通知
        public static final int MET_SETVPLIST_RESULT = 173;
        public static final int MET_VIDEO_LINK_STATUS = 108;  //视频链接状态
        public static final int MET_VIDEO_PUBLISH_STATUS = 128;  //视频发布状态
        public static final int MET_VIDEO_PUBLISHER_META_DATA = 159;
        public static final int MET_VIDEO_SIZE = 154;
        public static final int MET_VIDEO_CODERATE_LEVELS = 114;  //码率通知
        public static final int MET_VIDEO_CODERATE_CHANGED = 115;  //码率通知
        public static final int MET_ENCODED_AUDIO_DATA = 504;  //编码后音频数据
        public static final int MET_ENCODED_VIDEO_DATA = 503;  //编码后视频数据

        public static final int MET_VIDEO_TIME_STAT = 164;

        public static final int MET_VIDEO_DL_LOSS_RATE = 111;  //视频下行丢包率

        public static final int MET_SIGNAL_STREAM_DATAS = 750;  //信令stream信令返回通知
        public static final int MET_SIGNALSTREAM_REQ_STATUS = 751;  //信令stream信令请求状态通知

        public static final int MET_VIDEO_DECODER = 130;
        public static final int MET_DECODE_SLOW = 102;
        public static final int MET_P2P_LINK_STATUS = 171;
        public static final int MET_TEST_TRANSPORT_THREAD = 170;
        public static final int MET_MEDIA_SDK_READY = 127; //sdk ready back
        public static final int MET_PUBLISH_READY = 172;
        public static final int MET_FLV_OVER_HTTP_STATUS = 140;
        public static final int MET_FLV_PROXY_ADDR = 141;

        public static final int MET_VIDEO_LIVE_NOTIFY = 112;
        public static final int MET_VIDEO_STREAM_STARTED = 118;

        public static final int MET_VIDEO_CODE_RATE_LEVEL_SUGGEST = 119;

        public static final int MET_AUDIO_SPEAKER_STOP_MIC = 134;

        public static final int MET_VOD_PLAYER_STATE_CHANGE = 177;  //播放器状态变化
        public static final int MET_VOD_PLAYER_BUFFERING_CHANGE = 178;  //播放器缓冲进度
        public static final int MET_VOD_PLAYER_TOTAL_TIME = 179;  //播放器总时长
        public static final int MET_VOD_PLAYER_PLAYED_TIME_CHANGE = 180;  //播放器已经播放时长
        public static final int MET_VOD_PLAYER_CACHE_TIME_CHANGE = 181;  //播放器缓存时长
        public static final int MET_VOD_PLAYER_VIDEO_SIZE = 182;  //视频尺寸
        public static final int MET_VOD_PLAYER_VIDEO_STREAM_STATUS = 183;  //视频流是否正常
        public static final int MET_VOD_PLAYER_AUDIO_STREAM_STATUS = 184;  //音频流是否正常
        public static final int MET_VOD_PLAYER_ERROR = 185;  //播放器错误报告
        public static final int MET_VOD_PLAYER_VIDEO_ROTATE_ANGLE = 187;  //视频旋转角度
        public static final int MET_VOD_PLAYER_CACHE_ROM_TIME = 188;  //播放过程中超过缓存时长
        public static final int MET_PLAYER_RENDER_INFO = 803;
        public static final int MET_SWITCHING_STATE = 190;  //低延时流切换
        public static final int MET_SWITCHING_TYPES = 191;  //低延时流切换
        public static final int MET_PLAY_TYPE = 192;  //拉流方式
        public static final int MET_SWITCH_STREAM_RESULT = 820;  //主动切流后返回是否成功
        public static final int MET_START_AUTO_STREAM_SWITCH = 821; //开始自动切流
        public static final int MET_AUDIO_VOLUME = 107;
        public static final int MET_AUDIO_CAPTURE_VOLUME = 160;
        public static final int MET_AUDIO_RENDER_VOLUME = 155; //混音后
        public static final int MET_AUDIO_DIAGNOSE_RESULT = 162;
        public static final int MET_AUDIO_PLAYBACK = 165;
        public static final int MET_AUDIO_OTG_USB_PLUG = 176;
        public static final int MET_AUDIO_BLUETOOTH_PLUG = 175;
        public static final int MET_AUDIO_HEADSET_PLUG = 174;
        public static final int MET_UPLOAD_TEST_REPORT = 807; //视频流上传通道自检测试结果
        public static final int MET_RTMP_RECONNETION = 198;
        public static final int MET_RTMP_PUBLISH_STATUS = 197;  //rtmp 发布状态
        public static final int MET_DOWNLOAD_STATE = 800;
        public static final int MET_DOWNLOAD_PROGRESS = 801;
        public static final int MET_DOWNLOAD_TYPES = 802;
        public static final int MET_VIDEO_NOHARDDECODER = 163;
        public static final int MET_AUDIO_OTG_USB_RECONNECT_RESULT = 300;

        public static final int MET_ENCODED_VIDEO_ERROR = 505; //编码视频失败
    }

    /**
     * Command codes grouped apart from evtType, so their small values live in a separate number
     * space from the event codes.
     */
    public static class MediaInnerCommandType {
        static public final int kMediaCmd_StopVideoPublish = 1;
        static public final int kMediaCmd_StopAudioPublish = 2;

    }

    /**
     * Periodic statistics for one uid: a flat int-to-int stat map, then a per-stream map of such
     * maps keyed by stream id, then stream name, host, bit rate, interval, URL and id.
     */
    public  static class METMediaStat extends MediaBaseEvent {
        public int statType = 0;
        public long uid = 0;
        /**
         * Starts as an empty map so toString works on an event that was never unmarshalled;
         * unmarshall replaces it with the map popMap returns.
         */
        public Map<Integer, Integer>  statMap = new HashMap<Integer, Integer>();
        /**
         * Filled in place by unmarshall rather than replaced, so it keeps any entries already
         * present on this instance.
         */
        public Map<Long, StreamStat> streamMap = new HashMap<Long, StreamStat>();
        public String     streamName;
        public String     streamHost;
        public int        m_bitRate; //文件或IP直播ts的码率max(视频，音频)
        public int        m_timeInterval; //文件或IP直播ts时间
        public String     streamUrl; //rtmp地址或ts
        public long       m_streamID;

        public METMediaStat() {
            mEvtType = MediaEvent.evtType.MET_MEDIA_STAT;
        }

        @Override
        public void unmarshall(byte[] data) {
            // The base class reads its part of the buffer first; every pop below continues from
            // where it stopped, so this call must stay first.
            super.unmarshall(data);

            // Wire order here is statType, uid, statMap, the stream block, then the strings and
            // numbers; moving any pop shifts every later field.
            statType = popInt();
            uid = popInt64();
            statMap = popMap(Integer.class, Integer.class);

            // The stream block is a count followed by that many (id, map) pairs. For mapSize 2 the
            // reads are id, map, id, map; a count of zero or below reads nothing.
            int mapSize = popInt();
            for (int i=0; i<mapSize; ++i) {
                StreamStat streamStat = new StreamStat();
                long streamId = popInt64();
                streamStat.dataMap = popMap(Integer.class, Integer.class);
                // HashMap.put means a stream id that appears twice keeps only the later map.
                streamMap.put(streamId, streamStat);
            }
            // streamName, streamHost and streamUrl use the String16 form while other events use
            // popString32; the width belongs to the layout and must match the sender's.
            streamName = popString16();
            streamHost = popString16();
            m_bitRate = popInt();
            m_timeInterval = popInt();
            streamUrl = popString16();
            // The stream id is the final field, so it sits after all variable-length parts and is
            // read only once they have all been consumed.
            m_streamID = popInt64();
        }


        @Override
        public String toString() {
            // Builds the line by string concatenation. With statType 1, uid 7 and statMap {3:9} it
            // starts "statType 1 uid 7 statMap(3:9 ) streamMap(".
            String result = "statType " + statType + " uid " + uid + " statMap(";
            Iterator it = statMap.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                result += (entry.getKey() + ":" + entry.getValue() +" ");
            }
            result += ") streamMap(";

            it = streamMap.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // The raw Iterator yields Object values, so each one is cast back to StreamStat
                // before its own toString is called.
                result += (entry.getKey() + ":" + ((StreamStat)entry.getValue()).toString() +" ");
            }
            // Only bit rate, interval and stream id follow the maps in this text; the name, host
            // and URL strings are not appended.
            result += (" bitRate:" + m_bitRate + " timeInterval:" + m_timeInterval +" streamID:" + m_streamID + ") ");
            return result;
        }
    }

    /**
     * One stream's counters inside METMediaStat.streamMap; unmarshall assigns dataMap directly,
     * and the initial empty map only matters for an instance that is never filled.
     */
    public static class StreamStat {
        public Map<Integer, Integer>  dataMap = new HashMap<Integer, Integer>();
        public String toString(){
            // For dataMap {1:5, 2:8} the result is "dataMap[1:5 2:8 ] "; HashMap iteration order
            // decides which entry comes first.
            String result = "dataMap[";
            Iterator it = dataMap.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                result += (entry.getKey() + ":" + entry.getValue() + " ");
            }
            result += "] ";
            return result;
        }
    }

    /**
     * Not a MediaBaseEvent and has no unmarshall; statMap starts null, so it must be assigned
     * before toString or the entrySet call throws NullPointerException.
     */
    public static class METStreamStat {
        public Map<Integer, Integer>  statMap;
        public String toString(){
            String result = "";
            Iterator it = statMap.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                result += (entry.getKey() + ":" + entry.getValue() + " ");
            }
            return result;
        }
    }


    //多媒体音视频初始化状态
    public static  class METInitResult extends  MediaBaseEvent{
        /**
         * Set from a single popBool after the base fields; until unmarshall runs it is false.
         */
        public boolean succ;
        public METInitResult(){
            mEvtType = MediaEvent.evtType.MET_INIT_RESULT;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            succ = popBool();
        }
        @Override
        public String toString(){
            return "init succ: "+succ;
        }
    }

    //音频资源采集失败通知
    public static  class METAudioCapture extends  MediaBaseEvent {
        /**
         * Carries the uid whose capture failed and an error code, read in that order: an int64
         * then an int.
         */
        public  long uid = 0;
        public int errorType = 0;
        public METAudioCapture(){
            mEvtType = MediaEvent.evtType.MET_AUDIO_CAPTURE_ERROR;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid = popInt64();
            errorType = popInt();
        }

        @Override
        public String toString(){
            return "uid: " + uid + "errorType: " + errorType;
        }
    }

    //信令数据广播
    public static class MEtSignalBroadcast extends MediaBaseEvent {
        /**
         * A signalling message passed through the media layer: ids and session numbers, then a raw
         * payload.
         */
        public int msgId = 0;
        public int from = 0;
        public long sid = 0;
        public long subSid = 0;
        public byte[] data;

        public MEtSignalBroadcast(){
            mEvtType = MediaEvent.evtType.MET_SIGNAL_BROADCAST;
        }

        @Override
        public void unmarshall(byte[] buf) {
            super.unmarshall(buf);
            msgId = popInt();
            from = popInt();
            sid = popInt64();
            subSid = popInt64();
            // The payload is the last field read, and toString leaves it out.
            data = popBytes32();
        }
        @Override
        public String toString() {
            return "msgId: " + msgId  + " from: " + from + " sid: " + sid + " subSid: " + subSid;
        }
    }

    public static class METAnchorBroadcastData extends MediaBaseEvent {
        /**
         * Per-stream data from an anchor: three int64 ids, then an int-keyed int map and an
         * int-keyed string map.
         */
        public long uid = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public Map<Integer, Integer>  intDatas;
        public Map<Integer, String> strDatas;
        /**
         * Package-private constructor, so code outside com.dallevex.sdk.live cannot create this
         * event directly.
         */
        METAnchorBroadcastData(){
            mEvtType = MediaEvent.evtType.MET_ANCHOR_BROADCAST_DATA;
            intDatas = new HashMap<Integer, Integer>();
            strDatas = new HashMap<Integer, String>();
        }
        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            uid = popInt64();
            userGroupId = popInt64();
            streamId = popInt64();
            // The maps made in the constructor are emptied and then swapped for the ones popMap
            // returns. Anyone still holding the old references sees empty maps, not the new data.
            intDatas.clear();
            strDatas.clear();
            intDatas = popMap(Integer.class, Integer.class);
            strDatas = popMap(Integer.class, String.class);
        }

        @Override
        public String toString() {
            String result = "uid:" + uid + " userGroupId:" + userGroupId + " streamId:" + streamId;
            // Appends entries as " key:value,". The string map quotes its values, so {2:"a"}
            // renders as ` 2:"a",`.
            for (Map.Entry entry : intDatas.entrySet()) {
                result += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            for (Map.Entry entry : strDatas.entrySet()) {
                result += " " +(entry.getKey() + ":\"" + (String)entry.getValue() +"\",");
            }
            return result;
        }
    }

    public static class METMediaInnerCmd extends MediaBaseEvent {
        /**
         * An inner command for the business layer plus the stream it targets, read as one int then
         * one int64.
         */
        public int  command = 0;
        public long streamId = 0;
        public METMediaInnerCmd(){
            mEvtType = MediaEvent.evtType.MET_NOTIFY_INNER_COMMAND;
        }

        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            command  = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString()
        {
            return "command: " + command + " streamId:" + streamId;
        }
    }

    /**
     * Link status for p2p. Its constructor sets the type to the MET_P2P_LINK_STATUS evtType
     * constant.
     */
    public static class METP2PLinkStatus extends MediaBaseEvent  {
        public int appId = 0;
        public int logined = 0; //0:登陆中，1：登陆成功，2：登陆失败
        public int ip = 0;
        public short port = 0;

        /**
         * logined starts at MET_CONNECT (0) so a freshly built event reads as connecting until
         * unmarshall sets the real state.
         */
        public METP2PLinkStatus() {
            mEvtType = MediaEvent.evtType.MET_P2P_LINK_STATUS;
            logined = MediaEvent.MET_CONNECT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            appId  = popInt();
            logined = popInt();
            ip = popInt();
            // port is a Java short, so ports above 32767 read back negative: 40000 is held as
            // -25536 and can be restored with port & 0xFFFF.
            port = popShort();
        }

        @Override
        public String toString() {
            return "appId: " + appId  + " logined: "  + logined + " ip: " + ip + " port: " + port;
        }
    }

    public static class METVideoDecoderInfo extends MediaBaseEvent  {
        /**
         * Decoder information for a stream: group id and stream id as int64, then a type int.
         */
        public long   userGroupId = 0;
        public long   streamId = 0;
        public int    type = 0;
        public METVideoDecoderInfo(){
            mEvtType = MediaEvent.evtType.MET_VIDEO_DECODER;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId    = popInt64();
            type = popInt();
        }
        @Override
        public String toString() {
            return "userGroupId: " + userGroupId  + " streamId: "  + streamId + " type: " + type;
        }
    }

    public static class METMediaSdkReady extends MediaBaseEvent  {
        /**
         * Readiness of the media SDK for a session/sub-session pair, with state as the last int.
         */
        public long sid = 0;
        public long subsid = 0;
        public int state = 0; //状态
        public METMediaSdkReady(){
            mEvtType = MediaEvent.evtType.MET_MEDIA_SDK_READY;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sid    = popInt64();
            subsid    = popInt64();
            state = popInt();
        }
        @Override
        public String toString() {
            return "sid: " + sid  + " subsid: "  + subsid + " state: " + state;
        }
    }

    public static class METPublishReady extends MediaBaseEvent  {
        /**
         * Publish result: two ints, two int64 ids, then the stream name as raw bytes.
         */
        public int status = 0; //状态
        public int type = 0;
        public long groupId = 0;
        public long streamId = 0;
        public byte[] streamName;
        public METPublishReady(){
            mEvtType = MediaEvent.evtType.MET_PUBLISH_READY;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            status = popInt();
            type = popInt();
            groupId = popInt64();
            streamId = popInt64();
            streamName = popBytes32();
        }
        @Override
        public String toString() {
            // new String(byte[]) uses the platform default charset. A null name prints as "null"
            // instead of throwing.
            return "status: " + status  + ", type:" + type + ", groupId:"+groupId + ", streamId:"+streamId+" streamName: "  + (streamName == null ? "null" : new String(streamName));
        }
    }

    public static class METVideoStreamStarted extends MediaBaseEvent  {
        /**
         * publishId is a 32-bit int here and is read with popInt, whereas METVideoStreamClosed and
         * METVideoStreamRetry read it as int64; the width follows each event's layout.
         */
        public long groupId = 0;
        public long streamId = 0;
        public int  publishId;
        public long  sid = 0;
        public METVideoStreamStarted(){
            mEvtType = MediaEvent.evtType.MET_VIDEO_STREAM_STARTED;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            groupId =  popInt64();
            streamId =  popInt64();
            publishId =  popInt();
            sid =  popInt64();
        }

        @Override
        public String toString() {
            return "groupId: " + groupId  + " streamId: " + streamId + " publisId: " + publishId + " sid: " + sid;
        }
    }

    public static class METAudioStreamStarted extends MediaBaseEvent {
        /**
         * Same layout as METAudioStreamStopped, two int64 values uid then streamId; only mEvtType
         * tells the two apart.
         */
        public long uid = 0;
        public long streamId = 0;
        public METAudioStreamStarted(){
            mEvtType = MediaEvent.evtType.MET_AUDIO_STREAM_STARTED;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            uid = popInt64();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid  + " streamId: " + streamId;
        }
    }

    public static class METAudioStreamStopped extends MediaBaseEvent {
        /**
         * Mirror of METAudioStreamStarted: uid then streamId, both int64.
         */
        public long uid = 0;
        public long streamId = 0;
        public METAudioStreamStopped(){
            mEvtType = MediaEvent.evtType.MET_AUDIO_STREAM_STOPPED;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            uid = popInt64();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid  + " streamId: " + streamId;
        }
    }
    public static class METAudioSpeakerStopMic extends MediaBaseEvent {
        /**
         * Identifies the speaker by uid and session by sid, both read as int64.
         */
        public long uid = 0;
        public long sid = 0;
        public METAudioSpeakerStopMic(){
            mEvtType = MediaEvent.evtType.MET_AUDIO_SPEAKER_STOP_MIC;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            uid = popInt64();
            sid = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid  + " sid: " + sid;
        }
    }

    public static class METChatText extends  MediaBaseEvent {
        /**
         * Holds the decoded text items in wire order; the list is created once in the constructor.
         */
        public List<ChatTextItem> mTextItems;

        METChatText(){
            mTextItems = new ArrayList<ChatTextItem>();
            mEvtType = MediaEvent.evtType.MET_CHAT_TEXT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Item count first, then per item uid, sid, color, height and text. For itemSize 2
            // that is ten pops; a count of zero or below leaves the list unchanged.
            int itemSize = popInt();
            for( int i=0; i<itemSize; ++i ) {
                ChatTextItem cti = new ChatTextItem();
                cti.uid = popInt64();
                cti.sid = popInt64();
                cti.color = popInt();   //弹幕颜色
                cti.height = popInt();
                // Text arrives as raw bytes and is kept undecoded; ChatTextItem.toString does not
                // print it.
                cti.text = popBytes32();
                // Items are appended, so unmarshalling twice into one instance adds to the earlier
                // items instead of replacing them.
                mTextItems.add(cti);
            }
        }

        @Override
        public String toString() {
            // Starts with the count and wraps each item, e.g. "textItemCnt: 1 (uid: 5 sid: 9
            // color: 0 height: 0); ".
            String info = "textItemCnt: " + mTextItems.size() + " ";
            for( int i=0; i<mTextItems.size(); ++i ) {
                info += ("(" + mTextItems.get(i).toString() +"); ");
            }
            return info;
        }
    }

    public static class METAudioState extends MediaBaseEvent {

        /**
         * Audio state of a channel: sid and subSid as int64, then state.
         */
        public long sid = 0;
        public long subSid = 0;
        public int state = 0;

        public METAudioState() {
            mEvtType = MediaEvent.evtType.MET_AUDIO_STATE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            sid = popInt64();
            subSid = popInt64();
            state = popInt();
        }

        @Override
        public String toString(){
            return "sid: " + sid  + " subSid: " + subSid + " state: " + state;
        }
    }

    public static class METVideoRenderStatus extends MediaBaseEvent {
        /**
         * Field declaration order differs from the wire order: unmarshall reads state, then
         * streamId, then timeStamp.
         */
        public long timeStamp = 0;
        public int state = 0;
        public long streamId = 0;

        public METVideoRenderStatus() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_RENDER_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // state is an int and must be read before the two int64 values to keep the buffer
            // aligned.
            state = popInt();
            streamId = popInt64();
            timeStamp = popInt64();
        }

        @Override
        public String toString(){
            return "state: " + state + " streamId: " + streamId + " timeStamp: " + timeStamp;
        }
    }

    public static class METSenAbnormality extends MediaBaseEvent {
        /**
         * Report of a sending abnormality: ids and versions followed by two byte-keyed maps and
         * the stream id.
         */
        public int type;
        public long uid;
        public long sid;   /**< 上流的sid */
        public int lineId;     /**< 线路id*/
        public int tranVersion; /**< 监测版本号*/
        public Map<Byte, Integer> mapSenseAbnormality;  //sense_information_id_type_E
        public Map<Byte, String> mapAdditional;
        public long streamID;

        public METSenAbnormality(){
            mapSenseAbnormality = new HashMap<Byte, Integer>();
            mapAdditional = new HashMap<Byte, String>();
            // The type code set here is MET_VIDEO_SEND_ABNORMALITY.
            mEvtType = MediaEvent.evtType.MET_VIDEO_SEND_ABNORMALITY;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            // Reads type, uid, sid, lineId, tranVersion, the two maps, then streamID, in that
            // order, each pop continuing where the last stopped.
            type = popInt();
            uid = popInt64();
            sid = popInt64();
            lineId = popInt();
            tranVersion = popInt();
            mapSenseAbnormality = popMap(Byte.class, Integer.class);
            mapAdditional = popMap(Byte.class, String.class);
            streamID = popInt64();
        }

        @Override
        public String toString() {
            // The two maps are rendered as in METAnchorBroadcastData, and "streamID: " is appended
            // straight after the last entry with no separating space.
            String info = "type:" + type + "," +"uid: " + uid  + ",sid = " + sid + ",lineId=" +lineId + ",tranVersion =" + tranVersion;
            for (Map.Entry entry : mapSenseAbnormality.entrySet()) {
                info += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            for (Map.Entry entry : mapAdditional.entrySet()) {
                info += " " +(entry.getKey() + ":\"" + (String)entry.getValue() +"\",");
            }

            info = info+"streamID: " + streamID;
            return info;
        }
    }

    public static class METVideoCodeType extends MediaBaseEvent {
        /**
         * A codec-type change: the type int, then the uid as int64.
         */
        public int type;
        public long uid;
        public METVideoCodeType(){
            mEvtType = MediaEvent.evtType.MET_VIDEO_CODE_TYPE;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            type = popInt();
            uid =  popInt64();
        }
        @Override
        public String toString() {
            return "type:" +type+","+"uid: " + uid  ;
        }
    }

    public static class METDecodeSlow  extends MediaBaseEvent {
        /**
         * Report that decoding falls behind: stream id, then bit rate, frame rate, decode rate,
         * width and height as ints.
         */
        public long streamId = 0;
        public int bitRate = 0;
        public int frameRate = 0;
        public int decodeRate = 0;
        public int width = 0;
        public int height = 0;
        public METDecodeSlow(){
            mEvtType = MediaEvent.evtType.MET_DECODE_SLOW;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
            decodeRate = popInt();
            width = popInt();
            height = popInt();
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + " bitRate: "+bitRate + " frameRate: " + frameRate + " decodeRate: " + decodeRate + " width " + width + " height " + height;
        }
    }

    public static class METVideoFrameLoss extends MediaBaseEvent {
        /**
         * Frame accounting over a period: stream id, then six ints for duration, frame rate and
         * the played, net-lost, discarded and empty-frame counts.
         */
        public long streamId = 0;
        public int duration = 0;
        public int frameRate = 0;
        public int playCnt = 0;
        public int netLossCnt = 0;
        public int discardCnt = 0;
        public int rawFrameEmptyCnt=0;

        public METVideoFrameLoss() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_FRAME_LOSS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            // duration is read and stored here but is not part of the toString output.
            duration = popInt();
            frameRate = popInt();
            playCnt = popInt();
            netLossCnt = popInt();
            discardCnt = popInt();
            rawFrameEmptyCnt = popInt();
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + " frameRate " + frameRate + " playCnt: " + playCnt + " lossCnt: " + netLossCnt + " discardCnt " + discardCnt+" rawFrameEmptyCnt" + rawFrameEmptyCnt;
        }
    }


    public static class METNoVideo extends MediaBaseEvent {
        /**
         * Why a stream has no video: stream id then a reason code.
         */
        public long streamId = 0;
        public int reason = 0;
        public METNoVideo() {
            mEvtType = MediaEvent.evtType.MET_NO_VIDEO;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            reason = popInt();
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + " reason: "+reason;
        }
    }

    public static class METMetaData extends MediaBaseEvent {
        /**
         * Bit rate and frame rate reported for one stream, read after its int64 id.
         */
        public long streamId = 0;
        public int bitRate = 0;
        public int frameRate = 0;
        public METMetaData() {
            mEvtType = MediaEvent.evtType.MET_META_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            bitRate = popInt();
            frameRate = popInt();
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + " bitRate: "+bitRate + " frameRate: " + frameRate;
        }
    }

    //视频链接状态
    public static class METVideoLinkStatus extends MediaBaseEvent {
        /**
         * Video link state: app id, state, ip, port, sid, an opaque payload, then the stream id.
         */
        public int appId = 0;
        public int logined = MET_CONNECT; //0:登陆中，1：登陆成功，2：登陆失败
        public int ip = 0;
        public short port = 0;
        public long sid = 0;
        public long streamID = 0;
        public byte[] data = null;
        public METVideoLinkStatus() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_LINK_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            // Wire order is appId, logined, ip, port (short), sid, data, streamID; the payload
            // sits before the stream id, unlike in METAudioLinkStatus.
            super.unmarshall(data);
            appId  = popInt();
            logined = popInt();
            ip = popInt();
            port = popShort();
            sid = popInt64();
            // The parameter is also named data, so this.data is needed to store the payload in the
            // field and not overwrite the local buffer.
            this.data = popBytes32();
            streamID = popInt64();
        }

        @Override
        public String toString() {
            // Logs only the payload length, with 0 for a null payload, so the raw bytes never
            // reach the string.
            return "appId: " +appId + " logined: "+logined+" ip: "+ip+" port: "+port + " sid:"+sid + " data_size:" +((data==null)?0:data.length)+" streamID "+streamID;
        }
    }

    //音频链接状态通知
    public static class METAudioLinkStatus extends MediaBaseEvent  {
        /**
         * Audio link state: no app id or sid, and streamId is read before the payload, reversing
         * the video version's order.
         */
        public int logined = MET_CONNECT; //0:登陆中，1：登陆成功，2：登陆失败
        public int ip = 0;
        public short port = 0;
        public long streamId = 0;
        public byte[] data = null;

        public METAudioLinkStatus() {
            mEvtType = MediaEvent.evtType.MET_AUDIO_LINK_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Order is logined, ip, port, streamId, data; keep it exactly as the sender writes it.
            logined = popInt();
            ip = popInt();
            port = popShort();
            streamId = popInt64();
            this.data = popBytes32();
        }

        @Override
        public String toString() {
            return "logined: " + logined + " streamId: "+streamId + " ip: " + ip  + " port: "  + port + " data_size:" +((data==null)?0:data.length);
        }
    }

    public static class MEAudioPlayStateNotify extends MediaBaseEvent {
        /**
         * Audio playback quality for one speaker: three int64 ids, then frame counts and duration
         * as ints.
         */
        public long m_uSid;
        public long m_uSubSid;
        public long m_uSpeakerUid;
        public int m_uPlayFrameCount;
        public int m_uLossFrameCount;
        public int m_uDiscardFrameCount;
        public int m_uDuration;

        public MEAudioPlayStateNotify() {
            mEvtType = MediaEvent.evtType.MET_NOTIFY_AUDIO_QUALITY;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The three int64 ids come first, then the four ints in the order play, loss, discard,
            // duration.
            m_uSid = popInt64();
            m_uSubSid = popInt64();
            m_uSpeakerUid = popInt64();
            m_uPlayFrameCount = popInt();
            m_uLossFrameCount = popInt();
            m_uDiscardFrameCount = popInt();
            m_uDuration = popInt();
        }

        @Override
        public String toString() {
            return "m_uSid: " + m_uSid + " m_uSubSid " + m_uSubSid + " m_uSpeakerUid: " + m_uSpeakerUid
                    + " m_uPlayFrameCount: " + m_uPlayFrameCount + " m_uLossFrameCount " + m_uLossFrameCount
                    + " m_uDiscardFrameCount " + m_uDiscardFrameCount + " m_uDuration " + m_uDuration;
        }
    }

    public static class  METNoVPEvent extends MediaBaseEvent {
        /**
         * Raised when no vp node is available: appId, uid, sid, vpType, mixing int and int64
         * reads.
         */
        public int appId;
        public long uid;
        public long sid;
        public int vpType;

        public METNoVPEvent(){
            mEvtType = MediaEvent.evtType.MET_NO_AVAILABLE_VP;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            appId = popInt();
            uid = popInt64();
            sid = popInt64();
            vpType = popInt();
        }

        @Override
        public String toString() {
            return "no available vp, appId:"+appId + " uid: "+uid+" sid: "+sid+" vpType : "+vpType;
        }
    }

    //setvpList 返回值
    public static  class METSetVpListResult extends MediaBaseEvent {
        /**
         * Result of a vp list request, laid out like METPublishReady except the name arrives as a
         * String32.
         */
        public int status = 0;
        public int type = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public String streamName;
        METSetVpListResult(){
            mEvtType = MediaEvent.evtType.MET_SETVPLIST_RESULT;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            status = popInt();
            type = popInt();
            userGroupId = popInt64();
            streamId = popInt64();
            // popString32 here, not the popBytes32 used by METPublishReady, so this name is
            // already a String.
            streamName = popString32();
        }

        @Override
        public String toString() {
            return "status: "+status + " type: " + type  + " userGroupId: " + userGroupId  + " streamId: " + streamId + " streamName: " + streamName;
        }
    }

    //音量通知
    public static class METAudioVolume extends MediaBaseEvent {
        /**
         * Volume for one uid on one stream: uid int64, volume int, streamId int64.
         */
        public long uid = 0;
        public int  volume = 0;
        public long streamId = 0;

        public METAudioVolume() {
            mEvtType = MediaEvent.evtType.MET_AUDIO_VOLUME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            uid = popInt64();
            volume = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid  + " volume: " + volume + "streamId: "+streamId;
        }
    }

    public static class METAudioCaptureVolume extends  MediaBaseEvent{
        /**
         * Local capture volume, the only field after the base part.
         */
        public int volume = 0;

        public METAudioCaptureVolume() {
            mEvtType = MediaEvent.evtType.MET_AUDIO_CAPTURE_VOLUME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            volume = popInt();
        }

        @Override
        public String toString() {
            return "volume: " + volume;
        }
    }

    public static  class METVideoRequireAnIFrame extends MediaBaseEvent {
        /**
         * The stream asking for a new I-frame, read as one int64.
         */
        public long streamId;
        public METVideoRequireAnIFrame() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_REQUIRE_AN_IFRAME;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "VideoRequireAnIFrame streamId: " + streamId;
        }
    }

    public static class METDecodedVideoData extends MediaBaseEvent {
        /**
         * A decoded frame: size, ids, one stride and offset per plane, a shared pixel buffer, the
         * frame id, then any SEI records.
         */
        public int width;
        public int height;
        public long groupId;
        public long streamId;
        /**
         * Number of planes; it sets the length of both strides and offsets.
         */
        public int arraySize;
        public int[] strides;
        public int[] offsets;
        public byte[] data;
        public long decodeFrameId;
        public Vector<OneVideoSei> vSei = new Vector<OneVideoSei>();

        public METDecodedVideoData() {
            mEvtType = MediaEvent.evtType.MET_DECODED_VIDEO_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            width = popInt();
            height = popInt();
            groupId = popInt64();
            streamId = popInt64();
            // arraySize is read before the arrays are created. A negative count makes new
            // int[arraySize] throw NegativeArraySizeException.
            arraySize = popInt();
            strides = new int[arraySize];
            offsets = new int[arraySize];
            // All strides are read before any offset, not as pairs: for arraySize 3 the pops run
            // s0 s1 s2 o0 o1 o2.
            for (int i = 0; i < arraySize; i++) {
                strides[i] = popInt();
            }
            for (int i = 0; i < arraySize; i++) {
                offsets[i] = popInt();
            }
            // The frame bytes follow the offsets, which presumably index into this single buffer.
            this.data = popBytes32();
            decodeFrameId = popInt64();
            // SEI records come after the frame id as a count plus (type, bytes) pairs; a count of
            // zero adds nothing.
            int seiCount = popInt();
            for (int i = 0; i < seiCount; i++) {
                OneVideoSei sei = new OneVideoSei();
                sei.type = popInt();
                sei.sei = popBytes32();
                // Appended to the Vector created at field initialisation, so repeated unmarshall
                // calls on one instance accumulate SEI records.
                vSei.add(sei);
            }
        }

        @Override
        public String toString() {
            // Reads data.length, so it needs unmarshall to have set data first; on a fresh
            // instance data is null and this throws.
            return "width: " + width + " height: " + height + " groupId: " + groupId + " streamId: " + streamId
                    + " length: " + data.length + "decodeFrameId:" + decodeFrameId + "vSeiSize" + vSei.size();
        }
    }

    /**
     * One SEI record attached to a decoded video frame: its type code and raw bytes.
     */
    public static class OneVideoSei {
        public int type;
        public byte[] sei;

        @Override
        public String toString() {
            return "OneVideoSei{type=" + type + ", sei=" + sei + "}";
        }
    }

    public static class METDecodedAudioData extends MediaBaseEvent {
        /**
         * A block of decoded PCM-style audio: format ints, then the sample bytes, then the stream
         * id.
         */
        public int sampleRate;
        public int channels;
        public int bitsPerSample;
        public byte[] data;
        public long streamId;

        public METDecodedAudioData() {
            mEvtType = MediaEvent.evtType.MET_DECODED_AUDIO_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            sampleRate = popInt();
            channels = popInt();
            bitsPerSample = popInt();
            this.data = popBytes32();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            // Dereferences data, so it must follow a successful unmarshall.
            return "sr = " + sampleRate + ", channels = " + channels + ", bps = " + bitsPerSample + ", len = "
                    + data.length + "streamId = " + streamId;
        }
    }

    public static class METEncodedVideoData extends MediaBaseEvent {
        /**
         * An encoded video frame: frame type, two int64 timestamps, encode type, stream id, then
         * the frame bytes.
         */
        public int frameType;
        public long pts;
        public long dts;
        public int encodeType;
        public long streamId;
        public byte[] data;

        public METEncodedVideoData() {
            mEvtType = MediaEvent.evtType.MET_ENCODED_VIDEO_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // pts and dts are read as separate int64 values in that order.
            frameType = popInt();
            pts = popInt64();
            dts = popInt64();
            encodeType = popInt();
            streamId = popInt64();
            this.data = popBytes32();
        }

        @Override
        public String toString() {
            return "METEncodedVideoData{frameType=" + frameType + ", pts=" + pts + ", dts=" + dts + ", encodeType="
                    + encodeType + ", streamId=" + streamId + ", dataLength" + data.length + "}";
        }
    }

    public static class METEncodedAudioData extends MediaBaseEvent {
        /**
         * An encoded audio frame: pts int64, encode type int, stream id int64, then the bytes.
         */
        public long pts;
        public int encodeType;
        public long streamId;
        public byte[] data;

        public METEncodedAudioData() {
            mEvtType = MediaEvent.evtType.MET_ENCODED_AUDIO_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            pts = popInt64();
            encodeType = popInt();
            streamId = popInt64();
            this.data = popBytes32();
        }

        @Override
        public String toString() {
            return "METEncodedAudioData{encodeType=" + encodeType + ", pts=" + pts + ", streamId=" + streamId
                    + ", dataLength=" + data.length + "}";
        }
    }

    public static class METEncodedVideoError extends MediaBaseEvent {
        /**
         * Only the stream whose video encoding failed is carried.
         */
        public long streamId;

        public METEncodedVideoError() {
            mEvtType = MediaEvent.evtType.MET_ENCODED_VIDEO_ERROR;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "METEncodedVideoError{, streamId=" + streamId + "}";
        }
    }

    public static class MEPlayCodeRateType extends MediaBaseEvent	{
        /**
         * Package-private fields, so only code in this package can read the decoded values.
         */
        long streamId;
        String url;
        String data;

        MEPlayCodeRateType(){
            mEvtType = MediaEvent.evtType.MET_PLAY_TYPE;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            streamId = popInt64();
            url 	= popString16();
            // Uses this.data because the parameter named data is the raw buffer.
            this.data 	= popString16();
        }

        @Override
        public String toString(){
            return "streamId: " + streamId + ", url: "+url + ", data:"+data ;
        }
    }

    public static class METSwitchingTypes extends MediaBaseEvent	{
        /**
         * Same layout and fields as MEPlayCodeRateType: one int64 and two String16 values; only
         * the type code differs.
         */
        long streamId;
        String url;
        String data;

        METSwitchingTypes(){
            mEvtType = MediaEvent.evtType.MET_SWITCHING_TYPES;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            streamId = popInt64();
            url	= popString16();
            this.data	= popString16();
        }

        @Override
        public String toString(){
            return "streamId: "+streamId+", url: "+url+", data:"+data ;
        }
    }


    public static class METSwitchingState extends MediaBaseEvent	{
        /**
         * Stream switch state: stream id, url, then state and error code as ints.
         */
        long streamId;
        String url;
        int state;
        int errcode;


        METSwitchingState(){
            mEvtType = MediaEvent.evtType.MET_SWITCHING_STATE;
        }

        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            streamId = popInt64();
            url	= popString16();
            state = popInt();
            this.errcode	= popInt();
        }

        @Override
        public String toString(){
            return "streamId: "+streamId+", url: "+url+", state:"+state + ",errcode :"+errcode;
        }
    }

    //混音后音量值通知
    public static class METMixAudioVolume extends MediaBaseEvent {
        /**
         * Per-uid volume after mixing, keyed by uid as Long.
         */
        long streamId;
        Map<Long, Integer> mpUidsVolume;

        METMixAudioVolume() {
            mEvtType = MediaEvent.evtType.MET_MIX_AUDIO_VOLUME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            // The map is taken whole from popMap, and toString reports only its size.
            mpUidsVolume = popMap(Long.class, Integer.class);
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + ", mpUidsVolume size: " + mpUidsVolume.size();
        }
    }

    //服务器录制结果通知
    public static class METServerRecordRes extends MediaBaseEvent {
        /**
         * Server recording result: app id, then business and program ids as String32.
         */
        public int appId = 0;
        public String businessId = "";
        public String programId = "";

        public METServerRecordRes() {
            mEvtType = MediaEvent.evtType.MET_SERVER_RECORD_RES;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            appId  = popInt();
            businessId = popString32();
            programId = popString32();
        }

        @Override
        public String toString() {
            return "appId: " + appId  + " businessId:" + businessId + " programId:" + programId;
        }
    }

    public static class METAppUplinkFlow extends MediaBaseEvent {
        /**
         * Traffic for one uid on one stream: two int64 ids, then flow and a type int.
         */
        public long streamId = 0;
        public long uid = 0;
        public int flow = 0;
       public int type=0;

        public METAppUplinkFlow() {
            mEvtType = MediaEvent.evtType.MET_APP_UPLINK_FLOW;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            uid      = popInt64();
            flow     = popInt();
            type     = popInt();
        }

        @Override
        public String toString() {
            return "streamId: " + streamId + ", uid: "+uid + ", flow: " + flow+", type:" + type;
        }
    }

    public  static  class  METCloudMixRes extends MediaBaseEvent {
        /**
         * Cloud mix result: a result code, then the stream name as String32.
         */
        int resCode;
        String streamName;

        METCloudMixRes() {
            mEvtType = MediaEvent.evtType.MET_CLOUD_MIX_RES;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            resCode = popInt();
            streamName = popString32();
        }

        @Override
        public String toString() {
            return "resCode: " + resCode + " streamName: " + streamName;
        }
    }
    //关键点统计
    public static  class METVideoStageTime extends MediaBaseEvent {
        /**
         * A stage marker for a stream: stage int, then timestamp and stream id as int64.
         */
        int videoStage;
        long timestamp;  //时间戳
        long streamId;
        METVideoStageTime() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_STAGE_TIME;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            videoStage = popInt();
            timestamp = popInt64();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "videoStage: " + videoStage + " timestamp: " + timestamp + " steamId:" + streamId;
        }
    }
    //同步通知业务层当前解码的stream信息
    public static class HYStreamDelayStatics {
        /**
         * One delay record inside METHYStreamDelay: a Long-to-Long map, a decode frame id and a
         * pts.
         */
        public Map<Long,Long> mHyStreamDelayMap;
        public long mDecodeFrameId;
        public long mPts;
        /**
         * Stores the given map reference as is; later changes to that map are visible through this
         * record.
         */
        public HYStreamDelayStatics(Map<Long,Long> mHyStreamDelayMap,long mDecodeFrameId,long mPts)
        {
            this.mHyStreamDelayMap = mHyStreamDelayMap;
            this.mDecodeFrameId = mDecodeFrameId;
            this.mPts = mPts;
        }
    }
    public static class METHYStreamDelay extends MediaBaseEvent {
        /**
         * Holds every delay record of one notification, in wire order.
         */
        long streamId;  //当前解码的目标streamId
        public List<HYStreamDelayStatics> notifys;
        METHYStreamDelay() {
            notifys = new ArrayList<HYStreamDelayStatics>();
            mEvtType = MediaEvent.evtType.MET_HYSTREAM_DELAY;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            // cnt records follow, each a map then decodeFrameId then pts; for cnt 2 that is map,
            // id, pts, map, id, pts.
            int cnt = popInt();
            for (int i = 0; i < cnt; i++) {
                Map<Long, Long> mHyStreamDelayMap = new HashMap<Long, Long>();
                // The map built on the previous line is replaced at once by the one popMap
                // returns.
                mHyStreamDelayMap = popMap(Long.class,Long.class);
                long decodeFrameId = popInt64();
                long  mPts = popInt64();
                HYStreamDelayStatics statics = new HYStreamDelayStatics(mHyStreamDelayMap,decodeFrameId,mPts);
                // Records are appended to the list created in the constructor, so reuse of an
                // instance accumulates them.
                notifys.add(statics);
            }
        }

        @Override
        public String toString() {
            // Prints only the stream id, not the records.
            return "streamId: " + streamId ;
        }
    }
    public static  class  METHYStreamServerTimeSync extends  MediaBaseEvent{
        /**
         * A pair of int64 times, local first then server; their difference is the offset between
         * the two clocks.
         */
        long localTime;
        long serverTime;
        METHYStreamServerTimeSync(){
            mEvtType = MediaEvent.evtType.MET_HYSTREAM_SERVERTIME_SYNC;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            localTime = popInt64();
            serverTime = popInt64();
        }

        @Override
        public String toString() {
            return "localTime: " + localTime+"serverTime: "+serverTime;
        }
    }
    //动态配置下发
    public static  class  METNotifyDynConfig extends MediaBaseEvent{
        /**
         * Dynamic configuration as string key/value pairs, replaced wholesale on unmarshall.
         */
        public Map<String,String> configMap;
        METNotifyDynConfig(){
            configMap = new HashMap<String,String>();
            mEvtType = MediaEvent.evtType.MET_NOTIFY_DYN_CONFIG;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // popMap returns a new map; the empty one from the constructor is discarded.
            configMap = popMap(String.class,String.class);

        }
        @Override
        public String toString() {
            return "configMap: " + configMap.size();
        }
    }
    //针对后台登陆要验证的通知
    public static class METLoginVerify extends MediaBaseEvent {
        /**
         * Result code of a background login check, the only field after the base part.
         */
        int resCode;

        METLoginVerify() {
            mEvtType = MediaEvent.evtType.MET_LOGIN_VERIFY_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            resCode = popInt();
        }

        @Override
        public String toString() {
            return  "resCode: " + resCode;
        }
    }

    //转码状态
    public static  class METCloudStreamTaskRes extends MediaBaseEvent{
        /**
         * Cloud stream task result: name as String32, version, result code, then a
         * string-to-string map.
         */
        String streamName;
        int version;
        int resCode;
        Map<String,String> resJson;

        METCloudStreamTaskRes() {

            mEvtType = MediaEvent.evtType.MET_CLOUDSTREAM_TASK_RES;
        }
        @Override
        public void unmarshall(byte[] data){
            super.unmarshall(data);

            streamName = popString32();
            version = popInt();
            resCode = popInt();
            // The map is read last; toString reports its size, so it must be set before toString
            // is called.
            resJson = popMap(String.class,String.class);
        }

        @Override
        public String toString(){
            return "streamName: "+streamName + ", version: " + version + ", resCode: " + resCode + ", resJson size: " + resJson.size();
        }
    }

    public static class METMpPublishStatus extends MediaBaseEvent {
        /**
         * Publish status in a room: two int64 ids, then status and type ints.
         */
        long roomId;
        long streamId;
        int status;
        int type;

        METMpPublishStatus() {
            mEvtType = MediaEvent.evtType.MET_MP_PUBLISH_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            roomId = popInt64();
            streamId = popInt64();
            status = popInt();
            type = popInt();
        }

        @Override
        public String toString() {
            return "roomId: " + roomId + ", streamId: " + streamId + "status: " + status + ", type: " + type;
        }
    }

    public static class METMpPublishReady extends MediaBaseEvent {
        /**
         * Room publish ready: roomId, streamId, then type.
         */
        long roomId;
        long streamId;
        int type;

        METMpPublishReady() {
            mEvtType = MediaEvent.evtType.MET_MP_PUBLISH_READY;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            roomId = popInt64();
            streamId = popInt64();
            type = popInt();
        }

        @Override
        public String toString() {
            return  "streamId: " + streamId + ", roomId: " + roomId + ", type:" + type;
        }
    }

    public static class METLoginMpStatus extends MediaBaseEvent {
        /**
         * Room login state: two int64 ids, then status and a connect-status int.
         */
        long roomId;
        long streamId;
        int status;
        int isConnectStatus;

        METLoginMpStatus() {
            mEvtType = MediaEvent.evtType.MET_MP_LOGIN_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            roomId = popInt64();
            streamId = popInt64();
            status = popInt();
            isConnectStatus = popInt();
        }

        @Override
        public String toString() {
            return "roomId: " + roomId + ", streamId: " + streamId + ", status: " + status + ", isConnectStatus: " + isConnectStatus;
        }
    }

    public static class METRoomUserChange extends  MediaBaseEvent {
        /**
         * Change of users on the mic in a room: room and stream ids, a join flag, then the current
         * user list.
         */
        long roomId;//房间号
        long streamId;
        boolean isJoin;
        Vector<RoomUserInfo> roomUserList;    //当前房间内上麦(连麦)用户列表
        /**
         * Stored from the wire; after unmarshall it equals the number of entries this call added
         * to roomUserList.
         */
        int listCount;

        METRoomUserChange() {
            roomUserList = new Vector<RoomUserInfo>();
            mEvtType = MediaEvent.evtType.MET_ROOM_USER_CHANGE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            roomId = popInt64();
            streamId = popInt64();
            isJoin = popBool();
            // Each user entry is three int64 values, sessionId, uid, streamId; listCount 2 means
            // six pops.
            listCount = popInt();
            for (int i=0; i < listCount; i++) {
                long sessionId = popInt64();
                long uid = popInt64();
                // This local streamId shadows the event's field, so the user's stream id goes only
                // into RoomUserInfo and the field keeps the room-level value.
                long streamId = popInt64();
                RoomUserInfo userInfo = new RoomUserInfo(sessionId, uid, streamId);
                // Appended to the Vector from the constructor, so a second unmarshall adds to the
                // earlier list.
                roomUserList.add(userInfo);
            }
        }

        @Override
        public String toString() {
            return "roomId: " + roomId + ", streamId: " + streamId + " isJoin: " + isJoin + ", sessionIds: " + roomUserList;
        }
    }

    public static class RoomUserInfo {
        /**
         * One entry of METRoomUserChange.roomUserList, set once through the constructor and
         * exposed by getters only.
         */
        long sessionId;
        long uid;    //uid
        long streamId;    //流
        RoomUserInfo(long sessionId, long uid, long streamId) {
            this.sessionId = sessionId;
            this.uid = uid;
            this.streamId = streamId;
        }
        public long getSessionId() { return this.sessionId; }
        public long getUid() { return  this.uid; }
        public long getStreamId() { return this.streamId; }
    }

    public static class METMpKickUser extends MediaBaseEvent {
        /**
         * A user removed from a room: four int64 ids, then the reason as String16.
         */
        public long roomId;
        public long uid;
        public long sessionId;
        public long streamId;
        /**
         * Defaults to an empty string so it is not null before unmarshall.
         */
        public String kickReason="";

        METMpKickUser() {
            mEvtType = MediaEvent.evtType.MET_MP_KICK_USER;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            roomId = popInt64();
            uid = popInt64();
            sessionId = popInt64();
            streamId = popInt64();
            kickReason = popString16();
        }

        @Override
        public String toString() {
            return "roomId: " + roomId + ", uid: " + uid + ", sessionId:" + sessionId + ", streamId:" + streamId + ", reason:" + kickReason;
        }
    }

    static public class METVideoMetaData extends  MediaBaseEvent {
        /**
         * Publisher metadata: publishId int, streamId and userGroupId int64, then a byte-keyed int
         * map.
         */
        public int publishId=0;
        public long streamId=0;
        public long userGroupId=0;
        public Map<Byte, Integer> metaDatas;

        public METVideoMetaData() {
            metaDatas = new HashMap<Byte, Integer>();
            mEvtType = MediaEvent.evtType.MET_VIDEO_PUBLISHER_META_DATA;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            publishId = popInt();
            streamId = popInt64();
            userGroupId = popInt64();
            // The empty map from the constructor is replaced by the decoded one.
            metaDatas = popMap(Byte.class, Integer.class);
        }

        @Override
        public String toString() {
            String result = "publishId: " + publishId + " streamId: " + streamId + " userGroupId: " + userGroupId;
            result += " metaDatas: (";
            for (Map.Entry entry : metaDatas.entrySet()) {
                result += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            result += ")";
            return result;
        }
    }

    public static class METVideoUplinkLossRate extends MediaBaseEvent
    {
        public int      lossRate = 0;
        public int      rtt = 0;

        public METVideoUplinkLossRate()
        {
            mEvtType = evtType.MET_VIDEO_UPLINK_LOSS_RATE;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            lossRate = popInt();
            rtt = popInt();
        }

        public String toString()
        {
            // Concatenation already yields a String; new String copies it once more.
            return new String("lossRate: " + lossRate + ", rtt: " + rtt);
        }
    }

    public static class METVideoDLLossRate extends MediaBaseEvent
    {
        /**
         * Downlink loss for one uid: appId int, uid int64, plr int.
         */
        public int      appId   = 0;
        public long     uid     = 0;
        public int      plr     = 0;    // packet loss rate

        public METVideoDLLossRate()
        {
            mEvtType = evtType.MET_VIDEO_DL_LOSS_RATE;
        }

        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            appId = popInt();
            uid = popInt64();
            plr = popInt();
        }

        public String toString()
        {
            return "appId: " + appId + " uid: " + uid + " plr: " + plr;
        }
    }

    public static class METVideoPublishStatus extends  MediaBaseEvent {
        /**
         * Video publish state: status and type ints, stream id, then name as String32.
         */
        public int      status = 0;
        public int      type = 0;
        public long     streamId = 0;
        /**
         * Defaults to "" so toString prints an empty name before unmarshall.
         */
        public String   streamName = "";

        public METVideoPublishStatus() {
            mEvtType = evtType.MET_VIDEO_PUBLISH_STATUS;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            status = popInt();
            type = popInt();
            streamId = popInt64();
            streamName = popString32();
        }

        public String toString() {
            return "publish status: " + status + " type: " + type + " streamId: " + streamId + " streamName: " + streamName;
        }
    }

    // 视频多码率支持
    static public class METVideoCodeRateLevels extends  MediaBaseEvent {
        /**
         * Available bit-rate levels for a stream, held in an int-to-int map.
         */
        public int      appId = 0;
        public long     streamID = 0;
        Map<Integer, Integer> codeRates;

        public METVideoCodeRateLevels() {
            codeRates = new HashMap<Integer, Integer>();
            mEvtType = evtType.MET_VIDEO_CODERATE_LEVELS;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            appId = popInt();
            // The map is read between appId and streamID, so the int64 id comes last on the wire.
            codeRates = popMap(Integer.class, Integer.class);
            streamID = popInt64();
        }

        public String toString() {
            return "appId: " + appId + " codeRateSize " + codeRates.size() + " streamId: " + streamID;
        }
    }

        // 视频多码率支持
        static public class METVideoCodeRateChanged extends  MediaBaseEvent {
            /**
             * Result of a bit-rate change: appId, codeRate, result ints, then the stream id.
             */
            public int      appId = 0;
            public int      codeRate = 0;
            public int      result = 0;
            public long     streamID = 0;

            public METVideoCodeRateChanged() {
                mEvtType = evtType.MET_VIDEO_CODERATE_CHANGED;
            }

            public void unmarshall(byte[] data) {
                super.unmarshall(data);
                appId = popInt();
                codeRate = popInt();
                result = popInt();
                streamID = popInt64();
            }

            public String toString() {
                return "appId: " + appId + " codeRate: " + codeRate + " result: " + result + " streamId: " + streamID;
            }
        }

    static public class METMediaToSignal extends  MediaBaseEvent {
        /**
         * A packet from the media layer for the signalling module: module, message id, then the
         * payload bytes.
         */
        public int      module = 0;
        public int      msgId = 0;
        public byte[]   data;

        public METMediaToSignal() {
            mEvtType = evtType.MET_MEDIA_TO_SIGNAL;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            module = popInt();
            msgId = popInt();
            // this.data is the field; the plain name refers to the buffer parameter.
            this.data = popBytes32();
        }

        public String toString() {
            return "module: " + module + " msgId: " + msgId;
        }
    }

    public static class METVideoLiveNotify extends MediaBaseEvent {
        /**
         * Live notice for a sub-session: appId, subSid, then the hasVideo and audioOnly ints.
         */
        public int appId = 0;
        public long subSid = 0;
        public int hasVideo = 0;
        public int audioOnly = 0;

        public METVideoLiveNotify() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_LIVE_NOTIFY;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            appId = popInt();
            subSid = popInt64();
            hasVideo = popInt();
            audioOnly = popInt();
        }

        @Override
        public String toString() {
            return "appId: " + appId + " subSid: " + subSid  + " hasVideo: " + hasVideo + " audioOnly: " + audioOnly;
        }
    }

    static public class METVideoStreamClosed extends  MediaBaseEvent {
        /**
         * Stream closed: four int64 values, userGroupId, streamId, publishId, sid.
         */
        public long userGroupId = 0;
        public long streamId = 0;
        public long publishId = 0;
        public long sid = 0;
        public METVideoStreamClosed() {
            mEvtType = evtType.MET_VIDEO_STREAM_CLOSED;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            // publishId is read as int64 here, unlike METVideoStreamStarted, which reads an int;
            // the layouts differ by four bytes.
            publishId = popInt64();
            sid = popInt64();
        }

        public String toString() {
            return "userGroupId: " + userGroupId + " streamId: " + streamId + " publisId: " + publishId + " sid: " + sid;
        }
    }

    static public class METVideoStreamRetry extends  MediaBaseEvent {
        /**
         * Publish retry: the same four int64 ids as METVideoStreamClosed, then the name as raw
         * bytes.
         */
        public long userGroupId = 0;
        public long streamId = 0;
        public long publishId = 0;
        public long sid = 0;
        public byte[] streamName;
        public METVideoStreamRetry() {
            mEvtType = evtType.MET_VIDEO_STREAM_RETRY;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            publishId = popInt64();
            sid = popInt64();
            // The name is read after the four ids, and toString decodes it with the default
            // charset or prints "null".
            streamName = popBytes32();
        }

        public String toString() {
            return "userGroupId: " + userGroupId + " streamId: " + streamId + " publishId: " + publishId + " sid: " + sid  + " streamName: "  + (streamName == null ? "null" : new String(streamName));
        }
    }

    public static class METCodeRateLevelSuggest extends MediaBaseEvent {
        /**
         * Suggested bit-rate level: five ints in the order appId, recvNum, recvRange, rtt, result.
         */
        public int            appId = 0;
        public int            recvNum = 0;
        public int            recvRange = 0;
        public int            rtt = 0;
        /**
         * Starts at -1, so an event that was never unmarshalled can be told apart from a decoded
         * result of 0.
         */
        public int            result = -1;

        public METCodeRateLevelSuggest() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_CODE_RATE_LEVEL_SUGGEST;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            appId  = popInt();
            recvNum = popInt();
            recvRange = popInt();
            rtt = popInt();
            result = popInt();

        }

        @Override
        public String toString() {
            return "appId: " + appId + " recvNum: " + recvNum + " recvRange: " + recvRange + " rtt: " + rtt + " result: " + result;
        }
    }

    /**
     * One text message inside METChatText, filled field by field from the wire.
     */
    public static class ChatTextItem {
        public long uid = 0;
        public long sid = 0;
        public int        color = 0;
        public int        height = 0;
        public byte[] text;
        public String toString() {
            return "uid: " + uid + " sid: " + sid + " color: " + color + " height: " + height;
        }
    };

    public static class METDynamicBitRate extends MediaBaseEvent {
        /**
         * Dynamic bit rate for a uid and stream: appid, uid, bitrate, streamId.
         */
        public int appid = 0;
        public long uid = 0;
        public int bitrate = 0;
        public long streamId = 0;

        public METDynamicBitRate() {
            mEvtType = MediaEvent.evtType.MET_VIDEO_DYNAMIC_BITRATE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            appid = popInt();
            uid = popInt64();
            bitrate = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "appId: " + appid + " uid:" + uid + " bitrate:" + bitrate + " streamId:" + streamId;
        }
    }

    //flv over http码率、链接等统计
    public static class METFlvOverHttpLinkStatus extends MediaBaseEvent {
        /**
         * FLV-over-HTTP link status: uid, ids, status, HTTP code, an address as bytes, rtt, then
         * stream id.
         */
        public long uid = 0;
        public int  publishId = 0;
        public int  flvId = 0;
        public int  status = 0;
        public int  httpCode = 0;
        public byte[] addr = null;
        public int  rtt = 0;
        public long streamId = 0;

        public METFlvOverHttpLinkStatus() {
            mEvtType = evtType.MET_FLV_OVER_HTTP_STATUS;
            status = 0;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid  = popInt64();
            publishId = popInt();
            flvId = popInt();
            status = popInt();
            httpCode = popInt();
            addr = popBytes32();
            rtt = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            // The address is decoded as UTF-8 by name, which declares
            // UnsupportedEncodingException, so a try is required.
            try {
                return "uid: " + uid + ", publishId: "  + publishId + ", flvId: "
                        + flvId + ", status: " + status + ", httpCode:" + httpCode + ", addr:" + (addr==null ? "null":(new String(addr, "UTF-8")))
                        + ", rtt:" + rtt + ",streamdId:" + streamId;
            }catch (UnsupportedEncodingException e) {
                // If the charset lookup throws, the same fields are printed with the address shown
                // as null.
                return "uid: " + uid + ", publishId: "  + publishId + ", flvId: "
                        + flvId + ", status: " + status + ", httpCode:" + httpCode + ", addr:null"
                        + ", rtt:" + rtt + ",streamdId:" + streamId;
            }
        }
    }

    //p2p统计
    public static class METPerSecVideoP2PStat extends MediaBaseEvent {
        /**
         * Per-second P2P stats: six scalars, the stream id, then four maps.
         */
        public int lineId = 0;
        public int codecType = 0; //媒体流编码类型
        public long anchorId = 0;
        public int appId = 0;
        public int retCode = 0;

        public int codeRate = 0;
        public int hardDecode = 0;
        public long streamId = 0;
        /**
         * These maps start empty and are replaced, not merged, by unmarshall.
         */
        public Map<String, Integer> tsdbSumMap = new HashMap<String, Integer>();
        public Map<String, Integer> tsdbCntMap = new HashMap<String, Integer>();
        public Map<Integer, Long> statMap = new HashMap<Integer, Long>();
        public Map<String, String> tsdbMsgMap = new HashMap<>();

        METPerSecVideoP2PStat() {
            mEvtType = evtType.MET_PER_SEC_VIDEO_P2P_STAT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            lineId = popInt();
            codecType = popInt();
            anchorId = popInt64();
            appId = popInt();
            retCode = popInt();

            codeRate = popInt();
            hardDecode = popInt();

            streamId = popInt64();

            // The four maps come in a fixed order, sum, count, stat, msg, each with its own key
            // and value types.
            tsdbSumMap = popMap(String.class, Integer.class);
            tsdbCntMap = popMap(String.class, Integer.class);
            statMap = popMap(Integer.class, Long.class);
            tsdbMsgMap = popMap(String.class, String.class);
        }

        @Override
        public String toString() {
            // Only the scalar fields are printed; the four maps are left out.
            return "lineId:" + lineId + ",codecType:" +codecType+",anchorId:"+ anchorId + ", codeRate = " + codeRate + ",appid:" + appId +",streamId:" + streamId + ",retCode = " + retCode;
        }
    }

    public static class METAudioLinkStatics extends MediaBaseEvent {
        /**
         * State values for audio links. 1, 2 and 4 are distinct bits, so a sum such as 2+4 = 6 is
         * distinct from every single value.
         */
        static final int kAudioNormal = 0;
        static final int kAudioRttBad = 1;
        static final int kAudioUpLinkLoss = 2;
        static final int kAudioDownlinkLoss = 4;
        /**
         * Six ints read in the order rtt, uplink sent and received, downlink sent and received,
         * then state.
         */
        public int rtt = 0;
        public int uplinkSent = 0;
        public int uplinkRecv = 0;
        public int downlinkSent = 0;
        public int downlinkRecv = 0;
        public int state = 0;

        METAudioLinkStatics() {
            mEvtType = evtType.MET_AUDIO_LINK_STATICS;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            rtt = popInt();
            uplinkSent = popInt();
            uplinkRecv = popInt();
            downlinkSent = popInt();
            downlinkRecv = popInt();
            state = popInt();
        }

        public String toString() {
            return "rtt: " + rtt + " uplinkSent: " + uplinkSent + " uplinkRecv: " + uplinkRecv + " downlinkSent: "
                    + downlinkSent + " downlinkRecv: " + downlinkRecv + " state: " + state;
        }
    }

    //cdn流量统计
    public static class METCdnFlow extends MediaBaseEvent {
        /**
         * CDN flow for a stream: uid int64, publishId, flvId, type, dataRate ints, then streamId
         * int64.
         */
        public long uid = 0;
        public int  publishId = 0;
        public int  flvId = 0;
        public int  type = 0;
        public int  dataRate = 0;
       public long streamId = 0;

        public METCdnFlow() {
            mEvtType = evtType.MET_CDN_FLOW;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            uid  = popInt64();
            publishId = popInt();
            flvId = popInt();
            type = popInt();
            dataRate = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid + ", publishId: "  + publishId + ", flvId: "
                    + flvId + ", type: " + type + ", dataRate:" + dataRate + ",streamdId:" + streamId;
        }
    }

    public static class METMedia2SignalPing extends  MediaBaseEvent {
        /**
         * A ping timestamp, the only event here that also writes itself with marshall.
         */
        public int stamp = 0;
        public METMedia2SignalPing() {
            mEvtType = evtType.MET_MEDIA_SIGNAL_PING;
        }
        /**
         * Pushes stamp and then returns the base marshall result; unmarshall reads it back with
         * one popInt, so the two sides must stay symmetric.
         */
        public byte[] marshall() {
            pushInt(stamp);
            return super.marshall();
        }
        /**
         * Reads stamp after the base part, the mirror of marshall.
         */
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            stamp = popInt();
        }
        public String toString() {
            return "stamp: "+ stamp;
        }
    }

    public static class METStartAutoStreamSwitch extends MediaBaseEvent
    {
        /**
         * Automatic switch: target and backup stream ids, then the former and current bit rates.
         */
        long     targetStreamId = 0;
        long     backupStreamId= 0;
        int      formerBitrate = 0;
        int      currentBitrate= 0;

        public METStartAutoStreamSwitch()
        {
            mEvtType = MediaEvent.evtType.MET_START_AUTO_STREAM_SWITCH;
        }

        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // Two int64 values, then two ints.
            targetStreamId = popInt64();
            backupStreamId = popInt64();
            formerBitrate = popInt();
            currentBitrate = popInt();
        }
    }

    public static class METSwitchStreamResult extends MediaBaseEvent
    {
        /**
         * Switch result: ids, result and error codes, rates, line id, two String16 values, a map,
         * then stream and codec types.
         */
        long     targetStreamId = 0;
        long     backupStreamId= 0;
        int      result = 0;		//结果
        int      errorCode = 0;
        int      autoBitrate = 0;
        int      currentBitrate = 0;
        int      formerBitrate = 0;
        int      lineId = 0;
        String 	playUrl = null;
        String 	flvIpList = null;
        Map<String,String> p2pMap;
        int      streamType = 0;
        int      codecType = 0;

        public  METSwitchStreamResult()
        {
            mEvtType = MediaEvent.evtType.MET_SWITCH_STREAM_RESULT;
        }

        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            targetStreamId = popInt64();
            backupStreamId= popInt64();
            result= popInt();
            errorCode= popInt();
            autoBitrate= popInt();
            currentBitrate	= popInt();
            formerBitrate	= popInt();
            lineId = popInt();
            // playUrl and flvIpList are String16, read after the six ints.
            playUrl	= popString16();
            flvIpList = popString16();
            // The string map sits between the strings and the last two ints, so streamType and
            // codecType come last.
            p2pMap = popMap(String.class,String.class);
            streamType = popInt();
            codecType = popInt();
        }
    }

    public static class METRtmpReconnection extends MediaBaseEvent
    {
        /**
         * The stream being reconnected, one int64.
         */
        public long streamId = 0;
        public METRtmpReconnection()
        {
            mEvtType = MediaEvent.evtType.MET_RTMP_RECONNETION;
        }
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            streamId = popInt64();
        }
        @Override
        public String toString() {
            return "streamId:" + streamId;
        }
    }

    public static class METRtmpPublishStatus extends MediaBaseEvent
    {
        /**
         * RTMP publish state: status, type, appId ints, stream id, then name bytes.
         */
        public int              status = 0;
        public int              type = 0;
        public int              appId = 0;
        public long             streamId = 0;
        public byte[]             streamName;

        public METRtmpPublishStatus()
        {
            mEvtType = MediaEvent.evtType.MET_RTMP_PUBLISH_STATUS;
        }

        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            status = popInt();
            type = popInt();
            appId = popInt();
            streamId = popInt64();
            streamName = popBytes32();
        }
        @Override
        public String toString() {
            // Same null-safe name rendering as METPublishReady, with the default charset.
            return "status: " + status  + ", type:" + type + ", appId:"+appId + ", streamId:"+streamId+" streamName: "  + (streamName == null ? "null" : new String(streamName));
        }
    }

    public static class METDownloadState extends MediaBaseEvent {
        /**
         * Download state: stream id, url, then state and error code.
         */
        long streamId;
        String url;
        int state;
        int errCode;
        METDownloadState(){
            mEvtType = MediaEvent.evtType.MET_DOWNLOAD_STATE;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            url = popString16();
            state = popInt();
            errCode = popInt();
        }
        @Override
        public String toString() {
            return "streamId: " + streamId + ", url: "+url + ", state:" + state+",errCode :" + errCode;
        }
    }

    public static class METDownloadProgress extends MediaBaseEvent {
        long streamId;
        String url;
        /**
         * Progress is received as a String16, not a number, followed by the path.
         */
        String persent;//百分比
        String path;
        METDownloadProgress(){
            mEvtType = MediaEvent.evtType.MET_DOWNLOAD_PROGRESS;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            url = popString16();
            persent = popString16();
            path = popString16();
        }
        @Override
        public String toString() {
            return "streamId: " + streamId + ", url: "+url + ", persent:" + persent+",path :" + path;
        }
    }

    public static class METDownloadTypes extends MediaBaseEvent {
        /**
         * Same shape as METSwitchingTypes: stream id, url, data.
         */
        long streamId;
        String url;
        String data;
        METDownloadTypes(){
            mEvtType = MediaEvent.evtType.MET_DOWNLOAD_TYPES;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            url = popString16();
            this.data = popString16();
        }
        @Override
        public String toString() {
            return "streamId: " + streamId + ", url: "+url + ", data:" + data;
        }
    }

    public static class METPlayerRenderInfo extends MediaBaseEvent {
        /**
         * Render count for a stream, read after its int64 id.
         */
        long streamId;
        int renderCount;
        METPlayerRenderInfo(){
            mEvtType = MediaEvent.evtType.MET_PLAYER_RENDER_INFO;
        }
        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            renderCount = popInt();
        }
        @Override
        public String toString() {
            return "streamId: " + streamId + ",renderCount :" + renderCount;
        }
    }

    /********************************player START*****************************************/

    public static class METPlayerStateChange extends MediaBaseEvent {
        /**
         * Player events read url with popBytes, not the popBytes32 used elsewhere, so their layout
         * uses that form.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public  long streamId=0;
        public  int state=0;//视频当前播放状态
        public int errorCode=0;//错误信息

        METPlayerStateChange() {
            mEvtType = evtType.MET_VOD_PLAYER_STATE_CHANGE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Order is url, state, errorCode, then streamId last.
            url = popBytes();
            state=popInt();
            errorCode=popInt();
            streamId=popInt64();

        }

        @Override
        public String toString() {
            return "streamId: "+streamId+" url: " + url + " state: " + state+" errorCode: " + errorCode;
        }
    }

    public static class METPlayerBufferChange extends MediaBaseEvent {
        /**
         * Buffering progress: url, percent int, then stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public  int persent=0;//视频当前缓冲百分比
        public  long streamId=0;

        METPlayerBufferChange() {
            mEvtType = evtType.MET_VOD_PLAYER_BUFFERING_CHANGE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // url first, then the percent int and the int64 id.
            url = popBytes();
            persent=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " percent: " + persent+" streamId: "+streamId;
        }
    }


    public static class METPlayerTotalTime extends MediaBaseEvent {
        /**
         * Total duration: url, totalTime int, stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public int totalTime=0;//视频总时长
        public  long streamId=0;

        METPlayerTotalTime() {
            mEvtType = evtType.MET_VOD_PLAYER_TOTAL_TIME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            url = popBytes();
            totalTime=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " totalTime: " + totalTime+" streamId: "+streamId;
        }
    }


    public static class METPlayerPlayTimeChange extends MediaBaseEvent {
        /**
         * Played time: url, playedTime int, stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public  long streamId=0;
        public int  playedTime=0;

        METPlayerPlayTimeChange() {
            mEvtType = evtType.MET_VOD_PLAYER_PLAYED_TIME_CHANGE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            url = popBytes();
            playedTime=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " playedTime: " + playedTime+" streamId: "+streamId;
        }
    }

    public static class METPlayerCacheTimeChange extends MediaBaseEvent {
        /**
         * Cache duration: url, cacheTime int, stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public  long streamId=0;
        public int  cacheTime=0;//缓存时长

        METPlayerCacheTimeChange() {
            mEvtType = evtType.MET_VOD_PLAYER_CACHE_TIME_CHANGE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            url = popBytes();
            cacheTime=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " cacheTime: " + cacheTime+" streamId: "+streamId;
        }
    }

    public static class METPlayerVideoSize extends MediaBaseEvent {
        /**
         * Video size: url, width, height, stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public  long streamId=0;
        public int  width=0;
        public int  height=0;

        METPlayerVideoSize() {
            mEvtType = evtType.MET_VOD_PLAYER_VIDEO_SIZE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            url = popBytes();
            width=popInt();
            height=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "streamId: "+streamId+" url: " + url + " width: " + width+" height: "+height;
        }
    }

    public static class METPlayerAudioStreamStatus extends MediaBaseEvent {
        /**
         * Audio stream status; no url, and status is read before the two ids.
         */
        long uid = 0;
        long streamId = 0;
        int status = 0; //音频流状态

        METPlayerAudioStreamStatus() {
            mEvtType = evtType.MET_VOD_PLAYER_AUDIO_STREAM_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Reads status, uid, streamId, which is not the declaration order.
            status = popInt();
            uid = popInt64();
            streamId = popInt64();
        }

        @Override
        public String toString() {
            return "uid: " + uid +" streamId: "+streamId+" status: " + status;
        }
    }

    public static class METPlayerVideoStreamStatus extends MediaBaseEvent {
        /**
         * Video stream status: url, status, then uid, groupId and streamId as int64.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public int status=0;//视频流状态
        public  long uid = 0;
        public  long groupId = 0;
        public  long streamId = 0;

        METPlayerVideoStreamStatus() {
            mEvtType = evtType.MET_VOD_PLAYER_VIDEO_STREAM_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Five reads: bytes, one int, three int64 values.
            url = popBytes();
            status=popInt();
            uid = popInt64();
            groupId = popInt64();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " status: " + status + " uid: "+uid+" groupId: "+groupId+" streamId: "+streamId;
        }
    }

    public static class METPlayerError extends MediaBaseEvent {
        /**
         * Player error: url, error code, status code, stream id.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public int errorCode=0;
        public int statusCode=0;
        public  long streamId=0;

        METPlayerError() {
            mEvtType = evtType.MET_VOD_PLAYER_ERROR;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            url = popBytes();
            errorCode=popInt();
            statusCode=popInt();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " errorCode: " + errorCode+" statusCode: " + statusCode+" streamId: "+streamId;
        }
    }

    public static class METPlayerVideoRotateAngle extends MediaBaseEvent {
        /**
         * Rotation angle of the playing video.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public int angle=0;
        public  long streamId=0;


        METPlayerVideoRotateAngle() {
            mEvtType = evtType.MET_VOD_PLAYER_VIDEO_ROTATE_ANGLE;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Unlike most player events, the int comes before url here: angle, url, streamId.
            angle=popInt();
            url = popBytes();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " angle: " + angle+" streamId: "+streamId;
        }
    }

    public static class METPlayerCacheRomTime extends MediaBaseEvent {
        /**
         * Cache time exceeded during playback; laid out like the angle event.
         */
        public byte[] url;//视频源，本地址或网络视频地址，这个是核对使用的 可能为null
        public int time=0;//当前媒体层缓存设置
        public  long streamId=0;


        METPlayerCacheRomTime() {
            mEvtType = evtType.MET_VOD_PLAYER_CACHE_ROM_TIME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // time is read before url, then stream id.
            time=popInt();
            url = popBytes();
            streamId=popInt64();
        }

        @Override
        public String toString() {
            return "url: " + url + " time: " + time+" streamId: "+streamId;
        }
    }

    /*********************************player END*************************************/

    static public class METAudioHeadsetPlug extends MediaBaseEvent {
        /**
         * Headset plug state as one int after the base part.
         */
        public int isPlugin = 0;

        public METAudioHeadsetPlug() {
            mEvtType = evtType.MET_AUDIO_HEADSET_PLUG;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            isPlugin = popInt();
        }

        @Override
        public String toString() {
            return "plugin: " +isPlugin;
        }
    }
    static public class METAudioBluetoothPlug extends MediaBaseEvent {
        /**
         * Bluetooth plug state, same one-int layout as the headset event.
         */
        public int isPlugin = 0;

        public METAudioBluetoothPlug() {
            mEvtType = evtType.MET_AUDIO_BLUETOOTH_PLUG;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            isPlugin = popInt();
        }

        @Override
        public String toString() {
            return "plugin: " +isPlugin;
        }
    }

    static public class METAudioUsbOtgPlug extends MediaBaseEvent {
        /**
         * USB OTG plug state, same one-int layout.
         */
        public int isPlugin = 0;

        public METAudioUsbOtgPlug() {
            mEvtType = evtType.MET_AUDIO_OTG_USB_PLUG;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            isPlugin = popInt();
        }

        @Override
        public String toString() {
            return "plugin: " +isPlugin;
        }
    }

    static public class METAudioUsbOtgReconnectResult extends MediaBaseEvent {
        /**
         * Result of a USB OTG reconnect, one int.
         */
        public int result = 0;

        public METAudioUsbOtgReconnectResult() {
            mEvtType = evtType.MET_AUDIO_OTG_USB_RECONNECT_RESULT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            result = popInt();
        }

        @Override
        public String toString() {
            return "result: " +result;
        }
    }

    public static class METAudioPlayback extends MediaBaseEvent {
        /**
         * Playback audio: channel count and sample rate, then the sample bytes.
         */
        public int channelCount = 0;
        public int sampleRate = 0;
        public byte[] data;

        public METAudioPlayback() {
            mEvtType = evtType.MET_AUDIO_PLAYBACK;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            channelCount = popInt();
            sampleRate = popInt();
            // this.data targets the field; toString does not print it.
            this.data = popBytes32();
        }

        @Override
        public String toString(){
            return "channel count: " + channelCount + " sample rate: " + sampleRate;
        }
    }


    static public class METAudioDiagnoseRes extends MediaBaseEvent {
        /**
         * Audio diagnosis results in a byte-keyed int map.
         */
        public Map<Byte, Integer> mapDiagnoseRes;

        public METAudioDiagnoseRes() {
            mapDiagnoseRes = new HashMap<Byte, Integer>();
            mEvtType = evtType.MET_AUDIO_DIAGNOSE_RESULT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mapDiagnoseRes = popMap(Byte.class, Integer.class);
        }

        @Override
        public String toString() {
            String result = "mapDiagnoseRes: (";
            for (Map.Entry entry : mapDiagnoseRes.entrySet()) {
                result += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            result += ")";
            return result;
        }

    }

    public static class METVideoTimeStat extends  MediaBaseEvent {
        /**
         * Time stats: type int, uid int64, then an int map.
         */
        public int      type = 0;
        public long   uid = 0;
        public Map<Integer, Integer> metaDatas;

        public METVideoTimeStat() {
            metaDatas = new HashMap<Integer, Integer>();
            mEvtType = evtType.MET_VIDEO_TIME_STAT;

        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // toString prints uid and the map but not type.
            type = popInt();
            uid = popInt64();
            metaDatas = popMap(Integer.class, Integer.class);
        }

        @Override
        public String toString() {
            String result = "uid: " + uid;
            result += " extraMetaDatas: (";
            for (Map.Entry entry : metaDatas.entrySet()) {
                result += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            result += ")";
            return result;
        }
    }

    public static class METUploadTestReport extends MediaBaseEvent {
        /**
         * Upload self-test: result int, then stream id int64.
         */
        public int result = 0;
        public long streamId = 0;

        public METUploadTestReport() {
            mEvtType = MediaEvent.evtType.MET_UPLOAD_TEST_REPORT;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            result = popInt();
            streamId = popInt64();
        }

        @Override
        public String toString(){
            return "result: " + result  +" streamId:" + streamId ;
        }
    }

    public static class METHYTransTimeInfo extends MediaBaseEvent {
        /**
         * Per-frame timing: frame id int, then an int-to-int map.
         */
        public int      frameId = 0;
        public Map<Integer, Integer> timeInfos;

        public METHYTransTimeInfo() {
            timeInfos = new HashMap<Integer, Integer>();
            mEvtType = evtType.MET_TRANS_TIME_INFO;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            frameId = popInt();
            // The map from the constructor is replaced by the decoded map.
            timeInfos = popMap(Integer.class, Integer.class);
        }

        public String toString() {
            String str = " frameId: "+ frameId +" timeInfos: (" ;
            for (Map.Entry entry : timeInfos.entrySet()) {
                str += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            str += ")";
            return str;
        }
    }

    static public class METVideoNoHardDecoder extends MediaBaseEvent {
        /**
         * Hardware decoder support for a stream: two int64 ids, then codec type and two decode
         * flags.
         */
        public long streamId;
        public long userGroupId;
        public int codecType;
        public int hwDecode;
        public int hwHevcDecode;

        public METVideoNoHardDecoder(){
            mEvtType = evtType.MET_VIDEO_NOHARDDECODER;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            userGroupId = popInt64();
            codecType = popInt();
            hwDecode = popInt();
            hwHevcDecode = popInt();
        }

        public String toString() {
            return "streamId:" + streamId + ", userGroupId:" + userGroupId + ", codecType:" + codecType + ", hwDecode:" + hwDecode + ", hwHevcDecode:" + hwHevcDecode;
        }
    }

    public static  class METAudioRenderVolume extends MediaBaseEvent{
        /**
         * Volume after mixing for a stream: stream id, then volume.
         */
        public long streamId;
        public int  volume;

        public METAudioRenderVolume(){
            mEvtType = evtType.MET_AUDIO_RENDER_VOLUME;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);

            streamId = popInt64();
            volume = popInt();
        }

        public String toString() {
            return "streamId: " + streamId + ", volume: " +volume;
        }
    }

    public static  class METRecorderStatus extends MediaBaseEvent {
        /**
         * Recorder status: level, status, param1, param2, then stream id.
         */
        long streamId;
        int status;
        int param1;
        String param2;
        int level;

        METRecorderStatus(){
            mEvtType = evtType.MET_RECORDER_STATUS;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // level is read first though declared last, and toString does not print it.
            level = popInt();
            status = popInt();
            param1  = popInt();
            param2  = popString16();
            streamId = popInt64();
        }

        public String toString() {
            return "streamId: " + streamId + ", status: " + status + ", param1:" + param1 + "param2: " + param2;
        }
    }

    public static  class METRecorderRecord extends MediaBaseEvent {
        /**
         * Recording output: status, path (String16), duration, then stream id.
         */
        long streamId;
        int status;
        String path;
        int duration;

        METRecorderRecord(){
            mEvtType = evtType.MET_RECORDER_RECORD;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // The int64 stream id is read last, after the string.
            status = popInt();
            path  = popString16();
            duration = popInt();
            streamId = popInt64();
        }

        public String toString() {
            return "streamId: " + streamId + ", status: " + status + ", path:" + path + "duration: " +duration;
        }
    }

    public static class METSignalStreamDatasRes extends MediaBaseEvent {
        /**
         * Signalling stream data: stream id, loss count, then a list of byte blocks.
         */
        long streamId;
        int lossCnt;
        Vector<byte[]> signalStreamDatas;
        METSignalStreamDatasRes() {
            signalStreamDatas = new Vector<byte[]>();
            mEvtType = evtType.MET_SIGNAL_STREAM_DATAS;
        }
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            lossCnt = popInt();
            // A count precedes the blocks; for 3, three popBytes32 calls follow, and zero or below
            // reads none.
            int signalStreamDatasSize = popInt();

            for (int i=0; i < signalStreamDatasSize; i++) {
                // Each block is added to the Vector from the constructor, so reuse of an instance
                // accumulates blocks.
                byte[] signalStreamDatatmp = popBytes32();
                signalStreamDatas.add(signalStreamDatatmp);
            }
        }

        @Override
        public String toString() {
            return "streamId: " + streamId+ ", lossCnt: "+lossCnt + "signalStreamDatas size : " + signalStreamDatas.size();
        }
    }


    public static class METHYSignalStreamReqStatus extends MediaBaseEvent {
        /**
         * Request status for the signalling stream: stream id, then status.
         */
        long streamId;
        int  status;
        METHYSignalStreamReqStatus(){
            mEvtType = evtType.MET_SIGNALSTREAM_REQ_STATUS;
        }
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            streamId = popInt64();
            status = popInt();
        }
        @Override
        public String toString() {
            return "streamId: " + streamId+ ", status = "+status;
        }
    }

    //视频流通知
    static public class METVideoStreamArrived extends  MediaBaseEvent {
        /**
         * Video stream arrival: four int64 ids, an auto-subscribe flag, a byte-keyed metadata map,
         * then name bytes.
         */
        public long userGroupId = 0;
        public long streamId = 0;
        public long publishId = 0;
        public long sid = 0;
        public int autoSubscribe = 0;
        public Map<Byte, Integer> metaDatas;
        public byte[] streamName;
        public METVideoStreamArrived() {
            metaDatas = new HashMap<Byte, Integer>();
            mEvtType = evtType.MET_VIDEO_STREAM_ARRIVED;

        }

        /**
         * Reads the ids, autoSubscribe, metaDatas, streamName in that order; the map sits before
         * the name.
         */
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            userGroupId = popInt64();
            streamId = popInt64();
            publishId = popInt64();
            sid =  popInt64();
            autoSubscribe = popInt();
            // Replaces the empty map made in the constructor.
            metaDatas = popMap(Byte.class, Integer.class);
            streamName = popBytes32();
        }

        public String toString() {
            // The name is decoded with the default charset or shown as "null", and the map entries
            // follow as " key:value," inside the brackets.
            String result = "userGroupId: " + userGroupId + " streamId: " + streamId + " publishId: "+publishId + " sid: "+sid + " autoSubscribe: " + autoSubscribe + " streamName: "  + (streamName == null ? "null" : new String(streamName));
            result += " extraMetaDatas: (";
            for (Map.Entry entry : metaDatas.entrySet()) {
                result += " " +(entry.getKey() + ":" + entry.getValue() +",");
            }
            result += ")";
            return result;
        }
    }
}

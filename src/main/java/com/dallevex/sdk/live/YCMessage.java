/*
 * Holds the data objects and constant tables that the live-media layer uses to report events. Each
 * nested class with fields carries the values of one kind of notification, filled either by its
 * constructor or by assigning public fields after default construction. Classes such as MsgType,
 * MediaStaticsKey or VideoMetaDataKey only hold id numbers. A few constructors parse strings that
 * use ';' between entries and ',' inside an entry into a value, list or map. The decoded audio and
 * video holders keep a controller object and an index, so that release() can hand the frame's
 * index back to that controller. Only the static fields of the constant tables and
 * MediaSdkInitResult.succ are shared across instances.
 */
package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYConstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The outer class only groups the nested types; it has no fields or methods of its own, so nothing
 * here needs an instance of it.
 */
public class YCMessage {

    /**
     * Carries the target and backup stream ids with the old and new bitrate of an automatic
     * switch; the constructor stores all four values as given and does not check that the bitrates
     * differ.
     */
    public static class OnStartAutoBitrateSwitch{
        public long targetStreamId;
        public long backupStreamId;
        public int formerBitrate;
        public int currentBitrate;

        public OnStartAutoBitrateSwitch(long targetStreamId, long backupStreamId, int formerBitrate, int currentBitrate){
            this.targetStreamId = targetStreamId;
            this.backupStreamId = backupStreamId;
            this.formerBitrate = formerBitrate;
            this.currentBitrate = currentBitrate;
        }
    }

    /**
     * Outcome of a stream switch. The constructor fills the ids, the outcome flag and the three
     * bitrates. playUrl, flvIpList, p2pMap, codecType, streamType and lineId are not touched by it
     * and stay null or 0 until a caller assigns them directly.
     */
    public static class SwitchStreamResult{
        /**
         * Error codes 0 to 7 with conversions both ways: toInt gives the number and valueOf(int)
         * maps it back. valueOf(e.toInt()) returns e for every constant, including kUnknownError,
         * whose 0 reaches it through the default branch.
         */
        public enum ErrorCode{
            kUnknownError(0),
            // <New stream> doesn't exist
            kkTargetStreamNotExist(1),

            // <New stream> type doesn't match <Backup stream>
            kStreamTypeNotMatch(2),

            // Former switch is not complete
            kFormerSwitchNotComplete(3),

            // Open <New stream> failed
            kOpenNewStreamFailed(4),

            // Cancel is called
            kCanceled(5),

            // Try to set to same bitrate
            kSameCodeRate(6),

            // Timed out
            kTimeout(7);

            /**
             * Number given at declaration; it happens to equal the ordinal because the constants
             * are declared in order 0 to 7, but valueOf matches literal numbers and does not use
             * the ordinal.
             */
            private int mVal;
            ErrorCode(int val){
                this.mVal = val;
            }

            /**
             * Returns the declared number, e.g. kCanceled.toInt() is 5 and kTimeout.toInt() is 7.
             */
            public int toInt(){
                return mVal;
            }

            /**
             * Overloads the enum's built-in valueOf(String) with an int lookup. Any value outside
             * 1 to 7, such as 0, -1 or 42, falls to kUnknownError, so an unknown code never
             * throws. Example: valueOf(3) returns kFormerSwitchNotComplete.
             */
            public static ErrorCode valueOf(int val){
                switch (val) {
                    case 1:
                        return kkTargetStreamNotExist;
                    case 2:
                        return kStreamTypeNotMatch;
                    case 3:
                        return kFormerSwitchNotComplete;
                    case 4:
                        return kOpenNewStreamFailed;
                    case 5:
                        return kCanceled;
                    case 6:
                        return kSameCodeRate;
                    case 7:
                        return kTimeout;
                    default:
                        return kUnknownError;
                }
            }

        }

        public long targetStreamId;
        public long backupStreamId;
        public boolean result;
        /**
         * Raw error number as received; pass it to ErrorCode.valueOf to get the enum, where any
         * number outside 1 to 7 becomes kUnknownError.
         */
        public int errCode;
        public int autoBitrate;
        public int currentBitrate;
        public int formerBitrate;
        public String playUrl;
        public String flvIpList;
        /**
         * Not set by the constructor, so it stays null unless a caller assigns it; readers must
         * check for null before iterating.
         */
        public Map<String, String> p2pMap;
        public int codecType;
        public int streamType;
        public int lineId;

        public SwitchStreamResult(long targetStreamId, long backupStreamId, int result, int err, int autoBitrate, int currentBitrate, int formerBitrate){
            this.targetStreamId = targetStreamId;
            this.backupStreamId = backupStreamId;
            // Any nonzero native result counts as success, e.g. 1 or -1 both give true; only 0
            // gives false.
            this.result = (result != 0);
            this.errCode = err;
            this.autoBitrate = autoBitrate;
            this.currentBitrate = currentBitrate;
            this.formerBitrate = formerBitrate;
        }
    }

    /**
     * Timing data for one frame id; the map is stored by reference, so later changes to the
     * caller's map are visible through timeInfos.
     */
    public static class TransTimeInfo{
        public int frameId;
        public Map<Integer,Integer> timeInfos;
        public TransTimeInfo(int frameId, Map<Integer,Integer> timeInfos){
            this.frameId = frameId;
            this.timeInfos = timeInfos;
        }
    }

    /**
     * Pairs a stream id with a render count; both are stored unchanged.
     */
    public static class PlayRenderInfo{
        public long streamId;
        public int renderCount;
        public PlayRenderInfo(long streamId, int renderCount){
            this.streamId = streamId;
            this.renderCount = renderCount;
        }
    }

    /**
     * Recording outcome for one stream: status code, output path and duration, stored as given
     * with no checks.
     */
    public static class RecorderRecord{
        public int status;
        public String path;
        public int duration;
        public long streamId;
        public RecorderRecord(int status, String path, int duration, long streamId){
            this.status = status;
            this.path = path;
            this.duration = duration;
            this.streamId = streamId;
        }
    }

    /**
     * Recorder status report with a level, a status and two free parameters (one int, one String)
     * whose meaning depends on the status.
     */
    public static class RecorderStatus{
        public int level;
        public int status;
        public int param1;
        public String param2;
        public long streamId;
        public RecorderStatus(int level, int status, int param1, String param2, long streamId){
            this.level = level;
            this.status = status;
            this.param1 = param1;
            this.param2 = param2;
            this.streamId = streamId;
        }
    }

    /**
     * Parses one play code-rate entry of the form name;number from typesList.
     */
    public static class PlayCodeRateType{
        public long streamId;
        public String url;
        public String name;
        public Long codeRate;
        public PlayCodeRateType(long streamId, String url, String typesList){
            this.streamId = streamId;
            this.url = url;
            // The split drops trailing empty strings, so "hd;2000" yields ["hd", "2000"], giving
            // name "hd" and codeRate 2000. Parts after the second are ignored. Input without a ';'
            // leaves only one element, and reading list[1] then throws
            // ArrayIndexOutOfBoundsException. A null typesList throws NullPointerException.
            String[] list = typesList.split(";");
            this.name = list[0];
            // Long.parseLong throws NumberFormatException for text such as "2k", so the object is
            // never built from a malformed rate; the boxed Long is never null after a normal
            // return.
            this.codeRate = Long.parseLong(list[1]);
        }
    }

    /**
     * Turns a ';'-separated list of comma pairs into a list of numbers, keeping the second field
     * of each pair.
     */
    public static class SwitchingTypes{
        public long streamId;
        public String url;
        public List<Long> types;
        public SwitchingTypes(long streamId, String url, String typeStringList){
            this.streamId = streamId;
            this.url = url;
            // Example: "hd,2000;sd,1000" splits into two entries, and types becomes [2000, 1000]
            // in input order. A trailing ';' adds no entry because split drops trailing empty
            // strings.
            String[] list = typeStringList.split(";");
            this.types = new ArrayList<Long>();
            for(int i=0; i< list.length;i++){
                // Only m[1] is read, so the first field of each pair is discarded. An entry with
                // no comma, including the single "" entry produced by an empty input, throws
                // ArrayIndexOutOfBoundsException.
                String[] m = list[i].split(",");
                types.add(Long.parseLong(m[1]));
            }
        }
    }

    /**
     * State of a switch for one stream and url; errCode is kept alongside state as a separate raw
     * number.
     */
    public static class SwitchingState{
        public long streamId;
        public String url;
        public int state;
        public int errCode;
        public SwitchingState(long streamId, String url, int state, int errCode){
            //0:start; 1:finish; 2:failed
            this.streamId = streamId;
            this.url = url;
            this.state = state;
            this.errCode = errCode;
        }
    }

    /**
     * Builds a map from a ';'-separated list of key,value pairs describing downloadable types.
     */
    public static class CanDownloadTypes{
        public long streamId;
        public String url;
        public Map<String,String> types;
        public CanDownloadTypes(long streamId, String url, String typeStringList){
            this.streamId = streamId;
            this.url = url;
            // Example: "hd,a;sd,b" gives {hd=a, sd=b}. An empty string yields one "" entry, which
            // has no m[1] and throws ArrayIndexOutOfBoundsException.
            String[] list = typeStringList.split(";");
            this.types = new HashMap<String,String>();
            for(int i=0; i< list.length;i++){
                String[] m = list[i].split(",");
                // A key that appears twice keeps the value of its last occurrence, because
                // HashMap.put replaces the earlier one; fields after the second comma are ignored.
                // HashMap keeps no input order.
                types.put(m[0], m[1]);
            }
        }
    }

    /**
     * Download progress for one url; the number arrives as text and is parsed once in the
     * constructor.
     */
    public static class DownloadProgress{
        public long streamId;
        public String url;
        public double persent;
        public String path;
        public DownloadProgress(long streamId, String url, String currentDuration, String path){
            this.streamId = streamId;
            this.url = url;
            // Double.valueOf accepts forms such as "42.5", "1e2" and "NaN". The catch covers both
            // malformed text and a null argument, so construction never fails on this value.
            try{
                this.persent = Double.valueOf(currentDuration);
            }catch (Exception e){
                // Fallback for unparsable text, e.g. "abc" gives 0.0; callers cannot tell this
                // apart from a real zero.
                this.persent = 0.0;
            }
            this.path = path;
        }
    }

    /**
     * Download state for one url; it uses the same 0/1/2 state codes as SwitchingState, with
     * errCode carried separately.
     */
    public static class DownloadState{
        public long streamId;
        public String url;
        public int state;
        public int errCode;
        public DownloadState(long streamId, String url, int state, int errCode){
            //0:start; 1:finish; 2:failed
            this.streamId = streamId;
            this.url = url;
            this.state = state;
            this.errCode = errCode;
        }
    }

    /**
     * Volume per id for one stream; the map is kept by reference, not copied.
     */
    public static class MixAudioVolume{
        public long streamId;
        public Map<Long,Integer> mpUidsVolume;
        public MixAudioVolume(long streamId, Map<Long,Integer> mpUidsVolume){
            this.streamId = streamId;
            this.mpUidsVolume = mpUidsVolume;
        }
    }

    /**
     * Holds one pair of a local and a server timestamp exactly as received; no offset is computed
     * here.
     */
    public static class HYStreamServerTimeSync{
        public long localTime;
        public long serverTime;
        public HYStreamServerTimeSync(long localTime, long serverTime){
            this.localTime = localTime;
            this.serverTime = serverTime;
        }
    }

    /**
     * Result of a cloud mix task: a type, a stream name, a numeric result code and a text payload,
     * all stored as given.
     */
    public static class CloudMixTaskRes{
        public int type;
        public String streamName;
        public int resCode;
        public String resData;
        public CloudMixTaskRes(int type, String streamName, int resCode, String resData){
            this.type = type;
            this.streamName = streamName;
            this.resCode = resCode;
            this.resData = resData;
        }
    }

    /**
     * Like CloudMixTaskRes, but it adds a version number and carries its payload as a
     * String-to-String map instead of a single String.
     */
    public static class CloudStreamTaskRes{
        public String streamName;
        public int version;
        public int resCode;
        public Map<String,String> resJson;
        public CloudStreamTaskRes(String streamName, int version, int resCode, Map<String,String> resJson){
            this.streamName = streamName;
            this.version = version;
            this.resCode = resCode;
            this.resJson = resJson;
        }
    }

    /**
     * Delay statistics for one stream; the list element type is declared in MediaEvent, and the
     * list is stored by reference.
     */
    public static class HYStreamDelay{
        public long streamId;
        public List<MediaEvent.HYStreamDelayStatics> notifys;
        public HYStreamDelay(long streamId, List<MediaEvent.HYStreamDelayStatics> notifys){
            this.streamId = streamId;
            this.notifys = notifys;
        }
    }

    /**
     * Minimal mix result carrying only the result code and the stream name.
     */
    public static class CloudMixRes{
        public int resCode;
        public String streamName;
        public CloudMixRes(int resCode, String streamName){
            this.resCode = resCode;
            this.streamName = streamName;
        }
    }

    /**
     * One timestamp for one named stage of starting video playback on a stream.
     */
    public static class VideoStageTime {
        /**
         * Stage ids passed as videoStage: 999 to 1006, then 1010 to 1013. 1007 to 1009 are not
         * used in this table, and a new stage needs a value not listed here.
         */
        public static final int setFlvTime             = 999;
        public static final int connectTime            = 1000;
        public static final int completeTime           = 1001;
        public static final int cdnParseBegin          = 1002;
        public static final int cdnParseEnd            = 1003;
        public static final int transRecvFirstIFrame   = 1004;
        public static final int fastAccessJitterInFirstFrame  = 1005;
        public static final int fastAccessJitterOutFirstFrame = 1006;
        public static final int recvHeaderComplete302 = 1010;
        public static final int recvHeaderComplete200 = 1011;
        public static final int decoderRecvFirstIFrame = 1012;
        public static final int firstFrameRender       = 1013;

        /**
         * These defaults never survive construction, because the only constructor assigns all
         * three fields.
         */
        public int videoStage = 0;
        public long timestamp = 0;
        public long streamId = 0;

        public VideoStageTime(int videoStage, long timestamp, long streamId) {
            this.videoStage = videoStage;
            this.timestamp = timestamp;
            this.streamId = streamId;
        }
    }

    /**
     * Login verification result; resCode holds one of the constants below.
     */
    public static class LoginVerifyRes {
        public static final int success = 0;
        /**
         * The only negative code; 0 means success, and 1 to 4 are the specific failures.
         */
        public static final int unknown = -1;
        public static final int invalidToken = 1;
        public static final int invalidAppid = 2;
        public static final int tokenTimeout = 3;
        public static final int serverError = 4;

        /**
         * The initializer runs before the constructor body, which then always replaces it with the
         * argument, so success is not a guaranteed default.
         */
        public int resCode = LoginVerifyRes.success;

        public LoginVerifyRes(int resCode) {
            this.resCode = resCode;
        }
    }

    /**
     * Signals an encoded-video error for one stream; the stream id is the only data.
     */
    public static class EncodedVideoError {
        public long streamId;
        public EncodedVideoError(long streamId) {
            this.streamId = streamId;
        }
    }

    /**
     * Encoder failure for one stream, carrying a text description.
     */
    public static class EncoderException {
        public long streamId;
        public String description;
        public EncoderException(long streamId, String description) {
            this.streamId = streamId;
            this.description = description;
        }
    }

    /**
     * One encoded audio packet. The array is stored by reference, so the holder must not change it
     * while the packet is in use.
     */
    public static class EncodedAudioData {
        public int encodeType;
        public long pts;
        public long streamId;
        public byte[] data;
        public EncodedAudioData(int encodeType, long pts, long streamId, byte[] data) {
            this.encodeType = encodeType;
            this.pts = pts;
            this.streamId = streamId;
            this.data = data;
        }
    }


    /**
     * One encoded video frame with separate presentation (pts) and decode (dts) timestamps; the
     * two can differ when frames are reordered.
     */
    public static class EncodedVideoData {
        public int frameType;//HYVideoFrameType
        public long pts;
        public long dts;
        public int encodeType;
        public long streamId;
        /**
         * Stored by reference with no copy, like the other byte payloads in these holders.
         */
        public byte[] data;
        public EncodedVideoData(int frameType, long pts, long dts, int encodeType, long streamId, byte[] data) {
            this.frameType = frameType;
            this.pts = pts;
            this.dts = dts;
            this.encodeType = encodeType;
            this.streamId = streamId;
            this.data = data;
        }
    }

    /**
     * Decoded PCM audio with its format, plus an index and controller used by release().
     */
    public static class DecodedAudioData{
        public long streamId;
        public int sampleRate;
        public int channels;
        public int bitsPerSample;
        public byte[] data;
        public long index;
        /**
         * Set from the constructor's Object argument; release() calls it, so it must be non-null
         * by then.
         */
        public CallbackFrequencyControl.Controller control;
        /**
         * ctrl is typed Object and cast here. An object of another type throws ClassCastException
         * at construction, while null passes the cast and only fails later in release().
         */
        public DecodedAudioData(long streamId, int sampleRate, int channels, int bitsPerSample, byte[] data, long index, Object ctrl){
            this.streamId = streamId;
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.bitsPerSample = bitsPerSample;
            this.data = data;
            this.index = index;
            this.control = (CallbackFrequencyControl.Controller)ctrl;
        }

        /**
         * Hands this frame's index back to the controller given at construction. A null control
         * makes this call throw NullPointerException.
         */
        public void release(){
            this.control.feedback(this.index);
        }
    }

    /**
     * Decoded video frame built from a MediaEvent frame; it adds group and stream ids plus the
     * index and controller used by release().
     */
    public static class DecodedVideoData extends HYConstant.HYDecodedVideoData {
        public long groupId;
        public long streamId;
        public long index;
        public CallbackFrequencyControl.Controller control;
        /**
         * A null data argument throws NullPointerException while the super arguments are
         * evaluated, before any field here is set.
         */
        public DecodedVideoData(MediaEvent.METDecodedVideoData data, long index, Object ctrl){
            // The plane layout (width, height, array size, strides, offsets), pixel data, frame id
            // and vSei pass straight to the parent; the arrays are passed by reference.
            super(data.width, data.height, data.arraySize,
                    data.strides, data.offsets, data.data, data.decodeFrameId, data.vSei);
            // groupId and streamId are copied after super returns, because Java requires the super
            // call to come first.
            this.groupId = data.groupId;
            this.streamId = data.streamId;
            this.index = index;
            this.control = (CallbackFrequencyControl.Controller)ctrl;
        }

        /**
         * Same contract as DecodedAudioData.release: it reports index to the stored controller and
         * needs that controller to be non-null.
         */
        public void release(){
            this.control.feedback(this.index);
        }
    }

    /**
     * Link state for a P2P CDN proxy; state takes Connect, Connected or Disconnected, the same
     * 0/1/2 values used by AudioLinkInfo and VideoLinkInfo.
     */
    public static class P2PCdnProxyLinkInfo {
        public static final int Connect = 0;
        public static final int Connected = 1;
        public static final int Disconnected = 2;

        public int appId = 0;
        public int state = P2PCdnProxyLinkInfo.Connect;
        /**
         * The address is packed into an int; its byte order is set by whoever fills it, not here.
         */
        public int ip = 0;
        /**
         * A short holds ports only up to 32767 as positive values. A port such as 50000 is stored
         * as -15536, and port & 0xFFFF restores 50000.
         */
        public short port = 0;
    }

///////////////////////////////////回调通知 /////////////////////////////////////

    public static class VodCacheRomTime {
        /**
         * Each Vod* holder below stores a url as raw bytes with no decoding, and the array is kept
         * by reference.
         */
        public final byte[] url;
        public final int time;
        public final long streamId;

        /**
         * Package-private: only code in com.dallevex.sdk.live can create these. The final fields
         * make the values fixed after construction, although the url array's contents can still
         * change.
         */
        VodCacheRomTime(byte[] url, int time, long streamId) {
            this.url = url;
            this.time = time;
            this.streamId = streamId;
        }
    }

    /**
     * Rotation angle of a played video, kept as the raw int received.
     */
    public static class VodVideoRotateAngle {
        public final byte[] url;
        public final int angle;
        public final long streamId;

        VodVideoRotateAngle(byte[] url, int angle, long streamId) {
            this.url = url;
            this.angle = angle;
            this.streamId = streamId;
        }
    }

    public static class VodError {
        public final byte[] url;
        /**
         * errorCode and statusCode are kept as two separate numbers.
         */
        public final int errorCode;      //0:no error, not null
        public final int statusCode;
        public final long streamId;

        /**
         * Parameter order is url, errorCode, statusCode, streamId; the two ints are adjacent, so
         * swapping them compiles without error.
         */
        VodError(byte[] url, int errorCode, int statusCode, long streamId) {
            this.url = url;
            this.errorCode = errorCode;
            this.statusCode = statusCode;
            this.streamId = streamId;
        }
    }

    /**
     * Audio stream status for playback; status takes START 0, ARRIVE 1, STOP 2 or RETRY 3.
     */
    public static class VodAudioStreamStatus {
        public static final int START = 0;
        public static final int ARRIVE = 1;
        public static final int STOP = 2;
        public static final int RETRY = 3;

        public final int status;
        public final long uid;
        public final long streamId;

        VodAudioStreamStatus(int status, long uid, long streamId) {
            this.status = status;
            this.uid = uid;
            this.streamId = streamId;
        }
    }

    /**
     * Uses the same 0 to 3 status values as VodAudioStreamStatus, and adds a url and a group id.
     */
    public static class VodVideoStreamStatus {
        public static final int START = 0;
        public static final int ARRIVE = 1;
        public static final int STOP = 2;
        public static final int RETRY = 3;

        public final byte[] url;
        public final int status;
        public final long uid;
        public final long groupId;
        public final long streamId;

        VodVideoStreamStatus(byte[] url, int status, long uid, long groupId, long streamId) {
            this.url = url;
            this.status = status;
            this.uid = uid;
            this.groupId = groupId;
            this.streamId = streamId;
        }
    }

    /**
     * Video dimensions of a played url in pixels, as received.
     */
    public static class VodVideoSize {
        public final byte[] url;
        public final int width;
        public final int height;
        public final long streamId;

        VodVideoSize(byte[] url, int width, int height, long streamId) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.streamId = streamId;
        }
    }

    /**
     * Cache time reported for a url; the unit is whatever the sender uses.
     */
    public static class VodCacheTimeChange {
        public final byte[] url;
        public final int cacheTime;
        public final long streamId;

        VodCacheTimeChange(byte[] url, int cacheTime, long streamId) {
            this.url = url;
            this.cacheTime = cacheTime;
            this.streamId = streamId;
        }
    }

    /**
     * Played time for a url; it pairs with VodTotalTime for the same url and stream.
     */
    public static class VodPlayTimeChange {
        public final byte[] url;
        public final int playedTime;
        public final long streamId;

        VodPlayTimeChange(byte[] url, int playedTime, long streamId) {
            this.url = url;
            this.playedTime = playedTime;
            this.streamId = streamId;
        }
    }

    /**
     * Total time of a played url.
     */
    public static class VodTotalTime {
        public final byte[] url;
        public final int totalTime;
        public final long streamId;

        VodTotalTime(byte[] url, int totalTime, long streamId) {
            this.url = url;
            this.totalTime = totalTime;
            this.streamId = streamId;
        }
    }

    /**
     * Buffer level for a url, one int per notification.
     */
    public static class VodBufferChange {
        public final byte[] url;
        public final int percent;                  //0-100
        public final long streamId;

        VodBufferChange(byte[] url, int percent, long streamId) {
            this.url = url;
            this.percent = percent;
            this.streamId = streamId;
        }
    }

    /**
     * Player state change for a url with an accompanying error code.
     */
    public static class VodStateChange {
        public final long streamId;
        public final byte[] url;
        public final int state;
        public final int errorCode;      //0:no error, not null

        /**
         * The constructor takes streamId last even though it is the first field; callers must pass
         * url, state, errorCode, streamId in that order.
         */
        VodStateChange(byte[] url, int state, int errorCode, long streamId) {
            this.streamId = streamId;
            this.url = url;
            this.state = state;
            this.errorCode = errorCode;
        }
    }

    /**
     * Asks for a key frame on one stream; streamId stays 0 unless assigned after construction.
     */
    public static class VideoRequireAnIFrame {
        public long streamId = 0;
    }

    /**
     * Result of a VP list request: type uses MET_AUDIO/MET_VIDEO and status uses 4 to 15.
     */
    public static class SetVpListResult {
        public static final int MET_AUDIO = 0;
        public static final int MET_VIDEO = 1;
        /**
         * 4 to 15 are the same numbers as VideoLinkInfo's GetvpAudienceSuccess to
         * GetP2pCdnProxyNomatching, and the names line up one to one.
         */
        public static final int MET_GETVP_AUDIENCE_SUCCESS = 4;
        public static final int MET_GETVP_AUDIENCE_NORESOURCES = 5;
        public static final int MET_GETVP_AUDIENCE_NOMATCHING = 6;
        public static final int MET_GETVP_PUBLISHER_SUCCESS = 7;
        public static final int MET_GETVP_PUBLISHER_NORESOURCES = 8;
        public static final int MET_GETVP_PUBLISHER_NOMATCHING = 9;
        public static final int MET_GETVP_SUCCESS = 10;
        public static final int MET_GETVP_NORESOURCES = 11;
        public static final int MET_GETVP_NOMATCHING = 12;
        public static final int MET_GETP2PCDNPROXY_SUCCESS = 13;
        public static final int MET_GETP2PCDNPROXY_NORESOURCES = 14;
        public static final int MET_GETP2PCDNPROXY_NOMATCHING = 15;
        public int status = 0;  //对应以上状态
        public int type = 0;    //对应MET_AUDIO/VIDEO
        public long userGroupId = 0;
        public long streamId = 0;
        public String streamName;

    }

    /**
     * Reports an RTMP reconnection; streamId is the only field.
     */
    public static class RtmpReconnection {
        public long streamId = 0;
    }

    /**
     * Its status numbering starts at 1, whereas PublishReady also uses 0 (stop); the two must not
     * be mixed.
     */
    public static class RtmpPublishStatus {
        public int status = 0;// 1:开始发布；2：发布成功 3:发布重试
        public int type = 0; //0:video 1:audio
        public int appId = 0;
        public long streamId = 0;
        public String streamName;
    }

    /**
     * Result of an upload test for a stream; result holds the outcome code.
     */
    public static class UploadTestReport {
        public int result = 0;//0成功 -1超时失败
        public long streamId = 0;

    }

    /**
     * Publish state notification with a stream name, type, group and stream id.
     */
    public static class PublishReady {
        public String streamName;
        public int status = 0; // 0:停止发布 1：开始发布 2：发布成功 3:发布重试
        public int type = 0; //0:video 1:audio
        public long groupId = 0;
        public long streamId = 0;
    }

    /**
     * Abnormality report; type takes one of the TYPE_* values, and TYPE_NULL matches the int
     * default 0.
     */
    public static class SendAbnormality {
        public static int TYPE_NULL = 0;
        public static int TYPE_AUDIO_DIAGNOSE = 1;
        public static int TYPE_VIDEO_DISCONTINUITY = 2;
        public static int TYPE_AV_OUTSYNC = 3;
        public static int TYPE_BLANK_SCREEN = 4;
        public int type;
        public long uid;
        public long sid;
        public long streamID;
        public int lineId;
        public int tranVersion;
        /**
         * Both maps start empty for each instance and are filled after construction. Their keys
         * are Byte, so an int key must be cast to byte: an Integer key never equals a Byte key and
         * lookups with it return null.
         */
        public Map<Byte, Integer> mapSenseAbnormality = new HashMap<>();
        public Map<Byte, String> mapAdditional = new HashMap<>();
    }

    /**
     * DETIAL_REASON is an int; cast it to byte before using it with the Byte-keyed maps above.
     */
    public static class SendAbnormalityKey {
        public static int DETIAL_REASON = 0;
    }

    /**
     * Audio device notices: connection or plug state arrives as an int flag, stored as given.
     */
    public static class AudioBluetoothConnect {
        public int isConnect = 0;

        public AudioBluetoothConnect(int isConnect) {
            this.isConnect = isConnect;
        }
    }

    public static class AudioHeadsetPlug {
        public int isPlugin = 0;

        public AudioHeadsetPlug(int isPlugin) {
            this.isPlugin = isPlugin;
        }
    }

    public static class AudioUsbOtgPlug {
        public int isPlugin = 0;

        public AudioUsbOtgPlug(int isPlugin) {
            this.isPlugin = isPlugin;
        }
    }

    /**
     * Result of reconnecting a USB OTG audio device, as a raw int.
     */
    public static class AudioUsbOtgReconnetResult {
        public int result = 0;

        public AudioUsbOtgReconnetResult(int result) {
            this.result = result;
        }
    }

    /**
     * No-VP notice for an app, user and channel id; vpType is filled after construction.
     */
    public static class NoAvailableVP {
        public int appid = 0;
        public long uid = 0;
        public long sid = 0;
        public int vpType; //0:audio, 1:video
    }

    /**
     * Bitrate report for one user and stream; all fields start at 0 and are assigned after
     * construction.
     */
    public static class DynamicBitrate {
        public int appid = 0;
        public long uid = 0;
        public int bitrate = 0;
        public long streamId = 0;
    }

    /**
     * Opaque message: an id plus a byte payload stored by reference.
     */
    public static class VideoMedia2Statics {
        public int msgId = 0;
        public byte[] msgData = null;

        public VideoMedia2Statics(int msgId, byte[] data) {
            this.msgId = msgId;
            this.msgData = data;
        }
    }

    /**
     * Its codec ids 2000 and 2002 match VideoP2PStatInfo.H264 and H265. They differ from
     * VideoStreamType (0, 1) and VideoEncodecType (1, 2), so values must not be mixed across these
     * tables.
     */
    public static class CodeTypeInfo {
        public static final int H264 = 2000;
        public static final int H265 = 2002;
        public int codeType;//H264、H265
        public long uid;
    }

    /**
     * P2P statistics for one line and stream; the codec values 2000, 2001 and 2002 are listed
     * here.
     */
    public static class VideoP2PStatInfo {
        public static final int H264 = 2000;
        public static final int VP8 = 2001;
        public static final int H265 = 2002;
        public int lineId = 0;
        public int codecType = 0; //H264、VP8、H265
        public long anchorId = 0;
        public int appId = 0;
        public int retCode = 0;
        public int codeRate = 0;//主播码率档位
        public int hardDecode = 0;//硬解码 0 软解 1 硬解
        /**
         * Each of the four maps starts empty per instance, so a reader can iterate without a null
         * check.
         */
        public Map<String, Integer> tsdbSumMap = new HashMap<>();
        public Map<String, Integer> tsdbCntMap = new HashMap<>();
        public Map<Integer, Long> statMap = new HashMap<>();
        public Map<String, String> tsdbMsgMap = new HashMap<>();
        public long streamId = 0;

        /**
         * Package-private no-argument constructor: only code in this package creates it, and it
         * fills the fields afterwards.
         */
        VideoP2PStatInfo() {
        }
    }


    /**
     * CDN flow sample; type tells which window it covers, type_1s 0 or type_5s 1.
     */
    public static class CdnFlow {
        public static final int type_1s = 0;
        public static final int type_5s = 1;

        public long uid = 0;
        public int publishId = 0;
        public int flvId = 0;
        public int type = 0;
        public int dataRate = 0;
        public long streamId = 0;
    }

    public static class FlvOverHttpLinkStatus {
        /**
         * Status values fall in separate ranges: 0 to 2 for the FLV link, 1000 to 1002 for FLAC,
         * and scattered values from 10 to 405 for P2P. The P2P codes are not contiguous, so read
         * them by name.
         */
        public static final int kFlvHttpConnect = 0;
        public static final int kFlvHttpDisconnect = 1;
        public static final int kFlvHttpNoResource = 2;
        public static final int kFlacHttpConnect = 1000;
        public static final int kFlacHttpDisconnect = 1001;
        public static final int kFlacHttpNoResource = 1002;
        public static final int kP2pHttpConnect = 10;
        public static final int kP2pHttpNoResource = 201;
        public static final int kP2pHttpDisconnect = 401;
        public static final int kP2pHttpBadRequest = 402;
        public static final int kP2pHttpAntiTheftFail = 403;
        public static final int kP2pHttpServerIssue = 404;
        public static final int kP2pNetworkTypeChange = 405;
        public static final int kP2pNoAudioSlice = 20;
        public static final int kP2pStreamIdError = 19;
        public static final int kP2pNetCodecError = 301;
        public static final int kP2pDecodeError = 302;
        public static final int kP2pRenderError = 303;

        public long uid = 0;
        public int publishId = 0;
        public int flvId = 0;
        public int status = 0;
        public int httpCode = 0;//返回码
        /**
         * Address kept as raw bytes by reference; no decoding happens here.
         */
        public byte[] addr;//连接地址
        public int rtt = 0;
        public long streamId = 0;
    }

    /**
     * Played-back PCM with its sample rate and channel count.
     */
    public static class PlaybackAudioRecord {
        public byte[] data;
        public int sampleRate;
        public int channelCount;
    }

    /**
     * Message passed on to the signal layer: id, payload and a module number.
     */
    public static class MediaToSignalInfo {
        public int msgId;
        public byte[] data;
        public int module;
    }

    /**
     * Time statistics keyed by Integer; the map starts empty for each instance.
     */
    public static class VideoTimeStatInfo {
        public int type = 0;
        public long uid = 0;
        public Map<Integer, Integer> metaDatas = new HashMap<>();
    }

    /**
     * First rendered frame report: the frames dropped before it, the time to render in
     * milliseconds, and when it happened.
     */
    public static class FirstFrameRenderNotify {
        public long userGroupId;
        public long streamId;
        public int eatenFrames;
        public long firstFrameToRenderInMilliSec;
        public long happenTime;
    }

    /**
     * Four switches for hardware encode and decode of H.264 and H.265; each defaults to false.
     */
    public static class HardwareCodecConfig {
        public boolean h264EncodeOn;
        public boolean h264DecodeOn;
        public boolean h265EncodeOn;
        public boolean h265DecodeOn;
    }

    /**
     * Encoding speed, as a float rate.
     */
    public static class EncodeSlowInfo {
        public float encodeRate;
    }

    /**
     * NOT_SET -1 marks an unset type; H264 0 and H265 1 use numbering of their own.
     */
    public static class VideoStreamType {
        public static final int NOT_SET = -1;
        public static final int H264 = 0;
        public static final int H265 = 1;
    }

    /**
     * Tells whether hardware decode and hardware HEVC decode are available for a stream, with its
     * codec type.
     */
    public static class VideoNoHardDecodeInfo {
        public long userGroupId;
        public long streamId;
        public boolean hwDecode;
        public boolean hwHevcDecode;
        public int codecType;
    }


/////////////////////////////////msg notication///////////////////////////////////
    public static class AudioDiagnoseResInfo {
        /**
         * Diagnosis values keyed by Byte; the map starts empty for each instance.
         */
        public Map<Byte, Integer> mapDiagnoseRes = new HashMap<>();
    }

    /**
     * Key ids 0 to 5 for diagnosis results. They are ints, so they need a (byte) cast before use
     * with a Byte-keyed map.
     */
    public static class AudioDiagnResult {
        public static final int E_AD_UID = 0;
        public static final int E_AD_APPDIAGN = 1;
        public static final int E_AD_DIAGNRESULT = 2;
        public static final int E_AD_UPSTATE = 3;
        public static final int E_AD_DNSTATE = 4;
        public static final int E_AD_LINKSTATE = 5;
    }

    /**
     * metaDatas keys are Byte. Every VideoMetaDataKey value is at most 111, so each fits in a byte
     * without wrapping.
     */
    public static class VideoMetaDataInfo {
        public int publishId = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<>();
    }

    /**
     * Publisher statistics: statMap holds Integer-keyed totals, and streamMap holds a
     * StreamStatInfo for each stream id.
     */
    public static class VideoPublisherStatInfo {
        public long uid = 0;
        public Map<Integer, Integer> statMap = new HashMap<>();
        public Map<Long, StreamStatInfo> streamMap = new HashMap<>();
    }

    /**
     * Viewer statistics for one stream, with totals and per-stream maps that both start empty.
     */
    public static class VideoViewerStatInfo {
        public int timeInterval;    // 上传播放质量的周期
        public int mBitRate;       // 主播视频实时码率，<0表示不处于播放
        public long uid = 0;
        public long streamID;
        public String streamUrl;
        public String streamName;
        public String streamHost;
        public Map<Integer, Integer> statMap = new HashMap<>();
        public Map<Long, StreamStatInfo> streamMap = new HashMap<>();
    }

    /**
     * Integer-keyed values for one stream; the map starts empty.
     */
    public static class StreamStatInfo {
        public Map<Integer, Integer> dataMap = new HashMap<>();
    }

    /**
     * Uplink flow for one stream and user; all four values are set by the constructor.
     */
    public static class AppUplinkFlowInfo {
        public long streamId = 0;
        public long uid = 0;
        public int flow = 0;
        public int type = 0; //0:audio, 1:video
        public AppUplinkFlowInfo(long streamId, long uid, int flow, int type) {
            this.streamId = streamId;
            this.uid = uid;
            this.flow = flow;
            this.type = type;
        }
    }

    /**
     * Server recording result; the two ids start as empty strings, not null.
     */
    public static class ServerRecodRes {
        public int appId = 0;
        public String businessId = "";
        public String programId = "";

        ServerRecodRes() {
        }
    }

    /**
     * Render volume for one stream.
     */
    public static class AudioRenderVolumeInfo {
        public long streamId;
        public int volume;
        public AudioRenderVolumeInfo(long streamId, int volume) {
            this.streamId = streamId;
            this.volume = volume;
        }
    }

    /**
     * Capture volume, as a single value.
     */
    public static class AudioCaptureVolumeInfo {
        public int volume;
        public AudioCaptureVolumeInfo(int volume) {
            this.volume = volume;
        }
    }

    /**
     * Capture or playback error for one user.
     */
    public static class AudioCaptureErrorInfo {
        public long uid;
        public int errorType;// 0:录制失败; 1:播放失败
        public AudioCaptureErrorInfo(long uid, int errorType) {
            this.uid = uid;
            this.errorType = errorType;
        }
    }

    /**
     * Internal command; command takes kCommandStopVideo 1 or kCommandStopAudio 2.
     */
    public static class MediaInnerCommandInfo {
        public static final int kCommandStopVideo = 1;
        public static final int kCommandStopAudio = 2;

        public int command;
        public MediaInnerCommandInfo(int command) {
            this.command = command;
        }
    }

    /**
     * Uplink loss rate and rtt, as two raw ints.
     */
    public static class VideoUplinkLossRateInfo {
        public int lossRate;
        public int rtt;
        public VideoUplinkLossRateInfo(int lossRate, int rtt) {
            this.lossRate = lossRate;
            this.rtt = rtt;
        }
    }

    /**
     * status takes kVideoPublishFailed 0 or kVideoPublishSucceed 1, and type takes
     * kPublishTypeVideo 0 or kPublishTypeAudio 1.
     */
    public static class VideoPublishStatus {
        public static final int kVideoPublishFailed = 0;
        public static final int kVideoPublishSucceed = 1;

        public static final int kPublishTypeVideo = 0;
        public static final int kPublishTypeAudio = 1;

        public long streamId;
        public int status;
        public int type;
        /**
         * Stream name kept as bytes, unlike the String streamName in PublishReady.
         */
        public byte[] streamName;
        public VideoPublishStatus(long streamId, int status, int type, byte[] streamName) {
            this.streamId = streamId;
            this.status = status;
            this.type = type;
            this.streamName = streamName;
        }
    }

    /**
     * Chat text whose bytes are decoded in the constructor.
     */
    public static class ChatText {
        public long uid;
        public int color;
        public int height;
        public String text;
        public ChatText(long uid, int color, int height, byte[] text) {
            this.uid = uid;
            this.color = color;
            this.height = height;
            try {
                // Two bytes per character, low byte first: the bytes 0x48 0x00 0x69 0x00 decode to
                // "Hi". Bytes that do not form a valid sequence are replaced rather than rejected,
                // and a null array throws NullPointerException.
                this.text = new String(text, "utf-16LE");
            } catch (UnsupportedEncodingException e) {
                // UTF-16LE is a standard charset that every Java runtime supports, so this path
                // does not occur in practice; if it did, text would stay null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Two application type ids, 1 and 2.
     */
    public static class ApplicationsType {
        public final static int huya = 1;
        public final static int mobileYY = 2;
    }

    /**
     * Frame status ids: 1 for decoded, 2 for rendered.
     */
    public static class VideoFrameStatus {
        public static final int kVideoDecoded = 1;
        public static final int kVideoRendered = 2;
    }

    /**
     * Frame counters for one stream over a stretch of time: played, discarded, lost on the
     * network, and empty raw frames.
     */
    public static class VideoFrameLossInfo {
        public long streamId;
        public int duration;
        public int frameRate;
        public int playCnt;
        public int discardCnt;
        public int netLossCnt;
        public int rawFrameEmptyCnt;
    }

    /**
     * Decode speed report for one stream, with resolution, frame rate and bitrate.
     */
    public static class VideoDecodeSlowInfo {
        public long streamId;
        public int width;
        public int height;
        public int frameRate;
        public int bitRate;
        public int decodeRate;
    }

    /**
     * Reasons why no video plays. Every value from 0 to 13 is used exactly once; NO_VIDEO_VIEW 9
     * is declared before NO_VIDEO_I_FRAME 8.
     */
    public static class NoVideoInfo {
        public static final int HAS_VIDEO_PLAY = 0;
        public static final int NO_VIDEO_SUBSCRIBE = 1;
        public static final int NO_VIDEO_PACKET = 2;
        public static final int NO_VIDEO_FRAME = 3;
        public static final int NO_VIDEO_PUSH_TO_DECODE = 4;
        public static final int NO_VIDEO_ON_PLAY = 5;
        public static final int VIDEO_DECODE_ERROR = 6;
        public static final int NOT_SUBSCRIBE_BY_PLUGIN = 7;
        public static final int NO_VIDEO_VIEW = 9;
        public static final int NO_VIDEO_I_FRAME = 8;
        public static final int NO_FETCH_VIDEO_PROXY = 10;
        public static final int NO_VIDEO_LIVE = 11;
        public static final int TCP_LOGIN_FAILED = 12;
        public static final int NO_RECV_STREAM_ID = 13;

        /**
         * Holds one of the reasons above; 0 (HAS_VIDEO_PLAY) is also the int default.
         */
        public int reason;
        public long streamId;
    }

    public static class VideoMetaInfo {
        public int bitRate;
        public int frameRate;
        public long streamId;
    }

    /**
     * Audio playback counters for one speaker over a duration.
     */
    public static class PlayAudioStateInfo {
        public long speakerUid;
        public int playFrameCount;
        public int lossFrameCount;
        public int discardFrameCount;
        public int duration;
    }

    /**
     * state uses 1 to 3; the default 0 is none of the named states.
     */
    public static class ChannelAudioStateInfo {
        public static final int NoAudio = 1;  //noaudio
        public static final int RecvAudio = 2;   //有传送纯音频，无传音视频
        public static final int RecvNoAudio = 3; //有传音视频，无纯音频

        public long sid = 0;
        public long subSid = 0;
        public int state = 0;

        public ChannelAudioStateInfo(long sid, long subSid, int state) {
            this.sid = sid;
            this.subSid = subSid;
            this.state = state;
        }
    }

    /**
     * The default 0 is neither Open 1 nor Close 2, so it means the state was not set.
     */
    public static class MicStateInfo {
        public static final int Open = 1;
        public static final int Close= 2;
        public int state = 0;

        public MicStateInfo(int state) {
            this.state = state;
        }
    }

    public static class AudioLinkStatics {
        /**
         * These values are single bits (1, 2, 4). A state of 0x0003 tests nonzero against both
         * kRttBad and kUplinkLoss with state & flag.
         */
        public static final int kRttBad = 0x0001;
        public static final int kUplinkLoss = 0x0002;
        public static final int kDownLinkLoss = 0x0004;

        /**
         * Send and receive counts for the up and down directions, stored as given with rtt.
         */
        public int rtt = 0;
        public int upSendNum = 0;
        public int upRecvNum = 0;
        public int downSendNum = 0;
        public int downRecvNum = 0;
        public int state = 0;

        public AudioLinkStatics(int rtt, int upSendNum, int upRecvNum, int downSendNum, int downRecvNum, int state) {
            this.rtt = rtt;
            this.upSendNum = upSendNum;
            this.upRecvNum = upRecvNum;
            this.downSendNum = downSendNum;
            this.downRecvNum = downRecvNum;
            this.state = state;
        }
    }

    /**
     * Volume of one user in one stream.
     */
    public static class AudioVolumeInfo{
        public long uid;
        public int volume;
        public long streamId;

        public AudioVolumeInfo(long uid, int volume,long streamId){
            this.uid = uid;
            this.volume = volume;
            this.streamId = streamId;
        }

    }

    /**
     * state takes Start 1, Stop 2 or Retry 3; the default 0 is none of them.
     */
    public static class AudioSpeakerInfo {
        public static final int Start = 1;   //语音开始
        public static final int Stop = 2;
        public static final int Retry = 3;  //语音重试

        public long uid = 0;
        public int state= 0;
        public long streamId = 0;

        public AudioSpeakerInfo(long uid, int state, long streamId) {
            this.uid = uid;
            this.state = state;
            this.streamId = streamId;
        }
    }

    //code rate change
    public static class VideoCodeRateLevelSuggest {
        /**
         * increase 1 and decrease 0 match the result values below; -1 is the default result.
         */
        public static final int increase = 1;
        public static final int decrease = 0;

        public int appId = 0;
        public int recvNum = 0;//接收连续帧的帧数
        public int recvRange = 0;//段时间内帧的范围
        public int rtt = 0;//rtt
        public int result = -1;//0表示降档 1表示升档  -1表示不可用，直接忽略

        public VideoCodeRateLevelSuggest(int appId, int recvNum, int recvRange, int rtt, int result) {
            this.appId = appId;
            this.recvNum = recvNum;
            this.recvRange = recvRange;
            this.rtt = rtt;
            this.result = result;
        }
    }

    public static class VideoCodeRateChange {
        /**
         * changed 1 and unchanged 0 are the values used in result.
         */
        public static final int changed = 1;
        public static final int unchanged = 0;

        public int appId = 0;
        public int codeRate = 0;//建议码率
        public int result = -1;//是否能够码率变化 0：不变 1：变化
        public long streamID = 0;

        public VideoCodeRateChange(int appId, int codeRate, int result, long streamId) {
            this.appId = appId;
            this.codeRate = codeRate;
            this.result = result;
            this.streamID = streamId;
        }
    }

    public static class VideoCodeRateInfo {
        public int appid = 0;
        public Map<Integer,Integer> codeRateList; //码率列表 码率档位:码率   eg.0:512*1024
        public long streamID = 0;

        public VideoCodeRateInfo(int appId, Map<Integer,Integer> codeRateList, long streamId) {
            this.appid = appId;
            // The map is stored by reference; the caller's later changes show through
            // codeRateList.
            this.codeRateList = codeRateList;
            this.streamID = streamId;
        }
    }

    /**
     * Broadcast info for a sub-channel: whether it has video and whether it is audio only.
     */
    public static class VideoliveBroadcastInfo {
        public int appId = 0;
        public long subSid = 0;
        public boolean hasVideo = false;//是否有视频
        public boolean audioOnly = false;//是否纯音频频道

        public VideoliveBroadcastInfo(int appId, long subSid, boolean hasVideo, boolean audioOnly) {
            this.appId = appId;
            this.subSid = subSid;
            this.hasVideo = hasVideo;
            this.audioOnly = audioOnly;
        }
    }

    /**
     * Start 0 and Stop 1 are the values used in state.
     */
    public static class VideoRenderInfo {
        public static final int Start = 0;
        public static final int Stop = 1;

        public int state = Start; // 0：start 1:stop
        public long streamId = 0;
        public long timeStamp = 0;// 毫秒级

        public VideoRenderInfo(int state, long streamId, long timeStamp) {
            this.state = state;
            this.streamId = streamId;
            this.timeStamp = timeStamp;
        }
    }

    /**
     * Downlink packet loss for a user, as a float.
     */
    public static class VideoDownlinkPlrInfo {
        public int appId = 0;
        public long uid = 0;
        public float plr = 0;

        public VideoDownlinkPlrInfo(int appId, long uid, float plr) {
            this.appId = appId;
            this.uid = uid;
            this.plr = plr;
        }
    }

    /** 直播质量统计上报给验证中心所使用的key值 */
    public static class VideoViewerStatKey {
        //私有domain内的key(与domain下的统计信息一一对应)
        public static final int Q_VIDEO_BAD_QUALITY_COUNT = 523;

        //由外部直接填入的key
        public static final int Q_ALL_RECV_PACKET_FLOW = 0x137;

        //这个值是累加上报的
        public static final int Q_STAY_TIME_IN_20S_CYCLE = 528;              //进频道到退频道的时间内，累计上报满20S的次数

        /**
         * Keys 523 to 541 and 1035 to 1036; Q_ALL_RECV_PACKET_FLOW's 0x137 is 311, so it does not
         * collide with them.
         */
        public static final int Q_VIDEO_LATE_PLAY_COUNT = 524;
        public static final int Q_VIDEO_BAD_QUALITY_COUNT_NEW = 525;
        public static final int Q_5MIN_BAD_QUALITY_COUNT = 539;
        public static final int Q_RENDER_BAD_QUALITY_COUNT = 538;

        public static final int Q_VIDEO_BAD_QUALITY_REASON = 540;
        public static final int Q_VOD_RENDER_BAD_QUALITY_COUNT = 541;

        public static final int Q_VOD_RENDER_FIRST_DELTA = 1035;
        public static final int Q_VOD_RENDER_NO_PICTRUE_10S = 1036;          /**< [D] vod 连续渲染10s无画面 */
    }

    /** 与domain下的统计信息对应 */
    public static class MediaStaticsKey {
        /**
         * -1 marks an unknown key and is the only negative value in this table.
         */
        public static int E_FA_UNKNOW_KEY = -1;
        //渠道线请求的ip、端口的上报
        public static int E_FM_AP_IP = 0xDD;
        /**
         * The 0xDD to 0xE1 group covers 221 to 225, between E_FM_TCP_EXCHANGE_KEY_SPENT 220 and
         * E_FM_FAST_REQ_INTV 226.
         */
        public static int E_FM_AP_RTT = 0xDE;
        public static int E_FM_AP_NO_RES = 0xDF;
        public static int E_FM_AP_LAST_LINK_STATUS = 0xE0;
        public static int E_FM_AP_JOIN_CHANNEL_STATUS = 0xE1;

        //客户端类型
        public static int E_FM_TERMINAL_TYPE = 1;
        //网络类型
        public static int E_FM_NETWORK_TYPE = 2;
        //SVN号
        public static int E_FM_SVN_VERSION = 3;
        //session登陆耗时
        public static int E_FM_SESSION_LOGIN_SPENT = 4;
        public static int E_FM_SDK_BRANCH = 5;
        //传输版本
        public static int E_FM_TRANS_VERSION = 6;
        //是否是VIP用户
        public static int E_FM_IS_VIP_USER = 7;
        //传输方式
        public static int E_FM_MEDIA_TRANS_MODE = 8;
        //不走(正常)融合线标记
        public static int E_FM_NONMERGE_LINK_MODE = 9;


        //YYMP Proxy Server信息
        public static int E_FM_MP_IP = 206;
        /**
         * Proxy address keys 206 to 208 sit next to the link keys 209 to 211.
         */
        public static int E_FM_MP_TCP_PORT = 207;
        public static int E_FM_MP_UDP_PORT = 208;

        //连接状态
        public static int E_FM_LINK_STATE = 209;
        //tcp rtt
        public static int E_FM_LINK_TCP_RTT = 210;
        //udp rtt
        public static int E_FM_LINK_UDP_RTT = 211;

        //网络信息
        public static int E_FM_MY_WAN_IP = 214;

        //////////////////////////////////////////音频相关统计-begin///////////////////////////////////////////
        /// 请求到监听成功耗时
        public static int E_FM_AD_FIRST_AUDIO_SPENT = 401;
        /// 请求到开播迟到
        public static int E_FM_AD_FIRST_PULL_LATE = 402;
        /// 开播前收流延迟和应用日志延迟
        public static int E_FM_AD_RECV_DELAY = 403;
        public static int E_FM_AD_PLAY_DELAY = 404;
        /// 播放音频对应的AppId
        public static int E_FM_AD_APPID = 405;
        /**
         * 400 sits just below the 401 to 405 audio keys declared above it.
         */
        public static int E_FM_AD_IS_VIDEO_USER = 400;
        //////////////////////////////////////////音频相关统计-end/////////////////////////////////////////////

        //////////////////////////////////////////视频相关统计-begin///////////////////////////////////////////
        public static int E_FM_VD_HAS_VIDEO = 600;
        public static int E_FM_VD_IN_CHANNEL_TIME = 601;
        public static int E_FM_VD_FIRST_VIDEO_SPENT = 602;
        public static int E_FM_VD_RECV_STREAMID_SPENT = 603;
        public static int E_FM_VD_APP_SUBSCRIBE_SPENT = 604;
        public static int E_FM_VD_SUBSCRIBE_SPENT = 605;
        public static int E_FM_VD_RECV_FIRST_KEY_FRAME = 606;
        public static int E_FM_VD_RECV_TO_PUSH_RENDER = 607;
        public static int E_FM_VD_PUSH_TO_RENDER = 608;
        public static int E_FM_VD_FIRST_TO_REDER_SPENT = 609;
        public static int E_FM_VD_FASTACCESS_MODE = 610;
        public static int E_FM_VD_FASTACCESS_TCP_PUSH_DURATION = 611;
        public static int E_FM_VD_FASTACCESS_PUSH_ALL_THROUGH_TCP = 612;
        public static int E_FM_VD_VIRTUAL_APPID = 613;
        public static int E_FM_VD_RECV_TO_PENDING = 614;
        public static int E_FM_VD_PENDING_TO_DECODE = 615;
        public static int E_FM_VD_DECODE_SPENT = 616;
        public static int E_FM_VD_DECODED_TO_PUSH_RENDER = 617;
        public static int E_FM_VD_VIDEO_LINK_SWTICHED = 618;
        public static int E_FM_VD_VIDEO_FIRST_HAS_VIDEO_LIVE = 619;
        //////////////////////////////////////////视频相关统计-end/////////////////////////////////////////////

        /// 快速登录
        public static int E_FM_FAST_PLAY_MODE = 218;
        /**
         * The fast-login keys use 217 to 220 and 226 to 227, next to E_FM_FAST_PLAY_MODE 218.
         */
        public static int E_FM_RECV_FAST_ACCESS_PACKET = 217;
        public static int E_FM_TCP_THREE_SHAKE_HANDS_SPENT = 219;
        public static int E_FM_TCP_EXCHANGE_KEY_SPENT = 220;
        public static int E_FM_FAST_REQ_INTV = 226;
        public static int E_FM_FAST_RECV_INTV = 227;

        //拉防盗链 Proxy服务节点
        //拉防盗链结果
        public static int E_FM_FETCH_PROXY_RESULT = 200;
        //登录防盗链结果
        public static int E_FM_LOGIN_PROXY_RESULT = 201;
        //拉流防盗链耗时
        public static int E_FM_FETCH_PROXY_SPENT = 202;
        //tcp链接耗时
        public static int E_FM_TCP_LOGIN_SPENT = 203;
        //udp链接耗时
        public static int E_FM_UDP_LOGIN_SPENT = 204;
        ///////////////////////////////////////////////////////
        public static int E_FM_APP_TYPE = 0;
        /**
         * E_FM_APP_TYPE is the only key using 0; 215 and 216 follow the network key 214.
         */
        public static int E_FM_STAITCS_DURATION = 215;
        public static int E_FM_START_DELAY = 216;
    }

    /**
     * Publisher statistic keys 0 to 2.
     */
    public static class VideoPublisherStatKey {
        public static int VPSK_UPLINK_FLOW = 1;             //上行流量（Kb）
        public static int VPSK_PUBLISH_RATE = 2;            //上行码率
        public static int VPSK_APPID = 0;            //jni层使用
    }

    public static class ViewerStreamKey {
        /**
         * The hex keys run from 0x234 (564) to 0x23E (574) without gaps; MST_RECV_BIT_RATE alone
         * uses 0.
         */
        public static int MST_VIDEO_DECODED_RESOLUTION = 0x234;       //在音视频同时存在下，若是0×0说明视频解码失败，或者接收到的全是conf帧
        public static int MST_VIDEO_DECODED_FRAMERATE = 0x235;
        public static int MST_VIDEO_DECODED_BITRATE = 0x236;
        public static int MST_VIDEO_RECV_FRAME_COUNT = 0x237;
        public static int MST_VIDEO_PLAY_LOSS_COUNT = 0x238;
        public static int MST_VIDEO_DISCARD_COUNT = 0x239;
        public static int MST_VIDEO_RENDER_DISCARD_COUNT = 0x23A;      //播放渲染丢弃包
        public static int MST_VIDEO_WATCH_DELAY = 0x23B;      //播放音视频播放时基
        public static int MST_VIDEO_TOTAL_DELAY = 0x23C;		         //总播放渲染延迟
        public static int MST_RENDER_COEF_VARIATION = 0x23D;
        public static int MST_VIDEO_PLAY_DELAY = 0x23E;		            //观看延退
        public static int MST_RECV_BIT_RATE = 0;
    }

    /**
     * P2P statistic keys; they are not in order, so check the full list before adding a value.
     */
    public static class VideoP2PStataticsKey {
        public static int CDN_P2P_TOTAL_STREAM_FLOW   = 1;             /**<[ui] P2P下载总流量                             */
        public static int CDN_P2P_VALID_STREAM_FLOW   = 2;             /**<[ui] P2P下载有效总流量                             */
        public static int CDN_TOTAL_STREAM_FLOW   = 3;                 /**<[ui] CDN下载总流量                             */
        public static int CDN_VALID_STREAM_FLOW   = 4;                 /**<[ui] CDN下载有效总流量                             */
        public static int CDN_SUBSTREAM_MAX_DELAY   = 50;              /**<[ui] substream同步最大延迟(ms)                  */
        public static int CDN_TRY_PUNCH_NUM   = 29;                    /**< [ui] 尝试打洞次数                */
        public static int CDN_PUNCH_FAIL_NUM   = 30;                   /**< [ui] 打洞失败次数                 */
        public static int CDN_RESEND_SLICE_TOTAL_STREAM_FLOW   = 502;  /**< [ui] 重传切片流量                                   */
        public static int CDN_UPLINK_STREAM_FLOW   = 34;               /**< [ui] 上传总流量                              */
        public static int CDN_RESEND_SLICE_VALID_STREAM_FLOW   = 503;  /**< [ui] 重传流量                                     */
        public static int CDN_TOTAL_PEER_NODES   = 22;                 /**< [ui] 总节点个数                                     */

        public static int CDN_TRANS_VERSION   = 61;                    /**< [u32] 传输版本                                      */
        public static int CDN_STREAM_TYPE   = 64;                      /**< [str] 流类型cdn/p2p                                */
        public static int P2P_REPORT_CYCLE_DURATION   = 530;           /**< [ui] p2p上报周期时长*/
    }


    /**
     * Extension keys 2001 to 2003.
     */
    public static class TsdbReportExtensionKey {
        public static int CDN_P2P_ENABLED   = 2001;                         /*< 是否开启p2p，0-关闭，1-开启 */
        public static int IS_USE_NEW_PROTOCOL = 2002;
        public static int APP_NOT_NEED_REPORT = 2003;
    }

    /**
     * Client type ids 0 to 5.
     */
    public static class PublisherClientType {
        public static final int PC_YY           = 0;
        public static final int WEB_YY          = 1;    //网页开播
        public static final int ANDROID_YY      = 2;
        public static final int IOS_YY          = 3;
        public static final int MOB_YY          = 4;
        public static final int KNOWN_TYPE      = 5;    //已知客户端类型:pc端yy里登录着手机直播大师,默认使用该类型
    }

    /**
     * state uses 1 to 4 (Arrive, Start, Stop, Retry); this numbering differs from the Vod stream
     * status values 0 to 3.
     */
    public static class VideoStreamInfo {
        public static final int Arrive = 1;
        public static final int Start = 2;
        public static final int Stop = 3;
        public static final int Retry = 4;

        public long userGroupId = 0;
        public long streamId = 0;
        public long publishId = 0;
        public String streamName;
        public long sid = 0;
        public int state = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<>();
        public int audoSubscribe = 0;
        /**
         * Builds the id from sid alone: sid moves to the upper 32 bits and the lower 32 bits are
         * zero, e.g. sid 5 gives 21474836480. A sid of 2^31 gives Long.MIN_VALUE, and bits of sid
         * above bit 31 are shifted out.
         */
        public long getId()
        {
            return (sid << 32);
        }
    }

    public static class VideoLinkInfo {
        public static final int Connect = 0;
        public static final int Connected = 1;
        public static final int Disconnected = 2;
        public static final int ServerReject = 3;
        public static final int GetvpAudienceSuccess = 4;
        public static final int GetvpAudienceNoresources = 5;
        public static final int GetvpAudienceNomatching = 6;
        public static final int GetvpPublisherSuccess = 7;
        public static final int GetvpPublisherNoresources = 8;
        public static final int GetvpPublisherNomatching = 9;
        public static final int GetvpSuccess = 10;
        public static final int GetvpNoresources = 11;
        public static final int GetvpNomatching = 12;
        public static final int GetP2pCdnProxySuccess = 13;
        public static final int GetP2pCdnProxyNoresources = 14;
        public static final int GetP2pCdnProxyNomatching = 15;
        /**
         * 0 to 2 are link states, 3 is a rejection, 4 to 15 mirror SetVpListResult's status
         * values, and 16 marks a connect error.
         */
        public static final int ConnectError = 16;

        public int appId = 0;
        public int state = VideoLinkInfo.Connect;
        public int ip = 0;
        public short port = 0;
        /**
         * Raw bytes stored by reference for a checksum.
         */
        public byte[] rawData;//rawdata  for md5sum
        public long streamID = 0;
    }

    /**
     * Ready 0 is also the int default of state.
     */
    public static class MediaSdkReadyInfo {
        public static final int Ready = 0;

        public long sid = 0;
        public long subSid = 0;
        public int state = 0;

        MediaSdkReadyInfo() {
        }
    }

    public static class MediaSdkInitResult {
        /**
         * Static, so one value is shared across the whole process and exists even though the
         * package-private constructor is never called.
         */
        public static boolean succ = false;

        MediaSdkInitResult() {
        }
    }

    /**
     * Same Connect/Connected/Disconnected values as VideoLinkInfo; rawData is kept by reference.
     */
    public static class AudioLinkInfo {
        public static final int Connect = 0;
        public static final int Connected = 1;
        public static final int Disconnected = 2;

        public int state = AudioLinkInfo.Connect;
        public int ip = 0;
        public short port = 0;
        public byte[] rawData;//rawdata  for md5sum
        public long streamId = 0;
    }

    /**
     * Module ids 0 to 4, plus 100 standing apart from them.
     */
    public static class MediaStaticModule {
        public static final int MEDIA2VIDEO = 0;
        public static final int MEDIA2AUDIO = 1;
        public static final int MEDIA2STATICS = 2;
        public static final int MEDIA2SERVICE = 3;
        public static final int MEDIA2STATICSS2S = 4;
        public static final int MEDIA2METRIC = 100;
    }

    public static class MsgType {
        /**< CVideoMedia回调APP的消息*/
        public static final int onVideoLinkInfoNotity = 101;				/**< 视频链接状态通知onVideoLinkInfoNotity */
        public static final int onVideoStreamInfoNotify = 102;			/**< onVideoStreamInfoNotify */
        public static final int onVideoRenderInfoNotify = 103;			/**< onVideoRenderInfoNotify */
        public static final int onVideoDownlinkPlrNotify = 104;			/**< onVideoDownlinkPlrNotify */
        public static final int onVideoliveBroadcastNotify = 105;		/**< onVideoliveBroadcastNotify */
        public static final int onVideoCodeRateNotify = 106;			/**< onVideoCodeRateNotify */
        public static final int onVideoCodeRateChange = 107;			/**< onVideoCodeRateChange */
        public static final int onVideoMetaInfoNotify = 108;			/**< onVideoMetaInfoNotify */
        public static final int onNoVideoNotify = 109;					/**< onNoVideoNotify */
        public static final int onVideoDecodeSlowNotify = 110;			/**< onVideoDecodeSlowNotify */
        public static final int onVideoFrameLossNotify = 111;			/**< onVideoFrameLossNotify */
        public static final int onVideoCodeRateLevelSuggest = 112;		/**< onVideoCodeRateLevelSuggest */
        public static final int onVideoPublishStatus = 113;				/**< onVideoPublishStatus */
        public static final int onVideoUplinkLossRateNotify = 114;		/**< onVideoUplinkLossRateNotify */
        public static final int onVideoP2PStatNotify = 117;				/**< onVideoP2PStatNotify */
        public static final int onEncodeSlowNotify = 119;				/**< onEncodeSlowNotify */
        public static final int onHardwareCodec = 120;                  /**< onHardwareCodec */
        public static final int onServerRecodRes = 121;                  /**< onServerRecodRes */
        public static final int onDynamicBitrateNotify = 122;           /**< onDynamicBitrateNotify */
        public static final int onFirstFrameRenderNotify = 126;         /**< onFirstFrameRenderNotify */

        public static final int onVideoViewerStatInfo = 123;            /**< onVideoViewerStatInfo */
        public static final int onVideoPublisherStatInfo = 124;         /**< onVideoPublisherStatInfo */
        public static final int onVideoMetaDataInfo = 129;              /**< onVideoMetaDataInfo */

        /**
         * Not sorted within the group: onAudioLinkStatics 210 follows 211, and onPublishReady 215
         * follows 216.
         */
        public static final int onAudioLinkInfoNotity = 201;			/**< 音频链接状态通知 */
        public static final int onAudioSpeakerInfoNotity = 202;		/**< 接收到语音 */
        public static final int onMicStateInfoNotify = 203;
        public static final int onAudioStreamVolume = 204;        /**< onAudioStreamVolume */
        public static final int onChannelAudioStateNotify = 205;
        public static final int onPlayAudioStateNotify = 206;
        public static final int onAudioCaptureStatus = 208;
        public static final int onAudioRendStatus = 211;
        public static final int onAudioLinkStatics = 210;
        public static final int onAudioCaptureVolume = 212;
        public static final int onAudioDiagnoseResInfo = 213;
        public static final int onNoAvailableVPInfo = 214;
        public static final int onAudioRenderVolume = 216;
        public static final int onPublishReady = 215;
        public static final int onRtmpPublishStatus = 217;
        public static final int onRtmpReconnection = 218;
        public static final int onUploadTestReport = 219;

        /**
         * onSDKInitResult 306 is declared after onDynConfigUpdate 307.
         */
        public static final int onMediaInnerCommandNotify = 300;
        public static final int onMediaSdkReady = 301;
        public static final int onChatTextNotify = 304;
        public static final int onAppUplinkFlowNotify = 305;
        public static final int onDynConfigUpdate = 307;
        public static final int onSDKInitResult = 306;

//应用检测模块 从400开始编号
        public static final int onVideoNoHardDecode = 400;

        public static final int onVideoTimeStatNotify = 401;   /**< onVideoTimeStatNotify */
        public static final int onMediaToSignal = 402;         /**< MediaToSignal*/
        public static final int onAudioPlayback = 403;       /**< 播放音频数采，录制到直播声音 */

//网联模块
        public static final int onFlvOverHttpLinkStatus = 404;
        public static final int onVidoeCodeType = 405;
        public static final int onVideoSendAbnormality = 406;
        public static final int onCdnFlow = 408;

        public static final int onVideoMediaStatNotify = 501;
        public static final int onP2PLinkStatusNotify = 502;
        public static final int onSetVpListResult = 503;
        /**
         * The VOD ids run without gaps from 700 to 710.
         */
        public static final int onVodPlayerStateChange = 700;
        public static final int onVodPlayerBufferChange = 701;
        public static final int onVodPlayerTotalTime = 702;
        public static final int onVodPlayerPlayTimeChange = 703;
        public static final int onVodPlayerCacheTimeChange = 704;
        public static final int onVodPlayerVideoSize = 705;
        public static final int onVodPlayerVideoStreamStatus = 706;
        public static final int onVodPlayerAudioStreamStatus = 707;
        public static final int onVodPlayerError = 708;
        public static final int onVodPlayerVideoRotateAngle = 709;
        public static final int onVodPlayerCacheRomTime = 710;

        /**
         * The device ids count down from 603 to 601 in declaration order.
         */
        public static final int onAudioBluetoothConnect             = 603;      //蓝牙连接通知消息
        public static final int onAudioHeadsetPlug                  = 602;      //耳机插拔通知消息
        public static final int onAudioUsbOtgPlug                   = 601;      //USB OTG插拔通知消息

        /**
         * Codec data ids 605 to 611; 604 below is the only other 60x id in this block.
         */
        public static final int onVideoEncoderError                     = 611;
        public static final int onVideoRequireAnIFrame                  = 610;
        public static final int onEncoderException                     = 609;
        public static final int onEncodedAudioData                     = 608;
        public static final int onEncodedVideoData                     = 607;
        public static final int onDecodedVideoData                     = 605;
        public static final int onDecodedAudioData                     = 606;

        public static final int onHardDecoderNeedReCreate               = 604;
        public static final int onAudioUsbOtgReconnectResult            = 901;

        /**
         * Stage time 801 and login verify 800.
         */
        public static final int onVideoStageTime                        = 801;
        public static final int onLoginVerify                           = 800;

        /**
         * Download ids 1000 to 1002 and switch/recorder ids 1100 to 1105.
         */
        public static final int onDownloadState                         = 1000;
        public static final int onDownloadProgress                      = 1001;
        public static final int onDownloadTypes                         = 1002;
        public static final int onSwitchState                           = 1100;
        public static final int onSwitchTypes                           = 1101;
        public static final int onPlayCodeRateType                      = 1102;
        public static final int onRecorderStatus                        = 1103;
        public static final int onRecorderRecord                        = 1104;
        public static final int onPlayRenderInfo                        = 1105;

        //用于P2PCDNServer发送的
        public static final int onCloudStreamTaskRes                    = 803;
        public static final int onHYStreamDelayReport                   = 804;
        public static final int onHYStreamServerTimeSync                = 805;
        public static final int onCloudMixRes                           = 802;
        public static final int onMixAudioVolume                        = 806;
        public static final int onTransTimeInfo                         = 807;

        /**
         * 820 and 821 follow the 80x block.
         */
        public static final int onSwitchStreamResult                    = 820;
        public static final int onStartAutoBitrateSwitch                = 821;
    }

    /**
     * Values 80 to 105 and 111 equal the MST_* keys of the same names in VideoMetaDataKey; 61
     * appears only here.
     */
    public static class ExtraMetaDataId {
        public static final int PUBLISHER_PRODUCT_TYPE = 61;
        public static final int PUBLISHER_APP_RESERVE1 = 80;
        public static final int PUBLISHER_APP_RESERVE2 = 81;
        public static final int PUBLISHER_APP_RESERVE3 = 82;
        public static final int PUBLISHER_APP_RESERVE4 = 83;
        public static final int PUBLISHER_APP_RESERVE5 = 84;
        public static final int PUBLISHER_APP_RESERVE6 = 85;
        public static final int PUBLISHER_APP_RESERVE7 = 86;
        public static final int PUBLISHER_APP_RESERVE8 = 87;
        public static final int PUBLISHER_APP_RESERVE9 = 88;
        public static final int PUBLISHER_APP_RESERVE10 = 89;
        public static final int PUBLISHER_APP_RESERVE11 = 90;
        public static final int PUBLISHER_APP_RESERVE12 = 91;
        public static final int PUBLISHER_APP_RESERVE13 = 92;
        public static final int PUBLISHER_APP_RESERVE14 = 93;
        public static final int PUBLISHER_APP_RESERVE15 = 94;
        public static final int PUBLISHER_APP_RESERVE16 = 95;
        public static final int PUBLISHER_RESERVE_META7 = 96;
        public static final int PUBLISHER_RESERVE_META6 = 97;
        public static final int PUBLISHER_RESERVE_META5 = 98;
        public static final int PUBLISHER_RESERVE_META4 = 99;
        public static final int PUBLISHER_MC_POS = 100;
        public static final int PUBLISHER_CODERATE_TYPE = 101;
        public static final int PUBLISHER_RESERVE_META1 = 102;
        public static final int PUBLISHER_RESERVE_META2 = 103;
        public static final int PUBLISHER_RESERVE_META3 = 104;
        public static final int SERVER_TRANSCODE = 105;
        public static final int SERVER_TRANSCODE_TRANS_LEVEL = 111;
    }

    /**
     * Encoder type ids 0 to 4; these are not the 2000-based ids of CodeTypeInfo.
     */
    public static class VideoEncodecType
    {
        public static final int ENCODE_UNKNOW		= 0;
        public static final int ENCODE_H264			= 1;
        public static final int ENCODE_H265			= 2;
        public static final int ENCODE_VP8			= 3;
        public static final int ENCODE_VP9			= 4;
    }

    /**
     * Record mode ids 0, 1 and 2.
     */
    public static class ServerRecordMode {
        public static int SRM_SPEAKER = 0;
        public static int SRM_CHANNEL = 0x1;
        public static int SRM_OLD = 0x2;
    }

    // 媒体聚合流属性集合,VideoMetaData中key对应的值域
    public static class VideoMetaDataKey {
        /**
         * Declared first although 51 lies above the 1 to 7 stream keys.
         */
        public static int MSG_SECOND_MIC_FLAG = 51;	 // 第二个麦位是否开启,1开启
        public static int MST_VIDEO_STREAM_FLAG = 1;
        public static int MST_VIDEO_CLIENNT_TYPE = 2;
        /**
         * With width in the high 16 bits and height in the low 16, 1280x720 packs to 83886800;
         * value >>> 16 gives 1280 and value & 0xFFFF gives 720.
         */
        public static int MST_VIDEO_RESOLUTION = 3;	//value =  width << 16 + height
        public static int MST_VIDEO_BIT_RATE = 4;
        public static int MST_VIDEO_FRAME_RATE = 5;
        public static int MST_VIDEO_ENCODE_TYPE = 6;	//编码类型 HYEncodecType
        public static int MST_VIDEO_AUTO_SUBSCRIBE = 7;	//是否下端自动订阅
        public static int MST_PUBLISHER_APP_RESERVE1 = 80;
        public static int MST_PUBLISHER_APP_RESERVE2 = 81;
        public static int MST_PUBLISHER_APP_RESERVE3 = 82;
        public static int MST_PUBLISHER_APP_RESERVE4 = 83;
        public static int MST_PUBLISHER_APP_RESERVE5 = 84;
        public static int MST_PUBLISHER_APP_RESERVE6 = 85;
        public static int MST_PUBLISHER_APP_RESERVE7 = 86;
        public static int MST_PUBLISHER_APP_RESERVE8 = 87;
        public static int MST_PUBLISHER_APP_RESERVE9 = 88;
        public static int MST_PUBLISHER_APP_RESERVE10 = 89;
        public static int MST_PUBLISHER_APP_RESERVE11 = 90;	//调整后格式如下：
        public static int MST_PUBLISHER_APP_RESERVE12 = 91;	//value =  timestamp(小端存储占高24位) + chatmsgid(小端存储)
        public static int MST_PUBLISHER_APP_RESERVE13 = 92;	//chatmsgid 在调整后的格式中也是每秒下标从0开始，之后逐一增加
        public static int MST_PUBLISHER_APP_RESERVE14 = 93;	//get[0]-get[3] chatmsgid,get[4]-get[7] timestamp
        public static int MST_PUBLISHER_APP_RESERVE15 = 94;
        public static int MST_PUBLISHER_APP_RESERVE16 = 95;
        public static int MST_PUBLISHER_RESERVE_META7 = 96;
        public static int MST_PUBLISHER_RESERVE_META6 = 97;
        public static int MST_PUBLISHER_RESERVE_META5 = 98;
        public static int MST_PUBLISHER_RESERVE_META4 = 99;
        public static int MST_PUBLISHER_MC_POS = 100;
        public static int MST_PUBLISHER_CODERATE_TYPE = 101;// 0:标清 1:高清 2:超清 3:蓝光
        public static int MST_PUBLISHER_RESERVE_META1 = 102; //消息频率监测得分
        public static int MST_PUBLISHER_RESERVE_META2 = 103; //保留字段
        public static int MST_PUBLISHER_RESERVE_META3 = 104; //保留字段
        public static int MST_SERVER_TRANSCODE = 105;
        public static int MST_SERVER_TRANSCODE_TRANS_LEVEL = 111;
    }

    /**
     * VCK_MIN_BUFFER and AudioConfigKey.ACK_MIN_BUFFER are both 101, kept apart only by their
     * classes.
     */
    public static class VideoConfigKey {
        public static final int VCK_MIN_BUFFER = 101;  /**< 最小播放缓存时间 单位：ms*/
    }

    public static class AudioConfigKey {
        public static final int ACK_MIN_BUFFER = 101;
    }

    /**
     * 0 to 5 are named network types, and 127 is set apart for unknown.
     */
    public static class NetState {
        public static final int SYSNET_WIFI = 0;       //wifi
        public static final int SYSNET_MOBILE = 1;     //mobile
        public static final int SYSNET_DISCONNECT = 2; //DISCONNECT -net
        public static final int SYSNET_2G = 3;         //2g
        public static final int SYSNET_3G = 4;         //3g
        public static final int SYSNET_4G = 5;         //4g
        public static final int SYSNET_UNKNOWN = 127;  //UN_KNOW
    }

    /**
     * String keys for FLV parameters; lookups must match the case exactly, e.g. "streamName"
     * versus "original_bitrate".
     */
    public static class FlvParamsKey {
        public static final String ORIGINAL_BITRATE = "original_bitrate";
        public static final String STREAM_NAME = "streamName";
        public static final String P2P_MULTI_CDN_WS = "multi_cdn_ws";
        public static final String P2P_MULTI_CDN_AL = "multi_cdn_al";
        public static final String P2P_MULTI_CDN_TX = "multi_cdn_tx";
        public static final String SWITCH_P2P = "switchP2p";
        public static final String THEORY_P2P = "theoryP2p";
        public static final String SUPPORT_H265 = "support_h265";
    }
}

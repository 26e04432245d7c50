/*
 * Collects the shared constants, enums and small value holders of the SDK API. These cover config
 * key ids, stream, frame and codec codes, player, download and switching states, and request
 * structures for cloud mixing and RTMP forwarding. Most members pair a name with an int or string.
 * The enums expose that through getValue, getType, getName, toInt or a public value field, and
 * several static valueOf(int) methods turn incoming codes back into constants, with a fallback for
 * unknown codes. Some int-constant classes mirror an enum's codes, such as VodState with
 * VodPlayState and SwitchingStatus with SwitchingState, so a change to one needs the same change
 * to the other.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.MediaEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Final holder with no instance state; every nested type is reached as HYConstant.X. The two inner
 * classes that are not static can still hold static fields because those fields are compile-time
 * constants.
 */
final public class HYConstant  {


    /**
     * No explicit codes are attached, so any number taken from these constants is the ordinal, 0
     * for audioDeviceInitError through 3 for audioDeviceNoneError, and reordering them changes
     * those numbers.
     */
    public enum AudioDeviceErrorType {
        audioDeviceInitError,
        audioDeviceRuntimeError,
        audioDevicePermissionError,
        audioDeviceNoneError
    }

    //////////////////////////////////////////
    //    直接回收
    /////////////////////////////////////////
    public enum PlayerViewType{
        /**
         * Two view kinds with no numeric code; any number derived from them is the ordinal.
         */
        SurfaceView,
        TextureView;
    }



    /**
     * getValue returns the explicit codes 0 and 1, which stay fixed even if the declaration order
     * changes.
     */
    public enum HardDecoderStaffMode{
        SIMPLIFIED(0),
        GPURENDER(1);

        private final int value;

        private HardDecoderStaffMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

////////////////////////////////////////
//	直接回收
/////////////////////////////////////////
    static final public class VpProtocolVersion {
        /**
         * Version codes grouped by hundreds; 200 and 201 share the 2xx group and differ only in
         * the audience or presenter suffix.
         */
        public static final int VP_OLD_VERSION = 100;
        public static final int VP_NEW_AUDIENCE = 200;
        public static final int VP_NEW_PRESENTER = 201;
        public static final int VP_CDN_AUDIENCE = 300;
        public static final int VP_JIAOYOU_AUDIENCE = 400;
    }

    /**
     * Role codes: 0 for audience and 1 for presenter.
     */
    public static final class LoginUserMode {
        public static final int LOGIN_USER_AUDIENCE = 0;
        public static final int LOGIN_USER_PRESENTER = 1;
    }

//////////////////////////////////////////
//	COPY JNI
/////////////////////////////////////////

    //Please keep the order same as jni
    //copy
	final public static class MediaQuality {
		/** 低音质，默认 */ 
		public final static int MEDIA_QUALITY_LOW 			= 0;
		/** 中音质 */ 
		public final static int MEDIA_QUALITY_MEDIUM 		= 1;
		/** 高音质 */ 
		public final static int MEDIA_QUALITY_HIGH 	        = 2; 
		/** 很高音质 */ 
		public final static int MEDIA_QUALITY_HIGHEST 		= 3; 
		/** 自定义 */ 
		public final static int MEDIA_QUALITY_CUSTOM	 	= 4; 
		/** 混音 */ 
		public final static int MEDIA_QUALITY_MUSIC		 	= 5; 
		/** HDVOIP, 音频视频通话*/ 
		public final static int MEDIA_QUALITY_HDVOIP        = 6;
		/** 高品质音乐*/
		public final static int MEDIA_QUALITY_MUSIC_HIGH	= 7;
		/** Opus音频码率mc_audio_bit_rate_opus*/
		public final static int MEDIA_QUALITY_OPUS	        = 8;
	}

	//copy
	final public static class AudioMode {
		/** 未知 */
		public final static int AUDIO_MODE_UNKNOWN 			= 0;
		/** AEC(echo cancelation)+AGC(Automatic gain control)+ANS(automatic noise suppression)+ 
		 * VAD(voice activity detection)+ update noise, 语音通话 */
		public final static int AUDIO_MODE_VOIP 				= 1; 
		/** AEC+AGC+ANS+VAD, 语音通话 */
		public final static int AUDIO_MODE_COMMON 			= 2; 
		/** AGC+ANS+VAD, 语音通话 */
		public final static int AUDIO_MODE_LIVE_BROAD_CAST 	= 3; 
		/** ANS+VAD, 语音通话 */
		public final static int AUDIO_MODE_HD_VOIP 			= 4; 
	}

	//copy
	final public static class LoginModel {
		/** 普通登录 */
		public final static int LOGIN_MODEL_CHANNEL 			= 0;
		/** 低延时登陆模式，在登陆时候就去强连DP寻址，使用这种登陆的时候，必须和SessionChannel/SubSessionChannel匹配使用 */
		public final static int LOGIN_MODEL_LOWLATE				= 1;
		/** 低延时1V1的登录模式，当使用低延时1V1的时候，必须使用这个登录方式 */
		public final static int LOGIN_MODEL_LOWLATENCY_1V1		= 2;
		/** 60ms 延时登录 */
		public final static int LOGIN_MODEL_EXTRA_LOWLATENCY   = 3;
	}

	//copy，
	public static class AudioQualityMode {
		/** 低音质，默认 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_LOW 			= 0;
		/** 中音质 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_MEDIUM 		= 1;
		/** 高音质 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_HIGH 		    = 2;
		/** 很高音质 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_KNOWN 		    = 3;
		/** 自定义 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_CUSTOM	 	    = 4;
		/** 混音 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_MUSIC		 	= 5;
		/** HDVOIP, 音频视频通话*/
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_HDVOIP         = 6;

		/**
		 * Codes 0 to 8 in this class line up one for one with the MediaQuality codes above. The
		 * default HYAudioUploadChannelConfig uses 8, the Opus entry.
		 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_MUSIC_HIGH		= 7;
		/** 新增opus的在线合唱模式 */
		public final static int AUDIO_RECORDER_MEDIA_QUALITY_OPUS		= 8;

	}


	//copy
	final public static class ConfigKey {
		/**
		 * Config key ids are sparse and not declared in numeric order. Check the whole list for a
		 * clash before adding one; 405 to 407 are each bound to two names below.
		 */
		public final static int LOGIN_MODEL 					= 0;
		/** 音频码率(803, 34, 35, 39)，设置OPUS音频编码的码率， 常用的值有0,6,7,9, see AudioQualityMode.java */
		public final static int AUDIO_CODE_RATE 				= 50;
		/** 视频录制质量(0,1,2)共三档 */
		public final static int VIDEO_RECORD_QUALITY 			= 101;
		/** 音频录制质量（自定义保留） */
		public final static int AUDIO_RECORD_QUALITY 			= 201;
		/** 音频采集设备最小缓存（单位: 毫秒） */
		public final static int AUDIO_MIN_BUFFER				= 202;
		/**
		 * 音频是否开启回声消除等（默认开启）
		 * 现在支持webRTC 的3A实现，其中audioRendererId和audioCapturerId是待消除媒体输出的Renderer和Capture;
		 */
		public final static int AUDIO_VOICE_PROCESSING          = 203;
		/** 音频模型模式， 语音通话... */
		public final static int AUDIO_MODE						= 300;
		/** 使用flv推流 */
		public final static int ENABLE_FLV_MODE 				= 309;
		/** 使用p2p推流 */
		public final static int CCK_ENABLE_P2P_MODE 			= 315;
		/** 视频编码宽度(默认480&&vbr) */
		public final static int VIDEO_ENCODE_WIDTH 				= 102;
		/** 视频编码高度 */
		public final static int VIDEO_ENCODE_HEIGHT 			= 103;
		/** 视频编码帧率 */
		public final static int VIDEO_ENCODE_FRAMERATE			= 104;
		/** 视频编码码率 */
		public final static int VIDEO_ENCODE_BITRATE			= 105;
		/** 视频编码最小码率 */
		public final static int VIDEO_MIN_BUFFER				= 106;
		public final static int VIDEO_DEFAULT_CAMERA 			= 107;
		/** 是否是高清直播还是低延时(动态告知高低码率) */
		public final static int VIDEO_HIGHDEFINITION_OR_LOWLATENCY = 108;
		/** 视频解码宽度,只在IOS平台有效 */
		public final static int VIDEO_RESOLUTION_WIDTH 			= 109;
		/** 视频解码高度,只在IOS平台有效 */
		public final static int VIDEO_RESOLUTION_HEIGHT 		= 110;
		public final static int VIDEO_AUTO_SUBSCRIBE_STREAM     = 111;
		/** 流id */
		public final static int CCK_P2P_TOKEN 					= 220;
		/** 改为硬编码(设置为1则使用硬编码)*/
		public final static int VIDEO_HARDWARE_ENCODE           = 122;
		/** 改为硬解码(设置为1则使用硬解码) */
		public final static int VIDEO_HARDWARE_DECODE			= 123;
		/** 视频编码预设, see HYVideoEncodePresetType */
		public final static int VIDEO_ENCODE_PRESET             = 121;
		public final static int USE_MULTI_LINK                   = 60;
		public final static int NOT_USE_WEAKNET                   = 62;
		/** 帧序号不连续提醒 */
		public final static int FRAMRSEQ_CONTINUITY            = 61;

		public final static int APPLICATION_TYPE                 = 305;

		public final static int CCK_RTMP_PUBLISH                = 336;
		public final static int CCK_DEBUG_FLAG                  = 338;


		public final static int CCK_ENABLE_ECHO_STREAM          = 337;

		public final static int CCK_CCK_ENABLE_DUMP_STREAM       = 352;

		public final static int CCK_OMX_DECODE                  = 125;

		/**
		 * Declared encode first, but HEVC encode is 127 and decode 126, the reverse of
		 * VIDEO_HARDWARE_ENCODE 122 and VIDEO_HARDWARE_DECODE 123.
		 */
		public final static int VIDEO_HEVC_HARDWARE_ENCODE           = 127;
		public final static int VIDEO_HEVC_HARDWARE_DECODE			= 126;

		//串流时设置是否推yy声流
		public final static int CCK_THEORY_P2P_ENABLE			 = 401;

		public final static int CCK_SWITCH_P2P_ENABLE           = 402;

		public final static int CONFIG_KEY_PARSE_SEI            = 403;
		public final static int CONFIG_KEY_PRODUCT_TYPE            = 404;

        public final static int CONFIG_KEY_SDK_PARSE_SEI    = 405;
        public final static int CONFIG_KEY_ENABLE_SIGNALCLIENT   = 406;
        public final static int CONFIG_KEY_ENABLE_SDKMONITOR     = 407;
        /**
         * These HY_ aliases repeat 405, 406 and 407 from the three lines above.
         * CONFIG_KEY_SDK_PARSE_SEI and HY_CONFIG_KEY_SDK_PARSE_SEI therefore select the same key,
         * and a switch with both as case labels would not compile.
         */
        public final static int HY_CONFIG_KEY_SDK_PARSE_SEI    = 405;
        public final static int HY_CONFIG_KEY_ENABLE_SIGNALCLIENT   = 406;
        public final static int HY_CONFIG_KEY_ENABLE_SDKMONITOR     = 407;
        public final static int CONFIG_KEY_LINK_MIC           = 499;
		/**
		 * VOD_-prefixed keys sit at 2000 and 3000 to 3002, apart from the live keys, most of which
		 * lie below 1300.
		 */
		public final static int VOD_MIN_CACHE_TIME            = 2000;

		public final static int VOD_HARD_DECODE            = 3000;
		public final static int VOD_HEVC_HARD_DECODE            = 3001;
		public final static int VOD_AUDIO_MUTE					= 3002;

		public final static int TEST_OPEN_VIDEO_RENDER_STATICS_REPOPRT            = 1200;
		public final static int TEST_ADR_HARD_DECODE_OPTIMIZATION                 = 1201;

		public final static int CONFIG_KEY_ADR_HARD_DECODE_RECREATE            = 1203; // 安卓多人场景， 硬解码黑屏优化
		public final static int CONFIG_KEY_PER_SECOND_SLICE_NUM                 = 1204;//连续播放，每秒入Slice帧数
		public final static int CONFIG_KEY_SUPPORT_SUBSCRIBE_COOLING            = 1205; //是否支持播放冷却

		public final static int CONFIG_KEY_SUPPORT_MAX_SEQ_VAILD                    = 1206;//peer最大seq有效
		public final static int CONFIG_KEY_IOS_RENDERING_CALLBACK                    = 1202;//ios硬编排序保活, 发渲染回调

		//配置透传
		public final static int CONFIG_KEY_ESTIMATE_SEQ_NUM_INTERVAL= 1207;
		public final static int CONFIG_KEY_MY_SEQ_NUM_INTERVAL= 1208;
		public final static int CONFIG_KEY_PEER_KICK_THRESHOLD= 1209;

		/**
		 * Four adjacent keys, 1211 to 1214, cover decoded and pre-processed data, each for video
		 * and for audio.
		 */
		public final static int CONFIG_KEY_DECODED_VIDEO_CALLBACK = 1211; // 回调解码后的视频数据
		public final static int CONFIG_KEY_DECODED_AUDIO_CALLBACK = 1212; // 回调解码后的音频数据
		public final static int CONFIG_KEY_ENCODED_VIDEO_CALLBACK = 1213; // 回调前处理后的视频数据
		public final static int CONFIG_KEY_ENCODED_AUDIO_CALLBACK = 1214; // 回调前处理后的音频数据

		public final static int CONFIG_KEY_REPORT_NODE_TYPE = 1215; // 上报到那个点
        //现有AppId列表：
        // 1. 视频美颜： ControlNetAppId::AI_BEAUTY
        //2. 端外白板：ControlNetAppId::WHITE_BOARD
        //3. 微信PK： ControlNetAppId::PK_MIX
        //4. 语音多人PK ControlNetAppId::MULTI_PK_MIX
        //5. 虚拟麦混流 ControlNetAppId::LINK_MIC_MIX
        //6. 交友混流  ControlNetAppId::MAKE_FRIEND_CDN_MIX
		public final static int CONFIG_KEY_CONTROL_NET_APP_ID = 1216;

		public final static int CONFIG_KEY_NODE_TYPE = 1217;
		/**
		 * 1500 stands apart from the 12xx block of keys above.
		 */
		public final static int CONFIG_KEY_DECODE_LOADELAY_MODE = 1500;//开启低延时模式



    }

	/**
	 * Shares the number 61 with ConfigKey.FRAMRSEQ_CONTINUITY. Nothing in this file links the two,
	 * so keep them apart when comparing raw ints.
	 */
	static public class ExtraMetaDataKey {
	    public static final int PUBLISHER_PRODUCT_TYPE = 61;
	}

    /**
     * Codes 0 to 3 cover client platforms, and 100 and 101 form a separate pair. The fields are
     * static but not final, so they cannot serve as switch case labels.
     */
    public static class ClientTypeKey {
        public static int HY_PC_YY                       = 0;//pc端准确的来说，是所有端外(非移动端)
        public static int HY_WEB_YY                      = 1;//web端
        public static int HY_ANDROID_YY                  = 2;//android
        public static int HY_IOS_YY                      = 3;
        public static int HY_YUNYOUXI_PUSH               = 100;
        public static int HY_YUNYOUXI_PULL               = 101;
	}

    /**
     * Holder for one decoded video frame: a byte buffer described by the strides and offsets
     * arrays, its frame id and the SEI entries attached to it. Every field is final, so the
     * references cannot be swapped after construction.
     */
    static public class HYDecodedVideoData {
        public final int width;
        public final int height;
        public final int arraySize;
        /**
         * strides and offsets keep the caller's own arrays, not copies, so later writes into those
         * arrays show up in this frame.
         */
        public final int[] strides;
        public final int[] offsets;

        //todo: if big performance loss, send directory byte* array(using DirectByteBuffer)
        public final byte[] data;
        public final long decodedFrameId;
        public final Vector<MediaEvent.OneVideoSei> vSeis;

        /**
         * vSeis is copied element by element into a fresh Vector, so adds or removes on the
         * caller's vector later do not reach this frame, while the SEI objects themselves stay
         * shared. vSeis must not be null, because size() is called on it at once.
         */
        public HYDecodedVideoData(int width, int height, int arraySize, int[] strides, int[] offsets, byte[] data, long decodedFrameId, Vector<MediaEvent.OneVideoSei> vSeis) {
            this.width = width;
            this.height = height;
            this.arraySize = arraySize;
            this.strides = strides;
            this.offsets = offsets;
            this.data = data;
            this.decodedFrameId = decodedFrameId;
            this.vSeis = new Vector<MediaEvent.OneVideoSei>();
            for (int i = 0; i < vSeis.size(); i++){
                this.vSeis.add(vSeis.get(i));
            }
        }

        /**
         * Prints only data.length and vSeis.size(), so the log line stays the same size however
         * large the frame is; a null data array would throw here.
         */
        public String toString(){
            return "HYDecodedVideoData{" +
                    "width=" + width +
                    ", height=" + height +
                    ", arraySize=" + arraySize +
                    ", strides=" + Arrays.toString(strides) +
                    ", offsets=" + Arrays.toString(offsets) +
                    ", dataLength=" + data.length +
                    ", decodedFrameId=" + decodedFrameId +
                    ", vSeisSize=" + vSeis.size() +
                    '}';
        }
    }

    /**
     * Codes 0 and 1 are read through the public value field; there is no getter.
     */
    public enum PanoramaType {
        normal360(0),
        planetary(1);

        public final int value;

        private PanoramaType(int value) {
            this.value = value;
        }
    }

    /**
     * Each value is a bit set. 1 marks 360 and 8 marks 180, threed (2) adds 3D and topbottom (4)
     * adds the top-bottom split, so panoramic360_3d_topbottom is 1|2|4 = 7 and
     * panoramic180_3d_leftright is 8|2 = 10. Left-right 3D carries only the 2 bit. Test a flag
     * with (value & VRStyle.threed) != 0.
     */
    public enum VRStyle {
        panoramic360(1),
        /**
         * Reading panoramic360.value works because that constant is declared earlier; naming a
         * constant declared later would be an illegal forward reference.
         */
        panoramic360_3d_leftright(panoramic360.value | 2),
        panoramic360_3d_topbottom(panoramic360.value | 2 | 4),
        panoramic180(8),
        panoramic180_3d_leftright(panoramic180.value | 2),
        panoramic180_3d_topbottom(panoramic180.value | 2 | 4);

        //3D 标志位
        public static final int threed = 2;
        //上下分屏标志位
        public static final int topbottom = 4;
        public final int value;

        private VRStyle(int value) {
            this.value = value;
        }
    }

    /**
     * Mutable holder for one session id; the public field can be reassigned after construction.
     */
    public static class HYVoiceRoomConfig{
        public long mSessionId;

        public  HYVoiceRoomConfig(long mSessionId){
            this.mSessionId = mSessionId;
        }
    }

    /**
     * Audio capture and upload settings held as plain ints and a flag, so the enum source is
     * reduced to its code when the object is built.
     */
    public static class HYAudioUploadChannelConfig {
        public int mAudioSource;
        public int mAudioSample;
        public int mAudioChannels;
        public int mAudioRecordQualityLevel;
        public int mAudioCodeRate;
        public boolean mEnableVad;

        public HYAudioUploadChannelConfig(PUBLISH_SOURCE enAudioSource,
                                          int mAudioSample,
                                          int mAudioChannels,
                                          int mAudioRecordQualityLevel,
                                          int mAudioCodeRate,
                                          boolean mEnableVad ){
            // getValue() is called on the argument, so a null source throws here. AUDIO_SOURCE_MIC
            // is stored as 5.
            this.mAudioSource = enAudioSource.getValue();
            this.mAudioSample = mAudioSample;
            this.mAudioChannels = mAudioChannels;
            this.mAudioRecordQualityLevel = mAudioRecordQualityLevel;
            this.mAudioCodeRate = mAudioCodeRate;
            this.mEnableVad = mEnableVad;
        }

        /**
         * Defaults: microphone source (5), 48000 sample rate, 2 channels, quality level 8
         * (AUDIO_RECORDER_MEDIA_QUALITY_OPUS), code rate 48000 and VAD on.
         */
        public HYAudioUploadChannelConfig() {
            this.mAudioSource = PUBLISH_SOURCE.AUDIO_SOURCE_MIC.getValue();
            this.mAudioSample = 48000;
            this.mAudioChannels = 2;
            this.mAudioRecordQualityLevel = AudioQualityMode.AUDIO_RECORDER_MEDIA_QUALITY_OPUS;
            this.mAudioCodeRate = 48000;
            this.mEnableVad = true;
        }

        @Override
        public String toString() {
            return "AudioSource = " + mAudioSource +
                    " AudioSample = " + mAudioSample +
                    " AudioChannels = " + mAudioChannels +
                    " AudioRecordQualityLevel = " + mAudioRecordQualityLevel +
                    " AudioCodeRate = " + mAudioCodeRate +
                    " EnableVad = " + mEnableVad;
        }

    }

    /**
     * getValue returns 0 for AAC and 1 for Opus; HYVoiceRoomLoginConfig stores that int, not the
     * enum.
     */
    public enum HYAudioCodeType{
        codeTypeAac(0),
        codeTypeOpus(1),
        ;
        private final int value;

        private HYAudioCodeType(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

    public static class HYVoiceRoomLoginConfig {
        public int mAudioCodeType;
        public String mSystemName;
        public long mTimeOut;

        /**
         * type must be non-null because getValue() is called on it; sSystemName and mTimeOut are
         * stored as given, with null allowed for the name.
         */
        public HYVoiceRoomLoginConfig(HYAudioCodeType type, String sSystemName, long mTimeOut) {
            this.mAudioCodeType = type.getValue();
            this.mSystemName = sSystemName;
            this.mTimeOut = mTimeOut;
        }

        /**
         * Defaults: Opus (code 1), an empty system name and a timeout of 8000.
         */
        public HYVoiceRoomLoginConfig(){
            this.mAudioCodeType = HYAudioCodeType.codeTypeOpus.getValue();
            this.mSystemName = "";
            this.mTimeOut = 8000;
        }

        @Override
        public String toString() {
            return "AudioCodeType = " + mAudioCodeType +
                    " SystemName = " + mSystemName +
                    " TimeOut = " + mTimeOut;
        }

    }

    //do not change the order
    public enum HYVoiceLoginStatus{
        /**
         * The explicit codes 0 to 11 equal the ordinals, so getValue() and ordinal() agree.
         * Inserting a constant in the middle would shift every later ordinal away from its code.
         */
        MET_GETMP(0),                        //connecting to dispatch server
        MET_GETMP_NORESOURCES(1),            //get mp with NO_RESOURCES
        MET_GETMP_NOMATCHING(2),             //get mp with NO_MATCHING
        MET_GETMP_SUCCESS(3),                //get mp with success
        MET_CONNECT(4),                      //connecting to media server
        MET_CONNECTED(5),                    //connected to media server
        MET_RECONNECT(6),                    //reconnecting to media server
        MET_LOGIN(7),                        //channel logging
        MET_LOGIN_SUCCESS(8),                //login channel success
        MET_LOGIN_REJECT(9),                 //login channel rejected
        MET_LOGOUT(10),                      //channel logout
        MET_TIMEOUT(11),                     //channel timeout with error
        ;

        private final int value;
        private  HYVoiceLoginStatus(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }

    }
    
    //Please keep the order same as jni
    //copy
	final public static class StreamType {
		/* 视频原始流（没有画中画等效果） */
		public final static int STREAM_VIDEO_RAW 					= 0; 
		/* 视频转码后的流 */
		public final static int STREAM_VIDEO_TRANSCODE 				= 1;
		/* 外部推流过来的视频原始流 */
		public final static int STREAM_VIDEO_RTMP_RAW				= 2;
		/* 外部推流，且内部进行了转码 */
		public final static int STREAM_VIDEO_RTMP_TRANSCODE 		= 3; 
		/* YY混流后的视频流 */
		public final static int STREAM_VIDEO_MIX 					= 4;
		/*燕窝 : 视频业务扩展二进制数据信息*/
		public final static int STREAM_VIDEO_METADATA				= 43;

		/* 音频原始流 */
		public final static int STRAEM_TYPE_AUDIO_START				= 32;
		/**
		 * Audio stream codes start at 32, and STREAM_AUDIO_RAW is defined as that start value, so
		 * both names equal 32. Audio runs from 32 to 42, video uses 0 to 4 and 43, and 0xff (255)
		 * marks an unknown type.
		 */
		public final static int STREAM_AUDIO_RAW 			        = STRAEM_TYPE_AUDIO_START;

		/* 音频转码后的流 */
		public final static int STREAM_AUDIO_TRANSCODE 		= 33;
	
		/* 外部flv音频推流过来的流 */
		public final static int STREAM_AUDIO_FLV_RAW 		= 34;
		/* 外部flv音频推流，且需要内部进行转码的流 */
		public final static int STREAM_AUDIO_FLV_TRANSCODE 	= 35;

		/* 外部有rtmp流过来的音频流 */
		public final static int STREAM_AUDIO_RTMP_RAW 	 	= 36;
		/* 外部rtmp流，并且需要内部转码之后的音频流 */
		public final static int STREAM_AUDIO_RTMP_TRANSCODE = 37;
		
		/*sterio audio, the sid can only be 0 or 1*/
		public final static int STREAM_AUDIO_ALL_SID 		= 39; 
		/* 外部推有声流的流 */
		public final static int STREAM_PURE_FLV_AUDIO       = 40; 
		
		/* 外部推p2p声流 */
		public final static int STREAM_PURE_YY_AUDIO        = 41; 
		
		/* YY混流后的声流 */
		public final static int STREAM_AUDIO_MIX 			= 42; 

		public final static int STREAM_TYPE_UNKNOWN         = 0xff;
	}

	/** 连接类型 */
	public enum LINK_MIC_TYPE {
		/** 连麦   */
		LINK_MIC_STANDARD(0),
		/** 语音连麦  */
		LINK_MIC_PURE_AUDIO(1),
		/** 保留 */
		LINK_MIC_RESERVED(2),
		/** 交友   */
		LINK_MIC_JIAOYOU(3),
		/** 视讯   */
		LINK_MIC_PURE_VIDEO(4);

		private final int value;

		private LINK_MIC_TYPE(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
    /** 产品类型 */
    public enum PRODUCT_TYPE {
        /**
         * getValue returns codes 0 to 3 in declaration order.
         */
        HUYA(0), //虎牙


        HOOYA(1),//HOOYA

        YU_YIN_JIAO_YOU(2),//语音交友


        GANGUP(3);//心语音


        private final int value;

        private PRODUCT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

	/**
	 * Preset codes for ConfigKey.VIDEO_ENCODE_PRESET. 0 is the default, and 1 to 7 run from
	 * ULTRAFAST to SLOW, so a larger code names a slower preset.
	 */
	public static final class HYVideoEncodePresetType {
		public static final int HY_VIDEO_ENCODE_PRESET_DEFAULT = 0;
		public static final int HY_VIDEO_ENCODE_PRESET_ULTRAFAST = 1;
		public static final int HY_VIDEO_ENCODE_PRESET_SUPERFAST = 2;
		public static final int HY_VIDEO_ENCODE_PRESET_VERYFAST = 3;
		public static final int HY_VIDEO_ENCODE_PRESET_FASTER = 4;
		public static final int HY_VIDEO_ENCODE_PRESET_FAST = 5;
		public static final int HY_VIDEO_ENCODE_PRESET_MEDIUM = 6;
		public static final int HY_VIDEO_ENCODE_PRESET_SLOW = 7;
	}
	
    //Please keep the order same as jni
	/** 视频帧编码格式 */
	public enum VIDEO_COLOR_FORMAT {
		/** I420 格式 */	
		VIDEO_COLOR_FORMAT_I420(3),	/* Support on all platform. */
		/** rgba32 格式 */	
		VIDEO_COLOR_FORMAT_RGBA(19);	/* Support platform is iOS only. */
		
		/**
		 * The codes 3 and 19 are explicit, so getValue does not return the ordinals 0 and 1.
		 */
		private final int value;
		
		private VIDEO_COLOR_FORMAT(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
	
    //Please keep the order same as jni
	/** 视频帧类型 */
	public enum VIDEO_FRAME_TYPE {
		/** 未知帧类型 */ VIDEO_UNKNOW_FRAME(0xff),
		/** I帧 */	VIDEO_I_FRAME(0), 
		/** P 帧 */	VIDEO_P_FRAME(1), 
		/** B 帧 */	VIDEO_B_FRAME(2), 
		/** SEI 帧 */	VIDEO_P_FRAME_SEI(3), 
		/** IDR 帧 */ VIDEO_IDR_FRAME(4),
		/** SPS 帧 */ VIDEO_SPS_FRAME(5),
		/** PPS 帧 */ VIDEO_PPS_FRAME(6),
		/** H264 HEADER帧(包括:07+00+01+00) */ VIDEO_HEADER_FRAME(7),
		/** 视频编码帧，通常是Android HardWare编码数据 include header */ VIDEO_ENCODED_DATA_FRAME(8),
		/** 视频YY帧，通常是YY编码数据，只包含单帧 */ VIDEO_YY_FRAME(-10000);

		/**
		 * Unknown is 0xff (255) and the YY frame is -10000, both outside the 0 to 8 range of the
		 * ordinary kinds. ordinal() is 0 for the unknown type, so only getValue() gives the real
		 * code.
		 */
		private final int value;
		
		private VIDEO_FRAME_TYPE(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

	}
	
    //Please keep the order same as jni
	/** 视频转码类型 */
	public enum VIDEO_ENCODE_TYPE {
		/** 自动编码选择 */ ENCODE_AUTO("Encode/Auto"),
		/** AVC H264硬件编码 */ ENCODE_AVC_HARDWARE("Encode/AvcHardware"), 
		/** AVC H264软件编码 */	ENCODE_AVC_SOFTWARE("Encode/AvcSoftware"), 
		/** HEVC H265硬件编码 */ ENCODE_HEVC_HARDWARE("Encode/HevcHardware"),
		/** HEVC H265软件编码 */ ENCODE_HEVC_SOFTWARE("Encode/HevcSoftware");
		
		/**
		 * Each type is named by a path-like string such as Encode/AvcHardware instead of an int.
		 * getName() returns that string, while the built-in name() still returns the constant
		 * name, for example ENCODE_AVC_HARDWARE.
		 */
		private final String name;

		private VIDEO_ENCODE_TYPE(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	/** 音频转码类型 */
	public enum AUDIO_ENCODE_TYPE {
        /**
         * -1000 marks an unknown codec, far from the real codes 1, 35 and 37.
         */
        UNKNOWN_CODEC(-1000),
	    AACPLUS(1),    /* ACCPlus profile type, support platform is android and iOS */
		AAC_128K(35), /* aac channel 128K, support platform is android and iOS */
		AAC_192K(37) /* aac channel 192K, support platform is android and iOS */
		;
		private final int value;
        private AUDIO_ENCODE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
	}
	
	/** Rtmp流控策略*/
	public enum RtmpFlowControlPolicy {
	    /**
	     * Policy codes 0 to 2 follow declaration order.
	     */
	    kNoPolicy(0),               //无流控策略，底层默认，特殊情况才会使用
	    kFastReactingPolicy(1),     //快速反应策略 (适用于由于网络抖动导致的无丢包卡顿情况) 适用于android
	    kTimeWindowsPolicy(2);      //时间窗口策略 (适用于由于网络抖动导致的无丢包卡顿情况)
	    
	    private final int value;
	    
	    private RtmpFlowControlPolicy(int value) {
	        this.value = value;
	    }
	    
	    public int getValue() {
	        return value;
	    }
	}


	/** 推流源类型定义*/
	public enum PUBLISH_SOURCE {
		/** 未知类型 */
		UNKNOWN_SOURCE(0),
		/** Camera视频采集类型*/
		VIDEO_SOURCE_CAMERA(1),
		/** YUV 采集类型 */
		VIDEO_SOURCE_YUV(2), 
		/** encoded 采集类型，目前应用还没有用到*/
		VIDEO_SOURCE_ENCODED(3), 
		/** 视频录屏 */
		SOURCE_SCREEN_RECORD(4), 

		/**
		 * 音频为mic
		 */
		AUDIO_SOURCE_MIC(5),
		/** 音频为pcm */
		AUDIO_SOURCE_PCM(6),
		/** 音频为已编码数据 */
		AUDIO_SOURCE_ENCODED(7);
		
		/**
		 * Video sources take 1 to 4 and audio sources 5 to 7, so a code alone tells the kind; 0 is
		 * unknown.
		 */
		private final int value;
		private PUBLISH_SOURCE(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
	
	public enum PUBLISH_PROTOCOL{
	    UNKNOWN_PUBLISH(0),//未知
        RTMP_PUBLISH(1),       //rtmp     
		UDP_PUBLISH(2);        //UDP 推流，目前只用于会议，其他地方暂时不会使用
		
        /**
         * This code is read through getType(), not getValue() as in most enums here.
         */
        private final int type;
        PUBLISH_PROTOCOL(int type){
            this.type = type;
        }
        
		public int getType(){
		    return type;
		}

	}

	/**
	 * Codes group by range: 0 to 5 for link events, 20 to 24 for video and 40 to 41 for audio. No
	 * constant uses the values between these groups.
	 */
	public enum LivePlayerPlayEventType {
		PLAY_EVENT_UNKNOW(0),
		STREAM_LINK_CONNECT(1),
		STREAM_LINK_CONNECTED(2),
		STREAM_LINK_DISCONNECTED(3),
		STREAM_LINK_SERVER_REJECT(4),
		STREAM_BROKEN_NOTIFY(5),
		VIDEO_STREAM_ARRIVE(20),    // 无用产品需要数字
		VIDEO_STREAM_START(21),
		VIDEO_STREAM_STOP(22),
		VIDEO_RENDER_START(23),
        VIDEO_RENDER_STOP(24),
		AUDIO_STREAM_ARRIVE(40),   // 无用
		AUDIO_STREAM_STOP(41);

		private final int value;
		private LivePlayerPlayEventType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * General decoder errors use 0 to 4 and the HEVC set 100 to 104; for example
	 * SOFT_DECODE_NOSUPPORT is 4 and SOFT_HEVC_DECODE_NOSUPPORT is 104. 1000 stands apart for
	 * codec exceptions.
	 */
	public enum LivePlayerError {
		HARD_DECODE_ERROR(0),
		HARD_DECODE_CLOSE(1),
		HARD_DECODE_RELEASE(2),
		HARD_DECODE_NOSUPPORT(3),
		SOFT_DECODE_NOSUPPORT(4),
		HARD_HEVC_DECODE_ERROR(100),
		HARD_HEVC_DECODE_BEFORE_ERROR(101),
		HARD_HEVC_DECODE_AFTER_ERROR(102),
		HARD_HEVC_DECODE_NOSUPPORT(103),
		SOFT_HEVC_DECODE_NOSUPPORT(104),

		CODEC_EXCEPTION(1000);
		private final int value;
		private LivePlayerError(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
	
	/** 流类型定义 */
    public enum STREAM_MODE_TYPE {
        /**
         * Codes 0 to 10 follow declaration order and are read through getType().
         */
        UNKNOWN_STREAM(0), /* 未知流类型 */
        /* FLV视频流 */
        FLV_STREAM(1), 
        /* P2P流 */
        P2P_STREAM(2), 
        /* 私有加密流类型，和jni没有对应 */
        HY_PRIVATE(3), 
        /* flv带的FLAC音频 协议流，暂时还没用*/
        FLAC_IN_FLV_STREAM(4), 
        /* HLS 流 */
        VOD_HLS(5), 
        /* p2p带的FLAC音频流 协议流 */
        FLAC_IN_P2P_STREAM(6), 
        /* 直播hls流 */
        LIVE_HLS(7), 
        /* 本地点播流类型 */
        VOD_LOCAL(8), 
        /* 信令流类型 */
        SIGNAL_STREAM(9),
        /*fileList流类型*/
        VOD_FILE_LIST(10);


		
        private final int type;
        private STREAM_MODE_TYPE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

	/** 视频解码器类型*/
	public static final class DecoderType{

		/** Android软解码器*/
		public static final int SOFT_DEOCDER                = 0;

		/** Android 硬解码器1*/
		public static final int ANDROID_HARD_DECODER1       = 1;

		/** Android 硬解码器2*/
		public static final int ADNROID_HARD_DECODER2       = 2;

		/** IOS硬解码器*/
		public static final int IOS_HARD_DECODER            = 3;

	}


	/** 直播客户端类型 */
	public static class LiveSubscriberType {
		/**
		 *  长连接流
		 */
		public static final int LIVE_PLAY_TYPE_FLV = 0; 

		/**
		 * P2P 流
		 */
		public static final int LIVE_PLAY_TYPE_P2P = 1;

		/**
		 * 连麦流
		 */
		public static final int LIVE_PLAY_TYPE_LINKMIC = 2;

		/**
		 *FLAC声流
		 */
		public static final int LIVE_PLAY_TYPE_FLAC = 3;

	}

	/**
	 * State codes 0 to 7 match VodState and the ordinals of VodPlayState one for one.
	 */
	public static class LiveSubscriberState {
		/**
		 * 空闲状态
		 */
		public static final int Start = 0; 

		/**
		 * 已打开, 未播放
		 */
		public static final int Ready = 1; 

		/**
		 *  缓冲数据不足, 缓冲进行中,等待数据
		 */
		public static final int Buffering = 2; 

		/**
		 * 成功流后处于播放流状态
		 */
		public static final int Playing = 3;

		/**
		 *  关闭的流
		 */
		public static final int Ended = 4; 

		/**
		 * 播放被暂停
		 */
		public static final int Paused = 5; 

		/**
		 *  停止
		 */
		public static final int Stop = 6; 

		/**
		 *  播放发生错误
		 */
		public static final int Error = 7; 
	}

	public enum VodPlayState {
		//空闲状态
		Start,
		//已打开, 未播放
		Ready,
		//缓冲数据不足, 缓冲进行中,等待数据
		Buffering,
		//正在播放
		Playing,
		//已播放完成
		Ended,
		//播放暂停
		Paused,
		//停止
		Stop,
		//播放错误
		Error;

		/**
		 * Overloads the built-in valueOf(String) with an int form. Codes 0 to 7 map to the
		 * constant with that ordinal, and any other code, such as -1 or 8, yields Ready instead of
		 * throwing.
		 */
		public static VodPlayState valueOf(int code) {
			switch (code) {
				case 0:
					return Start;
				case 1:
					return Ready;
				case 2:
					return Buffering;
				case 3:
					return Playing;
				case 4:
					return Ended;
				case 5:
					return Paused;
				case 6:
					return Stop;
				case 7:
					return Error;
				default:
					return Ready;
			}
		}
	}

	/**
	 * Int counterparts of VodPlayState, so VodPlayState.valueOf(VodState.Paused) returns Paused.
	 */
	public static class VodState {
		//空闲状态
		public static final int Start	= 0;
		//已打开, 未播放
		public static final int Ready	= 1;
		//缓冲数据不足, 缓冲进行中,等待数据
		public static final int Buffering	= 2;
		//正在播放
		public static final int Playing	= 3;
		//已播放完成
		public static final int Ended	= 4;
		//播放暂停
		public static final int Paused	= 5;
		//停止
		public static final int Stop	= 6;
		//播放错误
		public static final int Error	= 7;
	}

	/**
	 * Declaration order puts Ended before Paused, but the codes follow DownloadStatus (Paused 2,
	 * Ended 3), so ordinal() is not the code for those two constants.
	 */
	public enum DownloadState {
		//准备状态
		Ready,
		//正在下载
		Downloading,
		//下载完成(成功)
		Ended,
		//下载暂停
		Paused,
		//下载失败
		Error,
		//停止,(如速度过慢, 导致切换码率)
		Stoped;

		/**
		 * Maps DownloadStatus codes: 2 gives Paused and 3 gives Ended. Anything outside 0 to 5
		 * falls back to Ready, so an unknown code looks like code 0.
		 */
		public static DownloadState valueOf(int code) {
			switch (code) {
				case 0:
					return Ready;
				case 1:
					return Downloading;
				case 2:
					return Paused;
				case 3:
					return Ended;
				case 4:
					return Error;
				case 5:
					return Stoped;
				default:
					return Ready;
			}
		}
	}

	/**
	 * Int codes that DownloadState.valueOf turns back into enum constants.
	 */
	public class DownloadStatus {
		//准备状态
		public static final int Ready	= 0;
		//正在下载
		public static final int Downloading = 1;
		//下载暂停
		public static final int Paused = 2;
		//下载完成(成功)
		public static final int Ended = 3;
		//下载失败
		public static final int Error	= 4;
		//停止,(如速度过慢, 导致切换码率)
		public static final int Stoped = 5;
	}

	/**
	 * Ordinals run from 0 to 7 but codes run from 1 to 8, so code = ordinal() + 1, and no constant
	 * has code 0.
	 */
	public enum SwitchingState {
		//正在切流
		Switching,
		//切流成功
		Ended,
		//切流失败, 还有剩余的ts要下载
		Error_LastTS,
		//切流失败, 网络不给力
		Error_NetWork,
		//切流目标文件不存在
		Error_NotExist,
		//切流前文件in加载中
		Error_ING,
		//切流前文件重复
		Error_Repeat,
		//切流未知错误
		Error_Unknow;

		/**
		 * Codes 1 to 8 map in order. Code 0, negative codes and anything above 8 give
		 * Error_Unknow, the same result as code 8.
		 */
		public static SwitchingState valueOf(int code) {
			switch (code) {
				case 1:
					return Switching;
				case 2:
					return Ended;
				case 3:
					return Error_LastTS;
				case 4:
					return Error_NetWork;
				case 5:
					return Error_NotExist;
				case 6:
					return Error_ING;
				case 7:
					return Error_Repeat;
				case 8:
					return Error_Unknow;
				default:
					return Error_Unknow;
			}
		}
	}

	/**
	 * Int codes matching the cases of SwitchingState.valueOf, starting at 1.
	 */
	public class SwitchingStatus {
		//正在切流
		public static final int Switching = 1;
		//切流成功
		public static final int Ended = 2;
		//切流失败, 还有剩余的ts要下载
		public static final int Error_LastTS = 3;
		//切流失败, 网络不给力
		public static final int Error_NetWork = 4;
		//切流目标文件不存在
		public static final int Error_NotExist = 5;
		//切流前文件in加载中
		public static final int Error_ING = 6;
		//切流前文件重复
		public static final int Error_Repeat = 7;
		//切流未知错误
		public static final int Error_Unknow = 8;
	}

	/**
	 * Same numbers as VodErrorCode: 0 to 11 cover network, parsing and playback steps, and 800 and
	 * 801 cover the decoder.
	 */
	public static class VodError {
		public static final int DNSResolve	= 0;
		public static final int Connect	= 1;
		public static final int ConnectTimeout	= 2;
		public static final int ResponseTimeout	= 3;
		public static final int HTTPError	= 4;
		public static final int Probe	= 5;
		public static final int ReadHeader	= 6;
		public static final int ReadFrame	= 7;
		public static final int Seek	= 8;
		public static final int Inflate	= 9;
		public static final int CachedNotPlay	= 10;
		public static final int PullDataLacking	= 11;
		public static final int HardwareDecode	= 800;
		public static final int CodecException	= 801;
	}

	public enum VodStatisticsKey {
		VodVideoUnKnow,
		VodVideoSmoothness,
		VodVideoFirstDelta,
		VodVideoNoPicture;

		/**
		 * Only three codes are recognised, 541, 1035 and 1036. Every other code, for example 1037,
		 * returns VodVideoUnKnow.
		 */
		public static VodStatisticsKey valueOf(int code) {
			switch (code) {
				case 541:
					return VodVideoSmoothness;
				case 1035:
					return VodVideoFirstDelta;
				case 1036:
					return VodVideoNoPicture;
				default:
					return VodVideoUnKnow;
			}
		}
	}

	public enum VodErrorCode {
		DNSResolve(0),
		ConnectError(1),
		ConnectTimeout(2),
		ResponseTimeout(3),
		HTTPError(4),
		Probe(5),
		ReadHeader(6),
		ReadFrame(7),
		Seek(8),
		Inflate(9),
		CachedNotPlay(10),
		PullDataLacking(11),
		HardwareDecode(800),
		CodecException(801);

		private int value;
		VodErrorCode(int value){
			this.value = value;
		}

		/**
		 * Inverse of toInt() for the 14 listed codes. Any other code returns DNSResolve, so an
		 * unknown code cannot be told apart from a real code 0.
		 */
		public static VodErrorCode valueOf(int code) {
			switch (code) {
			case 0:
				return DNSResolve;
			case 1:
				return ConnectError;
			case 2:
				return ConnectTimeout;
			case 3:
				return ResponseTimeout;
			case 4:
				return HTTPError;
			case 5:
				return Probe;
			case 6:
				return ReadHeader;
			case 7:
				return ReadFrame;
			case 8:
				return Seek;
			case 9:
				return Inflate;
			case 10:
				return CachedNotPlay;
			case 11:
				return PullDataLacking;
			case 800:
				return HardwareDecode;
			case 801:
				return CodecException;
			default:
				return DNSResolve;
			}
		}
		
		public int toInt(){
			return this.value;
		}
	}

	/**
	 * 点播倍速, 参考值
	 */
	public static class VodTrickPlaySpeed {
		/**
		 * Speeds are given in hundredths of the normal rate, so rate = value / 100: 100 is 1x, 25
		 * is 0.25x and 150 is 1.5x.
		 */
		public static final int TrickSpeed_0X25 = 25;
		public static final int TrickSpeed_0X5 = 50;
		public static final int TrickSpeed_1X  = 100;
		public static final int TrickSpeed_1X25 = 125;
		public static final int TrickSpeed_1X5  = 150;
		public static final int TrickSpeed_2X  = 200;
		public static final int TrickSpeed_4X  = 400;
	}

	/**
	 * Stage ids from 999 to 1012 as static constants, plus an instance form that wraps one id. The
	 * constructor has no modifier, so only this package can create instances, and getValue returns
	 * the wrapped number.
	 */
	public static class VideoStaticStageKey {
		public static final int SET_FLV_TIME = 999;
		public static final int CDN_CONNECT_TIME = 1000;
		public static final int P2P_RECV_FRIRST_IFRAME_TIME = 1004;
		public static final int FRIRST_IFRAME_OUT_JITTERBUF_TIME = 1005;
        public static final int FRIRST_IFRAME_TO_RENDER_TIME = 1006;
        public static final int FRIRST_IFRAME_RENDER_OK_TIME = 1007;
		public static final int CDN_HEADER_200_TIME = 1011;
		public static final int P2P_RECV_FRIRST_SLICE_TIME = 1012;
		private final int value;

		VideoStaticStageKey(int value){
			this.value = value;
		}

		public final int getValue(){
			return value;
		}
	}

	/**
	 * video/avc and video/hevc are the MIME strings that Android's media codec API uses for H.264
	 * and H.265; CODEC_MIME_NONE carries video/unknow.
	 */
	public enum CODEC_MIME_TYPE {
		CODEC_MIME_NONE("video/unknow"),
		CODEC_MIME_H264("video/avc"),
		CODEC_MIME_H265("video/hevc");

		private final String type;
		private CODEC_MIME_TYPE(String type) { this.type = type; }
		public String getType() { return type; }
	}

	/**
	 * Four corners with no numeric codes; ordinals run from LeftTop 0 to RightBottom 3.
	 */
	public enum WaterMarkOrigin {
		LeftTop,
		LeftBottom,
		RightTop,
		RightBottom;
	}

	/**
	 * The codes run from -1 to 2, so here a negative value is a valid strategy, not an error
	 * marker.
	 */
	public enum AudioLoudspeakerStatusStrategy {
		/*
		* 1. 内置麦克风 默认扬声器
		* 2. 外置麦克风 默认耳机
		* 3. 主动设置 默认 扬声器
		*/
		KStatusFollowSystem(-1),

		// 内置麦克风默认扬声器 默认 扬声器
		KStatusOnIfUsingBuildInDevice(0),

		// 强制扬声器
		KStatusForceOn(1),

		// 强制耳机状态
		KStatusForceOff(2);


		private final int value;
		AudioLoudspeakerStatusStrategy(int value){
			this.value = value;
		}
		public int getValue() {
			return value;
		}

	}

	/**
	 * Codes 0 to 5 are exposed through a public final field instead of a getter.
	 */
	public enum ScaleMode {
		AspectFit(0),
		FillParent(1),
        ClipToBounds(2),
        ClipToBounds2(3),
        ClipToBounds3_16X9(4),
        ClipToBounds4_4X3(5);

		public final int value;
		ScaleMode(int value){
			this.value = value;
		}


	}
	/**
	 * Extension keys 2001 to 2003, declared static but not final.
	 */
	public static class TsdbReportExtensionKey
	{
		public static int CDN_P2P_ENABLED = 2001;			// CDN_P2P相关
		public static int IS_USE_NEW_PROTOCOL = 2002;		// P2P_PROTOCOL相关
		public static int APP_NOT_NEED_REPORT = 2003;		// APP可以选择不上报数据，由于策略的需要从P2P中遗漏的字段
	}


	public static class SignalClientInfo{
		public String appUa;
		public String appSrc;
		public int runEnv;
		public boolean enableSignalNormalCallback;

		/**
		 * runEnv is stored as its int code (1 to 4), so a null runEnv throws. The two strings are
		 * kept as given, including null.
		 */
		public SignalClientInfo(String appUa, String appSrc, RunEnvType runEnv, boolean enableSignalNormalCallback) {
			this.appUa = appUa;
			this.appSrc = appSrc;
			this.runEnv = runEnv.getValue();
			this.enableSignalNormalCallback = enableSignalNormalCallback;
		}

		public String toString() {
			return "appUa : " + appUa + "appSrc : " + appSrc + ", runEnv : " + runEnv + ", enableSignalNormalCallback : " + enableSignalNormalCallback;
		}
	}


	public static class MonitorReportInfo{
		public String appName;
		public String reportUrl;
		public String configUrl;

		/**
		 * The no-argument form starts all three strings empty instead of null.
		 */
		public MonitorReportInfo(){
			this.appName = "";
			this.reportUrl = "";
			this.configUrl = "";
		}

		public MonitorReportInfo(String appName, String reportUrl, String configUrl) {
			this.appName = appName;
			this.reportUrl = reportUrl;
			this.configUrl = configUrl;
		}

		public String toString() {
			return "appName : " + appName + ", reportUrl : " + reportUrl + ", configUrl : " + configUrl;
		}
	}

	/**
	 * Codes start at 1, so 0 names no environment.
	 */
	public enum RunEnvType
	{
		domesticOfficial(1),//国内正式环境
		domesticDebug(2),//国内debug环境
		overseasOfficial(3),//海外正式环境
		overseasDebug(4),//海外测试环境
		;

		private final int value;
		private RunEnvType(int value){
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}

	/**
	 * Parameter ids 0 to 4 are read through the public value field.
	 */
	public enum NetWorkTestConfig {
		BandWidthValue(0),
		NetWorkResInterval(1),
		NetWorkTestDuration(2),
		BandWidthHigh_Rate(3),
		BandWidthMid_Rata(4);

		public final int value;
		private NetWorkTestConfig(int value){
			this.value = value;
		}
	}

	/**
	 * 0 and 1 are the error and fail outcomes, and 2 and 3 grade a finished test as mid or high
	 * quality.
	 */
	public enum uploadTestResult{
		testError(0),
		testFail(1),
		testMidQuality(2),
		testHighQuality(3);

		public final int value;
		private uploadTestResult(int value){
			this.value = value;
		}
	}
	/**
	 * App ids 1 to 7 for ConfigKey.CONFIG_KEY_CONTROL_NET_APP_ID. The list beside that key stops
	 * at 6, and MOBILE_CLOUD_GAME is 7.
	 */
	static public class ControlNetAppId {
		public static int AI_BEAUTY                   = 1; // AI美颜
		public static int WHITE_BOARD                = 2; //端外视频白板
		public static int PK_MIX                   = 3; // 微信PK
		public static int MULTI_PK_MIX             = 4;//多人视频PK
		public static int LINK_MIC_MIX             = 5; //虚拟麦视频混流
		public static int MAKE_FRIEND_CDN_MIX      = 6;//交友直播间混流
        public static int MOBILE_CLOUD_GAME        = 7;//移动云游戏
	}

    static public class signalStreamReqStatus {
        public static int  success                =  0;
        public static int  fail                   = 1;
        public static int  notSupport             =  2;

        /**
         * A static helper, not an override of Object.toString(). It compares status with the
         * current field values in the order success, fail, notSupport, so 0, 1 and 2 print their
         * names and any other status, such as 3 or -1, prints unKnow.
         */
        public static String toString(int status) {
            if (status == success) {
                return "success";
            } else if (status == fail) {
                return "fail";
            } else if (status == notSupport) {
                return "notSupport";
            } else {
                return "unKnow";
            }
        }
    }


	/**
	 * 云混流接口实现
	 * 结构体介绍
	 * */

	//需要混流的流列表子结构体
	public static class cloudMixMediaInputInfo {
		/**
		 * One input stream of a cloud mix, identified by streamName and anchorUid, with mix mode,
		 * position, crop and layer order.
		 */
		public String streamName;
		public long anchorUid;

		//0 - 音视频
		//1 - 只音频
		//2 - 只视频
		public int model;
		/**
		 * Both rectangles start as all-zero CloudMixPosInfo objects, so they are not null unless a
		 * caller reassigns them.
		 */
		public CloudMixPosInfo tPutPos = new CloudMixPosInfo();
		public CloudMixPosInfo tCropPos  = new CloudMixPosInfo();
		//0 - 不裁剪
		//1 - 裁剪
		public boolean isCrop;

		public int zOrder;

		//0 - fill
		//1 - aspectFill
		//2 - aspectFit

		public int scaleModel;

		/**
		 * Codes for scaleModel: fill 0, aspectFill 1, aspectFit 2.
		 */
		static public class scaleType {
            public static int fill                 = 0;
            public static int aspectFill            = 1;
            public static int aspectFit             = 2;
        }

		/**
		 * Codes for model: standard 0 (audio and video), onlyAudio 1, onlyVideo 2.
		 */
		static public class mixModel {
            public static int standard                = 0;
            public static int onlyAudio               = 1;
            public static int onlyVideo               = 2;
		}
	}

	//需要混流的资源列表子结构体
	public static class cloudMixResourceInputInfo {
		/**
		 * Fields start at defaults: resourceType is 0, which matches neither ResourceType code (1
		 * or 2), sName and content are null, and both rectangles start at zero.
		 */
		public int resourceType;
		public String sName;
		public String content;
		public CloudMixPosInfo tPutPos = new CloudMixPosInfo();
		public CloudMixPosInfo tCropPos  = new CloudMixPosInfo();
		public boolean isCrop;

		public int zOrder;
	}

	//需要混流的资源类型
	public enum ResourceType {
		//文本
		text(1),
		//图片
		image(2),;
		private final int value;
		private ResourceType(int value){
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}

	//具体的混流类型
	public enum CloudMixType {
		//低延时混流
		lowLatency(1),
		//流畅混流
		smooth(2),;
		/**
		 * lowLatency (1) is the type CloudStreamTaskModifyCommonReq falls back to when no mix is
		 * given.
		 */
		private final int value;
		private CloudMixType(int value){
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}

	//混流输出配置信息结构体
	public static class CloudMixOutputInfo {
		/**
		 * All fields default to 0. A fresh instance, such as the one CloudStreamTaskMix builds for
		 * a null output, has codeType 0, which matches neither HyCodeType value.
		 */
		public int width;
		public int height;
		public int bitrate;
		public int frameRate;
		//1 - h264
		//2 - h265
		public int codeType;

		public int audioSampleRate;
		//音频声道数
		public int audioChannels;
		public int audioChannelLayout;

		public int outUseModel;

		/**
		 * Values for codeType: h264 is 1 and h265 is 2.
		 */
		static public class HyCodeType {
            public static int h264                = 1;
            public static int h265                = 2;
        }

		/**
		 * Values for audioChannelLayout, mono 1 and stereo 2, kept separate from the audioChannels
		 * count field.
		 */
		static public class HyChannelLayout {
            public static int mono               =1;
            public static int stereo            =2;
        }

		@Override
		public String toString() {
			return "CloudMixOutputInfo{" + "width=" + width + ", height=" + height + ", bitrate=" + bitrate + ", frameRate=" + frameRate + ", codeType=" + codeType + ", audioSampleRate=" + audioSampleRate + ", audioChannels=" + audioChannels + ", audioChannelLayout=" + audioChannelLayout + ", outUseModel=" + outUseModel + '}';
		}
	}

	//混流后转cdn流结构体
	public static class CloudMixCdnInfo {
		public String rtmp_transfer_params;
		public String cdn_streamName;

		public CloudMixCdnInfo(String rtmp_transfer_params, String cdn_streamName)
		{
			// Null strings become empty, so neither field is null right after construction.
			this.rtmp_transfer_params = rtmp_transfer_params == null ? "" : rtmp_transfer_params;
			this.cdn_streamName = cdn_streamName == null ? "" : cdn_streamName;

		}
	}

	//云混流坐标信息结构体
	public static class CloudMixPosInfo {
		/**
		 * Edges as four ints, all 0 after the empty constructor; nothing here checks that left is
		 * below right or top below bottom.
		 */
		public int top;
		public int left;
		public int right;
		public int bottom;

		public CloudMixPosInfo() {
		}

	}

	//云混流系统配置信息头结构体
	public static class CloudStreamTaskMix {
		public CloudMixType cloudMixType;

		//需要混流的流id的集合
		public Vector<cloudMixMediaInputInfo> mediaInputInfoVector;

		//需要混流资源的集合
		public Vector<cloudMixResourceInputInfo> resourceInputInfoVector;

		public CloudMixOutputInfo outputInfo;

		public CloudStreamTaskMix(CloudMixType cloudMixType, Vector<cloudMixMediaInputInfo> mediaInputVector,
								  Vector<cloudMixResourceInputInfo> resourceInputVector,
								  CloudMixOutputInfo outputInfo) {
			this.cloudMixType = cloudMixType;
			// A non-null input vector is copied into a new Vector, so later changes to the
			// caller's list do not alter this task, though the element objects stay shared. A null
			// input becomes an empty vector.
			if (mediaInputVector != null){
				this.mediaInputInfoVector = new Vector<>(mediaInputVector);
			}else {
				this.mediaInputInfoVector = new Vector<>();
			}

			if (resourceInputVector != null){
				this.resourceInputInfoVector = new Vector<>(resourceInputVector);
			}else {
				this.resourceInputInfoVector = new Vector<>();
			}
			// A null outputInfo becomes a new all-zero CloudMixOutputInfo; a non-null one is kept
			// by reference.
			this.outputInfo = outputInfo == null ? new CloudMixOutputInfo() : outputInfo;
		}

        /**
         * Prints only the two vector sizes, which the constructor sets non-null, plus outputInfo's
         * own toString.
         */
        public String toString() {
            return "CloudStreamTaskMix{" + "cloudMixType=" + cloudMixType + ", mediaInputInfoVector size =" + mediaInputInfoVector.size() + ", resourceInputInfoVector size=" + resourceInputInfoVector.size() + ", outputInfo =" + outputInfo + '}';
        }
	}

	//单转推cdn结构体
	public static class CloudStreamTaskRtmp {
		public String rtmp_transfer_params;
		public String cdn_streamName;

		public CloudStreamTaskRtmp(String rtmp_transfer_params, String cdn_streamName) {
			// Null strings become empty here too, matching CloudMixCdnInfo.
			this.rtmp_transfer_params = rtmp_transfer_params == null ? "" : rtmp_transfer_params;
			this.cdn_streamName = cdn_streamName == null ? "" : cdn_streamName;
		}

        public String toString() {
            return "CloudStreamTaskRtmp{" + "rtmp_transfer_params = " + rtmp_transfer_params + ", cdn_streamName =" + cdn_streamName + '}';
        }
	}

	//超分的结构体
	public static class CloudStreamTaskSuperResolution {
		/**
		 * Defaults to false, which is the state the fallback in CloudStreamTaskModifyCommonReq
		 * produces.
		 */
		public boolean isEnable;

        public String toString() {
            return "CloudStreamTaskSuperResolution{" + "isEnable=" + isEnable + '}';
        }
	}

	//修改参数请求结构体
	public static class CloudStreamTaskModifyCommonReq {
		/**
		 * Private and left out of toString; it stays 0 until setVersion is called.
		 */
		private int version;

		public String mStreamName;
		public CloudStreamTaskMix mMix;
		public CloudStreamTaskRtmp mRtmp;
		public CloudStreamTaskSuperResolution mSuperResolution;

		public CloudStreamTaskModifyCommonReq(String resourceID, CloudStreamTaskMix mix, CloudStreamTaskRtmp rtmp, CloudStreamTaskSuperResolution superResolution)
		{
			// Every null argument is swapped for a default: an empty stream name, a lowLatency mix
			// with no inputs and a zeroed output, an RTMP task with empty strings, and
			// super-resolution with isEnable false. Fields such as mMix.outputInfo can then be
			// read without null checks straight after construction.
			this.mStreamName = resourceID == null ? "" : resourceID;
			this.mMix = mix == null ? new CloudStreamTaskMix(CloudMixType.lowLatency, null, null, null) : mix;
			this.mRtmp = rtmp == null ? new CloudStreamTaskRtmp(null, null) : rtmp;
			this.mSuperResolution = superResolution == null ? new CloudStreamTaskSuperResolution() : superResolution;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}



        public String toString() {
            return "CloudStreamTaskModifyCommonReq{" + ",mStreamName = " + mStreamName + ",mMix = " + mMix + ",mRtmp = " + mRtmp + ",mSuperResolution = " + mSuperResolution + '}';
        }
	}

    public static class CloudStreamTaskModifyReq {
        /**
         * Private and starts at 0; only setVersion changes it.
         */
        private int version;

        public String streamName;
        public Map<String,String> controlJson;

        public CloudStreamTaskModifyReq(String streamName, Map<String,String> controlJson) {
            this.streamName = streamName == null ? "" : streamName;
            // A null map becomes a new empty HashMap. A map that is passed in is stored as the
            // same object, so the caller's later edits show up here.
            this.controlJson = controlJson == null ? new HashMap<>() : controlJson;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }


    }
	/**
	 * No explicit codes: TASK_RES_NORMAL is ordinal 0 and TASK_RES_TIMEOUT is ordinal 1.
	 */
	public enum CloudStreamTaskResCode
	{
		//云控返回正常
		TASK_RES_NORMAL,
		//云控超时
		TASK_RES_TIMEOUT;
	}
}

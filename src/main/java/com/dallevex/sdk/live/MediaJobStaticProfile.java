/*
 * Holds integer codes used across the live SDK: media job types and states, audio routes, video
 * scaling, rotation and protocol values, network types, error codes, app events and commands,
 * audio player errors and states, and job message ids. Two enums cover log modules and log levels.
 * Most groups count up from a base constant, so each value is its base plus a fixed offset, and
 * the class has no state or behaviour beyond these values.
 */
package com.dallevex.sdk.live;

public class MediaJobStaticProfile {
    // Public Constants
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final int MediaJobTypeSession = 0x00000000;
    public static final int MediaJobTypeCall = MediaJobTypeSession + 1;
    public static final int MediaJobTypeAudioPlayer = MediaJobTypeSession + 2;
    public static final int MediaJobTypeAudioRecorder = MediaJobTypeSession + 3;

    /**
     * Job states run 0 to 2 from the not-actived base.
     */
    public static final int MediaJobStateNotActived = 0;
    public static final int MediaJobStateActived = MediaJobStateNotActived + 1;
    public static final int MediaJobStateOwnAudioDevice = MediaJobStateNotActived + 2;

    public static final int AudioInputRouteUnknown = 0;
    public static final int AudioInputRouteDefault = 1;
    public static final int AudioInputRouteMic = 2;
    public static final int AudioInputRouteHeadphone = 3;

    public static final int AudioOutputRouteUnknown = 0;
    public static final int AudioOutputRouteDefault = 1;
    public static final int AudioOutputRouteSpeaker = 2;
    public static final int AudioOutputRouteReciever = 3;

    public static final int VideoScalingModeFill = 0;
    public static final int VideoScalingModeAspectFit = 1;

    /**
     * Rotation values are indices 0 to 3, not degrees.
     */
    public static final int VideoOutputRotation0 = 0;
    public static final int VideoOutputRotation90 = 1;
    public static final int VideoOutputRotation180 = 2;
    public static final int VideoOutputRotation270 = 3;

    /**
     * Wi-Fi is 3 and 4G is 4, so the numbers do not follow network generation; Legacy jumps to 10.
     */
    public static final int NetworkTypeUnknown = 0x00000000;
    public static final int NetworkType2G = NetworkTypeUnknown + 1;
    public static final int NetworkType3G = NetworkTypeUnknown + 2;
    public static final int NetworkTypeWifi = NetworkTypeUnknown + 3;
    public static final int NetworkType4G = NetworkTypeUnknown + 4;
    public static final int NetworkTypeLegacy = NetworkTypeUnknown + 10;

    public static final int VideoProtocolNone = 0;
    public static final int VideoProtocolV1 = 1;
    public static final int VideoProtocolV2 = 2;

    public static final int ErrNone = 0;
    /**
     * ErrArgument is 0 - 999 = -999 and ErrUnknown -1000; with the codes below, every value from
     * -1000 to -953 is used exactly once, so a new code needs a value outside that range.
     */
    public static final int ErrArgument = ErrNone - 999;
    public static final int ErrUnknown = ErrArgument - 1;
    public static final int ErrNoImpl = -998;
    public static final int ErrNotActived = -997;
    public static final int ErrNoAddress = -996;
    public static final int ErrNotAvailable = -995;
    public static final int ErrNotInit = -994;
    public static final int ErrNoLink = -993;
    public static final int ErrNotSupported = -992;
    public static final int ErrAudioDevice = -991;
    public static final int ErrAudioMixer = -990;
    public static final int ErrAudioProcessor = -989;
    public static final int ErrAudioFmt = -988;
    public static final int ErrAudioSession = -987;
    public static final int ErrAudioCategory = -986;
    public static final int ErrAudioResample = -985;
    public static final int ErrAudioProperty = -984;
    public static final int ErrAudioDecoder = -983;
    public static final int ErrAudioEncoder = -982;
    /**
     * Declared out of numeric order: the video encoder is -980 and the video device -981.
     */
    public static final int ErrVideoEncoder = -980;
    public static final int ErrVideoDevice = -981;
    public static final int ErrNoPermission = -979;
    public static final int ErrTimeout = -978;
    public static final int ErrClosed = -977;
    public static final int ErrSocket = -976;
    public static final int ErrDuplicate = -975;
    public static final int ErrNoCodec = -974;
    public static final int ErrNoDevice = -973;
    public static final int ErrNotOpened = -972;
    public static final int ErrNotStarted = -971;
    public static final int ErrNotFound = -970;
    public static final int ErrNoRoom = -969;
    public static final int ErrNoData = -968;
    public static final int ErrAudioInput = -967;
    public static final int ErrAudioOutput = -966;
    public static final int ErrAlready = -963;
    public static final int ErrIndex = -964;
    public static final int ErrSampleRate = -965;

    /**
     * Declared out of order, this block fills the values -962 to -953.
     */
    public static final int ErrId = -953;
    public static final int ErrCookie = -959;
    public static final int ErrFatal = -960;
    public static final int ErrState = -962;
    public static final int ErrNotConnected = -961;
    public static final int ErrHint = -954;
    public static final int ErrFile = -955;
    public static final int ErrMemory = -956;
    public static final int ErrLate = -957;
    public static final int ErrTimestamp = -958;

    /**
     * App events run 1 to 9, counting from AppEventBackground.
     */
    public static final int AppEventBackground = 1;
    public static final int AppEventForeground = AppEventBackground + 1;
    public static final int AppEventScreenLocked = AppEventBackground + 2;
    public static final int AppEventScreenUnlocked = AppEventBackground + 3;
    public static final int AppEventAudioOutputVolumeChanged = AppEventBackground + 4;
    public static final int AppEventAudioOutputRouteChanged = AppEventBackground + 5;
    public static final int AppEventAudioInputRouteChanged = AppEventBackground + 6;
    public static final int AppEventAudioInterruption = AppEventBackground + 7;
    public static final int AppEventAudioFatalError = AppEventBackground + 8;

    /**
     * kAppNetworkType is 5, the one value the command sequence below skips.
     */
    public static final int kAppNetworkType = 5;

    public static final int kAppCmdGetAudioInputRoute = 0;
    public static final int kAppCmdGetAudioOutputRoute = kAppCmdGetAudioInputRoute + 1;
    public static final int kAppCmdGetAudioOutputVolume = kAppCmdGetAudioInputRoute + 2;
    public static final int kAppCmdGetBackgroundState = kAppCmdGetAudioInputRoute + 3;
    public static final int kAppCmdGetScreenLocked = kAppCmdGetAudioInputRoute + 4;
    /**
     * Base plus 6, so the commands are 0 to 4 and then 6.
     */
    public static final int  kAppCmdLog = kAppCmdGetAudioInputRoute + 6;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final int IPLAYER_ERROR_NO_ERROR = -100;
    /**
     * IPLAYER_ERROR_NO_ERROR is -100, yet the codes derived from it are -1 (-100 + 99), then -2,
     * -3 and -4, each one less than the one before.
     */
    public static final int IPLAYER_ERROR_OPEN_FILE_FAIL = IPLAYER_ERROR_NO_ERROR + 99;
    public static final int IPLAYER_ERROR_AUDIOENGINE_ERROR = IPLAYER_ERROR_OPEN_FILE_FAIL - 1;
    public static  final int IPLAYER_ERROR_STUDIO_REPLAY_PREPARE_ERROR=IPLAYER_ERROR_AUDIOENGINE_ERROR-1;
    public static  final int IPLAYER_ERROR_STUDIO_PLAYBACK_ERROR=IPLAYER_ERROR_STUDIO_REPLAY_PREPARE_ERROR-1;


    public static final int IPLAYER_STATUS_IDLE = 0;
    public static final int IPLAYER_STATUS_START = IPLAYER_STATUS_IDLE + 1;
    public static final int IPLAYER_STATUS_STOP = IPLAYER_STATUS_IDLE + 2;
    public static final int IPLAYER_STATUS_PLAYBACK_FINISHED = IPLAYER_STATUS_IDLE + 3;
    /**
     * After the run 0 to 3, the release and error states jump to 100 and 101.
     */
    public static final int IPLAYER_STATUS_RELEASE_ME = IPLAYER_STATUS_IDLE + 100;
    public static final int IPLAYER_STATUS_ERROR = IPLAYER_STATUS_IDLE + 101;

    public static final int MJBaseMsgStateChanged = 0;

    /**
     * Call messages use 2000 to 2005 and session messages 1000 to 1012 above base 0, with the call
     * block declared first.
     */
    public static final int MJCallMsgSessionLogined = MJBaseMsgStateChanged + 2000;
    public static final int MJCallMsgSessionLost = MJBaseMsgStateChanged + 2001;
    public static final int MJCallMsgPeerInSession = MJBaseMsgStateChanged + 2002;
    public static final int MJCallMsgPeerAccept = MJBaseMsgStateChanged + 2003;
    public static final int MJCallMsgPeerLost = MJBaseMsgStateChanged + 2004;
    public static final int MJCallMsgAudioDeviceLost = MJBaseMsgStateChanged + 2005;

    public static final int MJSessionMsgSrvConnected = MJBaseMsgStateChanged + 1000;
    public static final int MJSessionMsgSrvDisconnected = MJBaseMsgStateChanged + 1001;
    public static final int MJSessionMsgSrvLoginFailed = MJBaseMsgStateChanged + 1002;
    public static final int MJSessionMsgText = MJBaseMsgStateChanged + 1003;
    public static final int MJSessionMsgAudioStreamStarted = MJBaseMsgStateChanged + 1004;
    public static final int MJSessionMsgAudioStreamStopped = MJBaseMsgStateChanged + 1005;
    public static final int MJSessionMsgVideoStreamNotify = MJBaseMsgStateChanged + 1006;
    public static final int MJSessionMsgVideoStreamStarted = MJBaseMsgStateChanged + 1007;
    public static final int MJSessionMsgVideoStreamStopped = MJBaseMsgStateChanged + 1008;
    public static final int MJSessionMsgVideoStreamBad = MJBaseMsgStateChanged + 1009;
    public static final int MJSessionMsgVideoRender = MJBaseMsgStateChanged + 1010;
    public static final int MJSessionMsgAudioInputClosed = MJBaseMsgStateChanged + 1011;
    public static final int MJSessionMsgRecordingProgress = MJBaseMsgStateChanged + 1012;

    /**
     * Audio player messages start at 3000.
     */
    public static final int MJAudioPlayerMsgStateChanged = MJBaseMsgStateChanged + 3000;

    /**
     * Each module carries an explicit code, 0 for unknown, 100 to 106 for platform modules and
     * 1000 to 1008 for business modules; value() returns that code, not the ordinal.
     */
    public static enum LogModule {
        LogUnknown(0),
        LogPlatform(100),
        LogCodec(101),
        LogAudio(102),
        LogVideo(103),
        LogSocket(104), //  套接字转包
        LogTaskQueue(105), //  主线程
        LogBuffer(106), //  缓冲区

        LogBiz(1000), //  基本功能
        LogCache(1001), //  数据缓存功能
        LogLink(1002), //  主播连麦
        LogProtocol(1003), //  信令交互
        LogSession(1004), //  用户频道
        LogJob(1005), //  任务
        LogCall(1006), //  信令交互
        LogRecorder(1007), //  录制
        LogPlayer(1008); // 音频播放

        private final int value;

        LogModule(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Ordinals 0 to 5 match the kLog constants in MediaInterface that logText switches on, so
     * reordering these entries would break that match.
     */
    public static enum LogLevel {
        LogTrace,
        LogDebug,
        LogInfo,
        LogWarning,
        LogError,
        LogAssert,
    }
    // ~ Public Constants

}

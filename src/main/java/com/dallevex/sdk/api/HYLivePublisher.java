/*
 * Runs one live-stream publish session on top of the HYMedia singleton. The caller sets a config,
 * logs in to get a stream id, starts camera preview and video or audio publishing or pushes raw,
 * texture or encoded frames, and finally logs out or releases. Every action goes out as a
 * YCMediaRequest through HYMedia.requestMethod. Results come back as Messages on a private
 * HandlerThread, where handle() matches most of them against the current stream id and forwards
 * them to the publish listener, reposting view changes to the main looper. mConfig must be set
 * before login or any start or push call, because nearly every method reads it without a null
 * check. mStreamId stays 0 until login, so per-stream config and message matching do nothing
 * before then.
 */
package com.dallevex.sdk.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.sdk.live.AudioFilePlayer;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.streamManage.streamManagementClient;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.YCVideoPreview;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class HYLivePublisher {
    private static final String TAG = "HYSDK/HYLivePublisher";
    /**
     * Bound to the main looper so handle(), which runs on mHandleThread, can add or remove preview
     * views on the UI thread, as Android requires for view changes.
     */
    private Handler mMsgMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in init() on mHandleThread's looper and registered with HYMedia, so SDK
     * notifications land in handle(). The camera status callbacks also post to it.
     */
    private Handler mMsgHandler;
    private HandlerThread mHandleThread;
    /**
     * 1 is the front camera and 0 the other. commitConfig sets it from isFrontCamera, switchCamera
     * toggles it, and startCameraPreview passes it to YCStartCamera.
     */
    private int mCameraType = 1;
    private HYCameraPreViewLayout mCameraPreViewLayout = null;
    /**
     * True from login until logOut. handle() needs it before reporting a delayed link error or
     * acting on a set-vp-list result.
     */
    private boolean mIsLogin = false;
    /**
     * Tick count taken at login. A stream-less link error is reported only once 15 * 1000 ticks
     * have passed since this stamp.
     */
    private long mLoginStamp = 0;
    /**
     * Set and cleared only by link messages 101 and 201 for the current stream, and read by
     * isConnected.
     */
    private boolean mIsLinkConnect = false;
    private boolean mIsVideoPublishing = false;
    private boolean mIsAudioPublishing = false;
    private boolean mIsPreviewing = false;
    /**
     * True only while publishing from the mic source, and handle() forwards capture volume reports
     * only while it is set.
     */
    private boolean mIsMicOpened = false;
    private boolean mIsBGMPlaying = false;
    private boolean mIsScreenCaputure = false;

    /**
     * Copied from mConfig.getType() in login and startPublishVideo. login picks the UDP or the
     * URL-splitting request form from it.
     */
    private HYConstant.PUBLISH_PROTOCOL mPublishType = HYConstant.PUBLISH_PROTOCOL.UNKNOWN_PUBLISH;
    private int mAppId = 0;
    private long mSid = 0;
    /**
     * 0 means no stream. login sets it from the stream name and logOut resets it to 0. While it is
     * 0, commitStreamConfig returns early and the filtered cases in handle() find no match.
     */
    private long mStreamId = 0L;
    private HYLivePublisherConfig mConfig = null;
    private AudioFilePlayer mAudioFilePlayer = null;
    private HYLivePublishListenerAdapter mPublishListener = null;
    /**
     * Built from the hash code in init and appended to log lines so that several publishers in one
     * process can be told apart.
     */
    private String mDescription = "";
    private String mStreamName = "";
    private long mSeqId = 0;
    private String mExtParam = "";
    private String mAppSysName = "";
    /**
     * Checked only for null, in handleRtmpReconnection; it must be set before an RTMP reconnection
     * is passed on to the listener.
     */
    private streamManagementClient mStreamManagementClient = null;
    /**
     * Built by setGetPushConfParam. Like mStreamManagementClient, it must be non-null for
     * handleRtmpReconnection to notify the listener.
     */
    private HYPublishConfigParam publishConfigParam = null;

    public class St_TsInfo {
        public int id = 0;
        public int ts = 0;
    }

    ;

    private int mActualBandWidth = 0;
    private boolean mSetBwFlag = true;
    /**
     * Target bitrate and frame rate from the last automatic adjustment. The next adjustment reads
     * them back as its "last" values, and they are sent with the statistics request in handle().
     */
    private int mDstVideoBitrate = 0;
    private int mDstVideoFrameRate = 0;
    /**
     * The initial fps and code rate are captured from mConfig on the first adjustment of a
     * publishing session and bound the later adjustments.
     */
    private int mInitVideoFps = 0;
    private int mInitVideoCodeRate = 0;
    /**
     * Index into mFpsBitrate of the table whose first row equals the initial fps and code rate. It
     * keeps its old value when no row matches, 0 for a new instance.
     */
    private int mModelNum = 0;
    /**
     * Counts the adjustments that changed the frame rate. stopPublishVideo resets it, and it is
     * reported through YCGetAutoStaticsData.
     */
    private int mautoFpsSwitchCnt = 0;
    /**
     * True until the first adjustment of a session records the initial values. stopPublishVideo
     * sets it again so the next session re-reads mConfig.
     */
    private boolean mInitCfgFlag = true;
    private int mDstVideoWidth = 0;
    private int mDstVideoHeight = 0;

    private int mResolution[][] = {
            {480, 864}
    };
    // {fps, bitrate} tiers, one table per model
    private int mFpsBitrate[][][] = {
            {
                    {30, 2000},
                    {28, 1900},
                    {27, 1800},
                    {25, 1700},
                    {23, 1600},
                    {21, 1500},
                    {20, 1400},
                    {18, 1300},
                    {17, 1200},
                    {15, 1100},
            },

            {
                    {28, 2000},
                    {26, 1900},
                    {25, 1800},
                    {23, 1700},
                    {22, 1600},
                    {20, 1500},
                    {18, 1400},
                    {17, 1300},
                    {15, 1200},
            },

            {
                    {25, 2000},
                    {23, 1900},
                    {22, 1800},
                    {21, 1700},
                    {19, 1600},
                    {18, 1500},
                    {16, 1400},
                    {15, 1300},
            },

            {
                    {22, 2000},
                    {21, 1900},
                    {19, 1800},
                    {18, 1700},
                    {17, 1600},
                    {16, 1500},
                    {15, 1400},
            },

            {
                    {20, 2000},
                    {19, 1900},
                    {18, 1800},
                    {17, 1700},
                    {15, 1600},
            },

            {
                    {18, 2000},
                    {17, 1900},
                    {16, 1800},
                    {15, 1700},
            },
    };

    /**
     * The only way to get an instance. The private constructor runs init, so each instance owns a
     * started HandlerThread and stays registered with HYMedia until release.
     */
    public static HYLivePublisher create() {
        return new HYLivePublisher();
    }

    public void release() {
        YCLog.info(TAG, "release live publisher streamName: " + mStreamName + " " + mDescription);
        // Unregistering first keeps SDK notifications from reaching this instance while it tears
        // down.
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);
        // logOut already stops audio and video publishing, so the flag checks below usually find
        // those false. It also sends the leave request while the stream id is still set.
        logOut();
        // mCameraPreViewLayout is set only by startCameraPreview, so the camera listener is
        // cleared only if a preview was started at some point.
        if (mCameraPreViewLayout != null) {
            HYMedia.getInstance().setCameraStatusListener(null);
        }
        if (mIsScreenCaputure) {
            stopCaptureScreen();
        }
        if (mIsVideoPublishing) {
            stopPublishVideo();
        }
        if (mIsPreviewing) {
            stopCameraPreview();
        }
        if (mIsAudioPublishing) {
            stopPublishAudio();
        }
        if (mIsBGMPlaying) {
            stopBGM();
        }

        mIsLinkConnect = false;
        mStreamName = "";
        // The looper quits last. Camera callbacks that post to mMsgHandler afterwards go to a dead
        // thread and are never handled, so the instance is not usable after release.
        mHandleThread.quit();
    }

    /**
     * Sends the app-wide settings at once and the per-stream settings too. The per-stream part is
     * skipped until login has made a stream id, which is why login commits it again.
     */
    public void setConfig(HYLivePublisherConfig config) {
        mConfig = config;
        commitConfig();
        commitStreamConfig();
    }

    public HYLivePublisherConfig getConfig() {
        return mConfig;
    }

    public void startCameraPreview(HYCameraPreViewLayout previewLayout) {
        YCLog.info(TAG, "startCameraPreview appId: " + mAppId + " streamId: " + mStreamId
                + " streamName: " + mStreamName + " isPreviewing:" + mIsPreviewing + mDescription);
        // A second call while previewing is ignored, even with a different layout. The flag is
        // cleared only by stopCameraPreview or a CAMERA_OPEN_FAILED message.
        if (mIsPreviewing) {
            return;
        }
        mIsPreviewing = true;
        mCameraPreViewLayout = previewLayout;
        // The callbacks only log or forward a message to mMsgHandler. handle() then does any view
        // work on the main thread.
        HYMedia.getInstance().setCameraStatusListener(new HYCameraStatusListener() {
            @Override
            public void onPreviewCreated(YCVideoPreview preview) {
                YCLog.info(TAG, "CameraStatus: onPreviewCreated");
                // setZOrderOnTop(true) draws the SurfaceView's surface above its window, so other
                // content does not cover the preview.
                if (preview instanceof SurfaceView) {
                    ((SurfaceView) preview).setZOrderOnTop(true);
                }
                // The preview object goes along as msg.obj. handle() casts it back and adds it to
                // the layout as a View.
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_CREATED, preview));
            }

            @Override
            public void onPreviewStartSuccess() {
                YCLog.info(TAG, "CameraStatus: onPreviewStartSuccess");
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_SUCCESS));
            }

            @Override
            public void onPreviewStartFailed() {
                // A failed start is only logged, so mIsPreviewing stays true and further
                // startCameraPreview calls are ignored until stopCameraPreview.
                YCLog.info(TAG, "CameraStatus: onPreviewStartFailed");
            }

            @Override
            public void onPreviewStopped() {
                YCLog.info(TAG, "CameraStatus: onPreviewStopped");
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_STOP));
            }

            @Override
            public void onOpenCameraFailed(FailReason failReason, String errMsg) {
                Log.d(TAG, "CameraStatus: onOpenCameraFailed reason:" + errMsg);
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_OPEN_FAILED));
            }

            @Override
            public void onVideoRecordStarted() {
                Log.d(TAG, "CameraStatus: onVideoRecordStarted");
            }

            @Override
            public void onVideoRecordStopped() {
                Log.d(TAG, "CameraStatus: onVideoRecordStopped");
            }
        });
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartCamera(mCameraType));
    }

    public void stopCameraPreview() {
        YCLog.info(TAG, "stopCameraPreview appId: " + mAppId + " streamId: " + mStreamId
                + " streamName: " + mStreamName + " isPreviewing:" + mIsPreviewing + mDescription);
        // No guard: the stop request is always sent and the flag cleared. The preview views are
        // removed later, when onPreviewStopped arrives as CAMERA_PREVIEW_STOP.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCamera());
        mIsPreviewing = false;
    }

    public void startPublishVideo() {
        // The protocol is refreshed from the config before the guard, so even an ignored repeat
        // call updates mPublishType.
        mPublishType = mConfig.getType();
        YCLog.info(TAG, "startPublishVideo protocol: " + mPublishType + " isVideoPublishing:"
                + mIsVideoPublishing + " source:" + mConfig.getVideoSource() + mDescription);
        if (mIsVideoPublishing) {
            return;
        }

        // The start request is chosen by the configured video source. The flag is set only inside
        // a branch, so an unmatched source sends nothing, and the push methods keep rejecting
        // frames because isVideoPublishing stays false.
        if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_CAMERA) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartCameraPublish(mStreamId));
            mIsVideoPublishing = true;
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_YUV) {
            // The YUV path carries size, fps, current code rate and the hard, HEVC and texture
            // flags from the config, so those must be set before this call.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartRawVideoPublish(mStreamId,
                    mConfig.getVideoWidth(),
                    mConfig.getVideoHight(),
                    mConfig.getVideoFPS(),
                    mConfig.getCurCodeRate(),
                    mConfig.isEncodeHard(), //硬件编码
                    mConfig.isEncodeHevc(), //H265
                    mConfig.isTextureExt()
            ));
            mIsVideoPublishing = true;
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
            // The encoded path takes the HEVC choice as an int and also passes the app id.
            int enableH265 = mConfig.isEncodeHevc() ? 1 : 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedVideoLive(mStreamId,
                    mAppId,
                    enableH265,
                    mConfig.getVideoWidth(),
                    mConfig.getVideoHight(),
                    mConfig.getVideoFPS(),
                    mConfig.getCurCodeRate()));
            mIsVideoPublishing = true;
        }
    }

    public void stopPublishVideo() {
        YCLog.info(TAG, "stopPublishVideo appId: " + mAppId + " publishType: " + mPublishType
                + " isPublishing:" + mIsVideoPublishing + mDescription);
        if (!mIsVideoPublishing) {
            return;
        }

        // The stop request follows the current config source, so changing the source between start
        // and stop picks a different stop request. A source with no start branch gets the generic
        // YCStopPublishVideo.
        if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_CAMERA) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCameraPublish(mStreamId));
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_YUV) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopRawVideoPublish(mStreamId));
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopEncodedVideoLive(mStreamId, mAppId));
        } else {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopPublishVideo());
        }
        // Releases the draw helper that pushTextureToSoftEncode initialises on its frames.
        HYDrawUtil.getInstance().uninit();
        mIsVideoPublishing = false;
        // Resetting these makes the next session find the table model again from mConfig and count
        // fps switches from zero.
        mInitCfgFlag = true;
        mautoFpsSwitchCnt = 0;
    }

    public void startPublishAudio() {
        YCLog.info(TAG, "startPublishAudio isPublishing:" + mIsAudioPublishing
                + " appId: " + mAppId
                + " streamId:" + mStreamId
                + " audio source: " + mConfig.getAudioSource()
                + " audioChannel:" + mConfig.getAudioChannels()
                + " audioSample:" + mConfig.getAudioSample()
                + mDescription
        );
        // getAudioSource() must be non-null, since equals is called on it. The mic source marks
        // the mic as open so capture volume reports are forwarded.
        if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC)) {
            HYMedia.getInstance().requestMethod(
                    new YCMediaRequest.YCStartMicPublish(mStreamId)
            );
            mIsMicOpened = true;
            mIsAudioPublishing = true;
        } else if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM)
                || mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED)) {
            // PCM and encoded sources both use the encoded-audio live request with channels,
            // sample rate and record quality level, and leave the mic marked closed.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedAudioLive(mStreamId,
                    mConfig.getAudioChannels(),
                    mConfig.getAudioSample(),
                    mConfig.getAudioRecordQualityLevel()
            ));
            mIsMicOpened = false;
            mIsAudioPublishing = true;
        } else {
            // Any other source only logs, and both flags keep their previous values.
            YCLog.info(TAG, "startPublishAudio Error! does not support source type,"
                    + " appId: " + mAppId + " streamId:" + mStreamId
                    + " audio source: " + mConfig.getAudioSource()
                    + mDescription);
        }
    }

    public void stopPublishAudio() {
        YCLog.info(TAG, "stopPublishAudio isPublishing:" + mIsAudioPublishing
                + " appId: " + mAppId
                + " streamId:" + mStreamId
                + mDescription
        );
        if (!mIsAudioPublishing) {
            return;
        }
        // The flag is cleared before the source check, so it ends false even when the source
        // matches no branch and no stop request is sent.
        mIsAudioPublishing = false;
        if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC)) {
            HYMedia.getInstance().requestMethod(
                    new YCMediaRequest.YCStopMicPublish(mStreamId)
            );
            mIsMicOpened = false;
        } else if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM)
                || mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED)) {
            HYMedia.getInstance().requestMethod(
                    new YCMediaRequest.YCStopEncodedAudioLive(mStreamId));
        } else {
            YCLog.info(TAG, "stopPublishAudio Error! does not support source type, appId: "
                    + mAppId + "audio source: " + mConfig.getAudioSource() + mDescription);
        }
    }

    /**
     * Same effect as setMicVolume: both call SetVirtualMicVolume on HYMedia and differ only in
     * logging.
     */
    public void adjustMicVolume(int volume) {
        Log.i(TAG, "adjustMicVolume: " + volume);
        HYMedia.getInstance().SetVirtualMicVolume(volume);
    }

    public void updatePublishCloudMix(
            String key,
            String templateId,
            String bgUrl,
            HYConstant.CloudMixType cloudMixType,
            Vector<HYConstant.cloudMixMediaInputInfo> mediaInputInfo,
            Vector<HYConstant.cloudMixResourceInputInfo> resourceInputInfo,
            HYConstant.CloudMixCdnInfo cloudMixCdnInfo,
            HYConstant.CloudMixOutputInfo cloudMixOutputInfo) {
        // cloudMixType must be non-null because its value is read here. The vectors and info
        // objects are handed over as given.
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCUpdateCloudMix(
                        key,
                        templateId,
                        bgUrl,
                        cloudMixType.getValue(),
                        mediaInputInfo,
                        resourceInputInfo,
                        cloudMixCdnInfo,
                        cloudMixOutputInfo));
    }

    /**
     * Returns the version held by the request, not a result. The outcome arrives later as message
     * 803 and reaches onCloudStreamTaskRes.
     */
    public int cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyCommonReq cloudStreamTaskModifyCommonReq) {
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCCloudStreamTaskModifyCommon(cloudStreamTaskModifyCommonReq));
        return cloudStreamTaskModifyCommonReq.getVersion();
    }

    public void stopPublishCloudMix() {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCloudMix());
    }

    public void startUploadTest(int checkTime, int expectBitrate, int speedDuration, String payload) {
        // Keys come from the NetWorkTestConfig constants: expected bitrate, check interval and
        // duration from the arguments, plus two fixed rate values.
        Map<Integer, Integer> netConfig = new HashMap<Integer, Integer>();
        netConfig.clear();
        netConfig.put(HYConstant.NetWorkTestConfig.BandWidthValue.value, expectBitrate);
        netConfig.put(HYConstant.NetWorkTestConfig.NetWorkResInterval.value, checkTime);
        netConfig.put(HYConstant.NetWorkTestConfig.NetWorkTestDuration.value, speedDuration);
        netConfig.put(HYConstant.NetWorkTestConfig.BandWidthMid_Rata.value, 150);
        netConfig.put(HYConstant.NetWorkTestConfig.BandWidthHigh_Rate.value, 100);

        Boolean isAEC = false;

        // Record quality level 8 counts as AEC on, the same rule login uses.
        if (mConfig.getAudioRecordQualityLevel() == 8) {
            isAEC = true;
        } else {
            isAEC = false;
        }
        // The test uses its own stream id, generated from the fixed name "uploadTest", not
        // mStreamId, so it does not depend on login. Its report comes back as message 219.
        long streamId = HYMedia.getInstance().generateStreamId("uploadTest", 0);
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCStartUploadTest(
                        mSid,
                        mConfig.getCurCodeRate(),      //视频,控制采集码率用
                        mConfig.isEnablePureAudioPublish(),
                        mConfig.getStartPublishIs265(),
                        isAEC,
                        10000,                          //timeout
                        "uploadTest".getBytes(),
                        "".getBytes(),                  //caller reference
                        mConfig.getClientType(),
                        streamId,
                        payload.getBytes(),
                        netConfig));
    }

    public void login(String streamName, long reqId, String extParam, String appSysName) {
        // Null arguments become empty strings so the getBytes calls in the requests below cannot
        // fail.
        String safeStreamName = streamName == null ? "" : streamName;
        String safeExtParam = extParam == null ? "" : extParam;
        String safeAppSysName = appSysName == null ? "" : appSysName;
        // A second login first logs out, which stops publishing and leaves the old stream before a
        // new id is made.
        if (mIsLogin) {
            logOut();
        }
        mIsLogin = true;
        mLoginStamp = HYMedia.getTickCount();
        mStreamName = safeStreamName;
        mSeqId = reqId;
        mExtParam = safeExtParam;
        // The stream id is derived from the stream name through HYMedia. An empty name still goes
        // through generateStreamId.
        mStreamId = HYMedia.getInstance().generateStreamId(safeStreamName, 0);
        // This must follow the new id, because commitStreamConfig returns early while mStreamId is
        // 0.
        commitStreamConfig();
        mAppSysName = safeAppSysName;
        mPublishType = mConfig.getType();
        YCLog.info(TAG, "login, appId: " + mAppId + " streamName: " + safeStreamName + " streamId:" + mStreamId + " seqId: " + mSeqId + mDescription
                + " appSysName: " + safeAppSysName + " pushType:" + ((mConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH) ? "RTMP_PUBLISH" : "UDP_PUBLISH"));
        boolean bIsAEC = false;
        // Quality level 8 turns the AEC flag on. Every other level leaves it off.
        if (mConfig.getAudioRecordQualityLevel() == 8) {
            bIsAEC = true;
        } else {
            bIsAEC = false;
        }

        // UDP sends empty URL and name byte arrays. Every other protocol takes the second form,
        // built from the configured URL.
        if (mPublishType == HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartPublish(mSid,
                    mConfig.getCurCodeRate(),//视频,控制采集码率用
                    mConfig.isEnablePureAudioPublish(),
                    mConfig.getStartPublishIs265(),//H265
                    bIsAEC,
                    mSeqId,
                    mStreamName.getBytes(),
                    mExtParam.getBytes(),//caller reference
                    mConfig.getClientType(),
                    mStreamId,
                    mAppSysName.getBytes(),
                    "".getBytes(),
                    "".getBytes()
                    )
            );
        } else {
            YCLog.info(TAG, "RTMP_PUBLISH not need startRetryVpTimer");
            String rtmpUrl = mConfig.getUrl();
            // The URL is split at its last slash: "x/live/abc" gives the base "x/live/", keeping
            // the slash, and the name "abc". With no slash the name stays empty and the whole URL
            // is the base. getUrl() must be non-null.
            int lastIndex = rtmpUrl.lastIndexOf('/');
            String streamNameForRtmp = "";
            if (lastIndex >= 0) {
                streamNameForRtmp = rtmpUrl.substring(lastIndex + 1);
                rtmpUrl = rtmpUrl.substring(0, lastIndex + 1);
            }

            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartPublish(mSid,
                    mConfig.getCurCodeRate(),//视频,控制采集码率用
                    mConfig.isEnablePureAudioPublish(),
                    mConfig.getStartPublishIs265(),//H265
                    bIsAEC,
                    mSeqId,
                    mStreamName.getBytes(),
                    mExtParam.getBytes(),//caller reference
                    mConfig.getClientType(),
                    mStreamId,
                    mAppSysName.getBytes(),
                    rtmpUrl.getBytes(),
                    streamNameForRtmp.getBytes()
                    )
            );
        }
    }

    public void logOut() {
        YCLog.info(TAG, "logOut, appId: " + mAppId + " streamId:" + mStreamId + mDescription);
        // Calling this while not logged in only reaches the early returns of the stop methods, and
        // the stream requests are skipped because mStreamId is 0.
        mIsLogin = false;
        stopPublishAudio();
        stopPublishVideo();
        if (mStreamId != 0L) {
            // Before leaving the anchor role, a cloud stream task modify request for the current
            // stream name is sent with a null second argument.
            cloudStreamTaskModify(new HYConstant.CloudStreamTaskModifyReq(mStreamName, null));

            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveAnchorRole(mAppId, mStreamId, mStreamName));
        }
        // Zeroing the id stops the id-checking cases in handle() from matching the old stream and
        // makes commitStreamConfig skip.
        mStreamId = 0L;
    }

    public void updateBitrate(int bitrate) {
        // Acts only while video is publishing. It changes mConfig itself, so later commits carry
        // the new limits.
        if (isVideoPublishing()) {
            Map<Integer, Integer> config = new HashMap<>();
            // The new bitrate always becomes the maximum and lowers the minimum only when at or
            // below it. With minimum 300, a bitrate of 200 sets both to 200, while 800 keeps 300
            // and sets the maximum to 800.
            if (bitrate <= mConfig.getMinCodeRate()) {
                mConfig.setMinCodeRate(bitrate);
            }
            mConfig.setMaxCodeRate(bitrate);
            // Keys 11 and 12 are sent both app-wide and for this stream, then the stream's packet
            // bitrate is set directly.
            config.put(11, mConfig.getMinCodeRate());
            config.put(12, mConfig.getMaxCodeRate());
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, config));

            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, config));

            HYMedia.getInstance().setBitrate(mStreamId, bitrate);
        }
    }

    public void switchCamera() {
        YCLog.info(TAG, "switchCamera, appId: " + mAppId + mDescription);
        // Toggles between 1 and 0 without checking for a running preview. commitConfig later
        // resets the choice from isFrontCamera.
        mCameraType = (mCameraType == 1 ? 0 : 1);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSwitchCamera(mCameraType));
    }


    public void startCaptureScreen() {
        // Only a flag is kept; release reads it to decide whether to call stopCaptureScreen.
        mIsScreenCaputure = true;
    }

    public void stopCaptureScreen() {
        mIsScreenCaputure = false;
    }

    public void getScreenshot() {
    }

    public boolean playBGM(String file_path) {
        YCLog.info(TAG, "playBGM, appId: " + mAppId + "url: " + file_path);
        // Any current player is stopped and destroyed first, so at most one player is held.
        if (null != mAudioFilePlayer) {
            stopBGM();
        }
        // The flag is set before Open. If Open fails, false is returned with the flag still true
        // and the player still held, and stopBGM or the next playBGM destroys it.
        mIsBGMPlaying = true;
        mAudioFilePlayer = new AudioFilePlayer();

        if (null == mAudioFilePlayer) {
            YCLog.info(TAG, "failed to create AudioFilePlayer: " + mAppId + "url: " + file_path);
            return false;
        }

        if (!mAudioFilePlayer.Open(file_path)) {
            YCLog.info(TAG, "AudioFilePlayer failed to open url: " + mAppId + "url: " + file_path);
            return false;
        }
        mAudioFilePlayer.Play();
        return true;
    }

    public void stopBGM() {
        YCLog.info(TAG, "stopBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);
        // Stop comes before Destroy, and the field is nulled so the pause, resume, volume and
        // duration calls become no-ops. The flag is cleared even when no player exists.
        if (null != mAudioFilePlayer) {
            mAudioFilePlayer.Stop();
            mAudioFilePlayer.Destroy();
            mAudioFilePlayer = null;
        }
        mIsBGMPlaying = false;
    }

    public void pauseBGM() {
        YCLog.info(TAG, "pauseBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);
        // Does nothing without a player, and pausing keeps the player held.
        if (null != mAudioFilePlayer) {
            mAudioFilePlayer.Pause();
        }
    }

    public void resumeBGM() {
        YCLog.info(TAG, "pauseBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);
        // Does nothing without a player.
        if (null != mAudioFilePlayer) {
            mAudioFilePlayer.Resume();
        }
    }

    public void setBGMVolume(int volume) {
        YCLog.info(TAG, "setMicVolume, appId: " + mAppId + " volume: " + volume + mDescription + " AudioFilePlayer: " + mAudioFilePlayer);
        // Only the file player's volume changes. The mic level is set separately through
        // setMicVolume.
        if (null != mAudioFilePlayer) {
            mAudioFilePlayer.SetPlayerVolume(volume);
        }
    }

    public void setMicVolume(int volume) {
        YCLog.info(TAG, "setMicVolume, appId: " + mAppId + " volume: " + volume + mDescription);
        HYMedia.getInstance().SetVirtualMicVolume(volume);
    }

    public long getMusicDuration() {
        YCLog.info(TAG, "getMusicDuration, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);
        // Without a player the duration is 0, the same value an empty file might give.
        if (null != mAudioFilePlayer) {
            return mAudioFilePlayer.GetTotalPlayLengthMS();
        }
        return 0;
    }

    public void setStreamManagementClient(streamManagementClient client) {
        mStreamManagementClient = client;
    }

    public void setRtmpFlowControlPolicy(HYConstant.RtmpFlowControlPolicy policy) {
        YCLog.info(TAG, "setRtmpFlowControlPolicy ");
        // Uses the current mStreamId, which is 0 before login.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCRtmpFlowControlPolicy(mStreamId, policy.getValue()));
    }

    public void setGetPushConfParam(int appId, String streamName, String streamKey, long uid, String channelKey, int mMajorBitRate, int mvideoFPS, int mAudioBitRate, int mResolution, String session) {
        // The parameters are stored as one HYPublishConfigParam, which replaces any earlier one.
        publishConfigParam = new HYPublishConfigParam(appId, streamName, streamKey, uid, channelKey, mMajorBitRate, mvideoFPS, mAudioBitRate, mResolution, session);
    }

    public void setPublishListener(HYLivePublishListenerAdapter listener) {
        mPublishListener = listener;
    }

    public void setSid(long sid) {
        mSid = sid;
    }

    public boolean isPreviewing() {
        return mIsPreviewing;
    }

    public boolean isVideoPublishing() {
        return mIsVideoPublishing;
    }

    public boolean isAudioPublishing() {
        return mIsAudioPublishing;
    }

    public boolean isConnected() {
        return mIsLinkConnect;
    }

    public long getStreamId() {
        return mStreamId;
    }

    /**
     * Same contract as the common-request overload: the returned version comes from the request,
     * and the response arrives as message 803. logOut uses this overload.
     */
    public int cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyReq cloudStreamTaskModifyReq) {
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCCloudStreamTaskModify(cloudStreamTaskModifyReq));
        return cloudStreamTaskModifyReq.getVersion();
    }

    private void init() {
        mHandleThread = new HandlerThread("[HY]LivePublisher");
        // The thread must be started before getLooper, which returns null for a HandlerThread that
        // has not started.
        mHandleThread.start();
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };

        // The app id is read once here, so every later request and log line of this instance uses
        // that value.
        mAppId = HYMedia.getInstance().getAppId();
        mDescription = " livePublisher@" + Integer.toHexString(this.hashCode());

        // Registration makes HYMedia deliver its notifications to handle() on this thread. release
        // removes it.
        HYMedia.getInstance().addMsgHandler(mMsgHandler);
        YCLog.info(TAG, "create live player: " + mDescription);
    }

    private HYLivePublisher() {
        init();
    }

    /**
     * Camera message codes 1 to 4. They share handle()'s switch with the SDK codes, all of which
     * are 101 or higher.
     */
    private static class CameraOperation {
        private static final int CAMERA_PREVIEW_CREATED = 1;
        private static final int CAMERA_PREVIEW_STOP = 2;
        private static final int CAMERA_PREVIEW_SUCCESS = 3;
        private static final int CAMERA_OPEN_FAILED = 4;
    }

    //码率配置规则
    private void findBestConfig(int int_dstVideoBitrate, int int_lastFps, int int_lastVideoBitrate) {

        //校正码率
        int lastVideoBitrate = (int_lastVideoBitrate / 100) * 100;
        // Both bitrates are truncated to hundreds to match table rows: 1750 and 1799 both become
        // 1700.
        int dstVideoBitrate = (int_dstVideoBitrate / 100) * 100;

        //先找到当前配置的配置表取总配置项
        int del_item = mModelNum;
        // Only the table at index mModelNum is searched. It is accepted if a row matches both the
        // last fps and last bitrate, or if any row has the rounded target bitrate.
        int confirm_item = 0;
        boolean locate_flag = false;
        // When nothing in that table matches, the loop runs to the end and confirm_item equals the
        // table count, which the fallback below checks.
        for (confirm_item = 0; confirm_item < mFpsBitrate.length; confirm_item++) {
            if (confirm_item == del_item) {
                for (int j = 0; j < mFpsBitrate[confirm_item].length; j++) {
                    if ((int_lastFps == mFpsBitrate[confirm_item][j][0] && lastVideoBitrate == mFpsBitrate[confirm_item][j][1]) ||
                            (dstVideoBitrate == mFpsBitrate[confirm_item][j][1])) {
                        locate_flag = true;
                        break;
                    }
                }
                if (locate_flag == true) {
                    break;
                }

            }
        }
        // The stored target keeps the unrounded value, so the next call's last bitrate can fall
        // between rows or outside the table.
        mDstVideoBitrate = int_dstVideoBitrate;

        // Fallback example: table 0 with last 24 fps at 1600 and a target of 2500 matches no row.
        // Since 2500 is at or above an initial 2000, the configured maximum fps is chosen.
        if (confirm_item == mFpsBitrate.length) {
            if (mDstVideoBitrate >= mInitVideoCodeRate) {
                mDstVideoFrameRate = mConfig.getMaxVideoFPS();
            } else {
                mDstVideoFrameRate = mConfig.getMinVideoFPS();
            }
            YCLog.info(TAG, "FindBestConfig fail, set Default config" + " mDstVideoBitrate:" + mDstVideoBitrate
                    + " mDstVideoFrameRate:" + mDstVideoFrameRate);
            // A fallback that changes the fps is counted too.
            if (int_lastFps != mDstVideoFrameRate) {
                mautoFpsSwitchCnt++;
            }
            return;
        }
        //配置整理
        int maxAdjustBitrateByCurMap = mFpsBitrate[confirm_item][0][1];
        int minAdjustBitrateByCurMap = mFpsBitrate[confirm_item][mFpsBitrate[confirm_item].length - 1][1];

        // Above the top row the first fps wins, at or below the bottom row the last fps wins, and
        // otherwise the row with the exact rounded bitrate wins. With table 0 and last 30 fps at
        // 2000: target 1750 gives 25 fps, 2600 gives 30 and 1000 gives 15.
        for (int isv = 0; isv < mFpsBitrate[confirm_item].length; isv++) {
            //码率区间合理配置
            if (dstVideoBitrate > maxAdjustBitrateByCurMap) { //最高档
                mDstVideoFrameRate = mFpsBitrate[confirm_item][0][0];
            } else if (dstVideoBitrate <= minAdjustBitrateByCurMap) {//最低档
                mDstVideoFrameRate = mFpsBitrate[confirm_item][mFpsBitrate[confirm_item].length - 1][0];
            } else {
                if (dstVideoBitrate == mFpsBitrate[confirm_item][isv][1]) {//正常探测
                    mDstVideoFrameRate = mFpsBitrate[confirm_item][isv][0];
                }
            }
        }
        // In the 30 to 25 fps case the counter rises by one. Staying at the same fps leaves it
        // unchanged.
        if (int_lastFps != mDstVideoFrameRate) {
            mautoFpsSwitchCnt++;
        }

        YCLog.info(TAG, "findBestConfig" + " lastFps: " + int_lastFps + " lastVideoBitrate: " + int_lastVideoBitrate
                + " dstBitrate: " + int_dstVideoBitrate
                + " mDstVideoBitrate: " + mDstVideoBitrate + " mDstVideoFrameRate: " + mDstVideoFrameRate
                + " maxAdjustBitrateByCurMap: " + maxAdjustBitrateByCurMap + " minAdjustBitrateByCurMap: " + minAdjustBitrateByCurMap
                + " srcVbRoundByHundred: " + lastVideoBitrate
                + " bwRoundByHundred: " + dstVideoBitrate
        );
    }

    //根据码率配置编码器的分辨率/码率/帧率
    public void adjustEncCfgByBitRate(int dstVideoBitrate) {
        // The fps limits are read here only for the log line in the skipped-adjustment branch.
        int srcMaxFps = mConfig.getMaxVideoFPS();
        int srcMinFps = mConfig.getMinVideoFPS();


        int lastVideoBitrate = 0;
        int lastFps = 0;
        mDstVideoWidth = mConfig.getVideoWidth();
        mDstVideoHeight = mConfig.getVideoHight();

        int model_num = 0;
        // On the first call of a session, the configured fps and code rate serve as both the last
        // and the initial values. The table whose first row equals them becomes the model: 25 fps
        // at 2000 selects index 2, while 24 at 1500 matches none and keeps the previous index.
        if (mInitCfgFlag) {
            lastFps = mInitVideoFps = mConfig.getVideoFPS();
            lastVideoBitrate = mInitVideoCodeRate = mConfig.getCurCodeRate();
            for (model_num = 0; model_num < mFpsBitrate.length; model_num++) {
                if (mInitVideoFps == mFpsBitrate[model_num][0][0] && mInitVideoCodeRate == mFpsBitrate[model_num][0][1]) {
                    mModelNum = model_num;
                    break;
                }
            }
            mInitCfgFlag = false;
            YCLog.info(TAG, "Initcfg fps: " + mInitVideoFps + " VideoBitrate: " +
                    mInitVideoCodeRate + " mModelNum:" + mModelNum);
        } else {
            // Later calls continue from the previous target bitrate and frame rate, not from
            // mConfig.
            lastFps = mDstVideoFrameRate;
            lastVideoBitrate = mDstVideoBitrate;
        }

        //如果预期帧率高于初始配置帧率;初始值码率过高或过低，不进行调整
        if (lastFps > mInitVideoFps || lastFps < 15 || lastVideoBitrate > 2000 || lastVideoBitrate < 300) {
            // This branch keeps the fps and just records the new bitrate. For example, a previous
            // unrounded target of 2300 is above 2000, so the next call skips the table search.
            mDstVideoBitrate = dstVideoBitrate;
            mDstVideoFrameRate = lastFps;
            YCLog.info(TAG, "No adjustEncCfgByBitRate lastFps: " + lastFps + " lastVideoBitrate: " + lastVideoBitrate + " srcMaxFps: " + srcMaxFps + " srcMinFps: " + srcMinFps);
            return;
        } else {
            // findBestConfig writes mDstVideoBitrate, mDstVideoFrameRate and the switch counter,
            // which handle() reads right after this call.
            findBestConfig(dstVideoBitrate, lastFps, lastVideoBitrate);
        }
    }

    public void commitConfig() {
        // The settings go under the SDK's integer keys in one app-wide YCSetConfigs request.
        // commitStreamConfig sends the same set of keys for the current stream only.
        Map<Integer, Integer> config = new HashMap<>();
        config.put(102, mConfig.getVideoWidth());
        config.put(103, mConfig.getVideoHight());
        config.put(105, mConfig.getCurCodeRate());
        config.put(104, mConfig.getVideoFPS());
        // Key 122 becomes 1 when either hard encoding or HEVC is on, so HEVC forces it. Key 127
        // reflects HEVC alone.
        config.put(122, (mConfig.isEncodeHard() || mConfig.isEncodeHevc()) ? 1 : 0);
        config.put(127, mConfig.isEncodeHevc() ? 1 : 0);
        config.put(107, mConfig.isFrontCamera() ? 1 : 0);
        config.put(121, mConfig.getPresetType());
        // The current code rate goes under both 105 and 14, and the maximum under both 12 and 13.
        config.put(11, mConfig.getMinCodeRate());
        config.put(14, mConfig.getCurCodeRate());
        config.put(12, mConfig.getMaxCodeRate());
        config.put(13, mConfig.getMaxCodeRate());
        config.put(101, mConfig.getVideoRecordQualityLevel());
        config.put(201, mConfig.getAudioRecordQualityLevel());/* AEC option */
        config.put(300, mConfig.getAudioMode());
        // 0 for UDP and 1 for any other protocol, including UNKNOWN_PUBLISH.
        config.put(336, mConfig.getType() == HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH ? 0 : 1);
        //自建节点上报相关
        config.put(1215, mConfig.getReportNodeType());//上报节点类型
        config.put(1216, mConfig.getmContronNetAppId());//上报节点控网 appid
        config.put(1217, mConfig.getmNodeType());  //上报节点类型

        config.put(15, mConfig.isUploadControl() ? 1 : 0);
        config.put(50, mConfig.getAudioCodeRate());
        config.put(60, mConfig.useMultiLink() ? 1 : 0);
        config.put(61, mConfig.isFrameSeqContinuity() ? 1 : 0);
        config.put(62, mConfig.isUseWeakNet() ? 1 : 0);
        config.put(1213, mConfig.isEncodedCallback() ? 1 : 0);
        config.put(1214, mConfig.isEncodedCallback() ? 1 : 0);


        // The flag is inverted: 1 when forwarding to CDN is off.
        config.put(499, !mConfig.isForwardCDN() ? 1 : 0);

        // The camera choice is reset from the config, overriding an earlier switchCamera.
        mCameraType = mConfig.isFrontCamera() ? 1 : 0;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, config));
    }


    public void commitStreamConfig() {
        // A stream id must exist, so before login or after logOut this only logs.
        if (mStreamId == 0) {
            YCLog.info(TAG, "commitStreamConfig streamId == 0 ");
            return;
        }
        Map<Integer, Integer> config = new HashMap<>();

        config.put(102, mConfig.getVideoWidth());
        config.put(103, mConfig.getVideoHight());
        config.put(105, mConfig.getCurCodeRate());

        config.put(104, mConfig.getVideoFPS());
        config.put(122,
                (mConfig.isEncodeHard() || mConfig.isEncodeHevc()) ? 1 : 0);
        config.put(127, mConfig.isEncodeHevc() ? 1 : 0);
        config.put(107, mConfig.isFrontCamera() ? 1 : 0);
        config.put(121, mConfig.getPresetType());
        config.put(11, mConfig.getMinCodeRate());
        config.put(14, mConfig.getCurCodeRate());
        config.put(12, mConfig.getMaxCodeRate());
        config.put(13, mConfig.getMaxCodeRate());
        config.put(101, mConfig.getVideoRecordQualityLevel());
        config.put(201, mConfig.getAudioRecordQualityLevel());/* AEC option */
        config.put(300, mConfig.getAudioMode());
        config.put(15, mConfig.isUploadControl() ? 1 : 0);
        config.put(50, mConfig.getAudioCodeRate());
        config.put(60, mConfig.useMultiLink() ? 1 : 0);
        config.put(61, mConfig.isFrameSeqContinuity() ? 1 : 0);
        config.put(62, mConfig.isUseWeakNet() ? 1 : 0);
        config.put(1213, mConfig.isEncodedCallback() ? 1 : 0);
        config.put(1214, mConfig.isEncodedCallback() ? 1 : 0);


        config.put(499, !mConfig.isForwardCDN() ? 1 : 0);
        config.put(336, mConfig.getType() == HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH ? 0 : 1);
        // 自建节点上报相关
        config.put(1215, mConfig.getReportNodeType());
        config.put(1216, mConfig.getmContronNetAppId());
        config.put(1217, mConfig.getmNodeType());
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, config));
    }

    public void handle(Message msg) {
        // Runs on mHandleThread for both camera codes and SDK notifications, and listener
        // callbacks are invoked on this thread. Most SDK cases drop messages whose stream id is
        // not the current one.
        switch (msg.what) {
            case CameraOperation.CAMERA_PREVIEW_CREATED: {
                final YCVideoPreview preview = (YCVideoPreview) msg.obj;
                // The view is added on the main thread. If no layout was given, the preview is not
                // attached.
                mMsgMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraPreViewLayout != null) {
                            ((View) preview).setVisibility(View.VISIBLE);
                            mCameraPreViewLayout.addView((View) preview);
                            YCLog.info(TAG, "CAMERA_PREVIEW_CREATED streamId: " + mStreamId + " streamName: " + mStreamName);
                        }
                    }
                });
                break;
            }
            case CameraOperation.CAMERA_PREVIEW_STOP:
                mMsgMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraPreViewLayout != null) {
                            // Clears every child of the layout, not only the preview view added
                            // above.
                            mCameraPreViewLayout.removeAllViews();
                        }
                    }
                });
                break;

            case CameraOperation.CAMERA_PREVIEW_SUCCESS:
                break;

            case CameraOperation.CAMERA_OPEN_FAILED:
                // Clearing the flag lets a later startCameraPreview run again instead of being
                // ignored.
                mIsPreviewing = false;
                break;

            case 101: {
                YCMessage.VideoLinkInfo info = (YCMessage.VideoLinkInfo) msg.obj;
                // Only a non-zero id equal to the current stream counts. The listener gets the
                // address only on the connected state.
                if (mStreamId == info.streamID && info.streamID != 0L) {
                    // 1: connected, 2: disconnected
                    if (info.state == 1) {
                        mIsLinkConnect = true;
                        if (mPublishListener != null) {
                            mPublishListener.onVideoLinkInfoNotify(info.ip, info.port);
                            YCLog.info(TAG, "onVideoLinkInfoNotity, state: " + info.state + ", ip:" + info.ip + ", port:" + (int) info.port);
                        }
                    } else if (info.state == 2) {
                        mIsLinkConnect = false;
                    }
                } else if (info.streamID == 0 && info.state == 16) {
                    // only reported once the login is at least 15 seconds old
                    if (mIsLogin && (HYMedia.getTickCount() >= mLoginStamp + 15 * 1000)) {
                        if (mPublishListener != null) {
                            mPublishListener.onVideoLinkError();
                            YCLog.info(TAG, "onVideoLinkInfoNotity, LinkError " + info.state);
                        }
                    }
                }

                break;
            }

            // Audio link states set the same flag as video, so the most recent link message of
            // either kind decides isConnected.
            case 201: {
                YCMessage.AudioLinkInfo info = (YCMessage.AudioLinkInfo) msg.obj;
                if (mStreamId == info.streamId && info.streamId != 0L) {
                    if (info.state == 1) {
                        mIsLinkConnect = true;
                    } else if (info.state == 2) {
                        mIsLinkConnect = false;
                    }
                }
                break;
            }

            case 113: {
                YCMessage.VideoPublishStatus status = (YCMessage.VideoPublishStatus) msg.obj;
                if (mStreamId == status.streamId && status.streamId != 0L) {
                    YCLog.info(TAG, "onVideoPublishStatus status: " + status.status + mDescription);
                    // Type 0 goes to the video status callback and 1 to the audio one. Other types
                    // are only logged.
                    if (status.type == 0) {
                        if (mPublishListener != null) {
                            mPublishListener.onVideoPublishStatus(status.status);
                        }
                    } else if (status.type == 1) {
                        if (mPublishListener != null) {
                            mPublishListener.onAudioPublishStatus(status.status);
                        }
                    }
                }
                break;
            }

            case 122: {
                YCMessage.DynamicBitrate bitrate = (YCMessage.DynamicBitrate) msg.obj;
                if (mStreamId == bitrate.streamId) {
                    // For encoded sources the app only gets the new bitrate. No table adjustment,
                    // packet bitrate or statistics request happens.
                    if (mConfig.getVideoSource() != HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
                        YCLog.info(TAG, "onDynamicBitrateNotify streamId:" + mStreamId + ",mAppId:" + mAppId + ", bitrate:" + bitrate.bitrate);
                        //第二步根据带宽调编码器分辨率/帧率/码率
                        if (mConfig.getAutoClarity()) {
                            // The adjustment only computes target values. They reach the app
                            // through onClarityConfigChange and the statistics request; no encoder
                            // config request is sent here.
                            adjustEncCfgByBitRate(bitrate.bitrate);
                            if (mPublishListener != null) {
                                mPublishListener.onClarityConfigChange(bitrate.bitrate, mDstVideoFrameRate);
                            }
                        }

                        //第一步轮询重设网络封包的带宽用的
                        HYMedia.getInstance().setBitrate(mStreamId, bitrate.bitrate);

                        //监听播放质量
                        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCGetAutoStaticsData(mAppId, mStreamId,
                                (mConfig.getAutoClarity() ? 1 : 0), mautoFpsSwitchCnt, mDstVideoFrameRate));
                    } else {
                        if (mPublishListener != null) {
                            YCLog.info(TAG, "onDynamicBitrateNotify streamId:" + mStreamId
                                    + ", bitrate:" + bitrate.bitrate);
                            mPublishListener.onVideoBitrateChange(bitrate.bitrate);
                        }
                    }
                }
                break;
            }

            case 215: {
                YCMessage.PublishReady result = (YCMessage.PublishReady) msg.obj;
                // Zero and foreign stream ids are dropped before logging.
                if (mStreamId != result.streamId || result.streamId == 0
                ) {
                    break;
                }

                // Type 0 reports video readiness and 1 audio readiness, mirroring the publish
                // status case.
                YCLog.info(TAG, "onAudioPublishReady type: " + result.type + " status: " + result.status + " streamId: " + result.streamId + " streamName: " + result.streamName);
                if (result.type == 0) {
                    if (mPublishListener != null) {
                        mPublishListener.onVideoPublishReady(result.status);
                    }
                } else if (result.type == 1) {
                    if (mPublishListener != null) {
                        mPublishListener.onAudioPublishReady(result.status);
                    }
                }
                break;
            }
            case 212: {
                YCMessage.AudioCaptureVolumeInfo info = (YCMessage.AudioCaptureVolumeInfo) msg.obj;
                // Not filtered by stream id. Volume is forwarded only while the mic source is
                // publishing.
                if (mIsMicOpened) {
                    if (mPublishListener != null) {
                        mPublishListener.onAudioCaptureVolume(info.volume);
                    }
                }
                break;
            }
            case 305: {
                YCMessage.AppUplinkFlowInfo flowInfo = (YCMessage.AppUplinkFlowInfo) msg.obj;
                // Only the stream id is compared here, without the non-zero check some other cases
                // use.
                if (mStreamId != flowInfo.streamId
                ) {
                    break;
                }

                YCLog.info(TAG, "onAppUplinkFlowNotify streamId:"
                        + flowInfo.streamId
                        + " speakerUid:" + flowInfo.uid
                        + " flow:" + flowInfo.flow
                        + " type:" + flowInfo.type);
                if (mPublishListener != null) {
                    mPublishListener.onUploadFlow(flowInfo.flow);
                }

                break;
            }
            case 503: {
                YCMessage.SetVpListResult result = (YCMessage.SetVpListResult) msg.obj;
                // Needs an active login and the current stream. Status 7 triggers a resend of the
                // CDN-forwarding flag under key 499 for this stream, and every status is passed to
                // the listener.
                if (mIsLogin == true && result.streamId == mStreamId) {
                    if (result.status == 7) {
                        Map<Integer, Integer> config = new HashMap<>();
                        config.put(499, !mConfig.isForwardCDN() ? 1 : 0);
                        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, config));
                    }
                    YCLog.info(TAG, "onSetVpListResult type: " + result.type + " status: " + result.status + " streamName: " + result.streamName + " streamId: " + mStreamId + " isForwardCdn: " + mConfig.isForwardCDN() + " " + mDescription);
                    if (mPublishListener != null) {
                        mPublishListener.onSetVpListResult(result.status);
                    }
                }

                break;
            }

            case 219: {
                // Not filtered by stream, because upload tests run under their own generated
                // stream id.
                YCMessage.UploadTestReport info = (YCMessage.UploadTestReport) msg.obj;
                YCLog.info(TAG, "onUploadTestReport result: " + info.result);
                if (mPublishListener != null) {
                    mPublishListener.onUploadTestReport(info.result);
                }
                break;
            }

            case 607: {
                // The encoded frame fields are passed to the listener unchanged, on this thread.
                YCMessage.EncodedVideoData data = (YCMessage.EncodedVideoData) msg.obj;
                if (mStreamId == data.streamId) {
                    if (mPublishListener != null) {
                        mPublishListener.onEncodedVideoData(data.frameType, data.pts, data.dts, data.encodeType, data.data);
                    }
                }
            }
            break;
            case 608: {
                YCMessage.EncodedAudioData data = (YCMessage.EncodedAudioData) msg.obj;
                if (mStreamId == data.streamId) {
                    if (mPublishListener != null) {
                        mPublishListener.onEncodedAudioData(data.encodeType, data.pts, data.data);
                    }
                }
            }
            break;
            case 609: {
                YCMessage.EncoderException info = (YCMessage.EncoderException) msg.obj;
                // The description is both logged and passed to the listener.
                if (mStreamId == info.streamId) {
                    YCLog.info(TAG, "onEncoderException streamId:" + mStreamId + ", description:" + info.description);
                    if (mPublishListener != null) {
                        mPublishListener.onEncoderException(info.description);
                    }
                }
            }
            break;
            case 610: {
                // Tells the app to supply a key frame for the current stream, relevant when it
                // pushes encoded video itself.
                YCMessage.VideoRequireAnIFrame info = (YCMessage.VideoRequireAnIFrame) msg.obj;
                if (mStreamId == info.streamId) {
                    YCLog.info(TAG, "onVideoRequireAnIFrame" + info.streamId);
                    if (mPublishListener != null) {
                        mPublishListener.onVideoRequireAnIFrame();
                    }
                }
            }
            break;
            case 611: {
                YCMessage.EncodedVideoError info = (YCMessage.EncodedVideoError) msg.obj;
                if (mStreamId == info.streamId) {
                    YCLog.info(TAG, "onVideoEncoderError streamId:" + mStreamId);
                    if (mPublishListener != null) {
                        mPublishListener.onEncodeVideoError();
                    }
                }
            }
            break;

            case 217: {
                YCMessage.RtmpPublishStatus info = (YCMessage.RtmpPublishStatus) msg.obj;

                if (mStreamId == info.streamId) {
                    YCLog.info(TAG, "onRtmpPublishStatus type: " + info.type + " status: " + info.status + " streamId: " + info.streamId + " streamName: " + info.streamName);
                    if (mPublishListener != null) {
                        // info.status indexes PublishStatus.values(), so it must be a valid
                        // ordinal or an ArrayIndexOutOfBoundsException is thrown on this thread.
                        mPublishListener.onRtmpPublishStatus(IHYLivePublishListener.PublishStatus.values()[info.status]);
                    }
                }
            }
            break;

            case 218: {
                YCMessage.RtmpReconnection info = (YCMessage.RtmpReconnection) msg.obj;
                if (mStreamId == info.streamId) {
                    // The reconnection itself is left to the listener, notified only when the
                    // setters below were called.
                    handleRtmpReconnection();
                }
            }
            break;

            case 803: {
                YCMessage.CloudStreamTaskRes apiRes = (YCMessage.CloudStreamTaskRes) msg.obj;
                YCLog.info(TAG, "onCloudStreamTaskRes"
                        + " streanName:" + apiRes.streamName
                        + ", version:" + apiRes.version
                        + ", resCode:" + apiRes.resCode
                        + ", resJson size" + apiRes.resJson.size());
                if (mPublishListener != null) {
                    mPublishListener.onCloudStreamTaskRes(apiRes.streamName, apiRes.version, apiRes.resCode, apiRes.resJson);
                }
            }
            break;

            default:
                break;
        }
    }

    public boolean pushRawVideoData(byte[] data, long size, HYConstant.VIDEO_COLOR_FORMAT colorFormat) {
        // Accepted only while video is publishing with soft encoding. Otherwise it logs and
        // returns false without sending. size is narrowed to int.
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRawVideoData(
                    mStreamId, data, (int) size, colorFormat.getValue(), null));
            return true;
        } else {
            YCLog.error(TAG, "pushRawVideoData not support encodeType:" + mConfig.getEncodeType());
            return false;
        }
    }

    public boolean pushRawVideoDataEx(byte[] data, long size, HYConstant.VIDEO_COLOR_FORMAT colorFormat, byte[] dataParam) {
        // Same checks as pushRawVideoData, with dataParam passed where that method passes null.
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRawVideoData(
                    mStreamId, data, (int) size, colorFormat.getValue(), dataParam));
            return true;
        } else {
            YCLog.error(TAG, "pushRawVideoDataEx not support encodeType:" + mConfig.getEncodeType());
            return false;
        }
    }


    public boolean pushTextureToSoftEncode(int textureId, int textureWidth, int textureHeight, int rotation, long timeStamp, float[] matrix, byte[] dataExt) {
        // Frames are read back through HYDrawUtil, which is initialised on each call here and
        // released by stopPublishVideo. True is returned whenever the publish and soft-encode
        // checks pass, even when init fails or no data comes back and nothing is sent.
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
            if (HYDrawUtil.getInstance().init(mConfig.isTextureExt())) {
                // The texture is drawn into an RGBA buffer of the configured video size, applying
                // rotation and the given matrix.
                byte[] rgbaData = HYDrawUtil.getInstance().drainData(
                        textureId,
                        mConfig.getVideoWidth(),
                        mConfig.getVideoHight(),
                        textureWidth,
                        textureHeight,
                        rotation,
                        matrix);
                if (null != rgbaData) {
                    // The timestamp is divided by one million: 5,000,000,000 becomes 5000. The
                    // texture and raw paths pass it through undivided.
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRGBAVideoData(
                            mStreamId, rgbaData,
                            timeStamp / 1000 / 1000,
                            HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_RGBA.getValue(),
                            mConfig.getVideoWidth(),
                            mConfig.getVideoHight(),
                            dataExt));
                }
            }
            return true;
        } else {
            YCLog.error(TAG, "pushTextureToSoftEncode not support encodeType:" + mConfig.getEncodeType());
            return false;
        }
    }

    ;

    public boolean pushVideoTexture(int textureId,
                                    int textureWidth, int textureHeight, int rotation,
                                    long timeStamp, float[] matrix) {
        // Needs hard encoding, the opposite of the raw and soft-texture paths. The texture id,
        // matrix and timestamp are passed as given.
        if (isVideoPublishing() && mConfig.isEncodeHard()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushVideoTexture(
                    mStreamId, textureId, textureWidth, textureHeight, rotation, timeStamp, matrix, null));
            return true;
        } else {
            YCLog.error(TAG, "pushVideoTexture not support encodeType:" + mConfig.getEncodeType());
            return false;
        }
    }

    public boolean pushVideoTextureEx(int textureId,
                                      int textureWidth, int textureHeight, int rotation,
                                      long timeStamp, float[] matrix, byte[] dataExt) {
        // Same as pushVideoTexture, with dataExt passed where that method passes null.
        if (isVideoPublishing() && mConfig.isEncodeHard()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushVideoTexture(
                    mStreamId, textureId, textureWidth, textureHeight, rotation, timeStamp, matrix, dataExt));
            return true;
        } else {
            YCLog.error(TAG, "pushVideoTexture not support encodeType:" + mConfig.getEncodeType());
            return false;
        }
    }

    public boolean pushRawAudioData(byte[] data, long size) {

        // Needs audio publishing with the PCM source. Both the array length and the caller's size
        // are passed, and the last argument is 10 where the 20ms variant passes 20.
        if (mIsAudioPublishing && mConfig.getAudioSource() == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(
                    mStreamId, data, data.length, 1, (int) size,
                    0, 10));
        } else {
            return false;
        }
        return true;
    }


    public boolean pushRawAudioData20ms(byte[] data, long size) {

        // Only the audio publishing flag is checked, not the source, so this also accepts frames
        // when publishing from the mic or encoded source.
        if (mIsAudioPublishing) {
            // 8-byte header: sample rate, channels, bits per sample, payload length
            byte[] iVipAudioData = new byte[(8 + data.length)];

            // The sample rate is written big-endian: 44100, which is 0x0000AC44, becomes 00 00 AC
            // 44.
            iVipAudioData[0] = (byte) ((mConfig.getAudioSample() >> 24) & 0xff);
            iVipAudioData[1] = (byte) ((mConfig.getAudioSample() >> 16) & 0xff);
            iVipAudioData[2] = (byte) ((mConfig.getAudioSample() >> 8) & 0xff);
            iVipAudioData[3] = (byte) ((mConfig.getAudioSample() >> 0) & 0xff);

            // The channel count is narrowed to one byte.
            iVipAudioData[4] = (byte) mConfig.getAudioChannels();
            iVipAudioData[5] = (byte) 0x10;

            // The payload length is written big-endian in two bytes: 3840 becomes 0F 00. Lengths
            // above 65535 keep only their low 16 bits.
            iVipAudioData[6] = (byte) (((data.length) >> 8) & 0xff);
            iVipAudioData[7] = (byte) ((data.length) & 0xff);

            // The payload follows the 8-byte header, and the request gets the full
            // header-plus-data length.
            System.arraycopy(data, 0, iVipAudioData, 8, data.length);

            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(
                    mStreamId, iVipAudioData, iVipAudioData.length, 1, (int) size,
                    0, 20));
        } else {
            return false;
        }
        return true;
    }

    public boolean pushEncodedVideoData(byte[] data, int offset, int length,
                                        int nanoTime,
                                        HYConstant.VIDEO_FRAME_TYPE frameType,
                                        Map<Integer, Integer> map) {
        // Only the video publishing flag is checked, not the source. The HEVC flag is taken from
        // the config on each frame, and the map is passed through.
        if (isVideoPublishing()) {
            int enableH265 = mConfig.isEncodeHevc() ? 1 : 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedVideoData(
                    mStreamId, data, offset, length, nanoTime, frameType.getValue(), enableH265, map));
            return true;
        } else {
            return false;
        }
    }

    public boolean pushEncodedVideoData(byte[] data, int offset, int length,
                                        int nanoTime,
                                        HYConstant.VIDEO_FRAME_TYPE frameType) {
        // Same as the map overload, with null passed in place of the map.
        if (isVideoPublishing()) {
            int enableH265 = mConfig.isEncodeHevc() ? 1 : 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedVideoData(
                    mStreamId, data, offset, length, nanoTime, frameType.getValue(), enableH265, null));
            return true;
        } else {
            return false;
        }
    }

    public boolean pushEncodedAudioData(byte[] data, int length,
                                        HYConstant.AUDIO_ENCODE_TYPE audioType, int nanotime) {
        // Only the audio publishing flag is checked. The codec type is sent as its enum value.
        if (mIsAudioPublishing) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedAudioData(
                    mStreamId, data, length, audioType.getValue(), nanotime));
            return true;
        } else {
            return false;
        }
    }

    public void forceKeyFrame() {
        // Does nothing unless video is publishing.
        if (isVideoPublishing()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCForceKeyFrame(mStreamId));
        }
    }

    public int getRunningData(int dataType) {
        // The query is not tied to mStreamId, and 0 is returned whenever video is not publishing.
        if (isVideoPublishing()) {
            return HYMedia.getInstance().getRunningData(dataType);
        } else {
            return 0;
        }
    }

    public int getReceivedVideoCount() {
        if (isVideoPublishing()) {
            // Counts are queried per stream while publishing, and 0 is returned otherwise, so 0
            // cannot tell a stopped stream from an empty one.
            return HYMedia.getInstance().getReceivedVideoCount(mStreamId);
        } else {
            return 0;
        }
    }

    public int getReceivedAudioCount() {
        // Gated on audio rather than video publishing, unlike the video count.
        if (mIsAudioPublishing) {
            return HYMedia.getInstance().getReceivedAudioCount(mStreamId);
        } else {
            return 0;
        }
    }

    public void setExtraMetaData(Map<Byte, Integer> metaData) {
        // Sent regardless of login or publishing state and without a stream id.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetExtraMetaData(metaData));
    }

    /**
     * Synchronized on this instance. It only notifies the listener, and only when both a
     * streamManagementClient and push config parameters have been set.
     */
    private synchronized void handleRtmpReconnection() {
        if (mStreamManagementClient != null && publishConfigParam != null) {
            YCLog.info(TAG, "handleRtmpReconnection");
            if (mPublishListener != null) {
                mPublishListener.onRtmpNeedReconnection();
            }
        } else {
            YCLog.info(TAG, "handleRtmpReconnection mStreamManagementClient or publishConfigParam is null, streamId: " + mStreamId);
        }
    }
}

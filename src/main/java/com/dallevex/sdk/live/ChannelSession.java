/*
 * Java front end to a native media engine: nearly every public method packs its arguments into a
 * MediaInvoke event and passes it through handleInvoke to the single native HandleInvokeEvent
 * call, along with the session's native context handle, and most wrappers report success only when
 * native returns exactly 1. Audio-device settings skip that path and call dedicated native methods
 * directly. The session life runs from the constructor, which creates the native context, through
 * login and logout, which set the prepared flags, to finalize, which releases the context. Camera
 * capture is handled by a CameraClient on the caller's Handler, and raw or texture video goes
 * through a VideoEncoderCenter. Events delivered to handleMediaEvent are posted to that Handler
 * before they reach the IChannelSessionCallback.
 */
package com.dallevex.sdk.live;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.dallevex.sdk.api.HYCameraStatusListener;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.CameraClient;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.YCSpVideoView;
import com.dallevex.sdk.live.video.YCVideoView;
import com.dallevex.sdk.live.video.encode.VideoEncoderCenter;
import com.dallevex.sdk.live.video.glvideo.YCGLVideoView;

import hy.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelSession {
    /**
     * Set only after all five libraries have loaded. Being static, it is shared by every session
     * in the process.
     */
    private static boolean mInit = false;

    /**
     * Loads the libraries in a fixed order and caches success. On UnsatisfiedLinkError the flag
     * stays false and the message is logged, so a later call runs the whole sequence again. The
     * JVM ignores a repeat System.loadLibrary for a library it has already loaded.
     */
    public static boolean loadLibraries() {
        if (mInit) return true;
        try {
            System.loadLibrary("hyaudioengine");
            System.loadLibrary("ffmpeg-neon");
            System.loadLibrary("hymediatrans");
            System.loadLibrary("YCloudLive");
            System.loadLibrary("hymediasdkrtmpupload");
            mInit = true;
        } catch (UnsatisfiedLinkError e) {
            mInit = false;
            String errormsg = e.getMessage();
            YCLog.error(ChannelSession.class, "ChannelSession LoadLibrary failed " + errormsg);
        }
        return mInit;
    }

    // Caller Thread Handler
    private Handler callerThreadHandler = null;

    /**
     * Native session handle produced by the create event in the constructor. It is 0 when creation
     * failed or after finalize, and it is passed unchanged into every native call that takes a
     * context.
     */
    private long context = 0;
    /**
     * isPrepared is read under the object lock by isPrepared() and guards logout. isLoggedIn is
     * volatile so that login's early-return check sees writes made on other threads.
     */
    private boolean isPrepared = false;
    private volatile boolean isLoggedIn = false;

    /**
     * Values cached at login. logout clears only mUid and mSid, and setUserInfo overwrites the
     * appid, the uid and the next three fields.
     */
    private int mAppid = 0;
    private long mUid = 0;
    private long mSid = 0;
    private int mWanIp = 0;
    private int mWanIsp = 0;
    private int mAreaType = 0;
    AudioManager audiomanager;

    /**
     * The mute state last sent by SetVirtualMicVolume, kept so that a mute or unmute event goes
     * out only when the state changes.
     */
    private boolean isMuteMic = false;

    /**
     * Single native entry for event-based calls. It takes the context handle, an event type and
     * the payload bytes and returns a long. handleInvoke wraps it, and most wrappers treat a
     * result of 1 as success.
     */
    private native long HandleInvokeEvent(long context, int evtType, byte[] evtData);

    /**
     * These counters are queried with the context directly rather than through handleInvoke, so a
     * missing native method here is not caught.
     */
    private native int GetReceivedVideoCount(long context, long streamId);

    private native int GetReceivedAudioCount(long context, long streamId);

    /**
     * Static native clock that needs no session; getTickCount exposes it.
     */
    private static native long nGetTickCount();

    /**
     * The audio natives below take no context argument. The public wrappers further down call them
     * directly and return their raw results, without the 1-means-success check.
     */
    private native boolean NativeSetSpeakerVolume(int value);

    private native int NativeGetSpeakerVolumeRange();

    private native int NativeGetSpeakerVolume();

    private native boolean NativeSetLoudspeakerStatus(int value);

    private native boolean NativeGetLoudspeakerStatus();

    private native void NativeSetPlayBackModeOn(boolean on);

    private native void NativeEnableReverb(boolean enable);

    private native void NativeEnableVoiceChanger(boolean enable);

    private native void NativeEnableAutoGainControl(boolean enable);

    private native void NativeSetPlaybackVirtualVolume(int volume);

    private native void NativeSetVirtualMicVolume(int volume);

    private native void NativeSetVirtualSpeakerVolume(int volume);

    private native void NativeSetAecType(int type);

    private native void NativeReconnectOTGAudioDevice();

    private native void NativeSetReverbMode(int mode);

    private native void NativeSetSoftwareAec(boolean enable);

    private native void NativeSetBuildInAec(boolean enable);

    private native void NativeSetDenoise(boolean enable);

    private native void NativeSetVoiceChangeSemitone(int value);

    private native boolean NativeSetAudioEarBackStatus(boolean enable, int bufferSize);

    private native boolean NativeStartAudioSaver(String filepath);

    private native boolean NativeStopAudioSaver();

    private native boolean NativeStartPlaybackAudioRecord();

    private native boolean NativeStopPlaybackAudioRecord();

    private native void NativeSetVADEnable(boolean enable);

    /**
     * The current camera. startCamera and startCameraCustom replace it, and stopCamera sets it to
     * null. The zoom, torch and status getters return 0 or false while it is null.
     */
    private CameraClient camera = null;
    /**
     * Only stored here. It is attached when a camera is created, so setting it after startCamera
     * does not reach the camera already running.
     */
    private HYCameraStatusListener mCameraStatusListener = null;

    /**
     * Defaults for the preferred encode size and rate, 320x240 at 10 fps.
     * handleSeverVideoEncConfig may replace the working copies below.
     */
    private final int kPreferVideoWidth = 320;
    private final int kPreferVideoHeight = 240;
    private final int kPreferFrameRate = 10;

    private int mPreferFrameRate = kPreferFrameRate;
    private int mPreferVideoWidth = kPreferVideoWidth;
    private int mPreferVideoHeight = kPreferVideoHeight;

    private final String TAG = "ChannelSession";

    /**
     * True while a switchCamera native call is in progress. A switchCamera call that sees it set
     * returns false without acting.
     */
    AtomicBoolean mSwitchingCamera;
    /**
     * Java-side encoder store for raw and texture publishing. It is created with this session and
     * driven by start/stopRawVideoPublish, pushVideoTexture, setBitrate and forceKeyFrame.
     */
    private final VideoEncoderCenter mVideoEncoderCenter;

    /**
     * Receives media events and decoded frames. It stays null until setChannelSessionCallback is
     * called.
     */
    private IChannelSessionCallback mCallback = null;
    /**
     * Frames pushed since the last startRawVideoPublish. Both the raw and the RGBA push paths
     * increment it, and they log it periodically.
     */
    private long handleRawVideoDataCount = 0;
    /**
     * Wall-clock milliseconds of the last frame-count log, shared by both push paths. A value of 0
     * forces the first log.
     */
    private long lastLogTime = 0;
    /**
     * Creates the native context first. context is still 0 during that create call, and mAppid is
     * 0 because login sets it later. A zero result is only logged, so the object stays usable with
     * a zero handle. Every construction also starts a separate thread running AppStatusReportUtil.
     */
    public ChannelSession(Handler handler, int bizType, HYConstant.SignalClientInfo signalClientInfo, HYConstant.MonitorReportInfo monitorReportInfo, String caller) {
        this.callerThreadHandler = handler;
        mSwitchingCamera = new AtomicBoolean(false);

        context = handleInvoke(MediaInvoke.createInfo(mAppid, bizType, signalClientInfo, monitorReportInfo, caller));
        if (context == 0) {
            YCLog.error((Object) this, "channelsession create failed");
        }

        mVideoEncoderCenter = new VideoEncoderCenter(this);

        // Each session starts its own reporter thread. The Thread reference is not kept, so
        // nothing here stops or joins it.
        AppStatusReportUtil appStatusReportUtil = new AppStatusReportUtil();
        Thread th = new Thread(appStatusReportUtil);
        th.start();
    }

    /**
     * Sends the release event while context still holds the handle, then zeroes the handle and
     * drops the frame buffer.
     */
    public void finalize() throws Throwable {
        YCLog.info((Object) this, "channelsession release");
        handleInvoke(MediaInvoke.releaseInfo());
        context = 0;
        mFrameBuffer = null;
        super.finalize();
    }

    /**
     * If already logged in, it returns true without touching the stored ids, even when uid or sid
     * differ; the mismatch is only logged. Otherwise both flags are raised before the native
     * login, so a second login arriving meanwhile takes the early return, and both flags are then
     * reset to whether the native call returned 1.
     */
    public boolean login(int appid, long sid, long uid, int wanIp, int wanIsp, int areaType, long imsi, byte[] extra, long groupId, long sponsorUid) {
        YCLog.info((Object) this, "[HYCall] session login appid=%d sid =%d, uid=%d, wanIp=%d, wanIsp=%d, areaType=%d, imsi=%d, groupId=%d, sponsorUid=%d start", appid, sid, uid, wanIp, wanIsp, areaType, imsi, groupId, sponsorUid);
        if (isLoggedIn) {
            if (uid == mUid && sid == mSid) {
                YCLog.info((Object) this, "[HYCall] Channel session has logined uid =%d,sid=%d", uid, sid);
            } else {
                YCLog.info((Object) this, "[HYCall] Channel session has logined but uinfo changed uid =%d %d,topSid=%d %d", uid, mUid, sid, mSid);
            }
            return true;
        }

        synchronized (this) {
            isPrepared = true;
            isLoggedIn = true;
        }

        mAppid = appid;
        mUid = uid;
        mSid = sid;
        mWanIp = wanIp;
        mWanIsp = wanIsp;
        mAreaType = areaType;

        long ret = handleInvoke(MediaInvoke.loginInfo(mAppid, mUid, mSid, mWanIp, mWanIsp, mAreaType, imsi, extra, groupId, sponsorUid));
        YCLog.info((Object) this, "[HYCall] channelsession appid=%d sid =%d, uid=%d, wanIp=%d, wanIsp=%d, areaType=%d, result=%d", appid, sid, uid, wanIp, wanIsp, areaType, ret);
        // Any native result other than 1 lowers both flags, so a later login tries again from
        // scratch.
        isPrepared = ret == 1;
        isLoggedIn = isPrepared;
        return isPrepared;
    }

    public void switchGpuRender(boolean enable) {
    }

    //GPUImageFilter
    public void setGPUImageFilter(final GPUImageFilter filterName) {
        // The filter is applied on the caller's Handler thread. camera is checked again inside the
        // Runnable because stopCamera may clear it before the posted task runs. Nothing is posted
        // if there is no camera at call time.
        if (camera != null) {
            callerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.setGPUImageFilter(filterName);
                    }
                }
            });
        }
    }

    /**
     * Lock-guarded read of the prepared flag. logout uses it as its guard.
     */
    public boolean isPrepared() {
        synchronized (this) {
            return isPrepared;
        }
    }

    /**
     * Returns true with no native call when the session is not prepared. Otherwise it clears both
     * flags and the stored uid and sid before the native unprepare, so the session counts as
     * logged out even if that call fails. The return value reports only the native call.
     */
    public boolean logout() {
        if (!isPrepared()) {
            YCLog.error((Object) this, "channelsession Unprepare failed, channel session is not prepared");
            return true;
        }

        boolean isSucc = false;

        synchronized (this) {
            isPrepared = false;
            isLoggedIn = false;
        }
        YCLog.info((Object) this, "channelsession Unprepare.");

        mUid = 0;
        mSid = 0;

        if (1 == handleInvoke(MediaInvoke.unPrepareInfo())) {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * The appid, sid and extra text are forwarded unchanged. The result is true only when native
     * returns 1.
     */
    public boolean leaveAnchorRole(int nAppid, long nSid, String nExtra) { //主动退出频道接口
        Log.i("hysdk.out", "===========leaveAnchorRole.....");
        return (1 == handleInvoke(MediaInvoke.leaveAnchorRole(nAppid, nSid, nExtra)));
    }

    /**
     * All vp list fields travel in a single event, and none of them is checked in Java.
     */
    public boolean setVPListInfo(long time2, int sListRev, byte[] zListCode, byte[] strVP, long ulSeq, byte[] customVP) {  //纯语音主播端 设置sdk 需要的透传 vp list
        Log.i("hysdk.out", "===========setVPListInfo.....");
        return (1 == handleInvoke(MediaInvoke.setVPList(time2, sListRev, zListCode, strVP, ulSeq, customVP)));

    }

    /**
     * The statistics bytes are passed through as given.
     */
    public boolean setVPStatistics(byte[] strVPStat) {  //sdk提供给上层
        Log.i("hysdk.out", "===========setVPStatistics.....");
        return (1 == handleInvoke(MediaInvoke.setVPStat(strVPStat)));
    }
		/*
	 	*这个接口用来设置sdk设置自己的主播昵称
		*/
    public boolean setStreamName(byte[] pAonchorNickName, long liveUid, byte[] strExternInfo) {
        // The nickname and extern info are raw bytes, so their encoding is whatever the caller
        // used.
        Log.i("hysdk.out", "===========setStreamName.....");
        return (1 == handleInvoke(MediaInvoke.setStreamName(pAonchorNickName, liveUid, strExternInfo)));
    }

    /**
     * appId is a long here, unlike the int appid that login stores.
     */
    public boolean setAPState(long appId, int apState) { //anchor 开播、停止
        return (1 == handleInvoke(MediaInvoke.APStateNotify(appId, apState)));
    }

    /**
     * Returns true only when native returns 1, which includes the case where the library is
     * missing.
     */
    public boolean switchChannelVoice(boolean on) {
        return (1 == handleInvoke(MediaInvoke.switchChannelVoiceInfo(on)));
    }

    public boolean diagnoseAudioIssue(int reason) {
        return (1 == handleInvoke(MediaInvoke.diagnoseAudioIssueInfo(reason)));
    }

    /**
     * Queried through the event path. A result of 1 means enabled, and any other value, including
     * 0 when the native method is missing, reads as disabled.
     */
    public boolean isChannelVoiceEnabled() {
        return (1 == handleInvoke(MediaInvoke.isChannelVoiceEnabledInfo()));
    }

    public boolean ConnectMic(int nAudioType) {
        return (1 == handleInvoke(MediaInvoke.ConnectMic()));
    }

    /**
     * Opens a path for already-encoded video on streamId. Size, bitrate, frame rate, GOP, profile
     * and codec travel together in one event.
     */
    public boolean encodedVideoLiveStart(long streamId, int width, int height, int bitrate, int maxFramerate,
                                         int gopSize, int profile, int codecid) {
        return 1 == handleInvoke(MediaInvoke.startEncodedVideoLive(streamId, width, height, bitrate, maxFramerate,
                gopSize, profile, codecid));
    }

    /**
     * The codec id is sent along with the stream id.
     */
    public boolean encodedVideoLiveStop(long streamId, int codecid) {
        return 1 == handleInvoke(MediaInvoke.stopEncodedVideoLive(streamId, codecid));
    }

    public boolean pushEncodedVideoData(long streamId, byte[] videoInfo, int headLength, int widthLength, int midLength
            , int end, int OptionFrame, Map<Integer, Integer> cameradataInfo) {
        return 1 == handleInvoke(MediaInvoke.pushEncodedVideoData(streamId, end, OptionFrame, widthLength, midLength, videoInfo, cameradataInfo));
    }


    /**
     * Audio counterpart of encodedVideoLiveStart, sending the sample rate, channel count and
     * bitrate.
     */
    public boolean encodedAudioLiveStart(long streamId, int samplerate, int channel, int bitrate) {
        return 1 == handleInvoke(MediaInvoke.startEncodedAudioLive(streamId, samplerate, channel, bitrate));
    }

    public boolean encodedAudioLiveStop(long streamId) {
        return 1 == handleInvoke(MediaInvoke.stopEncodedAudioLive(streamId));
    }

    /**
     * Each buffer goes out as one event per call, so the push rate equals the call rate.
     */
    public boolean pushEncodedAudioData(long streamId, byte[] audioInfo, int headLength, int midLength, int end) {
        return 1 == handleInvoke(MediaInvoke.pushEncodedAudioData(streamId, midLength, end, audioInfo));
    }

    public boolean pushPcmAudioData(long streamId, byte[] pcmInfo, int headLength, int pcmLength, int sampleRate, int channel, int nBit) {
        return 1 == handleInvoke(MediaInvoke.pushPcmAudioData(streamId, sampleRate, pcmLength, pcmInfo, channel, nBit));
    }

    public boolean PushOuterAudioData(byte[] audioData, int audioDataLength, int samplerate, int channel, int byteCount) { //推外部视频数据 pcm
        return 1 == handleInvoke(MediaInvoke.pushOuterAudioData(audioData, byteCount, samplerate, channel));

    }

    /**
     * Takes no arguments; the result is the native success flag.
     */
    public boolean DisConnectMic() {
        return (1 == handleInvoke(MediaInvoke.DisConnectMic()));
    }

    /**
     * A result of 1 means the microphone is open. A result of 0, including a missing library,
     * reads as closed.
     */
    public boolean isMicphoneOpened() {
        return (1 == handleInvoke(MediaInvoke.isMicphoneOpenedInfo()));
    }

    /**
     * Goes straight to native and returns its boolean, not the 1-means-success event result.
     */
    public boolean setSpeakerVolume(int newVolume) {
        return this.NativeSetSpeakerVolume(newVolume);
    }

    /**
     * Returns the range value exactly as native reports it; no conversion happens in Java.
     */
    public int getSpeakerVolumeRange() {//adb -d shell dumpsys media.audio_policy | grep voice
        return this.NativeGetSpeakerVolumeRange();
    }

    /**
     * Both time values are forwarded as given.
     */
    public boolean setVoiceVolume(long lTimeStamp, int sVoiceTimeStamp) {
        return (1 == handleInvoke(MediaInvoke.setVoiceVolume(lTimeStamp, sVoiceTimeStamp)));
    }

    public boolean setVoiceFadein(long sTimeStamp, int sVolume) {
        return (1 == handleInvoke(MediaInvoke.setVoiceFadein(sTimeStamp, sVolume)));
    }

    /**
     * hudStatus is passed to native unchanged. getLoudspeakerStatus reads the setting back from
     * native.
     */
    public boolean setLoudspeakerStatus(int hudStatus) {
        return this.NativeSetLoudspeakerStatus(hudStatus);
    }

    /**
     * The native result is discarded, as it is in signalBroadcast and onMedia2SignalPingRes below.
     */
    public void signal2Media(int signalNo, byte[] signalData) {
        handleInvoke(MediaInvoke.signal2MediaInfo(signalNo, signalData));
    }

    public void signalBroadcast(byte[] broadcastData) {
        handleInvoke(MediaInvoke.signalBroadcast(broadcastData));
    }

    /**
     * The ping count and the four timestamps go through unchanged.
     */
    public void onMedia2SignalPingRes(int count, long startTs, long endTs, long serverTs, long wsStartTs) {
        handleInvoke(MediaInvoke.media2SignalPingRes(count, startTs, endTs, serverTs, wsStartTs));
    }

    public boolean getLoudspeakerStatus() {
        return this.NativeGetLoudspeakerStatus();
    }

    public int getSpeakerVolume() {
        return this.NativeGetSpeakerVolume();
    }

    /**
     * The protocol version is forwarded, and the result is ignored.
     */
    public void onProtoLinkConnected(int protoversion) {
        handleInvoke(MediaInvoke.onProtoLinkConnectedInfo(protoversion));
    }

    /**
     * view must be non-null, because its native view context is read before the event is built.
     * removeVideoView, by contrast, accepts null.
     */
    public boolean addVideoView(YCVideoView view) {
        return (1 == handleInvoke(MediaInvoke.addVideoViewInfo(view.getViewContext())));
    }

    /**
     * A null view skips native and returns false.
     */
    public boolean removeVideoView(YCVideoView view) {
        long ret = 0;
        if (view != null) {
            ret = handleInvoke(MediaInvoke.removeVideoViewInfo(view.getViewContext()));
        }
        return (1 == ret);
    }

    /**
     * Dispatches on the view's type tag. GL views register their RenderFrameBuffer, SF views
     * register as a native video view, and any other type returns true with no native call. The
     * casts rely on the tag matching the concrete class.
     */
    public boolean addSpVideoView(YCSpVideoView view) {
        if (YCSpVideoView.ViewType.GLView == view.getViewType()) {
            return addRenderFrameBuffer(((YCGLVideoView) view).getRenderFrameBuffer());
        }

        if (YCSpVideoView.ViewType.SFView == view.getViewType()) {
            return addVideoView((YCVideoView) view);
        }

        return true;
    }

    /**
     * Mirror of addSpVideoView. An unmatched type again returns true without any native call.
     */
    public boolean removeSpVideoView(YCSpVideoView view) {
        if (YCSpVideoView.ViewType.GLView == view.getViewType()) {
            return removeRenderFrameBuffer(((YCGLVideoView) view).getRenderFrameBuffer());
        }

        if (YCSpVideoView.ViewType.SFView == view.getViewType()) {
            return removeVideoView((YCVideoView) view);
        }

        return true;
    }

    /**
     * frameBuffer must be non-null, because its context is read first.
     */
    public boolean addRenderFrameBuffer(RenderFrameBuffer frameBuffer) {
        return (1 == handleInvoke(MediaInvoke.addRenderFrameBufferInfo(frameBuffer.getContext())));
    }

    /**
     * A null frameBuffer returns false without calling native.
     */
    public boolean removeRenderFrameBuffer(RenderFrameBuffer frameBuffer) {
        long ret = 0;
        if (frameBuffer != null) {
            ret = handleInvoke(MediaInvoke.removeRenderFrameBufferInfo(frameBuffer.getContext()));
        }
        return (1 == ret);
    }

    /**
     * Fire-and-forget; the native result is ignored.
     */
    public void onNetworkStateChange(int networkstate) {
        handleInvoke(MediaInvoke.onNetworkStateChangeInfo(networkstate));
    }

    /**
     * changeVideoSize is a long and is forwarded unchanged to the open-stream event.
     * stopSubcribeVideo sends the matching close event.
     */
    public boolean startSubcribeVideo(long streamID, long changeVideoSize) {
        return (1 == handleInvoke(MediaInvoke.openVideoStreamInfo(streamID, changeVideoSize)));
    }

    public boolean stopSubcribeVideo(long streamID, long changeVideoSize) {
        return (1 == handleInvoke(MediaInvoke.closeVideoStreamInfo(streamID, changeVideoSize)));
    }

    /**
     * The uuid string is handed to MediaInvoke as is.
     */
    public boolean leaveVideoStream(long streamID, long liveUid, String uuid) {
        return (1 == handleInvoke(MediaInvoke.leaveVideoStreamInfo(streamID, liveUid, uuid)));
    }

    /**
     * Sends the appid stored by login or setUserInfo, which is 0 before either has run.
     */
    public void changeCodeRate(int rate) {
        handleInvoke(MediaInvoke.changeCodeRateInfo(rate, mAppid));
    }

    /**
     * Copies the Integer set into a long array in the set's iteration order. A null or empty set
     * sends a null array. tsList must be non-null and is encoded with the platform default
     * charset. Example: the set {7, 9} gives a two-element array holding 7 and 9 in iteration
     * order.
     */
    public boolean startServerRecord(int strategy, String tsList, Set<Integer> streamIds) {
        boolean isSucc = false;
        long[] streamIdList = null;
        if (streamIds != null && !streamIds.isEmpty()) {
            streamIdList = new long[streamIds.size()];
            Iterator<Integer> it = streamIds.iterator();
            int i = 0;
            while (it.hasNext()) {
                streamIdList[i] = (it.next()).intValue();
                i++;
            }
        }

        if (1 == handleInvoke(MediaInvoke.startVideoRecordInfo(mAppid, tsList.getBytes(), strategy, streamIdList))) {
            isSucc = true;
        }

        return isSucc;
    }

    /**
     * Uses the stored appid and, unlike startServerRecord, sends no stream list.
     */
    public boolean stopServerRecord() {
        return 1 == handleInvoke(MediaInvoke.stopVideoRecordInfo(mAppid));
    }

    /**
     * Sends origin code 3 with zero offsets. setVideoWaterMarkWithOrigin uses the same code for
     * any origin it does not map.
     */
    public boolean setVideoWaterMark(byte[] strFilePath, int Width, int Height) {
        return (1 == handleInvoke(MediaInvoke.setVideoWaterMarkInfo(strFilePath, Width, Height, 0, 0, 3)));
    }

    /**
     * Maps the origin enum to a code: LeftTop 0, LeftBottom 1, RightTop 2, and any other value 3.
     * A null enum throws a NullPointerException at the switch.
     */
    public boolean setVideoWaterMarkWithOrigin(byte[] strFilePath, int Width, int Height, int nAdjustPositionX, int nAdjustPositionY, HYConstant.WaterMarkOrigin nWaterMarkOrigin) {
        int nOrigin = 3;
        switch (nWaterMarkOrigin) {
            case LeftTop:
                nOrigin = 0;
                break;
            case LeftBottom:
                nOrigin = 1;
                break;
            case RightTop:
                nOrigin = 2;
                break;
            default:
                break;
        }
        return (1 == handleInvoke(MediaInvoke.setVideoWaterMarkInfo(strFilePath, Width, Height, nAdjustPositionX, nAdjustPositionY, nOrigin)));
    }

    /**
     * Both maps are handed to MediaInvoke as given, with no null check here.
     */
    public boolean setExtraAnchorBroadcastData(Map<Integer, Integer> mapIntExtra, Map<Integer, String> mapStringExtra) {
        return 1 == handleInvoke(MediaInvoke.setExtraAnchorBroadcastData(mapIntExtra, mapStringExtra));
    }

    public void setCameraStatusListener(HYCameraStatusListener newListener) {
        YCLog.info((Object) this, "[call] channelSession setCameraStatusListener cameraStatusListener:" + newListener);
        mCameraStatusListener = newListener;
    }

    /**
     * Releases any previous camera, builds a new one bound to the caller's Handler, attaches the
     * stored listener, then sends the native open for cameraId. The CameraClient is kept even when
     * the native open fails, so stopCamera is still needed to release it.
     */
    public boolean startCamera(Context context, int cameraId) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        camera = new CameraClient(context, callerThreadHandler);
        boolean isSucc = false;
        YCLog.info(TAG, "Camera statusListener:" + mCameraStatusListener);
        if (mCameraStatusListener != null) {
            camera.setStatusListener(mCameraStatusListener);
        }

        if (1 == handleInvoke(MediaInvoke.videoLiveOpenInfo(0, 0, cameraId, 0))) {
            isSucc = true;
        }

        return isSucc;
    }

    /**
     * Replaces the camera in the same way as startCamera, but sends the encode settings and camId
     * to native. The literal zeros are sent as written.
     */
    public boolean startCameraCustom(Context context, int width, int height, int bitrate, int framerate, int gopSize, int codecid, int camId) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        camera = new CameraClient(context, callerThreadHandler);

        if (mCameraStatusListener != null) {
            camera.setStatusListener(mCameraStatusListener);
        }
        return  1 == handleInvoke(MediaInvoke.videoLiveOpenCustomInfo(0, width, height, bitrate, framerate, gopSize, 0, codecid, camId, 0 ));
    }

    /**
     * Closes on the native side first, then detaches the listener and releases the camera. The
     * result reflects only the native close.
     */
    public boolean stopCamera() {
        long ret = handleInvoke(MediaInvoke.videoLiveCloseInfo());
        if (camera != null) {
            camera.setStatusListener(null);
            camera.release();
            camera = null;
        }
        return (1 == ret);
    }


    /**
     * Returns 0 with no camera; getMaxZoom does the same, and isZoomSupported returns false.
     */
    public int getZoom() {
        if (camera != null) {
            return camera.getZoom();
        }
        return 0;
    }

    public int getMaxZoom() {
        if (camera != null) {
            return camera.getMaxZoom();
        }
        return 0;
    }

    public boolean isZoomSupported() {
        if (camera != null) {
            return camera.isZoomSupported();
        }
        return false;
    }

    /**
     * Ignored when no camera exists.
     */
    public void setZoom(int zoom) {
        if (camera != null) {
            camera.setZoom(zoom);
        }
    }

    /**
     * Always uses stream id 0. startCameraPublish sends the same event with a stream id chosen by
     * the caller.
     */
    public boolean startPublishVideo() {
        long streamId = 0;

        long ret = handleInvoke(MediaInvoke.videoLiveStartInfo(mAppid, streamId));
        return (1 == ret);
    }

    public boolean stopPublishVideo() {
        long streamId = 0;
        return (1 == handleInvoke(MediaInvoke.videoLiveStopInfo(mAppid, streamId)));
    }

    /**
     * Token bytes and the expiry are forwarded unchanged.
     */
    public boolean updateToken(byte[] token, int expireTime) {
        return (1 == handleInvoke(MediaInvoke.updateTokenInfo(token, expireTime)));
    }

    /**
     * Direct native query with the current context. A missing native method throws here instead of
     * returning 0.
     */
    public int getReceivedVideoCount(long streamId) {

        return GetReceivedVideoCount(context, streamId);
    }

    public int getReceivedAudioCount(long streamId) {
        return GetReceivedAudioCount(context, streamId);
    }

    /**
     * The loop builds only a log string; values itself is what gets forwarded. substring drops the
     * trailing comma, so {1=2, 3=4} logs as {1:2,3:4}. An empty map trims "{" to "" and then
     * appends "}", so the log shows just "}". values must be non-null.
     */
    public boolean setConfigs(int appId, Map<Integer, Integer> values) {
        String value = new String();
        Iterator<Integer> iterator = values.keySet().iterator();
        value = "{";
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            Integer v = values.get(key);
            value += key;
            value += ":";
            value += v;
            value += ",";
        }

        value = value.substring(0, value.length() - 1);
        value += "}";

        YCLog.info((Object) this, "[call] channelSession setConfigs appid & values :%d { %s }", appId, value);
        return (1 == handleInvoke(MediaInvoke.setConfigsInfo(appId, values)));

    }

    //网络质量控制策略设置
    public boolean setRtmpFlowControlPolicy(long id, int policyId) {
        // The id and policy id are forwarded unchanged.
        return (1 == handleInvoke(MediaInvoke.setRtmpFlowControlPolicy(id, policyId)));
    }

    /**
     * url stays raw bytes; no charset is applied.
     */
    public boolean sendRtmpReconnection(long id, byte[] url) {
        return (1 == handleInvoke(MediaInvoke.sendRtmpReconnection(id, url)));
    }

    /**
     * The whole config object goes into a single event.
     */
    public boolean setVoiceRoomConfigs(HYConstant.HYVoiceRoomConfig config) {
        YCLog.info((Object) this, "[call] channelSession setVoiceRoomConfig");
        return (1 == handleInvoke(MediaInvoke.setVoiceRoomConfigs(config)));
    }

    /**
     * getMediaProxy and leaveMediaProxy both take the ssrc first, followed by a time value.
     */
    public boolean getMediaProxy(long ssrc, long time, HYConstant.HYVoiceRoomLoginConfig config) {
        return (1 == handleInvoke(MediaInvoke.getMediaProxy(ssrc, time, config)));
    }

    public boolean leaveMediaProxy(long ssrc, long begintime) {
        return (1 == handleInvoke(MediaInvoke.leaveMediaProxy(ssrc, begintime)));
    }

    /**
     * type and uid are longs and travel unchanged. muteAllUser below sends only seqno and the
     * flag.
     */
    public boolean muteSpecificUser(long seqno, long type, long uid, boolean enalbe) {
        return (1 == handleInvoke(MediaInvoke.muteSpecificUser(seqno, type, uid, enalbe)));
    }

    public boolean muteAllUser(long seqno, boolean enalbe) {
        return (1 == handleInvoke(MediaInvoke.muteAllUser(seqno, enalbe)));
    }

    /**
     * The boolean opens or closes the upload channel for streamId through one event.
     */
    public boolean openAudioUploadChannel(long streamId, boolean mIsOpenUploadChannel) {
        return (1 == handleInvoke(MediaInvoke.openAudioUploadChannel(streamId, mIsOpenUploadChannel)));
    }

    /**
     * Same log formatting as setConfigs. streamId is added to both the log line and the event.
     */
    public boolean setStreamConfigs(int appId, Map<Integer, Integer> values, long streamId) {
        String value = new String();
        Iterator<Integer> iterator = values.keySet().iterator();
        value = "{";
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            Integer v = values.get(key);
            value += key;
            value += ":";
            value += v;
            value += ",";
        }

        value = value.substring(0, value.length() - 1);
        value += "}";

        YCLog.info((Object) this, "[call] channelSession setStreamConfigs appid & values :%d { %s } streamID:%d", appId, value, streamId);
        return (1 == handleInvoke(MediaInvoke.setStreamConfigsInfo(appId, values, streamId)));
    }

    /**
     * The path is raw bytes, with no charset conversion.
     */
    public boolean setRealtimeCache(byte[] path) {
        return (1 == handleInvoke(MediaInvoke.setRealtimePath(path)));
    }

    /**
     * Sets the rate for a login id and url pair. onGetPlayCodeRate reads it back as a raw long.
     */
    public boolean onSetPlayCodeRate(long loginId, byte[] url, long rate) {
        return (1 == handleInvoke(MediaInvoke.setPlayCodeRate(loginId, url, rate)));
    }

    /**
     * String-valued variant of the setConfigs join-and-trim log. seqNo is sent as the second event
     * argument.
     */
    public boolean setP2PConfigs(int appId, long seqNo, Map<Integer, String> configs) {
        String value = "{";
        Iterator<Integer> iterator = configs.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            String v = configs.get(key);
            value += key;
            value += ":";
            value += v;
            value += ",";
        }

        value = value.substring(0, value.length() - 1);
        value += "}";

        YCLog.info((Object) this, "[call] channelSession setConfigs appid :%d,streamId:%d values :{ %s }", appId, seqNo, value);
        return (1 == handleInvoke(MediaInvoke.setP2PConfigsInfo(appId, seqNo, configs)));
    }

    /**
     * Encodes text as UTF-16LE, two bytes per character for BMP text, so "hi" becomes 4 bytes. An
     * encoding exception is logged and reported as false. text must be non-null.
     */
    public boolean sendChatText(String text, int opts, int bgcolor) {
        long code;
        try {
            code = handleInvoke(MediaInvoke.sendChatTextInfo(opts, bgcolor, text.getBytes("utf-16LE")));
        } catch (UnsupportedEncodingException ex) {
            YCLog.error(this, ex);
            code = 0;
        }

        return 1 == code;
    }

    /**
     * Returns false at once if a switch is already running. The flag is cleared after the native
     * call returns. Only cameraId 1 maps to true in the event; any other id maps to false.
     */
    public boolean switchCamera(int cameraId) {
        if (mSwitchingCamera.get()) return false;

        boolean isSucc = false;
        mSwitchingCamera.set(true);
        if (1 == handleInvoke(MediaInvoke.switchCameraInfo((cameraId == 1)))) {
            isSucc = true;
        }
        mSwitchingCamera.set(false);

        return isSucc;
    }

    //  通用参数的设置
    public void setCommonConfig(int key, int value) {
        YCLog.info((Object) this, "[HYCall] channelSession setCommonConfig key:" + key + ", value:" + value);
        // Wraps the single pair in a map and reuses setConfigs with the stored appid, so the call
        // is logged twice, here and in setConfigs.
        Map<Integer, Integer> config = new HashMap<Integer, Integer>();
        config.put(key, value);
        setConfigs(mAppid, config);
    }

    public int getCommonConfig(int key) {
        // Sends -1 alongside the key and narrows the native long to int. A missing library yields
        // 0.
        return (int) handleInvoke(MediaInvoke.getCommonConfigInfo(key, -1));
    }

    /**
     * 获取实际的推流码率
     */
    public int getActuallyBitrate() {
        return (int) handleInvoke(MediaInvoke.getActuallyBitrateInfo());
    }

    /**
     * The native long is narrowed to int; 0 comes back if the library is missing.
     */
    public int getActuallyFps() {
        return (int) handleInvoke(MediaInvoke.getActuallyFps());
    }

    /**
     * Returns the native value itself, not a success flag.
     */
    public long getStreamID(int videoWidth, long appid, int cdnCount, Map<String, String> streamNames) {
        return handleInvoke(MediaInvoke.getStreamID(videoWidth, appid, cdnCount, streamNames));
    }

    /**
     * Updates the Java encoder first, then sends the bitrate to native and returns that result
     * narrowed to int, not a success flag.
     */
    public int setBitrate(long nStreamid, int newbitrate) {
        mVideoEncoderCenter.changeBitrate(nStreamid, newbitrate);
        return (int) handleInvoke(MediaInvoke.pushBitrate(nStreamid, newbitrate));
    }

    /**
     * The map keys are Byte. The native result is returned as an int.
     */
    public int setExtraMetaData(Map<Byte, Integer> multiconfig) {
        return (int) handleInvoke(MediaInvoke.SetExtraMetaData(multiconfig));
    }

    /**
     * Any positive sVoiceOnOff turns voice on; 0 or a negative value turns it off.
     */
    public int switchVoiceByUid(long lUid, int sVoiceOnOff) {
        return (int) handleInvoke(MediaInvoke.switchChannelVoiceByUidInfo(lUid, sVoiceOnOff > 0));
    }

    /**
     * Returns only a success flag, never the statistics themselves.
     */
    public boolean getAutoStaticsData(int appid, long sampletime, int dataType, int base_interval, int kind) {
        return (1 == handleInvoke(MediaInvoke.getAutoStaticsData(appid, sampletime, dataType, base_interval, kind)));
    }

    /**
     * Monotonic milliseconds from System.nanoTime; for example 5,000,000,000 ns gives 5000. It
     * does not use the native clock that getTickCount reads.
     */
    public static long getTickCountLong() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Calls native directly, outside handleInvoke, so it throws UnsatisfiedLinkError if the
     * libraries were not loaded.
     */
    public static long getTickCount() {
        return nGetTickCount();
    }

    public void onViewPlayEventNotify(long liveUid, long streamId, int playEvent, long timeStmp) {
        YCLog.info((Object) this, "[HYCall] channelSession onViewPlayEventNotify userGroupId:%d streamId:%d eventType:%d happenTime:%d", liveUid, streamId, playEvent, timeStmp);
        handleInvoke(MediaInvoke.viewPlayEvent(liveUid, streamId, playEvent, timeStmp));
    }

    /**
     * The two overloads report one frame or a batch, each through a different MediaInvoke factory.
     * Both discard the result.
     */
    public void onVideoRenderNotify(long streamId, long timeStamp, long frameTime, long sequence) {
        handleInvoke(MediaInvoke.videoRenderNotify(streamId, timeStamp, frameTime, sequence));
    }

    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> videoRenderNotifyDataArray) {
        handleInvoke(MediaInvoke.videoRenderEvent(videoRenderNotifyDataArray));
    }


    /**
     * The variation value is a double and is forwarded as computed by the caller.
     */
    public void onCoefficientOfVariationOfRenderInterval(long lTimeStamp, long lUid, long streamId, double variation) {
        handleInvoke(MediaInvoke.coefficientOfVariationOfRenderIntervalEvent(lTimeStamp, lUid, streamId, variation));
    }

    public void notifyPlayStatus(long ssrc, long liveUid, int seqNo) {
        handleInvoke(MediaInvoke.notifyPlayStatusInfo(ssrc, liveUid, seqNo));
    }

    /**
     * Plain holder for stream size and rate. Because it is a non-static inner class, each instance
     * needs an enclosing ChannelSession.
     */
    public class VideoSPSInfo {
        public int appId = 0;
        public long streamId = 0;
        public int fps = 0;
        public int width = 0;
        public int height = 0;
    }

    /**
     * The signal value is passed straight through, and the result is ignored.
     */
    public void updateWifiInfo(int signal) {
        handleInvoke(MediaInvoke.updateWifiInfo(signal));
    }

    /**
     * Marks the session prepared without a login, so a later logout will send the unprepare event.
     * The vp list is joined with commas as in the other stream methods; for example [a, b, c]
     * becomes a,b,c. A null or empty list sends null. Any exception while joining is swallowed and
     * leaves vpListByte null.
     */
    public boolean setFlvParam(int flvtype, long streamId, int url_len, int loop,
                               byte [] url, int downloadType, int cacheTime , List<String> vpList, boolean using_https,  Map<String, String> configs ) {
        boolean isSucc = false;
        isPrepared = true;
        String pList = null;
        byte [] vpListByte = null;
        try {
            if (vpList != null && vpList .size() != 0 ) {
                for (int i = 0; i < vpList.size(); i++) {
                    // pList starts as null, so the first element is prefixed with an empty string.
                    // A null element is appended as the text null.
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));

                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }
                YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                vpListByte = pList.getBytes();
            }
        } catch (Exception e) {

        }
        if (1 == handleInvoke(MediaInvoke.setFlvParam(flvtype, streamId, url_len, loop, url, downloadType, cacheTime, vpListByte, using_https, configs))) {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * Uses the same comma join as setFlvParam, but leaves isPrepared untouched.
     */
    public boolean startFlacStream(int loop, long streamId, int stream_len, byte [] audio_lyric_url, List<String> vpList) {
        String pList = null;
        byte [] vpListByte = null;
        try {
            if (vpList == null || vpList.size() == 0) {
                vpListByte = null;
            } else {
                for (int i = 0; i < vpList.size(); i++) {
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));

                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }
                YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                vpListByte = pList.getBytes();
            }
        } catch (Exception e) {

        }

        return 1 == handleInvoke(MediaInvoke.startFlacStream(loop, streamId, stream_len, audio_lyric_url, vpListByte));
    }

    /**
     * The flag selects which figure native returns. The value is narrowed to int.
     */
    public int getRunningData(int flag) {
        return (int) handleInvoke(MediaInvoke.getRunningData(flag));
    }

    /**
     * Only mode 1 turns the torch on; any other value turns it off. Returns false when there is no
     * camera.
     */
    public boolean setCameraTorchMode(int mode) {
        boolean torch = (mode == kCameraTorchModeTorchOn);
        if (camera == null) {
            return false;
        }
        return camera.setTorch(torch);
    }

    public boolean getCameraTorchMode() {
        if (camera == null) {
            return false;
        }

        return camera.getTorch();
    }

    /**
     * Mode values for setCameraTorchMode. Only the "on" value is compared there.
     */
    public final static int kCameraTorchModeTorchOff = 0;
    public final static int kCameraTorchModeTorchOn = 1;

    /**
     * Reports false with no camera, even if a native open is still pending.
     */
    public boolean isCameraStarted() {
        if (camera == null) {
            return false;
        }
        return camera.isCameraStarted();
    }

    /**
     * May be called at any time. handleMediaEvent reads the field when its posted task runs, not
     * when the event arrives.
     */
    public void setChannelSessionCallback(IChannelSessionCallback callBack) {
        mCallback = callBack;
    }

    /**
     * Moves to the caller's Handler thread before delivering, so callbacks run on that thread in
     * post order. Without a callback the event is logged and dropped.
     */
    public void handleMediaEvent(final int EventType, final byte[] Data) {
        callerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null)
                    mCallback.onMediaEvent(EventType, Data);
                else
                    YCLog.info((Object) this, "[callBack] bug in handleMediaEvent mChannelSessionCallback == null");
            }
        });
    }

    /**
     * The frame rate is always taken. The size is taken only when both dimensions are nonzero, so
     * 0x720 keeps the previous preferred size. Example: (640, 360, 15) gives 640x360 at 15 fps.
     */
    public void handleSeverVideoEncConfig(int videoWidth, int videoHeight, int framerate) {
        YCLog.info((Object) this, "[callBack] handleSeverVideoEncConfig width:%d height:%d PreferWidth:%d PreferHeight:%d frameRate:%d",
                videoWidth, videoHeight, mPreferVideoWidth, mPreferVideoHeight, framerate);
        mPreferFrameRate = framerate;
        if (videoWidth != 0 && videoHeight != 0) {
            mPreferVideoWidth = videoWidth;
            mPreferVideoHeight = videoHeight;
        }
    }

    /**
     * Created on the first detectMicPermission call and reused after that.
     */
    private AudioRecPermissionDet audioRecPermissionDet = null;

    /**
     * Both checks must pass. The second is skipped when the first fails.
     */
    public boolean detectMicPermission(Context context) {
        if (audioRecPermissionDet == null) audioRecPermissionDet = new AudioRecPermissionDet();
        boolean ret = audioRecPermissionDet.IsRecordPermitCase0(context) && audioRecPermissionDet.IsRecordPermitCase1();
        YCLog.info((Object) this, "[HYCall] channelSession detectMicPermission ret: %b", ret);
        return ret;
    }

    /**
     * The audio wrappers from here to StopPlaybackAudioRecord log the call and hand the value
     * straight to native with no range checks. Only SetVirtualMicVolume adds logic of its own.
     */
    public void SetPlayBackModeOn(boolean on) {
        YCLog.info((Object) this, "[HYCall] channelSession SetPlayBackModeOn %b", on);
        this.NativeSetPlayBackModeOn(on);
    }

    public void EnableReverb(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession EnableReverb %b", enable);
        this.NativeEnableReverb(enable);
    }

    public void EnableVoiceChanger(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession EnableVoiceChanger %b", enable);
        this.NativeEnableVoiceChanger(enable);
    }

    public void EnableAutoGainControl(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession EnableAutoGainControl %b", enable);
        this.NativeEnableAutoGainControl(enable);
    }

    public void SetPlaybackVirtualVolume(int newVolume) {
        YCLog.info((Object) this, "[HYCall] channelSession SetPlaybackVirtualVolume %d", newVolume);
        this.NativeSetPlaybackVirtualVolume(newVolume);
    }

    /**
     * Forwards the volume to native, then mutes through the event path when the volume drops to 5
     * or below and unmutes when it rises above 5. An event goes out only when the state changes: 3
     * mutes, a later 4 sends nothing, and a later 10 unmutes.
     */
    public void SetVirtualMicVolume(int newVolume) {
        YCLog.info((Object) this, "[HYCall] channelSession SetVirtualMicVolume %d %s", newVolume, (isMuteMic ? "Mute" : "unMute"));
        this.NativeSetVirtualMicVolume(newVolume);

        if (newVolume <= 5 && !isMuteMic) {
            isMuteMic = true;
            handleInvoke(MediaInvoke.muteMic(isMuteMic));
        } else if (newVolume > 5 && isMuteMic) {
            isMuteMic = false;
            handleInvoke(MediaInvoke.muteMic(isMuteMic));
        }
    }

    public void SetVirtualSpeakerVolume(int newVolume) {
        YCLog.info((Object) this, "[HYCall] channelSession SetVirtualSpeakerVolume %d", newVolume);
        this.NativeSetVirtualSpeakerVolume(newVolume);
    }

    public void SetReverbMode(int newMode) {
        YCLog.info((Object) this, "[HYCall] channelSession SetReverbMode %d", newMode);
        this.NativeSetReverbMode(newMode);
    }

    public void SetAecType(int aecType) {
        YCLog.info((Object) this, "[HYCall] channelSession setAecType %d", aecType);
        this.NativeSetAecType(aecType);
    }

    public void ReconnectOTGAudioDevice() {
        YCLog.info((Object) this, "[HYCall] channelSession ReconnectOTGAudioDevice");
        this.NativeReconnectOTGAudioDevice();
    }

    public void SetSoftwareAec(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession SetSoftwareAec %b", enable);
        this.NativeSetSoftwareAec(enable);
    }

    public void SetBuildInAec(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession SetBuildInAec %b", enable);
        this.NativeSetBuildInAec(enable);
    }

    public void SetDenoise(boolean enable) {
        YCLog.info((Object) this, "[HYCall] channelSession SetDenoise %b", enable);
        this.NativeSetDenoise(enable);
    }

    public void SetVoiceChangeSemitone(int semitone) {
        YCLog.info((Object) this, "[HYCall] channelSession SetVoiceChangeSemitone %d", semitone);
        this.NativeSetVoiceChangeSemitone(semitone);
    }

    /**
     * bufferSize travels with the flag. The native boolean is returned as is.
     */
    public boolean SetAudioEarBackStatus(boolean enable, int bufferSize) {
        YCLog.info((Object) this, "[HYCall] channelSession SetAudioEarBackStatus %b buf:%d", enable, bufferSize);
        return this.NativeSetAudioEarBackStatus(enable, bufferSize);
    }

    /**
     * filepath is passed as a Java String. StopAudioSaver ends the same recording.
     */
    public boolean StartAudioSaver(String filepath) {
        YCLog.info((Object) this, "[HYCall] channelSession StartAudioSaver %s", filepath);
        return this.NativeStartAudioSaver(filepath);
    }

    public boolean StopAudioSaver() {
        YCLog.info((Object) this, "[HYCall] channelSession StopAudioSaver");
        return this.NativeStopAudioSaver();
    }

    public boolean StartPlaybackAudioRecord() {
        YCLog.info((Object) this, "[HYCall] channelSession StartPlaybackAudioRecord");
        return this.NativeStartPlaybackAudioRecord();
    }

    public boolean StopPlaybackAudioRecord() {
        YCLog.info((Object) this, "[HYCall] channelSession StopPlaybackAudioRecord");
        return this.NativeStopPlaybackAudioRecord();
    }

    /**
     * The handle is forwarded as a plain long; nothing on the Java side keeps or frees it.
     */
    public boolean setCellNetwork(long handle) {
        YCLog.info((Object) this, "[HYCall] channelSession setCellNetwork, handler = " + handle);
        return 1 == handleInvoke(MediaInvoke.setCellNetwork(handle));
    }

    /**
     * Both stream ids and both uids are passed through in the order received.
     */
    public boolean setHardDecoderStatus(final int videoStreamId1, final long videoStreamId, long puid, long iUid) {
        YCLog.info((Object) this, "[HYCall] channelSession setHardDecoderStatus");
        return 1 == handleInvoke(MediaInvoke.setHardDecoderStatus(videoStreamId1, videoStreamId, puid, iUid));
    }

    /**
     * Joins vpList as the other stream methods do and forwards everything else unchanged. The
     * preferred size and rate come from the arguments, not from mPreferVideoWidth and the related
     * fields.
     */
    public boolean startStream(int iStreamType, long streamIndex, long ssrc, int sendMode, byte[] streamInfo, int enableHttpsSetting, List<String> vpList, Map<String, String> httpContentHeadMap, long userUid,
                               int preferVideoWidth, int preferVideoHeight, int preferFrameRate, Vector<Integer> DetectNetworkVec) {
        YCLog.info((Object) this, "[HYCall] channelSession startStream type:" + iStreamType + " streamId:" + userUid + " PUid:" + streamIndex);
        String pList = null;
        byte [] vpListByte = null;
        try {
            if (vpList != null  &&  vpList .size() != 0) {
                for (int i = 0; i < vpList.size(); i++) {
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));
                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }

                YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                vpListByte = pList.getBytes();
            }
        } catch (Exception e) {

        }
        return  1 == handleInvoke(MediaInvoke.startStream(iStreamType, streamIndex, ssrc, sendMode, streamInfo, enableHttpsSetting,
                    vpListByte, httpContentHeadMap, userUid, preferVideoWidth, preferVideoHeight, preferFrameRate, DetectNetworkVec));
    }

    /**
     * Unlike the other vp-list methods, this passes the joined String itself rather than its
     * bytes. A null or empty list sends null.
     */
    public boolean switchStream(long streamId, long sid, String subStreamName, int lineId, int bSubscribeVideo,
                                List<String> vpList, Map<String, String> httpContentHeadMap, int isHardwareCodec) {
        YCLog.info((Object) this, "[HYCall] channelSession switchStream myStreamId: " + streamId + " targetStreamId: " + sid + " playurl " + subStreamName + " autoBitrate " + isHardwareCodec);
        boolean isSucc = false;
        String pList = null;
        try {
            if (vpList != null && vpList.size() != 0 ) {
                for (int i = 0; i < vpList.size(); i++) {
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));
                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }
            } else {
                pList = null;
            }
        } catch (Exception e) {

        }

        if (1 == handleInvoke(MediaInvoke.switchStream(streamId, sid, subStreamName, lineId, bSubscribeVideo, pList, httpContentHeadMap, isHardwareCodec))) {
            isSucc = true;
        }

        return  isSucc;
    }

    /**
     * A null params map is logged but still forwarded.
     */
    public boolean updateAllStreamParamsInAutoBitrate(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> params) {
        if (params == null) {
            YCLog.info((Object) this, "[HYCall] channelSession updateAllStreamParamsInAutoBitrate null map");
        }

        YCLog.info((Object) this, "[HYCall] channelSession updateAllStreamParamsInAutoBitrate myStreamId: " + streamId);
        return 1 == handleInvoke(MediaInvoke.updateAllStreamParamsInAutoBitrate(streamId, params));
    }

    public boolean initDownload(byte[] sdk_download_cache_subdir) {
        YCLog.info((Object) this, "[HYCall] channelSession initDownload path:" + sdk_download_cache_subdir);
        return 1 == handleInvoke(MediaInvoke.initDownload(sdk_download_cache_subdir));
    }

    /**
     * Same vp join as the stream methods. pauseDownload, deleteDownload and the download state
     * queries take the same key and url pair.
     */
    public boolean startDownload(long key, byte[] url, List<String> vpList) {
        YCLog.info((Object) this, "[HYCall] channelSession startDownload streamId:" + key + " url:" + url);
        boolean isSucc = false;
        String pList = null;
        byte [] vpListByte = null;
        try {
            if (vpList != null && vpList.size() != 0) {
                for (int i = 0; i < vpList.size(); i++) {
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));
                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }
                YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                vpListByte = pList.getBytes();
            }
        } catch (Exception e) {

        }

        if (1 == handleInvoke(MediaInvoke.startDownload(key, url, vpListByte))) {
            isSucc = true;

        }
        return  isSucc;
    }

    /**
     * Same join as startDownload. isPause is forwarded as given.
     */
    public boolean pauseDownload(long key, byte[] url, boolean isPause, List<String> vpList) {
            boolean isSucc = false;
            String pList = null;
            byte [] vpListByte = null;
            try {
                if (vpList != null && vpList.size() != 0) {
                    for (int i = 0; i < vpList.size(); i++) {
                        pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));
                        if (i < vpList.size() - 1) {
                            pList += ",";
                        }
                    }
                    YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                    vpListByte = pList.getBytes();
                }
            } catch (Exception e) {

            }

            if (1 == handleInvoke(MediaInvoke.pauseDownload(key, url, isPause, vpListByte))) {
                isSucc = true;
            }
            return isSucc;
    }

    /**
     * Sends no vp list, unlike start and pause.
     */
    public boolean deleteDownload(long key, byte[] url) {
        return 1 == handleInvoke(MediaInvoke.deleteDownload(key, url));
    }

    /**
     * Same join again, re-sent for an existing key and url pair.
     */
    public boolean resetHttpDnsIps(long key, byte[] url, List<String> vpList) {
        YCLog.info((Object) this, "[HYCall] channelSession resetHttpDnsIps streamId:" + key + " url:" + url);
        boolean isSucc = false;

        String pList = null;
        byte [] vpListByte = null;
        try {
            if (vpList != null && vpList.size() != 0) {
                for (int i = 0; i < vpList.size(); i++) {
                    pList = (pList == null) ? ("" + vpList.get(i)) : (pList + vpList.get(i));
                    if (i < vpList.size() - 1) {
                        pList += ",";
                    }
                }
                YCLog.info("ChannelSession", "Flv Vp List:%s", pList);
                vpListByte = pList.getBytes();
            }
        } catch (Exception e) {

        }

        if (1 == handleInvoke(MediaInvoke.resetHttpDnsIps(key, url, vpListByte))) {
            isSucc = true;

        }
        return  isSucc;
    }

    /**
     * The stream info map and the private info string go to MediaInvoke as given.
     */
    public boolean startHuyaStream(long streamIndex, Map<String, Long> streamInfo, int usevcodec, int log10Vbr, int enablePriorStream, String strPrivateInfo) {
        YCLog.info((Object) this, "[HYCall] channelSession startHuyaStream");
        return 1 == handleInvoke(MediaInvoke.startHuyaStream(streamIndex, streamInfo, usevcodec,
                log10Vbr, enablePriorStream, strPrivateInfo));
    }

    /**
     * stopSignalStream takes the id that is passed here as the second argument.
     */
    public boolean startSignalStream(String url, long streamId, long audioLyricUrl) {
        YCLog.info((Object) this, "[HYCall] channelSession startSignalStream streamName:" + url + ", anchorUid:" + streamId + ", streamId:" + audioLyricUrl);
        return 1 == handleInvoke(MediaInvoke.startSignalStream(url, streamId, audioLyricUrl));
    }

    public boolean stopSignalStream(long streamId) {
        YCLog.info((Object) this, "[HYCall] channelSession stopSignalStream streamId:" + streamId);
        return 1 == handleInvoke(MediaInvoke.stopSignalStream(streamId));
    }

    /**
     * The vod methods forward the caller's bytes unchanged; nothing is joined here.
     */
    public boolean pauseVod(long url_size, boolean pause, byte[] vpListByte) {
        YCLog.info((Object) this, "[HYCall] channelSession pauseVod " + pause);
        return 1 == handleInvoke(MediaInvoke.pauseVod(url_size, pause, vpListByte));
    }

    public boolean vodSeek(long streamId, long audioLyricUrl, byte[] vpListByte) {
        YCLog.info((Object) this, "[HYCall] channelSession vodSeek " + audioLyricUrl);
        return 1 == handleInvoke(MediaInvoke.vodSeek(streamId, audioLyricUrl, vpListByte));
    }

    /**
     * Returns the native value itself, not a success flag.
     */
    public long vodGetParams(long len, int field , byte[] vpListByte) {
        YCLog.info((Object) this, "[HYCall] channelSession vodGetParams " + field);
        return handleInvoke(MediaInvoke.vodGetParams(len, field, vpListByte));
    }

    public boolean setPlaybackMode(long ssrc, int mode, byte[] vpListByte) {
        YCLog.info((Object) this, "[HYCall] channelSession setPlaybackMode " + mode);
        return 1 == handleInvoke(MediaInvoke.setPlaybackMode(ssrc, mode, vpListByte));
    }

    /**
     * All thirteen arguments go into a single event; none are checked here.
     */
    public boolean startPublish(long sequence, int appid, boolean isRoomAnchor, boolean bHttpsUrl, boolean bPublicStream,
                                long appUid, byte[] urlPrefix, byte[] vUrlPrefix, int loopInterval, long appTid, byte[] audioRoomInfo,
                                byte[] review, byte[] customInfo) {
        YCLog.info((Object) this, "[HYCall] channelSession startPublish");
        return 1 == handleInvoke(MediaInvoke.startPublish(sequence, appid, isRoomAnchor, bHttpsUrl, bPublicStream, appUid, urlPrefix, vUrlPrefix, loopInterval, appTid, audioRoomInfo, review, customInfo));
    }

    public boolean startUploadTest(long len, int offset, boolean errorTime, boolean audioRoomInfo, boolean review, long customInfo, byte[] streamInfo, byte[] urlPrefix, int appUid, long appTid, byte[] bHttpsUrl, Map<Integer, Integer> bPublicStream) {
        YCLog.info((Object) this, "[HYCall] channelSession startUploadTest");
        return 1 == handleInvoke(MediaInvoke.startUploadTest(len, offset, errorTime, audioRoomInfo, review, customInfo, streamInfo, urlPrefix, appUid, appTid, bHttpsUrl, bPublicStream));
    }

    /**
     * The mix inputs and both output descriptions travel in one event. stopCloudMix ends the mix
     * with no arguments.
     */
    public boolean updateCloudMix(String nMixType, String strVideoUrl, String strAudioUrl, int nInit, Vector<HYConstant.cloudMixMediaInputInfo> vecMediaInput,
                                  Vector<HYConstant.cloudMixResourceInputInfo> vecResourceInput, HYConstant.CloudMixCdnInfo stOutputInfo, HYConstant.CloudMixOutputInfo stOutputInfo2) {
        YCLog.info((Object) this, "[HYCall] channelSession updateCloudMix");
        return 1 == handleInvoke(MediaInvoke.updateCloudMix(nMixType, strVideoUrl, strAudioUrl, nInit, vecMediaInput, vecResourceInput, stOutputInfo, stOutputInfo2));
    }

    public boolean stopCloudMix() {
        YCLog.info((Object) this, "[HYCall] channelSession stopCloudMix");
        return 1 == handleInvoke(MediaInvoke.stopCloudMix());
    }

    public boolean vodSetTrickPlaySpeed(long handle, int speed, byte[] url) {
        YCLog.info((Object) this, "[HYCall] channelSession vodSetTrickPlaySpeed " + speed);
        return 1 == handleInvoke(MediaInvoke.vodSetTrickPlaySpeed(handle, speed, url));
    }

    public boolean vodSetLoopPlay(long handle, boolean isLoop, byte[] url) {
        YCLog.info((Object) this, "[HYCall] channelSession vodSetLoopPlay " + isLoop);
        return 1 == handleInvoke(MediaInvoke.vodSetLoopPlay(handle, isLoop, url));
    }

    public boolean vodSetMaxCacheTime(long handle, int idlecache, byte[] url) {
        YCLog.info((Object) this, "[HYCall] channelSession vodSetMaxCacheTime " + idlecache);
        return 1 == handleInvoke(MediaInvoke.vodSetMaxCacheTime(handle, idlecache, url));
    }

    /**
     * Stops one stream by id. stopHuyaStream takes no id.
     */
    public boolean stopStream(long streamId) {
        YCLog.info((Object) this, "[HYCall] channelSession stopStream");
        return 1 == handleInvoke(MediaInvoke.stopStream(streamId));
    }

    public boolean stopHuyaStream() {
        YCLog.info((Object) this, "[HYCall] channelSession stopHuyaStream");
        return 1 == handleInvoke(MediaInvoke.stopHuyaStream());
    }

    /**
     * enable is an int, so values other than 0 and 1 reach native unchanged.
     */
    public boolean setUidMute(long ssrc, int enable) {
        YCLog.info((Object) this, "[HYCall] setUidMute, streamId: " + ssrc + ", mute :" + enable);
        return 1 == handleInvoke(MediaInvoke.setUidMute(ssrc, enable));
    }

    /**
     * Overwrites the cached appid and uid and stores lUid, wmString and enable in mWanIp, mWanIsp
     * and mAreaType, the fields that login also fills. mSid and the login flags are left as they
     * were.
     */
    public boolean setUserInfo(int appId, long uid, int lUid, int wmString, int enable, long lUin, byte[] userInfo, int nVmIp) {
        mAppid = appId;
        mUid = uid;
        mWanIp = lUid;
        mWanIsp = wmString;
        mAreaType = enable;

        YCLog.info((Object) this, "[HYCall] channelSession setUserInfo");
        return 1 == handleInvoke(MediaInvoke.setUserInfo(appId, uid, lUid, wmString, enable, lUin, userInfo, nVmIp));
    }

    /**
     * Both ids are forwarded in the order received.
     */
    public boolean tieAVStream(final long videoStreamId, final long lPushVideo) {
        YCLog.info((Object) this, "[HYCall] channelSession tieAVStream video:" + videoStreamId + " audio:" + lPushVideo);
        return 1 == handleInvoke(MediaInvoke.tieAVStream(videoStreamId, lPushVideo));
    }

    /**
     * setOnUiBegin and setOnBusinessBegin each send a flag and two longs; they differ only in the
     * event built.
     */
    public boolean setOnUiBegin(boolean status, long startts, long endts) {
        YCLog.info((Object) this, "[HYCall] channelSession setOnUiBegin: "+ status+" timestamp: "+startts + " streamId: "+endts);
        return 1 == handleInvoke(MediaInvoke.setOnUiBegin(status, startts, endts));
    }

    public boolean setOnBusinessBegin(boolean status, long startts, long endts) {
        YCLog.info((Object) this, "[HYCall] channelSession setOnBusinessBegin: "+ status+" timestamp: "+startts + " streamId: "+endts);
        return 1 == handleInvoke(MediaInvoke.setOnBusinessBegin(status, startts, endts));
    }

    /**
     * Returns the native value directly.
     */
    public long getVideoRenderPts(long ssrc) {
        YCLog.info((Object) this, "[HYCall] channelSession getVideoRenderPts streamId:" + ssrc);
        return handleInvoke(MediaInvoke.getVideoRenderPts(ssrc));
    }

    /**
     * The recording and upload start/stop methods each address their stream by the id given and
     * return the 1-means-success result.
     */
    public boolean startMicRecording(long streamId, int enable) {
        YCLog.info((Object) this, "[HYCall] channelSession startMicRecording audio:" + streamId);
        return 1 == handleInvoke(MediaInvoke.startMicRecordingInfo(streamId, enable));
    }

    public boolean stopMicRecording(long micId) {
        YCLog.info((Object) this, "[HYCall] channelSession stopMicRecording audio:" + micId);
        return 1 == handleInvoke(MediaInvoke.stopMICRecordingInfo(micId));
    }

    public boolean startAudioUpload(long micId) {
        YCLog.info((Object) this, "[HYCall] channelSession startAudioUpload audio:" + micId);
        return 1 == handleInvoke(MediaInvoke.startAudioUploadInfo(micId));
    }

    public boolean stopAudioUpload(long streamId) {
        YCLog.info((Object) this, "[HYCall] channelSession stopAudioUpload audio:" + streamId);
        return 1 == handleInvoke(MediaInvoke.stopAudioUploadInfo(streamId));
    }

    /**
     * The mic and camera publish pairs. The camera pair sends the same events as
     * start/stopPublishVideo, but with the caller's stream id and the stored appid.
     */
    public boolean startMicPublish(long streamId) {
        return 1 == handleInvoke(MediaInvoke.openMicInfo(streamId));
    }

    public boolean stopMicPublish(long streamId) {
        return 1 == handleInvoke(MediaInvoke.closeMicphoneInfo(streamId));
    }

    public boolean startCameraPublish(long streamId) {
        return 1 == handleInvoke(MediaInvoke.videoLiveStartInfo(mAppid, streamId));
    }

    public boolean stopCameraPublish(long ssrc) {
        return 1 == handleInvoke(MediaInvoke.videoLiveStopInfo(mAppid, ssrc));
    }

    /**
     * Resets the frame counter, creates the Java encoder, then starts the native raw path. The
     * encoder stays in place even if native returns something other than 1, until
     * stopRawVideoPublish runs.
     */
    public boolean startRawVideoPublish(long streamId, int width, int height, int bitrate, int frameRate,
                                        boolean outputHardwareVideoFrame, boolean cameraLandscape,
                                        boolean cameraFacingFront) {
        handleRawVideoDataCount = 0;
        mVideoEncoderCenter.createEncoder(streamId, width, height, bitrate, frameRate, outputHardwareVideoFrame, cameraLandscape, cameraFacingFront);
        return 1 == handleInvoke(MediaInvoke.rawVideoLiveStartInfo(mAppid, streamId, width, height,
                bitrate, frameRate, outputHardwareVideoFrame ? 1 : 0, cameraLandscape ? 1 : 0));
    }

    /**
     * Destroys the Java encoder before stopping on the native side.
     */
    public boolean stopRawVideoPublish(long streamId) {
        mVideoEncoderCenter.destroyEncoder(streamId);
        return 1 == handleInvoke(MediaInvoke.rawVideoLiveStopInfo(mAppid, streamId));
    }

    /**
     * Goes only to the encoder center; no native event is sent from here.
     */
    public boolean pushVideoTexture(long streamId, int textureId, final int width, final int height, final int rotation, long timestamp,
                                    float[]matrix, byte[] videoData) {
        return mVideoEncoderCenter.pushVideoTexture(streamId, textureId, width, height, rotation, timestamp, matrix, videoData);
    }

    public boolean pushRawVideoData(long streamId, byte[] data, long timestamp, int format, byte[] videoData) {
        boolean isSucc = false;
        // Every frame is counted, whether or not the push succeeds.
        handleRawVideoDataCount += 1;

        // log the running frame count at most once every 5 seconds
        if (0 == lastLogTime || System.currentTimeMillis() - lastLogTime > 5000) {
            YCLog.info(TAG, "pushRawVideoData in count:" + handleRawVideoDataCount);
            lastLogTime = System.currentTimeMillis();
        }

        // The timestamp is narrowed to int, so only its low 32 bits reach native; for example
        // 4294967301 (2^32 + 5) arrives as 5.
        if (1 == handleInvoke(MediaInvoke.pushRawVideoData(streamId, data, (int) timestamp, format, videoData, null))) {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * Same counting and shared 5-second log as pushRawVideoData, but the timestamp goes through as
     * a long.
     */
    public boolean pushRgbaVideoData(long streamId, byte[] data, long timestamp, int width,
                                     int height, int stride, byte[] videoData) {
        boolean isSucc = false;
        handleRawVideoDataCount += 1;

        // log the running frame count at most once every 5 seconds
        if (0 == lastLogTime || System.currentTimeMillis() - lastLogTime > 5000) {
            YCLog.info(TAG, "pushRgbaVideoData in count:" + handleRawVideoDataCount);
            lastLogTime = System.currentTimeMillis();
        }

        if (1 == handleInvoke(MediaInvoke.pushRgbaVideoData(streamId, data, timestamp, width, height, stride, videoData, null))) {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * Always returns true. The key-frame request goes only to the Java encoder.
     */
    public boolean forceKeyFrame(long streamId) {
        mVideoEncoderCenter.forceKeyFrame(streamId);
        return true;
    }

    /**
     * req and req.controlJson must be non-null, because the log reads the size.
     */
    public long cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyReq req) {
        YCLog.info((Object) this, "[HYCall] channelSession cloudStreamTaskModify streamName: "+req.streamName+", json size : "+ (req.controlJson.size()));
        return  handleInvoke(MediaInvoke.cloudStreamTaskModify(req));

    }

    /**
     * Returns the native value directly. The log uses the request's toString.
     */
    public long cloudStreamTaskModifyCommon(HYConstant.CloudStreamTaskModifyCommonReq req) {
        YCLog.info((Object) this, "cloudStreamTaskModifyCommon"+ req);
        return handleInvoke(MediaInvoke.cloudStreamTaskModifyCommon(req));
    }

    public long onDownloadGetState(long key, byte[] url) {
        YCLog.info((Object) this, "[HYCall] channelSession startDownload streamId:" + key + " url:" + url);
        return handleInvoke(MediaInvoke.getDownloadState(key, url));
    }

    /**
     * Returns the native value directly, like onDownloadGetState.
     */
    public long onDownloadGetSchedule(long key, byte[] url) {
        return handleInvoke(MediaInvoke.getDownloadSchedule(key, url));
    }

    public long onGetPlayCodeRate(long loginId, byte[] url) {
        YCLog.info((Object) this, "[HYCall] channelSession onGetPlayCodeRate streamId:" + loginId + " url:" + url);
        return handleInvoke(MediaInvoke.getPlayCodeRate(loginId, url));
    }

    /**
     * Same join-and-trim log as setConfigs. seq is sent first in the event.
     */
    public boolean setPublisherConfigs(int seq, long appId, Map<Integer, Integer> values) {
        String value = "{";
        Iterator<Integer> iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            Integer v = values.get(key);
            value += key;
            value += ":";
            value += v;
            value += ",";
        }

         value = value.substring(0, value.length() - 1);
         value += "}";

        YCLog.info((Object) this, "[call] channelSession setPublisherConfigs appid :%d,streamId:%d values :{ %s }", seq, appId, value);
        return (1 == handleInvoke(MediaInvoke.setPublisherConfigsInfo(seq, appId, values)));

    }

    /**
     * The path is passed as a String along with the cache time and the stream id.
     */
    public boolean setRecorderConfigs(String strRecordPath, int maxcacheTime, long streamId) {
        YCLog.info((Object) this, "[HYCall] channelSession setRecorderConfigs: "+ strRecordPath+" cacheSeconds: "+maxcacheTime + " streamId: "+streamId);
        return 1 == handleInvoke(MediaInvoke.setRecorderConfigs(strRecordPath, maxcacheTime, streamId));
    }

    /**
     * before_ms and after_ms are forwarded unchanged; only before_ms is logged.
     */
    public boolean startRecord(int record, int before_ms, int after_ms, String url, long streamId) {
        YCLog.info((Object) this, "[HYCall] channelSession startRecord: "+ record+" before_ms: "+before_ms + " streamId: "+streamId);
        return 1 == handleInvoke(MediaInvoke.startRecord(record, before_ms, after_ms, url, streamId));
    }

    /**
     * Returns the native value for opt directly.
     */
    public long getRecordParams(long streamId, int opt) {
        YCLog.info((Object) this, "[HYCall] channelSession getRecordParams "+ opt);
        return handleInvoke(MediaInvoke.GetRecordParams(streamId, opt));
    }

    /**
     * enable is an int flag, and localPreview is sent alongside it.
     */
    public boolean onExternalRender(long loginId, int enable, boolean localPreview) {
        return 1 == handleInvoke(MediaInvoke.onExternalRender(loginId, enable, localPreview));
    }

    //  java ByteBuffer
    private ByteBuffer mFrameBuffer = null;
    /**
     * The length last requested from createByteBufferIfNeed, compared on the next call.
     */
    private int mFrameBufferLength = 0;

    /**
     * Returns the cached direct buffer when the requested length matches the previous one;
     * otherwise it records the new length and allocates a fresh direct buffer. The length is
     * stored before allocating, so if allocation throws, the old buffer (or null) is returned, and
     * a repeat call with the same length returns it without trying again.
     */
    public ByteBuffer createByteBufferIfNeed(int length) {
        if (mFrameBufferLength == length) {
            return mFrameBuffer;
        } else {
            mFrameBufferLength = length;
        }

        YCLog.info(this, "[HYCall] createByteBufferIfNeed length " + length);
        try {
            mFrameBuffer = ByteBuffer.allocateDirect(length);
        } catch (Throwable e) {
            YCLog.error(this, e.getMessage());
        }
        return mFrameBuffer;
    }

    /**
     * Copies out what was put into mFrameBuffer: flip sets the limit to the current position and
     * the position to 0. If the position is 100 before the call, a 100-byte array is delivered. It
     * needs a buffer from createByteBufferIfNeed and a callback, and the callback runs on the
     * calling thread, not on the Handler.
     */
    public void onDecodedVideoBufferCallBack(int format) {
        mFrameBuffer.flip();

        byte[] data = new byte[mFrameBuffer.limit() - mFrameBuffer.position()];
        mFrameBuffer.get(data);
        mCallback.onDecodedVideoData(data);
    }

    /**
     * Every event-based method ends here. A null event or a missing native method yields 0, which
     * wrappers comparing against 1 treat as failure and raw getters return as is.
     */
    public long handleInvoke(MediaInvoke.MediaInvokeEvent event) {
        long ret = 0;
        if (event != null) {
            try {
                ret = HandleInvokeEvent(context, event.evtType, event.data);
            } catch (UnsatisfiedLinkError ule) {
                YCLog.info(this, "[HYCall] handleInvoke crash evtType:%d", event.evtType);
            }
        }
        return ret;
    }
}

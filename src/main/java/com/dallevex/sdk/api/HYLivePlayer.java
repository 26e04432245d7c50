/*
 * Plays one live stream: it builds a video player unless audio mode is set, turns the player's
 * configuration into requests sent through the shared HYMedia instance, and turns HYMedia messages
 * back into listener callbacks. The usual order is create, then setConfig (which derives the
 * stream id and pushes settings), then startPlay or startPlayLinkMic, then stopPlay and release.
 * Each instance owns a HandlerThread whose Handler is registered with HYMedia. handle runs on that
 * thread when messages are delivered, and player callbacks and listener changes are posted to the
 * same thread. The stream id, the backup stream ids and the start and release flags tie outgoing
 * requests to incoming messages.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class HYLivePlayer {
    private final static String TAG="HYSDK/HYMediaPlayer";

    /**
     * Key added to the p2p map in startPlay, with the value "1" or "0" taken from
     * mMuteAudioStream.
     */
    private final String tagMute = "mute";
    private final String tagFadein = "fadein";
    private HYLivePlayerConfig mConfig;
    private String mPlayUrl = "";
    /**
     * Set once by release and never cleared. Once it is true, setConfig, startPlay and the view
     * methods do nothing, and release returns early.
     */
    private AtomicBoolean mIsRelease=new AtomicBoolean(false);
    private int mAppId = 0;
    private String mStreamName = "";
    /**
     * Session id sent with the link-mic start request. It is set through setSid and stays 0 if
     * setSid is never called.
     */
    private long mSid = 0;
    /**
     * Zero means no stream yet. init or startPlayLinkMic fills it, and switchStream,
     * updateAllStreamParamsInAutoBitrate and getVideoRenderPts refuse to act while it is zero.
     * Incoming messages are matched against this value.
     */
    private long mStreamId = 0;
    private long mUserGroupId = 0;
    /**
     * Stays 0 until a speaker-arrive message (case 202, state 1) sets it. setMute and case 405
     * both depend on it.
     */
    private long mSpeakerId = 0;//当前主讲人uid
    /**
     * Pending begin times, where 0 means none. init or switchStream sends a non-zero value for the
     * stream id it obtains and then resets it to 0, so a value set after those calls waits for the
     * next one.
     */
    private long mUIBeginTime = 0;
    private long mBussinessBeginTime = 0;

    private String mAppSysName;
    private HYConstant.LINK_MIC_TYPE mType = HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD;
    /**
     * Stays UNKNOWN_STREAM until init copies the config's type. startPlayLinkMic forces
     * HY_PRIVATE, which makes stopPlay take the leave path.
     */
    private HYConstant.STREAM_MODE_TYPE mStreamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

    /**
     * Desired mute state, kept even when it can't be applied yet. startPlay sends it as the p2p
     * mute tag, and it is reapplied when a speaker arrives.
     */
    private boolean mMuteAudioStream = false;

    /**
     * Created only in the constructor and released in release; it is never replaced.
     */
    private HYMediaPlayer mMediaPlayer;
    private AtomicBoolean mIsStart = new AtomicBoolean(false);
    /**
     * Last render volume from message 216, read by getSpeakVolume; it is 0 before any such message
     * arrives.
     */
    private int mSpeakeVolume = 0;
    /**
     * Suffix built from this object's hash code and appended to log lines, so log lines from
     * different players can be told apart.
     */
    private String mDescription;
    private final HYMedia mMedia;
    /**
     * Written only inside a runnable posted to mMsgHandler, so it changes on the same thread where
     * handle reads it.
     */
    private HYLivePlayerListenerAdapter mPlayListener;
    private Handler mMsgHandler;
    private HandlerThread mHandleThread;
    private HYPlayerInitParam mInitParam;
    /**
     * Ids enter through switchStream and message 821. A successful 820 result prunes the set,
     * leaving only that result's backup id.
     */
    private Set<Long> mBackupStreamIds = new HashSet<Long>();     //自动切码率时的备份流id，消息回调里用来判断是否属于本播放器
    /**
     * Stream metadata keyed by byte. It is set on stream arrive (case 102, state 1) and cleared on
     * stream stop (state 3); null means no video size is known.
     */
    private Map<Byte, Integer> mMetaDatas;
    /**
     * Created again on each start and bound to the stream id at that moment.
     */
    private HYMDataSource mDataSource;
    /**
     * Per-stream settings for auto bitrate, passed in a map to updateAllStreamParamsInAutoBitrate.
     * By default it describes an FLV stream with no codec set and no ip list or p2p map.
     */
    public static class HyAutoBitrateStreamParam
    {
        public String playUrl;
        public int codeRate;
        public int lineId;
        public List<String> flvIpList = null;
        public Map<String,String> p2pMap = null;
        public HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
        public HYConstant.CODEC_MIME_TYPE codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
    };

    /**
     * The only way to build a player, since the constructor is private. Each call starts its own
     * handler thread, so each instance needs a matching release.
     */
    public static HYLivePlayer create(HYPlayerInitParam initParam) {
        return new HYLivePlayer(initParam);
    }

    public void release() {
            YCLog.info(TAG,"release live player streamId:" + mStreamId + " isRelease:" + mIsRelease.get()  + mDescription);
            // Makes repeated calls harmless; later calls only log.
            if (mIsRelease.get()) {
                return;
            }
            mIsRelease.set(true);
            // stopPlay runs after the flag is set because it does not check that flag. Its stop
            // requests go out while the handler is still registered.
            stopPlay();
            // Removes the handler from HYMedia before its looper quits below.
            mMedia.removeMsgHandler(mMsgHandler);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            // Looper quit discards messages and runnables still in the queue, so any pending
            // listener callbacks are dropped.
            mHandleThread.quit();
    }


    public void setConfig(HYLivePlayerConfig config) {
            // The config can only change while the player is stopped and not released; otherwise
            // the call is logged and ignored. startPlay reads mConfig right away, so setConfig has
            // to come first.
            if (mIsStart.get() || mIsRelease.get()) {
                YCLog.info(TAG,"setConfig: " + config + " streamId:" + mStreamId + " isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + mDescription);
                return;
            }
            mConfig = config;
            YCLog.info(TAG,"setConfig: " + config + " streamId:" + mStreamId + mDescription);
            // init derives the stream id and pushes every setting again, so each accepted call
            // re-sends all of them.
            init();
    }

    public HYLivePlayerConfig getConfig() {
            return mConfig;
    }

    private HYLivePlayer(HYPlayerInitParam initParam) {
            // The thread is started before its looper is requested, because getLooper only returns
            // a looper for a running thread.
            mHandleThread = new HandlerThread("[HY]LivePlayer");
            mHandleThread.start();
            mMsgHandler = new Handler(mHandleThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    handle(msg);
                }
            };
            mDescription = " [HYLivePlayer@" + hashCode() +"]";
            mMedia = HYMedia.getInstance();
            mInitParam = initParam;
            // From this point HYMedia messages reach handle on the handler thread.
            mMedia.addMsgHandler(mMsgHandler);
            mAppId = mMedia.getAppId();
            // In audio mode no media player is created. Every method that uses mMediaPlayer checks
            // it for null.
            if (!mInitParam.enableAudioMode) {
                // The mime starts as none; init later sends the configured codec type through
                // updateMediaConfig.
                HYMediaConfig config = new HYMediaConfig();
                config.setString("description", mDescription);
                config.setString("mime", HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE.getType());
                config.setBoolean("hardDecode", initParam.enableHardwareDecoder);
                // viewType is compared with equals, so it must not be null.
                config.setBoolean("textureView", initParam.viewType.equals(HYConstant.PlayerViewType.TextureView));
                config.setBoolean("hevcHardDecode", initParam.enableHevcHardwareDecoder);
                config.setBoolean("VRMode", initParam.enableVRMode);
                if (initParam.enableVRMode)
                {
                    config.setObject("VRStyle", initParam.vrStyle);
                }
                // When the caller supplies a surface, it is passed in together with a flag marking
                // it as external.
                if (initParam.externalSurface != null) {
                    config.setSurface(initParam.externalSurface);
                    config.setBoolean("externalSurface", true);
                }

                //初始化播放器
                mMediaPlayer = HYMediaPlayer.create(config, new HYMediaPlayer.OnErrorListener() {
                    @Override
                    public void onError(final HYConstant.LivePlayerError error) {
                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                YCLog.info(TAG,"onError:" + error + " listener:" + mPlayListener + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onError(com.dallevex.sdk.api.HYLivePlayer.this, error);
                                }
                            }
                        });
                    }
                });
                // Render start and stop become VIDEO_RENDER_START and VIDEO_RENDER_STOP events on
                // the handler thread; the stop timeout is only logged.
                mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                    @Override
                    public void onRenderStart() {
                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                YCLog.info(TAG,"onRenderStart streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                                }
                            }
                        });
                    }

                    @Override
                    public void onRenderStop(final long timeoutInterval) {
                        mMsgHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                YCLog.info(TAG,"onRenderStop:" + timeoutInterval +" streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                                }
                            }
                        });
                    }
                });
            }

            YCLog.info(TAG, "create live player param:" + initParam + mDescription);
    }

    /**
     * Uses the stream type that init stored as the live type, with no guid, no HD bit and no extra
     * list.
     */
    public void startPlay(String playUrl) {
            startPlay(playUrl, mStreamType.getType(), 0, 0, null);
    }

    public void startPlay(String playUrl, int liveType, int guid, int nIncludeHDBit, Vector<Integer> extraList) {
            // mConfig is read here before the guards below, so setConfig must already have been
            // called.
            YCLog.info(TAG, "startPlay url: " + playUrl + " streamType:" + mConfig.getStreamType() + " streamId:" + mStreamId + mDescription);

            // A second start, or a start after release, is refused; stopPlay must run between two
            // starts.
            if (mIsStart.get() || mIsRelease.get()) {
                YCLog.error(TAG, "startPlay url isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
                return;
            }

            mPlayUrl = playUrl;
            // Same steps as startMediaPlayer: a new data source is bound to the current stream id,
            // with the app id as its group until a stream-arrive message supplies the user group.
            if (mMediaPlayer != null) {
                mDataSource = new HYMDataSource(mStreamId);
                mDataSource.setGroupId(HYMedia.getInstance().getAppId());
                mMediaPlayer.setDataSource(mDataSource);
                mMediaPlayer.start();
            }

            // The mute state travels in the p2p map under tagMute. A null map is replaced by an
            // empty one so the tag can still be added.
            Map<String, String> p2pMap = mConfig.getMap();
            if (p2pMap == null) {
                p2pMap = new HashMap<String, String>();
            }

            p2pMap.put(tagMute, mMuteAudioStream ? "1" : "0");
            // Buffering control is on only with auto bitrate: 1 when getAutoBitrate is true,
            // otherwise 0.
            int enableAudioBufferingControl = 0;
            if (mConfig.getAutoBitrate()) {
                enableAudioBufferingControl = 1;
            }
            if (extraList == null) {
                extraList = new Vector<Integer>();
            }
            // The coderate is multiplied by 1000 here, as in each other request of this class that
            // carries it: a config value of 2000 goes out as 2000000, and message 820 divides it
            // back. The url is sent as bytes in the platform default charset.
            mMedia.requestMethod(new YCMediaRequest.YCStartStream(liveType, mConfig.getAnchorUid(), mConfig.getSubSid(), mConfig.getLineId(), mPlayUrl.getBytes(), mConfig.getCoderate() * 1000, mConfig.getIpList(), p2pMap,
                    mStreamId, enableAudioBufferingControl, guid, nIncludeHDBit, extraList));
            // The flag is set only after the request is sent. isPlaying, stopPlay and
            // bindAudioStream read it.
            updatePlayFlag(true);
    }

    /**
     * Asks HYMedia for a new stream id from the current or new config and requests a switch from
     * the current stream to it; mStreamId itself is not changed here. Returns the new id, or 0
     * when there is no stream yet. A null newConfig keeps the current config.
     */
    public  long switchStream(String url, HYLivePlayerConfig newConfig)
    {
            if (0 == mStreamId) {
                YCLog.info(TAG, "switchStream failed by mStreamId is zero");
                return 0;
            }
            if (newConfig != null) {
                mConfig = newConfig;
            }
            Map<String, String> p2pMap = mConfig.getMap();
            if (p2pMap == null) {
                p2pMap = new HashMap<String, String>();
            }
            long newStreamId = mMedia.getStreamID(mConfig.getStreamType().getType(), mConfig.getAnchorUid(), mConfig.getCoderate() * 1000, p2pMap);

            int enableAudioBufferingControl = 0;
            if (mConfig.getAutoBitrate()) {
                enableAudioBufferingControl = 1;
            }
            // Pending begin times go to the new stream id and are then cleared, so each is sent
            // only once.
            if (mUIBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, newStreamId));
                mUIBeginTime = 0;
            }
            if (mBussinessBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, newStreamId));
                mBussinessBeginTime = 0;
            }
            mMedia.requestMethod(new YCMediaRequest.YCSwitchStream(newStreamId, mStreamId, mConfig.getLineId(), mConfig.getCoderate() * 1000, url, mConfig.getIpList(), p2pMap, enableAudioBufferingControl));
            // Registering the new id as a backup lets events for it pass isMyStreamId before the
            // switch result arrives.
            addBackupStreamId(newStreamId);
            return newStreamId;
    }

    /**
     * Does nothing when the stream id is zero or the map is null; the same log line covers both
     * cases.
     */
    public void updateAllStreamParamsInAutoBitrate(Map<Integer, HyAutoBitrateStreamParam> autoBitrateStreamParams) {
            if (0 == mStreamId || null == autoBitrateStreamParams) {
                YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate failed by mStreamId is zero");
                return;
            }
            mMedia.requestMethod(new YCMediaRequest.YCUpdateAutoBitrateStreams(mStreamId, autoBitrateStreamParams));
    }

    public void startPlayLinkMic(String stremName, HYConstant.LINK_MIC_TYPE liveLineType, String appSysName) {
            // The stream id comes from the stream name and replaces any id init set. It is
            // assigned before the already-started check, so even a refused call changes mStreamId.
            mStreamId = HYMedia.getInstance().generateStreamId(stremName, 0);

            //根据观众的硬解设置按streamId选择是否硬解
            Map<Integer, Integer> dynamicConfigs = new HashMap<>();
            // Keys 123 and 126 carry the hardware and HEVC hardware decoder flags as 1 or 0. This
            // request is sent even when the method returns early below.
            dynamicConfigs.put(123, (mInitParam.enableHardwareDecoder ? 1 : 0));
            dynamicConfigs.put(126, (mInitParam.enableHevcHardwareDecoder ? 1 : 0));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, dynamicConfigs, mStreamId));

            YCLog.info(TAG, "startPlayLinkMic streamName: " + stremName + " LINK_MIC_TYPE: " + liveLineType + " streamId:" + mStreamId + " Description:" + mDescription);

            //已经start了则不处理
            if (mIsStart.get()) {
                YCLog.info(TAG, "startPlayLinkMic already start streamId:" + mStreamId + " Description:" + mDescription);
                return;
            }

            //指定登陆方式
            Map<Integer, Integer> configs = new HashMap<>();
            // The second request repeats both decoder flags and adds the config's login model
            // under key 0, so mConfig must be set before this call.
            configs.put(0, mConfig.getLoginModel());
            configs.put(123, (mInitParam.enableHardwareDecoder ? 1 : 0));
            configs.put(126, (mInitParam.enableHevcHardwareDecoder ? 1 : 0));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configs, mStreamId));

            // Runs after mStreamId is assigned, because the data source is built from it.
            startMediaPlayer();

            // Marking the type HY_PRIVATE makes stopPlay send stop-subscribe and leave instead of
            // a plain stop.
            mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
            mStreamName = stremName;
            mType = liveLineType;
            // The start request takes a map from stream name to stream id, which here has one
            // entry.
            Map<String, Long> channalNameUids = new HashMap<>();
            channalNameUids.put(stremName, mStreamId);
            mAppSysName = appSysName;
            // A null system name is sent as an empty string.
            if (mAppSysName == null) {
                mAppSysName = "";
            }
            // Sends mSid as set by setSid, or 0 if it was never set.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(mSid, channalNameUids, mType.getValue(), mConfig.getCoderate() * 1000, mConfig.getClientType(), mAppSysName));
            updatePlayFlag(true);
    }

    /**
     * Does nothing unless the player is started. The flag is cleared first, then the stop request
     * is chosen by stream type, and finally the video player is stopped.
     */
    public void stopPlay() {
            YCLog.info(TAG, "stopPlay url:" + mPlayUrl + " state:" + mIsStart + " mStreamType:" + mStreamType + " mStreamId:" + mStreamId + mDescription);

            if (mIsStart.get()) {
                updatePlayFlag(false);

                if (!mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                    mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
                } else if (mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                    // For HY_PRIVATE streams the video subscription is stopped before the stream
                    // is left; both requests use the current app id.
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSubscribeVideo(HYMedia.getInstance().getAppId(), mStreamId));
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveStream(HYMedia.getInstance().getAppId(), mStreamId, mStreamName));
                }

                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
            }
    }

    /**
     * Only logs: no request is sent and no state changes.
     */
    public void pause() {
            YCLog.info(TAG, "pause url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    /**
     * Like pause, this only logs.
     */
    public void resume() {
            YCLog.info(TAG, "resume url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    /**
     * Ignored in audio mode and after release.
     */
    public void addVideoView(Context context, HYMVideoLayout videoLayout) {
            YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

            if (mMediaPlayer != null && !mIsRelease.get()) {
                mMediaPlayer.addVideoLayout(context, videoLayout);
            }
    }

    public void removeVideoView(HYMVideoLayout videolayout) {
            YCLog.info(TAG, "removeVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

            if (mMediaPlayer != null && !mIsRelease.get()) {
                mMediaPlayer.removeVideoLayout(videolayout);
            }
    }

    /**
     * The listener is handed to the video player. In audio mode, or after release, it is never
     * passed on from here.
     */
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener screenshotListener) {
            YCLog.info(TAG, "getScreenshot streamId:" + mStreamId + " isRelease:" + mIsRelease.get() +  mDescription);

            if (mMediaPlayer != null && !mIsRelease.get()) {
                mMediaPlayer.getScreenshot(screenshotListener);
            }
    }

    public void setVideoScaleMode(HYMVideoLayout videoLayout, HYConstant.ScaleMode scaleMode) {
            YCLog.info(TAG, "setVideoScaleMode layout:" + videoLayout +" mode:" + scaleMode + " streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
            if (mMediaPlayer != null && !mIsRelease.get()) {
                mMediaPlayer.setVideoScaleMode(videoLayout, scaleMode);
            }
    }

    /**
     * Key 220 carries the token for the current stream id, which is sent as is even while it is
     * still 0.
     */
    public void updateP2PToken(String token) {
            Map<Integer, String> configs = new HashMap<>();
            configs.put(220, token);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetP2PConfigs(mAppId, mStreamId, configs));
    }

    /**
     * Only stores beginTime. The next init or switchStream sends it with true as the flag.
     */
    public void setOnUiBegin(boolean pvFlag, long beginTime) {
            YCLog.info(TAG, "setOnUiBegin:" + beginTime);
            mUIBeginTime = beginTime;

    }

    /**
     * Like setOnUiBegin, the value is stored until the next init or switchStream sends it.
     */
    public void setBusinessBeginTime(long businessBeginTime) {
            YCLog.info(TAG, "setBusinessBeginTime:" + businessBeginTime);
            mBussinessBeginTime = businessBeginTime;
    }

    //监听器在消息线程中设置
    public void setPlayerListener(final HYLivePlayerListenerAdapter listener) {
            YCLog.info(TAG, "setPlayerListener listener:" + listener);
            // Events handled before this runnable runs still see the previous listener.
            mMsgHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.info(TAG, "handle setPlayerListener listener:" + listener);
                    mPlayListener = listener;
                }
            });
    }

    /*
    展示双目屏幕
     */
    public void setUseDoubleScreen(boolean useDoubleScreen) {
            YCLog.info(TAG, "setUseDoubleScreen:" + useDoubleScreen + mDescription);

            if (mMediaPlayer != null) {
                mMediaPlayer.setUseDoubleScreen(useDoubleScreen);
            }
    }

    /*
    小行星效果处理
     */
    public void setUseAsteroid(boolean asteroid) {
            YCLog.info(TAG, "setUseAsteroid:" + asteroid + mDescription);

            if (mMediaPlayer != null) {
                mMediaPlayer.setUseAsteroid(asteroid);
            }
    }

    /**
     * Passed straight to the video player; nothing happens in audio mode.
     */
    public void setRotate(float x, float y, float z) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setRotate(x, y, z);
            }
    }

    public void setScale(float scale) {
            YCLog.info(TAG, "setScale:" + scale + mDescription);

            if (mMediaPlayer != null) {
                mMediaPlayer.setScale(scale);
            }
    }

    void setStreamName(String streamName) {
            mStreamName = streamName;
    }

    /**
     * Package-private. Changing the id changes which messages handle accepts and which stream
     * later requests target.
     */
    void setStreamId(long streamId) {
            mStreamId = streamId;
    }

    long getStreamId() {
            return mStreamId;
    }

    public int getSpeakVolume() {
            return mSpeakeVolume;
}

    void setAppSysName(String appSysName) {
        mAppSysName = appSysName;
    }

    /**
     * The resolution is packed into one int, with width in the upper 16 bits and height in the
     * lower 16. For example, 0x07800438 gives 1920 here and 1080 in getVideoHeight. The shift
     * binds tighter than &, so the mask applies after the shift. Returns 0 when there is no
     * metadata or no resolution entry.
     */
    public int getVideoWidth() {
        if (mMetaDatas != null && mMetaDatas.get((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null) {
            return  mMetaDatas.get((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) >> 16 & 0xFFFF;
        }
        return 0;
    }

    /**
     * Lower 16 bits of the same packed value, or 0 when there is no metadata or no resolution
     * entry.
     */
    public int getVideoHeight() {
        if (mMetaDatas != null && mMetaDatas.get((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null) {
            return mMetaDatas.get((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) & 0xFFFF;
        }
        return 0;
    }

    public String getStreamName() {
            return mStreamName;
    }

    public long getSpeakerId() {
            return mSpeakerId;
    }

    public void setSid(long sid) {
            mSid = sid;
    }

    /**
     * Package-private. The start methods call it with true and stopPlay with false.
     */
    void updatePlayFlag(boolean start) {
            mIsStart.set(start);
    }

    public boolean isPlaying()
    {
            return mIsStart.get();
    }

    /* 设置主播音量*/
    public void setVoiceVolume(int volume) {
            YCLog.info(TAG, "setVoiceVolume, volume:  " + volume + mDescription);
            // Sent for the current stream id without checking whether the player is started or the
            // id is non-zero.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(mStreamId,volume));
    }

    /**
     * This and the following listener setters hand the listener to the video player and do nothing
     * in audio mode. Unlike the view methods, they don't check the release flag.
     */
    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
            YCLog.info(TAG, "setVideoSizeListener listener:" + listener + mDescription);
            if (mMediaPlayer != null) {
                mMediaPlayer.setVideoSizeListener(listener);
            }
    }

    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
            YCLog.info(TAG, "setSeiDataListener listener:" + listener + mDescription);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSeiDataListener(listener);
            }
    }

    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
            YCLog.info(TAG, "setMonitorListener listener:" + listener + mDescription);
            if (mMediaPlayer != null) {
                mMediaPlayer.setMonitorListener(listener);
            }
    }

    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
            YCLog.info(TAG, "setVideoFormatListener listener:" + listener + mDescription);
            if (mMediaPlayer != null) {
                mMediaPlayer.setVideoFormatListener(listener);
            }
    }

    /**
     * Ties this stream to the other player's stream only while this player is started. The other
     * player's id is used as is, and livePlayer must not be null.
     */
    public void bindAudioStream(HYLivePlayer livePlayer) {
            YCLog.info(TAG, "bindAudioStream isStart:" + mIsStart.get() + " streamId:" + mStreamId +  " livePlayer:" + livePlayer + " audioStreamId:" + livePlayer.getStreamId() + mDescription);
            if (mIsStart.get()) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCTieAVStream(mStreamId, livePlayer.getStreamId()));
            }
    }

    //还未拿到主讲人时只记录静音状态，主讲人到达后再设置
    public void setMute(boolean isMute) {
            YCLog.info(TAG, "setMute with StreamId: " + mStreamId + " mute: " + isMute + mDescription);
            mMuteAudioStream = isMute;
            // The request targets the stream id, not the speaker. mSpeakerId only decides whether
            // the request is sent now.
            if (mSpeakerId > 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, isMute ? 1 : 0));
            }
            else
            {
                YCLog.info(TAG, "setMute fail");
            }
    }

    /*
    录制
     */
    //event 事件点
    //duration 录制时长
    //path 录制文件存放路径
    public void startRecord(long event, long duration, String path) {

        // Recording is anchored at the current render PTS. A PTS of 0, which also covers a zero
        // stream id, cancels the request.
        long videoRenderPts = getVideoRenderPts();

        YCLog.info(TAG,"startRecord StreamId: " + mStreamId + " videoRenderPts: " + videoRenderPts + mDescription);
        if (videoRenderPts == 0) {return;}

        // The long values are cast to int, which keeps only their low 32 bits.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartRecord((int)videoRenderPts, (int)event, (int)duration, path, mStreamId));
    }

    /**
     * Sends a query and returns whatever value the same request object holds once requestMethod
     * returns.
     */
    public long getRecordCatchDuration() {
        YCMediaRequest.YCGetRecordParams requestParams = new YCMediaRequest.YCGetRecordParams(mStreamId, YCMediaRequest.YCGetRecordParams.ParamsType.E_VOD_GET_CATCH_DURATION);
        HYMedia.getInstance().requestMethod(requestParams);
        return requestParams.getParam();
    }
    /**
     * Returns 0 when there is no stream id. With hardware decoding the PTS comes from the media
     * player, and 0 is returned when there is no media player.
     */
    public long getVideoRenderPts() {
        if (mStreamId == 0) {
            YCLog.error(TAG, "getVideoRenderPts with invalid streamId, " + mDescription);
            return 0;
        }
        if (mInitParam.enableHardwareDecoder) {
           return mMediaPlayer != null ? mMediaPlayer.getRendrPTS() : 0;
        }else {
            return mMedia.getVideoRenderPts(mStreamId);
        }
    }

    /**
     * Package-private. It must run after mStreamId is set, because the new data source is bound to
     * it; it does nothing in audio mode.
     */
    void startMediaPlayer() {
        if (mMediaPlayer != null) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }
    /**
     * Called only from setConfig. For types other than HY_PRIVATE it derives the stream id and
     * sends per-stream settings; for HY_PRIVATE the id comes later from startPlayLinkMic. Both
     * kinds get the global configs and the video player settings.
     */
    private void init() {
            if (mConfig.getStreamType() != HYConstant.STREAM_MODE_TYPE.HY_PRIVATE) {
                // The id is derived from the stream type, the anchor uid, the coderate times 1000
                // and the p2p map.
                mStreamId = mMedia.getStreamID(mConfig.getStreamType().getType(), mConfig.getAnchorUid(), mConfig.getCoderate() * 1000, mConfig.getMap());
                Map<Integer, Integer> configs = new HashMap<>();
                configs.put(123, (mInitParam.enableHardwareDecoder ? 1 : 0));
                configs.put(126, (mInitParam.enableHevcHardwareDecoder ? 1 : 0));
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configs, mStreamId));

                if (mUIBeginTime != 0) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, mStreamId));
                    mUIBeginTime = 0;
                }

                if (mBussinessBeginTime != 0) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));
                    mBussinessBeginTime = 0;
                }

                // Recorder settings are sent only when a cache directory is given.
                if (!TextUtils.isEmpty(mConfig.getRecorderCacheDir())) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetRecorderConfigs(mConfig.getRecorderCacheDir(), mConfig.getMaxRecordSeconds(), mStreamId));
                }
            }

            mStreamType = mConfig.getStreamType();
            // Must run before the map below is built, because it may replace the login model and
            // buffer sizes that are read for keys 0, 106 and 202.
            checkPlayModeByDymConifg();
            Map<Integer, Integer> configs = new HashMap<>();
            // Keys 1211 and 1212 both take the decoded-callback flag. This request carries only
            // the app id, not a stream id.
            configs.put(1211, (mConfig.isDecodedCallback() ? 1 : 0));
            configs.put(1212, (mConfig.isDecodedCallback() ? 1 : 0));
            configs.put(106, mConfig.getVideoMinBuffer());
            configs.put(202, mConfig.getAudioMinBuffer());
            configs.put(0, mConfig.getLoginModel());
            configs.put(111, (mConfig.isAutoSubscribe() ? 1 : 0));
            configs.put(1500, (mConfig.isEnableDecoderLowDelayMode() ? 1 : 0));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, configs));
            // The config's codec type becomes the video player's mime, replacing the none set in
            // the constructor.
            if (mMediaPlayer != null) {
                HYMediaConfig config = new HYMediaConfig();
                config.setString("mime", mConfig.getCodecType().getType());
                config.setBoolean("resetHardDecoderIfSizeChanged", mConfig.isReSetDecoderIfSizeChanged());
                config.setBoolean("decode_lowdelay_mode", mConfig.isEnableDecoderLowDelayMode());
                mMediaPlayer.updateMediaConfig(config);
                mMediaPlayer.enableVideoRender(mConfig.isEnableVideoRender());
            }
    }

    /**
     * Dispatches each HYMedia message on the handler thread. Most cases accept a message when its
     * stream id is this player's or a backup (isMyStreamId). Cases 101, 102, 103, 202, 216, 408,
     * 820, 821, 1103 and 1104 need the current id exactly, 405 matches the speaker uid, 807 is not
     * filtered and 214 only logs.
     */
    public void handle(Message msg){
            switch (msg.what) {
                case 804: { //流延迟上报
                    YCMessage.HYStreamDelay info = (YCMessage.HYStreamDelay) msg.obj;
                        if(isMyStreamId(info.streamId)) {
                            if (mPlayListener != null) {
                                mPlayListener.onHYStreamDelayReport(info.notifys);
                            }
                        }
                    break;
                }
                case 801: { //视频阶段耗时
                    YCMessage.VideoStageTime info = (YCMessage.VideoStageTime) msg.obj;
                    if(isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onVideoStageTime(info.videoStage, info.timestamp);
                        }
                    }
                    break;
                }
                case 503: { //设置vp列表结果
                    YCMessage.SetVpListResult info = (YCMessage.SetVpListResult) msg.obj;
                    if(isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onSetVpListResult(info.status, info.streamName);
                        }
                        YCLog.info(TAG,"onSetVpListResult streamId:" + mStreamId + " streamName:" + info.streamName + " status:" + info.status + mDescription);
                    }
                    break;
                }
                case 101: { //视频连接状态
                    YCMessage.VideoLinkInfo info = (YCMessage.VideoLinkInfo) msg.obj;
                    if(mStreamId == info.streamID) {
                        HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;
                        // States 0 to 3 map to link events. States above 3 send no event because
                        // of the state check below.
                        switch (info.state) {
                            case 0: {
                                eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT;
                                break;
                            }
                            case 1: {
                                eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED;
                                // On connect, the ip and port are reported before the CONNECTED
                                // event.
                                if(null != mPlayListener ){
                                    mPlayListener.onVideoLinkInfoNotify(info.ip,info.port);
                                    YCLog.info(TAG,"onVideoLinkInfoNotity, state: "+ info.state + ", ip:" + info.ip + ", port:" + (int) info.port);
                                }
                                break;
                            }
                            case 2: {
                                eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_DISCONNECTED;
                                break;
                            }
                            case 3: {
                                eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_SERVER_REJECT;
                                break;
                            }
                        }
                        if (null != mPlayListener && info.state <= 3) {
                            mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, eventType);
                        }
                    }
                    break;
                }
                case 117: { //p2p统计信息
                    YCMessage.VideoP2PStatInfo videoP2PStatInfo = (YCMessage.VideoP2PStatInfo) msg.obj;
                    if(isMyStreamId(videoP2PStatInfo.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onVideoP2PStatInfo(videoP2PStatInfo.appId, videoP2PStatInfo.lineId, videoP2PStatInfo.codecType, videoP2PStatInfo.anchorId, videoP2PStatInfo.retCode, videoP2PStatInfo.codeRate, videoP2PStatInfo.hardDecode, videoP2PStatInfo.tsdbSumMap, videoP2PStatInfo.tsdbCntMap, videoP2PStatInfo.statMap, videoP2PStatInfo.tsdbMsgMap);
                        }
                    }
                    break;
                }
                case 102: { //视频流状态
                    YCMessage.VideoStreamInfo info = (YCMessage.VideoStreamInfo) msg.obj;
                    if (mStreamId == info.streamId) {
                        switch (info.state) {
                            case 1: {
                                YCLog.info(TAG,"onPlayEvent:" + HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE + mDescription);
                                // The metadata is stored even without a data source, so the size
                                // getters work in audio mode too. In that case the break below
                                // skips the arrive event.
                                mMetaDatas = info.metaDatas;
                                if (mDataSource == null) {
                                    break;
                                }
                                // The data source's group switches from the app id to the user
                                // group id carried by the message.
                                mDataSource.setGroupId(info.userGroupId);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE);
                                }
                                break;
                            }
                            case 2: {
                                YCLog.info(TAG,"onPlayEvent:" + HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
                                }
                                break;
                            }
                            case 3: {
                                YCLog.info(TAG,"onPlayEvent:" + HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP);
                                }
                                // Cleared only after the stop event, so a listener that queries
                                // the size during the callback still gets it.
                                mMetaDatas = null;
                                break;
                            }
                            case 4: {
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.STREAM_BROKEN_NOTIFY);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 126: { //首帧渲染
                    YCMessage.FirstFrameRenderNotify info = (YCMessage.FirstFrameRenderNotify) msg.obj;
                    // This is the same VIDEO_RENDER_START event that the video player's
                    // onRenderStart sends.
                    if (isMyStreamId(info.streamId) && mPlayListener != null) {
                        mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                    }
                    break;
                }
                case 103: { //视频渲染状态
                    YCMessage.VideoRenderInfo info = (YCMessage.VideoRenderInfo) msg.obj;
                    if (mStreamId == info.streamId) {
                        switch (info.state) {
                            // Only state 1 is handled, and it is reported as VIDEO_RENDER_STOP.
                            case 1: {
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 111: { //丢帧通知
                    YCMessage.VideoFrameLossInfo info = (YCMessage.VideoFrameLossInfo) msg.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onVideoFrameLossNotify(info.duration, info.frameRate, info.playCnt, info.netLossCnt, info.discardCnt, info.rawFrameEmptyCnt);
                        }
                    }
                    break;
                }
                case 110: { //解码慢通知
                    YCMessage.VideoDecodeSlowInfo info = (YCMessage.VideoDecodeSlowInfo) msg.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onVideoDecodeSlowNotify(info.bitRate, info.frameRate, info.decodeRate, info.width, info.height);
                        }
                    }
                    break;
                }
                case 400: { //不支持的解码方式
                    YCMessage.VideoNoHardDecodeInfo info = (YCMessage.VideoNoHardDecodeInfo) msg.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            // For codec 2002 the HEVC hardware flag decides the error, and for
                            // other codecs the general hardware flag does; true picks the hardware
                            // variant.
                            if (info.codecType == 2002/*h265*/) {
                                if (info.hwHevcDecode) {
                                    mPlayListener.onError(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerError.HARD_HEVC_DECODE_NOSUPPORT);
                                } else {
                                    mPlayListener.onError(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerError.SOFT_HEVC_DECODE_NOSUPPORT);
                                }
                            } else {
                                if (info.hwDecode) {
                                    mPlayListener.onError(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerError.HARD_DECODE_NOSUPPORT);
                                } else {
                                    mPlayListener.onError(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerError.SOFT_DECODE_NOSUPPORT);
                                }
                            }
                        }
                    }
                    break;
                }
                case 109: { //无视频流
                    YCMessage.NoVideoInfo info = (YCMessage.NoVideoInfo) msg.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onNoVideoInfo(info.reason);
                        }
                    }
                    break;
                }
                case 202: { //音频主讲人状态
                    YCMessage.AudioSpeakerInfo info = (YCMessage.AudioSpeakerInfo) msg.obj;
                    if (mStreamId == info.streamId) {
                        switch (info.state) {
                            case 1: {
                                // Once the speaker is recorded, setMute acts directly, and the
                                // stored mute state is sent right away.
                                mSpeakerId = info.uid;
                                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mMuteAudioStream ? 1 : 0));
                                YCLog.info(TAG,"onPlayEvent:" + HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE + " streamId:" + mStreamId + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE);
                                }
                                break;
                            }
                            case 2: {
                                YCLog.info(TAG,"onPlayEvent:" + HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP + " streamId:" + mStreamId + mDescription);
                                if (mPlayListener != null) {
                                    mPlayListener.onPlayEvent(com.dallevex.sdk.api.HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 216: { //音频渲染音量
                    YCMessage.AudioRenderVolumeInfo voolumeInfo = (YCMessage.AudioRenderVolumeInfo) msg.obj;
                    if (mStreamId == voolumeInfo.streamId) {
                        // The volume is kept for getSpeakVolume even without a listener, and it is
                        // reported with the speaker id known so far.
                        mSpeakeVolume = voolumeInfo.volume;
                        if (mPlayListener != null) {
                            mPlayListener.onVoiceRenderVolume(mSpeakerId, voolumeInfo.volume);
                        }
                    }
                    break;
                }
                case 204: { //音量通知
                    YCMessage.AudioVolumeInfo voolumeInfo = (YCMessage.AudioVolumeInfo) msg.obj;
                    if (isMyStreamId(voolumeInfo.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onAudioRenderVolume(voolumeInfo.uid, voolumeInfo.volume);
                        }
                    }
                    break;
                }
                case 214: { //无可用vp
                    YCLog.info(TAG,"onNoAvailableVPInfo: " + mDescription);
                    break;
                }
                case 108: { //视频码率帧率
                    YCMessage.VideoMetaInfo info = (YCMessage.VideoMetaInfo) msg.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mPlayListener != null && null != mPlayListener) {
                            mPlayListener.onVideoMetaInfoNotify(info.bitRate, info.frameRate);
                        }
                    }
                    break;
                }
                case 408: { //cdn流量
                    YCMessage.CdnFlow cdnFlow = (YCMessage.CdnFlow) msg.obj;
                    if (mStreamId == cdnFlow.streamId) {
                        if (mPlayListener != null && null != mPlayListener) {
                            mPlayListener.onCdnRate(cdnFlow.publishId, cdnFlow.flvId, cdnFlow.type, cdnFlow.dataRate);
                        }
                    }
                    break;
                }
                case 405: { //视频编码类型
                    YCMessage.CodeTypeInfo codeTypeInfo = (YCMessage.CodeTypeInfo) msg.obj;
                    // Matched by the speaker's uid, so nothing passes while mSpeakerId is still 0
                    // unless the message uid is also 0.
                    if (mSpeakerId == codeTypeInfo.uid) {
                        if (mPlayListener != null && null !=mPlayListener) {
                            mPlayListener.onVideoCodeType(codeTypeInfo.codeType);
                        }
                    }
                    break;
                }
                case 123: { //观众端统计
                    YCMessage.VideoViewerStatInfo videoViewerStatInfo = (YCMessage.VideoViewerStatInfo) msg.obj;
                    if (isMyStreamId(videoViewerStatInfo.streamID)) {
                        if (mPlayListener != null && null !=mPlayListener) {
                            mPlayListener.onVideoViewerStat(videoViewerStatInfo.uid, videoViewerStatInfo.statMap, videoViewerStatInfo.streamMap, videoViewerStatInfo.streamName, videoViewerStatInfo.streamHost, videoViewerStatInfo.mBitRate, videoViewerStatInfo.timeInterval, videoViewerStatInfo.streamUrl);
                        }
                    }
                    break;
                }
                case 404: { //flv over http 连接状态
                    YCMessage.FlvOverHttpLinkStatus flvHttpStateInfo = (YCMessage.FlvOverHttpLinkStatus) msg.obj;
                    if (isMyStreamId(flvHttpStateInfo.streamId)) {
                        if (mPlayListener != null && null !=mPlayListener) {
                            mPlayListener.onFlvOverHttpStatus(flvHttpStateInfo.publishId, flvHttpStateInfo.flvId, flvHttpStateInfo.status, flvHttpStateInfo.httpCode, flvHttpStateInfo.addr, flvHttpStateInfo.rtt);
                        }
                    }
                    break;
                }
                case 806: { //混音各uid音量
                    YCMessage.MixAudioVolume mixAudioVolume = (YCMessage.MixAudioVolume) msg.obj;
                    if (isMyStreamId(mixAudioVolume.streamId)) {
                        if (mPlayListener != null) {
                            mPlayListener.onMixAudioVolume(mixAudioVolume.mpUidsVolume);
                        }
                    }
                    break;
                }
                case 807: { //传输耗时信息
                    YCMessage.TransTimeInfo transTimeInfo = (YCMessage.TransTimeInfo) msg.obj;
                    // No stream filter applies, so every player with a listener passes this
                    // message on.
                    if (mPlayListener != null) {
                        mPlayListener.onTransTimeInfo(transTimeInfo.frameId, transTimeInfo.timeInfos);
                    }
                    break;
                }
                case 820:  //切换码率
                {
                    YCMessage.SwitchStreamResult result = (YCMessage.SwitchStreamResult) msg.obj;
                    if(mStreamId != result.targetStreamId) {
                        break;
                    }
                    YCLog.info(TAG, "onSwitchStreamResult: targetStreamId: " + result.targetStreamId + " backupStreamId " + result.backupStreamId +" result " + result.result + " errCode "+ result.errCode + " autoRate " + result.autoBitrate);
                    // autoBitrate is 1 for automatic switches. Only a successful automatic switch
                    // copies the new rate, line, p2p map, ip list and codec into the config, so a
                    // later switchStream reads them.
                    boolean autoBitrate = (result.autoBitrate == 1);
                    if (result.result && autoBitrate) {
                        //切换成功后设置新流参数,由于是自动切换，之前就已经选好码率，所以需要更新这个码率
                        if (null != mConfig) {
                            // Divides by 1000 to undo the multiplication applied on send: 4000000
                            // becomes 4000.
                            mConfig.setCoderate(result.currentBitrate / 1000);
                            mConfig.setLineId(result.lineId);
                            mConfig.setMap(result.p2pMap);
                            List<String> ipList =  stringToList(result.flvIpList);
                            mConfig.setIpList(ipList);
                            // Codec 0 maps to H264 and 1 to H265; any other value leaves the codec
                            // unchanged.
                            switch (result.codecType) {
                                case 0:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
                                    break;
                                case 1:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265);
                                    break;
                            }
                        }
                    }

                    // Any success, automatic or not, drops every backup id except the one the
                    // result names.
                    if (result.result) {
                        removeAllBackupStream(result.backupStreamId);
                    }
                    if (mPlayListener != null) {
                        // The listener receives the current bitrate divided by 1000.
                        mPlayListener.onSwitchStreamResult(this, result.result, YCMessage.SwitchStreamResult.ErrorCode.valueOf(result.errCode), autoBitrate, result.currentBitrate / 1000);
                    }
                    break;
                }
                case 821: { //开始自动播放切换码率
                    YCMessage.OnStartAutoBitrateSwitch msgSwitch = (YCMessage.OnStartAutoBitrateSwitch) msg.obj;
                    if (mStreamId != msgSwitch.targetStreamId) {
                        break;
                    }
                    // The backup id is added before the listener hears of the switch, so events
                    // for that stream already count as this player's.
                    addBackupStreamId(msgSwitch.backupStreamId);
                    YCLog.info(TAG, "onStartAutoStreamSwitch: targetStreamId: " + msgSwitch.targetStreamId + " backupStreamId " + msgSwitch.backupStreamId + " formerRate " + msgSwitch.formerBitrate + " curRate " + msgSwitch.currentBitrate);
                    if (mPlayListener != null) {
                        mPlayListener.onStartAutoStreamSwitch(this, msgSwitch.formerBitrate / 1000, msgSwitch.currentBitrate / 1000);
                    }
                    break;
                }
                // 解码后的音频数据通知
                case 606:{
                    YCMessage.DecodedAudioData audioData = (YCMessage.DecodedAudioData) msg.obj;
                    if(isMyStreamId(audioData.streamId)){
                        if(mPlayListener != null){
                            mPlayListener.onDecodedAudioData(audioData.sampleRate,audioData.channels,audioData.bitsPerSample,audioData.data);
                        }
                        // Released after the listener returns, and only for messages from this
                        // player's streams.
                        audioData.release();
                    }
                    break;
                }

                // 解码后的视频数据通知
                case 605:{
                    YCMessage.DecodedVideoData videoData = (YCMessage.DecodedVideoData) msg.obj;
                    if(isMyStreamId(videoData.streamId)){
                        if(mPlayListener != null){
                            mPlayListener.onDecodedVideoData(videoData);
                        }
                        videoData.release();
                    }
                    break;
                }
                case 1103:{ //录制状态
                    YCMessage.RecorderStatus status = (YCMessage.RecorderStatus)msg.obj;

                    if(mStreamId== status.streamId){

                        if(mPlayListener!=null){
                            mPlayListener.onRecorderStatus(status.level,status.status,status.param1,status.param2);
                        }
                    }
                    break;
                }
                case 1104:{ //录制结果
                    YCMessage.RecorderRecord record = (YCMessage.RecorderRecord)msg.obj;

                    if(mStreamId== record.streamId){
                        if(mPlayListener!=null){
                            mPlayListener.onRecorderRecord(record.status,record.path,record.duration);
                        }
                    }
                    break;
                }
                default:
                    break;
        }
    }

    /**
     * Splits on commas: "a,b," gives [a, b] and "" gives an empty list. A comma at index 0 is not
     * treated as a separator, so ",a" is kept whole as one entry.
     */
    private List<String> stringToList(String str){
        List<String> ipList=new ArrayList<>();
        while (str.length()>0){
            int endIndex=0;
            String s;
            endIndex=str.indexOf(",");
            if(endIndex>0){
                s=str.substring(0,endIndex);
                ipList.add(s);
                str=str.substring(endIndex+1,str.length());
            }else {
                s=str;
                ipList.add(s);
                break;
            }
        }
        return ipList;
    }

    private void addBackupStreamId(long newStreamId)
    {
        // This is a set, so adding an id twice leaves the logged size unchanged.
        mBackupStreamIds.add(newStreamId);
        YCLog.info(TAG,"addBackupStreamId target stream " + mStreamId + " has " + mBackupStreamIds.size() +  " backupstreams");
    }

    /**
     * Keeps only excludeId; if excludeId is not in the set, the set ends up empty.
     */
    private void removeAllBackupStream(long excludeId)
    {
        Iterator<Long> ite = mBackupStreamIds.iterator();
        while (ite.hasNext()) {
            long id = ite.next();
            if (id != excludeId) {
                ite.remove();
            }
        }
        YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId + " has " + mBackupStreamIds.size() +  " backupstreams");
    }

    /**
     * True for the current stream id or any id in the backup set; each backup hit is logged.
     */
    private boolean isMyStreamId(long id)
    {
        if (mStreamId == id) {
            return true;
        }
        if (mBackupStreamIds.contains(id)) {
            YCLog.info(TAG,"backupstreams has id " + id);
            return true;
        }
        return false;
    }

    /**
     * One parsed entry of the PlayModeUid setting.
     */
    private class PlayModeParam{
        public long uid;
        public int loginModle;
        public int videoMinBuffer;
        public int audioMinBuffer;
    };

    /**
     * Overrides the login model and minimum buffers for the current anchor from the PlayModeUid
     * SDK setting. Entries are split by commas and fields by dashes; entries without exactly four
     * fields are skipped, and a later entry for the same uid wins. Example:
     * "10-2-300-200,20-1-500-400" with anchor 20 sets login 1, video 500 and audio 400.
     */
    private void checkPlayModeByDymConifg(){
        try{
            String playModeUid = HYMedia.getInstance().getSdkConfig("PlayModeUid");//格式如 uid1-loginmodel1-videoMinBuffer1-audioMinBuffer1,uid2-loginmodel2-videoMinBuffer2-audioMinBuffer2
            if(playModeUid == null || playModeUid.isEmpty()){
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }
            String[] playModeConfig = playModeUid.split(",");
            YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid() + " content:" + playModeUid + "length:" + playModeConfig.length);
            if(playModeConfig.length == 0){
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }else{
                Map<Long, PlayModeParam> paramMap = new HashMap<Long, PlayModeParam>();
                for(int i = 0;i < playModeConfig.length;i++) {
                    String[] playerModeUidCfg = playModeConfig[i].split("-");
                    YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid() + " content:" + playModeConfig[i] + "length:" + playerModeUidCfg.length);
                    if (playerModeUidCfg.length == 4) {
                        // A non-number in any field throws, and the catch below drops the whole
                        // setting, so no override is applied even for the valid entries.
                        Long uid = Long.parseLong(playerModeUidCfg[0]);
                        PlayModeParam param = new PlayModeParam();
                        param.loginModle = Integer.parseInt(playerModeUidCfg[1]);
                        param.videoMinBuffer = Integer.parseInt(playerModeUidCfg[2]);
                        param.audioMinBuffer = Integer.parseInt(playerModeUidCfg[3]);
                        paramMap.put(uid, param);
                        YCLog.info(TAG, "find one playmode dym config, uid：" + uid + " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer + " audioMinBuffer:" + param.audioMinBuffer);
                    }
                }
                if(paramMap.containsKey(mConfig.getAnchorUid())){
                    PlayModeParam param = paramMap.get(mConfig.getAnchorUid());
                    mConfig.setLoginModel(param.loginModle);
                    mConfig.setVideoMinBuffer(param.videoMinBuffer);
                    mConfig.setAudioMinBuffer(param.audioMinBuffer);
                    YCLog.info(TAG, "use playmode dym config, uid：" + mConfig.getAnchorUid() + " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer + " audioMinBuffer:" + param.audioMinBuffer);
                }
            }

        }catch (Exception e){
            YCLog.info(TAG, "Parse dym config error, uid：" + mConfig.getAnchorUid());
        }
    }
}

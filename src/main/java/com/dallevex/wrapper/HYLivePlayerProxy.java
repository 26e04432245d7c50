/*
 * Wraps one live-stream player from the SDK behind a room-based API. A room is joined through the
 * shared HYStreamManager singleton, which turns stream info into a play URL and line id. Each
 * resolved URL goes to internalStartPlayUrl, which creates the player if needed, configures it and
 * starts it. The player, the saved context, layout, anchor, URL and line, and the decode flags are
 * guarded by mPlayerLock, because stream-manager callbacks, player callbacks and the main-thread
 * restart runnable all reach them. On a player error or a non-zero transport status, the player is
 * torn down and the saved URL is replayed one second later.
 */
package com.dallevex.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.streamManage.SMObject;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.Map;
import java.util.Set;

/**
 * 使用方法:
 *          1. new HYLivePlayerProxy();
 *          2. 调用setVideoLayout 设置播放画布
 *          3. startPlayWithStreamInfo/startPlay 观众进入直播间
 *          4. leave 离开直播间
 */

public class HYLivePlayerProxy {

    private final String TAG = "LivePlayerProxy";
    /**
     * Guards mLivePlayer and every saved value; each method that touches them takes it, or is only
     * called while it is held.
     */
    private final Object mPlayerLock = new Object();
    /**
     * Set by the first player error and read only when a player is created, so every later player
     * is built with hardware and HEVC hardware decoding off; no code here clears it, not even
     * leave.
     */
    private boolean mIsHardDecodeError = false;
    /**
     * Takes effect only for a player created after it is set, since createLivePlayer reads it only
     * when mLivePlayer is null.
     */
    private boolean mIsHardDecodeEnable = false;


    // 流错误时的回调使用
    private long mAnchorId;
    /**
     * Last URL handed to the player, which reStartPlayUrl replays; destroyLivePlayer nulls it so a
     * later restart stops at the null check.
     */
    private String mUrl;
    /**
     * Unlike the other saved values, it is not cleared by destroyLivePlayer; the next start
     * overwrites it.
     */
    private int mLineId;
    private Context mContext;
    /**
     * Saved only by internalSetVideoLayout when a player exists and the layout is non-null, so a
     * restart can reattach the same view.
     */
    private HYMVideoLayout mVideoLayout;

    private HYStreamManager mStreamManager    = null;  //  HYStreamManager(拉流预加载)

    /**
     * Zero means no room: join refuses a new room while it is positive, and leave resets it to
     * zero.
     */
    private long mRoomId;     //  房间号

    private HYLivePlayer   mLivePlayer;      // hysdk

    private LivePlayerProxyListener mListener;

    /**
     * Main-looper handler used only for delayed restarts; destroyLivePlayer removes everything
     * posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public HYLivePlayerProxy() {
        mStreamManager = HYStreamManager.getInstance();
    }

    /**
     * 进入房间
     */
    public void join(long roomId, long anchorId, boolean enablePreload){
        YCLog.info(TAG, "join roomId:" + roomId + " anchorId:" + anchorId);
        // A positive mRoomId means a room is already joined, so the call is ignored until leave
        // clears it, even for the same room id.
        if (mRoomId > 0) {
            YCLog.info(TAG, "join roomId duplicate mRoomId:" + mRoomId + " newRoomId:" + roomId);
            return;
        }
        mRoomId = roomId;
        mStreamManager.join(String.valueOf(roomId));

        if (enablePreload) {
            // With preloading, the preferred playback info for the anchor is requested and a null
            // result starts nothing; unlike startPlayWithStreamInfo, the listener is not told the
            // line id here.
            mStreamManager.findPreferPlayBackInfo(String.valueOf(roomId), anchorId, 2, new HYStreamManager.PlayBackInfoListener() {
                @Override
                public void onPlayBackInfo(SMObject.PlayBackInfo playBackInfo) {
                    if (playBackInfo != null) {
                        internalStartPlayUrl(anchorId, playBackInfo.url, playBackInfo.lineId);
                    }
                }
            });
        }
    }

    /**
     *  进入直播间的时候收到streamInfo等后开始准备播放流
     */
    public boolean startPlayWithStreamInfo(long roomId, long anchorId, byte[] streamInfo) {

        YCLog.info(TAG, "startPlayWithStreamInfo roomId:" + roomId + " anchorId:" + anchorId + (streamInfo == null ? " streamInfo is null" : ""));

        // The room id is taken without join's duplicate check, and the stream manager's join is
        // not called here.
        if(mRoomId != roomId) {
            mRoomId = roomId;
        }

        // Lookup runs only if the stream info parsed, so the result is false on a parse failure
        // and otherwise whatever findPreferPlayBackInfo returns.
        boolean ret = mStreamManager.parseStreamInfo(String.valueOf(roomId), streamInfo);

        if (ret) {
            ret = mStreamManager.findPreferPlayBackInfo(String.valueOf(roomId), anchorId, 2, new HYStreamManager.PlayBackInfoListener() {
                @Override
                public void onPlayBackInfo(SMObject.PlayBackInfo playBackInfo) {
                    if (playBackInfo != null) {
                        internalStartPlayUrl(anchorId, playBackInfo.url, playBackInfo.lineId);
                        if (mListener != null) {
                            mListener.onPlayLineId(playBackInfo.lineId);
                        }
                    }
                }
            });
        }

        return ret;
    }

    /**
     *  播放url
     */
    public void startPlayWithUrl(long anchorUid, String url) {
        YCLog.info(TAG, "startPlayUrl anchorUid:" + anchorUid + " url:" + url);
        // An anchor id of 0 is replaced by the current clock reading in milliseconds, while 42
        // stays 42; the line id is fixed at 1.
        internalStartPlayUrl(anchorUid == 0? System.currentTimeMillis(): anchorUid, url, 1);
    }

    /**
     * 播放HYMVideoLayout(视频画布)
     *
     * @parm uid, 主播id
     * @parm line, 线路id
     * @parm quanlity, 画质id
     *
     * 先调用startPlayWithStreamInfo，然后调用该接口
     */
    public void startPlay(long uid, int line, int quanlity){

        YCLog.info(TAG, "startPlay roomId:" + mRoomId + " anchorUid:" + uid + " lineId:" + line + " bitrate:" + quanlity);
        // Needs a room from join or startPlayWithStreamInfo; with mRoomId 0, nothing is looked up
        // and no error is reported.
        if (mRoomId <= 0) {
            return;
        }

        // Only onSuccess is overridden here, and the resolved URL and line id go straight to
        // internalStartPlayUrl.
        mStreamManager.findStreamInfo(String.valueOf(mRoomId), uid, 2, line, quanlity, false, new HYStreamManager.IGetStreamInfoCallBack() {
            @Override
            public void onSuccess(HYStreamManager.PlayConfig config) {
                internalStartPlayUrl(uid, config.playUrl, config.lindId);
            }
        });
    }

    /**
     * Every callback is abstract, so a client must implement all of them; the proxy checks
     * mListener for null before each call it makes.
     */
    public abstract static class LivePlayerProxyListener {
        //  播放事件通知
        public abstract void onPlayEvent(LivePlayerProxyEvent eventID);

        //  音频能量监测
        public abstract void onMixAudioVolume(Map<Long, Integer> map);

        //  SEI数据通知
        public abstract void onSeiDataAndType(byte[] sei);
        public abstract void onSeiDataEx(byte[] sei);

        //  线路id通知
        public abstract void onPlayLineId(int lineId);

        public abstract void onDecodedVideoData(HYConstant.HYDecodedVideoData data);

        //  错误通知
        public abstract void onError(LivePlayerProxyError errorCode);

        //  更新线路和码率
        public abstract void onUpdateLineBitrates(Map<Integer, Set<Integer>> lineBitrates);

        //  码率监测
        public abstract void onCdnFlow(int flowType, int videoKBits);
    }

    /**
     * Of these, only PLAYING and STREAM_ARRIVED are sent by the player listener below; getValue
     * gives the number bound to each constant.
     */
    public enum LivePlayerProxyEvent {

        PLAYER_PROXY_EVENT_PLAYING(1),
        PLAYER_PROXY_EVENT_STOPED(2),
        PLAYER_PROXY_EVENT_STREAM_ARRIVED(3);  //音视频流到达

        private final int value;
        private LivePlayerProxyEvent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The player listener below maps hardware decode failures to HARDDECODE and HEVC decode
     * failures to HEVC_HARDDECODE.
     */
    public enum LivePlayerProxyError {
        PLAYER_PROXY_ERROR_NORESOURCE(1),
        PLAYER_PROXY_ERROR_DISCONNECT(2),
        PLAYER_PROXY_ERROR_HARDDECODE(3),
        PLAYER_PROXY_ERROR_HEVC_HARDDECODE(4),
        PLAYER_PROXY_ERROR_CODEC_EXCEPTION(5);

        private final int value;
        private LivePlayerProxyError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum cdnFlowType {
        FLOW_TYPE_1S(0),
        FLOW_TYPE_5S(1);

        private final int value;
        private cdnFlowType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * @brief 停止接收视频数据
     */
    public void stopPlay(){
        YCLog.info(TAG, "stopPlay");
        // Same teardown as leave, but the room stays joined, so startPlay can be called again for
        // it.
        destroyLivePlayer();
    }

    /**
     * 截图
     */
    public void getScreenShot(HYMediaPlayer.OnScreenshotListener onScreenshotListener) {
        // Does nothing when no player exists, and the screenshot listener is then not called.
        synchronized (mPlayerLock) {
            if (mLivePlayer != null) {
                mLivePlayer.getScreenshot(onScreenshotListener);
            }
        }
    }

    public Map<Integer, Set<Integer>> getAllLineAndBitrate() {
        // Uses the current mRoomId, so after leave it queries room "0".
        return mStreamManager.getAllLineAndBitrates(String.valueOf(mRoomId));
    }

    /**
     *  离开直播间
     *
     *  调用leave:
     *  1) 销毁播放器
     *  2）StreamManager离开房间
     */
    public void leave(){
        YCLog.info(TAG, "leave roomId:" + mRoomId);
        // Teardown runs even when no room was joined; the stream manager is told to leave only
        // when mRoomId is positive.
        destroyLivePlayer();

        if (mRoomId > 0) {
            mStreamManager.leave(String.valueOf(mRoomId), false);
            //  不能置空mStreamManager, 一直使用单例
            mRoomId = 0;
        }
    }

    public void setVideoLayout(Context ctx, HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "setVideoLayout context:" + ctx + " layout:" + videoLayout);
        // Creates the player if needed and attaches the layout; a null layout creates the player
        // but attaches and saves nothing.
        synchronized (mPlayerLock) {
            internalSetVideoLayout(ctx, videoLayout);
        }
    }

    public void setUIBeginTime(boolean enableUiBegin, long startTime) {
        synchronized (mPlayerLock) {
            // Creates the player if none exists, so the begin time is set on the same instance
            // that a later start call reuses.
            createLivePlayer();

            if (mLivePlayer != null) {
                mLivePlayer.setOnUiBegin(true, startTime);
            }
        }
    }

    /**
     *  是否使用hysdk
     */
    public boolean isHYPlayer() {
        return HYSDK.getInstance().isUseHysdk();
    }

    /**
     *  set硬件解码
     */
    public void setHardDecodeEnable(boolean mIsHardDecodeEnable) {
        YCLog.info(TAG, "hysdk setHardDecodeEnable: " + mIsHardDecodeEnable);
        // Read only when a player is created, so it applies after the next stopPlay or leave
        // followed by a new start.
        this.mIsHardDecodeEnable = mIsHardDecodeEnable;
    }

    public void setLivePlayerProxyListener(LivePlayerProxyListener mListener) {
        this.mListener = mListener;
    }

    /**
     *  停止播放器
     */
    private void destroyLivePlayer() {
        // A restart that is already posted is removed, and the saved context, layout and URL are
        // cleared, so no player is built or played after the teardown.
        synchronized (mPlayerLock) {
            YCLog.info(TAG, "destroyLivePlayer:" + mLivePlayer);
            mHandler.removeCallbacksAndMessages(null);
            stopLivePlayer();

            mVideoLayout = null;
            mContext = null;
            mAnchorId = 0;
            mUrl = null;
        }
    }

    private void stopLivePlayer() {
        if (null != mLivePlayer) {
            // The listener is detached before release so that this player's callbacks can neither
            // schedule another restart nor reach mListener; callers already hold mPlayerLock.
            mLivePlayer.setPlayerListener(null);
            mLivePlayer.removeVideoView(mVideoLayout);
            mLivePlayer.release();
            mLivePlayer = null;
        }
    }

    private void reStartPlayUrl() {
        // After 1000 ms on the main looper, the runnable drops the old player, builds a new one,
        // reattaches the saved layout and replays the saved URL and line.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mPlayerLock) {
                    YCLog.info(TAG, "reStartPlayUrl LivePlayer:" + mLivePlayer);
                    stopLivePlayer();
                    internalSetVideoLayout(mContext, mVideoLayout);
                    internalStartPlayUrl(mAnchorId, mUrl, mLineId);
                }
            }
        }, 1000);
    }

    /**
     * Each call writes the saved URL, anchor and line read by the restart runnable and installs a
     * fresh listener; an existing player is reused and started again without being stopped first.
     */
    private void internalStartPlayUrl(long anchorId, String url, final int lineId) {
        synchronized (mPlayerLock) {
            YCLog.info(TAG, "internalStartPlayUrl anchorId:" + anchorId + " url:" + url + " lineId:" + lineId);
            // A null URL is the normal outcome after destroyLivePlayer cleared mUrl.
            if (url == null) {
                return;
            }

            createLivePlayer();

            // Start time for the delay logged with each play event.
            final long ts_start = System.currentTimeMillis();

            HYLivePlayerConfig config = new HYLivePlayerConfig();
            // The stream is always requested as FLV with H.264 and coderate 0, whatever the source
            // of the URL.
            config.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
            config.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
            config.setAnchorUid(anchorId);
            config.setLineId(lineId);
            config.setCoderate(0);
            mUrl = url;
            mAnchorId = anchorId;
            mLineId = lineId;

            if (null != mLivePlayer) {
                mLivePlayer.setConfig(config);

                mLivePlayer.setPlayerListener(new HYLivePlayerListenerAdapter() {

                    // Restart counter for transport failures; it lives in this listener, so a
                    // listener installed by a restart starts again from zero.
                    private int mRetry = 0;

                    @Override
                    public void onError(HYLivePlayer mediaPlayer, HYConstant.LivePlayerError error) {
                        if (null != mListener) {
                            // Only hardware and HEVC hardware decode errors reach the client; any
                            // other error is handled silently below.
                            switch (error) {
                                case HARD_DECODE_ERROR:
                                case HARD_DECODE_NOSUPPORT:
                                    mListener.onError(LivePlayerProxyError.PLAYER_PROXY_ERROR_HARDDECODE);
                                    break;

                                case HARD_HEVC_DECODE_ERROR:
                                case HARD_HEVC_DECODE_NOSUPPORT:
                                case HARD_HEVC_DECODE_AFTER_ERROR:
                                case HARD_HEVC_DECODE_BEFORE_ERROR:
                                    mListener.onError(LivePlayerProxyError.PLAYER_PROXY_ERROR_HEVC_HARDDECODE);
                                    break;
                                default:

                                    break;
                            }
                        }

                        // Every error, decode-related or not, marks hardware decoding as failed
                        // and schedules a restart, so the new player decodes in software.
                        synchronized (mPlayerLock) {
                            mIsHardDecodeError = true;
                            reStartPlayUrl();
                        }
                    }

                    @Override
                    public void onVideoFrameLossNotify(int inputVideoFrameRate,int inputVideoBitRate,int outputVideoFrameRate,int outputVideoBitRate,int videoMixAvgQp, int videoMixMaxQp) {

                    }

                    @Override
                    public void onMixAudioVolume(Map<Long, Integer> audioVolumeMap) {
                        if (null != mListener) {
                            mListener.onMixAudioVolume(audioVolumeMap);
                        }
                    }

                    @Override
                    public void onDecodedVideoData(HYConstant.HYDecodedVideoData dvd) {
                        if (mListener != null) {
                            mListener.onDecodedVideoData(dvd);
                        }
                    }

                    @Override
                    public void onPlayEvent(HYLivePlayer hyMediaPlayer, HYConstant.LivePlayerPlayEventType livePlayerPlayEventType) {
                        long ts_delay = System.currentTimeMillis() - ts_start;
                        YCLog.info(TAG, "onPlayEvent, eventType:" + livePlayerPlayEventType + " delay:" + ts_delay);
                        // Render start counts as success and resets the retry count; other event
                        // types are only logged.
                        if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START) {
                            mRetry = 0;

                            if (null != mListener) {
                                mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_PLAYING);
                            }
                        } else if (livePlayerPlayEventType == HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE) {
                            if (null != mListener) {
                                mListener.onPlayEvent(LivePlayerProxyEvent.PLAYER_PROXY_EVENT_STREAM_ARRIVED);
                            }
                        }
                    }

                    @Override
                    public void onFlvOverHttpStatus(int netType,
                                                    int httpCount,
                                                    int transPort,
                                                    int index,
                                                    byte[] ip,
                                                    int dnsType) {

                        // A non-zero transPort restarts at most twice per listener: mRetry goes 0
                        // to 1 and 1 to 2 with a restart each time, then 2 < 2 fails and later
                        // statuses are ignored until VIDEO_RENDER_START resets it.
                        if (transPort != 0) {

                            synchronized (mPlayerLock) {
                                if (mRetry++ < 2) {
                                    YCLog.info(TAG, "onFlvOverHttpStatus:" + transPort + " startPlayPrivateStream retry:" + mRetry + " player:" + mLivePlayer);
                                    reStartPlayUrl();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCdnRate(int infpushid,int lossRate,int cdnFlowType,int dataRate) {
                        if (null != mListener) {
                            YCLog.info(TAG, "onCdnRate type:" + cdnFlowType + "dataRate:" + dataRate);
                            mListener.onCdnFlow(cdnFlowType, dataRate);
                        }
                    }
                });

                // mUrl was set to url just above.
                mLivePlayer.startPlay(mUrl);
            }
        }
    }

    private void createLivePlayer() {
        synchronized (mPlayerLock) {
            if (mLivePlayer == null) {
                HYPlayerInitParam playerInitParam = new HYPlayerInitParam();
                playerInitParam.enableAudioMode = false;
                // Both decoders follow the same rule: enabled and no earlier error gives true, and
                // after any error both are false.
                playerInitParam.enableHardwareDecoder = !mIsHardDecodeError && mIsHardDecodeEnable;
                playerInitParam.enableHevcHardwareDecoder = !mIsHardDecodeError && mIsHardDecodeEnable;
                playerInitParam.viewType = HYConstant.PlayerViewType.TextureView;

                mLivePlayer = HYLivePlayer.create(playerInitParam);

                // Only the typed and extended SEI callbacks are forwarded, and only their byte
                // payload; onSeiData is ignored.
                mLivePlayer.setSeiDataListener(new HYMediaPlayer.OnSeiDataListener() {
                    @Override
                    public void onSeiData(byte[] seiData, int direction, int dwPts, int type, int rangeLength) {

                    }

                    @Override
                    public void onSeiDataAndType(byte[] seiData, int direction, int dwPts, int type, int rangeLength) {
                        if (mListener != null) {
                            mListener.onSeiDataAndType(seiData);
                        }

                    }

                    @Override
                    public void onSeiDataEx(byte[] seiData) {
                        if (mListener != null) {
                            mListener.onSeiDataEx(seiData);
                        }
                    }
                });
            }
        }
    }

    private void internalSetVideoLayout(Context ctx, HYMVideoLayout videoLayout) {
        createLivePlayer();

        // Context and layout are saved only after a successful attach, and reStartPlayUrl reuses
        // them.
        if (null != mLivePlayer && null != videoLayout) {
            mLivePlayer.addVideoView(ctx, videoLayout);
            mLivePlayer.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.ClipToBounds);

            mVideoLayout = videoLayout;
            mContext = ctx;
        }
    }
}

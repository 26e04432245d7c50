/*
 * Plays a video stream through one inner player, chosen once at construction: a hardware decoder
 * or a software one, based on the configured mime type and the hard-decode flags. Nearly every
 * public call is passed straight to that player. setDataSource must come before start. start
 * queues a stop action on mCleanup, and stop flushes it. The last scale mode is remembered, so
 * layouts added later get the same mode. updateMediaConfig refreshes the description and mime, and
 * passes decoder options on only when the player is the hardware one.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;

public class HYMediaPlayer {
    /**
     * 5 * 1000 = 5000 milliseconds, i.e. five seconds.
     */
    public final static long LogIntervalInMs = 5*1000;
    final static String TAG = "HYMediaPlayer";

    // static create function
    public static HYMediaPlayer create(HYMediaConfig config, OnErrorListener errorListener) {
        // The only public way to build a player, because the config-based constructor is private.
        return new HYMediaPlayer(config, errorListener);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //  public interface
    //
    ////////////////////////////////////////////////////////////////////////////////
    // 视频播放相关接口
    public void setDataSource(HYMDataSource dataSource) {
        // Kept here as well as in the player, so start can refuse to run without a source.
        mDataSource = dataSource;
        mVideoPlayer.setDataSource(dataSource);
        YCLog.info(TAG, "setDataSource " +mDescription);
    }

    public void addVideoLayout(Context ct, HYMVideoLayout videoLayout) {
        mVideoPlayer.addVideoLayout(ct, videoLayout);
        // Applies the last mode set through setVideoScaleMode, so a layout added afterwards
        // matches it instead of keeping its own default.
        videoLayout.setVideoScaleMode(mScaleMode);
    }

    public void removeVideoLayout(HYMVideoLayout videoLayout) {
        mVideoPlayer.removeVideoLayout(videoLayout);
    }

    public void enableVideoRender(boolean enable) {
        mVideoPlayer.enableRender(enable);
    }

    public void getScreenshot(OnScreenshotListener listener) {
        mVideoPlayer.getScreenshot(listener);
    }

    public void setVideoScaleMode(HYMVideoLayout vl, HYConstant.ScaleMode mode) {
        // Stored even when vl is null, so later addVideoLayout calls pick it up. Layouts added
        // earlier, other than vl, keep their old mode.
        mScaleMode = mode;
        if (vl != null) {
            vl.setVideoScaleMode(mode);
        }
    }

    public void start() {
        // Without a source, nothing starts and no stop action is queued, so a later stop has
        // nothing to undo.
        if (mDataSource == null) {
            YCLog.error(TAG, "start error data source is null");
            return;
        }
        mVideoPlayer.startPlay();
        // Queued under the key "start" on mCleanup. stop() flushes mCleanup, and that is the only
        // place in this class where stopPlay is reached.
        mCleanup.push("start", new Runnable() {
            @Override
            public void run() {
                mVideoPlayer.stopPlay();
            }
        });
    }

    public void stop() {
        mCleanup.flush();
    }
    public void release() {
        // Goes straight to the player and does not flush mCleanup.
        mVideoPlayer.release();
    }

    public interface OnScreenshotListener {
        void onScreenshot(Bitmap bitmap);
    }

    public void updateMediaConfig(HYMediaConfig config) {
        YCLog.info(TAG, "updateMediaConfig:" + config + mDescription);
        mMediaConfig = config;
        mDescription = " " + mMediaConfig.getString("description");
        mMime = mMediaConfig.getString("mime");
        // The player is never recreated here, so changing the mime never switches between hardware
        // and software decoding. Only the hardware player receives the mime and the two decoder
        // flags.
        if (mVideoPlayer instanceof HYMHardVideoPlayer) {
            ((HYMHardVideoPlayer)mVideoPlayer).setMIME(mMime);
            ((HYMHardVideoPlayer)mVideoPlayer).enableResetDecoderIfSizeChanged(mMediaConfig.getBoolean("resetHardDecoderIfSizeChanged"));
            ((HYMHardVideoPlayer)mVideoPlayer).enableDecoderLowDelayMode(mMediaConfig.getBoolean("decode_lowdelay_mode"));
        }
        HYConstant.VRStyle vrStyle = (HYConstant.VRStyle)config.getObject("VRStyle");
        // A config without VRStyle leaves the style already set on the player unchanged.
        if (vrStyle != null) {
            mVideoPlayer.setVRStyle(vrStyle);
        }
    }

    public long getRendrPTS() {
        // Returns 0 when there is no player.
        if (mVideoPlayer != null) {
            return mVideoPlayer.getRenderPTS();
        }
        return 0;
    }

    public void setUseDoubleScreen(boolean flag) {
        mVideoPlayer.setUseDoubleScreen(flag);
    }

    public void setUseAsteroid(boolean flag) {
        mVideoPlayer.setUseAsteroid(flag);
    }

    public void setRotate(float x, float y, float z) {
        mVideoPlayer.setRotate(x, y, z);
    }

    public void setScale(float scale) {
        mVideoPlayer.setScale(scale);
    }

    // 中间/定制化过程回调接口
    // OnErrorListener/播放过程中的错误
    public void setErrorListener(OnErrorListener listener) {
        // Only the player's listener changes. mErrorListener, which was used when the player was
        // built, stays as it was.
        mVideoPlayer.setErrorListener(listener);
    }

    public interface OnErrorListener {
        void onError(HYConstant.LivePlayerError error);
    }

    /**
     * An abstract class instead of an interface, so callers must implement only onRenderStart. The
     * other callbacks default to doing nothing.
     */
    public abstract static class OnRenderListener {
        public abstract void onRenderStart();
        public void onRenderDestroy() {}
        public void onRenderStop(long count) {}
        public void onRenderingInfo(int left, int right, int top, int bottom) {}
    }
    // OnRenderListener
    public void setRenderListener(OnRenderListener listener) {
        mVideoPlayer.setRenderListener(listener);
    }

    public void setSeiDataListener(OnSeiDataListener listener) {
        mVideoPlayer.setSeiDataListener(listener);
    }

    public void setVideoSizeListener(OnVideoSizeListener listener) {
        mVideoPlayer.setVideoSizeListener(listener);
    }

    public void setVideoFormatListener(OnVideoFormatListener listener) {
        mVideoPlayer.setVideoFormatListener(listener);
    }

    public void setMonitorListener(OnMonitorListener listener) {
        mVideoPlayer.setMonitorListener(listener);
    }

    public interface OnMonitorListener {
        void onFirstFrameRendering(int decodeType, long timestamp);
    }

    public interface OnSeiDataListener {
        void onSeiData(byte[] data, int codecId, int size, int timestamp, int layer);
        void onSeiDataAndType(byte[] data, int codecId, int size, int timestamp, int layer);
        void onSeiDataEx(byte[] data);
    }

    public interface OnVideoSizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }

    public interface OnVideoFormatListener {
        void onVideoFormatChanged(MediaFormat format);
    }
    ////////////////////////////////////////////////////////////////////////////////
    //
    //  private interface
    //
    ////////////////////////////////////////////////////////////////////////////////
    private void createPlayer(boolean hardDecode) {
        YCLog.info(TAG, "create player hard:"+ hardDecode + " config:" + mMediaConfig);
        if (hardDecode) {
            // Both players receive the same config and the error listener given at creation.
            mVideoPlayer = new HYMHardVideoPlayer(mMediaConfig, mErrorListener);
        }
        else {
            mVideoPlayer = new HYMSoftVideoPlayer(mMediaConfig, mErrorListener);
        }
    }
    private boolean isHardDecode(String mime) {
        // equals is called on mime, so it must not be null. For "video/avc" or "video/unknow", the
        // hardDecode flag decides. For "video/hevc", both hardDecode and hevcHardDecode must be
        // true: for example, hardDecode true with hevcHardDecode false returns false, giving the
        // software player. Any other mime always decodes in software.
        if (mime.equals("video/avc") || mime.equals("video/unknow")) {
            return mMediaConfig.getBoolean("hardDecode");
        }
        else if (mime.equals("video/hevc") && mMediaConfig.getBoolean("hardDecode")) {
            return mMediaConfig.getBoolean("hevcHardDecode");
        }
        else {
            return false;
        }
    }

    private HYMediaPlayer(HYMediaConfig config, OnErrorListener errorListener) {
        // Runs before the player is built, so the player is created after the switch is set.
        VideoDecoderCenter.useNewDecoder(true);
        mMediaConfig = config;
        mDescription = " " + mMediaConfig.getString("description");
        // The mime must be read before createPlayer, because isHardDecode works from it.
        mMime = mMediaConfig.getString("mime");
        mErrorListener = errorListener;
        createPlayer(isHardDecode(mMime));
    }

    /**
     * Package-private variant that always builds a hardware player on the given surface, with no
     * error listener. The config holds only the mime and the surface, so mErrorListener and
     * mDataSource stay null.
     */
    HYMediaPlayer(String description, String mime, Surface surface) {
        VideoDecoderCenter.useNewDecoder(true);
        mDescription = description;
        mMediaConfig = new HYMediaConfig();
        mMediaConfig.setString("mime", mime);
        mMediaConfig.setSurface(surface);
        mVideoPlayer = new HYMHardVideoPlayer(mMediaConfig, null);
    }

    //
    // private data
    //
    private HYMVideoPlayer mVideoPlayer;
    /**
     * Default mode applied to layouts until setVideoScaleMode is called.
     */
    private HYConstant.ScaleMode mScaleMode = HYConstant.ScaleMode.AspectFit;
    private HYMDataSource mDataSource = null;
    private HYMediaConfig mMediaConfig;
    private OnErrorListener mErrorListener;
    /**
     * Holds the stop action queued by start until stop flushes it.
     */
    private HYMCleanup mCleanup = new HYMCleanup("MediaPlayer");
    private String mMime = null;
    /**
     * Starts with a leading space, because it is appended directly to log messages.
     */
    private String mDescription = " ";
}

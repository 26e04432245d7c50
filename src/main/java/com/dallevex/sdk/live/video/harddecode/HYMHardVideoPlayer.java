/*
 * Plays one hardware-decoded video stream. A data source pushes codec config and frames through
 * the DataSourceListener callbacks, frames queue in an OMXDecoderDataPool, and a single
 * HandlerThread drains them into HYMHardVideoDecoder one message at a time. The decoder writes
 * either into an offscreen surface from a HYMVideoRender, which then draws onto the attached
 * view's surfaces, or into an external surface from the config, in which case no render exists.
 * Playback control and most source callbacks post kMsg messages instead of touching the decoder,
 * so decoder work runs in post order on the worker. Decoding begins only after a video config
 * arrives, and release frees source, pool, decoder and render before quitting the worker.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.MediaInvoke;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderData;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderDataPool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

@TargetApi(16)
public class HYMHardVideoPlayer extends HYMVideoPlayer implements HYMDataSource.DataSourceListener {
    /**
     * Message codes for mWorkHandler; each is handled by one case in the switch built in
     * setupWorker.
     */
    private final static int kMsgStartPlay = 1;
    private final static int kMsgStopPlay = 2;
    private final static int kMsgDecodeVideo = 3;
    private final static int kMsgVideoConfig = 4;
    private final static int kMsgVideoClose = 5;
    private final static int kMsgDecoderTryAgainTooMuch = 6;
    private final static int kMsgOffscreenSurfaceCreated = 7;
    private final static int kMsgRelease = 8;
    private final static int kMsgPrintLog = 9;
    private final static int kMsgVideoMIME = 10;
    private final static int kMsgExternalSurface = 11;
    private final static int kMsgSetRenderMinPts = 12;
    private final static int kMsgVideoDecoderFlush = 13;

    private HYMediaConfig mMediaConfig;
    private HYMVideoHeader mVideoHeader;
    /**
     * Null when the decoder draws to an external surface; released and nulled only under
     * mVideoRenderLock, the same lock surfaceListener takes before using it.
     */
    private HYMVideoRender mVideoRender = null;

    private HYMHardVideoDecoder mVideoDecoder = null;
    /**
     * Queue between onVideoFrame and handleDecodeVideo; cleared on stop, flush, min-pts change,
     * errors, codec exceptions and release, so frames queued before those events are not decoded
     * after them.
     */
    private OMXDecoderDataPool mDataPool = null;

    private long mSetHeaderTime;
    private long mStartPlayTime;
    private long mLastLogTime;
    /**
     * Counts decode passes that found the pool empty; printed in the first-frame delay log and
     * reset by handleStopPlay.
     */
    private long mIdleCount;
    /**
     * Frames received since the last 5-second log; handlePrintLog uses it to tell a silent decoder
     * from a stream with no input, then zeroes it.
     */
    private int mReceiveCount;
    /**
     * Last pts the decoder reported as rendered; returned by getRenderPTS, used to look up SEI for
     * the frame on screen, and reset to 0 on stream end.
     */
    private long mRenderPts;

    /**
     * Size from the last onVideoConfig; onRenderStart re-sends it, but only when both values are
     * non-zero.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    private String mDescription;
    private HYMDataSource mDataSource;

    private boolean mEnableVRMode = false;

    private HYMVideoLayout mVideoLayout;
    private final Object mVideoRenderLock = new Object();

    private enum State {IDLE, WORKING}

    /**
     * IDLE means the decode loop has stopped re-posting itself, so onVideoFrame must post a
     * kMsgDecodeVideo; WORKING means the loop re-posts itself and new frames need no kick.
     */
    private State mState = State.IDLE;
    /**
     * True while frames should be decoded; set by a video config or by codec recreation, cleared
     * by stop, stream end and errors, and checked by the loop before each re-post.
     */
    private boolean mIsContinueDecode = false;

    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    private HYMediaPlayer.OnErrorListener mErrorListener;
    /**
     * The default listeners do nothing, so callbacks work before any setter is called; passing
     * null to a setter turns that event off through the null checks.
     */
    private HYMediaPlayer.OnRenderListener mRenderListener = new HYMediaPlayer.OnRenderListener() {
        @Override
        public void onRenderStart() {
        }

        @Override
        public void onRenderStop(long gapMS) {
        }
    };
    private HYMediaPlayer.OnVideoSizeListener mSizeListener = new HYMediaPlayer.OnVideoSizeListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };
    private HYMediaPlayer.OnVideoFormatListener mFormatListener = new HYMediaPlayer.OnVideoFormatListener() {
        @Override
        public void onVideoFormatChanged(MediaFormat mediaFormat) {
        }
    };
    private HYMediaPlayer.OnSeiDataListener mSeiDataListener = new HYMediaPlayer.OnSeiDataListener() {
        @Override
        public void onSeiData(byte[] data, int version, int revision, int forbiddenZeroBit, int nalUnit) {
        }

        @Override
        public void onSeiDataAndType(byte[] sei, int version, int revision, int forbiddenZeroBit, int nalUnit) {
        }

        @Override
        public void onSeiDataEx(byte[] sei) {
        }
    };
    private HYMediaPlayer.OnMonitorListener mMonitorListener = new HYMediaPlayer.OnMonitorListener() {
        @Override
        public void onFirstFrameRendering(int type, long timestamp) {
        }
    };

    private HYMVideoView.OnSurfaceListener surfaceListener = new HYMVideoView.OnSurfaceListener() {
        @Override
        public void onSurfaceChanged(Object surface, int width, int height, int parentWidth, int parentHeight, HYConstant.ScaleMode scaleMode) {
            // The surface is bundled with its own and its parent's size plus the scale mode, so
            // the render can lay out its output.
            HYOutputSurface outputSurface = new HYOutputSurface();
            outputSurface.surface = surface;
            outputSurface.width = width;
            outputSurface.height = height;
            outputSurface.parentHeight = parentHeight;
            outputSurface.parentWidth = parentWidth;
            outputSurface.scaleMode = scaleMode;
            // The lock stops the worker thread from releasing and nulling the render between this
            // null check and the add.
            synchronized (mVideoRenderLock) {
                YCLog.info(TAG, "onSurfaceChanged surface:" + surface + " videoRender:" + mVideoRender + mDescription);
                if (mVideoRender != null) {
                    mVideoRender.addOutputSurface(outputSurface);
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(Object surface) {
            // Only the surface object is filled in for removal; the size and scale fields keep
            // their defaults.
            HYOutputSurface outputSurface = new HYOutputSurface();
            outputSurface.surface = surface;
            synchronized (mVideoRenderLock) {
                YCLog.info(TAG, "onSurfaceDestroyed surface:" + surface + " videoRender:" + mVideoRender + mDescription);
                if (mVideoRender != null) {
                    mVideoRender.removeOutputSurface(outputSurface);
                }
            }
        }
    };

    private HYMHardVideoDecoder.VideoDecoderListener mDecoderListener = new HYMHardVideoDecoder.VideoDecoderListener() {
        @Override
        public void onFirstFrameDecoded() {
            // Logs the time since startPlay and since the last video config, giving the
            // first-frame decode latency.
            YCLog.info(TAG, "decode delay:" + (System.currentTimeMillis() - mStartPlayTime) + ":" + (System.currentTimeMillis() - mSetHeaderTime) + mVideoDecoder.printLog() + " idle:" + mIdleCount + mDescription);
        }

        @Override
        public void onRenderedPtsChanged(long renderedPts) {
            mRenderPts = renderedPts;
            // With an external surface mVideoRender is null, and the render update is skipped.
            HYMVideoRender render = mVideoRender;
            // The field is read once into a local because the worker can null it between the check
            // and the call.
            if (render != null) {
                render.setRenderPts(mRenderPts);
            }

            // Each rendered pts is queued for batched delivery to HYMedia; see videoRenderNotify.
            videoRenderNotify(mDataSource.getGroupId(), mDataSource.getStreamId(), renderedPts, HYMedia.getSdkTickCount());
        }

        @Override
        public void onDecodeTryAgainTooMuch() {
            YCLog.info(TAG, "onDecodeTryAgainTooMuch" + mDescription);
            // The flag is cleared before posting, so the loop does not re-post itself on the old
            // codec before the recreate message runs.
            mIsContinueDecode = false;
            mWorkHandler.sendEmptyMessage(kMsgDecoderTryAgainTooMuch);
        }

        @Override
        public void onDecodeError(HYConstant.LivePlayerError error) {
            YCLog.info(TAG, "onDecodeError:" + error + " listener:" + mErrorListener + mDescription);
            processDecodeError(error);
        }

        @Override
        public void onOutputFormatChanged(MediaFormat format) {
            YCLog.info(TAG, "onOutputFormatChanged" + format + mDescription);
            if (mFormatListener != null) {
                mFormatListener.onVideoFormatChanged(format);
            }
        }

        @Override
        public void onCodecException(Exception e) {
            YCLog.info(TAG, "onCodecException:" + e + " listener:" + mErrorListener + mDescription);
            // Same steps as processDecodeError but always reporting CODEC_EXCEPTION: queued frames
            // are dropped and the loop halts until something sets mIsContinueDecode again.
            mDataPool.clear();
            mIsContinueDecode = false;
            if (mErrorListener != null) {
                mErrorListener.onError(HYConstant.LivePlayerError.CODEC_EXCEPTION);
            }
        }
    };

    private OnOffscreenSurfaceListener mOffscreenSurfaceListener = new OnOffscreenSurfaceListener() {
        @Override
        public void onOffscreenSurfaceCreated(Surface offscreenSurface) {
            YCLog.info(TAG, "onOffscreenSurfaceCreated" + mDescription);
            // The render's offscreen surface is handed to the worker thread, where
            // handleOffscreenSurfaceCreated gives it to the decoder unless an external surface is
            // configured.
            mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgOffscreenSurfaceCreated, offscreenSurface));
        }
    };

    static final String TAG = "HYMediaPlayer/HardVideoPlayer";

    public HYMHardVideoPlayer(HYMediaConfig config, HYMediaPlayer.OnErrorListener listener) {
        YCLog.info(TAG, "constructor config:" + config + " listener:" + listener);
        // Appended to every log line of this player.
        mDescription = " " + config.getString("description");
        mErrorListener = listener;
        mMediaConfig = config;
        mEnableVRMode = config.getBoolean("VRMode");
        // Starts with no config data and only the configured MIME; onVideoConfig later builds full
        // headers.
        mVideoHeader = HYMVideoHeader.create(null, config.getString("mime"));
        // The worker must exist before the decoder and render are built, since their callbacks
        // post to mWorkHandler.
        setupWorker();
        mDataPool = new OMXDecoderDataPool();
        mVideoDecoder = new HYMHardVideoDecoder(mMediaConfig, mVideoHeader);
        mVideoDecoder.setVideoDecoderListener(mDecoderListener);

        // The external surface is used only when the flag is set and a surface is given; otherwise
        // a render is created and the decoder receives its offscreen surface later through
        // mOffscreenSurfaceListener.
        if (!mMediaConfig.getBoolean("externalSurface")
                || mMediaConfig.getSurface() == null) {
            setupVideoRender(mVideoHeader);
        } else {
            mVideoDecoder.setOffscreenSurface(mMediaConfig.getSurface());
        }
    }

    private void setupVideoRender(HYMVideoHeader mVideoHeader) {
        boolean vrMode = mMediaConfig.getBoolean("VRMode");
        // VR mode picks the VR render, which reads its settings from the config; both renders
        // report their offscreen surface to the same listener.
        if (vrMode) {
            mVideoRender = new HYVRHardVideoRender(mMediaConfig, mDescription, mOffscreenSurfaceListener);
        } else {
            mVideoRender = new HYMHardVideoRender(mDescription, mVideoHeader, mOffscreenSurfaceListener);
        }
        mVideoRender.setRenderListener(new HYMediaPlayer.OnRenderListener() {
            @Override
            public void onRenderStart() {
                YCLog.info(TAG, "onRenderStart delay:" + (System.currentTimeMillis() - mStartPlayTime) + ":" + (System.currentTimeMillis() - mSetHeaderTime) + mDescription);
                // The stored size is re-sent when the first frame shows, so a size listener set
                // after onVideoConfig still receives it.
                if ((mSizeListener != null) && (mWidth != 0) && (mHeight != 0)) {
                    mSizeListener.onVideoSizeChanged(mWidth, mHeight);
                }
                if (mRenderListener != null) {
                    mRenderListener.onRenderStart();
                }
                if (mMonitorListener != null) {
                    // Type 0 with the wall-clock time marks the first rendered frame for
                    // monitoring.
                    mMonitorListener.onFirstFrameRendering(0, System.currentTimeMillis());
                }
            }

            @Override
            public void onRenderingInfo(int version, int revision, int forbiddenZeroBit, int nalUnit) {
                // SEI is looked up by stream, group and the last rendered pts, tying the data to
                // the frame now on screen.
                byte[] seiData = mDataPool.getSei(mDataSource.getStreamId(), mDataSource.getGroupId(), mRenderPts);

                // At least one byte beyond the 4-byte count is required; shorter or missing data
                // sends nothing to the listener.
                if (seiData != null && seiData.length > 4 && mSeiDataListener != null) {

                    Vector<MediaEvent.OneVideoSei> vectorVideoDataEx = new Vector<>();
                    if (seiData.length < 4) {
                        YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                        return;
                    }
                    // Header holds the entry count; each entry is a 4-byte type, a 4-byte size and the payload
                    int nSum = ByteBuffer.wrap(seiData, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    // Entries start after the 4-byte count. Each 4-byte field is a little-endian
                    // int.
                    int position = 4;
                    // Each pass needs an 8-byte entry header and then the full payload inside the
                    // array; any shortfall or a negative size logs and returns before any listener
                    // call. Example: count 2 with entries (type 5, size 3) and (type 6, size 2)
                    // needs 4 + 11 + 10 = 25 bytes.
                    while (nSum > 0) {
                        MediaEvent.OneVideoSei oneVideoSei = new MediaEvent.OneVideoSei();
                        if (seiData.length < (position + 8)) {
                            YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                            return;
                        }
                        oneVideoSei.type = ByteBuffer.wrap(seiData, position, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        int nSeiSize = ByteBuffer.wrap(seiData, position + 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();

                        if (nSeiSize < 0 || seiData.length - (position + 8) < nSeiSize) {
                            YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                            return;
                        }
                        oneVideoSei.sei = Arrays.copyOfRange(seiData, position + 8, position + 8 + nSeiSize);
                        position += 8 + nSeiSize;
                        vectorVideoDataEx.add(oneVideoSei);
                        nSum--;
                    }
                    // Repack the entries grouped by type as count followed by size-prefixed payloads
                    while (vectorVideoDataEx.size() > 0) {
                        // The first remaining entry's type is taken and every entry of that type
                        // is pulled out of the list, so each pass empties one type and the loop
                        // ends when the list is empty.
                        int type = vectorVideoDataEx.get(0).type;
                        // A repacked group never outgrows the input: each entry's 8-byte header
                        // shrinks to a 4-byte size, and the count keeps its 4 bytes.
                        byte[] buf = new byte[seiData.length];
                        int s = 0;
                        int temp = 4;
                        for (int n = 0; n < vectorVideoDataEx.size(); n++) {
                            if (vectorVideoDataEx.get(n).type == type) {
                                // Sizes and the count are written with intToBytes, which is
                                // big-endian, while the parsed input is little-endian.
                                System.arraycopy(intToBytes(vectorVideoDataEx.get(n).sei.length), 0, buf, temp, 4);
                                temp += 4;
                                System.arraycopy(vectorVideoDataEx.get(n).sei, 0, buf, temp, vectorVideoDataEx.get(n).sei.length);
                                temp += vectorVideoDataEx.get(n).sei.length;
                                s++;
                                vectorVideoDataEx.remove(n);
                                // Stepping back after the removal makes the element that shifted
                                // into slot n get checked too.
                                n--;
                            }
                        }
                        System.arraycopy(intToBytes(s), 0, buf, 0, 4);
                        byte[] sData = new byte[temp];
                        System.arraycopy(buf, 0, sData, 0, temp);
                        // Only groups of type 5 reach onSeiData; other groups are built and
                        // dropped. Example: one type-5 entry of 3 bytes repacks as count 1, size 3
                        // and the payload, 11 bytes in all.
                        if (5 == type) {
                            mSeiDataListener.onSeiData(sData, forbiddenZeroBit, nalUnit, version, revision);
                        }
                    }
                    // The whole raw buffer, in its original little-endian layout, goes to
                    // onSeiDataAndType after all groups are handled.
                    mSeiDataListener.onSeiDataAndType(seiData, forbiddenZeroBit, nalUnit, version, revision);
                }
            }

            public byte[] intToBytes(int value) {
                // Most significant byte first: 3 becomes {0, 0, 0, 3} and 258 becomes {0, 0, 1,
                // 2}.
                byte[] src = new byte[4];
                src[0] = (byte) ((value >> 24) & 0xFF);
                src[1] = (byte) ((value >> 16) & 0xFF);
                src[2] = (byte) ((value >> 8) & 0xFF);
                src[3] = (byte) (value & 0xFF);
                return src;
            }

            @Override
            public void onRenderDestroy() {
                YCLog.info(TAG, "onRenderDestroy" + mDescription);
                if (mRenderListener != null) {
                    mRenderListener.onRenderDestroy();
                }
            }
        });
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release" + mDescription);
        // After handleRelease has quit the thread, further release calls do nothing.
        if (mWorkThread.isAlive()) {
            mWorkHandler.sendEmptyMessage(kMsgRelease);
        }
    }

    void handleRelease() {
        YCLog.info(TAG, "handleRelease" + mDescription);
        // The source stops first so no new frames enter the pool, then queued frames, the decoder
        // and the render are freed; the looper quits last, and messages sent after that are not
        // handled.
        if (mDataSource != null) {
            mDataSource.stop();
        }
        mDataPool.clear();

        mVideoDecoder.release();
        synchronized (mVideoRenderLock) {
            if (mVideoRender != null) {
                mVideoRender.release();
                mVideoRender = null;
            }
        }
        mWorkThread.quit();
    }

    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener screenshotListener) {
        YCLog.info(TAG, "getScreenshot listener:" + screenshotListener + " render:" + mVideoRender + " videoLayout:" + mVideoLayout + mDescription);
        // Without a render (the external-surface case) or a layout to size the shot, the listener
        // receives null at once.
        if (mVideoRender != null && mVideoLayout != null) {
            mVideoRender.getScreenshot(screenshotListener, mVideoLayout.getWidth(), mVideoLayout.getHeight());
            return;
        }
        screenshotListener.onScreenshot(null);
    }

    @Override
    public void addVideoLayout(Context context, HYMVideoLayout layout) {
        // Adding the current layout again does nothing; a new layout first detaches the view from
        // the old one.
        if (layout == null || layout.equals(mVideoLayout)) {
            YCLog.info(TAG, "addVideoView layout==null || layout equals mVideoLayout:" + mVideoLayout);
            return;
        }

        if (mVideoLayout != null) {
            YCLog.info(TAG, "addVideoView removeVideoView mVideoLayout:" + mVideoLayout + mDescription);
            mVideoLayout.removeVideoView();
        }


        HYMVideoView videoView;
        // The config flag picks a TextureView- or SurfaceView-based view, and its surface events
        // reach the render through surfaceListener.
        if (mMediaConfig.getBoolean("textureView")) {
            videoView = new HYMTextureView(mDescription, context);
        } else {
            videoView = new HYMSurfaceView(mDescription, context);
        }
        layout.addVideoView(videoView);
        mVideoLayout = layout;
        videoView.setSurfaceListener(surfaceListener);
        YCLog.info(TAG, "addVideoView ctx:" + context + " layout:" + layout + " VideoView:" + videoView + mDescription);
    }

    @Override
    public void removeVideoLayout(HYMVideoLayout layout) {
        if (layout == null) {
            YCLog.info(TAG, "removeVideoView layout == null" + mDescription);
            return;
        }
        YCLog.info(TAG, "removeVideoView layout:" + layout + " equals:" + layout.equals(mVideoLayout) + mDescription);
        layout.removeVideoView();

        // Any given layout loses its view, but the current layout reference is cleared only when
        // it is that same layout.
        if (layout.equals(mVideoLayout)) {
            mVideoLayout = null;
        }
    }

    @Override
    public void setDataSource(HYMDataSource source) {
        // The previous source is stopped before the switch; passing null just detaches it.
        if (mDataSource != null) {
            mDataSource.stop();
        }
        mDataSource = source;
        if (mDataSource != null) {
            mDataSource.start();
            mDataSource.setListener(this);
        }
    }

    @Override
    public void enableRender(boolean enable) {
        if (mVideoRender != null) {
            mVideoRender.enableRender(enable);
        }
    }

    @Override
    public void setErrorListener(HYMediaPlayer.OnErrorListener listener) {
        YCLog.info(TAG, "setErrorListener:" + listener + mDescription);
        mErrorListener = listener;
    }

    @Override
    public void setRenderListener(HYMediaPlayer.OnRenderListener listener) {
        YCLog.info(TAG, "setRenderListener:" + listener + mDescription);
        mRenderListener = listener;
    }

    @Override
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG, "setSeiDataListener:" + listener + mDescription);
        mSeiDataListener = listener;
    }

    @Override
    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener:" + listener + mDescription);
        mSizeListener = listener;
    }

    @Override
    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
        YCLog.info(TAG, "setVideoFormatListener:" + listener + mDescription);
        mFormatListener = listener;
    }

    @Override
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
        YCLog.info(TAG, "setMonitorListener:" + listener + mDescription);
        mMonitorListener = listener;
    }

    @Override
    public void startPlay() {
        YCLog.info(TAG, "startPlay" + mDescription);
        // Only posts the request; decoder and render start on the worker, and decoding itself
        // waits for a video config from the source.
        mWorkHandler.sendEmptyMessage(kMsgStartPlay);
        // Taken on the caller thread and used in the first-frame and first-render delay logs.
        mStartPlayTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlay() {
        YCLog.info(TAG, "stopPlay" + mDescription);
        mWorkHandler.sendEmptyMessage(kMsgStopPlay);
    }

    @Override
    public void setUseDoubleScreen(boolean enable) {
        YCLog.info(TAG, "setUseDoubleScreen:" + enable + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        // VR controls take effect only in VR mode with a render present; otherwise they are
        // ignored, as in the setters below.
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setUseDoubleScreen(enable);
        }
    }

    @Override
    public void setUseAsteroid(boolean enable) {
        YCLog.info(TAG, "setUseAsteroid:" + enable + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setUseAsteroid(enable);
        }
    }

    @Override
    public void setRotate(float x, float y, float z) {
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setRotate(x, y, z);
        }
    }

    @Override
    public void setScale(float scale) {
        YCLog.info(TAG, "setScale:" + scale + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setScale(scale);
        }
    }

    @Override
    public void setVRStyle(HYConstant.VRStyle style) {
        YCLog.info(TAG, "setVRStyle:" + style + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setVRStyle(style);
        }
    }

    @Override
    public long getRenderPTS() {
        return mRenderPts;
    }

    private void handleStartPlay() {
        YCLog.info(TAG, "handleStartPlay" + mDescription);
        mVideoDecoder.start();
        if (mVideoRender != null) {
            mVideoRender.start();
        }
        mLastLogTime = System.currentTimeMillis();
        // Starts the 5-second health log, which handlePrintLog re-schedules until handleStopPlay
        // removes it.
        mWorkHandler.sendEmptyMessageDelayed(kMsgPrintLog, 5000);
    }

    private void handleDecodeVideoClose() {
        YCLog.info(TAG, "handleDecodeVideoClose" + mDescription);
        // getRenderPTS reads 0 after stream end, and the decoder is released rather than stopped.
        mRenderPts = 0;
        mVideoDecoder.release();
        mDataPool.clear();
    }

    private void handleDecodeVideo() {
        // One frame per message, so other queued messages can run between frames.
        OMXDecoderData data = mDataPool.getOMXDecoderData();
        if (data != null && data.mDataToDecode != null) {
            boolean bFlag = mVideoDecoder.decode(data);
            // Only a frame the decoder accepted is passed to moveOMXDecoderData.
            if (bFlag) {
                mDataPool.moveOMXDecoderData(data);
            }
        }
        // The loop re-posts itself while frames keep coming; an empty pool drops it to IDLE so
        // onVideoFrame restarts it. Example: three queued frames give three decode passes, then a
        // fourth pass finds nothing, counts one idle and stops.
        if (mIsContinueDecode) {
            if (data != null) {
                mState = State.WORKING;
                mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
            } else {
                mIdleCount++;
                mState = State.IDLE;
            }
        } else {
            YCLog.info(TAG, "handleDecodeVideo stop loop" + mDescription);
        }
    }

    private void handleStopPlay() {
        YCLog.info(TAG, "handleStopPlay" + mDescription);
        // Clearing the flag stops the loop at its next pass; the periodic log is cancelled and the
        // decoder stopped.
        mDataPool.clear();
        mIsContinueDecode = false;
        mWorkHandler.removeMessages(kMsgPrintLog);
        mIdleCount = 0;
        mVideoDecoder.stop();
    }

    private void handleVideoMIME(String mime) {
        YCLog.info(TAG, "handleVideoMIME:" + mime + mDescription);
        // Both the stored header and the decoder receive the new MIME.
        mVideoHeader.changeMime(mime);
        mVideoDecoder.setVideoMIME(mime);
    }

    private void handleExternalSurface(Surface externalSurface) {
        YCLog.info(TAG, "handleExternalSurface:" + externalSurface + ", render:" + mVideoRender + mDescription);
        // Switching to an external surface at run time needs the config flag; the render is then
        // released and cleared, so render-only calls become no-ops.
        if (!mMediaConfig.getBoolean("externalSurface")
                || externalSurface == null) {
            return;
        }
        mVideoDecoder.setOffscreenSurface(externalSurface);
        synchronized (mVideoRenderLock) {
            if (mVideoRender != null) {
                mVideoRender.release();
                mVideoRender = null;
            }
        }
    }

    private void handleSetRenderMinPts(Long renderMinPts) {
        // Runs on the worker after onSetRenderMinPts has already cleared the pool on the caller
        // thread.
        mVideoDecoder.setVideoRenderMinPts(renderMinPts);
    }

    private void handleVideoDecoderFlush() {
        // Queued frames are dropped before the codec is flushed, so frames from before the flush
        // are not fed in afterward.
        mDataPool.clear();
        mVideoDecoder.Flush();
    }

    private void handleVideoConfig(HYMVideoHeader header) {
        YCLog.info(TAG, "handleVideoConfig:" + header + mDescription);
        // The header goes to the decoder and, if present, the render; the loop starts only if not
        // already running, so a repeated config does not start a second chain of decode messages.
        mVideoDecoder.setVideoHeader(header);
        if (mVideoRender != null) {
            mVideoRender.setVideoHeader(header);
        }
        if (!mIsContinueDecode) {
            mIsContinueDecode = true;
            YCLog.info(TAG, "start decoding:" + header + mDescription);
            mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
        }
    }

    private void handleTryAgainTooMuch() {
        YCLog.info(TAG, "handleTryAgainTooMuch" + mDescription);
        // The codec is recreated and the pool told to begin at its next IDR; no decode message is
        // posted here, and with mState IDLE the next onVideoFrame restarts the loop.
        mVideoDecoder.reCreateCodec();
        mDataPool.beginToNextIdr();
        mIsContinueDecode = true;
        mState = State.IDLE;
    }

    private void handleOffscreenSurfaceCreated(Surface offscreenSurface) {
        YCLog.info(TAG, "handleOffscreenSurfaceCreated externalSurface:" + mMediaConfig.getBoolean("externalSurface") + mDescription);
        // An external surface already receives the decoder output, so the render's offscreen
        // surface is ignored.
        if ((mMediaConfig.getBoolean("externalSurface"))) {
            return;
        }
        mVideoDecoder.setOffscreenSurface(offscreenSurface);
    }

    private void handlePrintLog() {
        String renderString = "";
        // Runs every 5000 ms: it reports a render stall, and treats more than 10 frames received
        // while the decoder output count is 0 as HARD_DECODE_ERROR. Example: 11 frames in with
        // none out gives an error; 10 frames do not.
        if (mVideoRender != null && mVideoRender.isRenderStop()) {
            YCLog.info(TAG, "onRenderStop:5000" + mDescription);
            if (mRenderListener != null) {
                mRenderListener.onRenderStop(5000L);
            }
        }
        if (mVideoDecoder != null && mVideoDecoder.getOutputCount() == 0 && mReceiveCount > 10) {
            YCLog.info(TAG, "decoder no output for :5000" + mDescription);
            processDecodeError(HYConstant.LivePlayerError.HARD_DECODE_ERROR);
        }
        if (mVideoRender != null) {
            renderString = mVideoRender.getStatisticString();
        }
        String decodeString = "";
        if (mVideoDecoder != null) {
            decodeString = mVideoDecoder.printLog();
        }

        YCLog.info(TAG, "decode recv:" + mReceiveCount + decodeString + renderString + mDescription);
        mReceiveCount = 0;
        mWorkHandler.sendEmptyMessageDelayed(kMsgPrintLog, 5000);
    }

    private void setupWorker() {
        YCLog.info(TAG, "setupWorker" + mDescription);
        // Every kMsg is handled on this one thread, which runs at urgent-audio priority.
        mWorkThread = new HandlerThread("HYMediaPlayer", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        mWorkThread.start();
        // An exception escaping the worker is logged and reported as CODEC_EXCEPTION.
        mWorkThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.info(TAG, "player thread uncaughtException :: " + e.getMessage() + mDescription);
                YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
                if (mErrorListener != null) {
                    mErrorListener.onError(HYConstant.LivePlayerError.CODEC_EXCEPTION);
                }
            }
        });
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case kMsgStartPlay:
                        handleStartPlay();
                        break;
                    case kMsgStopPlay:
                        handleStopPlay();
                        break;
                    case kMsgDecodeVideo:
                        handleDecodeVideo();
                        break;
                    case kMsgVideoConfig:
                        handleVideoConfig((HYMVideoHeader) msg.obj);
                        break;
                    case kMsgVideoClose:
                        handleDecodeVideoClose();
                        break;
                    case kMsgDecoderTryAgainTooMuch:
                        handleTryAgainTooMuch();
                        break;
                    case kMsgOffscreenSurfaceCreated:
                        handleOffscreenSurfaceCreated((Surface) msg.obj);
                        break;
                    case kMsgRelease:
                        handleRelease();
                        break;
                    case kMsgPrintLog:
                        handlePrintLog();
                        break;
                    case kMsgVideoMIME:
                        handleVideoMIME((String) msg.obj);
                        break;
                    case kMsgExternalSurface:
                        handleExternalSurface((Surface) msg.obj);
                        break;
                    case kMsgSetRenderMinPts:
                        handleSetRenderMinPts((Long) msg.obj);
                        break;
                    case kMsgVideoDecoderFlush:
                        handleVideoDecoderFlush();
                        break;
                }
            }
        };
    }

    public void setMIME(String mime) {
        YCLog.info(TAG, "setMIME:" + mime + mDescription);
        // Posted so the MIME change stays ordered with config and decode messages on the worker.
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgVideoMIME, mime));
    }

    public void setExternalSurface(Surface surface) {
        YCLog.info(TAG, "setExternalSurface:" + surface + mDescription);
        // handleExternalSurface ignores the surface unless the externalSurface config flag is set.
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgExternalSurface, surface));
    }

    void enableResetDecoderIfSizeChanged(boolean enable) {
        if (mVideoDecoder != null) {
            // Forwarded straight to the decoder on the caller thread, not through the worker.
            mVideoDecoder.enableResetDecoderIfSizeChanged(enable);
        }
    }

    void enableDecoderLowDelayMode(boolean enable) {
        if (mVideoDecoder != null) {
            mVideoDecoder.enableLowDelayMode(enable);
        }
    }

    @Override
    public void onVideoConfig(int streamType, byte[] config, int width, int height) {
        // The header is built on the caller thread and posted, while the size listener runs right
        // away on the caller thread.
        YCLog.info(TAG, "onVideoConfig w:" + width + " h:" + height + " streamType:" + streamType + this.mDescription);
        mWidth = width;
        mHeight = height;
        HYMVideoHeader header = HYMVideoHeader.create(this.mDescription, config, streamType, width, height);
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgVideoConfig, header));

        if (mSizeListener != null) {
            mSizeListener.onVideoSizeChanged(width, height);
        }
        mSetHeaderTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoFrame(long pts, long dts, byte[] data, long groupId, int flvTime, int flags, int reserved, byte[] sei) {
        // SEI arriving with a frame is delivered at once, before the frame is decoded;
        // onRenderingInfo separately looks SEI up by rendered pts.
        HYMediaPlayer.OnSeiDataListener seiListener = mSeiDataListener;
        if (sei != null && seiListener != null) {
            seiListener.onSeiDataEx(sei);
        }
        mDataPool.addToPool(data, data.length, groupId, flvTime, flags, pts, dts, sei);
        // A decode is posted only when the loop is idle; a running loop picks the frame up itself.
        if (mIsContinueDecode && mState == State.IDLE) {
            mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
        }
        mReceiveCount++;
    }

    @Override
    public void onVideoStreamEnd() {
        YCLog.info(TAG, "onVideoStreamEnd" + mDescription);
        // The flag is cleared before the close message, so the loop does not re-post after its
        // current pass.
        mIsContinueDecode = false;
        mWorkHandler.sendEmptyMessage(kMsgVideoClose);
    }

    @Override
    public void onSetRenderMinPts(long renderMinPts) {
        YCLog.info(TAG, "onSetRenderMinPts " + renderMinPts + " " + this.mDescription);
        // Queued frames are dropped at once on the caller thread; the decoder gets the new minimum
        // on the worker.
        mDataPool.clear();
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgSetRenderMinPts, renderMinPts));
    }

    @Override
    public void onVideoFlush() {
        YCLog.info(TAG, "onVideoFlush" + mDescription);
        // Pool clearing and the codec flush both happen on the worker, in order with decode
        // messages.
        mWorkHandler.sendEmptyMessage(kMsgVideoDecoderFlush);
    }

    private void processDecodeError(HYConstant.LivePlayerError error) {
        // After an error the loop stays halted until a new video config or a codec recreation sets
        // mIsContinueDecode again.
        mDataPool.clear();
        mIsContinueDecode = false;
        if (mErrorListener != null) {
            mErrorListener.onError(error);
        }
    }

    /**
     * Pending render notifications, filled and cleared only by videoRenderNotify.
     */
    private ArrayList<MediaInvoke.VideoRenderNotify> mVideoRenderNotifies = new ArrayList<>();

    // Batches render notifications until the oldest is kNotifyTimeGap old or kNotifySizeGap are queued
    private void videoRenderNotify(long groupId, long streamId, long pts, long time) {
        if (null == mVideoRenderNotifies) {
            return;
        }

        mVideoRenderNotifies.add(new MediaInvoke.VideoRenderNotify(groupId, streamId, pts, time));

        Iterator<MediaInvoke.VideoRenderNotify> iterator = mVideoRenderNotifies.iterator();
        if (!iterator.hasNext()) {
            return;
        }
        // Flushes when the new pts is at least kNotifyTimeGap past the oldest queued one, or
        // kNotifySizeGap entries are queued. Example: oldest 1000 and new 1400 keeps batching; new
        // 1500 flushes.
        if ((pts - iterator.next().mPts < kNotifyTimeGap)
                && (mVideoRenderNotifies.size() < kNotifySizeGap)) {
            return;
        }
        HYMedia.getInstance().onVideoRenderNotify(mVideoRenderNotifies);
        // Cleared after the call, so the next rendered pts starts a new batch.
        mVideoRenderNotifies.clear();
    }

    private final long kNotifyTimeGap = 500;
    private final long kNotifySizeGap = 15;

}

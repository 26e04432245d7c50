/*
 * Runs a looper thread that owns an Android MediaCodec hardware video decoder and drives it
 * through Handler messages: open, set surface, set codec header, decode, replay, flush, pre-create
 * and close, plus offscreen-surface events. Compressed frames are pulled from an
 * OMXDecoderDataPool; each decodeVideo call queues one frame and drains at most one output buffer
 * to the configured surface, reporting render start, per-frame PTS, stalls and errors through
 * OMXAgent callbacks. A backup codec can be created ahead of time and is taken over when the
 * stream opens with the same codec id. Any hard error sets a flag that stops MSG_DECODE_VIDEO work
 * and clears the pool until the next open. mHandler and mCallback are built inside run(), so
 * start() must have run before messages are posted or waits time out.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.StringUtils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.FPSHelper;
import com.dallevex.sdk.live.video.deprecate.OMXAgent;
import com.dallevex.sdk.live.video.deprecate.OMXConfig;
import com.dallevex.sdk.live.video.deprecate.OMXConstant;
import com.dallevex.sdk.live.video.deprecate.OMXCrashDetect;
import com.dallevex.sdk.live.video.harddecode.OMXDecoderRank;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Thread whose run() becomes the decoder's looper; construct it with a data pool, call start(),
 * then post the MSG_ values below to getHandler().
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class OMXDecoderThread extends Thread {
    private static String TAG = "KWMediaModule/Decoder";
    /**
     * Values for mCodecStstus: RUNNING is set at the start of each decode attempt, STOPED on init
     * and on fatal decode paths, and RELEASE only when stop threw but a later release() succeeded.
     */
    public final static int CODEC_STATUS_STOPED = 0;
    public final static int CODEC_STATUS_RUNNING = 1;

    public final static int CODEC_STATUS_RELEASE = 2;

    /**
     * Same values as MediaCodec's INFO_TRY_AGAIN_LATER, INFO_OUTPUT_FORMAT_CHANGED and
     * INFO_OUTPUT_BUFFERS_CHANGED, compared against dequeueOutputBuffer results.
     */
    private final static int INFO_TRY_AGAIN_LATER = -1;
    private final static int INFO_OUTPUT_FORMAT_CHANGED = -2;
    private final static int INFO_OUTPUT_BUFFERS_CHANGED = -3;
    /**
     * Delay in ms between MSG_DECODE_VIDEO_REVERT posts once frames are being rendered; before the
     * first rendered frame retryDecode posts with no delay.
     */
    private final static int IDLE_DECODE_INTERVAL = 20;
    /**
     * Consecutive INFO_TRY_AGAIN_LATER results tolerated; the counter resets whenever an output
     * buffer arrives and in close().
     */
    private final static int MAX_TRY_AGAIN_TIME = 48;
    /**
     * True only while MSG_CLOSE_VIDEO is being handled; the watchdog passes its negation as
     * "recoverable", so a timeout inside close is reported as not recoverable.
     */
    private volatile boolean mEnterCloseApi;
    /**
     * Static, so every instance of this class reads and writes the same current surface; close()
     * nulls it for all of them.
     */
    private static Surface mSurface;
    /**
     * mDecoder is the codec in use; mBakDecoder is a codec built ahead of time and handed over to
     * mDecoder by realInitCodec or openOffscreenVideoDec.
     */
    private MediaCodec mDecoder;
    private MediaCodec mBakDecoder;
    /**
     * Counts failed dequeueInputBuffer calls in a row and resets only when an output buffer is
     * released; the 21st consecutive failure (count above 20) raises a hard error and closes.
     */
    private int mContinueDequeueFailNum = 0;
    private final static int LIMIT_CONTINUE_DEQUEUE_FAIL = 20;
    /**
     * Listeners that mCallback fans out to; changed and read under the instance monitor in
     * add/remove and in the start/stop/open/close dispatches.
     */
    private ArrayList<OMXAgent.OMXCallback> mCallbackList = new ArrayList<>();
    /**
     * Internal dispatcher created in run(); null until the looper thread has started, which is why
     * the pool listener checks it.
     */
    private OMXAgent.OMXCallback mCallback;
    private OMXAgent.OMXSurfaceChanged mOMXSurfaceChanged;
    /**
     * PTS of every queued input in queue order; the head is removed for each output buffer, so it
     * holds the oldest input not yet matched to an output. realClose clears it.
     */
    LinkedList <Long> mPtsQueue = new LinkedList<>();
    /**
     * mRendering turns true at the first released output and false on setSurface, realClose,
     * surface unlink or the stop timer; mFirstRendering stays true until the first output after
     * each realClose and selects isStartRender 0 or 1 in error reports.
     */
    private volatile boolean mRendering = false;
    private volatile boolean mFirstRendering = true;
    private Timer mTimer;
    /**
     * Milliseconds without an output buffer after which the stop-check timer reports
     * onDecoderStop.
     */
    private final static int RENDER_STOP_INTERVAL = 6000;

    /**
     * Surface from OMXOffScreenSurface.setupSurface that the backup offscreen codec is configured
     * on; openOffscreenVideoDec moves it into mSurface and nulls it here.
     */
    private static Surface mOffscreenSurface;

    /**
     * Wall-clock ms of the last released output buffer, read by the stop-check TimerTask on the
     * timer's own thread.
     */
    private long mLastRenderTimestamp = 0;

    /**
     * Keeps a reference to each codec whose release() threw inside realClose.
     */
    private ArrayList<MediaCodec> mUnRecycleDecoder = new ArrayList<MediaCodec>();

    /**
     * Reused for every dequeueOutputBuffer call; each codec creation path replaces it.
     */
    @SuppressLint("NewApi") private MediaCodec.BufferInfo mBufInfo;
    /**
     * Set by mCallback.onHardDecoderError; while true MSG_DECODE_VIDEO is ignored, and only
     * MSG_OPEN_VIDEO_DEC clears it.
     */
    private boolean mChanged2Soft = false;

    /**
     * Input buffers of whichever codec was built last, indexed by the value dequeueInputBuffer
     * returns; realClose nulls them.
     */
    private ByteBuffer[] mInputBuffers = null;
    private Handler mHandler;

    /**
     * Surface the current codec was configured with; rebootCodecIfNeed rebuilds when it differs
     * from mSurface, and setSurface(null) clears it to force that rebuild.
     */
    private Surface mConfigureSurface = null;

    /**
     * mCodecType is the stream's codec id (0 after close); mBakupCodecType is the id the backup
     * was made for, -1 before any backup.
     */
    private int mCodecType = 0;
    private int mBakupCodecType = -1;

    /**
     * Video size used to configure codecs; open paths fall back to 1280x720 when either side is
     * non-positive, direct-mode format changes overwrite it, and realClose(true) zeroes it.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Statistics reset by printLog; mFrmIdx counts output buffers since the last reset and
     * mFirstFrmIdx records its value at the first rendered frame.
     */
    private int mDequeueFailCount = 0;
    private int mThrowBFrameCount = 0;
    private int mInputCount = 0;
    private int mFrmIdx = 0;
    private int mFirstFrmIdx = 0;
    /**
     * Identify the stream in the hardware-status requests, PTS callbacks and SEI lookups.
     */
    private long mStreamId;
    private long mUserGroupId;

    /**
     * Handshake between notifySurfaceSetup on the looper and waitUntilSurfaceSetup on a caller
     * thread.
     */
    public Object mSetSurfaceLock = new Object();
    private volatile boolean mSurfaceSetup = false;

    // decoder status
    private int mCodecStstus = CODEC_STATUS_STOPED;

    /**
     * Values for arg2 of MSG_PERHAPS_DECODER; offscreen pre-creation uses 1280x720 for
     * HORIZONTAL_VIDEO and 960x544 for anything else.
     */
    public static final int HORIZONTAL_VIDEO = 1;
    public static final int VERTICAL_VIDEO = 2;

    /**
     * Handshake for waitUntilGetScreenShot; the bitmap is filled in by the offscreen surface's
     * listener.
     */
    public Object mScreenShotLock = new Object();
    private volatile boolean mScreenShot = false;
    private Bitmap mScreenShotBitmap;


    /**
     * Copy of the last codec-config header and its length, queued again after every flush or
     * rebuild.
     */
    private byte[] mHeader;
    private int mHeaderLen;
    /**
     * mTryAgainTime counts INFO_TRY_AGAIN_LATER in a row; mRebuildCodecTime counts AVC rebuilds
     * since the last output, capped by MAX_REBUILD_CODEC_TIME. Example: 48 stalls rebuild (count
     * 1), 48 more rebuild (count 2), and the next single stall with no output in between closes
     * with an error.
     */
    private int mTryAgainTime = 0 ;
    private int mRebuildCodecTime = 0 ;
    private final static int MAX_REBUILD_CODEC_TIME = 2;

    private OMXDecoderDataPool mPool;

    /**
     * Returns null until run() has created the handler on the looper thread.
     */
    public Handler getHandler() {
        return mHandler;
    }

    private OMXAgent.OMXMonitorCallback mMonitorCallback = null;
    private OMXAgent.OMXPTSNotifyCallback mOMXPTSNotifyCallback = null;

    public void setOMXMonitorCallback(OMXAgent.OMXMonitorCallback callback) {
        mMonitorCallback = callback;
    }

    public void setOMXPTSNotifyCallback(OMXAgent.OMXPTSNotifyCallback callback){
        this.mOMXPTSNotifyCallback = callback;
    }

    public  void  setOnVideoRenderPtsListener(OMXAgent.OnVideoRenderPtsListener listener){
        this.mVideoRenderPtsListenr = listener;
    }

    /**
     * Set only through setOnVideoRenderPtsListener; receives each rendered frame's PTS with the
     * stream id.
     */
    private OMXAgent.OnVideoRenderPtsListener mVideoRenderPtsListenr;
    /**
     * True after construction and after each close(); the next MSG_DECODE_VIDEO clears it and
     * fires onOMXRenderBegin once.
     */
    private boolean mIsFirstFrame = true;

    /* if the video frame is the first frame, need notify the monitor */

    public OMXDecoderThread(OMXDecoderDataPool pool) {
        // mListener and mWatchdogCallback are field initializers, which Java runs before this
        // body, so both are non-null when passed here.
        mPool = pool;
        mPool.setListener(mListener);
        mWatchdog = new OMXWatchdog(mWatchdogCallback);
    }

    /**
     * Receives the pool's risk signals; each is forwarded only when mCallback exists and a codec
     * is open, and relief is reported as onDecoderStart, which also sends the hardware-status
     * request.
     */
    private OMXDecoderDataPool.ISwitchWorkQueueListener mListener = new OMXDecoderDataPool.ISwitchWorkQueueListener() {
        @Override
        public void onRiskThrowData() {
            YCLog.info(TAG, "onRiskThrowData");
            if (null != mCallback) {
                if (null != mDecoder) {
                    mCallback.onHardDecoderSlow();
                }
            }
        }

        @Override
        public void onRiskRelieve() {
            YCLog.info(TAG, "onRiskRelieve");
            if (null != mCallback) {
                if (null != mDecoder) {
                    mCallback.onDecoderStart(mCodecType, mFirstRendering);
                }
            }
        }
    };

    /**
     * Drops pending GOP replay posts so they do not feed the codec after it has been flushed.
     */
    private void handleSwitchWorkQueue() {
        mHandler.removeMessages(MSG_DECODE_VIDEO_REVERT);
            handleDecoderFlush();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void handleDecoderFlush() {
        try {
            YCLog.info(TAG, "begin to switch work queue");
            if (null != mDecoder) {
                if (codecNeedsFlushWorkaround()) {
                    YCLog.info(TAG, "this phone can not flush,so rebuild codec");
                    realClose(false);
                    realInitCodec();
                } else {
                    YCLog.info(TAG, "flush codec");
                    mDecoder.flush();
                }
                setExtraHeader(mHeader, mHeaderLen);
            }
            YCLog.info(TAG, "end switch work queue");
        } catch (Exception e) {
        }
    }

    /*
    ready to handle decode thread message
     */
    public  static  int MSG_OPEN_VIDEO_DEC = 1 ;
    /**
     * Message ids handled in run(); a value with no branch there makes handleMessage return false.
     */
    public static int MSG_DECODE_VIDEO = 2 ;
    public  static int MSG_CLOSE_VIDEO = 3;
    public static int MSG_SET_SURFACE = 4 ;
    public static  int MSG_DECODE_VIDEO_REVERT = 5 ;
    public static int MSG_DECODE_FLUSH = 6 ;
    public static int MSG_PERHAPS_DECODER = 7;
    public static int MSG_SET_EXTRA_HEAD = 0 ;
    public static int MSG_SURFACE_CHANGED = 8;
    public static int MSG_SURFACE_REDRAW = 9;
    public static int MSG_SURFACE_DESTROYED = 10;
    public static int MSG_INIT_OFFSCREEN = 11;
    public static int MSG_GET_SCREENSHOT = 12;
    public static int MSG_INIT_OFFSCREEN_STATUS = 13;
    public static int MSG_SURFACE_UNLINK = 14;
    public static int MSG_SET_OFFSCREEN_SURFACE = 15;

    @Override
    public void run() {
        // Raises this thread's scheduling priority so decode work competes with audio-class
        // threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // Must come before the Handler is built, since a Handler created without an explicit
        // Looper binds to the current thread's looper.
        Looper.prepare();
        // Each message is timed by the watchdog, dispatched by what, and the watchdog is stopped
        // in finally; exceptions are logged and the message still counts as handled.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean ret = false;
                if (msg.what != MSG_DECODE_VIDEO) {
                    YCLog.info(TAG, "handle message :" + msg.what);
                }
                try {
                    // If the branch below blocks longer than the watchdog allows,
                    // onWatchdogApiTimerOut reports a hard error with this message id.
                    mWatchdog.startApiWatchdog(msg.what);
                    // Cleared for every message so only a timeout during MSG_CLOSE_VIDEO is
                    // reported as not recoverable.
                    mEnterCloseApi = false;
                    if (msg.what == MSG_SET_EXTRA_HEAD) {
                        // Objects of any other type are ignored without error.
                        if (msg.obj != null && msg.obj instanceof OMXExtraHeader) {
                            if (mMonitorCallback != null) {
                                YCLog.info(TAG, "onSetupFrameHeader:" + System.currentTimeMillis());
                                mMonitorCallback.onSetupFrameHeader(System.currentTimeMillis());
                            }
                            OMXExtraHeader extra = (OMXExtraHeader) msg.obj;
                            setExtraHeader(extra.mSps_pps_header_data, extra.mLen);
                        }
                    } else if (msg.what == MSG_CLOSE_VIDEO) {
                        mEnterCloseApi = true;
                        // Pending replay posts are dropped before closing so none run against the
                        // closed codec.
                        mHandler.removeMessages(MSG_DECODE_VIDEO_REVERT);
                        close();
                    } else if (msg.what == MSG_DECODE_VIDEO) {
                        if (mIsFirstFrame) {
                            mIsFirstFrame = false;
                            if (mMonitorCallback != null) {
                                YCLog.info(TAG, "onOMXRenderBegin:" + System.currentTimeMillis());
                                mMonitorCallback.onOMXRenderBegin(System.currentTimeMillis());
                            }
                        }
                        // A normal decode supersedes any pending GOP replay post.
                        mHandler.removeMessages(MSG_DECODE_VIDEO_REVERT);
                        if (!mChanged2Soft)
                            decodeVideoFromMessage();
                    } else if (msg.what == MSG_OPEN_VIDEO_DEC) {
                        // An open re-enables hardware decoding after an earlier error.
                        mChanged2Soft = false;
                        if (msg.obj != null && msg.obj instanceof OMXOpenDecData) {
                            if (mMonitorCallback != null) {
                                mMonitorCallback.onOpenOMXDecoder(System.currentTimeMillis());
                            }
                            OMXOpenDecData data = (OMXOpenDecData) msg.obj;
                            // OMXConfig picks between handing over a codec bound to the offscreen
                            // surface and building one on the surface set through MSG_SET_SURFACE.
                            if (OMXConfig.doUseOffScreenDecoder()) {
                                openOffscreenVideoDec(data.mCodec, data.mWidth, data.mHeight, data.mFrameRate);
                                OMXOffScreenSurface.getInstace().onVideoConfig(mWidth, mHeight);
                            } else {
                                openVideoDec(data.mCodec, data.mWidth, data.mHeight, data.mFrameRate);
                            }
                        }
                    } else if (msg.what == MSG_SET_SURFACE) {
                        // A null surface is allowed and releases the codec; notifySurfaceSetup
                        // runs whatever setSurface did, so a waiting caller is released.
                        if (mMonitorCallback != null) {
                            if (msg.obj != null) {
                                mMonitorCallback.onSetupSurface(System.currentTimeMillis());
                            }
                        }
                        Surface surface = (Surface) msg.obj;
                        setSurface(surface);
                        notifySurfaceSetup();
                    } else if (msg.what == MSG_SET_OFFSCREEN_SURFACE) {
                        if (mMonitorCallback != null) {
                            if (msg.obj != null) {
                                mMonitorCallback.onSetupSurface(System.currentTimeMillis());
                            }
                        }
                   } else  if (msg.what == MSG_GET_SCREENSHOT) {
                        // Cleared first so a waiter that times out does not return an older
                        // screenshot.
                        mScreenShotBitmap = null;

                        OMXOffScreenSurface.getInstace().onGetScreenShot(new OMXOffScreenSurface.OMXOffScreenShotListener() {
                            @Override
                            public void onBitmap(Bitmap bitmap) {
                                mScreenShotBitmap = bitmap;
                                notifyGetScreenShot();
                            }
                        });

                    } else if (msg.what == MSG_DECODE_VIDEO_REVERT) {
                         decodeRevertVideo();
                    } else if (msg.what == MSG_DECODE_FLUSH) {
                         handleSwitchWorkQueue();
                    } else if (msg.what == MSG_PERHAPS_DECODER) {
                        if (OMXConfig.doUseOffScreenDecoder()) {
                            YCLog.info(TAG, "pre create hw off decoder");
                            if (msg.arg2 == HORIZONTAL_VIDEO) {
                                createBakupOffScreenDecoder(msg.arg1, 1280, 720, true);
                            } else {
                                // vertical video
                                createBakupOffScreenDecoder(msg.arg1, 960, 544, true);
                            }
                        } else {
                            YCLog.info(TAG, "pre create bakup decoder");
                            createBakupHardDecoder(msg.arg1);
                        }
                    } else if (msg.what == MSG_SURFACE_CHANGED) {
                        // obj must be a SurfaceScaleInfo; any other object throws
                        // ClassCastException, caught below.
                        OMXOffScreenSurface.getInstace().onVideoSurfaceChanged((OMXOffScreenSurface.SurfaceScaleInfo) msg.obj);
                     } else if (msg.what == MSG_SURFACE_DESTROYED) {
                        OMXOffScreenSurface.getInstace().onVideoSurfaceDestroyed();
                    } else if (msg.what == MSG_SURFACE_UNLINK){
                        OMXOffScreenSurface.getInstace().onVideoSurfaceDestroyed();
                        mRendering = false;
                    } else if (msg.what == MSG_SURFACE_REDRAW) {
                        OMXOffScreenSurface.getInstace().onVideoSurfaceRedraw();
                    } else if (msg.what == MSG_INIT_OFFSCREEN_STATUS) {
                        OMXOffScreenSurface.getInstace().onReset();
                    } else {
                        // Unknown ids return false; the finally block still stops the watchdog.
                        return false;
                    }
                    ret = true;
                } catch (Exception e) {
                    YCLog.error(TAG, "handle message exception = %s", e.getMessage());
                    ret = true;
                } finally {
                    try {
                        mWatchdog.stopApiWatchdog();
                    } catch (Exception e) {
                        YCLog.error(TAG, "handle message exception2 = %s", e.getMessage());
                    }
                }

                return ret;
            }
        });

        // init decoder callback
        mCallback = new OMXAgent.OMXCallback() {
            @Override
            public void onDecoderStart(int codec, boolean firstRendering) {
                synchronized (OMXDecoderThread.this) {
                    // Reports hardware decoding to HYMedia with first argument 1 here and 2 in
                    // onDecoderClose.
                    YCMediaRequest.YCMethodRequest setCode = new YCMediaRequest.YCSetHardDecoderStatus(1, 0, mUserGroupId, mStreamId);
                    HYMedia.getInstance().requestMethod(setCode);

                    for (OMXAgent.OMXCallback callback : mCallbackList) {
                        if (null != callback) {
                            callback.onDecoderStart(codec, firstRendering);
                        }
                    }
                }
            }

            @Override
            public void onDecoderStop() {
                synchronized (OMXDecoderThread.this) {
                    for (OMXAgent.OMXCallback callback : mCallbackList) {
                        if (null != callback) {
                            callback.onDecoderStop();
                        }
                    }
                }
            }

            @Override
            public void onDecoderOpen(int width, int height) {
                synchronized (OMXDecoderThread.this) {
                    for (OMXAgent.OMXCallback callback : mCallbackList) {
                        if (null != callback) {
                            callback.onDecoderOpen(width, height);
                        }
                    }
                }
            }

            @Override
            public void onDecoderClose() {
                synchronized (OMXDecoderThread.this) {
                    YCMediaRequest.YCMethodRequest setCode = new YCMediaRequest.YCSetHardDecoderStatus(2, 0, mUserGroupId, mStreamId);
                    HYMedia.getInstance().requestMethod(setCode);

                    for (OMXAgent.OMXCallback callback : mCallbackList) {
                        if (null != callback) {
                            callback.onDecoderClose();
                        }
                    }
                }
            }

            @Override
            public void onHardDecoderError(int isStartRender, int codecType, boolean recoverable) {
                // The only place mChanged2Soft is set: pending decode messages and pooled frames
                // are dropped before listeners hear of the error, so no more hardware decoding
                // runs until the next open.
                mChanged2Soft = true;
                mHandler.removeMessages(MSG_DECODE_VIDEO);
                mPool.clear();
                for (OMXAgent.OMXCallback callback : mCallbackList) {
                    if (null != callback) {
                        callback.onHardDecoderError(isStartRender, codecType, recoverable);
                    }
                }
            }

            @Override
            public void onHardDecoderCloseError() {
                for (OMXAgent.OMXCallback callback : mCallbackList) {
                    if (null != callback) {
                        callback.onHardDecoderCloseError();
                    }
                }
            }

            @Override
            public void onHardDecoderSlow() {
                for (OMXAgent.OMXCallback callback : mCallbackList) {
                    if (null != callback) {
                        callback.onHardDecoderSlow();
                    }
                }
            }

        };

        // In offscreen mode the decode loop only calls onRenderStart; the monitor timing and
        // onDecoderStart are reported here when the offscreen surface signals its first frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            OMXOffScreenSurface.getInstace().setOMXOffScreenRenderListener(new OMXOffScreenSurface.OMXOffScreenRenderListener() {
                @Override
                public void renderStart(long pts) {
                    if (null != mMonitorCallback) {
                        mMonitorCallback.onOMXRenderEnd(mFirstFrmIdx, pts);
                    }
                    if (null != mCallback) {
                        YCLog.info(TAG, "OMX offScreen render start");
                        mCallback.onDecoderStart(mCodecType, mFirstRendering);
                    }
                }

                @Override
                public void renderError() {
                    if (null != mOMXSurfaceChanged ) {
                        YCLog.info(TAG, "OMX offScreen render error");
                        mOMXSurfaceChanged.onOMXSurfaceChanged();
                    }
                }

                @Override
                public void renderFrame(long pts, int w, int h, int angle, int sar) {
                    if (null != mMonitorCallback) {
                        // SEI bytes are looked up by stream, group and the rendered PTS; null or
                        // empty results are not forwarded.
                        byte[] seiData = mPool.getSei(mStreamId, mUserGroupId, pts);
                        if (null != seiData && seiData.length > 0) {
                            mMonitorCallback.onRenderFrameSei(seiData,w,h,angle,sar);
                        }
                    }
                }
            });
        }
        // Blocks this thread processing messages for as long as the looper runs.
        Looper.loop();
    }

    /**
     * Returns the PTS of the oldest queued input not yet matched to an output; when the queue is
     * empty getFirst throws and the argument is returned unchanged.
     */
    public long getPreFramePts(long pts) {
        try {
            pts = mPtsQueue.getFirst();
        } catch (Exception e){
        }
        return pts;
    }

    public void  setOMXSurfaceChangedListener(OMXAgent.OMXSurfaceChanged listener) {
        YCLog.debug(TAG, "setOMXSurfaceChangedListener:", listener);
        mOMXSurfaceChanged = listener;
    }

    /**
     * Duplicates by equals are ignored, so a listener registered twice is called once per event.
     */
    public void addOMXCallback(OMXAgent.OMXCallback callback) {
        YCLog.debug(TAG, "addOMXCallback, %s", callback);
        synchronized (OMXDecoderThread.this) {
            if (!mCallbackList.contains(callback)) {
                mCallbackList.add(callback);
            }
        }
    }

    public void removeOMXCallback(OMXAgent.OMXCallback callback) {
        YCLog.debug(TAG, "removeOMXCallback, %s", callback);
        synchronized (OMXDecoderThread.this) {
            mCallbackList.remove(callback);
        }
    }

    /**
     * Replaces any earlier timer; the task first runs after 6000 ms, then every 500 ms, on the
     * Timer's own thread. Example: last output at 10,000 ms and a check at 16,200 ms gives 6,200 ≥
     * 6,000, so rendering is marked stopped, onDecoderStop is sent and the offscreen surface is
     * reset.
     */
    private void scheduleStopCheckTask() {
        YCLog.debug(TAG, "scheduleStopCheckTask");
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule( new TimerTask(){
            @Override
            public void run() {
                if ((System.currentTimeMillis() - mLastRenderTimestamp) >= RENDER_STOP_INTERVAL) {
                    YCLog.info(TAG, "decoder don't work over %d second , so render stop", RENDER_STOP_INTERVAL / 1000);
                    if (null != mTimer) {
                        mTimer.cancel();
                    }
                    mRendering = false;
                    if (null != mCallback) {
                        mCallback.onDecoderStop();
                    }
                    OMXOffScreenSurface.getInstace().onReset();
                }
            }
        }, RENDER_STOP_INTERVAL, 500);
    }

    /**
     * Setting the same valid surface again keeps the codec; a different surface, null, or an
     * invalid surface (treated as null) closes the codec without zeroing the size, and the next
     * decoded frame rebuilds it through rebootCodecIfNeed.
     */
    public void setSurface(Surface surface) {
        YCLog.info(TAG, "setSurface:", surface);
        if (surface == null) {
            if (mSurface == null) {
                YCLog.warn(TAG, "duplicate set surface to null");
            } else {
                // Clearing the configured surface makes rebootCodecIfNeed rebuild before any more
                // data is queued.
                if (mConfigureSurface != null && mConfigureSurface == mSurface) {
                    // stop passing the input data
                    // render stop will be detected by timeout and callback

                    mConfigureSurface = null;
                }
            }
        } else {
            if (!surface.isValid()) {
                YCLog.error(TAG, "surface is not valid");
                surface = null;
            }
        }

        // Any call resets rendering, so the next output is treated as a fresh render start.
        mRendering = false;
        if (mSurface != surface || mSurface == null) {
            realClose(false);
        }
        mSurface = surface;
    }

    private void notifyGetScreenShot() {
        synchronized (mScreenShotLock) {
            mScreenShot = true;
            mScreenShotLock.notify();
        }
    }

    /**
     * Waits at most five 200 ms waits (about one second); mScreenShot is cleared on entry and on
     * exit so each call needs its own notify, and the return is whatever bitmap the listener
     * stored, or null.
     */
    public Bitmap waitUntilGetScreenShot() {
        synchronized (mScreenShotLock) {
            mScreenShot = false;
            int timeout = 0;
            while(!mScreenShot && timeout < 5) {
                try {
                    mScreenShotLock.wait(200);
                    timeout++;
                } catch (Exception e) {
                    YCLog.info(TAG, "mScreenShotLock wait exception " + e.getMessage());
                }
            }

            if (!mScreenShot) {
                YCLog.info(TAG, "mScreenShotLock wait timeout!! ");
            }
            mScreenShot = false;
        }

        return mScreenShotBitmap;
    }

    private void notifySurfaceSetup() {
        synchronized (mSetSurfaceLock) {
            mSurfaceSetup = true;
            mSetSurfaceLock.notify();
        }
    }

    /**
     * Waits at most ten 200 ms waits (about two seconds). The flag is cleared only at the end, so
     * a setup that finished before this call is still seen; on timeout a hard error with
     * isStartRender 2 is raised, recoverable only when a surface was passed.
     */
    public void waitUntilSurfaceSetup(Surface surface) {
        synchronized (mSetSurfaceLock) {
            int timeout = 0;
            while(!mSurfaceSetup && timeout < 10) {
                try {
                    mSetSurfaceLock.wait(200);
                    timeout++;
                } catch (Exception e) {
                    YCLog.info(TAG, "mSetSurfaceLock wait exception " + e.getMessage());
                }
            }

            if (!mSurfaceSetup) {
                YCLog.info(TAG, "mSetSurfaceLock wait timeout surface:" + surface);
                if (null != surface) {
                    mCallback.onHardDecoderError(2, mCodecType, true);
                } else {
                    mCallback.onHardDecoderError(2, mCodecType, false);
                }
            }
            mSurfaceSetup = false;
        }
    }

    public Surface getSurface() {
        return mSurface;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openVideoDec(int codec, int width, int height, int framerate) {
        YCLog.info(TAG, "openVideoDec, (%d, %d, %d, %d)", codec, width, height, framerate);
        if ((width != mWidth) || (height != mHeight)) {
            mWidth = width;
            mHeight = height;
        }

        // Example: a request of 0x720 becomes 1280x720, since either side being non-positive
        // replaces both.
        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = 1280;
            mHeight = 720;
        }

        mCodecType = codec;

        if (mSurface == null || !mSurface.isValid()) {
            YCLog.info(TAG, "OMX surface error surface:" + mSurface);
            return;
        }
        realInitCodec();

        return ;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openOffscreenVideoDec(int codec, int width, int height, int framerate) {
        YCLog.info(TAG, "openOffscreenVideoDec, codec:" + codec + "w:" + width + " h:" + height + " fps:" + framerate);
        boolean notCreateDecoder = false;
        // A queued pre-create would close and replace the codec being handed over, so it is
        // cancelled first.
        mHandler.removeMessages(MSG_PERHAPS_DECODER);
        if ((width != mWidth) || (height != mHeight)) {
            int reCreateKey = HYMedia.getInstance().getConfig(1203);
            if (reCreateKey == 1) {
                notCreateDecoder = true;
            }
            YCLog.info(TAG, "openOffscreenVideoDec size changed is detected old(" + mWidth + ":" + mHeight + ") new(" + width + ":" + height + ") reCreateKey:" + reCreateKey);
            mWidth = width;
            mHeight = height;
        }

        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = 1280;
            mHeight = 720;
        }

        mCodecType = codec;
        // Rebuild when the backup was made for another codec id, its surface is gone or invalid,
        // or the size change above requested it.
        if (mCodecType != mBakupCodecType || mOffscreenSurface == null || !mOffscreenSurface.isValid() || notCreateDecoder) {
            YCLog.info(TAG, "openOffscreenVideoDec recreate decoder");
            createBakupOffScreenDecoder(codec, mWidth, mHeight, false);
        }
        if (null != mCallback) {
            mCallback.onDecoderOpen(mWidth, mHeight);
        }

        // The offscreen surface becomes both current and configured surface, so rebootCodecIfNeed
        // accepts it; the backup references are cleared so they are not released or reused.
        mConfigureSurface = mSurface = mOffscreenSurface;
        mOffscreenSurface = null;
        mDecoder = mBakDecoder;
        mBakDecoder = null;

        mFrmIdx = 0;
        mInputCount = 0;
        mThrowBFrameCount = 0;
        mDequeueFailCount = 0;
        mFirstFrmIdx = 0;

        // A fresh Timer with no task; scheduleStopCheckTask replaces it at the first rendered
        // frame.
        clearTimer();
        mTimer = new Timer();
        mCodecStstus = CODEC_STATUS_STOPED;
        return ;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void createBakupOffScreenDecoder(int codec, int width, int height, boolean close) {
        YCLog.info(TAG, "createBakupOffScreenDecoder Begin codec:" + codec + " w:" + width + " h:" + height + " close:" + close);

        if (close) {
            close();
        } else {
            realClose(false);
        }

        OMXOffScreenSurface.getInstace().releaseSurface();
        mOffscreenSurface = OMXOffScreenSurface.getInstace().setupSurface();
        if (mOMXSurfaceChanged != null) {
            mOMXSurfaceChanged.onOMXSurfaceChanged();
        }
        YCLog.info(TAG, "createBakupOffScreenDecoder mBakDecoder:" + mBakDecoder + " OMXSurfaceChangedListener:" + mOMXSurfaceChanged);

        try {
            if (mBakDecoder != null) {
                mBakDecoder.release();
                mBakDecoder = null;
            }
        } catch (Exception e) {
        }

        mBakupCodecType = codec;

        String type = "";
        // Only the two codec ids that map to AVC and HEVC are accepted; any other reports a
        // recoverable error carrying the AVC id.
        if (mBakupCodecType == 875967080) {
            type = "video/avc";
        } else if (mBakupCodecType == 1668703592) {
            type = "video/hevc";
        } else {
            mCallback.onHardDecoderError(2, 875967080, true);
            YCLog.error(TAG, "createBakupOffScreenDecoder openVideoDec::Codec not support " + mBakupCodecType);
            return;
        }

        // Creation is bracketed by OMXCrashDetect.start and endDelay on the success and exception
        // exits.
        OMXCrashDetect.start();
        // HEVC uses the platform's default decoder for the MIME type; AVC uses the decoder
        // OMXDecoderRank ranks best.
        if (mBakupCodecType == 1668703592) {
            // use default hard codec
            try {
                if (mMonitorCallback != null) {
                    YCLog.info(TAG, "onCreateDecoderStart:" + System.currentTimeMillis());
                    mMonitorCallback.onCreateDecoderStart(System.currentTimeMillis());
                }
                mBakDecoder = MediaCodec.createDecoderByType(type);
                MediaFormat videoFormat = MediaFormat.createVideoFormat(type, width, height);

                if (mMonitorCallback != null) {
                    YCLog.info(TAG, "onConfigueDecoderStart:" + System.currentTimeMillis());
                    mMonitorCallback.onConfigueDecoderStart(System.currentTimeMillis());
                }

                YCLog.info(TAG, "createBakupOffScreenDecoder configure\t%s %s %d-%d %s", mBakDecoder, mOffscreenSurface, width, height, type);
                mBakDecoder.configure(videoFormat, mOffscreenSurface, null, 0);
                mBakDecoder.start();

                if (mMonitorCallback != null) {
                    YCLog.info(TAG, "onCreateDecoderFinish:" + System.currentTimeMillis());
                    mMonitorCallback.onCreateDecoderFinish(System.currentTimeMillis());
                }

                // The backup's input buffers replace mInputBuffers; the active codec was closed
                // above, so after handover these match mDecoder.
                mInputBuffers = mBakDecoder.getInputBuffers();
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                mCallback.onHardDecoderError(0, mBakupCodecType, true);
                YCLog.error(TAG, e);
                YCLog.error(TAG, "createBakupOffScreenDecoder openVideoDec::Error Occur");
                try {
                    mBakDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mBakDecoder = null;
                OMXCrashDetect.endDelay();
                return;
            }
        } else {
            OMXDecoderRank.DecoderInfo info = OMXDecoderRank.instance().getBestDecoder();
            if (info == null || StringUtils.isNullOrEmpty(info.name())) {
                mCallback.onHardDecoderError(0, mBakupCodecType, true);
                YCLog.error(TAG, "Nothing found");
                return;
            }
            String name = info.name();

            try {
                YCLog.info(TAG, "createBakupOffScreenDecoder use codec: %s", name);
                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderStart(System.currentTimeMillis());
                }
                mBakDecoder = MediaCodec.createByCodecName(name);
                MediaFormat videoFormat = MediaFormat.createVideoFormat(type, width, height);

                if (mMonitorCallback != null) {
                    mMonitorCallback.onConfigueDecoderStart(System.currentTimeMillis());
                }

                YCLog.info(TAG, "createBakupOffScreenDecoder configure %s %s %d-%d %s", mBakDecoder, mOffscreenSurface, width, height, type);
                mBakDecoder.configure(videoFormat, mOffscreenSurface, null, 0);
                mBakDecoder.start();

                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderFinish(System.currentTimeMillis());
                }

                mInputBuffers = mBakDecoder.getInputBuffers();
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                mCallback.onHardDecoderError(0, mBakupCodecType, true);
                YCLog.error(TAG, e);
                YCLog.error(TAG, "createBakupOffScreenDecoder openVideoDec::Error Occur");
                try {
                    mBakDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mBakDecoder = null;
                OMXCrashDetect.endDelay();
                return;
            }
        }
        OMXCrashDetect.endDelay();

        // The pre-create size becomes the recorded size, which openOffscreenVideoDec compares
        // against the opened size.
        mWidth = width;
        mHeight = height;
        YCLog.info(TAG, "createBakupOffScreenDecoder Done");
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void createBakupHardDecoder(int codec) {
        if (mBakDecoder != null && codec == mBakupCodecType) {
            return;
        }

        YCLog.info(TAG, "pre create bakup Decoder");
        // Recorded before creation, so the id stays set even if creation fails; realInitCodec also
        // checks mBakDecoder before using it.
        mBakupCodecType = codec;

        // Any id other than the HEVC one takes the ranked AVC-decoder path.
        if (mBakupCodecType == 1668703592) {
            try {
                mBakDecoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                try {
                    mBakDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mBakDecoder = null;
            }

        } else {
            OMXDecoderRank.DecoderInfo info = OMXDecoderRank.instance().getBestDecoder();
            if (info == null || StringUtils.isNullOrEmpty(info.name())) {
                YCLog.error(TAG, "Nothing found");
                return;
            }
            String name = info.name();
            try {
                mBakDecoder = MediaCodec.createByCodecName(name);
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                try {
                    mBakDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mBakDecoder = null;
            }
        }

        return ;
    }

    /**
     * Builds the active codec for mSurface: a backup made for the same codec id is configured and
     * started, otherwise initCodec builds a new one. Example: a backup made for the HEVC id is
     * used when the stream opens HEVC, and released when it opens AVC.
     */
    private void realInitCodec() {
        if (mSurface == null || !mSurface.isValid()) {
            YCLog.error(TAG, "surface invalid!!");
            return;
        }

        // A pending pre-create would replace the backup while it is being adopted, so it is
        // cancelled.
        mHandler.removeMessages(MSG_PERHAPS_DECODER);
        if (mBakupCodecType == mCodecType && mBakDecoder != null) {
            // use bakup first
        } else {
            initCodec();
            // initCodec never uses mBakDecoder, so after a fresh build a still-present backup is
            // released and dropped.
            try {
                if (mBakDecoder != null) {
                    mBakDecoder.release();
                }
            } catch (Exception e) {
                YCLog.error(TAG, e);
            }
            mBakDecoder = null;
            return;
        }

        try {
            OMXCrashDetect.start();
            String type = MediaFormat.MIMETYPE_VIDEO_AVC;
            if (mCodecType == 875967080) {
                type = MediaFormat.MIMETYPE_VIDEO_AVC;
            } else if (mCodecType == 1668703592) {
                type = MediaFormat.MIMETYPE_VIDEO_HEVC;
            } else {
                mCallback.onHardDecoderError(2, 875967080, true);
                YCLog.error(TAG, "realInitCodec::Codec not support " + mCodecType);
                return;
            }

            // The backup is adopted before configure; on failure both references are nulled so it
            // is not adopted again.
            mDecoder = mBakDecoder;
            if (mMonitorCallback != null) {
                mMonitorCallback.onCreateDecoderStart(System.currentTimeMillis());
            }
            MediaFormat videoFormat = MediaFormat.createVideoFormat(type, mWidth, mHeight);
            if (mMonitorCallback != null) {
                mMonitorCallback.onConfigueDecoderStart(System.currentTimeMillis());
            }
            mDecoder.configure(videoFormat, mSurface, null, 0);

            YCLog.info(TAG, "realInitCodec configure\t%s %s %d-%d %s", mDecoder, mSurface, mWidth, mHeight, type);
            mDecoder.start();

            if (mMonitorCallback != null) {
                mMonitorCallback.onCreateDecoderFinish(System.currentTimeMillis());
            }

            if (mCallback != null) {
                mCallback.onDecoderOpen(mWidth, mHeight);
            }

            mInputBuffers = mDecoder.getInputBuffers();
            OMXCrashDetect.endDelay();
            YCLog.info(TAG, "initCodec openVideoDec::Done");

            // Marks the codec as matching the current surface so rebootCodecIfNeed lets frames
            // through.
            mConfigureSurface = mSurface;

            mFrmIdx = 0;
            mFirstFrmIdx = 0;

            clearTimer();
            mTimer = new Timer();
            mCodecStstus = CODEC_STATUS_STOPED;
        } catch (Exception e){
            mCallback.onHardDecoderError(0, mCodecType, true);
            YCLog.error(TAG, e);
            YCLog.error(TAG, "openVideoDec::Error Occur");
            try {
                mDecoder.release();
            } catch (Exception e1) {
                YCLog.error(TAG, e1);
            }
            mDecoder = null;
            mBakDecoder = null;
            OMXCrashDetect.endDelay();
            return;
        }

        mBakDecoder = null;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initCodec() {
        if (mBakupCodecType == mCodecType && mDecoder != null) {
            YCLog.error(TAG, "initCodec has created Decoder");
            if (null != mCallback) {
                mCallback.onDecoderOpen(mWidth, mHeight);
            }
            return;
        }

        String type = MediaFormat.MIMETYPE_VIDEO_AVC;
        if (mCodecType == 875967080) {
            type = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if (mCodecType == 1668703592) {
            type = MediaFormat.MIMETYPE_VIDEO_HEVC;
        } else {
            mCallback.onHardDecoderError(2, 875967080, true);
            YCLog.error(TAG, "initCodec openVideoDec::Codec not support " + mCodecType);
            return;
        }

        OMXCrashDetect.start();
        // Same split as the offscreen builder: the HEVC id uses the default decoder for the type,
        // the AVC id uses the best-ranked decoder name.
        if (mCodecType == 1668703592) {
            // use default hard codec
            try {
                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderStart(System.currentTimeMillis());
                }
                mDecoder = MediaCodec.createDecoderByType(type);
                MediaFormat videoFormat = MediaFormat.createVideoFormat(type, mWidth, mHeight);

                if (mMonitorCallback != null) {
                    mMonitorCallback.onConfigueDecoderStart(System.currentTimeMillis());
                }

                mDecoder.configure(videoFormat, mSurface, null, 0);

                YCLog.info(TAG, "initCodec configure\t%s %s %d-%d %s", mDecoder, mSurface, mWidth, mHeight, type);
                mDecoder.start();

                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderFinish(System.currentTimeMillis());
                }
                if (mCallback != null) {
                    mCallback.onDecoderOpen(mWidth, mHeight);
                }

                mInputBuffers = mDecoder.getInputBuffers();
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                mCallback.onHardDecoderError(0, mCodecType, true);
                YCLog.error(TAG, e);
                YCLog.error(TAG, "initCodec openVideoDec::Error Occur");
                try {
                    mDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mDecoder = null;
                OMXCrashDetect.endDelay();
                return;
            }
        } else {
            OMXDecoderRank.DecoderInfo info = OMXDecoderRank.instance().getBestDecoder();
            if (info == null || StringUtils.isNullOrEmpty(info.name())) {
                mCallback.onHardDecoderError(0, mCodecType, true);
                YCLog.error(TAG, "Nothing found");
                return;
            }
            String name = info.name();

            try {
                YCLog.info(TAG, "initCodec use codec: %s", name);
                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderStart(System.currentTimeMillis());
                }
                mDecoder = MediaCodec.createByCodecName(name);
                MediaFormat videoFormat = MediaFormat.createVideoFormat(type, mWidth, mHeight);

                if (mMonitorCallback != null) {
                    mMonitorCallback.onConfigueDecoderStart(System.currentTimeMillis());
                }
                mDecoder.configure(videoFormat, mSurface, null, 0);

                YCLog.info(TAG, "initCodec configure\t%s %s %d-%d %s", mDecoder, mSurface, mWidth, mHeight, type);
                mDecoder.start();

                if (mMonitorCallback != null) {
                    mMonitorCallback.onCreateDecoderFinish(System.currentTimeMillis());
                }
                if (mCallback != null) {
                    mCallback.onDecoderOpen(mWidth, mHeight);
                }

                mInputBuffers = mDecoder.getInputBuffers();
                mBufInfo = new MediaCodec.BufferInfo();
            } catch (Exception e) {
                mCallback.onHardDecoderError(0, mCodecType, true);
                YCLog.error(TAG, e);
                YCLog.error(TAG, "initCodec openVideoDec::Error Occur");
                try {
                    mDecoder.release();
                } catch (Exception e1) {
                    YCLog.error(TAG, e1);
                }
                mDecoder = null;
                OMXCrashDetect.endDelay();
                return;
            }
        }
        OMXCrashDetect.endDelay();
        YCLog.info(TAG, "initCodec openVideoDec::Done");

        // Binding the configured surface to the current one is what lets later frames skip the
        // rebuild in rebootCodecIfNeed.
        mConfigureSurface = mSurface;

        mFrmIdx = 0;
        mFirstFrmIdx = 0;

        clearTimer();
        mTimer = new Timer();
        mCodecStstus = CODEC_STATUS_STOPED;
        return ;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initCodecIfNeed() {
        YCLog.warn(TAG, "re initCodec");
        realClose(false);
        realInitCodec();
        setExtraHeader(mHeader, mHeaderLen);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void decodeVideoFromMessage() {
        // Stops when the pool has nothing to decode or there is no valid surface to render into.
        OMXDecoderData data = mPool.getOMXDecoderData();
        if (data == null || data.mDataToDecode == null) {
            return ;
        }

        if (mSurface == null || !mSurface.isValid()) {
            return ;
        }

        // A codec configured for the current surface decodes this one frame. Otherwise it is
        // rebuilt, the header is sent again and decoding restarts below: a batch for HEVC, a GOP
        // replay for AVC.
        if (rebootCodecIfNeed()) {
            decodeVideo(data);
            return ;
        }

        // 硬件解码
        if (mCodecType != 875967080) {
            setExtraHeader(mHeader, mHeaderLen);
            for( ; ; ) {
                if (decodeVideo(data) < 0) {
                    break;
                }
                data = mPool.getOMXDecoderData();
                if (data == null || data.mDataToDecode == null) {
                    break;
                }
            }
            return ;
        }

        setExtraHeader(mHeader, mHeaderLen);

        // For AVC the frame fetched above is not decoded: the pool's GOP queue is started, its
        // first frame decoded, and retryDecode drives the rest through MSG_DECODE_VIDEO_REVERT.
        mPool.beginUseGopQueue();
        decodeVideo(mPool.getOMXDecoderData());

        // Removing pending normal decodes and flushes keeps them from interleaving with the replay
        // that retryDecode starts.
        mHandler.removeMessages(MSG_DECODE_VIDEO);
        mHandler.removeMessages(MSG_DECODE_FLUSH);

        retryDecode();
    }

    /**
     * Posts MSG_DECODE_VIDEO 10 ms later only when the pool has a frame; the frame read here is
     * not passed on, since the posted message reads from the pool again.
     */
    public void decodeVideoByIdle() {
        //硬件解码
        OMXDecoderData data = mPool.getOMXDecoderData();
        if (data == null || data.mDataToDecode == null) {
            // wait next
            return ;
        }

        mHandler.sendEmptyMessageDelayed(MSG_DECODE_VIDEO, 10);
    }

    /**
     * Each replay step swaps the GOP queue into the work queue and then: a frame that is not a GOP
     * head is decoded and the next step posted; a GOP head ends the replay by removing pending
     * replay posts; no frame posts another step. Example: replaying I, P, P, then a new GOP head
     * runs three steps and stops at the fourth.
     */
    public void decodeRevertVideo() {
        mPool.swapGopQueueToWorkQueue();
        OMXDecoderData data = mPool.getOMXDecoderData();

        if (data != null && data.mDataToDecode != null &&
                !OMXConstant.isGopHeadFrame(data.mDataToDecode, data.mFrameType)) {
            decodeVideo(data);
            retryDecode();
        }  else if (data != null && data.mDataToDecode != null && OMXConstant.isGopHeadFrame(data.mDataToDecode, data.mFrameType)) {
            YCLog.info(TAG, "remove Idle Messages");
            mHandler.removeMessages(MSG_DECODE_VIDEO_REVERT);
        } else {
            retryDecode();
        }

    }

    private void retryDecode() {
        // Posts only while a codec and surface exist; the delay is 0 until the first output is
        // rendered, then IDLE_DECODE_INTERVAL.
        if (mDecoder != null  && mSurface != null) {
            mHandler.sendEmptyMessageDelayed(MSG_DECODE_VIDEO_REVERT, mRendering ? IDLE_DECODE_INTERVAL : 0);
        }
   }

    /**
     * Recovers from an AVC stall: drops pending decode and replay messages, resets the offscreen
     * surface, rebuilds the codec with its header and asks the pool for beginToNextIdr.
     * mRebuildCodecTime is not reset here, so rebuilds count up across calls.
     */
    private void handleMoreTryAgain() {
        YCLog.error(TAG, "handle more try again");
        /* step1 remove all decode  message and dequeue again */
        mHandler.removeMessages(MSG_DECODE_VIDEO);
        mHandler.removeMessages(MSG_DECODE_VIDEO_REVERT);
        /* the seondary decode may be wrong, so re init the codec */
        OMXOffScreenSurface.getInstace().onReset();
        initCodecIfNeed();
        mPool.beginToNextIdr();
        mTryAgainTime = 0 ;
    }

    /**
     * Returns true when the codec is configured for the current surface; otherwise closes and
     * rebuilds it, and the caller restarts decoding from the header.
     */
    private boolean rebootCodecIfNeed() {
        if (mConfigureSurface == null || mConfigureSurface != mSurface || mDecoder == null) {
            realClose(false);
            realInitCodec();
            YCLog.info(TAG, "Throw away this frame!!");
            return false;
        }

        return true;
    }

    /**
     * Returns -1 on missing data, missing codec or a fatal error, 0 when no output buffer was
     * ready, and the low 32 bits of the matched input PTS when a frame was rendered. The optimized
     * variant waits 10 ms instead of 200 ms for input, queues PTS times 1000 and divides output
     * PTS by 1000, reposts immediately when input is busy, and does not apply output format
     * changes to the size.
     */
    public long decodeVideo(OMXDecoderData data) {
        long ret = -1;
        if (OMXAgent.getInstance().isOptimizationEnable()) {
            ret = decodeVideoInternalEx(data);
        }else {
            ret = decodeVideoInternal(data);
        }
        return ret;
    }

    @SuppressLint("NewApi")
    private long decodeVideoInternal(OMXDecoderData data) {
        if (data == null || data.mDataToDecode == null) {
            return -1;
        }
        int ret = 0 ;
        byte[] rgb = data.mDataToDecode;
        int len = data.mLen;
        long time = data.mPts;
        int frameType = data.mCodec;

        try {
            if (mDecoder == null) {
                YCLog.debug(TAG, "mDecoder is null");
                return -1;
            }

            if (mSurface == null) {
                YCLog.debug(TAG, "surface is null");
                return -1;
            }
            mCodecStstus = CODEC_STATUS_RUNNING;
            // The timeout is in microseconds, so this waits up to 200 ms for a free input buffer.
            int index = mDecoder.dequeueInputBuffer(200000);
            if (index >= 0) {
                ByteBuffer buffer = mInputBuffers[index];
                if (buffer == null) {
                    YCLog.error(TAG, "idx: %d", index);
                }
                // The PTS is recorded before queueing so the output loop can pair outputs with
                // inputs in order; the pool PTS goes to MediaCodec unscaled.
                mPtsQueue.add(time);
                buffer.clear();
                buffer.put(rgb, 0, len);
                mDecoder.queueInputBuffer(index, 0, len, time, 0);

                // The frame is passed to moveOMXDecoderData only once it is queued or dropped as
                // throwable; otherwise it is left for the retry posted below.
                mPool.moveOMXDecoderData(data);
                mInputCount++;
            } else {
                mDequeueFailCount++;
                mContinueDequeueFailNum++;
                // The pool decides which frames may be dropped when no buffer is free; those are
                // counted and discarded, and all others are retried after 20 ms.
                if (mContinueDequeueFailNum > LIMIT_CONTINUE_DEQUEUE_FAIL) {
                    YCLog.verbose(TAG, "dequeueInputBuffer fail! num:" + len);
                    mContinueDequeueFailNum = 0;
                    mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                    mCodecStstus = CODEC_STATUS_STOPED;
                    close();
                    return -1;
                } else if (mPool.isThrowableFrame(rgb, frameType)) {
                    mThrowBFrameCount++;
                    mPool.moveOMXDecoderData(data);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_DECODE_VIDEO, 20);
                }
            }

            // Check decode results
            for( ; ; ) {
                ret = 0;
                // Timeout 0 polls without blocking; buffer-changed and format-changed codes loop
                // again, while a frame, a try-again or an unknown code ends the loop.
                int res = mDecoder.dequeueOutputBuffer(mBufInfo, 0);

                if (res >= 0) {
                    // The offscreen surface gets the PTS of the buffer before it is released to
                    // render.
                    OMXOffScreenSurface.getInstace().onRenderFramePts(mBufInfo.presentationTimeUs);

                    // Any output clears both stall counters and the input-failure run.
                    mTryAgainTime = 0;
                    mRebuildCodecTime = 0;
                    FPSHelper.OMX.countFps();
                    mContinueDequeueFailNum = 0;

                    mLastRenderTimestamp = System.currentTimeMillis();
                    // First output since the codec was built: in offscreen mode the buffer is
                    // released and onRenderStart called, with timing and onDecoderStart reported
                    // later by the renderStart listener; in direct mode they are reported here
                    // before release.
                    if (!mRendering) {
                        YCLog.info(TAG, "render start, inputCount:" + mInputCount + " groupId=" + mUserGroupId + " streamId=" + mStreamId);
                        mRendering = true;
                        mFirstFrmIdx = mFrmIdx;
                        if (OMXConfig.doUseOffScreenDecoder()) {
                            mDecoder.releaseOutputBuffer(res, true);
                            OMXOffScreenSurface.getInstace().onRenderStart();
                        } else {
                            if (null != mMonitorCallback) {
                                mMonitorCallback.onOMXRenderEnd(mFirstFrmIdx, System.currentTimeMillis());
                            }
                            if (null != mCallback) {
                                mCallback.onDecoderStart(mCodecType, mFirstRendering);
                            }
                            mDecoder.releaseOutputBuffer(res, true);
                        }

                        // The stop-check timer starts at the first render and from then on watches
                        // mLastRenderTimestamp.
                        scheduleStopCheckTask();
                        mFirstRendering = false;
                    } else {
                        mDecoder.releaseOutputBuffer(res, true);
                    }
                    if (mOMXPTSNotifyCallback != null ) {
                        mOMXPTSNotifyCallback.onNotifyRenderPts(mBufInfo.presentationTimeUs,mUserGroupId,mStreamId);
                    }
                    if (null != mVideoRenderPtsListenr) {
                        mVideoRenderPtsListenr.onVideoRenderPts(mStreamId, mBufInfo.presentationTimeUs );
                    }
                    // Pairs this output with the oldest queued input, one output per input in
                    // order. Example: inputs queued at 1000, 1040 and 1080 with this call's frame
                    // at 1080 give prePts 1000 and delta 80.
                    long prePts = mPtsQueue.getFirst();
                    ret = (int) prePts;
                    long delta = time - prePts;
                    // Logged at info level every 200th frame and at verbose level otherwise.
                    if (mFrmIdx % 200 == 0) {
                        YCLog.info(TAG, "decode delay: %d, %d, %d", time, prePts, delta);
                    } else {
                        YCLog.verbose(TAG, "decode delay: %d, %d, %d", time, prePts, delta);
                    }

                    mPtsQueue.removeFirst();
                    mFrmIdx++;
                    break;
                } else if (res == INFO_OUTPUT_BUFFERS_CHANGED) {
                    YCLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                } else if (res == INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new output size becomes the recorded size and is passed on to the
                    // offscreen surface.
                    MediaFormat format = mDecoder.getOutputFormat();
                    mWidth = format.getInteger("width");
                    mHeight = format.getInteger("height");
                    int colorFormat = format.getInteger("color-format");
                    YCLog.info(TAG, "output format changed, (w: %d, h: %d, format: %d)", mWidth, mHeight, colorFormat);
                    OMXOffScreenSurface.getInstace().onVideoConfig(mWidth, mHeight);
                } else if (res == INFO_TRY_AGAIN_LATER) {
                    YCLog.info(TAG, "INFO_TRY_AGAIN_LATER");
                    mTryAgainTime++ ;
                    // For the AVC id the first 48 stalls in a row trigger a rebuild; once two
                    // rebuilds have happened without an output in between, the next stall closes
                    // with an error.
                    if (mCodecType == 875967080) {
                        if (mTryAgainTime >= MAX_TRY_AGAIN_TIME && mRebuildCodecTime < MAX_REBUILD_CODEC_TIME) {
                            mRebuildCodecTime++ ;
                            mCodecStstus = CODEC_STATUS_STOPED;
                            handleMoreTryAgain();
                            return -1;
                        }

                        if (mRebuildCodecTime >= MAX_REBUILD_CODEC_TIME) {
                            YCLog.error(TAG, "continue try again %d times, and also failed", mTryAgainTime);
                            mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                            mCodecStstus = CODEC_STATUS_STOPED;
                            close();
                            return -1;
                        }

                    } else {
                        // Other codec ids are not rebuilt: 48 stalls in a row close with an error.
                        if (mTryAgainTime >= MAX_TRY_AGAIN_TIME) {
                            YCLog.error(TAG, "H265 too many INFO_TRY_AGAIN_LATER");
                            mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                            mCodecStstus = CODEC_STATUS_STOPED;
                            close();
                            return -1;
                        }
                    }
                    // A stall ends this call; the frame is already queued and later calls collect
                    // its output.
                    break;
                } else {
                    YCLog.error(TAG, "getOutput break! %d", res);
                    break;
                }
            }
        } catch (Exception e) {
            YCLog.error(TAG, e);
            YCLog.error(TAG, "decodeVideo fail, %s", e.getMessage());
            mCallback.onHardDecoderError(mFirstRendering?0:1, mCodecType, true);
            close();
            return -1;
        }

        return ret;
    }


    private long decodeVideoInternalEx(OMXDecoderData data) {
        if (data == null || data.mDataToDecode == null) {
            return -1;
        }
        int ret = 0 ;
        byte[] rgb = data.mDataToDecode;
        int len = data.mLen;
        long time = data.mPts;
        int frameType = data.mCodec;

        try {
            if (mDecoder == null) {
                YCLog.debug(TAG, "mDecoder is null");
                return -1;
            }

            if (mSurface == null) {
                YCLog.debug(TAG, "surface is null");
                return -1;
            }
            mCodecStstus = CODEC_STATUS_RUNNING;
            // Waits up to 10 ms (10,000 microseconds) for an input buffer.
            int index = mDecoder.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = mInputBuffers[index];
                if (buffer == null) {
                    YCLog.error(TAG, "idx: %d", index);
                }
                mPtsQueue.add(time);
                buffer.clear();
                buffer.put(rgb, 0, len);
                // Multiplying by 1000 turns the pool's PTS into microseconds; outputs are divided
                // back by 1000 before they are reported.
                mDecoder.queueInputBuffer(index, 0, len, time*1000, 0);

                mPool.moveOMXDecoderData(data);
                mInputCount++;
            } else {
                mDequeueFailCount++;
                mContinueDequeueFailNum++;
                if (mContinueDequeueFailNum > LIMIT_CONTINUE_DEQUEUE_FAIL) {
                    YCLog.verbose(TAG, "dequeueInputBuffer fail! num:" + len);
                    mContinueDequeueFailNum = 0;
                    mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                    mCodecStstus = CODEC_STATUS_STOPED;
                    close();
                    return -1;
                } else if (mPool.isThrowableFrame(rgb, frameType)) {
                    mThrowBFrameCount++;
                    mPool.moveOMXDecoderData(data);
                } else {
                    // A busy input is retried immediately instead of after 20 ms.
                    mHandler.sendEmptyMessage(MSG_DECODE_VIDEO);
                }
            }

            // Check decode results
            for( ; ; ) {
                ret = 0;
                int res = mDecoder.dequeueOutputBuffer(mBufInfo, 0);
                if (res >= 0) {
                    OMXOffScreenSurface.getInstace().onRenderFramePts(mBufInfo.presentationTimeUs / 1000);

                    mTryAgainTime = 0;
                    mRebuildCodecTime = 0;
                    FPSHelper.OMX.countFps();
                    mContinueDequeueFailNum = 0;
                    mLastRenderTimestamp = System.currentTimeMillis();
                    if (!mRendering) {
                        YCLog.info(TAG, "render start, inputCount:" + mInputCount + " groupId=" + mUserGroupId + " streamId=" + mStreamId);
                        // Called for its side effect of zeroing the counters, so mFrmIdx is 0 when
                        // recorded as mFirstFrmIdx just below; its string is not used here.
                        printLog();
                        mRendering = true;
                        mFirstFrmIdx = mFrmIdx;
                        if (OMXConfig.doUseOffScreenDecoder()) {
                            mDecoder.releaseOutputBuffer(res, true);
                            OMXOffScreenSurface.getInstace().onRenderStart();
                        } else {
                            if (null != mMonitorCallback) {
                                YCLog.info(TAG, "onOMXRenderEnd:" + System.currentTimeMillis());
                                mMonitorCallback.onOMXRenderEnd(mFirstFrmIdx, System.currentTimeMillis());
                            }
                            if (null != mCallback) {
                                mCallback.onDecoderStart(mCodecType, mFirstRendering);
                            }
                            mDecoder.releaseOutputBuffer(res, true);
                        }

                        scheduleStopCheckTask();
                        mFirstRendering = false;
                    } else {
                        mDecoder.releaseOutputBuffer(res, true);
                    }

                    if (mOMXPTSNotifyCallback != null ) {
                        mOMXPTSNotifyCallback.onNotifyRenderPts(mBufInfo.presentationTimeUs / 1000,mUserGroupId,mStreamId);
                    }
                    if (null != mVideoRenderPtsListenr) {
                        mVideoRenderPtsListenr.onVideoRenderPts(mStreamId, mBufInfo.presentationTimeUs / 1000 );
                    }
                    long prePts = mPtsQueue.getFirst();
                    ret = (int) prePts;
                    long delta = time - prePts;
                    if (mFrmIdx % 200 == 0) {
                        YCLog.info(TAG, "decode delay: %d, %d, %d", time, prePts, delta);
                    } else {
                        YCLog.verbose(TAG, "decode delay: %d, %d, %d", time, prePts, delta);
                    }

                    mPtsQueue.removeFirst();
                    mFrmIdx++;
                    break;
                } else if (res == INFO_OUTPUT_BUFFERS_CHANGED) {
                    YCLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                } else if (res == INFO_OUTPUT_FORMAT_CHANGED) {
                    // Here the new size is only logged; mWidth, mHeight and the offscreen surface
                    // keep their values.
                    MediaFormat format = mDecoder.getOutputFormat();
                    int width = format.getInteger("width");
                    int height = format.getInteger("height");
                    int colorFormat = format.getInteger("color-format");
                    YCLog.info(TAG, "output format changed, (w: %d, h: %d, format: %d)", width, height, colorFormat);
                } else if (res == INFO_TRY_AGAIN_LATER) {
                    YCLog.info(TAG, "INFO_TRY_AGAIN_LATER");
                    mTryAgainTime++ ;
                    if (mCodecType == 875967080) {
                        if (mTryAgainTime >= MAX_TRY_AGAIN_TIME && mRebuildCodecTime < MAX_REBUILD_CODEC_TIME) {
                            mRebuildCodecTime++ ;
                            mCodecStstus = CODEC_STATUS_STOPED;
                            handleMoreTryAgain();
                            return -1;
                        }

                        if (mRebuildCodecTime >= MAX_REBUILD_CODEC_TIME) {
                            YCLog.error(TAG, "continue try again %d times, and also failed", mTryAgainTime);
                            mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                            mCodecStstus = CODEC_STATUS_STOPED;
                            close();
                            return -1;
                        }

                    } else {
                        if (mTryAgainTime >= MAX_TRY_AGAIN_TIME) {
                            YCLog.error(TAG, "H265 too many INFO_TRY_AGAIN_LATER");
                            mCallback.onHardDecoderError(mFirstRendering ? 0 : 1, mCodecType, true);
                            mCodecStstus = CODEC_STATUS_STOPED;
                            close();
                            return -1;
                        }
                    }
                    break;
                } else {
                    YCLog.error(TAG, "getOutput break! %d", res);
                    break;
                }
            }
        } catch (Exception e) {
            YCLog.error(TAG, "decodeVideo fail, %s", e.getMessage());
            YCLog.error(TAG, YCLog.getExceptionString(e));
            mCallback.onHardDecoderError(mFirstRendering?0:1, mCodecType, true);
            close();
            return -1;
        }

        return ret;
    }


    private OMXWatchdog mWatchdog;

    /**
     * On a message that runs too long, reports a hard error (recoverable unless inside close)
     * followed by a close error, then stops the watchdog so the timeout fires once.
     */
    private OMXWatchdog.WatchdogCallback mWatchdogCallback = new OMXWatchdog.WatchdogCallback() {
        @Override
        public void onWatchdogApiTimerOut(int msgId) {
            YCLog.error(TAG, "Call OMX API time out! msg.what:" + msgId);
            mCallback.onHardDecoderError(2, mCodecType, !mEnterCloseApi);
            mCallback.onHardDecoderCloseError();
            mWatchdog.stopApiWatchdog();
        }
    };

    /**
     * Builds a summary and zeroes the counters it reports. Example: 30 inputs, 2 failed dequeues,
     * 1 dropped frame and 28 outputs give " in:30 fail:2 thr:1 out:28 op:" followed by the
     * optimization flag. Zeroing mFrmIdx also restarts the every-200-frames log cadence.
     */
    public String printLog() {
        String stat = " in:" + mInputCount +" fail:" + mDequeueFailCount + " thr:"
                + mThrowBFrameCount + " out:" + mFrmIdx + " op:" + OMXAgent.getInstance().isOptimizationEnable();
        mInputCount = 0 ;
        mFrmIdx = 0 ;
        mDequeueFailCount = 0 ;
        mThrowBFrameCount = 0 ;

        return stat;
    }

    @SuppressLint("NewApi")
    public void setExtraHeader(byte[] head, int len) {
        YCLog.info(TAG, "head len = " + len);
        mHeader = head.clone();
        mHeaderLen = len;
        if (mDecoder == null) {
            YCLog.info(TAG, "no mDecoder");
            return;
        }
        try {
            // Retries with no limit, each wait up to 10 ms, until an input buffer is free; the
            // watchdog started for the current message is what reports a codec that never frees
            // one.
            for( ; ; ) {
                int index = mDecoder.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer buffer = mInputBuffers[index];
                    buffer.clear();
                    buffer.put(head, 0, len);
                    mDecoder.queueInputBuffer(index, 0, len, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    YCLog.info(TAG, "SetExtraHeader done, (index, len) = (%d, %d)", index, len);
                    break;
                }
                YCLog.warn(TAG, "dequeueInputBuffer fail, index: %d", index);
            }
        } catch (Exception e) {
            YCLog.error(TAG, "setExtraHeader fail, %s", e.getMessage());
            YCLog.error(TAG, YCLog.getExceptionString(e));
            return ;
        }
        // A single model, matched case-insensitively on Build.MODEL, gets a 500 ms pause after the
        // header is queued.
        if (Build.MODEL.compareToIgnoreCase("M353") == 0) {
            try {
                YCLog.info(TAG, "sleep to wait decoder ready");
                Thread.sleep(500);
            } catch (Exception e) {
                YCLog.error(TAG, e);
                YCLog.error(TAG, "sleep exception, %s", e.getMessage());
            }
        }
    }

    /**
     * Full stream teardown: resets stall counters and the first-frame flag, closes the codec and
     * zeroes the size, forgets codec id and both surfaces, and signals end of stream to the
     * offscreen surface. A later open must supply a surface again.
     */
    private void close() {
        mTryAgainTime = 0;
        mRebuildCodecTime = 0;
        mIsFirstFrame = true;
        realClose(true);

        mCodecType = 0;
        mSurface = null;
        mConfigureSurface = null;

        OMXOffScreenSurface.getInstace().onEndOfStream();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void realClose(boolean resetSize) {
        YCLog.info(TAG, "close " + resetSize);
        YCLog.info(TAG, "decoder status = %d", mCodecStstus);

        if (null != mDecoder) {
            try {
                // PTS pairs refer to the codec being released, so they are dropped before it goes.
                mPtsQueue.clear();

                mDecoder.stop();
                mDecoder.release();
                mDecoder = null;
            } catch (Exception e) {
                YCLog.error(TAG, "close decoder fail, %s", e.getMessage());
                YCLog.error(TAG, YCLog.getExceptionString(e));
                // If stop or release threw, release is tried once more; if that also throws, the
                // codec is kept in mUnRecycleDecoder and the field is nulled anyway.
                if (null != mDecoder) {
                    try {
                        mDecoder.release();
                        mCodecStstus = CODEC_STATUS_RELEASE;
                    } catch (Exception e1) {
                        mUnRecycleDecoder.add(mDecoder);
                        YCLog.error(TAG, "release decoder fail, %s", e1.getMessage());
                    }
                    mDecoder = null;
                }
            }
            mInputBuffers = null;

            if (null != mCallback) {
                mCallback.onDecoderClose();
            }
        }
       
        mRendering = false;
        mFirstRendering = true;

        clearTimer();

        if (resetSize) {
            mWidth = 0;
            mHeight = 0;
        }

        mFrmIdx = 0;
        mFirstFrmIdx = 0;

        OMXCrashDetect.end();
        YCLog.info(TAG, "closed");
    }

    /**
     * Cancels pending tasks and the timer thread; the field is nulled so later code builds a new
     * Timer.
     */
    private void clearTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * True only while the current codec id is the one mapped to HEVC; false after close, which
     * sets it to 0.
     */
    public boolean isHEVCDecoder() {
        return mCodecType == 1668703592;
    }

    /**
     * Replaces any queued pre-create with one for the AVC id (true) or HEVC id (false) and the
     * given orientation; it runs later on the looper thread.
     */
    public void perhapsH264Decoder(boolean H264, boolean horizontal) {
        YCLog.info(TAG, "perhapsH264Decoder = " + H264 + " and horizontal = " + horizontal);
        mHandler.removeMessages(MSG_PERHAPS_DECODER);
        mHandler.sendMessage(mHandler.obtainMessage(MSG_PERHAPS_DECODER, H264  ? 875967080 : 1668703592, horizontal ? HORIZONTAL_VIDEO : VERTICAL_VIDEO));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean codecNeedsFlushWorkaround() {
        String decoderName = "";
        if (null != mDecoder) {
            decoderName = mDecoder.getName();
        }
        YCLog.info(TAG, "decoder name = " + decoderName);
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        ("OMX.SEC.avc.dec".equals(decoderName)
                                || "OMX.SEC.avc.dec.secure".equals(decoderName))) ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                        && Build.MODEL.startsWith("SM-G800") &&
                        ("OMX.Exynos.avc.dec".equals(decoderName) ||
                                "OMX.Exynos.avc.dec.secure".equals(decoderName)));
    }

    /**
     * The ids are read by the hardware-status requests, PTS callbacks and SEI lookups without
     * further checks.
     */
    public void setUserGroupIdAndStreanId(long userGroupId, long streamId) {
        YCLog.info(TAG, "setUserGroupIdAndStreanId groupId:" + userGroupId + " streamId:" + streamId);
        mUserGroupId = userGroupId;
        mStreamId = streamId;
    }

    public long getStreamId() {
        return mStreamId;
    }

}

/*
 * Hardware video decoding front end, kept as a single shared instance, with the decoder itself
 * running on a dedicated worker thread. Callers put encoded frames into a shared data pool through
 * decodeVideo, and each accepted frame posts a decode message to the worker's handler. Open,
 * extra-header, surface and close requests also travel as handler messages, so the worker handles
 * them in the order they were posted. The mWorking flag lets frames in only between openVideoDec
 * and close. Surface handling depends on OMXConfig.doUseOffScreenDecoder: in direct mode the
 * caller blocks until the worker has set the surface, and in offscreen mode lifecycle events go to
 * the offscreen surface singleton.
 */
package com.dallevex.sdk.live.video.deprecate;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.OMXDecoder;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderDataPool;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderThread;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXExtraHeader;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXOffScreenSurface;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXOpenDecData;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 硬解码模块。
 * 特点： 1. 运行在独立线程中
 */
public class OMXAgent implements OMXDecoder.IOMXDecoderAgent {
    private static final String TAG = "KWMediaModule/Decoder";
    /**
     * Set by openVideoDec and cleared by close; while it is false, decodeVideo drops frames and
     * returns 0. It is volatile so a write made on one thread is seen by callers on another
     * without locking.
     */
    private volatile boolean mWorking = false;
    /**
     * Replaced by a new thread if the worker dies from an uncaught exception, so every method
     * reads this field each time instead of caching the worker.
     */
    private OMXDecoderThread mWorker;
    /**
     * Remembers the last registered callback so crash recovery can attach it to the replacement
     * worker.
     */
    private OMXCallback mCallback;
    /**
     * Log throttling for decodeVideo: the interval starts at 1000 ms and grows by 1000 ms after
     * each periodic log until it reaches 5000 ms.
     */
    private static long mMinLogInterval = 1000, mMaxLogInterval = 5000;
    private long mLastLogTime;
    private long mLogInterval = mMinLogInterval;
    /**
     * Counts frames received since the last periodic log; reset after each such log and by
     * openVideoDec.
     */
    private long mRecvNum;

    private static OMXAgent mInstance;

    /**
     * Only half of the availability test; isAvailable also requires the global OMXConfig switch.
     */
    private AtomicBoolean mIsUseOurOMX = new AtomicBoolean(false);

    // mSurface对于外界而言是只读的
    private Surface mSurface = null;

    private OMXReferenceInterface mOmxReferenceInterface;

    /**
     * Recomputed from config key 1201 on every openVideoDec call.
     */
    private boolean mEnableHardDecodeOptimization = false;

    /**
     * Kept here as well as on the worker, because setSurface in offscreen mode notifies it
     * directly on the caller's thread.
     */
    private OMXSurfaceChanged mOMXSurfaceChangedListener;

    public interface OMXSurfaceChanged {
        void onOMXSurfaceChanged();
    }
    public interface OnVideoRenderPtsListener {
        public void onVideoRenderPts(long sourcePts, long renderPts);
    }
    public interface OMXReferenceInterface {
        public boolean isOMXSwitchOn();
    }

    public static interface OMXMonitorCallback {
        void onSetupFrameHeader(long timeMs);
        void onOMXRenderBegin(long timeMs); // 开始渲染
        void onOMXRenderEnd(int err_code, long timeMs); // 渲染结束
        void onCreateDecoderStart(long timeMs); // 创建硬解码器
        void onCreateDecoderFinish(long timeMs);
        void onConfigueDecoderStart(long timeMs); // 配置硬解码器
        void onSetupSurface(long timeMs); // 设置硬解码器渲染的目标
        void onOpenOMXDecoder(long timeMs);
        void onRenderFrameSei(byte[] data, int offset, int len, int frametype, int renderNum);
    }

    public static interface OMXPTSNotifyCallback {
        void onNotifyRenderPts(long outputBufferIndex, long pts, long sysTime);
    }

    public interface OMXCallback {
        void onDecoderOpen(int width, int height); // 硬解打开
        void onDecoderClose(); // 硬解关闭
        void onDecoderStart(int error, boolean swconverr); // 硬解启动
        void onDecoderStop(); // 硬解停止
        void onHardDecoderError(int errcode, int errnum, boolean withoutgop); // 硬解失败
        void onHardDecoderCloseError();
        void onHardDecoderSlow(); // 渲染卡顿
    }

    private OMXDecoderDataPool mPool;

    /**
     * The pool is created first because the worker thread is built around it and shares it with
     * this agent.
     */
    protected OMXAgent () {
        // 创建数据池
        mPool = new OMXDecoderDataPool();
        initOMXDecoderWorker();
    }

    /**
     * Only creates the instance on the first call; the second null check inside the lock keeps
     * concurrent first callers from constructing two instances.
     */
    public static OMXAgent getInstance() {
        if (mInstance == null) {
            synchronized (OMXAgent.class) {
                if (mInstance == null) {
                    mInstance = new OMXAgent();
                }
            }
        }
        return mInstance;
    }

    public void setPoolMaxSize(int num) {
        if (mPool != null) {
            mPool.setPoolMaxSize(num);
        }
    }


    /**
     * The thread is started first, and the exception handler is installed afterwards.
     */
    private void initOMXDecoderWorker() {
        // 创建解码线程
        mWorker = new OMXDecoderThread(mPool);
        mWorker.setName("OMXDecoderThread");
        mWorker.start();
        mWorker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.error(TAG,"OMX worker failed:%s!!!", e.getMessage());
                YCLog.error(TAG, YCLog.getExceptionString(e));

                // The replacement worker reuses the same pool, and only mCallback is reattached;
                // monitor, PTS, render-PTS and surface listeners were given to the old worker.
                initOMXDecoderWorker();
                mWorker.addOMXCallback(mCallback);
            }
        });
    }

    public boolean isPlayingNoGopStream() {
        // True only while a decode session is open and the pool reports a stream without GOP.
        boolean playNoGopFlow = mWorking && mPool.isPlayingNoGopStream();
        YCLog.info(TAG, "isPlayingNoGopStream = " + playNoGopFlow);
        return playNoGopFlow;
    }

    public boolean isHEVCDecoder() {
        return mWorker.isHEVCDecoder();
    }

    public void perhapsH264Decoder(boolean perhaps264, boolean flush) {
        mWorker.perhapsH264Decoder(perhaps264, flush);
    }


    public synchronized void setUseOurOMX(boolean isUseOurs) {
        YCLog.info(TAG, "setUserOurOMX %b", isUseOurs);
        mIsUseOurOMX.set(isUseOurs);
    }

    public synchronized boolean isUserOurOMX() {
        return mIsUseOurOMX.get();
    }


    /**
     * Stored so a worker rebuilt after a crash receives the same callback.
     */
    public void addOMXCallback(OMXCallback callback) {
        mCallback = callback;
        mWorker.addOMXCallback(callback);
    }

    public void removeOMXCallback(OMXCallback callback) {
        // Clears the stored callback whichever callback is passed in.
        mCallback = null;
        mWorker.removeOMXCallback(callback);
    }

    public void setOMXMonitorCallback(OMXMonitorCallback callback) {
        mWorker.setOMXMonitorCallback(callback);
    }


    public void setOMXPTSNotifyCallback(OMXPTSNotifyCallback callback) {
        mWorker.setOMXPTSNotifyCallback(callback);
    }

    public void setOnVideoRenderPtsListener(OnVideoRenderPtsListener listener) {
        mWorker.setOnVideoRenderPtsListener(listener);
    }

    public void setOMXReferenceInterface(OMXReferenceInterface referenceInterface) {
        mOmxReferenceInterface = referenceInterface;
    }

    public void setUserGroupIdAndStreanId(long groupId, long streamId) {
        mWorker.setUserGroupIdAndStreanId(groupId, streamId);
    }

    public void setOMXSurfaceChangedListener(OMXSurfaceChanged listener) {
        mOMXSurfaceChangedListener = listener;
        mWorker.setOMXSurfaceChangedListener(listener);
    }

    public long getStreamId() {
        return mWorker.getStreamId();
    }

    /**
     * 设置目标渲染Surface
     *
     * @param surface 目标Surface，可为空
     */
    public void setSurface(Surface surface) {
        // Recorded so onSurfaceDestroy can tell whether the destroyed surface is the current one.
        mSurface = surface;
        if (!OMXConfig.doUseOffScreenDecoder()) {
            //直接设置surface
            Message msg = mWorker.getHandler().obtainMessage(OMXDecoderThread.MSG_SET_SURFACE, 0, 0, surface);
            mWorker.getHandler().sendMessage(msg);
            // 清空待解码的消息
            mWorker.getHandler().removeMessages(OMXDecoderThread.MSG_DECODE_VIDEO);

            // 等待解码线程设置好surface
            mWorker.waitUntilSurfaceSetup(surface);
        } else {
            //设置离屏渲染的surface
            if (surface == null) {
                // 清空待解码的消息
                mWorker.getHandler().removeMessages(OMXDecoderThread.MSG_DECODE_VIDEO);
                // With a null surface in offscreen mode, pending decode triggers are dropped
                // before the worker is asked to unlink.
                mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_SURFACE_UNLINK);
            } else {
                mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_SET_OFFSCREEN_SURFACE);
                if (mOMXSurfaceChangedListener != null){
                    // The listener fires right away on the caller's thread, without waiting for
                    // the worker to handle MSG_SET_OFFSCREEN_SURFACE.
                    mOMXSurfaceChangedListener.onOMXSurfaceChanged();
                }
            }
        }
    }

    public Bitmap GetScreenShot() {
        // Blocks the caller until the worker has handled the screenshot request and handed back
        // the bitmap.
        mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_GET_SCREENSHOT);
        return mWorker.waitUntilGetScreenShot();
    }

    /**
     * 通知surface发上改变了
     *
     * @param surface
     * @param width
     * @param height
     * @param parentWidth
     * @param parentHeight
     * @param scaleMode
     */
    public void onSurfaceChange(Surface surface, int width, int height, int parentWidth, int parentHeight, HYConstant.ScaleMode scaleMode) {
        // In direct mode only the surface reference is recorded; size and scale information reach
        // the worker only in offscreen mode.
        mSurface = surface;
        if (OMXConfig.doUseOffScreenDecoder()) {
            OMXOffScreenSurface.SurfaceScaleInfo surfaceScaleInfo = new OMXOffScreenSurface.SurfaceScaleInfo();
            surfaceScaleInfo.surface = surface;
            surfaceScaleInfo.height = height;
            surfaceScaleInfo.width = width;
            surfaceScaleInfo.parentHeight = parentHeight;
            surfaceScaleInfo.parentWidth = parentWidth;
            surfaceScaleInfo.scaleMode = scaleMode;
            Message msg = mWorker.getHandler().obtainMessage(OMXDecoderThread.MSG_SURFACE_CHANGED, 0, 0, surfaceScaleInfo);
            mWorker.getHandler().sendMessage(msg);
        }
    }

    public void onSurfaceRedraw() {
        if (OMXConfig.doUseOffScreenDecoder()) {
            mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_SURFACE_REDRAW);
        }
    }

    public void onSurfaceDelete() {
        if (OMXConfig.doUseOffScreenDecoder()) {
            // The offscreen surface is paused synchronously, before the destroy message is queued
            // for the worker.
            OMXOffScreenSurface.getInstace().onSurfacePaused();
            mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_SURFACE_DESTROYED);
        }
    }
    /**
     * Compares references, so destroying a surface that has already been replaced by a newer one
     * is ignored.
     */
    public void onSurfaceDestroy(Surface surface) {
        // only handle the destruction of the current surface
        if (surface == mSurface) {
            onSurfaceDelete();
            mSurface = null;
        }
    }

    public void onSurfacePause() {
        if (OMXConfig.doUseOffScreenDecoder()) {
            OMXOffScreenSurface.getInstace().onSurfacePaused();
        }
    }

    public void onSurfaceResume() {
        if (OMXConfig.doUseOffScreenDecoder()) {
            OMXOffScreenSurface.getInstace().onSurfaceResume();
        }
    }

    public Surface getSurface() {
        return mWorker.getSurface();
    }

    public static int getWidth() {
        // Static access goes through getInstance, so calling it creates the singleton and starts
        // its worker if neither exists yet.
        return getInstance().mWorker.getWidth();
    }

    public static int getHeight() {
        return getInstance().mWorker.getHeight();
    }

    @Override
    public boolean isAvailable() {
        YCLog.info(TAG, "isUseOurOMX:%b", mIsUseOurOMX.get());
        boolean isOn = OMXConfig.isSwitchOn();
        // Both conditions are required: the global switch and a prior setUseOurOMX(true).
        boolean available = isOn && mIsUseOurOMX.get();
        YCLog.info(TAG, "isAvailable, %b", available);
        return available;
    }

    @Override
    public void openVideoDec(int width, int height, int duration, int type) {
        int hardwareDecodeOptimize = HYMedia.getInstance().getConfig(1201);
        YCLog.info(TAG, "hardware decode optimization value:" + hardwareDecodeOptimize);
        // Any nonzero value of config 1201 turns the optimization on.
        mEnableHardDecodeOptimization = (hardwareDecodeOptimize != 0);
        mWorking = true;
        // Empties the pool so leftover frames from an earlier session are not fed to the new
        // decoder. Decode messages posted after this point queue behind the open message, so the
        // worker opens the decoder before decoding them.
        mPool.clear();
        OMXOpenDecData decData = new OMXOpenDecData(width, height, duration, type);
        Message msg = mWorker.getHandler().obtainMessage(OMXDecoderThread.MSG_OPEN_VIDEO_DEC, decData);
        mWorker.getHandler().sendMessage(msg);
        mRecvNum = 0;
    }

    @Override
    public long decodeVideo(byte[] data, int len, long pts, int frameType, int renderNum, long streamId, long sourceId, byte[] sei) {
        if (!mWorking) {
            return 0;
        }
        // Each frame the pool accepts posts exactly one decode trigger. When the pool rejects a
        // frame, that frame is lost, and all queued decode triggers are removed as well.
        if (mPool.addToPool(data, len, pts, frameType, renderNum, streamId, sourceId, sei)) {
            mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_DECODE_VIDEO);
        } else {
            YCLog.info(TAG, "add to pool fail receive:" +  mRecvNum + " " + mWorker.printLog() + " size:" + mPool.getPoolSize());
            // remove all message
            mWorker.getHandler().removeMessages(OMXDecoderThread.MSG_DECODE_VIDEO);
        }
        mRecvNum++;

        long curTime = System.currentTimeMillis();
        // mLastLogTime starts at 0, so the first call logs at once. After that, logs are spaced by
        // intervals of 2000, 3000, 4000 and then 5000 ms. The interval is never reset, including
        // on reopen.
        if (curTime - mLastLogTime > mLogInterval) {
            YCLog.info(TAG, "decode recv:" + mRecvNum + mWorker.printLog() + OMXOffScreenSurface.getInstace().printLog() + " size:" + mPool.getPoolSize());
            mLastLogTime = curTime;
            if (mLogInterval < mMaxLogInterval) {
                mLogInterval += mMinLogInterval;
            }
            mRecvNum = 0;
        }
        // Returns the pts value the worker maps for this input pts, whether or not the frame was
        // accepted.
        return mWorker.getPreFramePts(pts);
    }

    @Override
    public boolean isSurfaceReady() {
        //恒返回true
        return true;
    }

    @Override
    public void setExtraHeader(byte[] data, int len) {
        OMXExtraHeader exp = new OMXExtraHeader(data, len);
        // Queued in order with the open and decode messages, so the header is applied before
        // frames posted after it.
        Message msg = mWorker.getHandler().obtainMessage(OMXDecoderThread.MSG_SET_EXTRA_HEAD, exp);
        mWorker.getHandler().sendMessage(msg);
    }

    @Override
    public void close() {
        // The flag is cleared first so new frames are rejected. Then the pool and SEI queue are
        // emptied, and only then is close posted; the worker runs it after any messages already
        // queued.
        mWorking = false;
        mPool.clear();
        mPool.clearSeiQueue();
        YCLog.info(TAG, "close decode recv:" + mRecvNum + mWorker.printLog() + OMXOffScreenSurface.getInstace().printLog() + " size:" + mPool.getPoolSize());
        mWorker.getHandler().sendEmptyMessage(OMXDecoderThread.MSG_CLOSE_VIDEO);
    }

    public boolean isOptimizationEnable() {
        // Reflects the config that was read at the most recent openVideoDec.
        return mEnableHardDecodeOptimization;
    }
}

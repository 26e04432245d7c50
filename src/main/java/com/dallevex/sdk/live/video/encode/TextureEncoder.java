/*
 * Runs one hardware video encoder on its own handler thread and feeds it GL textures that arrive
 * from a caller thread. encodeFrame captures the caller's current EGL context and posts the frame
 * to that thread. It then blocks on a semaphore until handleEncodeFrame has processed the frame,
 * so one caller's frames are handled one at a time and in order. On the encode thread,
 * initEGLIfNeed creates a shared EglCore and starts TextureMovieEncoder on the first frame, or
 * again after the caller's context changes. updateTransform builds the texture matrix that crops
 * the preview to the encode aspect ratio and rotates it. Bitrate changes, key-frame requests and
 * release are posted as messages without waiting.
 */
package com.dallevex.sdk.live.video.encode;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.ChannelSession;
import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.TextureMovieEncoder;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Once constructed the encoder accepts work until release(); after that every public method
 * returns false without posting anything.
 */
public class TextureEncoder {
    private final static int MSG_INIT = 0x01;
    private final static int MSG_QUIT = 0x02;
    private final static int MSG_ENCODE_FRAME = 0x03;
    private final static int MSG_DYNAMIC_BITRATE = 0x04;
    private final static int MSG_FORCE_KEY_FRAME = 0x05;

    /**
     * The context the current EglCore was created to share with; each frame's context is compared
     * against it to detect a switch.
     */
    EGLContext mSharedContext;
    private EglCore mEglCore;
    private HandlerThread mEncodeThread;
    private Handler mEncodeHandler;
    private long mCurrentTimestamp = 0;
    /**
     * mCurrentTickCount is written on the caller thread just before a frame is posted and read on
     * the encode thread. mPreviousTickCount holds the tick of the last frame actually sent to the
     * encoder.
     */
    private long mCurrentTickCount = 0;
    private long mPreviousTickCount = 0;
    /**
     * Null until a non-null transform arrives after a start or a size change; updateTransform then
     * allocates 16 floats, the size of an OpenGL 4x4 matrix.
     */
    private float[] mEncodeTransform;
    // 纹理是正的,编码器根据rotation进行顺时针旋转过...
    private int mEncodeRotation = 0;

    /**
     * Starts with no permits. One permit is released per handled frame and one on quit, and
     * encodeFrame takes one per frame.
     */
    private Semaphore mEncodeSem = new Semaphore(0);

    /**
     * True means no more requests are accepted; the constructor sets it to false once the thread
     * is running.
     */
    private AtomicBoolean mIsQuit = new AtomicBoolean(true);
    private TextureMovieEncoder mEncoder = new TextureMovieEncoder();

    private TextureMovieEncoder.VideoConfig mVideoConfig;

    private EncoderListener mListener;

    private String TAG = "HYMediaRecorder/TexEncoder";

    public TextureEncoder(TextureMovieEncoder.VideoConfig config, EncoderListener listener) {
        YCLog.info(TAG, "constructor config:" + config
            + " listener:" + listener + " timestamp:" + System.currentTimeMillis());
        // Suffixing the hash code lets log lines from several encoders be told apart; the first
        // log line above still uses the plain tag.
        TAG = TAG + "@" + this.hashCode();
        mEncodeRotation = 0;
        mListener = listener;
        mVideoConfig = config;

        mEncodeThread = new HandlerThread("[HY]TextureEncoder");
        mEncodeThread.start();

        mIsQuit.set(false);

        // Every message is dispatched on the encode thread's looper, so the EglCore, transform and
        // encoder calls are all made from that thread.
        mEncodeHandler = new Handler(mEncodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TextureEncoder.this.handle(msg);
            }
        };
    }

    /**
     * Returns false if already released. MSG_QUIT is queued behind any messages already posted, so
     * pending frames and commands are handled before the encoder stops.
     */
    public boolean release() {
        YCLog.info(TAG, "release isQuit:" + mIsQuit);
        if (mIsQuit.get()) {
            return false;
        }

        mIsQuit.set(true);
        mEncodeHandler.sendMessage(mEncodeHandler.obtainMessage(MSG_QUIT));

        return true;
    }

    public boolean setBitrate(int bitrateInKbps) {
        YCLog.info(TAG, "setBitrate:" + bitrateInKbps + " isQuit:" + mIsQuit);
        if (mIsQuit.get()) {
            return false;
        }

        // The kbps value travels in arg1; a true result only means the request was queued.
        mEncodeHandler.sendMessage(mEncodeHandler.obtainMessage(MSG_DYNAMIC_BITRATE,
            bitrateInKbps, 0, null));

        return true;
    }

    /**
     * 将纹理交给编码线程处理，并阻塞直到该帧处理完毕。
     *
     * @param textureId
     * @param timestamp
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean encodeFrame(int textureId, int width, int height, int rotation, long timestamp, float[] transform, byte[] extraData) {
        // Must be called on the thread whose EGL context owns textureId, because that context is
        // captured here and shared with the encoder's EglCore.
        if (mIsQuit.get()) {
            YCLog.error(TAG, "encode error isQuit:" + mIsQuit);
            return false;
        }

        EGLContext sharedContext = EGL14.eglGetCurrentContext();

        // Rejects the frame only when an EGL error is already pending on this thread.
        int eglError = EGL14.eglGetError();
        if (eglError != EGL14.EGL_SUCCESS) {
            YCLog.error(TAG, "encode outside eglError:%x", eglError);
            return false;
        }

        mCurrentTickCount = ChannelSession.getTickCountLong();

        // The transform and extraData arrays are passed by reference; because this call normally
        // waits until the frame is handled, the caller may reuse them once it returns.
        VideoFrame frame = new VideoFrame(sharedContext, textureId, width, height, rotation, timestamp, transform, extraData);
        mEncodeHandler.sendMessage(mEncodeHandler.obtainMessage(MSG_ENCODE_FRAME, frame));

        //等待编码线程处理完该帧
        try {
            // Blocks until handleEncodeFrame or MSG_QUIT releases a permit; an interrupt is logged
            // and the method still returns true.
            mEncodeSem.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            YCLog.error(TAG, YCLog.getExceptionString(e));
        }

        return true;
    }

    public boolean forceKeyFrame() {
        YCLog.info(TAG, "forceKeyFrame isQuit:" + mIsQuit);
        if (mIsQuit.get()) {
            return false;
        }

        // Handled by syncRequestKeyFrame on the encode thread; true only means the request was
        // queued.
        mEncodeHandler.sendMessage(mEncodeHandler.obtainMessage(MSG_FORCE_KEY_FRAME));

        return true;
    }

    /**
     * When the frame's context differs from the one the EglCore shares, DeInitEGL stops the
     * encoder and frees the EglCore, which makes the null branch below build a new one on the new
     * context.
     */
    void initEGLIfNeed(VideoFrame frame) {
        //sharedContext变化，退实例化对象
        if (mSharedContext != null && !mSharedContext.equals(frame.sharedContext)) {
            YCLog.info(TAG, "initEGLIfNeed sharedContext changed new:"
                + frame.sharedContext + " old:" + mSharedContext);
            DeInitEGL();
            mSharedContext = frame.sharedContext;
        }

        if (mEglCore == null) {
            mSharedContext = frame.sharedContext;
            mEglCore = new EglCore(frame.sharedContext, 1);

            // A new encoder session starts with no matrix, so updateTransform rebuilds it from the
            // incoming frame.
            mEncodeTransform = null;

            // The preview size becomes the frame's size; encode size, frame rate, bitrate and
            // stream settings carry over.
            mVideoConfig = new TextureMovieEncoder.VideoConfig(mVideoConfig.mEncodeWidth,
                mVideoConfig.mEncodeHeight,
                frame.width,
                frame.height,
                mVideoConfig.mFrameRate,
                mVideoConfig.mBitRate,
                mVideoConfig.mCameraFacing,
                mVideoConfig.mMime,
                mVideoConfig.mStreamId,
                mVideoConfig.mIsTextureExt);
            // mEncodeRotation is updated only after this call in handleEncodeFrame, so this check
            // reads the rotation of the frame being handled.
            if (frame.rotation == 90 || frame.rotation == 270) {
                //编码器使用宽高互换的配置，mVideoConfig保持不变
                TextureMovieEncoder.VideoConfig config = new TextureMovieEncoder.VideoConfig(mVideoConfig.mEncodeHeight,
                    mVideoConfig.mEncodeWidth,
                    frame.width,
                    frame.height,
                    mVideoConfig.mFrameRate,
                    mVideoConfig.mBitRate,
                    mVideoConfig.mCameraFacing,
                    mVideoConfig.mMime,
                    mVideoConfig.mStreamId,
                    mVideoConfig.mIsTextureExt);
                // For example, encode 1280x720 with rotation 90 starts the encoder at 720x1280,
                // while mVideoConfig keeps 1280x720 for the crop ratio in updateTransform.
                mEncoder.handleStartRecording(mEglCore, config, mListener);
            } else {
                mVideoConfig = new TextureMovieEncoder.VideoConfig(mVideoConfig.mEncodeWidth,
                    mVideoConfig.mEncodeHeight,
                    frame.width,
                    frame.height,
                    mVideoConfig.mFrameRate,
                    mVideoConfig.mBitRate,
                    mVideoConfig.mCameraFacing,
                    mVideoConfig.mMime,
                    mVideoConfig.mStreamId,
                    mVideoConfig.mIsTextureExt);
                mEncoder.handleStartRecording(mEglCore, mVideoConfig, mListener);
            }

            YCLog.info(TAG, "initEGLIfNeed frame w:" + frame.width + " h:" + frame.height);
        }
    }

    /**
     * Stops the encoder before releasing the EGL core it renders with; the stop is called even
     * when no core exists.
     */
    private void DeInitEGL() {
        YCLog.info(TAG, "DeInitEGL");
        mEncoder.handleStopRecording();
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    /**
     * A null transform leaves the previous matrix, if any, in place. Otherwise the incoming matrix
     * is copied and the crop and rotation matrices are multiplied on its right, so they act on the
     * texture coordinates before the caller's transform does.
     */
    private void updateTransform(float[] transform) {
        if (transform == null) {
            YCLog.info(TAG, "updateTransform input is null");
            return;
        }

        if (mEncodeTransform == null) {
            mEncodeTransform = new float[16];
        }
        //预览脏，必须更新。编码尺寸改了，必须更新。编码旋转角度改了，必须更新
        System.arraycopy(transform, 0, mEncodeTransform, 0, transform.length);
        //保证编码相对于预览尺寸，不变

        float previewRatio = mVideoConfig.mPreviewWidth * 1.0f / mVideoConfig.mPreviewHeight;
        // Example: a 1280x720 preview (ratio 1.78) with 640x480 encode (ratio 1.33) takes the else
        // branch, where scalY = 0.75 and x is shifted by 0.125 and scaled by 0.75, so only the
        // middle 75% of the preview width is sampled.
        float encodeRatio = mVideoConfig.mEncodeWidth * 1.0f / mVideoConfig.mEncodeHeight;
        if (encodeRatio > previewRatio) {
            //若编码宽高比大于预览宽高比，编码是预览的子集
            float scaleX = previewRatio / encodeRatio;
            // This branch scales and shifts the y coordinate and keeps the middle of the preview
            // height; for example, 1280x720 encode over a 640x480 preview gives a factor of 0.75
            // and a shift of 0.125.
            Matrix.translateM(mEncodeTransform, 0, 0f, (1 - scaleX) / 2, 0f);
            Matrix.scaleM(mEncodeTransform, 0, 1f, scaleX, 1f);
        } else {
            //若编码宽高比小于预览宽高比，编码是预览的父集
            float scalY = encodeRatio / previewRatio;
            Matrix.translateM(mEncodeTransform, 0, (1 - scalY) / 2, 0f, 0f);
            Matrix.scaleM(mEncodeTransform, 0, scalY, 1f, 1f);
        }

        //顺时针旋转: 裁剪后，编码的图像是正的。只要不是0，就是90, 180, 270.只有这三个角度需要旋转
        if (mEncodeRotation == 90 || mEncodeRotation == 270) {
            // Each translate applies to the coordinate before the rotation and moves the rotated
            // unit square back into 0..1. For 90, a point (x, y) ends up at (1 - y, x); for 270 at
            // (y, 1 - x); and for 180 below at (1 - x, 1 - y). Any other angle adds no rotation.
            Matrix.rotateM(mEncodeTransform, 0, mEncodeRotation, 0f, 0f, 1f);
            if (mEncodeRotation == 90) {
                Matrix.translateM(mEncodeTransform, 0, 0f, -1f, 0f);
            } else {
                Matrix.translateM(mEncodeTransform, 0, -1f, 0f, 0f);
            }
        } else if (mEncodeRotation == 180) {
            Matrix.rotateM(mEncodeTransform, 0, mEncodeRotation, 0f, 0f, 1f);
            Matrix.translateM(mEncodeTransform, 0, -1f, -1f, 0f);
        }
    }

    /**
     * Must release exactly one permit on every path, or the caller in encodeFrame stays blocked.
     */
    private void handleEncodeFrame(VideoFrame videoFrame) {
        // A size change only refreshes the preview dimensions and clears the matrix. It does not
        // restart the running encoder, which keeps the size it was started with.
        if (videoFrame.width != mVideoConfig.mPreviewWidth
            || videoFrame.height != mVideoConfig.mPreviewHeight) {
            YCLog.info(TAG, "handleEncodeFrame new("
                + videoFrame.width + ":" + videoFrame.height + ") old("
                + mVideoConfig.mPreviewWidth + ":" + mVideoConfig.mPreviewHeight + ")");
            mEncodeTransform = null;

            mVideoConfig = new TextureMovieEncoder.VideoConfig(mVideoConfig.mEncodeWidth,
                mVideoConfig.mEncodeHeight,
                videoFrame.width,
                videoFrame.height,
                mVideoConfig.mFrameRate,
                mVideoConfig.mBitRate,
                mVideoConfig.mCameraFacing,
                mVideoConfig.mMime,
                mVideoConfig.mStreamId,
                mVideoConfig.mIsTextureExt);
        }

        initEGLIfNeed(videoFrame);

        mCurrentTimestamp = videoFrame.timestamp;
        // The rotation must be stored before updateTransform, which reads it from this field.
        mEncodeRotation = videoFrame.rotation;

        updateTransform(videoFrame.matrix);

        // A frame whose tick count equals that of the last encoded frame is dropped after its
        // transform is updated. For example, of two frames posted while getTickCountLong returns
        // the same value, only the first reaches the encoder.
        if (mPreviousTickCount == mCurrentTickCount) {
            mEncodeSem.release();
            return;
        } else {
            mPreviousTickCount = mCurrentTickCount;
        }

        mEncoder.handleFrameAvailable(videoFrame.textureId,
            mEncodeTransform,
            mCurrentTimestamp,
            mCurrentTickCount,
            videoFrame.extraData);

        mEncodeSem.release();
    }

    private void handle(Message msg) {
        switch (msg.what) {
            case MSG_INIT: {
                break;
            }
            case MSG_QUIT: {
                // Looper.quit discards messages still queued, so a frame posted after this message
                // would never be handled; releasing a permit lets a caller waiting in encodeFrame
                // return.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                mEncodeSem.release();
                DeInitEGL();
                break;
            }
            case MSG_ENCODE_FRAME: {
                handleEncodeFrame((VideoFrame) msg.obj);
                break;
            }
            case MSG_DYNAMIC_BITRATE: {
                mEncoder.adjustBitRate(msg.arg1);
                break;
            }
            case MSG_FORCE_KEY_FRAME: {
                mEncoder.syncRequestKeyFrame();
            }
            default:
                break;
        }
    }

    /**
     * Carries one encodeFrame call's arguments to the encode thread; matrix holds the caller's
     * transform array itself.
     */
    private class VideoFrame {
        EGLContext sharedContext;
        int textureId;
        int width, height;
        int rotation;
        long timestamp;
        float[] matrix;
        byte[] extraData;

        VideoFrame(EGLContext sharedContext,
                   int textureId,
                   int width,
                   int height,
                   int rotation,
                   long timestamp,
                   float[] matrix,
                   byte[] extraData) {
            this.sharedContext = sharedContext;
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.timestamp = timestamp;
            this.matrix = matrix;
            this.extraData = extraData;
        }
    }
}

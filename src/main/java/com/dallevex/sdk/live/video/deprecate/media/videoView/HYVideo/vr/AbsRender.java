/*
 * Base for renderers that drive a native render context through JNI, reached through the handle in
 * mPtr. onCreate builds the context through the subclass's createNativeRender and then pushes the
 * cached view size into it. Each setter forwards to native code only while the handle is nonzero
 * and otherwise does nothing. onRelease frees the context and zeroes the handle. onDrawFrame
 * passes the subclass's drawFrame result into a small state machine that fires the first-frame,
 * renderStart and renderStop notifications. The shared decoder callback turns decoder events into
 * play states on mPlayNotify, and some of them reset the stopped flag.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.vr;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.Surface;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.media.decoder.Decoder;
import com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.VideoRenderBase;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public abstract class AbsRender extends VideoRenderBase implements IRender {
    private static final String TAG = "AbsRender";
    protected static final long NULL = 0;

    protected RenderListener mRenderListener;
    /**
     * Receives the start and stop transitions; onCreate sets it and onRelease clears it, so no
     * status notification is sent after a release.
     */
    protected RenderListener mStatusListener;
    /**
     * Native context handle; NULL (0) means no context exists, which turns every native-forwarding
     * method here into a no-op.
     */
    protected long mPtr = 0;
    /**
     * Starts true, so the first drawFrame that reports a new frame fires the first-frame callback
     * and renderStart.
     */
    protected boolean mRenderStopped = true;
    /**
     * Elapsed-realtime mark of the first call that drew no new frame, or 0 when no gap is being
     * timed.
     */
    protected long mLastFrameTime = 0;
    private int mWidth = 0;
    private int mHeight = 0;

    protected abstract long createNativeRender(long style);

    protected abstract boolean drawFrame();

    public abstract Surface getSurface();

    public AbsRender(WeakReference<GLSurfaceView> glSurfaceViewWeakReference) {
        super(glSurfaceViewWeakReference);
        initRenderListener();
        mWidth = 0;
        mHeight = 0;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        YCLog.info(TAG, "onSizeChanged w = %d, h = %d", width, height);
        mWidth = width;
        mHeight = height;
        // The size is stored even when no context exists yet, so onCreate can apply it to a
        // context made later.
        onChanged(mWidth, mHeight);
    }


    public void initRenderListener() {
        // Default status listener that subclasses can pass to onCreate; on start it re-sends the
        // cached size before reporting the play state.
        mRenderListener = new RenderListener() {
            @Override
            public void renderStart() {
                onChanged(mWidth, mHeight);
                mPlayNotify.setPlayState(101);
            }

            @Override
            public void renderStop() {
                mPlayNotify.setPlayState(102);
            }
        };
    }

    public void onCreate(RenderListener listener, long style) {
        mRenderStopped = true;
        mLastFrameTime = 0;
        mStatusListener = listener;

        // A returned 0 leaves the renderer without a context, so all later native calls are
        // skipped.
        mPtr = createNativeRender(style);
        // The size may have been recorded before any context existed, so it is replayed into the
        // new one.
        onChanged(mWidth, mHeight);
        YCLog.info(TAG, "abs render created context = %d , style = %s", mPtr, String.valueOf(style));
    }

    public void onRelease() {
        mStatusListener = null;
        YCLog.info(TAG, "abs render released %d", mPtr);
        if (NULL != mPtr) {
            ReleaseContext(mPtr);
            // Zeroing the handle makes a second onRelease do nothing and stops the setters from
            // reaching a freed context.
            mPtr = NULL;
        }
    }

    public void onChanged(int width, int height) {
        YCLog.debug(TAG, "width = %d , height = %d", width, height);
        mWidth = width;
        mHeight = height;
        if (NULL != mPtr) {
            SizeChanged(width, height, mPtr);
        }
    }

    public void onDrawFrame() {
        // drawFrame's result should mean "a new frame was rendered", because it drives the start
        // and stop notifications below.
        notifyRenderStatusIfNeed(drawFrame());
    }

    @Override
    public void setRotate(float x, float y, float z) {
        YCLog.debug(TAG, "x = %f , y = %f, z = %f", x, y, z);
        if (NULL != mPtr) {
            SetRotate(x, y, z, mPtr);
        }
    }

    public void setStyle(long style) {
        YCLog.debug(TAG, " VideoStyle " + String.valueOf(style));
        if (NULL != mPtr) {
            SetStyle(style, mPtr);
        }
    }



    public void setScaleType(ScaleType scaleType) {
        YCLog.debug(TAG, " setScaleType " + scaleType.toString());
        if (NULL != mPtr) {
            SetScaleType(scaleType.value(), mPtr);
        }
    }

    @Override
    public void setScale(float scale) {
        if (NULL != mPtr) {
            SetScale(scale, mPtr);
        }
    }


    public Bitmap captureFrame(int width, int height) {
        if (NULL == mPtr) {
            YCLog.warn(TAG, "capture frame context null");
            return null;
        }

        ByteBuffer frameStruct = CaptureFrame(width, height, mPtr);
        if (null == frameStruct) {
            YCLog.warn(TAG, "capture frame, frame struct null");
            return null;
        }

        // Rewinding puts the 8-byte header first; after both reads, copyPixelsFromBuffer takes the
        // rest of the buffer as ARGB_8888 pixels from the current position.
        frameStruct.rewind();
        byte[] bytes = new byte[4];

        // little-endian width and height precede the pixel data
        frameStruct.get(bytes);
        // Bytes are combined lowest first: 0x80, 0x07, 0x00, 0x00 give 0x80 | 0x0700 = 1920.
        // Shifting left 24 and then unsigned right 8 puts byte 2 in bits 16-23 without sign
        // extension.
        int w = bytes[0] & 0xff | bytes[1] << 8 & 0xff00 | bytes[2] << 24 >>> 8 | bytes[3] << 24;

        frameStruct.get(bytes);
        int h = bytes[0] & 0xff | bytes[1] << 8 & 0xff00 | bytes[2] << 24 >>> 8 | bytes[3] << 24;

        YCLog.info(TAG, "capture frame width %d, height %d", w, h);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(frameStruct);
        // The native buffer is handed back only after its pixels have been copied into the Bitmap.
        ReleaseCaptureFrame(frameStruct);
        return bitmap;
    }

    @Override
    public void setUseDoubleScreen(boolean f) {
        YCLog.debug(TAG, "setUseDoubleScreen = " + f);
        if (NULL != mPtr) {
            SetUseDoubleScreen(f, mPtr);
        }
    }

    @Override
    public void setUseAsteroid(boolean f) {
        YCLog.debug(TAG, "setUseAsteroid = " + f);
        if (NULL != mPtr) {
            SetUseAstroid(f, mPtr);
        }
    }

    @Override
    public boolean needConsumeFrame() {
        return false;
    }

    @Override
    public void consumeFrame() {

    }

    /**
     * A new frame while stopped fires the first-frame callback and renderStart, then clears the
     * timer. A new frame while running only clears the timer. The first miss starts the timer. A
     * later miss while running fires renderStop once more than RenderInterval has passed: with the
     * timer set at 10000 ms, a miss at 16001 ms stops.
     */
    private void notifyRenderStatusIfNeed(boolean f) {
        if (mRenderStopped && f) {

            if(null != mFrameRenderListener){
                mFrameRenderListener.onFirstFrameRenderEnd(System.currentTimeMillis());
            }

            mRenderStopped = false;
            if (null != mStatusListener) {
                mStatusListener.renderStart();
            }
            mLastFrameTime = 0;
        } else if (!f && NULL == mLastFrameTime) {
            mLastFrameTime = SystemClock.elapsedRealtime();
        } else if (!f && !mRenderStopped) {
            if ((SystemClock.elapsedRealtime() - mLastFrameTime) > RenderListener.RenderInterval) {
                if (null != mStatusListener) {
                    mStatusListener.renderStop();
                }
                mRenderStopped = true;
            }
        } else {
            mLastFrameTime = 0;
        }
    }


    private native void SetUseDoubleScreen(boolean t, long context);

    private native void SetUseAstroid(boolean t, long context);

    private native void SetRotate(final float x, final float y, final float z, long context);

    private native void SetStyle(long style, long context);

    private native void SetScale(float scale, long context);

    private native void ReleaseContext(long context);

    private native void SetScaleType(int scaleType, long context);

    private native void SizeChanged(int w, int h, long context);

    private native ByteBuffer CaptureFrame(int width, int height, long context);

    private native void ReleaseCaptureFrame(ByteBuffer buffer);


    public void setmRenderStopped(boolean mRenderStopped) {
        this.mRenderStopped = mRenderStopped;
    }

    /**
     * Decoder callback shared with subclasses (VROMXRender hands it to its render agent); it maps
     * each decoder event to a play state.
     */
    public Decoder.DecoderCallback mDecoderCallback = new Decoder.DecoderCallback() {
        @Override
        public void onDecoderLink() {
            mPlayNotify.setPlayState(103);
            // Resetting the flag makes the next frame drawn after a link or unlink count as a
            // first frame again.
            setmRenderStopped(true);
        }

        @Override
        public void onDecoderUnlink() {
            mPlayNotify.setPlayState(103);
            setmRenderStopped(true);
        }

        @Override
        public void onDecoderStart(int videoCodecID, boolean useHard) {

            // 1668703592 is the 'hevc' codec id
            if (videoCodecID == 1668703592 && useHard) {
                // In this case 108 is reported and then 101, in that order.
                mPlayNotify.setPlayState(108);
            }
            mPlayNotify.setPlayState(101);
        }

        @Override
        public void onDecoderStop() {
            mPlayNotify.setPlayState(103);
        }

        @Override
        public void onDecoderClose() {
            mPlayNotify.setPlayState(103);
        }

        @Override
        public void onDecoderOpen(int result, int resultStep) {

        }

        @Override
        public void onHardDecoderError(int errorCode, int decodecName, boolean isDecoderCrashed) {
            // Codec-specific states are set only for error codes 0 and 1. The crash check below
            // always reports another state, so this codec can produce two states for one error.
            if (decodecName == 1668703592) {
                if (errorCode == 0) {
                    mPlayNotify.setPlayState(109);
                } else if (errorCode == 1) {
                    mPlayNotify.setPlayState(110);
                }
            }
            //[DecodeError] Hard decoder error isDecoderCrashed = true
            if (isDecoderCrashed) {
                if (decodecName == 1668703592) {
                    mPlayNotify.setPlayState(107);
                } else {
                    mPlayNotify.setPlayState(104);
                }
            } else {
                //[DecoderError] Hard decoder error isDecoderCrashed= false
                mPlayNotify.setPlayState(105);
            }
        }

        @Override
        public void onHardDecoderCloseError() {
            mPlayNotify.setPlayState(106);
        }

        @Override
        public void onHardDecoderSlow() {
            mPlayNotify.setPlayState(111);
        }

    };
}

/*
 * Holds the renderer state that GLSurfaceView renderers share: scale type, rotation, edge offsets,
 * surface size, a draw counter and a pending frame capture. Each setter stores a value and calls
 * an abstract hook only when the value differs, so subclasses can push the change to their drawing
 * objects. The GL callbacks clear the first-frame flag when a surface is created, store the size
 * when it changes and count draws. A capture request runs at once if a frame has already been
 * drawn; otherwise it is stored and replayed by onFirstFrameOut, which a subclass calls once a
 * frame is shown.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.Image;
import com.dallevex.sdk.live.video.deprecate.api.IRenderController;
import com.dallevex.sdk.live.video.deprecate.api.IVideoPlayer;
import com.dallevex.sdk.live.video.deprecate.media.proxy.RenderAgent;
import com.dallevex.sdk.live.video.deprecate.media.videoView.IRenderListener;
import com.dallevex.sdk.live.video.deprecate.media.videoView.PlayNotify;
import com.dallevex.sdk.live.video.util.glutils.utils.CatchError;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class VideoRenderBase implements GLSurfaceView.Renderer, IRenderController {
    public RenderFrameBuffer mFrameBuffer;
    public RenderAgent mRenderAgent;
    protected PlayNotify mPlayNotify;
    protected static final long KRenderInterval = 6000L;
    protected static String TAG = "[KWMediaModule]Render";
    /**
     * Held weakly so the renderer does not keep the view alive; every use must check get() for
     * null.
     */
    protected WeakReference<GLSurfaceView> mGLSurfaceView;
    /**
     * Counts onDrawFrame calls and is used here only for periodic logging.
     */
    protected long mDrawIndex;
    /**
     * Set by onFirstFrameOut and cleared on each onSurfaceCreated, so a new surface must show a
     * fresh frame before captures run.
     */
    protected boolean mFirstFrameDrawn;
    private Image.ScaleType mScaleType;
    private float mAngle;
    private int mOffsetRight;
    private int mOffsetLeft;
    private int mOffsetTop;
    private int mOffsetButtom;
    private int mWidth;
    private int mHeight;
    /**
     * Marks a capture waiting for the first frame; the preferred size and callback fields hold the
     * arguments to replay.
     */
    private boolean mRequestCaptureFrame;
    private IVideoPlayer.CaptureFrameCallback mCaptureFrameCallback;
    private int mPreferredWidth;
    private int mPreferredHeight;
    public int mRenderType;
    public IRenderListener mFrameRenderListener;
    protected VideoRenderBase(WeakReference<GLSurfaceView> glSurfaceView) {
        this.mScaleType = Image.ScaleType.Fit;
        this.mAngle = 0.0F;
        this.mOffsetRight = 0;
        this.mOffsetLeft = 0;
        this.mOffsetTop = 0;
        this.mOffsetButtom = 0;
        this.mWidth = 0;
        this.mHeight = 0;
        this.mDrawIndex = 0L;
        this.mFirstFrameDrawn = false;
        this.mRequestCaptureFrame = false;
        this.mGLSurfaceView = glSurfaceView;
    }

    /**
     * Must run before the surface is created, because subclasses use mRenderAgent in their GL
     * callbacks.
     */
    public void init() {
        YCLog.debug(TAG , "createRenderAgent");
        this.createRenderAgent();
    }

    protected abstract void setPlayNotify(PlayNotify playNotify);

    protected abstract void createRenderAgent();

    public void setRenderListener(IRenderListener listener){
        mFrameRenderListener = listener;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.mFirstFrameDrawn = false;
        this.mRequestCaptureFrame = false;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public void onDrawFrame(GL10 gl) {
        ++this.mDrawIndex;

        // Logs every 240th draw, for example at draws 240, 480 and 720.
        if(this.mDrawIndex % 240L == 0L) {
            YCLog.info(TAG, "drawFrame %d", this.mDrawIndex);
        }

    }

    public abstract void release();

    public RenderAgent getRenderAgent() {
        return this.mRenderAgent;
    }

    public RenderFrameBuffer getFrameBuffer() {
        return this.mFrameBuffer;
    }

    public void setVideoScaleType(Image.ScaleType scaleType) {
        // The hook is called only on a real change, so setting the current type again does
        // nothing.
        if(scaleType != this.mScaleType) {
            this.mScaleType = scaleType;
            this.onScaleTypeChanged(scaleType);
        }

    }

    @Override
    public void setVideoScaleType(IVideoPlayer.ScaleType scaleType) {
    }

    public void setVideoRotate(float angle) {
        if(angle != this.mAngle) {
            this.mAngle = angle;
            this.onRotateChanged(angle);
        }

    }

    public void setVideoOffset(int left, int right, int top, int bottom) {
        // A change in any one of the four edges is enough to store all four and notify the
        // subclass once.
        if(left != this.mOffsetLeft || right != this.mOffsetRight || top != this.mOffsetTop || bottom != this.mOffsetButtom) {
            this.mOffsetLeft = left;
            this.mOffsetRight = right;
            this.mOffsetTop = top;
            this.mOffsetButtom = bottom;
            this.onOffsetChanged(left, right, top, bottom);
        }

    }

    public void setRenderType(int renderType) {
        this.mRenderType = renderType;
    }

    public void setRotate(float x, float y, float z) {
    }

    public void setScale(float scale) {
    }

    public void captureFrame(int preferredWidth, int preferredHeight, IVideoPlayer.CaptureFrameCallback callback) {
        // The latest request wins: the arguments are stored even when the capture runs at once,
        // and a second request before the first frame replaces the first callback.
        this.mPreferredWidth = preferredWidth;
        this.mPreferredHeight = preferredHeight;
        this.mCaptureFrameCallback = callback;
        if(this.mFirstFrameDrawn) {
            this.doCaptureFrame(preferredWidth, preferredHeight, callback);
        } else {
            // deferred until the first frame is drawn
            this.mRequestCaptureFrame = true;
        }

    }

    /**
     * The base version returns null, which makes doCaptureFrame fall back to captureScreen; an
     * override must use the same layout of two ints followed by the pixels.
     */
    public ByteBuffer captureFBO(int preferredWidth , int preferredHeight) {
        return null;
    }

    // Returns the surface pixels in RGBA, prefixed by width and height as two ints.
    public ByteBuffer captureScreen() {
        // The size is known only after onSurfaceChanged; before that no buffer is made and the
        // caller gets null.
        if(this.mWidth > 0 && this.mHeight > 0) {
            // Four bytes per pixel plus 8 for the header; for example, 1280x720 gives 921600*4+8 =
            // 3686408 bytes.
            ByteBuffer buflen = ByteBuffer.allocateDirect(this.mWidth * this.mHeight * 4 + 8);
            // The buffer keeps native order, so getInt in doCaptureFrame reads the header back as
            // it was written.
            buflen.order(ByteOrder.nativeOrder());
            buflen.rewind();
            buflen.putInt(this.mWidth);
            buflen.putInt(this.mHeight);
            // Reads from the window origin at (0,0) into the buffer at its current position, just
            // after the 8-byte header.
            GLES20.glReadPixels(0, 0, this.mWidth, this.mHeight, 6408, 5121, buflen);
            // Rewinding puts the position back on the width int for the reader.
            buflen.rewind();
            CatchError.catchError(String.format("capture full frame width %d,height %d", new Object[]{Integer.valueOf(this.mWidth), Integer.valueOf(this.mHeight)}));
            YCLog.info(TAG, "capture full frame width:%d," + "height %d", Integer.valueOf(this.mWidth), Integer.valueOf(this.mHeight));
            return buflen;
        } else {
            return null;
        }
    }

    public void doCaptureFrame(int preferredWidth, int preferredHeight, IVideoPlayer.CaptureFrameCallback callback) {
        YCLog.info(TAG, "capture frame begin preferred width:%d height:%d", preferredWidth, preferredHeight);
        int width = 0;
        int height = 0;
        Bitmap bitmap = null;
        // The subclass's FBO capture is tried first, and screen capture is the fallback.
        ByteBuffer buffer = this.captureFBO(preferredWidth , preferredHeight);
        if(buffer == null) {
            buffer = this.captureScreen();
        }

        if(buffer != null) {
            width = buffer.getInt();
            height = buffer.getInt();
            // Skips the 8-byte header so the copy into the bitmap starts at the first pixel byte.
            buffer.rewind();
            buffer.position(8);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
        }

        // Runs even when no buffer was produced, in which case the callback receives null.
        callback.onCaptureFrame(bitmap);
        YCLog.info(TAG, "capture frame end width:" + width + " height:" + height);
    }

    protected void onFirstFrameOut() {
        // Does its work once per surface, because later calls see mFirstFrameDrawn set; the
        // pending flag is cleared before the stored capture is replayed.
        if(!this.mFirstFrameDrawn) {
            YCLog.info(TAG, "first frame out");
            this.mFirstFrameDrawn = true;
            if(this.mRequestCaptureFrame) {
                this.mRequestCaptureFrame = false;
                this.doCaptureFrame(this.mPreferredWidth, this.mPreferredHeight, this.mCaptureFrameCallback);
            }
        }

    }

    protected Image.ScaleType getScaleType() {
        return this.mScaleType;
    }

    protected float getRotate() {
        return this.mAngle;
    }

    protected int getOffsetLeft() {
        return this.mOffsetLeft;
    }
    protected int getOffsetRight() {
        return this.mOffsetRight;
    }
    protected int getOffsetTop() {
        return this.mOffsetTop;
    }
    protected int getOffsetBottom() {
        return this.mOffsetButtom;
    }

    protected abstract void refreshFrame();

    protected abstract void onScaleTypeChanged(Image.ScaleType scaleType);

    protected abstract void onSizeChanged(int p0, int p1, int p2, int p3);

    protected abstract void onOffsetChanged(int left, int right, int top, int bottom);

    protected abstract void onRotateChanged(float angle);

    protected abstract void onGLContextDestroy();
}

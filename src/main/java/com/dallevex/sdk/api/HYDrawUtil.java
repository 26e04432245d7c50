/*
 * Renders a texture into an offscreen RGBA framebuffer and reads the pixels back into a byte
 * array. init builds the FullFrameRect shader program once. drainData then creates or resizes the
 * framebuffer, composes a crop, mirror and rotation matrix in updateTransform, draws, and copies
 * the result out. uninit frees the GL objects and zeroes every size. The GL calls need a current
 * GL context on the calling thread, and the calls must come in the order init, drainData any
 * number of times, then uninit.
 */
package com.dallevex.sdk.api;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.dallevex.sdk.live.gles.FullFrameRect;
import com.dallevex.sdk.live.gles.Texture2dProgram;
import com.dallevex.sdk.live.utils.YCLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HYDrawUtil {

    private final String TAG = "HYDrawUtil";

    private static HYDrawUtil sInstall = null;

    /**
     * Set only once FullFrameRect has been built; while it is false, drainData returns null and
     * uninit does nothing.
     */
    private boolean mIsInited = false;

    /**
     * Preview size from the latest drainData call; updateTransform crops by comparing its aspect
     * ratio with the encode size.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    /**
     * Size of the current offscreen texture; initFrameBuffer compares each new size with it to
     * decide whether to rebuild.
     */
    private int mEncodeWidth = 0;
    private int mEncodeHeight = 0;
    private float[] mEncodeTransform = null;
    /**
     * -1 means no texture or framebuffer exists; destoryFrameBuffer puts both back to -1.
     */
    private int mTextureId = -1;
    private int mFrameBufferId = -1;

    /**
     * Readback buffers of width*height*4 bytes. The array is the one drainData returns, so its
     * contents are overwritten on the next call.
     */
    private byte[] mPixelArray = null;
    private ByteBuffer mPixelBuf = null;

    private FullFrameRect mFullFrameRect = null;


    public static HYDrawUtil getInstance(){
        if(sInstall == null){
            synchronized (HYDrawUtil.class){
                if(sInstall == null){
                    sInstall  = new HYDrawUtil();
                }
            }
        }
        return sInstall;
    }

    /**
     * Returns true at once if already initialised. isTextureExt picks the TEXTURE_EXT program over
     * TEXTURE_2D, and that choice must match the kind of texture later passed to drainData.
     */
    public boolean init(boolean isTextureExt){
        boolean retCode = false;
        try {
            if(mIsInited){
                return true;
            }; YCLog.info(TAG, "init EGLContext isTextureExt:"+isTextureExt);
                mFullFrameRect = new FullFrameRect(
                        new Texture2dProgram(isTextureExt ?
                                Texture2dProgram.ProgramType.TEXTURE_EXT :
                                Texture2dProgram.ProgramType.TEXTURE_2D));
            // If FullFrameRect construction throws, retCode stays false and so does mIsInited, so
            // the next call tries again.
            mIsInited = retCode = true;
        } catch (Exception e) {
            YCLog.error(TAG, "init failed with exception " + YCLog.getExceptionString(e));
        }
        return retCode;
    }

    /**
     * Zeroing the sizes and ids makes the next drainData after a new init rebuild the framebuffer
     * from scratch.
     */
    public void uninit(){
        if(!mIsInited){
            return;
        }

        if (mFullFrameRect != null) {
            mFullFrameRect.release(false);
            mFullFrameRect = null;
        }
        destoryFrameBuffer();
        mPreviewWidth = 0;
        mPreviewHeight = 0;
        mEncodeWidth = 0;
        mEncodeHeight = 0;
        mEncodeTransform = null;
        mIsInited = false;
    }

    /**
     * Appends a centre crop, a horizontal mirror and a rotation to the caller's transform. Crop
     * example: preview 1280x720 (ratio 1.78) into 720x720 (ratio 1.0) takes the else branch, so
     * scale = 1.0/1.78 = 0.5625 and x shifts by (1-0.5625)/2 = 0.22. Only the middle 56% of the
     * width is sampled.
     */
    private void updateTransform(float[] transform, int orientation) {
        if (null == mEncodeTransform) {
            mEncodeTransform = new float[16];
        }
        // transform must have at most 16 entries; its own length sets how much is copied.
        System.arraycopy(transform, 0, mEncodeTransform, 0, transform.length);

        float previewRatio = mPreviewWidth * 1.0f / mPreviewHeight;
        float resultRatio = mEncodeWidth * 1.0f / mEncodeHeight;
        if (resultRatio > previewRatio) {
            float scale = previewRatio / resultRatio;
            Matrix.translateM(mEncodeTransform, 0, 0, (1.f - scale) / 2.f, 0);
            Matrix.scaleM(mEncodeTransform, 0, 1.f, scale, 1.f);
        } else {
            float scale = resultRatio / previewRatio;
            Matrix.translateM(mEncodeTransform, 0, (1.f - scale) / 2.f, 0, 0);
            Matrix.scaleM(mEncodeTransform, 0, scale, 1.f, 1.f);
        }

        // 前置摄像头做镜像处理
        Matrix.scaleM(mEncodeTransform, 0, -1.f, 1.f, 1.f);
        // Scale by -1 and then translate by -1 maps texture x to 1-x, which flips the image inside
        // the 0..1 range rather than around zero.
        Matrix.translateM(mEncodeTransform, 0, -1.f, 0.f, 0.f);
        if (orientation == 90 || orientation == 270) {
            Matrix.rotateM(mEncodeTransform, 0, orientation, 0, 0, 1);
            if (orientation == 90) {
                Matrix.translateM(mEncodeTransform, 0, 0, -1.f, 0);
            } else {
                Matrix.translateM(mEncodeTransform, 0, -1.f, 0, 0);
            }
        } else if (orientation == 180) {
            Matrix.rotateM(mEncodeTransform, 0, 180, 0, 0, 1);
            // After the 180 degree rotation, the -1,-1 shift maps (x,y) to (1-x,1-y) and keeps
            // coordinates within 0..1.
            Matrix.translateM(mEncodeTransform, 0, -1.f, -1.f, 0);
        }
    }

    //将fbo的数据读出
    public byte[] drainData(int textureId, int width, int height, int previewWidth, int previewHeight, int type, float[] transform){
        // Returns null without doing any GL work when not initialised or when the target size is
        // not positive; any exception is logged and also gives null.
        if(!mIsInited || width <= 0 || height <= 0){
            return null;
        }

        try {
            SystemClock.uptimeMillis();

            // Must run before updateTransform, because it stores the preview size that the crop is
            // computed from.
            initFrameBuffer(width, height, previewWidth, previewHeight);

            SystemClock.uptimeMillis();

            GLES20.glViewport(0, 0, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);

            // Orientation is fixed at 180 here, so every readback gets this rotation on top of the
            // mirror.
            updateTransform(transform, 180);

            mFullFrameRect.drawFrame(textureId, mEncodeTransform, -1);

            SystemClock.uptimeMillis();

            // clear sets the position to zero and the limit to capacity so the pixel read fills
            // from the start.
            mPixelBuf.clear();
            // Reads width*height*4 bytes, for example 3,686,400 for 720x1280, which is exactly the
            // size createFrameBuffer gave the buffers.
            GLES20.glReadPixels(0,0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixelBuf);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            ByteBuffer buff = mPixelBuf;
            SystemClock.uptimeMillis();
            if (buff != null) {
                // Copies into the reused array; callers that need the bytes after the next
                // drainData must copy them.
                buff.get(mPixelArray);
                SystemClock.uptimeMillis();
                return mPixelArray;
            } else {
                return  null;
            }
        } catch (Exception e) {
            YCLog.error(TAG, "drainData failed with exception " + YCLog.getExceptionString(e));
        }
        return null;
    }

    private void initFrameBuffer(int width, int height, int  previewWidth, int previewHeight){
        if(mFrameBufferId == -1 || mTextureId == -1){
            createFrameBuffer(width, height);
        }else if(width != mEncodeWidth || height != mEncodeHeight){
            destoryFrameBuffer();
            createFrameBuffer(width, height);
        }
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
    }

    /**
     * The encode size is stored before the texture is made, so later calls can detect a size
     * change. The framebuffer is unbound after the texture is attached.
     */
    private void createFrameBuffer(int width, int height){
        int[] frameBuffers = {-1};
        mEncodeWidth = width;
        mEncodeHeight = height;

        mTextureId = genTexture(GLES20.GL_TEXTURE_2D, mEncodeWidth, mEncodeHeight);

        GLES20.glGenFramebuffers(frameBuffers.length, frameBuffers, 0);
        mFrameBufferId = frameBuffers[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBufferId);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTextureId, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        mPixelArray = new byte[mEncodeWidth * mEncodeHeight*4];
        mPixelBuf = ByteBuffer.allocateDirect(mEncodeWidth * mEncodeHeight*4);
        mPixelBuf.order(ByteOrder.nativeOrder());
    }

    /**
     * Deletes only the objects that exist and resets their ids to -1, so a second call does
     * nothing more.
     */
    private void destoryFrameBuffer(){
        if(mTextureId != -1){
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = -1;
        }
        if (mFrameBufferId != -1) {
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBufferId}, 0);
            mFrameBufferId = -1;
        }

        if(mPixelBuf != null){
            mPixelBuf.clear();
            mPixelBuf = null;
        }
        mPixelArray = null;
    }

    /**
     * Allocates empty RGBA storage of the given size. CLAMP_TO_EDGE with linear filtering keeps
     * non-power-of-two sizes usable under GLES 2.0.
     */
    private int genTexture(int type, int width, int height){
        int[] textures = {0};

        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(type, textures[0]);
        // 设置纹理filter和wrap属性
        GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glTexImage2D(type, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

        return textures[0];
    }
}

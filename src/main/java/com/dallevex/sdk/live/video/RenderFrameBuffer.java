/*
 * Wraps a native frame-buffer context that is linked to video streams and rendered into, and holds
 * the Java-side pixel buffer, plane layout and SEI bytes for the current picture. The constructor
 * creates the native handle, and linkToStream, unLinkFromStream, render and release pass it to
 * native methods; release frees it and sets it back to zero. createByteBufferIfNeed and
 * setYUVBufferInfo record the frame buffer, plane layout and SEI bytes, which the getters then
 * expose. Most public native-backed entries first check that the library is loaded and fail
 * quietly if it is not.
 */
package com.dallevex.sdk.live.video;

import android.util.Log;

import com.dallevex.sdk.live.MediaInterface;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.nio.ByteBuffer;

public class RenderFrameBuffer {

    public final static int FORMAT_RGB = 0;
    public final static int FORMAT_NV12 = 1;
    public final static int FORMAT_I420 = 2;
    public final static int FORMAT_RGB565 = 3;
    public final static int FORMAT_UNKNOWN = 4;

    /**
     * Native context handle given to every native call; it is zero before creation, when the
     * library was not loaded, and after release.
     */
    private long mContext = 0;

    private ByteBuffer mFrameBuffer = null;
    /**
     * mPixWidth only decides whether the buffer is reallocated; it plays no part in the buffer
     * size.
     */
    private int mWidth = 0, mHeight = 0, mPixWidth = 0;

    /**
     * A YUV buffer keeps FORMAT_UNKNOWN until setYUVBufferInfo supplies a format; a non-YUV buffer
     * starts as FORMAT_RGB565.
     */
    private int mFrameFormat = FORMAT_UNKNOWN;
    private int mWidthY = 0;
    private int mHeightY = 0;
    private int mWidthUV = 0;
    private int mHeightUV = 0;
    private int mOffsetY = 0;
    private int mOffsetU = 0;
    private int mOffsetV = 0;
    private byte[] mSeiData = null;
    /**
     * The default listener ignores every callback, so SEI data goes nowhere until
     * setSeiDataListener installs a real one.
     */
    private HYMediaPlayer.OnSeiDataListener mSeiDataListener = new HYMediaPlayer.OnSeiDataListener() {
        @Override
        public void onSeiData(byte[] bytes, int offset, int length, int timestamp, int type) {

        }

        @Override
        public void onSeiDataAndType(byte[] bytes, int offset, int length, int timestamp, int type){
        }

        @Override
        public void onSeiDataEx(byte[] bytes){

        }
    };

    private native long createRenderFrameBufferContext(boolean enable);
    private native int linkToVideoStream(long context, long groupId, long streamId);
    private native int unLinkFromVideoStream(long context, long groupId, long streamId);
    private native boolean renderFrame(long context);
    private native void release(long context);
    private native boolean GetCurrentPictureDataRGB565(long context, RGB565ImageWithNoPadding image);

    /**
     * If the library is missing this returns before creating a context, so mContext stays zero.
     */
    public RenderFrameBuffer(boolean isYUVBuffer){
        if (!MediaInterface.isLibraryLoaded()) {
            YCLog.error(this, "[call] LoadLibarary failed, RenderFrameBuffer.RenderFrameBuffer");
            return;
        }

        if (!isYUVBuffer) {
            mFrameFormat = FORMAT_RGB565;
        }

        mContext = createRenderFrameBufferContext(isYUVBuffer);
    }

    public boolean linkToStream(long groupId, long streamId){
        if (!MediaInterface.isLibraryLoaded()) {
            YCLog.error(this, "[call] LoadLibarary failed, RenderFrameBuffer.linkToStream");
            return false;
        }

        int ret = linkToVideoStream(mContext, groupId, streamId);
        // The shift logs the upper 32 bits of each id before the full value, e.g. groupId
        // 4294967298 logs as 1 and 4294967298.
        YCLog.info(this, "[call] RenderFrameBuffer.linkFromVideo groupId %d %d, streamId %d %d, res %d context: %d",
                groupId>>32, groupId, streamId>>32, streamId, ret, mContext);
        return (ret == 0);
    }

    public boolean unLinkFromStream(long groupId, long streamId){
        if (!MediaInterface.isLibraryLoaded()) {
            YCLog.error(this, "[call] LoadLibarary failed, RenderFrameBuffer.unLinkFromStream");
            return false;
        }

        int ret = unLinkFromVideoStream(mContext, groupId, streamId);
        YCLog.info(this, "[call] RenderFrameBuffer.unLinkFromStream groupId %d %d, streamId %d, res %d context: %d", groupId>>32, groupId, streamId>>32, streamId, ret, mContext);
        return (ret == 0);
    }

    public static native int LoadTest();

    public boolean render(){
        if (!MediaInterface.isLibraryLoaded()) {
            YCLog.error(this, "[call] LoadLibarary failed, RenderFrameBuffer.render");
            return false;
        }

        return renderFrame(mContext);
    }

    public ByteBuffer getFrame(){
        return mFrameBuffer;
    }

    public int getWidth(){
        return mWidth;
    }

    public int getHeight(){
        return mHeight;
    }

    public int getPixWidth(){
        return mPixWidth;
    }

    public int getFrameFormat() {
        return mFrameFormat;
    }

    public int getWidthY() {
        return mWidthY;
    }

    public int getHeightY() {
        return mHeightY;
    }

    public int getWidthUV() {
        return mWidthUV;
    }

    public int getHeightUV() {
        return mHeightUV;
    }

    public int getOffsetY() {
        return mOffsetY;
    }

    public int getOffsetU() {
        return mOffsetU;
    }

    public int getOffsetV() {
        return mOffsetV;
    }

    public byte[] getSeiData(){
        return mSeiData;
    }

    /**
     * A new direct buffer is allocated only when width, height or pixWidth change, or when none
     * exists yet; otherwise the same buffer is reused. Its size is depth/8*width*height bytes,
     * e.g. depth 32 at 640x480 gives 4*307200 = 1228800 bytes.
     */
    public ByteBuffer createByteBufferIfNeed(int width, int height, int depth, int pixWidth) {
        if (mWidth != width || mHeight != height || mPixWidth != pixWidth || mFrameBuffer == null) {
            // The new dimensions are stored before allocating, so they stay updated even if
            // allocation throws.
            mWidth = width; mHeight = height; mPixWidth = pixWidth;
            Log.d("createByteBufferIfNeed","width "+width +" height "+height+" pixwidth "+pixWidth);

            // A failed allocation is only logged, so the return value is then the earlier buffer
            // or null.
            try {
                mFrameBuffer = ByteBuffer.allocateDirect(depth/8*mWidth*mHeight);
            } catch (Throwable t) {
                YCLog.error(this,t.getMessage());
            }
        }
        return mFrameBuffer;
    }

    /**
     * After storing the layout, a non-empty SEI array is passed to the listener's onSeiDataEx on
     * the calling thread; a null or empty array is stored but not forwarded.
     */
    public void setYUVBufferInfo(int frameFormat, int widthY, int heightY, int widthUV, int heightUV, int offsetY, int offsetU, int offsetV, byte[] seiData) {
        mFrameFormat = frameFormat;
        mWidthY = widthY;
        mHeightY = heightY;
        mWidthUV = widthUV;
        mHeightUV = heightUV;
        mOffsetY = offsetY;
        mOffsetU = offsetU;
        mOffsetV = offsetV;
        mSeiData = seiData;

        if (mSeiDataListener == null || mSeiData == null || mSeiData.length == 0){
            return;
        }

        mSeiDataListener.onSeiDataEx(mSeiData);
    }

    /**
     * Passing null is accepted and stops SEI forwarding, because setYUVBufferInfo checks for a
     * null listener.
     */
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener){
        YCLog.info(this, "setSeiDataListener:"+listener);
        mSeiDataListener = listener;
    }

    /**
     * After this, getFrame returns null and getContext returns zero; when the library is missing
     * nothing is released or cleared.
     */
    public void release() {
        if (!MediaInterface.isLibraryLoaded()) {
            YCLog.error(this, "[call] LoadLibarary failed, RenderFrameBuffer.release");
            return;
        }

        YCLog.info(this, "[call] RenderFrameBuffer.release");
        release(mContext);
        mFrameBuffer = null;
        mContext = 0;
    }

    /**
     * No library check is made here; the current handle is passed as it is, including zero after
     * release.
     */
    public boolean GetCurrentPictureDataRGB565(RGB565ImageWithNoPadding image) {
        return GetCurrentPictureDataRGB565(mContext, image);
    }

    public long getContext() {
        return mContext;
    }

    /**
     * setImage stores the given array reference and dimensions as they are, with no copy or size
     * check.
     */
    public static class RGB565ImageWithNoPadding {
        public byte[] mData;
        public int mWidth;
        public int mHeight;

        public void setImage(byte[] rgb565, int width, int height) {
            mData = rgb565;
            mWidth = width;
            mHeight = height;
        }
    }
}

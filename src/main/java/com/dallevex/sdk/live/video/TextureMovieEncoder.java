package com.dallevex.sdk.live.video;

import android.opengl.Matrix;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.FullFrameRect;
import com.dallevex.sdk.live.gles.Texture2dProgram;
import com.dallevex.sdk.live.gles.WindowSurface;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.encode.AVCSurfaceEncoder;
import com.dallevex.sdk.live.video.encode.EncoderListener;
import com.dallevex.sdk.live.video.encode.HEVCSurfaceEncoder;
import com.dallevex.sdk.live.video.encode.SurfaceEncoder;

import java.io.IOException;

/**
 * Encodes GL textures: each frame is drawn into the input surface of a hardware encoder (H.264,
 * or HEVC when the config's MIME type asks for it), and what the encoder produces goes to the
 * listener. All calls run on the encoding thread, with the EglCore given at start.
 */
public class TextureMovieEncoder {
    private static final String TAG = "TextureMovieEncoder";
    private static final String MIME_HEVC = "video/hevc";

    public static class VideoConfig {
        public final int mEncodeWidth;
        public final int mEncodeHeight;
        public final int mPreviewWidth;
        public final int mPreviewHeight;
        public final int mFrameRate;
        public final int mBitRate;
        public final int mCameraFacing;
        public final String mMime;
        public final long mStreamId;
        public final boolean mIsTextureExt;

        public VideoConfig(int encodeWidth, int encodeHeight, int previewWidth, int previewHeight, int frameRate,
                           int bitRate, int cameraFacing, String mime, long streamId, boolean isTextureExt) {
            mEncodeWidth = encodeWidth;
            mEncodeHeight = encodeHeight;
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mCameraFacing = cameraFacing;
            mMime = mime;
            mStreamId = streamId;
            mIsTextureExt = isTextureExt;
        }
    }

    /**
     * An RGBA image stamped onto the video at an offset from one of its corners.
     */
    public static class WaterMark {
        public byte[] rgba32data;
        public int width;
        public int height;
        public int offsetx;
        public int offsety;
        public HYConstant.WaterMarkOrigin origin;
    }

    private final float[] mIdentity = new float[16];
    private SurfaceEncoder mVideoEncoder;
    private WindowSurface mInputWindowSurface;
    private FullFrameRect mFullScreen;

    public TextureMovieEncoder() {
        Matrix.setIdentityM(mIdentity, 0);
    }

    public void handleStartRecording(EglCore eglCore, VideoConfig config, EncoderListener listener) {
        handleStopRecording();
        mVideoEncoder = MIME_HEVC.equals(config.mMime) ? new HEVCSurfaceEncoder() : new AVCSurfaceEncoder();
        try {
            Surface surface = mVideoEncoder.start(config.mEncodeWidth, config.mEncodeHeight, config.mBitRate, config.mFrameRate, listener);
            mInputWindowSurface = new WindowSurface(eglCore, surface, true);
            mInputWindowSurface.makeCurrent();
            mFullScreen = new FullFrameRect(new Texture2dProgram(config.mIsTextureExt
                    ? Texture2dProgram.ProgramType.TEXTURE_EXT : Texture2dProgram.ProgramType.TEXTURE_2D));
        } catch (IOException | RuntimeException e) {
            YCLog.error(TAG, "start recording failed: " + e.getMessage());
            handleStopRecording();
            if (listener != null) {
                listener.onException("start recording failed: " + e.getMessage(), -1);
            }
        }
    }

    /**
     * Draws one frame into the encoder; timestampNs is its presentation time.
     */
    public void handleFrameAvailable(int textureId, float[] transform, long timestampNs, long tickCount, byte[] extraData) {
        if (mVideoEncoder == null || mInputWindowSurface == null) {
            return;
        }
        mVideoEncoder.drain(false);
        mInputWindowSurface.makeCurrent();
        mFullScreen.drawFrame(textureId, transform != null ? transform : mIdentity, -1);
        mVideoEncoder.putRawData(timestampNs / 1000, extraData);
        mInputWindowSurface.setPresentationTime(timestampNs);
        mInputWindowSurface.swapBuffers();
    }

    public void handleStopRecording() {
        if (mVideoEncoder != null) {
            try {
                mVideoEncoder.drain(true);
            } catch (RuntimeException e) {
                YCLog.error(TAG, "drain at stop failed: " + e.getMessage());
            }
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        if (mInputWindowSurface != null) {
            mInputWindowSurface.release();
            mInputWindowSurface = null;
        }
        if (mFullScreen != null) {
            mFullScreen.release(true);
            mFullScreen = null;
        }
    }

    public void adjustBitRate(int bitRateKbps) {
        if (mVideoEncoder != null) {
            mVideoEncoder.setBitrate(bitRateKbps);
        }
    }

    public void syncRequestKeyFrame() {
        if (mVideoEncoder != null) {
            mVideoEncoder.requestKeyFrame();
        }
    }
}

/*
 * Holds one SurfaceTexture and its Surface for the life of the view, until release. attachToPlayer
 * and onSurfaceTextureAvailable may come in either order: whichever runs once both the player and
 * the Surface exist hands the Surface over. setVideoSize and setScaleType only store values and
 * ask for a layout, which onMeasure turns into the view's size.
 */
package com.dallevex.niko.videolist.videoplayer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;

/**
 * A TextureView that hands its Surface to the attached player and sizes itself after the video
 * and the scale type.
 */
@SuppressLint("ViewConstructor")
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {

    private AbstractPlayer mPlayer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mScaleType = VideoView.SCREEN_SCALE_DEFAULT;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void attachToPlayer(AbstractPlayer player) {
        mPlayer = player;
        // Before the texture is available the Surface is null, and onSurfaceTextureAvailable
        // passes it to the player later.
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative size is ignored, so the last valid size stays.
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        if (mSurface != null) {
            // The Surface is released before the texture it wraps; both are nulled so a later
            // onSurfaceTextureAvailable builds fresh ones.
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size for EXACTLY and AT_MOST and the video size only for
        // UNSPECIFIED, so width and height start as the space offered.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0 && mScaleType != VideoView.SCREEN_SCALE_MATCH_PARENT) {
            // Compares the aspect ratios by cross-multiplying in long so the products cannot
            // overflow int. Example: view 1080x1920, video 1920x1080: 1920*1920 > 1080*1080, so
            // the video is wider; fitting sets height to 1080*1080/1920 = 607, while center crop
            // sets width to 1920*1920/1080 = 3413.
            boolean widerThanView = (long) mVideoWidth * height > (long) width * mVideoHeight;
            if (mScaleType == VideoView.SCREEN_SCALE_CENTER_CROP) {
                // Fill the view and let the overflow be clipped.
                if (widerThanView) {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                } else {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                }
            } else if (widerThanView) {
                // Any scale type other than center crop and match parent fits the whole video
                // inside the offered space by shrinking the other side.
                height = (int) ((long) width * mVideoHeight / mVideoWidth);
            } else {
                width = (int) ((long) height * mVideoWidth / mVideoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mSurfaceTexture != null) {
            // Keep the first texture so a view moved between parents keeps its picture.
            setSurfaceTexture(mSurfaceTexture);
            return;
        }
        mSurfaceTexture = surfaceTexture;
        // The Surface is made once per texture; the reuse branch above keeps it, so the player
        // needs no new setSurface call.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The texture is released in release(), so it outlives a detach from the window.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

/*
 * Plays one video address with a MediaPlayer that renders into a TextureView child. A player is
 * built only when both a data source and a surface exist: setDataSource opens it at once if the
 * surface is ready, otherwise onSurfaceTextureAvailable opens it later, and each open first
 * releases the previous player. Looping and volume are kept in fields so each new player starts
 * with them. Player events are passed to the inherited notify methods for first frame, buffering,
 * completion and error.
 */
package com.dallevex.niko.common.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.ark.util.KLog;

/**
 * A video view on the system MediaPlayer, drawing into a TextureView.
 */
public class NikoAndroidVodVideoView extends BaseVodVideoView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "NikoAndroidVodVideoView";

    private final TextureView mTextureView;

    /**
     * Null until a surface and a data source both exist, and again after any release.
     */
    private MediaPlayer mPlayer;

    /**
     * Wraps the TextureView's SurfaceTexture from the moment it becomes available until it is
     * destroyed.
     */
    private Surface mSurface;

    private String mDataSource;

    private boolean mLooping;

    /**
     * Always 0f or 1f, as set by setVolume; starts at full volume.
     */
    private float mVolume = 1f;

    public NikoAndroidVodVideoView(Context context) {
        this(context, null);
    }

    public NikoAndroidVodVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 leaves the parent's width spec untouched.
        if (mAspectRadio != 0) {
            // Width follows the height by the ratio.
            int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * mAspectRadio);
            // Example: a 900 px height with a ratio of 0.5625 gives 506.25, cut to 506, which is
            // forced as an exact width.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setDataSource(String dataSource) {
        mDataSource = dataSource;
        if (mSurface != null) {
            openPlayer();
        }
    }

    private void openPlayer() {
        // Releasing first keeps at most one player alive when the source or the surface changes.
        releasePlayer();
        if (mDataSource == null) {
            return;
        }
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setSurface(mSurface);
            mPlayer.setLooping(mLooping);
            mPlayer.setVolume(mVolume, mVolume);
            // Playback starts by itself once the asynchronous preparation finishes.
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyFirstFrameRender();
                }
                // Returning false reports the info as not handled.
                return false;
            });
            mPlayer.setOnBufferingUpdateListener((mp, percent) -> notifyBuffering(percent));
            mPlayer.setOnCompletionListener(mp -> notifyComplete());
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                KLog.error(TAG, "play error what=" + what + " extra=" + extra);
                notifyError();
                // Returning true marks the error as handled, so the player does not go on to call
                // the completion listener.
                return true;
            });
            mPlayer.setDataSource(mDataSource);
            // Preparation runs in the background; a failure in any setup step above is caught,
            // logged and reported through notifyError.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            KLog.error(TAG, e);
            notifyError();
        }
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void resume() {
        // Starts only a player that exists and is not already playing; with no player it does
        // nothing.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    protected void doRelease() {
        // Frees the player but keeps the surface, so a later setDataSource can open a new player
        // on it.
        releasePlayer();
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    /** 0 is silent; any other value is full volume. */
    @Override
    public void setVolume(int volume) {
        // Example: 50 gives 1f, while 0 or -3 gives 0f; both channels get the same level.
        mVolume = volume <= 0 ? 0f : 1f;
        if (mPlayer != null) {
            mPlayer.setVolume(mVolume, mVolume);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs the inherited release() whenever the view leaves the window.
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        // Opens a player only if a data source was set earlier, because openPlayer returns right
        // after releasing when the source is null.
        openPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released before the Surface it draws to.
        releasePlayer();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // True tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

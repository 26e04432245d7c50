/*
 * Adapts the system MediaPlayer to AbstractPlayer. initPlayer must run first, since every other
 * method uses the MediaPlayer it creates. MediaPlayer callbacks are forwarded to the
 * PlayerEventListener, and exceptions caught from the wrapped calls reach it as onError instead of
 * being thrown. A prepared flag follows the asynchronous prepare, so a seek asked for too early is
 * held and applied in onPrepared.
 */
package com.dallevex.niko.videolist.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

/**
 * {@link AbstractPlayer} on the system MediaPlayer.
 */
public class AndroidMediaPlayer extends AbstractPlayer implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private final Context mAppContext;
    private MediaPlayer mMediaPlayer;
    /**
     * Set only in onPrepared and cleared by prepareAsync and reset, so it means that the current
     * source is prepared.
     */
    private boolean mIsPrepared;
    /** A seek asked for before the source is prepared is applied once it is. */
    private long mPendingSeek;

    public AndroidMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            // Headers may be null; any exception, for example from an unparsable path or a player
            // in the wrong state, reaches the listener as onError.
            mMediaPlayer.setDataSource(mAppContext, Uri.parse(path), headers);
        } catch (Exception e) {
            notifyError(e);
        }
    }

    @Override
    public void prepareAsync() {
        try {
            mIsPrepared = false;
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            notifyError(e);
        }
    }

    @Override
    public void start() {
        try {
            mMediaPlayer.start();
        } catch (IllegalStateException e) {
            notifyError(e);
        }
    }

    @Override
    public void pause() {
        try {
            mMediaPlayer.pause();
        } catch (IllegalStateException e) {
            notifyError(e);
        }
    }

    @Override
    public void reset() {
        // Clearing the Surface after reset detaches the old output, and dropping the pending seek
        // keeps it from carrying over to the next source.
        mMediaPlayer.reset();
        mMediaPlayer.setSurface(null);
        mIsPrepared = false;
        mPendingSeek = 0;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer == null) {
            return;
        }
        // Seeking is not valid before prepare completes, so the position is stored instead; a
        // second early seek overwrites the first.
        if (!mIsPrepared) {
            mPendingSeek = time;
            return;
        }
        try {
            // MediaPlayer takes int milliseconds, so the cast keeps positions up to
            // Integer.MAX_VALUE, about 24.8 days.
            mMediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            notifyError(e);
        }
    }

    @Override
    public void release() {
        // The callbacks are unset before release, so the released player sends nothing more to the
        // event listener.
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnInfoListener(null);
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.setOnVideoSizeChangedListener(null);
        mMediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            mMediaPlayer.setSurface(surface);
        } catch (Exception e) {
            notifyError(e);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    private void notifyError(Exception e) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError(e);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onMediaPlayerError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onCompletion();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onInfo(what, extra);
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mIsPrepared = true;
        // Only a positive pending position is applied, because 0 means no seek and is also the
        // start. Clearing it keeps a later prepare from seeking again.
        if (mPendingSeek > 0) {
            mMediaPlayer.seekTo((int) mPendingSeek);
            mPendingSeek = 0;
        }
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A 0 by 0 report, which MediaPlayer gives while the size is unknown, is not forwarded.
        if (mPlayerEventListener != null && width != 0 && height != 0) {
            mPlayerEventListener.onVideoSizeChanged(width, height);
        }
    }
}

package com.dallevex.niko.videolist.videoplayer.player;

import android.view.Surface;

import com.dallevex.niko.videolist.videoplayer.widget.IRenderView;

import java.util.Map;

/**
 * A media engine behind {@link VideoView}: the view drives it through these calls and hears back
 * through the {@link PlayerEventListener}.
 */
public abstract class AbstractPlayer {

    protected PlayerEventListener mPlayerEventListener;

    public abstract void initPlayer();

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setLooping(boolean isLooping);

    /**
     * For engines that draw into a view of their own instead of a Surface; the others get their
     * Surface through {@link IRenderView#attachToPlayer} and ignore this.
     */
    public void setView(IRenderView renderView) {
    }

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.mPlayerEventListener = playerEventListener;
    }

    public interface PlayerEventListener {

        void onError(Exception e);

        void onMediaPlayerError(int what, int extra);

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}

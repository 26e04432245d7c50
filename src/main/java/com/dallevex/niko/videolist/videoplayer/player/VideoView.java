/*
 * Plays one url inside a FrameLayout. start builds a player (the factory's, or an
 * AndroidMediaPlayer) and a render view (the factory's, or a TextureRenderView) in an inner
 * container, then begins an asynchronous prepare. The player reports back through
 * PlayerEventListener; these callbacks, together with start, pause, resume, replay and release,
 * move a single play state that setPlayState pushes to the controller and each state listener.
 * Looping, mute and scale are kept in fields so that they are applied again whenever the player or
 * the render view is rebuilt.
 */
package com.dallevex.niko.videolist.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.videolist.videoplayer.controller.BaseVideoController;
import com.dallevex.niko.videolist.videoplayer.widget.HYRenderViewFactory;
import com.dallevex.niko.videolist.videoplayer.widget.IRenderView;
import com.dallevex.niko.videolist.videoplayer.widget.TextureRenderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one url: holds the player, the view it draws into and an optional controller on top, and
 * reports its play state to the controller and to the listeners.
 * By default it plays through the system MediaPlayer into a TextureView; the factories switch both.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {

    /**
     * Passed unchanged to IRenderView.setScaleType.
     */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * isInPlaybackState treats error, idle, preparing and completed as states in which the player
     * cannot be paused or resumed.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /** what of onInfo, as in MediaPlayer. */
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    protected P mMediaPlayer;
    private HYVodPlayerFactory mPlayerFactory;
    private HYRenderViewFactory mRenderViewFactory;
    private IRenderView mRenderView;
    private BaseVideoController mVideoController;
    private final FrameLayout mPlayerContainer;

    private String mUrl;
    private boolean mIsLooping;
    private boolean mIsMute;
    private boolean mEnableAudioFocus = true;
    private int mScreenScaleType = SCREEN_SCALE_DEFAULT;
    /**
     * Position to seek to on the next prepare; replay sets it, and setUrl, completion and release
     * clear it.
     */
    private long mCurrentPosition;
    private int mCurrentPlayState = STATE_IDLE;

    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();
    private OnErrorListener mOnErrorListener;

    private AudioManager mAudioManager;
    /**
     * Only a lasting focus loss pauses playback; transient losses leave it playing.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isPlaying()) {
            pause();
        }
    };

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        // The container is added first, so a controller added later is drawn above the video.
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerFactory(HYVodPlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setRenderViewFactory(HYRenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setUrl(String url) {
        mUrl = url;
        mCurrentPosition = 0;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mIsMute = leftVolume <= 0 && rightVolume <= 0;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        if (mRenderView != null) {
            mRenderView.setScaleType(screenScaleType);
        }
    }

    public void setVideoController(@Nullable BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            videoController.setMediaPlayer(this);
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Pushing the current state at once lets a controller attached during playback show
            // that state without waiting for the next change.
            videoController.setPlayState(mCurrentPlayState);
        }
    }

    /**
     * Starts from idle, or continues from pause.
     */
    public void start() {
        // A new player is built from idle, error or completed. Preparing, prepared, playing and
        // buffering fall through, so start then does nothing. For example, start after completion
        // plays from 0, because onCompletion cleared the position.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR
                || mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            if (mUrl == null || mUrl.isEmpty()) {
                return;
            }
            initPlayer();
            addRenderView();
            startPrepare(false);
        } else if (mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            requestAudioFocus();
        }
    }

    @SuppressWarnings("unchecked")
    private void initPlayer() {
        // The old player is released before it is replaced, so repeated starts after an error or a
        // completion do not leave engines behind.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = (P) (mPlayerFactory != null ? mPlayerFactory.createPlayer(getContext())
                : new AndroidMediaPlayer(getContext()));
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        // Each player starts fresh, so looping and mute are set again; only the mute flag is kept
        // from setVolume, not other levels.
        mMediaPlayer.setLooping(mIsLooping);
        if (mIsMute) {
            mMediaPlayer.setVolume(0, 0);
        }
    }

    private void addRenderView() {
        // The previous render view is removed and released first, so the container holds one
        // render view at a time.
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }
        mRenderView = mRenderViewFactory != null ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        // Attached before the data source is set, so the player has its output, a Surface or the
        // HY layout through setView, before prepare.
        mRenderView.attachToPlayer(mMediaPlayer);
        mRenderView.setScaleType(mScreenScaleType);
        mPlayerContainer.addView(mRenderView.getView(), 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * reset is true only from replay, which reuses the player; MediaPlayer.reset clears looping,
     * so looping is set again. A seek made here, before prepareAsync, is held by either engine
     * until playback can take it.
     */
    private void startPrepare(boolean reset) {
        if (reset) {
            mMediaPlayer.reset();
            mMediaPlayer.setLooping(mIsLooping);
        }
        mMediaPlayer.setDataSource(mUrl, null);
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
        }
        mMediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        // Acts only in a playback state with the engine actually playing. A pause during preparing
        // is ignored, and the video still starts in onPrepared.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            abandonAudioFocus();
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            requestAudioFocus();
        }
    }

    /**
     * Plays the same url again, from the start when resetPosition, else from where it stood.
     */
    public void replay(boolean resetPosition) {
        // With no player yet, replay is a plain start; otherwise the existing player is reused
        // with a new render view.
        if (mMediaPlayer == null) {
            start();
            return;
        }
        if (resetPosition) {
            mCurrentPosition = 0;
        } else {
            // For example, replay(false) at 12000 ms stores 12000, which startPrepare passes to
            // seekTo before the prepare.
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        addRenderView();
        startPrepare(true);
    }

    public void release() {
        // Release ends in idle, so a second call returns here at once.
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        abandonAudioFocus();
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    private void requestAudioFocus() {
        // Muted or focus-disabled playback takes no focus, so other audio is not interrupted.
        if (!mEnableAudioFocus || mIsMute) {
            return;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        // Iterates over a copy, so a listener may add or clear listeners in its callback without a
        // ConcurrentModificationException.
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    @Override
    public void onError(Exception e) {
        setPlayState(STATE_ERROR);
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(e);
        }
    }

    @Override
    public void onMediaPlayerError(int what, int extra) {
        setPlayState(STATE_ERROR);
        if (mOnErrorListener != null) {
            mOnErrorListener.onMediaPlayerError(what, extra);
        }
    }

    @Override
    public void onCompletion() {
        // Clearing the position makes a start after completion play from the beginning.
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case MEDIA_INFO_VIDEO_RENDERING_START:
                setPlayState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Every successful prepare starts playback at once; the state stays prepared until a
        // rendering-start info moves it to playing.
        setPlayState(STATE_PREPARED);
        mMediaPlayer.start();
        requestAudioFocus();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (mRenderView != null) {
            // The scale type is applied again together with each new video size.
            mRenderView.setScaleType(mScreenScaleType);
            mRenderView.setVideoSize(width, height);
        }
    }

    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        mOnStateChangeListeners.clear();
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window gives up audio focus but does not pause or release the player.
        abandonAudioFocus();
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    public interface OnErrorListener {
        void onError(Exception e);

        void onMediaPlayerError(int what, int extra);
    }
}

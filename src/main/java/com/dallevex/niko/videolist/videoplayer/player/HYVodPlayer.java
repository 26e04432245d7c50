/*
 * Adapts the HYVODPlayer SDK to AbstractPlayer by turning its state changes into the
 * MediaPlayer-style callbacks that VideoView expects. Ready becomes onPrepared, and a Start that
 * does not follow a pause becomes a rendering-start onInfo. Ended either replays the source when
 * looping or becomes onCompletion. setDataSource only stores the path and prepareAsync begins
 * playback, so a seek made before any state is reported is used as the start position. The last
 * reported state answers isPlaying and decides whether start resumes.
 */
package com.dallevex.niko.videolist.videoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.dallevex.niko.videolist.videoplayer.widget.IRenderView;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import java.util.Map;

/**
 * {@link AbstractPlayer} on the HYVODPlayer SDK. Video goes to an HYMVideoLayout given through
 * {@link #setView}, not to a Surface.
 */
public class HYVodPlayer extends AbstractPlayer {
    /** what of onInfo when the first frame is drawn, as MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START. */
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Context mContext;
    private HYVODPlayer mPlayer;
    private HYMVideoLayout mVideoLayout;
    private String mDataSource;
    private boolean mIsLooping;
    private long mStartPosition;
    /**
     * Null until the SDK reports its first state, and again after reset; seekTo reads null as
     * playback not yet begun.
     */
    private HYConstant.VodPlayState mState;

    public HYVodPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        HYPlayerInitParam param = new HYPlayerInitParam();
        param.enableAudioMode = false;
        param.viewType = HYConstant.PlayerViewType.TextureView;
        mPlayer = HYVODPlayer.create(param);
        mPlayer.setPlayerListener(new HYVodPlayerListenerAdapter() {
            @Override
            public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
                onPlayStateChanged(state);
            }

            @Override
            public void onError(HYVODPlayer player, HYConstant.VodErrorCode code, int statusCode) {
                if (mPlayerEventListener != null) {
                    // The SDK error enum is passed as its ordinal in the what slot, so the number
                    // depends on the enum's declaration order.
                    mPlayerEventListener.onMediaPlayerError(code.ordinal(), statusCode);
                }
            }

            @Override
            public void onVideoSizeChanged(HYVODPlayer player, int w, int h) {
                if (mPlayerEventListener != null && w != 0 && h != 0) {
                    mPlayerEventListener.onVideoSizeChanged(w, h);
                }
            }
        });
    }

    private void onPlayStateChanged(HYConstant.VodPlayState state) {
        HYConstant.VodPlayState last = mState;
        mState = state;
        if (mPlayerEventListener == null) {
            return;
        }
        switch (state) {
            case Ready:
                mPlayerEventListener.onPrepared();
                break;
            case Start:
                // A Start right after Paused is a resume, not a first frame, so no new
                // rendering-start is sent.
                if (last != HYConstant.VodPlayState.Paused) {
                    mPlayerEventListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                break;
            case Ended:
                if (mIsLooping) {
                    // Looping happens here, by replaying the stored path from 0, because
                    // setLooping only sets a flag and the SDK is never told to loop; onCompletion
                    // is then not sent.
                    mPlayer.rePlay(mDataSource, 0);
                } else {
                    mPlayerEventListener.onCompletion();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        mDataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (mDataSource == null) {
            return;
        }
        try {
            if (mVideoLayout != null) {
                mPlayer.addVideoView(mVideoLayout.getContext(), mVideoLayout);
            }
            // A seek made before playback began starts play at that point; for example,
            // seekTo(5000) with no state yet stores 5000, which rePlay uses here. It is then
            // cleared, so the next prepare starts from the beginning.
            if (mStartPosition > 0) {
                mPlayer.rePlay(mDataSource, mStartPosition);
                mStartPosition = 0;
            } else {
                mPlayer.startPlay(mDataSource);
            }
        } catch (Exception e) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onError(e);
            }
        }
    }

    @Override
    public void start() {
        // Only a paused player is resumed, because playback already begins in prepareAsync; in any
        // other state this does nothing.
        if (mState == HYConstant.VodPlayState.Paused) {
            mPlayer.resume();
        }
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void reset() {
        mPlayer.stopPlay();
        mState = null;
        mStartPosition = 0;
    }

    @Override
    public boolean isPlaying() {
        // Buffering counts as playing, so VideoView.pause also pauses a video that is stalled on
        // buffering.
        return mState == HYConstant.VodPlayState.Start || mState == HYConstant.VodPlayState.Playing
                || mState == HYConstant.VodPlayState.Buffering;
    }

    @Override
    public void seekTo(long time) {
        if (mState == null) {
            mStartPosition = time;
        } else {
            mPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mVideoLayout != null) {
            mPlayer.removeVideoView(mVideoLayout);
        }
        mPlayer.stopPlay();
        mPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getPlaybackTime();
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // The SDK is only muted or unmuted here, so the levels themselves are dropped: (0, 0)
        // mutes and (0, 0.3) unmutes.
        mPlayer.setAudioMute(leftVolume <= 0 && rightVolume <= 0);
    }

    @Override
    public void setLooping(boolean isLooping) {
        mIsLooping = isLooping;
    }

    @Override
    public void setView(IRenderView renderView) {
        // Only an HYMVideoLayout is accepted, and any other render view is ignored. The old layout
        // is removed before the new one is added, so the player has a single layout.
        if (!(renderView.getView() instanceof HYMVideoLayout)) {
            return;
        }
        if (mVideoLayout != null) {
            mPlayer.removeVideoView(mVideoLayout);
        }
        mVideoLayout = (HYMVideoLayout) renderView.getView();
        mPlayer.addVideoView(mVideoLayout.getContext(), mVideoLayout);
    }
}

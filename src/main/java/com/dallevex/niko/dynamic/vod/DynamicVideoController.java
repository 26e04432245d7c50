/*
 * Draws the overlay on a post's video player: a cover image and a centred play / pause button,
 * both built in code. setPlayState mirrors the player's state into mPlayState and decides which of
 * them shows. A tap on the controller reads mPlayState to choose pause, resume or replay through
 * mControlWrapper. While playing, show schedules mHideRunnable after the dismiss timeout, and hide
 * cancels it.
 */
package com.dallevex.niko.dynamic.vod;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.videolist.videoplayer.controller.BaseVideoController;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;

/**
 * Controller of a post's video: the cover (getThumb) shows until the video plays; a tap pauses
 * or resumes, and the play / pause button hides again after the dismiss timeout.
 */
public class DynamicVideoController extends BaseVideoController {

    private ImageView mThumb;
    private ImageView mPlayButton;
    private int mDismissTimeout;
    private int mPlayState = VideoView.STATE_IDLE;

    /**
     * One shared instance, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable mHideRunnable = this::hide;

    public DynamicVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; initView creates the views itself.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        mThumb = new ImageView(getContext());
        mThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayButton = new ImageView(getContext());
        mPlayButton.setImageResource(R.drawable.ic_play);
        mPlayButton.setVisibility(GONE);
        addView(mPlayButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> togglePlay());
    }

    public ImageView getThumb() {
        return mThumb;
    }

    /**
     * Milliseconds the play / pause button stays after a tap while playing.
     */
    public void setDismissTimeout(int dismissTimeout) {
        // If this stays at 0, show posts the hide with no delay.
        mDismissTimeout = dismissTimeout;
    }

    /**
     * Hides the play / pause button.
     */
    public void hide() {
        removeCallbacks(mHideRunnable);
        mPlayButton.setVisibility(GONE);
    }

    private void show() {
        removeCallbacks(mHideRunnable);
        mPlayButton.setVisibility(VISIBLE);
        // The hide is scheduled only while playing; when paused or finished, the button stays so
        // it can be tapped.
        if (mPlayState == VideoView.STATE_PLAYING) {
            postDelayed(mHideRunnable, mDismissTimeout);
        }
    }

    private void togglePlay() {
        if (mControlWrapper == null) {
            return;
        }
        // Buffered counts as playing. In idle, preparing and error a tap does nothing, and no tap
        // does anything while mControlWrapper is null.
        if (mPlayState == VideoView.STATE_PLAYING || mPlayState == VideoView.STATE_BUFFERED) {
            mControlWrapper.pause();
        } else if (mPlayState == VideoView.STATE_PAUSED) {
            mControlWrapper.resume();
        } else if (mPlayState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mControlWrapper.replay(true);
        }
    }

    @Override
    public void setPlayState(int playState) {
        // The base class gets the state first. mPlayState is stored before the switch because show
        // reads it.
        super.setPlayState(playState);
        mPlayState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
                // Before playback, and after an error, the cover shows and the button is hidden.
                mThumb.setVisibility(VISIBLE);
                hide();
                break;
            case VideoView.STATE_PLAYING:
                mThumb.setVisibility(GONE);
                mPlayButton.setImageResource(R.drawable.ic_pause);
                show();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setImageResource(R.drawable.ic_play);
                show();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mThumb.setVisibility(VISIBLE);
                mPlayButton.setImageResource(R.drawable.ic_play);
                show();
                break;
            default:
                break;
        }
    }
}

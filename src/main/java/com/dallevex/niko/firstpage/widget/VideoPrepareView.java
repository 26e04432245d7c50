/*
 * Image view that shows or hides itself according to the player state number passed to
 * onPlayStateChanged; FirstPageVodController forwards each state to it.
 */
package com.dallevex.niko.firstpage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dallevex.niko.videolist.videoplayer.player.VideoView;

/**
 * The cover of an inline video card: shown until the first frame plays, and again when the
 * player stops or fails.
 */
public class VideoPrepareView extends AppCompatImageView {

    public VideoPrepareView(Context context) {
        super(context);
    }

    public VideoPrepareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPrepareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * States in which the player has a frame hide the cover, and idle, error and completion show
     * it. Any other state leaves the visibility as it was.
     */
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}

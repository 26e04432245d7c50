package com.dallevex.niko.videolist.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.videolist.videoplayer.player.VideoView;

/**
 * The layer over a {@link VideoView}: inflates {@link #getLayoutId()}, hears each play state in
 * {@link #setPlayState} and drives the video through {@link #mControlWrapper}.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected VideoView mControlWrapper;

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    /** The controller's layout, or 0 for none. */
    protected abstract int getLayoutId();

    public void setMediaPlayer(VideoView videoView) {
        mControlWrapper = videoView;
    }

    /** One of the VideoView.STATE_* values. */
    public void setPlayState(int playState) {
    }
}

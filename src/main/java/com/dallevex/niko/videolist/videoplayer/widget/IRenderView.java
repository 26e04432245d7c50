package com.dallevex.niko.videolist.videoplayer.widget;

import android.view.View;

import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer;

/**
 * The view a player draws into.
 */
public interface IRenderView {

    void attachToPlayer(AbstractPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    /** One of the VideoView.SCREEN_SCALE_* values. */
    void setScaleType(int scaleType);

    View getView();

    void release();
}

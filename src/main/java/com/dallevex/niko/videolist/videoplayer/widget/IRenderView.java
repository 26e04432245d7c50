package com.dallevex.niko.videolist.videoplayer.widget;

import android.view.View;

import com.dallevex.niko.videolist.videoplayer.player.AbstractPlayer;

/**
 * The view a player draws into. Views whose engine sizes the picture by itself keep the default
 * no-ops for the size, the scale type and release.
 */
public interface IRenderView {

    void attachToPlayer(AbstractPlayer player);

    View getView();

    default void setVideoSize(int videoWidth, int videoHeight) {
    }

    /** One of the VideoView.SCREEN_SCALE_* values. */
    default void setScaleType(int scaleType) {
    }

    default void release() {
    }
}

package com.dallevex.sdk.live.video.harddecode;

import android.view.Surface;

/**
 * Told when a render has made the off-screen surface the decoder is to output into.
 */
public interface OnOffscreenSurfaceListener {
    void onOffscreenSurfaceCreated(Surface offscreenSurface);
}

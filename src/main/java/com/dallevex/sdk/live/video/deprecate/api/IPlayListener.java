/*
 * Receives play errors and play states as MediaState objects, plus video size changes.
 */
package com.dallevex.sdk.live.video.deprecate.api;

public interface IPlayListener {

    void onPlayError(MediaState.PlayError error);

    void onPlayStateChanged(MediaState.PlayState state);

    void onVideoSizeChanged(int width, int height);
}

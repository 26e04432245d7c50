package com.dallevex.sdk.live.video;

/**
 * A surface view the native player draws a stream into, known to it by its context handle.
 */
public interface YCVideoView extends YCSpVideoView {
    long getViewContext();
}

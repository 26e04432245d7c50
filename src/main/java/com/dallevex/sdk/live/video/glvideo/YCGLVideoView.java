package com.dallevex.sdk.live.video.glvideo;

// SKELETON-TMP
public class YCGLVideoView {
}

package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.soft;

// SKELETON-TMP
public class VideoShader {
}

package com.dallevex.sdk.live.video.deprecate.media.videoView.HYVideo.screen;

// SKELETON-TMP
public class ScreenSoft {
}

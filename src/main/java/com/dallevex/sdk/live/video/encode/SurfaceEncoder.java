package com.dallevex.sdk.live.video.encode;

// SKELETON-TMP
public class SurfaceEncoder {
}

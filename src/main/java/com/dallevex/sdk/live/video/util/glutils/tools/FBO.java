package com.dallevex.sdk.live.video.util.glutils.tools;

// SKELETON-TMP
public class FBO {
}

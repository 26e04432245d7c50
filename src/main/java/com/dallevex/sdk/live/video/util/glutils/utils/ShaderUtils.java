package com.dallevex.sdk.live.video.util.glutils.utils;

// SKELETON-TMP
public class ShaderUtils {
}

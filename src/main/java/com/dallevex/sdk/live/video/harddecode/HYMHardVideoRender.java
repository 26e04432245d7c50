package com.dallevex.sdk.live.video.harddecode;

// SKELETON-TMP
public class HYMHardVideoRender {
}

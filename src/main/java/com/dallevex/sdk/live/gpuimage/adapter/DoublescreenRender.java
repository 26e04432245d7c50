package com.dallevex.sdk.live.gpuimage.adapter;

// SKELETON-TMP
public class DoublescreenRender {
}

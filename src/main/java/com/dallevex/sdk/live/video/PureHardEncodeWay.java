package com.dallevex.sdk.live.video;

// SKELETON-TMP
public class PureHardEncodeWay {
}

package com.dallevex.sdk.live.video.harddecode;

/**
 * A debugging dump of the encoded H.264 of one stream. Dumping is off in this build, so a dump
 * holds no file and closing it has nothing to release.
 */
public class H264Dump {
    public void close() {
    }
}

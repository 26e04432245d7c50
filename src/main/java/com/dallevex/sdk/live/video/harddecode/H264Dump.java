package com.dallevex.sdk.live.video.harddecode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A file the encoded H.264 of one stream is written to, for debugging.
 */
public class H264Dump {
    private FileOutputStream mOut;

    public synchronized void close() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException ignored) {
            }
            mOut = null;
        }
    }
}

/*
 * Callback contract an encoder uses to report errors with a code, each encoded sample with its
 * timestamps, sync flag and frame number, codec header data, and a preview texture.
 */
package com.dallevex.sdk.live.video.encode;

import android.graphics.SurfaceTexture;

import java.nio.ByteBuffer;

public interface EncoderListener {
    void onException(String msg, long errorCode);

    void onEncodedDataAvailable(ByteBuffer data, int offset, int size, long pts, long dts, boolean isSyncFrame, long frameNO, byte[] rawData);

    void onPreviewTextureAvailable(SurfaceTexture texture);

    void onEncodedHeaderAvailable(ByteBuffer data, int offset, int size, long pts);
}

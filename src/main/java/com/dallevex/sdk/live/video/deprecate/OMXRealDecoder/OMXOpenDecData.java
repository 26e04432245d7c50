/*
 * Bundles a codec tag with a stream's width, height and frame rate, all public fields set by the
 * constructor.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

public class OMXOpenDecData
{
    public int mWidth;
    public int mHeight;
    public int mFrameRate;
    public int mCodec;

    public OMXOpenDecData(int codecTag, int width, int height, int frameRate)
    {
        mCodec = codecTag;
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
    }
}

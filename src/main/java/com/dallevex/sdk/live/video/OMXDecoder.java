package com.dallevex.sdk.live.video;

/**
 * The hardware (OMX) decoder the native player drives through an agent.
 */
public class OMXDecoder {

    public interface IOMXDecoderAgent {
        boolean isAvailable();

        void openVideoDec(int width, int height, int duration, int type);

        long decodeVideo(byte[] data, int len, long pts, int frameType, int renderNum, long streamId, long sourceId, byte[] sei);

        boolean isSurfaceReady();

        void setExtraHeader(byte[] data, int len);

        void close();
    }
}

/*
 * Runs a MediaCodec encoder whose input is a Surface. start configures the codec and returns that
 * surface, callers draw frames into it, and drain pulls finished output and passes it to the
 * EncoderListener, with header buffers sent apart from frames. Side data registered with
 * putRawData is matched to output by presentation time and handed out with that frame. drain,
 * setBitrate and requestKeyFrame do nothing before start or after release.
 */
package com.dallevex.sdk.live.video.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.dallevex.sdk.live.utils.YCLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A hardware video encoder fed through an input Surface: frames drawn into the surface come out
 * as encoded data, the codec header first, through the EncoderListener.
 */
public class SurfaceEncoder {
    private static final int I_FRAME_INTERVAL_S = 2;
    /**
     * 10000 µs means drain waits up to 10 ms for each dequeue, and it waits only when finishing
     * the stream.
     */
    private static final long DRAIN_TIMEOUT_US = 10000;

    protected final String TAG;
    private final String mMime;
    private MediaCodec mEncoder;
    private Surface mInputSurface;
    private EncoderListener mListener;
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Keyed by presentation time in microseconds, the same value the codec returns in BufferInfo.
     */
    private final Map<Long, byte[]> mRawData = new HashMap<Long, byte[]>();
    /**
     * Counts delivered frames only; codec-config buffers do not advance it.
     */
    private long mFrameNo = 0;

    public SurfaceEncoder(String tag, String mime) {
        TAG = tag;
        mMime = mime;
    }

    /**
     * Configures and starts the codec; returns the surface to draw frames into.
     */
    public Surface start(int width, int height, int bitRateKbps, int frameRate, EncoderListener listener) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(mMime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The codec wants bits per second, so 1500 kbps becomes 1500000.
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRateKbps * 1000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL_S);
        mListener = listener;
        mEncoder = MediaCodec.createEncoderByType(mMime);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec allows createInputSurface only after configure and before start.
        mInputSurface = mEncoder.createInputSurface();
        mEncoder.start();
        YCLog.info(TAG, "encoder started " + width + "x" + height + " " + bitRateKbps + "kbps " + frameRate + "fps");
        return mInputSurface;
    }

    /**
     * Remembers the side data of the frame that will come out with this presentation time.
     */
    public void putRawData(long presentationTimeUs, byte[] rawData) {
        if (rawData != null) {
            mRawData.put(presentationTimeUs, rawData);
        }
    }

    /**
     * Hands on everything the codec has produced; at the end of the stream, waits for its end.
     */
    public void drain(boolean endOfStream) {
        if (mEncoder == null) {
            return;
        }
        // Only surface-input encoders accept this call. It marks the end of input after the last
        // frame drawn.
        if (endOfStream) {
            mEncoder.signalEndOfInputStream();
        }
        while (true) {
            // A zero timeout makes a normal drain non-blocking: it returns as soon as the codec
            // has nothing ready. Other negative results, such as a format change, fall through and
            // the loop tries again.
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, endOfStream ? DRAIN_TIMEOUT_US : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index >= 0) {
                ByteBuffer data = mEncoder.getOutputBuffer(index);
                if (data != null && mBufferInfo.size > 0) {
                    // Example: a presentationTimeUs of 2500000 gives 2500 ms, which is passed as
                    // both pts and dts.
                    long ptsMs = mBufferInfo.presentationTimeUs / 1000;
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        mListener.onEncodedHeaderAvailable(data, mBufferInfo.offset, mBufferInfo.size, ptsMs);
                    } else {
                        boolean sync = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        // remove hands out each side-data entry once, and yields null when nothing
                        // was registered for this time.
                        mListener.onEncodedDataAvailable(data, mBufferInfo.offset, mBufferInfo.size, ptsMs, ptsMs,
                                sync, mFrameNo++, mRawData.remove(mBufferInfo.presentationTimeUs));
                    }
                }
                // The buffer goes back to the codec here, so the listener must copy what it needs
                // before it returns. Zero-size buffers are released too.
                mEncoder.releaseOutputBuffer(index, false);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void setBitrate(int bitRateKbps) {
        if (mEncoder != null) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRateKbps * 1000);
            mEncoder.setParameters(params);
        }
    }

    public void requestKeyFrame() {
        if (mEncoder != null) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mEncoder.setParameters(params);
        }
    }

    /**
     * stop can throw IllegalStateException when the codec is in a bad state. The exception is
     * logged so that release and the surface cleanup still run.
     */
    public void release() {
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (IllegalStateException e) {
                YCLog.error(TAG, "encoder stop failed: " + e.getMessage());
            }
            mEncoder.release();
            mEncoder = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        mRawData.clear();
    }
}

/*
 * Thread that reads the first video track from an asset descriptor or a file path with
 * MediaExtractor, feeds its samples to a MediaCodec decoder and renders each decoded frame onto a
 * Surface built over the SurfaceTexture from setOutputSurface, which must be set before start().
 * run reports the size and duration first, then decodes until end of stream or release, and its
 * finally block always frees the codec, extractor and surface. Frames are held back until their
 * presentation time, counted from the first shown frame, and looping restarts from the beginning.
 * All listener calls happen on this thread.
 */
package com.dallevex.niko.common.widget.anim.impl;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import com.duowan.ark.util.KLog;

import java.nio.ByteBuffer;

/**
 * Decodes the video track of an mp4 onto an output surface, paced by the frames' presentation
 * times, on its own thread. Progress and failures are reported through {@link OnDecodeListener}.
 */
public class Mp4VideoDecoder extends Thread {

    private static final String TAG = "Mp4VideoDecoder";
    /**
     * A 10 ms wait on each dequeue, so the loop checks the release and interrupt flags at least
     * that often.
     */
    private static final long TIMEOUT_US = 10000;

    public interface OnDecodeListener {
        void onVideoSize(int width, int height);

        void onVideoStart();

        void onVideoDuration(long millise);

        void onVideoEnd();

        void onVideoError(Throwable e);
    }

    /**
     * Set only by the descriptor constructor; run uses it in preference to mPath.
     */
    private AssetFileDescriptor mAssetFd;
    private String mPath;
    private SurfaceTexture mOutputTexture;
    /**
     * Volatile because release() clears it from another thread while run reads it; each use copies
     * it to a local first, so the null check stays valid for the call.
     */
    private volatile OnDecodeListener mListener;
    private volatile boolean mLoop;
    /**
     * Set once by release(); it ends the decode loop and makes run log errors instead of reporting
     * them.
     */
    private volatile boolean mReleased;

    public Mp4VideoDecoder(AssetFileDescriptor afd) {
        super(TAG);
        mAssetFd = afd;
    }

    public Mp4VideoDecoder(String path) {
        super(TAG);
        mPath = path;
    }

    public void setOutputSurface(SurfaceTexture surfaceTexture) {
        mOutputTexture = surfaceTexture;
    }

    public void setDecodeListener(OnDecodeListener listener) {
        mListener = listener;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    /**
     * Can be called from any thread: the loop stops at its next check or when its sleep is
     * interrupted, and run's finally block then frees the resources on the decoder thread.
     */
    public void release() {
        mReleased = true;
        mListener = null;
        interrupt();
    }

    @Override
    public void run() {
        MediaExtractor extractor = null;
        MediaCodec codec = null;
        Surface surface = null;
        try {
            // Checked first because no Surface can be built without it; the error reaches the
            // listener like any other.
            if (mOutputTexture == null) {
                throw new IllegalStateException("no output surface");
            }
            extractor = new MediaExtractor();
            if (mAssetFd != null) {
                extractor.setDataSource(mAssetFd.getFileDescriptor(), mAssetFd.getStartOffset(), mAssetFd.getLength());
            } else {
                extractor.setDataSource(mPath);
            }
            MediaFormat format = null;
            // Selects only the first track whose mime type starts with video/; all other tracks
            // are ignored.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                throw new IllegalStateException("no video track in " + (mPath != null ? mPath : "asset"));
            }
            OnDecodeListener listener = mListener;
            if (listener != null) {
                listener.onVideoSize(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    // The format gives microseconds, so dividing by 1000 reports milliseconds;
                    // 5,000,000 becomes 5000.
                    listener.onVideoDuration(format.getLong(MediaFormat.KEY_DURATION) / 1000);
                }
            }
            surface = new Surface(mOutputTexture);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // Configuring with a surface makes the codec render frames there instead of handing
            // back their bytes.
            codec.configure(format, surface, null, 0);
            codec.start();
            decode(extractor, codec);
        } catch (Throwable e) {
            OnDecodeListener listener = mListener;
            if (!mReleased && listener != null) {
                listener.onVideoError(e);
            } else {
                KLog.error(TAG, e);
            }
        } finally {
            if (codec != null) {
                try {
                    // A failing stop is only logged, so release and the other frees still run.
                    codec.stop();
                } catch (Exception e) {
                    KLog.error(TAG, e);
                }
                codec.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            if (surface != null) {
                surface.release();
            }
        }
    }

    private void decode(MediaExtractor extractor, MediaCodec codec) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean started = false;
        long startMs = -1;
        // Each pass queues at most one input sample and takes at most one output buffer.
        while (!mReleased && !isInterrupted()) {
            if (!inputDone) {
                int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(inIndex);
                    // A null input buffer is treated the same as the end of the input.
                    int size = buffer == null ? -1 : extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        // The end of input is signalled with an empty buffer flagged
                        // END_OF_STREAM; the decoder later returns an output buffer carrying the
                        // same flag.
                        codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (outIndex < 0) {
                // Negative results mean a timeout or a format or buffer change; all of these are
                // simply retried.
                continue;
            }
            // Empty buffers, such as a bare end-of-stream buffer, are released without rendering.
            boolean render = info.size > 0;
            if (render) {
                if (startMs < 0) {
                    // Anchors the clock so that the first rendered frame is due now: a frame at
                    // 40,000 us seen at wall time 1,000 ms gives startMs 960.
                    startMs = System.currentTimeMillis() - info.presentationTimeUs / 1000;
                }
                // Example: with startMs 960, a frame at 120,000 us is due at 1,080 ms, so at 1,050
                // ms the thread sleeps 30 ms. A late frame is rendered at once.
                long waitMs = startMs + info.presentationTimeUs / 1000 - System.currentTimeMillis();
                if (waitMs > 0) {
                    try {
                        Thread.sleep(waitMs);
                    } catch (InterruptedException e) {
                        // An interrupt during the wait comes from release(), so the buffer is
                        // given back unrendered and decoding ends; run's finally block still frees
                        // everything.
                        codec.releaseOutputBuffer(outIndex, false);
                        return;
                    }
                }
            }
            // True draws the frame onto the surface; false only gives the buffer back.
            codec.releaseOutputBuffer(outIndex, render);
            // started never resets, so onVideoStart fires once per run, even when looping.
            if (render && !started) {
                started = true;
                OnDecodeListener listener = mListener;
                if (listener != null) {
                    listener.onVideoStart();
                }
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                if (mLoop && !mReleased) {
                    // Rewinds the extractor and flushes the codec, dropping any queued work;
                    // resetting startMs re-anchors the timing so the next pass does not rush to
                    // catch up.
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    codec.flush();
                    inputDone = false;
                    startMs = -1;
                } else {
                    OnDecodeListener listener = mListener;
                    if (listener != null) {
                        listener.onVideoEnd();
                    }
                    return;
                }
            }
        }
    }
}

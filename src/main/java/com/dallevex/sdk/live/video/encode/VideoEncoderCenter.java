/*
 * Keeps one TextureEncoder per stream id for hardware-encoded streams and routes texture frames,
 * bitrate changes and key-frame requests to it. createEncoder picks H.265 or H.264 and installs a
 * listener that copies each encoded header or frame out of its buffer and hands it to
 * ChannelSession as a push-encoded-frame invoke. Streams created without hardware encoding get no
 * entry, so texture pushes to them return false and their key-frame requests go to ChannelSession
 * instead. All public methods share this object's lock.
 */
package com.dallevex.sdk.live.video.encode;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.ChannelSession;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaInvoke;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.TextureMovieEncoder;
import com.dallevex.sdk.live.video.harddecode.H264Dump;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * VideoEncoderCenter管理本地推流的硬编码。
 * 每个硬编的流都有一个单独的TextureEncoder对象。
 */

public class VideoEncoderCenter {
    private final boolean mEnableDump = false;
    @SuppressLint("UseSparseArrays")
    private Map<Long, TextureEncoder> mEncoders = new HashMap<>();
    private Map<Long, H264Dump> mDumps = new HashMap<>();
    private final String TAG = "VideoEncoderCenter";
    private ChannelSession mChannelSession;

    public VideoEncoderCenter(ChannelSession channelSession) {
        mChannelSession = channelSession;
    }

    public synchronized boolean createEncoder(long streamId, int encodeWidth, int encodeHeight, int fps, int bitRate, boolean hardEncode, boolean useH265, boolean isTextureExt) {
        if (hardEncode) {
            String preferedMime;
            if (useH265) {
                preferedMime = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265.getType();
            } else {
                preferedMime = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264.getType();
            }

            TextureMovieEncoder.VideoConfig videoConfig;
            // The preview size is passed as 0x0, and TextureEncoder replaces it with the size of
            // the first frame it handles; camera facing is fixed at 0.
            videoConfig = new TextureMovieEncoder.VideoConfig(encodeWidth,
                encodeHeight,
                0,
                0,
                fps,
                bitRate,
                0,
                preferedMime,
                streamId,
                isTextureExt);

            TextureEncoder encoder = new TextureEncoder(videoConfig, new EncoderListener() {
                @Override
                public void onPreviewTextureAvailable(SurfaceTexture surfaceTexture) {
                }

                @Override
                public void onEncodedHeaderAvailable(ByteBuffer header, int position, int size, long streamId) {
                    // Codec headers are pushed with zero timestamps, the value 1 in the
                    // dtsCodecType argument and key flag 0; data frames below pass 0 there and map
                    // isKeyFrame to 1 or 0.
                    pushVideoFrame(streamId, header, position, size, 0, 0, 1, 0, null);
                }

                @Override
                public void onEncodedDataAvailable(ByteBuffer data, int position, int size, long pts, long dts, boolean isKeyFrame, long streamId, byte[] extraData) {
                    pushVideoFrame(streamId, data, position, size, pts, dts, 0, isKeyFrame ? 1 : 0, extraData);
                }

                @Override
                public void onException(String message, long streamId) {
                    YCLog.info(TAG, "onException desc:" + message + ", streamId:" + streamId);
                    // Encoder failures are only logged and forwarded as an EncoderException
                    // message; the encoder stays registered.
                    HYMedia.getInstance().sendMessage(609, new YCMessage.EncoderException(streamId, message));
                }
            });

            mEncoders.put(streamId, encoder);

            YCLog.info(TAG, "createEncoder hardware streamId:" + streamId
                + " w:" + encodeWidth
                + " h:" + encodeHeight
                + " fps:" + fps
                + " kbps:" + bitRate);
        } else {
            YCLog.info(TAG, "createEncoder software streamId:" + streamId);
        }
        return true;
    }

    public synchronized void destroyEncoder(long streamId) {
        TextureEncoder encoder = mEncoders.get(streamId);

        YCLog.info(TAG, "destroyEncoder hardware streamId:" + streamId
            + " encoder:" + encoder);

        if (null != encoder) {
            // release only queues the quit, so the encoder thread may still finish pending work
            // after the entry is removed.
            encoder.release();
            mEncoders.remove(streamId);
        }

        H264Dump dump = mDumps.get(streamId);
        if (null != dump) {
            dump.close();
        }
    }

    /**
     * This lock is held for as long as encodeFrame blocks, so other calls on this center wait
     * until the frame has been handled on the encode thread.
     */
    public synchronized boolean pushVideoTexture(long streamId, int textureId, int width, int height, int rotation, long timestamp, float[] matrix, byte[] extraData) {
        TextureEncoder encoder = mEncoders.get(streamId);
        if (encoder != null) {
            return encoder.encodeFrame(textureId, width, height, rotation, timestamp, matrix, extraData);
        }

        return false;
    }

    public synchronized void forceKeyFrame(long streamId) {
        TextureEncoder encoder = mEncoders.get(streamId);
        if (encoder != null) {
            YCLog.info(TAG, "forceKeyFrame streamId:" + streamId + " encoder:" + encoder);
            encoder.forceKeyFrame();
        } else {
            // With no hardware encoder for the stream, the request goes to ChannelSession.
            mChannelSession.handleInvoke(MediaInvoke.forceKeyFrame(streamId));
        }
    }

    public synchronized void changeBitrate(long streamId, int bitrateInKbps) {
        TextureEncoder encoder = mEncoders.get(streamId);
        // Streams without a hardware encoder ignore bitrate changes here.
        if (encoder != null) {
            YCLog.info(TAG, "changeBitrate streamId:" + streamId + " bitrateInKbps:" + bitrateInKbps);
            encoder.setBitrate(bitrateInKbps);
        }
    }

    /**
     * Copies size bytes starting at position into a new array, leaving the buffer's position at
     * position + size, so the pushed data no longer depends on the encoder's buffer. Returns true
     * only when handleInvoke yields 1; the listener ignores the result.
     */
    private boolean pushVideoFrame(long streamId, ByteBuffer data, int position, int size, long pts, long dts, int dtsCodecType, int key, byte[] extraDataBuffer) {
        byte[] dst = new byte[size];
        data.position(position);
        data.get(dst, 0, size);

        long id = mChannelSession.handleInvoke(MediaInvoke.pushEncodedVideoFrame(streamId, dst, pts, dts, dtsCodecType, key, extraDataBuffer, null));
        return (id == 1L);
    }
}

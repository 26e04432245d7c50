/*
 * Wraps an Android MediaCodec AAC decoder for ADTS input behind a pull-style API where the caller
 * drives each frame. After Init configures and starts the codec, the caller does four things for
 * each frame: it takes a free input slot with DequeueInputBuffer and fills inputTmp. It then hands
 * the slot index to PushAndDecodeFrame. When that returns an index of zero or more, it reads
 * outputTmp, outSize and outPts. Finally it gives that index back through ReleaseOutputBuffer.
 * Every public method locks on the instance, so the codec and the shared buffer fields are touched
 * by one thread at a time.
 */
package com.dallevex.sdk.live.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;

public class AacDecoder {
    private static final String TAG = "[aacHwDecJava]";

    /**
     * Wait for each dequeue call, in microseconds (1 ms), so no call blocks long when the codec
     * has no free slot or ready output.
     */
    private static final int TIMEOUT_US = 1000;
    private MediaCodec aacDec;
    private MediaFormat mMediaFormat;
    private int mAudioProfile;
    private int mSampleRate;
    private int mChannel;

    private AudioTrack mAudioTrack;
    /**
     * Gates the optional AudioTrack playback of decoded PCM; it starts false and nothing in this
     * class sets it, so the AudioTrack paths run only if this value is changed.
     */
    private boolean mPlayTestFlg = false;

    /**
     * Codec buffer arrays refreshed on each DequeueInputBuffer call; outputs is also refreshed
     * when the codec reports that its output buffers changed.
     */
    public ByteBuffer[] inputs;
    public ByteBuffer[] outputs;

    /**
     * Hand-off fields: inputTmp is the cleared slot the caller fills before PushAndDecodeFrame,
     * and outputTmp, outSize and outPts describe the latest decoded frame until
     * ReleaseOutputBuffer.
     */
    public ByteBuffer inputTmp;
    public ByteBuffer outputTmp;
    public int outSize;
    public long outPts;

    /**
     * MediaCodec first appeared at API level 16, so below that Init refuses to run and returns -1.
     */
    public static boolean IsAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @SuppressLint("NewApi")
    public int Init(int audioProfile, int sampleRate, int channel) {
        synchronized (this) {
            try {
                Log.i(TAG, "init audioProfile=" + audioProfile + " sampleRate=" + sampleRate + " channel=" + channel);

                if (IsAvailable()) {

                    Log.i(TAG, "Init.");

                    mAudioProfile = audioProfile;
                    // The incoming rate is halved before use, so it must be twice a rate in the
                    // sampling table; for example 88200 becomes 44100, while 44100 becomes 22050.
                    // Channel counts above one are reduced to one.
                    mSampleRate = sampleRate / 2;
                    mChannel = channel > 1 ? 1 : channel;
                    // Returns null when the halved rate is not in the table, which makes Init fail
                    // with -1 before any codec is created.
                    mMediaFormat = mediaFormatConfig(mAudioProfile, mSampleRate, mChannel);

                    if (mMediaFormat == null) {
                        Log.e(TAG, "err: media format create fail");
                        return -1;
                    }

                    // Asks for this codec by name; a device without it throws, and the catch below
                    // turns that into -1.
                    aacDec = MediaCodec.createByCodecName("OMX.google.aac.decoder");

                    if (null == aacDec) {
                        Log.e(TAG, "err: cann't create audio decoder");
                        return -1;
                    }

                    // Configured without a surface, so decoded output stays in the codec's byte
                    // buffers.
                    aacDec.configure(mMediaFormat, null, null, 0);
                    aacDec.start();

                    if (mPlayTestFlg) {

                        int mMinBufferSize = AudioTrack.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                                mSampleRate,
                                AudioFormat.CHANNEL_OUT_STEREO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                mMinBufferSize,
                                AudioTrack.MODE_STREAM);

                        mAudioTrack.play();
                    }

                    return 0;

                } else {
                    Log.e(TAG, "err: aac hw decoder is not available");
                    return -1;
                }
            } catch (Exception e) {
                // Any exception during setup is logged and reported as -1; a codec created before
                // the failure is left in aacDec.
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
    }

    @SuppressLint("NewApi")
    public void DeInit() {

        synchronized (this) {
            try {
                // If Init never created a codec, aacDec is null and the resulting exception is
                // only logged.
                aacDec.stop();
                aacDec.release();
                aacDec = null;
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @SuppressLint("NewApi")
    public int DequeueInputBuffer() {
        synchronized (this) {
            // Both arrays are fetched again on every call, so a stale output array is also
            // replaced here.
            inputs = aacDec.getInputBuffers();
            outputs = aacDec.getOutputBuffers();

            // A negative result means no slot freed within the timeout; the caller must not push
            // then, and inputTmp keeps its old value.
            int inIdx = aacDec.dequeueInputBuffer(TIMEOUT_US);

            if (inIdx >= 0) {
                inputTmp = inputs[inIdx];
                inputTmp.clear();
            }

            return inIdx;
        }
    }

    @SuppressLint("NewApi")
    public int PushAndDecodeFrame(int inIdx, int size, long pts) {
        synchronized (this) {
            try {
                // Queues the slot with no flags; size bytes from offset 0 must already be written
                // into inputTmp.
                aacDec.queueInputBuffer(inIdx, 0, size, pts, 0);

                int outIdx = 0;
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                // Loops only to retry after a buffers-changed notice; a ready frame breaks out and
                // every other status returns -1.
                while (outIdx >= 0) {

                    outIdx = aacDec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);

                    if (outIdx >= 0) {

                        // The frame stays owned by the codec until ReleaseOutputBuffer is called
                        // with the returned index; skipping that call leaves the codec short of
                        // output buffers.
                        outputTmp = outputs[outIdx];
                        outSize = bufferInfo.size;
                        outPts = bufferInfo.presentationTimeUs;

                        if (mPlayTestFlg) {
                            byte[] tmpBuf = new byte[bufferInfo.size];
                            outputTmp.get(tmpBuf);
                            mAudioTrack.write(tmpBuf, bufferInfo.offset, bufferInfo.offset + bufferInfo.size);
                        }

                        break;
                    } else if (outIdx == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        Log.i(TAG, "output buffers changed");
                        outputs = aacDec.getOutputBuffers();
                    } else if (outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // Subsequent data will conform to new format.
                        MediaFormat format = aacDec.getOutputFormat();
                        if (mPlayTestFlg) {
                            mAudioTrack.setPlaybackRate(format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
                        }
                        Log.i(TAG, "output format changed to " + format);
                        // The input was queued, but the caller gets -1 for this call; its decoded
                        // data comes out on a later call.
                        return -1;
                    } else if (outIdx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        Log.i(TAG, "aac dec timed out");
                        return -1;
                    } else {
                        Log.e(TAG, "aac dec err");
                        return -1;
                    }
                }

                // Reached only through the break, so the value is the index of the ready output
                // buffer.
                return outIdx;

            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                return -1;
            }
        }
    }

    @SuppressLint("NewApi")
    public void ReleaseOutputBuffer(int outIdx) {
        synchronized (this) {
            // Resets outputTmp's position and limit before the buffer goes back; false means
            // nothing is rendered to a surface.
            outputTmp.clear();
            aacDec.releaseOutputBuffer(outIdx, false);
        }
    }

    @SuppressLint("NewApi")
    private MediaFormat mediaFormatConfig(int audioProfile, int sampleRate, int channelCount) {

        // An entry's position here is the MPEG-4 sampling-frequency index written into the codec
        // config; for example 44100 sits at index 4.
        final int[] AUDIO_SAMPLING = new int[]{
                96000, 88200, 64000, 48000,
                44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000};


        MediaFormat mediaFormat = new MediaFormat();

        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        // Tells the decoder that each input frame carries an ADTS header.
        mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, 1);


        int sampleRateIndex = -1;
        // Entries are distinct, so at most one index matches; an unlisted rate leaves -1.
        for (int i = 0; i < AUDIO_SAMPLING.length; i++) {
            if (AUDIO_SAMPLING[i] == sampleRate) {
                sampleRateIndex = i;
            }
        }

        if (sampleRateIndex == -1)
            return null;

        // Two-byte AudioSpecificConfig: object type, sampling index, channel config
        ByteBuffer csd = ByteBuffer.allocate(2);

        // First byte holds object type 2 (0x10 puts 00010 in the top five bits) plus the high
        // three bits of the four-bit sampling index; for 44100, index 4 gives 0x10 | 2 = 0x12.
        csd.put((byte) (0x10 | (sampleRateIndex >> 1)));
        csd.position(1);

        // Second byte holds the low bit of the index in bit 7 and the channel count in bits 6 to
        // 3; for index 4 and one channel this is 0 | 8 = 0x08, so csd-0 is 0x12 0x08.
        csd.put((byte) (((sampleRateIndex & 0x01) << 7) | (channelCount << 3)));
        // Flip sets limit 2 and position 0 so the codec reads both bytes.
        csd.flip();

        mediaFormat.setByteBuffer("csd-0", csd);

        for (int k = 0; k < csd.capacity(); ++k) {
            Log.i(TAG, "csd : " + csd.array()[k]);
        }

        return mediaFormat;
    }

}

/*
 * Wraps an Android MediaCodec video decoder that takes H.264 or H.265 frames as byte arrays. The
 * constructor picks the MIME type, and startDecoder or restartDecoder then builds a format and
 * re-creates the codec against whatever surface setOutputSurface stored beforehand. decodeRender
 * queues a frame, sending the stored codec-config header first, then drains until it renders or
 * drops one output frame. decode queues a frame and hands back the output index, which the caller
 * reads through getOutputBuffer, getOutputBufferData or getOutputImage and returns through
 * releaseBuffer. In debuggable builds a once-per-second timer thread logs and resets the
 * per-window counters that both paths update.
 */
package com.hy.androidcodec;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HYAndroidHardDecoder {
    private static final String TAG = "HYAndroidHardDecoder";
    private MediaCodec mMediaCodec;
    private MediaFormat mInputFormat;
    private MediaFormat mOutputFormat;
    /**
     * Read only by createMediaCodec. When set, output goes to this surface, getOutputBuffer
     * returns null, and releaseBuffer renders.
     */
    private Surface mOutputSurface;
    private String mMimeType;

    /**
     * Reused by every dequeueOutputBuffer call, so it describes the latest output frame that stat
     * and getRenderPts read. release() sets it to null.
     */
    private MediaCodec.BufferInfo mOutputBufferInfo;
    /**
     * Input buffer array fetched after start. It is refetched whenever an entry comes back null
     * and dropped by releaseMediaCodec.
     */
    private ByteBuffer[] mInputBuffers;
    private Timer mLogTimer;
    /**
     * These four counters cover one logging window, and printDecodeInfo resets them to zero each
     * time it logs.
     */
    private long mInputCount;
    private long mOutputCount;
    private long mDequeueFailCount;
    private long mReleaseCount;
    /**
     * Latency in ms of the latest output frame as computed by stat. It is 0 when that frame's pts
     * had no recorded input time.
     */
    private long mDecodeDelay;

    private byte[] mExtraData;
    private int mInputExtraDataTimeoutInMs = 5000;
    /**
     * Records whether mExtraData was queued into the current codec instance. setExtraHeader and
     * createMediaCodec clear it so the header is sent again.
     */
    private boolean mIsInputExtrData = false;
    /**
     * Threshold in ms, compared with presentationTimeUs/1000. Zero turns the check off.
     */
    private long mRenderMinPts = 0L;

    private long mLastDecodeTime;
    private long mTotalDecodeDelay;
    private long mTotalDecodeCnt;
    private long mMaxDecodeDelay;
    /**
     * Maps pts/1000 to the wall-clock ms at which that input was handled. Keys collide within one
     * ms, for example pts 40000 and 40500 both map to 40, and the later put wins.
     */
    private Map<Long, Long> mInputTimes = new HashMap<Long, Long>();
    /**
     * Read only in createMediaCodec, so it takes effect at the next start or restart.
     */
    private boolean mLowDelayMode = false;
    /**
     * Passed unchanged to dequeueOutputBuffer, whose timeout is in microseconds, so the default
     * 10000 waits 10 ms.
     */
    private long mDequeTimeOut = 10*1000;

    HYAndroidHardDecoder(int msgCode)
    {
        HYCodecLog.debug(TAG, "new HYAndroidHardDecoder ");

        // A codec type other than H.264 or H.265 leaves mMimeType unset until restartDecoder picks
        // one.
        if (msgCode == HYCodecConstant.VideoCodecType.VIDEO_CODEC_H264) {
            mMimeType = HYCodecConstant.CODEC_H264_MIME;
        } else if(msgCode == HYCodecConstant.VideoCodecType.VIDEO_CODEC_H265) {
            mMimeType = HYCodecConstant.CODEC_H265_MIME;
        }

        mOutputBufferInfo = new MediaCodec.BufferInfo();
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;
        mInputTimes.clear();

        // The task first runs after 1000 ms and then every 1000 ms on the Timer's own thread.
        // release() cancels it.
        if (HYCodecLog.isDebuggable()) {
            HYCodecLog.debug(TAG, "start printDecodeInfo thread");
            mLogTimer = new Timer();
            mLogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printDecodeInfo();
                }
            }, 1000,1000);
        }
    }

    /**
     * Same as startDecoder, but it can switch codec type first. An unrecognised codecID keeps the
     * previous MIME type.
     */
    public int restartDecoder(int codecID, int width, int height) {
        HYCodecLog.info(TAG, "restartDecoder codecID:" + codecID + "width: "+ width + ", height:" + height);
        if (codecID == HYCodecConstant.VideoCodecType.VIDEO_CODEC_H264) {
            mMimeType = HYCodecConstant.CODEC_H264_MIME;
        } else if(codecID == HYCodecConstant.VideoCodecType.VIDEO_CODEC_H265) {
            mMimeType = HYCodecConstant.CODEC_H265_MIME;
        }
        // The format is built before the old codec is released so that createMediaCodec reads the
        // new MIME type and size.
        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);
        releaseMediaCodec();
        createMediaCodec();
        // createMediaCodec leaves mMediaCodec null on any failure, which is reported here as
        // ERR_OPEN.
        if (mMediaCodec == null)
            return HYCodecConstant.HYCodecStatus.HYCODEC_ERR_OPEN;
        return HYCodecConstant.HYCodecStatus.HYCODEC_SUCCESS;
    }

    /**
     * Uses the MIME type chosen in the constructor. Set the surface first, because configure reads
     * it inside createMediaCodec.
     */
    public int startDecoder(int width, int height) {
        HYCodecLog.info(TAG, "startDecoder width: "+ width + ", height:" + height);
        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);
        releaseMediaCodec();
        createMediaCodec();
        if (mMediaCodec == null)
            return HYCodecConstant.HYCodecStatus.HYCODEC_ERR_OPEN;
        return HYCodecConstant.HYCodecStatus.HYCODEC_SUCCESS;
    }

    public void setOutputSurface(Surface surface) {
        HYCodecLog.info(TAG, "setOutputSurface surface = " + surface);
        this.mOutputSurface = surface;
    }

    /**
     * Stays null until decode or decodeRender sees INFO_OUTPUT_FORMAT_CHANGED.
     */
    public MediaFormat getOutputFormat() {
        return mOutputFormat;
    }

    /**
     * The argument is passed to MediaCodec as an output buffer index. Below API 21 this returns
     * null.
     */
    public Image getOutputImage(int offset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return mMediaCodec.getOutputImage(offset);
        else
            return null;
    }

    /**
     * Scans every codec that MediaCodecList reports, skips encoders, and compares each supported
     * type case-insensitively. It returns true at the first decoder match.
     */
    public static boolean isCodecSupported(String mime) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

            if (info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only stores the header and its timeout. The header is queued lazily at the next
     * decodeRender, and clearing the flag makes it go out again even if it was already sent.
     */
    public int setExtraHeader(byte[] extraData, int timeoutInMs) {
        HYCodecLog.info(TAG, "setExtraHeader head len = "+ extraData.length + " timeoutInMs="+timeoutInMs);
        mExtraData = extraData;
        mInputExtraDataTimeoutInMs = timeoutInMs;
        mIsInputExtrData = false;
        return HYCodecConstant.HYCodecStatus.HYCODEC_SUCCESS;
    }

    /**
     * Sends the header once per codec instance as a BUFFER_FLAG_CODEC_CONFIG buffer with pts 0. It
     * retries 10 ms dequeues until timeoutInMs has elapsed, so a 5000 ms timeout allows roughly
     * 500 fruitless waits.
     */
    private void innerSetExtraHeader(byte[] extraData, int timeoutInMs) {
        if (mIsInputExtrData)
            return;
        ByteBuffer buf = null;
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "innerSetExtraHeader no mDecoder");
            return;
        }
        if (extraData == null) {
            HYCodecLog.error(TAG, "innerSetExtraHeader extraData == null");
            return;
        }
        long startTimeInMs = System.currentTimeMillis();
        int index = -1;
        try {
            do {
                index = mMediaCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    buf = mInputBuffers[index];
                    if (buf != null) {
                        buf.clear();
                        buf.put(extraData);
                        mMediaCodec.queueInputBuffer(index, 0, extraData.length, 0,
                                MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                        mIsInputExtrData = true;
                        HYCodecLog.info(TAG,"innerSetExtraHeader done index:"+index+ " len:"+extraData.length);
                        return;
                    } else {
                        // The header is not queued on this path and the flag stays false, so the
                        // next decodeRender tries again with the refreshed array.
                        HYCodecLog.debug(TAG, "innerSetExtraHeader buf==null inputBuffers:"+mInputBuffers+" index:"+index);
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "innerSetExtraHeader getInputBuffers:"+mInputBuffers);
                        return;
                    }
                }
            } while ((System.currentTimeMillis()-startTimeInMs) <= timeoutInMs);
            HYCodecLog.error(TAG,"innerSetExtraHeader fail timeout");
        } catch (Exception e) {
            // Exceptions are logged and swallowed, and the flag stays false.
            HYCodecLog.error(TAG, "innerSetExtraHeader fail:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Called once for each output frame in decodeRender. On the first frame, delay is now minus
     * the input time. If the previous output came after this frame's input, delay is counted from
     * that output instead, so time spent queued behind earlier frames is not counted: input at
     * 1000, previous output at 1030 and now 1045 give 15, not 45.
     */
    private void stat()
    {
        mOutputCount++;
        // The count rises even when no input time matches, so the logged average divides by every
        // output frame.
        mTotalDecodeCnt = mTotalDecodeCnt + 1;
        Long inTime = mInputTimes.remove(mOutputBufferInfo.presentationTimeUs/1000);
        if (inTime != null)
        {
            if (mLastDecodeTime == 0)
            {
                mDecodeDelay = System.currentTimeMillis()-inTime;
            }
            else if (mLastDecodeTime > inTime)
            {
                mDecodeDelay = System.currentTimeMillis()-mLastDecodeTime;
            }
            else
            {
                mDecodeDelay = System.currentTimeMillis()-inTime;
            }
            if (mDecodeDelay > mMaxDecodeDelay)
            {
                mMaxDecodeDelay = mDecodeDelay;
            }
            mTotalDecodeDelay += mDecodeDelay;
        }
        else
        {
            mDecodeDelay = 0;
        }
        // Updated for every output frame, including those with no matching input time.
        mLastDecodeTime = System.currentTimeMillis();
    }

    /**
     * Returns after one output frame is rendered or dropped, or when nothing more is available.
     * The result is retCode (0, or -100 when no input buffer was free) plus -2 (MediaCodec's
     * INFO_OUTPUT_FORMAT_CHANGED) if the format changed first. With no output, retCode drops by
     * one, giving -1 or -101.
     */
    public int decodeRender(byte[] data, int size, long pts)
    {
        int retCode = HYCodecConstant.HYCodecStatus.HYCODEC_SUCCESS;
        if (mMediaCodec == null) {
            return HYCodecConstant.HYCodecStatus.HYCODEC_ERR_NOT_INITIALIZED;
        }
        try {
            // Runs before the frame so that codec config precedes the first coded data.
            innerSetExtraHeader(mExtraData, mInputExtraDataTimeoutInMs);

            // A null data argument only drains output.
            if (data != null)
            {
                ByteBuffer buf = null;
                // Captured before the input wait, so the measured delay includes up to 10 ms spent
                // waiting for an input buffer.
                long startTime = System.currentTimeMillis();
                //Dequeue Input
                int index = mMediaCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    buf = mInputBuffers[index];
                    if (buf != null) {
                        buf.clear();
                        buf.put(data);
                        // The whole array is copied, but only the first size bytes are handed to
                        // the codec.
                        mMediaCodec.queueInputBuffer(index, 0, size, pts, 0);
                        mInputCount++;
                        mInputTimes.put(pts/1000, startTime);
                    } else {
                        HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                    }
                } else {
                    // The frame is not queued, but the loop below still drains output.
                    mDequeueFailCount++;
                    retCode = HYCodecConstant.HYDecoderEvent.HYCODEC_DECODER_BUFFER_INAVAILABLE;
                }
            }

            // added to the result of a rendered frame when the output format changed before it
            int formatRet = 0;
            // Buffer-change and format-change notices repeat the loop. Any other negative index,
            // including INFO_TRY_AGAIN_LATER, ends it.
            while (true)
            {
                /*Dequeue Output*/
                int outputBufIndex = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, mDequeTimeOut);
                if (outputBufIndex >= 0) {
                    mReleaseCount++;
                    stat();
                    // With mRenderMinPts 5000, a frame at 4960000 us (4960 ms) is released
                    // unrendered. The first frame at 5000 ms or later renders and sets the
                    // threshold to 0, so every later frame renders.
                    if (mOutputBufferInfo.presentationTimeUs/1000 < mRenderMinPts && mRenderMinPts > 0)
                    {
                        HYCodecLog.info(TAG, "mRenderMinPts:"+mRenderMinPts + " > curframepts:"+mOutputBufferInfo.presentationTimeUs/1000);
                        mMediaCodec.releaseOutputBuffer(outputBufIndex, false);
                    }
                    else
                    {
                        mRenderMinPts = 0;
                        mMediaCodec.releaseOutputBuffer(outputBufIndex, true);
                    }
                    return retCode + formatRet;
                }
                else
                {
                    if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                    {
                        HYCodecLog.info(TAG,"INFO_OUTPUT_BUFFERS_CHANGED");
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                    {
                        HYCodecLog.info(TAG, "output format changed");
                        mOutputFormat = mMediaCodec.getOutputFormat();
                        // Kept so the frame rendered next reports the change. The loop keeps
                        // waiting for that frame.
                        formatRet = MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
                    }
                    else
                    {
                        HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + outputBufIndex );
                        retCode--;
                        break;
                    }
                }
            }
            return retCode;
        }
        catch (Exception e)
        {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            mMediaCodec.release();
            mMediaCodec = null;
            return HYCodecConstant.HYDecoderEvent.HYCODEC_DECODER_EXCEPTION;
        }
    }

    /**
     * Non-rendering path. A non-negative result is an output index that must go back through
     * releaseBuffer. Otherwise it returns -100 when no input buffer was free (output is then not
     * drained), MediaCodec's negative info codes, or -999. It sends no header and records no input
     * time, so stat and the delay figures are not updated.
     */
    public int decode(byte[] data, int size, long pts)
    {
        if (mMediaCodec == null) {
            return HYCodecConstant.HYCodecStatus.HYCODEC_ERR_NOT_INITIALIZED;
        }
        try {
            
            int outputBufIndex = HYCodecConstant.HYDecoderEvent.HYCODEC_DECODER_FRAME_AVAILABLE;
            ByteBuffer buf = null;
            
            //Dequeue Input
            int index = mMediaCodec.dequeueInputBuffer(10000);
            if (index >= 0) {
                buf = mInputBuffers[index];
                if (buf != null) {
                    buf.clear();
                    buf.put(data);
                    mMediaCodec.queueInputBuffer(index, 0, size, pts, 0);
                    mInputCount++;
                } else {
                    HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                    mInputBuffers = mMediaCodec.getInputBuffers();
                    HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                }
            } else {
                mDequeueFailCount++;
                return HYCodecConstant.HYDecoderEvent.HYCODEC_DECODER_BUFFER_INAVAILABLE;
            }
            
            
            // Only INFO_OUTPUT_BUFFERS_CHANGED repeats the loop. Every other result leaves it with
            // that value, which becomes the return value.
            while (true)
            {
                /*Dequeue Output*/
                outputBufIndex = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, 10000);
                if (outputBufIndex >= 0) {
                    //Dequeue Output Finished
                    break;
                }
                else
                {
                    if (outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                    {
                        HYCodecLog.info(TAG,"INFO_OUTPUT_BUFFERS_CHANGED");
                    } else if (outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                    {
                        mOutputFormat = mMediaCodec.getOutputFormat();
                        break;
                    } else if (outputBufIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    } else
                    {
                        HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + outputBufIndex );
                        break;
                    }
                }
            }
            
            if (outputBufIndex >= 0) {
                //Decode Success.
                mOutputCount++;
            }
            return outputBufIndex;
        }
        catch (Exception e)
        {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            mMediaCodec.release();
            mMediaCodec = null;
            return HYCodecConstant.HYDecoderEvent.HYCODEC_DECODER_EXCEPTION;
        }
    }

    /**
     * Microseconds of the most recent output frame, or 0 after release().
     */
    public long getRenderPts()
    {
        if (mOutputBufferInfo != null) {
            return mOutputBufferInfo.presentationTimeUs;
        }
        return 0;
    }

    public long getDecodeDelay()
    {
        return mDecodeDelay;
    }

    /**
     * Pairs with decode. The frame is rendered only when a surface was set. Every call empties
     * mInputTimes, discarding all pending input timestamps.
     */
    public void releaseBuffer(int index)
    {
        mInputTimes.clear();
        if (mMediaCodec != null && index >= 0)
        {
            try {
                 mReleaseCount++;
                 mMediaCodec.releaseOutputBuffer(index, mOutputSurface != null);
            } catch (Exception e) {
                HYCodecLog.error(TAG, "releaseBuffer exception:" + Log.getStackTraceString(e));
            }
        } else {
            HYCodecLog.error(TAG,"mediacodec is null or index wrong:"+index);
        }
    }

    /**
     * Returns null when there is no codec or when output goes to a surface. API 21+ fetches the
     * buffer by index, and older levels index the legacy buffer array.
     */
    public ByteBuffer getOutputBuffer(int index) 
    {
        if (mMediaCodec == null){
            return null;
        }

        if (mOutputSurface == null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                return mMediaCodec.getOutputBuffer(index);
            }
            else
            {
                ByteBuffer[] m_out_buf = mMediaCodec.getOutputBuffers();
                return m_out_buf[index];
            }
        }

        return null;
    }

    /**
     * Copies the bytes between position and limit into a new array, which moves the buffer's
     * position to its limit.
     */
    public byte[] getOutputBufferData(int index)
    {
        byte[] outData = null;
        ByteBuffer outBuffer = getOutputBuffer(index);
        outData = new byte[outBuffer.limit() - outBuffer.position()];
        outBuffer.get(outData);
        return outData;
    }

    /**
     * Drops pending codec buffers. mInputTimes and the header flag are left unchanged.
     */
    public void flush() {
        if (mMediaCodec == null)
        {
            HYCodecLog.error(TAG,"mMediaCodec is null");
            return;
        }
        HYCodecLog.info(TAG,"mediacodec flush");
        mMediaCodec.flush();
    }

    /**
     * Affects decodeRender only. The value is in ms.
     */
    public void setVideoRenderMinPts(long pts)
    {
        mRenderMinPts = pts;
    }

    public void enableLowDelayMode(boolean enable)
    {
        HYCodecLog.info(TAG, "enableLowDelayMode enable= "+enable);
        mLowDelayMode = enable;
    }

    /**
     * Stored as given and used by decodeRender's output wait.
     */
    public void setDequeTimeout(long timeoutInMs) {
        mDequeTimeOut = timeoutInMs;
    }

    /**
     * Tears down the codec, drops the surface and format, sets the buffer info to null, and stops
     * the log timer.
     */
    public int release() {
        HYCodecLog.info(TAG, "release:"+mMediaCodec);
        releaseMediaCodec();
        mOutputSurface = null;
        mInputFormat = null;
        mOutputBufferInfo = null;
        if (mLogTimer != null)
            mLogTimer.cancel();
        return HYCodecConstant.HYCodecStatus.HYCODEC_SUCCESS;
    }

    /**
     * Runs on the timer thread. The average uses the cumulative totals, which are never reset: 300
     * ms over 20 frames logs 15. Only the per-window counters are zeroed.
     */
    private void printDecodeInfo()
    {
        long m_avg_delay = 0;
        if (mTotalDecodeCnt > 0 && mTotalDecodeDelay > 0)
        {
            m_avg_delay = mTotalDecodeDelay / mTotalDecodeCnt;
        }
        HYCodecLog.info(TAG, "decoder input:"+mInputCount + ", output: "+mOutputCount +", dequefail: "+mDequeueFailCount + ", release:"+mReleaseCount+", avgDelay:"+m_avg_delay + ", maxDelay:"+mMaxDecodeDelay);
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;
    }

    private void createMediaCodec(){
        try
        {
            // On API 23+ low-delay mode sets KEY_OPERATING_RATE to Short.MAX_VALUE (32767).
            if (mLowDelayMode)
            {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                {
                    mInputFormat.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
                }
            }
            HYCodecLog.info(TAG, "createMediaCodec format:"+mInputFormat.toString());
            mMediaCodec = MediaCodec.createDecoderByType(mInputFormat.getString(MediaFormat.KEY_MIME));
            // A null surface makes the codec produce byte-buffer output, which getOutputBuffer
            // then serves.
            mMediaCodec.configure(mInputFormat, mOutputSurface, null, 0 );
            mMediaCodec.start();
            mInputBuffers = mMediaCodec.getInputBuffers();
            // A fresh codec has not seen the header, so decodeRender will send it again.
            mIsInputExtrData = false;
            HYCodecLog.info(TAG, "createMediaCodec success surface:"+mOutputSurface);
        } catch (Exception e) {
            HYCodecLog.error(TAG, "createMediaCodec failed:" + Log.getStackTraceString(e));
            // The partly built codec is released and set to null, which callers report as
            // ERR_OPEN.
            try{
                mMediaCodec.release();
            } catch (Exception ee) {
                HYCodecLog.error(TAG, "releaseMediaCodec failed:" + Log.getStackTraceString(e));
            }
            mMediaCodec = null;
        }
    }

    /**
     * Stops, then releases, logging errors. The fields are set to null either way, so the next
     * create starts fresh.
     */
    private void releaseMediaCodec(){
        HYCodecLog.info(TAG,"releaseMediaCodec:"+mMediaCodec);
        if (mMediaCodec != null){
            try{
                mMediaCodec.stop();
                mMediaCodec.release();
            } catch (Exception e) {
                HYCodecLog.error(TAG, "releaseMediaCodec fail:" + Log.getStackTraceString(e));
            }
            mMediaCodec = null;
            mInputBuffers = null;
        }
    }
}

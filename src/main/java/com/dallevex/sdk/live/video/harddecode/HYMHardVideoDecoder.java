/*
 * Drives a hardware video decoder wrapper so a player can feed compressed H.264 or H.265 frames,
 * render the decoded frames to an output Surface, and receive events through a listener. The
 * constructor creates the wrapper and applies the low-delay option. setOffscreenSurface,
 * setVideoMIME, setVideoHeader and reCreateCodec restart the wrapper with the codec ID, width and
 * height from a header, and each of these restarts clears mIsInputConfig so the next decode call
 * sends the header bytes as extradata before the frame. decode queues one frame and pulls output,
 * updating counters that printLog reports and then zeroes.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderData;
import com.hy.androidcodec.HYCodecLog;
import com.hy.androidcodec.HYDecoderWrapper;
import com.hy.androidcodec.ILog;

import java.util.Arrays;

@TargetApi(16)
class HYMHardVideoDecoder {
    private static final String TAG = "HYMediaPlayer/HWVideoDecoder";

    private static final int MAX_TRY_AGAIN_TIME = 1 * 3 * 16;
    private static final int MAX_REBUILD_CODEC_TIME = 2;
    private static final int VIDEO_CODEC_H264 = 200;
    private static final int VIDEO_CODEC_H265 = 201;
    /**
     * decode treats any result at or below this as the end of the loop, and only exactly this
     * value is reported to the listener as a decode error.
     */
    private static final int DECODER_ERROR = -999;
    /**
     * Results from -998 up to this value mean the input buffer was not queued; -101 and -102 fall
     * in this range and are then read as try-again and format-changed, like -1 and -2.
     */
    private static final int QUEUE_INPUTBUFFER_FAIL = -100;

    //log 相关
    private boolean mPrintDelayLog = false;
    private long mInputCount;
    private long mOutputCount;
    private long mDequeueFailCount;
    private long mThrowBFrameCount;

    /**
     * Counts input-queue failures in a row: decode zeroes it when a first-pass input is queued,
     * and initCountParam zeroes it on restarts, but printLog leaves it alone.
     */
    private long mDeQueueInputBufferFailCount;

    private HYDecoderWrapper mHyDecoderwrapper;
    /**
     * While false, decode first sends mVideoHeader.mData as extradata; every restart path and a
     * new header with data set it back to false.
     */
    private boolean mIsInputConfig;


    private Surface mOutputSurface;

    // 默认空实现,避免回调时为空
    private VideoDecoderListener mVideoDecoderListener = new VideoDecoderListener() {
        @Override
        public void onOutputFormatChanged(MediaFormat format) {
        }

        @Override
        public void onFirstFrameDecoded() {
        }

        @Override
        public void onDecodeError(HYConstant.LivePlayerError errcode) {
        }

        @Override
        public void onRenderedPtsChanged(long pts) {
        }

        @Override
        public void onDecodeTryAgainTooMuch() {
        }

        @Override
        public void onCodecException(Exception e) {
        }
    };

    private MediaFormat mOutputFormat;
    //decode delay
    private long mTotOutputCount;

    /**
     * Sum of the wrapper's DecodeDelay values in microseconds over mTotOutputCount outputs; for
     * example, 30000 over 3 outputs logs an average of 10000 on stop.
     */
    private long mTotDelay;

    private String mDescription;
    /**
     * Incremented on each try-again result in decode and zeroed by any other non-error result and
     * on every restart.
     */
    private int mTryAgainTime = 0;
    private int mRebuildCodecTime = 0;

    private HYMVideoHeader mVideoHeader;

    private boolean mResetDecoderIfSizeChanged;

    // 低延迟模式
    private boolean mLowDelayMode;

    private boolean mIsFirstOutput;//是否已输出首帧

    private boolean mIsHevcHardDecode = false;//判断硬解H265

    HYMHardVideoDecoder(HYMediaConfig config, HYMVideoHeader videoHeader) {
        // Routes every log level of the codec library into YCLog, keeping the stack trace for
        // errors, with the library's debug output switched off.
        HYCodecLog.setDebug(false);
        HYCodecLog.registerLogger(new ILog() {
            @Override
            public void verbose(String TAG, String msg) {
                YCLog.verbose(TAG, msg);
            }

            @Override
            public void debug(String TAG, String msg) {
                YCLog.debug(TAG, msg);
            }

            @Override
            public void info(String TAG, String msg) {
                YCLog.info(TAG, msg);
            }

            @Override
            public void warn(String TAG, String msg) {
                YCLog.warn(TAG, msg);
            }

            @Override
            public void error(String TAG, String msg) {
                YCLog.error(TAG, msg);
            }

            @Override
            public void error(String TAG, String msg, Throwable tr) {
                YCLog.error(TAG, msg);
                YCLog.error(TAG, YCLog.getExceptionString(tr));
            }
        });
        // Appended to every log line so that messages from several decoder instances can be told
        // apart.
        mDescription = " " + config.getString("description");

        mResetDecoderIfSizeChanged = config.getBoolean("resetHardDecoderIfSizeChanged");
        mVideoHeader = videoHeader;

        // Created with the H.264 ID whatever the header says; the codec actually used is picked
        // later by restartDecoder from the header's MIME.
        mHyDecoderwrapper = new HYDecoderWrapper(2, VIDEO_CODEC_H264);

        mLowDelayMode = config.getBoolean("decode_lowdelay_mode");
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("LowDelayMode", mLowDelayMode);
        }


        YCLog.info(TAG, "constructor config:" + config + mDescription);
    }

    /**
     * Any MIME other than the two listed gives -1, which setOffscreenSurface checks with codecID >
     * 0 to skip the restart; a null MIME throws NullPointerException.
     */
    private int getCodecIDbyMime(String mimetype) {
        if (mimetype.equals("video/avc")) {
            return VIDEO_CODEC_H264;
        } else if (mimetype.equals("video/hevc")) {
            return VIDEO_CODEC_H265;
        }
        return -1;
    }

    private void initCountParam() {
        mOutputCount = 0;
        mInputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        mDeQueueInputBufferFailCount = 0;
    }

    /**
     * Picks the HEVC-specific error code while mIsHevcHardDecode is set, so the listener can tell
     * H.265 hardware failures apart.
     */
    private void onVideoDecoderErr() {
        HYConstant.LivePlayerError errcode = HYConstant.LivePlayerError.HARD_DECODE_ERROR;
        if (mIsHevcHardDecode) {
            errcode = HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR;
        }
        if (null != mVideoDecoderListener) {
            mVideoDecoderListener.onDecodeError(errcode);
        }

    }

    /**
     * Release Mediacodec and other params.
     */
    void release() {
        // After the wrapper is closed and nulled, decode, Flush, setExtraHeader and
        // setVideoRenderMinPts return early instead of using it.
        if (null != mHyDecoderwrapper) {
            mHyDecoderwrapper.closeDecoder();
        }
        mHyDecoderwrapper = null;
        mRebuildCodecTime = 0;
        mTryAgainTime = 0;
        mIsInputConfig = false;
        mIsHevcHardDecode = false;
    }

    /**
     * Start the decoder.
     */
    void start() {
        YCLog.info(TAG, "start" + mDescription);

        // Clears any minimum render pts set through setVideoRenderMinPts, and the reset of
        // mIsFirstOutput lets onFirstFrameDecoded fire again for this run.
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("RenderMinPts", 0L);
        }
        mIsFirstOutput = false;
        mTotDelay = 0;
        mTotOutputCount = 0;
    }

    /**
     * Stop/Pause the decoder.
     */
    void stop() {
        // Both checks keep the average from dividing by zero when nothing was output.
        if (mTotDelay > 0 && mTotOutputCount > 0) {
            YCLog.info(TAG, "stop avgDelay=" + (mTotDelay / mTotOutputCount) + mDescription);
        }
        mIsFirstOutput = false;
        mTotDelay = 0;
        mTotOutputCount = 0;
    }

    /**
     * Re-create codec.
     */
    void reCreateCodec() {
        // Restarts unconditionally from the current header; unlike setVideoMIME and setVideoHeader
        // it does not require a Surface, and only hands one over if it is set.
        YCLog.info(TAG, "reCreateCodec" + mDescription);
        initCountParam();
        mTryAgainTime = 0;
        mIsInputConfig = false;
        mIsHevcHardDecode = HYMConstant.getCodecTypeByMIME(mVideoHeader.mMime) == 1668703592;
        if (mOutputSurface != null) {
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);

        }
        int error = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime),
                mVideoHeader.mWidth, mVideoHeader.mHeight, null);
        if (error < 0) {
            onVideoDecoderErr();
        }
    }


    /**
     * The receive set decoder MIME when the stream initializes or stream information changes
     *
     * @param mime name of MIME.
     */
    void setVideoMIME(String mime) {
        String oldVideoMime = mVideoHeader.mMime;
        mVideoHeader.mMime = mime;
        YCLog.info(TAG, "setVideoMIME: " + mime + mDescription);
        // 切换视频格式,重启解码器
        mTryAgainTime = 0;
        initCountParam();
        if (HYMConstant.getCodecTypeByMIME(mime) == 1668703592) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }
        // Without a Surface nothing is rebuilt, and mIsInputConfig is left as it was, so the
        // header bytes are not resent; an unchanged MIME on a working wrapper also skips the
        // rebuild.
        if (mOutputSurface != null && (!mHyDecoderwrapper.isWorkState() || !oldVideoMime.equals(mVideoHeader.mMime))) {
            YCLog.info(TAG, "create media codec videoMIME:" + mime + " old:" + oldVideoMime + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);

            int error = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime),
                    mVideoHeader.mWidth, mVideoHeader.mHeight, null);
            if (error < 0) {
                onVideoDecoderErr();
            }
        }
    }

    /**
     * The receive set decoder header when the stream initializes or stream information changes
     *
     * @param videoHeader name of header.
     */
    void setVideoHeader(HYMVideoHeader videoHeader) {
        YCLog.info(TAG, "setVideoHeader videoHeader = " + videoHeader + mDescription);
        // 切换视频头,重启解码器
        mTryAgainTime = 0;
        initCountParam();
        if (HYMConstant.getCodecTypeByMIME(videoHeader.mMime) == 1668703592) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }
        // isNeedResetDecoder compares against mVideoHeader, which still holds the old header here
        // because the assignment below comes last; moving that assignment up would make every
        // header look unchanged.
        if (mOutputSurface != null && (!mHyDecoderwrapper.isWorkState() || isNeedResetDecoder(videoHeader))) {
            YCLog.info(TAG, "re create media codec videoHeader:" + videoHeader +
                    " old:" + mVideoHeader + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int error = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(videoHeader.mMime),
                    videoHeader.mWidth, videoHeader.mHeight, null);
            if (error < 0) {
                onVideoDecoderErr();
            }
        } else {
            YCLog.info(TAG, "setVideoHeader update config to decoder" + mDescription);
            // A header without data leaves the earlier extradata in force, while a header with
            // data makes the next decode send it.
            if (videoHeader.mData != null) {
                mIsInputConfig = false;
            }
        }
        mVideoHeader = videoHeader;
    }

    /**
     * @param enable 是否尺寸变化重建
     */
    void enableResetDecoderIfSizeChanged(boolean enable) {
        YCLog.info(TAG, "enableResetDecoderIfSizeChanged enable= " + enable + mDescription);
        this.mResetDecoderIfSizeChanged = enable;
    }

    void enableLowDelayMode(boolean enable) {
        YCLog.info(TAG, "enableLowDelayMode enable= " + enable + mDescription);
        mLowDelayMode = enable;
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("LowDelayMode", mLowDelayMode);
        }
    }

    /**
     * A null current header always forces a rebuild, and a header equal to the current one never
     * does.
     */
    boolean isNeedResetDecoder(HYMVideoHeader old) {
        boolean needreset;
        // The parameter holds the incoming header, despite its name. A different mime always needs
        // a rebuild. When equals() fails, the rebuild depends on mResetDecoderIfSizeChanged, and
        // the log calls this a size change.
        if (mVideoHeader == null || !old.equalsMine(mVideoHeader)) {
            // mime 不同类型,重建
            needreset = true;
        } else if (!old.equals(mVideoHeader)) {
            needreset = mResetDecoderIfSizeChanged;
            YCLog.info(TAG, "Video size changed old" + mVideoHeader + " new:" + old +
                    " reset:" + mResetDecoderIfSizeChanged);
        } else {
            needreset = false;
        }
        return needreset;
    }

    /**
     * @param surface Surface for decode data render.
     */
    void setOffscreenSurface(Surface surface) {

        YCLog.info(TAG, "setOffscreenSurface surface = " + surface + " mime:" + mVideoHeader.mMime + mDescription);
        // The Surface is stored even when no restart follows, so a later MIME or header change can
        // hand it to the wrapper.
        mOutputSurface = surface;

        // 切换surface,重启解码器
        mTryAgainTime = 0;
        initCountParam();

        int codecID = getCodecIDbyMime(mVideoHeader.mMime);
        if (codecID > 0 && mHyDecoderwrapper != null) {
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);

            int error = mHyDecoderwrapper.restartDecoder(codecID,
                    mVideoHeader.mWidth, mVideoHeader.mHeight, null);
            if (error < 0) {
                onVideoDecoderErr();
            }
        }
    }

    /**
     * @param decoderData decoder decodedata
     */
    boolean decode(OMXDecoderData decoderData) {
        boolean inputsuccess = false;
        int outIndex;

        try {
            if (mHyDecoderwrapper == null) {
                YCLog.info(TAG, "mMediaCodec is null" + mDescription);
                return false;
            }

            if (!mIsInputConfig) {
                setExtraHeader(mVideoHeader.mData);
                mIsInputConfig = true;
            }
            // i=0,时间稍长一些,有解码成功的机会，之后用decodeRenderFrame尝试取出一帧，所以降低超时时间。
            long dequequtime = 10000;
            int i = 0;
            while (true) {
                mHyDecoderwrapper.setDecoderOption("DequeTimeOut", dequequtime);
                outIndex = mHyDecoderwrapper.decodeRenderFrame((i == 0) ? decoderData.mDataToDecode : null,
                        (i == 0) ? decoderData.mLen : 0,
                        (i == 0) ? decoderData.mPts * 1000 : 0);
                // Values below -999 also end the loop, but without a listener callback.
                if (outIndex <= DECODER_ERROR) {
                    if (outIndex == DECODER_ERROR) {
                        if (mVideoDecoderListener != null) {
                            YCLog.info(TAG, "MediaCodec caught exception");
                            HYConstant.LivePlayerError errcode = HYConstant.LivePlayerError.HARD_DECODE_ERROR;
                            if (mIsHevcHardDecode) {
                                errcode = HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR;
                            }
                            mVideoDecoderListener.onDecodeError(errcode);
                        }
                    }
                    break;
                }
                // Reporting a dropped non-reference frame as consumed keeps the caller from
                // offering it again; any other failed frame returns false so it can be retried.
                if (outIndex <= QUEUE_INPUTBUFFER_FAIL) {
                    mDequeueFailCount++;
                    mDeQueueInputBufferFailCount++;
                    // 非参考帧送入失败时直接丢弃,视为已处理
                    if (HYMConstant.isNoReferenceFrame(decoderData.mDataToDecode, decoderData.mCodec)) {
                        mThrowBFrameCount++;
                        inputsuccess = true;
                    } else {
                        inputsuccess = false;
                    }
                } else if (i == 0) {
                    mDeQueueInputBufferFailCount = 0;
                    mInputCount++;
                    inputsuccess = true;
                }
                // In low-delay mode this is how the drain stops once no more decoded frames are
                // ready.
                if (outIndex == -1 || outIndex == -101) {
                    mTryAgainTime++;
                    break;
                } else if (outIndex == -2 || outIndex == -102) {
                    mOutputFormat = (MediaFormat) mHyDecoderwrapper.getDecoderOption("outputFormat");
                    YCLog.info(TAG, "output format changed, (w:" + mOutputFormat.getInteger(MediaFormat.KEY_WIDTH) +
                            " h:" + mOutputFormat.getInteger(MediaFormat.KEY_HEIGHT) +
                            " format:" + mOutputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) + ")" + mDescription);
                    mVideoDecoderListener.onOutputFormatChanged(mOutputFormat);
                }
                mTryAgainTime = 0;
                // The options come back as Object and are parsed through String; a value that does
                // not parse throws NumberFormatException, which the catch below handles like any
                // other decode failure.
                long renderPts = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("renderPts"))); // pts us
                long da = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("DecodeDelay"))); //avsync us
                mTotDelay += da;
                mTotOutputCount++;
                mVideoDecoderListener.onRenderedPtsChanged(renderPts / 1000);
                if (mPrintDelayLog) {
                    YCLog.info(TAG, "decodeDelay pts=" + renderPts / 1000 + " delay=" + da + mDescription);
                }

                if (!mIsFirstOutput) {
                    mVideoDecoderListener.onFirstFrameDecoded();
                    mIsFirstOutput = true;
                }
                mOutputCount++;
                // Outside low-delay mode each call yields at most one output, so decoded frames
                // can queue up inside the codec.
                if (!mLowDelayMode) {
                    break;
                }
                // 低延迟模式下继续取出已解码的帧
                dequequtime = 3000;
                i = 1;
            }


        } catch (Exception e) {
            YCLog.error(TAG, "decode exception:" + e + mDescription);
            YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
            // The wrapper is dropped here, so every later decode returns false at the null check
            // until a new wrapper exists.
            mHyDecoderwrapper.closeDecoder();
            mHyDecoderwrapper = null;
            onVideoDecoderErr();
            mIsHevcHardDecode = false;
            inputsuccess = false;
        }

        return inputsuccess;
    }

    /**
     * Reports the counts since the previous call and zeroes them, for example " in:3 fail:1 th:1
     * out:3"; mDeQueueInputBufferFailCount is not part of the report or the reset.
     */
    String printLog() {
        String logs = " in:" + mInputCount + " fail:" + mDequeueFailCount + " th:" + mThrowBFrameCount +
                " out:" + mOutputCount;
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        return logs;
    }

    /**
     * Counts outputs since the last printLog or restart, not since construction.
     */
    public long getOutputCount() {
        return mOutputCount;
    }

    /**
     * 执行flush操作
     */
    public void Flush() {
        // After release, or after decode has dropped the wrapper on an exception, this only logs
        // and returns.
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "Decoder is null" + mDescription);
            return;
        }

        mHyDecoderwrapper.Flush();
    }

    @SuppressLint("NewApi")
    private void setExtraHeader(byte[] data) {
        // Logs the whole header byte array, so large headers make long log lines.
        YCLog.info(TAG, "setExtraHeader head len = " + data.length + ", data:" + Arrays.toString(data) + mDescription);
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "setExtraHeader no mDecoder" + mDescription);
            return;
        }
        // A failed option is reported through the listener, but decode still sets mIsInputConfig
        // afterwards, so the header is not retried on the next frame.
        int error = mHyDecoderwrapper.setDecoderOption("extradata", data);
        if (error < 0) {
            onVideoDecoderErr();
        }
    }

    /**
     * Replaces the empty default listener; every callback runs on the thread that calls decode or
     * the restart methods.
     */
    synchronized void setVideoDecoderListener(VideoDecoderListener decoderListener) {
        YCLog.info(TAG, "setVideoDecoderListener:" + decoderListener + mDescription);
        mVideoDecoderListener = decoderListener;
    }

    void setVideoRenderMinPts(long pts) {
        if (null != mHyDecoderwrapper) {
            // Passes the value through as given; start sets it back to 0.
            mHyDecoderwrapper.setDecoderOption("RenderMinPts", pts);
        }
    }

    /**
     * Callbacks are delivered synchronously from this decoder's own methods, so a slow listener
     * delays decoding.
     */
    interface VideoDecoderListener {
        /**
         * @param format new video format
         */
        void onOutputFormatChanged(MediaFormat format);

        void onFirstFrameDecoded();

        /**
         * @param errcode decode error type
         */
        void onDecodeError(HYConstant.LivePlayerError errcode);

        /**
         * @param pts pts
         */
        void onRenderedPtsChanged(long pts);

        void onDecodeTryAgainTooMuch();

        void onCodecException(Exception e);
    }
}

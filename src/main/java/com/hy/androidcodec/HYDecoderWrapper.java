/*
 * Picks one decoder at construction, hardware or software according to codecPrefer, and forwards
 * open, restart, decode, flush, option and close calls to whichever one exists. mDecoderState
 * gates these calls: 0 after construction, 1 once an open or restart succeeds, and -1 after
 * closeDecoder, which also drops both decoders. Failures come back as negative codes: -1002 for a
 * call in the wrong state and -1007 when no decoder exists. Options are acted on only by the
 * hardware decoder; the software decoder is reached through getDecoderOption only for its output
 * pictures.
 */
package com.hy.androidcodec;

import android.view.Surface;

import java.nio.ByteBuffer;

public class HYDecoderWrapper
{
    private static final String TAG = "HYDecoderWrapper";

    /**
     * Values accepted for codecPrefer and codecType; any other value creates no decoder, so
     * openDecoder later returns -1007.
     */
    private static final int CODEC_HARDWARE = 2;
    private static final int CODEC_SOFTWARE = 0;

    /**
     * Codec ids that isFormatSupported maps to MIME types.
     */
    private static final int CODEC_ID_H264 = 200;
    private static final int CODEC_ID_H265 = 201;


    private HYAndroidHardDecoder   mHWDecoder;
    private HYAndroidSoftDecoder   mSFDecoder;

    private int    mDecoderState;  // 0-未初始化, 1-已就绪，-1-已关闭

    public HYDecoderWrapper(int codecPrefer, int codecId)
    {
        HYCodecLog.debug(TAG, "new HYDecoderWrapper type:" + codecPrefer + ", codecID:" + codecId);

        if (codecPrefer == CODEC_HARDWARE)
            mHWDecoder = new HYAndroidHardDecoder(codecId);
        else if (codecPrefer == CODEC_SOFTWARE)
            mSFDecoder = new HYAndroidSoftDecoder(codecId);

        mDecoderState = 0;
    }

    /**
     * Ignores this instance's decoders. Hardware support is delegated to HYAndroidHardDecoder with
     * video/avc or video/hevc, and an unknown id is checked with an empty MIME string. Software
     * support is true for the two known ids only.
     */
    public boolean isFormatSupported(int codecType, int codecID)
    {
        boolean isSupport = false;

        if ( codecType == CODEC_HARDWARE ) {
            String mime = "";
            if ( codecID == CODEC_ID_H264 ) {
                mime = "video/avc";
            } else if ( codecID == CODEC_ID_H265 ) {
                mime = "video/hevc";
            }
            isSupport = HYAndroidHardDecoder.isCodecSupported(mime);
        } else if ( codecType == CODEC_SOFTWARE ) {
            if ( codecID == CODEC_ID_H264 || codecID == CODEC_ID_H265 ) {
                isSupport = true;
            }
        }

        return isSupport;
    }

    /**
     * Keys are matched ignoring case and unknown keys return 0. The value must be a Surface,
     * byte[], Long or Boolean as the casts require, else a ClassCastException reaches the caller.
     */
    public int setDecoderOption(String key, Object value)
    {
        if (mDecoderState < 0) {
            return -1002;
        }

        if (key.equalsIgnoreCase("surface")) {
            Surface surface = (Surface) value;
            if ( mHWDecoder!=null && surface!=null ){
                mHWDecoder.setOutputSurface(surface);
            }
        }
        else if ( key.equalsIgnoreCase("extradata") ) {
            if ( mHWDecoder != null && value != null ) {
               // The only option whose result is returned; the others report 0 even without a
               // hardware decoder.
               return mHWDecoder.setExtraHeader((byte[]) value, 5000);
            }
        }
        else if ( key.equalsIgnoreCase("RenderMinPts") ) {
            if ( mHWDecoder != null && value != null ) {
                mHWDecoder.setVideoRenderMinPts((long)value);
            }
        }
        else if ( key.equalsIgnoreCase("LowDelayMode") ) {
            if ( mHWDecoder != null && value != null ) {
                mHWDecoder.enableLowDelayMode((boolean)value);
            }
        }
        else if ( key.equalsIgnoreCase("DequeTimeOut") ) {
            if ( mHWDecoder != null && value != null ) {
                mHWDecoder.setDequeTimeout((long)value);
            }
        }
        return 0;
    }

    public static void setLogDebug(boolean debug)
    {
        HYCodecLog.setDebug(debug);
        HYAndroidSoftDecoder.setLogDebug(debug);
    }

    /**
     * Returns null for an unknown key or when the decoder that owns the value is absent;
     * outputPics reads the software decoder's field directly.
     */
    public Object getDecoderOption(String key)
    {
        if (key.equalsIgnoreCase("outputFormat")) {
            if (mHWDecoder != null)
                return mHWDecoder.getOutputFormat();
        } else if (key.equalsIgnoreCase("renderPts")) {
            if (mHWDecoder != null)
                return mHWDecoder.getRenderPts();
        } else if (key.equalsIgnoreCase("outputPics")) {
            if (mSFDecoder != null)
                return mSFDecoder.mOutPicture;
        } else if (key.equalsIgnoreCase("DecodeDelay")) {
            if (mHWDecoder != null)
                return mHWDecoder.getDecodeDelay();
        }
        return null;
    }

    /**
     * Allowed from state 0 or 1. On the hardware path the state becomes 1 and extra is re-applied
     * only when the restart returns 0. The software path always sets state 1 and returns 0. With
     * no decoder the state stays unchanged and 0 is returned.
     */
    public int restartDecoder(int codecID, int colorFormat, int videoRotate, byte[] extra) {
        HYCodecLog.debug(TAG, "restartDecoder");

        if (mDecoderState < 0) {
            return -1002;
        }

        int iRet = 0;
        if ( mHWDecoder != null ) {
            iRet = mHWDecoder.restartDecoder(codecID, colorFormat, videoRotate);
            if ( iRet == 0 ) {
                mDecoderState = 1;
                if ( extra != null )
                    mHWDecoder.setExtraHeader(extra, 5000);
            }
        }
        else if ( mSFDecoder != null ) {
            mSFDecoder.restartDecoder(codecID, extra);
            mDecoderState = 1;
        }
        return iRet;
    }

    /**
     * Follows the same pattern as restartDecoder, but with no decoder it logs an error and returns
     * -1007.
     */
    public int openDecoder(int videoRotate, int colorFormat, byte[] extra) {

        HYCodecLog.debug(TAG, "openDecoder");

        if (mDecoderState < 0) {
            return -1002;
        }

        int iRet = 0;
        if ( mHWDecoder != null ) {
            iRet = mHWDecoder.startDecoder(videoRotate, colorFormat);
            if ( iRet == 0 ) {
                mDecoderState = 1;
                if ( extra != null )
                    mHWDecoder.setExtraHeader(extra, 5000);
            }
        }
        else if ( mSFDecoder != null ) {
            // A null extra is passed through with a length of 0, as the hardware path accepts null.
            mSFDecoder.openDecoder(extra, extra != null ? extra.length : 0);
            mDecoderState = 1;
        } else {
            HYCodecLog.error(TAG, "No Available Decoder");
            iRet = -1007;
        }

        return iRet;
    }

    public int asyncDecodeFrame(byte[] input, int inSize, long pts, byte[] outinfo) {
        return decodeFrame(input, inSize, pts, outinfo);
    }

    /**
     * Skips the state check that decodeFrame makes; after closeDecoder both decoders are null, so
     * it returns -1007. A software result of 0 becomes 1, and any other result becomes 0.
     */
    public int decodeRenderFrame(byte[] input, int inSize, long pts) {
        if ( mHWDecoder != null )
            return mHWDecoder.decodeRender(input, inSize, pts);
        else if ( mSFDecoder != null ) {
            int iRet = mSFDecoder.decode(input, inSize, pts);
            if ( iRet == 0 ) {
                return 1;
            } else
                return 0;
        }
        HYCodecLog.error(TAG, "No Available Decoder");
        return -1007;
    }

    /**
     * Hardware returns the output buffer index and passes negative values through as errors. The
     * buffer is released before returning, so the caller gets only the index. Software maps a
     * decode result of 0 to 1 and anything else to 0.
     */
    public int decodeFrame(byte[] input, int inSize, long pts, byte[] outinfo) {
        if (mDecoderState < 1) return -1002;

        if ( mHWDecoder != null ) {
            int rindex = mHWDecoder.decode(input, inSize, pts);
            if (rindex < 0) return rindex;

            // Simply ignore for now
            ByteBuffer buf = mHWDecoder.getOutputBuffer(rindex);
            if (buf != null) {
                byte[] buf_data = new byte[buf.limit() - buf.position()];
                buf.get(buf_data);
            }
            mHWDecoder.releaseBuffer(rindex);
            return rindex;
        }
        else if ( mSFDecoder != null ) {
            int iRet = mSFDecoder.decode(input, inSize, pts);
            if ( iRet == 0 ) {
                return 1;
            } else
                return 0;
        }
        HYCodecLog.error(TAG, "No Available Decoder");
        return -1007;
    }

    public boolean isWorkState(){
        return mDecoderState == 1;
    }

    /**
     * Returns 0 whatever the decoder does, and does nothing once both decoders are null.
     */
    public int Flush() {
        if ( mHWDecoder != null )
            mHWDecoder.flush();
        else if ( mSFDecoder != null )
            mSFDecoder.flush();
        return 0;
    }

    /**
     * The state becomes -1 before release, so later option, open, restart and decodeFrame calls
     * return -1002. A second close finds no decoder to release.
     */
    public int closeDecoder() {
        HYCodecLog.debug(TAG, "closeDecoder");

        mDecoderState = -1;  // no codec don't work anymore
        if ( mHWDecoder != null )
            mHWDecoder.release();
        else if ( mSFDecoder != null )
            mSFDecoder.release();

        mHWDecoder = null;
        mSFDecoder = null;
        return 0;
    }
}

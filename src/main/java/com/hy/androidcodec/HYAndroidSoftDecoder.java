/*
 * Java side of a native software decoder loaded from the native_decoder library. The constructor
 * creates the native decoder for a codec type, and openDecoder opens it with header bytes and
 * allocates mOutPicture. Decoded pictures come back through setOutPicture, which fills
 * mOutPicture.
 */
package com.hy.androidcodec;

public class HYAndroidSoftDecoder {
    private static final String TAG = "HYAndroidSoftDecoder";

    static {
        System.loadLibrary("native_decoder");
    }
    public HYAndroidSoftDecoder(int codecID)
    {
        createDecoder(codecID);
    }
    /**
     * init and new the C++ decoder resource
     */
    public void openDecoder(byte[] extraData, int extraDataSize){
        openNativeDecoder(extraData,extraDataSize);
        mOutPicture = new HYPictureData();
    }

    /**
     * Closes first. A null extraData leaves the decoder closed, with no new one created.
     */
    public void restartDecoder(int codecID, byte[] extraData){
        closeDecoder();
        if (extraData == null) {
            return;
        }
        createDecoder(codecID);
        openDecoder(extraData, extraData.length);
    }

    /**
     * Decoded picture info is stored in mOutPicture through setOutPicture.
     */
    public native int decodeNative(byte[] bufData, int bufSize, long bufPts);

    public int decode(byte[] bufData, int bufSize, long bufPts){
        return decodeNative(bufData, bufSize, bufPts);
    }

    /**
     * Does nothing here.
     */
    public void flush() {
    }

    /* Set Decoded Data */
    public void setOutPicture(int width, int height, int pts, int planeDataSize,
                              int[] iStrides, int[] iPlaneOffset, byte[] decodedData){
        // Before openDecoder, mOutPicture is null and the picture is ignored.
        if (mOutPicture != null)
        {
            mOutPicture.setiWidth(width);
            mOutPicture.setiHeight(height);
            mOutPicture.setiPts(pts);
            mOutPicture.setiPlaneDataSize(planeDataSize);
            mOutPicture.setiStrides(iStrides);
            mOutPicture.setiPlaneOffset(iPlaneOffset);
            mOutPicture.setDecodedData(decodedData);
        }
    }

    /**
     * Only enabling is forwarded, at level 0. Passing false leaves the native level unchanged.
     */
    public static void setLogDebug(boolean debug) {
        if (debug) {
            setNativeLogDebug(0);
        }
    }

    /* release the decoder resource at the native layer */
    public native int closeDecoder();

    public int release() {
        return closeDecoder();
    }

    public static native void setNativeLogDebug(int level);

    public native boolean createDecoder(int codecID);

    public native void openNativeDecoder(byte[] extraData, int extraDataSize);

    public HYPictureData  mOutPicture;
}

/*
 * Java front for a native drawing helper. The constructor creates a native object and keeps its
 * address as a long handle. Each draw method forwards its arguments plus that handle to the
 * matching native call and returns the native result, and uninit releases the object, so draw
 * calls belong between construction and uninit.
 */
package com.dallevex.beautykit;

import android.content.Context;

public class BKRenderToolWrapper {

    private static final String TAG = "BKRenderToolWrapper";

    static {
        System.loadLibrary("hybeautykit");
    }

    private Context mContext;
    /**
     * Native object address; 0 means none exists, either before Init or after uninit.
     */
    private long mNativeObjectPtr = 0;

    public BKRenderToolWrapper(Context context){
        mContext = context;
        // A new instance always starts at 0, so Init runs exactly once per constructed object.
        if(mNativeObjectPtr == 0){
            mNativeObjectPtr = Init();
        }
    }

    public void uninit(){
        // Zeroing the handle after release makes a second uninit a no-op instead of releasing the
        // same object twice.
        if(mNativeObjectPtr != 0){
            Uninit(mNativeObjectPtr);
            mNativeObjectPtr = 0;
        }
    }

    public int drawOES(
            int inputTexId,
            int imageWidth,
            int imageHeight,
            int dir,
            float[] matrix){
        return DrawOES(mNativeObjectPtr,inputTexId,imageWidth,imageHeight,dir,matrix);
    }

    public int drawYUV2RGBA(
            byte[] data,
            int format,
            int width,
            int height,
            int stride,
            int rotate,
            float[] matrix){
        return DrawYUV2RGBA(mNativeObjectPtr,data,format,width,height,stride,rotate,matrix);
    }

    public int drawCrop(
       int inputTexId,
       int outputTexId,
       float[] canvasTransform,
       int outputWidth,
       int outputHeight,
       int[] cropRect){
        return DrawCrop(mNativeObjectPtr,inputTexId,outputTexId,canvasTransform,outputWidth,outputHeight,cropRect);
    }


    private native long Init();

    private native void Uninit(long handle);

    private native int DrawOES(long handle,
                               int inputTexId, int imageWidth, int imageHeight,
                               int dir, float[] matrix);

    private native int DrawYUV2RGBA(long handle,
                                    byte[] data,
                                    int format,
                                    int width,
                                    int height,
                                    int stride,
                                    int rotate,
                                    float[] matrix);

    private native int DrawCrop(long handle,
                                int inputTexId,
                                int outputTexId,
                                float[] canvasTransform,
                                int outputWidth,
                                int outputHeight,
                                int[] cropRect);

}

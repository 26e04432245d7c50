/*
 * Callback receiving processed frames as GL textures and the beauty pipeline's EGL context.
 */
package com.dallevex.niko.broadcast.beautysdk;

import javax.microedition.khronos.egl.EGLContext;

/**
 * @Desc ：美颜数据接口回调
 */
public interface IFrameListener {
    void onFrameUpdate(int texId, int width, int height, long timestamp);

    void onBeautyEGLInitialed(EGLContext context);
}

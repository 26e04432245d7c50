/*
 * Declares the operations a broadcaster uses to run a camera preview through beauty and filter
 * processing, from setting strengths and styles to opening, switching and releasing the camera and
 * following surface and pause/resume events. SenseMeBeautyHelper implements it by forwarding calls
 * to a single CameraNormalRender.
 */
package com.dallevex.niko.broadcast.beautysdk;

import android.graphics.Bitmap;
import android.hardware.Camera;

import huya.com.libcommon.beautysdk.inter.OnBeautyProcessListener;
import huya.com.libcommon.beautysdk.inter.OnCaptureListener;
import huya.com.libcommon.beautysdk.inter.PostFrameProcessListener;

public interface IBeautyHelper {

    //7个参数的顺序必须对应
    public enum BeautyIndex {
        /**
         * Each index is the slot number SenseMeBeautyHelper.setBeautyParam hands to the renderer;
         * NONE's -1 is never sent.
         */
        RUDDY(0),      //红润
        SMOOTH(1),     //磨皮
        WHITE(2),      //美白
        BIG_EYE(3),    //大眼
        THIN_FACE(4),  //瘦脸
        SMALL_FACE(5), //小脸
        NONE(-1);

        BeautyIndex(int value) {
            index = value;
        }

        public int index;
    }
    void enableBeauty(boolean enable);

    /**
     * SenseMeBeautyHelper leaves this empty, so the requested rate is dropped; getFps returns
     * whatever its render reports.
     */
    void setFps(int fps);


    void setBeautyParam(BeautyParam beautyParam);

    /**
     * 设置滤镜风格
     */
    void setFilterStyle(String filterStyle);

    void setFilterStrength(float strength);

    void enableFilter(boolean enable);

    void  setOnBeautyProcessListener(OnBeautyProcessListener onBeautyProcessListener);

    void capture(OnCaptureListener onCaptureListener);

    void destroy();

    /**
     * 设置原始推流背景图片
     * @param defaultBitmap
     */
    void setNoCameraBg(Bitmap defaultBitmap);

    void setNoCameraBg(int bgColor, int textColor, int subtitleColor);

    /**
     * 设置视口
     *
     * @param x      x
     * @param y      y
     * @param index  屏幕的哪一个角
     * @param isFull 全屏标记
     */
    void setViewPort(int x, int y, int index, int isFull);

    void onResume();

    void onPause();

    void setVideoSize(int width, int height);

    Camera getCamera();

    void surfaceCreated();

    void surfaceDestroyed();

    void setPostFrameProcessListener(PostFrameProcessListener listener);
    /**
     * 打开摄像头
     *
     * @return 成功打开返回true
     */
    boolean openCamera();

    /**
     * 关闭摄像头
     */
    void closeCamera();

    boolean isFrontCamera();

    /**
     * 切换摄像头
     *
     * @return boolean
     */
    boolean switchCamera();


    /**
     * 获取预览的宽度
     */
    int getPreviewWidth();

    /**
     * 获取预览的高度
     */
    int getPreviewHeight();


    /**
     * Kept apart from enableBeauty: the SenseMe implementation forwards the two to different
     * render methods, setBeautyEnable versus enableBeautify.
     */
    void setBeautyEnable(boolean BeautyEnable);

    int getCameraID();

    float getFps();
}

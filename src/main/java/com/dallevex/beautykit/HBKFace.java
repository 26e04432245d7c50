/*
 * Mutable data holder for one detected face, filled by the caller and read by
 * BKRenderWrapper.setFaces, which copies its arrays into the renderer's buffers. Arrays are
 * interleaved x, y pairs and must be at least as long as setFaces reads: 212 floats for points106,
 * 268 for extraFacePoints, 4 for eyeballCenterPoints2 and 76 for eyeballContourPoints38.
 */
package com.dallevex.beautykit;

import android.graphics.RectF;

public class HBKFace {
    // 106个人脸原生点
    public float[] points106;

    // 134个人脸拓展点
    public float[] extraFacePoints;

    // 人脸矩形框
    public RectF rect;

    // 人脸旋转角度
    public float yaw;
    /**
     * Yaw, pitch and roll are forwarded to native code per face as given; the Java side does no
     * unit conversion.
     */
    public float pitch;
    public float roll;

    // 人脸 ID
    public int faceId;

    // 眼球中心点
    public float[] eyeballCenterPoints2;
    // 眼球轮廓38点
    public float[] eyeballContourPoints38;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public float[] getPoints106() {
        return points106;
    }

    /**
     * Setters store the array reference itself, so any changes made to the array before setFaces
     * runs are what gets copied.
     */
    public void setPoints106(float[] points106) {
        this.points106 = points106;
    }

    public float[] getExtraFacePoints() {
        return extraFacePoints;
    }

    public void setExtraFacePoints(float[] extraFacePoints) {
        this.extraFacePoints = extraFacePoints;
    }

    public RectF getRect() {
        return rect;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float[] getEyeballCenterPoints2() {
        return eyeballCenterPoints2;
    }

    public void setEyeballCenterPoints2(float[] eyeballCenterPoints2) {
        this.eyeballCenterPoints2 = eyeballCenterPoints2;
    }

    public float[] getEyeballContourPoints38() {
        return eyeballContourPoints38;
    }

    public void setEyeballContourPoints38(float[] eyeballContourPoints38) {
        this.eyeballContourPoints38 = eyeballContourPoints38;
    }

}

/*
 * Callbacks for the camera preview lifecycle, for a failed camera open with a FailReason and extra
 * text, and for the start and stop of video recording.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.video.YCVideoPreview;

public interface HYCameraStatusListener {

    void onPreviewCreated(YCVideoPreview ycVideoPreview);

    void onPreviewStopped();

    void onOpenCameraFailed(FailReason reason, String extra);

    /**
     * camera打开失败原因
     */
    enum FailReason {
        /** 未知错误 */
        UNKNOWN,
        /** 设备无前置摄像头 */
        NO_FRONT_CAMERA,
        /** 缺乏权限信息 */
        CAMERA_NOT_GRANTED,
    }

    void onPreviewStartSuccess();

    void onPreviewStartFailed();

    void onVideoRecordStarted();

    void onVideoRecordStopped();
}

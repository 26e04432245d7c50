/*
 * Carries the options a player is created with as public mutable fields, defaulting to hardware
 * decoding for general and HEVC streams, video rather than audio-only mode, VR off and a
 * SurfaceView for rendering. The no-argument constructor leaves every one of these defaults in
 * place.
 */
package com.dallevex.sdk.api;

import android.view.Surface;

/**
 * 播放器初始化参数
 */
public class HYPlayerInitParam {

    /**
     * 是否开启硬解
     */
    public boolean enableHardwareDecoder = true;

    /**
     * 是否开启Hevc格式的硬解
     */
    public boolean enableHevcHardwareDecoder = true;


    /**
     * 是否开启音频模式
     */
    public boolean enableAudioMode = false;

    /**
     * vrStyle keeps its panoramic360 default even while VR mode is off.
     */
    public boolean enableVRMode = false;

    public HYConstant.VRStyle vrStyle = HYConstant.VRStyle.panoramic360;

    public HYConstant.PlayerViewType viewType = HYConstant.PlayerViewType.SurfaceView;

    public Surface externalSurface = null;


    public HYPlayerInitParam() {

    }



    @Override
    public String toString() {
        return "HYPlayerInitParam{" +
                "enableHardwareDecoder=" + enableHardwareDecoder +
                ", enableHevcHardwareDecoder=" + enableHevcHardwareDecoder +
                ", enableAudioMode=" + enableAudioMode +
                ", enableVRMode=" + enableVRMode +
                ", vrStyle=" + vrStyle +
                ", viewType=" + viewType +
                ", externalSurface=" + externalSurface +
                '}';
    }
}

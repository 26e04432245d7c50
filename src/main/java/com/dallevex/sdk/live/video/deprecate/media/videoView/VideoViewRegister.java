/*
 * Holds a static map from two view classes to integer codes, filled once in the static block and
 * returned by getRegisterView.
 */
package com.dallevex.sdk.live.video.deprecate.media.videoView;

import java.util.HashMap;

/**
 * 描述渲染组件以及渲染类型得对照关系。
 */

public class VideoViewRegister {
    private static HashMap<Class, Integer> mRegisterView = new HashMap<>();

    static {
        mRegisterView.put(GLSurfaceVideoView.class, 1348);
        mRegisterView.put(HYVideoView.class, 335);
    }

    public static HashMap<Class, Integer> getRegisterView() {
        return mRegisterView;
    }
}

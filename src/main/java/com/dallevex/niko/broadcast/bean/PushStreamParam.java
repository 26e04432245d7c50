/*
 * Plain record of push-stream settings in public fields: old and new frame rate, maximum, middle
 * and minimum bitrate in kb, and the auto-clarity flag; toString adds a prefix to a JSON form made
 * by GsonUtil.
 */
package com.dallevex.niko.broadcast.bean;

import androidx.annotation.NonNull;

import com.dallevex.niko.base.utils.GsonUtil;

public class PushStreamParam {
    /**
     * 帧率
     */
    public int fps;

    /**
     * 新帧率
     */
    public int new_fps;

    /**
     * 最大码率，kb
     */
    public int maxCodeRate;

    /**
     * 中间码率，kb
     */
    public int curCodeRate;


    /**
     * 最小码率，kb
     */
    public int minCodeRate;

    /**
     * 是否需要高清 true;则开启自动清晰度
     */
    public boolean isAutoClarity;

    @Override
    @NonNull
    public String toString() {
        return "PushStreamParam:" + GsonUtil.toJson(this);
    }
}

package com.dallevex.sdk.live.video.deprecate.api;

/**
 * 视频源对象
 */
public abstract class VideoSource {

    /**
     * In VideoUri this comes from the sub-sid and the uid.
     */
    public abstract long getId();

    /**
     * sid,上传房间id
     */
    public abstract long getSid();

    /**
     * 子sid
     */
    public abstract long getSubId();

    /**
     * uid 主播上传使用指定的uid表示
     */
    public abstract long getUid();
}

package com.dallevex.niko.common.player.bean;

/**
 * 播放状态枚举
 */
public enum NikoPlayerState {

    /**
     * 闲置状态
     */
    IDLE,
    /**
     * 播放出错
     */
    ERROR,
    /**
     * 暂停状态
     */
    PAUSE,
    /**
     * 停止播放
     */
    STOP,
    /**
     * 播放中
     */
    PLAYING,
    /**
     * 开始卡顿
     */
    BUFFER_START,
    /**
     * 结束卡顿
     */
    BUFFER_END,
    /**
     * 初始化完成
     */
    PREPARED,
    /**
     * 播放退出
     */
    COMPLETED,
    /**
     * 第一帧渲染
     */
    FIRST_RENDER_START,
    /**
     * 播放卡顿
     */
    CARTON

}

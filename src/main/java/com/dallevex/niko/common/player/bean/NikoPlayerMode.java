package com.dallevex.niko.common.player.bean;

/**
 * 播放器显示模式
 */
public enum NikoPlayerMode {

    /**
     * 全屏
     */
    FULL_SCREEN,
    /**
     * 居上
     */
    ALIGN_TOP,
    /**
     * 居中
     */
    ALIGN_CENTER,
    /**
     * 居下
     */
    ALIGN_BOTTOM

}

/*
 * Holds a video's width, height and rotation as plain mutable fields.
 */
package com.dallevex.niko.common.player.bean;

/**
 * 视频基础信息
 */
public class NikoVideoInfo {

    public int videoWidth;
    public int videoHeight;
    public int videoRotation;

}

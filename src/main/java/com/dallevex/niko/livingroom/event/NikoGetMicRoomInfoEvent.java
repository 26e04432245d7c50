package com.dallevex.niko.livingroom.event;

/**
 * 获取连麦房间信息事件
 */

public class NikoGetMicRoomInfoEvent {
}

/*
 * Down-mic event that carries a uid as its payload under a fixed event code.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * 音频连麦下麦事件
 */
public class AudioRoomDownMicEvent extends EventCenter<Long> {
    public AudioRoomDownMicEvent(long uid) {
        super(100014, uid);
    }
}

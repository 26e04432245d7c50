/*
 * Declares no fields or methods, so its type alone is the signal.
 */
package com.dallevex.niko.livingroom.event;

public class LivingRoomLoadingViewDetachWindowEvent {
    //界面做关闭处理
}

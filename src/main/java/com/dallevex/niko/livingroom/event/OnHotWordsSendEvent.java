/*
 * Holds the chosen text and an orientation flag, both public, set by the constructor and mutable
 * afterwards.
 */
package com.dallevex.niko.livingroom.event;

// 快捷聊天语发送事件
public class OnHotWordsSendEvent {

    public String text;
    public boolean isLandscape; // 标识是否是横屏的快捷聊天语

    public OnHotWordsSendEvent(String text, boolean isLandscape){
        this.text = text;
        this.isLandscape = isLandscape;
    }
}

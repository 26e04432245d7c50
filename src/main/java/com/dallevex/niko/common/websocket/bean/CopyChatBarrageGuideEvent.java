/*
 * Plain holder for one chat message in the copy-guide bubble, carrying its key, text, color and
 * whether it is the viewer's own.
 */
package com.dallevex.niko.common.websocket.bean;

/**
 * 复制聊天消息指示气泡-相关事件
 */
public class CopyChatBarrageGuideEvent {

    /**
     * 聊天消息唯一key值
     */
    public String attach;

    /**
     * 聊天消息内容
     */
    public String msg;

    /**
     * 颜色
     */
    public int textColor = 0xFFFFFFFF;

    /**
     * 是否是自己的消息
     */
    public boolean isMy = false;

    /**
     * Keeps the field defaults, so textColor keeps its initializer and isMy stays false until set.
     */
    public CopyChatBarrageGuideEvent() {
    }

    public CopyChatBarrageGuideEvent(String attach, String msg, int textColor, boolean isMy) {
        this.attach = attach;
        this.msg = msg;
        this.textColor = textColor;
        this.isMy = isMy;
    }
}

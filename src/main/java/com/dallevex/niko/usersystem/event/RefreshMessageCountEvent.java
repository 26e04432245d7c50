/*
 * An event that carries an unread message count in a public int set at construction.
 */
package com.dallevex.niko.usersystem.event;

/**
 * @Description 刷新未读消息计数
 */
public class RefreshMessageCountEvent {

    public int messageCount;

    public RefreshMessageCountEvent(int messageCount) {
        this.messageCount = messageCount;
    }
}

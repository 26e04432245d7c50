/*
 * Stand-in for Xiaomi MiPush's MiPushMessage (com.xiaomi.mipush.sdk), which no registry serves: a
 * push message as the receiver is given it.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String messageId;
    private final String content;

    public MiPushMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},content={" + content + "}";
    }
}

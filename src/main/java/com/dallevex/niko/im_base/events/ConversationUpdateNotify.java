package com.dallevex.niko.im_base.events;

/**
 * 会话列表有变化，需要重新加载
 */
public class ConversationUpdateNotify {
}

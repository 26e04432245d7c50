package com.dallevex.niko.im_base.events;

/**
 * 会话已标为已读
 */
public class MarkMsgReadNotify {
}

package com.dallevex.niko.im_base.events;

/**
 * 新消息分隔线已显示，隐藏新消息提示
 */
public class HideNewMsgWidgetEvent {
}

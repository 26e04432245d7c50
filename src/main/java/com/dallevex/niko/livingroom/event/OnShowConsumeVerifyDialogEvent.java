package com.dallevex.niko.livingroom.event;

/**
 * 展示消费安全验证窗口
 */

public class OnShowConsumeVerifyDialogEvent {
}

/*
 * Has no fields or methods, so its type alone is the message.
 */
package com.dallevex.niko.livingroom.event;

public class NikoGiftDialogDismissEvent {
    // 礼物弹窗消失
}

/*
 * Declares no fields or methods, so its type alone is the information it carries.
 */
package com.dallevex.niko.livingroom.event;

public class FansGiftClickEvent {
    // 粉丝礼物被点击
}

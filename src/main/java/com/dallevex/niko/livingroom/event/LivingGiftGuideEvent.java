/*
 * Has no state, so every instance is interchangeable with any other.
 */
package com.dallevex.niko.livingroom.event;

public class LivingGiftGuideEvent {
    //留空，用实例化的方式触发礼物指导
}

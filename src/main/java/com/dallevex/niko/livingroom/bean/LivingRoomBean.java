package com.dallevex.niko.livingroom.bean;

/**
 * Room state carried by LivingStatusEvent; nothing reads a field of it.
 */
public class LivingRoomBean {
}

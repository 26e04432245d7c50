/*
 * Has no constructor, so all three public fields start at 0 or null until assigned.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 通知活动页分享
 */

public class LivingShareJsBridgeEvent {
    public long roomId;
    public long udbUserId;
    public String platfrom;
}

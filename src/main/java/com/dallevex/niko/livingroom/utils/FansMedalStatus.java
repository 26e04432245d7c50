/*
 * Integer constants for a fan medal's state: inactive, active or frozen.
 */
package com.dallevex.niko.livingroom.utils;

public class FansMedalStatus {
    public static final int STATUS_INACTIVE = 0;//未点亮状态
    public static final int STATUS_ACTIVE = 1;//正常状态
    public static final int STATUS_FREEZE = 2;//冻结状态
}

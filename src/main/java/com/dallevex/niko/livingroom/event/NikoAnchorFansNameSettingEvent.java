/*
 * Immutable pair of a setting flag and a fan name; both fields are final, and fansName may be
 * null.
 */
package com.dallevex.niko.livingroom.event;

/**
 * 主播粉丝名称设置事件
 */

public class NikoAnchorFansNameSettingEvent {

    public final boolean isSetting;
    public final String fansName;

    public NikoAnchorFansNameSettingEvent(boolean isSetting, String fansName) {
        this.isSetting = isSetting;
        this.fansName = fansName;
    }
}

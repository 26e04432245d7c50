/*
 * EventCenter subclass typed to Boolean; the int event code and optional Boolean payload go to the
 * base constructors unchanged.
 */
package com.dallevex.niko.livingroom.event;

import com.dallevex.niko.basebiz.common.EventCenter;

public class LivingSettingVisibleEvent extends EventCenter<Boolean>{

    public LivingSettingVisibleEvent(int eventCode) {
        super(eventCode);
    }

    public LivingSettingVisibleEvent(int eventCode, Boolean data) {
        super(eventCode, data);
    }
}

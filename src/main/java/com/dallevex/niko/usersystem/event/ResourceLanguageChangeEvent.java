/*
 * An EventCenter with a Boolean payload. It has no no-argument constructor, so every caller must
 * supply an event id.
 */
package com.dallevex.niko.usersystem.event;

import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * 语言资源切换
 */

public class ResourceLanguageChangeEvent extends EventCenter<Boolean> {
    public ResourceLanguageChangeEvent(int eventId) {
        super(eventId);
    }

    public ResourceLanguageChangeEvent(int eventId, Boolean eventData) {
        super(eventId, eventData);
    }
}

/*
 * Event type with no fields, so an instance carries only its type.
 */
package com.dallevex.niko.dynamic.event;

public class NikoScrollToTopEvent {

    public NikoScrollToTopEvent() {
    }
}

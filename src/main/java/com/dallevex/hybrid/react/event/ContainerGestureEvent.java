/*
 * Carries one flag telling a container whether its gestures are disabled.
 */
package com.dallevex.hybrid.react.event;

public class ContainerGestureEvent {

    private boolean disable = false;

    public ContainerGestureEvent(boolean disable) {
        this.disable = disable;
    }

    public boolean isDisable() {
        return disable;
    }
}

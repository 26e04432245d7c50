/*
 * Mutable event object holding one long, lastUdbId; its -1 initializer is always overwritten by
 * the sole constructor.
 */
package com.dallevex.niko.common.push.event;

public class AutoLoginStateEvent {
    private long lastUdbId = -1L;

    public AutoLoginStateEvent(long lastUdbId) {
        this.lastUdbId = lastUdbId;
    }

    public long getLastUdbId() {
        return lastUdbId;
    }

    public void setLastUdbId(long lastUdbId) {
        this.lastUdbId = lastUdbId;
    }
}

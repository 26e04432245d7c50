/*
 * Thin wrapper that lets a public gift effect event travel under its own type while carrying the
 * same data, with a getter, a setter and a logging toString.
 */
package com.dallevex.niko.common.websocket.bean;

/**
 * 双人pk送礼消息
 */
public class NikoPkCrossGiftEffectEvent {
    /**
     * Holds the very object passed in, not a copy, so later changes to the wrapped event show
     * through; it is null after the no-arg constructor.
     */
    private NikoPublicGiftEffectEvent mEvent;

    public NikoPkCrossGiftEffectEvent() {

    }

    public NikoPkCrossGiftEffectEvent(NikoPublicGiftEffectEvent nikoPublicGiftEffectEvent) {
        mEvent = nikoPublicGiftEffectEvent;
    }


    public NikoPublicGiftEffectEvent getEvent() {
        return mEvent;
    }

    public void setEvent(NikoPublicGiftEffectEvent mEvent) {
        this.mEvent = mEvent;
    }

    @Override
    public String toString() {
        return "NikoPkCrossGiftEffectEvent{" +
                "mEvent=" + mEvent +
                '}';
    }
}

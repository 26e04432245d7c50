package com.duowan.ark.framework.service;

import com.duowan.ark.ArkUtils;

/**
 * Base of the services that ServiceCenter creates. A started service is on the event bus, so its
 * subscribing methods receive events until it is stopped.
 */
public abstract class AbsXService {

    /**
     * Called once, right after the service is created.
     *
     * @param dependencies the services this one asked for while it was being created
     */
    public void onStart(AbsXService... dependencies) {
        ArkUtils.register(this);
    }

    public void onStop() {
        ArkUtils.unregister(this);
    }

    /**
     * Posts the event on the bus, to every subscriber.
     */
    protected void dispatchEvent(Object event) {
        ArkUtils.send(event);
    }
}

package com.dallevex.niko.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point to the app's event bus; registering an object twice is ignored.
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T removeStickyEventByClass(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    public static boolean removeStickyEventByObject(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}

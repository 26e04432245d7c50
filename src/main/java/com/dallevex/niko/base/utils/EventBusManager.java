/*
 * Thin wrapper over the default greenrobot EventBus. Register and unregister first check
 * isRegistered, so null subscribers, repeat registration and unregistering an unknown object do
 * nothing. Posting and sticky removal pass straight through to the bus.
 */
package com.dallevex.niko.base.utils;

import com.duowan.ark.util.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Entry point to the app's event bus; registering an object twice is ignored, and an object with
 * no @Subscribe method is passed over with a log line.
 */
public class EventBusManager {

    private static final String TAG = "EventBusManager";

    public static void register(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                // EventBus throws when the class has no @Subscribe method; this is logged at debug
                // level and the object stays unregistered.
                KLog.debug(TAG, "register %s: %s", subscriber.getClass().getName(), e.getMessage());
            }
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
        // The bus keeps the latest sticky event of each class and hands it to later subscribers of
        // that type until one of the remove methods below clears it.
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T removeStickyEventByClass(Class<T> eventType) {
        // Returns the removed event, or null when none of that class was stored.
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    public static boolean removeStickyEventByObject(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}

package com.duowan.ark;

import com.duowan.ark.util.KLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * The framework's event bus and its debug-only assertion.
 */
public class ArkUtils {

    private static final String TAG = "ArkUtils";

    /**
     * Posts the event to every subscriber registered for its type.
     */
    public static void send(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registers once; an object with no subscribing methods (it may listen on another bus only)
     * is skipped with a log line.
     */
    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            KLog.debug(TAG, "register %s: %s", subscriber.getClass().getName(), e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Throws in debuggable builds; in release builds the message is only logged.
     */
    public static void crashIfDebug(String format, Object... args) {
        String msg = format;
        if (args != null && args.length > 0) {
            if (format != null && format.contains("%")) {
                try {
                    msg = String.format(format, args);
                } catch (RuntimeException e) {
                    msg = format;
                }
            } else {
                // A tag followed by a message: both are kept.
                StringBuilder sb = new StringBuilder(String.valueOf(format));
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
                msg = sb.toString();
            }
        }
        if (ArkValue.debuggable()) {
            throw new RuntimeException(msg);
        }
        KLog.error(TAG, msg);
    }

    public static void crashIfDebug(String tag, Throwable t) {
        if (ArkValue.debuggable()) {
            throw new RuntimeException(tag, t);
        }
        KLog.error(tag, t);
    }
}

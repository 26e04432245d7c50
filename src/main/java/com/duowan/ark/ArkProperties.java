package com.duowan.ark;

/**
 * Framework properties whose changes are sent as events.
 */
public class ArkProperties {

    /**
     * Sent when the network availability changes.
     */
    public static class NetworkAvailableSet<T> {
        public final T oldValue;
        public final T newValue;

        public NetworkAvailableSet(T oldValue, T newValue) {
            this.oldValue = oldValue;
            this.newValue = newValue;
        }
    }
}

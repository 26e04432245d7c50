/*
 * Lists BaseReactEvent subclasses and accepts events posted to native by name with a parameter
 * map.
 */
package com.dallevex.hybrid.react.core;

import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface IReactEventRegistry {
    List<Class<? extends BaseReactEvent>> events();

    void postEventToNative(String eventName, ReadableMap params);
}

/*
 * Exposes one method to JavaScript, under the name ContainerGesture, that posts the given flag on
 * the default EventBus as a ContainerGestureEvent for any subscribers of that event type.
 */
package com.dallevex.hybrid.react.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dallevex.hybrid.react.event.ContainerGestureEvent;

import de.greenrobot.event.EventBus;

public class HYRNContainerGesture extends ReactContextBaseJavaModule {

    public HYRNContainerGesture(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void disableContainerGesture(boolean isDisabled) {
        // Posting is fire-and-forget, so no result goes back to JavaScript.
        EventBus.getDefault().post(new ContainerGestureEvent(isDisabled));
    }

    @Override
    public String getName() {
        return "ContainerGesture";
    }
}

package com.dallevex.niko.base.utils;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** register passes over an object with no @Subscribe method (a JS API group) and still registers the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusManagerTest {

    public static class NoSubscriber {
        public void onEvent(String event) {
        }
    }

    public static class Listener {
        String received;

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    @Test
    public void anObjectWithoutSubscribeMethodsIsPassedOver() {
        EventBusManager.register(new NoSubscriber());

        Listener listener = new Listener();
        EventBusManager.register(listener);
        EventBusManager.post("paid");
        EventBusManager.unregister(listener);
        assertEquals("paid", listener.received);
    }
}

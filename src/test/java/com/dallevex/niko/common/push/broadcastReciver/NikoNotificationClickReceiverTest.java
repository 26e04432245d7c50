/*
 * Starts the home screen, pauses it to send the app to the background for the first time, then
 * hands NikoNotificationClickReceiver a click broadcast directly. It checks that the click starts
 * NikoHomeActivity, carrying the push's action, rather than going straight to that action.
 */
package com.dallevex.niko.common.push.broadcastReciver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A notification clicked once the app has gone to the background for the first time takes the background route. */
@RunWith(RobolectricTestRunner.class)
public class NikoNotificationClickReceiverTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aClickAfterTheFirstTripToTheBackgroundGoesBackToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NikoHomeActivity home = AppHost.startHome();
        // Pausing home is what counts as the app's first trip to the background here.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // Drains every start recorded so far, on the app and on home, so the next started activity
        // read below can only be the click's.
        while (shadowOf(app).getNextStartedActivity() != null || shadowOf(home).getNextStartedActivity() != null) {
        }

        Intent click = new Intent(NikoNotificationClickReceiver.CLICK_ACTION);
        click.putExtra("pushId", "1");
        click.putExtra("action", "yomelive://app/search");
        // onReceive is called directly with the app as context, with no broadcast dispatch in
        // between.
        new NikoNotificationClickReceiver().onReceive(app, click);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NikoHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yomelive://app/search", started.getStringExtra("action"));
    }
}

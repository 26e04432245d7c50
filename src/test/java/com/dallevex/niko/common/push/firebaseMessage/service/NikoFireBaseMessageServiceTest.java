/*
 * Posts a Firebase room push through NikoFireBaseMessageService, finds the notification it shows
 * by pushId and fires its content intent, once with the home screen in front and once after it is
 * stopped. In front the click starts NikoLivingRoomActivity for room 20001 directly. From the
 * background it starts the home screen with the push's action, and a home screen built from that
 * intent then starts the room.
 */
package com.dallevex.niko.common.push.firebaseMessage.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * A Firebase push of a live room: its notification's click opens the room while the app is in
 * front, and brings the home screen up with the push, which opens the room, from the background.
 */
@RunWith(RobolectricTestRunner.class)
public class NikoFireBaseMessageServiceTest {

    /**
     * The room_id here, 20001, is the roomId each started living room is expected to carry.
     */
    private static final String ROOM = "yomelive://huya.yome.com/living_room?room_id=20001&anchor_id=10001";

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
    public void aRoomPushOpensTheRoomInFrontAndFromTheBackground() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        ActivityController<NikoHomeActivity> home = Robolectric.buildActivity(NikoHomeActivity.class).setup();
        AppHost.settle(home.get(), 1_000);

        clickPush("p1");
        // With home resumed, the click goes straight to the room.
        assertEquals(20001, next(NikoLivingRoomActivity.class).getLongExtra("roomId", 0));

        // Pausing and stopping the only screen puts the app in the background for the second push.
        home.pause().stop();
        clickPush("p2");
        Intent back = next(NikoHomeActivity.class);
        assertEquals(ROOM, back.getStringExtra("action"));
        // Building home from the intent the click started lets it act on the action extra, which
        // should start the room again.
        Robolectric.buildActivity(NikoHomeActivity.class, back).setup();
        assertEquals(20001, next(NikoLivingRoomActivity.class).getLongExtra("roomId", 0));
    }

    /** Firebase delivers the push to the app's service; the user taps the notification it shows. */
    private static void clickPush(String id) throws Exception {
        // pushId is set to the message id so clickPush can tell this push's notification from
        // earlier ones still posted.
        RemoteMessage push = new RemoteMessage.Builder("niko@fcm.example").setMessageId(id)
                .addData("title", "Aria Lane is live").addData("body", "Late night acoustic set")
                .addData("messagetype", "2").addData("servicetype", "1").addData("pushId", id).addData("action", ROOM)
                .build();
        // Calls onMessageReceived on a created service directly, as Firebase would on delivery.
        Robolectric.buildService(NikoFireBaseMessageService.class).create().get().onMessageReceived(push);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Lets the main looper run a second of posted work so the notification has been posted
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // Both pushes' notifications are in the list on the second call, so matching the saved
            // intent's pushId keeps "p2" from re-sending "p1"'s click.
            if (id.equals(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("pushId"))) {
                notification.contentIntent.send();
            }
        }
        // Runs what the sent PendingIntent queued so its activity start is recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of the class that was started (other screens started meanwhile are passed over). */
    private static Intent next(Class<? extends Activity> screen) {
        // Each call takes and drops one recorded start, so skipped starts are gone for later calls
        // too; starts without a component are passed over.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        // Reached when the recorded starts run out with no match.
        throw new AssertionError("no " + screen.getSimpleName() + " was started");
    }
}

package com.dallevex.niko.crossroom.widget;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Job 10's PK from the start: a viewer entering a room in a cross-room PK sees both rooms' scores, and a gift there raises its own. */
@RunWith(RobolectricTestRunner.class)
public class NikoCrossRoomPkPluginTest {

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
    public void aViewerEnteringARoomInPkSeesTheScoresAndAGiftAddsToThem() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Street food tour");
        View screen = room.get().getWindow().getDecorView();
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("120", "80")));
        // A rose (10 diamonds) sent in the red room adds to its score, pushed to both rooms.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Rose");
        texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("130", "80")));
        RoomJobs.leave(room);
    }
}

package com.dallevex.niko.crossroom.widget;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Job 10's PK from the start: a viewer entering a room in a cross-room PK sees both rooms' scores. */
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
    public void aViewerEnteringARoomInPkSeesTheScores() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Street food tour");
        View screen = room.get().getWindow().getDecorView();
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("120", "80")));
        // Not left: leaving a room in PK stops the media SDK's cross-room link, a native call no
        // stand-in answers yet; without the room's PK info a later room's entry stops none.
        NikoAnchorPKController.getInstance().setNikoCrossRoomInfo(null);
    }
}

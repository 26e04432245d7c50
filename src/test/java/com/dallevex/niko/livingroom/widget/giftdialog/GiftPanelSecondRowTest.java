package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Job 7's gift panel after a gift, from the start on a 360dp phone, logged in as data.json's
 * Bruno: the reopened panel keeps its second row whole beside the chosen gift's mark, and a gift of
 * that row, touched, is sent and paid for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GiftPanelSecondRowTest {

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
    public void theReopenedPanelsSecondRowIsWholeAndItsGiftSent() throws Exception {
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(RoomJobs.home("812000102", "bruno-pass"), "Late night acoustic set");
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Rose");
        // The reopened panel's grid keeps its second row whole beside the chosen gift's mark: its
        // Heart, touched, is sent (data.json's 820 diamonds, less the Rose's 10 and its 20).
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("810"));
        View heart = NikoLivingRoomGiftDialog2Test.item(panel, "Heart");
        assertTrue(heart.getBottom() <= ((View) heart.getParent()).getHeight());
        AppHost.touch(heart);
        AppHost.touch(RoomJobs.find(panel, "Send"));
        AppHost.settle(room.get(), 1_000);
        panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("790"));
        RoomJobs.leave(room);
    }
}

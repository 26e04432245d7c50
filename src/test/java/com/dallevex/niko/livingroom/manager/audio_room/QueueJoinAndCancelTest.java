package com.dallevex.niko.livingroom.manager.audio_room;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.StandInServer;

/**
 * Job 10's queue from the start, on a 360dp phone: a viewer of a voice room that seats no one
 * without its anchor joins its queue, whose panel lists him, and leaves it by the panel's Cancel,
 * after which Join is offered again. (A room plays in a class's first test only, so this is a
 * class; the free-mic room's seat: AudienceUpMicTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QueueJoinAndCancelTest {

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
    public void aWaitingViewerJoinsTheQueueAndCancelsIt() throws Exception {
        NikoHomeActivity home = AudienceUpMicTest.makeFriendsTab();

        // Esme Park's room (on the tab's second page) seats no one without her: Bruno's Join puts
        // him in her queue, whose panel lists him; its Cancel takes him out of it, and Join is
        // offered again.
        HomeScreens.pullUp(home, NikoAudioRoomTarsBean.class);
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Book club voice chat");
        View queue = RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_audio_room_state");
        AppHost.touch(queue);
        LoginSteps.waitFor(() -> AppHost.texts(queue).contains("Waiting"));
        AppHost.touch(queue);
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        View waiting = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(waiting).toString(), AppHost.texts(waiting).containsAll(Arrays.asList("Waiting tips: 1", "Bruno Reis")));
        AppHost.touch(RoomJobs.byId(waiting, "vWaitingCancle"));
        LoginSteps.waitFor(() -> AppHost.texts(queue).contains("Join"));
        assertTrue(AppHost.texts(queue).toString(), AppHost.texts(queue).contains("Join"));
        RoomJobs.leave(room);
    }
}

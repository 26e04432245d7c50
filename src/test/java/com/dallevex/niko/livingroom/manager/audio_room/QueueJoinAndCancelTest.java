package com.dallevex.niko.livingroom.manager.audio_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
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
 * after which Join is offered again; the anchor's invitation up to a seat shows him a dialog that
 * names her, whose Reject leaves the seat empty and whose Allow seats him there. (A room plays in a
 * class's first test only, so this is a class; the free-mic room's seat: AudienceUpMicTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QueueJoinAndCancelTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        OtherSide.keepLog();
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

        // Esme invites him up to seat 6, as her viewer list's Invite does: his dialog names her; his
        // Reject leaves the seat empty, and his Allow of her next invitation seats him there, from
        // where his app takes its push address.
        View root = room.get().getWindow().getDecorView();
        TextView six = AudienceUpMicTest.seat(root, "6").findViewById(R.id.tv_nick);
        OtherSide esme = new OtherSide(10005);
        Dialog invitation = invitation(esme, room.get());
        AppHost.touch(invitation.findViewById(R.id.tv_reject));
        AppHost.settle(room.get(), 1_000);
        assertFalse(invitation.isShowing());
        assertEquals("6", six.getText().toString());
        AppHost.touch(invitation(esme, room.get()).findViewById(R.id.tv_allow));
        LoginSteps.waitFor(() -> "Bruno Reis".equals(six.getText().toString()));
        assertEquals("Bruno Reis", six.getText().toString());
        assertTrue(OtherSide.count("publicui.GetRoomPushUrl") > 0);
        RoomJobs.leave(room);
    }

    /** Esme's invitation of Bruno up to seat 6 of her room, its dialog shown to him naming her. */
    private static Dialog invitation(OtherSide esme, Activity room) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals(0, esme.inviteUp(30003, 10002, 6));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        AppHost.settle(room, 1_000);
        Dialog invitation = ShadowDialog.getLatestDialog();
        String info = ((TextView) invitation.findViewById(R.id.tv_invite_info)).getText().toString();
        assertTrue(info, info.contains("Esme Park"));
        return invitation;
    }
}

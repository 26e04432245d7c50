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
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.GetPushUrlReq;
import com.duowan.Show.GetPushUrlRsp;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.McUser;
import com.duowan.Show.StartLiveReq;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The queue from the start, on a 360dp phone: a viewer of a voice room that seats no one without
 * its anchor joins its queue, whose panel lists him, and leaves it by the panel's Cancel, after
 * which Join is offered again; the anchor's invitation up to a seat shows him a dialog that names
 * her, whose Reject leaves the seat empty and whose Allow seats him there. An anchor's own
 * voice show, touched in Popular, comes up as a voice room with her eight seats, and an empty seat
 * touched puts him on her mic list. (A room plays in a class's first test only, so this is a class;
 * the free-mic room's seat: AudienceUpMicTest.)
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

        // Aria goes live in her room as a voice show: Bruno's touch on it in Popular brings up its
        // voice room with her eight seats, and his touch on seat 4 puts him on her mic list.
        OtherSide aria = new OtherSide(10001);
        StartLiveReq show = new StartLiveReq();
        show.lAnchorId = aria.uid;
        show.sRoomTheme = "Late night acoustic set";
        aria.call("publicui", "startLive", show, new LiveRoomRsp());
        GetPushUrlReq voice = new GetPushUrlReq();
        voice.lRoomId = 20001;
        voice.sUser = aria.id();
        voice.iLiveType = 3;
        aria.call("liveui", "GetPushUrl", voice, new GetPushUrlRsp());
        AppHost.tap((View) RoomJobs.find(home.getWindow().getDecorView(), "Popular").getParent());
        AppHost.settle(home, 1_000);
        room = RoomJobs.enter(home, "Late night acoustic set");
        View seats = AudienceUpMicTest.byClass(room.get().getWindow().getDecorView(), NikoLivingRoomSeatsLayout.class);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", String.valueOf(seats == null ? null : AppHost.texts(seats)));
        int asked = OtherSide.count(".RequestUpMc");
        AppHost.touch(AudienceUpMicTest.seat(seats, "4"));
        LoginSteps.waitFor(() -> OtherSide.count(".RequestUpMc") > asked);
        List<McUser> hers = aria.call("liveui", "GetRoomMcList", new GetRoomMcListReq(aria.id(), 20001), new GetRoomMcListRsp()).vUserList;
        assertEquals(1, hers.size());
        assertEquals(10002, hers.get(0).lUid);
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

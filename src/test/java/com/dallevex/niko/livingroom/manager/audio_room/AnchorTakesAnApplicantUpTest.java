package com.dallevex.niko.livingroom.manager.audio_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/**
 * Job 10, the anchor's side of a voice room, from the start on a 360dp phone: Bruno goes live in a
 * voice room, where his bonus shows beside the seats, and an empty seat touched offers its
 * invitation; Aria (OtherSide) asks for a seat, his queue panel lists her and its Up mic seats her,
 * and the viewer count opens the room's viewers, Aria among them; his panel's "Guests go up without
 * asking" touched on, Gia's application seats her at once, and the panel reopened shows it still on.
 * (A room plays in a class's first test only, so this is a class; a viewer's seat: AudienceUpMicTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AnchorTakesAnApplicantUpTest {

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
    public void anAnchorTakesAnApplicantUpInHisVoiceRoom() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        // Bruno goes live in a voice room, where his bonus shows beside the seats; an empty seat
        // touched offers its invitation. Aria asks for a seat: his queue panel lists her, and its
        // Up mic seats her. The viewer count opens the room's viewers, Aria among them.
        NikoBroadcastGroupActivity live = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        View screen = live.getWindow().getDecorView();
        AppHost.touch(RoomJobs.find(screen, live.getString(R.string.niko_voice_room)));
        AppHost.settle(live, 1_000);
        View voice = (View) RoomJobs.byId(screen, "fl_audio_container").getParent();
        // The form comes once the room's info is answered, which a busy machine may take more than a second for.
        LoginSteps.waitFor(() -> RoomJobs.byId(voice, "et_title") != null);
        ((EditText) RoomJobs.byId(voice, "et_title")).setText("Evening voice");
        AppHost.touch(RoomJobs.byId(voice, "live_setting_startlive"));
        // The countdown runs out and the room comes up.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(live, 300);
        }
        LoginSteps.waitFor(() -> AppHost.texts(voice).contains("Lv.2 80/100"));
        assertTrue(AppHost.texts(voice).toString(), AppHost.texts(voice).contains("Lv.2 80/100"));
        AppHost.touch(AudienceUpMicTest.seat(voice, "4"));
        AppHost.settle(live, 1_000);
        Dialog seatMenu = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(seatMenu.getWindow().getDecorView()).toString(), AppHost.texts(seatMenu.getWindow().getDecorView()).contains("Invite"));
        seatMenu.onBackPressed();
        long liveRoom = LivingRoomManager.getInstance().getRoomId();
        OtherSide aria = new OtherSide(10001);
        aria.enter(liveRoom, 10002);
        assertEquals(0, aria.requestUpMc(liveRoom, "Aria Lane"));
        View anchorQueue = RoomJobs.byId(voice, "tv_audio_room_state");
        LoginSteps.waitFor(() -> AppHost.texts(anchorQueue).contains("Waiting"));
        AppHost.touch(anchorQueue);
        LoginSteps.waitFor(() -> RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Up mic") != null);
        Dialog applicants = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(applicants.getWindow().getDecorView(), "Up mic"));
        applicants.onBackPressed();
        LoginSteps.waitFor(() -> RoomJobs.find(AudienceUpMicTest.byClass(voice, NikoLivingRoomSeatsLayout.class), "Aria Lane") != null);
        assertNotNull(RoomJobs.find(AudienceUpMicTest.byClass(voice, NikoLivingRoomSeatsLayout.class), "Aria Lane"));
        AppHost.touch(RoomJobs.byId(voice, "tv_viewer_count"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        // Back in his queue panel (the clock run past its quick-tap guard), Bruno touches "Guests go
        // up without asking" on: Gia's application then seats her at once, with no Up mic of his,
        // and the panel reopened still shows it on.
        Dialog viewers = ShadowDialog.getLatestDialog();
        viewers.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.touch(anchorQueue);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != viewers);
        AppHost.settle(live, 1_000);
        Dialog queue = ShadowDialog.getLatestDialog();
        ToggleButton autoUp = queue.findViewById(R.id.tbAutoUpEnable);
        assertFalse(autoUp.isChecked());
        AppHost.touch(autoUp);
        AppHost.settle(live, 1_000);
        assertTrue(autoUp.isChecked());
        queue.onBackPressed();
        OtherSide gia = new OtherSide(10007);
        gia.enter(liveRoom, 10002);
        assertEquals(0, gia.requestUpMc(liveRoom, "Gia Tran"));
        View seats = AudienceUpMicTest.byClass(voice, NikoLivingRoomSeatsLayout.class);
        LoginSteps.waitFor(() -> RoomJobs.find(seats, "Gia Tran") != null);
        assertNotNull(RoomJobs.find(seats, "Gia Tran"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.touch(anchorQueue);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != queue);
        ToggleButton reopened = ShadowDialog.getLatestDialog().findViewById(R.id.tbAutoUpEnable);
        LoginSteps.waitFor(reopened::isChecked);
        assertTrue(reopened.isChecked());
    }
}

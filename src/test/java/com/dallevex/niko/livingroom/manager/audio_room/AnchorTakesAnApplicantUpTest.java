package com.dallevex.niko.livingroom.manager.audio_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInServer;

/**
 * Seats, the anchor's side of a voice room, from the start on a 360dp phone: Bruno goes live in a
 * voice room, where his bonus shows beside the seats; an empty seat touched offers its invitation,
 * whose viewer list's Invite asks a viewer up, and tells of one who has left; Aria, Kai and Lena
 * (OtherSide) ask for seats, his queue panel lists them and its Up mic seats each on the seat asked
 * for, and the viewer count opens the room's viewers, Aria among them; his panel's "Guests go up
 * without asking" touched on, Gia's application seats her at once on hers, and the panel reopened
 * shows it still on; his next show starts with its seats and queue empty, his invitation allowed
 * after his show's end seating nobody. (A room plays in a class's first test only, so this is a
 * class; a viewer's seat: AudienceUpMicTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AnchorTakesAnApplicantUpTest {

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
    public void anAnchorTakesAnApplicantUpInHisVoiceRoom() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        // Bruno goes live in a voice room, where his bonus shows beside the seats; an empty seat
        // touched offers its invitation, whose Invite lists the room's viewers: Hugo, who has left
        // when Bruno touches his Invite, is refused with its toast, and Dario is asked up (2002).
        NikoBroadcastGroupActivity live = goLive(home);
        View voice = (View) RoomJobs.byId(live.getWindow().getDecorView(), "fl_audio_container").getParent();
        assertTrue(AppHost.texts(voice).toString(), AppHost.texts(voice).contains("Lv.2 80/100"));
        long liveRoom = LivingRoomManager.getInstance().getRoomId();
        OtherSide dario = new OtherSide(10004);
        OtherSide hugo = new OtherSide(10008);
        dario.enter(liveRoom, 10002);
        hugo.enter(liveRoom, 10002);
        AppHost.touch(AudienceUpMicTest.seat(voice, "4"));
        AppHost.settle(live, 1_000);
        Dialog seatMenu = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(seatMenu.getWindow().getDecorView(), "Invite"));
        LoginSteps.waitFor(() -> RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Hugo Lind") != null);
        View invitees = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        hugo.leave(liveRoom, true);
        AppHost.touch(invite(invitees, "Hugo Lind"));
        LoginSteps.waitFor(() -> live.getString(R.string.niko_user_leave_room).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(live.getString(R.string.niko_user_leave_room), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.touch(invite(invitees, "Dario Vela"));
        LoginSteps.waitFor(() -> dario.pushes(2002) == 1);
        assertEquals(1, dario.pushes(2002));
        ShadowDialog.getLatestDialog().onBackPressed();

        // Aria, Kai and Lena ask for seats 5, 2 and 8, and Chai for any: his queue panel's Up mic
        // seats each of the first three on the seat asked for (a voice show has eight), and Chai
        // waits. The viewer count opens the room's viewers, Aria among them.
        View[] asked = {AudienceUpMicTest.seat(voice, "5"), AudienceUpMicTest.seat(voice, "2"), AudienceUpMicTest.seat(voice, "8")};
        String[] names = {"Aria Lane", "Kai Moreno", "Lena Ortiz", "Chai Wen"};
        long[] uids = {10001, 10011, 10012, 10003};
        int[] seatsAsked = {5, 2, 8, 0};
        for (int i = 0; i < names.length; i++) {
            OtherSide applicant = new OtherSide(uids[i]);
            applicant.enter(liveRoom, 10002);
            assertEquals(0, applicant.requestUpMc(liveRoom, names[i], seatsAsked[i]));
        }
        View anchorQueue = RoomJobs.byId(voice, "tv_audio_room_state");
        LoginSteps.waitFor(() -> AppHost.texts(anchorQueue).contains("Waiting"));
        AppHost.touch(anchorQueue);
        LoginSteps.waitFor(() -> RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Chai Wen") != null);
        Dialog applicants = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppHost.touch(RoomJobs.find(applicants.getWindow().getDecorView(), "Up mic"));
            AppHost.settle(live, 1_000);
        }
        applicants.onBackPressed();
        TextView eight = asked[2].findViewById(R.id.tv_nick);
        LoginSteps.waitFor(() -> "Lena Ortiz".equals(eight.getText().toString()));
        for (int i = 0; i < asked.length; i++) {
            assertEquals(names[i], ((TextView) asked[i].findViewById(R.id.tv_nick)).getText().toString());
        }
        AppHost.touch(RoomJobs.byId(voice, "tv_viewer_count"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        // Back in his queue panel (the clock run past its quick-tap guard), Bruno touches "Guests go
        // up without asking" on: Gia's application for seat 7 then seats her there at once, with no
        // Up mic of his, and the panel reopened still shows it on.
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
        TextView seven = AudienceUpMicTest.seat(voice, "7").findViewById(R.id.tv_nick);
        OtherSide gia = new OtherSide(10007);
        gia.enter(liveRoom, 10002);
        assertEquals(0, gia.requestUpMc(liveRoom, "Gia Tran", 7));
        LoginSteps.waitFor(() -> "Gia Tran".equals(seven.getText().toString()));
        assertEquals("Gia Tran", seven.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppHost.touch(anchorQueue);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != queue);
        ToggleButton reopened = ShadowDialog.getLatestDialog().findViewById(R.id.tbAutoUpEnable);
        LoginSteps.waitFor(reopened::isChecked);
        assertTrue(reopened.isChecked());
        AppHost.touch(reopened);
        AppHost.settle(live, 1_000);
        ShadowDialog.getLatestDialog().onBackPressed();

        // He ends his show, Dario allows its invitation after its end, and Bruno goes live again:
        // the new show's seats are empty (the Allow seated nobody), and its queue lists Farid's
        // application alone (the toggle touched off again), none of the last show's.
        live.onBackPressed();
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        Activity figures = AppHost.openByTouch(live, ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppHost.close(live);
        AppHost.close(figures);
        dario.call("liveui", "SendMcReqResult", new McReqResult(dario.id(), liveRoom, true, dario.uid, "Dario Vela", "", 0, "", 0), new McReqResultRsp());
        NikoBroadcastGroupActivity next = goLive(home);
        View nextVoice = (View) RoomJobs.byId(next.getWindow().getDecorView(), "fl_audio_container").getParent();
        AppHost.settle(next, 1_000);
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", AppHost.texts(AudienceUpMicTest.byClass(nextVoice, NikoLivingRoomSeatsLayout.class)).toString());
        OtherSide farid = new OtherSide(10006);
        farid.enter(liveRoom, 10002);
        assertEquals(0, farid.requestUpMc(liveRoom, "Farid Noor"));
        View nextQueue = RoomJobs.byId(nextVoice, "tv_audio_room_state");
        LoginSteps.waitFor(() -> AppHost.texts(nextQueue).contains("Waiting"));
        AppHost.touch(nextQueue);
        LoginSteps.waitFor(() -> RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Farid Noor") != null);
        List<String> waiting = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(waiting.toString(), waiting.contains("Farid Noor") && !waiting.contains("Chai Wen"));
    }

    /** Bruno's voice show from the bottom tab's start button, its room up. */
    public static NikoBroadcastGroupActivity goLive(NikoHomeActivity home) throws Exception {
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
        return live;
    }

    /** The Invite of a viewer's row in the anchor's viewer list. */
    private static View invite(View list, String name) {
        View row = RoomJobs.find(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return RoomJobs.byId(row, "tvAction");
    }
}

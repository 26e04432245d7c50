package com.dallevex.niko.livingroom.manager.audio_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomQueuePanel;
import com.dallevex.niko.livingroom.widget.roomseat.GuestSeatView;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.GetRoomMcListReq;
import com.duowan.Show.GetRoomMcListRsp;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

/**
 * Jobs 7, 10 and 15 in a voice room from the start, on a 360dp phone: a viewer of a free-mic voice
 * room takes a seat, the seat list shows him there, and he leaves it; its bottom bar opens the gift
 * panel and the half-screen chat; the anchor's seat opens the panel on his card, which opens his
 * data card and follows him. In a room that seats no one without its anchor, he waits in the
 * queue and leaves it by touch; live in a voice room of his own, he takes an applicant up by touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AudienceUpMicTest {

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
    public void aViewerTakesASeatAndLeavesItAndOpensTheGiftPanelAndTheChat() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        View tab = RoomJobs.find(home.getWindow().getDecorView(), "Make friends");
        AppHost.tap((View) tab.getParent());
        AppHost.settle(home, 1_000);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Jai Menon's room lets viewers up without asking: Bruno touches the empty seat 2 where it
        // shows and sits there (the running game shows the seats small, by their avatars).
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Cricket talk, all welcome");
        View root = room.get().getWindow().getDecorView();
        View seat = seat(root, "2");
        Rect shown = new Rect();
        seat.getGlobalVisibleRect(shown);
        AppHost.touch(root, shown.exactCenterX(), shown.exactCenterY());
        AppHost.settle(room.get(), 1_000);
        assertEquals("Bruno Reis", ((TextView) seat.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.VISIBLE, seat.findViewById(R.id.iv_avatar).getVisibility());
        // On the mic, he still may not join the game past its first round.
        assertFalse(RoomJobs.byId(root, "vRoll").isEnabled());

        // He leaves the seat from the mic panel, and it is empty again.
        AppHost.touch(byClass(root, NikoAudioRoomQueuePanel.class));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppHost.settle(room.get(), 1_000);
        assertEquals("2", ((TextView) seat.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.INVISIBLE, seat.findViewById(R.id.iv_avatar).getVisibility());

        // The bottom bar's gift button opens the gift panel, and its chat button the user's
        // conversation list.
        AppHost.touch(RoomJobs.byId(root, "send_gift_button"));
        AppHost.settle(room.get(), 1_000);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(panel.getWindow().getDecorView()).toString(), AppHost.texts(panel.getWindow().getDecorView()).containsAll(Arrays.asList("Rose", "Send")));
        panel.onBackPressed();
        // The anchor's seat opens the panel on his card, whose Details opens his data card and whose
        // Follow follows him (and hides).
        AppHost.touch(RoomJobs.byId(root, "sv_anchor"));
        AppHost.settle(room.get(), 1_000);
        panel = ShadowDialog.getLatestDialog();
        View seatCard = panel.getWindow().getDecorView();
        AppHost.touch(RoomJobs.byId(seatCard, "iv_details"));
        AppHost.settle(room.get(), 1_000);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card != panel && AppHost.texts(card.getWindow().getDecorView()).contains("Jai Menon"));
        card.onBackPressed();
        AppHost.touch(RoomJobs.byId(seatCard, "iv_follow"));
        LoginSteps.waitFor(() -> RoomJobs.byId(seatCard, "iv_follow") == null);
        assertTrue(RoomJobs.byId(seatCard, "iv_details") != null && RoomJobs.byId(seatCard, "iv_follow") == null);
        panel.onBackPressed();
        AppHost.touch(RoomJobs.byId(root, "layout_im"));
        AppHost.settle(room.get(), 1_000);
        View chat = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(chat).toString(), AppHost.texts(chat).contains(room.get().getString(R.string.niko_im_message_title)));
        assertNotNull(RoomJobs.byId(chat, "smart_refresh_recycler_view"));
        RoomJobs.leave(room);

        // Esme Park's room (on the tab's second page) seats no one without her: Bruno's Join puts
        // him in her queue, whose panel lists him; its Cancel takes him out of it on the server,
        // and Join is offered again.
        HomeScreens.pullUp(home, NikoAudioRoomTarsBean.class);
        room = RoomJobs.enter(home, "Book club voice chat");
        View queue = RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_audio_room_state");
        AppHost.touch(queue);
        LoginSteps.waitFor(() -> AppHost.texts(queue).contains("Waiting"));
        AppHost.touch(queue);
        AppHost.settle(room.get(), 1_000);
        View waiting = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(waiting).toString(), AppHost.texts(waiting).containsAll(Arrays.asList("Waiting tips: 1", "Bruno Reis")));
        AppHost.touch(RoomJobs.byId(waiting, "vWaitingCancle"));
        LoginSteps.waitFor(() -> AppHost.texts(queue).contains("Join"));
        GetRoomMcListReq list = new GetRoomMcListReq();
        list.lRoomId = 30003;
        OtherSide aria = new OtherSide(10001);
        assertTrue(aria.call("publicui", "GetRoomMcList", list, new GetRoomMcListRsp()).vUserList.isEmpty());
        RoomJobs.leave(room);

        // Bruno goes live in a voice room, where his bonus shows beside the seats; an empty seat
        // touched offers its invitation. Aria asks for a seat: his queue panel lists her, and its
        // Up mic seats her. The viewer count opens the room's viewers, Aria among them.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NikoBroadcastGroupActivity live = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        View screen = live.getWindow().getDecorView();
        AppHost.touch(RoomJobs.find(screen, live.getString(R.string.niko_voice_room)));
        AppHost.settle(live, 1_000);
        View voice = (View) RoomJobs.byId(screen, "fl_audio_container").getParent();
        ((EditText) RoomJobs.byId(voice, "et_title")).setText("Evening voice");
        AppHost.touch(RoomJobs.byId(voice, "live_setting_startlive"));
        // The countdown runs out and the room comes up.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(live, 300);
        }
        LoginSteps.waitFor(() -> AppHost.texts(voice).contains("Lv.2 80/100"));
        assertTrue(AppHost.texts(voice).toString(), AppHost.texts(voice).contains("Lv.2 80/100"));
        AppHost.touch(seat(voice, "4"));
        AppHost.settle(live, 1_000);
        Dialog seatMenu = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(seatMenu.getWindow().getDecorView()).toString(), AppHost.texts(seatMenu.getWindow().getDecorView()).contains("Invite"));
        seatMenu.onBackPressed();
        long liveRoom = LivingRoomManager.getInstance().getRoomId();
        aria.enter(liveRoom, 10002);
        RequestUpMcReq apply = new RequestUpMcReq();
        apply.sUser = aria.id();
        apply.lRoomId = liveRoom;
        apply.sName = "Aria Lane";
        assertEquals(0, aria.call("liveui", "RequestUpMc", apply, new RequestUpMcRsp()).iRet);
        View anchorQueue = RoomJobs.byId(voice, "tv_audio_room_state");
        LoginSteps.waitFor(() -> AppHost.texts(anchorQueue).contains("Waiting"));
        AppHost.touch(anchorQueue);
        AppHost.settle(live, 1_000);
        Dialog applicants = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(applicants.getWindow().getDecorView(), "Up mic"));
        applicants.onBackPressed();
        LoginSteps.waitFor(() -> RoomJobs.find(byClass(voice, NikoLivingRoomSeatsLayout.class), "Aria Lane") != null);
        assertNotNull(RoomJobs.find(byClass(voice, NikoLivingRoomSeatsLayout.class), "Aria Lane"));
        AppHost.touch(RoomJobs.byId(voice, "tv_viewer_count"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
    }

    /** The guest seat whose number reads index, while it is empty. */
    private static View seat(View root, String index) {
        View seat = RoomJobs.find(byClass(root, NikoLivingRoomSeatsLayout.class), index);
        while (!(seat instanceof GuestSeatView)) {
            seat = (View) seat.getParent();
        }
        return seat;
    }

    private static View byClass(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byClass(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

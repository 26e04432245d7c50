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
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.NikoAudioRoomQueuePanel;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;
import com.dallevex.niko.livingroom.widget.roomseat.GuestSeatView;
import com.dallevex.niko.livingroom.widget.roomseat.NikoLivingRoomSeatsLayout;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

/**
 * A viewer's seat in a voice room from the start, on a 360dp phone: a viewer of a free-mic voice
 * room takes a seat, the seat list shows him there, and he leaves it; its bottom bar opens the gift
 * panel (a gift sent from it, and one more by its combo's button, are paid) and the half-screen
 * chat; the anchor's seat opens the panel on his card, which opens his data card and follows him.
 * (A room plays in a class's first test only: the queue of a room that seats no one without its
 * anchor is QueueJoinAndCancelTest's, the anchor's own voice room AnchorTakesAnApplicantUpTest's.)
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
    public void aViewerTakesASeatAndLeavesItSendsAGiftAndOneMoreByItsComboAndOpensTheChat() throws Exception {
        NikoHomeActivity home = makeFriendsTab();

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
        // A Rose (10 of his 820 diamonds) sent from it closes it, and a finger on the combo's button
        // that comes after it sends one more (the host's frames held, so that its count-down waits
        // for the finger).
        ShadowChoreographer.setPaused(true);
        NikoLivingRoomGiftDialog2Test.send(room.get(), panel.getWindow().getDecorView(), "Rose");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View combo = RoomJobs.byId(root, "vComboContainer");
        assertNotNull(combo);
        AppHost.touch(RoomJobs.byId(combo, "ivBG"));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(800, PayManager.getInstance().getDiamond());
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
    }

    /** Bruno logged in, on the home screen's Make friends tab, his microphone allowed. */
    static NikoHomeActivity makeFriendsTab() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        View tab = RoomJobs.find(home.getWindow().getDecorView(), "Make friends");
        AppHost.tap((View) tab.getParent());
        AppHost.settle(home, 1_000);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return home;
    }

    /** The guest seat whose number reads index, while it is empty. */
    static View seat(View root, String index) {
        View seat = RoomJobs.find(byClass(root, NikoLivingRoomSeatsLayout.class), index);
        while (!(seat instanceof GuestSeatView)) {
            seat = (View) seat.getParent();
        }
        return seat;
    }

    static View byClass(View root, Class<?> type) {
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

package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.AppHost;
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
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Job 7 from the start: the gift panel lists the server's gifts, two are sent and paid for, one above the balance opens the recharge dialog. */
@RunWith(RobolectricTestRunner.class)
public class NikoLivingRoomGiftDialog2Test {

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
    public void twoGiftsAreSentAndPaidAndATooDearOneAsksForARecharge() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        View screen = room.get().getWindow().getDecorView();

        View panel = openPanel(room.get());
        List<String> texts = AppHost.texts(panel);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rose", "10", "Crown", "300", "Rocket", "5000", "820")));

        send(room.get(), panel, "Rose");
        // The room's broadcast shows the sender's gift in the room.
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).contains("Bruno Reis"));
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("810"));
        send(room.get(), panel, "Crown");

        // The panel reads the balance that the server kept.
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("510"));
        send(room.get(), panel, "Rocket");
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The recharge dialog (NikoPaymentBarrageLackMoneyTipsDialog) offers the wallet.
        assertTrue(AppHost.texts(recharge.getWindow().getDecorView()).toString(), recharge.isShowing() && RoomJobs.byId(recharge.getWindow().getDecorView(), "btn_positive") != null);
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("510"));
        RoomJobs.leave(room);
    }

    /** Taps the room's gift button; the panel's window once its list has come. */
    public static View openPanel(NikoLivingRoomActivity room) throws Exception {
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "send_gift_button"));
        AppHost.settle(room, 1_000);
        return panel(room.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
    }

    private static NikoLivingRoomGiftDialog2 panel(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            NikoLivingRoomGiftDialog2 panel = fragment instanceof NikoLivingRoomGiftDialog2 ? (NikoLivingRoomGiftDialog2) fragment : panel(fragment.getChildFragmentManager());
            if (panel != null) {
                return panel;
            }
        }
        return null;
    }

    /** Picks the gift in the panel's grid and taps Send. */
    public static void send(NikoLivingRoomActivity room, View panel, String gift) throws Exception {
        View item = RoomJobs.find(panel, gift);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        AppHost.tap(RoomJobs.find(panel, "Send"));
        AppHost.settle(room, 1_000);
    }
}

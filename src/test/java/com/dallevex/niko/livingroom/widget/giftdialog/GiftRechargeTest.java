package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The gift panel's recharge, from the start on a 360dp phone, logged in as data.json's Bruno: a
 * gift above his balance opens the recharge dialog, whose Cancel closes it and whose Recharge now
 * opens the wallet; the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
// Drawn natively, so that a text's width is its words' (readsWhole).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftRechargeTest {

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
    public void aGiftAboveTheBalanceAsksForARecharge() throws Exception {
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(RoomJobs.home("812000102", "bruno-pass"), "Late night acoustic set");
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        NikoLivingRoomGiftDialog2Test.send(room.get(), panel, "Rocket");
        // The recharge dialog (NikoPaymentBarrageLackMoneyTipsDialog), its buttons' words whole:
        // its Cancel, touched, closes it; asked again, its Recharge now opens the wallet.
        Dialog recharge = ShadowDialog.getLatestDialog();
        TextView cancel = (TextView) RoomJobs.find(recharge.getWindow().getDecorView(), "Cancel");
        TextView charge = (TextView) RoomJobs.find(recharge.getWindow().getDecorView(), "Recharge now");
        assertTrue(readsWhole(cancel) && readsWhole(charge));
        AppHost.touch(cancel);
        assertFalse(recharge.isShowing());
        NikoLivingRoomGiftDialog2Test.send(room.get(), panel, "Rocket");
        recharge = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(recharge.getWindow().getDecorView(), "Recharge now"));
        assertFalse(recharge.isShowing());
        assertEquals(NikoEnv.walletUrl(), shadowOf(room.get()).getNextStartedActivity().getStringExtra("url"));
        // Data.json's 820 diamonds, all still his.
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("820"));
        RoomJobs.leave(room);
    }

    /** Whether a text view is as wide as its word on one line. */
    private static boolean readsWhole(TextView view) {
        return view.getPaint().measureText(view.getText().toString()) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
    }
}

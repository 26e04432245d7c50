package com.dallevex.niko.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.activity.IMMessageListActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The coin store from the start, on a 360dp phone in Indonesia, a country of the pay server's
 * third-party charge: the recharge dialog of a room offers it, and its page lists the coin dealers
 * of the user's country, each a link that the app's bridge opens as a private chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CoinStoreTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer("defaultCountry", "ID");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theCoinStoreListsTheDealersOfTheUsersCountryAndOneOpensAChat() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        // Farid has no diamonds: a Rose asks for a recharge, whose coin store is touched.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Rose");
        View recharge = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebBrowserActivity store = AppHost.openByTouch(room.get(), RoomJobs.find(recharge, room.get().getString(R.string.niko_coin_store_recharge)));
        WebPagesTest.Page page = new WebPagesTest.Page(store);
        assertEquals(Arrays.asList("Coin store", "Coin dealers in Indonesia", "Lena Ortiz"), page.shown());
        // Her link, which the WebView hands to the app's bridge, opens a private chat with her.
        page.call(page.bridgeCalls().get(0));
        IMMessageListActivity chat = Robolectric.buildActivity(IMMessageListActivity.class, WebPagesTest.next(IMMessageListActivity.class)).setup().get();
        AppHost.settle(chat, 1_000);
        assertTrue(AppHost.texts(chat.getWindow().getDecorView()).contains("Lena Ortiz"));
        RoomJobs.leave(room);
    }
}

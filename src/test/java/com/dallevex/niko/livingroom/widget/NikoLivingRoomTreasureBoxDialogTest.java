package com.dallevex.niko.livingroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The treasure box from the start: a gift fills the room's box and its lottery comes, the viewer's Draw wins its prize into his balance, and a second Draw in the same lottery is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLivingRoomTreasureBoxDialogTest {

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
    public void aFullBoxsDrawPaysItsPrizeOnce() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        String draw = home.getString(R.string.niko_draw_price);
        String ok = home.getString(R.string.ok);
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        // Bruno's Crown (300 of his 820 diamonds) fills Aria's box (40 of 100): its lottery comes,
        // and one box fewer is left to open.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Crown");
        Dialog box = drawDialog(draw);
        assertEquals(Arrays.asList("1"), AppHost.texts(RoomJobs.byId(room.get().getWindow().getDecorView(), "niko_living_room_treasure")));
        AppHost.touch(RoomJobs.find(box.getWindow().getDecorView(), draw));
        LoginSteps.waitFor(() -> AppHost.texts(box.getWindow().getDecorView()).contains(ok));
        // The box's first prize, 20 diamonds, shown and added to the 520 his Crown left.
        List<String> texts = AppHost.texts(box.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.niko_treasure_box_dialog_title_win_price)));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.niko_treasure_box_dialog_content_win_price, "20") + "diamond"));
        AppHost.touch(RoomJobs.find(box.getWindow().getDecorView(), ok));
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("540"));
        RoomJobs.leave(room);
        // Back in the room while its lottery runs, he is offered it again; his second Draw is refused.
        room = RoomJobs.enter(home, "Late night acoustic set");
        Dialog again = drawDialog(draw);
        AppHost.touch(RoomJobs.find(again.getWindow().getDecorView(), draw));
        String refused = home.getString(R.string.try_again);
        LoginSteps.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.texts(again.getWindow().getDecorView()).contains(draw));
        RoomJobs.leave(room);
    }

    /** The room's draw dialog, once its lottery has brought it up. */
    private static Dialog drawDialog(String draw) throws InterruptedException {
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(draw));
        return ShadowDialog.getLatestDialog();
    }
}

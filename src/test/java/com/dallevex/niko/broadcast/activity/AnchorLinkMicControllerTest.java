package com.dallevex.niko.broadcast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.widget.NikoLinkAnchorListDialogTest;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.linkmic_award.widget.VideoLinkMicAnchorDialogTest;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.GetRoomMcInfoReq;
import com.duowan.Show.GetRoomMcInfoRsp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The link-mic, the anchor's side, from the start on a 360dp phone: Farid, live, takes Bruno
 * (OtherSide), who applied, onto the mic; Bruno's slot opens his card, as wide as a viewer's, whose
 * Disconnect takes him off: the slot empties, and the room's mic info no longer lists him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AnchorLinkMicControllerTest {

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
    public void anAnchorDisconnectsHisGuest() throws Exception {
        NikoBroadcastGroupActivity live = NikoLinkAnchorListDialogTest.live("812000106", "farid-pass");
        long room = LivingRoomManager.getInstance().getRoomId();
        OtherSide bruno = new OtherSide(10002);
        bruno.enter(room, 10006);
        assertEquals(0, bruno.requestUpMc(room, "Bruno Reis"));

        // His link-mic list (under the rookie guide, left by Back) takes Bruno up to slot 1.
        View screen = live.getWindow().getDecorView();
        AppHost.touch(RoomJobs.byId(screen, "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        Dialog list = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LINK_MIC_LIST_DIALOG_TAG")).getDialog();
        VideoLinkMicAnchorDialogTest.back(live, list);
        View row = RoomJobs.find(list.getWindow().getDecorView(), "Bruno Reis");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.touch(row.findViewById(R.id.btnAccept));
        list.onBackPressed();
        AppHost.settle(live, 1_000);
        assertTrue(live.findViewById(R.id.link_slot_1).isShown());

        // His slot opens Bruno's card; its Disconnect takes him off the mic.
        AppHost.touch(live.findViewById(R.id.link_slot_holder_1));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        // The card is as wide as the one a viewer gets (260dp on this phone).
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Math.round(260 * card.getResources().getDisplayMetrics().density), card.getWidth());
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_disconnect"));
        LoginSteps.waitFor(() -> !live.findViewById(R.id.link_slot_1).isShown());
        assertFalse(live.findViewById(R.id.link_slot_1).isShown());
        GetRoomMcInfoReq info = new GetRoomMcInfoReq();
        info.lRoomId = room;
        assertTrue(bruno.call("liveui", "GetRoomMcInfo", info, new GetRoomMcInfoRsp()).vUserList.isEmpty());
    }
}

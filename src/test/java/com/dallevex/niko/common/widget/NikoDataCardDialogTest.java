package com.dallevex.niko.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgHistoryReq;
import com.duowan.Show.IMMsgHistoryRsp;
import com.duowan.biz.wup.WupHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Cards from the start: the anchor's data card follows and, asked again, unfollows; the room's and
 * the card's fans counts follow it. A VIP's card shows its VIP entrance, and the viewer list counts
 * the VIPs present, a non-VIP's card showing none. Its Chat opens the half-screen chat over the
 * room, whose text reaches the anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class NikoDataCardDialogTest {

    private static final long ARIA = 10001;
    private static final long BRUNO = 10002;
    private static final long ESME = 10005;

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
    public void theCardFollowsTheAnchorAndThenUnfollows() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        NikoLivingRoomActivity room = RoomJobs.enter(home, "Late night acoustic set").get();
        View bar = room.getWindow().getDecorView();
        // Esme, a VIP, comes in: the viewer list counts one VIP among its viewers, and offers Bruno,
        // listed first and no VIP, to buy one; his row opens his card, which has no VIP entrance.
        new OtherSide(ESME).enter(20001, ARIA);
        AppHost.touch(RoomJobs.byId(bar, "tv_viewer_count"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        Dialog list = ShadowDialog.getLatestDialog();
        View viewers = list.getWindow().getDecorView();
        assertEquals("(1 VIP)", text(viewers, "tvVipCount"));
        assertEquals(room.getString(R.string.niko_buy_vip), text(viewers, "tvMyVipEntrance"));
        AppHost.touch(RoomJobs.find(viewers, "Bruno Reis"));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != list
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis")
                && RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tv_vip_entrance") == null);
        View own = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Bruno Reis", text(own, "tv_name"));
        assertTrue(RoomJobs.byId(own, "tv_vip_entrance") == null);
        ShadowDialog.getLatestDialog().dismiss();
        list.dismiss();

        AppHost.tap(RoomJobs.byId(bar, "tv_anchor_name"));
        AppHost.settle(room, 1_000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Aria Lane", text(card, "tv_name"));
        assertEquals("0", text(card, "tv_like"));
        // Aria is a VIP: her card shows its VIP entrance.
        assertTrue(RoomJobs.byId(card, "tv_vip_entrance") != null);

        AppHost.tap(RoomJobs.byId(card, "btn_follow"));
        AppHost.settle(room, 1_000);
        assertEquals("1", text(card, "tv_like"));
        assertEquals("1", text(bar, "tv_fans_count"));
        assertEquals(R.drawable.niko_unfollow_btn, followLook(card));

        // A second tap asks before it unfollows: the confirmation's Unfollow, touched where it shows.
        AppHost.tap(RoomJobs.byId(card, "btn_follow"));
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tv_unfollow"));
        AppHost.settle(room, 1_000);
        assertEquals("0", text(card, "tv_like"));
        assertEquals("0", text(bar, "tv_fans_count"));
        assertEquals(R.drawable.niko_followed_btn, followLook(card));

        AppHost.tap(RoomJobs.byId(card, "btn_im"));
        AppHost.settle(room, 1_000);
        View chat = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(NikoLiveImDialogFragment.TAG)).getDialog().getWindow().getDecorView();
        ((EditText) RoomJobs.byId(chat, "msg_edit")).setText("Lovely set");
        AppHost.tap(RoomJobs.byId(chat, "send_btn"));
        AppHost.settle(room, 1_000);
        assertTrue(AppHost.texts(chat).contains("Lovely set"));
        IMMsgHistoryReq req = new IMMsgHistoryReq();
        req.tUserId = new OtherSide(ARIA).id();
        IMMsgHistoryRsp history = new OtherSide(ARIA).call("publicui", "getIMMsgHistory", req, new IMMsgHistoryRsp());
        assertEquals(BRUNO, history.vMsgSession.get(0).lId);
        assertEquals("Lovely set", WupHelper.parseJce(history.vMsgSession.get(0).vMsgItem.get(0).vData, new IMMsgCommType()).sBody);
    }

    private static String text(View root, String id) {
        return ((TextView) RoomJobs.byId(root, id)).getText().toString();
    }

    private static int followLook(View card) {
        return shadowOf(((ImageView) RoomJobs.byId(card, "iv_follow")).getDrawable()).getCreatedFromResId();
    }
}

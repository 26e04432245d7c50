package com.dallevex.niko.crossroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.CrossInvitaUpMcReq;
import com.duowan.Show.CrossInvitaUpMcRsp;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Job 18's link-anchor dialog from the start, on a 360dp phone: Farid, live in his room, opens it
 * from his link button; it lists the anchors he follows (Chai, in a PK, and Jai, off the air), the
 * live anchors but himself, and no anchor met before. Chai, in a PK, can't be invited (the link
 * button's tip says so); Bruno, live (a second user through OtherSide), hears Farid's invitation and
 * its withdrawal. Then Bruno invites Farid and hears his refusal, and Aria, whose invitation Farid
 * accepts, hears his accept, which starts the link on his side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLinkAnchorListDialogTest {

    /** The pushes of an invitation, its answer and its withdrawal. */
    private static final int INVITATION = 2011, ANSWERED = 2012, WITHDRAWN = 2013;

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
    public void anAnchorInvitesAnotherAndIsInvited() throws Exception {
        OtherSide aria = new OtherSide(10001), bruno = new OtherSide(10002);
        NikoBroadcastGroupActivity live = live("812000106", "farid-pass");
        View room = live.getWindow().getDecorView();
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        List<String> texts = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chai Wen", live.getString(R.string.niko_friend_state_anchor_linking),
                "Jai Menon", "Aria Lane", "Bruno Reis", live.getString(R.string.anchor_no_his_link_tips))));
        assertFalse(texts.toString(), texts.contains("Farid Noor"));
        // Chai's row: her avatar, her name, and at its end the link button; Chai, in a PK, can't be invited.
        View row = RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Chai Wen");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] avatar = new int[2], nick = new int[2], link = new int[2];
        row.findViewById(R.id.img_avatar).getLocationInWindow(avatar);
        row.findViewById(R.id.tv_nick).getLocationInWindow(nick);
        row.findViewById(R.id.btn_link).getLocationInWindow(link);
        assertTrue(avatar[0] < nick[0] && nick[0] < link[0]);
        AppHost.touch(row.findViewById(R.id.btn_link));
        LoginSteps.waitFor(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));
        assertTrue(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_failed)));

        // Bruno, live in his room, is invited from the Recommended tab and hears it; Farid withdraws it, and Bruno hears that.
        bruno.enter(20002, 10002);
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        LoginSteps.waitFor(() -> RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bruno Reis") != null);
        AppHost.touch(RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), live.getString(R.string.niko_link_anchor_tab_recommend)));
        row = RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bruno Reis");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.touch(row.findViewById(R.id.btn_link));
        LoginSteps.waitFor(() -> AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));
        assertEquals(1, bruno.pushes(INVITATION));
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        View connecting = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(connecting).containsAll(Arrays.asList("Bruno Reis", live.getString(R.string.niko_cross_room_connecting_dialog_title_inviting))));
        AppHost.touch(RoomJobs.find(connecting, live.getString(R.string.cancel)));
        LoginSteps.waitFor(() -> bruno.pushes(WITHDRAWN) == 1);
        assertEquals(1, bruno.pushes(WITHDRAWN));
        assertFalse(AppHost.texts(room).contains(live.getString(R.string.niko_cross_room_icon_tips_connecting)));

        // Bruno invites Farid, whose app shows it, and hears his refusal; Aria invites him, and hears his accept, which links the two rooms.
        bruno.call("publicui", "crossInvitaUpMc", new CrossInvitaUpMcReq(bruno.id(), 20002, 10006, 20006), new CrossInvitaUpMcRsp());
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_negative) != null);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_negative));
        LoginSteps.waitFor(() -> bruno.pushes(ANSWERED) == 1);
        assertEquals(1, bruno.pushes(ANSWERED));
        aria.enter(20001, 10001);
        aria.call("publicui", "crossInvitaUpMc", new CrossInvitaUpMcReq(aria.id(), 20001, 10006, 20006), new CrossInvitaUpMcRsp());
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        AppHost.touch(ShadowDialog.getLatestDialog().findViewById(R.id.niko_cross_room_dialog_cross_room_invited_positive));
        LoginSteps.waitFor(() -> aria.pushes(ANSWERED) == 1);
        assertEquals(1, aria.pushes(ANSWERED));
        AppHost.touch(RoomJobs.byId(room, "btn_cross_room"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(
                Arrays.asList("Aria Lane", live.getString(R.string.niko_cross_room_connecting_dialog_title_inviting))));
    }

    /** The user logged in and live in his room, from the bottom tab's start button. */
    public static NikoBroadcastGroupActivity live(String mobile, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn(mobile, password);
        NikoBroadcastGroupActivity live = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        ((EditText) live.findViewById(R.id.et_title)).setText("Morning talk");
        AppHost.touch(live.findViewById(R.id.live_setting_startlive));
        AppHost.settle(live, 1_000);
        DialogFragment agreement = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("NikoAgreementDialog");
        if (agreement != null) {
            AppHost.touch(agreement.getView().findViewById(R.id.tv_agree));
        }
        // The countdown runs out and the room comes up.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(live, 300);
        }
        return live;
    }
}

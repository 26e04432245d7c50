package com.dallevex.niko.crossroom.widget;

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
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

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
 * live anchors but himself, and no anchor met before; a row's link button, touched, invites its anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLinkAnchorListDialogTest {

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
    public void anAnchorsLinkListShowsHisFollowsAndTheLiveAnchors() throws Exception {
        NikoBroadcastGroupActivity live = live("812000106", "farid-pass");
        AppHost.touch(RoomJobs.byId(live.getWindow().getDecorView(), "btn_cross_room"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Aria Lane"));
        List<String> texts = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Chai Wen", live.getString(R.string.niko_friend_state_anchor_linking),
                "Jai Menon", "Aria Lane", "Bruno Reis", live.getString(R.string.anchor_no_his_link_tips))));
        assertFalse(texts.toString(), texts.contains("Farid Noor"));
        // Chai's row: her avatar, her name, and at its end the link button, which a touch sends her invitation by.
        View row = RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Chai Wen");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] avatar = new int[2], nick = new int[2], link = new int[2];
        row.findViewById(R.id.img_avatar).getLocationInWindow(avatar);
        row.findViewById(R.id.tv_nick).getLocationInWindow(nick);
        row.findViewById(R.id.btn_link).getLocationInWindow(link);
        assertTrue(avatar[0] < nick[0] && nick[0] < link[0]);
        LoginSteps.keepLog();
        AppHost.touch(row.findViewById(R.id.btn_link));
        LoginSteps.waitFor(() -> LoginSteps.log().contains("crossInvitaUpMc"));
        assertTrue(LoginSteps.log().contains("crossInvitaUpMc"));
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

package com.dallevex.niko.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Job 8 from the start: the anchor's data card follows and, asked again, unfollows; the room's and the card's fans counts follow it. */
@RunWith(RobolectricTestRunner.class)
public class NikoDataCardDialogTest {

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
        AppHost.tap(RoomJobs.byId(bar, "tv_anchor_name"));
        AppHost.settle(room, 1_000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Aria Lane", text(card, "tv_name"));
        assertEquals("0", text(card, "tv_like"));

        AppHost.tap(RoomJobs.byId(card, "btn_follow"));
        AppHost.settle(room, 1_000);
        assertEquals("1", text(card, "tv_like"));
        assertEquals("1", text(bar, "tv_fans_count"));
        assertEquals(R.drawable.niko_unfollow_btn, followLook(card));

        // A second tap asks before it unfollows.
        AppHost.tap(RoomJobs.byId(card, "btn_follow"));
        AppHost.tap(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tv_unfollow"));
        AppHost.settle(room, 1_000);
        assertEquals("0", text(card, "tv_like"));
        assertEquals("0", text(bar, "tv_fans_count"));
        assertEquals(R.drawable.niko_followed_btn, followLook(card));
    }

    private static String text(View root, String id) {
        return ((TextView) RoomJobs.byId(root, id)).getText().toString();
    }

    private static int followLook(View card) {
        return shadowOf(((ImageView) RoomJobs.byId(card, "iv_follow")).getDrawable()).getCreatedFromResId();
    }
}

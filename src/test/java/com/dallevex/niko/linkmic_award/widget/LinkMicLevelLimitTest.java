package com.dallevex.niko.linkmic_award.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The link-mic level limit, the viewer's side, from the start on a 360dp phone: Aria asks Lv.3 of
 * her room's applicants (through the server, as her Setting's level picker does:
 * VideoLinkMicAnchorDialogTest); Bruno, at level 1, applies from the room's link-mic button and his
 * app names the limit. (A room plays in a class's first test only, so this is a class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LinkMicLevelLimitTest {

    /** SetRoomConfig's type of the room's link-mic level limit. */
    private static final int LEVEL_LIMIT = 6;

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
    public void aViewerBelowTheRoomsLevelIsToldTheLimit() throws Exception {
        OtherSide aria = new OtherSide(10001);
        aria.call("liveui", "SetRoomConfig", new SetRoomConfigReq(aria.id(), 20001, LEVEL_LIMIT, 3, ""), new SetRoomConfigRsp());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(RoomJobs.home("812000102", "bruno-pass"), "Late night acoustic set");
        AppHost.touch(VideoLinkMicAudienceDialogTest.dialog(room).getView().findViewById(R.id.tvOp));
        String limit = room.get().getString(R.string.link_mic_limit_level, "3");
        LoginSteps.waitFor(() -> limit.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        RoomJobs.leave(room);
    }
}

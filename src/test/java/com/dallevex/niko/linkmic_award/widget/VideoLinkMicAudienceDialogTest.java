package com.dallevex.niko.linkmic_award.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomContentFragmentForVideo;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;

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
 * Job 10's link-mic from the start, on a 360dp phone: a viewer touches the room's link-mic button
 * and applies, and the room's mic list shows them; the waiting count drops when the anchor takes
 * another applicant; a room in PK refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoLinkMicAudienceDialogTest {

    private static final long BRUNO_ROOM = 20002;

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
    public void aViewerAppliesAndTheMicListShowsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Ranked climb to diamond");
        AppHost.tap(dialog(room).getView().findViewById(R.id.tvOp));
        AppHost.settle(room.get(), 1_000);
        // The dialog opened again lists the server's applicants, the viewer among them, and the
        // viewer's button turns from applying to cancelling.
        View panel = dialog(room).getView();
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel.findViewById(R.id.vRecycler)).contains("Farid Noor"));
        assertEquals(room.get().getString(R.string.link_mic_dialog_cancel_link), ((TextView) panel.findViewById(R.id.tvOp)).getText().toString());
        // The room hears of the application: the button counts who waits.
        assertEquals("1", ((TextView) RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_waiting_count")).getText().toString());
        // Gia applies too, and the anchor, Bruno, takes her onto the mic: she waits no longer.
        OtherSide gia = new OtherSide(10007);
        gia.requestUpMc(BRUNO_ROOM, "Gia Tran");
        AppHost.settle(room.get(), 1_000);
        assertEquals("2", ((TextView) RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_waiting_count")).getText().toString());
        OtherSide bruno = new OtherSide(10002);
        McReqResult take = new McReqResult();
        take.sUser = bruno.id();
        take.lRoomId = BRUNO_ROOM;
        take.lUId = gia.uid;
        bruno.call("liveui", "SendMcReqResult", take, new McReqResultRsp());
        AppHost.settle(room.get(), 1_000);
        assertEquals("1", ((TextView) RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_waiting_count")).getText().toString());
        RoomJobs.leave(room);

        // A room in PK hides the button; its dialog comes from the room's other entries (the daily task).
        room = RoomJobs.enter(home, "Street food tour");
        assertNull(RoomJobs.byId(room.get().getWindow().getDecorView(), "btn_show_waiting_list"));
        content(room.get().getSupportFragmentManager()).showLinkMicListDialog();
        AppHost.settle(room.get(), 1_000);
        AppHost.tap(dialog(room.get()).getView().findViewById(R.id.tvOp));
        AppHost.settle(room.get(), 1_000);
        assertEquals(room.get().getString(R.string.niko_cross_room_illegal_tips), ShadowToast.getTextOfLatestToast());
        NikoAnchorPKController.getInstance().setNikoCrossRoomInfo(null);
    }

    /** Touches the room's link-mic button where it is on screen, shown in a room without PK, and returns the dialog it opens. */
    static VideoLinkMicAudienceDialog dialog(ActivityController<NikoLivingRoomActivity> room) throws Exception {
        AppHost.touch(RoomJobs.byId(room.get().getWindow().getDecorView(), "btn_show_waiting_list"));
        AppHost.settle(room.get(), 1_000);
        return dialog(room.get());
    }

    private static VideoLinkMicAudienceDialog dialog(NikoLivingRoomActivity room) {
        return (VideoLinkMicAudienceDialog) content(room.getSupportFragmentManager()).getFragmentManager().findFragmentByTag(VideoLinkMicAudienceDialog.class.getName());
    }

    private static NikoLivingRoomContentFragmentForVideo content(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof NikoLivingRoomContentFragmentForVideo) {
                return (NikoLivingRoomContentFragmentForVideo) fragment;
            }
            NikoLivingRoomContentFragmentForVideo found = fragment.isAdded() ? content(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package com.dallevex.niko.linkmic_award.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.widget.CameraPushView;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomContentFragmentForVideo;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.McReqResult;
import com.duowan.Show.McReqResultRsp;
import com.duowan.Show.RequestStopMCReq;
import com.duowan.Show.RequestStopMCRsp;
import com.duowan.Show.SetRoomConfigReq;
import com.duowan.Show.SetRoomConfigRsp;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The link-mic from the start, on a 360dp phone: a viewer touches the room's link-mic button and
 * applies, and the room's mic list shows them; the waiting count drops when the anchor takes
 * another applicant; the anchor's take puts the viewer on mic in his own app, where his own view's
 * menu (Audio, Switch and Close with his camera open, Close and Camera without) is his to touch
 * beside the first-gift guide, and so does his application at once where guests go up without
 * asking; a room in PK refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoLinkMicAudienceDialogTest {

    private static final long BRUNO_ROOM = 20002;
    /** SetRoomConfig's type of the room's "Guests go up without asking". */
    private static final int AUTO_MC = 1;

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        OtherSide.keepLog();
        // Farid has diamonds, as a viewer who has recharged.
        server = AppHost.startServer("pay", data -> data.getAsJsonObject("pay").getAsJsonArray("balances").add(JsonParser.parseString("{\"user\": 10006, \"diamond\": 400}")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aViewerAppliesAndTheMicListShowsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The phone's two cameras.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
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
        // Gia goes down again, and Bruno takes the viewer: his app hears it (2006), accepts and goes
        // on mic on the first seat, the lower one; Gia, taken again, sits beside him.
        gia.call("publicui", "RequestStopMC", new RequestStopMCReq(gia.id(), BRUNO_ROOM), new RequestStopMCRsp());
        take.lUId = UserMgr.getInstance().getUserUdbId();
        bruno.call("liveui", "SendMcReqResult", take, new McReqResultRsp());
        gia.requestUpMc(BRUNO_ROOM, "Gia Tran");
        take.lUId = gia.uid;
        bruno.call("liveui", "SendMcReqResult", take, new McReqResultRsp());
        onMic(room, 1);
        // With diamonds and no gift sent, he has the first-gift guide beside the quick-gift button,
        // clear of his own view: once its count-down is over and his camera has opened (when the
        // view's surface is ready, on its GL thread), his touch on the view opens its menu, Audio,
        // Switch and Close; Audio closes the camera, and the menu then offers Close and Camera, which
        // opens it again. Close takes him off the mic, his diamonds untouched; the guide's touch
        // still sends the quick gift.
        View window = room.get().getWindow().getDecorView();
        View mine = (View) RoomJobs.find(window, "Farid Noor").getParent();
        View menu = mine.findViewById(R.id.menu_container);
        assertTrue(window.findViewWithTag("GiftSendGuideView").isShown());
        LoginSteps.waitFor(() -> !menu.isShown());
        CameraPushView camera = (CameraPushView) ((ViewGroup) mine.getParent()).getChildAt(0);
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(camera, "mRenderer");
        camera.queueEvent(() -> renderer.onSurfaceChanged(null, 240, 240));
        LoginSteps.waitFor(() -> camera.getCamera() != null);
        assertEquals(Arrays.asList("Audio", "Close", "Switch"), openMenu(mine, menu));
        AppHost.touch(menu.findViewById(R.id.btn_audio_mode));
        LoginSteps.waitFor(() -> camera.getCamera() == null);
        assertEquals(Arrays.asList("Close", "Camera"), openMenu(mine, menu));
        AppHost.touch(menu.findViewById(R.id.btn_open_camera));
        LoginSteps.waitFor(() -> camera.getCamera() != null);
        openMenu(mine, menu);
        int stops = OtherSide.count("publicui.RequestStopMC");
        AppHost.touch(menu.findViewById(R.id.btn_close));
        AppHost.settle(room.get(), 1_000);
        assertEquals(stops + 1, OtherSide.count("publicui.RequestStopMC"));
        assertEquals(Arrays.asList("Gia Tran"), AppHost.texts(RoomJobs.byId(window, "fl_player_fragment_container")));
        assertEquals(400, PayManager.getInstance().getDiamond());
        AppHost.touch(window.findViewWithTag("GiftSendGuideView"));
        AppHost.settle(room.get(), 1_000);
        assertEquals(399, PayManager.getInstance().getDiamond());
        RoomJobs.leave(room);

        // Bruno lets guests up without asking: the viewer's application takes him up at once, and
        // his link-mic button still opens its dialog.
        bruno.call("liveui", "SetRoomConfig", new SetRoomConfigReq(bruno.id(), BRUNO_ROOM, AUTO_MC, 1, ""), new SetRoomConfigRsp());
        room = RoomJobs.enter(home, "Ranked climb to diamond");
        AppHost.tap(dialog(room).getView().findViewById(R.id.tvOp));
        onMic(room, 2);
        assertNotNull(dialog(room));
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

    /**
     * The viewer's app on mic: its push address taken, the Agora player joined (the server hears of
     * it, the joins-th time), the anchor's picture shown in place of the loading screen, and Gia
     * and the viewer on the guest seats.
     */
    private static void onMic(ActivityController<NikoLivingRoomActivity> room, int joins) throws Exception {
        View window = room.get().getWindow().getDecorView();
        LoginSteps.waitFor(() -> OtherSide.count("publicui.ReportUserJoined") == joins && RoomJobs.byId(window, "tv_loading") == null);
        assertEquals(joins, OtherSide.count("publicui.ReportUserJoined"));
        assertEquals(0, OtherSide.count("ReportUserJoined: not served"));
        assertEquals(UserMgr.getInstance().getUserUdbId(), NikoAudienceLinkerMgr.getInstance().getMyPushUrlInfo().sStreamKey);
        assertNull(RoomJobs.byId(window, "tv_loading"));
        AppHost.settle(room.get(), 1_000);
        assertEquals(Arrays.asList("Gia Tran", "Farid Noor"), AppHost.texts(RoomJobs.byId(window, "fl_player_fragment_container")));
    }

    /**
     * Opens the guest's menu by touching his view (again when the touch only ended its last
     * showing) and gives the words of its buttons that are shown, each a finger's size.
     */
    private static List<String> openMenu(View mine, View menu) throws InterruptedException {
        LoginSteps.waitFor(() -> {
            AppHost.touch(mine);
            return menu.isShown();
        });
        List<String> words = new ArrayList<>();
        for (int id : new int[] {R.id.btn_audio_mode, R.id.btn_close, R.id.btn_open_camera, R.id.btn_switch_camera}) {
            TextView button = menu.findViewById(id);
            if (button.isShown() && Math.min(button.getWidth(), button.getHeight()) >= 48 * button.getResources().getDisplayMetrics().density) {
                words.add(button.getText().toString());
            }
        }
        return words;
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

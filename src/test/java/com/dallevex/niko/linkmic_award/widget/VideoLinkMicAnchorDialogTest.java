package com.dallevex.niko.linkmic_award.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.RequestUpMcReq;
import com.duowan.Show.RequestUpMcRsp;

import java.time.Duration;
import java.util.ArrayList;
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
 * Job 10, the anchor's side, from the start on a 360dp phone: Aria is live in her room when Bruno
 * and Farid (OtherSide) apply for its mic; she sees both applications, takes Bruno onto the mic (her
 * room hears of it and shows him in a guest slot), switches her link-mic award on and reads its
 * levels and progress from the server, and off again; her Setting's level picker lists the
 * server's levels, and the level she confirms comes back and refuses a viewer below it; a touch on
 * Bruno's slot his card with Disconnect, and the link-anchor list's PK records a dialog that only its
 * dim area closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoLinkMicAnchorDialogTest {

    private static final long ARIA_ROOM = 20001;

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
    public void anAnchorTakesAnApplicantOntoTheMicAndReadsTheAward() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        NikoBroadcastGroupActivity live = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        ((EditText) live.findViewById(R.id.et_title)).setText("Songs on request");
        AppHost.touch(live.findViewById(R.id.live_setting_startlive));
        AppHost.settle(live, 1_000);
        DialogFragment agreement = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("NikoAgreementDialog");
        if (agreement != null) {
            AppHost.touch(agreement.getView().findViewById(R.id.tv_agree));
        }
        run(live, 6);

        // Bruno and Farid apply through the server; her link-mic button counts them.
        apply(new OtherSide(10002), "Bruno Reis", 0);
        apply(new OtherSide(10006), "Farid Noor", 0);
        run(live, 1);
        View screen = live.getWindow().getDecorView();
        assertEquals("2", ((TextView) RoomJobs.byId(screen, "txt_link_mic_count")).getText().toString());

        // Her link-mic list shows both; she takes Bruno onto the mic and her room shows him in a guest slot.
        AppHost.touch(RoomJobs.byId(screen, "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        View panel = dialog(live.getSupportFragmentManager()).getView();
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).containsAll(Arrays.asList("Bruno Reis", "Farid Noor")));
        View row = RoomJobs.find(panel, "Bruno Reis");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row.findViewById(R.id.btnAccept));
        run(live, 1);
        assertNotNull(RoomJobs.byId(screen, "link_slot_1"));

        // She switches her link-mic award on in the list.
        AppHost.touch(RoomJobs.byId(screen, "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        panel = dialog(live.getSupportFragmentManager()).getView();
        AppHost.touch(RoomJobs.byId(panel, "tbMode"));
        run(live, 1);
        // The panel's progress from the server: one guest of the first level's one, no new
        // audience gained of the three; the room's award widget shows too.
        assertEquals("1", ((TextView) panel.findViewById(R.id.tvUserNum)).getText().toString());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains(live.getString(R.string.link_mic_award_task_info, "0", "3")));
        // Every level of the award is on screen with its gems.
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).containsAll(Arrays.asList("x10", "x30", "x80")));
        assertNotNull(RoomJobs.byId(screen, "link_mic_task_view"));

        // The switch, below the levels, turns the award off; her Setting's level picker lists the
        // levels 1 to 10, she turns it two down to Lv.3 and confirms, and Setting reopened shows it.
        AppHost.touch(RoomJobs.byId(panel, "tbMode"));
        run(live, 1);
        assertFalse(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("x10"));
        View setting = setting(live, panel);
        AppHost.touch(setting.findViewById(R.id.layout_link_mic_level));
        AppHost.settle(live, 500);
        RecyclerView wheel = setting.findViewById(R.id.recycler_level);
        assertEquals(10, wheel.getAdapter().getItemCount());
        drag(wheel, 2 * wheel.getChildAt(0).getHeight() + ViewConfiguration.get(live).getScaledTouchSlop());
        AppHost.touch(setting.findViewById(R.id.btn_sure));
        back(live);
        run(live, 1);
        AppHost.touch(RoomJobs.byId(screen, "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        setting = setting(live, dialog(live.getSupportFragmentManager()).getView());
        assertEquals("Lv.3", ((TextView) setting.findViewById(R.id.tv_user_level)).getText().toString());
        back(live);
        // Chai, at level 1, is refused now.
        apply(new OtherSide(10003), "Chai Wen", 9);

        // A touch on Bruno's slot brings up his card, with Disconnect.
        AppHost.touch(RoomJobs.byId(screen, "link_slot_1"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        List<String> card = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(card.toString(), card.containsAll(Arrays.asList("Bruno Reis", "Disconnect")));
        back(live);

        // The link-anchor list's PK records entry opens them; a touch on them leaves them, one above them closes them.
        AppHost.touch(RoomJobs.byId(screen, "btn_cross_room"));
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "layout_pk_result"));
        Dialog records = ShadowDialog.getLatestDialog();
        AppHost.touch(records.findViewById(R.id.rl_content_panel));
        assertTrue(records.isShowing());
        AppHost.touch(records.findViewById(R.id.root_view));
        assertFalse(records.isShowing());
    }

    /** Back on each dialog shown, the last first. */
    private static void back(Activity activity) throws InterruptedException {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                shown.get(i).onBackPressed();
            }
        }
        AppHost.settle(activity, 500);
    }

    /** The user applies for the mic of Aria's room through the server, answered with the code. */
    private static void apply(OtherSide user, String name, int code) throws Exception {
        RequestUpMcReq apply = new RequestUpMcReq();
        apply.sUser = user.id();
        apply.lRoomId = ARIA_ROOM;
        apply.sName = name;
        assertEquals(code, user.call("liveui", "RequestUpMc", apply, new RequestUpMcRsp()).iRet);
    }

    /** Her link-mic list's Setting touched: the setting dialog's view. */
    private static View setting(NikoBroadcastGroupActivity live, View panel) {
        AppHost.touch(RoomJobs.byId(panel, "vSetting"));
        return ((DialogFragment) dialog(live.getSupportFragmentManager()).getChildFragmentManager()
                .findFragmentByTag(LinkMicAnchorSettingDialog.class.getSimpleName())).getView();
    }

    /** A finger drags the view up by the pixels, slowly (a second), holds still and lets go. */
    private static void drag(View view, int pixels) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, y - pixels * step / 20f, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1_500, MotionEvent.ACTION_MOVE, x, y - pixels, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 1_600, MotionEvent.ACTION_UP, x, y - pixels, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static VideoLinkMicAnchorDialog dialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            VideoLinkMicAnchorDialog found = fragment instanceof VideoLinkMicAnchorDialog ? (VideoLinkMicAnchorDialog) fragment
                    : fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}

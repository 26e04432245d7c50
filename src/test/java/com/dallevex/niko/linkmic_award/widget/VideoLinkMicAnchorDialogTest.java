package com.dallevex.niko.linkmic_award.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.crossroom.widget.NikoLinkAnchorListDialogTest;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Link-mic, the anchor's side, from the start on a 360dp phone: Farid is live in his room when
 * Bruno and Gia (OtherSide) apply for its mic; he sees both applications, takes Bruno onto the mic (his
 * room hears of it and shows him in a guest slot), switches his link-mic award on and reads its
 * levels and progress from the server, and off again, which his link-mic button shows. Aria's
 * Setting's level picker lists the server's levels, and the level she confirms comes back
 * (LinkMicLevelLimitTest: a viewer below it is told the limit). With Gia's Setting letting guests
 * up without asking, an applicant goes straight to a guest slot, and Setting reopened reads it on.
 * The link-anchor list's PK records are a dialog that only its dim area closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoLinkMicAnchorDialogTest {

    private static StandInServer server;
    /** The test's live screen, taken down after it. */
    private NikoBroadcastGroupActivity live;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clockGoesOn() {
        LoginSteps.clockGoesOn();
    }

    @After
    public void logOut() throws InterruptedException {
        if (live != null) {
            AppHost.close(live);
        }
        LoginSteps.logOut();
    }

    @Test
    public void anAnchorTakesAnApplicantOntoTheMicAndReadsTheAward() throws Exception {
        live = NikoLinkAnchorListDialogTest.live("812000106", "farid-pass");

        // Bruno and Gia apply through the server; his link-mic button counts them.
        long room = LivingRoomManager.getInstance().getRoomId();
        assertEquals(0, new OtherSide(10002).requestUpMc(room, "Bruno Reis"));
        assertEquals(0, new OtherSide(10007).requestUpMc(room, "Gia Tran"));
        run(live, 1);
        View screen = live.getWindow().getDecorView();
        assertEquals("2", ((TextView) RoomJobs.byId(screen, "txt_link_mic_count")).getText().toString());

        // His link-mic list shows both; he takes Bruno onto the mic and his room shows him in a guest slot.
        AppHost.touch(RoomJobs.byId(screen, "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        View panel = dialog(live.getSupportFragmentManager()).getView();
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).containsAll(Arrays.asList("Bruno Reis", "Gia Tran")));
        View row = RoomJobs.find(panel, "Bruno Reis");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row.findViewById(R.id.btnAccept));
        run(live, 1);
        assertNotNull(RoomJobs.byId(screen, "link_slot_1"));

        // He switches his link-mic award on in the list.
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
        assertSame(live.getDrawable(R.drawable.icon_link_mic_award).getConstantState(), RoomJobs.byId(screen, "btn_link_mic_list").getBackground().getConstantState());
        // The switch, below the levels, turns the award off, and his link-mic button shows its plain icon again.
        AppHost.touch(RoomJobs.byId(panel, "tbMode"));
        run(live, 1);
        assertFalse(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("x10"));
        assertSame(live.getDrawable(R.drawable.niko_up_mic).getConstantState(), RoomJobs.byId(screen, "btn_link_mic_list").getBackground().getConstantState());
    }

    @Test
    public void theLevelSheAsksComesBack() throws Exception {
        // Aria's Setting's level picker lists the levels 1 to 10; she turns it two down to Lv.3 and
        // confirms, and Setting reopened shows it.
        live = NikoLinkAnchorListDialogTest.live("812000101", "aria-pass");
        View setting = setting(live);
        AppHost.touch(setting.findViewById(R.id.layout_link_mic_level));
        AppHost.settle(live, 500);
        RecyclerView wheel = setting.findViewById(R.id.recycler_level);
        assertEquals(10, wheel.getAdapter().getItemCount());
        int up = 2 * wheel.getChildAt(0).getHeight() + ViewConfiguration.get(live).getScaledTouchSlop();
        AppHost.drag(wheel, wheel.getHeight() / 2f, wheel.getHeight() / 2f - up, 50);
        AppHost.touch(setting.findViewById(R.id.btn_sure));
        back(live, null);
        run(live, 1);
        setting = setting(live);
        assertEquals("Lv.3", ((TextView) setting.findViewById(R.id.tv_user_level)).getText().toString());
        back(live, null);
    }

    @Test
    public void withGuestsUpWithoutAskingAnApplicantGoesStraightToAGuestSlot() throws Exception {
        // Gia switches her Setting's "guests go up without asking" on.
        live = NikoLinkAnchorListDialogTest.live("812000107", "gia-pass");
        View screen = live.getWindow().getDecorView();
        View setting = setting(live);
        AppHost.touch(setting.findViewById(R.id.btn_allow_free_up_switch));
        back(live, null);
        run(live, 1);
        // Bruno applies: he is up at once, in her room's first guest slot.
        assertEquals(0, new OtherSide(10002).requestUpMc(LivingRoomManager.getInstance().getRoomId(), "Bruno Reis"));
        run(live, 1);
        assertNotNull(RoomJobs.byId(screen, "link_slot_1"));
        // Setting reopened reads it on.
        setting = setting(live);
        assertTrue(((CompoundButton) setting.findViewById(R.id.btn_allow_free_up_switch)).isChecked());
        back(live, null);
    }

    @Test
    public void thePkRecordsCloseOnlyByTheirDimArea() throws Exception {
        // The link-anchor list's PK records entry opens them; a touch on them leaves them, one above them closes them.
        live = NikoLinkAnchorListDialogTest.live("812000106", "farid-pass");
        AppHost.touch(RoomJobs.byId(live.getWindow().getDecorView(), "btn_cross_room"));
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "layout_pk_result"));
        Dialog records = ShadowDialog.getLatestDialog();
        AppHost.touch(records.findViewById(R.id.rl_content_panel));
        assertTrue(records.isShowing());
        AppHost.touch(records.findViewById(R.id.root_view));
        assertFalse(records.isShowing());
    }

    /** Back on each dialog shown but the one kept (null: all), the last first. */
    public static void back(Activity activity, Dialog kept) throws InterruptedException {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) != kept) {
                shown.get(i).onBackPressed();
            }
        }
        AppHost.settle(activity, 500);
    }

    /** The link-mic list opened by its button, and its Setting touched: the setting dialog's view. */
    private static View setting(NikoBroadcastGroupActivity live) throws InterruptedException {
        AppHost.touch(RoomJobs.byId(live.getWindow().getDecorView(), "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        AppHost.touch(RoomJobs.byId(dialog(live.getSupportFragmentManager()).getView(), "vSetting"));
        return ((DialogFragment) dialog(live.getSupportFragmentManager()).getChildFragmentManager()
                .findFragmentByTag(LinkMicAnchorSettingDialog.class.getSimpleName())).getView();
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

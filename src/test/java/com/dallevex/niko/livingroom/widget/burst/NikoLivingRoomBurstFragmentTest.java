package com.dallevex.niko.livingroom.widget.burst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.bean.GiftAnimationEffectPath;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;
import com.dallevex.niko.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The room bonus from the start: a viewer entering a room with a running bonus sees its score, and a gift there raises it; at its top it bursts, and a viewer who follows the anchor opens it and gains its prize; an effect whose json is gone tells its caller it failed. Cases run by name, the room's first, as a room plays in a class's first test only. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoLivingRoomBurstFragmentTest {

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
    public void aViewerSeesTheRoomsBonusGiftsRaiseItAndItBurstsOpen() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000101", "aria-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Ranked climb to diamond");
        NikoLivingRoomBurstFragment fragment = burst(room.get().getSupportFragmentManager());
        View burst = fragment.getView();
        assertEquals(View.VISIBLE, burst.getVisibility());
        assertEquals("Lv.2 80/100", ((TextView) burst.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(80, ((ProgressBar) burst.findViewById(R.id.pb)).getProgress());
        // A rose (10 diamonds) sent in the room adds to the bonus's score, pushed to the room.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Rose");
        assertEquals("Lv.2 90/100", ((TextView) burst.findViewById(R.id.tv_info)).getText().toString());
        // A crown (300) takes it to the top: the bonus bursts and, once its animation has played,
        // offers to be opened; the server refuses a viewer who doesn't follow the anchor.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Crown");
        assertEquals("Lv.2 100/100", ((TextView) burst.findViewById(R.id.tv_info)).getText().toString());
        AppHost.tap(RoomJobs.find(dialog(fragment, NikoBurstOpeningDialog.class), "Open"));
        AppHost.settle(room.get(), 1_000);
        assertEquals("[Burst waiting un follow]", AppHost.texts(dialog(fragment, NikoBurstWaitingDialog.class)).toString());
        // Once she follows the anchor (from his card), the bonus opens for her: its 5 diamonds are
        // added to the 1500 - 10 - 300 that her gifts left.
        AppHost.touch(RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_anchor_name"));
        AppHost.settle(room.get(), 1_000);
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_follow"));
        AppHost.settle(room.get(), 1_000);
        AppHost.tap(burst);
        AppHost.settle(room.get(), 1_000);
        AppHost.tap(RoomJobs.find(dialog(fragment, NikoBurstOpeningDialog.class), "Open"));
        AppHost.settle(room.get(), 1_000);
        // The won dialog lists the bonus's winners.
        List<String> won = AppHost.texts(dialog(fragment, NikoBurstSucceedDialog.class));
        assertTrue(won.toString(), won.stream().anyMatch(row -> row.contains("Aria Lane")));
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("1195"));
        RoomJobs.leave(room);
    }

    @Test
    public void anEffectWhoseJsonIsGoneTellsItsCallerItFailed() {
        // The burst's dialog closes on a false: an effect whose json is gone from disk gives one.
        GiftAnimationEffectPath path = new GiftAnimationEffectPath();
        path.json = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.json").getPath();
        List<Boolean> results = new ArrayList<>();
        path.bindToLottieView(new LottieAnimationView(RuntimeEnvironment.getApplication()), results::add);
        assertEquals(Arrays.asList(false), results);
    }

    private static View dialog(Fragment burst, Class<? extends Fragment> type) {
        for (Fragment fragment : burst.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static NikoLivingRoomBurstFragment burst(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            NikoLivingRoomBurstFragment burst = fragment instanceof NikoLivingRoomBurstFragment ? (NikoLivingRoomBurstFragment) fragment : burst(fragment.getChildFragmentManager());
            if (burst != null) {
                return burst;
            }
        }
        return null;
    }
}

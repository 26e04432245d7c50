package com.dallevex.niko.crossroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.crossroom.presenter.NikoLivingRoomCRPKRankPresenter;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** The PK from the start: a viewer entering a room in a cross-room PK sees both rooms' scores, a gift there raises its own and puts its sender on the side's rank, whose other side shows it has no gifts, and leaving ends the room's subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class NikoCrossRoomPkPluginTest {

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
    public void aViewerEnteringARoomInPkSeesTheScoresAndAGiftAddsToThemAndLeaves() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Street food tour");
        View screen = room.get().getWindow().getDecorView();
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("120", "80")));
        // A rose (10 diamonds) sent in the red room adds to its score, pushed to both rooms.
        NikoLivingRoomGiftDialog2Test.send(room.get(), NikoLivingRoomGiftDialog2Test.openPanel(room.get()), "Rose");
        texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("130", "80")));
        // The red score, touched, opens the PK's rank: Bruno tops the red side with his rose.
        AppHost.touch(RoomJobs.byId(screen, "tv_value_red"));
        View rank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoginSteps.waitFor(() -> AppHost.texts(rank).contains("Bruno Reis"));
        // A failed rank request is named by what the presenter logged of it.
        String failure = ShadowLog.getLogs().stream().filter(log -> log.tag.endsWith(NikoLivingRoomCRPKRankPresenter.class.getSimpleName()))
                .map(log -> log.msg).collect(Collectors.joining("; "));
        assertTrue(AppHost.texts(rank) + " " + failure, AppHost.texts(rank).containsAll(Arrays.asList("Bruno Reis", "10")));
        // The blue half of the tab row, touched on its word, is chosen and shows its side, which no one
        // has sent a gift: the empty word, with that side's rank answer.
        AppHost.touch(rank.findViewById(R.id.tv_tab2));
        String none = rank.getContext().getString(R.string.niko_no_data);
        LoginSteps.waitFor(() -> AppHost.texts(rank).contains(none));
        assertTrue(rank.findViewById(R.id.btn_tab_slider2).isSelected() && !rank.findViewById(R.id.btn_tab_slider1).isSelected());
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(AppHost.texts(rank).contains(none));
        // Leaving ends the PK, which no presenter of the gone room hears of (its errors go to the output).
        PrintStream out = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            RoomJobs.leave(room);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(out);
            out.print(errors);
        }
        assertFalse(errors.toString(), errors.toString().contains("NullPointerException"));
    }
}

package com.dallevex.niko.dailytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.livingroom.widget.giftdialog.NikoLivingRoomGiftDialog2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The daily task from the start, on a 360dp phone: a room shows its anchor's daily task level and
 * treasure box from the server, the box opens its panel, and the task opens its dialog, whose
 * send-gift task opens the gift panel; the gift sent is a star more for the anchor, and a follow
 * from the room's top bar two more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NikoDailyTaskViewTest {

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
    public void theRoomShowsItsAnchorsDailyTaskAndTreasureBoxAndTheTasksGiftIsSent() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        View screen = room.get().getWindow().getDecorView();
        List<String> texts = AppHost.texts(screen);
        // Aria's 14 stars: level 1 takes 10, 4 of level 2's 20; the box is 40 of 100 charged, 2 to open.
        assertTrue(texts.toString(), texts.contains("Lv.2"));
        View box = RoomJobs.byId(screen, "niko_living_room_treasure");
        // The box shows its icon, its count and its charge, in white on the dark room.
        assertTrue(AppHost.texts(box).toString(), AppHost.texts(box).containsAll(Arrays.asList("2", "40/100")));
        assertEquals(Color.WHITE, ((TextView) box.findViewById(R.id.tv_treasurebox_progress)).getCurrentTextColor());
        ImageView icon = box.findViewById(R.id.v_lottie);
        assertTrue(icon.getHeight() > 0 && icon.getDrawable() != null && box.findViewById(R.id.pb_treasurebox).getHeight() > 0);
        // The box opens its panel from itself only: a touch in the middle of the room doesn't.
        AppHost.touch(screen, screen.getWidth() / 2f, screen.getHeight() / 2f);
        assertNull(room.get().getSupportFragmentManager().findFragmentByTag(NikoLivingRoomTreasureBoxController.class.getSimpleName()));
        AppHost.touch(box);
        assertNotNull(room.get().getSupportFragmentManager().findFragmentByTag(NikoLivingRoomTreasureBoxController.class.getSimpleName()));
        // A touch above the panel closes it.
        AppHost.touch(screen, screen.getWidth() / 2f, 60);
        assertNull(room.get().getSupportFragmentManager().findFragmentByTag(NikoLivingRoomTreasureBoxController.class.getSimpleName()));

        AppHost.touch(RoomJobs.byId(screen, "flLeft"));
        AppHost.settle(room.get(), 1_000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).toString(), AppHost.texts(dialog).contains("4/20") && AppHost.texts(dialog).contains("Lv.2"));
        // Its send-gift task opens the gift panel; a rose (10 diamonds) is Aria's 15th star, 5 of level 2's 20.
        AppHost.touch(RoomJobs.byId(dialog, "vTaskSendGift"));
        AppHost.settle(room.get(), 1_000);
        NikoLivingRoomGiftDialog2Test.send(room.get(), ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose");
        ProgressBar progress = (ProgressBar) RoomJobs.byId(screen, "pbDailyTaskProcess");
        LoginSteps.waitFor(() -> progress.getProgress() == 5);
        assertEquals(5, progress.getProgress());
        // Bruno follows Aria from the top bar: the button goes, her fans count one more and her task two stars more.
        TextView fans = (TextView) RoomJobs.byId(screen, "tv_fans_count");
        int before = Integer.parseInt(fans.getText().toString());
        AppHost.touch(RoomJobs.byId(screen, "iv_follow_anchor"));
        AppHost.settle(room.get(), 2_000);
        assertNull(RoomJobs.byId(screen, "iv_follow_anchor"));
        assertEquals(String.valueOf(before + 1), fans.getText().toString());
        LoginSteps.waitFor(() -> progress.getProgress() == 7);
        assertEquals(7, progress.getProgress());
        RoomJobs.leave(room);
    }
}

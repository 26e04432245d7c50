package com.dallevex.niko.dailytask;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The room's daily task bar, taken off its window and put back, still follows the anchor's stars:
 * a follow from the top bar is two more. (A room plays in a class's first test only, so this is a
 * class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NikoDailyTaskViewAttachedAgainTest {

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
    public void theTaskBarAttachedAgainTakesTheStarsOfAFollow() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        View screen = room.get().getWindow().getDecorView();
        ProgressBar progress = (ProgressBar) RoomJobs.byId(screen, "pbDailyTaskProcess");
        LoginSteps.waitFor(() -> progress.getProgress() == 4);
        View task = RoomJobs.byId(screen, "dailyTaskView");
        ViewGroup parent = (ViewGroup) task.getParent();
        int index = parent.indexOfChild(task);
        parent.removeView(task);
        parent.addView(task, index);
        AppHost.settle(room.get(), 1_000);
        // Aria's 14 stars and Bruno's follow's two: 6 of level 2's 20.
        AppHost.touch(RoomJobs.byId(screen, "iv_follow_anchor"));
        LoginSteps.waitFor(() -> progress.getProgress() == 6);
        assertEquals(6, progress.getProgress());
        RoomJobs.leave(room);
    }
}

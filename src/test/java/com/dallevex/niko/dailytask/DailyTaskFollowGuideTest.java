package com.dallevex.niko.dailytask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorTakesAnApplicantUpTest;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The daily task's follow guide on the anchor's side, from the start on a 360dp phone: Bruno goes
 * live in a voice room, the server's guide to follow his fan Farid (20002) comes into his room's
 * chat with its Follow, and a Follow touched while the network is down leaves it Follow, to be
 * touched again. (A room plays in a class's first test only, so this is a class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DailyTaskFollowGuideTest {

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
    public void aFollowThatFailsLeavesTheGuidesFollowToTouchAgain() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        NikoBroadcastGroupActivity live = AnchorTakesAnApplicantUpTest.goLive(home);
        View screen = live.getWindow().getDecorView();

        // The guide as the long connection delivers it (MessageDispatcher, 20002).
        LivingRoomMessageEvent guide = new LivingRoomMessageEvent();
        guide.messageType = 23;
        guide.roomId = LivingRoomManager.getInstance().getRoomId();
        guide.fanUdbId = 10006;
        EventBusManager.post(guide);
        LoginSteps.waitFor(() -> byClass(screen, DailyTaskFollowGuideTextView.class) != null);
        DailyTaskFollowGuideTextView text = (DailyTaskFollowGuideTextView) byClass(screen, DailyTaskFollowGuideTextView.class);
        assertNotNull(text);
        AppHost.settle(live, 1_000);
        String follow = live.getString(R.string.niko_daily_task_info22) + live.getString(R.string.follow);
        assertEquals(follow, text.getText().toString());

        // The network goes down; the Follow touched fails, and the guide, built again, still offers it.
        CharSequence shown = text.getText();
        server.stop();
        touchEnd(text);
        LoginSteps.waitFor(() -> text.getText() != shown);
        assertNotSame(shown, text.getText());
        assertEquals(follow, text.getText().toString());
    }

    /** Touches the middle of the button that the text ends in, its Follow. */
    private static void touchEnd(DailyTaskFollowGuideTextView text) {
        Layout layout = text.getLayout();
        int start = text.getText().length() - text.getContext().getString(R.string.follow).length();
        int line = layout.getLineForOffset(start);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getLineRight(line)) / 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        AppHost.touch(text.getRootView(), x, y);
    }

    private static View byClass(View root, Class<?> type) {
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byClass(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

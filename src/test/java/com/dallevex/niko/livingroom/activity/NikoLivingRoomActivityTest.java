package com.dallevex.niko.livingroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.agelimit.AgeLimitManager;
import com.dallevex.niko.broadcast.LivingRoomPlayerStateMgr;
import com.dallevex.niko.broadcast.agora.sdkwrapper.MediaSDKWrapper;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.manager.NikoAudienceLinkerMgr;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Job 5 from the start: a Popular room and a make-friends voice room come up with their anchor, the player on the room's stream. */
@RunWith(RobolectricTestRunner.class)
public class NikoLivingRoomActivityTest {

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
    public void aRoomShowsItsAnchorAndPlaysItsStreamAndAVoiceRoomIsLeft() throws Exception {
        AgeLimitManager.getInstance().setAgeLimitCheckPass();
        NikoHomeActivity home = AppHost.startHome();

        ActivityController<NikoLivingRoomActivity> video = enter(home, "Late night acoustic set");
        List<String> texts = AppHost.texts(video.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Aria Lane"));
        assertEquals(LivingRoomPlayerStateMgr.State.PLAYING, MediaSDKWrapper.getInstance().getLivingRoomPlayerState().getValue());
        assertTrue(NikoAudienceLinkerMgr.getInstance().getVideoLine(), NikoAudienceLinkerMgr.getInstance().getVideoLine().contains("20001"));
        leave(video);

        AppHost.tap(parentTab(find(home.getWindow().getDecorView(), "Make friends")));
        AppHost.settle(home, 1_000);
        ActivityController<NikoLivingRoomActivity> voice = enter(home, "Cricket talk, all welcome");
        assertTrue(AppHost.texts(voice.get().getWindow().getDecorView()).contains("Jai Menon"));
        leave(voice);
    }

    /** Taps the room listed under title and brings the room up until the first frame has built it. */
    private static ActivityController<NikoLivingRoomActivity> enter(NikoHomeActivity home, String title) throws Exception {
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        View item = find(home.getWindow().getDecorView(), title);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        AppHost.tap(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<NikoLivingRoomActivity> room = Robolectric.buildActivity(NikoLivingRoomActivity.class, intent).setup();
        AppHost.settle(room.get(), 2_000);
        return room;
    }

    /** Back out of the room, as the back key does. */
    private static void leave(ActivityController<NikoLivingRoomActivity> room) throws Exception {
        room.get().finish();
        room.pause().stop().destroy();
    }

    private static View parentTab(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

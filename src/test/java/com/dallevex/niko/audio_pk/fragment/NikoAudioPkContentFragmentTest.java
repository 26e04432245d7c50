package com.dallevex.niko.audio_pk.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The audio PK from the start: a viewer entering a voice room in PK sees the PK and its two teams' scores, which a gift to a team's guest raises, and the teams' guests by what they were sent, across the popup, and their senders' faces, each opening its card. */
@RunWith(RobolectricTestRunner.class)
public class NikoAudioPkContentFragmentTest {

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
    public void aViewerEnteringAVoiceRoomInPkSeesTheTeamsScores() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000106", "farid-pass");
        AppHost.tap((View) RoomJobs.find(home.getWindow().getDecorView(), "Make friends").getParent());
        AppHost.settle(home, 1_000);
        // The room is on the tab's second page.
        HomeScreens.pullUp(home, NikoAudioRoomTarsBean.class);
        ActivityController<NikoLivingRoomActivity> voice = RoomJobs.enter(home, "Book club voice chat");
        View plugin = RoomJobs.byId(voice.get().getWindow().getDecorView(), "fl_pk_plugin");
        assertNotNull(plugin);
        List<String> texts = AppHost.texts(plugin);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("45", "30")));
        // Bruno sends a rose (10) to Hugo on seat 1, of the red team: its score rises, and the red
        // score, touched, opens the teams' scores with Hugo on the red page.
        OtherSide bruno = new OtherSide(10002);
        bruno.sendGift(30003, 10008, 101);
        LoginSteps.waitFor(() -> AppHost.texts(plugin).contains("55"));
        AppHost.touch(RoomJobs.byId(plugin, "tv_value_red"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Hugo Lind"));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        texts = AppHost.texts(popup);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Hugo Lind", "10")));
        // Hugo's row, his name and score, spans the popup; Bruno, the red side's first sender, is
        // its top face, which touched opens his card.
        assertTrue(((View) RoomJobs.find(popup, "Hugo Lind").getParent()).getWidth() > popup.getWidth() / 2);
        AppHost.touch(RoomJobs.byId(popup, "vTop1"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Bruno Reis"));
        RoomJobs.leave(voice);
    }
}

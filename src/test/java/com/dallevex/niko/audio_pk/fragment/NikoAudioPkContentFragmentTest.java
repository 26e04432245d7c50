package com.dallevex.niko.audio_pk.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Job 10's audio PK from the start: a viewer entering a voice room in PK sees the PK and its two teams' scores. */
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
        ActivityController<NikoLivingRoomActivity> voice = RoomJobs.enter(home, "Book club voice chat");
        View plugin = RoomJobs.byId(voice.get().getWindow().getDecorView(), "fl_pk_plugin");
        assertNotNull(plugin);
        List<String> texts = AppHost.texts(plugin);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("45", "30")));
        RoomJobs.leave(voice);
    }
}

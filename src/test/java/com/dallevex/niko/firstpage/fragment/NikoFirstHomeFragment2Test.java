package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoLivingRoomMainFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The Popular list from the start: a tap on a room opens it (its pages: PopularListTest). */
@RunWith(RobolectricTestRunner.class)
public class NikoFirstHomeFragment2Test {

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
    public void aRoomTapOpensTheRoom() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        View room = RoomJobs.find(home.getWindow().getDecorView(), "Late night acoustic set");
        while (!(room.getTag() instanceof NikoLiveRoomBinderBean)) {
            room = (View) room.getParent();
        }
        NikoLivingRoomActivity living = AppHost.open(home, room);
        assertNotNull(living.getSupportFragmentManager().findFragmentByTag(NikoLivingRoomMainFragment.class.getName()));
    }
}

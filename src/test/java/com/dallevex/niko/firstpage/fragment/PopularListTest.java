package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 2 from the start: the Popular list's rooms and banner open their rooms; pulling up loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class PopularListTest {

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
    public void roomsAndTheRoomBannerOpenTheirRooms() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();

        assertEquals("20001 10001 home_recommend_lives", room(home, HomeScreens.row(home, NikoLiveRoomBinderBean.class, 0)));
        assertEquals("20002 10002 home_recommend_lives", room(home, HomeScreens.row(home, NikoLiveRoomBinderBean.class, 1)));
        assertEquals("20001 10001 banner", room(home, HomeScreens.row(home, NikoBannerTarsBean.class, 0)));
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilThereIsNoMore() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        assertEquals(6, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());

        HomeScreens.pullUp(home, NikoLiveRoomBinderBean.class);
        assertEquals("20006", String.valueOf(HomeScreens.items(home, NikoLiveRoomBinderBean.class).get(6).getLId()));
        assertEquals(9, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());
        assertTrue(HomeScreens.offersMore(home, NikoLiveRoomBinderBean.class));

        // The third page is empty: the list has no more data.
        HomeScreens.pullUp(home, NikoLiveRoomBinderBean.class);
        assertEquals(9, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());
        assertFalse(HomeScreens.offersMore(home, NikoLiveRoomBinderBean.class));
    }

    /** Taps a row and reads the room screen it opens (room, anchor, where from), then leaves it. */
    private static String room(Activity home, android.view.View row) throws Exception {
        Activity room = AppHost.open(home, row);
        assertEquals(NikoLivingRoomActivity.class, room.getClass());
        String opened = room.getIntent().getLongExtra("roomId", 0) + " " + room.getIntent().getLongExtra("anchorId", 0)
                + " " + room.getIntent().getStringExtra("from");
        AppHost.close(room);
        return opened;
    }
}

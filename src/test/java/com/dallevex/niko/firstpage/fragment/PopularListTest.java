package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoBannerTarsBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The Popular list from the start, beside NikoFirstHomeFragment2Test (a room row opens its room):
 * the room banner opens its room, pulling up loads the next page, and the list ends with no more
 * data after the last page; then its refresh button shows the first page again, and a slow pull
 * reads it again.
 */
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
    public void theBannerOpensItsRoomAndTheListEndsWithNoMoreDataThenRefreshes() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        Activity room = AppHost.open(home, HomeScreens.row(home, NikoBannerTarsBean.class, 0));
        assertEquals(NikoLivingRoomActivity.class, room.getClass());
        assertEquals("20001 10001 banner", room.getIntent().getLongExtra("roomId", 0) + " "
                + room.getIntent().getLongExtra("anchorId", 0) + " " + room.getIntent().getStringExtra("from"));
        AppHost.close(room);

        HomeScreens.pullUp(home, NikoLiveRoomBinderBean.class);
        assertEquals(9, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());
        assertTrue(HomeScreens.offersMore(home, NikoLiveRoomBinderBean.class));
        // The third page is empty: the list has no more data.
        HomeScreens.pullUp(home, NikoLiveRoomBinderBean.class);
        assertEquals(9, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());
        assertFalse(HomeScreens.offersMore(home, NikoLiveRoomBinderBean.class));

        // At the end the refresh button shows, an icon and a word; its touch shows the first page again.
        View button = home.findViewById(R.id.layout_refresh_view);
        assertEquals(Arrays.asList(home.getString(R.string.niko_refresh)), AppHost.texts(button));
        AppHost.touch(button);
        AppHost.settle(home, 1_000);
        assertEquals(6, HomeScreens.items(home, NikoLiveRoomBinderBean.class).size());
        assertTrue(HomeScreens.offersMore(home, NikoLiveRoomBinderBean.class));
        // A slow pull reads it again.
        Object first = HomeScreens.items(home, NikoLiveRoomBinderBean.class).get(0);
        HomeScreens.pullDown(home, NikoLiveRoomBinderBean.class);
        assertNotSame(first, HomeScreens.items(home, NikoLiveRoomBinderBean.class).get(0));
    }
}

package com.dallevex.niko.explore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoCountryCodeBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 3's explore pages from the start: a country's rooms, all countries, other countries' hot rooms, the rank. */
@RunWith(RobolectricTestRunner.class)
public class ExplorePagesTest {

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
    public void countryPagesListTheirRoomsAndAnchors() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        HomeScreens.selectTab(home, "Explore");

        assertEquals("United States", HomeScreens.items(home, NikoCountryCodeBinderBean.class).get(0).countryName);
        Activity country = AppHost.open(home, HomeScreens.row(home, NikoCountryCodeBinderBean.class, 0));
        assertEquals("[20001, 20005, 20008]", rooms(country).toString());
        AppHost.close(country);

        Activity countries = AppHost.open(home, column(home, "1"));
        assertTrue(AppHost.texts(countries.getWindow().getDecorView()).containsAll(
                Arrays.asList("United States", "Brazil", "Mexico", "Thailand", "Indonesia", "Vietnam", "India")));
        AppHost.close(countries);

        // The other countries' rooms under their names, the user's own country left out; the rank
        // of the user's country.
        boolean inUs = "US".equals(UserRegionLanguageMgr.getRegionCode());
        Activity hot = AppHost.open(home, column(home, "3"));
        assertEquals(inUs ? "Brazil" : "United States", AppHost.texts(hot.getWindow().getDecorView()).get(1));
        assertEquals(inUs ? 20002L : 20001L, (long) rooms(hot).get(0));
        AppHost.close(hot);

        Activity rank = AppHost.open(home, column(home, "5"));
        assertEquals(NikoRankActivity.class, rank.getClass());
        assertTrue(AppHost.texts(rank.getWindow().getDecorView()).contains(inUs ? "Aria Lane" : "Isha Rao"));
    }

    /** The row of the explore column with the given jump type. */
    private static View column(Activity home, String jumpType) throws InterruptedException {
        List<NikoRoomColumnTitleBean> titles = HomeScreens.items(home, NikoRoomColumnTitleBean.class);
        for (int i = 0; i < titles.size(); i++) {
            if (jumpType.equals(titles.get(i).mJumpType)) {
                return HomeScreens.row(home, NikoRoomColumnTitleBean.class, i);
            }
        }
        throw new AssertionError("no column " + jumpType);
    }

    /** The ids of the rooms whose rows the screen shows. */
    private static List<Long> rooms(Activity screen) {
        List<Long> ids = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), ids);
        return ids;
    }

    private static void collect(View view, List<Long> ids) {
        if (view.getTag() instanceof NikoLiveRoomBean) {
            ids.add(((NikoLiveRoomBean) view.getTag()).getId());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), ids);
        }
    }
}

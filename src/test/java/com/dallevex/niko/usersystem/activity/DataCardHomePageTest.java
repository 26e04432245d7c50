package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.fragment.NikoHomepageFollowFragment;
import com.dallevex.niko.usersystem.fragment.NikoHomepagePersonalFragment;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;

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
 * The personal home page from the start, as the anchor Aria in Bruno's room: his data card opens
 * his page, under its own bar only; its profile tab stays in the window while the page loads and
 * shows his social accounts, its posts tab lists his posts, and its follows tab the users he
 * follows, whose rows open their pages, each left by its back. (A room plays in a class's first
 * test only, so this is a class; the page's Appointment tabs: NikoPersonalHomepageActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DataCardHomePageTest {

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
    public void theDataCardOpensTheAnchorsHomePageWithHisPostsAndFollows() throws Exception {
        new OtherSide(10002).follow(10003);
        NikoHomeActivity home = RoomJobs.home("812000101", "aria-pass");
        ActivityController<NikoLivingRoomActivity> entered = RoomJobs.enter(home, "Ranked climb to diamond");
        NikoLivingRoomActivity room = entered.get();
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "tv_anchor_name"));
        AppHost.settle(room, 1_000);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        NikoPersonalHomepageActivity page = AppHost.open(room, RoomJobs.byId(card, "iv_avatar"));
        assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("Bruno Reis"));
        // One bar, the page's own: no action bar above it.
        assertNull(page.getSupportActionBar());
        NikoHomepageFollowFragment tabs = NikoPersonalHomepageActivityTest.tabs(page);
        NikoHomepagePersonalFragment profile = (NikoHomepagePersonalFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(NikoHomepagePersonalFragment.class::isInstance).findFirst().get();
        assertTrue(profile.requireView().isShown());
        assertEquals(View.VISIBLE, profile.requireView().findViewById(R.id.social_account_container).getVisibility());

        // The posts tab lists the anchor's own posts.
        AppHost.tap(tabs.mLayoutTab.getTabAt(NikoHomepageFollowFragment.INDEX_DYNAMIC).view);
        AppHost.settle(page, 1_000);
        assertTrue(AppHost.texts(tabs.requireView()).toString(), AppHost.texts(tabs.requireView()).contains("Diamond rank at last"));

        // The follows tab lists Chai Wen, whom the anchor follows; her row opens her page.
        AppHost.tap(tabs.mLayoutTab.getTabAt(NikoHomepageFollowFragment.INDEX_FOLLOW).view);
        AppHost.settle(page, 1_000);
        View row = NikoMineFragment2Test.row(tabs.requireView(), "Chai Wen");
        assertTrue(AppHost.texts(tabs.requireView()).toString(), row != null && row.isShown());
        NikoPersonalHomepageActivity chai = AppHost.open(page, row);
        assertTrue(AppHost.texts(chai.getWindow().getDecorView()).contains("Chai Wen"));
        AppHost.touchBeside(chai.findViewById(R.id.iv_back), 16);
        assertTrue(chai.isFinishing());
        AppHost.close(chai);
        AppHost.close(page);
        RoomJobs.leave(entered);
    }
}

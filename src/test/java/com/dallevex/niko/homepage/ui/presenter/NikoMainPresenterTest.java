package com.dallevex.niko.homepage.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.homepage.ui.fragment.NikoMainFragment;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The follow tip from the start: the live anchors a user follows, one followed in his room too, count on the home's follow button until the user opens his follows by touch (on a 360dp phone), whose screen counts his fans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoMainPresenterTest {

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
    public void aFollowInARoomShowsOnTheFollowButtonUntilRead() throws Exception {
        // Dario follows Kai.
        new OtherSide(10004).follow(10011);
        NikoHomeActivity home = RoomJobs.home("812000111", "kai-pass");
        NikoMainFragment main = (NikoMainFragment) home.getSupportFragmentManager().findFragmentByTag(NikoMainFragment.class.getName());
        // The rooms' anchors make a nation rank, so its button shows; Kai follows Esme (data.json), who is live.
        assertEquals(View.VISIBLE, main.mIvRank.getVisibility());
        assertEquals("1", main.mTvRedDot.getText().toString());

        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        AppHost.tap(RoomJobs.byId(room.get().getWindow().getDecorView(), "tv_anchor_name"));
        AppHost.settle(room.get(), 1_000);
        AppHost.tap(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_follow"));
        AppHost.settle(room.get(), 1_000);
        RoomJobs.leave(room);

        refresh(home, main);
        assertEquals(View.VISIBLE, main.mTvRedDot.getVisibility());
        assertEquals("2", main.mTvRedDot.getText().toString());

        Activity follows = AppHost.openByTouch(home, RoomJobs.byId(main.getView(), "iv_follow"));
        assertTrue(AppHost.texts(follows.getWindow().getDecorView()).contains(follows.getString(R.string.fan_list_tap, "1")));
        AppHost.close(follows);
        assertEquals(View.GONE, main.mTvRedDot.getVisibility());
        refresh(home, main);
        assertEquals(View.GONE, main.mTvRedDot.getVisibility());
    }

    /** The Popular list pulled down, which asks for the follow count again. */
    private static void refresh(NikoHomeActivity home, NikoMainFragment main) throws Exception {
        ((SmartRefreshLayout) RoomJobs.byId(main.getView(), "smart_refresh_layout")).autoRefresh();
        AppHost.settle(home, 2_000);
    }
}

package com.dallevex.niko.explore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.explore.bean.NikoCountryCodeBean;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoCountryCodeBinderBean;
import com.dallevex.niko.firstpage.bean.NikoExploreTopRankBinderBean;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRoomColumnTitleBean;
import com.dallevex.niko.homepage.data.bean.NikoLiveRoomBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.LiveRoomRsp;
import com.duowan.Show.ReportStreamEndReq;
import com.duowan.Show.StartLiveReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The explore pages from the start, touched where they are on a 360dp phone: a slow pull reads the
 * page again; each hot live cell opens its own room; a country's rooms, all countries, other
 * countries' hot rooms (three a row; a row opens its room, a country's title its page), the rank
 * strip, whose live streamers' cells open their own rooms (a cell read before its show's end, the
 * room that doesn't play, left by its close button), and the rank page, each with the picture an
 * anchor picked; a new user is in data.json's defaultCountry (US), whichever request comes first.
 * Each page has one bar, whose back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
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
        // A slow pull reads the page again.
        Object us = HomeScreens.items(home, NikoCountryCodeBinderBean.class).get(0);
        HomeScreens.pullDown(home, NikoCountryCodeBinderBean.class);
        assertNotSame(us, HomeScreens.items(home, NikoCountryCodeBinderBean.class).get(0));

        // Each hot live cell of the grid, touched where it is, opens its own room.
        RecyclerView grid = (RecyclerView) HomeScreens.row(home, NikoCountryCodeBinderBean.class, 0).getParent();
        List<?> items = ((MultiTypeAdapter) grid.getAdapter()).getItems();
        grid.scrollToPosition(items.size() - 1);
        AppHost.settle(home, 300);
        List<Long> cells = new ArrayList<>();
        List<Long> opened = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NikoLiveRoomBinderBean) {
                AppHost.touch(grid.getLayoutManager().findViewByPosition(i));
                cells.add(((NikoLiveRoomBinderBean) items.get(i)).getLId());
                opened.add(shadowOf(home).getNextStartedActivity().getLongExtra("roomId", 0));
            }
        }
        assertEquals(9, cells.size());
        assertEquals(cells, opened);

        assertEquals("United States", HomeScreens.items(home, NikoCountryCodeBinderBean.class).get(0).countryName);
        Activity country = AppHost.openByTouch(home, HomeScreens.row(home, NikoCountryCodeBinderBean.class, 0));
        assertEquals("[20001, 20005, 20008]", rooms(country).toString());
        back(country);

        Activity countries = AppHost.openByTouch(home, column(home, "1"));
        assertTrue(AppHost.texts(countries.getWindow().getDecorView()).containsAll(
                Arrays.asList("United States", "Brazil", "Mexico", "Thailand", "Indonesia", "Vietnam", "India")));
        back(countries);

        // The other countries' rooms under their names, the user's own country left out: a row
        // opens its room, a country's title that country's page. The rank of the user's country.
        assertEquals("US", UserRegionLanguageMgr.getRegionCode());
        Activity hot = AppHost.openByTouch(home, column(home, "3"));
        assertEquals("Brazil", AppHost.texts(hot.getWindow().getDecorView()).get(0));
        assertEquals(20002L, (long) rooms(hot).get(0));
        // Three rooms a row.
        View cell = tagged(hot.getWindow().getDecorView(), NikoLiveRoomBean.class);
        assertTrue(cell.getWidth() * 3 <= ((View) cell.getParent()).getWidth());
        Activity room = AppHost.openByTouch(hot, cell);
        assertEquals(NikoLivingRoomActivity.class, room.getClass());
        AppHost.close(room);
        Activity brazil = AppHost.openByTouch(hot, tagged(hot.getWindow().getDecorView(), NikoCountryCodeBean.class));
        assertEquals(NikoAreaRoomListActivity.class, brazil.getClass());
        assertEquals("[20002]", rooms(brazil).toString());
        back(brazil);
        back(hot);

        // Aria's show ends (as her app reports it) once the strip is read: her stale cell opens her
        // room, which doesn't play, with her name, left by its close button; her next show's room
        // opens live below.
        HomeScreens.row(home, NikoExploreTopRankBinderBean.class, 0);
        int[] streamers = {R.id.layout_rank_streamer_1, R.id.layout_rank_streamer_2};
        OtherSide anchor = new OtherSide(10001);
        StartLiveReq show = new StartLiveReq();
        show.lAnchorId = anchor.uid;
        show.sRoomTheme = "Late night acoustic set";
        anchor.call("publicui", "startLive", show, new LiveRoomRsp());
        anchor.call("liveui", "ReportStreamEnd", new ReportStreamEndReq(20001, anchor.uid, 0), new LiveRoomRsp());
        Activity ended = AppHost.openByTouch(home, streamer(home, streamers[0]));
        View endedScreen = ended.getWindow().getDecorView();
        LoginSteps.waitFor(() -> AppHost.texts(endedScreen).contains("Aria Lane"));
        assertTrue(AppHost.texts(endedScreen).toString(), AppHost.texts(endedScreen).contains("Aria Lane"));
        AppHost.touch(ended.findViewById(R.id.iv_close));
        assertTrue(ended.isFinishing());
        AppHost.close(ended);
        anchor.call("publicui", "startLive", show, new LiveRoomRsp());

        // A live streamer's cell in the rank strip, touched on the strip's streamers' page, opens
        // his own room: his name, its viewers less the viewer's own place, his daily task's level.
        String[][] shown = {{"Aria Lane", "3119", "Lv.2"}, {"Esme Park", "1629", "Lv.1"}};
        for (int i = 0; i < streamers.length; i++) {
            Activity live = AppHost.openByTouch(home, streamer(home, streamers[i]));
            View screen = live.getWindow().getDecorView();
            List<String> his = Arrays.asList(shown[i]);
            LoginSteps.waitFor(() -> AppHost.texts(screen).containsAll(his));
            assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).containsAll(his));
            AppHost.close(live);
        }

        // Aria, logged in here as in her own app, picks her picture (the test sets it, as her info
        // screen does after its upload); once a pull reads the page again, the rank strip's first
        // streamer (she, by viewers, also after her new show started) and her row on the rank page
        // show it.
        LoginSteps.logIn(home, "812000101", "aria-pass");
        LoginSteps.setAvatar(10001, "http://resources.example/photos/70003.png");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        HomeScreens.pullDown(home, NikoCountryCodeBinderBean.class);
        HomeScreens.row(home, NikoExploreTopRankBinderBean.class, 0);
        assertTrue(AppHost.texts(home.findViewById(R.id.layout_rank_streamer_1)).contains("Aria Lane"));
        ImageView first = home.findViewById(R.id.layout_rank_streamer_1).findViewById(R.id.rank_avatar);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(first));
        assertTrue(String.valueOf(first.getDrawable()), NikoMineFragment2Test.loaded(first));
        Activity rank = AppHost.openByTouch(home, column(home, "5"));
        assertEquals(NikoRankActivity.class, rank.getClass());
        assertTrue(AppHost.texts(rank.getWindow().getDecorView()).contains("Aria Lane"));
        ImageView aria = NikoMineFragment2Test.row(rank, "Aria Lane").findViewById(R.id.item_img);
        LoginSteps.waitFor(() -> NikoMineFragment2Test.loaded(aria));
        assertTrue(String.valueOf(aria.getDrawable()), NikoMineFragment2Test.loaded(aria));
        AppHost.touch(rank.findViewById(R.id.back_button));
        assertTrue(rank.isFinishing());
    }

    /** The page has one bar, its own (no common toolbar), whose back, touched where it is, leaves it. */
    private static void back(Activity page) {
        assertNull(page.findViewById(R.id.common_toolbar));
        AppHost.touch(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
        AppHost.close(page);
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

    /**
     * The rank strip's streamer cell of that id once the strip, which turns between its streamers
     * and its users every 3 s, has come back to its streamers: a finger finds it on screen there.
     */
    private static View streamer(Activity home, int id) {
        View cell = home.findViewById(id);
        View strip = (View) cell.getParent().getParent();
        for (int i = 0; i < 10 && strip.getScrollX() == 0; i++) {
            AppHost.frame(strip.getRootView());
        }
        for (int i = 0; i < 10 && strip.getScrollX() != 0; i++) {
            AppHost.frame(strip.getRootView());
        }
        return cell;
    }

    /** The ids of the rooms whose rows the screen shows. */
    private static List<Long> rooms(Activity screen) {
        List<Long> ids = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), ids);
        return ids;
    }

    /** The first view whose tag is of the kind (a row bound to its item). */
    private static View tagged(View view, Class<?> kind) {
        if (kind.isInstance(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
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

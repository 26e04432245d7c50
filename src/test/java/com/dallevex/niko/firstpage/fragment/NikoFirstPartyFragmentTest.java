package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.activity.NikoAudioRoomListActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The make-friends tab from the start on a 360dp phone: its tag row whole and its rooms a row each,
 * refreshed by a slow pull; dragged up at its end it loads its next page of rooms, with their tags
 * and the men and women on their seats, and then ends; a tag of its tag row, touched, lists that
 * tag's voice rooms, and a row opens its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoFirstPartyFragmentTest {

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
    public void aTagListsItsVoiceRoomsAndARowOpensTheRoom() throws Exception {
        NikoHomeActivity home = HomeScreens.startHome();
        AppHost.tap((View) RoomJobs.find(home.getWindow().getDecorView(), "Make friends").getParent());
        AppHost.settle(home, 1_000);
        // Its tag row takes the whole width, and so does each room, its title whole; a slow pull reads the tab again.
        View tags = (View) HomeScreens.row(home, NikoChatRoomTagTarsBean.class, 0).getParent();
        View cell = HomeScreens.row(home, NikoAudioRoomTarsBean.class, 0);
        assertEquals(((View) tags.getParent()).getWidth(), tags.getWidth());
        assertEquals(((View) cell.getParent()).getWidth(), cell.getWidth());
        Object first = HomeScreens.items(home, NikoAudioRoomTarsBean.class).get(0);
        HomeScreens.pullDown(home, NikoAudioRoomTarsBean.class);
        assertNotSame(first, HomeScreens.items(home, NikoAudioRoomTarsBean.class).get(0));
        // Its first page holds two rooms (data.json's chatRoom.pageSize); a drag up at its end brings
        // the third, tagged, and the next finds no more: the list ends.
        assertEquals(Arrays.asList("Cricket talk, all welcome", "Learn Thai together"), themes(home));
        HomeScreens.pullUp(home, NikoAudioRoomTarsBean.class);
        LoginSteps.waitFor(() -> themes(home).size() == 3);
        assertEquals(Arrays.asList("Cricket talk, all welcome", "Learn Thai together", "Book club voice chat"), themes(home));
        assertEquals(2, HomeScreens.items(home, NikoAudioRoomTarsBean.class).get(2).mListTagInfo.size());
        // Its row counts the man and the woman on its seats, Hugo and Isha.
        View bookClub = HomeScreens.row(home, NikoAudioRoomTarsBean.class, 2);
        assertEquals("1", ((TextView) bookClub.findViewById(R.id.tv_sex_male_count)).getText().toString());
        assertEquals("1", ((TextView) bookClub.findViewById(R.id.tv_sex_female_count)).getText().toString());
        assertTrue(HomeScreens.offersMore(home, NikoAudioRoomTarsBean.class));
        HomeScreens.pullUp(home, NikoAudioRoomTarsBean.class);
        LoginSteps.waitFor(() -> !HomeScreens.offersMore(home, NikoAudioRoomTarsBean.class));
        assertFalse(HomeScreens.offersMore(home, NikoAudioRoomTarsBean.class));
        assertEquals(3, themes(home).size());

        Activity learning = openTag(home, "Learning");
        assertEquals(Arrays.asList("Learn Thai together", "Chai Wen", "Book club voice chat", "Esme Park"), rows(learning));
        AppHost.close(learning);

        Activity sports = openTag(home, "Sports");
        assertEquals(Arrays.asList("Cricket talk, all welcome", "Jai Menon"), rows(sports));
        Activity room = AppHost.open(sports, (View) RoomJobs.find(sports.getWindow().getDecorView(), "Cricket talk, all welcome").getParent());
        assertEquals(NikoLivingRoomActivity.class, room.getClass());
        assertEquals(30001, room.getIntent().getLongExtra("roomId", 0));
    }

    /** Touches the tag of that name in the tab's tag row and brings up its room list. */
    private static Activity openTag(NikoHomeActivity home, String name) throws Exception {
        List<NikoChatRoomTagTarsBean> tags = HomeScreens.items(home, NikoChatRoomTagTarsBean.class);
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).mTagName.equals(name)) {
                Activity list = AppHost.openByTouch(home, HomeScreens.row(home, NikoChatRoomTagTarsBean.class, i));
                assertEquals(NikoAudioRoomListActivity.class, list.getClass());
                assertEquals(name, ((TextView) list.findViewById(R.id.tv_toolbar_title)).getText().toString());
                return list;
            }
        }
        throw new AssertionError("no tag " + name + " in the tag row");
    }

    /** The themes of the tab's rooms, in list order. */
    private static List<String> themes(NikoHomeActivity home) {
        return HomeScreens.items(home, NikoAudioRoomTarsBean.class).stream().map(room -> room.mLiveRoomRsp.sRoomTheme).collect(Collectors.toList());
    }

    /** The rows of a tag's room list: each room's theme, then its anchor. */
    private static List<String> rows(Activity list) {
        return AppHost.texts(list.findViewById(R.id.recycler_view));
    }
}
